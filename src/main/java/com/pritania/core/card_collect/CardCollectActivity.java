package com.pritania.core.card_collect;

import com.pritania.activity.PlainActivity;

/**
 * Card collecting page (exchange history, empty list); a plain screen with its title.
 */
public class CardCollectActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "集卡";
    }
}
