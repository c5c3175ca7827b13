/*
 * Comment-list response holding the base code and message, the comment entries and a total count.
 */
package com.symevex.yzcj.api.bean.response;

import com.symevex.yzcj.api.bean.entity.CommentEntity;

import java.util.ArrayList;

//评论列表
public class CommentResponse extends BaseResultResponse{
 public ArrayList<CommentEntity> commentList = new ArrayList<CommentEntity>();
 public int totalCount = 0;
}
