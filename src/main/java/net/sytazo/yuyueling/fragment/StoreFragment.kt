/*
 * Runs a store screen with a top ad banner, a mid-page ad carousel, a two-column grid of the
 * newest goods and a filtered, paged list of course goods. initView binds the views and builds the
 * adapters, initEvent wires the filter, search, keyboard and scroll listeners, and initData
 * fetches the goods types, newest goods, ads and sort labels. Every filter change ends in
 * loadGoodsData, which reads the shared fields goodsForCoursePageType, firstTypeId, secondTypeId
 * and the search text. The lateinit views must be assigned by initView before any other method
 * touches them.
 */
package net.sytazo.yuyueling.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView

import net.sytazo.common.activity.NormalActivity
import net.sytazo.common.activity.SinkingActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.EditTextSearch
import net.sytazo.common.controls.LabelsView
import net.sytazo.common.controls.TabLayoutOnSelectedListenerTmpl
import net.sytazo.common.core.LabelValue
import net.sytazo.common.core.promiseAll
import net.sytazo.common.extensions.getDrawableSetBounds
import net.sytazo.common.extensions.getResourcesUri
import net.sytazo.common.fragment.BaseFragment
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.MainActivity
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.store.GoodsDetailActivity
import net.sytazo.yuyueling.controls.BannerPagerView
import net.sytazo.yuyueling.model.Advertising
import net.sytazo.yuyueling.model.CourseType
import net.sytazo.yuyueling.model.GoodsForCourse
import net.sytazo.yuyueling.model.GoodsForCourseList
import net.sytazo.yuyueling.model.GoodsType
import net.sytazo.yuyueling.model.GoodsTypeList
import net.sytazo.yuyueling.network.GoodsApi
import net.sytazo.yuyueling.network.GoodsForCoursePageType
import net.sytazo.yuyueling.transformer.CardPageTransformer

class StoreFragment : BaseFragment(R.layout.fragment_store) {
    companion object {
        /**
         * Builds a list adapter for course goods bound to item_store_goods; initDataAdapter uses
         * it for the main list, and it sits in the companion object so no fragment instance is
         * needed.
         */
        fun getCourseAdapter(recyclerView: RecyclerView): RecyclerViewAdapter<GoodsForCourse> {
            return object : RecyclerViewAdapter<GoodsForCourse>(recyclerView,
                R.layout.item_store_goods) {
                override fun bindView(data: GoodsForCourse, itemView: View, position: Int) {
                    val picView = getView<RoundedImageView>(itemView, R.id.ivGoodsItemPic)
                    val titleView = getView<TextView>(itemView, R.id.tvGoodsItemTitle)
                    val priceView = getView<TextView>(itemView, R.id.tvGoodsItemPrice)
                    val preferentialView = getView<TextView>(itemView, R.id.tvGoodsItemPreferential)
                    val sellerNameView = getView<TextView>(itemView, R.id.tvSellerName)
                    val typeIconView = getView<TextView>(itemView, R.id.tvTypeIcon)
                    val toDetailView = getView<TextView>(itemView, R.id.btnToDetail)

                    // Loads the square (1:1) picture with 8-pixel rounded corners and shows the
                    // square placeholder when the URL is missing or fails.
                    ImageUtils.instance.loadRadiusImage(data.getPicFor1_1()?.fullPathURL,
                        picView, 8, R.mipmap.ic_placeholder_11)

                    // The else branch clears the drawable so that a recycled row for a non-media
                    // course keeps no icon from its previous item.
                    when (data.courseType) {
                        CourseType.Video -> typeIconView.setCompoundDrawables(getDrawableSetBounds(R.mipmap.ic_course_video, 10f), null, null, null)
                        CourseType.Audio -> typeIconView.setCompoundDrawables(getDrawableSetBounds(R.mipmap.ic_course_audio, 10f), null, null, null)
                        else -> typeIconView.setCompoundDrawables(null, null, null, null)
                    }

                    // The buy count text is followed by a fixed one-character suffix.
                    typeIconView.text = "${data.getBuyNumFormat()}\u4eba"
                    sellerNameView.text = "${data.publisher} | ${data.courseNum}节"
                    titleView.text = data.goodsName

                    // A positive price shows a currency sign plus priceFormat at size 16, where
                    // the true flag gives dp units; a price of 0 or below shows the free label, so
                    // a price of 0 prints only that label.
                    val utils = SpanUtils.with(priceView)
                    if (data.price > 0) {
                        utils.append("￥").setFontSize(16, true)
                            .append(data.priceFormat).setFontSize(16, true)
                    } else {
                        utils.append("免费").setFontSize(16, true)
                    }
                    priceView.text = utils.create()

                    // The detail button forwards to onItemClick with the bound item and position.
                    toDetailView.setOnClickListener {  onItemClick(data ,position) }

                    // The discount line is hidden for every item.
                    preferentialView.visibility = View.GONE
                }

                /**
                 * Opens the goods detail screen through the main activity and passes goodsId under
                 * the "id" extra.
                 */
                override fun onItemClick(data: GoodsForCourse, position: Int) {
                    MainActivity.getInstance().startActivity(GoodsDetailActivity::class.java) {
                        it.putExtra("id", data.goodsId)
                    }
                }
            }
        }
    }

