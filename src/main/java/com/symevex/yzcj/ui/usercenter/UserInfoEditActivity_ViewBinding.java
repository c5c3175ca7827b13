/*
 * Connects UserInfoEditActivity's annotated fields and click methods to its layout views, and
 * releases them again. The one-argument constructor uses the activity window's decor view as the
 * root. The two-argument one finds each required id under that root, fills the activity's fields,
 * and attaches DebouncingOnClickListener wrappers that call the activity's click methods. unbind
 * clears the fields and listeners and may be called only once.
 */
package com.symevex.yzcj.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already released.
   */
  private UserInfoEditActivity target;

  /**
   * Each view that received a listener is kept so unbind can clear it; bindphoneLayout,
   * tv_password_content and back have no activity field and are reachable only here.
   */
  private View rvUserAvatarView;
  private View tvNameContentView;
  private View tvSummaryContentView;
  private View tvThirdPartyContentView;
  private View bindPhoneLayoutView;
  private View tvPasswordContentView;
  private View backView;

  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    // Ids from the content view set in onCreate lie beneath the decor view, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    this.target = target;

    View view;
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.img_useravatar, "field 'avatarImg'", ImageView.class);
    // rv_user_avatar is found once as a View and then cast to RelativeLayout for the field; a view
    // of another type makes castView throw with the quoted description.
    view = Utils.findRequiredView(source, R.id.rv_user_avatar, "field 'rvUserAvatar' and method 'selectPhoto'");
    target.rvUserAvatar = Utils.castView(view, R.id.rv_user_avatar, "field 'rvUserAvatar'", RelativeLayout.class);
    rvUserAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhoto(p0);
      }
    });
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name_content, "field 'tvNameContent' and method 'clickNickName'");
    target.tvNameContent = Utils.castView(view, R.id.tv_name_content, "field 'tvNameContent'", TextView.class);
    tvNameContentView = view;
    // clickNickName takes no argument, so the clicked view p0 is dropped here, as it is for
    // clickSummary, bindPhone, clickPassword and back; selectPhoto and clickBind receive it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_summary_content, "field 'tvSummaryontent' and method 'clickSummary'");
    target.tvSummaryontent = Utils.castView(view, R.id.tv_summary_content, "field 'tvSummaryontent'", TextView.class);
    tvSummaryContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSummary();
      }
    });
    target.tvPhoneContent = Utils.findRequiredViewAsType(source, R.id.tv_phone_content, "field 'tvPhoneContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_thirdpart_content, "field 'tvThirdPartyContent' and method 'clickBind'");
    target.tvThirdPartyContent = Utils.castView(view, R.id.tv_thirdpart_content, "field 'tvThirdPartyContent'", TextView.class);
    tvThirdPartyContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBind(p0);
      }
    });
    // lvPhoneOperation is declared as View, so no cast is needed.
    target.lvPhoneOperation = Utils.findRequiredView(source, R.id.lv_mobile, "field 'lvPhoneOperation'");
    view = Utils.findRequiredView(source, R.id.bindphoneLayout, "method 'bindPhone'");
    bindPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_content, "method 'clickPassword'");
    tvPasswordContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoEditActivity target = this.target;
    // Taking a local copy and nulling the field makes a second unbind throw rather than touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImg = null;
    target.rvUserAvatar = null;
    target.tvNameTitle = null;
    target.tvNameContent = null;
    target.tvSummaryontent = null;
    target.tvPhoneContent = null;
    target.tvThirdPartyContent = null;
    target.lvPhoneOperation = null;

    // Clearing listeners drops the anonymous listener objects that hold the activity.
    rvUserAvatarView.setOnClickListener(null);
    rvUserAvatarView = null;
    tvNameContentView.setOnClickListener(null);
    tvNameContentView = null;
    tvSummaryContentView.setOnClickListener(null);
    tvSummaryContentView = null;
    tvThirdPartyContentView.setOnClickListener(null);
    tvThirdPartyContentView = null;
    bindPhoneLayoutView.setOnClickListener(null);
    bindPhoneLayoutView = null;
    tvPasswordContentView.setOnClickListener(null);
    tvPasswordContentView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
