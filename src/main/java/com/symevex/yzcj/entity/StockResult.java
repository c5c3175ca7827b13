/*
 * Wraps one StockHQBJEntity quote. It has no parser annotation, so it is filled through setHqbj
 * rather than by xUtils.
 */
package com.symevex.yzcj.entity;

import com.symevex.webstock.stock.entity.StockHQBJEntity;

/**
 * 个股详情的数据：当前股票的报价
 */
public class StockResult {

    private StockHQBJEntity hqbj;

    public StockHQBJEntity getHqbj() {
        return hqbj;
    }

    public void setHqbj(StockHQBJEntity hqbj) {
        this.hqbj = hqbj;
    }
}
