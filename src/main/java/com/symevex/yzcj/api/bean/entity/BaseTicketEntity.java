/*
 * Response body whose data part carries the ticket for setting or resetting a password, read
 * through getData().getSetPasswordTicket(); both getters return null until set.
 */
package com.symevex.yzcj.api.bean.entity;

/**
 * Class: BaseTicketEntity
 */

public class BaseTicketEntity extends BaseEntity {

   private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /* 设置/忘记密码票据 */
        private String setPasswordTicket;

        public String getSetPasswordTicket() {
            return setPasswordTicket;
        }
    }
}
