/*
 * Binds UserCenterFragment's view fields and click handlers to views under a given root, and
 * releases them later. The constructor looks up each required id in source, stores typed views
 * straight into the fragment's fields, and wraps five clickable views in DebouncingOnClickListener
 * objects that forward to the fragment's click methods. Those clickable views are also kept in
 * this object's own fields so that unbind can detach their listeners, and unbind may run only
 * once.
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

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving views and clicks; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private UserCenterFragment target;

  /**
   * Views that carry a click listener, kept only so unbind can remove it; the four rv views have
   * no fragment field and are reachable only here.
   */
  private View imgSettingView;
  private View rvPhoneView;
  private View rvCollectionView;
  private View rvMessageView;
  private View rvUserInfoView;

  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the id is missing from
    // source or the view has another type, so the layout must contain every id used here.
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.tvClickFillInfo = Utils.findRequiredViewAsType(source, R.id.tv_fill_info, "field 'tvClickFillInfo'", TextView.class);
    target.tvUnLogin = Utils.findRequiredViewAsType(source, R.id.tv_un_login, "field 'tvUnLogin'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // The settings image is both a field and a click target, so it is found once as a plain View,
    // cast into the fragment's field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'clickStting'");
    target.imgSetting = Utils.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    imgSettingView = view;
    // The anonymous listener captures target, so the fragment stays reachable from this view until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStting(p0);
      }
    });
    target.imgMsgNotification = Utils.findRequiredViewAsType(source, R.id.img_msg_notification, "field 'imgMsgNotification'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_phone, "method 'clickPhone'");
    rvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_collection, "method 'clickCollection'");
    rvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_message, "method 'clickMessage'");
    rvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMessage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_fill_userinfo, "method 'clickUserInfo'");
    rvUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserInfo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    // Reading target into a local and nulling the field first makes any repeat call throw instead
    // of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserAvatar = null;
    target.tvUserName = null;
    target.tvClickFillInfo = null;
    target.tvUnLogin = null;
    target.tvMobile = null;
    target.imgSetting = null;
    target.imgMsgNotification = null;

    // Setting each listener to null drops the listener objects that refer to the fragment.
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    rvPhoneView.setOnClickListener(null);
    rvPhoneView = null;
    rvCollectionView.setOnClickListener(null);
    rvCollectionView = null;
    rvMessageView.setOnClickListener(null);
    rvMessageView = null;
    rvUserInfoView.setOnClickListener(null);
    rvUserInfoView = null;
  }
}
