/*
 * Lists the user's capital records page by page, filtered by a date range and a trade type.
 * onCreate binds the views and loads page one. Pull-to-refresh and a tap on the status view reload
 * page one with clearing, while load-more requests the next page and appends it. Each successful
 * response also carries the trade types, which loadFilterTypes turns into the options of a
 * TransactionPopup; picking one sets tradeCode for the next load. The chosen dates live as text in
 * the two labels and are read from there whenever a request is built.
 */
package com.meltetro.view.activity.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenor.utils.AbJsonUtil;
import com.selvenor.utils.Tools;
import com.selvenor.views.MultipleStatusView;
import com.selvenor.views.pickerView.TimePickerView;
import com.selvenor.views.swipetoloadlayout.base.OnLoadMoreListener;
import com.selvenor.views.swipetoloadlayout.base.OnRefreshListener;
import com.selvenor.views.swipetoloadlayout.base.SwipeToLoadLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.model.HttpParams;
import com.meltetro.R;
import com.meltetro.net.HttpUtils;
import com.meltetro.net.ResponseCallback;
import com.meltetro.adapter.CapitalDetailAdapter;
import com.meltetro.base.BaseActivity;
import com.meltetro.entity.CapitalDetail;
import com.meltetro.entity.CapitalDetailType;
import com.meltetro.view.view.TitleView;
import com.meltetro.view.view.TransactionPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CapitalDetailActivity extends BaseActivity implements
        OnLoadMoreListener,
        OnRefreshListener,
        TransactionPopup.OnItemSelectListener {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.capital_tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.capital_tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.capital_tv_filtrate)
    TextView tvFiltrate;
    @Bind(R.id.capital_tv_query)
    TextView tvQuery;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    SwipeToLoadLayout refresh;

    private TimePickerView timePicker;

    private CapitalDetailAdapter adapter;
    /**
     * Which label the picker writes to: 0 for start, 1 for end, and -1 before either has been
     * tapped, in which case a selection changes nothing.
     */
    private int pickerTarget = -1;

    private Date startDate;
    private Date endDate;

    private TransactionPopup filterPopup;

    /**
     * Taken from each successful response's page object and compared in onLoadMore to decide
     * whether another page exists.
     */
    private int currentPage;
    private int totalPage;

    /**
     * Position of the chosen filter, handed to each new TransactionPopup; 0 is the All entry.
     */
    private int selectedFilterIndex = 0;

    @Bind(R.id.rl_filtrate)
    RelativeLayout mRlFiltrate;
    private boolean filterExpanded = false;

    /**
     * Null until a filter is picked, then the key of the selected entry.
     */
    private String tradeCode;

    private List<CapitalDetailType> filterTypes;//过滤条件数据实体
    @Bind(R.id.status_view)
    MultipleStatusView mStatusView;

    /**
     * Gson copy of the last successful response, from which the filter types are read.
     */
    private JsonObject resultJson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capital_detail);
        ButterKnife.bind(this);

        initView();
        loadRecords(1, true);
    }

    private void initView() {
        setupTitle(title, "资金明细");
        initTimePicker();
        adapter = new CapitalDetailAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        mStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the status view, for example after an error, reloads the first page.
                loadRecords(1, true);
            }
        });
    }

    private void initTimePicker() {
        formatDate(new Date());
        timePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setTime(new Date());
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        //时间选择后回调
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The label shows the date as yyyy-MM-dd, and the Date itself is kept so that
                // reopening the picker starts from it.
                String dateStr = formatDate(date);
                if (pickerTarget == 0) {
                    tvStartTime.setText(dateStr);
                    startDate = date;
                } else if (pickerTarget == 1) {
                    tvEndTime.setText(dateStr);
                    endDate = date;
                }
            }
        });
    }


    /**
     * 从对象中取出对应项Json数组
     *
     * @param root 根
     * @param key  约定好的筛选项数据键
     */
    public void loadFilterTypes(JsonObject root, String key) {
        // The list is rebuilt only while the popup is closed, so an open popup's options are not
        // replaced under the user. Otherwise every response replaces both filterTypes and the
        // popup.
        if (root != null && (filterPopup == null || !filterPopup.isShowing())) {
            filterTypes = new ArrayList<>();
            JsonArray array = root.getAsJsonArray(key);
            // An All entry with an empty key always goes first, so the server's types start at
            // position 1.
            CapitalDetailType all = new CapitalDetailType();
            all.setKey("");
            all.setValue("全部");
            filterTypes.add(all);
            for (int i = 0; i < array.size(); i++) {
                JsonObject filter = (JsonObject) array.get(i);
                // Every key/value pair of every object becomes one option, in order. For example,
                // [{a:X},{b:Y,c:Z}] gives All, X, Y, Z at positions 0 to 3, and picking 2 sets
                // tradeCode to b.
                for (Map.Entry<String, JsonElement> entry : filter.entrySet()) {
                    CapitalDetailType filterType = new CapitalDetailType();
                    filterType.setKey(entry.getKey());
                    filterType.setValue(entry.getValue().getAsString());
                    filterTypes.add(filterType);
                }
            }
            filterPopup = new TransactionPopup(context, filterTypes, selectedFilterIndex);
            filterPopup.setItemListener(this);
        }
    }

    @OnClick({R.id.capital_tv_start_time, R.id.capital_tv_end_time})
    void onDateClick(View v) {
        // Start and end behave differently when the picker is open: tapping start closes it, while
        // tapping end closes it and reopens it on the end date.
        if (v.equals(tvStartTime)) {
            pickerTarget = 0;
            if (startDate != null) {
                timePicker.setTime(startDate);
            } else {
                timePicker.setTime(new Date());
            }
            if (timePicker.isShowing()) {
                timePicker.dismiss();
            } else {
                timePicker.show();
            }
        } else if (v.equals(tvEndTime)) {
            pickerTarget = 1;
            if (endDate != null) {
                timePicker.setTime(endDate);
            } else {
                timePicker.setTime(new Date());
            }
            if (timePicker.isShowing()) {
                timePicker.dismiss();
            }
            timePicker.show();
        }
    }

    /**
     * Makes a new formatter on every call. The yyyy-MM-dd output is also the form sent as
     * beginTime and endTime.
     */
    public String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open picker first and consumes the key; only when no picker is open does
        // the activity handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (timePicker != null && timePicker.isShowing()) {
                timePicker.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadRecords(int page, final boolean clearOnLoad) {
        HttpParams params = new HttpParams();
        // The dates are read from the label text, so a label the user never touched sends whatever
        // text the layout gave it.
        params.put("pageNum", page + "");
        params.put("beginTime", tvStartTime.getText().toString());
        params.put("endTime", tvEndTime.getText().toString());
        params.put("tradeCode", tradeCode);
        HttpUtils.postWithLog("https://203.0.113.10/userCenter/capitalRecord.app", params, new ResponseCallback(this) {
            @Override
            public void onDataReceived(JSONObject object, String code, String msg) {
                // Only code 0 counts as success; any other code just shows msg and leaves the list
                // as it was.
                if (code.equals("0")) {
                    // A refresh clears before adding, while a load-more keeps the existing rows
                    // and appends the new page.
                    if (clearOnLoad) {
                        adapter.clearDetails();
                    }
                    JSONObject page = object.optJSONObject("page");
                    currentPage = page.optInt("currentPage");
                    totalPage = page.optInt("totalPage");
                    resultJson = (JsonObject) new JsonParser().parse(object.toString());
                    // The filter types are read again from every successful page, not only from
                    // the first.
                    loadFilterTypes(resultJson, "LOG_ALL_TRADE_CODE");
                    List<CapitalDetail> list = AbJsonUtil.fromJson(object.optJSONArray("resultList").toString(),
                            new TypeToken<List<CapitalDetail>>() {
                            });
                    // A null or empty list shows the empty view.
                    if (list != null && list.size() > 0) {
                        mStatusView.showContent();
                        adapter.addDetails(list);
                    } else {
                        mStatusView.showEmpty();
                    }
                } else {
                    Tools.showTextToast(CapitalDetailActivity.this, msg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                mStatusView.showError();
                Tools.showTextToast(CapitalDetailActivity.this, msg);
            }

            @Override
            public void handleAfter(@Nullable JSONObject jsonObject, @Nullable Exception e) {
                // Stops whichever indicator started this load, refresh or load-more, once the base
                // handling is done.
                super.handleAfter(jsonObject, e);
                stopRefreshing(refresh);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // With currentPage 2 and totalPage 3, page 3 is requested and appended. At 3 of 3 only a
        // toast is shown and the indicator is stopped here, since no request will stop it.
        if (currentPage < totalPage) {
            loadRecords(currentPage + 1, false);
        } else {
            Tools.showTextToast(this, "已无更多数据");
            stopRefreshing(refresh);
        }
    }

    @Override
    public void onRefresh() {
        loadRecords(1, true);
    }

    @OnClick({R.id.capital_tv_filtrate, R.id.capital_tv_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.capital_tv_filtrate:
                // The popup exists only after a successful load, so before that the filter label
                // does nothing.
                if (filterPopup != null) {
                    if (filterPopup.isShowing()) {
                        filterPopup.dismiss();
                        collapseArrow();
                    } else {
                        filterPopup.showAsDropDown(mRlFiltrate);
                        expandArrow();
                    }
                }
                break;
            case R.id.capital_tv_query:
                // Query does not call loadRecords itself; it only puts the layout into its
                // refreshing state.
                refresh.setRefreshing(true);
                break;
        }
    }

    @Override
    public void onItemSelected(int position) {
        selectedFilterIndex = position;
        // The label shows the option's value and tradeCode takes its key. The new filter applies
        // on the next load, not at once.
        tvFiltrate.setText(filterTypes.get(position).getValue());
        tradeCode = filterTypes.get(position).getKey();
        collapseArrow();
    }

    public void expandArrow() {
        // Rotates from 0 to 180 degrees about its own centre over 500 ms and keeps the end angle;
        // collapseArrow runs the same rotation in reverse.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.start();
        filterExpanded = true;
    }

    public void collapseArrow() {
        RotateAnimation rotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.start();
        filterExpanded = false;
    }
}
