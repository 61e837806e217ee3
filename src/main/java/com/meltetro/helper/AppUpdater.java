/*
 * Handles app updates, from checking the version to launching the installer. checkUpdate posts
 * type=1 to the version URL, and when the reply says an update exists it hands the title, notes
 * and URL to the UpdateListener. downloadApk takes such a URL: it shows a custom progress
 * notification, deletes any old file of the same name, downloads through HttpUtils while updating
 * the notification, then cancels the notification and calls installApk. installApk opens the
 * system installer only if the package name and signatures match the running app. mode decides the
 * feedback: 1 adds a spinner dialog and toasts, other values stay silent apart from the listener.
 */
package com.meltetro.helper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.selvenor.utils.AbFileUtils;
import com.selvenor.utils.AbJsonUtil;
import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.Tools;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.base.ApiUrls;
import com.meltetro.entity.UpdateVersion;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.view.activity.MainActivity;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * app更新相关
 */
public class AppUpdater {
    /**
     * One id is shared by the show, update and cancel calls, so they all act on the same
     * notification.
     */
    private static final int NOTIFICATION_ID = 0x11;
    private Activity activity;

    //自定义布局通知栏
    NotificationCompat.Builder builder;
    private RemoteViews remoteViews;
    private ProgressDialog progressDialog;
    private String tag = getClass().getSimpleName();
    private String appVersionName;
    private int appVersionCode;
    private Notification notification;
    private int retryCount;

    /**
     * 1 means an interactive check with a dialog and toasts. Any other value means a quiet check
     * in which only the listener is told.
     */
    private int mode = -1;
    private NotificationManager notificationManager;

    //标识下载是否完成
    private boolean downloadFinished = false;

    public AppUpdater(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        // Fetched once here and reused by showDownloadNotification, updateProgress and the
        // download callbacks.
        notificationManager = (NotificationManager) activity.getSystemService(android.app.Service.NOTIFICATION_SERVICE);
    }

