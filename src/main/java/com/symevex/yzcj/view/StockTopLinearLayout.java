/*
 * Quote header for one stock. The constructors inflate the layout and cache nine TextViews, and
 * reFreshData writes one StockSSHQEntity into them. Prices and changes are shown to two decimals,
 * and volume and amount go through StringPars.number2String behind a label. The price, change and
 * change percent are colored by comparing the latest price with the previous close.
 */
package com.symevex.yzcj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.symevex.base.LibraryBaseLinearLayout;
import com.symevex.stringUtil.StringPars;
import com.symevex.webstock.stock.entity.StockSSHQEntity;
import com.symevex.yzcj.R;

public class StockTopLinearLayout extends LibraryBaseLinearLayout{
	private LayoutInflater layoutInflater=null;
	TextView newPrice,zd,zf,open,close,high,low,liang,ee;
	public StockTopLinearLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public StockTopLinearLayout(Context context) {
		super(context);
		init(context);
	}

	public StockTopLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context){
		// Stores the context in the inherited field that reFreshData later uses to look up colors.
		this.context=context;
		layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		layoutInflater.inflate(R.layout.activity_main_top_layout, this);
    	newPrice=(TextView)findViewById(R.id.new_price);
    	zd=(TextView)findViewById(R.id.stock_zd);
    	zf=(TextView)findViewById(R.id.stock_zf);
    	open=(TextView)findViewById(R.id.stock_open);
    	close=(TextView)findViewById(R.id.stock_close);
    	high=(TextView)findViewById(R.id.stock_high);
    	low=(TextView)findViewById(R.id.stock_low);
    	liang=(TextView)findViewById(R.id.stock_liang);
    	ee=(TextView)findViewById(R.id.stock_ee);
	}
	/**
	 * Expects a non-null entity and can only run after init, which every constructor calls; each
	 * call overwrites all nine texts.
	 */
	public void reFreshData(StockSSHQEntity entity){
		newPrice.setText(String.format("%.2f", entity.getM_fNewPrice()));
    	zd.setText(String.format("%.2f", entity.getM_zd()));
    	// No sign is added here, so a change of -1.234 shows as "-1.23%" and a rise of 1.234 as
    	// "1.23%", unlike the "+" prefix in NewsFragmentStock.
    	zf.setText(String.format("%.2f", entity.getM_zf())+"%");
    	open.setText(String.format("%.2f", entity.getM_fOpen()));
    	close.setText(String.format("%.2f", entity.getM_fLastClose()));
    	high.setText(String.format("%.2f", entity.getM_fHigh()));
    	low.setText(String.format("%.2f", entity.getM_fLow()));
    	liang.setText("成交量 "+StringPars.number2String(entity.getM_fVolume()));
    	ee.setText("成交额 "+StringPars.number2String(entity.getM_fAmount()));
    	// Equal prices count as up: a new price of 10.50 against a close of 10.50 selects the red
    	// color. The other six views keep their color.
    	if(entity.getM_fNewPrice()>=entity.getM_fLastClose()){
    		newPrice.setTextColor(context.getResources().getColor(R.color.stock_grid_red));
    		zd.setTextColor(context.getResources().getColor(R.color.stock_grid_red));
    		zf.setTextColor(context.getResources().getColor(R.color.stock_grid_red));
    	}else{
    		newPrice.setTextColor(context.getResources().getColor(R.color.stock_grid_green));
    		zd.setTextColor(context.getResources().getColor(R.color.stock_grid_green));
    		zf.setTextColor(context.getResources().getColor(R.color.stock_grid_green));
    	}
	}
}
