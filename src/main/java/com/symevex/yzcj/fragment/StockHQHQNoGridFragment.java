/*
 * Shows two ranked stock lists, zf and df, on a lazily loaded pager page. Both come from the same
 * quote endpoint: the zf list uses OrderType 1 and the df list uses OrderType 0. The first visible
 * load shows a loading dialog and calls getData, which chains the requests: getzf fills the zf
 * adapter and then calls getdf, which fills the df adapter, stops the swipe spinner and dismisses
 * the dialog. Each "more" button raises its own page counter and refetches only its own list.
 * Tapping a row opens StockActivity for the code shown in that row.
 */
package com.symevex.yzcj.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.symevex.base.LibraryLazyFragment;
import com.symevex.stringUtil.StringPars;
import com.symevex.view.NoScrollListView;
import com.symevex.webstock.http.Network;
import com.symevex.webstock.stock.entity.StockHQBJEntity;
import com.symevex.webstock.stock.iinterf.IHQBJ;
import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.PortfolioStockAdapter;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.interf.IFragmentGetData;
import com.symevex.yzcj.ui.stock.StockActivity;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.view.MySwipeRefreshLayout;

import java.util.ArrayList;

import org.xutils.http.RequestParams;

public class StockHQHQNoGridFragment extends LibraryLazyFragment implements IFragmentGetData, AdapterView.OnItemClickListener, View.OnClickListener {
    protected View mMainView = null;
    /**
     * Static: the activity of the most recently created view, cleared when that fragment is
     * destroyed. Dialogs are built on getActivity().
     */
    protected static Context context;
    /**
     * Created once with the view and refilled by refersh on every reply, so the list views keep
     * the same adapters for the life of the fragment.
     */
    protected PortfolioStockAdapter<StockHQBJEntity> listzfadapter;
    protected PortfolioStockAdapter<StockHQBJEntity> listdfadapter;
    protected MySwipeRefreshLayout swipeRefreshLayout;
    protected NoScrollListView zfblist;
    protected NoScrollListView dfblist;
    protected Button zfbbut;
    protected Button zdbbut;
    /**
     * Created only in lazyLoad. The reply handlers and both more buttons show or dismiss this one
     * instance.
     */
    LoadingDialog loadingDialog = null;
    /**
     * Count of extra pages asked for through the zf and df more buttons, where 0 means only the
     * first page. Nothing here resets them, so a swipe refresh after pressing more still requests
     * the enlarged size.
     */
    int zfstart = 0;
    int dfstart = 0;
    int hqlistPageSize = 10;
    /**
     * Hold the last reply for each list.
     */
    ArrayList<StockHQBJEntity> zfdata = new ArrayList<>();
    ArrayList<StockHQBJEntity> dfdata = new ArrayList<>();
    protected boolean isPrepared;
    protected boolean mHasLoadedOnce;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per fragment instance and reused when the pager asks for it
        // again, so listeners and adapters are wired only one time.
        if (mMainView == null) {
            context = getActivity();
            mMainView = inflater.inflate(R.layout.stock_hq_hq_no_grid_fragment, null);

            swipeRefreshLayout = (MySwipeRefreshLayout) mMainView.findViewById(R.id.ptr_layout);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    getData();

                }
            });

            zfblist = (NoScrollListView) mMainView
                    .findViewById(R.id.stock_hq_zfb_listview);
            zfblist.setOnItemClickListener(this);

            dfblist = (NoScrollListView) mMainView
                    .findViewById(R.id.stock_hq_zdb_listview);
            dfblist.setOnItemClickListener(this);

            zfbbut = (Button) mMainView.findViewById(R.id.but_zfb_more);
            zfbbut.setOnClickListener(this);

            zdbbut = (Button) mMainView.findViewById(R.id.but_zdb_more);
            zdbbut.setOnClickListener(this);

            listzfadapter = new PortfolioStockAdapter<StockHQBJEntity>(getActivity());
            zfblist.setAdapter(listzfadapter);
            listdfadapter = new PortfolioStockAdapter<StockHQBJEntity>(getActivity());
            dfblist.setAdapter(listdfadapter);
            isPrepared = true;
            // Called here too because the page may already be visible before its view exists.
            // lazyLoad returns at once when it is not.
            lazyLoad();
        }
        // An Android view can have only one parent, so the cached view is detached from any
        // earlier container before it is returned.
        ViewGroup parent = (ViewGroup) mMainView.getParent();
        if (parent != null) {
            parent.removeView(mMainView);
        }
        return mMainView;
    }

    @Override
    protected void lazyLoad() {
        // Loads only after the views exist, while the page is visible, and before a first load
        // has started.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // Set before the request starts, so another visibility change during loading does not open
        // a second dialog or fetch again.
        mHasLoadedOnce = true;
        loadingDialog = new LoadingDialog(getActivity());
        SysUtils.setDialogStyle(loadingDialog);
        loadingDialog.show();
        getData();
    }

    private void getData() {
        // The stock type is the tag of the checked button in StockMainFragment.stockGroup. Passing
        // true makes getzf go on to load the df list.
        getzf(StockMainFragment.stockGroup.findViewById(StockMainFragment.stockGroup.getCheckedRadioButtonId()).getTag().toString(), true);
    }

    /**
     * When dfget is false only the zf list is fetched, and the dialog is dismissed as soon as it
     * arrives.
     */
    protected void getzf(String type, final boolean dfget) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("stocktype", type);
        params.addQueryStringParameter("OrderKey", "5014");
        params.addQueryStringParameter("OrderType", "1");
        // Later pages reload from the start with a page size covering everything loaded so far
        if (zfstart == 0) {
            params.addQueryStringParameter("StartIndex", "0");
            params.addQueryStringParameter("PageSize", hqlistPageSize + "");
        } else {
            params.addQueryStringParameter("StartIndex", "0");
            // For example, with hqlistPageSize 10 and zfstart 2 this asks for 10*2+10 = 30 rows
            // starting at 0, which is three pages in one reply.
            params.addQueryStringParameter("PageSize", (hqlistPageSize * zfstart + hqlistPageSize) + "");
        }
        Network.getInstance().getHQBJPSJJK(params, new IHQBJ() {
            @Override
            public void hqbj(ArrayList<StockHQBJEntity> data) {
                try {
                    // The first page takes the reply list as it is. Later pages copy the reply
                    // into the same zfdata list instance.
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
                // The df request starts only after the zf reply, even if updating the zf list
                // failed, so the dialog is not dismissed until both lists have answered.
                if (dfget) {
                    getdf(type);
                } else {
                    loadingDialog.dismiss();
                }
            }
        }, 0);
    }

    protected void getdf(String type) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("stocktype", type + "");
        params.addQueryStringParameter("OrderKey", "5014");
        params.addQueryStringParameter("OrderType", "0");
        if (dfstart == 0) {
            params.addQueryStringParameter("StartIndex", "0");
            params.addQueryStringParameter("PageSize", hqlistPageSize + "");
        } else {
            params.addQueryStringParameter("StartIndex", "0");
            params.addQueryStringParameter("PageSize", (hqlistPageSize * dfstart + hqlistPageSize) + "");
        }
        Network.getInstance().getHQBJPSJJK(params, new IHQBJ() {

            @Override
            public void hqbj(ArrayList<StockHQBJEntity> data) {
                try {
                    // getdf is the last step of every refresh chain, so the pull-to-refresh
                    // spinner is stopped here rather than in getzf.
                    swipeRefreshLayout.setRefreshing(false);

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
                loadingDialog.dismiss();
            }
        }, 0);
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onDestroy() {
        // Clears the shared context only if it still points to this fragment's activity, leaving
        // one set by a newer instance in place.
        if (context == getActivity()) {
            context = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The code comes from the txt_2 text of the tapped row and is passed to StockActivity
            // through its static fields, not through the Intent.
            StockActivity.code = ((TextView) view.findViewById(R.id.txt_2)).getText().toString().trim();
            StockActivity.codetype = StringPars.stockType(StockActivity.code);
            // Started on the activity, so result code 100 is delivered to the activity rather than
            // to this fragment.
            getActivity().startActivityForResult(new Intent(getActivity(), StockActivity.class), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each button raises only its own counter and reloads only its own list, and the list
        // grows by one page per press.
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
}
