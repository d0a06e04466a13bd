/*
 * Keeps one shared repository over PayService that builds the verify request's body from a
 * purchase's data and signature.
 */
package app.api

import com.chat.base.data.model.common.BaseResponse
import com.chat.base.data.model.common.NullModel
import io.reactivex.Observable

/**
 * Sends a store purchase (its signed data) to the server for verification.
 */
class PayRepository private constructor(private val service: PayService) {

    fun verifyPurchase(purchaseData: String, signature: String?): Observable<BaseResponse<NullModel>> {
        val params = HashMap<String, String?>()
        params["purchaseData"] = purchaseData
        params["signature"] = signature
        return service.verifyPurchase(params)
    }

    companion object {
        @Volatile
        private var instance: PayRepository? = null

        @JvmStatic
        fun getInstance(service: PayService): PayRepository {
            // The volatile field makes a finished instance visible to other threads, and the lock
            // stops two being built. Only the first call's service is used, and later calls get
            // the existing repository whatever they pass.
            return instance ?: synchronized(this) {
                instance ?: PayRepository(service).also { instance = it }
            }
        }
    }
}
