/*
 * Handles a tap on a new-user welfare item by running checks in a fixed order: rapid repeat tap,
 * login, a non-empty item list, a diamond score of at least 60% of the item's amount, then
 * activity of at least Config.NEED_ACTIVE. The first failed check shows its own prompt and ends
 * the tap. Passing all of them shows an exchange confirmation that opens the skin or entity
 * exchange screen. mContext must be a BaseActivity, since most dialogs cast it.
 */
package com.pritania.listener;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.cache.active.SpActive;
import com.pritania.BaseActivity;
import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.adapter.NewUserWelfareAdapter;
import com.pritania.cache.user.SpUser;
import com.pritania.common.ScoreManager;
import com.pritania.config.Config;
import com.pritania.config.ConfigManager;
import com.pritania.core.login.LoginActivity;
import com.pritania.entity.Product;
import com.pritania.plugs.CallBack;
import com.pritania.util.DialogUtil;
import com.pritania.util.FastClickUtil;

import java.util.List;

public class NewUserWelfareListener implements OnItemClickListener {

    private Context mContext;

    public NewUserWelfareListener(Context context){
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
        List<Product> data = ((NewUserWelfareAdapter) adapter).getData();
        if (data == null || data.size() == 0) {
            return;
        }
        Product product = data.get(position);

        //新人福利只需 60% 的钻石；判断钻石够不够，如果够，判断活跃度是否足够;不够就去赚钻石
        if (ScoreManager.getInstance().getScore() < product.getAmount() * 0.6) {
            if (AdConfig.OPEN_AD) {
                DialogUtil.showGetScoreDialog((BaseActivity)mContext, "钻石不足，赶紧看广告赚钻石", String.valueOf(product.getPid()));
            } else {
                DialogUtil.showFreeDialog((BaseActivity)mContext, "钻石不足，赶紧赚钻石", "知道了", new CallBack() {
                    @Override
                    public void call(Object obj) {

                    }
                });
            }
            return;
        }

        // This is reached only with enough diamonds. The shortfall in the text is NEED_ACTIVE
        // minus current activity; if NEED_ACTIVE were 10 and activity 4, the text asks for 6.
        if (SpActive.getActive() < Config.NEED_ACTIVE){
            if (ConfigManager.getInstance().getIS_SKIN()){
                showActiveDialog(String.valueOf(product.getPid()), "活跃度不足哟～<br/>该稀有福利还需要" + (Config.NEED_ACTIVE - SpActive.getActive()) + "活跃度");
            }else {
                showActiveDialog(String.valueOf(product.getPid()), "还差" + (Config.NEED_ACTIVE - SpActive.getActive()) +"活跃度包邮送到家");
            }
            return;
        }

        //钻石够了 活跃度够了--可以兑换了
        showExchangeSkinDialog(product);
    }

    private void showActiveDialog(String pid, String title) {
        DialogUtil.showGetActiveDialog((BaseActivity) mContext, pid, title);
    }

    private void showExchangeSkinDialog(Product product) {
        // The label uses the same 60% price rounded down, and Math.floor returns a double, so an
        // amount of 105 shows as "63.0".
        DialogUtil.showExchangeTipDialog(mContext, product.getImg(), product.getName(), Math.floor(product.getAmount() * 0.6) + " 兑换", new CallBack() {
            @Override
            public void call(Object obj) {
                // IS_SKIN is read when the user confirms, not at tap time, and picks which
                // exchange screen receives the product.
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
