/*
 * Wires a DragItemCallback into a new ItemTouchHelper attached to the given RecyclerView, and
 * shares a set of locked positions with that callback.
 */
package com.symevex.yzcj.view.dragitemlib;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.symevex.yzcj.view.dragitemlib.callback.DragItemCallback;

import java.util.HashSet;
import java.util.Set;

/**
 * 给 RecyclerView 加上长按拖动排序。适配器须实现 DragItemCallback.OnItemMoveListener。
 */
public class DragItemHelper {

    /**
     * Passed to the callback by reference, so positions added later apply from the next drag on.
     */
    private Set<Integer> invalidPos = new HashSet<>();
    private DragItemCallback callback;

    public DragItemHelper(RecyclerView recyclerView, DragItemCallback.OnItemMoveListener adapter) {
        callback = new DragItemCallback(adapter, invalidPos);
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
    }

    public void setDragStateCallback(DragItemCallback.DragStateCallback dragStateCallback) {
        callback.setDragStateCallback(dragStateCallback);
    }

    /**
     * 该位置的条目固定不动
     */
    public void addInvalidPos(int position) {
        // Positions are adapter indexes; they are not updated when items move.
        invalidPos.add(position);
    }
}
