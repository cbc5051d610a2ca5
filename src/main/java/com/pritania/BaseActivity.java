/*
 * Gives every screen a fixed setup order in onCreate and reports each resume and pause to
 * KuaiShouHelper, so subclasses only supply a layout id and their own initialisation.
 */
package com.pritania;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanrotro.advertisement.utils.buy_activate.KuaiShouHelper;

import butterknife.ButterKnife;

/**
 * Base screen: sets the layout from getLayout(), binds the views, then calls initLayout().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayout();

    protected abstract void initLayout();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the content view to be set first. initLayout comes last so subclasses can
        // use bound fields and findViewById.
        setContentView(getLayout());
        ButterKnife.bind(this);
        initLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every subclass is reported to the KuaiShouHelper singleton on resume and on pause, with
        // the same activity instance both times.
        KuaiShouHelper.getInstance().onPageResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        KuaiShouHelper.getInstance().onPagePause(this);
    }

    /**
     * Starts the given activity.
     */
    public void toLinkPageNormal(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
