/*
 * Stateless marker; every instance is interchangeable with any other.
 */
package com.symevex.yzcj.events;

public class ModifyPwdSuccessEvent {

  public ModifyPwdSuccessEvent() {
  }
}
