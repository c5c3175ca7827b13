/*
 * Wraps a single list of message status entities, starting empty, with no code or message fields.
 */
package com.symevex.yzcj.api.bean.response;

import com.symevex.yzcj.api.bean.entity.MessageStatusEntity;

import java.util.ArrayList;

public class MessageStatusReponse {
    public ArrayList<MessageStatusEntity> messageStatusEntities = new ArrayList<MessageStatusEntity>();
}
