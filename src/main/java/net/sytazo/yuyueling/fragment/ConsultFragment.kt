/*
 * Shows a paged list of experts that the user narrows with a four-tab drop-down menu: topic,
 * region, service and sort. initView finds the views, inflates the filter panels, hands them to
 * the DropDownMenu, then starts initQueryView and initAdapter. initQueryView fetches the skill,
 * province, city and technical lists together and builds each panel from them. The panels write
 * the user's choices into the query fields. Sort and city choices reload at once through initData;
 * the topic and service panels reload only on confirm or reset. loadData sends every query field
 * to ExpertApi.getIndexExpertList and either replaces or appends the adapter's rows, depending on
 * the page it asked for.
 */
package net.sytazo.yuyueling.fragment

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.makeramen.roundedimageview.RoundedImageView
import net.sytazo.common.activity.SinkingActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.DropDownMenu
import net.sytazo.common.controls.EditTextSearch
import net.sytazo.common.controls.LabelsView
import net.sytazo.common.controls.RegionCity
import net.sytazo.common.controls.RegionCityList
import net.sytazo.common.core.LabelValue
import net.sytazo.common.core.promiseAll
import net.sytazo.common.fragment.BaseFragment
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.expert.ExpertDetailsActivity
import net.sytazo.yuyueling.model.ExpertForList
import net.sytazo.yuyueling.model.ExpertSkill
import net.sytazo.yuyueling.model.ExpertSkillList
import net.sytazo.yuyueling.model.ImUser
import net.sytazo.yuyueling.model.RegionProvince
import net.sytazo.yuyueling.model.RegionProvinceList
import net.sytazo.yuyueling.model.SellerLevel
import net.sytazo.yuyueling.model.Subject
import net.sytazo.yuyueling.model.SubjectList
import net.sytazo.yuyueling.model.Technical
import net.sytazo.yuyueling.model.TechnicalList
import net.sytazo.yuyueling.network.BasicApi
import net.sytazo.yuyueling.network.ExpertApi
import net.sytazo.yuyueling.network.ExpertPageType

/**
 * 咨询界面
 */
class ConsultFragment : BaseFragment(R.layout.fragment_consult) {


    // 龙头
    lateinit var ddmQueryCondition: DropDownMenu


    // 组件
    private lateinit var etSearch: EditTextSearch // 二级查询搜索控件

    /**
     * Expert result list, found in initView; initAdapter later gives it its adapter and layout
     * manager.
     */
    private lateinit var rvExpertsList: RecyclerView

    /**
     * Fourth drop-down panel. The root of layout_list is cast straight to RecyclerView, so that
     * layout's root must be one.
     */
    private lateinit var conditionSortView: RecyclerView
    /**
     * Panel for the third tab, the service tab. It is inflated from
     * layout_conditions_label_selector and filled by setQueryViewTechnical.
     */
    private lateinit var conditionServiceView: View
    /**
     * Panel for the second tab, inflated from layout_conditions_2_linkage; it holds the province
     * list (rvContent) and the city list (rvSubContent).
     */
    private lateinit var conditionRegionView: View
    private lateinit var conditionDepartmentView: View
    /**
     * Panel for the first tab, inflated from the same label-selector layout as the service panel
     * and filled by setQueryViewSkill.
     */
    private lateinit var conditionTopicView: View


