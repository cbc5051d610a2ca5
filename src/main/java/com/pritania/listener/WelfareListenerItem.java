/*
 * Handles clicks on two child views inside a welfare list row. The collect icon toggles the item's
 * collected state through CollectCenterModel; its callback flips the local flag and refreshes only
 * that row. The watch-video button runs the same diamond, activity and confirmation checks as the
 * other welfare listeners, at full price. Both paths first pass the rapid-repeat and login checks,
 * and any other child id does nothing. mContext must be a BaseActivity for the dialogs and the
 * login screen.
 */
package com.pritania.listener;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.cache.active.SpActive;
import com.lanrotro.umeng.statistics.StatisticsHelper;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ScoreManager;
import com.pritania.config.Config;
import com.pritania.config.ConfigManager;
import com.pritania.core.login.LoginActivity;
import com.pritania.adapter.WelfareAdapter;
import com.pritania.entity.Product;
import com.pritania.model.CollectCenterModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.Callable;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;

import java.util.List;

public class WelfareListenerItem implements OnItemChildClickListener {

    private Context mContext;

    private int pagerPosition;

    public Context getContext() {
        return mContext;
    }

    public WelfareListenerItem(Context context, int pagePosition) {
        this.mContext = context;
        pagerPosition = pagePosition;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        if (!SpUser.checkLogin()) {
            showLoginDialog();
            return;
        }
        // The cast ties this listener to a WelfareAdapter. The pid and collected flag of the
        // tapped row are read before the switch, so position must be a valid index for every child
        // click.
        WelfareAdapter welfareAdapter = (WelfareAdapter) adapter;
        int pid = welfareAdapter.getData().get(position).getPid();
        Boolean collect = welfareAdapter.getData().get(position).isCollect();
        switch (view.getId()) {
            case R.id.iv_collect:
                // This sends the current state, not the desired one, and the callback sets the
                // opposite of this tap-time value.
                CollectCenterModel.getInstance().getCollectState(getContext(), pid, collect, new Callable() {
                    @Override
                    public void call(Object obj) {
                        List<Product> userWelfareBeans = welfareAdapter.getData();
                        userWelfareBeans.get(position).setCollect(!collect);
                        // A header view takes adapter position 0, so with a header, data index 2
                        // is adapter row 3. R.id.iv_collect is passed as the change payload for
                        // that single row.
                        if (welfareAdapter.getHeaderLayout() != null) {  // header 占一个位置
                            welfareAdapter.notifyItemChanged(position + 1, R.id.iv_collect);
                        } else {
                            welfareAdapter.notifyItemChanged(position, R.id.iv_collect);
                        }
                    }
                });
                break;
            case R.id.tv_watch_video: {
                List<Product> data = welfareAdapter.getData();
                if (data == null || data.size() == 0) {
                    return;
                }

                Product product = data.get(position);

                //判断钻石够不够，如果够，判断活跃度是否足够;不够就去赚钻石
                if (ScoreManager.getInstance().getScore() < product.getAmount()) {
                    if (AdConfig.OPEN_AD) {
                        DialogUtil.showGetScoreDialog((BaseActivity) mContext, "钻石不足，赶紧看广告赚钻石", String.valueOf(product.getPid()));
                    } else {
                        DialogUtil.showFreeDialog((BaseActivity) mContext, "钻石不足，赶紧赚钻石", "知道了", new CallBack() {
                            @Override
                            public void call(Object obj) {

                            }
                        });
                    }
                    return;
                }

                // The text shows NEED_ACTIVE minus current activity; if NEED_ACTIVE were 10 and
                // activity 7, it asks for 3 more. The analytics event fires here and again before
                // the confirmation, so it counts every tap that had enough diamonds.
                if (SpActive.getActive() < Config.NEED_ACTIVE) {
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
            break;
        }

    }

    private void showActiveDialog(String pid, String title) {
        DialogUtil.showGetActiveDialog((BaseActivity) mContext, pid, title);
    }


    private void showExchangeSkinDialog(Product product) {
        DialogUtil.showExchangeTipDialog(mContext, product.getImg(), product.getName(), product.getAmount() + " 兑换", new CallBack() {
            @Override
            public void call(Object obj) {
                // IS_SKIN is read when the user confirms, and it chooses the exchange screen that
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
