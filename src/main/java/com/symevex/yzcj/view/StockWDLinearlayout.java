/*
 * Shows a five-level order book: five buy rows and five sell rows, each a price and a volume, all
 * filled from one quote entity. The constructors call init, which inflates the row layout into
 * this view and looks up the twenty text views once. reFreshData then writes prices with two
 * decimals and volumes through StringPars.number2String, and colours each price against the
 * previous close. reFreshData relies on init having run, since it uses the cached views and the
 * stored context.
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

public class StockWDLinearlayout extends LibraryBaseLinearLayout {
	/**
	 * The m fields hold the buy levels and the mm fields the sell levels, numbered 1 to 5 in the
	 * same order as the entity getters; each stays null until init finds it in the inflated
	 * layout.
	 */
	TextView mm5_price,mm5_volume,mm4_price,mm4_volume,mm3_price,mm3_volume,mm2_price,mm2_volume,mm1_price,mm1_volume,m1_price,m1_volume,m2_price,m2_volume,m3_price,m3_volume,m4_price,m4_volume,m5_price,m5_volume;
	private LayoutInflater layoutInflater = null;

	public StockWDLinearlayout(Context context) {
		super(context);
		init(context);
	}

	public StockWDLinearlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Stores the context in the inherited field that reFreshData later uses to resolve colour
		// resources.
		this.context = context;
		layoutInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout's views as children, so the findViewById
		// calls below search the just-inflated tree; an id missing from the layout leaves its
		// field null and reFreshData would then throw a NullPointerException.
		layoutInflater.inflate(R.layout.fragment_stock_right_wd, this);
		
		// The lookups run once here, so each refresh only sets text and colour.
		m1_price = (TextView) findViewById(R.id.m1_price);
		m2_price = (TextView) findViewById(R.id.m2_price);
		m3_price = (TextView) findViewById(R.id.m3_price);
		m4_price = (TextView) findViewById(R.id.m4_price);
		m5_price = (TextView) findViewById(R.id.m5_price);
		
		m1_volume = (TextView) findViewById(R.id.m1_volume);
		m2_volume = (TextView) findViewById(R.id.m2_volume);
		m3_volume = (TextView) findViewById(R.id.m3_volume);
		m4_volume = (TextView) findViewById(R.id.m4_volume);
		m5_volume = (TextView) findViewById(R.id.m5_volume);
		
		mm1_price = (TextView) findViewById(R.id.mm1_price);
		mm2_price = (TextView) findViewById(R.id.mm2_price);
		mm3_price = (TextView) findViewById(R.id.mm3_price);
		mm4_price = (TextView) findViewById(R.id.mm4_price);
		mm5_price = (TextView) findViewById(R.id.mm5_price);
		
		mm1_volume = (TextView) findViewById(R.id.mm1_volume);
		mm2_volume = (TextView) findViewById(R.id.mm2_volume);
		mm3_volume = (TextView) findViewById(R.id.mm3_volume);
		mm4_volume = (TextView) findViewById(R.id.mm4_volume);
		mm5_volume = (TextView) findViewById(R.id.mm5_volume);
		
	}

	
	/**
	 * Copies one quote snapshot into the rows and, like any TextView update, must run on the UI
	 * thread. A null entity returns without touching anything, so the rows keep the last values
	 * shown.
	 */
	public void reFreshData(StockSSHQEntity m_SSHQEntity) {
		if (m_SSHQEntity != null) {
			// Prices are formatted with two decimals in the default locale, so a buy price of 10.5
			// shows as 10.50.
			m1_price.setText(String.format("%.2f",m_SSHQEntity.getM_fBuyPrice1()) + "");
			m2_price.setText(String.format("%.2f",m_SSHQEntity.getM_fBuyPrice2()) + "");
			m3_price.setText(String.format("%.2f",m_SSHQEntity.getM_fBuyPrice3()) + "");
			m4_price.setText(String.format("%.2f",m_SSHQEntity.getM_fBuyPrice4()) + "");
			m5_price.setText(String.format("%.2f",m_SSHQEntity.getM_fBuyPrice5()) + "");

			// Volume text comes entirely from StringPars.number2String; no rounding or unit is
			// applied here.
			m1_volume.setText(StringPars.number2String(m_SSHQEntity.getM_fBuyVolume1()));
			m2_volume.setText(StringPars.number2String(m_SSHQEntity.getM_fBuyVolume2()));
			m3_volume.setText(StringPars.number2String(m_SSHQEntity.getM_fBuyVolume3()));
			m4_volume.setText(StringPars.number2String(m_SSHQEntity.getM_fBuyVolume4()));
			m5_volume.setText(StringPars.number2String(m_SSHQEntity.getM_fBuyVolume5()));
			
			// Each price is coloured against the previous close: red above it, green below it,
			// black when equal. With a last close of 10.00, a price of 10.05 turns red and 9.98
			// turns green. The else branch is needed because the same views persist across
			// refreshes, so a row that was red must be reset when its price returns to the close.
			if (m_SSHQEntity.getM_fBuyPrice1() > m_SSHQEntity.getM_fLastClose()) {
				m1_price.setTextColor(context.getResources().getColor(R.color.stock_grid_red));
			} else if (m_SSHQEntity.getM_fBuyPrice1() < m_SSHQEntity.getM_fLastClose()) {
				m1_price.setTextColor(context.getResources().getColor(R.color.stock_grid_green));
			}else{
				m1_price.setTextColor(context.getResources().getColor(R.color.stock_black));	
			}
			
			if (m_SSHQEntity.getM_fBuyPrice2() > m_SSHQEntity.getM_fLastClose()) {
				m2_price.setTextColor(context.getResources().getColor(R.color.stock_grid_red));
			} else if (m_SSHQEntity.getM_fBuyPrice2() < m_SSHQEntity.getM_fLastClose()) {
				m2_price.setTextColor(context.getResources().getColor(R.color.stock_grid_green));
			}else{
				m2_price.setTextColor(context.getResources().getColor(R.color.stock_black));	
			}
			
			if (m_SSHQEntity.getM_fBuyPrice3() > m_SSHQEntity.getM_fLastClose()) {
				m3_price.setTextColor(context.getResources().getColor(R.color.stock_grid_red));
			} else if (m_SSHQEntity.getM_fBuyPrice3() < m_SSHQEntity.getM_fLastClose()) {
				m3_price.setTextColor(context.getResources().getColor(R.color.stock_grid_green));
			}else{
				m3_price.setTextColor(context.getResources().getColor(R.color.stock_black));	
			}
			
			if (m_SSHQEntity.getM_fBuyPrice4() > m_SSHQEntity.getM_fLastClose()) {
				m4_price.setTextColor(context.getResources().getColor(R.color.stock_grid_red));
			} else if (m_SSHQEntity.getM_fBuyPrice4() < m_SSHQEntity.getM_fLastClose()) {
				m4_price.setTextColor(context.getResources().getColor(R.color.stock_grid_green));
			}else{
				m4_price.setTextColor(context.getResources().getColor(R.color.stock_black));	
			}
			
			if (m_SSHQEntity.getM_fBuyPrice5() > m_SSHQEntity.getM_fLastClose()) {
				m5_price.setTextColor(context.getResources().getColor(R.color.stock_grid_red));
			} else if (m_SSHQEntity.getM_fBuyPrice5() < m_SSHQEntity.getM_fLastClose()) {
				m5_price.setTextColor(context.getResources().getColor(R.color.stock_grid_green));
			}else{
				m5_price.setTextColor(context.getResources().getColor(R.color.stock_black));	
			}

			// Sell rows use the same formatting as the buy rows above.
			mm1_price.setText(String.format("%.2f",m_SSHQEntity.getM_fSellPrice1()) + "");
			mm2_price.setText(String.format("%.2f",m_SSHQEntity.getM_fSellPrice2()) + "");
			mm3_price.setText(String.format("%.2f",m_SSHQEntity.getM_fSellPrice3()) + "");
			mm4_price.setText(String.format("%.2f",m_SSHQEntity.getM_fSellPrice4()) + "");
			mm5_price.setText(String.format("%.2f",m_SSHQEntity.getM_fSellPrice5()) + "");

			mm1_volume.setText(StringPars.number2String(m_SSHQEntity.getM_fSellVolume1()));
			mm2_volume.setText(StringPars.number2String(m_SSHQEntity.getM_fSellVolume2()));
			mm3_volume.setText(StringPars.number2String(m_SSHQEntity.getM_fSellVolume3()));
			mm4_volume.setText(StringPars.number2String(m_SSHQEntity.getM_fSellVolume4()));
			mm5_volume.setText(StringPars.number2String(m_SSHQEntity.getM_fSellVolume5()));
			
			// Sell prices use the same three-way comparison with the same previous close, so a
			// level at exactly the close is black on both sides.
			if (m_SSHQEntity.getM_fSellPrice1() > m_SSHQEntity.getM_fLastClose()) {
				mm1_price.setTextColor(context.getResources().getColor(R.color.stock_grid_red));
			} else if (m_SSHQEntity.getM_fSellPrice1() < m_SSHQEntity.getM_fLastClose()) {
				mm1_price.setTextColor(context.getResources().getColor(R.color.stock_grid_green));
			}else{
				mm1_price.setTextColor(context.getResources().getColor(R.color.stock_black));	
			}
			
			if (m_SSHQEntity.getM_fSellPrice2() > m_SSHQEntity.getM_fLastClose()) {
				mm2_price.setTextColor(context.getResources().getColor(R.color.stock_grid_red));
			} else if (m_SSHQEntity.getM_fSellPrice2() < m_SSHQEntity.getM_fLastClose()) {
				mm2_price.setTextColor(context.getResources().getColor(R.color.stock_grid_green));
			}else{
				mm2_price.setTextColor(context.getResources().getColor(R.color.stock_black));	
			}
			
			if (m_SSHQEntity.getM_fSellPrice3() > m_SSHQEntity.getM_fLastClose()) {
				mm3_price.setTextColor(context.getResources().getColor(R.color.stock_grid_red));
			} else if (m_SSHQEntity.getM_fSellPrice3() < m_SSHQEntity.getM_fLastClose()) {
				mm3_price.setTextColor(context.getResources().getColor(R.color.stock_grid_green));
			}else{
				mm3_price.setTextColor(context.getResources().getColor(R.color.stock_black));	
			}
			
			if (m_SSHQEntity.getM_fSellPrice4() > m_SSHQEntity.getM_fLastClose()) {
				mm4_price.setTextColor(context.getResources().getColor(R.color.stock_grid_red));
			} else if (m_SSHQEntity.getM_fSellPrice4() < m_SSHQEntity.getM_fLastClose()) {
				mm4_price.setTextColor(context.getResources().getColor(R.color.stock_grid_green));
			}else{
				mm4_price.setTextColor(context.getResources().getColor(R.color.stock_black));	
			}
			
			if (m_SSHQEntity.getM_fSellPrice5() > m_SSHQEntity.getM_fLastClose()) {
				mm5_price.setTextColor(context.getResources().getColor(R.color.stock_grid_red));
			} else if (m_SSHQEntity.getM_fSellPrice5() < m_SSHQEntity.getM_fLastClose()) {
				mm5_price.setTextColor(context.getResources().getColor(R.color.stock_grid_green));
			}else{
				mm5_price.setTextColor(context.getResources().getColor(R.color.stock_black));	
			}
			
		}
	}

}
