/*
 * Builds a two-button confirm/cancel message dialog on view binding, where by default both buttons
 * only dismiss through onClick. The setters change labels and message text. Any listener passed to
 * them replaces that default handler, so the caller's listener has to dismiss the dialog itself if
 * it should close. The binding is created in init, so it is non-null by the time any setter runs.
 */
package app.ui.common

import android.content.Context
import android.view.View
import app.base.BaseDialog
import app.util.StringUtils
import com.chat.base.R
import com.chat.base.databinding.DialogConfirmCancelBinding

class ConfirmCancelDialog(private val mContext: Context) : BaseDialog(mContext), View.OnClickListener {

    var binding: DialogConfirmCancelBinding? = null

    init {
        initView()
    }

    private fun initView() {
        binding = DialogConfirmCancelBinding.inflate(layoutInflater)
        setContentView(binding!!.root )
        binding!!.cancelTv.setOnClickListener(this)
        binding!!.confirmTv.setOnClickListener(this)

    }


    fun setAffirm(affirm: String?, onClickListener: View.OnClickListener?) {
        // A blank or null label keeps the layout's text, and a null listener keeps the current
        // handler.
        if (!StringUtils.isBlank(affirm)) {
            binding!!.confirmTv.text = affirm
        }
        if (null != onClickListener) {
            binding!!.confirmTv.setOnClickListener(onClickListener)
        }
    }

    fun setCancel(cancel: String?, onClickListener: View.OnClickListener?) {
        if (!StringUtils.isBlank(cancel)) {
            binding!!.cancelTv.text = cancel
        }
        if (null != onClickListener) {
            binding!!.cancelTv.setOnClickListener(onClickListener)
        }
    }

    fun setContentById(id:Int){
        setContent(mContext.getString(id))
    }

    fun setContent(content:String?){
        binding!!.dialogMsgTv.text = content
    }
    /**
     * Hides cancel and leaves one confirm button; nothing here makes cancel visible again, so it
     * stays gone for this dialog instance.
     */
    fun setSingleButton(text: String?, onClickListener: View.OnClickListener?){
        if (!StringUtils.isBlank(text))
            binding!!.confirmTv. setText(text)

        binding!!.  cancelTv.visibility = View.GONE
        if (null != onClickListener)
            binding!!.confirmTv.setOnClickListener(onClickListener)
    }
    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.cancel_tv -> {
                dismiss()
            }
            R.id.confirm_tv ->
                dismiss()
        }
    }


    /**
     * 确认按钮点击事件监听器
     */
    fun setAffirmClickListener(affirmClickListener: View.OnClickListener?) {
        if (null != affirmClickListener)
            binding!!.confirmTv.setOnClickListener(affirmClickListener)
    }

    /**
     * 取消按钮点击事件监听器
     */
    fun setCancelClickListener(cancelClickListener: View.OnClickListener?) {
        // Unlike the other setters, this one applies null too, which leaves the cancel button with
        // no click handler.
        binding!!.cancelTv.setOnClickListener(cancelClickListener)
    }
}
