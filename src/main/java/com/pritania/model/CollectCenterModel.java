package com.pritania.model;

import android.content.Context;
import android.text.TextUtils;

import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.plugs.Callable;
import com.pritania.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Collecting a welfare product: toggles the flag on the server.
 */
public class CollectCenterModel {
    private static final CollectCenterModel INSTANCE = new CollectCenterModel();

    public static CollectCenterModel getInstance() {
        return INSTANCE;
    }

    /**
     * collect is the product's current state; on success callable gets the new state (Boolean),
     * on failure a toast shows and callable is not called.
     */
    public void getCollectState(Context context, int pid, Boolean collect, Callable callable) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", String.valueOf(pid));
        params.put("collect", String.valueOf(Boolean.TRUE.equals(collect)));
        MyHttpUtil.postWithToken("app/collect", params).execute(new ClassCallBack<Result<Boolean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("操作失败，请重试");
            }

            @Override
            public void onResponse(Result<Boolean> response, int id) {
                if (response != null && response.getResultCode() == 1 && response.getResultBody() != null) {
                    callable.call(response.getResultBody());
                } else {
                    ToastUtil.show(response != null && !TextUtils.isEmpty(response.getResultMsg()) ? response.getResultMsg() : "操作失败，请重试");
                }
            }
        });
    }
}
