// Stand-in for MagicIndicator's LinePagerIndicator: a line under the selected title that slides
// with the pager. MODE_MATCH_EDGE spans the title, MODE_EXACTLY is a fixed-width line centred
// under it. Only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * In this stub MODE_EXACTLY is 1. In the library it is 2, and 1 is MODE_WRAP_CONTENT, which
     * this stub lacks.
     */
    public static final int MODE_EXACTLY = 1;

    private int mMode = MODE_MATCH_EDGE;
    private float mYOffset;
    private float mLineHeight;
    private float mLineWidth;
    private List<Integer> mColors = Arrays.asList(0xff000000);
    private List<Rect> mPositions = new ArrayList<>();
    private int mPosition;
    private float mPositionOffset;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 20);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<Rect> titlePositions) {
        mPositions = titlePositions;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions.isEmpty() || mColors.isEmpty()) {
            return;
        }
        Rect current = mPositions.get(Math.min(mPosition, mPositions.size() - 1));
        Rect next = mPositions.get(Math.min(mPosition + 1, mPositions.size() - 1));
        float left;
        float right;
        if (mMode == MODE_EXACTLY) {
            float center = current.centerX() + (next.centerX() - current.centerX()) * mPositionOffset;
            left = center - mLineWidth / 2;
            right = center + mLineWidth / 2;
        } else {
            left = current.left + (next.left - current.left) * mPositionOffset;
            right = current.right + (next.right - current.right) * mPositionOffset;
        }
        // This takes one colour per page with no blending. The library's LinePagerIndicator fades
        // from this page's colour to the next one's as positionOffset grows.
        mPaint.setColor(mColors.get(mPosition % mColors.size()));
        float bottom = getHeight() - mYOffset;
        canvas.drawRect(left, bottom - mLineHeight, right, bottom, mPaint);
    }
}
