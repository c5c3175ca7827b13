/*
 * Callback receiving one ZJLXEntity, which itself carries all the rows.
 */
package com.symevex.webstock.stock.iinterf;

import com.symevex.webstock.stock.entity.ZJLXEntity;

public interface IZJLX {
    /**
     * 资金流向
     */
    public void zjlx(ZJLXEntity list);
}
