/*
 * Empty event type; instances carry no data, only their class.
 */
package com.symevex.yzcj.events;

public class AdjustFinishEvent {

  public AdjustFinishEvent() {
  }
}
