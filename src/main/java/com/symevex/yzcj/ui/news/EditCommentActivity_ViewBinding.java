/*
 * Connects EditCommentActivity's input field and its publish and back click handlers to the
 * layout, and removes those links again in unbind.
 */
package com.symevex.yzcj.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

public class EditCommentActivity_ViewBinding implements Unbinder {
  private EditCommentActivity target;

  private View view2131755231;

  private View view2131755221;

  @UiThread
  public EditCommentActivity_ViewBinding(EditCommentActivity target) {
    // Lookups start from the decor view, so the content view must be set first, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCommentActivity_ViewBinding(final EditCommentActivity target, View source) {
    this.target = target;

    View view;
    target.editCommentContent = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editCommentContent'", EditText.class);
    // tv_comment_pub gets no field; only its debounced listener, which calls clickPublishComment,
    // is attached.
    view = Utils.findRequiredView(source, R.id.tv_comment_pub, "method 'clickPublishComment'");
    view2131755231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPublishComment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickBackView'");
    view2131755221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBackView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCommentActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCommentContent = null;

    // Both listeners are detached and the stored views dropped after the input field is nulled.
    view2131755231.setOnClickListener(null);
    view2131755231 = null;
    view2131755221.setOnClickListener(null);
    view2131755221 = null;
  }
}
