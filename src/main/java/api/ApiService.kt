/*
 * Declares the base module's Retrofit calls, and each returns an RxJava Observable that sends the
 * request when subscribed. postJson posts a JSON body to whatever url it is given, and uploadFiles
 * sends files as multipart parts. The other calls post a string map to a fixed path and get the
 * server's BaseResponse wrapper back.
 */
package api

import com.chat.base.data.model.common.BaseResponse
import com.chat.base.data.model.common.NullModel
import com.chat.base.data.model.sys.FileModel
import com.chat.base.data.model.user.BlockFollowModel
import com.google.gson.JsonObject
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * The base module's Retrofit service behind remote.repository.ApiRepository: the web page's pass-through
 * request, file upload, order report and the block/follow state of one user.
 */
interface ApiService {
    @POST
    fun postJson(@Url url: String, @Body json: JsonObject): Observable<ResponseBody>

    @Multipart
    @POST("/api/v1/sys/file/upload")
    fun uploadFiles(@Part files: List<MultipartBody.Part>): Observable<BaseResponse<List<FileModel>>>

    @POST("/api/v1/pay/order/report")
    fun reportOrder(@Body params: Map<String, String>): Observable<BaseResponse<NullModel>>

    @POST("/api/v1/ums/relation/getBlockFollow")
    fun getBlockFollow(@Body params: Map<String, String>): Observable<BaseResponse<BlockFollowModel>>

    @POST("/api/v1/ums/relation/userBlacklistUser")
    fun blockUser(@Body params: Map<String, String>): Observable<BaseResponse<NullModel>>

    @POST("/api/v1/ums/relation/userUnBlacklistUser")
    fun unblockUser(@Body params: Map<String, String>): Observable<BaseResponse<NullModel>>
}
