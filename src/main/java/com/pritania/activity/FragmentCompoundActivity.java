package com.pritania.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.fragment.FragmentFragment;

/**
 * Fragment bag: hosts FragmentFragment, where fragments are composed. Keeps the fragment id and
 * name it was opened with.
 */
public class FragmentCompoundActivity extends BaseActivity {

    public static final String KEY_FRAGMENT_ID = "fragmentId";
    public static final String KEY_NAME = "name";

    public static void start(Activity activity, String fragmentId, String name) {
        activity.startActivity(new Intent(activity, FragmentCompoundActivity.class)
                .putExtra(KEY_FRAGMENT_ID, fragmentId)
                .putExtra(KEY_NAME, name));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fragment_compound;
    }

    @Override
    protected void initLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        // After a re-creation the fragment manager has already restored the page.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_fragment_container, new FragmentFragment())
                    .commit();
        }
    }
}
