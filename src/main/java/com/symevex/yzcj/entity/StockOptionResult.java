package com.symevex.yzcj.entity;

import com.symevex.base.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 自选股接口（添加、删除、列表）的返回
 */
@HttpResponse(parser = JsonResponseParser.class)
public class StockOptionResult {

    private ResultBean result;
    private DataBean data;

    public ResultBean getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class ResultBean {
        private String code;
        private String msg;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class DataBean {
        private List<StockListBean> stockList;

        public List<StockListBean> getStockList() {
            return stockList;
        }

        public static class StockListBean {
            private String stockCode;

            public String getStockCode() {
                return stockCode;
            }
        }
    }
}
