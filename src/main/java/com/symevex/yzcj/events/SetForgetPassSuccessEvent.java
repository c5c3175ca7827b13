/*
 * Holds no data; an instance conveys only its own class.
 */
package com.symevex.yzcj.events;

public class SetForgetPassSuccessEvent {

  public SetForgetPassSuccessEvent() {
  }
}
