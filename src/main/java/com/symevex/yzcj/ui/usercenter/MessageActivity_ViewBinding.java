/*
 * Connects MessageActivity's view fields and click methods to a view hierarchy, and undoes that
 * again. The constructor looks up each field's view by id and assigns it. It then attaches a
 * DebouncingOnClickListener to four clickable views, each forwarding to the matching activity
 * method, and keeps each of those views in its own field. unbind clears the fields and listeners
 * and drops the activity reference; it can succeed only once.
 */
package com.symevex.yzcj.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * These four fields each keep one clickable view so unbind can remove its listener later.
   */
  private View view2131755281;

  private View view2131755286;

  private View view2131755290;

  private View view2131755221;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Without an explicit root, lookups search the activity window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the target in the error raised when the id is not found or the
    // view has the wrong type.
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
    target.tvCollectionContent = Utils.findRequiredViewAsType(source, R.id.tv_collection_content, "field 'tvCollectionContent'", TextView.class);
    target.tvNotificationContent = Utils.findRequiredViewAsType(source, R.id.tv_notification_content, "field 'tvNotificationContent'", TextView.class);
    target.imgCommentNotification = Utils.findRequiredViewAsType(source, R.id.img_comment_notification, "field 'imgCommentNotification'", ImageView.class);
    target.imgCollectionNotification = Utils.findRequiredViewAsType(source, R.id.img_collection_notification, "field 'imgCollectionNotification'", ImageView.class);
    target.imgSystemNotification = Utils.findRequiredViewAsType(source, R.id.img_system_notification, "field 'imgSystemNotification'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_reply, "method 'clickReply'");
    view2131755281 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap does not open the reply screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReply(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_collection, "method 'clickCollection'");
    view2131755286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_notification, "method 'clickNotification'");
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotification(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickImgBack'");
    view2131755221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgContent = null;
    target.tvCollectionContent = null;
    target.tvNotificationContent = null;
    target.imgCommentNotification = null;
    target.imgCollectionNotification = null;
    target.imgSystemNotification = null;

    // Removing the listeners lets the anonymous handlers, which hold the activity, be released.
    view2131755281.setOnClickListener(null);
    view2131755281 = null;
    view2131755286.setOnClickListener(null);
    view2131755286 = null;
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131755221.setOnClickListener(null);
    view2131755221 = null;
  }
}
