/*
 * Shows a stock quote page: a horizontal strip of index quotes above two stock lists. Both lists
 * are requested with OrderKey 5014, one with OrderType 1 and one with OrderType 0. The tag of the
 * button checked in StockMainFragment.stockGroup picks the index codes and is sent as stocktype
 * for both lists. Loading runs as a chain: getData requests quotes, sshq calls getzf, getzf's
 * callback calls getdf when asked, and getdf's callback stops the refresh spinner and dismisses
 * loadingDialog. Tapping a stock passes its code to StockActivity through static fields before
 * starting it.
 */
package com.symevex.yzcj.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.symevex.base.LibraryLazyFragment;
import com.symevex.stringUtil.StringPars;
import com.symevex.view.NoScrollListView;
import com.symevex.view.NoScrollViewPager;
import com.symevex.view.ScrollListView;
import com.symevex.webstock.http.Network;
import com.symevex.webstock.stock.entity.StockHQBJEntity;
import com.symevex.webstock.stock.entity.StockSSHQEntity;
import com.symevex.webstock.stock.iinterf.IHQBJ;
import com.symevex.webstock.stock.iinterf.ISSHQ;
import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.HQStockHSGridviewAdapter;
import com.symevex.yzcj.adapter.HorizontalListViewAdapter;
import com.symevex.yzcj.adapter.PortfolioStockAdapter;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.interf.IFragmentGetData;
import com.symevex.yzcj.ui.stock.StockActivity;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.view.HorizontalListView;
import com.symevex.yzcj.view.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class StockHQHQFragment extends LibraryLazyFragment implements IFragmentGetData, ISSHQ, AdapterView.OnItemClickListener, View.OnClickListener {
  protected HorizontalListView hListView;
  LoadingDialog loadingDialog = null;
  protected HorizontalListViewAdapter hListViewAdapter;
  protected MySwipeRefreshLayout swipeRefreshLayout;
  protected ScrollListView scrollListview;
  protected GridView grid;
  protected NoScrollListView zfblist;
  protected NoScrollListView dfblist;
  protected Button zfbbut;
  protected Button zdbbut;
  /**
   * Count presses of the two "more" buttons. Each press enlarges the page fetched from index 0
   * rather than fetching the next page, and getData never resets them.
   */
  int zfstart = 0;
  int dfstart = 0;
  protected Context context;
  protected PortfolioStockAdapter<StockHQBJEntity> listzfadapter;
  protected PortfolioStockAdapter<StockHQBJEntity> listdfadapter;
  protected HQStockHSGridviewAdapter adapter;
  int hqlistPageSize = 10;
  /**
   * Replaced by the received list on the first load, then cleared and refilled in place on later
   * loads.
   */
  ArrayList<StockHQBJEntity> zfdata = new ArrayList<>();
  ArrayList<StockHQBJEntity> dfdata = new ArrayList<>();

  protected boolean isPrepared;
  /**
   * Set by the first lazyLoad, so the initial load with its dialog runs once per fragment
   * instance.
   */
  protected boolean mHasLoadedOnce;

  @SuppressLint("InflateParams")
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Views and listeners are set up only on the first call; later calls reuse the cached
    // mMainView.
    if (mMainView == null) {
      context = getActivity();
      // Inflated without a parent, hence the InflateParams suppression; the caller attaches the
      // returned view.
      mMainView = inflater.inflate(R.layout.stock_hq_hq_fragment, null);
      swipeRefreshLayout = (MySwipeRefreshLayout) mMainView.findViewById(R.id.ptr_layout);
      hListView = (HorizontalListView) mMainView.findViewById(R.id.horizon_listview);
      scrollListview = (ScrollListView) mMainView.findViewById(R.id.scroll_listview);
      hListViewAdapter = new HorizontalListViewAdapter(context);
      hListView.setAdapter(hListViewAdapter);
      hListViewAdapter.setOnListItemClickListener(new HorizontalListViewAdapter.OnListItemClickListener() {
        @Override
        public void onItemClick(String name) {
          try {
            // StockActivity reads the code from static fields, so they must be set before it
            // starts. Request code 100 is delivered to the host activity's onActivityResult.
            StockActivity.code = name;
            StockActivity.codetype = StringPars.stockType(StockActivity.code);
            getActivity().startActivityForResult(new Intent(getActivity(), StockActivity.class), 100);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

      });
      // Returning true consumes every touch on the strip before its own handling, and each touch
      // sets the static NoScrollViewPager.noScroll flag.
      hListView.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          NoScrollViewPager.noScroll = true;
          return true;
        }
      });
      hListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
      });
      swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
          // Reruns the whole chain; only getdf's callback stops the spinner.
          getData();
        }
      });
      zfblist = (NoScrollListView) mMainView.findViewById(R.id.stock_hq_zfb_listview);
      // Both lists share onItemClick, which reads the code from each row's txt_2 view.
      zfblist.setOnItemClickListener(StockHQHQFragment.this);
      dfblist = (NoScrollListView) mMainView.findViewById(R.id.stock_hq_zdb_listview);
      dfblist.setOnItemClickListener(StockHQHQFragment.this);

      zfbbut = (Button) mMainView.findViewById(R.id.but_zfb_more);
      zfbbut.setOnClickListener(this);
      zdbbut = (Button) mMainView.findViewById(R.id.but_zdb_more);
      zdbbut.setOnClickListener(this);
      listzfadapter = new PortfolioStockAdapter<StockHQBJEntity>(getActivity());
      zfblist.setAdapter(listzfadapter);
      listdfadapter = new PortfolioStockAdapter<StockHQBJEntity>(getActivity());
      dfblist.setAdapter(listdfadapter);
      // Must be set before lazyLoad, which otherwise returns without loading.
      isPrepared = true;
      lazyLoad();
    }
    //缓存的mMainView需要判断是否已经被加载过parent，
    // 如果有parent需要从parent删除，要不然会发生这个mMainView已经有parent的错误。
    ViewGroup parent = (ViewGroup) mMainView.getParent();
    if (parent != null) {
      parent.removeView(mMainView);
    }
    return mMainView;
  }

  @Override
  protected void lazyLoad() {
    // Needs the views built, the fragment visible and no earlier load; refreshes bypass this and
    // call getData directly.
    if (!isPrepared || !isVisible || mHasLoadedOnce) {
      return;
    }
    mHasLoadedOnce = true;
    // onClick and both list callbacks call show or dismiss on this dialog, so it must exist before
    // they run.
    loadingDialog = new LoadingDialog(context);
    SysUtils.setDialogStyle(loadingDialog);
    loadingDialog.show();
    getData();
  }

  /**
   * 获取实时行情
   */
  private void getData() {
    StringBuffer codes = new StringBuffer();
    String[][] typecode = null;
    // Tags other than 13, 1, 4, 15 and 16 leave typecode null, which skips the quote request and
    // loads the lists directly.
    String tag = StockMainFragment.stockGroup.findViewById(StockMainFragment.stockGroup.getCheckedRadioButtonId()).getTag().toString();
    if (tag.equalsIgnoreCase("13")) {
      typecode = new String[][]{{"SH", "1A0001"}, {"SZ", "399001"},
        {"SZ", "399005"}, {"SZ", "399006"}};
    } else if (tag.equalsIgnoreCase("1")) {
      typecode = new String[][]{{"SH", "1A0001"}, {"SZ", "399300"}};
    } else if (tag.equalsIgnoreCase("4")) {
      typecode = new String[][]{{"SZ", "399001"}, {"SZ", "399005"},
        {"SZ", "399006"}, {"SZ", "399300"}};
    } else if (tag.equalsIgnoreCase("15")) {
      typecode = new String[][]{{"SZ", "399001"}, {"SZ", "399005"}};
    } else if (tag.equalsIgnoreCase("16")) {
      typecode = new String[][]{{"SH", "1A0001"}, {"SZ", "399001"},
        {"SZ", "399005"}, {"SZ", "399006"}};
    }
    if (typecode != null && typecode.length > 0) {
      // Joins each market prefix and code with a trailing comma; for tag 1 this gives
      // "SH1A0001,SZ399300,".
      for (int i = 0; i < typecode.length; i++) {
        codes.append(typecode[i][0] + typecode[i][1] + ",");
      }
      // The quotes arrive in sshq, which continues the chain.
      Network.getInstance().getSSHQ(codes.toString(),
          StockHQHQFragment.this, 0);
    } else {
      getzf(StockMainFragment.stockGroup.findViewById(StockMainFragment.stockGroup.getCheckedRadioButtonId()).getTag().toString(), true);
    }
  }

  /**
   * Requests the OrderType 1 list, always from StartIndex 0, with PageSize hqlistPageSize *
   * zfstart + hqlistPageSize. For example, zfstart 2 gives 10*2+10 = 30 rows, and zfstart 0 gives
   * 10 either way. With loadDfList true the callback goes on to getdf; otherwise it ends the chain
   * by dismissing loadingDialog.
   */
  protected void getzf(final String type, final boolean loadDfList) {
    RequestParams params = new RequestParams();
    params.addQueryStringParameter("stocktype", type);
    params.addQueryStringParameter("OrderKey", "5014");
    params.addQueryStringParameter("OrderType", "1");
    if (zfstart == 0) {
      params.addQueryStringParameter("StartIndex", "0");
      params.addQueryStringParameter("PageSize", hqlistPageSize + "");
    } else {
      params.addQueryStringParameter("StartIndex",
          "0");
      params.addQueryStringParameter(
          "PageSize", hqlistPageSize * zfstart + hqlistPageSize + "");
    }

    Network.getInstance().getHQBJPSJJK(params, new IHQBJ() {

      @Override
      public void hqbj(ArrayList<StockHQBJEntity> data) {
        // An exception while updating is printed, and the chain still continues below.
        try {
          if (zfstart == 0) {
            zfdata = data;
          } else {
            zfdata.clear();
            zfdata.addAll(data);
          }
          listzfadapter.refersh(zfdata, 1);
        } catch (Exception e) {
          e.printStackTrace();
        }
        if (loadDfList) {
          getdf(type);
        } else {
          loadingDialog.dismiss();//隐藏
        }
      }
    }, 0);

  }

  /**
   * Same request as getzf but with OrderType 0 and dfstart. Its callback scrolls to the top, stops
   * the swipe spinner and refreshes the list, then dismisses loadingDialog even if the update
   * threw.
   */
  protected void getdf(String type) {
    RequestParams params = new RequestParams();
    params.addQueryStringParameter("stocktype",
        "" + type);
    params.addQueryStringParameter("OrderKey", "5014");
    params.addQueryStringParameter("OrderType", "0");
    if (dfstart == 0) {
      params.addQueryStringParameter("StartIndex",
          "0");
      params.addQueryStringParameter("PageSize",
          hqlistPageSize + "");
    } else {
      params.addQueryStringParameter("StartIndex",
          "0");
      params.addQueryStringParameter(
          "PageSize", hqlistPageSize * dfstart + hqlistPageSize
              + "");
    }
    Network.getInstance().getHQBJPSJJK(params,
        new IHQBJ() {
          @Override
          public void hqbj(ArrayList<StockHQBJEntity> data) {
            try {
              scrollListview.fullScroll(View.FOCUS_UP);
              swipeRefreshLayout.setRefreshing(false);// 隐藏刷新控件
              // 更新个股数据列表
              if (dfstart == 0) {
                dfdata = data;
              } else {
                dfdata.clear();
                dfdata.addAll(data);
              }
              listdfadapter.refersh(dfdata, 1);

            } catch (Exception e) {
              e.printStackTrace();
            }
            loadingDialog.dismiss();//隐藏

          }
        }, 0);

  }

  /**
   * Reruns the whole chain, the same as pull-to-refresh.
   */
  @Override
  public void onRefresh() {
    getData();

  }

  /**
   * Starts the list requests before filling the strip with stockList; an exception from either
   * step is printed and swallowed.
   */
  @Override
  public void sshq(List<StockSSHQEntity> stockList) {
    try {
      getzf(StockMainFragment.stockGroup.findViewById(StockMainFragment.stockGroup.getCheckedRadioButtonId()).getTag().toString(), true);
      hListViewAdapter.refersh(stockList);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View v) {
    // Each press raises one counter and reloads only that list, larger, from index 0; getzf gets
    // false, so the other list is not fetched again.
    if (v.getId() == R.id.but_zfb_more) {
      loadingDialog.show();
      zfstart++;
      getzf(StockMainFragment.stockGroup.findViewById(StockMainFragment.stockGroup.getCheckedRadioButtonId()).getTag().toString(), false);
    } else if (v.getId() == R.id.but_zdb_more) {
      loadingDialog.show();
      dfstart++;
      getdf(StockMainFragment.stockGroup.findViewById(StockMainFragment.stockGroup.getCheckedRadioButtonId()).getTag().toString());
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view,
                          int position, long id) {
    try {
      // Each row must contain a txt_2 view holding the code; any failure is printed and no
      // activity starts.
      StockActivity.code = ((TextView) view.findViewById(R.id.txt_2))
          .getText().toString().trim();
      StockActivity.codetype = StringPars.stockType(StockActivity.code);
      getActivity().startActivityForResult(new Intent(getActivity(), StockActivity.class), 100);

    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
