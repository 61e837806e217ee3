/*
 * Shows the user's invite code and QR image fetched from the server, and lets the code be copied
 * to the clipboard. A long press on the QR image offers to save it or to decode it. The chosen
 * action gets its bitmap either by downloading the server image or from the view's drawing cache,
 * and keeps it in qrBitmap. On Android 6.0 and later, saving first requests storage permission
 * through MPermissions; the grant callback then saves qrBitmap through SaveQrTask, which writes a
 * PNG to external storage and shows the result in a toast. Decoding opens a QR link in a viewer.
 */
package com.meltetro.view.fragment.my.invite;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.selvenor.utils.AbFileUtils;
import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.GlideHelper;
import com.selvenor.utils.Tools;
import com.selvenor.utils.qrcode.RGBLuminanceSource;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.base.ApiUrls;
import com.meltetro.base.BaseFragment;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

/**
 * 邀请好友fragment
 */
public class InviteCodeFragment extends BaseFragment {

    @Bind(R.id.invite_code_iv_banner)
    ImageView ivBanner;
    @Bind(R.id.invite_code_tv_code)
    TextView tvCode;
    @Bind(R.id.img_invite_qr_code)
    ImageView mImgInviteQrCode;

    /**
     * QR image URL from the last successful response. When it is empty the placeholder image is
     * shown, and long-press actions read the view's drawing cache instead of downloading.
     */
    private String inviteCodeUrl;
    /**
     * Bitmap from the last long-press choice. onSavePermissionGranted reads it after the
     * permission result arrives, and the download path writes it from a background thread.
     */
    private Bitmap qrBitmap;

    @Override
    protected void initViews() {
        setupLongClickListener();
    }

    @Override
    protected void loadData() {
        loadInviteCode();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_code;
    }

    @OnClick(R.id.invite_code_tv_copy)
    void onClick() {
        ClipboardManager copy = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text exactly as shown, so before the request succeeds it copies whatever the
        // layout initially holds.
        copy.setText(tvCode.getText().toString());
        Tools.showTextToast(getActivity(), "复制成功");
    }

