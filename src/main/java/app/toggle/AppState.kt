/*
 * Tracks the subscription for the whole app around one lazily built BillingClient.
 * connectAndQuerySubscription connects and then runs querySubscription, which sets isSubscribed
 * from the active purchases and answers its callback first, then every handler queued by register,
 * each only once. Purchases from launchBillingFlow come back through onPurchasesUpdated, which can
 * only switch isSubscribed on and then forwards the result to purchaseListener.
 */
package app.toggle

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.quadelin.App
import com.quadelin.util.LogUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The app's billing: one BillingClient, the subscription query, the purchase flow, and whether
 * the user is subscribed ([isSubscribed]).
 */
object AppState : PurchasesUpdatedListener {

    private const val TAG = "AppState"

    /** Product type of the app's subscription. */
    const val SUBS = BillingClient.ProductType.SUBS

    /** The subscription product that the paywall sells. */
    const val subsProductId = "perface.year.withtrial"

    /**
     * Whether the user holds the subscription: set by a subscription query and by a purchase
     * flow that bought it. False until one of them says so.
     */
    var isSubscribed = false
        private set

    /** Told the outcome of the purchase flow under way; the paywall sets it after launching one. */
    var purchaseListener: PurchasesUpdatedListener? = null

    /** Handlers that get the next subscription answer once. */
    private val registered = mutableListOf<Callback>()

    /**
     * The scope runs on the main dispatcher, so query results, isSubscribed and the registered
     * list are changed on the main thread.
     */
    private val scope = MainScope()

    /**
     * Built on first use from App.instance, so App.onCreate must have run first. This object
     * receives the client's purchase updates.
     */
    val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(App.instance).setListener(this).enablePendingPurchases().build()
    }

    /** Hands handler the answer of the next subscription query, once. */
    fun register(handler: Callback) {
        registered += handler
    }

    /**
     * Connects the billing client. handler gets whether it connected; once connected, the
     * subscription is queried and the registered handlers get the answer.
     */
    fun connectAndQuerySubscription(handler: Callback) {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                LogUtil.log(TAG, "onBillingSetupFinished $billingResult")
                val connected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                // The handler hears of the connection before the query starts, so at that moment
                // isSubscribed still holds its earlier value.
                handler(connected)
                if (connected) {
                    querySubscription(NoOpBooleanHandler)
                }
            }

            // A lost connection is only logged. Nothing here reconnects, so
            // connectAndQuerySubscription has to run again.
            override fun onBillingServiceDisconnected() {
                LogUtil.log(TAG, "onBillingServiceDisconnected")
            }
        })
    }

    /** Queries the purchases; callback, then the registered handlers, get whether one is active. */
    fun querySubscription(callback: Callback) {
        scope.launch {
            // Only PURCHASED counts, so a purchase that is still pending gives false. Unlike
            // onPurchasesUpdated, this line can turn isSubscribed back off.
            isSubscribed = queryPurchases().purchasesList.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            callback(isSubscribed)
            // The list is copied and cleared before any handler runs, so a handler that registers
            // again waits for the next query instead of being called in this loop.
            val handlers = registered.toList()
            registered.clear()
            handlers.forEach { it(isSubscribed) }
        }
    }

    suspend fun queryPurchases(): PurchasesResult = billingClient.queryPurchasesAsync(SUBS)

    /** The details of the subscription product, of product type type. */
    suspend fun queryProductDetails(type: String): ProductDetailsResult {
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(subsProductId).setProductType(type).build()
        return billingClient.queryProductDetails(QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build())
    }

    /** Opens the purchase flow; returns its BillingResponseCode (OK when it opened). */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int =
        billingClient.launchBillingFlow(activity, params).responseCode

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        LogUtil.log(TAG, "onPurchasesUpdated $billingResult ${purchases?.size}")
        // A canceled flow, an error or a pending purchase leaves isSubscribed as it was.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
            purchases.orEmpty().any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        ) {
            isSubscribed = true
        }
        // The result is forwarded whatever its response code, so the paywall also hears of cancels
        // and errors.
        purchaseListener?.onPurchasesUpdated(billingResult, purchases)
    }
}
