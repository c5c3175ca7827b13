/*
 * Holds nothing; an instance signals purely through its class.
 */
package com.symevex.yzcj.events;

public class EditUserInfoEvent {

  public EditUserInfoEvent() {
  }
}
