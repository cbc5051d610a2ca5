/*
 * Shares one instance that makes two token GET requests about exchange records. hasTowerCount
 * reduces its reply to yes or no: a positive count calls onCall, and anything else calls onError
 * with a message. getExchangeList can show a loading dialog, cancels it on every outcome, then
 * passes on the body or an error.
 */
package com.pritania.model;

import android.app.Activity;
import android.text.TextUtils;

import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.MyExchangeBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.NormalCallBack;

import okhttp3.Call;

/**
 * The user's exchanges: whether one waits to be claimed, and the list.
 */
public class ExchangeModel {
    private static final ExchangeModel INSTANCE = new ExchangeModel();

    public static ExchangeModel getInstance() {
        return INSTANCE;
    }

    /** onCall when the user has an unclaimed exchange record, else onError with the reason. */
    public void hasTowerCount(NormalCallBack callBack) {
        MyHttpUtil.getWithToken("app/hasTowerCount").execute(new ClassCallBack<Result<Integer>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A null exception gives an empty message. An exception without a message gives
                // the text null, through String.valueOf.
                callBack.onError(e == null ? "" : String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Result<Integer> response, int id) {
                // A body of 0 or less fails like an error reply. For example, resultCode 1 with
                // body 0 calls onError with the server message, or an empty string if there is
                // none.
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null
                        && response.getResultBody() > 0) {
                    callBack.onCall();
                } else {
                    callBack.onError(response == null || TextUtils.isEmpty(response.getResultMsg()) ? "" : response.getResultMsg());
                }
            }
        });
    }

    /** showLoading shows a loading dialog on the activity until the answer arrives. */
    public void getExchangeList(Activity activity, boolean showLoading, CommonCallBack<MyExchangeBean> callBack) {
        // The dialog stays null when showLoading is false, and the null checks in both callbacks
        // then skip it.
        LoadingDialog dialog = showLoading ? new LoadingDialog(activity) : null;
        if (dialog != null) dialog.show();
        MyHttpUtil.getWithToken("app/getMyExchangeList").execute(new ClassCallBack<Result<MyExchangeBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (dialog != null) dialog.cancel();
                callBack.onError();
            }

            @Override
            public void onResponse(Result<MyExchangeBean> response, int id) {
                // The dialog is cancelled before the result check, so it closes on both the
                // success and the failure branch.
                if (dialog != null) dialog.cancel();
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    callBack.onCallBack(response.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }
}
