/*
 * ListView meant to sit inside a ScrollView. It adds an inflated header and a hidden footer that
 * holds a more button and a progress bar, and it measures itself to its full content height. After
 * loading a page, callers show the footer through a showMore overload. Tapping the button swaps it
 * for the progress bar and calls the registered listener.
 */
package com.symevex.view.morelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symevex.R;

public class ListViewForScrollViewAddFoot extends ListView {

	public ListViewForScrollViewAddFoot(Context context) {
		super(context);
		// Set before init because both inflations use it.
		this.context = context;
		init();

	}

	public ListViewForScrollViewAddFoot(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public ListViewForScrollViewAddFoot(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	private void init() {
		initHeader();
		initFoot();
	}

	Context context;
	LinearLayout head;
	TextView txtHead;
	Button more;
	ProgressBar progress;
	View.OnClickListener click;
	View footerView;
	View headerView;

	private void initHeader() {
		headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.listview_herder_refresh, null, false);

		txtHead = (TextView) headerView.findViewById(R.id.listview_head_txt);

		this.addHeaderView(headerView);

	}

	private void initFoot() {

		footerView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.listview_foot_more,
				null);

		// In the layout editor the footer is inflated but not wired or added.
		if (isInEditMode()) {
			return;
		}
		more = (Button) footerView
					.findViewById(R.id.listview_more);
			progress = (ProgressBar) footerView
					.findViewById(R.id.list_more_progress);
			more.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// With no listener registered the tap does nothing; the listener receives a
					// null view.
					if (click != null) {
						more.setVisibility(View.INVISIBLE);
						progress.setVisibility(View.VISIBLE);
						click.onClick(null);
					}
				}
			});
			this.addFooterView(footerView);
		// The footer is added but stays hidden until a showMore call makes it visible.
		footerView.setVisibility(View.GONE);
	}

	public void showMore(View.OnClickListener click) {
		this.click = click;

		footerView.setVisibility(View.VISIBLE);
		more.setVisibility(View.VISIBLE);
		progress.setVisibility(View.INVISIBLE);
	}

	public void showMore(View.OnClickListener click, String showtxt) {
		this.click = click;

		footerView.setVisibility(View.VISIBLE);
		more.setVisibility(View.VISIBLE);
		more.setText(showtxt);
		progress.setVisibility(View.INVISIBLE);
	}

	public void showMore(View.OnClickListener click, String showtxt, int pagesize, int returnsize) {
		// Example: pagesize 20 with returnsize 7 removes the footer, while returnsize 20 shows it.
		// No method here adds a removed footer back.
		if (returnsize < pagesize || returnsize <= 0) {
			if (footerView != null) {
				removeFooterView(footerView);
			}
		} else {
			showMore(click, showtxt);
		}
	}

	/**
	 * color is a resource id resolved through getResources, unlike setMoreColor, which takes a
	 * colour value.
	 */
	public void showMore(View.OnClickListener click, String showtxt, int color) {
		showMore(click, showtxt);
		more.setTextColor(getResources().getColor(color));
	}

	public void showRefresh() {
		// Removing first keeps the header from being added twice.
		removeHeaderView(headerView);
		addHeaderView(headerView);
		footerView.setVisibility(View.GONE);
	}

	public void hidderHeader() {
		removeHeaderView(headerView);
	}

	public void settopHeadTextColor(int color) {
		txtHead.setTextColor(color);
	}

	public void setMoreColor(int color) {

		more.setTextColor(color);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 展开全部高度，以便嵌套在ScrollView中
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// MeasureSpec keeps its mode in the top two bits, so the size is shifted right by 2 to
		// fit. AT_MOST with that bound lets every row be measured, so the enclosing ScrollView
		// does the scrolling.
		super.onMeasure(widthMeasureSpec, expandSpec);

	}

}
