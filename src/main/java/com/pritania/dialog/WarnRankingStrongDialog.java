package com.pritania.dialog;

import android.content.Context;

import com.pritania.entity.TowerPopEntity;

/**
 * Warns that the user's place on a tower (ranking) is under threat: shows the tower's name and
 * image; confirm goes to look, cancel (or Back) puts it off.
 */
public class WarnRankingStrongDialog extends CommonTipDialog {

    public WarnRankingStrongDialog(Context context, TowerPopEntity entity, Listener listener) {
        super(context);
        setTitleText("排名预警");
        setImage(entity.getImg());
        setContent("你在「" + entity.getName() + "」的排名即将被超越，快去看看吧！");
        setConfirm("立即查看", () -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        setCancel("稍后再说", () -> {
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
