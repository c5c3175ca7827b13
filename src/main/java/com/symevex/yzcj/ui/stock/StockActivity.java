/*
 * Shows one stock's detail screen. A poll first fetches either time-share or K-line data, then
 * fetches the real-time quote. The quote callback redraws the chart and header, then refreshes the
 * lower tab, which may fetch trade detail in turn. Callbacks chain in a fixed order (fs or kline,
 * then sshq, then the order book or fb), so chart data is combined with the quote before drawing.
 * The static codetype and code fields choose the stock for every market-data request and for the
 * local follow table. A follow button keeps a server watch list and a local OptionalEntity table
 * in step, and its tag records the current state.
 */
package com.symevex.yzcj.ui.stock;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.symevex.base.LibraryBaseFragmentActivity;
import com.symevex.dao.DaoImpl;
import com.symevex.stringUtil.StringPars;
import com.symevex.view.NoScrollListView;
import com.symevex.webstock.http.BaseActivityUtils;
import com.symevex.webstock.http.Network;
import com.symevex.webstock.stock.entity.FBEntity;
import com.symevex.webstock.stock.entity.KlineEntity;
import com.symevex.webstock.stock.entity.OptionalEntity;
import com.symevex.webstock.stock.entity.StockEntity;
import com.symevex.webstock.stock.entity.StockHQBJEntity;
import com.symevex.webstock.stock.entity.StockSSHQEntity;
import com.symevex.webstock.stock.entity.TimeLineEntity;
import com.symevex.webstock.stock.iinterf.IFB;
import com.symevex.webstock.stock.iinterf.IFS;
import com.symevex.webstock.stock.iinterf.IKLine;
import com.symevex.webstock.stock.iinterf.ISSHQ;
import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.StockFBAdapter;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.StockOptionController;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.entity.StockOptionResult;
import com.symevex.yzcj.entity.StockResult;
import com.symevex.yzcj.entity.TwoFBData;
import com.symevex.yzcj.timek.BaseK;
import com.symevex.yzcj.timek.TimeView;
import com.symevex.yzcj.ui.usercenter.login.LoginActivity;
import com.symevex.yzcj.utils.sharepreference.SharePreferenceUtil;
import com.symevex.yzcj.view.MySwipeRefreshLayout;
import com.symevex.yzcj.view.StockTopLinearLayout;
import com.symevex.yzcj.view.StockWDLinearlayout;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The class implements the four network callback interfaces and is its own Runnable, so `this` is
 * passed both to Network and to mHandler; removing callbacks by `this` cancels exactly this poll.
 */
