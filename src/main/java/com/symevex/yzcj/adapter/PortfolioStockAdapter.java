/*
 * Shows one row per stock quote with its name, code, latest price, change and percent change. The
 * two change fields are coloured by the direction of the change.
 */
package com.symevex.yzcj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symevex.adapter.MyBaseAdapter;
import com.symevex.webstock.stock.entity.StockHQBJEntity;
import com.symevex.yzcj.R;

import java.util.ArrayList;

public class PortfolioStockAdapter<T extends StockHQBJEntity> extends MyBaseAdapter<T> {

    public PortfolioStockAdapter(Context context) {
        this.context = context;
        data = new ArrayList<T>();
    }

    @SuppressLint({"InflateParams", "NewApi", "ViewHolder"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StockHQBJEntity hqbj = data.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = (LinearLayout) mInflater.inflate(R.layout.stock_hq_item_layout, null);
            holder.name = (TextView) convertView.findViewById(R.id.txt_1);
            holder.code = (TextView) convertView.findViewById(R.id.txt_2);
            holder.news = (TextView) convertView.findViewById(R.id.txt_3);
            holder.zd = (TextView) convertView.findViewById(R.id.txt_4);
            holder.zf = (TextView) convertView.findViewById(R.id.txt_5);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            holder.name.setText(hqbj.getM_szName());
            holder.code.setText(hqbj.getM_szcode());
            // Price, change and percentage are all shown with two decimals, and String.format
            // rounds, so 10.456 shows as 10.46.
            holder.news.setText(String.format("%.2f", (hqbj.getM_fNewPrice())));
            if (hqbj.getM_fNewPrice()>=hqbj.getM_fLastClose()){

            }
            // A change of exactly zero counts as a rise: it gets the red colour and the text
            // "+0.00".
            if (hqbj.getM_zd() >= 0) {
                holder.zd.setTextColor(context.getResources().getColor(R.color.stock_zxg_red));
                holder.zd.setText("+" + String.format("%.2f", hqbj.getM_zd()));
                holder.zf.setTextColor(context.getResources().getColor(R.color.stock_zxg_red));
                // A percentage whose absolute value is exactly 100 shows as "-.--%" instead of a
                // number; otherwise, for example, 2.5 shows as "+2.50%".
                holder.zf.setText((Math.abs(hqbj.getM_zf())==100.0F)?"-.--%":"+" + String.format("%.2f", hqbj.getM_zf()) + "%");
            } else {
                holder.zd.setTextColor(context.getResources().getColor(R.color.stock_zxg_green));
                // The sign is written by hand and the absolute value is formatted, so -0.356 shows
                // as "-0.36" with no doubled minus.
                holder.zd.setText("-" + String.format("%.2f", Math.abs(hqbj.getM_zd())));
                holder.zf.setTextColor(context.getResources().getColor(R.color.stock_zxg_green));
                holder.zf.setText((Math.abs(hqbj.getM_zf())==100.0F)?"-.--%":"-" + String.format("%.2f", Math.abs(hqbj.getM_zf())) + "%");
            }

        } catch (Exception e) {
            // Any exception is only printed; the row keeps whatever was set before it, or the
            // content left in the recycled view.
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        private TextView name;// 股票名称
        private TextView code;// 股票代码
        private TextView news;// 当前股价
        private TextView zd; // 涨跌
        private TextView zf;// 涨幅百分比
    }


}
