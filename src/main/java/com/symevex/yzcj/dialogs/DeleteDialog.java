/*
 * Asks the user to confirm deleting a saved item and, on confirm, asks the server to cancel that
 * collection. A click on delete shows a LoadingDialog and sends the item's favoriteId through
 * CancelCollectionController. When the response arrives, both dialogs close and a
 * CancelCollectionEvent is posted to the default EventBus so subscribers can react. The item
 * passed to the constructor must be non-null, because its favoriteId is read at click time.
 */
package com.symevex.yzcj.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.bean.entity.NormalNewsCategoryItem;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.CancelCollectionController;
import com.symevex.yzcj.events.CancelCollectionEvent;

import org.greenrobot.eventbus.EventBus;

public class DeleteDialog extends Dialog {
    private Context context;
    private View deleteBtnView;
    private LoadingDialog loadingDialog;
    /**
     * The saved entry to delete; only its favoriteId is used.
     */
    private NormalNewsCategoryItem normalNewsCategoryItem;

    public DeleteDialog(Context context, NormalNewsCategoryItem normalNewsCategoryItem) {
        super(context, R.style.TFDialogStyle);
        this.context = context;
        this.normalNewsCategoryItem = normalNewsCategoryItem;
        init();
    }

    public void init() {
        View photoView = LayoutInflater.from(context).inflate(R.layout.dialog_delete_collection, null);
        setContentView(photoView);

        deleteBtnView = ButterKnife.findById(photoView, R.id.tv_delete);

        initListener();

        Window window = getWindow();
        WindowManager m = window.getWindowManager();
        m.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = context.getResources().getDimensionPixelSize(R.dimen.x660);
        window.setAttributes(p);
        window.setGravity(Gravity.CENTER);
    }

    public void initListener() {
        // A single LoadingDialog is created here and reused on every click.
        loadingDialog = new LoadingDialog(context);
        deleteBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                CancelCollectionController cancelCollectionController = new CancelCollectionController(
                        context, new AbstractVolleyController.IVolleyControllListener<BaseEntity>() {
                    @Override
                    public void notifyVolleyResponse(BaseEntity result) {
                        // The callback does not inspect the result, so any response delivered here
                        // closes both dialogs and posts the event.
                        loadingDialog.dismiss();
                        DeleteDialog.this.dismiss();
                        EventBus.getDefault().post(new CancelCollectionEvent());
                    }
                });
                // Concatenating with an empty string turns the id into text, so a favoriteId of 42
                // is sent as "42".
                cancelCollectionController.requestServer(normalNewsCategoryItem.favoriteId + "");
            }
        });
    }
}
