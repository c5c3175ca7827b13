/*
 * Feeds quote cells to a list or grid widget, each showing a name, latest price and change text
 * coloured red or green. Until refersh supplies real data it shows two placeholder entries named
 * "--" with zero values. refersh copies the given entries into the adapter's own list and notifies
 * the widget. getView reuses recycled cells through a holder stored in the view tag.
 */
package com.symevex.yzcj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symevex.webstock.stock.entity.StockSSHQEntity;
import com.symevex.yzcj.R;

import java.util.ArrayList;
import java.util.List;

public class HQStockHSGridviewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<StockSSHQEntity> mdata;
    private LayoutInflater mInflater;

    public HQStockHSGridviewAdapter(Context context) {
        super();
        this.context = context;
        // Two placeholder rows give the cells content before the first data arrives.
        mdata = new ArrayList<StockSSHQEntity>();
        for (int i = 0; i < 2; i++) {
            StockSSHQEntity entity = new StockSSHQEntity();
            entity.setM_szName("--");
            entity.setM_fNewPrice(0);
            entity.setM_zd(0);
            entity.setM_zf(0);
            mdata.add(entity);
        }
    }

    /**
     * 更新数据列表参数信息
     */
    public void refersh(List<StockSSHQEntity> dataList, Object... param) {
        // A null dataList keeps the current rows but still triggers a redraw.
        if (mdata != null && dataList != null) {
            mdata.clear();
            mdata.addAll(dataList);
        }
        // 更新数据信息
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Object getItem(int position) {
        return mdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StockSSHQEntity hqbj = mdata.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The inflater is fetched whenever a new cell is built and kept in the field.
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = (LinearLayout) mInflater.inflate(R.layout.item_market_type, null);
            // 指标名称
            viewHolder.name = (TextView) convertView.findViewById(R.id.txt_1);
            viewHolder.news = (TextView) convertView.findViewById(R.id.txt_3);
            viewHolder.zdf = (TextView) convertView.findViewById(R.id.txt_2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            viewHolder.name.setText(hqbj.getM_szName());
            // The stock code is stored on the name view's tag so click handlers can read it.
            viewHolder.name.setTag(hqbj.getM_szcode());
            viewHolder.news.setText(String.format("%.2f", hqbj.getM_fNewPrice()));
            // A price at or above the previous close is drawn red and one below it green, so an
            // unchanged price takes the red branch.
            if (hqbj.getM_fNewPrice() >= hqbj.getM_fLastClose()) {
                //红色
                viewHolder.news.setTextColor(context.getResources().getColor(R.color.stock_grid_red));
                viewHolder.zdf.setTextColor(context.getResources().getColor(R.color.stock_grid_red));
                // The sign comes from the branch and both numbers are printed as absolute values:
                // zd 0.5 and zf -1.234 on a rising row give "+0.50  +1.23%". An absolute change
                // percent of exactly 100 prints "_.__%" in place of the percent part.
                viewHolder.zdf.setText("+" + String.format("%.2f", Math.abs(hqbj.getM_zd()))
                        + (Math.abs(hqbj.getM_zf()) == 100.00F ? "_.__%" : ("  +"
                        + (String.format("%.2f", Math.abs(hqbj.getM_zf())) + "%"))));

            } else {
                //绿色
                viewHolder.news.setTextColor(context.getResources().getColor(R.color.stock_grid_green));
                viewHolder.zdf.setTextColor(context.getResources().getColor(R.color.stock_grid_green));
                viewHolder.zdf.setText("-" + String.format("%.2f", Math.abs(hqbj.getM_zd()))
                        + (Math.abs(hqbj.getM_zf()) == 100.00F ? "_.__%" : ("  -"
                        + (String.format("%.2f", Math.abs(hqbj.getM_zf())) + "%"))));
            }

        } catch (Exception e) {
            // A failure in one cell is logged, and the cell is still returned, possibly only
            // partly filled.
            e.printStackTrace();
        }
        return convertView;
    }


    /**
     * Holds the three text views of a cell so findViewById runs only when a cell is first
     * inflated.
     */
    class ViewHolder {
        private TextView name, news, zdf;

    }

}
