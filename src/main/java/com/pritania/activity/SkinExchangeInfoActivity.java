/*
 * Opens the skin exchange screen, passing the product's name and image to intent, and the type,
 * product and from string as extras.
 */
package com.pritania.activity;

import android.content.Context;

import com.pritania.entity.Product;

/**
 * Skin exchange page: shows the product's name and image.
 */
public class SkinExchangeInfoActivity extends PlainActivity {

    public static final String KEY_TYPE = "type";
    public static final String KEY_PRODUCT = "product";
    public static final String KEY_FROM = "from";

    /**
     * product must not be null, since its name and image are read before the intent is built.
     */
    public static void start(Context context, int type, Product product, String from) {
        launch(context, intent(context, SkinExchangeInfoActivity.class, product.getName(), product.getImg())
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_PRODUCT, product)
                .putExtra(KEY_FROM, from));
    }

    @Override
    protected String getTitleText() {
        return "皮肤兑换";
    }
}
