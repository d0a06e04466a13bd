/*
 * Holds one shared style model fetched from the chat repository and hands out call status texts
 * picked at random from its lists. loadCopywriting requests the model for the current app language
 * and, on success on the main thread, stores it through setStyleModel. Each random getter then
 * reads one list of that model. Until a model is stored, or when the chosen list is empty, a
 * getter returns an empty string; when the model exists but the list is null it returns null.
 */
package app.nim

import app.network.MessageListCallback
import app.network.SchedulerHelper
import app.repository.ChatRepository
import com.chat.base.data.model.common.CommonParams
import com.elbevo.chat.data.model.InstanceStyleModel
import java.util.Random
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 通话文案管理工具
 */
class CallCopywriting {

    /**
     * Shared by every getter and replaced as a whole by setStyleModel; a failed load keeps
     * whatever was stored before.
     */
    private var styleModel: InstanceStyleModel? = null

    companion object CallCopywritingHolder {
        /**
         * Single shared instance, built on first access with no locking.
         */
        val copywriting: CallCopywriting by lazy(LazyThreadSafetyMode.NONE) { CallCopywriting() }
    }

    /**
     * 当前被叫推荐状态文案
     */
    fun randomCallRecommend(): String? {
        // Chooses between the empty string and a random pick. The check is true only for a null
        // model or a non-null empty list; a null list fails it, so the else branch runs and the
        // result is null.
        return if (this.styleModel == null || styleModel!!.callRecommend?.isEmpty() == true) {
            ""
        } else {
            // nextInt(size) yields an index from 0 to size minus one, so a list of three texts
            // gives 0, 1 or 2 with equal odds; a fresh Random is built on each call.
            val position = styleModel!!.callRecommend?.let { Random().nextInt(it.size) }
            position?.let { styleModel!!.callRecommend?.get(it) }
        }
    }

    /**
     * 当前被叫非推荐状态文案
     */
    fun randomCallUnRecommend(): String? {
        // Same selection as randomCallRecommend, applied to the callUnRecommend list; the getters
        // below repeat it for their own lists.
        return if (this.styleModel == null || styleModel!!.callUnRecommend?.isEmpty() == true) {
            ""
        } else {
            val position: Int? = styleModel!!.callUnRecommend?.let { Random().nextInt(it.size) }
            position?.let { styleModel!!.callUnRecommend?.get(it) }
        }
    }

    /**
     * 主动通话，对方正在忙 ， 忙音
     */
    fun randomInviteBusy(): String? {
        return if (this.styleModel == null || styleModel!!.inviteBusy?.isEmpty() == true) {
            ""
        } else {
            val position: Int? = styleModel!!.inviteBusy?.let { Random().nextInt(it.size) }
            position?.let { styleModel!!.inviteBusy?.get(it) }
        }
    }

    /**
     * 主动通话，对方离线 ， 暂时呼叫不通
     */
    fun randomInviteOffline(): String? {
        return if (this.styleModel == null || styleModel!!.inviteOffline?.isEmpty() == true) {
            ""
        } else {
            val position: Int? = styleModel!!.inviteOffline?.let { Random().nextInt(it.size) }
            position?.let { styleModel!!.inviteOffline?.get(it) }
        }
    }

    /**
     * 主动通话，对方拒接 ， 拒接
     */
    fun randomInviteReject(): String? {
        return if (this.styleModel == null || styleModel!!.inviteReject?.isEmpty() == true) {
            ""
        } else {
            val position: Int? = styleModel!!.inviteReject?.let { Random().nextInt(it.size) }
            position?.let { styleModel!!.inviteReject?.get(it) }
        }
    }

    /**
     * 主动通话，无应答 ， 未接听
     */
    fun randomInviteTimeout(): String? {
        return if (this.styleModel == null || styleModel!!.inviteTimeout?.isEmpty() == true) {
            ""
        } else {
            val position: Int? = styleModel!!.inviteTimeout?.let { Random().nextInt(it.size) }
            position?.let { styleModel!!.inviteTimeout?.get(it) }
        }
    }

    /**
     * 被叫 15s没接通，正在呼叫
     */
    fun randomInviteWait15s(): String? {
        return if (this.styleModel == null || styleModel!!.inviteWait15s?.isEmpty() == true) {
            ""
        } else {
            val position: Int? = styleModel!!.inviteWait15s?.let { Random().nextInt(it.size) }
            position?.let { styleModel!!.inviteWait15s?.get(it) }
        }
    }

    /**
     * 被叫 15s后没接通，对方不在线
     */
    fun randomInviteWait15sAfter(): String? {
        return if (this.styleModel == null || styleModel!!.inviteWait15sAfter?.isEmpty() == true) {
            ""
        } else {
            val position: Int? = styleModel!!.inviteWait15sAfter?.let { Random().nextInt(it.size) }
            position?.let { styleModel!!.inviteWait15sAfter?.get(it) }
        }
    }

    /**
     * 接听方 加入房间失败
     */
    fun randomJoinFail(): String? {
        return if (this.styleModel == null || styleModel!!.joinFail?.isEmpty() == true) {
            ""
        } else {
            val position: Int? = styleModel!!.joinFail?.let { Random().nextInt(it.size) }
            position?.let { styleModel!!.joinFail?.get(it) }
        }
    }

    /**
     * 接听方 正在加入房间
     */
    fun randomJoinWaiting(): String? {
        return if (this.styleModel == null || styleModel!!.joinWaiting?.isEmpty() == true) {
            ""
        } else {
            val position: Int? = styleModel!!.joinWaiting?.let { Random().nextInt(it.size) }
            position?.let { styleModel!!.joinWaiting?.get(it) }
        }
    }

    /**
     * 获取文案
     */
    fun loadCopywriting(model: ChatRepository) {
        // Requests the style for CommonParams.appLanguage; the safe calls skip the request
        // entirely when the repository returns null.
        val copyWritingDisposable = model.getInstanceStyle(CommonParams.appLanguage)
        // Results are delivered on the Android main thread, so the model is written there.
        copyWritingDisposable?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : MessageListCallback<InstanceStyleModel?>() {
                override fun onSuccess(copyWritingInfo: InstanceStyleModel?) {
                    setStyleModel(copyWritingInfo)
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                }
            })
    }

    /**
     * Public, so callers can set or clear the model directly; passing null makes every getter
     * return an empty string.
     */
    fun setStyleModel(styleModel: InstanceStyleModel?) {
        this.styleModel = styleModel
    }
}
