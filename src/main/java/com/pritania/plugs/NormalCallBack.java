package com.pritania.plugs;

/**
 * Success without data, or failure with a message.
 */
public interface NormalCallBack {
    void onCall();

    void onError(String message);
}
