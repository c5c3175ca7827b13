/*
 * Callback delivering the login outcome as a single int through Operation.
 */
package com.symevex.webstock.stock.iinterf;

public interface LoginCallBack {
    //登录结果
    void Operation(int results);
}
