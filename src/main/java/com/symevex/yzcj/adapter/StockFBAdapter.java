/*
 * Fills a list with tick-by-tick trade rows for a stock, where each row shows two trades (entity1
 * and entity2 of a TwoFBData) side by side, each with time, price and volume. getView inflates a
 * row or reuses one, and caches its six text views in a ViewHolder. It then formats both trades
 * and colours them through initprice and initVoume. Price colour is judged against the previous
 * close held in the static StockActivity.stockResult, so that must be loaded before any row is
 * bound. The field jg carries a reference price from one getView call to the next.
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
import com.symevex.stringUtil.StringPars;
import com.symevex.yzcj.R;
import com.symevex.yzcj.entity.TwoFBData;
import com.symevex.yzcj.ui.stock.StockActivity;

import java.util.ArrayList;

/**
 * 股票的分笔信息的适配器
 */
@SuppressLint("InflateParams") 
public class StockFBAdapter<T extends TwoFBData>  extends MyBaseAdapter<T>{

	/**
	 * Reference price for volume colouring. It starts at 0, is overwritten with entity1's price
	 * each time a row is bound, and keeps that value between calls.
	 */
	private float jg=0;
	
	/**
	 * Starts with an empty list; the context and data fields belong to MyBaseAdapter.
	 */
	public StockFBAdapter(Context context) {
		super();
		this.context = context;
		data=new ArrayList<>();
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row whose item is not a TwoFBData fails here with a ClassCastException, before the try
		// block below.
		final TwoFBData fb=(TwoFBData) data.get(position);
		
		ViewHolder holder;
		// Only a freshly inflated row gets its views looked up and its background set; a recycled
		// row reuses the holder stored in its tag.
		if(convertView==null){
			holder=new ViewHolder();
			mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			
				convertView=(LinearLayout)mInflater.inflate(R.layout.item_stock_fb, null);
				
				holder.time=(TextView)convertView.findViewById(R.id.fb_text_1);
				holder.price=(TextView)convertView.findViewById(R.id.fb_text_2);
				holder.volume=(TextView)convertView.findViewById(R.id.fb_text_3);
				holder.time1=(TextView)convertView.findViewById(R.id.fb_text_11);
				holder.price1=(TextView)convertView.findViewById(R.id.fb_text_21);
				holder.volume1=(TextView)convertView.findViewById(R.id.fb_text_31);
				// Odd positions get gh_color and even ones get white, which gives striped rows;
				// for example, position 3 is gh_color. This runs only when a row is inflated.
				if(position % 2==1)
					convertView.setBackgroundResource(R.color.gh_color);
				else
					convertView.setBackgroundResource(R.color.white);
					

			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		
		// A failure while formatting or colouring, such as a null entity or a time that does not
		// parse, is printed and the row is returned partly filled.
		try {
			// After this step jg equals entity1's price, so both volume colours below are judged
			// against entity1's price.
			if(fb.getEntity1().getM_fNewPrice()!=jg){
				jg=fb.getEntity1().getM_fNewPrice();
			}
			// A stamp in yyyy/MM/dd HH:mm:ss form is shown as HH:mm only; for example, 10:15:42
			// becomes 10:15.
			holder.time.setText(StringPars.StringDateFormat(fb.getEntity1().getM_time(), "yyyy/MM/dd HH:mm:ss", "HH:mm"));
			// Price is shown with two decimals (12.3 becomes "12.30") and volume with none (1500.4
			// becomes "1500").
			holder.price.setText(String.format("%.2f", fb.getEntity1().getM_fNewPrice()));
			initprice(holder.price ,fb.getEntity1().getM_fNewPrice());
			holder.volume.setText(String.format("%.0f", fb.getEntity1().getVolume()));
			initVoume(holder.volume,fb.getEntity1().getM_fNewPrice(),jg);
			
			holder.time1.setText(StringPars.StringDateFormat(fb.getEntity2().getM_time(), "yyyy/MM/dd HH:mm:ss", "HH:mm"));
			holder.price1.setText(String.format("%.2f", fb.getEntity2().getM_fNewPrice()));
			initprice(holder.price1 ,fb.getEntity2().getM_fNewPrice());
			holder.volume1.setText(String.format("%.0f", fb.getEntity2().getVolume()));
			initVoume(holder.volume1,fb.getEntity2().getM_fNewPrice(),jg);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		return convertView;
		
	}
	
	/**
	 * 按价格与昨收价的比较设置字体颜色
	 */
	private void initprice(TextView textView,float m_fNewPrice2) {
		// Red when above the previous close, green when below, black when equal; a NaN price
		// matches no branch and keeps its old colour.
		if(m_fNewPrice2>StockActivity.stockResult.getHqbj().getM_fLastClose()){
			textView.setTextColor(context.getResources().getColor(R.color.stock_red));
		}else if(m_fNewPrice2<StockActivity.stockResult.getHqbj().getM_fLastClose()){
			textView.setTextColor(context.getResources().getColor(R.color.stock_green));
		}else if(m_fNewPrice2==StockActivity.stockResult.getHqbj().getM_fLastClose()){
			textView.setTextColor(context.getResources().getColor(R.color.stock_black));
		}
		
	}

	/**
	 * 按价格与参考价的比较设置成交量字体颜色
	 */
	private void initVoume(TextView textView,float m_fNewPrice2,float Mjg) {
		// Red when the price is at or above the reference and green otherwise; for example, 10.01
		// against a jg of 10.02 is green.
		if(m_fNewPrice2>=Mjg){
			textView.setTextColor(context.getResources().getColor(R.color.stock_red));
		}else if(m_fNewPrice2<Mjg){
			textView.setTextColor(context.getResources().getColor(R.color.stock_green));
		}
		
	}	
	
	
	/**
	 * Holds the six views of one row: time, price and volume for the first trade, and the ones
	 * ending in "1" for the second.
	 */
	class ViewHolder{
		
		private TextView time;
		private TextView price;
		private TextView volume;
		private TextView time1;
		private TextView price1;
		private TextView volume1;
		
		
	}

	

	
}
