/*
 * Handles a tap on a welfare list item. After the rapid-repeat and login checks, an item with
 * detail images opens ProductDetailActivity directly, and any other item goes through the diamond
 * and activity checks before an exchange confirmation. The diamond score is read once, before the
 * detail-image branch, and compared with the item's full amount. Confirming the exchange opens the
 * skin or entity exchange screen according to ConfigManager's IS_SKIN flag. mContext must be a
 * BaseActivity for the dialogs and the login screen.
 */
package com.pritania.listener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.cache.active.SpActive;
import com.pritania.BaseActivity;
import com.pritania.activity.EntityExchangeInfoActivity;
import com.pritania.activity.ProductDetailActivity;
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

public class WelfareListener implements OnItemClickListener {

    private Context mContext;

    public WelfareListener(Context context){ this.mContext = context; }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }

        if (!SpUser.checkLogin()) {
            showLoginDialog();
            return;
        }

        // The cast ties this listener to a WelfareAdapter. A null or empty list ends the tap, and
        // position must be a valid index into the list.
        List<Product> data = ((WelfareAdapter) adapter).getData();
        if (data == null || data.size() == 0) {
            return;
        }

        Product product = data.get(position);
        double score = ScoreManager.getInstance().getScore();

        //有详情图时直接跳转详情页
        if (!TextUtils.isEmpty(product.getImgs())) {
            mContext.startActivity(new Intent(mContext, ProductDetailActivity.class)
                    .putExtra(ProductDetailActivity.KEY_PRODUCT, product));
            return;
        }

        //判断钻石够不够，如果够，判断活跃度是否足够;不够就去赚钻石
        if (score < product.getAmount()) {
            // With ads enabled, the earn dialog also receives the product id; otherwise a plain
            // notice with an empty callback is shown.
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

        //判断活跃度是否足够
        if (SpActive.getActive() < Config.NEED_ACTIVE) {
            // IS_SKIN picks the dialog's text. Either way, the tap ends at the return below while
            // activity is under NEED_ACTIVE.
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
        // The confirm label shows the full amount, followed by a space and the exchange text.
        DialogUtil.showExchangeTipDialog(mContext, product.getImg(), product.getName(), product.getAmount() + " 兑换", new CallBack() {
            @Override
            public void call(Object obj) {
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
