/*
 * Hosts a row of tab pages in a ViewPager2, built from a menu list that the view model loads for
 * the page code passed in the arguments, plus a filter button that opens a selection dialog.
 * onInitData reads the code, and onViewReady asks the view model for the menu and the filter data.
 * observeViewModel routes those results to setupPagerAndNavigator and initFilterDialog. Each menu
 * entry becomes a child fragment in childFragments and a title in a MagicIndicator navigator, and
 * pageChangeCallback keeps the indicator in step with swipes. A filter choice changes the button's
 * look and is posted on AppEventBus as a FilterEventModel tagged with the current page index.
 */
package com.elbevo.chat.uikit.recommend.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.request.RequestOptions
import com.chat.base.basic.BaseFragment
import com.chat.base.basic.BasicApplication
import com.chat.base.data.model.common.ErrorModel
import com.chat.base.web.WebFragment
import com.elbevo.chat.R
import com.elbevo.chat.data.model.FilterEventModel
import com.elbevo.chat.data.model.FilterInfoModel
import com.elbevo.chat.data.model.home.MenuModel
import com.elbevo.chat.data.model.pervalent.PerFilterProModel
import com.elbevo.chat.data.model.pervalent.PerFinderMenuModel
import com.elbevo.chat.data.net.AppViewModelFactory
import com.elbevo.chat.databinding.FinderRootFragmentBinding
import com.elbevo.chat.uikit.vlog.VLogRecommendFragment
import com.elbevo.chat.view.LineTabIView
import com.elbevo.chat.view.SliderTitleView
import app.filter.FilterDialog
import event.AppEventBus
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import app.ui.common.ImageLoader
import java.util.Locale
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.util.Logger
import app.util.ObjectUtils
import app.util.StringUtils

/**
 * The fragment acts as the click listener for the filter button (rootLayout) itself; onClick
 * ignores every other view.
 */
class FinderRootFragment() : BaseFragment<FinderRootFragmentBinding, FinderRootViewModel>(), View.OnClickListener {

    /**
     * Set in onInitData and read in onViewReady, so onInitData must run first or the lateinit
     * access throws.
     */
    private lateinit var pageCode: String
    /**
     * Stays null until filter data has arrived through filterLiveData; onClick uses null to decide
     * whether to show the dialog or request the data.
     */
    private var filterDialog: FilterDialog? = null
    /**
     * Created on the first filter selection, not at construction, so code reading it before any
     * selection must expect null.
     */
    private var selectedFilters: MutableList<PerFilterProModel>? = null
    /**
     * Updated only by onPageSelected, and sent with every filter event so the listener knows which
     * page the filter was chosen on.
     */
    private var currentPageIndex = 0
    /**
     * Item type of the last filter choice. It starts at 0, which the icon helpers treat as the
     * default (unselected) state.
     */
    private var selectedItemType = 0

    /**
     * Order here is page order: index n feeds both createFragment(n) and the nth title once
     * unusable menu entries have been removed from the list.
     */
    private val childFragments: MutableList<BaseFragment<*, *>> = ArrayList<BaseFragment<*, *>>()
    /**
     * Collects menu entries whose key is "func"; these are removed from the tab list and never
     * become pages.
     */
    private val funcMenus: MutableList<MenuModel> = ArrayList<MenuModel>()
    /**
     * Forwards every ViewPager2 scroll event to the MagicIndicator, which has no link of its own
     * to the pager.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            Logger.logDebug(TAG, "-->onPageScrollStateChanged state：$state")
            binding!!.magicIndicator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            binding!!.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            Logger.logDebug(TAG, "-->onPageSelected index：$position")
            binding!!.magicIndicator.onPageSelected(position)
            // Kept so filter events report which tab was showing when the filter was picked.
            currentPageIndex = position
        }
    }

    /**
     * Appends at most one page to childFragments. The caller detects "no page" by comparing the
     * size before and after, so every branch must add either exactly one fragment or none.
     */
    private fun addMenuFragment(model: MenuModel, i: Int) {
        // Tab page for each known menu code
        when (model.code) {
            "21211" -> {
                // i is the entry's index in the full menu list, including "func" entries. It can
                // therefore differ from the page position: for [func, 21211] the fragment gets 1
                // but sits at page 0.
                childFragments.add(PrevalentLikePageFragment.newInstance(i))
                return
            }
            "21212" -> {
                childFragments.add(PrevalentFinderFragment.newInstance(i))
                return
            }
            "21213" -> {
                childFragments.add(PopularFragment.newInstance(i))
                return
            }
            "21214" -> {
                childFragments.add(VLogRecommendFragment.newInstance())
                return
            }
            "21216" -> {
                // model.code is known to be "21216" in this branch, so the non-null assertion
                // cannot fail here.
                childFragments.add(PopularNewFragment.newInstance(i, model.code!!))
                return
            }
        }
        // Link type "2" opens the link in a web page
        if ("2" == model.linkType) {
            // An entry with an unknown code and any other linkType adds nothing and is later
            // dropped from the titles.
            childFragments.add(WebFragment.newInstance(model.link))
        }
    }

