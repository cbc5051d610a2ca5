package com.pritania.activity;

import android.app.Activity;

/**
 * Ranking page opened from the tower popup; keeps the popup's id and pid.
 */
public class RankingActivity extends PlainActivity {

    public static final String KEY_ID = "id";
    public static final String KEY_PID = "pid";

    public static void start(Activity activity, String id, String pid) {
        activity.startActivity(intent(activity, RankingActivity.class, null, null)
                .putExtra(KEY_ID, id)
                .putExtra(KEY_PID, pid));
    }

    @Override
    protected String getTitleText() {
        return "排行榜";
    }
}
