package com.pritania.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.util.ImageUtils;

/**
 * A plain screen: a toolbar with its title (back finishes) and what it was handed, the String
 * extras {@link #KEY_NAME} and {@link #KEY_IMG} (each shown only when given).
 */
public abstract class PlainActivity extends BaseActivity {

    public static final String KEY_NAME = "name";
    public static final String KEY_IMG = "img";

    protected abstract String getTitleText();

    @Override
    protected int getLayout() {
        return R.layout.activity_plain;
    }

    @Override
    protected void initLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitleText());
        toolbar.setNavigationOnClickListener(v -> finish());
        String name = getIntent().getStringExtra(KEY_NAME);
        if (!TextUtils.isEmpty(name)) {
            TextView tvName = findViewById(R.id.tv_plain_name);
            tvName.setText(name);
            tvName.setVisibility(View.VISIBLE);
        }
        String img = getIntent().getStringExtra(KEY_IMG);
        if (!TextUtils.isEmpty(img)) {
            ImageView ivImage = findViewById(R.id.iv_plain_image);
            ImageUtils.loadImgByUrl(ivImage, img);
            ivImage.setVisibility(View.VISIBLE);
        }
    }

    /** An intent for a plain screen carrying the name and image it shows. */
    public static Intent intent(Context context, Class<? extends PlainActivity> screen, String name, String img) {
        return new Intent(context, screen).putExtra(KEY_NAME, name).putExtra(KEY_IMG, img);
    }

    /** Starts the intent; a context that is not an Activity needs a new task. */
    public static void launch(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
