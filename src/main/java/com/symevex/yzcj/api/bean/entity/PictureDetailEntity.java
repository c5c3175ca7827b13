/*
 * Picture-gallery detail: content type, share link, comment count and an ordered list of pictures.
 */
package com.symevex.yzcj.api.bean.entity;

import java.util.ArrayList;

/**
 * Class: PictureDetailEntity
 */

public class PictureDetailEntity {

    public String contentType;
    public String shareUrl = "";
    public int commentNumber = 0;
    public ArrayList<PictureInfoEntity> pictureInfoEntities = new ArrayList<PictureInfoEntity>();

    /**
     * Appends to the end, so pictures keep their insertion order; duplicates and null are
     * accepted, as ArrayList allows.
     */
    public void addPictureInfoEntity(PictureInfoEntity pictureInfoEntity){
        pictureInfoEntities.add(pictureInfoEntity);
    }
}
