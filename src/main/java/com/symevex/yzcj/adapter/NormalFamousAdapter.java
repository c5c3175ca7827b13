/*
 * A NormalNewsAdapter over NormalNewsCategoryItem rows that can optionally start with a stocks
 * header inflated from header_news_stocks.
 */
package com.symevex.yzcj.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.NormalNewsCategoryItem;

import java.util.ArrayList;

public class NormalFamousAdapter extends NormalNewsAdapter {


    public NormalFamousAdapter(Context context, ArrayList<NormalNewsCategoryItem> listData) {
        super(context, listData);
    }

    /**
     * Sets the inherited inflater, list and context itself and, when isAddHeader is true, adds a
     * single header view to the inherited mHeaders.
     */
    public NormalFamousAdapter(Context context, ArrayList<NormalNewsCategoryItem> listData, boolean isAddHeader) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        mContext = context;
        if(isAddHeader)
            mHeaders.add(layoutInflater.inflate(R.layout.header_news_stocks, null));
    }


}
