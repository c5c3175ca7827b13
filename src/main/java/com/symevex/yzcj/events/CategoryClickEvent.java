/*
 * Carries one CategoryItem in a public mutable field, unchecked for null.
 */
package com.symevex.yzcj.events;

import com.symevex.yzcj.api.bean.entity.CategoryItem;

public class CategoryClickEvent {
  public CategoryItem categoryItem;

  public CategoryClickEvent(CategoryItem categoryItem) {
    this.categoryItem = categoryItem;
  }
}
