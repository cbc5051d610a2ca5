/*
 * Offers a typed entry point that builds the shared plain-screen intent from a product's name and
 * image, adds the type, product and source extras, and launches it through PlainActivity.launch.
 */
package com.pritania.activity

import android.content.Context
import com.pritania.entity.Product

/**
 * Entity (physical goods) exchange page: shows the product's name and image.
 */
class EntityExchangeInfoActivity : PlainActivity() {

    override fun getTitleText(): String = "实物兑换"

    companion object {
        const val KEY_TYPE = "type"
        const val KEY_PRODUCT = "product"
        const val KEY_FROM = "from"

        @JvmStatic
        fun start(context: Context, type: Int, product: Product, from: String) {
            // The product itself goes into the intent as an extra, which needs Product to be
            // Serializable, as ProductDetailActivity's getSerializableExtra read also assumes.
            PlainActivity.launch(context, PlainActivity.intent(context, EntityExchangeInfoActivity::class.java, product.name, product.img)
                    .putExtra(KEY_TYPE, type)
                    .putExtra(KEY_PRODUCT, product)
                    .putExtra(KEY_FROM, from))
        }
    }
}
