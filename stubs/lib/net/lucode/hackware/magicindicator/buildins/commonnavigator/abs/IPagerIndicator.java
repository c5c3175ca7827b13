// Stand-in for MagicIndicator's IPagerIndicator: the mark drawn under the selected title. It is
// given the titles' left/right edges and follows the pager's scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    /** Bounds of every title, in the strip's coordinates, after each layout. */
    void onPositionDataProvide(List<Rect> titlePositions);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
