/*
 * Holds two FBEntity values side by side, set together by the constructor and replaceable one at a
 * time; neither is checked for null.
 */
package com.symevex.yzcj.entity;

import com.symevex.webstock.stock.entity.FBEntity;

public class TwoFBData {

  public TwoFBData(FBEntity entity1, FBEntity entity2) {
    this.entity1 = entity1;
    this.entity2 = entity2;
  }

  private FBEntity entity1;
  private FBEntity entity2;

  public FBEntity getEntity1() {
    return entity1;
  }

  public void setEntity1(FBEntity entity1) {
    this.entity1 = entity1;
  }

  public FBEntity getEntity2() {
    return entity2;
  }

  public void setEntity2(FBEntity entity2) {
    this.entity2 = entity2;
  }
}
