package com.symevex.webstock.stock.entity;

/**
 * Per-bar MACD holder of KlineEntity. Nothing computes or reads MACD yet (StockIndica draws
 * Vol only), so it holds no fields.
 */
public class MACDEntity {
}
