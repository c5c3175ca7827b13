/*
 * Holds the parsed reply of the stock option calls, read through JsonResponseParser. It extends
 * BaseEntity, and its own data part is just a list of entries that each carry one stock code.
 */
package com.symevex.yzcj.entity;

import com.symevex.base.JsonResponseParser;
import com.symevex.yzcj.api.bean.entity.BaseEntity;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * 自选股接口（添加、删除、列表）的返回
 */
@HttpResponse(parser = JsonResponseParser.class)
public class StockOptionResult extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<StockListBean> stockList;

        public List<StockListBean> getStockList() {
            return stockList;
        }

        public static class StockListBean {
            /**
             * The only field per entry is the code string, with no name or price beside it.
             */
            private String stockCode;

            public String getStockCode() {
                return stockCode;
            }
        }
    }
}
