/*
 * Response holder that adds a data object carrying the splash image url next to the shared result
 * code and message.
 */
package com.symevex.yzcj.api.bean.entity;

/**
 * Class: FlashScreenImgeListEntity
 * 闪屏图片：data.url
 */

public class FlashScreenImgeListEntity extends BaseEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
