/*
 * Shows a three-page first-run guide in a ViewPager and then leaves for TabMainActivity. The pages
 * are inflated into guidePicViewArray before the adapter is set, because the adapter reads that
 * list for its count and its pages. The user can tap the quick-start image on the third page or
 * drag past the last page. Either way, "firstUse" is stored as "1", TabMainActivity is started and
 * this screen finishes.
 */
package com.symevex.yzcj.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symevex.yzcj.R;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.ui.TabMainActivity;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class GuideActivity extends BaseActivity
{
	/**
	 * Holds the pages in display order. The adapter indexes this list by position, so it must be
	 * filled before setAdapter.
	 */
	private ArrayList<View> guidePicViewArray = new ArrayList<View>();

	@BindView(R.id.viewpager_pic)
	ViewPager guideViewPager;

	private ImageView imgQuickStart;
	/**
	 * These are the pager's private overscroll glows, read by reflection. They stay null if the
	 * fields cannot be read.
	 */
	private EdgeEffect leftEdge;
	private EdgeEffect rightEdge;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		ButterKnife.bind(this);
		initGuideView();
		guideViewPager.setAdapter(new PictureNewsAdapter());
		guideViewPager.setCurrentItem(0);
		try
		{
			// getDeclaredField looks only at the runtime class, so the lookup works only when the
			// pager is exactly ViewPager. Any failure is caught below and leaves both edges null.
			Field leftEdg = guideViewPager.getClass().getDeclaredField(
					"mLeftEdge");
			Field rightEdg = guideViewPager.getClass().getDeclaredField(
					"mRightEdge");
			if (leftEdg != null && rightEdg != null)
			{
				leftEdg.setAccessible(true);
				rightEdg.setAccessible(true);
				leftEdge = (EdgeEffect) leftEdg.get(guideViewPager);
				rightEdge = (EdgeEffect) rightEdg.get(guideViewPager);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		guideViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageSelected(int position)
			{
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
				// The right glow is unfinished while the pager overscrolls at its last page, so a
				// drag past page three ends the guide. When rightEdge is null, this exit never
				// fires.
				if (rightEdge != null
						&& !rightEdge.isFinished())
				{
					SharePreferenceUtil.saveString("firstUse", "1", getApplicationContext());
					startActivity(new Intent(GuideActivity.this,
							TabMainActivity.class));
					finish();
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
		});

	}

	/**
	 * 加载 启动引导图
	 */
	public void initGuideView()
	{
		View view1 = (View) LayoutInflater.from(this).inflate(
				R.layout.activity_guide1_layout, null);
		View view2 = (View) LayoutInflater.from(this).inflate(
				R.layout.activity_guide2_layout, null);
		View view3 = (View) LayoutInflater.from(this).inflate(
				R.layout.activity_guide3_layout, null);

		// 点击跳过 立即关闭
		imgQuickStart = (ImageView) view3.findViewById(R.id.img_quick_login);
		// Only the third page has the quick-start button. It marks the guide as seen in the same
		// way as the overscroll exit.
		imgQuickStart.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 标记用户第一次使用
				SharePreferenceUtil.saveString("firstUse", "1", getApplicationContext());
				startActivity(new Intent(GuideActivity.this,
						TabMainActivity.class));
				finish();
			}
		});
		// The order of adding sets the page order: view1 is position 0 and view3 is position 2.
		guidePicViewArray.add(view1);
		guidePicViewArray.add(view2);
		guidePicViewArray.add(view3);

	}

	public class PictureNewsAdapter extends PagerAdapter
	{
		@Override
		public int getCount()
		{
			return guidePicViewArray.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		/**
		 * Removes the list entry at that position rather than the passed key. Both are the same
		 * object, because instantiateItem returned the list entry.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			((ViewPager) container).removeView(guidePicViewArray.get(position));
		}

		/**
		 * Returns the page view itself as the key, which is why isViewFromObject compares by
		 * identity.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			((ViewPager) container).addView(
					guidePicViewArray.get(position),
					0);
			return guidePicViewArray.get(position);
		}
	}
}
