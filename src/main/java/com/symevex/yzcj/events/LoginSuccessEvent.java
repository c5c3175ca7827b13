/*
 * Carries no data, so receivers learn nothing beyond the event type.
 */
package com.symevex.yzcj.events;

/**
 * 登录成功之后的事件
 */
public class LoginSuccessEvent {

  public LoginSuccessEvent() {
  }
}
