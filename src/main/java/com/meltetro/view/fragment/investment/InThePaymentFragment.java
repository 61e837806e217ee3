/*
 * Shows one kind of the user's investments as a paged list with pull to refresh and load more, and
 * fetches and opens a contract PDF when the adapter reports a contract click. The "flag" argument
 * picks the list type, which loadPage sends as the request's type; each reply fills the adapter,
 * and its currentPage and totalPage values decide whether load more asks for another page. A
 * contract click stores the url, asks for storage permissions on Android M and above, and the
 * grant handler then runs downloadContract, which reuses a non-empty local copy or downloads one
 * before opening it in a PDF viewer.
 */
package com.meltetro.view.fragment.investment;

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
import com.meltetro.adapter.MyInvestmentAdapter;
import com.meltetro.base.ApiUrls;
import com.meltetro.base.BaseFragment;
import com.meltetro.entity.MyInvestment;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class InThePaymentFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, MyInvestmentAdapter.OnContractClickListener {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @Bind(R.id.status_view)
    MultipleStatusView mStatusView;
    MyInvestmentAdapter adapter;
    /**
     * currentPage and totalPage hold the paging values of the last successful reply;
     * investmentType is set from the "flag" argument in initViews.
     */
    private int currentPage, totalPage, investmentType;
    /**
     * Url of the last clicked contract, kept because the permission grant callback receives no url
     * and must read it from here.
     */
    private String contractUrl;
    /**
     * Spinner shown during a download; dismissProgress only acts when it exists and is still
     * showing.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void loadData() {
        // Page numbers start at 1, and refresh true makes a successful reply replace the adapter's
        // items instead of appending to them.
        loadPage(1,true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_packet;
    }

    @Override
    protected void initViews() {
        // getArguments() must not be null here, so the fragment has to be created with a Bundle
        // holding "flag".
        investmentType = getArguments().getInt("flag");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new MyInvestmentAdapter(investmentType,getActivity());
        mRecyclerView.setAdapter(adapter);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        adapter.setOnContractClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Requests one page of ten items. The type is tenderIn for investmentType 0, tenderRec for 1
     * and tenderSuc for any other value, such as 2. refresh decides whether a successful reply
     * clears the adapter first and whether a failure switches to the error view.
     */
    public void loadPage(int pageNum, final boolean refresh){
        HttpParams params=new HttpParams();
        params.put("numPerPage","10");
        params.put("pageNum",pageNum+"");
        if (investmentType==0){
            params.put("type","tenderIn");
        }else if (investmentType==1){
            params.put("type","tenderRec");
        }else {
            params.put("type","tenderSuc");
        }

        // The request carries the fragment's tag so onPause can cancel it with
        // HttpUtils.cancel(tag).
        HttpUtils.postWithTag("https://203.0.113.10/appBorrow/userBorrowPage.app", tag, params, new ResponseCallback(getActivity()) {
            @Override
            public void onAfter(@Nullable Object jsonObject, @Nullable Exception e) {
                // Forwards to the handleAfter override below, which stops the refresh or load-more
                // animation once the call has finished.
                handleAfter((JSONObject) jsonObject,e);
            }

            @Override
            public void onDataReceived(JSONObject jsonObject, String code, String message) {
                // Only code "0" counts as success; any other code shows the server's message and
                // leaves the list and paging values unchanged.
                if (code.equals("0")){
                    if (refresh){
                        adapter.clear();
                    }
                    // optInt gives 0 for a missing key, so a reply without paging fields makes
                    // onLoadMore compare 0 < 0 and stop asking for pages.
                    currentPage = jsonObject.optInt("currentPage");
                    totalPage = jsonObject.optInt("totalPage");
                    String userId=jsonObject.optString("userId");
                    if (!AbStrUtil.isEmpty(userId)){
                        adapter.setUserId(userId);
                    }
                    List<MyInvestment>list = AbJsonUtil.fromJson(jsonObject.optJSONArray("page").toString(), new TypeToken<List<MyInvestment>>() {
                    });
                    // The empty state is shown whenever this page has no items, on the first page
                    // or a later one; earlier items stay in the adapter unless refresh cleared
                    // them.
                    if (list!=null&&list.size()>0){
                        mStatusView.showContent();
                        adapter.addInvestments(list);
                    }else {
                        mStatusView.showEmpty();
                    }
                }
                else {
                    Tools.showTextToast(getActivity(),message);
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                Tools.showTextToast(getActivity(),msg);
                // Only a refresh switches to the error view; a failed load more shows the toast
                // and keeps the current list.
                if (refresh) mStatusView.showError();
            }

            @Override
            public void handleAfter(@Nullable JSONObject response, @Nullable Exception e) {
                super.handleAfter(response, e);
                // The base class handles the response first, then whichever animation mRefresh is
                // running is stopped.
                stopRefreshing(mRefresh);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Cancels page requests still pending under this fragment's tag, so their callbacks do not
        // reach views of a paused fragment.
        HttpUtils.cancel(tag);
    }

    @Override
    public void onLoadMore() {
        // Example: after a reply with currentPage 2 and totalPage 3, load more requests page 3;
        // once currentPage is 3 it shows a no-more-data toast and stops the spinner here, since no
        // request will do it.
        if (currentPage<totalPage){
            loadPage(currentPage+1,false);
        }else {
            Tools.showTextToast(getActivity(),"已无更多数据");
            stopRefreshing(mRefresh);
        }
    }

    @Override
    public void onRefresh() {
        loadPage(1,true);
    }

    @Override
    public void onContractClick(View view, int position, String url) {
        contractUrl=url;
        // On API 23 and above the download waits for the permission result; below that storage
        // permissions are granted at install, so it starts at once.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            // Request code 0 must match the @PermissionGrant(0) and @PermissionDenied(0) handlers,
            // which are the only ones that start or refuse the download.
            MPermissions.requestPermissions(this,0,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }else {
            downloadContract(url);
        }
    }

    private void downloadContract(String url){
        // Without mounted external storage nothing is downloaded and only a toast is shown.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // The dialog needs a live activity; without one the download still goes ahead, just
            // with no spinner.
            if (getActivity()!=null && !getActivity().isFinishing()){
                progressDialog=createProgressDialog(getActivity(),"下载中...");
                progressDialog.show();
            }
            String fileName;
            // Example: a url ending in /docs/c123.pdf gives the fixed prefix followed by c123.pdf;
            // the leading slash still resolves inside sddir through new File(parent, child). A url
            // with no slash gets a fixed name.
            if (url.contains("/")){
                fileName="/Acme投资合同_"+url.substring(url.lastIndexOf("/")+1,url.length());
            }else {
                fileName="acme.pdf";
            }
            File sddir=new File(Environment.getExternalStorageDirectory(),ApiUrls.channelCode);
            // Creates the channel-code folder when missing; when a writable non-directory of that
            // name exists it is deleted and replaced by a folder.
            if (!sddir.exists()){
                sddir.mkdirs();
            }else {
                if (!sddir.isDirectory()&&sddir.canWrite()){
                    sddir.delete();
                    sddir.mkdirs();
                }
            }
            File file=new File(sddir.getAbsolutePath(),fileName);
            // A non-empty file from an earlier download is opened directly with no request; a
            // zero-size file is downloaded again under the same name.
            if (file.exists()){
                long fileSize = AbFileUtils.getFileSize(file);
                if (fileSize>0){
                    dismissProgress();
                    openPdf(file.getAbsolutePath());
                    Log.e("合同文件",file.getAbsolutePath()+"已下载成功====="+fileSize);
                    return;
                }else {
                    Log.e("合同文件",file.getAbsolutePath()+"未下载成功====="+fileSize);
                }
            }
            downloadFile(url,sddir,fileName);
        }else {
            Tools.showTextToast(getActivity(),"未检测到sd卡");
        }
    }

    /**下载文件*/
    private void downloadFile(String url,final File dir,final String fileName){
        // FileCallback writes the response into dir under fileName; both the success and the error
        // path dismiss the spinner.
        HttpUtils.download(url, new FileCallback(dir.getAbsolutePath(), fileName) {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                onDownloaded(file,call,response);
            }

            public void onDownloaded(File file, Call call, Response response){
                dismissProgress();
                Log.e("合同文件大小",file.getAbsolutePath()+"====文件大小===="+AbFileUtils.getFileSizeFor(file));
                openPdf(file.getAbsolutePath());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                dismissProgress();
                // Deletes the partly written file so the size check in downloadContract cannot
                // treat it as a finished download next time.
                new File(dir, fileName).delete();
                super.onError(call, response, e);
                // Shows the exception's message when there is one, otherwise a generic download
                // error toast.
                if (e!=null&&!AbStrUtil.isEmpty(e.getMessage())){
                    Log.e("合同文件大小","异常========"+e.getMessage());
                    Tools.showTextToast(getActivity(),e.getMessage());
                }else {
                    Tools.showTextToast(getActivity(),"下载文件出错");
                }
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                // Progress is only logged; the dialog is a plain spinner with no progress value.
                Log.e("合同文件大小",totalSize+"===当前下载进度==="+progress);
            }
        });

    }

    /*打开PDF相关*/
    public Intent createPdfIntent(String path) {
        // Builds a view intent typed as PDF for the file path; FLAG_ACTIVITY_NEW_TASK starts the
        // viewer in its own task.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/pdf");
        return intent;
    }

    private void openPdf(String path) {
        try {
            Intent intent = createPdfIntent(path);
            // When no installed app handles PDFs, startActivity throws ActivityNotFoundException,
            // shown as a toast; other exceptions, such as a null activity, are only printed.
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Tools.showTextToast(getActivity(),"未找到可打开PDF文档工具");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*关闭ProgressDialog*/
    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 创建一个progress dialog
     */
    protected ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(message);
        // With cancelable false the dialog ignores back on its own, so the key listener below is
        // what lets back close it.
        dialog.setCancelable(false);
        // return接收事件
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Acts on key down only, so one back press dismisses once; other keys return false
                // and keep their default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    /*权限相关*/
    @PermissionGrant(0)
    public void onStoragePermissionGranted() {
        // Does nothing when no contract url has been stored.
        if (!AbStrUtil.isEmpty(contractUrl)){
            downloadContract(contractUrl);
        }
    }

    @PermissionDenied(0)
    public void onStoragePermissionDenied() {
        // Only a toast; the contract is not downloaded and contractUrl keeps its value for a later
        // click.
        Tools.showTextToast(getActivity(),"未开启文件读取权限");
    }

    //注意不能遗漏
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to MPermissions, which calls the @PermissionGrant or @PermissionDenied
        // method whose code matches requestCode.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions,grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
