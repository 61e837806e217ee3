/*
 * Hosts a CustomWebView that loads the url from the Intent and turns a long press on an image into
 * an action dialog. The long press starts a DecodeTask, which downloads the image off the main
 * thread, saves it as code.jpg in external storage and tries to read a QR code from it, while the
 * dialog opens at once with one item. When decoding succeeds, the handler appends a second item to
 * the shared adapter on the main thread, so the dialog grows after it is shown. Item 0 inserts the
 * saved file into the gallery, and item 1 opens the decoded text as a URI.
 */
package com.meltetro.view.activity.more;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvenor.utils.qrcode.CustomDialog;
import com.selvenor.utils.qrcode.CustomWebView;
import com.selvenor.utils.qrcode.DecodeImage;
import com.google.zxing.Result;
import com.meltetro.R;
import com.meltetro.base.BaseActivity;
import com.meltetro.view.view.TitleView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CustomWebActivity extends BaseActivity implements View.OnLongClickListener, CustomWebView.LongClickCallBack {

    @Bind(R.id.title)
    TitleView mTitle;

    /**
     * Runs on the thread that created the activity, so the adapter can be changed here even though
     * decoding runs in the background, and message 0 is the only one handled.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (qrFound) {
                    adapter.add("识别图中二维码");
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Bind(R.id.llCustom)
    LinearLayout mLlCustom;
    private CustomWebView webView;
    private String url;
    private String title;
    private ImageView qrImage;

    private CustomDialog dialog;
    private ArrayAdapter<String> adapter;
    private String imageUrl;
    /**
     * Set by saveBitmap on each successful download and overwritten each time, since the file name
     * is always code.jpg, and saveToGallery does nothing while it is null.
     */
    private File imageFile;
    /**
     * Written by decodeQrCode on the background thread and read in onPostResult and the handler to
     * decide whether the recognize item is added.
     */
    private boolean qrFound;
    private Result qrResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_webview);
        ButterKnife.bind(this);

        initWebView();
    }

    private void initWebView() {
        webView = new CustomWebView(this, this);

        Intent intent = getIntent();
        url = intent.getStringExtra("url").trim();
        // The try block only guards the title lookup, so a missing title extra lands in the catch
        // and the title is left unset.
        try {
            title = intent.getStringExtra("title");
            if (title.equals("")) {
                setupTitle(mTitle, "");
            } else {
                setupTitle(mTitle, title);
            }
        } catch (Exception e) {
            e.getStackTrace();
        }

        // The left title button walks back through the web view's history first and finishes the
        // activity only when there is no page left to return to.
        mTitle.leftImageBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (webView.canGoBack()) {
                    //返回上一页面
                    webView.goBack();
                } else {
                    //退出
                    finish();
                }
            }
        });

        webView.loadUrl(url);

        /**获取焦点，响应手机按键事件*/
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);

        /**设置webview宽高*/
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(params);
        // The web view is created in code rather than in the layout, so it only appears once it is
        // added to mLlCustom with full width and content height.
        mLlCustom.addView(webView);
    }

    /**
     * webView在长按后，显示一个对话框
     *
     * @param url 当前的图片的Url
     */
    @Override
    public void onLongClickCallBack(String url) {
        this.imageUrl = url;
        Log.e("----------", "==============" + this.imageUrl);
        // The decode runs in the background while the dialog opens straight away with only the
        // save item, and the recognize item is added later if a QR code is found.
        new DecodeTask().execute(new String[]{url});
        showActionDialog();

    }

    /**
     * 解析二维码
     */
    private boolean decodeQrCode(String url) {
        // Runs on the DecodeTask thread, and downloadBitmap returns null on any failure; qrFound
        // mirrors whether handleQRCodeFromBitmap returned a result.
        qrResult = DecodeImage.handleQRCodeFromBitmap(downloadBitmap(url));
        qrFound = qrResult != null;
        return qrFound;
    }


    @Override
    public boolean onLongClick(View v) {
        // Only the qrImage view starts a decode, and returning false leaves the long press
        // unconsumed for other handlers.
        if (v == qrImage) {
            new DecodeTask().execute(new String[]{imageUrl});
            showActionDialog();
        }
        return false;
    }


    /**
     * 从网络中下载二维码成初bitmap，并且保存到sd卡
     */
    public Bitmap downloadBitmap(String url) {
        try {
            URL boundURL = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) boundURL.openConnection();
            // The connect timeout is five seconds, and a non-200 response or any exception ends in
            // a null return without saving a file.
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                connection.disconnect();
                // Saving before returning means imageFile points at this image by the time the
                // decode result arrives, which the save-to-phone item relies on.
                saveBitmap(bitmap, "code");
                return bitmap;
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 显示Dialog
     */
    private void showActionDialog() {
        // A fresh adapter with just the save item is built on every call, so items from an earlier
        // dialog never carry over.
        initDialogAdapter();
        //先加载Dialog
        dialog = new CustomDialog(this) {
            @Override
            public void initViews() {
                //装载Dialog布局
                ListView lvDialog = (ListView) findViewById(R.id.lv_dialog);

                lvDialog.setAdapter(adapter);

                lvDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // Positions follow the adapter order: 0 is always the save item, and 1
                        // exists only after the handler adds the recognize item.
                        switch (position) {
                            case 0:
                                //保存到手机
                                saveToGallery(CustomWebActivity.this);
                                closeDialog();
                                break;
                            case 1:
                                //二维码识别
                                openQrResult();
                                closeDialog();
                                break;
                        }
                    }
                });
            }
        };

        //显示对话框
        dialog.show();
    }

    private void initDialogAdapter() {
        adapter = new ArrayAdapter<String>(this, R.layout.item_dialog);
        adapter.add("保存到手机");

    }

    /**
     * 打开分享对话框
     */
    private void shareImage() {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.parse(imageFile.getAbsolutePath());
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(Intent.createChooser(shareIntent, getTitle()));
    }

    /**
     * 把图片保存到文件中
     */
    public void saveBitmap(Bitmap bitmap, String bitName) {
        //传入一个位图，  保存在SD卡的根目录下面
        imageFile = new File(Environment.getExternalStorageDirectory() + "/" + bitName + ".jpg");
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        //保存位图的压缩格式和图片质量
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
        try {
            fout.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fout.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 保存到图库,并且显示到系统图库
    public void saveToGallery(Context context) {
        if (imageFile == null) {
            return;
        }
        try {
            // insertImage copies the file into the media store under the title code, and the scan
            // broadcast asks the media scanner to index the file at its own path as well.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    imageFile.getAbsolutePath(), "code", null);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imageFile)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开二维码扫描结果
     */
    public void openQrResult() {
        Log.e("-----------", "======result.toString()========" + qrResult.toString());
        // The decoded text is used as-is as the URI; ACTION_VIEW with CATEGORY_BROWSABLE hands it
        // to whichever app handles that scheme, and clearing component and selector leaves the
        // choice to the resolver.
        Uri resultUrl = Uri.parse(qrResult.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, resultUrl);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        startActivity(intent);
    }

    /**
     * 开启一个异步任务，开启子线程，来解析二维码的图片
     */
    public class DecodeTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            // The raw AsyncTask passes Object arrays, so params are cast to String[], and only
            // params[0] is used.
            return decodeInBackground((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onPostResult((String) o);
        }

        /**
         * Fires only when the background decode found a code, and posts message 0 so the handler
         * adds the recognize item.
         */
        protected void onPostResult(String result) {
            super.onPostExecute(result);
            if (qrFound) {
                handler.sendEmptyMessage(0);
            }
        }

        protected String decodeInBackground(String... params) {
            decodeQrCode(params[0]);
            return null;
        }
    }
}
