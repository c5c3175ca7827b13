/*
 * Shows a stock screen with two panes, switched by a top radio group: a watchlist of locally
 * stored stocks with live quotes, and a pager of seven market quote pages kept in step with a
 * second radio group. The watchlist is read from the OptionalEntity table and joined into one code
 * string for Network.getSSHQ, which calls back into sshq to fill the list adapter. Pull-to-refresh
 * first rebuilds the local table from the server's saved list and then reloads. A self-posting run
 * on mHandler repeats the refresh of the active pane every ten seconds while StringPars.isOpenDisc
 * returns true.
 */
package com.symevex.yzcj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.symevex.adapter.MyBaseAdapter;
import com.symevex.base.LibraryBaseFragment;
import com.symevex.base.LibraryLazyFragment;
import com.symevex.dao.DaoImpl;
import com.symevex.stringUtil.StringPars;
import com.symevex.view.NoScrollListView;
import com.symevex.view.NoScrollViewPager;
import com.symevex.webstock.http.Network;
import com.symevex.webstock.stock.entity.OptionalEntity;
import com.symevex.webstock.stock.entity.StockEntity;
import com.symevex.webstock.stock.entity.StockHQBJEntity;
import com.symevex.webstock.stock.entity.StockSSHQEntity;
import com.symevex.webstock.stock.iinterf.ISSHQ;
import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.MyFragMentAdapter;
import com.symevex.yzcj.adapter.PortfolioStockAdapter;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.StockOptionController;
import com.symevex.yzcj.entity.StockOptionResult;
import com.symevex.yzcj.ui.stock.SertchActivity;
import com.symevex.yzcj.ui.stock.StockActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The one instance listens for both radio groups, the pager, list clicks, the add button, quote
 * callbacks (ISSHQ) and the polling Runnable, so all of these end up in onCheckedChanged or
 * dataRefresh.
 */
