/*
 * Adapts two callback styles onto one coroutine continuation. As a purchases-query listener, it
 * resumes with the first purchase in the PURCHASED state, so pending ones are skipped, or with
 * null on a non-OK code or when none is found. As a task completion listener, it resumes with the
 * task's string result, or with null if the task failed. Each instance should get only one
 * callback, because the continuation can be resumed only once.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PurchaseQueryListener(
    val continuation: CancellableContinuation<Any?>
) : PurchasesResponseListener, OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        val response = if (task.isSuccessful) task.result else null
        continuation.resume(response)
    }

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        val purchase = if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        } else null
        continuation.resume(purchase)
    }
}
