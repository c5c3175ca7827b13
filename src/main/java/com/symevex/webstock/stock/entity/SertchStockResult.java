package com.symevex.webstock.stock.entity;

import com.symevex.base.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * Reply of the stock search servlets (StockData.getSertchStockList / getSertchStockListJC).
 * Nothing reads its content yet, so it holds no fields.
 */
@HttpResponse(parser = JsonResponseParser.class)
public class SertchStockResult {
}
