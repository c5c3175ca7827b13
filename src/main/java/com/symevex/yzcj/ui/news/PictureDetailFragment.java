/*
 * Shows one gallery picture, loaded by Glide from the entity's imageUrl. newInstance stores the
 * entity in the fragment's arguments, and onCreateView reads it back from them, so both steps
 * depend on the same key.
 */
package com.symevex.yzcj.ui.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.PictureInfoEntity;
import com.symevex.yzcj.ui.BaseFragment;

/**
 * One page of the picture gallery: the picture alone; its title and summary are shown by
 * PictureNewsDetailActivity.
 */
public class PictureDetailFragment extends BaseFragment {
    /**
     * Key under which newInstance stores the entity and onCreateView reads it back; both must use
     * this same string.
     */
    private static final String ARG_PICTURE = "picture";

    /**
     * Create pages through this method: the arguments bundle is restored by Android when the
     * fragment is recreated, so the picture survives that.
     */
    public static PictureDetailFragment newInstance(PictureInfoEntity pictureInfoEntity) {
        PictureDetailFragment fragment = new PictureDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PICTURE, pictureInfoEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_detail, container, false);
        // Precondition: the fragment came from newInstance; otherwise getArguments() is null and
        // this line throws.
        PictureInfoEntity pictureInfoEntity = (PictureInfoEntity) getArguments().getSerializable(ARG_PICTURE);
        // Glide.with(this) ties the load to this fragment's lifecycle; the placeholder shows until
        // the image arrives, and fitCenter scales it to fit inside the view, keeping its aspect
        // ratio.
        Glide.with(this)
                .load(pictureInfoEntity.imageUrl)
                .placeholder(R.drawable.bg_imagesnews)
                .fitCenter()
                .into((ImageView) view.findViewById(R.id.img_picture));
        return view;
    }
}
