/*
 * Reads a Serializable Product from the intent and fills the layout in steps, stopping early when
 * there is nothing more to show. Without a product only the back button works; without a detail
 * list only the title and main image are shown. Detail images are added as full-width views in
 * list order.
 */
package com.pritania.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.entity.Product;
import com.pritania.util.ImageUtils;

/**
 * Product detail: the Product under {@link #KEY_PRODUCT}, its name in the toolbar, its image, then
 * one image per detail image URL in {@link Product#getImgs()} (comma-separated).
 */
public class ProductDetailActivity extends BaseActivity {

    public static final String KEY_PRODUCT = "product";

    @Override
    protected int getLayout() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initLayout() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        // The cast throws ClassCastException if the extra holds some other Serializable type.
        Product product = (Product) getIntent().getSerializableExtra(KEY_PRODUCT);
        if (product == null) {
            return;
        }
        toolbar.setTitle(product.getName());
        ImageView ivImage = findViewById(R.id.iv_product_image);
        ImageUtils.loadImgByUrl(ivImage, product.getImg());
        if (TextUtils.isEmpty(product.getImgs())) {
            return;
        }
        LinearLayout llImages = findViewById(R.id.ll_product_images);
        // split drops trailing empty pieces, and blank pieces in between are skipped after
        // trimming; for example "a.png, ,b.png," adds two images.
        for (String url : product.getImgs().split(",")) {
            url = url.trim();
            if (url.isEmpty()) {
                continue;
            }
            ImageView imageView = new ImageView(this);
            // adjustViewBounds with a wrap_content height lets each image take the height that its
            // aspect ratio gives at full width.
            imageView.setAdjustViewBounds(true);
            llImages.addView(imageView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ImageUtils.loadImgByUrl(imageView, url);
        }
    }
}
