/*
 * Backs a horizontal list of quote items that show a name, latest price and change, coloured red
 * for a rise or no change and green for a fall. It starts with two "--" placeholder entries until
 * refersh replaces them. Each bound row stores its stock code on the name view's tag, and tapping
 * the name or the price passes that code to the listener set with setOnListItemClickListener.
 * Touching a row also sets the static NoScrollViewPager.noScroll flag, which is shared with that
 * pager class.
 */
package com.symevex.yzcj.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symevex.view.NoScrollViewPager;
import com.symevex.webstock.stock.entity.StockSSHQEntity;
import com.symevex.yzcj.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListViewAdapter extends BaseAdapter {
    private ArrayList<StockSSHQEntity> mdata;
    private LayoutInflater mInflater;
    private Context mContext;
    protected HQStockHSGridviewAdapter adapter;
    /**
     * The single registered click listener; each call to the setter replaces it.
     */
    private OnListItemClickListener mOnItemClickLitener;

    public HorizontalListViewAdapter(Context context) {
        mContext = context;
        mdata = new ArrayList<StockSSHQEntity>();
        for (int i = 0; i < 2; i++) {
            StockSSHQEntity entity = new StockSSHQEntity();
            entity.setM_szName("--");
            entity.setM_fNewPrice(0);
            entity.setM_zd(0);
            entity.setM_zf(0);
            mdata.add(entity);
        }
        // The inflater is fetched once here and reused for every new row.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mdata.size();
    }

    /**
     * Returns the position itself, boxed as an Integer, not the entry at that position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final StockSSHQEntity hqbj = mdata.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.horizontal_list_item, null);
            // 指标名称
            viewHolder.item = (LinearLayout) convertView.findViewById(R.id.horizon_item);
            viewHolder.name = (TextView) convertView.findViewById(R.id.txt_1);
            viewHolder.news = (TextView) convertView.findViewById(R.id.txt_3);
            viewHolder.zdf = (TextView) convertView.findViewById(R.id.txt_2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            viewHolder.name.setText(hqbj.getM_szName());
            viewHolder.name.setTag(hqbj.getM_szcode());
            viewHolder.news.setText(String.format("%.2f", hqbj.getM_fNewPrice()));
            // Equal prices take the red branch, the same as a rise.
            if (hqbj.getM_fNewPrice() >= hqbj.getM_fLastClose()) {
                //红色
                viewHolder.news.setTextColor(mContext.getResources().getColor(R.color.stock_grid_red));
                viewHolder.zdf.setTextColor(mContext.getResources().getColor(R.color.stock_grid_red));
                // The sign comes from the colour branch and both numbers are absolute: zd 0.5 and
                // zf -1.234 on a falling row give "-0.50  -1.23%". An absolute percent of exactly
                // 100 shows "_.__%" instead.
                viewHolder.zdf.setText("+" + String.format("%.2f", Math.abs(hqbj.getM_zd()))
                        + (Math.abs(hqbj.getM_zf()) == 100.00F ? "_.__%" : ("  +"
                        + (String.format("%.2f", Math.abs(hqbj.getM_zf())) + "%"))));

            } else {
                //绿色
                viewHolder.news.setTextColor(mContext.getResources().getColor(R.color.stock_grid_green));
                viewHolder.zdf.setTextColor(mContext.getResources().getColor(R.color.stock_grid_green));
                viewHolder.zdf.setText("-" + String.format("%.2f", Math.abs(hqbj.getM_zd()))
                        + (Math.abs(hqbj.getM_zf()) == 100.00F ? "_.__%" : ("  -"
                        + (String.format("%.2f", Math.abs(hqbj.getM_zf())) + "%"))));
            }
        } catch (Exception e) {
            // A failure while filling the row is logged, and the listeners below are still
            // attached.
            e.printStackTrace();
        }

        // Returning false leaves the touch unconsumed, so the row's child click handlers still
        // receive it; the flag is set on every touch, and nothing here clears it.
        viewHolder.item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                NoScrollViewPager.noScroll = true;
                return false;
            }
        });

        // Listeners are set again on every bind and replace those from the row's previous
        // position, so a recycled row reports its current code.
        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is txt_1 itself, so findViewById returns v and the code comes from the tag set
                // above. A listener must be set before the first tap; rows with no code in the
                // tag are ignored.
                Object tag = ((TextView) v.findViewById(R.id.txt_1)).getTag();
                if (tag == null) {
                    return;
                }
                mOnItemClickLitener.onItemClick(tag.toString().trim());
            }
        });
        // The anonymous listener below needs a final reference to the holder.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the code from the name view's tag rather than the price view, so both taps
                // report the same stock.
                Object tag = ((TextView) finalViewHolder.name.findViewById(R.id.txt_1)).getTag();
                if (tag == null) {
                    return;
                }
                mOnItemClickLitener.onItemClick(tag.toString().trim());
            }
        });

        return convertView;
    }

    /**
     * Renders a drawable into a new bitmap of its intrinsic size; createBitmap throws
     * IllegalArgumentException when either size is not positive, as with drawables that report -1.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Non-opaque drawables get ARGB_8888 to keep alpha, and opaque ones get the smaller
        // RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(w, h,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into whatever bounds it had
        // before.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 设置某一项的点击事件
     */
    public void setOnListItemClickListener(OnListItemClickListener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    private static class ViewHolder {
        private LinearLayout item;
        private TextView name, news, zdf;
    }

    /**
     * Receives the trimmed stock code of the tapped row.
     */
    public interface OnListItemClickListener {
        void onItemClick(String code);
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
}