    // Data
    private var page = 1 // 查询的页码
    /**
     * Holds one of the values 1 to 4 defined in setQuerySortView; the start value 1 matches the
     * first sort row.
     */
    private var querySortField = 1 // 查询的排序场
    /**
     * null means no province filter; the province "全部" row, whose id is 0, is stored as null.
     */
    private var queryProvinceId: Int? = null // 查询的地区ID，省ID
    /**
     * null means no city filter; it is reset to null whenever a different province is picked.
     */
    private var queryCityId: Int? = null // 查询的地区ID，市ID
    private var querySubjectId: Int? = null // 查询的专家科室ID（科室ID）
    /**
     * Filled and emptied by the service panel's label listener: an id is added on select and
     * removed on deselect. The reset button clears it.
     */
    private var queryTechnicalIds: MutableList<Int> = mutableListOf() // 查询的专家资质ID（职称ID集合）
    /**
     * Only SellerLevel labels add to this list; the reset button on the service panel clears it
     * together with queryTechnicalIds.
     */
    private var querySellerLevelIds: MutableList<Int> = mutableListOf() // 查询的专家级别ID（职级ID集合）
    /**
     * Skill ids chosen in the topic panel. They are also used to re-select labels when that panel
     * is bound again.
     */
    private var querySkills: MutableList<Int> = mutableListOf() // 查询的专家擅长ID（主题ID集合）


    /**
     * Assigned in initAdapter; loadData's callback writes into it, so initAdapter must have run
     * before the first response arrives.
     */
    private lateinit var expertAdapter: RecyclerViewAdapter<ExpertForList> // 专家列表Adapter


    /**
     * 初始化事件
     */
    override fun initEvent() {
        // 搜索时
        etSearch.setOnTextInputChange { _, _ -> onDropdownRefresh() }
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // 关闭下拉弹框
        ddmQueryCondition.closeMenu()

        // 下拉刷新
        onDropdownRefresh()
    }

    /**
     * 下拉刷新
     */
    override fun onDropdownRefresh() {
        super.onDropdownRefresh()

        // 重置查询页
        page = 1
        // Uses the default page 1, so the response replaces the list instead of appending to it.
        loadData()
    }

    /**
     * 上拉加载更多
     */
    override fun onPullLoadMore() {
        super.onPullLoadMore()
        // Passes the field, which is 2 after the first load, 3 after the second, and so on, so the
        // response is appended.
        loadData(page)
    }

    /**
     * 加载数据
     */
    private fun loadData(page: Int = 1) {
        // The page size of 10 here must match the 10 in the end-of-data check below. For example,
        // a first call returns 10 items, so page becomes 2 and more loading stays on; the next
        // call returns 4 items, so page becomes 3 and the end flag is true.
        ExpertApi.getIndexExpertList(
            ExpertPageType.Normal,
            10,
            page,
            queryProvinceId,
            queryCityId,
            queryTechnicalIds,
            querySellerLevelIds,
            querySubjectId,
            querySkills,
            etSearch.text,
            querySortField
        ).then {
            // Inside this callback, page is the parameter; the field is reached through this.page.
            // A request for page 1 replaces the rows and any other page appends.
            if (page == 1) expertAdapter.setData(it)
            else expertAdapter.appendData(it)

            this.page = page + 1
            // Fewer than 10 items means the server has no further page, so the flag passed is
            // true.
            pullLoadMoreFinish(it.size < 10)
        }
    }

    /**
     * 初始化二级查询的菜单
     */
    private fun initQueryView() {
        // The loading dialog stays open until the combined request completes; the complete
        // callback closes it before the then callback builds the panels.
        val bean = DialogUtils.loading()
        // The result list follows the order of these four requests, so the index casts below (0
        // skills, 1 provinces, 2 cities, 3 technicals) break if this order changes.
        promiseAll(listOf(
            // 查询专家的擅长的主题的接口
            ExpertApi.getSkillList(),
            // 查询省份列表的接口
            BasicApi.getProvinceList(),
            // 查询城市列表的接口
            BasicApi.getCityList(),
            // 查询专家资质的接口
            BasicApi.getTechnicalList()
        )).complete { bean.dismiss() }.then {
            setQueryViewSkill(it[0] as ExpertSkillList) // 第二级：标签，专家擅长的主题
            setQueryViewRegion(it[1] as RegionProvinceList, it[2] as RegionCityList) // 第二级：列表+列表，地区
            setQueryViewTechnical(it[3] as TechnicalList) // 第二级：标签，专家资质和专家职级
            // The sort panel needs no server data; it is built here with the others so that all
            // four panels are filled at the same time.
            setQuerySortView() // 第二级：列表，查询专家的排序
        }
    }

