/*
 * Empty marker type, distinct from EditUserInfoEvent only by its class.
 */
package com.symevex.yzcj.events;

public class EditUserInfoSuccessEvent {

  public EditUserInfoSuccessEvent() {
  }
}
