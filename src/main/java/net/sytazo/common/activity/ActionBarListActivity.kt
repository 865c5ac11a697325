/*
 * Generic list page: initView binds the list, tab bar, search box and bottom button, and
 * subclasses supply the adapter and a Promise for each page of data. A pull-down refresh, a tab
 * change or a search-text change resets page to 1 and reloads. Load-more requests the stored page.
 * Results replace the adapter data on page 1 and are appended otherwise, and page moves on only
 * after a success. The lateinit views exist only after initView runs, so hideSearch, hideTab,
 * setTab and setBottomButton must be called after it.
 */
package net.sytazo.common.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

import net.sytazo.common.R
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.EditTextSearch
import net.sytazo.common.controls.TabLayoutOnSelectedListenerTmpl
import net.sytazo.common.core.IAction1
import net.sytazo.common.core.LabelValue
import net.sytazo.common.core.Promise
import net.sytazo.common.extensions.getDrawableSetBounds
import net.sytazo.common.network.ResponseContent

/*
 * 使用自行编写的自定义actionbar的App的列表页面
 */
abstract class ActionBarListActivity<TData>(
    override val titleResId: Int = 0,
    override val layoutResId: Int = R.layout.activity_list
) : ActionBarActivity(layoutResId, titleResId) {
    /**
     * page is the next page to request; a successful load of page n sets it to n + 1.
     */
    protected var page = 1
        private set
    /**
     * A page that returns fewer items than this is treated as the last one.
     */
    protected val pageSize = 10

    private lateinit var etSearch: EditTextSearch //搜索框
    private lateinit var rvContainer: RecyclerView //RecyclerView容器

    private lateinit var dataAdapter: RecyclerViewAdapter<TData>
    private lateinit var tlTab: TabLayout
    private lateinit var llBtnBottom: LinearLayout
    /**
     * Kept so setTab can remove the previous listener; otherwise repeated calls would stack
     * listeners and reload several times per selection.
     */
    private var tabSelectedListener: TabLayoutOnSelectedListenerTmpl? = null

    /**
     * 初始化具体页面中UI控件的实现方法
     */
    override fun initView() {
        rvContainer = findViewById(R.id.rv_container)
        tlTab = findViewById(R.id.tlTab)
        etSearch = findViewById(R.id.etSearch)
        llBtnBottom = findViewById(R.id.llBtnBottom)

        dataAdapter = initAdapter(rvContainer)
        rvContainer.adapter = dataAdapter
        rvContainer.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * 隐藏搜索框
     */
    fun hideSearch() {
        etSearch.visibility = View.GONE
    }

    /**
     * 隐藏分类tab
     */
    fun hideTab() {
        tlTab.visibility = View.GONE
    }

    /**
     * 设置底部按钮
     * @param text String 显示的文字
     * @param iconRes Int 左侧的小图标资源
     * @param onClick IAction1<View>? 点击事件
     */
    fun setBottomButton(text: String, @DrawableRes iconRes: Int = 0, onClick: IAction1<View>? = null) {
        // Assumes the first child of llBtnBottom is a TextView; any other view makes this cast
        // throw.
        val tvText: TextView = llBtnBottom.getChildAt(0) as TextView
        tvText.text = text
        // Only the left drawable is set, and an iconRes of 0 clears it.
        tvText.setCompoundDrawables(
            if (iconRes == 0) null else getDrawableSetBounds(iconRes, 12f),
            null,
            null,
            null
        )
        llBtnBottom.visibility = View.VISIBLE
        llBtnBottom.setOnClickListener {
            // The click is taken on the whole container, but the callback receives the text view.
            onClick?.invoke(tvText)
        }
    }

    /**
     * 配置tab分类
     * @param tabList MutableList<LabelValue<TTab>>
     * @param tabChange IAction1<TTab>?
     */
    fun <TTab> setTab(
        tabList: MutableList<LabelValue<TTab>>,
        showAll: Boolean,
        itemInject: IAction1<LabelValue<TTab>>? = null,
        tabChange: IAction1<TTab>? = null
    ) {
        tlTab.removeAllTabs()
        if (showAll) {
            // Inserts into the caller's own list at index 0, so every call with showAll adds
            // another entry.
            tabList.add(0, LabelValue<TTab>("全部"))
        }
        //监听tab变化事件
        tabSelectedListener?.let { tlTab.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayoutOnSelectedListenerTmpl() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                // The tag holds tabItem.data; the cast back to TTab is unchecked.
                tabChange?.invoke(tab.tag as TTab)
                // Every tab selection reloads the list from page 1.
                onDropdownRefresh()
            }
        }.also { tlTab.addOnTabSelectedListener(it) }
        for (tabItem in tabList) {
            //给LabelValue中的每个项目添加事务
            itemInject?.invoke(tabItem)
            //创建表格
            val tabCell = tlTab.newTab()
            tabCell.text = tabItem.name
            tabCell.tag = tabItem.data
            //添加表格到TabLayout
            tlTab.addTab(tabCell, tabItem.data == null)
        }
    }

    /**
     * 获取列表的Adapter
     * @param recyclerView RecyclerView 列表控件
     * @return RecyclerViewAdapter<TData>
     */
    abstract fun initAdapter(recyclerView: RecyclerView): RecyclerViewAdapter<TData>

    /**
     * 获取列表的数据的Promise
     * @param page Int 当前页码
     * @return Promise<MutableList<TData>, ResponseContent<*>>
     */
    abstract fun loadDataSourcePromise(page: Int = 1, searchKey: String?): Promise<MutableList<TData>, ResponseContent<*>>

    /**
     * 初始化数据，默认什么也不干，由界面本身调用 loadDataSourcePromise 处理
     */
    override fun initData() {}

    /**
     * 加载数据的实现方法，界面控制加载相关数据
     */
    private fun loadDataSource(page: Int = 1) {
        this.loadDataSourcePromise(page, etSearch.text)
            .complete { this.dropdownRefreshFinish() }
            .error { this.pullLoadMoreFinish() }
            .then {
                if (page == 1) {
                    // Page 1 clears the list and replaces the data; later pages append.
                    rvContainer.removeAllViews()
                    dataAdapter.setData(it)
                } else {
                    dataAdapter.appendData(it)
                }
                // pageSize is 10, so 7 items returned passes true, marking that no more data is
                // available.
                pullLoadMoreFinish(it.size < pageSize)
                // For example, loading page 2 leaves page at 3 for the next load-more.
                this.page = page + 1
            }
    }

    /**
     * 无论触发哪种刷新操作，都应该设置当前页码为 1
     */
    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        this.page = 1
        loadDataSource() //从第1页开始加载
    }

    /**
     * 如果是加载更多数据，则继续加载下一页
     */
    override fun onPullLoadMore() {
        super.onPullLoadMore()
        // page already points at the next page, so no increment is needed here.
        loadDataSource(page) //继续加载下一页
    }

    /**
     * 初始化各种事务
     */
    override fun initEvent() {
        // Every change to the search text reloads from page 1, using the new text as the key.
        etSearch.setOnTextInputChange { _, _ ->
            //当搜索框内部的搜索关键字发生变化时，由该方法触发下拉刷新
            onDropdownRefresh()
        }
    }

    /**
     * 禁用刷新
     */
    protected fun disableRefresh() {
        // Does nothing when refreshLayout is null.
        refreshLayout?.setEnableRefresh(false)
    }

    /**
     * 禁用加载更多
     */
    protected fun disableLoadMore() {
        refreshLayout?.setEnableLoadMore(false)
    }
}
