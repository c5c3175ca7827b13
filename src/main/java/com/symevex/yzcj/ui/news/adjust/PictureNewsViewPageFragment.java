/*
 * Inflates the picture-news page layout, binds it with ButterKnife, and keeps the category and
 * news ids passed in its arguments.
 */
package com.symevex.yzcj.ui.news.adjust;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.symevex.yzcj.R;
import com.symevex.yzcj.ui.BaseFragment;

public class PictureNewsViewPageFragment extends BaseFragment {
    private String categoryId = "", newId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null parent means the root's layout params are not taken from the container.
        View view = inflater.inflate(R.layout.picturenews_viewpage_fragment, null);
        ButterKnife.bind(this, view);
        // Arguments must be set by whoever creates the fragment; the keys read are "categoryId"
        // and "newsId".
        categoryId = getArguments().getString("categoryId");
        newId = getArguments().getString("newsId");
        return view;
    }
}
