/*
 * Shows an image captcha during login and checks the user's answer with the server. The
 * constructor decodes the Base64 image it is given and displays it. Tapping the image fetches a
 * new one through ImageCodeController, and confirm sends the typed code through
 * CheckImageCodeController. A reply code of "0" posts PicCodeValidateSuccessEvent and closes the
 * dialog; any other code shows the matching message from ErrorCode.ERROR_CODE_MAP and loads a new
 * image, so each failed attempt is followed by a fresh captcha.
 */
package com.symevex.yzcj.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.BaseEntity;
import com.symevex.yzcj.api.bean.entity.ImageCodeEntity;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.CheckImageCodeController;
import com.symevex.yzcj.api.controller.ImageCodeController;
import com.symevex.yzcj.constants.ErrorCode;
import com.symevex.yzcj.events.PicCodeValidateSuccessEvent;

import org.greenrobot.eventbus.EventBus;

public class LoginPicCodeDlg extends Dialog {
    private Context context;
    private TextView tvConfirm;
    private TextView tvForgetPass;
    /**
     * Base64 text of the captcha on screen; it must be non-null at construction because init()
     * decodes it at once.
     */
    private String base64Img;
    private Bitmap picCodeBitmap;
    private ImageView imgPicCode;
    private ImageCodeController imageCodeController;
    private CheckImageCodeController checkImageCodeController;
    private EditText editCode;

    public LoginPicCodeDlg(Context context, String base64Img) {
        super(context, R.style.TFDialogStyle);
        this.context = context;
        this.base64Img = base64Img;
        init();
    }

    public void init() {
        View photoView = LayoutInflater.from(context).inflate(R.layout.dialog_login_pic_code, null);
        setContentView(photoView);

        tvConfirm = ButterKnife.findById(photoView, R.id.tv_confirm);
        tvForgetPass = ButterKnife.findById(photoView, R.id.tv_cancel);
        imgPicCode = ButterKnife.findById(photoView, R.id.img_pic_code);
        editCode = ButterKnife.findById(photoView, R.id.edit_img_code);

        // BitmapFactory returns null when the bytes are not an image, and the ImageView is then
        // left empty.
        byte[] decodeImg = Base64.decode(base64Img.getBytes(), Base64.DEFAULT);
        picCodeBitmap = BitmapFactory.decodeByteArray(decodeImg, 0, decodeImg.length);
        imgPicCode.setImageBitmap(picCodeBitmap);
        // Tapping the image swaps in a new captcha without closing the dialog.
        imgPicCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImageCodeBitmap();
            }
        });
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
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkImageCode();
            }
        });
        tvForgetPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginPicCodeDlg.this.dismiss();
            }
        });
    }

    public void getImageCodeBitmap() {
        // A new LoadingDialog is made for each request and is dismissed only when the response
        // arrives.
        final LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        imageCodeController = new ImageCodeController(getContext(),
                new AbstractVolleyController.IVolleyControllListener<ImageCodeEntity>() {
                    @Override
                    public void notifyVolleyResponse(ImageCodeEntity result) {
                        loadingDialog.dismiss();
                        // The stored string and bitmap are both replaced, so they keep matching
                        // the image on screen.
                        base64Img = result.getData().getCodeImageString();
                        byte[] decodeImg = Base64.decode(base64Img.getBytes(), Base64.DEFAULT);
                        picCodeBitmap = BitmapFactory.decodeByteArray(decodeImg, 0,
                                decodeImg.length);
                        imgPicCode.setImageBitmap(picCodeBitmap);
                    }
                });
        imageCodeController.requestServer();
    }

    public void checkImageCode() {
        // Empty input only shows a toast; no request is sent.
        if (TextUtils.isEmpty(editCode.getText().toString())) {
            Toast.makeText(context, "请输入图片验证码", Toast.LENGTH_LONG).show();
        } else {
            checkImageCodeController = new CheckImageCodeController(getContext(),
                    new AbstractVolleyController.IVolleyControllListener<BaseEntity>() {
                        @Override
                        public void notifyVolleyResponse(BaseEntity result) {
                            // The server's result code "0" is the only value treated as success.
                            if ("0".equals(result.getResult().getCode())) {
                                EventBus.getDefault().post(new PicCodeValidateSuccessEvent());
                                LoginPicCodeDlg.this.dismiss();
                            } else {
                                // The message shown is looked up in ERROR_CODE_MAP using the
                                // returned code.
                                Toast.makeText(LoginPicCodeDlg.this.getContext(), ErrorCode.ERROR_CODE_MAP.get(result.getResult().getCode()),
                                        Toast.LENGTH_LONG).show();
                                // A new image is loaded after each rejection, so the next attempt
                                // is checked against a fresh captcha.
                                getImageCodeBitmap();
                            }
                        }
                    });
            checkImageCodeController.requestServer(editCode.getText().toString());
        }
    }


}
