/*
 * Shows a dialog anchored at the bottom where the user turns auto-translation on or off for one
 * conversation and picks a translation language from a list loaded from the server. Construction
 * builds the dialog, switch and list at once, but nothing is shown until setListener triggers
 * loadLanguages, which fills the adapter and shows the dialog on success. withApi must be called
 * before setListener, because loading uses the repository with !!. withConversationId is needed
 * before toggling. Outcomes and errors go to the TranslationListener.
 */
package chat.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.EventReporter
import app.network.SchedulerHelper
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.nim.InitDataStore
import app.repository.ChatRepository
import app.util.DisplayUtils
import app.util.ObjectUtils
import app.util.StringHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chat.base.data.model.common.NullModel
import com.elbevo.chat.data.model.chat.ImSetModel
import com.elbevo.chat.data.model.pervalent.PerFilterDitModel
import com.elbevo.chat.uikit.contact.ui.SettingTranslationAdapter
import com.netease.nim.uikit.R
import java.util.HashMap
import app.network.MessageListCallback

/**
 *  自动翻译设置弹窗
 *
 */
class TranslationSettingDialog(
    private val context: Context, private val settings: ImSetModel?
) : OnItemClickListener {

    /**
     * Callbacks from the dialog to its host; onError receives either one of the Factory codes or
     * the code and message from the server.
     */
    interface TranslationListener {

        fun onError(errorCode: Int, msg: String)
        fun onLanguageSelected(language: String)
        fun onTranslateToggled(enabled: Boolean)
    }

    private var statusText: TextView? = null
    private var translateSwitch: Switch? = null
    private var dialog: Dialog? = null
    private var adapter: SettingTranslationAdapter? = null
    private var listener: TranslationListener? = null
    private var api: ChatRepository? = null
    private var conversationId: String? = null

    /**
     * Setters return this so they can be chained after create.
     */
    fun withApi(api: ChatRepository?): TranslationSettingDialog = apply { this.api = api }
    fun withConversationId(conversationId: String?): TranslationSettingDialog =
        apply { this.conversationId = conversationId }

    /**
     * With null settings, setupViews returns early, so dialog stays null and a later successful
     * load reports ERROR_LANGUAGE_LIST instead of showing anything.
     */
    init {
        setupViews()
    }

    companion object Factory {
        /**
         * Local failure codes: missing settings or conversation id, an empty or unshowable
         * language list, and a failed language save.
         */
        const val ERROR_LANGUAGE = 70015
        const val ERROR_LANGUAGE_LIST = 70016
        const val ERROR_LANGUAGE_SAVE = 70017

        fun create(
            context: Context, settings: ImSetModel?
        ): TranslationSettingDialog {
            return TranslationSettingDialog(context, settings)
        }
    }

    /**
     * Setting the listener is what starts the language request; each call issues a new one.
     */
    fun setListener(listener: TranslationListener?) {
        this.listener = listener
        refresh()
    }

    /**
     * Reports the click, submits the tapped entry's language and dismisses the dialog at once,
     * without waiting for the save result.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        EventReporter.getInstance().reportEvent("E00337", "click", "")
        val model = adapter.data[position] as PerFilterDitModel
        if (ObjectUtils.isNotEmpty(model)) {
            setTranslateLanguage(model)
        }

        dialog?.dismiss()
    }

    private fun setupViews() {
        if (settings == null) {
            listener?.onError(
                ERROR_LANGUAGE, context.getString(
                    R.string.program_handles_wrong_re_open_the_chatting
                )
            )
            return
        }

        createDialog()
        setupTranslationSwitch()
        setupRecyclerView()
    }

    private fun createDialog() {
        dialog = Dialog(context).apply {
            setContentView(R.layout.dialog_translation_setting)
            setCancelable(true)
            // The window is anchored to the bottom-start corner with zero x and y offsets.
            window?.apply {
                setBackgroundDrawableResource(R.drawable.background)
                setGravity(Gravity.START or Gravity.BOTTOM)
                val lp = attributes
                lp.x = 0
                lp.y = 0
                // 宽度设为屏幕宽度
                lp.width = DisplayUtils.getCachedScreenWidth()
                attributes = lp
            }
        }
    }

    private fun setupRecyclerView() {
        // Both lookups use !!, so the layout must contain recycler_view; this runs only after
        // createDialog has set dialog.
        val recyclerView: RecyclerView = dialog!!.findViewById(R.id.recycler_view)!!

        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@TranslationSettingDialog.context)
            // The adapter receives settings through imSet and reports item clicks to this dialog's
            // onItemClick.
            adapter = SettingTranslationAdapter().apply {
                this@TranslationSettingDialog.adapter = this  // 保存引用
                imSet = settings
                setOnItemClickListener(this@TranslationSettingDialog)
            }
        }
    }

    private fun setupTranslationSwitch() {
        val layout = dialog!!.findViewById<LinearLayout>(R.id.translation_layout)
        statusText = dialog!!.findViewById(R.id.translate_status)
        translateSwitch = dialog!!.findViewById(R.id.translation_switch)


        // The switch row is shown and wired only when the global init config has imEnableTranslate
        // equal to 1. Otherwise the return leaves the row at its layout visibility and the switch
        // with no listener.
        InitDataStore.getInstance().initModel!!.initConfig!!.let {
            //是否开启了全局翻译
            if (it.imEnableTranslate != 1) {
                return
            }
            layout!!.visibility = View.VISIBLE
            statusText!!.text =
                if (settings!!.translateStatus == 1) context.getString(R.string.auto_translation_on)
                else context.getString(R.string.auto_translation_off)
            // Status 1 means on; any other value shows the off text and leaves the switch
            // unchecked.
            translateSwitch!!.isChecked = settings.translateStatus == 1
            translateSwitch!!.setOnCheckedChangeListener { buttonView, isChecked ->
                onSwitchChanged(
                    buttonView, isChecked
                )
            }
        }

    }

    private fun onSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        EventReporter.getInstance().reportEvent("E00336", "click", "")
        setTranslateEnabled(isChecked)
    }

    /**
     * Requests dictionary entries of type native_language; an empty result with a listener present
     * reports ERROR_LANGUAGE_LIST and the dialog stays hidden.
     */
    private fun loadLanguages() {
        val params = HashMap<String, String>().apply {
            put("dictType", "native_language")
        }

        api!!.getFilterDits(params)?.compose(
            SchedulerHelper.transformer()
        )?.subscribe(object : MessageListCallback<List<PerFilterDitModel?>?>() {
            override fun onSuccess(model: List<PerFilterDitModel?>?) {
                if (ObjectUtils.isEmpty(model) && listener != null) {
                    listener?.onError(
                        ERROR_LANGUAGE_LIST, context.getString(
                            R.string.program_handles_wrong_re_open_the_chatting
                        )
                    )
                    return
                }
                // Replaces the list contents, casting the list of nullable entries to the
                // adapter's element type.
                adapter?.setNewInstance(model as MutableList<PerFilterDitModel>?)

                dialog?.let { it.show() } ?: run {
                    listener?.onError(
                        ERROR_LANGUAGE_LIST, context.getString(
                            R.string.program_handles_wrong_re_open_the_chatting
                        )
                    )
                }
            }

            // A failed load forwards the server's code and message and dismisses the dialog.
            override fun onFailure(errorCode: Int, msg: String) {
                listener?.onError(
                    errorCode, msg
                )

                dialog?.dismiss()
            }
        })
    }

    private fun setTranslateEnabled(enabled: Boolean) {
        when {
            // A missing conversation id stops here with ERROR_LANGUAGE before any request;
            // listener is used with !! here, so it must already be set.
            StringHelper.isEmpty(conversationId) -> {
                listener!!.onError(
                    ERROR_LANGUAGE, context.getString(
                        R.string.program_handles_wrong_re_open_the_chatting
                    )
                )
                return
            }
        }

        // The value sent comes from settings.translateStatus, not from enabled: status 1 sends "0"
        // and any other status sends "1".
        api!!.submitPair(
            conversationId, if (settings!!.translateStatus == 1) "0" else "1"
        )?.compose(SchedulerHelper.transformer())
            ?.subscribe(object : MessageListCallback<NullModel>() {
                override fun onSuccess(result: NullModel?) {
                    listener?.onTranslateToggled(enabled)
                    statusText!!.text =
                        if (enabled) context.getString(R.string.auto_translation_on) else context.getString(
                            R.string.auto_translation_off
                        )
                }

                override fun onFailure(errorCode: Int, msg: String) {
                    // The switch is reverted to !enabled with its listener detached first, so the
                    // revert does not call onSwitchChanged and send another request; the listener
                    // is then reattached.
                    translateSwitch?.setOnCheckedChangeListener(null)
                    translateSwitch?.isChecked = !enabled
                    translateSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
                        onSwitchChanged(buttonView, isChecked)
                    }
                    listener?.onError(errorCode, msg)
                }
            })
    }

    private fun setTranslateLanguage(model: PerFilterDitModel) {
        // Picking the language already stored in settings does nothing and sends no request.
        if (model.dictKey == settings!!.translateLanguage) return

        api!!.submitTag("translate_language", model.dictKey)?.compose(
            SchedulerHelper.transformer()
        )?.subscribe(object : MessageListCallback<NullModel>() {
            // On success the host receives the new dictKey; this dismissal repeats the one
            // onItemClick already made.
            override fun onSuccess(result: NullModel?) {
                listener?.onLanguageSelected(model.dictKey)
                dialog?.dismiss()
            }

            override fun onFailure(errorCode: Int, msg: String) {
                listener?.onError(
                    ERROR_LANGUAGE_SAVE, context.getString(
                        R.string.program_handles_wrong_re_open_the_chatting
                    )
                )
            }


        })
    }

    /**
     * Reloading the language list is the only refresh step; setListener calls it.
     */
    private fun refresh() {
        loadLanguages()
    }
}
