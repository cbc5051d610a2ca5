/*
 * Fetches the user's activeness with the stored token. On success it caches the value in SpActive,
 * calls BaseApplication.updateActive and hands the bean to the caller. A network error, a code
 * other than 1 or a null body each go to callBack.onError with no detail.
 */
package com.pritania.model;

import com.lanrotro.cache.active.SpActive;
import com.pritania.BaseApplication;
import com.pritania.entity.UserActiveBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.CommonCallBack;

import okhttp3.Call;

/**
 * Refreshes the user's activeness from the server into SpActive.
 */
public class ActiveModel {

    public void getUserActivity(CommonCallBack<UserActiveBean> callBack) {
        MyHttpUtil.getWithToken("app/getUserActivity").execute(new ClassCallBack<Result<UserActiveBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError();
            }

            @Override
            public void onResponse(Result<UserActiveBean> response, int id) {
                // A null response, a non-1 code and a null body all fail the same way, so the
                // callback never receives a null bean.
                if (response == null || response.getResultCode() != 1 || response.getResultBody() == null) {
                    callBack.onError();
                    return;
                }
                // The value is saved first, so the cache holds it before updateActive and the
                // callback run.
                SpActive.saveActive(response.getResultBody().getActivity());
                BaseApplication.updateActive();
                callBack.onCallBack(response.getResultBody());
            }
        });
    }
}
