/*
 * Maps one row of the search table: an integer id plus the keyword text that was searched.
 */
package com.symevex.yzcj.api.bean.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 新闻搜索历史：一条为一次搜索的关键字
 */
@DatabaseTable(tableName = "search")
public class Search {

    /**
     * The database assigns the id on insert, so new rows are built without one.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String value;

    /* ORMLite 需要无参构造 */
    public Search() {
    }

    public Search(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
