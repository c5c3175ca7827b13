/*
 * Shows saved search keywords as a RecyclerView list and reports a tapped keyword through the
 * default EventBus. Each row shows a Search entry's value. Tapping the row posts a
 * SearchHistoryClickEvent that carries that value, for any subscriber to handle.
 */
package com.symevex.yzcj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.db.Search;
import com.symevex.yzcj.events.SearchHistoryClickEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsHistorySearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LayoutInflater layoutInflater;
    Context mContext;
    List<Search> listData;

    public NewsHistorySearchAdapter(Context context, List<Search> listData) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        mContext = context;
    }

    public NewsHistorySearchAdapter(Context context, List<Search> listData, boolean isAddHeader) {
        layoutInflater = LayoutInflater.from(context);
        this.listData = listData;
        mContext = context;
    }

    /**
     * Only replaces the reference. The rows change only after the caller also calls a notify
     * method.
     */
    public void setListData(List<Search> listData) {
        this.listData = listData;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is reused only for
        // that same position. All types still inflate the same layout.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_history_news_list, parent, false);
        RecyclerView.ViewHolder vh = new ViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final Search item = listData.get(position);
            ((ViewHolder) holder).tvKeyWord.setText(item.getValue());
            ((ViewHolder) holder).tvKeyWord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event carries the keyword text, not the Search entry or its position.
                    EventBus.getDefault().post(new SearchHistoryClickEvent(item.getValue()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
       // getCount reads listData.size(), so listData must be non-null before the RecyclerView lays
       // out the list.
       return getCount();
    }

    public int getCount() {
        return listData.size();
    }



    /**
     * Static nested holder for one keyword row; ButterKnife.bind fills tvKeyWord through its
     * ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_search_keyword) TextView tvKeyWord;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
