/*
 * Connects the keyword TextView of a NewsHistorySearchAdapter.ViewHolder to its layout id when
 * ButterKnife.bind creates this binder, and nulls it again, only once, in unbind.
 */
package com.symevex.yzcj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

public class NewsHistorySearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewsHistorySearchAdapter.ViewHolder target;

    @UiThread
    public NewsHistorySearchAdapter$ViewHolder_ViewBinding(NewsHistorySearchAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if tv_search_keyword is missing from the row layout or is not a TextView.
        target.tvKeyWord = Utils.findRequiredViewAsType(source, R.id.tv_search_keyword, "field 'tvKeyWord'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsHistorySearchAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvKeyWord = null;
    }
}
