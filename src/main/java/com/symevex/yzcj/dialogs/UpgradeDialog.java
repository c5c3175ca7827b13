/*
 * Shows a centered upgrade prompt with the release description from AppinfoDao and, on confirm,
 * starts LoadService to download it. ButterKnife.bind fills txtuti and routes clicks on both
 * buttons to the annotated method. Cancel only closes the dialog. Confirm closes it and passes the
 * download URL and save name under the extras keys "loadURl" and "Save_name", which the service
 * must read under exactly those spellings.
 */
package com.symevex.yzcj.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symevex.yzcj.R;
import com.symevex.yzcj.entity.AppinfoDao;
import com.symevex.yzcj.service.LoadService;

public class UpgradeDialog extends Dialog {
    private Context context;
    private AppinfoDao versionResponse;
    @BindView(R.id.update_title)
    TextView txtuti;

    public UpgradeDialog(Context context, AppinfoDao versionResponse) {
        super(context, R.style.TFDialogStyle);
        this.context = context;
        this.versionResponse = versionResponse;
        init();
    }

    public void init() {
        View photoView = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade, null);
        setContentView(photoView);

        // Must run before txtuti is used below, since binding is what assigns that field.
        ButterKnife.bind(this, photoView);

        Window window = getWindow();
        WindowManager m = window.getWindowManager();
        m.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = context.getResources().getDimensionPixelSize(R.dimen.x660);
        window.setAttributes(p);
        window.setGravity(Gravity.CENTER);
        // Fills the body text with the description from the version info, which must be non-null.
        txtuti.setText(versionResponse.getDescruotuib());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClickSearchHistory(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                dismiss();
                Intent i = new Intent(getContext(), LoadService.class);
                // These extra keys are case-sensitive and must match the names LoadService reads.
                i.putExtra("loadURl", versionResponse.getLownurl());
                i.putExtra("Save_name", versionResponse.getSave_name());
                getContext().startService(i);
                break;
        }
    }

}
