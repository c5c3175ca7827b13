/*
 * Marker object with no fields, created through a public empty constructor.
 */
package com.symevex.yzcj.events;

public class RegisterSuccessEvent {
  public RegisterSuccessEvent() {
  }
}
