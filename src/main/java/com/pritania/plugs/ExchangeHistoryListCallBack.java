package com.pritania.plugs;

import com.pritania.entity.ExchangeHistoryBean;

/**
 * Result of the exchange-history request.
 */
public interface ExchangeHistoryListCallBack {
    void onExchangeHistoryInfo(ExchangeHistoryBean bean);

    void onError();
}
