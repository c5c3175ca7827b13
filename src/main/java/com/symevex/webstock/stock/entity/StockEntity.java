/*
 * A row of the local stock table, read through the getters. DaoImpl's import builds one per line
 * of the bundled list.
 */
package com.symevex.webstock.stock.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * @ClassName: StockEntity
 * @Description: 本地股票表的一行：市场、代码、名称、拼音简称
 */
@Table(name = "StockEntity")
public class StockEntity {
    /**
     * The key column, which neither constructor sets.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "type")
    private String type;// 市场 SH / SZ
    @Column(name = "code")
    private String code;// 代码
    @Column(name = "name")
    private String name;// 名称
    @Column(name = "jc")
    private String jc;// 拼音简称

    public StockEntity() {
    }

    /**
     * Arguments follow the list file's column order, which DaoImpl's import trims before passing
     * them in.
     */
    public StockEntity(String type, String code, String name, String jc) {
        this.type = type;
        this.code = code;
        this.name = name;
        this.jc = jc;
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getJc() {
        return jc;
    }
}
