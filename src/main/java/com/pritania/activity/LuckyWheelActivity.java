package com.pritania.activity;

/**
 * Lucky wheel page (exchange history, empty list); a plain screen with its title.
 */
public class LuckyWheelActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "幸运转盘";
    }
}
