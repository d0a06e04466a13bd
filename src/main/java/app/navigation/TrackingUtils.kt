/*
 * Builds URLs for the payment, VIP, evaluation and generic full-screen pages by appending query
 * parameters, then opens each through UrlOpener.open with a null third argument. The payment, VIP
 * and evaluation links come from the init config held by InitDataStore, whose initModel must
 * already be set, or the !! throws. closeParentActivity is encoded as "1" or "0".
 */
package app.navigation

import android.content.Context
import app.nim.InitDataStore
import web.UrlOpener
import app.util.StringUtils
import app.util.UrlTracker as UrlParser
import java.util.HashMap

object TrackingUtils {

    /**
     *  跳转支付页 埋点
     */
    fun openPage(context: Context?, pageSource: String, providerId: String, pcode: String, closeParentActivity: Boolean) {
        // Both initModel and insufficientBalance must be non-null here, or the !! operators on
        // this line and the next throw NullPointerException.
        var link = InitDataStore.getInstance().initModel!!.initConfig?.insufficientBalance
        link = UrlParser.appendFullTransParam(link!!)
        val param: MutableMap<String, String> = HashMap()
        param["source"] = pageSource
        param["providerId"] = providerId
        param["closeParentActivity"] = if (closeParentActivity) "1" else "0"
        // pcode is added only when it is not blank, so an empty pcode yields just source,
        // providerId and closeParentActivity.
        if (StringUtils.isNotBlank(pcode)) {
            param["pcode"] = pcode
        }
        link = UrlParser.appendParams(link, param)

        UrlOpener.open(context, link, null)
    }


    /**
     * 打开全屏
     */

    fun openFullScreen(context: Context?, url: String?) {
        // A null or blank url opens nothing.
        if (StringUtils.isNotBlank(url)) {
            val param: MutableMap<String, String> = HashMap()
            param["windowType"] = "fullScreen"
            // The url gets windowType=fullScreen added, and the result is opened as is.
            val openUrl: String = UrlParser.appendParams(url!!, param)
            UrlOpener.open(context, openUrl, null)
        }
    }

    /**
     * 打开Transparent 全屏
     */

    fun openFullTrans(context: Context?, url: String?) {
        if (StringUtils.isNotBlank(url)) {
            val param: MutableMap<String, String> = java.util.HashMap()
            param["windowType"] = "fullTrans"
            val openUrl: String = UrlParser.appendParams(url!!, param)
            UrlOpener.open(context, openUrl, null)
        }
    }
    /**
     * 会员中心 埋点,跳转
     * @param pcode 埋点信息
     * @param closeParentActivity 是否关闭父页面
     */

    fun openVipPage(context: Context?, pcode: String, closeParentActivity: Boolean) {
        var url = InitDataStore.getInstance().initModel!!.initConfig?.vipPage
        // When vipPage is null or blank, nothing is opened.
        if (StringUtils.isNotBlank(url)) {
            url = UrlParser.appendFullScreenParam(url!!)
            val param: MutableMap<String, String> = HashMap()
            // source always carries pcode, even a blank one, while the separate pcode key below is
            // added only when pcode is non-blank.
            param["source"] = pcode
            param["closeParentActivity"] = if (closeParentActivity) "1" else "0"
            if (StringUtils.isNotBlank(pcode)) {
                param["pcode"] = pcode
            }
            url = UrlParser.appendParams(url, param)
            UrlOpener.open(context, url, null)
        }
    }

    /**
     * 主播结算 埋点,跳转
     * @param id 埋点信息
     */

    fun openEvaluatePage(context: Context?, id: String) {
        var url = InitDataStore.getInstance().initModel!!.initConfig?.evaluate
        if (StringUtils.isNotBlank(url)) {
            url = UrlParser.appendFullScreenParam(url!!)
            val param: MutableMap<String, String> = HashMap()
            param["liveId"] = id
            param["windowType"] = "fullTrans"
            url = UrlParser.appendParams(url, param)
            UrlOpener.open(context, url, null)
        }
    }
}
