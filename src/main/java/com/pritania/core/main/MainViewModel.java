package com.pritania.core.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pritania.entity.CommonConfigBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;

import okhttp3.Call;

/**
 * Loads the app's common config once the main screen opens. A null value means the request failed.
 */
public class MainViewModel extends ViewModel {
    private final MutableLiveData<CommonConfigBean> commonConfig = new MutableLiveData<>();

    public void getCommonConfig() {
        MyHttpUtil.get("app/getCommonConfig").execute(new ClassCallBack<Result<CommonConfigBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                commonConfig.setValue(null);
            }

            @Override
            public void onResponse(Result<CommonConfigBean> response, int id) {
                boolean ok = response != null && response.getResultCode() == 1;
                commonConfig.setValue(ok ? response.getResultBody() : null);
            }
        });
    }

    public LiveData<CommonConfigBean> getCommonConfigResult() {
        return commonConfig;
    }
}
