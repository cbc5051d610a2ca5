/*
 * Shares one instance that makes three token requests about exchange records. receiveOlderReward
 * posts a record id behind a loading dialog and calls the RewardCallBack only on resultCode 1;
 * otherwise it toasts the server message or a fixed retry text. getExchangeHistoryList requires a
 * non-null body. getTowerPop passes even a null body on and drops answers for a finishing
 * activity.
 */
package com.pritania.model;

import android.app.Activity;
import android.text.TextUtils;

import com.pritania.activity.RewardCallBack;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.ExchangeHistoryBean;
import com.pritania.entity.TowerPopEntity;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.ExchangeHistoryListCallBack;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Exchange records: the history list, claiming a record's reward and the tower popup.
 */
public class RankingModel {
    private static final RankingModel INSTANCE = new RankingModel();

    public static RankingModel getInstance() {
        return INSTANCE;
    }

    /** Claims the reward of record id; a loading dialog shows meanwhile, failures toast. */
    public void receiveOlderReward(Activity activity, String id, RewardCallBack reward) {
        // The dialog is created and shown before the request, so the activity must be able to host
        // it; both callbacks cancel it first.
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        // The body type is Object because only resultCode decides success and the body is never
        // read.
        MyHttpUtil.postWithToken("app/receiveOlderReward", params).execute(new ClassCallBack<Result<Object>>() {
            @Override
            public void onError(Call call, Exception e, int requestId) {
                dialog.cancel();
                ToastUtil.show("领取失败，请重试");
            }

            @Override
            public void onResponse(Result<Object> response, int requestId) {
                dialog.cancel();
                if (response != null && response.getResultCode() == 1) {
                    reward.onReward();
                } else {
                    // This falls back to the fixed text when the reply is missing or its message
                    // is blank, so a failure toast always has text.
                    ToastUtil.show(response != null && !TextUtils.isEmpty(response.getResultMsg()) ? response.getResultMsg() : "领取失败，请重试");
                }
            }
        });
    }

    public void getExchangeHistoryList(ExchangeHistoryListCallBack callBack) {
        MyHttpUtil.getWithToken("app/getExchangeHistory").execute(new ClassCallBack<Result<ExchangeHistoryBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError();
            }

            @Override
            public void onResponse(Result<ExchangeHistoryBean> response, int id) {
                // A success code with a null body counts as failure here, unlike getTowerPop,
                // where null data is a valid answer.
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    callBack.onExchangeHistoryInfo(response.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }

    /** Null data: nothing to remind the user of. Answers for a finishing activity are dropped. */
    public void getTowerPop(Activity activity, CommonCallBack<TowerPopEntity> callBack) {
        MyHttpUtil.getWithToken("app/getTowerPop").execute(new ClassCallBack<Result<TowerPopEntity>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // activity is read without a null check, unlike in
                // FragmentModel.getLastExchangeFragment, so callers must pass a non-null activity.
                if (!activity.isFinishing()) callBack.onError();
            }

            @Override
            public void onResponse(Result<TowerPopEntity> response, int id) {
                // A finishing activity gets neither callback, so screens being closed do not show
                // the popup.
                if (activity.isFinishing()) return;
                if (response != null && response.getResultCode() == 1) {
                    callBack.onCallBack(response.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }
}
