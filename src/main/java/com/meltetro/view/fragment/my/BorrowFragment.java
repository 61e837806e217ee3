/*
 * Shows one of two paged borrow lists, chosen by the "flag" argument, and lets the user repay an
 * item or open its agreement. Page loads post the page number and list type, then feed the
 * adapter; swipe refresh restarts at page 1, and load more follows the currentPage and totalPage
 * values from the last response. A repayment click fetches form fields and hands them to
 * ThirdPartyWebView. An agreement click stores the URL in pendingUrl and, on newer Android, waits
 * for the storage permission callback. It then downloads the PDF into a folder on external
 * storage, reuses a non-empty copy if one exists, and opens it with a PDF viewer. initViews must
 * run before any load, because loadPage reads type and adapter.
 */
package com.meltetro.view.fragment.my;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selvenor.utils.AbFileUtils;
import com.selvenor.utils.AbJsonUtil;
import com.selvenor.utils.AbStrUtil;
import com.selvenor.utils.HtmlFormUtil;
import com.selvenor.utils.Tools;
import com.selvenor.views.MultipleStatusView;
import com.selvenor.views.swipetoloadlayout.base.OnLoadMoreListener;
import com.selvenor.views.swipetoloadlayout.base.OnRefreshListener;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.callback.FileCallback;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.adapter.MyBorrowAdapter;
import com.meltetro.base.ApiUrls;
import com.meltetro.base.BaseFragment;
import com.meltetro.entity.MyBorrow;
import com.meltetro.view.activity.ThirdPartyWebView;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 我的借款
 */

public class BorrowFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, MyBorrowAdapter.BorrowAgreementListener {
    /**
     * These three fields are set by the view binder and set back to null in onDestroyView.
     */
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @Bind(R.id.status_view)
    MultipleStatusView mStatusView;
    /**
     * Both values are overwritten by every successful response. They start at 0, so load more
     * stops at once until the first page has arrived (0 < 0 is false).
     */
    private int currentPage, totalPage;
    MyBorrowAdapter adapter;
    /**
     * loadPage treats any value other than 0 as the second list.
     */
    private int type;//0-待还款列表；1-已还款列表

    @Override
    protected void loadData() {
        loadPage(1, true);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the recycler_view, refresh and status_view ids bound above.
        return R.layout.fragment_red_packet;
    }

    @Override
    protected void initViews() {
        // The fragment must be created with an arguments bundle, or this line throws; a bundle
        // without "flag" yields 0.
        type = getArguments().getInt("flag");
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new MyBorrowAdapter(type, getActivity());
        mRecyclerView.setAdapter(adapter);
        setListeners();
    }

