package com.pritania.core.clock_in;

import com.pritania.activity.PlainActivity;

/**
 * Clock-in page of entity (non-skin) apps; a plain screen with its title.
 */
public class ClockInEntityActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "实物打卡";
    }
}
