/*
 * Shares one instance that makes two token GET requests for the home page floats. Both pass a
 * resultCode 1 body straight to the callback even when it is null, so callers must handle null.
 * Any other code, or a network error, calls onError. getLastExchangeFragment also drops answers
 * once its activity is finishing.
 */
package com.pritania.model;

import android.app.Activity;

import com.pritania.entity.LastDrawInfoBean;
import com.pritania.entity.LastExchangeFragmentBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.CommonCallBack;

import okhttp3.Call;

/**
 * The home page's fragment floats. Null data means there is nothing to show.
 */
public class FragmentModel {
    private static final FragmentModel INSTANCE = new FragmentModel();

    public static FragmentModel getInstance() {
        return INSTANCE;
    }

    /** The fragment kind the user holds most of and the time left before it expires (ms). */
    public void getLastExchangeFragment(Activity activity, CommonCallBack<LastExchangeFragmentBean> callBack) {
        MyHttpUtil.getWithToken("app/getLastExchangeFragment").execute(new ClassCallBack<Result<LastExchangeFragmentBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A null activity counts as alive here, so the error still reaches the callback;
                // only a finishing activity silences it.
                if (activity == null || !activity.isFinishing()) callBack.onError();
            }

            @Override
            public void onResponse(Result<LastExchangeFragmentBean> response, int id) {
                // This matches the guard in onError: a finishing activity gets no callback at all,
                // while a null activity goes through the normal paths.
                if (activity != null && activity.isFinishing()) return;
                if (response != null && response.getResultCode() == 1) {
                    callBack.onCallBack(response.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }

    /** The user's latest flash-sale draw. */
    public void getLastDrawInfo(CommonCallBack<LastDrawInfoBean> callBack) {
        MyHttpUtil.getWithToken("app/getLastDrawInfo").execute(new ClassCallBack<Result<LastDrawInfoBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError();
            }

            @Override
            public void onResponse(Result<LastDrawInfoBean> response, int id) {
                // Unlike getLastExchangeFragment, this has no activity guard, so the callback runs
                // whenever the reply arrives.
                if (response != null && response.getResultCode() == 1) {
                    callBack.onCallBack(response.getResultBody());
                } else {
                    callBack.onError();
                }
            }
        });
    }
}
