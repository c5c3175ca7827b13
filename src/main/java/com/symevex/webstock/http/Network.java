/*
 * Exposes one shared instance. Its market-data methods forward to StockData with a callback
 * subclass that passes only a successful result to the matching iinterf interface. SSHQToFsList
 * and SSHQToKlist delegate the merge of a quote into an existing series. The three perform methods
 * hand the RequestParams and the caller's callback straight to the xUtils http manager; they
 * differ in HTTP method and in the thread that issues the call.
 */
package com.symevex.webstock.http;

import com.symevex.base.LibraryApplication;
import com.symevex.base.LibraryBaseProgressCallbackImpl;
import com.symevex.webstock.stock.entity.FBEntity;
import com.symevex.webstock.stock.entity.KlineEntity;
import com.symevex.webstock.stock.entity.StockEntity;
import com.symevex.webstock.stock.entity.StockHQBJEntity;
import com.symevex.webstock.stock.entity.StockSSHQEntity;
import com.symevex.webstock.stock.entity.TimeLineEntity;
import com.symevex.webstock.stock.iinterf.IBKGP;
import com.symevex.webstock.stock.iinterf.IFB;
import com.symevex.webstock.stock.iinterf.IFS;
import com.symevex.webstock.stock.iinterf.IHQBJ;
import com.symevex.webstock.stock.iinterf.IKLine;
import com.symevex.webstock.stock.iinterf.ISSHQ;
import com.symevex.webstock.stock.iinterf.LoginCallBack;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 网络接口：行情请求交给 StockData，结果交给 iinterf 里的回调接口（在主线程）；
 * 其他请求直接走 x.http()，结果交给调用方的回调。
 * 行情请求失败时不回调接口（接口没有出错方法），只由 StockData 记录。
 * 各行情方法末尾的 int 参数没有作用：所有调用方都传 0，结果里也不带回。
 */
public class Network {

    /**
     * Created lazily by getInstance; the class holds no other state, so every caller shares the
     * same behaviour.
     */
    private static Network instance = null;

    /**
     * Synchronized so threads racing on the first call all get the same instance.
     */
    public static synchronized Network getInstance() {
        if (instance == null) {
            instance = new Network();
        }
        return instance;
    }

    /**
     * 实时行情，code 如 "SH600000,SZ000001,"
     */
    public void getSSHQ(String code, final ISSHQ call, int flag) {
        StockData.getSSHQ(code, new LibraryBaseProgressCallbackImpl<List<StockSSHQEntity>>() {
            @Override
            public void onSuccess(List<StockSSHQEntity> result) {
                // A null call throws here, when the result arrives, and not when the request is
                // made.
                call.sshq(result);
            }
        });
    }

    /**
     * 排行榜，params 需有 stocktype、OrderKey、OrderType、StartIndex、PageSize
     */
    public void getHQBJPSJJK(RequestParams params, final IHQBJ call, int flag) {
        StockData.getHQBJPSJJK(params, new LibraryBaseProgressCallbackImpl<ArrayList<StockHQBJEntity>>() {
            @Override
            public void onSuccess(ArrayList<StockHQBJEntity> result) {
                call.hqbj(result);
            }
        });
    }

    /**
     * 分时，params 需有 SYMBOL、datalen
     */
    public void httpFSDate(RequestParams params, final IFS call, int flag) {
        StockData.httpFSDate(params, new LibraryBaseProgressCallbackImpl<ArrayList<TimeLineEntity>>() {
            @Override
            public void onSuccess(ArrayList<TimeLineEntity> result) {
                call.fs(result);
            }
        });
    }

    /**
     * K线，params 需有 symbol、klinetype、datalen、startIndex
     */
    public void httpKline(RequestParams params, final IKLine call, int flag) {
        StockData.httpKline(params, new LibraryBaseProgressCallbackImpl<ArrayList<KlineEntity>>() {
            @Override
            public void onSuccess(ArrayList<KlineEntity> result) {
                call.kline(result);
            }
        });
    }

    /**
     * 分笔，params 需有 SYMBOL、datalen
     */
    public void httpfb(RequestParams params, final IFB call, int flag) {
        StockData.httpfb(params, new LibraryBaseProgressCallbackImpl<ArrayList<FBEntity>>() {
            @Override
            public void onSuccess(ArrayList<FBEntity> result) {
                call.fb(result);
            }
        });
    }

    /**
     * 板块股票列表
     */
    public void GetBlock(String stocktype, final IBKGP call, int flag) {
        StockData.GetBlock(stocktype, new LibraryBaseProgressCallbackImpl<ArrayList<StockEntity>>() {
            @Override
            public void onSuccess(ArrayList<StockEntity> result) {
                call.bkGP(result);
            }
        });
    }

    /**
     * 服务验证
     */
    public void login(LoginCallBack call, int flag) {
        // Unlike the other market calls, the caller's LoginCallBack goes to StockData unwrapped,
        // so it gets whatever StockData reports.
        StockData.login(call);
    }

    /**
     * 把最新行情并入分时
     */
    public ArrayList<TimeLineEntity> SSHQToFsList(ArrayList<TimeLineEntity> fslist, StockSSHQEntity ssl) {
        return StockData.SSHQToFsList(fslist, ssl);
    }

    /**
     * 把最新行情并入K线
     */
    public ArrayList<KlineEntity> SSHQToKlist(ArrayList<KlineEntity> klist, StockSSHQEntity ssl) {
        return StockData.SSHQToKlist(klist, ssl);
    }

    /**
     * GET，请求在 http 线程池里发出
     */
    public <T> void performHttp(final Callback.CommonCallback<T> callback, final RequestParams params) {
        // Only the start of x.http().get runs on the pool; the thread the callback runs on is
        // chosen by xUtils.
        LibraryApplication.poolhttp.submit(new Runnable() {
            @Override
            public void run() {
                x.http().get(params, callback);
            }
        });
    }

    /**
     * GET，请求在调用线程发出
     */
    public <T> void performSynchronousHttp(Callback.CommonCallback<T> callback, RequestParams params) {
        // In xUtils, get is the asynchronous form (getSync is the blocking one), so this returns
        // before the reply; the Cancelable it returns is not kept.
        x.http().get(params, callback);
    }

    /**
     * POST，请求在调用线程发出
     */
    public <T> void performHttpSynchronousPost(Callback.CommonCallback<T> callback, RequestParams params) {
        // Same dispatch as performSynchronousHttp but with POST, again the asynchronous form.
        x.http().post(params, callback);
    }
}
