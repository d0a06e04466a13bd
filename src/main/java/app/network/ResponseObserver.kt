package app.network

import com.chat.base.web.jsondata.ResultModel
import io.reactivex.Observer
import java.io.IOException
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import app.util.Logger

abstract class ResponseObserver : Observer<ResponseBody> {

    override fun onSubscribe(d: Disposable) {

    }

    /**
     * Both success and read failure end in onResult, so subclasses see one string path.
     */
    override fun onNext(baseResponse: ResponseBody) {
        val body: String
        try {
            body = baseResponse.string()
        } catch (e: IOException) {
            // Se a leitura falhar, usa o erro para gerar uma resposta "fail"
            onResult(ResultModel.failStr(e.message))
            return
        }
        onResult(body) // Resultado é retornado como string
    }

    override fun onError(e: Throwable) {
        try {
            Logger.logWarning(TAG, "-->ErrorMsg：" + e.message)
            // If mapping the error throws, the raw exception message is used instead.
            val responseThrowable = ErrorHandler.toApiException(e)
// Em caso de erro, retorna uma string json com erro e mensagem
            onResult(ResultModel.failStr(responseThrowable.message))
        } catch (e2: Exception) {
            e2.printStackTrace()
            onResult(ResultModel.failStr(e.message))
        }
    }

    override fun onComplete() {}

    /**
     * Receives the body on success, or a fail string built by ResultModel on any error.
     */
    abstract fun onResult(result: String)

    companion object {
        @JvmField
        val TAG: String = ResponseObserver::class.java.getSimpleName()
    }
}
