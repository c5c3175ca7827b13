/*
 * Adds the signed-in user's profile to the shared result block. data holds userInfo, which holds
 * identity, contact, avatar and a third-party bind status object. Each nested level is null when
 * it is missing from the response, so callers test data, userInfo and bindStatus in turn.
 */
package com.symevex.yzcj.api.bean.entity;

/**
 * Class: RegisterEntity
 * 注册、登录、会话与用户信息接口的返回：data.userInfo
 */

public class RegisterEntity extends BaseEntity {

    /**
     * No initializer, so getData() is null on a failed request.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private UserInfoEntity userInfo;

        public UserInfoEntity getUserInfo() {
            return userInfo;
        }

        public static class UserInfoEntity {
            /**
             * All profile fields, gender included, are strings exactly as the server sends them.
             */
            private String userId;
            private String username;
            private String nickname;
            private String name;
            private String gender;
            private String mobile;
            private String email;
            private String avatar;
            private String profile;
            /**
             * Nothing gives this a default, so reading getBindStatus().getQq() needs bindStatus
             * checked first.
             */
            private BindStatusEntity bindStatus;

            public String getUserId() {
                return userId;
            }

            public String getUsername() {
                return username;
            }

            public String getNickname() {
                return nickname;
            }

            public String getName() {
                return name;
            }

            public String getGender() {
                return gender;
            }

            public String getMobile() {
                return mobile;
            }

            public String getEmail() {
                return email;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getProfile() {
                return profile;
            }

            public BindStatusEntity getBindStatus() {
                return bindStatus;
            }

            /* 第三方绑定状态 "0" 未绑定，"1" 已绑定 */
            public static class BindStatusEntity {
                /**
                 * The flags are strings, so a test written as "1".equals(wechat) also handles a
                 * null flag.
                 */
                private String wechat;
                private String weibo;
                private String qq;

                public String getWechat() {
                    return wechat;
                }

                public String getWeibo() {
                    return weibo;
                }

                public String getQq() {
                    return qq;
                }
            }
        }
    }
}
