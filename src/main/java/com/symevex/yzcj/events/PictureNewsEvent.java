/*
 * Holds a NormalNewsCategoryItem and an int type. Both are set once in the constructor and exposed
 * only through getters, so neither field can be reassigned after creation.
 */
package com.symevex.yzcj.events;

import com.symevex.yzcj.api.bean.entity.NormalNewsCategoryItem;

public class PictureNewsEvent {
  private NormalNewsCategoryItem normalNewsCategoryItem;
  private int type;

  public PictureNewsEvent(NormalNewsCategoryItem normalNewsCategoryItem,int type) {
    this.normalNewsCategoryItem = normalNewsCategoryItem;
    this.type=type;
  }

  public NormalNewsCategoryItem getNormalNewsCategoryItem() {
    return normalNewsCategoryItem;
  }

  public int getType() {
    return type;
  }
}
