/*
 * Shows a list of news categories, passed in through the intent, as a five-column draggable grid;
 * lets the user pick one or switch to edit mode; and writes the list to external storage. Tapping
 * a cell marks it selected, posts a CategoryClickEvent for that item on the default EventBus and
 * closes the screen. A long press puts the adapter into edit mode. DragItemHelper works over the
 * same adapter, and each time it reports clearView the list is serialized to a file. Leaving
 * through the search indicator or the back key reselects NewsFragment.pagCur. It then posts
 * AdjustFinishEvent in edit mode, or otherwise a CategoryClickEvent for that index.
 */
package com.symevex.yzcj.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.CategoryItem;
import com.symevex.yzcj.events.AdjustFinishEvent;
import com.symevex.yzcj.events.CategoryClickEvent;
import com.symevex.yzcj.ui.BaseActivity;
import com.symevex.yzcj.ui.news.adjust.MyAdapter;
import com.symevex.yzcj.ui.news.adjust.SpaceItemDecoration;
import com.symevex.yzcj.utils.SysUtils;
import com.symevex.yzcj.view.dragitemlib.DragItemHelper;
import com.symevex.yzcj.view.dragitemlib.callback.DragItemCallback;
import com.symevex.yzcj.view.dragitemlib.callback.RecyclerItemTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdjustNewsCategoryActivity extends BaseActivity {

    /**
     * Intent extra key; the caller must store a serializable List<CategoryItem> under it, since
     * initCategoryList casts whatever it finds.
     */
    public static final String TAG_CATEGORY_LIST = "category_list";
    @BindView(R.id.gridview_news_category)
    RecyclerView gridViewCategory;
    @BindView(R.id.img_search_indicator)
    ImageView imgSearchIndicator;
    @BindView(R.id.lv_news_search)
    LinearLayout lvNewsSearch;
    /**
     * Replaced by the intent's list in initCategoryList, so the click handlers and
     * saveCategoryList all read that one list.
     */
    private List<CategoryItem> categoryItems = new ArrayList<>();
    private DragItemHelper dragHelper;
    private MyAdapter gridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_category);
        ButterKnife.bind(this);
        // Must run before the adapter is built, because setData receives whatever list the field
        // holds at that moment.
        initCategoryList();
        gridAdapter = new MyAdapter(this);
        gridAdapter.setData(categoryItems);
        gridViewCategory.addOnItemTouchListener(new RecyclerItemTouchListener(gridViewCategory) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, MotionEvent e, int position) {
                // position is used directly as an index into categoryItems, the same list handed
                // to the adapter.
                gridAdapter.setCurrSelectPos(position);
                gridAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new CategoryClickEvent(categoryItems.get(position)));
                AdjustNewsCategoryActivity.this.finish(); // finish this activity
            }

            @Override
            public void onLongClick(RecyclerView.ViewHolder vh, MotionEvent event, int position) {
                // Only the first long press changes state; later long presses while editing do
                // nothing, and this listener never turns edit mode off.
                if (!gridAdapter.isEdit()) {
                    gridAdapter.setEdit(true);
                    gridAdapter.notifyDataSetChanged();
                }
            }
        });
        gridViewCategory.setLayoutManager(new GridLayoutManager(this, 5));
        gridViewCategory.setAdapter(gridAdapter);
        // Starts in normal mode whatever the adapter's default is.
        gridAdapter.setEdit(false);
        gridViewCategory.addItemDecoration(new SpaceItemDecoration(SysUtils.getSpToPx(this, 13.0F)));

        dragHelper = new DragItemHelper(gridViewCategory, gridAdapter);
        dragHelper.setDragStateCallback(new DragItemCallback.DragStateCallback() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Saves the list whenever the drag helper reports clearView, so the order is
                // stored without waiting for the screen to close.
                AdjustNewsCategoryActivity.this.saveCategoryList();
            }
        });
        dragHelper.addInvalidPos(0);
    }

    private void initCategoryList() {
        // getSerializableExtra returns null when the extra is absent, which leaves categoryItems
        // null instead of the empty list created with the field.
        categoryItems = (List<CategoryItem>) getIntent().getSerializableExtra(TAG_CATEGORY_LIST);
    }


    @OnClick(R.id.img_search_indicator)
    public void clickSearchIndicator(View view) {
        try {
            // Restores the selection to the page index held statically in NewsFragment, so leaving
            // this way reports the current page rather than a new choice.
            gridAdapter.setCurrSelectPos(NewsFragment.pagCur);
            gridAdapter.notifyDataSetChanged();
            // In edit mode AdjustFinishEvent is posted instead of a selection. Otherwise the
            // current page's category is sent again; for example, pagCur 2 posts
            // categoryItems.get(2).
            if (gridAdapter.isEdit()) {
                EventBus.getDefault().post(new AdjustFinishEvent());
            } else {
                EventBus.getDefault().post(new CategoryClickEvent(categoryItems.get(NewsFragment.pagCur)));
            }
            AdjustNewsCategoryActivity.this.finish();// finish this activity
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 捕获返回事件按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ReturnBoolean = false;
        // Reacts only to the down action of BACK; returning true consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            gridAdapter.setCurrSelectPos(NewsFragment.pagCur);
            gridAdapter.notifyDataSetChanged();

            if (gridAdapter.isEdit()) {
                EventBus.getDefault().post(new AdjustFinishEvent());
            } else {
                // Unlike clickSearchIndicator, this path has no try/catch, so an out-of-range
                // pagCur throws from here.
                EventBus.getDefault().post(new CategoryClickEvent(categoryItems.get(NewsFragment.pagCur)));
            }
            AdjustNewsCategoryActivity.this.finish();// finish this activity
            ReturnBoolean = true;
        } else {
            ReturnBoolean = super.onKeyDown(keyCode, event);
        }
        return ReturnBoolean;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Writes the same list the drag callback saves, after the default back handling.
        saveCategoryList();
    }

    public void saveCategoryList() {
        try {
            // Writes YunZhang/category.dat under external storage and truncates any earlier file.
            // The app needs write access there, and any failure is only printed.
            File categoryFile = new File(Environment.getExternalStorageDirectory().toString()
                    + File.separator + "YunZhang" + File.separator + "category.dat");

            // Creates missing parent folders first, because FileOutputStream does not create
            // directories.
            if (!categoryFile.getParentFile().exists())
                categoryFile.getParentFile().mkdirs();

            if (!categoryFile.exists())
                categoryFile.createNewFile();

            FileOutputStream categoryFos = new FileOutputStream(categoryFile.toString());
            ObjectOutputStream categoryOos = new ObjectOutputStream(categoryFos);
            // Serializes the whole list in its current order, so the order left by a drag is what
            // gets stored; every element must be serializable.
            categoryOos.writeObject(categoryItems);
            categoryOos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.lv_news_search)
    public void clickNewsSearch(View view){
        Intent gotoTextSeachIntent = new Intent(this, SearchNewsActivity.class);
        startActivity(gotoTextSeachIntent);
    }
}