    /**
     * 第二级：列表，查询专家的排序
     */
    private fun setQuerySortView() {
        // Marks a row as selected when its value equals querySortField. After a rebind, the
        // highlight therefore follows the stored field rather than the view state.
        conditionSortView.adapter =
            object : RecyclerViewAdapter<LabelValue<Int>>(conditionSortView, R.layout.item_text) {
                override fun bindView(data: LabelValue<Int>, itemView: View, position: Int) {
                    val view = itemView as TextView
                    view.text = data.name
                    view.gravity = Gravity.CENTER
                    view.isSelected = querySortField == data.data
                    // setSelect first clears every visible row, so only one sort row is
                    // highlighted at a time.
                    if (querySortField == data.data) setSelect(view)
                }

                /**
                 * 将指定的项目设置为选中状态
                 */
                private fun setSelect(view: TextView) {
                    // 将所有的选项设为未选中状态
                    for (item in conditionSortView.children) {
                        // Assumes the root of item_text is a TextView; otherwise this cast fails.
                        // Only rows currently attached to the RecyclerView are visited.
                        val itemView = item as TextView
                        itemView.isSelected = false
                    }
                    view.isSelected = true
                }

                override fun onItemClick(data: LabelValue<Int>, itemView: View) {
                    // The stored values are 1 to 4 and are never null, which makes the !! hold for
                    // this fixed list.
                    querySortField = data.data!!
                    setSelect(itemView as TextView)
                    // initData closes the menu and reloads page 1 with the new sort order.
                    initData() // 刷新数据
                }
            }
        // The row values are the sort codes passed to the API as querySortField.
        conditionSortView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (conditionSortView.adapter as RecyclerViewAdapter<LabelValue<Int>>).setData(
            arrayListOf(
                LabelValue("综合排序", 1),
                LabelValue("低价优先", 2),
                LabelValue("好评优先", 3),
                LabelValue("销量优先", 4)
            )
        )
    }

    /**
     * 第二级：列表+列表，科室
     */
    private fun setQueryViewSubject(subjectList: SubjectList) {
        val rvContent = conditionDepartmentView.findViewById<RecyclerView>(R.id.rvContent)
        val rvSubContent = conditionDepartmentView.findViewById<RecyclerView>(R.id.rvSubContent)
        rvContent.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvSubContent.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        val rvSubAdapter = object : RecyclerViewAdapter<Subject>(rvSubContent, R.layout.item_text) {
            override fun bindView(data: Subject, itemView: View, position: Int) {
                itemView.findViewById<TextView>(R.id.tvText).text = data.subjectName

                // 判断是否匹配已经选择的科室ID
                if (querySubjectId != null && querySubjectId == data.subjectId
                    || querySubjectId == null && data.subjectId == 0
                ) bindViewData(data, itemView)
            }

            /**
             * 绑定数据
             */
            fun bindViewData(data: Subject, itemView: View) {
                // 取消所有item的选中状态
                for (item in rvSubContent.children) {
                    val itemView = item as TextView
                    itemView.isSelected = false
                }

                // 设置选中此项目
                itemView.findViewById<TextView>(R.id.tvText).isSelected = true
                querySubjectId = if (data.subjectId == 0) null else data.subjectId
                // 修改龙头的名字
                ddmQueryCondition.setTabText(
                    if (data.subjectId == 0) {
                        // 如果选择了全部，要找到父科室的名字
                        val subject = subjectList.find { it.subjectId == data.PID }
                        subject?.subjectName
                    } else data.subjectName
                )
            }

            /**
             * 点击项目时
             */
            override fun onItemClick(data: Subject, itemView: View) {
                super.onItemClick(data, itemView)

                bindViewData(data, itemView)
                initData() // 刷新数据
            }
        }
        val rvAdapter = object :
            RecyclerViewAdapter<Subject>(rvContent, R.layout.item_text) {
            override fun bindView(data: Subject, itemView: View, position: Int) {
                itemView.findViewById<TextView>(R.id.tvText).text = data.subjectName
                if (querySubjectId == data.subjectId
                    || querySubjectId == null && data.subjectId == 0
                ) {
                    onItemClick(data, itemView)
                } else {
                    // 判断是否为选择的科室的上一级
                    val subject = subjectList.find { it.subjectId == querySubjectId }
                    if (data.subjectId == subject?.PID) {
                        onItemClick(data, itemView)
                    }
                }
            }

            /**
             * 点击二级分类时
             */
            override fun onItemClick(data: Subject, itemView: View) {
                // 根据科室加载下级科室
                val subList = subjectList.filter { it.PID == data.subjectId }.toMutableList()
                subList.add(0, Subject("全部", data.subjectId))
                rvSubAdapter.setData(subList)

                // 所有科室设置为未选中状态
                for (item in rvContent.children) {
                    val itemView = item as TextView
                    itemView.isSelected = false
                }

                // 设置选中
                itemView.findViewById<TextView>(R.id.tvText).isSelected = true
                // 记录当前选中的科室
                querySubjectId = if (data.subjectId == 0) null else data.subjectId
            }
        }
        rvContent.adapter = rvAdapter
        rvSubContent.adapter = rvSubAdapter

        // 加载级联数据
        val onlyList = subjectList.filter { it.PID == 0 }.toMutableList()
        onlyList.add(0, Subject("全部"))
        rvAdapter.setData(onlyList)
    }

