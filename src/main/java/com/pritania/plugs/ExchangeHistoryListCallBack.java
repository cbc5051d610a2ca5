package com.pritania.plugs;

import com.pritania.entity.ExchangeHistoryBean;

/**
 * Result of the exchange-history request.
 */
public interface ExchangeHistoryListCallBack {
    void OnExchangeHistoryInfo(ExchangeHistoryBean bean);

    void onError();
}
