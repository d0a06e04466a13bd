package app.api

import com.chat.base.data.model.common.BaseResponse
import com.chat.base.data.model.common.NullModel
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service of the payment backend: server-side check of a store purchase before it is
 * consumed (and credited).
 */
interface PayService {
    /**
     * Values may be null, such as a missing signature.
     */
    @POST("/api/v1/pay/google/verifyPurchase")
    fun verifyPurchase(@Body params: Map<String, String?>): Observable<BaseResponse<NullModel>>
}
