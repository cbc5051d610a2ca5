package com.pritania.activity;

/**
 * Share page (critical prize dialog); a plain screen with its title.
 */
public class ShareActivity extends PlainActivity {

    @Override
    protected String getTitleText() {
        return "分享";
    }
}