    /**
     * 第二级：标签，专家资质和专家职级
     */
    private fun setQueryViewTechnical(technicals: TechnicalList) {
        val rvContent = conditionServiceView.findViewById<RecyclerView>(R.id.rvContent)
        val tvBtnReset = conditionServiceView.findViewById<TextView>(R.id.tvBtnReset)
        val tvBtnConfirm = conditionServiceView.findViewById<TextView>(R.id.tvBtnConfirm)
        // Collects every LabelsView that bindView creates, so that the reset button can clear
        // their visible selections.
        val lvLabelItemsViews = arrayListOf<LabelsView>()
        val rvAdapter = object : RecyclerViewAdapter<CategoryLabel>(
            rvContent, R.layout.item_label_selector
        ) {
            // One row per CategoryLabel. Each row shows a title and a multi-select group of labels
            // built from data.list.
            override fun bindView(data: CategoryLabel, itemView: View, position: Int) {
                super.bindView(data, itemView, position)
                val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
                val lvLabelItemsView = itemView.findViewById<LabelsView>(R.id.lvLabelItemsView)
                itemView.findViewById<View>(R.id.vLine).visibility = View.GONE // 不显示分隔线
                lvLabelItemsViews.add(lvLabelItemsView)

                tvTitle.text = data.title
                lvLabelItemsView.selectType = LabelsView.SelectType.MULTI // 多选
                // The text function picks the name field that matches the runtime type of each
                // label. Any other type shows an empty label.
                lvLabelItemsView.setLabels(data.list) { _, _, data ->
                    when (data) {
                        is SellerLevel -> data.sellerLevelName
                        is Technical -> data.technicalName
                        else -> ""
                    }
                }
                // Keeps the id lists in step with the label state. SellerLevel ids and Technical
                // ids go to separate lists even though both sit in this one panel.
                lvLabelItemsView.setOnLabelSelectChangeListener { _, data, isSelect, _ ->
                    if (data is SellerLevel) {// 专家级别
                        if (isSelect) querySellerLevelIds.add(data.sellerLevelId)
                        else querySellerLevelIds.remove(querySellerLevelIds.first { it == data.sellerLevelId })
                    } else if (data is Technical) {// 专家技能
                        if (isSelect) queryTechnicalIds.add(data.technicalId)
                        else queryTechnicalIds.remove(queryTechnicalIds.first { it == data.technicalId })
                    }
                }

                // 选择上次筛选过的
                var indexList = listOf<Int>()
                // The type of the first element decides which id list is used to restore
                // selections, so every element of a row is assumed to have the same type.
                val firstData = data.list.first()
                if (firstData is SellerLevel) {// 专家级别
                    // Turns stored ids into label positions, and ids missing from this row (-1)
                    // are dropped. For example, label ids [5, 7, 9] and stored ids [9, 3] give [2,
                    // -1], then [2], so only the third label is selected again.
                    indexList = querySellerLevelIds.map {
                        data.list.indexOfFirst { item -> (item as SellerLevel).sellerLevelId == it }
                    }.filter { it >= 0 }
                } else if (firstData is Technical) {// 专家技能
                    indexList = queryTechnicalIds.map {
                        data.list.indexOfFirst { item -> (item as Technical).technicalId == it }
                    }.filter { it >= 0 }
                }
                indexList.forEach { lvLabelItemsView.setSelects(it) }
            }
        }
        rvContent.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvContent.adapter = rvAdapter
        // Clears the label views first and then the id lists, and reloads page 1 with neither
        // filter.
        tvBtnReset.setOnClickListener {
            for (view in lvLabelItemsViews) view.clearAllSelect()
            querySellerLevelIds.clear()
            queryTechnicalIds.clear()
            initData() // 刷新数据
        }
        // Selecting labels alone does not reload; the new choices are sent only when confirm or
        // reset is tapped.
        tvBtnConfirm.setOnClickListener { initData() } // 刷新数据

        // The panel has a single category row, built from the technical list.
        val sellerLevelTitle = "专家资质"
        rvAdapter.setData(
            arrayListOf(
                CategoryLabel(
                    sellerLevelTitle,
                    technicals
                )
            )
        )
    }

