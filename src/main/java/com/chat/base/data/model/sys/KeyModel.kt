/*
 * Collects four optional tracking and push identifiers through a builder. Each Builder setter
 * stores its value and returns the same Builder, so calls can be chained. build() passes the
 * builder to the KeyModel constructor, whose init block copies every value. The result is
 * Serializable and its fields stay mutable.
 */
package com.chat.base.data.model.sys

import java.io.Serializable

class KeyModel( builder: Builder): Serializable {
    var appsFlyerId: String? = null//appsflyer id
    var adid: String? = null//adid
    var firebaseToken: String? = null//Firebase推送标识符
    var kochavaId: String? = null//    kochvaId字符串，可选

    init {
        appsFlyerId=builder.appsFlyerId
        adid=builder.adid
        firebaseToken=builder.firebaseToken
        kochavaId=builder.kochavaId
    }

    class Builder {
        var appsFlyerId: String? = null//appsflyer id
        var adid: String? = null//adid
        var firebaseToken: String? = null//Firebase推送标识符
        var kochavaId: String? = null


        /**
         * Sets appsFlyerId; a null argument clears any value set earlier.
         */
        fun afID( appsFlyerId: String?): Builder {
            this.appsFlyerId = appsFlyerId
            return this
        }

        fun adid( adid: String?): Builder {
            this.adid = adid
            return this
        }

        fun firebaseToken( firebaseToken: String?): Builder {
            this.firebaseToken = firebaseToken
            return this
        }
        fun kochavaId( kochavaId: String?): Builder {
            this.kochavaId = kochavaId
            return this
        }
        /**
         * Each call makes a new KeyModel, and later setter calls on this builder leave it
         * unchanged.
         */
        fun build(): KeyModel {
            return KeyModel(this)
        }
    }

    companion object {
        /**
         * Returns a fresh, empty Builder, so chains can start from KeyModel.builder().
         */
        fun builder(): Builder {
            return Builder()
        }
    }


}
