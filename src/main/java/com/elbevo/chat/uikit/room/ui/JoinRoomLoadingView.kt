/*
 * Loading view for joining a room. It inflates its own layout and shows a rotating progress image,
 * the user's face and a tip text. The tip is chosen at random once, when the view is built.
 * Callers start and stop the rotation with startProgress and stopProgress, and set the face with
 * setUserFace.
 */
package com.elbevo.chat.uikit.room.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.AnimationUtils
import app.ui.common.ImageLoader
import app.nim.CallCopywriting
import com.elbevo.chat.R

class JoinRoomLoadingView : LinearLayout {

    //旋转刷新
    private lateinit var mIvProgress : ImageView
    //头像
    private lateinit var mIvUserFace : ImageView
    // 提示
    lateinit var mTvTip :TextView

    @JvmOverloads
    constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context?) {
        LayoutInflater.from(context).inflate(R.layout.layout_join_room_loading, this)
        // The !! asserts make construction fail if layout_join_room_loading lacks any of these
        // ids.
        mIvProgress = findViewById<ImageView>(R.id.chat_big_loading)!!
        mIvUserFace = findViewById<ImageView>(R.id.iv_user_header_bg)!!
        mTvTip = findViewById<TextView>(R.id.chat_big_tip)!!
        mTvTip.text = CallCopywriting.copywriting.randomJoinWaiting()
    }

    fun setUserFace(userFace:String?){
        ImageLoader.loadUrl(mIvUserFace, userFace)
    }

    fun startProgress(){
        // The animation keeps running until stopProgress clears it from the same image.
        AnimationUtils.startRotateAnimation(mIvProgress, 3000)
    }

    fun stopProgress(){
        AnimationUtils.clearViewAnimation(mIvProgress)
    }
}
