package com.symevex.webstock.stock.entity;

/**
 * @ClassName: IStickEntity
 * @Description: K线统一接口
 */
public interface IStickEntity {

}
