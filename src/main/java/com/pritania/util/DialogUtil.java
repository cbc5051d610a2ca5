package com.pritania.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lanrotro.advertisement.AdManage;
import com.pritania.BaseActivity;
import com.pritania.BaseApplication;
import com.pritania.MyActivityLifecycleCallbacks;
import com.pritania.R;
import com.pritania.common.ScoreManager;
import com.pritania.core.login.LoginDisclaimerDialog;
import com.pritania.dialog.CommonTipDialog;
import com.pritania.dialog.ComposeDialog;
import com.pritania.dialog.MiaoshaDialog;
import com.pritania.dialog.SimpleTipDialog;
import com.pritania.dialog.WarnRankingStrongDialog;
import com.pritania.entity.GetHitBean;
import com.pritania.entity.ScoreBean;
import com.pritania.entity.TowerPopEntity;
import com.pritania.event.EventBusHelper;
import com.pritania.event.GetActiveEvent;
import com.pritania.model.ScoreModel;
import com.pritania.plugs.CallBack;
import com.pritania.plugs.CommonCallBack;

import java.math.BigDecimal;

/**
 * Shows the app's dialogs. Every method returns without showing anything when the activity is
 * gone or finishing. The unnamed tips all use {@link CommonTipDialog}.
 */
public final class DialogUtil {

    /** Code handed to {@link OnCodeListener} by the critical prize dialog's share button. */
    private static final int CODE_SHARE = 1;
    /** Code handed to {@link OnCodeListener} by the critical prize dialog's receive button. */
    private static final int CODE_RECEIVE = 3;

    private DialogUtil() {
    }

    /** Told when the user agrees (disclaimer) or confirms (ranking remind). */
    public interface DialogListener {
        void onSure();
    }

    /** Told when a confirmation went through (compose). */
    public interface OnConfirmListener {
        void onConfirm();
    }

    /** Told when the alert's button was tapped; obj is always null. */
    public interface OnAlertListener {
        void onConfirm(Object obj);
    }

    /** Told which button of the critical prize dialog was tapped: 1 (share) or 3 (receive). */
    public interface OnCodeListener {
        void onClick(int code);
    }

    /** The disclaimer of the first launch; agreeing saves SpFirst (the dialog does) and then calls onSure. */
    public static void showDisclaimerDialog(FragmentManager fragmentManager, DialogListener listener) {
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        LoginDisclaimerDialog dialog = new LoginDisclaimerDialog();
        // It must be answered: Back does not close it.
        dialog.setCancelable(false);
        dialog.setLoginOnAgreeListener(() -> {
            if (listener != null) {
                listener.onSure();
            }
        });
        dialog.show(fragmentManager, "LoginDisclaimerDialog");
    }

    /** An empty title shows "温馨提示". */
    public static void showSimpleTipDialog(Activity activity, String content, String title, String confirm,
                                           SimpleTipDialog.Listener listener) {
        if (!isAlive(activity)) {
            return;
        }
        new SimpleTipDialog(activity, title, content, confirm, listener).show();
    }

    public static void showWarnRankingStrongDialog(Activity activity, TowerPopEntity entity,
                                                   WarnRankingStrongDialog.Listener listener) {
        if (!isAlive(activity) || entity == null) {
            return;
        }
        new WarnRankingStrongDialog(activity, entity, listener).show();
    }

    /** Confirming finishes every activity of the app. */
    public static void showQuitDialog(Activity activity) {
        if (!isAlive(activity)) {
            return;
        }
        new CommonTipDialog(activity)
                .setTitleText("温馨提示")
                .setContent("确定要退出吗？")
                .setConfirm("退出", () -> {
                    MyActivityLifecycleCallbacks callbacks = BaseApplication.getActivityCallbacks();
                    if (callbacks != null) {
                        callbacks.exitApp();
                    } else {
                        activity.finish();
                    }
                })
                .setCancel("再逛逛", null)
                .show();
    }

    /** The compose confirmation; with ads on, ComposeDialog plays a reward video before the listener runs. */
    public static void showComposeDialog(FragmentManager fragmentManager, String amount, OnConfirmListener listener) {
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        ComposeDialog dialog = new ComposeDialog(amount);
        dialog.setOnComposeListener(() -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        dialog.show(fragmentManager, "ComposeDialog");
    }

    /**
     * The flash-sale notice (MiaoshaDialog, which has its own fixed title: the given title leads
     * the text). Confirming plays a reward video; the callback runs when it completes.
     */
    public static void showSimpleAdDialog(Activity activity, String title, String content, String confirm, CallBack callBack) {
        if (!isAlive(activity) || !(activity instanceof FragmentActivity)) {
            return;
        }
        String text = TextUtils.isEmpty(title) ? content
                : TextUtils.isEmpty(content) ? title : title + "\n" + content;
        MiaoshaDialog dialog = new MiaoshaDialog(text, confirm, () ->
                AdManage.getInstance().showRewardVideoAd(activity, () -> {
                    if (callBack != null) {
                        callBack.call(null);
                    }
                }));
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            dialog.show(fragmentManager, "MiaoshaDialog");
        }
    }

    /**
     * Not enough diamonds (ads on): watching a reward video adds random diamonds the same way a
     * balance tap does (ScoreManager + ScoreModel.addScore), then shows the amount.
     */
    public static void showGetScoreDialog(BaseActivity activity, String title, String pid) {
        if (!isAlive(activity)) {
            return;
        }
        new CommonTipDialog(activity)
                .setTitleText(title)
                .setImage(R.mipmap.ic_diamond)
                .setContent("看一个视频即可获得钻石")
                .setConfirm("看视频赚钻石", () ->
                        AdManage.getInstance().showRewardVideoAd(activity, () -> addVideoScore(activity)))
                .setCancel("取消", null)
                .show();
    }

