/*
 * Carries a keyword string that the constructor always overwrites, null included.
 */
package com.symevex.yzcj.events;

public class SearchHistoryClickEvent {

  public String clickKeyWord = "";

  public SearchHistoryClickEvent(String clickKeyWord) {
    this.clickKeyWord = clickKeyWord;
  }
}
