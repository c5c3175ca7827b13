/*
 * Connects a PictureNewsAdapter.ViewHolder to the views inside one news row: the constructor fills
 * its four fields by id, and unbind drops the reference and nulls those fields.
 */
package com.symevex.yzcj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

public class PictureNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PictureNewsAdapter.ViewHolder target;

  @UiThread
  public PictureNewsAdapter$ViewHolder_ViewBinding(PictureNewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when source lacks the id or the view has another type, and
    // names the field in the message.
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.imgNewsCover = Utils.findRequiredViewAsType(source, R.id.img_news_cover, "field 'imgNewsCover'", ImageView.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", TextView.class);
    target.lvNewsComment = Utils.findRequiredViewAsType(source, R.id.lv_news_comment, "field 'lvNewsComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureNewsAdapter.ViewHolder target = this.target;
    // unbind works only once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsTitle = null;
    target.imgNewsCover = null;
    target.tvPicNum = null;
    target.lvNewsComment = null;
  }
}
