package app.network

import com.chat.base.data.model.common.ErrorModel

/**
 * Interface de callback para operações de rede bem-sucedidas ou com erro.
 */
interface ResultCallback2<T> {
    /**
     * Receives either a success value or an error model.
     */
    fun onSuccess(data: T)
    fun onError(error: ErrorModel?)
}
