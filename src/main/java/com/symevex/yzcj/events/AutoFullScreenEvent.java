/*
 * Carries no fields; receivers can tell it apart only by its type.
 */
package com.symevex.yzcj.events;

public class AutoFullScreenEvent {
  public AutoFullScreenEvent() {
  }
}
