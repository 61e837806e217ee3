/*
 * Checks the invite screen: the invite code and copying it, the invitee list, the share dialog,
 * and saving and decoding the QR image. `open` logs in, keeps the user's invite code in `code`,
 * grants storage permissions and mounts external storage, which image saving needs. It then waits
 * until the code is shown. Invitees are registered on the stub server under that code, so the
 * records tab lists them, and with 20 records a page a 21st invitee lands on page 2. QR checks run
 * with native graphics so the image has real pixels.
 */
package com.meltetro;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.meltetro.base.ApiUrls;
import com.meltetro.view.activity.my.InviteFriendActivity;
import com.meltetro.view.view.TitleView;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite friends: code, copy, records, share, and the QR image saved and decoded. */
public class InviteJobTest extends JobSupport {
    /**
     * Set by open and used by every test to register invitees and build expected paths and URLs.
     */
    private String code;

    private InviteFriendActivity open() throws Exception {
        code = server.store().user(loggedInUser("0")).inviteCode;
        // Without these permissions and a mounted external store, the image files checked below
        // could not be written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        InviteFriendActivity a = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        waitForText(a, code);
        return a;
    }

    @Test
    public void inviteShowsCodeCopiesItListsInviteesAndShares() throws Exception {
        InviteFriendActivity a = open();
        // Registers a new user under this invite code and returns that user's phone number.
        String friend = newUser(false, code);
        click(a, R.id.invite_code_tv_copy);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(code, ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        ((ViewPager) a.findViewById(R.id.invite_friend_viewpager)).setCurrentItem(1);
        waitForText(a, "邀请记录(1)");
        // Invitee numbers are masked: the first three digits, then four stars, then the rest from
        // index 7, e.g. 12345678901 shows as 123****8901.
        assertTrue(screenText(a).contains(friend.substring(0, 3) + "****" + friend.substring(7)));
        ((TitleView) a.findViewById(R.id.title)).getRightTitleView().performClick();
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("邀请好友注册Acme理财", shadowOf(share).getTitle().toString());
        // Opening the share dialog also writes the share image to external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "meltetro/sharesImg.png").length() > 0);
    }

    /** Twenty records a page: a load-more cut off by the network keeps the rows, the next pull-up loads that page, and the tab shown again reloads page 1. */
    @Test
    public void failedLoadMoreOfRecordsLoadsThatPageNext() throws Exception {
        InviteFriendActivity a = open();
        // Twenty-one invitees fill page 1 with 20 records and leave 1 for page 2.
        for (int i = 0; i < 21; i++) newUser(false, code);
        ViewPager pager = (ViewPager) a.findViewById(R.id.invite_friend_viewpager);
        pager.setCurrentItem(1);
        waitForText(a, "邀请记录(21)");
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        // The list's parent is the pull layout whose load-more is cut off.
        SwipeToLoadLayout refresh = (SwipeToLoadLayout) list.getParent();
        failLoadMore(refresh);
        assertTrue(refresh.isShown());
        refresh.setLoadingMore(true);
        // 21 rows show the retry loaded the page that failed.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        pager.setCurrentItem(0);
        pager.setCurrentItem(1);
        // Showing the tab again reloads from page 1, so the count falls back to 20.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrImageIsSavedAndDecodedToTheInviteAddress() throws Exception {
        InviteFriendActivity a = open();
        a.findViewById(R.id.img_invite_qr_code).performLongClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存到"));
        // The saved file is named after the channel code and the invite code.
        assertTrue(new File(Environment.getExternalStorageDirectory(), ApiUrls.channelCode + "/qrinvite-" + code + ".png").length() > 0);
        a.findViewById(R.id.img_invite_qr_code).performLongClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent view = waitForStart(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The decoded address must be the stub server's invite-register page carrying this user's
        // code.
        assertEquals(server.baseUrl() + "appContent/inviteRegister.app?inviteCode=" + code, view.getDataString());
    }
}
