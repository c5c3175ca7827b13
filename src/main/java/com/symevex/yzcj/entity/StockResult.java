package com.symevex.yzcj.entity;

import com.symevex.webstock.stock.entity.StockHQBJEntity;

/**
 * 个股详情的数据：股票类型、代码与报价
 */
public class StockResult {

    private String stockType;
    private String stockCode;
    private StockHQBJEntity hqbj;

    public String getStockType() {
        return stockType;
    }

    public String getStockCode() {
        return stockCode;
    }

    public StockHQBJEntity getHqbj() {
        return hqbj;
    }

    public void setHqbj(StockHQBJEntity hqbj) {
        this.hqbj = hqbj;
    }
}
