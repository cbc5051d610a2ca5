/*
 * getBiddingList sends a token-authenticated GET and publishes the outcome to a LiveData that
 * observers read through getBiddingListResult.
 */
package com.pritania.core.exchange;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pritania.entity.Product;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;

import java.util.List;

import okhttp3.Call;

/**
 * The products the user takes part in bidding for (drew on in a flash sale). A null value means
 * the request failed.
 */
public class ExchangeBiddingViewModel extends ViewModel {
    private final MutableLiveData<List<Product>> biddingListResult = new MutableLiveData<>();

    public void getBiddingList() {
        MyHttpUtil.getWithToken("app/getBiddingList").execute(new ClassCallBack<Result<List<Product>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                biddingListResult.setValue(null);
            }

            @Override
            public void onResponse(Result<List<Product>> response, int id) {
                // Only result code 1 counts as success. An error, a null response and any other
                // code all publish null, so observers cannot tell them apart. A successful
                // response with no body also yields null, while an empty list stays empty.
                boolean ok = response != null && response.getResultCode() == 1;
                biddingListResult.setValue(ok ? response.getResultBody() : null);
            }
        });
    }

    public LiveData<List<Product>> getBiddingListResult() {
        return biddingListResult;
    }
}
