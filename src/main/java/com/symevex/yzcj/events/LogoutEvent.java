/*
 * No fields or methods beyond the empty constructor; its type alone conveys it.
 */
package com.symevex.yzcj.events;

/**
 * 注销登录
 */
public class LogoutEvent {

  public LogoutEvent() {
  }
}
