/*
 * Header row showing three stock indexes, refreshed by polling. The two-argument constructor
 * inflates the layout, binds the six TextViews and posts itself to mHandler. run() then requests
 * quotes for three codes and, while StringPars.isOpenDisc() holds, posts itself again after 6
 * seconds. Attaching restarts the cycle and detaching cancels it, so at most one post is pending
 * at a time.
 */
package com.symevex.yzcj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symevex.base.LibraryBaseLinearLayout;
import com.symevex.stringUtil.StringPars;
import com.symevex.webstock.http.Network;
import com.symevex.webstock.stock.entity.StockSSHQEntity;
import com.symevex.webstock.stock.iinterf.ISSHQ;
import com.symevex.yzcj.R;

import java.util.List;

public class NewsFragmentStock extends LibraryBaseLinearLayout implements
		Runnable {
	@BindView(R.id.news_stock_news_1)
	TextView news1;
	@BindView(R.id.news_stock_news_2)
	TextView news2;
	@BindView(R.id.news_stock_news_3)
	TextView news3;
	@BindView(R.id.news_stock_zf_1)
	TextView zf1;
	@BindView(R.id.news_stock_zf_2)
	TextView zf2;
	@BindView(R.id.news_stock_zf_3)
	TextView zf3;

	public NewsFragmentStock(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only this constructor inflates and binds; the other two leave the fields null, which
	 * onAttachedToWindow checks before polling.
	 */
	public NewsFragmentStock(Context context, AttributeSet attrs) {
		super(context, attrs);
		initXML(context);
	}
	public NewsFragmentStock(Context context) {
		super(context);
	}

	private void initXML(Context context) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.header_news_stocks_item, this);
		ButterKnife.bind(this, this);
		mHandler.post(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (news1 != null) {
			// Removing first keeps a reattach from queuing a second polling loop alongside a post
			// that is already pending.
			mHandler.removeCallbacks(this);
			mHandler.post(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		mHandler.removeCallbacks(this);
		super.onDetachedFromWindow();
	}

	@Override
	public void run() {
		Network.getInstance().getSSHQ("SH1A0001,SZ399001,SZ399006",
				new ISSHQ() {
					@Override
					public void sshq(List<StockSSHQEntity> ssl) {
						if (null != ssl && ssl.size() > 0) {
							for (int i = 0; i < ssl.size(); i++) {
								// Rows are matched by the code without the SH/SZ prefix used in
								// the request, ignoring case; entries with any other code are
								// skipped.
								if (ssl.get(i).getM_szcode()
										.equalsIgnoreCase("1A0001")) {
									// 上证指数
									setViewColor(ssl.get(i), news1, zf1);
								} else if (ssl.get(i).getM_szcode()
										.equalsIgnoreCase("399001")) {
									// 深证成指
									setViewColor(ssl.get(i), news2, zf2);
								} else if (ssl.get(i).getM_szcode()
										.equalsIgnoreCase("399006")) {
									// 创业板指
									setViewColor(ssl.get(i), news3, zf3);
								}
							}
						}
					}
				}, 0);
		// When isOpenDisc() is false, the loop stops after this fetch and starts again only on the
		// next attach.
		if (StringPars.isOpenDisc()) {
			mHandler.postDelayed(this, 6000);
		}else{
			mHandler.removeCallbacks(this);
		}
	}

	/**
	 * Shows the price to two decimals and the change with an explicit sign, so -1.234 becomes "
	 * -1.23%". The color comes from comparing the price with the last close, not from the change
	 * value, and is red when the price is equal or higher.
	 */
	private void setViewColor(StockSSHQEntity entity, TextView newprice,
			TextView zfprice) {
		newprice.setText(String.format("%.2f", entity.getM_fNewPrice()));
		if (entity.getM_zf() >= 0) {
			zfprice.setText("  +"
					+ String.format("%.2f", Math.abs(entity.getM_zf())) + "%");
		} else {
			zfprice.setText("  -"
					+ String.format("%.2f", Math.abs(entity.getM_zf())) + "%");
		}
		if (entity.getM_fNewPrice() >= entity.getM_fLastClose()) {
			newprice.setTextColor(context.getResources().getColor(
					R.color.stock_red));
			zfprice.setTextColor(context.getResources().getColor(
					R.color.stock_red));
		} else {
			newprice.setTextColor(context.getResources().getColor(
					R.color.stock_green));
			zfprice.setTextColor(context.getResources().getColor(
					R.color.stock_green));
		}
	}
}
