/*
 * Turns the caller's query map into string parameters, sends a GET to app/getWelfareType and
 * publishes the type list through one LiveData that the screen observes. Each call overwrites the
 * previous value. Requests are neither cancelled nor ordered, so when two run at once the answer
 * that arrives last wins.
 */
package com.pritania.core.index;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pritania.entity.Type;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Loads the welfare types shown as the home page's tabs. A null value means the request failed.
 */
public class IndexViewModel extends ViewModel {
    private final MutableLiveData<List<Type>> welfareTypeResult = new MutableLiveData<>();

    public void getWelfareType(HashMap<String, Object> map) {
        HashMap<String, String> params = new HashMap<>();
        // Each value goes through String.valueOf, so numbers become their decimal text and a null
        // value becomes the text "null". The map itself must not be null.
        for (Map.Entry<String, Object> e : map.entrySet()) {
            params.put(e.getKey(), String.valueOf(e.getValue()));
        }
        MyHttpUtil.get("app/getWelfareType", params).execute(new ClassCallBack<Result<List<Type>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                welfareTypeResult.setValue(null);
            }

            @Override
            public void onResponse(Result<List<Type>> response, int id) {
                // Only resultCode 1 counts as success. A success whose body is null still
                // publishes null, the same value a failure gives.
                boolean ok = response != null && response.getResultCode() == 1;
                welfareTypeResult.setValue(ok ? response.getResultBody() : null);
            }
        });
    }

    public LiveData<List<Type>> getWelfareTypeResult() {
        return welfareTypeResult;
    }
}