public class StockMainFragment extends LibraryBaseFragment implements
        RadioGroup.OnCheckedChangeListener, Runnable,
        AdapterView.OnItemClickListener, ISSHQ, View.OnClickListener,
        ViewPager.OnPageChangeListener {
    View view = null;
    private LayoutInflater layoutInflater = null;
    RadioGroup topGroup;
    SwipeRefreshLayout swipeRefreshLayout;
    protected NoScrollListView listview;
    protected MyBaseAdapter<StockHQBJEntity> adapter;
    /**
     * Static, so it is shared by every instance of this class; sshq matches quotes against
     * whatever list dataRefresh loaded last.
     */
    static List<OptionalEntity> optionlist;
    /**
     * Public and static so other classes can reach the market-type group; onDestroyView clears it
     * only while it still points at this fragment's own group.
     */
    public static RadioGroup stockGroup;
    NoScrollViewPager viewPager;
    /**
     * The order of pages added below fixes the indexes used by onPageSelected and
     * onCheckedChanged: 0 to 4 are grid pages, 5 and 6 are no-grid pages.
     */
    public List<LibraryLazyFragment> hqFragments = new ArrayList<>();
    public MyFragMentAdapter<LibraryLazyFragment> hqAdapter;
    ImageButton addstock;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.stock_main_fragment, null);
        x.view().inject(this, view);
        db = DaoImpl.getDaoImpl(x.app().getApplicationContext());
        topGroup = (RadioGroup) view.findViewById(R.id.stock_portfolio_top_radio_group);
        topGroup.setOnCheckedChangeListener(this);
        // Starts the polling loop; the first tick comes ten seconds after the view is built, and
        // run re-posts itself only while the market is open.
        mHandler.postDelayed(this, 10000);
        view.findViewById(R.id.stock_top_but_sertch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is shared with the add button and the detail screen;
                // onActivityResult ignores both codes and simply re-runs the active pane.
                startActivityForResult(new Intent(getActivity(), SertchActivity.class), 100);
            }
        });
        addstock = (ImageButton)view.findViewById(R.id.stock_add);
        zxgtoptitle = (LinearLayout) view.findViewById(R.id.stock_zxg_top_title);
        addstock.setOnClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.ptr_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks the server for the saved stock list; the handler below rebuilds the local
                // table from it before dataRefresh reads the table back.
                new StockOptionController(getActivity(), new AbstractVolleyController.IVolleyControllListener<StockOptionResult>() {


                    @Override
                    public void notifyVolleyResponse(StockOptionResult result) {
                        try {
                            // The local watchlist is replaced only by a server list that came
                            // back with code "0"; on an error (null) or another code it is kept.
                            if(result!=null&&result.getResult().getCode().equals("0")&&result.getData()!=null){
                                // Dropping the table makes the server list the whole new
                                // watchlist; the lookup that follows then only skips a code
                                // already saved earlier in this loop, so a code listed twice is
                                // stored once.
                                db.dropTable(OptionalEntity.class);
                                for (int i = 0;i<result.getData().getStockList().size();i++){
                                    try {
                                        OptionalEntity en = db.selector(OptionalEntity.class).where("code","=",result.getData().getStockList().get(i).getStockCode()).findFirst();
                                        if(en==null){
                                            // Only codes present in the local StockEntity table
                                            // are saved, because type, name and jc are copied from
                                            // that row; a code not found there is dropped without
                                            // notice.
                                            StockEntity allen = db.selector(StockEntity.class).where("code","=",result.getData().getStockList().get(i).getStockCode()).findFirst();
                                            if(allen!=null){
                                                db.save(new OptionalEntity(allen.getType(),allen.getCode(),allen.getName(),allen.getJc()));
                                            }
                                        }
                                    } catch (DbException e) {
                                        // A database error on one code skips only that code and
                                        // the loop goes on with the next.
                                        e.printStackTrace();
                                    }

                                }
                            }
                            // Runs even when the server reply was rejected, so the list is still
                            // redrawn from whatever the table now holds and the spinner gets
                            // stopped.
                            dataRefresh();

                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }).requestServer("1", "100", 3);

            }
        });
        listview = (NoScrollListView) view.findViewById(R.id.stock_zxg_listview);
        listview.setOnItemClickListener(this);
        adapter = new PortfolioStockAdapter<>(getActivity());
        listview.setAdapter(adapter);
        stockGroup = (RadioGroup) view.findViewById(R.id.hq_group_type);
        stockGroup.setOnCheckedChangeListener(this);
        viewPager = (NoScrollViewPager) view.findViewById(R.id.stock_hq_viewpage);
        viewPager.setOnPageChangeListener(this);
        hqFragments.add(new StockHQHQFragment());//hs
        hqFragments.add(new StockHQHQFragment());//上证
        hqFragments.add(new StockHQHQFragment());//深证
        hqFragments.add(new StockHQHQFragment());//中小
        hqFragments.add(new StockHQHQFragment());//创业
        hqFragments.add(new StockHQHQNoGridFragment());
        hqFragments.add(new StockHQHQNoGridFragment());

        hqAdapter = new MyFragMentAdapter<>(getChildFragmentManager(), hqFragments);
        viewPager.setAdapter(hqAdapter);
        // Shows the watchlist pane and loads it directly, without waiting for a click on the top
        // group.
        onCheckedChanged(topGroup, R.id.stock_portfolio_top_radio_zxg);
        dataRefresh();
        return view;
    }

    LinearLayout zxgtoptitle;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.stock_add) {
            startActivityForResult(new Intent(getActivity(), SertchActivity.class), 100);
        }
    }

    @Override
    public void onDestroyView() {
        // Compared by reference with this view's group, so a newer instance that has already
        // replaced the static field keeps its own group.
        if (stockGroup == getView().findViewById(R.id.hq_group_type)) {
            stockGroup = null;
        }
        super.onDestroyView();
    }

    /**
     * Loads the watchlist ordered by id descending and either shows the empty state with the add
     * button or requests live quotes. Each stock adds its type, its code and a comma, e.g. type A
     * with code 1 and type B with code 2 give "A1,B2,". Quotes come back later through sshq under
     * request tag 0.
     */
    public void dataRefresh() {
        try {
            optionlist = db.selector(OptionalEntity.class).orderBy("id",true).findAll();
            StringBuffer code = new StringBuffer();
            if (optionlist == null || optionlist.size() <= 0) {
                addstock.setVisibility(View.VISIBLE);
                zxgtoptitle.setVisibility(View.GONE);
                listview.setVisibility(View.GONE);
                // Clears old rows so a watchlist that became empty shows nothing stale; the
                // spinner is stopped here because no quote callback will follow.
                adapter.refersh(new ArrayList<>(), 1);
                swipeRefreshLayout.setRefreshing(false);
            } else {
                addstock.setVisibility(View.GONE);
                zxgtoptitle.setVisibility(View.VISIBLE);
                listview.setVisibility(View.VISIBLE);
                for (int i = 0; optionlist != null && i < optionlist.size(); i++) {
                    code.append(optionlist.get(i).getType() + optionlist.get(i).getCode() + ",");
                }
                if (!code.toString().isEmpty()) {
                    Network.getInstance().getSSHQ(code.toString(), this, 0);
                }

            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sshq(List<StockSSHQEntity> ssl) {
        try {
            zxgtoptitle.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
            if (ssl != null && ssl.size() > 0) {
                List<StockHQBJEntity> list = new ArrayList<>();
                for (Iterator<StockSSHQEntity> iter = ssl.iterator(); iter.hasNext(); ) {
                    StockSSHQEntity sshq = iter.next();
                    // Stops at the first match, so if two stored stocks share a code only the
                    // first one's type is used.
                    for (int j = 0; j < optionlist.size(); j++) {
                        if (sshq.getM_szcode().equals(optionlist.get(j).getCode())) {
                            list.add(new StockHQBJEntity(optionlist.get(j).getType(), optionlist.get(j).getCode(), sshq));
                            break;
                        }
                    }
                }
                adapter.refersh(list, 1);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the market-type radio group in step with a swipe; checking a button calls
        // onCheckedChanged, which sets the page that is already current, so ViewPager fires no
        // second selection. Page 0 is checked by child position, so the group's first child must
        // be the hs button.
        if (position == 0) {
            ((RadioButton) stockGroup.getChildAt(0)).setChecked(true);
        } else if (position == 1) {
            ((RadioButton) stockGroup.findViewById(R.id.hq_shangz)).setChecked(true);
        } else if (position == 2) {
            ((RadioButton) stockGroup.findViewById(R.id.hq_shenz)).setChecked(true);
        } else if (position == 3) {
            ((RadioButton) stockGroup.findViewById(R.id.hq_zx)).setChecked(true);
        } else if (position == 4) {
            ((RadioButton) stockGroup.findViewById(R.id.hq_cy)).setChecked(true);
        } else if (position == 5) {
            ((RadioButton) stockGroup.findViewById(R.id.hq_shangz_zs)).setChecked(true);
        } else if (position == 6) {
            ((RadioButton) stockGroup.findViewById(R.id.hq_shenz_zs)).setChecked(true);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            // The code is read from the row's txt_2 view, not from the adapter item, and is handed
            // over through static fields of StockActivity, which must be set before the activity
            // starts.
            StockActivity.code = ((TextView) view.findViewById(R.id.txt_2)).getText().toString().trim();
            StockActivity.codetype = StringPars.stockType(StockActivity.code);
            getActivity().startActivityForResult(new Intent(getActivity(), StockActivity.class), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the search or detail screen re-runs the active pane, so changes made
        // there to the stored list show on return.
        if (topGroup.getCheckedRadioButtonId() == R.id.stock_portfolio_top_radio_zxg) {
            onCheckedChanged(topGroup, R.id.stock_portfolio_top_radio_zxg);
        } else {
            onCheckedChanged(topGroup, R.id.stock_portfolio_top_radio_hq);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (radioGroup.getId() == R.id.stock_portfolio_top_radio_group) {
            if (checkedId == R.id.stock_portfolio_top_radio_zxg) {
                view.findViewById(R.id.main_frame_zxg).setVisibility(View.VISIBLE);
                view.findViewById(R.id.main_frame_hq).setVisibility(View.GONE);
                dataRefresh();
            } else if (checkedId == R.id.stock_portfolio_top_radio_hq) {
                view.findViewById(R.id.main_frame_hq).setVisibility(View.VISIBLE);
                view.findViewById(R.id.main_frame_zxg).setVisibility(View.GONE);
            }

        } else if (radioGroup.getId() == R.id.hq_group_type) {
            // Maps each market button id to its page index, matching the order of hqFragments.
            if (stockGroup.getCheckedRadioButtonId() == R.id.hq_hs) {
                viewPager.setCurrentItem(0);
            } else if (stockGroup.getCheckedRadioButtonId() == R.id.hq_shangz) {
                viewPager.setCurrentItem(1);
            } else if (stockGroup.getCheckedRadioButtonId() == R.id.hq_shenz) {
                viewPager.setCurrentItem(2);
            } else if (stockGroup.getCheckedRadioButtonId() == R.id.hq_zx) {
                viewPager.setCurrentItem(3);
            } else if (stockGroup.getCheckedRadioButtonId() == R.id.hq_cy) {
                viewPager.setCurrentItem(4);
            } else if (stockGroup.getCheckedRadioButtonId() == R.id.hq_shangz_zs) {
                viewPager.setCurrentItem(5);
            } else if (stockGroup.getCheckedRadioButtonId() == R.id.hq_shenz_zs) {
                viewPager.setCurrentItem(6);
            }
        }
    }

    @Override
    public void run() {
        try {
            if (topGroup.getCheckedRadioButtonId() == R.id.stock_portfolio_top_radio_zxg) {
                onCheckedChanged(topGroup, R.id.stock_portfolio_top_radio_zxg);
            } else {
                onCheckedChanged(topGroup, R.id.stock_portfolio_top_radio_hq);
            }

            // keep polling only while the market is open
            if (StringPars.isOpenDisc()) {
                mHandler.postDelayed(this, 10000);
            } else {
                // Polling stops once the market is closed; after that, data is refreshed only by
                // pull-to-refresh, by returning from another screen or by switching to the
                // watchlist pane.
                mHandler.removeCallbacks(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
