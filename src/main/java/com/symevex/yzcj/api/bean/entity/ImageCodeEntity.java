/*
 * Response holder that adds a data object carrying the image captcha as a single encoded string
 * next to the shared result code and message.
 */
package com.symevex.yzcj.api.bean.entity;

/**
 * Class: ImageCodeEntity
 * 图形验证码：data.codeImageString 为 base64 图片
 */

public class ImageCodeEntity extends BaseEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String codeImageString;

        public String getCodeImageString() {
            return codeImageString;
        }
    }
}
