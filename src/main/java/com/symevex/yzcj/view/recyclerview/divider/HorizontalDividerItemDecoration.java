/*
 * Item decoration for vertical lists: getItemOffsets reserves size pixels under every item except
 * the last, and onDraw paints a filled rectangle of the set colour in that space. Both go through
 * hasDivider, so the gap and the line always match. Instances come only from the Builder, whose
 * defaults are a 2 px line and no side indent.
 */
package com.symevex.yzcj.view.recyclerview.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向列表条目之间的横向分割线：高 size 像素、颜色 color，左右各缩进 margin 像素；最后一项下面不画。
 * 用 Builder(context).size().color().margin().build() 创建。
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_SIZE = 2;
    private static final int DEFAULT_COLOR = 0xffdddddd;

    private final int size;
    private final int margin;
    private final Paint paint = new Paint();

    private HorizontalDividerItemDecoration(Builder builder) {
        size = builder.size;
        margin = builder.margin;
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Items without an adapter position, or a list with no adapter, get no divider; e.g. with
        // 5 items, positions 0 to 3 have one and 4 does not.
        return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line spans the padded width less the margin on each side.
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight() - margin;
        // Only attached children are visited, so only dividers on screen are drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            // Children of a RecyclerView carry RecyclerView.LayoutParams, so this cast holds.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the line with the item during move animations; e.g. bottom
            // 300, margin 0 and size 2 give a rectangle from 300 to 302.
            int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class Builder {
        private int size = DEFAULT_SIZE;
        private int color = DEFAULT_COLOR;
        private int margin = 0;

        public Builder(Context context) {
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /** 左右缩进（像素） */
        public Builder margin(int margin) {
            this.margin = margin;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
