/*
 * Handles a tap on a search-result welfare item with the same ordered checks as the other welfare
 * listeners: rapid repeat tap, login, a non-empty WelfareAdapter list, a diamond score of at least
 * the item's full amount, then activity of at least Config.NEED_ACTIVE. Each failed check shows a
 * prompt and returns. Passing all of them shows an exchange confirmation priced at the full
 * amount. Unlike the new-user listener there is no 60% discount, and an analytics event is logged
 * once the diamond check passes.
 */
package com.pritania.listener;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.cache.active.SpActive;
import com.lanrotro.umeng.statistics.StatisticsHelper;
import com.pritania.BaseActivity;
import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ScoreManager;
import com.pritania.config.Config;
import com.pritania.config.ConfigManager;
import com.pritania.core.login.LoginActivity;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.entity.Product;
import com.pritania.plugs.CallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;

import java.util.List;

public class SearchWelfareListener implements OnItemClickListener {

    private Context mContext;

    public SearchWelfareListener(Context context){
        mContext = context;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        if (!SpUser.checkLogin()) {
            showLoginDialog();
            return;
        }
        // The cast assumes the attached adapter is a WelfareAdapter, and position must be a valid
        // index into its data.
        List<Product> data = ((WelfareAdapter) adapter).getData();
        if (data == null || data.size() == 0) {
            return;
        }
        Product product = data.get(position);

        //判断钻石够不够，如果够，判断活跃度是否足够;不够就去赚钻石
        if (ScoreManager.getInstance().getScore() < product.getAmount()) {
            if (AdConfig.OPEN_AD) {
                DialogUtil.showGetScoreDialog((BaseActivity)mContext, "钻石不足，赶紧看广告赚钻石吧", String.valueOf(product.getPid()));
            } else {
                DialogUtil.showFreeDialog((BaseActivity)mContext, "钻石不足，赶紧赚钻石吧", "知道了", new CallBack() {
                    @Override
                    public void call(Object obj) {

                    }
                });
            }
            return;
        }

        if (SpActive.getActive() < Config.NEED_ACTIVE){
            // The same event name is sent here and before the confirmation, so it counts every tap
            // that had enough diamonds, whether or not activity was sufficient.
            StatisticsHelper.onEvent(mContext, "coin_enough_click_exchange_btn");
            if (ConfigManager.getInstance().getIS_SKIN()){
                showActiveDialog(String.valueOf(product.getPid()), "活跃度不足哟～<br/>该稀有福利还需要" + (Config.NEED_ACTIVE - SpActive.getActive()) + "活跃度");
            }else {
                showActiveDialog(String.valueOf(product.getPid()), "还差" + (Config.NEED_ACTIVE - SpActive.getActive()) +"活跃度包邮送到家");
            }
            return;
        }

        //钻石够了 活跃度够了--可以兑换了
        StatisticsHelper.onEvent(mContext, "coin_enough_click_exchange_btn");
        showExchangeSkinDialog(product);
    }

    private void showActiveDialog(String pid, String title) {
        DialogUtil.showGetActiveDialog((BaseActivity)mContext, pid, title);
    }

    private void showExchangeSkinDialog(Product product) {
        // The label shows the raw amount, the same value the score was checked against.
        DialogUtil.showExchangeTipDialog(mContext, product.getImg(), product.getName(), product.getAmount() + " 兑换", new CallBack() {
            @Override
            public void call(Object obj) {
                // IS_SKIN is read when the user confirms and chooses the exchange screen that
                // receives the product.
                if (ConfigManager.getInstance().getIS_SKIN()){
                    SkinExchangeInfoActivity.start(mContext, 1, product, "");
                }else {
                    EntityExchangeInfoActivity.Companion.start(mContext, 1, product, "");
                }
            }
        });
    }

    private void showLoginDialog() {
        BaseActivity activity = (BaseActivity) mContext;
        if (activity == null) return;
        LoginActivity.start(activity);
    }
}
