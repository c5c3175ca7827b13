/*
 * Detects taps and long presses on RecyclerView items by feeding touch events to a gesture
 * detector and mapping each gesture's position to the item under it. Subclasses receive the
 * holder, the event and the adapter position, and are never called for empty space.
 */
package com.symevex.yzcj.view.dragitemlib.callback;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 条目的单击与长按，回调时给出条目的 ViewHolder 和位置。
 */
public abstract class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    public RecyclerItemTouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on empty space, or on an item without a position, reports nothing.
                RecyclerView.ViewHolder vh = findViewHolder(e);
                if (vh != null) {
                    onItemClick(vh, e, vh.getAdapterPosition());
                }
                // Returns true whether or not an item was hit.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView.ViewHolder vh = findViewHolder(e);
                if (vh != null) {
                    onLongClick(vh, e, vh.getAdapterPosition());
                }
            }
        });
    }

    private RecyclerView.ViewHolder findViewHolder(MotionEvent e) {
        // The event coordinates are in the RecyclerView's own space, which is what
        // findChildViewUnder expects.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return null;
        }
        RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
        // Holders with no adapter position, such as items being removed, count as misses, so the
        // callbacks never receive NO_POSITION.
        return vh.getAdapterPosition() == RecyclerView.NO_POSITION ? null : vh;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false leaves scrolling and child clicks to the RecyclerView; the detector only
        // watches the events.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        // Events that arrive here are fed to the detector as well, so it keeps a complete stream.
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh, MotionEvent e, int position);

    public abstract void onLongClick(RecyclerView.ViewHolder vh, MotionEvent event, int position);
}