    public void checkUpdate() {

        if (mode == 1)
            showProgressDialog(activity, "正在获取版本信息...");

        appVersionName = Tools.getAppVersionName(activity);
        appVersionCode = Tools.getAppVersionCode(activity);

        HttpParams params = new HttpParams();
        params.put("type", "1");
        HttpUtils.postWithLog(ApiUrls.appVersionUrl, params, new ResponseCallback(activity) {
            @Override
            public void onDataReceived(JSONObject obj, String errorCode, String errorMessage) {
                // The dialog closes on every server reply, before any branch; onFailure closes it
                // as well.
                if (mode == 1)
                    dismissProgress();

                // 0:检查成功是否要更新
                // errorCode "0" means the check succeeded. Only then is the body parsed as
                // UpdateVersion.
                if ("0".equals(errorCode)) {
                    UpdateVersion updateVersion = AbJsonUtil.fromJson(obj.toString(), UpdateVersion.class);
                    Log.e(tag, "比较版本号：" + updateVersion.getIsUpdate());

                    // update需要更新
                    if ("1".equals(updateVersion.getIsUpdate())) {
                        //更新界面版本号显示
                        if (updateListener != null)
                            updateListener.onUpdateAvailable("发现新版本" + updateVersion.getVersion(), updateVersion.getMemo(), updateVersion.getUrl());
                    } else {
                        // The nested test means the "已是最新版本" toast appears only when mode is 1.
                        if (mode != 0)
                            if (mode == 1) {
                                Toast.makeText(activity, "已是最新版本", Toast.LENGTH_LONG).show();
                            }
                    }
                } else {
                    if (mode == 1) {
                        Tools.showTextToast(activity, errorMessage);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                if (mode == 1) {
                    dismissProgress();
                    Tools.showTextToast(activity, errorMessage);
                }
            }
        });

    }

    public void downloadApk(String url) {
        // Without mounted external storage, only a toast is shown: no notification and no
        // download.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Tools.showTextToast(activity, "未检测到sd卡");
        } else {

            // Must run before the download starts, because updateProgress uses the builder and
            // remoteViews created here.
            showDownloadNotification();

            String fileName;
            if (url.contains("/")) {
                fileName = url.substring(url.lastIndexOf("/"), url.length());
            } else {
                fileName = "zycf.apk";
            }

            String filePath = ApiUrls.channelCode;

            File dir = new File(Environment.getExternalStorageDirectory(), filePath);
            if (!dir.exists()) {// 判断文件目录是否存在
                dir.mkdirs();
            } else {
                // A path that exists but is a writable non-directory is deleted and recreated as a
                // directory; a non-writable file there is left as it is.
                if (!dir.isDirectory() && dir.canWrite()) {
                    dir.delete();
                    dir.mkdirs();
                }
            }
            Log.e(tag, dir.getAbsolutePath() + "==文件路径是否存在===" + dir.exists());

            // 删除已存在的安装包
            if (dir.exists()) {
                // Only the earlier download of the same name is removed; the folder stays.
                new File(dir, fileName).delete();
            }

            // FileCallback saves to dir/fileName, the same path that was just deleted.
            HttpUtils.download(url, new FileCallback(dir.getAbsolutePath(), fileName) {  //文件下载时，可以指定下载的文件目录和文件名
                @Override
                public void onSuccess(File file, Call call, Response response) {
                    handleDownloaded(file, call, response);
                }

                public void handleDownloaded(File file, Call call, Response response) {
                    downloadFinished = true;

                    // The notification is cancelled before install, so it does not linger behind
                    // the installer.
                    notificationManager.cancel(NOTIFICATION_ID);
                    Log.e(tag, file.getAbsolutePath() + "====文件大小====" + AbFileUtils.getFileSizeFor(file));
                    installApk(file);

                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    if (e != null && !AbStrUtil.isEmpty(e.getMessage()))
                        Log.e(tag, "异常========" + e.getMessage());

                    // The error path also marks the download finished and removes the
                    // notification, so no progress notification is left behind.
                    downloadFinished = true;

                    notificationManager.cancel(NOTIFICATION_ID);
                    Tools.showTextToast(activity, "下载出错，请重新下载");

                }

                @Override
                public void downloadProgress(long totalSize, long downloadedSize, float progress, long networkSpeed) {
                    super.downloadProgress(totalSize, downloadedSize, progress, networkSpeed);
                    Log.e(tag, downloadedSize + "===当前下载进度===" + progress);

                    // progress is taken as a fraction and truncated: 0.375 becomes 37.
                    // updateProgress builds the status text from that int.
                    updateProgress((int) (progress * 100), "下载进度  " + (progress) + "%");
                }

            });
        }
    }

    //安装新版本应用
    private void installApk(File apkFile) {
        // If the file is missing, nothing happens and the user gets no message.
        if (apkFile.exists()) {
            // An APK that fails the check is deleted, so the next download starts fresh, and the
            // user is told to download again.
            if (!isSignedLikeInstalledApp(apkFile)) {
                apkFile.delete();
                Tools.showTextToast(activity, "下载出错，请重新下载");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
            activity.startActivity(intent);
        }
    }

    //校验安装包的包名和签名与当前应用一致
    private boolean isSignedLikeInstalledApp(File apkFile) {
        // Returns false when the archive cannot be parsed, carries no signatures, or names another
        // package. Arrays.equals compares the signature arrays element by element in order, so
        // both must hold the same certificates in the same order.
        PackageManager pm = activity.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null
                || !activity.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    //显示通知栏
    private void showDownloadNotification() {
        // Builds the notification with a custom RemoteViews layout that starts at 0 of 100.
        // Tapping it opens MainActivity through getContentIntent.
        builder = new NotificationCompat.Builder(activity);
        //设置触发时间
        builder.setWhen(System.currentTimeMillis())
                .setContentIntent(getContentIntent(0))
                .setPriority(16)
                .setAutoCancel(true)
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_icon)
                .setTicker("开始下载");

        //自定义布局
        remoteViews = new RemoteViews(activity.getPackageName(), R.layout.view_custom_progress);
        //设置我们的自定义视图中的ProgressBar的显示值

        remoteViews.setImageViewResource(R.id.custom_progress_icon, R.mipmap.ic_icon);
        remoteViews.setTextViewText(R.id.tv_custom_progress_title, activity.getString(R.string.app_name));
        remoteViews.setTextViewText(R.id.tv_custom_progress_status, "下载进度  " + 0 + "%");
        remoteViews.setProgressBar(R.id.custom_progressbar, 100, 0, false);

        builder.setContent(remoteViews)
                .setContentIntent(getContentIntent(0));
        notification = builder.build();
        // The custom view is also set directly on the built notification's contentView.
        notification.contentView = remoteViews;
        //创建通知

        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    public PendingIntent getContentIntent(int flag) {
        Intent intent = new Intent(activity, MainActivity.class);
        // Request code 1, with the flag passed straight through as PendingIntent flags; the
        // callers here pass 0.
        return PendingIntent.getActivity(activity, 1, intent, flag);
    }

    /**
     * Requires showDownloadNotification first, since builder and remoteViews would otherwise be
     * null. The builder holds the same RemoteViews object, so the new text and bar value go into
     * the rebuilt notification, which replaces the old one under NOTIFICATION_ID.
     */
    public void updateProgress(int progress, String content) {
        //动态更新进度
        builder.setProgress(100, progress, false);
        //动态更新进度
        remoteViews.setTextViewText(R.id.tv_custom_progress_status, "下载进度  " + progress + "%");
        remoteViews.setProgressBar(R.id.custom_progressbar, 100, progress, false);
        //发送通知
        notificationManager.notify(NOTIFICATION_ID, builder.build());


    }

    /**
     * 更新界面回调
     */
    private UpdateListener updateListener;

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * title is "发现新版本" followed by the server version, desc is the server memo, and url is the APK
     * location.
     */
    public interface UpdateListener {
        void onUpdateAvailable(String title, String desc, String url);
    }

    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Touches outside cannot cancel the dialog, but the key listener dismisses it on a Back press
     * and consumes the key. Each call replaces the stored dialog that dismissProgress closes.
     */
    protected ProgressDialog showProgressDialog(Context context, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);

        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听返回键
                        dialog.dismiss();
                        return true; // 已处理
                    }
                }
                return false;
            }
        });

        progressDialog.show();
        return progressDialog;
    }


}