    /**
     * 第二级：列表+列表，地区
     */
    private fun setQueryViewRegion(
        provinceList: RegionProvinceList,
        cityList: RegionCityList
    ) {
        val rvContent = conditionRegionView.findViewById<RecyclerView>(R.id.rvContent)
        val rvSubContent = conditionRegionView.findViewById<RecyclerView>(R.id.rvSubContent)
        rvContent.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvSubContent.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // 城市列表适配器
        val cityAdapter = object : RecyclerViewAdapter<RegionCity>(
            rvSubContent,
            R.layout.item_text
        ) {
            // Marks the row that matches queryCityId. When no city is chosen, it marks the "全部"
            // row, whose id is 0, and bindViewData also updates the tab title.
            override fun bindView(data: RegionCity, itemView: View, position: Int) {
                itemView.findViewById<TextView>(R.id.tvText).text = data.name

                // 判断是否匹配已经选择的城市ID
                if (queryCityId != null && queryCityId == data.id ||
                    queryCityId == null && data.id == 0
                ) bindViewData(data, itemView)
            }

            /**
             * 绑定数据
             */
            fun bindViewData(data: RegionCity, itemView: View) {
                // 取消所有item的选中状态
                rvSubContent.children.forEach { (it as TextView).isSelected = false }

                // 设置选中此项目
                itemView.findViewById<TextView>(R.id.tvText).isSelected = true
                // Picking "全部" stores null, so the request is filtered by province only.
                queryCityId = if (data.id == 0) null else data.id
                // 修改龙头的名字
                ddmQueryCondition.setTabText(
                    if (data.id == 0) provinceList.first { it.provinceId == data.parentId }.provinceName
                    else data.name
                )
            }

            /**
             * 点击项目时
             */
            override fun onItemClick(data: RegionCity, itemView: View) {
                // A city click reloads the list at once; a province click only reloads the city
                // column.
                super.onItemClick(data, itemView)

                bindViewData(data, itemView)
                initData() // 刷新数据
            }
        }
        // 省份列表适配器
        val provinceAdapter = object : RecyclerViewAdapter<RegionProvince>(
            rvContent,
            R.layout.item_text
        ) {
            // Both branches call onItemClick, either for the stored province or for the row with
            // id 0 when none is stored. This restores the highlight and refills the city list each
            // time that row is bound.
            override fun bindView(data: RegionProvince, itemView: View, position: Int) {
                itemView.findViewById<TextView>(R.id.tvText).text = data.provinceName

                if (queryProvinceId == data.provinceId)
                    onItemClick(data, itemView)
                else if (queryProvinceId != null && queryProvinceId == data.provinceId ||
                    queryProvinceId == null && data.provinceId == 0
                )
                    onItemClick(data, itemView) // 触发点击
            }

            /**
             * 点击二级分类时
             */
            override fun onItemClick(data: RegionProvince, itemView: View) {
                // 根据省加载下级市
                if (queryProvinceId != (if (data.provinceId == 0) null else data.provinceId)) queryCityId = null
                // The cities of this province, with a "全部" row carrying id 0 and this province's
                // id as its parentId, so bindViewData can look up the province name for the tab.
                val subList = cityList.filter { it.parentId == data.provinceId }.toMutableList()
                subList.add(0, RegionCity("全部", 0, parentId = data.provinceId))
                cityAdapter.setData(subList)

                // 所有省份设置为未选中
                rvContent.children.forEach { (it as TextView).isSelected = false }

                // 设置选中
                itemView.findViewById<TextView>(R.id.tvText).isSelected = true
                // 记录当前选中的
                queryProvinceId = if (data.provinceId == 0) null else data.provinceId
            }
        }
        rvContent.adapter = provinceAdapter
        rvSubContent.adapter = cityAdapter

        // 加载级联数据，省数据为主导，市数据为补充
        provinceList.add(0, RegionProvince("全部"))// 加上“全部”选项
        provinceAdapter.setData(provinceList)
    }

