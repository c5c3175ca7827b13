package com.symevex.yzcj.api.bean.entity;

/**
 * Class: UpdateAvatarEntity
 * 更新头像的返回，调用方只读 result
 */

public class UpdateAvatarEntity extends BaseEntity {
}
