package com.symevex.yzcj.api.bean.entity;

/**
 * Class: CheckBindPhoneEntity
 * 验证登录密码的返回，调用方只读 result
 */

public class CheckBindPhoneEntity extends BaseEntity {
}
