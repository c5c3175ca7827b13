/*
 * No state is carried; constructing one takes no arguments.
 */
package com.symevex.yzcj.events;

public class SetMessageReadEvent {

  public SetMessageReadEvent() {
  }
}
