/*
 * Loads the flash-sale rounds on creation and again on every LoginStatusEvent, showing a loading
 * dialog during each request. A successful response replaces the ViewPager2 adapter with one that
 * creates a MiaoShaFragment per round, and a TabLayoutMediator labels the tabs by round number. A
 * failed request, a code other than 1 or missing goods ends in a toast and keeps the pages already
 * shown.
 */
package com.pritania.activity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.dialog.LoadingDialog;
import com.pritania.event.EventBusHelper;
import com.pritania.event.LoginStatusEvent;
import com.pritania.fragment.MiaoShaFragment;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result2;
import com.pritania.model.bean.SnapUpDetailsBean;
import com.pritania.util.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import okhttp3.Call;

/**
 * Flash sale: fetches the rounds (snapUpNew/getSnapUpDetails) and shows one MiaoShaFragment per
 * round in a tab pager; round 0 is the running one. A login reloads them (the new account's counts).
 */
public class MiaoshaActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager2 mViewPager;
    private LoadingDialog mLoadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_miaosha;
    }

    @Override
    protected void initLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        mLoadingDialog = new LoadingDialog(this);
        // Registered here and unregistered in onDestroy, so login events reach this screen for its
        // whole life, including while it is in the background.
        EventBusHelper.register(this);
        getSnapUpDetails();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN delivers the event on the main thread, which the dialog and pager updates in
     * getSnapUpDetails need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(LoginStatusEvent event) {
        getSnapUpDetails();
    }

    private void getSnapUpDetails() {
        // A login event during a request starts a second request. Each response cancels the same
        // dialog, and the response that arrives later sets the pager.
        mLoadingDialog.show();
        MyHttpUtil.getWithToken("snapUpNew/getSnapUpDetails").execute(new ClassCallBack<Result2<SnapUpDetailsBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is cancelled first in both callbacks, so it closes on every outcome.
                mLoadingDialog.cancel();
                ToastUtil.show("加载失败，请重试");
            }

            @Override
            public void onResponse(Result2<SnapUpDetailsBean> response, int id) {
                mLoadingDialog.cancel();
                // Stops before touching the views of a finishing screen; the dialog has already
                // been cancelled above.
                if (isFinishing()) {
                    return;
                }
                // Success means code 1 with non-null data and goods. For example, code 0 with a
                // message shows that message, while code 0 with an empty message shows the fixed
                // retry text.
                if (response == null || response.getCode() != 1 || response.getData() == null
                        || response.getData().getGoods() == null) {
                    ToastUtil.show(response != null && !TextUtils.isEmpty(response.getMessage())
                            ? response.getMessage() : "加载失败，请重试");
                    return;
                }
                showRounds(response.getData().getGoods());
            }
        });
    }

    private void showRounds(List<SnapUpDetailsBean.Goods> goods) {
        // A new adapter each time makes the pager rebuild every page from the new list.
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // initData before the fragment is shown: its initLayout reads goods.get(position).
                MiaoShaFragment fragment = MiaoShaFragment.newInstance(position);
                fragment.initData(goods);
                return fragment;
            }

            @Override
            public int getItemCount() {
                // An empty goods list gives no pages and no tabs.
                return goods.size();
            }
        });
        // Tabs come from the adapter's count, so three rounds give the labels 第1场, 第2场 and 第3场,
        // from position + 1.
        new TabLayoutMediator(mTabLayout, mViewPager,
                (tab, position) -> tab.setText("第" + (position + 1) + "场")).attach();
    }
}
