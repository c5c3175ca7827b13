/*
 * Bottom sheet offering camera, gallery or cancel, plus the helpers for the steps that follow. A
 * tap dismisses the sheet and starts either a camera capture into a fixed external file or a
 * gallery pick. startPhotoZoom then takes the chosen or captured image. setImageToView takes the
 * crop result, shows the bitmap and uploads it.
 */
package com.symevex.yzcj.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.symevex.yzcj.R;
import com.symevex.yzcj.api.bean.entity.UpdateAvatarEntity;
import com.symevex.yzcj.api.controller.AbstractVolleyController;
import com.symevex.yzcj.api.controller.UserUpdateAvatarController;
import com.symevex.yzcj.events.EditUserInfoEvent;
import com.symevex.yzcj.utils.SysUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 头像选择：拍照或从相册选取，再裁剪。结果回到 activity 的 onActivityResult：
 * 0 相册选取，1 拍照（存入 getAvatarFile()），2 裁剪结果。
 */
public class SelectPhotoDialog extends Dialog implements View.OnClickListener {
    /**
     * These constants are private, so the host compares against the literal values.
     */
    private static final int REQUEST_PICK = 0;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CROP = 2;

    /**
     * Kept so results are delivered to this activity's onActivityResult rather than to the dialog.
     */
    private Activity activity;

    public SelectPhotoDialog(Activity activity) {
        super(activity, R.style.TFDialogStyle);
        this.activity = activity;
        View photoView = LayoutInflater.from(activity).inflate(R.layout.dialog_select_photo, null);
        setContentView(photoView);
        photoView.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        photoView.findViewById(R.id.tv_pick_photo).setOnClickListener(this);
        photoView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        // Full width plus bottom gravity makes the dialog sit as a sheet along the lower edge of
        // the screen.
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        // Dismissed first on every tap, so cancel needs no branch of its own.
        dismiss();
        if (v.getId() == R.id.tv_take_photo) {
            // The camera app writes straight to this path, so its folder is created first; mkdirs
            // returns false when the folder already exists, and that result is ignored.
            getAvatarFile().getParentFile().mkdirs();
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT set, the photo is written to that file instead of being returned
            // in the result intent.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getAvatarFile()));
            activity.startActivityForResult(cameraIntent, REQUEST_CAMERA);
        } else if (v.getId() == R.id.tv_pick_photo) {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setType("image/*");
            activity.startActivityForResult(pickIntent, REQUEST_PICK);
        }
    }

    /**
     * 拍照存放的文件
     */
    public File getAvatarFile() {
        // Builds the same path under the external storage root on every call, so the capture and
        // the later read agree.
        return new File(Environment.getExternalStorageDirectory(), "YunZhang" + File.separator + "avatar.jpg");
    }

    /**
     * 裁剪成 300x300 的正方形，结果以 Bitmap 返回（REQUEST_CROP）
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // return-data asks the crop activity to put the bitmap in the result's "data" extra, which
        // setImageToView reads.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 把裁剪返回的图片显示到 imageView，并以 JPEG 的 Base64 上传（update-avatar）；
     * 成功后发 EditUserInfoEvent，资料页重新拉取用户信息
     */
    public void setImageToView(Intent data, ImageView imageView) {
        Bundle extras = data.getExtras();
        // Without extras, nothing is shown or uploaded.
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            imageView.setImageBitmap(photo);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // JPEG at quality 90; Base64 with NO_WRAP yields a single line with no newlines, which
            // is sent as the request value.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            new UserUpdateAvatarController(activity, new AbstractVolleyController.IVolleyControllListener<UpdateAvatarEntity>() {
                @Override
                public void notifyVolleyResponse(UpdateAvatarEntity result) {
                    // The image stays in the view even when the server rejects it; a failure only
                    // shows the server's message.
                    if ("0".equals(result.getResult().getCode())) {
                        EventBus.getDefault().post(new EditUserInfoEvent());
                    } else {
                        SysUtils.showToast(activity, result.getResult().getMsg());
                    }
                }
            }).requestServer(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        }
    }
}
