/*
 * Shows a bottom-anchored dialog that splits a gift list into pages of a grid. The pages sit in a
 * ViewPager with one indicator dot per page, plus a price label and a send button. Constructing
 * the object runs initDialog, which builds the content once through getView. getView creates one
 * GridView per page, each backed by a GiftAdapter that is stored in pageAdapters in page order.
 * selectGift uses those adapters to move the isSelect flag from the old gift to the new one and to
 * record selectedGift. The send button then passes that gift to the listener, and callers open and
 * close the dialog with show and dismiss.
 */
package com.elbevo.chat.uikit.chat.ui

import app.gift.GiftAdapter
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import app.ui.common.ViewUtils
import app.util.DisplayUtils

import com.elbevo.chat.data.model.message.GiftModel
import com.netease.nim.uikit.R

import app.util.ObjectUtils

/**
 * The listener's onPrepare is invoked during construction, because init builds the view right
 * away, before show is ever called.
 */
class InAppGiftDialog(
    private val context: Context,
    private val giftInfos: List<GiftModel>,
    callBack: GiftSelectListener
) : DialogInterface.OnDismissListener {
    interface GiftSelectListener {
        //礼物被选定
        fun onGiftChosen(gift: GiftModel?)

        fun onPrepare()

        //选择改变
        fun onSelectionChanged()
    }

    /**
     * Serves views that were built in advance. instantiateItem adds the page view at child index 0
     * and returns the view itself as the page key, so isViewFromObject only needs an identity
     * comparison.
     */
    class GiftPagerAdapter(private val views: List<View>) : PagerAdapter() {

        override fun startUpdate(arg0: View) {}

        override fun instantiateItem(arg0: View, position: Int): Any {
            (arg0 as ViewPager).addView(views[position], 0)
            return views[position]
        }

        override fun destroyItem(arg0: View, position: Int, arg2: Any) {
            (arg0 as ViewPager).removeView(views[position])
        }

        override fun finishUpdate(arg0: View) {}

        override fun getCount(): Int {
            return views.size
        }

        override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
            return arg0 === arg1
        }

        override fun restoreState(arg0: Parcelable?, arg1: ClassLoader?) {}

        override fun saveState(): Parcelable? {
            return null
        }
    }

    private var dialog: Dialog? = null
    private var contentLayout: LinearLayout? = null
    private var priceView: TextView? = null
    private var selectedGift: GiftModel? = null
    private val pageAdapters = mutableListOf<BaseAdapter>()
    /**
     * Both values are -1 until the first selection. selectIndex is a position inside one page's
     * adapter, not in the full gift list.
     */
    private var selectIndex = -1
    private var selectPage = -1
    private var onSendGiftListener: GiftSelectListener? = callBack

    init {
        initDialog()
    }

    override fun onDismiss(dialogInterface: DialogInterface) {}
    fun dismiss() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    //创建分页指示的小圆点
    private fun createDot(context: Context, index: Int): ImageView {
        val view =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.dot,
                null
            )
        val dotImageView = view.findViewById<ImageView>(R.id.dot_image)!!
        // Only the first dot starts enabled, matching the pager opening on page 0. onPageSelected
        // toggles the dots from then on.
        dotImageView.isEnabled = if (index == 0) true else false
        // The dot's view id is set to its page index.
        dotImageView.id = index
        return dotImageView
    }

    //创建分页内的 grid
    private fun createPageGrid(
        context: Context,
        list: List<GiftModel>,
        columns: Int,
        rows: Int,
        page: Int
    ): View {
        val view = GridView(context)
        view.overScrollMode = GridView.OVER_SCROLL_NEVER
        view.isVerticalScrollBarEnabled = false
        view.setSelector(R.color.transparent)
        view.stretchMode = GridView.STRETCH_COLUMN_WIDTH
        view.numColumns = GridView.AUTO_FIT
        val newList: MutableList<GiftModel> = ArrayList()
        // With 4 columns and 2 rows, a page holds 8 gifts. For 19 gifts, page 2 covers from 16 to
        // 24, which is clamped to 19, so that page shows 3 gifts.
        val pageSize = columns * rows
        val from: Int = page * pageSize
        var to = (page + 1) * pageSize
        if (to > list.size) {
            to = list.size
        }
        newList.addAll(list.subList(from, to))
        val adapter = GiftAdapter(context, newList, page)
        view.adapter = adapter
        adapter.setDialog(this)
        // This overrides the AUTO_FIT value set above with the fixed column count.
        view.numColumns = columns
        // Pages are created in order starting at 0, so pageAdapters[i] belongs to page i.
        // selectGift relies on this.
        pageAdapters.add(adapter)
        return view
    }

    //计算页数
    private fun countPages(
        list: List<GiftModel>,
        columns: Int,
        rows: Int,
        gridViews: MutableList<View>
    ): Int {
        var pages = 0
        val size = list.size
        val pageSize = columns * rows
        // Rounds up. For example, 19 gifts at 8 per page gives 2 with remainder 3, so 3 pages; 16
        // gifts gives exactly 2 pages; an empty list gives 0 pages.
        if (size % pageSize != 0) {
            pages = size / pageSize + 1
        } else {
            pages = size / pageSize
        }
        return pages
    }

    //生成界面
    private fun getView(
        context: Context,
        list: List<GiftModel>,
        columns: Int,
        rows: Int
    ): LinearLayout {
        val layout =
            LayoutInflater.from(context).inflate(R.layout.layout_gift_content, null) as LinearLayout
        priceView = layout.findViewById(R.id.price)
        val contentPager = layout.findViewById<View>(R.id.viewpager) as ViewPager
        val dotLayout = layout.findViewById<View>(R.id.face_dots_container) as LinearLayout
        layout.findViewById<View>(R.id.send)!!.setOnClickListener {
            onSendClicked(this@InAppGiftDialog, context, it)
        }
        // onPrepare runs before any page or adapter exists.
        onSendGiftListener!!.onPrepare()
        // 判断是否需要隐藏分页点布局
        if (list.size <= columns * rows) {
            dotLayout.visibility = View.GONE
        }
        contentPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(arg0: Int) {}
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
            override fun onPageSelected(arg0: Int) {
                try {
                    val childCount = dotLayout.childCount
                    for (i in 0 until childCount) {
                        // Only the dot whose index matches the selected page stays enabled.
                        dotLayout.getChildAt(i).isEnabled = arg0 == i
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        })
        // 初始化页卡
        dotLayout.removeAllViews()
        val gridViews: MutableList<View> = ArrayList()
        val pages = countPages(list, columns, rows, gridViews)
        // 依次创建滑动页的 grid 及对应的圆点
        for (i in 0 until pages) {
            gridViews.add(createPageGrid(context, list, columns, rows, i))
            val layoutParams = LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 6f),
                DisplayUtils.dpToPx(context, 6f)
            )
            layoutParams.setMargins(
                DisplayUtils.dpToPx(context, 5f),
                0,
                DisplayUtils.dpToPx(context, 5f),
                0
            )
            dotLayout.addView(createDot(context, i), layoutParams)
        }
        contentPager.adapter = GiftPagerAdapter(gridViews)
        // The first dot is also marked selected, which is separate from its enabled state.
        if (dotLayout.childCount > 0) {
            dotLayout.getChildAt(0).isSelected = true
        }
        return layout
    }

    private fun initDialog() {
        // This guard means the content and the Dialog are built only once per instance.
        if (contentLayout == null) {
            contentLayout = getView(context, giftInfos, 4, 2)
            dialog = Dialog(context, R.style.BottomSheetDialogStyle)
            dialog!!.setContentView(contentLayout!!)
            dialog!!.setOnDismissListener(this)
            //获取 dialog 的参数
            val wm = dialog!!.window
            if (wm != null) {
                val params = wm.attributes
                // Pins the window to the bottom-left corner and stretches it to the cached screen
                // width.
                wm.setGravity(Gravity.BOTTOM or Gravity.LEFT)
                params.x = 0
                params.y = 0
                params.width = DisplayUtils.getCachedScreenWidth()
                wm.attributes = params
            }
        }
    }

    fun selectGift(page: Int, index: Int) {
        if (onSendGiftListener != null) {
            onSendGiftListener!!.onSelectionChanged()
        }
        //重置上一次选择的礼物
        if (selectPage != -1 || selectIndex != -1) {
            val oldAdapter = pageAdapters[selectPage]
            (oldAdapter.getItem(selectIndex) as GiftModel).isSelect = false
            oldAdapter.notifyDataSetInvalidated()
        }
        selectIndex = index
        selectPage = page
        // page must be less than the page count, and index must be valid inside that page's
        // adapter. Otherwise the list lookups throw.
        val currentAdapter = pageAdapters[page]
        val gift = currentAdapter.getItem(index) as GiftModel
        gift.isSelect = true
        selectedGift = gift
        currentAdapter.notifyDataSetInvalidated()
    }

    fun setPrice(price: Double?) {
        if (priceView != null) {
            // The price is turned into text by concatenation; for example, 12.5 shows as "12.5".
            priceView!!.text = "" + price
        }
    }

    fun show() {
        if (dialog != null) {
            dialog!!.show()
        }
    }

    companion object {
        /**
         * If no gift has been selected, a toast is shown and the listener is not notified.
         * Otherwise the selected gift is passed to onGiftChosen.
         */
        private fun onSendClicked(dialog: InAppGiftDialog, context: Context, view: View?) {
            if (ObjectUtils.isNull(dialog.selectedGift)) {
                ViewUtils.showToast(context.getString(R.string.gift_choose_gift))
                return
            }
            dialog.onSendGiftListener!!.onGiftChosen(dialog.selectedGift)
        }
    }
}
