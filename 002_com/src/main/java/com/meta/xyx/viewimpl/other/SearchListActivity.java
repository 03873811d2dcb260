/*
 * Drives a search screen: a landing panel shows hot-keyword tags fetched through
 * InterfaceDataManager and a four-column grid of recommended apps loaded by a HomePresenterImpl,
 * which hands its results back through loadAppInfoFinish. Submitting typed text, tapping a tag, or
 * tapping a saved history entry all set searchTerm and call downloadList. Its success callback
 * swaps the landing and history views for the result list and records the term at the front of a
 * history list of at most four entries, stored via SharedPrefUtil under "key_search_history".
 * Tapping a result converts it to a MetaAppInfo on a worker thread, posts three EventBus events
 * and finishes the activity. Back first returns from results or history to the landing panel, and
 * only a press on the landing panel finishes the screen.
 */
package com.meta.xyx.viewimpl.other;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.eagleweb.shttplib.http.ErrorMessage;
import com.meta.xyx.MyApp;
import com.meta.xyx.R;
import com.meta.xyx.adapter.ReCommendForyouAdapter;
import com.meta.xyx.adapter.SearchResultAdapter;
import com.meta.xyx.base.BaseActivity;
import com.meta.xyx.bean.event.LaunchMetaAppInfoEvent;
import com.meta.xyx.bean.event.RefreshMyAppListEvent;
import com.meta.xyx.bean.event.ScrollToMyAppPageEvent;
import com.meta.xyx.bean.model.MetaAppInfo;
import com.meta.xyx.home.presenter.AnalyticsHelper;
import com.meta.xyx.home.presenter.HomePresenterImpl;
import com.meta.xyx.home.presenter.InterfaceDataManager;
import com.meta.xyx.repo.AppRepository;
import com.meta.xyx.adapter.SearchHistoryAdapter;
import com.meta.xyx.adapter.SearchHotKeyAdapter;
import com.meta.xyx.bean.SearchHotKeyBean;
import com.meta.xyx.bean.SearchHotKeyBeanData;
import com.meta.xyx.utils.ConvertUtils;
import com.meta.xyx.utils.ListUtils;
import com.meta.xyx.utils.LogUtil;
import com.meta.xyx.utils.OneClickUtil;
import com.meta.xyx.utils.SharedPrefUtil;
import com.meta.xyx.utils.retrofit.api.model.AppStoreJson;
import com.meta.xyx.viewimpl.HomeContract;
import com.tendcloud.tenddata.TCAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the HomeView for the presenter it creates in initRecommend, so the presenter's loaded
 * app lists arrive through loadAppInfoFinish below.
 */
public class SearchListActivity extends BaseActivity implements View.OnClickListener, HomeContract.HomeView {

    /**
     * Bundle key that onCreate reads to restore searchTerm when the activity is recreated from
     * saved state.
     */
    public static final String KEY_INSTANCE_STATE_SEARCH_TERM = "searchTerm";


    @BindView(R.id.btn_cancel)
    ImageButton btnCancel;
    @BindView(R.id.rv_search_history)
    RecyclerView rvSearchHistory;
    @BindView(R.id.pagination_list)
    RecyclerView paginationList;
    @BindView(R.id.activity_main)
    LinearLayout activityMain;
    @BindView(R.id.tv_search_history_title)
    TextView tvSearchHistoryTitle;
    @BindView(R.id.et_search_content)
    EditText rtSearchContent;
    @BindView(R.id.btn_search)
    Button mBtnSearch;
    @BindView(R.id.new_search)
    LinearLayout new_search;
    @BindView(R.id.serach_refresh)
    RelativeLayout serach_refresh;
    @BindView(R.id.Recommended_for_you)
    RecyclerView mRecommendedForYou;
    @BindView(R.id.Hot_label)
    RecyclerView mHotLabel;
    @BindView(R.id.btn_cancel_select)
    CircleImageView btn_cancle_select;
    private HomeContract.HomePresenter mPresenter;
    /**
     * True until the search box is first tapped; that tap clears it and builds the history list,
     * and back() sets it again so the next tap rebuilds the list from storage.
     */
    private boolean isShowHistort = true;

    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * 当前搜索关键字
     */
    private String searchTerm;

