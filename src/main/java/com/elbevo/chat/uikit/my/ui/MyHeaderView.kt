/*
 * Builds the profile header from a layout, fills it from a UserArchivesModel and forwards taps to
 * a HeaderClickListener. Both constructors inflate the layout and cache its child views, so
 * setUserCenterInfo, bindTags and setEditVisible work on those cached views afterwards.
 * setUserCenterInfo fills the avatar, name, follow counts and VIP badge, and bindTags rebuilds the
 * tag list. The four tap handlers share one optional listener field, set through setClickListener,
 * and do nothing while it is null.
 */
package com.elbevo.chat.uikit.my.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chat.base.view.BaseRoundImageView
import com.elbevo.chat.data.model.user.UserArchivesModel
import com.elbevo.chat.uikit.my.adapter.UserTagsAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.netease.nim.uikit.R
import app.ui.common.ImageLoader
import app.util.ObjectUtils
import app.util.StringUtils

class MyHeaderView : FrameLayout {
    /**
     * Shared by all four tap handlers; while it is null, taps are ignored.
     */
    private var clickListener: HeaderClickListener? = null
    lateinit var tvFollowingNumber: TextView
    lateinit var tvFollowersNumber: TextView
    private lateinit var mContext: Context
    private lateinit var rvTag: RecyclerView
    private lateinit var ivVip: ImageView
    private lateinit var ivEdit: ImageView
    private lateinit var faceIv: BaseRoundImageView
    lateinit var nameTv: TextView

    constructor(context: Context) : super(context) {
        this.mContext = context
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        initView(context)
    }

    private fun initView(context: Context?) {
        // Inflating with this view as parent attaches the layout and returns this view, so lookups
        // on view and on this search the same tree.
        val view = LayoutInflater.from(context).inflate(R.layout.my_hearder_layout, this)
        // Each lookup is asserted non-null, so the layout must contain every one of these ids or
        // construction throws.
        faceIv = view.findViewById<BaseRoundImageView>(R.id.mine_iv_face)!!
        nameTv = view.findViewById<TextView>(R.id.mine_tv_name)!!
        tvFollowingNumber = view.findViewById<TextView>(R.id.mine_tv_following_number)!!
        tvFollowersNumber = view.findViewById<TextView>(R.id.mine_tv_followers_number)!!
        rvTag = view.findViewById<RecyclerView>(R.id.mine_rlv_tag)!!
        ivVip = view.findViewById<ImageView>(R.id.mine_iv_vip)!!
        ivEdit = view.findViewById<ImageView>(R.id.mine_iv_edit)!!

        findViewById<View>(R.id.my_header_left)!!.setOnClickListener { v: View? -> onSettingsClick(v) }
        findViewById<View>(R.id.my_header_right)!!.setOnClickListener { v: View? -> onFollowClick(v) }
        findViewById<View>(R.id.ll_vip)!!.setOnClickListener { v: View? -> onVipClick(v) }
        // Because view is this header itself, taps not consumed by a clickable child reach
        // onHeaderClick.
        view.setOnClickListener { v: View? -> onHeaderClick(v) }
    }

    /**
     * Installs a fresh wrapping left-to-right flexbox layout and a new adapter on every call, so
     * tags from an earlier call are replaced, not appended. Tags are added only when tagList is
     * non-empty.
     */
    fun bindTags(context: Context?, userCenterInfo: UserArchivesModel) {
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        rvTag.layoutManager = layoutManager
        val adapter = context?.let { UserTagsAdapter(it, R.color.white) }
        rvTag.adapter = adapter
        if (ObjectUtils.isNotEmpty(userCenterInfo.tagList)) {
            adapter!!.addData(userCenterInfo.tagList!!)
        }
    }

    fun setEditVisible(visible: Boolean) {
        ivEdit.visibility = if (visible) VISIBLE else GONE
    }

    fun setClickListener(listener: HeaderClickListener?) {
        clickListener = listener
    }

    /**
     * A blank face loads the default avatar, while a blank nickName leaves the current text of
     * nameTv untouched.
     */
    fun setUserCenterInfo(userCenterInfo: UserArchivesModel) {
        if (StringUtils.isNotBlank(userCenterInfo.face)) {
            val options: RequestOptions =
                RequestOptions.circleCropTransform().placeholder(R.mipmap.ic_face_default_holder)
                    .error(R.mipmap.ic_face_default_holder)

            ImageLoader.loadUrlWith(faceIv, userCenterInfo.face, options)
        } else {
            Glide.with(mContext)
                .load(R.mipmap.ic_face_default_holder)
                .into(faceIv)
        }
        if (StringUtils.isNotBlank(userCenterInfo.nickName)) {
            val nameStr = userCenterInfo.nickName!!
            // Names over 12 characters are cut to 12 plus an ellipsis: a 16-character name such as
            // ABCDEFGHIJKLMNOP shows as ABCDEFGHIJKL..., while a 12-character name is shown whole.
            if (nameStr.length > 12) {
                nameTv.text = nameStr.substring(0, 12) + "..."
            } else {
                nameTv.text = userCenterInfo.nickName
            }
        }
        tvFollowingNumber.text = userCenterInfo.following.toString()
        tvFollowersNumber.text = userCenterInfo.followers.toString()
        // vipInfo must be non-null here or the assertion throws; only vipStatus 1 shows the VIP
        // badge, and every other value hides it.
        val vipInfo = userCenterInfo.vipInfo!!
        ivVip.visibility =
            if (vipInfo.vipStatus == 1) VISIBLE else GONE
    }

    private fun onSettingsClick(v: View?) {
        if (clickListener != null) {
            clickListener!!.onSettingsClick()
        }
    }

    private fun onFollowClick(view: View?) {
        if (clickListener != null) {
            clickListener!!.onFollowClick()
        }
    }

    private fun onVipClick(v: View?) {
        if (clickListener != null) {
            clickListener!!.onVipClick()
        }
    }

    private fun onHeaderClick(v: View?) {
        if (clickListener != null) {
            clickListener!!.onHeaderClick()
        }
    }


    /**
     * Callbacks for the four tap targets: the left header button, the right header button, the VIP
     * row and the header itself.
     */
    interface HeaderClickListener {
        fun onSettingsClick()
        fun onFollowClick()
        fun onVipClick()
        fun onHeaderClick()
    }
}
