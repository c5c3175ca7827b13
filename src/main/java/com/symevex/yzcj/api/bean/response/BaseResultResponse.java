/*
 * Holds a response's code and message strings; several response beans extend it.
 */
package com.symevex.yzcj.api.bean.response;

public class BaseResultResponse {
    public String code;
    public String msg;
}
