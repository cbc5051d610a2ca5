/*
 * Opens the plain page for a prize. The name and image go through PlainActivity's intent helper,
 * and the prize id, type id and origin are added as extras under the public keys.
 */
package com.pritania.core.zero_bidding;

import android.content.Context;

import com.pritania.activity.PlainActivity;

/**
 * Receives a prize (from the critical prize dialog): shows its name and image.
 */
public class ZeroBiddingReceiveActivity extends PlainActivity {

    public static final String KEY_ID = "id";
    public static final String KEY_TYPE_ID = "typeId";
    public static final String KEY_FROM = "from";

    public static void start(Context context, int id, String name, String img, int typeId, String from) {
        launch(context, intent(context, ZeroBiddingReceiveActivity.class, name, img)
                .putExtra(KEY_ID, id)
                .putExtra(KEY_TYPE_ID, typeId)
                .putExtra(KEY_FROM, from));
    }

    /**
     * Every prize shows the same fixed title.
     */
    @Override
    protected String getTitleText() {
        return "领取福利";
    }
}
