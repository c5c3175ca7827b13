/*
 * Wires BindThirdPartActivity's views to its fields and click handlers. The constructor looks up
 * each required view under the source view, assigns tvBindChat and tvTitle, and installs
 * debouncing click listeners that call clickWeachtBind and clickBack. The two clicked views are
 * kept in fields so unbind can detach their listeners later. unbind clears the target's fields and
 * those listeners and works once; a second call throws.
 */
package com.symevex.yzcj.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevex.yzcj.R;

public class BindThirdPartActivity_ViewBinding implements Unbinder {
    private BindThirdPartActivity target;

    private View view2131755219;
    private View view2131755242;

    @UiThread
    public BindThirdPartActivity_ViewBinding(BindThirdPartActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindThirdPartActivity_ViewBinding(final BindThirdPartActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tv_bind_wechat, "field 'tvBindChat' and method 'clickWeachtBind'");
        target.tvBindChat = Utils.castView(view, R.id.tv_bind_wechat, "field 'tvBindChat'", TextView.class);
        view2131755219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWeachtBind(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
        view2131755242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindThirdPartActivity target = this.target;
        // Nulling target first makes a repeated unbind fail fast instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBindChat = null;
        target.tvTitle = null;

        view2131755219.setOnClickListener(null);
        view2131755219 = null;
        view2131755242.setOnClickListener(null);
        view2131755242 = null;
    }
}