    private SearchResultAdapter searchResultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores the last term, or falls back to a fixed default term; either value is
        // overwritten by a non-empty "key" extra below or by the next search.
        if (savedInstanceState != null) {
            searchTerm = savedInstanceState
                    .getString(KEY_INSTANCE_STATE_SEARCH_TERM);
        } else {
            searchTerm = "游戏";
        }
        super.onCreate(savedInstanceState);
        mRepo = AppRepository.getInstance(MyApp.mContext);
        setContentView(R.layout.activity_search_list);
        ButterKnife.bind(this);
        // Keeps the keyboard hidden when the screen opens; tapping the search box switches the
        // mode to always visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Any editor action, whatever its actionId or key event, runs toSearch and reports the
        // action as consumed, so the default IME handling never runs.
        rtSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                toSearch();
                return true;
            }
        });
        initHotKey();
        initRecommend();

        // A non-empty "key" extra starts a search at once; the landing panel stays visible until
        // the results arrive.
        String key = getIntent().getStringExtra("key");
        if (!TextUtils.isEmpty(key)) {
            searchTerm = key;
            downloadList();
        }

    }

    /**
     * The adapter is built over appInfoList before start() so that loadAppInfoFinish has an
     * adapter to add into when the presenter delivers results; the null check keeps an existing
     * adapter if this runs again.
     */
    private void initRecommend() {
        mRecommendedForYou.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mPresenter = new HomePresenterImpl(this);

        if (mReCommendForyouAdapter == null) {
            mReCommendForyouAdapter = new ReCommendForyouAdapter(this, appInfoList, mPresenter);
        }
        mRecommendedForYou.setAdapter(mReCommendForyouAdapter);
        mPresenter.start();
    }

    /**
     * Returns false once a search has been started, true if the input was empty.
     */
    private boolean toSearch() {
        boolean isReturn = true;
        Editable text = rtSearchContent.getText();
        if (null != text) {
            searchTerm = text.toString();
            if (!TextUtils.isEmpty(searchTerm)) {
                TCAgent.onEvent(MyApp.mContext, "search_app_store", searchTerm);
                AnalyticsHelper.recordSearchEvent(searchTerm, "search_key");

                downloadList();
                isReturn = false;
            }
        }
        return isReturn;
    }

    private AppRepository mRepo;

    /**
     * The tag list arrives asynchronously in callback, which builds the tag adapter on its first
     * successful response.
     */
    private void initHotKey() {
        mHotLabel.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        InterfaceDataManager.getSearchTags(callback);
    }

    private ReCommendForyouAdapter mReCommendForyouAdapter;
    private SearchHotKeyAdapter mHotLabelAdapter;

    /**
     * A null stored list hides the history title and list; otherwise the adapter is built once
     * with its click and delete handlers, and on later calls is only given the freshly read list.
     */
    private void initHistory() {
        tvSearchHistoryTitle.setVisibility(View.VISIBLE);
        rvSearchHistory.setVisibility(View.VISIBLE);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayout.VERTICAL);
        rvSearchHistory.setLayoutManager(mLayoutManager);

        final List<String> strings = SharedPrefUtil.getStringList(this
                , "key_search_history", null);
        if (null != strings) {
            if (null == searchHistoryAdapter) {
                searchHistoryAdapter = new SearchHistoryAdapter(R.layout.adapter_search_history,
                        strings);
                searchHistoryAdapter
                        .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view,
                                    int position) {
                                // The term is read from the adapter's current data, so it stays
                                // correct after deletions have replaced that data.
                                String term = (String) adapter.getData().get(position);
                                if (!TextUtils.isEmpty(term)) {
                                    searchTerm = term;
                                    rtSearchContent.setText(searchTerm);
                                    downloadList();
                                    AnalyticsHelper.recordSearchEvent(term, "click_search_history");
                                }
                            }
                        });

                searchHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter
                        .OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.ib_del:
                                // Removes the tapped entry from a freshly read copy of the stored
                                // list and saves it; when the last entry goes, the history section
                                // is hidden, and the adapter is then given the shortened list.
                                final String data = (String) adapter.getData().get(position);
                                final List<String> stringList = SharedPrefUtil.getStringList
                                        (SearchListActivity.this, "key_search_history", null);
                                if (null != stringList && stringList.size() > 0) {
                                    stringList.remove(data);
                                    SharedPrefUtil.saveStringList(SearchListActivity.this,
                                            "key_search_history", stringList);
                                    if (stringList.size() == 0) {
                                        tvSearchHistoryTitle.setVisibility(View.GONE);
                                        rvSearchHistory.setVisibility(View.GONE);
                                    }
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != searchHistoryAdapter) {
                                            searchHistoryAdapter.setNewData(stringList);
                                            searchHistoryAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                });
                rvSearchHistory.setAdapter(searchHistoryAdapter);
            } else {
                searchHistoryAdapter.setNewData(strings);
            }
            // Runs for both the new and the reused adapter, so the list always redraws with the
            // stored entries.
            searchHistoryAdapter.notifyDataSetChanged();
            tvSearchHistoryTitle.setVisibility(View.VISIBLE);
            rvSearchHistory.setVisibility(View.VISIBLE);

        } else {
            tvSearchHistoryTitle.setVisibility(View.GONE);
            rvSearchHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public String setActName() {
        return "activity:搜索";
    }


    /**
     * Failures are ignored, leaving the tag grid without an adapter. On success the adapter is
     * created only the first time; later successes do not replace its data.
     */
    InterfaceDataManager.Callback<SearchHotKeyBean> callback = new InterfaceDataManager.Callback<SearchHotKeyBean>() {
        @Override
        public void failed(ErrorMessage error) {
        }

        @Override
        public void success(SearchHotKeyBean data) {
            if (data.getData() != null) {

                final List<SearchHotKeyBeanData> searchHotKeyBeanData = ListUtils.asList(data.getData());

                if (mHotLabelAdapter == null) {
                    mHotLabelAdapter = new SearchHotKeyAdapter(R.layout.hot_label_item, searchHotKeyBeanData);
                    mHotLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Reads from the list captured when the adapter was created, not from
                            // the adapter's current data.
                            String keyword = searchHotKeyBeanData.get(position).getKeyword();
                            if (!TextUtils.isEmpty(keyword)) {
                                AnalyticsHelper.recordSearchEvent(keyword, "click_search_recommend_tag");
                                searchTerm = keyword;
                                rtSearchContent.setText(searchTerm);
                                downloadList();
                            }
                        }
                    });
                    mHotLabel.setAdapter(mHotLabelAdapter);
                }
            }
        }
    };

    /**
     * The term is passed as the request's last argument, so its value at call time is what gets
     * searched. On success the result adapter is created or refreshed and the term is then added
     * to history.
     */
    private void downloadList() {
        InterfaceDataManager.getSearchInfoList(new InterfaceDataManager
                .Callback<AppStoreJson>() {
            @Override
            public void failed(ErrorMessage error) {

            }

            @Override
            public void success(final AppStoreJson appInfoRory) {

                // A non-null response hides the landing panel and history and shows the result
                // list.
                if (appInfoRory != null) {
                    new_search.setVisibility(View.GONE);
                    rvSearchHistory.setVisibility(View.GONE);
                    tvSearchHistoryTitle.setVisibility(View.GONE);
                    paginationList.setVisibility(View.VISIBLE);
                }
                // The first successful search builds the adapter, its click handler and the layout
                // manager; later searches only replace the adapter's data.
                if (searchResultAdapter == null) {
                    searchResultAdapter = new SearchResultAdapter(R.layout.item_search_list,
                            appInfoRory.getObj().getItems());

                    searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter
                            .OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter,
                                View view, int position) {

                            // When OneClickUtil.checkQuikClick returns true for this view id the
                            // tap is skipped, which filters rapid repeated taps.
                            if (!OneClickUtil.checkQuikClick(view.getId())) {
                                final AppStoreJson.Item value = (AppStoreJson.Item) adapter
                                        .getData().get(position);

                                Toast.makeText(SearchListActivity.this,
                                        "加入您的收藏:\n" + value.getAppDetail().getAppName(),
                                        Toast.LENGTH_SHORT).show();
                                AnalyticsHelper.recordEvent(value.getAppDetail().getPkgName(),
                                        "click_search_result");
                                //跳开游戏
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            final MetaAppInfo metaAppInfo = ConvertUtils
                                                    .convertAppsrorejsonToMetaAppInfoApp
                                                            (value);
                                            addToRecent(metaAppInfo);
                                        } catch (Exception e) {
                                            LogUtil.e(e);
                                            InterfaceDataManager.sendException(e, getClass()
                                                    .getSimpleName());
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                        }
                    });
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                            SearchListActivity.this);
                    mLayoutManager.setOrientation(LinearLayout.VERTICAL);

                    paginationList.setLayoutManager(mLayoutManager);
                    paginationList.setAdapter(searchResultAdapter);
                } else {
                    searchResultAdapter.setNewData(appInfoRory.getObj().getItems());
                    searchResultAdapter.notifyDataSetChanged();
                }
                // Reading with an empty list as the default means the first saved term starts a
                // new list.
                List<String> stringList = SharedPrefUtil.getStringList(
                        SearchListActivity.this,
                        "key_search_history", new ArrayList<String>());

                // A term already in history returns early, so a repeated search keeps its old
                // position and nothing is saved.
                for (String s : stringList) {
                    if (s.equals(searchTerm)) {
                        return;
                    }
                }

                // New terms go to the front, and the size cap of four drops the oldest: [d, c, b,
                // a] plus e becomes [e, d, c, b].
                stringList.add(0, searchTerm);
                if (stringList.size() > 4) {
                    stringList.remove(stringList.size() - 1);
                }
                SharedPrefUtil.saveStringList(SearchListActivity.this,
                        "key_search_history", stringList);
                // The adapter exists only once history has been shown; if it doesn't, the next
                // initHistory reads the saved list instead.
                if (null != searchHistoryAdapter) {
                    searchHistoryAdapter.setNewData(stringList);
                    searchHistoryAdapter.notifyDataSetChanged();
                }
            }
        }, searchTerm);
    }


    /**
     * Posts the scroll, refresh and launch events in that order, then closes the search screen.
     */
    protected void addToRecent(MetaAppInfo metaAppInfo) {
        EventBus.getDefault().post(new ScrollToMyAppPageEvent());
        EventBus.getDefault()
                .post(new RefreshMyAppListEvent());
        EventBus.getDefault()
                .post(new LaunchMetaAppInfoEvent(metaAppInfo));

        finish();
    }

    private void downloadURL(String url, String name) {
        File root = Environment.getExternalStorageDirectory();
        String path = root.toString();
        File newfile = new File(path + "/saved_apps/" + name + ".apk");
        URL u;
        try {
            u = new URL(url);
        } catch (MalformedURLException e) {
            LogUtil.e(e);
            InterfaceDataManager.sendException(e, getClass().getSimpleName());
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * A hidden landing panel means results or history are on screen: the box is cleared, the
     * landing panel restored, the rest hidden, and isShowHistort re-armed. Otherwise the activity
     * finishes with the reverse transition.
     */
    private void back() {
        if (new_search.getVisibility() != View.VISIBLE) {
            rtSearchContent.setText("");
            new_search.setVisibility(View.VISIBLE);
            paginationList.setVisibility(View.GONE);
            rvSearchHistory.setVisibility(View.GONE);
            tvSearchHistoryTitle.setVisibility(View.GONE);
            isShowHistort = true;
        } else {
            finish();
            overridePendingTransition(R.anim.trans_pre_in, R.anim.trans_pre_out);
        }

    }

    @OnClick({R.id.btn_cancel, R.id.btn_search, R.id.et_search_content, R.id.serach_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Shows btn_cancle_select and hides it again 50 ms later, then runs the same back
                // handling as the system back key.
                btn_cancle_select.setVisibility(View.VISIBLE);
                btn_cancle_select.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btn_cancle_select.setVisibility(View.GONE);
                    }
                }, 50);
                back();
                break;
            case R.id.btn_search:
                toSearch();
                break;
            case R.id.et_search_content:
                rtSearchContent.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams
                        .SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                // Only the first tap after opening, or after back(), hides the landing panel and
                // loads history; later taps just refocus, show the keyboard and log the event.
                if (isShowHistort) {
                    isShowHistort = false;
                    new_search.setVisibility(View.GONE);
                    initHistory();
                }
                AnalyticsHelper.recordEvent("click_search_edittext");
                break;
            case R.id.serach_refresh:
                // Relies on initRecommend having created the recommendation adapter during
                // onCreate.
                mReCommendForyouAdapter.randomRefresh();
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setPresenter(HomeContract.HomePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showLoading() {

    }

    /**
     * Handed to the recommendation adapter when it is created; the parameter of loadAppInfoFinish
     * shadows this field.
     */
    private List<MetaAppInfo> appInfoList = new ArrayList<>();

    @Override
    public void loadAppInfoFinish(List<MetaAppInfo> appInfoList) {
        // Each batch the presenter delivers is appended to the recommendation grid through the
        // adapter's addList.
        mReCommendForyouAdapter.addList(appInfoList);
    }

    @Override
    public void showMoreLAppInfo(List<MetaAppInfo> appInfoList) {

    }

    @Override
    public void showNoFoundMoreInfo() {

    }

    @Override
    public void setIsEndRequest(boolean isEndRequest) {

    }
}
