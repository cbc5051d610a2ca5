package com.pritania.dialog;

import android.content.Context;
import android.text.TextUtils;

/**
 * A tip with a confirm and a cancel button; the listener hears which one ended it (Back counts as
 * cancel).
 */
public class SimpleTipDialog extends CommonTipDialog {

    public SimpleTipDialog(Context context, String title, String content, String confirm, Listener listener) {
        super(context);
        setTitleText(TextUtils.isEmpty(title) ? "温馨提示" : title);
        setContent(content);
        setConfirm(confirm, () -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        setCancel("取消", () -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public interface Listener {
        void onConfirm();

        void onCancel();
    }
}
