/*
 * Item touch callback that allows dragging and never swiping. getMovementFlags decides which items
 * can be picked up, and onMove asks the adapter to move the data and then animates the change. The
 * optional drag-state listener is told when an item is picked up and when it is released, after
 * ItemTouchHelper's default handling.
 */
package com.symevex.yzcj.view.dragitemlib.callback;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Set;

/**
 * ItemTouchHelper 回调：长按拖动排序，位置在 invalidPos 里的条目既不能拖动也不能被换位。
 */
public class DragItemCallback extends ItemTouchHelper.Callback {

    /**
     * 拖动状态回调
     */
    public interface DragStateCallback {
        void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

        /** 拖动结束（松手）后调用 */
        void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
    }

    /**
     * 由适配器实现：只在数据里把 fromPosition 的条目移到 toPosition，列表刷新由本回调负责。
     */
    public interface OnItemMoveListener {
        /**
         * Called each time the dragged item passes over another one, so a single drag can produce
         * several calls.
         */
        void onItemMove(int fromPosition, int toPosition);
    }

    private OnItemMoveListener moveListener;
    /**
     * Shared with DragItemHelper; it holds the adapter positions that are locked.
     */
    private Set<Integer> invalidPos;
    private DragStateCallback dragStateCallback;

    public DragItemCallback(OnItemMoveListener moveListener, Set<Integer> invalidPos) {
        this.moveListener = moveListener;
        this.invalidPos = invalidPos;
    }

    public void setDragStateCallback(DragStateCallback dragStateCallback) {
        this.dragStateCallback = dragStateCallback;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Locked items get no flags, so they cannot be picked up.
        if (invalidPos.contains(viewHolder.getAdapterPosition())) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Grids also allow sideways moves, while lists move only up and down; swipe flags are
        // always 0, so onSwiped is never triggered.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // NO_POSITION appears while an item is being removed or adapter changes are pending. A
        // locked target refuses the move; e.g. dragging item 2 onto locked item 4 returns false
        // and nothing moves.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION || invalidPos.contains(to)) {
            return false;
        }
        // The data moves first, then notifyItemMoved animates the views, so the adapter's
        // onItemMove does not need to notify the list itself.
        moveListener.onItemMove(from, to);
        recyclerView.getAdapter().notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The listener then sees ACTION_STATE_DRAG on pick-up and ACTION_STATE_IDLE with a null
        // holder on release.
        super.onSelectedChanged(viewHolder, actionState);
        if (dragStateCallback != null) {
            dragStateCallback.onSelectedChanged(viewHolder, actionState);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Super resets the dragged view's translation and elevation before the listener runs.
        super.clearView(recyclerView, viewHolder);
        if (dragStateCallback != null) {
            dragStateCallback.clearView(recyclerView, viewHolder);
        }
    }
}
