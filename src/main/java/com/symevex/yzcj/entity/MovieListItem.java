/*
 * Row model with an int type, 0 by default, and two payloads: a LiveResult created up front, and a
 * LiveListResult video-list entry that stays null until setListResult.
 */
package com.symevex.yzcj.entity;

public class MovieListItem {

  private int type=0;

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public LiveResult getLiveResult() {
    return liveResult;
  }

  public void setLiveResult(LiveResult liveResult) {
    this.liveResult = liveResult;
  }

  public LiveListResult.DataBean.VideoListBean getListResult() {
    return listResult;
  }

  public void setListResult(LiveListResult.DataBean.VideoListBean listResult) {
    this.listResult = listResult;
  }

  LiveResult liveResult=new LiveResult();
  LiveListResult.DataBean.VideoListBean listResult;
}
