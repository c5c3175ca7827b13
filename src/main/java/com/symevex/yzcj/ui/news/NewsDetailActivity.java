/*
 * Pages horizontally through picture-news fragments. It creates one PictureNewsViewPageFragment
 * per item in the serialized list extra, or a single fragment from the categoryId and newsId
 * extras when no list is passed. Each fragment receives its category and news ids as arguments.
 * The pager opens at the chosen item and shows a toast on reaching the first or last page.
 */
package com.symevex.yzcj.ui.news;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symevex.base.LibraryBaseFragmentActivity;
import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.FragmentPagerAdapter;
import com.symevex.yzcj.api.bean.entity.NormalNewsCategoryItem;
import com.symevex.yzcj.events.CommentSuccessEvent;
import com.symevex.yzcj.listener.IEventBus;
import com.symevex.yzcj.ui.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NewsDetailActivity extends LibraryBaseFragmentActivity implements IEventBus {

	@BindView(R.id.viewpager_news)
	ViewPager viewPager;
	/**
	 * Holds the value of the newsCur extra and defaults to 0.
	 */
	int PageCur = 0;
	List<NormalNewsCategoryItem> listData = null;
	String categoryId = "";
	String newsId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		ButterKnife.bind(this);
		categoryId = getIntent().getStringExtra("categoryId");
		newsId = getIntent().getStringExtra("newsId");
		// 取得选择的新闻 从1开始
		PageCur = getIntent().getIntExtra("newsCur", 0);
		// 取得列表数据
		listData = (List<NormalNewsCategoryItem>) getIntent().getSerializableExtra("listD");
		FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager());
		// 没有列表数据时只显示传入的单条新闻
		if (listData != null) {
			for (int i = 0; listData != null && i < listData.size(); i++) {
				BaseFragment tmpfra = new PictureNewsViewPageFragment();
				Bundle tmpArg = new Bundle();
				tmpArg.putString("categoryId", listData.get(i).category.id);
				tmpArg.putString("newsId", listData.get(i).newsId);
				tmpfra.setArguments(tmpArg);
				// Each fragment is tagged with its position as a string, such as "0" or "1".
				adapter.addFragment(tmpfra,i+"");
			}
		}else{
			BaseFragment tmpfra = new PictureNewsViewPageFragment();
			Bundle tmpArg = new Bundle();
			tmpArg.putString("categoryId", categoryId);
			tmpArg.putString("newsId", newsId);
			tmpfra.setArguments(tmpArg);
			adapter.addFragment(tmpfra,"");
		}
		// Keeps one page on each side of the current one alive.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(adapter);
		// 设置选中新闻项
		viewPager.setCurrentItem(((PageCur - 1) < 0 ? 0 : (PageCur - 1 )));
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int pos) {
				// Page 0 shows the first-page toast and the list's last index shows the last-page
				// toast. Pages in between show nothing.
				if(pos == 0){
					Toast.makeText(NewsDetailActivity.this,"已是第一页！",Toast.LENGTH_SHORT).show();
				}else if(pos == listData.size() - 1){
					Toast.makeText(NewsDetailActivity.this,"已是最后一页！",Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
	}

	@Subscribe
	public void onEvent(CommentSuccessEvent event) {

	}
}
