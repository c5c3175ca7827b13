/*
 * Stateless signal class whose only member is a public empty constructor.
 */
package com.symevex.yzcj.events;

public class CommentSuccessEvent {

  public CommentSuccessEvent() {
  }
}
