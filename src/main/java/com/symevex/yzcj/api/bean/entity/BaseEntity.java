package com.symevex.yzcj.api.bean.entity;

/**
 * Class: BaseEntity
 * 接口返回的公共部分 {"result":{"code":"0","msg":""}}，"0" 为成功。
 */

public class BaseEntity {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public static class ResultEntity {
        /**
         * Both default to "", so a result built for a network error (message only) still
         * compares safely with "0".
         */
        private String code = "";
        private String msg = "";

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
