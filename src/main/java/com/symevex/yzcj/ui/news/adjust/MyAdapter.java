/*
 * Binds a list of CategoryItem to grid cells and reorders that same list when a drag reports a
 * move. The setters only store state and do not refresh the view, so callers must notify the
 * adapter after calling them. Colours are picked again on each bind from currSelectPos and edit.
 */
package com.symevex.yzcj.ui.news.adjust;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.CategoryItem;
import com.symevex.yzcj.view.dragitemlib.callback.DragItemCallback;

import java.util.List;

/**
 * 频道排序的格子。拖动时直接调整传入的列表，调用方保存的就是新顺序。
 * 当前频道文字标红；编辑模式下可拖动的格子（第一个固定不动）换成深一些的底色。
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> implements DragItemCallback.OnItemMoveListener {
    private Context context;
    private List<CategoryItem> data;
    /**
     * -1 matches no position, since positions start at 0, so no cell is highlighted until a
     * position is set.
     */
    private int currSelectPos = -1;
    private boolean edit = false;

    public MyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, which is why moves made here show up in the
     * caller's list.
     */
    public void setData(List<CategoryItem> data) {
        this.data = data;
    }

    public void setCurrSelectPos(int currSelectPos) {
        this.currSelectPos = currSelectPos;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_adjust_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvCategoryName.setText(data.get(position).getCategoryName());
        holder.tvCategoryName.setTextColor(context.getResources().getColor(
                position == currSelectPos ? R.color.color_c43646 : R.color.color_333333));
        // Example: with edit on, position 0 keeps color_e7e7e7 while position 3 gets color_cccccc;
        // with edit off, every cell gets color_e7e7e7.
        holder.tvCategoryName.setBackgroundColor(context.getResources().getColor(
                edit && position != 0 ? R.color.color_cccccc : R.color.color_e7e7e7));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the grid shows nothing before setData.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Remove, then insert at the target index: for [A,B,C,D] moving 1 to 3 gives [A,C,D,B],
        // and moving 3 to 1 gives [A,D,B,C].
        data.add(toPosition, data.remove(fromPosition));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategoryName;

        ViewHolder(View itemView) {
            super(itemView);
            tvCategoryName = (TextView) itemView.findViewById(R.id.tv_category_name);
        }
    }
}
