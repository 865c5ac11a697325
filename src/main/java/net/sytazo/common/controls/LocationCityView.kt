/*
 * Shows a list of cities grouped by initial letter, with a side letter index bar that scrolls the
 * list, and reports the tapped city through onCityItemClick. setDataSource keeps the full list and
 * picks the hot cities from it. internalSetDataSource then rebuilds the grouped rows and the index
 * letters, and calls initData to attach a new adapter over the same dataSource list.
 * filterDataSource rebuilds the rows from the kept full list, so setDataSource must run first.
 * When not filtering, row 0 is a head row showing the current location city and the hot cities.
 */
package net.sytazo.common.controls

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.shorr.charindexbar.CharIndexBar
import cn.shorr.charindexbar.CharIndicateView

import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexboxLayout

import java.util.LinkedList

import net.sytazo.common.R
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.core.IAction1
import net.sytazo.common.helper.PermissionHelper
import net.sytazo.common.utils.LocationUtils
import net.sytazo.common.utils.PinyinUtils

/**
 * 定位城市选择控件.
 */
class LocationCityView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr),
    IControl {

    /**
     * 视图控件：列表控件.
     */
    private lateinit var rvContent: RecyclerView

    /**
     * 视图控件：索引条控件.
     */
    private lateinit var charIdxBar: CharIndexBar

    /**
     * 事件：当城市项被点击时触发.
     */
    var onCityItemClick: IAction1<RegionCity>? = null

    /**
     * getItemViewType and getItemView pick the layout from these two codes, so the head code and
     * the group code must stay different.
     */
    internal var viewTypeHead: Int = 0
    internal val viewTypeGroup: Int = 1

    /**
     * 数据源：内部列表控件展示数据源.
     */
    private val dataSource: LinkedList<LocationCityItem> = LinkedList()

    /**
     * 数据源：完全数据，搜索时来源数据.
     */
    internal val dataSourceOrigin: LinkedList<RegionCity> = LinkedList()

    /**
     * 数据源：热门城市数据源（从完全数据源中取的值）.
     */
    internal val hotCities: LinkedList<RegionCity> = LinkedList<RegionCity>()

    /**
     * 数据：热门城市名称列表.
     */
    private val hotCityNames = listOf("北京", "上海", "广州", "深圳", "青岛", "沈阳", "济南", "郑州", "武汉", "长沙", "重庆", "成都", "杭州", "南京", "太原", "长春")

    /**
     * The layout is inflated before initView, because initView looks up rvContent and charIdxBar
     * in it. Those lateinit fields must be set before initEvent and initData use them.
     */
    init {
        // 初始化内容视图.
        LayoutInflater.from(context).inflate(R.layout.layout_control_location_city_view, this, true)

        // 获取控件属性.
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.LocationCityView, 0, R.style.LocationCityView)
        val cn = typedArray?.indexCount ?: 0
        for (i in 0 until cn) {

        }
        typedArray?.recycle()

        // 初始化视图、事件及数据.
        initView()
        initEvent()
        initData()
    }

    override fun initView() {
        rvContent = findViewById(R.id.rvContent)
        charIdxBar = findViewById(R.id.charIdxBar)

        // 创建列表布局管理器.
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // initEvent casts the layout manager back to LinearLayoutManager, so it must stay that
        // type.
        rvContent.layoutManager = layoutManager

        // 索引条定义.
        val view = CharIndicateView(context)
        // The index bar shows the selected letter through this indicator view.
        charIdxBar.setupWithIndicateView(view)
    }

    override fun initEvent() {
        // 绑定列表滚动事件：索引位置与分组位置一一对应.
        charIdxBar.setOnSelectedListener { position, _ ->
            val layoutManager = rvContent.layoutManager as LinearLayoutManager
            // The index position is used directly as an adapter position. This works because the
            // index letters are built from dataSource in the same sorted order. For example, with
            // groups "#", "B" and "C", tapping the third letter scrolls to row 2, which is the "C"
            // group.
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * 设置城市数据源.
     * @param cities 城市数据.
     */
    fun setDataSource(cities: List<RegionCity>) {
        // 准备热门城市数据源.
        val hots = mutableListOf<RegionCity>()
        // Hot cities keep the order of hotCityNames, not the order of cities. Each name takes the
        // first city whose name contains it, and names with no match are skipped. For example,
        // "北京" matches "北京市".
        for (name in hotCityNames) {
            val hot = cities.find { x -> x.name.contains(name) }
            if (hot != null) {
                hots.add(hot)
            }
        }

        // 保存数据源缓存.
        dataSourceOrigin.clear()
        hotCities.clear()
        dataSourceOrigin.addAll(cities)
        hotCities.addAll(hots)

        // 内部设置数据源.
        internalSetDataSource(cities)
    }

    /**
     * 设置城市数据源.
     * @param cities 城市数据.
     * @param isFilter 当前是否为过滤.
     */
    private fun internalSetDataSource(cities: List<RegionCity>, isFilter: Boolean = false) {
        // The rows are rebuilt from scratch on every call, whether the data was set or filtered.
        dataSource.clear()

        // 定义头部项.
        if (!isFilter) {
            // The head row is labelled "#". Because sortBy is stable and "#" sorts before "A", the
            // head stays at position 0 even next to a "#" group. getItemViewType depends on that
            // position.
            dataSource.add(0, LocationCityItem(mutableListOf(), "#", true))
        }

        for (city in cities) {
            // A name containing "重庆" always goes under "C", whatever PinyinUtils returns. Every
            // other letter is upper-cased so that groups match case for case.
            var letter = if (city.name.contains("重庆")) "C" else
                PinyinUtils.getPinyinFirstLetter(city.name).uppercase()
            // A city with no initial letter gets "#". Such cities go into their own "#" group,
            // never into the head item.
            letter = letter.ifEmpty { "#" }

            // The head row is skipped here, so cities never land in it. A new group is created the
            // first time a letter appears and is sorted later.
            var group = dataSource.find { x -> !x.isHead && x.groupLabel == letter }
            if (group == null) {
                group = LocationCityItem(mutableListOf(), letter)
                dataSource.add(group)
            }
            group.addressList.add(city)
        }

        // Labels sort by string order, so "#" comes before "A" through "Z".
        if (dataSource.size > 1) {
            dataSource.sortBy { x -> x.groupLabel }
        }

        // 城市项内区排序.
        for (group in dataSource) {
            // Cities within a group are ordered by their sort value, with name as the tie-break.
            // The head's list is empty, so sorting it does nothing.
            group.addressList.sortWith(compareBy({ x -> x.sort }, { x -> x.name }))
        }

        // 索引定义处理：索引只包括可用的分组数据.
        val letters = mutableListOf<String>()
        for (group in dataSource) {
            letters.add(group.groupLabel)
        }

        val sorts = letters.sortedBy { x -> x }
        val idxChars = sorts.joinToString("")
        // The index holds only the labels that have rows, the head's "#" included. Letters with no
        // cities are left out.
        charIdxBar.setChars(idxChars)

        // 重新设置列表适配器.
        initData()
    }

    /**
     * 过滤数据源：根据关键字过滤数据源.
     */
    fun filterDataSource(key: String?) {
        // A null key, or one that trims to empty, restores the full list with the head row. Any
        // other key keeps only names containing the trimmed key, and no head row is added.
        val filter = key?.trim()
        // For example, the key " 州 " becomes "州" and keeps cities such as 广州 and 杭州, in groups G
        // and H.
        val dataFilter = if (!filter.isNullOrEmpty())
            dataSourceOrigin.filter { x -> x.name.contains(filter) } else
            dataSourceOrigin

        // 设置过滤数据源.
        internalSetDataSource(dataFilter, !filter.isNullOrEmpty())
    }

    override fun initData() {
        // A new adapter is created on every rebuild, and it reads dataSource live. The init call
        // attaches it while the list is still empty.
        rvContent.adapter = object : RecyclerViewAdapter<LocationCityItem>(rvContent, dataSource) {
            override fun getItemViewType(position: Int): Int {
                val item = dataSource[position]
                // Only an item that is both at position 0 and marked as head gets the head layout.
                // Filtered results therefore use group rows only.
                return if (position == 0 && item.isHead) viewTypeHead else viewTypeGroup
            }

            override fun getItemView(viewGroup: ViewGroup, viewType: Int): View? {
                val inflater = LayoutInflater.from(viewGroup.context)
                // Any other type falls back to the base adapter's item view.
                return if (viewType == viewTypeHead)
                    inflater.inflate(R.layout.layout_control_location_city_top, viewGroup, false) else
                    if (viewType == viewTypeGroup)
                        inflater.inflate(R.layout.layout_control_location_city_group, viewGroup, false) else
                        super.getItemView(viewGroup, viewType)
            }

            override fun bindView(data: LocationCityItem, itemView: View, position: Int) {
                if (position == 0 && data.isHead) {
                    val tvCurrent = itemView.findViewById<TextView>(R.id.tvCurrent)
                    val tvHotCityTitle = itemView.findViewById<TextView>(R.id.tvHotCityTitle)
                    val flHotCityContainer = itemView.findViewById<FlexboxLayout>(R.id.flHotCityContainer)
                    // Bindings can repeat, for instance on a recycled view or the delayed retry,
                    // so the old chips are cleared. Visibility is reset because an earlier bind
                    // with no hot cities may have hidden the hot city views.
                    flHotCityContainer.removeAllViews()
                    flHotCityContainer.visibility = View.VISIBLE
                    tvHotCityTitle.visibility = View.VISIBLE

                    // 绑定当前位置及热门城市数据.
                    val action = object : PermissionUtils.SimpleCallback {
                        override fun onGranted() {
                            val label = resources.getString(R.string.getLocation)
                            // A null or empty result from LocationUtils shows the placeholder
                            // "获取位置" instead of a city.
                            var currentCityName = LocationUtils.getCityNameByLocation(itemView.context) ?: ""
                            if (currentCityName.isEmpty()) {
                                currentCityName = "获取位置"
                                // The failure toast appears only when the text is still the
                                // loading label from a retry tap. A failure on the first bind
                                // stays silent.
                                if (tvCurrent.text == label)
                                    ToastUtils.showShort("获取位置失败")
                            }

                            tvCurrent.text = currentCityName
                            tvCurrent.setOnClickListener {
                                // Tapping a resolved name picks the first city in the full list
                                // whose name contains it. A toast is shown if none does.
                                if (tvCurrent.text != "获取位置") {
                                    val current =
                                        dataSourceOrigin.find { x -> x.name.contains(currentCityName) }
                                    if (current == null) {
                                        ToastUtils.showShort("未找到城市”${currentCityName}“的信息")
                                    } else {
                                        onCityItemClick?.invoke(current)
                                    }
                                } else {
                                    // Tapping the placeholder shows the loading label, then binds
                                    // the head again after 1500 ms, which runs the location lookup
                                    // again.
                                    tvCurrent.text = label

                                    Handler(Looper.getMainLooper()).postDelayed({
                                        bindView(data, itemView, position)
                                    }, 1500L)
                                }
                            }
                        }

                        override fun onDenied() {
                            ToastUtils.showShort("无法获取权限，请手动选择")
                        }
                    }

                    val permissionCmd = PermissionConstants.getPermissions("LOCATION")
                    // If any location permission is already granted, the lookup runs at once.
                    // Otherwise PermissionHelper asks for the permission and then calls onGranted
                    // or onDenied.
                    if (permissionCmd.any { x -> PermissionUtils.isGranted(x) }) {
                        action.onGranted()
                    } else {
                        PermissionHelper.request(itemView.context, action, "LOCATION")
                    }

                    for (city in hotCities) {
                        val paddingVertical = resources.getDimension(R.dimen.spacing_4).toInt()
                        val paddingHorizontal = resources.getDimension(R.dimen.spacing_10).toInt()
                        val item = TextView(itemView.context)
                        val spacing = resources.getDimension(R.dimen.spacing_10).toInt()
                        // Each hot city becomes a bordered chip with bottom and end margins, so
                        // the chips wrap with gaps in the flex container.
                        val params = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                        params.bottomMargin = spacing
                        params.marginEnd = spacing
                        item.setTextAppearance(R.style.TextView_H5)
                        item.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
                        item.typeface = Typeface.DEFAULT
                        item.text = city.name
                        item.layoutParams = params
                        item.background = resources.getDrawable(R.drawable.bg_radius_border, context.theme)
                        item.setOnClickListener {
                            onCityItemClick?.invoke(city)
                        }
                        flHotCityContainer.addView(item)
                    }

                    // With no hot cities matched, the title and the container are hidden together.
                    if (hotCities.size == 0) {
                        flHotCityContainer.visibility = View.GONE
                        tvHotCityTitle.visibility = View.GONE
                    }
                } else {
                    val tvGroupLabel = itemView.findViewById<TextView>(R.id.tvGroupLabel)
                    val llContainer = itemView.findViewById<LinearLayout>(R.id.llContainer)
                    // Rows are inflated fresh for each bind, so old rows are removed first.
                    llContainer.removeAllViews()

                    tvGroupLabel.text = data.groupLabel
                    for (city in data.addressList) {
                        val cityItem = LayoutInflater.from(itemView.context)
                            .inflate(R.layout.layout_control_location_city_group_item, llContainer, false)
                        val tvTitle = cityItem.findViewById<TextView>(R.id.tvTitle)
                        val vLine = cityItem.findViewById<View>(R.id.vLine)

                        tvTitle.text = city.name
                        // The divider is hidden only on the row for the group's last city.
                        if (city == data.addressList.last()) {
                            vLine.visibility = View.GONE
                        }

                        cityItem.setOnClickListener {
                            onCityItemClick?.invoke(city)
                        }

                        llContainer.addView(cityItem)
                    }
                }

                super.bindView(data, itemView, position)
            }
        }
    }
}
