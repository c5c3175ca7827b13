/*
 * Shows news categories as swipeable tabs, each tab backed by its own child fragment. When the
 * view is created it shows a loading dialog and requests the category list from the server. The
 * response is sorted by order and may be replaced by a list read from a file on external storage,
 * but only when that list matches the server's categories. setupMovieFragment then builds the
 * pages, and initMagicIndicator builds the tab strip. Both read the shared tabNameArray, which
 * must already hold the titles of categoryItems in the same order. Event-bus handlers switch tabs
 * by category name or restart the main activity after the categories are adjusted.
 */
package com.symevex.yzcj.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.adapter.FragmentPagerAdapter;
import com.symevex.yzcj.api.bean.entity.CategoryItem;
import com.symevex.yzcj.api.bean.response.NewsCategoryItemResponse;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.GetNewsCategoryListController;
import com.symevex.yzcj.dialogs.LoadingDialog;
import com.symevex.yzcj.events.AdjustFinishEvent;
import com.symevex.yzcj.events.CategoryClickEvent;
import com.symevex.yzcj.hu.app.WebStockApplication;
import com.symevex.yzcj.listener.IEventBus;
import com.symevex.yzcj.ui.BaseFragment;
import com.symevex.yzcj.ui.TabMainActivity;
import com.symevex.yzcj.utils.SysUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;

public class NewsFragment extends BaseFragment implements IEventBus {

