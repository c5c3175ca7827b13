/*
 * Reuses every StockEntity column under its own table name, so favourites are stored apart from
 * the imported list and survive the drop of the StockEntity table.
 */
package com.symevex.webstock.stock.entity;

import org.xutils.db.annotation.Table;

/**
 * @ClassName: OptionalEntity
 * @Description: 自选股表的一行，列同 StockEntity；自增 id 记录加入的先后
 */
@Table(name = "OptionalEntity")
public class OptionalEntity extends StockEntity {

    public OptionalEntity() {
    }

    public OptionalEntity(String type, String code, String name, String jc) {
        super(type, code, name, jc);
    }
}
