/*
 * Video detail with metadata, playback and share links, recommended videos and comments. Strings
 * default to "", and commentNumber starts at 0. Both lists start empty, so a fresh entity has no
 * null fields.
 */
package com.symevex.yzcj.api.bean.entity;

import java.util.ArrayList;

/**
 * Class: VideoDetailEntity
 */

public class VideoDetailEntity {

    public String videoId ="";
    public String id ="";
    public String name ="";
    public String title ="";
    public String source ="";
    public String time ="";
    public String content ="";
    public String playTimes ="";
    public String duration ="";
    public String thumbUrl ="";
    public String videoUrl ="";
    public String shareUrl ="";
    /**
     * Starts true, so a new entity counts as live until the flag is set otherwise.
     */
    public boolean isLive = true;
    public int commentNumber = 0;

    public ArrayList<MovieCategoryItem> recommandedVideoList = new ArrayList<MovieCategoryItem>();

    public ArrayList<CommentEntity> commentList = new ArrayList<CommentEntity>();

}
