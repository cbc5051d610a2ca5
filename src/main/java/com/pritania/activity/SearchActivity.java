/*
 * Reads a trimmed keyword from the search box, sends it as the "keyword" parameter of a
 * token-authenticated GET, and fills a two-column grid with the returned products. Both the
 * keyboard's search action and the search button call the same search(). A loading dialog covers
 * each request until one of the callbacks cancels it.
 */
package com.pritania.activity;

import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.WelfareProductBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.listener.SearchWelfareListener;
import com.pritania.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * Searches welfare products by name (app/searchActivities) and lists them; taps go through
 * SearchWelfareListener.
 */
public class SearchActivity extends BaseActivity {

    private EditText mEtSearch;
    private WelfareAdapter mAdapter;
    private LoadingDialog mLoadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        mLoadingDialog = new LoadingDialog(this);
        mEtSearch = findViewById(R.id.et_search);
        // Returning true only for the search action consumes that action; any other editor action
        // returns false and keeps its default handling.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        mAdapter = new WelfareAdapter();
        mAdapter.setOnItemClickListener(new SearchWelfareListener(this));
        RecyclerView rvSearch = findViewById(R.id.rv_search);
        rvSearch.setLayoutManager(new GridLayoutManager(this, 2));
        rvSearch.setAdapter(mAdapter);
    }

    private void search() {
        // Because of the trim, input of only spaces counts as empty, so it shows a prompt and
        // sends no request.
        String keyword = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show("请输入搜索内容");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        mLoadingDialog.show();
        MyHttpUtil.getWithToken("app/searchActivities", params).execute(new ClassCallBack<Result<WelfareProductBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is cancelled in both callbacks, so a failed request does not leave it
                // showing.
                mLoadingDialog.cancel();
                ToastUtil.show("搜索失败，请重试");
            }

            @Override
            public void onResponse(Result<WelfareProductBean> response, int id) {
                mLoadingDialog.cancel();
                // A result counts as successful only with code 1 and a non-null body; otherwise
                // the server's message is shown if there is one, else a generic failure text.
                if (response == null || response.getResultCode() != 1 || response.getResultBody() == null) {
                    ToastUtil.show(response != null && !TextUtils.isEmpty(response.getResultMsg())
                            ? response.getResultMsg() : "搜索失败，请重试");
                    return;
                }
                WelfareProductBean body = response.getResultBody();
                // A null list becomes an empty one, so the grid is cleared and the empty-result
                // toast below still fires.
                mAdapter.setList(body.getList() != null ? body.getList() : new ArrayList<>());
                if (mAdapter.getData().isEmpty()) {
                    ToastUtil.show("没有找到相关福利");
                }
            }
        });
    }
}
