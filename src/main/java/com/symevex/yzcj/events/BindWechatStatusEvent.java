/*
 * Data-less signal object with just a public no-argument constructor.
 */
package com.symevex.yzcj.events;

public class BindWechatStatusEvent {

  public BindWechatStatusEvent() {
  }
}
