package com.symevex.webstock.stock.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * @ClassName: OptionalEntity
 * @Description: 自选股表的一行；自增 id 记录加入的先后
 */
@Table(name = "OptionalEntity")
public class OptionalEntity {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "type")
    private String type;
    @Column(name = "code")
    private String code;
    @Column(name = "name")
    private String name;
    @Column(name = "jc")
    private String jc;

    public OptionalEntity() {
    }

    public OptionalEntity(String type, String code, String name, String jc) {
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