    public void loadInviteCode() {
        HttpParams params = new HttpParams();
        HttpUtils.postWithLog("https://203.0.113.10/appContent/invitationFriends.app", params, new ResponseCallback(getActivity(), "努力加载中...") {
            @Override
            public void onDataReceived(JSONObject jsonObject, String code, String message) {
                if (code.equals("0")) {
                    tvCode.setText(jsonObject.optString("invitationCode"));

                    // optString gives an empty string for a missing key, and that sends the code
                    // to the placeholder branch below.
                    inviteCodeUrl = jsonObject.optString("twoDimension");
                    if (!AbStrUtil.isEmpty(inviteCodeUrl)) {
                        GlideHelper.showImage(getActivity(), inviteCodeUrl, R.mipmap.ic_invite_qr_code, mImgInviteQrCode);
                    } else {
                        mImgInviteQrCode.setImageResource(R.mipmap.ic_invite_qr_code);
                    }
                } else {
                    Tools.showTextToast(getActivity(), message);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                Tools.showTextToast(getActivity(), message);
            }
        });
    }

    /**
     * 设置图片长点按击事件
     */
    private void setupLongClickListener() {
        mImgInviteQrCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // Item order matters: index 0 saves and index 1 decodes in handleQrChoice.
                String[] items = new String[]{getResources().getString(R.string.save_picture), getResources().getString(R.string.qr_picture)};
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handleQrChoice(which);
                    }
                });
                builder.show();
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    // 处理 长按图片的点击事件
    private void handleQrChoice(final int choice) {
        // With a server URL, the full image is downloaded on a new thread, and the save or decode
        // step also runs on that thread. Otherwise the displayed placeholder is taken from the
        // drawing cache on the calling thread.
        if (!AbStrUtil.isEmpty(inviteCodeUrl)) {
            new Thread() {
                @Override
                public void run() {
                    qrBitmap = AbFileUtils.downloadBitmap(inviteCodeUrl);
                    if (choice == 0) {
                        saveQrPicture(qrBitmap);
                    } else if (choice == 1) {
                        parseQrCode(qrBitmap);
                    }
                }
            }.start();
        } else {
            // The drawing cache must be enabled before getDrawingCache returns a bitmap;
            // showSaveResult turns it off again after a save.
            mImgInviteQrCode.setDrawingCacheEnabled(true);
            qrBitmap = mImgInviteQrCode.getDrawingCache();
            if (choice == 0) {
                saveQrPicture(qrBitmap);
            } else if (choice == 1) {
                parseQrCode(qrBitmap);
            }
        }
    }

    // 保存二维码图片到本地
    private void saveQrPicture(Bitmap bmp) {
        // On API 23 and later, bmp is not used here. The code-0 request leads to
        // onSavePermissionGranted, which saves the stored qrBitmap instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
            MPermissions.requestPermissions(this, 0, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            // A null bitmap, for example after a failed download, saves nothing and only logs.
            if (bmp != null) {
                new SaveQrTask(getActivity(), mImgInviteQrCode).execute(bmp);
                Log.e(tag, "保存图片成功1111");
            } else {
                Log.e(tag, "保存图片成功2222");
            }
        }
    }

    // 解析二维码图片内容
    private void parseQrCode(Bitmap bmp) {
        // A null bitmap, or an image with no readable code, ends here without any effect.
        if (bmp != null) {
            Result result = decodeQrCode(bmp);
            if (result == null) {
                return;
            }
            String resultStr = result.getText();
            Log.e(tag, "解析二维码图片内容==" + result.toString());
            Intent intent = new Intent();
            // Only decoded text containing "http" is opened, as a VIEW intent on the parsed URI;
            // other text is only logged.
            if (!AbStrUtil.isEmpty(resultStr) && resultStr.contains("http")) {
                Uri uri = Uri.parse(resultStr);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            }
        }
    }

    /**
     * 解析二维码图片(与生成二维码相反)，失败时返回 null
     */
    private Result decodeQrCode(Bitmap bmp) {

        //二维码图片解析成矩阵
        Map<DecodeHintType, String> hints = new Hashtable<>();
        // Tells the reader to interpret encoded bytes as UTF-8.
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // Converts the bitmap to luminance values and binarizes them with HybridBinarizer, and
        // QRCodeReader then searches the result for a code.
        RGBLuminanceSource source = new RGBLuminanceSource(bmp);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        //二维码图片矩阵解码
        QRCodeReader qrCodeReader = new QRCodeReader();
        Result result = null;
        // Any decode exception, such as no code being found, leaves result null, which parseQrCode
        // treats as nothing to do.
        try {
            result = qrCodeReader.decode(binaryBitmap, hints);
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * Reached through the permission proxy when code 0 is granted. It saves whichever bitmap the
     * last long-press choice stored.
     */
    @PermissionGrant(0)
    public void onSavePermissionGranted() {
        if (qrBitmap != null) {
            new SaveQrTask(getActivity(), mImgInviteQrCode).execute(qrBitmap);
            Log.e(tag, "保存图片成功1111");
        } else {
            Log.e(tag, "保存图片成功2222");
        }
    }

    @PermissionDenied(0)
    public void onSavePermissionDenied() {
        Tools.showTextToast(getActivity(), "未开启文件读取权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions so it can call the method annotated for code 0 with the
        // grant or deny outcome.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 保存二维码异步任务
     */
    public class SaveQrTask extends AsyncTask<Bitmap, Integer, String> {

        /**
         * The view whose drawing cache is turned off after saving, and the activity used for
         * resources and the toast.
         */
        ImageView imageView;
        Activity activity;

        public SaveQrTask(Activity activity, ImageView imageView) {
            super();
            this.imageView = imageView;
            this.activity = activity;
        }

        @Override
        protected String doInBackground(Bitmap... params) {

            return saveImage(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showSaveResult(result);
        }

        /**
         * 保存二维码图片
         */
        protected String saveImage(Bitmap... params) {
            // Starts as the failure message and is replaced only after the PNG has been written
            // and closed without an exception.
            String result = activity.getResources().getString(R.string.save_picture_failed);
            //判断SDCard是否存在[当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File sdDir = Environment.getExternalStorageDirectory();//获取SDCard根目录
                String fileName = "qrCode";
                if (!AbStrUtil.isEmpty(inviteCodeUrl)) {
                    // Names the file after the URL's last path segment without its extension; a
                    // URL ending in /ab12.png gives qrab12.png, and with no URL the name is
                    // qrCode.png.
                    fileName = "qr" + inviteCodeUrl.substring(inviteCodeUrl.lastIndexOf("/") + 1, inviteCodeUrl.lastIndexOf("."));
                }

                // Pictures go into a folder named after ApiUrls.channelCode under the external
                // storage root, created on first use; a file with the same name is overwritten.
                File appQrPicturePath = new File(sdDir.toString() + "/" + ApiUrls.channelCode);
                if (!appQrPicturePath.exists())
                    appQrPicturePath.mkdirs();

                File picture = new File(appQrPicturePath.getAbsolutePath(), fileName + ".png");
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(picture);
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    params[0].compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                    // The success message embeds the folder path. The broadcast that follows asks
                    // the media scanner to add the file to the gallery.
                    result = activity.getResources().getString(R.string.save_picture_success, appQrPicturePath.getAbsolutePath());
                    // 插入图库
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + picture.getAbsolutePath())));

                } catch (Exception e) {
                    // On any error, the stream is closed if it was opened and the failure message
                    // is returned.
                    e.printStackTrace();
                    try {
                        if (out != null) out.close();
                    } catch (Exception ignored) {
                    }
                }
            } else {
                // Returned when external storage is not mounted, in which case nothing is written.
                result = "SD卡不可用";
            }
            return result;
        }

        /**
         * 显示保存结果
         */
        protected void showSaveResult(String result) {
            // Runs on the main thread after doInBackground. It turns the drawing cache back off,
            // undoing the enable in handleQrChoice.
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
            imageView.setDrawingCacheEnabled(false);
        }

    }

}
