/*
 * Shows a dialog pinned to the top of the screen that lists filter options in a wrapping flexbox
 * list and reports the chosen filter to a listener. The constructor builds everything at once:
 * content view, window placement, click handlers, then the RecyclerView and adapter, which is
 * filled from dataList. Tapping an item's title or icon logs an event and makes that item the only
 * checked one. The all button unchecks every item and reports a new model instead.
 */
package app.filter

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.EventReporter
import app.ui.common.ViewUtils
import app.util.DisplayUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.elbevo.chat.data.model.pervalent.PerFilterProModel
import com.elbevo.chat.uikit.recommend.adapter.FilterDialogAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.netease.nim.uikit.R

/**
 * Selection writes isCheck directly onto the models in dataList, so the caller's objects carry the
 * selection state.
 */
class FilterDialog(context: Context, private val dataList: List<PerFilterProModel>)
    : Dialog(context, 2131951630), View.OnClickListener, OnItemChildClickListener {

    /**
     * Null until setListener is called; selections made before then reach no one.
     */
    private var listener: FilterSelectListener? = null
    private lateinit var adapter: FilterDialogAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var filterBtnAll: TextView

    interface FilterSelectListener {
        fun onFilterSelected(filter: PerFilterProModel)
    }

    /**
     * Views are built during construction, so the lateinit fields are set before any click handler
     * can run.
     */
    init {
        initViews()
    }

    fun initViews() {
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(2131558542)

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        configureWindow()

        // The !! turns a view missing from the layout into a crash during construction, not a
        // silent skip.
        findViewById<View>(R.id.iv_filter_cancel)!!.setOnClickListener(this)
        findViewById<View>(R.id.filter_btn_confirm)!!.setOnClickListener(this)

        filterBtnAll = findViewById<TextView>(R.id.tv_filter_all)!!
        filterBtnAll.setOnClickListener(this)

        recyclerView = findViewById<RecyclerView>(R.id.filter_rv_all)!!
        initRecyclerView()
    }

    // Pins the dialog to the top edge at full screen width
    fun configureWindow() {
        // With no window, the dialog keeps its default placement.
        window?.let { window ->
            window.setGravity(Gravity.TOP)
            val params = window.attributes
            params.x = 0
            params.y = 0
            // Only the width is set; the height keeps the layout's own value.
            params.width = DisplayUtils.getCachedScreenWidth()
            window.attributes = params
        }
    }

    fun initRecyclerView() {
        // Items run left to right and wrap onto new rows when a row fills.
        val layoutManager = FlexboxLayoutManager(getContext()).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.STRETCH
            justifyContent = JustifyContent.FLEX_START
        }

        adapter = FilterDialogAdapter()

        recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = this@FilterDialog.adapter
        }

        adapter.apply {
            // BaseQuickAdapter fires onItemChildClick only for child view ids registered here.
            addChildClickViewIds(R.id.filter_item_title, R.id.filter_item_iv)
            setOnItemChildClickListener(this@FilterDialog)
            setList(dataList)
        }
    }

    /**
     * Single-select. The matching item is checked and every other one unchecked; the list then
     * redraws, the listener gets the choice and the all button returns to its normal look. If no
     * item equals filter, all items end up unchecked and filter itself is not marked.
     */
    fun selectItem(filter: PerFilterProModel) {
        for (item in dataList) {
            if (item == filter) {
                filter.isCheck = true
            } else {
                item.isCheck = false
            }
        }
        adapter.notifyDataSetChanged()
        listener?.onFilterSelected(filter)
        updateFilterButton(false)
    }

    /**
     * Same steps as selectItem; reached from an item's icon instead of its title.
     */
    fun selectItemAlt(filter: PerFilterProModel) {
        for (item in dataList) {
            if (item == filter) {
                filter.isCheck = true
            } else {
                item.isCheck = false
            }
        }
        adapter.notifyDataSetChanged()
        listener?.onFilterSelected(filter)
        updateFilterButton(false)
    }

    /**
     * true gives the all button its pressed drawable and colour, false the normal ones; the
     * selection methods pass false and the all button passes true.
     */
    fun updateFilterButton(allSelected: Boolean) {
        if (allSelected) {
            filterBtnAll.background = context.getDrawable(2131230857)
            filterBtnAll.setTextColor(ViewUtils
                .getResources2().getColor(R.color.color_filter_text_pressed))
        } else {
            filterBtnAll.background = context.getDrawable(2131230856)
            filterBtnAll.setTextColor(ViewUtils
                .getResources2().getColor(R.color.color_filter_text_normal))
        }
    }

    fun setListener(listener: FilterSelectListener) {
        this.listener = listener
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the item through this dialog's adapter by position; the cast assumes every entry
        // is a PerFilterProModel.
        val item = this.adapter.getItem(position) as PerFilterProModel

        // Title and icon taps log different event codes, each with the item's dictKey, but select
        // the item the same way.
        if (view.id == R.id.filter_item_title) {
            EventReporter.getInstance().reportEvent(
                "E00041",
                "click",
                item.dictKey
            )
            selectItem(item)
        } else if (view.id == R.id.filter_item_iv) {
            EventReporter.getInstance().reportEvent(
                "E00042",
                "click",
                item.dictKey
            )
            selectItemAlt(item)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Cancel and confirm both only close the dialog; each selection was already reported
            // when it was made.
            R.id.iv_filter_cancel -> dismiss()
            R.id.filter_btn_confirm -> dismiss()
            R.id.tv_filter_all -> {
                // Clears every selection and reports an empty filter
                for (item in dataList) {
                    item.isCheck = false
                }
                adapter.notifyDataSetChanged()
                // The listener gets a new model, not one from dataList, with itemType 0.
                listener?.onFilterSelected(
                    PerFilterProModel().apply { itemType = 0 }
                )
                updateFilterButton(true)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back dismisses the dialog, and the default key handling still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
        }
        return super.onKeyDown(keyCode, event)
    }
}
