/*
 * Field-less signal object built with a public no-argument constructor.
 */
package com.symevex.yzcj.events;

public class GetResourceFinishEvent {
  public GetResourceFinishEvent() {
  }
}
