/*
 * Fetches the user's fragment bag from app/getFragmentList through one shared instance, sending
 * the token with the request. The result goes to a MoneyFragmentDataCallBack after the hosting
 * activity's lifecycle is checked.
 */
package com.pritania.model;

import android.app.Activity;

import com.pritania.entity.MoneyFragmentBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.MoneyFragmentDataCallBack;

import okhttp3.Call;

/**
 * The fragments the user collected (from the daily sign-in), for the fragment bag.
 */
public class SignInModel {
    /**
     * Created eagerly; the class has no other fields, so every caller shares the same stateless
     * object.
     */
    private static final SignInModel INSTANCE = new SignInModel();

    public static SignInModel getInstance() {
        return INSTANCE;
    }

    /** Answers for a finishing activity are dropped; the bean passed on is never null. */
    public void getFragmentList(Activity activity, MoneyFragmentDataCallBack callBack) {
        MyHttpUtil.getWithToken("app/getFragmentList").execute(new ClassCallBack<Result<MoneyFragmentBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A null activity has no lifecycle to check, so the error is still reported.
                if (activity == null || !activity.isFinishing()) callBack.onError();
            }

            @Override
            public void onResponse(Result<MoneyFragmentBean> response, int id) {
                if (activity != null && activity.isFinishing()) return;
                // Only resultCode 1 with a body counts as success. For example, code 0, or code 1
                // with a null body, goes to onError.
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    callBack.onCallBack(response.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }
}
