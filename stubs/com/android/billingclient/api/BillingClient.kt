/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing and billing-ktx): a billing
 * service, which needs the Play Store. It is not the library: it holds only the members that the
 * app calls. There is no Play Store here, so it answers unpaid, as a store that is reachable and
 * holds nothing bought, and every call answers:
 * - startConnection reports OK (on the main thread); the client is ready from then on;
 * - a purchase query answers OK with what was bought, which is nothing unless a test let a purchase
 *   succeed;
 * - a product query answers each product asked for with one base-plan offer and no pricing phase
 *   (the store's prices are not known here);
 * - launchBillingFlow opens no purchase screen: it returns OK, then tells the client's
 *   PurchasesUpdatedListener USER_CANCELED with no purchases.
 * Only tests set [BillingClient.testPurchaseSucceeds]; while it is true, a launched flow answers OK
 * with one purchased Purchase of the product asked for, and a purchase query reports what was
 * bought so; setting it false forgets those purchases.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    object ProductType {
        const val SUBS = "subs"
    }

    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        answer {
            isReady = true
            listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
        }
    }

    /**
     * The product type is not checked: every purchase made while testPurchaseSucceeds was true is
     * returned, whatever type is asked for.
     */
    suspend fun queryPurchasesAsync(productType: String) = PurchasesResult(BillingResult(BillingResponseCode.OK), purchased.toList())

    /**
     * Each offer's token is the product ID itself, where the store gives an opaque token, and the
     * product type is not checked.
     */
    suspend fun queryProductDetails(params: QueryProductDetailsParams) = ProductDetailsResult(
        BillingResult(BillingResponseCode.OK),
        params.productList.map { product ->
            ProductDetails(
                product.productId,
                listOf(ProductDetails.SubscriptionOfferDetails(product.productId, emptyList(), ProductDetails.PricingPhases(emptyList())))
            )
        }
    )

    /**
     * Answers OK even when startConnection has not run, as the queries do; the library reports
     * SERVICE_DISCONNECTED while the client is not ready.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val bought = testPurchaseSucceeds
        answer {
            if (bought) {
                val purchase = Purchase(params.productDetailsParamsList.map { it.productDetails.productId })
                purchased += purchase
                listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase))
            } else {
                listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
            }
        }
        return BillingResult(BillingResponseCode.OK)
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases() = this

        fun build() = BillingClient(checkNotNull(listener))
    }

    companion object {
        /** Set by tests only: while true, a launched purchase flow answers bought. */
        var testPurchaseSucceeds = false
            set(value) {
                field = value
                if (!value) purchased.clear()
            }

        /** The purchases bought while [testPurchaseSucceeds] is true. */
        private val purchased = mutableListOf<Purchase>()

        private fun answer(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }

        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }
}

class BillingResult(val responseCode: Int, val debugMessage: String = "") {
    override fun toString() = "BillingResult($responseCode, $debugMessage)"
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

class Purchase internal constructor(val products: List<String>) {
    val purchaseState = PurchaseState.PURCHASED

    object PurchaseState {
        const val PURCHASED = 1
    }
}

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

class ProductDetails internal constructor(
    val productId: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?
) {
    /** The product asked for, as the demo screen shows it. */
    override fun toString() = "ProductDetails(productId=$productId, subscriptionOfferDetails=$subscriptionOfferDetails)"

    data class SubscriptionOfferDetails(val offerToken: String, val offerTags: List<String>, val pricingPhases: PricingPhases)

    data class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    data class PricingPhase(val priceAmountMicros: Long, val formattedPrice: String)
}

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder {
            private var productId = ""
            private var productType = ""

            fun setProductId(productId: String) = apply { this.productId = productId }

            fun setProductType(productType: String) = apply { this.productType = productType }

            /**
             * Builds even when no ID or type is set, leaving both empty; the library's builder
             * throws when either is missing.
             */
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var productList = emptyList<Product>()

        fun setProductList(productList: List<Product>) = apply { this.productList = productList }

        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String) {
        class Builder {
            private var productDetails: ProductDetails? = null
            private var offerToken = ""

            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }

            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }

            /**
             * Only the product details are required here; for a subscription, the library's
             * builder also throws when no offer token is set.
             */
            fun build() = ProductDetailsParams(checkNotNull(productDetails), offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var productDetailsParamsList = emptyList<ProductDetailsParams>()

        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { productDetailsParamsList = list }

        fun build() = BillingFlowParams(productDetailsParamsList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
