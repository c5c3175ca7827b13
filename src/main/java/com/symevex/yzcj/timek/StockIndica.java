/*
 * Lists the lower-pane indicators BaseK can draw; only Vol exists.
 */
package com.symevex.yzcj.timek;

public enum StockIndica {
    Vol
}
