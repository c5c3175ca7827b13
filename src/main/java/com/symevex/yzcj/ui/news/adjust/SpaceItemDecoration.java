/*
 * Gives every grid cell the same padding on all four sides, taken from one spacing value.
 */
package com.symevex.yzcj.ui.news.adjust;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 频道格子的间距：每个格子四周各留 space 的一半，相邻格子之间正好 space
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division: space 9 gives 4 per side and an 8 pixel gap, so an odd value loses one
        // pixel.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