    /**
     * 第二级：标签，专家擅长的主题
     */
    private fun setQueryViewSkill(skillList: ExpertSkillList) {
        // RecyclerView分类-标签选择器用
        val rvContent = conditionTopicView.findViewById<RecyclerView>(R.id.rvContent)
        // Reset and confirm buttons of the topic panel; both reload the expert list.
        val tvBtnReset = conditionTopicView.findViewById<TextView>(R.id.tvBtnReset)
        val tvBtnConfirm = conditionTopicView.findViewById<TextView>(R.id.tvBtnConfirm)
        val lvLabelItemsViews = arrayListOf<LabelsView>() // 多标签集合（用来执行清空标签选择用）
        val rvAdapter = object : RecyclerViewAdapter<CategoryLabel>(
            rvContent,
            R.layout.item_label_selector
        ) {
            override fun bindView(data: CategoryLabel, itemView: View, position: Int) {
                super.bindView(data, itemView, position)
                val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
                val tvSubTitle = itemView.findViewById<TextView>(R.id.tvSubTitle)
                val lvLabelItemsView = itemView.findViewById<LabelsView>(R.id.lvLabelItemsView)
                itemView.findViewById<View>(R.id.vLine).visibility = View.GONE // 不显示分隔线
                lvLabelItemsViews.add(lvLabelItemsView) // 加入集合后续执行清空选择用

                tvTitle.text = data.title
                // Subtitle telling the user that several topics can be chosen.
                tvSubTitle.text = "(可多选)"
                lvLabelItemsView.selectType = LabelsView.SelectType.MULTI // 多选
                // Each element is cast to ExpertSkill, so the list must hold only that type.
                lvLabelItemsView.setLabels(data.list) { _, _, label -> (label as ExpertSkill).skillName }
                // Adds the skill id on select and removes it on deselect, keeping querySkills
                // equal to the labels shown as selected.
                lvLabelItemsView.setOnLabelSelectChangeListener { _, data, isSelect, _ ->
                    data as ExpertSkill
                    if (isSelect) querySkills.add(data.skillId)
                    else querySkills.remove(querySkills.first { i -> i == data.skillId })
                }
                // 选择上次筛选过的
                val indexList =
                    querySkills.map { data.list.indexOfFirst { item -> (item as ExpertSkill).skillId == it } }
                        .filter { it >= 0 }
                // Re-selects the labels whose ids are still in querySkills, so a rebound row shows
                // the earlier choice; ids missing from the list were filtered out above.
                indexList.forEach { lvLabelItemsView.setSelects(it) }
            }
        }
        rvContent.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvContent.adapter = rvAdapter
        // Clears both the label views and the stored ids, then reloads page 1 without a skill
        // filter.
        tvBtnReset.setOnClickListener {
            lvLabelItemsViews.forEach { it.clearAllSelect() } // 取消所有选择标签
            querySkills.clear() // 清空选择的擅长主题ID
            initData() // 刷新数据
        }
        tvBtnConfirm.setOnClickListener { initData() } // 刷新数据

        // A single category titled "主题类型" that holds all skills.
        rvAdapter.setData(arrayListOf(CategoryLabel("主题类型", skillList)))
    }

