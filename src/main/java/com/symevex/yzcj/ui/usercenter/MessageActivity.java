/*
 * Shows a message-center screen with three rows (replies, collection and system notifications),
 * each with a summary text and a new-item badge, and opens a separate list screen when a row is
 * tapped. onCreate shows a loading dialog and starts a status request to the server. The response
 * listener dismisses the dialog and fills the rows by each entry's position in the returned list.
 * Receiving a SetMessageReadEvent through the subscriber runs the same request again and redraws
 * the rows.
 */
package com.symevex.yzcj.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.MessageStatusEntity;
import com.symevex.yzcj.api.bean.response.MessageStatusReponse;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.GetMessageStatusController;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.events.SetMessageReadEvent;
import com.symevex.yzcj.listener.IEventBus;
import com.symevex.yzcj.ui.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class MessageActivity extends BaseActivity implements IEventBus {
    @BindView(R.id.tv_msg_content)
    TextView tvMsgContent;
    @BindView(R.id.tv_collection_content)
    TextView tvCollectionContent;
    @BindView(R.id.tv_notification_content)
    TextView tvNotificationContent;
    @BindView(R.id.img_comment_notification)
    ImageView imgCommentNotification;
    @BindView(R.id.img_collection_notification)
    ImageView imgCollectionNotification;
    @BindView(R.id.img_system_notification)
    ImageView imgSystemNotification;
    private GetMessageStatusController getMessageStatusController;

    /**
     * Holds the latest server list; it is cleared and refilled on each response, so list order
     * decides which row each entry fills.
     */
    private ArrayList<MessageStatusEntity> messageStatusEntities = new ArrayList<>();
    /**
     * Created and shown only in onCreate; refreshes started from onEvent run without showing it
     * again, though the response handler still dismisses it.
     */
    private LoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        getMessageStatusController();
    }

    @OnClick(R.id.rv_reply)
    public void clickReply(View view) {
        Intent gotoReplyIntent = new Intent(MessageActivity.this,ReplyOrCommentListActivity.class);
        startActivity(gotoReplyIntent);
    }

    @OnClick(R.id.rv_collection)
    public void clickCollection(View view) {
        Intent gotoCollectionMsgIntent = new Intent(MessageActivity.this,CollectionMessageActivity.class);
        startActivity(gotoCollectionMsgIntent);
    }

    @OnClick(R.id.rv_notification)
    public void clickNotification(View view) {
        Intent gotoSystemNotificationIntent = new Intent(MessageActivity.this,SystemNotificationActivity.class);
        startActivity(gotoSystemNotificationIntent);
    }

    @OnClick(R.id.img_back)
    public void clickImgBack(View view) {
        finish();
    }

    /**
     * Builds a new controller with a fresh listener on each call, replacing the previous
     * reference, then starts the request. The listener writes to the bound views, so this must run
     * after ButterKnife.bind.
     */
    public void getMessageStatusController() {
        getMessageStatusController = new GetMessageStatusController(this, new AbstractVolleyController.IVolleyControllListener<MessageStatusReponse>() {
            @Override
            public void notifyVolleyResponse(MessageStatusReponse messageStatusReponse) {
                if (MessageActivity.this.loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A null response leaves every row with the text and badge state it already had;
                // the dialog has already been dismissed above.
                if (messageStatusReponse == null) {
                    return;
                }
                // Clearing first keeps entries from an earlier refresh from being mixed into this
                // one.
                messageStatusEntities.clear();
                messageStatusEntities.addAll(messageStatusReponse.messageStatusEntities);
                for (int i = 0; i < messageStatusEntities.size(); i++) {
                    MessageStatusEntity messageStatusEntity = messageStatusEntities.get(i);
                    // Rows are matched by index, not by any field of the entity: 0 fills the reply
                    // row, 1 the collection row and 2 the system-notification row. Any entry from
                    // index 3 on is ignored. A two-entry list, for example, updates only the first
                    // two rows and leaves the third as it was.
                    switch (i) {
                        case 0:
                            // 回复消息
                            tvMsgContent.setText(TextUtils.isEmpty(messageStatusEntity.summary)?"暂无最新回复":messageStatusEntity.summary);
                            // The badge shows only when isNew is exactly 1; any other value,
                            // including 0, hides it.
                            if (1 == messageStatusEntity.isNew) {
                                imgCommentNotification.setVisibility(View.VISIBLE);
                            } else {
                                imgCommentNotification.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            // 评论消息
                            tvCollectionContent.setText(TextUtils.isEmpty(messageStatusEntity.summary)?"暂无最新评论":messageStatusEntity.summary);
                            if (1 == messageStatusEntity.isNew) {
                                imgCollectionNotification.setVisibility(View.VISIBLE);
                            } else {
                                imgCollectionNotification.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            // 系统通知
                            tvNotificationContent.setText(TextUtils.isEmpty(messageStatusEntity.summary)?"暂无最新消息":messageStatusEntity.summary);
                            if (1 == messageStatusEntity.isNew) {
                                imgSystemNotification.setVisibility(View.VISIBLE);
                            } else {
                                imgSystemNotification.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
                // An empty list never enters the loop, so this sets all three placeholders; the
                // badges keep their current visibility in that case.
                if (messageStatusEntities.size() == 0) {
                    tvMsgContent.setText("暂无最新回复");
                    tvCollectionContent.setText("暂无最新评论");
                    tvNotificationContent.setText("暂无最新消息");
                }
            }
        });
        getMessageStatusController.requestServer();
    }

    /**
     * Reruns the full status request whenever a SetMessageReadEvent is posted.
     */
    @Subscribe
    public void onEvent(SetMessageReadEvent setMessageReadEvent) {
        getMessageStatusController();
    }
}