    private void setListeners() {
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        // The fragment itself handles agreement clicks in onAgreementClick.
        adapter.setAgreementListener(this);
        adapter.setRepaymentListener(new MyBorrowAdapter.RepaymentClickListener() {

            @Override
            public void onRepaymentClick(View view, int position) {
                final HttpParams params = new HttpParams();
                // position indexes the adapter's current list, so it must refer to a row that is
                // still loaded.
                params.put("erepayId", adapter.getBorrows().get(position).getErepayId());
                params.put("eid", adapter.getBorrows().get(position).getEid());

                HttpUtils.postWithLog("https://203.0.113.10/appBorrow/myappBorrow.app", params, new ResponseCallback(getActivity()) {
                    @Override
                    public void onDataReceived(JSONObject object, String code, String message) {
                        JSONObject result = object.optJSONObject("result");
                        String interfaceAddress = result.optString("interfaceAddress");//请求地址
                        Map<String, String> maps = new HashMap<>();
                        String signInfo = result.optString("SignInfo");
                        String loanJsonList = result.optString("LoanJsonList");
                        try {
                            // Only these two values are URL-encoded. If encoding fails, the catch
                            // keeps the raw value.
                            signInfo = URLEncoder.encode(signInfo, "utf-8");
                            loanJsonList = URLEncoder.encode(loanJsonList, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        maps.put("SignInfo", signInfo);
                        maps.put("TransferAction", result.optString("TransferAction"));
                        maps.put("TransferType", result.optString("TransferType"));
                        maps.put("NeedAudit", result.optString("NeedAudit"));
                        maps.put("Remark1", result.optString("Remark1"));
                        maps.put("Remark2", result.optString("Remark2"));
                        maps.put("Remark3", result.optString("Remark3"));
                        maps.put("DelayTransfer", result.optString("DelayTransfer"));
                        maps.put("LoanJsonList", loanJsonList);
                        maps.put("Action", result.optString("Action"));
                        maps.put("PlatformMoneymoremore", result.optString("PlatformMoneymoremore"));
                        maps.put("NotifyURL", result.optString("NotifyURL"));
                        maps.put("ReturnURL", result.optString("ReturnURL"));

                        // The web view gets the target address and the same fields in two forms:
                        // bytes under "params" and an HTML page built from them under "postData".
                        // If paramMap2bytes throws, only "params" is missing.
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ThirdPartyWebView.class);
                        intent.putExtra("title", "还款");
                        intent.putExtra("url", interfaceAddress);
                        try {
                            intent.putExtra("params", HtmlFormUtil.paramMap2bytes(maps));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        intent.putExtra("postData", HtmlFormUtil.makePostHTML(interfaceAddress, maps));
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        Tools.showTextToast(getActivity(), message);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * pageNum counts from 1 and each page holds 10 rows. With reset true, the adapter is cleared
     * only once a successful response arrives, so a failed refresh keeps the old rows.
     */
    public void loadPage(int pageNum, final boolean reset) {
        HttpParams params = new HttpParams();
        params.put("numPerPage", "10");
        params.put("pageNum", "" + pageNum);
        if (type == 0) {//待还款
            params.put("pageType", "userBorrowRepay");
        } else {//已还款
            params.put("pageType", "userBorrowPaid");
        }

        // The fragment's tag lets onPause cancel this request.
        HttpUtils.postWithTag("https://203.0.113.10/appBorrow/getBorrowData.app", tag, params, new ResponseCallback(getActivity()) {
            @Override
            public void onAfter(@Nullable Object data, @Nullable Exception e) {
                // Passing through handleAfter stops the refresh indicator after both success and
                // failure.
                handleAfter((JSONObject) data, e);
            }

            @Override
            public void onDataReceived(JSONObject object, String code, String message) {
                // Any code other than "0" only shows the message and leaves the list and status
                // view unchanged.
                if (code.equals("0")) {//成功
                    if (reset) {
                        adapter.clearBorrows();
                    }
                    // The counters are stored before the rows are parsed, and onLoadMore later
                    // compares them.
                    currentPage = object.optInt("currentPage");
                    totalPage = object.optInt("totalPage");
                    // The empty view appears when "page" is absent, its array is empty, or parsing
                    // yields no rows. Only a non-empty list shows content.
                    if (object.toString().contains("page")) {
                        if (object.optJSONArray("page").length() > 0) {
                            List<MyBorrow> repayments = AbJsonUtil.fromJson(object.optJSONArray("page").toString(), new TypeToken<List<MyBorrow>>() {
                            });
                            if (repayments != null && repayments.size() > 0) {
                                mStatusView.showContent();
                                // addBorrows appends, so on a reset it is the clear above that
                                // replaces the old rows.
                                adapter.addBorrows(repayments);
                            } else {
                                mStatusView.showEmpty();
                            }
                        } else {
                            mStatusView.showEmpty();
                        }
                    } else {
                        mStatusView.showEmpty();
                    }

                } else {
                    Tools.showTextToast(getActivity(), message);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                Tools.showTextToast(getActivity(), message);
                mStatusView.showError();
            }

            @Override
            public void handleAfter(@Nullable JSONObject object, @Nullable Exception e) {
                super.handleAfter(object, e);
                // The base handling runs first, then the swipe layout's indicator is stopped.
                stopRefreshing(mRefresh);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen cancels every request sent under this tag, such as a page load still
        // in progress.
        HttpUtils.cancel(tag);
    }

    @Override
    public void onLoadMore() {
        // For example, currentPage 2 and totalPage 3 loads page 3 and appends it. At 3 of 3, no
        // request is sent, so the indicator must be stopped here.
        if (currentPage < totalPage) {
            loadPage(currentPage + 1, false);
        } else {
            Tools.showTextToast(getActivity(), "已无更多数据");
            stopRefreshing(mRefresh);
        }
    }

    @Override
    public void onRefresh() {
        loadPage(1, true);
    }

    @Override
    public void onAgreementClick(View view, int position, String url) {
        // The URL is kept so the grant callback can resume the download. Below API 23 the download
        // starts at once, without a runtime request.
        this.pendingUrl = url;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The result comes back through onRequestPermissionsResult and the permission proxy,
            // which calls onStoragePermissionGranted or onStoragePermissionDenied.
            MPermissions.requestPermissions(BorrowFragment.this, REQUEST_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            downloadContract(url);
        }
    }

    /**
     * Must stay equal to case 0 in the permission proxy.
     */
    private static final int REQUEST_STORAGE = 0;

    private void downloadContract(String url) {
        // Without mounted external storage, the user only sees a toast.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // The dialog is shown only while the activity is alive. dismissProgress accepts a null
            // dialog.
            if (getActivity() != null && !getActivity().isFinishing()) {
                progressDialog = createProgressDialog(getActivity(), "下载中...");
                progressDialog.show();
            }

            String fileName;
            // A URL ending in "files/c123.pdf" gives the fixed prefix followed by "c123.pdf". A
            // URL with no slash uses a fixed name instead.
            if (url.contains("/")) {
                fileName = "/星禾投资合同_" + url.substring(url.lastIndexOf("/") + 1, url.length());//定义文件名字
            } else {
                fileName = "xinghe.pdf";
            }
            // Files are saved in a folder named after ApiUrls.channelCode at the external storage
            // root.
            File dir = new File(Environment.getExternalStorageDirectory(), ApiUrls.channelCode);//定义保存的文件夹
            if (!dir.exists()) {
                dir.mkdirs();
            } else if (!dir.isDirectory() && dir.canWrite()) {
                dir.delete();
                dir.mkdirs();
            }
            File targetFile = new File(dir.getAbsolutePath(), fileName);
            // A non-empty file at this path is opened without downloading. A zero-size file is
            // downloaded again.
            if (targetFile.exists()) {
                long fileSize = AbFileUtils.getFileSize(targetFile);
                if (fileSize > 0) {
                    // No download follows, so the dialog shown above is closed here.
                    dismissProgress();
                    openPdf(targetFile.getAbsolutePath());
                    Log.e("合同文件", targetFile.getAbsolutePath() + "已下载成功=====" + fileSize);
                    return;
                } else {
                    Log.e("合同文件", targetFile.getAbsolutePath() + "未下载成功=====" + fileSize);
                }

            }
            // The download uses the same folder and name, so the next click on this agreement
            // reuses the file.
            startDownload(url, dir, fileName);
        } else {
            Tools.showTextToast(getActivity(), "未检测到sd卡");
        }
    }

    private void startDownload(String url, File dir, String fileName) {
        HttpUtils.download(url, new FileCallback(dir.getAbsolutePath(), fileName) {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                // A success closes the dialog, logs the file size and opens the file.
                handleDownloaded(file, call, response);
            }

            public void handleDownloaded(File downloadedFile, Call call, Response response) {
                dismissProgress();
                Log.e("合同文件大小", downloadedFile.getAbsolutePath() + "====文件大小====" + AbFileUtils.getFileSizeFor(downloadedFile));
                openPdf(downloadedFile.getAbsolutePath());
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                // The toast shows the exception message when there is one, otherwise generic text.
                dismissProgress();
                super.onError(call, response, e);
                if (e != null && !AbStrUtil.isEmpty(e.getMessage())) {
                    Log.e("合同文件大小", "异常========" + e.getMessage());
                    Tools.showTextToast(getActivity(), e.getMessage());
                } else {
                    Tools.showTextToast(getActivity(), "下载文件出错");
                }
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                // Progress is only logged; the dialog keeps its spinner.
                Log.e("合同文件大小", totalSize + "===当前下载进度===" + progress);
            }
        });
    }

    /**
     * Builds a view intent with a file URI and PDF type. NEW_TASK is added to the flags.
     */
    public Intent buildPdfIntent(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/pdf");
        return intent;
    }

    /**
     * When no installed app handles PDFs, the user gets a toast. Any other exception is only
     * printed.
     */
    private void openPdf(String path) {
        try {
            Intent intent = buildPdfIntent(path);
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Tools.showTextToast(getActivity(), "未找到可打开PDF文档工具");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the dialog from the most recent downloadContract call; each call replaces it.
     */
    private ProgressDialog progressDialog;

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * setCancelable(false) alone would block the back key, but the key listener dismisses on a
     * back press-down. This hides the dialog without stopping the download.
     */
    protected ProgressDialog createProgressDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(msg);
        dialog.setCancelable(false);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    /**
     * Holds the last agreement URL clicked, read when the storage permission is granted.
     */
    private String pendingUrl;

    @PermissionGrant(REQUEST_STORAGE)
    public void onStoragePermissionGranted() {
        // The download starts only if a URL was stored before the permission request.
        if (!AbStrUtil.isEmpty(pendingUrl)) {
            downloadContract(pendingUrl);
        }
    }

    @PermissionDenied(REQUEST_STORAGE)
    public void onStoragePermissionDenied() {
        Tools.showTextToast(getActivity(), "未开启文件读取权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This forwarding is what lets MPermissions reach the annotated grant and deny handlers.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
