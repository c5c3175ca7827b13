/*
 * Marker type with no state; creating one needs no arguments.
 */
package com.symevex.yzcj.events;

public class CancelCollectionEvent {

  public CancelCollectionEvent() {
  }
}
