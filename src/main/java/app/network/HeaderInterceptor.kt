/*
 * Rewrites each outgoing OkHttp request and its response. Outside debug mode, parseRequestModel
 * turns a form or raw body into encrypted JSON and records the key, nonce and data in a
 * RequestModel. buildRequestWithHeaders then adds the fixed headers from init, per-request headers
 * and a SHA-256 signature. intercept uses the same model to decide whether to decrypt the response
 * with its key header. Multipart uploads and debug mode skip encryption in both directions.
 */
package app.network

import app.util.AesCrypto
import app.util.Logger
import app.util.StringUtils
import com.chat.base.data.model.common.CommonParams
import com.chat.base.data.model.common.RequestModel
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset
import java.util.HashMap
import cn.hutool.crypto.SecureUtil
import app.util.StringHelper
import app.config.GoogleConfig

class HeaderInterceptor : Interceptor {
    private val headers: MutableMap<String, String> = HashMap()

    class RequestSigner {

        // Hashes key, data, nonce and timestamp joined by StringHelper.concat in that order, so
        // reordering the arguments changes the digest; one stateless instance in the companion
        // serves all requests.
        fun sign(key: String?, nonce: String?, data: String?, timestamp: String?): String =
            SecureUtil.sha256(StringHelper.concat(
                key, data,
                nonce, timestamp))
    }

    /**
     * These values are read once, when the interceptor is built, so later changes to these
     * CommonParams fields are not seen; token, language, appsFlyerId and channel are read on every
     * request instead.
     */
    init {
// Inicializa os cabeçalhos padrão com informações do dispositivo e configuração
        headers["ver"] = CommonParams.verName
        headers["vcode"] = CommonParams.verCode
        headers["did"] = CommonParams.deviceId
        headers["dtype"] = CommonParams.deviceType
        headers["productId"] = CommonParams.productId
        headers["appId"] = CommonParams.appId
        headers["apiVersion"] = CommonParams.vertype
        headers["country"] = CommonParams.country
        headers["sysLanguage"] = CommonParams.language
        headers["terminal"] = CommonParams.terminal
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
// Log do URL e método da requisição
        Logger.logError(
            TAG, String.format(
                "-->request url=%s, method=%s",
                request.url, request.method
            )
        )

// Parseia o corpo da requisição (para JSON)
        var requestModel = RequestModel()
        // request is replaced only when both parsing and header building succeed; otherwise the
        // original request goes out unchanged and the reset model has isFile false and no key.
        try {
            requestModel = parseRequestModel(request)
            request = buildRequestWithHeaders(requestModel)
        } catch (e: Exception) {
            e.printStackTrace()
            requestModel = RequestModel()
        }

        val response = chain.proceed(request)
        Logger.logDebug(TAG, "-->response " + response.request.url)

        val body = response.body

        // The original body can be read only once, so its text is kept here and handed back in a
        // new body below.
        var bodyStr: String?
        // Decide se descriptografa a resposta com base no modo (debug ou produção) e se o conteúdo é binário
        if (GoogleConfig.debug || requestModel.isFile) {
            // Se não usar criptografia, lê o corpo diretamente
            bodyStr = body!!.string()
        } else {
            // Se usar criptografia, extrai a chave do cabeçalho e descriptografa
            val encryptKey = response.header("key")
            Logger.logDebug(TAG, "-->response Key = $encryptKey")
            // A response without a key header is passed on as read, even outside debug mode.
            if (StringUtils.isNotBlank(encryptKey)) {
                bodyStr = AesCrypto.decryptRsaAes(body!!.string(), encryptKey)
            } else {
                bodyStr = body!!.string()
            }
        }
        Logger.logDebug(TAG, "-->response body = $bodyStr")

        // Cria um novo corpo de resposta com o conteúdo (descriptografado ou não)
        val newResponseBody = ResponseBody.create(
            body!!.contentType(), bodyStr!!
        )
        return response.newBuilder().body(newResponseBody).build()
    }