    private static void addVideoScore(BaseActivity activity) {
        double score = ScoreManager.getInstance().addRandomScore(activity);
        ScoreModel.getInstance().addScore(activity, ScoreModel.ID_ADD_SCORE_4, String.valueOf(score),
                ScoreModel.TYPE_SCORE_1, new CommonCallBack<ScoreBean>() {
                    @Override
                    public void onCallBack(ScoreBean data) {
                        showLoopDialog(activity, score, false);
                    }
                });
    }

    /** Not enough diamonds (ads off): a plain tip; its button runs the callback. */
    public static void showFreeDialog(BaseActivity activity, String title, String confirm, CallBack callBack) {
        if (!isAlive(activity)) {
            return;
        }
        new CommonTipDialog(activity)
                .setTitleText(title)
                .setConfirm(confirm, () -> {
                    if (callBack != null) {
                        callBack.call(null);
                    }
                })
                .show();
    }

    /** Not enough activeness: the title (may hold &lt;br/&gt;) tells the shortfall; confirm posts GetActiveEvent. */
    public static void showGetActiveDialog(BaseActivity activity, String pid, String title) {
        if (!isAlive(activity)) {
            return;
        }
        new CommonTipDialog(activity)
                .setTitleText(HtmlCompat.fromHtml(title == null ? "" : title, HtmlCompat.FROM_HTML_MODE_LEGACY))
                .setContent("完成任务即可获得活跃度")
                .setConfirm("去赚活跃度", () -> EventBusHelper.post(new GetActiveEvent()))
                .setCancel("取消", null)
                .show();
    }

    /** The exchange confirmation: product image and name; the confirm button (label) runs the callback. */
    public static void showExchangeTipDialog(Context context, String img, String name, String label, CallBack callBack) {
        if (!(context instanceof Activity) || !isAlive((Activity) context)) {
            return;
        }
        new CommonTipDialog(context)
                .setTitleText("确认兑换")
                .setImage(img)
                .setContent(name)
                .setConfirm(label, () -> {
                    if (callBack != null) {
                        callBack.call(null);
                    }
                })
                .setCancel("取消", null)
                .show();
    }

    /**
     * The critical-hit prize: image, name and the time left (bean.getCountDown(), in ms as the
     * index page counts it). Share calls back with {@link #CODE_SHARE}, receive with {@link #CODE_RECEIVE}.
     */
    public static void showCriticalPrizeDialog(Activity activity, GetHitBean bean, OnCodeListener listener) {
        if (!isAlive(activity) || bean == null) {
            return;
        }
        String content = bean.getName();
        long left = bean.getCountDown();
        if (left > 0) {
            long s = left / 1000;
            content += "\n距离瓜分还有 " + String.format("%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
        }
        new CommonTipDialog(activity)
                .setTitleText("暴击瓜分")
                .setImage(bean.getImg())
                .setContent(content)
                .setSecondButton("去分享", () -> {
                    if (listener != null) {
                        listener.onClick(CODE_SHARE);
                    }
                })
                .setConfirm("去领取", () -> {
                    if (listener != null) {
                        listener.onClick(CODE_RECEIVE);
                    }
                })
                .show();
    }

    /** A title, an image and one button that calls back with null; showCancel adds a cancel button. */
    public static void showSimpleAlertDialog(Activity activity, String title, int imgRes, String confirm,
                                             boolean showCancel, OnAlertListener listener) {
        if (!isAlive(activity)) {
            return;
        }
        CommonTipDialog dialog = new CommonTipDialog(activity)
                .setTitleText(title)
                .setImage(imgRes)
                .setConfirm(confirm, () -> {
                    if (listener != null) {
                        listener.onConfirm(null);
                    }
                });
        if (showCancel) {
            dialog.setCancel("取消", null);
        }
        dialog.show();
    }

    /** Shows the diamonds just added ("+N"); showCancel adds a close button. */
    public static void showLoopDialog(BaseActivity activity, double amount, boolean showCancel) {
        if (!isAlive(activity)) {
            return;
        }
        CommonTipDialog dialog = new CommonTipDialog(activity)
                .setTitleText("恭喜获得")
                .setImage(R.mipmap.ic_diamond)
                .setContent("+" + formatAmount(amount) + " 钻石")
                .setConfirm("好的", null);
        if (showCancel) {
            dialog.setCancel("关闭", null);
        }
        dialog.show();
    }

    /** Empty title shows "温馨提示", empty img no image, empty cancel no cancel button; confirm calls onSure. */
    public static void showRankingRemindDialog(Activity activity, String title, String img, String content,
                                               String confirm, String cancel, DialogListener listener) {
        if (!isAlive(activity)) {
            return;
        }
        new CommonTipDialog(activity)
                .setTitleText(TextUtils.isEmpty(title) ? "温馨提示" : title)
                .setImage(img)
                .setContent(content)
                .setConfirm(confirm, () -> {
                    if (listener != null) {
                        listener.onSure();
                    }
                })
                .setCancel(cancel, null)
                .show();
    }

    /** 500.0 gives "500", 12.5 gives "12.5". */
    private static String formatAmount(double amount) {
        return new BigDecimal(String.valueOf(amount)).stripTrailingZeros().toPlainString();
    }

    private static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
