package com.symevex.yzcj.listener;

/**
 * 事件托管
 * @ClassName: IEventBus
 */
public interface IEventBus {
}
