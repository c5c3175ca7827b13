/*
 * One picture in a gallery, with URL, title and summary, each defaulting to "".
 */
package com.symevex.yzcj.api.bean.entity;

import java.io.Serializable;

public class PictureInfoEntity implements Serializable{

    public String imageUrl ="";
    public String title ="";
    public String summary ="";
}
