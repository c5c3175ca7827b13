/*
 * Groups three message lists (replies, collection messages and system notifications), each
 * starting empty. It does not extend BaseResultResponse, so it carries no code or message fields
 * of its own.
 */
package com.symevex.yzcj.api.bean.response;

import com.symevex.yzcj.api.bean.entity.CollectionMessageEntity;
import com.symevex.yzcj.api.bean.entity.ReplyMessageEntity;
import com.symevex.yzcj.api.bean.entity.SystemNotificationEntity;

import java.util.ArrayList;

public class MessageListResponse {
    public ArrayList<ReplyMessageEntity> replyMessageEntityArrayList = new ArrayList<ReplyMessageEntity>();
    public ArrayList<CollectionMessageEntity> collectionMessageEntityArrayList = new ArrayList<CollectionMessageEntity>();
    public ArrayList<SystemNotificationEntity> systemNotificationEntityArrayList = new ArrayList<SystemNotificationEntity>();
}
