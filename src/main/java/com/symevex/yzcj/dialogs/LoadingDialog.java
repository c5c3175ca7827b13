package com.symevex.yzcj.dialogs;

import android.app.Dialog;
import android.content.Context;

import com.symevex.yzcj.R;

/**
 * Centered spinner shown while a request runs. A touch outside does not close it; back does.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.TFDialogStyle);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