@ContentView(R.layout.activity_stock)
public class StockActivity extends LibraryBaseFragmentActivity implements IFS, IFB, ISSHQ, IKLine, RadioGroup.OnCheckedChangeListener, Runnable {
    /**
     * Each radio button in this group carries its chart type as a tag, which onCheckedChanged
     * parses into kLineType.
     */
    @ViewInject(R.id.stock_view_top_type_group_1) RadioGroup fskx;
    @ViewInject(R.id.time_view) TimeView timeView;
    @ViewInject(R.id.base_k_view) BaseK basek;
    @ViewInject(R.id.stock_wd_linear) StockWDLinearlayout wdLinear;
    @ViewInject(R.id.ptr_layout) MySwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.stock_main_top_line) StockTopLinearLayout topLinear;
    @ViewInject(R.id.stock_bot_group) RadioGroup butGroup;
    @ViewInject(R.id.stock_but_mx) NoScrollListView mxview;
    @ViewInject(R.id.stock_top_code) TextView stockCode;
    @ViewInject(R.id.stock_top_name) TextView stockName;
    /**
     * Being static, it outlives this screen and is shared by every instance; sshq replaces its
     * quote on each update and timeView reads it back.
     */
    public static StockResult stockResult = new StockResult(); // 股票数据
    /**
     * These defaults select SH600005 until something else assigns them; requests join the two with
     * no separator, e.g. "SH" + "600005" gives "SH600005".
     */
    public static String codetype = "SH", code = "600005";

    /**
     * On API 19 and up the status bar is made translucent before tinting; below 19 only the tint
     * manager with color_c43646 is set up.
     */
    public static void initSystemBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(activity, true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.color_c43646);
    }

    /**
     * Sets or clears only the translucent-status bit, keeping the other window flags, then writes
     * the attributes back so the window applies them.
     */
    @TargetApi(19)
    private static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        android.view.WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Latest quote from sshq; it stays null until the first non-empty quote arrives, so the
     * order-book tab receives null before that.
     */
    StockSSHQEntity ssentity = null;
    /**
     * kLineType picks what getdata fetches: 0 for time-share, 3 to 6 for K-lines, and any other
     * value fetches nothing. countD is recomputed per K-line request, and start is never changed
     * in this class.
     */
    int kLineType = 0, countD = 0, start = 0;

    DbManager db = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏透明
        initSystemBar(this);
        // db must be set before initzxg queries it, and gzbut must be found first because initzxg
        // writes its text and tag.
        db = DaoImpl.getDaoImpl(this);
        gzbut = (Button) findViewById(R.id.stock_but_gz);
        initzxg();
        fskx.setOnCheckedChangeListener(this);
        // Pull-to-refresh fetches once outside the poll; the spinner is stopped only when sshq
        // gets a non-empty quote.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getdata();
            }
        });
        butGroup.setOnCheckedChangeListener(this);

        mxview.setAdapter(fbadapter);
        // The dialog stays up until sshq dismisses it, which needs the poll that onResume starts.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    public void run() {
        // If getdata throws, the reschedule below is skipped and polling stops until the next
        // onResume posts this again.
        try {
            getdata();
            // Reposts every 10 seconds only while StringPars.isOpenDisc() is true; otherwise each
            // onResume gives a single fetch.
            if (StringPars.isOpenDisc())
                mHandler.postDelayed(this, 10000);// 间隔10秒
            else mHandler.removeCallbacks(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only issues the first request of the chain; all drawing happens later in sshq.
     */
    private void getdata() {
        if (kLineType == 0) {
            getFs();
        } else if (kLineType == 3 || kLineType == 4 || kLineType == 5 || kLineType == 6) {
            getKlist();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == R.id.stock_view_top_type_group_1) {
            // Parses the checked button's tag, e.g. " 3 " becomes 3; a non-numeric tag throws
            // NumberFormatException here.
            kLineType = Integer.valueOf(group.findViewById(checkedId).getTag().toString().trim());
            if (kLineType == 0) {
                basek.setVisibility(View.GONE);
            } else if (kLineType == 3 || kLineType == 4 || kLineType == 5 || kLineType == 6) {
                basek.setVisibility(View.VISIBLE);
            }
            // Fetches at once so the new chart type does not wait for the next poll.
            getdata();
        } else if (group.getId() == R.id.stock_bot_group) {
            if (checkedId == R.id.stock_radio_wd) {
                wdLinear.reFreshData(ssentity);
                mxview.setVisibility(View.GONE);
            } else if (checkedId == R.id.stock_radio_mx) {
                // Trade detail is requested afresh each time; the list is filled later in fb.
                getFb();
                mxview.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getFs() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("SYMBOL", codetype + code);
        // Requests a fixed 242 points; the result arrives in fs.
        params.addQueryStringParameter("datalen", "242");
        Network.getInstance().httpFSDate(params, this, 0);
    }

    LoadingDialog loadingDialog = null;
    ArrayList<TimeLineEntity> fslist = new ArrayList<TimeLineEntity>();

    @Override
    public void fs(ArrayList<TimeLineEntity> list) {
        try {
            // The series is kept only until sshq combines it with the quote; nothing is drawn
            // here.
            fslist = list;
            getSSHQ();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getKlist() {
        FrameLayout fram = (FrameLayout) findViewById(R.id.stock_view_left);
        // countD is the frame width minus twice the left padding, divided by basek.getZcounw();
        // e.g. width 1080, padding 20 and a value of 10 give (1080 - 40) / 10 = 104.
        countD = (int) ((fram.getWidth() - fram.getPaddingLeft() * 2) / basek.getZcounw());
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("symbol", codetype + code);
        params.addQueryStringParameter("klinetype", "" + kLineType);
        // Asks for 40 more items than countD, e.g. 104 + 40 = 144, while basek is later given
        // countD itself.
        params.addQueryStringParameter("datalen", "" + (countD + 40));
        params.addQueryStringParameter("startIndex", "" + start);
        Network.getInstance().httpKline(params, this, 0);
    }

    ArrayList<KlineEntity> klist = new ArrayList<KlineEntity>();

    @Override
    public void kline(ArrayList<KlineEntity> list) {
        try {
            // Stored the same way as fslist; the K-line view is drawn only after the quote
            // arrives.
            klist = list;
            getSSHQ();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSSHQ() {
        // Both chart callbacks end here, so every poll makes its requests in sequence and the
        // quote callback does all drawing.
        Network.getInstance().getSSHQ(codetype + code, this, 0);
    }

    @Override
    public void sshq(List<StockSSHQEntity> ssl) {
        // With a null or empty list nothing is updated, but the loading dialog below is still
        // dismissed.
        if (ssl != null && ssl.size() > 0) {
            ssentity = ssl.get(0);
            swipeRefreshLayout.setRefreshing(false);
            // The header quote goes into the static stockResult first, because timeView reads it
            // back through getHqbj.
            stockResult.setHqbj(new StockHQBJEntity(codetype, code, ssl.get(0)));
            stockName.setText(ssl.get(0).getM_szName());
            stockCode.setText(ssl.get(0).getM_szcode());
            if (kLineType == 0) {
                // The stored series and the quote are passed to Network, and the returned list
                // replaces the stored one before drawing.
                fslist = Network.getInstance().SSHQToFsList(fslist, ssl.get(0));
                timeView.setData(fslist, stockResult.getHqbj());
            } else if (kLineType == 3 || kLineType == 4 || kLineType == 5 || kLineType == 6) {
                klist = Network.getInstance().SSHQToKlist(klist, ssl.get(0));
                // basek gets countD from getKlist, not the list size, which was requested 40
                // larger.
                basek.setData(klist, countD);
            }
            topLinear.reFreshData(ssentity);
            // Re-runs the lower-tab handler so the order book or trade detail refreshes with each
            // quote.
            onCheckedChanged(butGroup, butGroup.getCheckedRadioButtonId());
        }
        loadingDialog.dismiss();
    }

    /**
     * Handles the back button and the follow button by view id; any other id does nothing.
     */
    public void OnClick(View v) {
        if (v.getId() == R.id.left_but_back) {
            // Result code 101 is returned on both exit paths, here and in onKeyDown.
            setResult(101, null);
            finish();
        } else if (v.getId() == R.id.stock_but_gz) {
            // An empty stored userId means not logged in; the login screen opens and the follow
            // state is left unchanged.
            if (TextUtils.isEmpty((SharePreferenceUtil.getString("userId", this)))) {
                //未登录则跳转登录
                Intent gotoLoginIntent = new Intent(this, LoginActivity.class);
                startActivity(gotoLoginIntent);
            } else {
                //已登录
                // 根据按钮标记判断该股票是否已被自选

                if (gzbut.getTag().toString().equalsIgnoreCase("0")) {
                    loadingDialog.show();
                    stockController = new StockOptionController(this, new AbstractVolleyController.IVolleyControllListener<StockOptionResult>() {
                        @Override
                        public void notifyVolleyResponse(StockOptionResult result) {
                            loadingDialog.dismiss();
                            try {
                                if (result.getResult().getCode().equals("0")) {
                                    {

                                        // On server code "0", the stock is looked up in the local
                                        // StockEntity table by the static code and copied into
                                        // OptionalEntity; if no row is found, nothing is saved and
                                        // neither the toast nor the button update happens.
                                        StockEntity entity = db.selector(StockEntity.class).where("code", "=", code).findFirst();
                                        if (entity != null) {
                                            OptionalEntity o_entity = new OptionalEntity(entity.getType(), entity.getCode(), entity.getName(), entity.getJc());
                                            db.saveOrUpdate(o_entity);
                                            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                            // The custom toast view spans the full display width
                                            // at the top of the screen.
                                            int width = wm.getDefaultDisplay().getWidth();
                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                                            View convertView = mInflater.inflate(R.layout.sertch_top_toast_xml, null);
                                            ((TextView) convertView.findViewById(R.id.stock_option_ts)).setText("关注成功");
                                            LinearLayout tv = (LinearLayout) convertView.findViewById(R.id.toast_txt);
                                            tv.setLayoutParams(params);
                                            Toast toast = new Toast(BaseActivityUtils.context.getApplicationContext());
                                            toast.setGravity(Gravity.TOP, 0, 0);
                                            toast.setDuration(Toast.LENGTH_SHORT);
                                            toast.setView(convertView);
                                            toast.show();
                                            // Re-reads the table so the button flips to the
                                            // unfollow state.
                                            initzxg();
                                        }
                                    }
                                } else {
                                    // Any other server code shows the server's message and leaves
                                    // the local table untouched.
                                    Toast.makeText(StockActivity.this, result.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                                }

                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Code and name text are filled only by sshq, so before the first quote no
                    // request is sent. The server gets these displayed values with action 1 to
                    // add, while the local table is keyed by the static code.
                    if (!(stockCode.getText().toString().trim()).isEmpty() && !(stockName.getText().toString().trim()).isEmpty()) {
                        stockController.requestServer(stockCode.getText().toString().trim(), stockName.getText().toString().trim(), 1);
                    } else {
                        Toast.makeText(this, "稍等，等待数据加载完成！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //取消关注
                    stockController = new StockOptionController(this, new AbstractVolleyController.IVolleyControllListener<StockOptionResult>() {
                        @Override
                        public void notifyVolleyResponse(StockOptionResult resul) {
                            loadingDialog.dismiss();
                            if (resul.getResult().getCode().equals("0")) {
                                try {
                                    db.delete(OptionalEntity.class, WhereBuilder.b("code", "=", code));

                                    mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                    int width = wm.getDefaultDisplay().getWidth();
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
                                    View convertView = mInflater.inflate(R.layout.sertch_top_toast_xml, null);
                                    ((TextView) convertView.findViewById(R.id.stock_option_ts)).setText("取消关注成功");
                                    LinearLayout tv = (LinearLayout) convertView.findViewById(R.id.toast_txt);
                                    tv.setLayoutParams(params);
                                    Toast toast = new Toast(BaseActivityUtils.context.getApplicationContext());
                                    toast.setGravity(Gravity.TOP, 0, 0);
                                    toast.setDuration(Toast.LENGTH_SHORT);
                                    toast.setView(convertView);
                                    toast.show();
                                    initzxg();
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(StockActivity.this, resul.getResult().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    if (!(stockCode.getText().toString().trim()).isEmpty() && !(stockName.getText().toString().trim()).isEmpty()) {
                        // Action 2 removes the stock, after the same readiness check as the follow
                        // path.
                        stockController.requestServer(stockCode.getText().toString().trim(), stockName.getText().toString().trim(), 2);
                    } else {
                        Toast.makeText(this, "稍等，等待数据加载完成！", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        }
    }

    /**
     * Keeps the button in step with the local table: no OptionalEntity row for code gives the
     * follow text with tag "0", and a row gives unfollow with tag "1". On a database error the
     * button keeps its previous text and tag.
     */
    private void initzxg() {
        try {
            OptionalEntity option = db.selector(OptionalEntity.class).where("code", "=", code).findFirst();
            if (option == null) {
                gzbut.setText("+关注");
                gzbut.setTag("0");
            } else {
                gzbut.setText("取消关注");
                gzbut.setTag("1");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built in the field initializer, so it exists before onCreate attaches it to mxview.
     */
    StockFBAdapter fbadapter = new StockFBAdapter(this);

    private void getFb() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("SYMBOL", codetype + code);
        // Requests 11 records, of which fb pairs at most the first 10.
        params.addQueryStringParameter("datalen", "11");
        Network.getInstance().httpfb(params, this, 0);
    }

    @Override
    public void fb(ArrayList<FBEntity> fblist) {
        try {
            if (fblist != null && fblist.size() > 0) {
                // Pairs consecutive records as (0,1), (2,3), (4,5), (6,7) and (8,9), giving at
                // most 5 rows. For example, 11 records give 5 rows and 4 records give 2; an
                // unpaired last record or any record past index 9 is dropped.
                ArrayList<TwoFBData> dd = new ArrayList<TwoFBData>();
                for (int i = 0; i < fblist.size(); i++) {
                    if (i == 1) {
                        dd.add(new TwoFBData(fblist.get(i - 1), fblist.get(i)));
                    } else if (i == 3) {
                        dd.add(new TwoFBData(fblist.get(i - 1), fblist.get(i)));
                    } else if (i == 5) {
                        dd.add(new TwoFBData(fblist.get(i - 1), fblist.get(i)));
                    } else if (i == 7) {
                        dd.add(new TwoFBData(fblist.get(i - 1), fblist.get(i)));
                    } else if (i == 9) {
                        dd.add(new TwoFBData(fblist.get(i - 1), fblist.get(i)));
                    }
                }
                // A null or empty result skips the refresh, so the previous rows stay visible.
                fbadapter.refersh(dd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stops the poll before finishing, yet the key event is still handed to the superclass
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mHandler.removeCallbacks(this);
            setResult(101, null);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    Button gzbut;
    StockOptionController stockController;
    protected LayoutInflater mInflater;
    /**
     * The poll starts here, so it resumes when the screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Posting without delay makes the first fetch happen at once rather than after 10 seconds.
        mHandler.post(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Removing by `this` cancels any pending repost, so no requests are made while paused.
        mHandler.removeCallbacks(this);
    }
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(this);
        super.onDestroy();
    }
}
