/*
 * Carries one MovieCategoryItem in a public mutable field set by the constructor, unchecked for
 * null.
 */
package com.symevex.yzcj.events;

import com.symevex.yzcj.api.bean.entity.MovieCategoryItem;

public class MovieListPlayEvent {
  public MovieCategoryItem movieCategoryItem;

  public MovieListPlayEvent(MovieCategoryItem movieCategoryItem) {
    this.movieCategoryItem = movieCategoryItem;
  }
}