    /**
     * Next page number to request on pull-to-load-more. It resets to 1 on refresh and moves ahead
     * only when a full page arrives.
     */
    private var page = 1
    /**
     * Always 1 in this class, the same id initData uses to pick the top-level type whose children
     * become tabs.
     */
    private var firstTypeId = 1
    private lateinit var flModuleContainer: FlexboxLayout
    private lateinit var bpvTopBanner: BannerPagerView
    private lateinit var tlFirstType: TabLayout
    private lateinit var llTypeFilter : LinearLayout
    private lateinit var lvSecondType: LabelsView
    private lateinit var etSearch: EditTextSearch
    private lateinit var rvDataList : RecyclerView
    private lateinit var rvDataListAdapter : RecyclerViewAdapter<GoodsForCourse>
    private lateinit var vpPopularGoods: ViewPager2
    private lateinit var llHead: LinearLayout
    private lateinit var llActionBar: LinearLayout
    private lateinit var rvNewGoods: RecyclerView
    /**
     * Sort or filter mode picked in the labels view and sent with every goods query.
     */
    private var goodsForCoursePageType : GoodsForCoursePageType = GoodsForCoursePageType.All
    /**
     * The setter turns 0 into null, so a tab whose type id is 0 sends no second-level type filter.
     */
    private var secondTypeId : Int? = null
        set(value) {field = if (value == 0) null else value}
    private lateinit var nsvContentContainer : NestedScrollView
    private lateinit var rvNewGoodsAdapter : RecyclerViewAdapter<GoodsForCourse>



    override fun initEvent() {
        // Only selection events reload the list; because the labels are single-select and can't be
        // cleared, some label always stays active.
        lvSecondType.setOnLabelSelectChangeListener { _, data, isSelect, position ->
            if (isSelect) {
                goodsForCoursePageType = (data as LabelValue<GoodsForCoursePageType>).data!!
                loadGoodsData()
            }
        }
        lvSecondType.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY)

        // Selecting a tab stores its type id as the second-level filter and reloads page 1. The
        // tab selected while initData adds tabs also reaches here.
        tlFirstType.addOnTabSelectedListener(object: TabLayoutOnSelectedListenerTmpl(){
            override fun onTabSelected(tab: TabLayout.Tab) {
                val type = tab.tag as GoodsType
                secondTypeId = type.goodsTypeId
                loadGoodsData()
            }
        })

        // Any change to the search text runs a full refresh, so the keyword query also reloads
        // types, ads and new goods.
        etSearch.setOnTextInputChange { _, _ ->
            onDropdownRefresh()
        }

        // Tapping blank content hides the soft keyboard.
        internalContentView?.setOnClickListener {
            KeyboardUtils.hideSoftInput(requireActivity())
        }

