/*
 * Carries one of four FontSize values, SMALL through BIGGER, in a public field.
 */
package com.symevex.yzcj.events;

public class FontChangeEvent {
  public enum FontSize {
    SMALL, MIDDLE, BIG, BIGGER;
  }
  public FontSize fontSize;

  public FontChangeEvent(FontSize fontSize) {
    this.fontSize = fontSize;
  }
}