    /**
     * Holds one page per category; ButterKnife injects it in onCreateView, so it is only usable
     * after that bind.
     */
    @BindView(R.id.viewpager_news)
    ViewPager viewPagerMovie;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_news_search)
    EditText editSearch;
    /**
     * Made visible when the category request returns null; tapping it starts the request again
     * through clickLoadAgain.
     */
    @BindView(R.id.view_search_no_results)
    View viewSearchNoResults;
    private Context mContext;
    /**
     * Kept parallel to categoryItems, with entry i as the title of page i; it stays null until the
     * first response, and the indicator then reports zero tabs.
     */
    private String[] tabNameArray = null;
    private GetNewsCategoryListController getNewsCategoryListController = null;
    /**
     * The categories in display order, taken either from the sorted server list or from the saved
     * file; onEvent iterates it directly, so it is expected to be set before a CategoryClickEvent
     * arrives.
     */
    private ArrayList<CategoryItem> categoryItems = null;
    /**
     * Static, so it is shared by all instances; it is written when a tab title is tapped and
     * before the adjust screen opens.
     */
    public static int pagCur = 0;
    /**
     * A new dialog is created for each request and dismissed as soon as any response, including
     * null, comes back.
     */
    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, null);
        // The bind must come before the request below, because the response callback touches the
        // bound views.
        ButterKnife.bind(this, view);
        mContext = getContext();
        // Runs on every view creation, so recreating the view fetches the categories again.
        getNewsCategoryList();
        return view;
    }

    /**
     * Shows the dialog, registers a listener with a new controller and then sends the request;
     * every UI update happens inside the listener once the response arrives.
     */
    public void getNewsCategoryMergedList() {
        loadingDialog = new LoadingDialog(getContext());
        SysUtils.setDialogStyle(loadingDialog);
        loadingDialog.show();
        getNewsCategoryListController = new GetNewsCategoryListController(getContext(), new AbstractVolleyController.IVolleyControllListener<NewsCategoryItemResponse>() {
            @Override
            public void notifyVolleyResponse(NewsCategoryItemResponse result) {
                loadingDialog.dismiss();
                // A null response shows the retry view and leaves any existing pages untouched.
                if (result == null) {
                    viewSearchNoResults.setVisibility(View.VISIBLE);
                    return;
                } else {
                    viewSearchNoResults.setVisibility(View.GONE);
                }
                // Sorts ascending by order through subtraction; for example, orders 3 and 1 give 3
                // - 1 = 2, so the item with order 1 comes first.
                Collections.sort(result.categoryList, new Comparator<CategoryItem>() {
                    @Override
                    public int compare(CategoryItem lhs, CategoryItem rhs) {
                        int n = lhs.getOrder() - rhs.getOrder();
                        return n;
                    }
                });
                // This is the default; the code below may swap it for the saved list.
                categoryItems = result.categoryList;
                ArrayList<CategoryItem> localCategoryItemList = null;
                FileInputStream fileInputStream = null;
                ObjectInputStream objectInputStream = null;
                // Any failure to open, read or deserialize the file goes to the catch block, which
                // falls back to the server list; on a first run with no file this is the normal
                // path.
                try {
                    // Use the locally saved category order when it holds exactly the server's categories
                    fileInputStream = new FileInputStream(Environment.getExternalStorageDirectory().toString() + File.separator + "YunZhang" +
                            File.separator + "category.dat");
                    objectInputStream = new ObjectInputStream(fileInputStream);
                    localCategoryItemList = (ArrayList<CategoryItem>) objectInputStream.readObject();
                    if (categoryItems != null && localCategoryItemList != null) {
                        // Equal sizes plus a name-and-id match for every server item mean the
                        // saved list holds the same categories, possibly in a different order. For
                        // example, server [A, B] and saved [B, A] give tabs B, A. If the server
                        // adds C, the sizes differ and the server order is used.
                        if (categoryItems.size() == localCategoryItemList.size()) {
                            boolean canUserLocalData = true;
                            for (CategoryItem serverItem : categoryItems) {
                                boolean isExisted = false;
                                for (CategoryItem localItem : localCategoryItemList) {
                                    if (serverItem.getCategoryName().equals(localItem.getCategoryName()) &&
                                            serverItem.getCategoryId().equals(localItem.getCategoryId())) {
                                        isExisted = true;
                                        break;
                                    }
                                }
                                if (!isExisted) {
                                    canUserLocalData = false;
                                    break;
                                }
                            }
                            if (canUserLocalData) {
                                categoryItems = localCategoryItemList;
                            } else {
                                categoryItems = result.categoryList;
                            }
                            // Titles are built from whichever list was chosen, so tab i and page i
                            // refer to the same category.
                            tabNameArray = new String[categoryItems.size()];
                            for (int i = 0; i < tabNameArray.length; i++) {
                                tabNameArray[i] = categoryItems.get(i).getCategoryName();
                            }
                            setupMovieFragment(categoryItems);
                        } else {
                            categoryItems = result.categoryList;
                            tabNameArray = new String[result.categoryList.size()];
                            for (int i = 0; i < tabNameArray.length; i++) {
                                tabNameArray[i] = result.categoryList.get(i).getCategoryName();
                            }
                            setupMovieFragment(result.categoryList);
                        }
                    } else {
                        categoryItems = result.categoryList;
                        tabNameArray = new String[result.categoryList.size()];
                        for (int i = 0; i < tabNameArray.length; i++) {
                            tabNameArray[i] = result.categoryList.get(i).getCategoryName();
                        }
                        setupMovieFragment(result.categoryList);
                    }
                } catch (Exception e) {
                    categoryItems = result.categoryList;
                    tabNameArray = new String[result.categoryList.size()];
                    for (int i = 0; i < tabNameArray.length; i++) {
                        tabNameArray[i] = result.categoryList.get(i).getCategoryName();
                    }
                    setupMovieFragment(result.categoryList);
                } finally {
                    closeQuietly(objectInputStream);
                    closeQuietly(fileInputStream);
                }
            }
        });
        getNewsCategoryListController.requestServer();
    }

    /**
     * Ignores null and swallows IOException, so closing in finally can never replace the outcome
     * of the block above.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Loops over tabNameArray.length, so response must hold at least that many items, in the same
     * order as the titles. Each category id is parsed as an integer and unboxed for the == checks,
     * so an id that is not numeric throws NumberFormatException. The id selects the page type, and
     * id 687 also stores its id in WebStockApplication.value724.
     */
    public void setupMovieFragment(List<CategoryItem> response) {

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < tabNameArray.length; i++) {
            BaseFragment fragment;
            CategoryItem categoryItem = response.get(i);
            if (Integer.valueOf(categoryItem.getCategoryId()) == 687) {
                fragment = new BreakingNewsFragment();
                WebStockApplication.value724 = categoryItem.getCategoryId();
            } else if (Integer.valueOf(categoryItem.getCategoryId()) == -5) {
                fragment = new PictureFamousFragment();
            } else if (Integer.valueOf(categoryItem.getCategoryId()) == -3 ||
                    Integer.valueOf(categoryItem.getCategoryId()) == -4) {
                fragment = new PictureMJBKNewsFragment();
            } else {
                fragment = new PictureNewsFragment();
            }
            // Every page receives its category id under the key "category", whatever its fragment
            // type.
            Bundle bundle = new Bundle();
            bundle.putString("category", categoryItem.getCategoryId());
            fragment.setArguments(bundle);
            adapter.addFragment(fragment, tabNameArray[i]);
        }
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // while swiping.
        viewPagerMovie.setOffscreenPageLimit(3);
        viewPagerMovie.setAdapter(adapter);
        // Called after the adapter is set because the indicator is bound to this pager.
        initMagicIndicator();
    }

    /**
     * Builds a new navigator each time it is called; the tab count and titles are read from
     * tabNameArray.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabNameArray == null ? 0 : tabNameArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabNameArray[index]);
                simplePagerTitleView.setSingleLine(true);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_737373));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_c43646));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the tapped index before switching pages, so pagCur matches the
                        // tab that was chosen.
                        pagCur = index;
                        viewPagerMovie.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setColors(getResources().getColor(R.color.color_c43646));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Lets the pager's scroll and selection changes move the indicator; taps on titles go the
        // other way through the listeners above.
        ViewPagerHelper.bind(magicIndicator, viewPagerMovie);
    }

    /**
     * Saves the current page, then passes the ordered list to the adjust screen as a Serializable
     * extra with request code 10012.
     */
    @OnClick(R.id.lv_category_indicator)
    public void onClickAdjust(View view) {
        pagCur = viewPagerMovie.getCurrentItem();
        Intent gotoAdjustIntent = new Intent(getContext(), AdjustNewsCategoryActivity.class);
        gotoAdjustIntent.putExtra("category_list", categoryItems);
        startActivityForResult(gotoAdjustIntent, 10012);
    }

    @OnClick(R.id.tv_news_search)
    public void onClickSearchHistory(View view) {
        Intent gotoSearchIntent = new Intent(getContext(), SearchNewsActivity.class);
        startActivity(gotoSearchIntent);
    }

    public void getNewsCategoryList() {
        getNewsCategoryMergedList();
    }

    /**
     * Selects the page of the first category whose name matches the event's category; position is
     * found with indexOf, so it relies on CategoryItem equality, and when no name matches the page
     * stays unchanged.
     */
    @Subscribe
    public void onEvent(CategoryClickEvent event) {
        for (CategoryItem categoryItem : categoryItems) {
            CategoryItem clickCategory = event.categoryItem;
            if (categoryItem.getCategoryName().equals(clickCategory.getCategoryName())) {
                int categoryIndex = categoryItems.indexOf(categoryItem);
                viewPagerMovie.setCurrentItem(categoryIndex);
                break;
            }
        }
    }

    /**
     * Finishes the hosting activity and opens TabMainActivity again, so the screen is rebuilt and
     * this fragment fetches and orders the categories anew.
     */
    @Subscribe
    public void onEvent(AdjustFinishEvent event) {
        getActivity().finish();
        Intent gotoCurActivity = new Intent(getContext(), TabMainActivity.class);
        startActivity(gotoCurActivity);
    }

    @OnClick(R.id.view_search_no_results)
    public void clickLoadAgain(View view) {
        getNewsCategoryList();
    }
}
