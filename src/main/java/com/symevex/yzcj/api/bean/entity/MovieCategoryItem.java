/*
 * Holds one row of a video list. Public fields are read directly, while the private live fields
 * are reached only through accessors.
 */
package com.symevex.yzcj.api.bean.entity;

/**
 * Class: MovieCategoryItem
 * 视频列表条目；直播条目另有 liveUrl、liveId、state
 */

public class MovieCategoryItem {

    public String videoId;
    public String title;
    public String time;
    public String thumbUrl;
    public String redirectUrl;
    public String duration;
    public String playTimes;
    /* 分类 id 与名称 */
    public String id;
    public String name;

    /**
     * Selection flag kept on the item itself, false until something sets it.
     */
    public boolean isSelected = false;

    /**
     * Only liveUrl can be read back; liveId and state have setters but no getters here.
     */
    private String liveUrl;
    private String liveId;
    private int state;
    /**
     * Starts non-null, so the live item's category can be filled through its setters.
     */
    private CategoryEntity category = new CategoryEntity();

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public CategoryEntity getCategory() {
        return category;
    }

    public static class CategoryEntity {
        /**
         * The category id is an int here, unlike the String id field of the outer item.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