    override fun initView() {
        // The !! turns a missing view into an immediate exception rather than a later null error.
        rvExpertsList = findViewById<RecyclerView>(R.id.rv_experts_list)!!
        ddmQueryCondition = findViewById<DropDownMenu>(R.id.ddmQueryCondition)!!
        etSearch = findViewById<EditTextSearch>(R.id.etSearch)!!


        // 加载龙头
        val dropDownMenuTab = listOf("主题", "地区", "服务", "排序")

        // 初始化第二级
        // 手动创建一个用来加载第二级的View
        // 绑定标签选择器（包含单选与多选）
        conditionServiceView =
            LayoutInflater.from(context).inflate(R.layout.layout_conditions_label_selector, null)

        // 绑定标签选择器（包含单选与多选）
        conditionTopicView =
            LayoutInflater.from(context).inflate(R.layout.layout_conditions_label_selector, null)

        // 绑定2级联动
        conditionRegionView =
            LayoutInflater.from(context).inflate(R.layout.layout_conditions_2_linkage, null)

        // RecyclerView分类-列表用
        conditionSortView = LayoutInflater.from(context).inflate(R.layout.layout_list, null)
                as RecyclerView


        // 第二级列表
        val dropDownMenuContent = listOf(
            conditionTopicView,
            conditionRegionView,
            conditionServiceView,
            conditionSortView
        )
        // The container in the fragment layout that holds refreshLayout.
        val llTabContentTracingPointContainer =
            findViewById<LinearLayout>(R.id.llTabContentTracingPointContainer)!!
        // Detaches refreshLayout from its container before it is passed to setDropDownMenu,
        // because an Android view can have only one parent.
        llTabContentTracingPointContainer.removeView(refreshLayout) // 从布局中删除
        // 遍历所有的查询弹框，设置为50的尺寸大小
        dropDownMenuContent.forEach {
            // Each panel fills the width, and its height comes from getScreenHeight(50.0).
            it.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getScreenHeight(50.0)
            )
        }
        // Tabs and panels are paired by position, so the tab titles (主题, 地区, 服务, 排序) must stay in
        // the same order as dropDownMenuContent.
        ddmQueryCondition.setDropDownMenu(dropDownMenuTab, dropDownMenuContent, refreshLayout!!)
        (activity as SinkingActivity).setStatusBarHeight(etSearch) // 设置沉浸式留白

