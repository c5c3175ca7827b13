package com.symevex.yzcj.ui;

import android.os.Bundle;

import com.symevex.base.LibraryBaseFragment;
import com.symevex.yzcj.listener.IEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments. Fragments that implement IEventBus receive EventBus events from
 * onCreate until onDestroy, as BaseActivity does for activities.
 */
public abstract class BaseFragment extends LibraryBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this instanceof IEventBus) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (this instanceof IEventBus) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
