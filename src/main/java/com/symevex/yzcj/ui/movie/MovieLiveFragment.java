/*
 * Shows a pull-to-refresh list made of one live entry followed by video entries, loaded by two
 * chained HTTP GET requests. onCreateView binds the views, gives the adapter the shared listItem
 * list and starts the first load; pull-to-refresh and a tap on the no-results view run it again.
 * getMovieList replaces listItem's content with the live entry and, only on success, calls
 * getMovieLiveList. That method appends the videos, configures the RecyclerView and refreshes the
 * adapter. Both failure paths only stop the refresh spinner.
 */
package com.symevex.yzcj.ui.movie;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.MovieLiveListAdapter;
import com.symevex.yzcj.api.bean.entity.SliderCategoryImgItem;
import com.symevex.yzcj.api.bean.response.BootStrapResponse;
import com.symevex.yzcj.api.controller.GetVideoLiveController;
import com.symevex.yzcj.constants.Global;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.entity.LiveListResult;
import com.symevex.yzcj.entity.LiveResult;
import com.symevex.yzcj.entity.MovieListItem;
import com.symevex.yzcj.hu.entity.YZCJBaseProgressCallbackImpl;
import com.symevex.yzcj.ui.BaseFragment;
import com.symevex.yzcj.view.MySwipeRefreshLayout;
import com.symevex.yzcj.view.recyclerview.divider.HorizontalDividerItemDecoration;
import com.symevex.yzcj.view.viewpager.AutoScrollViewPager;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class MovieLiveFragment extends BaseFragment {
    @BindView(R.id.pull_refresh_list)
    RecyclerView movieRecyclerView;
    @BindView(R.id.ptr_layout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_search_no_results)
    View viewSearchNoResults;
    private TextView sliderTitleTextView = null;
    private GetVideoLiveController getVideoListController;
    private LoadingDialog loadingDialog;
    private ArrayList<SliderCategoryImgItem> sliderCategoryItems = new ArrayList<>();
    private MovieLiveListAdapter movieListAdapter = null;
    private AutoScrollViewPager sliderViewPager = null;
    private LinearLayout sliderIndicator = null;
    private String categoryId = "0";
    private int page = 1;
    private int pageSize = 10;
    private boolean isLoading = false;
    private LinearLayoutManager linearLayoutManager;
    private HorizontalDividerItemDecoration itemDecoration;
    private BootStrapResponse bootStrapResponse;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie_category, null);
        ButterKnife.bind(this, view);
        ButterKnife.bind(this,view);
        // getArguments must have been set by whoever creates this fragment, or this line throws a
        // NullPointerException.
        categoryId = getArguments().getString("category");
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter gets the same listItem instance that the request callbacks later clear and
        // fill. listItem already exists here because field initializers run at construction,
        // before onCreateView.
        movieListAdapter = new MovieLiveListAdapter(getActivity(), listItem);
        movieRecyclerView.setAdapter(movieListAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh passes a null context to the callback, unlike the first load, which
                // passes the activity.
                getMovieList(null);
            }
        });
        getMovieList(getActivity());
        return view;
    }


    ArrayList<MovieListItem> listItem = new ArrayList<>();

    public void getMovieList(Context context) {
        RequestParams params = new RequestParams("http://api.example/video/get-live");
        params.addHeader("YunZhang-DeviceId", Global.getDeviceTag(getActivity()));
        params.addHeader("YunZhang-DeviceType", "6");
        params.addHeader("YunZhang-Version", "V2.11.21.2");
        x.http().get(params, new YZCJBaseProgressCallbackImpl<LiveResult>(context) {
            @Override
            public void onSuccess(LiveResult resul) {
                super.onSuccess(resul);
                MovieListItem item = new MovieListItem();
                item.setType(0);
                item.setLiveResult(resul);
                // Clearing before adding makes each load replace the list instead of appending to
                // it, so the live entry always sits at position 0 with type 0.
                listItem.clear();
                listItem.add(item);
                // The video request starts only after the live request succeeds, so video entries
                // always follow the live entry.
                getMovieLiveList(context);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure listItem and the adapter keep their previous content; only the
                // spinner stops.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void getMovieLiveList(Context context) {
        RequestParams params = new RequestParams("http://api.example/video/get-list");
        params.addHeader("YunZhang-DeviceId", Global.getDeviceTag(getActivity()));
        params.addHeader("YunZhang-DeviceType", "6");
        params.addHeader("YunZhang-Version", "V2.11.21.2");
        // Every load asks for this same first page, so it rebuilds the list instead of paging
        // further.
        params.addQueryStringParameter("categoryId", "1059");
        params.addQueryStringParameter("page", "1");
        params.addQueryStringParameter("pagesize", "10");
        x.http().get(params, new YZCJBaseProgressCallbackImpl<LiveListResult>(context) {
            @Override
            public void onSuccess(LiveListResult resul) {
                super.onSuccess(resul);
                isLoading = false;
                if (resul.getData() != null) {
                    // Each video becomes a type 1 entry after the live entry; for example, three
                    // videos give listItem four entries, with the videos at positions 1 to 3.
                    // Without data only the live entry is shown.
                    for (int i = 0; i < resul.getData().getVideoList().size(); i++) {
                        MovieListItem item = new MovieListItem();
                        item.setType(1);
                        item.setListResult(resul.getData().getVideoList().get(i));
                        listItem.add(item);
                    }
                }
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                // The layout manager is attached here, not in onCreateView, so the RecyclerView
                // lays out nothing until the first video request succeeds.
                movieRecyclerView.setLayoutManager(linearLayoutManager);
                itemDecoration = new HorizontalDividerItemDecoration.Builder(getContext()).size(1).color(getResources().getColor(R.color.color_e7e7e7)).build();
                // A new decoration is built on each success, but the count check adds only the
                // first one, so each row keeps a single divider across refreshes.
                if (movieRecyclerView.getItemDecorationCount() == 0) movieRecyclerView.addItemDecoration(itemDecoration);
                movieListAdapter.notifyDataSet(listItem);
                swipeRefreshLayout.setRefreshing(false);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @OnClick(R.id.view_search_no_results)
    public void clickLoadAgain(View view) {
        // Resets the page counter and reruns the full two-step load with the activity as context.
        page = 1;
        getMovieList(getActivity());
    }
}
