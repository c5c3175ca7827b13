/*
 * User profile with contact details and linked social account fields; every field defaults to "",
 * so unset values read as empty rather than null.
 */
package com.symevex.yzcj.api.bean.entity;

/**
 * Class: UserInfo
 */

public class UserInfo {
    public String userId ="";
    public String username ="";
    public String nickname ="";
    public String name ="";
    public String gender ="";
    public String mobile ="";
    public String email ="";
    public String avatar ="";
    public String profile ="";
    public String wechat ="";
    public String weibo ="";
    public String qq ="";
}