        // Pin the type filter into the action bar once scrolled past it, and move it back when scrolling up
        nsvContentContainer.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > llTypeFilter.top) {
                // Checking the parent first stops the view being added twice, since a view that
                // already has a parent can't be added to another.
                val parent = llTypeFilter.parent
                if (parent == llHead) {
                    llHead.removeView(llTypeFilter)
                    llActionBar.addView(llTypeFilter)
                    return@OnScrollChangeListener
                }
            }
            // The move back uses the head's bottom edge as its threshold, not the filter's own
            // top, because that top is measured inside whichever container holds it.
            if (scrollY < llHead.bottom) {
                val parent = llTypeFilter.parent
                if (parent == llActionBar) {
                    llActionBar.removeView(llTypeFilter)
                    llHead.addView(llTypeFilter)
                }
            }
        })
    }

    override fun initData() {
        // The loading dialog is closed in the complete callback of the combined request.
        val bean = DialogUtils.loading()

        // Results come back in request order: index 0 is the type list and index 1 holds up to 4
        // newest goods.
        promiseAll(listOf(GoodsApi.getGoodsTypeList(),
                GoodsApi.getGoodsListYYL(GoodsForCoursePageType.New, 4)))
            .complete {
                bean.dismiss()
        }.then {
                val rvNewGoodsList = it[1] as GoodsForCourseList
                rvNewGoodsAdapter.setData(rvNewGoodsList)
                // Only the type with id 1 is used; if it is missing or has no children, the tab
                // bar gets just the prepended entry.
                val types = (it[0] as GoodsTypeList).firstOrNull { t -> t.goodsTypeId == 1 }
                val tmpTypes = types?.children?.toMutableList() ?: mutableListOf()
                tlFirstType.removeAllTabs()
                // A synthetic all-types entry is put first so the user can clear the second-level
                // filter.
                tmpTypes.add(0, GoodsType(name = "全部"))
                tmpTypes.forEach { type ->
                    val tab = tlFirstType.newTab()
                    tab.text = type.goodsTypeName
                    tab.id = type.goodsTypeId
                    tab.tag = type
                    // A tab starts selected when its id equals the first entry's, which selects
                    // the prepended entry.
                    tlFirstType.addTab(tab, tmpTypes.indexOf(type), type.goodsTypeId == tmpTypes[0].goodsTypeId)
                }
            }
        // Ads load separately and are not awaited by the loading dialog.
        loadAdData()

        // Each label pairs display text with the page type sent to the goods query; setLabels
        // shows only the name.
        val types = listOf(
            LabelValue(name = "默认", data = GoodsForCoursePageType.All),
            LabelValue(name = "最新上架", data = GoodsForCoursePageType.New),
            LabelValue(name = "最受欢迎", data = GoodsForCoursePageType.Hot),
            LabelValue(name = "免费课程", data = GoodsForCoursePageType.Free),
            LabelValue(name = "收费课程", data = GoodsForCoursePageType.Toll))
        lvSecondType.setLabels(types) { _, _, data -> data.name}
    }

    /**
     * Fetches up to 3 top-banner ads and up to 6 mid-page ads by position name. An empty result
     * gets one local placeholder ad so neither carousel is left blank.
     */
    private fun loadAdData() {
        App.getAdList("商城首页轮播", 3).then { data ->
            data.ifEmpty {
                data.add(Advertising(getResourcesUri(R.mipmap.ic_placeholder_169)))
            }
            bpvTopBanner.setData(data)
        }

        App.getAdList("商城腰部轮播", 6).then { data ->
            data.ifEmpty {
                data.add(Advertising(getResourcesUri(R.mipmap.ic_placeholder_43)))
            }
            vpPopularGoodsAdapter.setData(data)
        }
    }

    /**
     * Inside the callback, page is the requested page and this.page is the stored next page. Page
     * 1 clears the list and shows the empty view when nothing comes back. An empty later page
     * shows a toast, and exactly 10 items move this.page ahead: page 1 with 10 items sets it to 2,
     * and a following call returning 3 items appends them and ends load-more because 3 < 10.
     */
    private fun loadGoodsData(page : Int = 1) {
        val bean = DialogUtils.loading()
        GoodsApi.getGoodsListYYL(goodsForCoursePageType, 10, page,
            firstTypeId, secondTypeId, keyword = etSearch.text
        ).complete {
            bean.dismiss()
        }.then {
            data ->
            if (page == 1) {
                rvDataListAdapter.clearData()
            }
            showContentView(data.isEmpty() && page == 1, R.id.rvDataList)
            if (data.size == 0 && page > 1) {
                ToastUtils.showShort(R.string.no_more_data)
            } else if (data.size == 10){
                this.page = page.inc()
            }
            rvDataListAdapter.appendData(data)
            pullLoadMoreFinish(data.size < 10)
        }
    }
    override fun initView() {
        // Each lookup is force-unwrapped, so a layout without one of these ids throws here.
        bpvTopBanner = findViewById<BannerPagerView>(R.id.bpvCourse)!!
        tlFirstType = findViewById<TabLayout>(R.id.my_tab)!!
        lvSecondType = findViewById<LabelsView>(R.id.labelsView_course)!!
        rvDataList = findViewById<RecyclerView>(R.id.rvDataList)!!
        etSearch = findViewById<EditTextSearch>(R.id.etSearch)!!
        flModuleContainer = findViewById(R.id.flModuleContainer)!!
        rvNewGoods = findViewById(R.id.rvNewGoods)!!
        vpPopularGoods = findViewById(R.id.vpPopularGoods)!!
        llActionBar = findViewById(R.id.llActionBar)!!
        llHead = findViewById(R.id.llHead)!!
        llTypeFilter = findViewById(R.id.llTypeFilter)!!
        nsvContentContainer = findViewById(R.id.nsvContentContainer)!!

        // The adapters are built after the views are bound because each adapter needs its
        // RecyclerView or ViewPager2.
        initDataAdapter()
        initNewsGoodsAdapter()
        initPopularGoodsAdapter()

        (activity as SinkingActivity).setStatusBarHeight(llActionBar)
    }

    /**
     * Adapter for the mid-page ad carousel, filled by loadAdData.
     */
    private lateinit var vpPopularGoodsAdapter: RecyclerViewAdapter<Advertising>
    private fun initNewsGoodsAdapter() {
        // Reuses HomeFragment's course adapter for the newest goods, laid out in two vertical
        // staggered columns.
        rvNewGoodsAdapter = HomeFragment.getCourseAdapter(rvNewGoods,true, activity as NormalActivity)
        rvNewGoods.adapter = rvNewGoodsAdapter
        rvNewGoods.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    private fun initPopularGoodsAdapter() {
        // Each ad page shows its image with rounded corners, and a click opens the screen tied to
        // that ad.
        vpPopularGoodsAdapter = object: RecyclerViewAdapter<Advertising>(vpPopularGoods,
            R.layout.item_advertising_169) {
            override fun bindView(data: Advertising, itemView: View, position: Int) {
                val iv = getView<ImageView>(itemView, R.id.rivImg)
                ImageUtils.instance.loadRadiusImage(data.imageUrl, iv, 8, R.mipmap.ic_placeholder_169)
            }

            override fun onItemClick(data: Advertising) {
                App.toAdRelationActivity(data)
            }
        }
        vpPopularGoods.adapter = vpPopularGoodsAdapter
        // Six off-screen pages matches the 6 ads requested, so every card stays laid out for the
        // card transformer.
        vpPopularGoods.offscreenPageLimit = 6
        vpPopularGoods.setPageTransformer(CardPageTransformer(0, 20, 0, vpPopularGoods))
    }


    private fun initDataAdapter() {
        // The main goods list scrolls vertically in a single column.
        rvDataListAdapter = getCourseAdapter(rvDataList)
        rvDataList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvDataList.adapter = rvDataListAdapter
    }
    /**
     * Refresh resets paging, reloads the tabs, ads and new goods through initData, then requests
     * the first goods page.
     */
    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        page = 1
        initData()
        loadGoodsData()
    }

    /**
     * Requests the stored next page; loadGoodsData advances it only after a full page.
     */
    override fun onPullLoadMore() {
        super.onPullLoadMore()
        loadGoodsData(page)
    }
}
