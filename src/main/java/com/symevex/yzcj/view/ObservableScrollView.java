/*
 * Adds no behaviour to ScrollView; only the inflation constructor taking attributes is provided,
 * so layouts create it.
 */
package com.symevex.yzcj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The article page's ScrollView (conference_content_layout).
 */
public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
