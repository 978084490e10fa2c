/*
 * Runs a search screen for a given type. It lists hot tags fetched from HotTagApi and the search
 * history kept in the app's local data store, and sends typed keys to TaoDetailActivity. initData
 * needs the extra:type value and closes the screen without it. A submit saves the key to the
 * history and redraws the history list before launching the results screen, so the key is already
 * listed on return.
 */
package com.obrivio.favorite.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obrivio.favorite.R;
import com.obrivio.favorite.adapter.HotTagAdapter;
import com.obrivio.favorite.api.HotTagApi;
import com.obrivio.favorite.app.App;
import com.obrivio.favorite.base.BaseAnalyticActivity;
import com.obrivio.favorite.model.HotTag;
import com.obrivio.favorite.widget.ListViewEx;
import com.quanenix.library.callback.DataCallback;
import com.quanenix.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseAnalyticActivity implements View.OnClickListener,
        DataCallback {
    private EditText searchInput;
    private ListViewEx hotList, historyList;
    private HotTagApi searchPresenter;
    private HotTagAdapter hotAdapter, historyAdapter;
    List<HotTag> hotTags = new ArrayList<HotTag>();
    List<HotTag> historyTags = new ArrayList<HotTag>();
    /**
     * The type taken from extra:type, passed unchanged to the results screen.
     */
    String searchType;

    @Override
    protected final void initLayout() {
        setContentView(R.layout.search);
    }

    @Override
    protected final void initViews() {
        // hotAdapter gets server tags from onDataLoaded. historyAdapter shows the locally stored
        // search history via refreshSearchHistory.
        hotAdapter = new HotTagAdapter(this);
        hotAdapter.setOnTagClickListener(new HotTagClickListener(this));
        historyAdapter = new HotTagAdapter(this);
        historyAdapter.setOnTagClickListener(new SearchKeyClickListener(this));

        hotList = (ListViewEx) findViewById(R.id.history_layout);
        hotList.setAdapter(hotAdapter);
        historyList = (ListViewEx) findViewById(R.id.hot_layout);
        historyList.setAdapter(historyAdapter);
        searchInput = (EditText) findViewById(R.id.search_input);
        findViewById(R.id.search_submit).setOnClickListener(this);
        findViewById(R.id.search_cancel).setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        Bundle extras = getIntent().getExtras();
        if (null == extras || !extras.containsKey("extra:type")) {
            finish();
            return;
        }

        searchType = extras.getString("extra:type");
        // History is shown before the hot-tag request is sent, since it comes from local storage
        // and needs no callback.
        refreshSearchHistory();

        searchPresenter = new HotTagApi();
        searchPresenter.setCallback(this);
        searchPresenter.getHotTags();
    }

    /*
     * 刷新搜索记录
     */
    final void refreshSearchHistory() {
        // The field is replaced with the store's current list each time rather than appended to.
        historyTags = App.getInstance().getDataStore().getSearchHistory();
        historyAdapter.setItems(historyTags);
    }

    @Override
    public final void onDataLoaded(Object data, int status, int loadType) {
        if (data instanceof HotTag[]) {
            HotTag[] tags = (HotTag[]) data;
            // The same list object is cleared and refilled, so a repeated load replaces the old
            // tags instead of duplicating them.
            hotTags.clear();
            hotTags.addAll(Arrays.asList(tags));
            hotAdapter.setItems(hotTags);
        }
    }

    @Override
    public final void onError(String message, int status, int loadType) {
        ToastUtil.show(this, message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 提交搜索
            case R.id.search_submit:
                // The input is trimmed first, so text of only whitespace counts as empty: the hint
                // toast is shown and nothing is saved or launched.
                String searchKeys = searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(searchKeys)) {
                    ToastUtil.show(this, R.string.search_hint);
                    return;
                }

                // 添加搜索记录
                App.getInstance().getDataStore().saveSearchKey(searchKeys);
                refreshSearchHistory();

                Bundle bundle = new Bundle();
                bundle.putString("extra:type", this.searchType);
                // The key is spelled extra:searc_key, and any reader of this bundle must use that
                // exact string.
                bundle.putString("extra:searc_key", searchKeys);
                launch(TaoDetailActivity.class, bundle);
                break;

            case R.id.search_cancel:
                finish();
                break;

            default:
                break;
        }
    }

}