    /**
     * 添加ViewPager子页面
     *
     * @param list 子页面列表
     */
    private fun setupPagerAndNavigator(list: MutableList<MenuModel>) {
        // An empty menu leaves any existing pages and navigator untouched.
        if (ObjectUtils.isEmpty(list)) {
            return
        }
        // Rebuilding from scratch keeps childFragments aligned with the new list when the menu is
        // delivered again.
        childFragments.clear()
        val skippedMenus = ArrayList<MenuModel>()
        var i = 0
        val size = list.size
        while (i < size) {
            val menuModel: MenuModel = list[i]
            // "func" entries are not shown as tabs
            if ("func" == menuModel.key) {
                funcMenus.add(menuModel)
            } else {
                val before = childFragments.size
                addMenuFragment(menuModel, i)
                // The size comparison records entries that produced no page; leaving them in the
                // list would shift every later title off its page.
                if (childFragments.size == before) {
                    skippedMenus.add(menuModel)
                }
            }
            i++
        }

        // These removals change the caller's list in place, which is the same list the navigator
        // adapter reads below.
        if (funcMenus.size > 0) {
            for (funcMenu in funcMenus) {
                list.remove(funcMenu)
            }
        }
        // Entries that produced no page are removed too, so titles match pages.
        for (skipped in skippedMenus) {
            list.remove(skipped)
        }

        // 初始化导航器
        val commonNavigator = CommonNavigator(context)
        // With adjust mode off, titles keep their own widths and the bar scrolls instead of
        // stretching them to fill the screen.
        commonNavigator.setAdjustMode(false)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return buildLineTabIndicator(context)
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // Every remaining entry needs a non-null title, or the assertion throws when the
                // tab is drawn.
                val simplePagerTitle = buildSliderTitle(context, list[index].title!!)
                // A tap on a title moves the pager; the resulting page callbacks then move the
                // indicator, so the title never updates the indicator directly.
                simplePagerTitle.setOnClickListener(View.OnClickListener { v: View? ->
                    binding!!.viewPager.setCurrentItem(
                        index
                    )
                })
                return simplePagerTitle
            }
        })
        binding!!.magicIndicator.setNavigator(commonNavigator)

        // Pages come from the stored instances instead of being created on demand, so the adapter
        // hands out the same fragment objects kept in childFragments.
        binding!!.viewPager.setAdapter(object :
            FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return childFragments[position]
            }

            override fun getItemCount(): Int {
                return childFragments.size
            }
        })

        // Registered after the adapter is set; onDestroy unregisters it.
        binding!!.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Tab underline: 2dp tall, corners rounded by 25dp, drawn with a two-colour gradient.
     */
    private fun buildLineTabIndicator(context: Context): LineTabIView {
        val navigatorIndicatorView = LineTabIView(context)
        navigatorIndicatorView.setLineHeight(context.getResources().getDimension(R.dimen.dp_2))
        navigatorIndicatorView.setRoundRadius(UIUtil.dip2px(context, 25.0))
        navigatorIndicatorView.setColors(Color.parseColor("#EB6348"), Color.parseColor("#731FB3"))
        return navigatorIndicatorView
    }

    /**
     * Normal and selected colours are both white, so only the indicator line shows which tab is
     * active.
     */
    private fun buildSliderTitle(context: Context, title: String): SliderTitleView {
        val navigatorTitleView = SliderTitleView(context)
        navigatorTitleView.setText(title)
        navigatorTitleView.setTextSize(16f)
        navigatorTitleView.setPadding(UIUtil.dip2px(context, 30.0), 0, UIUtil.dip2px(context, 30.0), 0)
        navigatorTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        navigatorTitleView.setNormalColor(Color.parseColor("#FFFFFF"))
        navigatorTitleView.setSelectedColor(Color.parseColor("#FFFFFF"))
        return navigatorTitleView
    }

    /**
     * 初始化筛选弹窗
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initFilterDialog() {
        // Built with the view model's current filterItems, so this must run only after
        // filterLiveData has delivered them.
        filterDialog = FilterDialog(
            requireContext(),
            viewModel!!.filterItems
        )
        filterDialog!!.setListener(object : FilterDialog.FilterSelectListener {
            override fun onFilterSelected(model: PerFilterProModel) {
                filterDialog!!.dismiss()

                // Lazy creation here is what makes the assertion in updateFilterModelSelection
                // hold.
                if (selectedFilters == null) {
                    selectedFilters = ArrayList<PerFilterProModel>()
                }
                updateFilterModelSelection(model!!)

                selectedItemType = model.itemType
                updateFilterViews(model)

                // Item type 0 is sent as an empty list, which tells listeners to clear filtering;
                // any other type sends the single current selection.
                if (model.itemType == 0) {
                    AppEventBus.getInstance().post(FilterEventModel(currentPageIndex, ArrayList<PerFilterProModel>()));
                } else {
                    AppEventBus.getInstance().post(FilterEventModel(currentPageIndex, selectedFilters as List<PerFilterProModel>));
                }
            }
        })

        // On dismiss the button icon goes back from the "type" icon shown while open to the plain
        // selected or default icon.
        filterDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface) {
                onFilterDialogDismiss(di)
            }
        })
    }

    /**
     * Requires selectedFilters to be non-null. Because the list is cleared first, it ends up
     * holding only the given model.
     */
    private fun updateFilterModelSelection(model: PerFilterProModel) {
        // Only the latest selection is kept
        selectedFilters!!.clear()

        var existingModel: PerFilterProModel? = null
        for (tempModel in selectedFilters!!) {
            if (tempModel === model) {
                return
            } else if (tempModel != null && tempModel.itemType == model.itemType) {
                existingModel = tempModel
                break
            }
        }

        if (ObjectUtils.isNotEmpty(existingModel)) {
            selectedFilters!!.remove(existingModel)
        }

        selectedFilters!!.add(model)
    }

    /**
     * Types 2 and 3 show the choice on the button and mark it selected; any other type, including
     * 0, resets the button.
     */
    private fun updateFilterViews(model: PerFilterProModel) {
        when (model.itemType) {
            //文本
            2 -> {
                binding!!.titleCenter.setVisibility(View.VISIBLE)
                binding!!.imageView23.setVisibility(View.GONE)
                if (StringUtils.isNotBlank(model.dictKey)) {
                    // Example: a dictKey of "us" is shown as "US". A blank dictKey leaves whatever
                    // text was shown before.
                    binding!!.titleCenter.setText(model.dictKey?.uppercase(Locale.getDefault()))
                }
                binding!!.imageView20.setImageResource(R.mipmap.finder_filter_selected_icon)
                binding!!.rootLayout.setBackgroundResource(R.drawable.bg_finder_filter_selected)
            }

            //圆形
            3 -> {
                // The placeholder image stands in both while loading and when the URL is blank or
                // fails.
                val requestOptions = RequestOptions()
                    .circleCrop()
                    .placeholder(R.mipmap.ic_region_holder)
                    .error(R.mipmap.ic_region_holder)

                binding!!.titleCenter.setVisibility(View.GONE)
                binding!!.imageView23.setVisibility(View.VISIBLE)
                if (StringUtils.isNotBlank(model.dictValue)) {
                    ImageLoader.loadUrlWith(
                        binding!!.imageView23,
                        model.dictValue,
                        requestOptions
                    )
                } else {
                    // Loading an empty URL still replaces any earlier image with the placeholder.
                    ImageLoader.loadUrlWith(binding!!.imageView23, "", requestOptions)
                }
                binding!!.imageView20.setImageResource(R.mipmap.finder_filter_selected_icon)
                binding!!.rootLayout.setBackgroundResource(R.drawable.bg_finder_filter_selected)
            }

            //默认
            else -> {
                // Clearing the background removes the selected frame set by types 2 and 3.
                binding!!.titleCenter.setVisibility(View.GONE)
                binding!!.imageView23.setVisibility(View.GONE)
                binding!!.imageView20.setImageResource(R.mipmap.finder_filter_default_icon)
                binding!!.rootLayout.setBackground(null)
            }
        }
    }

    /**
     * Only the stored type matters here; the dialog handle is not used.
     */
    private fun onFilterDialogDismiss(di: DialogInterface) {
        updateFilterIconForType(selectedItemType)
    }

    /**
     * Used after the dialog closes; types 2 and 3 map to the selected icon.
     */
    private fun updateFilterIconForType(mSource: Int) {
        when (mSource) {
            //文本
            2, 3 -> binding!!.imageView20.setImageResource(
                R.mipmap.finder_filter_selected_icon
            )

            //默认
            else -> binding!!.imageView20.setImageResource(R.mipmap.finder_filter_default_icon)
        }
    }

    /**
     * Used while the dialog is open; types 2 and 3 map to the separate selected_type icon instead.
     */
    private fun updateFilterIcon(mSource: Int) {
        when (mSource) {
            //文本
            2, 3 -> binding!!.imageView20.setImageResource(
                R.mipmap.finder_filter_selected_type_icon
            )

            //默认
            else -> binding!!.imageView20.setImageResource(R.mipmap.finder_filter_default_icon)
        }
    }

    /**
     * Scoped to this fragment, so the view model and its LiveData last as long as the fragment
     * does.
     */
    override fun createViewModel(): FinderRootViewModel {
        return ViewModelProviders.of(
            this,
            AppViewModelFactory.getInstance(BasicApplication.getInstance())
        )[FinderRootViewModel::class.java]
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun getLayoutId(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.finder_root_fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View) {
        if (v === binding!!.rootLayout) {
            onEvent("E00040")
            // If the filter data is still missing, the tap only starts loading it.
            // onFilterInfoLoaded then builds the dialog without showing it, so a second tap is
            // needed to open it.
            if (filterDialog != null) {
                Logger.logDebug(TAG, "-->filter Dialog show")
                filterDialog!!.show()
                updateFilterIcon(selectedItemType)
            } else {
                Logger.logDebug(TAG, "-->filter Dialog request")
                showLoadingDialog()
                viewModel!!.loadFilters()
            }
        }
    }

    /**
     * Unregisters the callback added in setupPagerAndNavigator; this relies on binding still being
     * set at this point.
     */
    override fun onDestroy() {
        binding!!.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    /**
     * Passes the hidden state to the first child that is added and visible, then stops, so at most
     * one child is told.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val fragments: List<Fragment> = childFragmentManager.getFragments()
        for (fragment in fragments) {
            if (!fragment.isAdded() || !fragment.isVisible()) {
                continue
            }
            fragment.onHiddenChanged(hidden)
            break
        }
    }

    /**
     * Forwards the pause to every child page, including those not on screen.
     */
    override fun onPause() {
        super.onPause()
        trackPageForward("P00007")
        if (childFragments.size > 0) {
            for (fragment in childFragments) {
                fragment.onPause()
            }
        }
    }

    /**
     * Forwards the resume to every child page, including those not on screen, after tracking the
     * page load.
     */
    override fun onResume() {
        super.onResume()
        trackPageLoad("P00007")
        if (childFragments.size > 0) {
            for (fragment in childFragments) {
                fragment.onResume()
            }
        }
    }

    override fun onViewReady() {
        // Keeps one page on each side of the current one alive while swiping.
        binding!!.viewPager.setOffscreenPageLimit(1)
        binding!!.rootLayout.setOnClickListener(this)
        // Menu and filter requests go out together; each result arrives separately through the
        // observers registered in observeViewModel.
        viewModel!!.loadMenuByCode(pageCode)
        viewModel!!.loadFilters()
    }

    override fun onInitData() {
        // If the "code" argument is missing, calling toString on the null result stores the text
        // "null" rather than failing.
        pageCode = arguments?.getString("code").toString()
    }

    /**
     * Observers are bound to this fragment's lifecycle, so results arriving after destruction are
     * not delivered.
     */
    override fun observeViewModel() {
        viewModel!!.errorLiveData.observe(this) { errorItem ->
            onErrorReceived(errorItem)
        }
        viewModel!!.menuLiveData.observe(this) { discoverMenuModel ->
            onMenuInfoLoaded(discoverMenuModel)
        }
        viewModel!!.filterLiveData.observe(this) { model ->
            onFilterInfoLoaded(model)
        }
    }

    private fun onErrorReceived(errorItem: ErrorModel) {
        showToast(errorItem.errorMessage)
    }

    private fun onMenuInfoLoaded(discoverMenuModel: PerFinderMenuModel) {
        val menuModels = discoverMenuModel.tabs
        // The tab list is cast to a mutable list because setupPagerAndNavigator removes entries
        // from it in place.
        setupPagerAndNavigator(menuModels as MutableList<MenuModel>)
    }

    /**
     * The dialog is rebuilt on every delivery so it uses the newest filterItems; the loading
     * dialog from onClick is closed first.
     */
    private fun onFilterInfoLoaded(model: FilterInfoModel) {
        dismissDialog()
        initFilterDialog()
    }

    companion object {
        private val TAG: String = FinderRootFragment::class.java.getSimpleName()
        fun newInstance(code: String?): FinderRootFragment {
            val fragment = FinderRootFragment()
            val bundle = Bundle()
            // This key is the one onInitData reads back into pageCode.
            bundle.putString("code", code)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
