/*
 * Fetches stock quotes over HTTP with the xUtils client and turns the comma-separated text replies
 * into entity lists that are handed to caller callbacks. Each quote request builds a RequestParams
 * for the host chosen by the static index cururl and copies the caller's query parameters, giving
 * up silently if any value is empty. A reply containing "no data" or "LOGIN" triggers a login
 * step, and the same request is sent again only when that step reports 1. The static fields
 * cururl, isxuLogin and timeArray are shared by all calls; timeArray is the minute grid that
 * fs240init builds and that httpFSDate and SSHQToFsList look times up in. The parsers and date
 * helpers catch their own exceptions and return whatever they built, and the SSHQTo methods merge
 * a live quote into existing minute and K-line lists.
 */
package com.symevex.webstock.http;

import android.os.Build;
import android.text.Html;
import android.util.Log;

import com.google.gson.Gson;
import com.symevex.base.LibraryApplication;
import com.symevex.base.LibraryBaseProgressCallbackImpl;
import com.symevex.webstock.stock.entity.FBEntity;
import com.symevex.webstock.stock.entity.KlineEntity;
import com.symevex.webstock.stock.entity.SertchStockResult;
import com.symevex.webstock.stock.entity.StockEntity;
import com.symevex.webstock.stock.entity.StockHQBJEntity;
import com.symevex.webstock.stock.entity.StockSSHQEntity;
import com.symevex.webstock.stock.entity.TimeLineEntity;
import com.symevex.webstock.stock.entity.ZJLXEntity;
import com.symevex.webstock.stock.iinterf.LoginCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class StockData {
    /**
     * The two verification endpoints are picked by cururl, and login switches between index 0 and
     * 1 after a failed check.
     */
    static String[] loginurl = {
            "http://auth1.example:5432/ManageAuth.ashx", "http://auth2.example:5432/ManageAuth.ashx",
    };
    /**
     * Base addresses for quote requests; each request appends an endpoint name such as
     * GetQuote.ashx, so an entry must end with the path separator.
     */
    static String[] stockurl = {"", "",};
    /**
     * Index shared by login and every quote request; it starts at 1, and the value -1 makes the
     * constructor choose one at random.
     */
    static int cururl = 1;

    // 运行时设置 -Dstockurl=<行情服务地址> 时用它作行情地址
    static {
        // The property is read once per assignment and both slots get the same value, so flipping
        // cururl afterwards does not change the quote host.
        if (System.getProperty("stockurl") != null) {
            stockurl[0] = stockurl[1] = System.getProperty("stockurl");
        }
    }
    /**
     * Set when login has already switched hosts once, so a second failed check reports -1 instead
     * of alternating forever; a successful check or any successful quote reply clears it.
     */
    static boolean isxuLogin = false;

    /**
     * Only the sentinel -1 causes a random pick; with the initial value 1 the constructor leaves
     * the shared index as it is.
     */
    public StockData() {
        if (cururl == -1)
            cururl = rand();
    }

    public int rand() {
        int max = 2;
        int min = 0;

        Random random = new Random();

        // nextInt(2) gives 0 or 1, the "% 3" leaves that unchanged and "+ 0" adds nothing, so the
        // result is 0 or 1, matching the two URL slots.
        int s = random.nextInt(max) % (max - min + 1) + min;
        return s;
    }

    /**
     * 服务验证，失败时切换到另一个地址再试一次
     */
    public static void login(final LoginCallBack call) {
        // The request uses the endpoint at cururl with a 5-second connect timeout and one query
        // parameter whose value is passed through Encry.
        RequestParams params = new RequestParams(loginurl[cururl]);
        params.setConnectTimeout(5000);
        params.addQueryStringParameter("", Encry(""));
        x.http().get(params, new LibraryBaseProgressCallbackImpl<String>() {
            @Override
            public void onStarted() {
                Log.w("cc", "服务验证 GET请求的URL：" + loginurl[cururl]);
            }

            @Override
            public void onSuccess(String value) {
                try {
                    // A reply containing either marker string counts as verified, so the flag is
                    // cleared and 1 tells the caller to repeat its request.
                    if (value.contains("") || value.contains("")) {
                        isxuLogin = false;
                        call.Operation(1);
                    } else {
                        // On the first failure the index flips (0 becomes 1, 1 becomes 0) and the
                        // check runs again against the other endpoint; a second failure reports
                        // -1, which every caller here ignores, so the original request is dropped.
                        if (!isxuLogin) {
                            isxuLogin = true;
                            cururl = cururl == 0 ? 1 : 0;
                            login(call);
                        } else
                            call.Operation(-1);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Only the base handler runs on a network error, so the caller's LoginCallBack gets no
            // report in that case.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 返回实时行情实体
     */
    public static void getSSHQ(final String code, final LibraryBaseProgressCallbackImpl<List<StockSSHQEntity>> call) {
        // A null or empty code ends the call with only a log line, and the callback is never
        // invoked.
        if (code == null || code.isEmpty()) {
            Log.w("cc", "实时行情接口:code=" + code);
            return;
        }
        RequestParams params = new RequestParams(stockurl[cururl] + "GetQuote.ashx");
        params.setConnectTimeout(5000);
        params.addQueryStringParameter("symbol", code);
        x.http().get(params, new LibraryBaseProgressCallbackImpl<String>() {
            @Override
            public void onSuccess(String value) {
                try {
                    // Either marker means the server wants verification; after login reports 1 the
                    // same code and callback are sent again, and any other result drops the
                    // request.
                    if (value.contains("no data") || value.contains("LOGIN")) {
                        login(new LoginCallBack() {
                            @Override
                            public void Operation(int i) {
                                switch (i) {
                                    case 1:
                                        getSSHQ(code, call);
                                        break;
                                }
                            }
                        });
                    } else {
                        // A real reply proves the current host works, so the one-switch guard used
                        // by login is reset.
                        isxuLogin = false;
                        call.onSuccess(getSShqList(value));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                call.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 板块排行 ，上证恒生指数等，排序榜数据
     */
    public static void getHQBJPSJJK(final RequestParams param, final LibraryBaseProgressCallbackImpl<ArrayList<StockHQBJEntity>> callback) {
        // At least five query parameters are required; the first one's value also selects the
        // parser when the reply arrives.
        if (param == null || param.getQueryStringParams().size() < 5) {
            Log.w("cc", "");
            return;
        }
        // An index beyond the array falls back to slot 0, and this guard recurs in the other list
        // requests.
        final RequestParams params = new RequestParams(stockurl[cururl >= stockurl.length ? 0 : cururl] + "GetQuoteList.ashx");
        params.setConnectTimeout(5000);
        // The parameters are copied in order into a new request, and a single null or empty value
        // aborts the whole call with a log line and no callback.
        for (int i = 0; i < param.getQueryStringParams().size(); i++) {
            if (param.getQueryStringParams().get(i).getValueStr() == null || param.getQueryStringParams().get(i).getValueStr().isEmpty()) {
                Log.w("cc", "" + param.getQueryStringParams().get(i).key + "=" + param.getQueryStringParams().get(i).getValueStr());
                return;
            }
            params.addQueryStringParameter(param.getQueryStringParams().get(i).key, param.getQueryStringParams().get(i).getValueStr());
        }
        x.http().get(params, new LibraryBaseProgressCallbackImpl<String>() {
            @Override
            public void onSuccess(final String value) {
                try {
                    if (value.contains("no data") || value.contains("LOGIN")) {
                        login(new LoginCallBack() {
                            @Override
                            public void Operation(int i) {
                                switch (i) {
                                    case 1:
                                        // The retry passes the copied params, which have the same
                                        // keys and values in the same order, so they pass the
                                        // count check and the "31" test again.
                                        getHQBJPSJJK(params, callback);
                                        break;
                                }
                            }
                        });
                    } else {
                        isxuLogin = false;
                        // A first parameter value of "31" selects the shorter 14-field record
                        // layout; every other value uses the 31-field layout.
                        if (param.getQueryStringParams().get(0).getValueStr().equals("31")) {
                            callback.onSuccess(getStockHQBJQQ(value));
                        } else {
                            callback.onSuccess(getStockHQBJ(value));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The base handler runs first and then the caller's error callback, so network
                // failures reach the caller, unlike in login.
                super.onError(ex, isOnCallback);
                callback.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 获取分时行情数据
     */
    public static void httpFSDate(final RequestParams param, final LibraryBaseProgressCallbackImpl<ArrayList<TimeLineEntity>> callback) {
        // Minute data needs at least two query parameters; fewer ends the call with only a log
        // line.
        if (param == null || param.getQueryStringParams().size() < 2) {
            Log.w("cc", "分时数据(支持最近一天的数据):缺少参数");
            return;
        }
        final RequestParams params = new RequestParams(stockurl[cururl >= stockurl.length ? 0 : cururl] + "GetMinuteData.ashx");
        params.setConnectTimeout(5000);
        for (int i = 0; i < param.getQueryStringParams().size(); i++) {
            if (param.getQueryStringParams().get(i).getValueStr() == null || param.getQueryStringParams().get(i).getValueStr().isEmpty()) {
                Log.w("cc", "" + param.getQueryStringParams().get(i).key + "=" + param.getQueryStringParams().get(i).getValueStr());
                return;
            }
            params.addQueryStringParameter(param.getQueryStringParams().get(i).key, param.getQueryStringParams().get(i).getValueStr());
        }
        x.http().get(params, new LibraryBaseProgressCallbackImpl<String>() {
            @Override
            public void onSuccess(String value) {
                try {
                    if (value.contains("no data") || value.contains("LOGIN")) {
                        login(new LoginCallBack() {
                            @Override
                            public void Operation(int i) {
                                switch (i) {
                                    case 1:
                                        httpFSDate(params, callback);
                                        break;
                                }
                            }
                        });
                    } else {
                        isxuLogin = false;
                        ArrayList<TimeLineEntity> ls = getTimeLine(value);
                        ArrayList<TimeLineEntity> rd = new ArrayList<>();
                        if (ls != null && ls.size() > 0) {
                            // The grid is rebuilt from the first record's date, and every later
                            // indexOf in this method depends on that rebuild.
                            fs240init(ls.get(0).getM_time());
                            int lsc = 0;
                            int fwn = 0;
                            int cc = 0;
                            // m is the grid position of the last record's time, or -1 if that time
                            // is not on the grid, which limits the walk to the grid positions
                            // actually covered.
                            int m = timeArray.indexOf(ls.get(ls.size() - 1).getM_time());
                            Log.i("cc", ls.get(ls.size() - 1).getM_time() + " " + m);
                            // j walks the grid and cc walks the records; lsc counts records whose
                            // time is off the grid so that j - lsc stays aligned, and fwn counts
                            // emitted entries and gives the stamp for a filled minute. With grid
                            // t0, t1, t2 and records at t0 and t2, t0 is emitted, t1 becomes a
                            // copy of the t2 record restamped t1 while cc stays put, and then the
                            // t2 record is emitted.
                            for (int j = 0; j <= m + 1 && cc < ls.size(); j++) {
                                // A record whose time is off the grid is skipped entirely; cc and
                                // lsc both advance and nothing is emitted.
                                if (timeArray.indexOf(ls.get(cc).getM_time()) != -1) {
                                    if (timeArray.get(j - lsc).equalsIgnoreCase(ls.get(cc).getM_time())) {
                                        rd.add(ls.get(cc));
                                        cc++;
                                    } else {
                                        TimeLineEntity entity = new TimeLineEntity(ls.get(cc).getM_time(), ls.get(cc).getM_fNewPrice(), ls.get(cc).getM_fVolume(), ls.get(cc).getM_fAmount());
                                        entity.setM_time(timeArray.get(fwn));
                                        rd.add(entity);
                                    }
                                    // Volumes are cumulative, so each emitted entry gets the
                                    // difference from the previous entry: cumulative 100 then 160
                                    // gives 100 for the first entry and 60 for the second. A
                                    // filled minute carries the next record's cumulative value, so
                                    // the real record after it gets a difference of 0.
                                    if (rd.size() == 1) {
                                        rd.get(rd.size() - 1).setVolume(rd.get(rd.size() - 1).getM_fVolume());
                                    } else if (rd.size() >= 2) {
                                        rd.get(rd.size() - 1).setVolume(rd.get(rd.size() - 1).getM_fVolume() - rd.get(rd.size() - 2).getM_fVolume());
                                    }
                                    fwn++;
                                } else {
                                    lsc++;
                                    cc++;
                                }
                            }
                        }
                        // If the reply holds no records, an empty list is delivered rather than
                        // nothing.
                        callback.onSuccess(rd);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                callback.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 日线，月线等K线图
     *
     * @param callback 回调结果
     */
    public static void httpKline(final RequestParams param, final LibraryBaseProgressCallbackImpl<ArrayList<KlineEntity>> callback) {
        // K-line requests need at least four query parameters.
        if (param == null || param.getQueryStringParams().size() < 4) {
            Log.w("cc", "");
            return;
        }
        final RequestParams params = new RequestParams(stockurl[cururl >= stockurl.length ? 0 : cururl] + "GetKLine.ashx");
        params.setConnectTimeout(5000);
        for (int i = 0; i < param.getQueryStringParams().size(); i++) {
            if (param.getQueryStringParams().get(i).getValueStr() == null || param.getQueryStringParams().get(i).getValueStr().isEmpty()) {
                Log.w("cc", "" + param.getQueryStringParams().get(i).key + "=" + param.getQueryStringParams().get(i).getValueStr());
                return;
            }
            params.addQueryStringParameter(param.getQueryStringParams().get(i).key, param.getQueryStringParams().get(i).getValueStr());
        }
        x.http().get(params, new LibraryBaseProgressCallbackImpl<String>() {
            @Override
            public void onStarted() {
                // Logs the full request URI once the request starts, which helps when checking the
                // copied parameters.
                Log.w("cc", "" + params.getUri());
            }

            @Override
            public void onSuccess(String value) {
                try {
                    if (value.contains("no data") || value.contains("LOGIN")) {
                        login(new LoginCallBack() {
                            @Override
                            public void Operation(int i) {
                                switch (i) {
                                    case 1:
                                        httpKline(params, callback);
                                        break;
                                }
                            }
                        });
                    } else {
                        isxuLogin = false;
                        // getKlineList returns an empty list on any malformed reply, so the caller
                        // cannot tell a bad reply from an empty one.
                        callback.onSuccess(getKlineList(value));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                callback.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 根据股票代码查询股票数据
     *
     * @param stockcode 股票代码
     * @param page      第几页
     * @param pagesize  每页显示数量
     */
    public static void getSertchStockList(final LibraryBaseProgressCallbackImpl<SertchStockResult> callback, String stockcode, String page, String pagesize) {
        // The caller's callback goes straight to the library, so there is no verification retry,
        // no text parsing here and no connect timeout.
        RequestParams params = new RequestParams("http://search.example:55555/AllStock/servlet/CZListServlet");
        params.addQueryStringParameter("stockcode", stockcode);
        params.addQueryStringParameter("page", page);
        params.addQueryStringParameter("pagesize", pagesize);
        x.http().get(params, callback);

    }

    /**
     * 根据简称查询股票数据
     *
     * @param jc       简称
     * @param page     第几页
     * @param pagesize 每页显示数量
     */

    public static void getSertchStockListJC(final LibraryBaseProgressCallbackImpl<SertchStockResult> callback, String jc, String page, String pagesize) {
        // Like the code search, but the abbreviation is sent under a different parameter key and
        // to the JC servlet.
        RequestParams params = new RequestParams("http://search.example:55555/AllStock/servlet/CZListServletJC");
        params.addQueryStringParameter("", jc);
        params.addQueryStringParameter("page", page);
        params.addQueryStringParameter("pagesize", pagesize);
        x.http().get(params, callback);

    }

    /**
     * 获取分笔数据(支持最近一天的数据)
     */
    public static void httpfb(final RequestParams param, final LibraryBaseProgressCallbackImpl<ArrayList<FBEntity>> callback) {
        // Tick data needs at least two query parameters.
        if (param == null || param.getQueryStringParams().size() < 2) {
            Log.w("cc", "获取分笔数据(支持最近一天的数据):缺少参数");
            return;
        }
        final RequestParams params = new RequestParams(stockurl[cururl >= stockurl.length ? 0 : cururl] + "GetFenBiData.ashx");
        params.setConnectTimeout(5000);
        for (int i = 0; i < param.getQueryStringParams().size(); i++) {
            if (param.getQueryStringParams().get(i).getValueStr() == null || param.getQueryStringParams().get(i).getValueStr().isEmpty()) {
                Log.w("cc", "" + param.getQueryStringParams().get(i).key + "=" + param.getQueryStringParams().get(i).getValueStr());
                return;
            }
            params.addQueryStringParameter(param.getQueryStringParams().get(i).key, param.getQueryStringParams().get(i).getValueStr());
        }
        x.http().get(params, new LibraryBaseProgressCallbackImpl<String>() {
            @Override
            public void onSuccess(String value) {
                try {
                    if (value.contains("no data") || value.contains("LOGIN")) {
                        login(new LoginCallBack() {
                            @Override
                            public void Operation(int i) {
                                switch (i) {
                                    case 1:
                                        httpfb(params, callback);
                                        break;
                                }
                            }
                        });
                    } else {
                        isxuLogin = false;
                        // getFBList converts cumulative volume into per-tick volume and drops the
                        // first tick.
                        callback.onSuccess(getFBList(value));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                callback.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 根据股票代码查询上一只 下一只
     */
    public static void getStockUPDown(final RequestParams param, final LibraryBaseProgressCallbackImpl<StockHQBJEntity> callback) {
        // There is no null or minimum-count check here, so param must be non-null; an empty
        // parameter list sends the request with no query values.
        final RequestParams params = new RequestParams(stockurl[cururl >= stockurl.length ? 0 : cururl] + "GetNextQuote.ashx");
        params.setConnectTimeout(5000);
        for (int i = 0; i < param.getQueryStringParams().size(); i++) {
            if (param.getQueryStringParams().get(i).getValueStr() == null || param.getQueryStringParams().get(i).getValueStr().isEmpty()) {
                Log.w("cc", "当前股票的上一只，下一只：" + param.getQueryStringParams().get(i).key + "=" + param.getQueryStringParams().get(i).getValueStr());
                return;
            }
            params.addQueryStringParameter(param.getQueryStringParams().get(i).key, param.getQueryStringParams().get(i).getValueStr());
        }
        x.http().get(params, new LibraryBaseProgressCallbackImpl<String>() {
            @Override
            public void onStarted() {
                Log.w("cc", "上一只下一只数据  GET请求的URL：" + params.getUri());
            }

            @Override
            public void onSuccess(String value) {
                try {
                    if (value.contains("no data") || value.contains("LOGIN")) {
                        // This retry goes through Network's login with an extra argument 0 instead
                        // of the local login, and only a report of 1 repeats the request.
                        new Network().login(new LoginCallBack() {
                            @Override
                            public void Operation(int i) {
                                switch (i) {
                                    case 1:
                                        getStockUPDown(params, callback);
                                        break;
                                }
                            }
                        }, 0);
                    } else {
                        isxuLogin = false;
                        // The single record arrives wrapped as quote="..."; removing the prefix
                        // and every quote mark leaves one comma-separated record for the 31-field
                        // parser.
                        value = value.replace("quote=\"", "").replace("\"", "");
                        // If the record has fewer than 31 fields, the list is empty and get(0)
                        // throws; the catch below prints it and the callback gets nothing.
                        callback.onSuccess(getStockHQBJ(value).get(0));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                callback.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 获取板块的股票列表
     */
    public static void GetBlock(final String stocktype, final LibraryBaseProgressCallbackImpl<ArrayList<StockEntity>> callback) {
        // No connect timeout is set here, and the request is started from a task on
        // LibraryApplication.poolstock rather than directly.
        final RequestParams params = new RequestParams(stockurl[cururl >= stockurl.length ? 0 : cururl] + "GetBlock.ashx");
        params.addQueryStringParameter("stocktype", stocktype);
        LibraryApplication.poolstock.submit(new Runnable() {
            @Override
            public void run() {
                x.http().get(params, new LibraryBaseProgressCallbackImpl<String>() {
                    @Override
                    public void onSuccess(String value) {
                        try {
                            if (value.contains("no data") || value.contains("LOGIN")) {
                                new Network().login(new LoginCallBack() {
                                    @Override
                                    public void Operation(int i) {
                                        switch (i) {
                                            case 1:
                                                GetBlock(stocktype, callback);
                                                break;
                                        }
                                    }
                                }, 0);
                            } else {
                                isxuLogin = false;
                                // Each reply record must have at least four fields; records with
                                // fewer are skipped by getAllStockList.
                                callback.onSuccess(getAllStockList(value));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        callback.onError(ex, isOnCallback);
                    }
                });
            }
        });
    }

    /**
     * 时时资金流向
     */
    public void getSSZJLXList(String extStockCode, final LibraryBaseProgressCallbackImpl<ZJLXEntity> callback) {
        // Unlike the other requests this is an instance method and talks to its own fixed host,
        // with no verification retry.
        if (extStockCode == null || extStockCode.isEmpty()) {
            Log.w("cc", "时时资金流向 方法:缺少参数");
            return;
        }
        RequestParams params = new RequestParams("http://203.0.113.7:8094/cgi-bin/GetZjlxData.ashx");
        // 150000 ms is 150 seconds, thirty times the 5-second timeout used by the quote requests.
        params.setConnectTimeout(150000);
        params.addQueryStringParameter("RequestType", "0");
        params.addQueryStringParameter("ExtStockCode", extStockCode);
        params.addQueryStringParameter("DataType", "");

        x.http().get(params, new LibraryBaseProgressCallbackImpl<String>() {
            @Override
            public void onStarted() {
                Log.w("cc", "时时资金流向  GET请求的URL：" + params.getUri());
            }

            @Override
            public void onSuccess(String result) {

                try {
                    Gson gson = new Gson();
                    // Inserting a quote after "Time:" turns the unquoted time value into the start
                    // of a JSON string so Gson can read it into ZJLXEntity.
                    result = result.replaceAll("Time:", "Time:\"").replaceAll("", "");
                    ZJLXEntity zjlx = gson.fromJson(result, ZJLXEntity.class);
                    callback.onSuccess(zjlx);
                } catch (Exception e) {
                    // A JSON parse failure is only printed, and the callback receives no error.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onError(ex, isOnCallback);
            }
        });

    }

    /**
     * 获取手机安装 的 SDK版本号
     */
    public int getAndroidSDKVersion() {
        int version = 0;
        try {
            // Build.VERSION.SDK is a string, so it is parsed; if parsing fails the method returns
            // 0.
            version = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 拆分成：板块排行,上证恒生指数等，排序榜 的每一只数据实体的集合
     */
    public static ArrayList<StockHQBJEntity> getStockHQBJ(String value) {
        ArrayList<StockHQBJEntity> list = new ArrayList<>();
        try {
            // The reply looks like quotes=["r1","r2"]; removing the wrapper and splitting on ","
            // with its quotes gives one comma-separated record per element.
            String[] sub = value.replace("quotes=[\"", "").replace("\"]", "").split("\",\"");
            for (int i = 0; i < sub.length; i++) {
                String[] zs = sub[i].split(",");
                // Records with fewer than 31 fields are skipped. Fields 0 to 2 stay text, 3 to 29
                // are parsed as floats, and field 30 is text.
                if (zs.length >= 31) {
                    StockHQBJEntity entity = new StockHQBJEntity(zs[0], zs[1], zs[2], Float.valueOf(zs[3]), Float.valueOf(zs[4])
                            , Float.valueOf(zs[5]), Float.valueOf(zs[6]), Float.valueOf(zs[7]), Float.valueOf(zs[8]), Float.valueOf(zs[9])
                            , Float.valueOf(zs[10]), Float.valueOf(zs[11]), Float.valueOf(zs[12]), Float.valueOf(zs[13]), Float.valueOf(zs[14])
                            , Float.valueOf(zs[15]), Float.valueOf(zs[16]), Float.valueOf(zs[17]), Float.valueOf(zs[18]), Float.valueOf(zs[19])
                            , Float.valueOf(zs[20]), Float.valueOf(zs[21]), Float.valueOf(zs[22]), Float.valueOf(zs[23]), Float.valueOf(zs[24])
                            , Float.valueOf(zs[25]), Float.valueOf(zs[26]), Float.valueOf(zs[27]), Float.valueOf(zs[28]), Float.valueOf(zs[29]), zs[30]);
                    list.add(entity);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            return list;
        }
    }

    /**
     * 拆分成：板块排行,上证恒生指数等，排序榜 的每一只数据实体的集合(字段较少的格式)
     */
    public static ArrayList<StockHQBJEntity> getStockHQBJQQ(String value) {

        ArrayList<StockHQBJEntity> list = new ArrayList<>();
        try {

            String[] sub = value.replace("quotes=[\"", "").replace("\"]", "").split("\",\"");
            for (int i = 0; i < sub.length; i++) {
                String[] zs = sub[i].split(",");
                // The short layout needs 14 fields, which are spread into the 31-argument
                // constructor: an empty first string, zs[0] and zs[1] as text, zs[2] to zs[7],
                // zs[8] and zs[9], then zs[10] and zs[11] in the float slots, zeros everywhere
                // else, and zs[12] joined to zs[13] as the last text.
                if (zs.length >= 14) {
                    StockHQBJEntity entity = new StockHQBJEntity("",zs[0],zs[1],Float.valueOf(zs[2]),Float.valueOf(zs[3])
                            ,Float.valueOf(zs[4]),Float.valueOf(zs[5]),Float.valueOf(zs[6]),Float.valueOf(zs[7])
                            ,0,Float.valueOf(zs[8]),Float.valueOf(zs[9]),0,0,0
                            ,0,0,0,0,0
                            ,Float.valueOf(zs[10]),Float.valueOf(zs[11]),0,0,0,0,0,0,0,
                            0,zs[12]+zs[13]);
                    list.add(entity);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            return list;
        }

    }

    /**
     * 拆分成实时数据 集合
     */
    public static ArrayList<StockSSHQEntity> getSShqList(String value) {
        ArrayList<StockSSHQEntity> list = new ArrayList<>();
        try {
            // Segments are split on ';' and each is HTML-decoded before parsing; split drops
            // trailing empty segments, but any other segment still adds an entity, even a default
            // one.
            String[] sub = value.split(";");
            for (int i = 0; i < sub.length; i++) {
                list.add(getSShqEntity(Html.fromHtml(sub[i]).toString()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            return list;
        }

    }

    /**
     * 拆分成实时数据
     */
    public static StockSSHQEntity getSShqEntity(String value) {
        StockSSHQEntity entity = new StockSSHQEntity();
        try {
            // A segment has the form hq_str_X="f0,f1,...", and the code is the text before '='
            // without the prefix, so hq_str_X gives X.
            String code = value.substring(0, value.indexOf("=")).replace("hq_str_", "");
            String[] ss = value.substring(value.indexOf("\"") + 1).replace("\"", "").split(",");
            // Fewer than 29 fields leaves the default no-argument entity; otherwise field 0 is
            // text, fields 1 to 27 are floats and field 28 is text.
            if (ss.length >= 29) {
                entity = new StockSSHQEntity(code, ss[0], Float.valueOf(ss[1]), Float.valueOf(ss[2]), Float.valueOf(ss[3])
                        , Float.valueOf(ss[4]), Float.valueOf(ss[5]), Float.valueOf(ss[6])
                        , Float.valueOf(ss[7]), Float.valueOf(ss[8]),
                        Float.valueOf(ss[9]), Float.valueOf(ss[10]), Float.valueOf(ss[11]),
                        Float.valueOf(ss[12]), Float.valueOf(ss[13]), Float.valueOf(ss[14]),
                        Float.valueOf(ss[15]), Float.valueOf(ss[16]), Float.valueOf(ss[17]),
                        Float.valueOf(ss[18]), Float.valueOf(ss[19]), Float.valueOf(ss[20]),
                        Float.valueOf(ss[21]), Float.valueOf(ss[22]), Float.valueOf(ss[23]),
                        Float.valueOf(ss[24]), Float.valueOf(ss[25]), Float.valueOf(ss[26]),
                        Float.valueOf(ss[27]), ss[28]);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            return entity;
        }
    }

    /**
     * 拆分分时数据成实体
     */
    public static ArrayList<TimeLineEntity> getTimeLine(String value) {
        ArrayList<TimeLineEntity> list = new ArrayList<>();
        try {
            // Everything up to the first quote is cut, and the closing ", ] sequence is removed,
            // leaving records separated by "," with their quotes.
            value = value.substring(value.indexOf("\"") + 1).replace("\",]", "");
            // An empty body after trimming means no minute records, so an empty list is returned.
            if (value.equalsIgnoreCase("")) return list;
            String[] sub = value.split("\",\"");
            for (int i = 0; i < sub.length; i++) {
                String[] g = sub[i].split(",");
                // Each record is time, price, volume, amount; records with fewer than four fields
                // are skipped.
                if (g.length >= 4) {
                    list.add(new TimeLineEntity(g[0], Float.valueOf(g[1]), Float.valueOf(g[2]), Float.valueOf(g[3])));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            return list;
        }
    }

    /**
     * 拆分K线
     */
    public static ArrayList<KlineEntity> getKlineList(String value) {
        ArrayList<KlineEntity> list = new ArrayList<>();
        // This check sits outside the try, so value must be non-null.
        if (value.equalsIgnoreCase("")) return list;
        try {
            // Replies shorter than 10 characters are treated as empty.
            if (value.length() >= 10) {
                // The body runs from the first quote to the last quote-comma; a reply without that
                // pair makes substring throw, which is caught and leaves an empty list.
                String[] sub = value.substring(value.indexOf("\"") + 1, value.lastIndexOf("\",")).split("\",\"");
                for (int i = 0; i < sub.length; i++) {
                    String[] ss = sub[i].split(",");
                    // Seven fields are needed: the time as text followed by six floats, in the
                    // order the KlineEntity constructor takes them.
                    if (ss.length >= 7) {
                        KlineEntity en = new KlineEntity(ss[0], Float.valueOf(ss[1]), Float.valueOf(ss[2])
                                , Float.valueOf(ss[3]), Float.valueOf(ss[4]), Float.valueOf(ss[5])
                                , Float.valueOf(ss[6]));
                        list.add(en);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            return list;
        }
    }

    /**
     * 拆分股票列表到每一个股票数据
     */
    public static ArrayList<StockEntity> getAllStockList(String value) {
        ArrayList<StockEntity> list = new ArrayList<>();
        try {
            // Null, empty or shorter than 8 characters all give an empty list without parsing.
            if (value == null || value.isEmpty() || value.length() < 8) return list;
            // The reply is wrapped as datas=["..."]; the four fields of each record are trimmed
            // before building a StockEntity.
            String[] sub = value.replace("datas=[\"", "").replace("\"]", "").split("\",\"");
            for (int i = 0; i < sub.length; i++) {
                String[] ss = sub[i].split(",");
                if (ss.length >= 4) {
                    StockEntity en = new StockEntity(ss[0].trim(), ss[1].trim(), ss[2].trim(), ss[3].trim().replace("", ""));
                    list.add(en);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            return list;
        }
    }


    /**
     * 字符串转换成日期
     *
     * @return date
     */
    public static Date stringtodata(String str, String format) {
        // A new formatter is made on every call, and a parse failure is printed and returns null,
        // which later callers such as fs240init do not check.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;

        try {
            date = sdf.parse(str);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 讲日期转换成字符串
     *
     * @return str
     */

    public static String DatetoStr2(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // A null date makes format throw, because nothing here guards it.
        String str = sdf.format(date);
        return str;
    }

    /**
     * 时间点加一分钟
     *
     * @return str
     */

    public static String Dateadd1(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Adds exactly 60,000 ms: with format H:mm, a Date at 9:59 gives "10:00".
        String str = sdf.format(date.getTime() + 1 * 60 * 1000L);
        return str;
    }


    /**
     * 比较两个时间点的毫秒差
     */
    public static long dateDiff(String startTime, String endTime, String format) {
        // 按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat(format);
        long diff;

        try {
            // 获得两个时间的毫秒时间差异
            diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
            return diff;


        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure returns 0, the same value as two equal times.
            return 0;
        }
    }

    //比较两个时间点的分钟差
    public static int bj(String one, String two, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        //然后将字符串转为时间对象
        Date da1 = null;
        Date da2 = null;
        try {
            da1 = sdf.parse(one);
            da2 = sdf.parse(two);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The absolute gap is cut to whole minutes, so 90 seconds gives 1; if either parse failed
        // the date is null and this line throws.
        long i = (Math.abs(da1.getTime() - da2.getTime()) / 60000);
        return (int) i;

    }

    /**
     * 获取分笔数据列表
     */
    public static ArrayList<FBEntity> getFBList(String value) {
        ArrayList<FBEntity> list = new ArrayList<>();
        // This check sits outside the try, so value must be non-null.
        if (value.equalsIgnoreCase("")) return list;
        try {
            // The body after the first quote is split into records; each needs six fields, and
            // stray quote marks are stripped from every field before parsing.
            String[] sup = value.substring(value.indexOf("\"") + 1).replace("\"]", "").split("\",\"");
            for (int i = 0; i < sup.length; i++) {
                String[] sub = sup[i].split(",");
                if (sub.length >= 6) {
                    list.add(new FBEntity(sub[0].replace("\"", ""), Float.valueOf(sub[1].replace("\"", "")), Float.valueOf(sub[2].replace("\"", "")), Float.valueOf(sub[3].replace("\"", "")), Float.valueOf(sub[4].replace("\"", "")), Float.valueOf(sub[5].replace("\"", ""))));
                }
            }
            if (list.size() > 0) {
                // Volumes arrive cumulative, so each entry from index 1 on gets its difference
                // from the previous one; entry 0 has no predecessor.
                for (int i = 1; i < list.size(); i++) {
                    list.get(i).setVolume(list.get(i).getM_fVolume() - list.get(i - 1).getM_fVolume());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Entry 0 never gets a difference, so it is removed, even after an exception.
            // Cumulative 100, 130, 180 returns two entries with 30 and 50.
            if(list.size()>0)
            list.remove(0);
            return list;
        }
    }

    /**
     * 加密，解密方法
     *
     * @param sour 明文
     * @return 密文
     */
    public static String Encry(String sour) {
        // Each char is XORed with the constant and cast back to char, so only the constant's low
        // 16 bits affect the result; XOR is its own inverse, which is why Dencry simply calls this
        // method. An empty input returns an empty string.
        long PassWord = 268500993L;
        String result = "";
        for (int i = 0; i < sour.length(); i++) {
            result += (char) (sour.charAt(i) ^ PassWord);
        }
        return result;
    }

    /**
     * 解密方法 (和加密密码一样 )
     */
    public static String Dencry(String str) {
        return Encry(str);
    }

    /**
     * 取消当前执行的任务. (移除所有任务 和运行的其他任务)
     */
    public static void exitStockQQ() {
        // This affects every task on the shared poolstock, including GetBlock requests started by
        // other callers.
        LibraryApplication.poolstock.shutdownNow();
    }


    /**
     * The minute grid shared by every caller; fs240init clears and refills it, and httpFSDate and
     * SSHQToFsList read positions from it with indexOf.
     */
    public static ArrayList<String> timeArray = new ArrayList<>();

    /**
     * 初始化分时图每分钟时间点的集合
     */
    public static void fs240init(String times) {
        // Clearing first means the grid always reflects the most recent call, and an earlier
        // minute list may no longer match it.
        timeArray.clear();
        // The first record's time is reduced to its day as yyyy/M/d, and the start Dates below are
        // rebuilt from that day string.
        String s = DatetoStr2(stringtodata(times, ""), "yyyy/M/d");
        System.out.println(s);
        Date d = stringtodata(s + "", "");
        SimpleDateFormat format = new SimpleDateFormat("");

        // Each loop adds 121 stamps one minute apart (i runs from 0 to 120 inclusive), so the grid
        // holds 242 entries, and indexOf returns the first one if a stamp appears twice.
        for (int i = 0; i <= 120; i++) {
            String time = format.format(d.getTime() + i * 60 * 1000L);
            timeArray.add(time);

        }
        d = stringtodata(s + "", "");
        for (int i = 0; i <= 120; i++) {
            String time = format.format(d.getTime() + i * 60 * 1000L);
            timeArray.add(time);

        }

    }

    /**
     * 把返回过来的实时数据 添加进集合
     */
    public static ArrayList<TimeLineEntity> SSHQToFsList(ArrayList<TimeLineEntity> fslist, StockSSHQEntity ssl) {
        if(fslist!=null&&ssl!=null) {
            //判断实时数据时间 在fslist里面的索引位置 如果有找到 判断时间*min 是否相等  相等则直接把Volume赋值
            String times = DatetoStr2(stringtodata(ssl.getM_time(), ""), "");
            times = DatetoStr2(stringtodata(times + ":00", ""), "");
            // An empty list gets a first entry stamped one minute after the quote time, carrying
            // the quote's price, volume and amount.
            if (fslist.size() == 0) {
                //添加进集合
                fslist.add(new TimeLineEntity(Dateadd1(stringtodata(ssl.getM_time(), ""), ""), ssl.getM_fNewPrice(), ssl.getM_fVolume(), ssl.getM_fAmount()));
                return fslist;


            } else if (fslist.get(fslist.size() - 1).getM_time().equalsIgnoreCase(times)) {
                //最后一个时间 和 实时的是同一分钟 所以直接刷新最后一个
                fslist.get(fslist.size() - 1).setM_fVolume(ssl.getM_fVolume());
                fslist.get(fslist.size() - 1).setM_fNewPrice(ssl.getM_fNewPrice());
                fslist.get(fslist.size() - 1).setM_fAmount(ssl.getM_fAmount());
                return fslist;
            } else {
                //补全中间空闲的分笔。
                int n = timeArray.indexOf(times) - timeArray.indexOf(fslist.get(fslist.size() - 1).getM_time());
                for (int i = 0; i < n; i++) {
                    //添加进集合
                    fslist.add(new TimeLineEntity(Dateadd1(stringtodata(fslist.get(fslist.size() - 1).getM_time(), ""), ""), ssl.getM_fNewPrice(), ssl.getM_fVolume(), ssl.getM_fAmount()));
                }
                return fslist;
            }
        }
        return fslist;

    }

    /**
     * 更新K线图集合
     */
    public static ArrayList<KlineEntity> SSHQToKlist(ArrayList<KlineEntity> klist, StockSSHQEntity ssl) {
        if(klist!=null&&ssl!=null) {
            // The key is the quote's day at midnight; the list is newest-first, so only index 0 is
            // compared and a new day is inserted at the front.
            String times = DatetoStr2(stringtodata(ssl.getM_time(), ""), "yyyy/M/d");
            times = DatetoStr2(stringtodata(times + " 0:00:00", ""), "");
            if (klist.size() > 0 && klist.get(0).getM_time().equalsIgnoreCase(times)) {
                klist.get(0).setM_fOpen(ssl.getM_fOpen());
                klist.get(0).setM_fHigh(ssl.getM_fHigh());
                klist.get(0).setM_fLow(ssl.getM_fLow());
                // The current price is stored in the m_fLastClose field, and a new day's entry
                // passes it in the same constructor position.
                klist.get(0).setM_fLastClose(ssl.getM_fNewPrice());
                klist.get(0).setM_fVolume(ssl.getM_fVolume());
                klist.get(0).setM_fAmount(ssl.getM_fAmount());

            } else {
                klist.add(0, new KlineEntity(ssl.getM_time(), ssl.getM_fOpen(), ssl.getM_fHigh(), ssl.getM_fLow(), ssl.getM_fNewPrice(), ssl.getM_fVolume(), ssl.getM_fAmount()));
            }
        }
        return klist;

    }
}