    /**
     * Needs requestModel.request to be non-null, which parseRequestModel sets on every path; add
     * appends, so a header the request already carries, such as token, appears twice.
     */
    private fun buildRequestWithHeaders(requestModel: RequestModel): Request {
        val requestBuilder = requestModel.request!!.newBuilder()
        val headersBuilder = requestModel.request!!.headers.newBuilder()

// Adiciona token se estiver presente
        val token = CommonParams.token
        if (StringUtils.isNotBlank(token)) {
            headersBuilder.add("token", token)
            Logger.logDebug(TAG, "-->request token：***")
        }

// Adiciona cabeçalhos adicionais
        headersBuilder.add("accept-language", CommonParams.appLanguage)
        headersBuilder.add("appsFlyerId", CommonParams.appsFlyerId)
        headersBuilder.add("channel", CommonParams.channelId)
        // One timestamp is used for both the header and the signature, so the two match.
        val timestamp = System.currentTimeMillis().toString()
        headersBuilder.add("timestamp", timestamp)

        // Debug or multipart requests get only debugEnabled, encrypted bodies get key, nonce and
        // sign, and bodyless requests outside debug mode get none of these because their key is
        // null.
        if (GoogleConfig.debug || requestModel.isFile) {
            // Em modo debug, inclui informações sem criptografia
            headersBuilder.add("debugEnabled", "1")
        } else if (requestModel.key != null) {

            // Em produção, inclui dados criptografados e assinatura de segurança
            headersBuilder.add("key", requestModel.key!!)
            headersBuilder.add("nonce", requestModel.nonce!!)
            headersBuilder.add("sign", signer.sign(
                requestModel.key, requestModel.nonce,
                requestModel.data, timestamp))
        }

// Adiciona headers personalizados se não forem vazios
        if (!headers.isEmpty()) {
            for ((key, value) in headers) {
                headersBuilder.add(key, value)
            }
            requestBuilder!!.headers(headersBuilder.build())
        }

        return requestBuilder!!.build()
    }

    /**
     * Bodyless and multipart requests keep their original request; every other body is read as
     * text, encrypted outside debug mode and resent as JSON.
     */
    private fun parseRequestModel(request: Request): RequestModel {
        val requestModel = RequestModel()
        val requestBody = request.body

        // A request without a body keeps its original request and carries no key, nonce or
        // data.
        if (requestBody == null) {
            requestModel.request = request
            return requestModel
        }

// Ignora corpos do tipo Multipart
        if (requestBody is MultipartBody) {
            // Flagging the body as a file turns off both request encryption and response
            // decryption for this call.
            requestModel.request = request
            requestModel.isFile = true
            return requestModel
        }

        var json: String

// Converte FormBody para JSON
        if (requestBody is FormBody) {
            json = formToJson(requestBody)
        } else {
// Lê o body como string
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            val charset = Charset.forName("UTF-8")
            val contentType = requestBody.contentType()
            json = buffer.readString(contentType?.charset(charset) ?: charset)
        }

        Logger.logDebug(TAG, "-->request JSON-Params：$json")

        // Se estiver em modo debug, não criptografa
        if (!GoogleConfig.debug) {
            // encryptForRequest yields a map whose key and nonce go to headers and whose data
            // becomes the new body text.
            val encryptedData = AesCrypto.encryptForRequest(json)
            requestModel.key = encryptedData["key"]
            requestModel.nonce = encryptedData["nonce"]
            json = encryptedData["data"].toString()
        }

// Cria novo body de requisição com JSON modificado
        val newRequestBody = RequestBody.create(
            JSON_MEDIA_TYPE, json
        )
        // The rebuilt request always uses POST with an application/json body, whatever the
        // original method and content type were.
        val newRequest =
            request.newBuilder().post(newRequestBody).build()
        requestModel.request = newRequest
        // data holds the text actually sent, encrypted outside debug mode, and is what the
        // signature covers.
        requestModel.data = json

        return requestModel
    }

    /**
     * Converte FormBody em JSON.
     */
    private fun formToJson(formBody: FormBody): String {
        // An empty form gives an empty string rather than an empty object, and that empty text is
        // still encrypted and sent.
        if (formBody.size == 0) return ""
        val jsonObject = JSONObject()
        val count = formBody.size

        // JSONObject.put replaces earlier values, so when a name repeats only its last value is
        // kept.
        for (i in 0 until count) {
            val name = formBody.name(i)
            val value = formBody.value(i)

            // Values that look like JSON are nested as structures: the object parse is tried
            // first, then the array parse, and a value failing both is left out; for example
            // "[1,2]" fails as an object and is stored as an array.
            if (StringUtils.isJsonObjectOrArray(value)) {
                try {
                    jsonObject.put(name, JSONObject(value))
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Logger.logWarning("log", "-->not JSONObject, is jsonarray")
                    try {
                        jsonObject.put(name, JSONArray(value))
                    } catch (e1: JSONException) {
                        e1.printStackTrace()
                        Logger.logWarning("log", "-->Conversion error")
                    }
                }
            } else {
                try {
                    // Any other value stays a string, so age=3 becomes "age":"3".
                    jsonObject.put(name, value)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        return jsonObject.toString()
    }

    companion object {
        private const val TAG = "HeaderInterceptor"
        private val JSON_MEDIA_TYPE =
            "application/json; charset=utf-8".toMediaType()
        private val signer = RequestSigner()
    }
}
