/*
 * Same adapter as BreakingNewsListAdapter, but it always adds one header from a stock-specific
 * layout and never reads isAddHeader. The implicit super() runs the empty parent constructor, so
 * this constructor assigns every field itself.
 */
package com.symevex.yzcj.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.BreakingNewsCategoryItem;

import java.util.List;

public class BreakingNewsStockListAdapter extends BreakingNewsListAdapter {

    public BreakingNewsStockListAdapter(Context context, List<BreakingNewsCategoryItem> listData, boolean isAddHeader) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        mContext = context;
        mHeaders.add(layoutInflater.inflate(R.layout.header_specified_breaking_news_stock_list, null));
        sparseBooleanArray = new SparseBooleanArray();
    }

}
