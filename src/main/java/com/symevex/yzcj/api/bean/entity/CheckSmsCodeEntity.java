package com.symevex.yzcj.api.bean.entity;

/**
 * Class: CheckSmsCodeEntity
 * 验证短信码的返回，调用方只读 result
 */

public class CheckSmsCodeEntity extends BaseEntity {
}
