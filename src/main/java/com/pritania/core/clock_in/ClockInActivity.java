package com.pritania.core.clock_in;

import com.pritania.activity.PlainActivity;

/**
 * Clock-in page (welfare home, exchange history); a plain screen with its title.
 */
public class ClockInActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "打卡";
    }
}