        // 初始化二级查询的菜单
        initQueryView()
        // 初始化Adapter
        initAdapter()
    }

    /**
     * 初始化Adapter
     */
    private fun initAdapter() {
        // 专家列表
        expertAdapter = object : RecyclerViewAdapter<ExpertForList>(
            rvExpertsList, R.layout.item_expert
        ) {
            override fun bindView(data: ExpertForList, itemView: View, position: Int) {
                // Looks up each child view of the item_expert row and casts it to its expected
                // type; a layout change to any of these ids breaks the casts.
                val ivExpertHeading = getView(itemView, R.id.ivExpertHeading) as RoundedImageView
                val tvExpertName = getView(itemView, R.id.tvExpertName) as TextView
                val tvExpertTechnicalName = getView(itemView, R.id.tvExpertTechnicalName) as TextView
                val tvExpertLevel = getView(itemView, R.id.tvExpertLevel) as TextView
                val tvExpertDepartment = getView(itemView, R.id.tvExpertDepartment) as TextView
                val tvExpertLocation = getView(itemView, R.id.tvExpertLocation) as TextView
                val tvExpertSkill = getView(itemView, R.id.tvExpertSkill) as TextView
                val tvExpertPrice = getView(itemView, R.id.tvExpertPrice) as TextView
                val ivBtnChat = getView(itemView, R.id.ivBtnChat) as ImageView
                val lvSkills = getView(itemView, R.id.lvSkills) as LabelsView
                val tvExpertDesc = getView(itemView, R.id.tvExpertDesc) as TextView

                // Loads the head image with a corner radius of 8, showing the placeholder until it
                // loads.
                ImageUtils.instance.loadRadiusImage(
                    data.headImage,
                    ivExpertHeading,
                    8,
                    R.mipmap.ic_placeholder_34
                )
                tvExpertName.text = data.expertName
                tvExpertTechnicalName.text = data.technicalName
                tvExpertDesc.text = SpanUtils.with(tvExpertDesc)
                    .append("${data.consultTimeCount}+")
                    .setForegroundColor(this@ConsultFragment.getColor(R.color.text_main))
                    .append("小时咨询经验　")
                    .append("${data.consultCount}+")
                    .setForegroundColor(this@ConsultFragment.getColor(R.color.text_main))
                    .append("帮助人数　${data.technicalName}")
                    .create()
                // The level badge is shown only when a level name exists and is hidden otherwise,
                // so rows that are reused do not keep an old badge.
                if (data.sellerLevelName.isNotEmpty()) {
                    tvExpertLevel.text = data.sellerLevelName
                    tvExpertLevel.visibility = View.VISIBLE
                } else tvExpertLevel.visibility = View.GONE
                tvExpertDepartment.text = data.sellerFullDepartmentName
                tvExpertLocation.text = data.cityName
                // The skill names are joined with " | "; the click handler below shows this same
                // text in a dialog.
                tvExpertSkill.text =
                    data.expertSkill.joinToString(" | ")
                // A price of exactly 0.0 shows "免费". Any other price shows a ¥ sign at size 10 sp
                // (SpanUtils' true flag) followed by priceFormat.
                tvExpertPrice.text = if (data.price == 0.0) "免费" // 免费专家直接显示免费
                else SpanUtils.with(tvExpertPrice).append("￥")
                    .setFontSize(10, true) // 符号小号字体
                    .append(data.priceFormat).create()
                // Opens a chat with this expert, built from the expert's code and name.
                ivBtnChat.setOnClickListener {
                    App.toChatConversationActivity(
                        ImUser(
                            data.expertCode,
                            data.expertName
                        )
                    )
                } // 和该专家聊天
                tvExpertSkill.setOnClickListener {
                    // 查看擅长主题
                    DialogUtils.alert(
                        "擅长领域",
                        tvExpertSkill.text as String,
                        "确定"
                    )
                }
                // The same skill list is also shown as labels in lvSkills.
                lvSkills.setLabels(data.expertSkill) // 专家的擅长主题
            }

            // Tapping a row opens ExpertDetailsActivity with the expert's id.
            override fun onItemClick(data: ExpertForList, position: Int) {
                this@ConsultFragment.startActivity(
                    ExpertDetailsActivity::class.java,
                    data.expertId
                )
            }
        }
        rvExpertsList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvExpertsList.adapter = expertAdapter
    }

    /**
     * 分类标签对象
     */
    class CategoryLabel(var title: String = "", var list: List<Any> = listOf())
}
