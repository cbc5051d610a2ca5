package com.pritania.plugs;

import com.pritania.entity.MoneyFragmentBean;

/**
 * Result of the fragment-bag request.
 */
public interface MoneyFragmentDataCallBack {
    void onCallBack(MoneyFragmentBean bean);

    void onError();
}
