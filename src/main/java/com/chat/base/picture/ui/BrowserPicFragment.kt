package com.chat.base.picture.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.ui.common.ImageLoader
import com.chat.base.data.model.picture.BigPictureContentViewOriginModel

/**
 * One page of the picture browser: the picture at its position, fitted to the screen; a tap or
 * the back key closes the browser.
 */
class BrowserPicFragment : Fragment() {

    fun getPosition(): Int = requireArguments().getInt(KEY_POSITION)

    fun handleBackPressed() {
        (activity as? BrowserPicActivity)?.close()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        root.setBackgroundColor(Color.BLACK)
        val imageView = ImageView(inflater.context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        root.addView(imageView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.setOnClickListener { handleBackPressed() }
        ImageLoader.loadUrl(imageView, requireArguments().getString(KEY_URL))
        return root
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_POSITION = "position"

        /** showType, isCurrent and content are the browser's; a page needs only its picture and position. */
        fun newInstance(
            url: String?, position: Int, showType: Int, isCurrent: Boolean,
            content: BigPictureContentViewOriginModel?
        ): BrowserPicFragment = BrowserPicFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_URL, url)
                putInt(KEY_POSITION, position)
            }
        }
    }
}
