package com.pritania.core.main;

import androidx.lifecycle.ViewModel;

import com.pritania.cache.fragment.SpFragment;
import com.pritania.entity.CommonConfigBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;

import okhttp3.Call;

/**
 * Loads the app's common config once the main screen opens and saves the fragment currency's image
 * and name it carries (SpFragment). A failed request keeps the saved ones.
 */
public class MainViewModel extends ViewModel {

    public void getCommonConfig() {
        MyHttpUtil.get("app/getCommonConfig").execute(new ClassCallBack<Result<CommonConfigBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result<CommonConfigBean> response, int id) {
                CommonConfigBean config = response != null && response.getResultCode() == 1 ? response.getResultBody() : null;
                if (config != null) {
                    SpFragment.save(config.getFragmentImg(), config.getFragmentName());
                }
            }
        });
    }
}
