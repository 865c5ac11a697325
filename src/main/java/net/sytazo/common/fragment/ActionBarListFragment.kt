/*
 * Abstract paged list page built on ActionBarFragment. initView finds the list, optional search
 * box and optional bottom button. initDataOnce then builds the adapter and attaches a vertical
 * layout. A keyword change or a pull-down refresh resets request.page to 1 and calls initData,
 * while pull-up load-more calls initData with the page left as it is. A subclass's initData is
 * expected to fetch request and pass the rows to setAdapterData, which replaces or appends them
 * and advances the page.
 */
package net.sytazo.common.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytazo.common.R
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.EditTextSearch
import net.sytazo.common.network.PageRequestBody

/**
 * 带actionbar的list类型fragment
 *
 * @param TData 数据实体
 */
abstract class ActionBarListFragment<TData>(
    titleResId: Int,
    contentLayoutId: Int=R.layout.fragment_action_bar_list,
    contentNoPadding: Boolean = true
) : ActionBarFragment(contentLayoutId, titleResId, contentNoPadding) {
    /**
     * 获取适配器
     *
     * @return 适配器
     */
    lateinit var adapter: RecyclerViewAdapter<TData>
        private set

    /**
     * 请求参数
     */
    open var request: PageRequestBody = PageRequestBody()

    /**
     * Optional: stays null when the layout has no view with that id.
     */
    protected var et_keyword: EditTextSearch? = null

    /**
     * Set in initView, which runs before initDataOnce, so initAdapter receives a ready
     * RecyclerView.
     */
    protected lateinit var rv_container: RecyclerView

    protected var tv_btn_bottom: TextView? = null

    /**
     * 数据只需初始化一次
     */
    override fun initDataOnce() {
        super.initDataOnce()
        adapter = initAdapter(rv_container)
        rv_container.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rv_container.adapter = adapter
    }

    override fun initView() {
        super.initView()
        // The list is required: !! throws if the layout lacks rv_container. The search box and the
        // bottom button may be absent.
        rv_container = findViewById(R.id.rv_container)!!
        et_keyword = findViewById(R.id.ets_keyword)
        tv_btn_bottom = findViewById(R.id.tv_btn_bottom)
    }

    /**
     * setAdapterData has already advanced request.page, so this loads the next page.
     */
    override fun onPullLoadMore() {
        super.onPullLoadMore()
        initData()
    }

    override fun initEvent() {
        // Resetting the page to 1 makes the next setAdapterData replace the list instead of
        // appending to it.
        et_keyword?.setOnTextInputChange { str, _ ->
            request.key = str
            request.page = 1
            initData()
        }
        tv_btn_bottom?.setOnClickListener { this.onBtnBottomClick() }
    }

    /**
     * 下拉刷新
     */
    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        request.page = 1
        initData()
    }

    /**
     * 显示输入搜索布局
     */
    fun showInputSearch() {
        et_keyword?.visibility = View.VISIBLE
    }

    /**
     * 显示底部按钮
     */
    fun showBottomBtn() {
        tv_btn_bottom?.visibility = View.VISIBLE
    }

    /**
     * 底部按钮点击
     */
    open fun onBtnBottomClick() {}

    /**
     * 初始化适配器
     *
     * @param recyclerView 列表控件（未设置布局管理器）
     * @return 适配器
     */
    abstract fun initAdapter(recyclerView: RecyclerView?): RecyclerViewAdapter<TData>

    fun scrollToPosition(position: Int) {
        rv_container.scrollToPosition(position)
    }

    /**
     * 清空适配器数据
     */
    fun clearData() {
        adapter.clearData()
    }

    /**
     * 设置适配器数据
     *
     * @param list 数据列表
     * @param forceOverride 是否强制覆盖
     */
    fun setAdapterData(list: List<TData>?, forceOverride: Boolean = false) {
        // A null list is treated as empty. Its size of 0 is below any positive pageSize, so
        // load-more is reported as finished.
        val data: List<TData> = list ?: ArrayList()
        // With pageSize 20, page 1 returning 20 rows replaces the data, passes false and moves to
        // page 2. Page 2 returning 7 rows appends them, passes true and moves to page 3.
        if (request.page == 1 || forceOverride) {
            rv_container.removeAllViews()
            adapter.setData(data)
        } else {
            adapter.appendData(data)
        }
        pullLoadMoreFinish(data.size < request.pageSize)
        // Advances even when forceOverride replaced the data.
        request.page = request.page + 1
    }
}
