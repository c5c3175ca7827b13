/*
 * Links the three fields of BreakingNewsListAdapter.ViewHolder to their layout ids and later
 * releases them. ButterKnife.bind in the ViewHolder constructor reaches this class. The
 * constructor looks up each id in source and fails if a view is missing or has the wrong type.
 * unbind nulls both the fields and the stored target.
 */
package com.symevex.yzcj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class BreakingNewsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BreakingNewsListAdapter.ViewHolder target;

  @UiThread
  public BreakingNewsListAdapter$ViewHolder_ViewBinding(BreakingNewsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvNewsType = Utils.findRequiredViewAsType(source, R.id.tv_news_type, "field 'tvNewsType'", TextView.class);
    target.tvNewsContent = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'tvNewsContent'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BreakingNewsListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPublishTime = null;
    target.tvNewsType = null;
    target.tvNewsContent = null;
  }
}
