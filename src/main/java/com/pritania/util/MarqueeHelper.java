/*
 * Requests the marquee list with a GET and hands its non-empty texts to the given MyMarqueeView,
 * which shows the first at once and rotates the rest. Errors are swallowed, and a null view
 * returns before any request is made.
 */
package com.pritania.util;

import android.content.Context;

import com.pritania.entity.MarqueeBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.widget.MyMarqueeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Fills the index page's marquee from {@code app/getMarquee}. A failed request or an empty answer
 * leaves the view as it is.
 */
public final class MarqueeHelper {

    private MarqueeHelper() {
    }

    public static void normalMarqueeData(Context context, MyMarqueeView marqueeView) {
        if (marqueeView == null) {
            return;
        }
        MyHttpUtil.get("app/getMarquee").execute(new ClassCallBack<Result<List<MarqueeBean>>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(Result<List<MarqueeBean>> response, int id) {
                // Only result code 1 with a body counts as success; anything else leaves the
                // marquee showing whatever it had before.
                if (response == null || response.getResultCode() != 1 || response.getResultBody() == null) {
                    return;
                }
                List<String> texts = new ArrayList<>();
                for (MarqueeBean bean : response.getResultBody()) {
                    if (bean != null && bean.getContent() != null && !bean.getContent().isEmpty()) {
                        texts.add(bean.getContent());
                    }
                }
                // If every entry was null or blank the view is not touched, so an older list keeps
                // running instead of being cleared.
                if (!texts.isEmpty()) {
                    marqueeView.startWithList(texts);
                }
            }
        });
    }
}
