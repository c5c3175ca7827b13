/*
 * Empty class; instances hold no state and differ only in identity.
 */
package com.symevex.yzcj.events;

public class PicCodeValidateSuccessEvent {

  public PicCodeValidateSuccessEvent() {
  }
}
