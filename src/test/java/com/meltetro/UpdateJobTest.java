/*
 * Runs the app's update check against the test server, where the stored appVersion decides whether
 * version 1.1 is offered. It goes through MainActivity's check at start and through the More tab's
 * version row. Each offer is checked by updateDialog, and acceptOffer taps the row and then the
 * dialog's positive button. What the download does next depends on the storage permission, the
 * external storage state, and whether the package info recorded for the APK path has the installed
 * app's signatures. Tests that lower appVersion put 1.1 back in finally, so later tests still see
 * an offer.
 */
package com.meltetro;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.meltetro.base.ApiUrls;
import com.meltetro.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Update check: MainActivity's silent check, the More tab's row, the APK download. */
public class UpdateJobTest extends JobSupport {
    /**
     * Both storage permissions are granted, or answered, together. The screen's request and the
     * two-entry result arrays below follow this order.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * This is where the downloaded file is expected: the external storage root, then the channel
     * folder, then a file named for the offered version 1.1.
     */
    private static File apk() {
        return new File(Environment.getExternalStorageDirectory(), ApiUrls.channelCode + "/acme-1.1.apk");
    }

    /**
     * The dialog appears only after the server answers, so the test waits until an AlertDialog is
     * the latest dialog and is showing. Its title and message must match the server's 1.1 release
     * notes.
     */
    private static AlertDialog updateDialog() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本1.1", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("1. 优化投资流程\n2. 修复已知问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    /**
     * idleMainLooper runs the tasks the positive button posted, so the permission request, the
     * storage toast or the download start has happened before the caller asserts.
     */
    private static void acceptOffer(MainActivity main) throws Exception {
        click(main, R.id.rl_version_updating);
        updateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A newer server version: the dialog offers it, the APK lands in the app folder under a progress notification and the installer opens it. */
    @Test
    public void mainOffersUpdateAndInstallsDownload() throws Exception {
        // The permissions are granted and storage is mounted up front, so accepting goes straight
        // to the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The installed package and the archive info for the APK path get the same signature. The
        // downloaded file therefore passes the comparison; without this, as in the other tests, it
        // is thrown away.
        Signature[] signatures = {new Signature("0a0b0c")};
        shadowOf(pm).getInternalMutablePackageInfo("com.meltetro").signatures = signatures;
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.meltetro";
        archive.signatures = signatures;
        shadowOf(pm).setPackageArchiveInfo(apk().getAbsolutePath(), archive);

        // Building MainActivity runs its silent check, so the offer appears with no click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        updateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // one task at a time: the notification is seen before the download's answer can end it
        for (int i = 0; i < 20 && shadowOf(notifications).size() == 0; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        // The first notification posted uses the custom progress layout.
        assertEquals(R.layout.view_custom_progress, shadowOf(notifications).getAllNotifications().get(0).contentView.getLayoutId());
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("file://" + apk(), install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file holds exactly what the test server sends for the download.
        assertEquals("Acme app download/acme-1.1.apk", new String(Files.readAllBytes(apk().toPath()), "UTF-8"));
        // The progress notification is gone once the download has finished.
        assertEquals(0, shadowOf(notifications).size());

        // After the offer was accepted, the More tab marks the row with "有新版本" (new version).
        click(main, R.id.main_ll_more);
        waitForText(main, "有新版本");
    }

    /** The More tab's row: "up to date" when the server's version isn't newer; else the dialog, the permission asked, and an APK not signed like the app is thrown away. */
    @Test
    public void moreRowChecksOnRequest() throws Exception {
        // Version 1.0 is not newer, so neither the check at start nor the row offers anything. It
        // is set before MainActivity is built so that the start check also sees it.
        server.store().appVersion = "1.0";
        MainActivity main;
        try {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(main, R.id.main_ll_more);
            // The hotline number appearing shows that the More tab has finished loading before the
            // row is tapped.
            waitForText(main, "400-800-8888");
            click(main, R.id.rl_version_updating);
            // The row's own check answers with an "already latest" toast and no dialog, and the
            // new-version marker stays hidden.
            waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
            assertFalse(main.findViewById(R.id.iv_version_new).isShown());
        } finally {
            server.store().appVersion = "1.1";
        }
        // With 1.1 back in place, the row offers the update. No permission has been granted yet,
        // so accepting asks for storage.
        acceptOffer(main);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Robolectric shows the permission request as a started ACTION_REQUEST_PERMISSIONS Intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(main).getAction());
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Answering with both permissions denied gives a toast saying that file access is not
        // enabled, and no download.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertEquals("未开启文件读取权限", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        acceptOffer(main);
        // The permission is now granted, but storage was never set to mounted in this test, so the
        // screen reports that no SD card was found.
        assertEquals("未检测到sd卡", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        acceptOffer(main);
        // Storage is now mounted, but no archive info with the app's signature is recorded for the
        // path. The download therefore ends in an error toast, the file is deleted and no
        // installer is started.
        waitFor(() -> "下载出错，请重新下载".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apk().exists());
        assertNull(nextStarted(main));
    }

    /** The storage grant that reaches the screen recreated meanwhile (e.g. turned) still downloads the offered APK (here one not signed like the app, so thrown away). */
    @Test
    public void grantAfterRecreateStillDownloads() throws Exception {
        // Storage is mounted but the permission is not granted, so accepting the offer only asks
        // for permission.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        updateDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The request is kept so that its code and permissions can be answered later on the new
        // screen.
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        waitForText(controller.get(), "当日活期发售份额"); // the home tab has its answer before the screen goes
        server.store().appVersion = "1.0"; // the new screen's own check offers nothing
        try {
            // recreate() returns a new MainActivity. The grant below reaches that instance, not
            // the one that asked.
            MainActivity main = controller.recreate().get();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            // The error toast can only come from a download that ran, so the offer survived the
            // recreation.
            waitFor(() -> "下载出错，请重新下载".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.store().appVersion = "1.1";
        }
    }
}
