/*
 * Base fragment for a paged vertical list that shares one request between refresh, load-more and
 * result handling. initView finds the RecyclerView, and initDataOnce sets its layout manager and
 * the adapter the subclass builds. Pull-down refresh sets the page back to 1 and load-more keeps
 * it, and both then call initData. The subclass hands each result to setAdapterData, which fills
 * the list and moves the page forward.
 */
package net.sytazo.common.fragment

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.sytazo.common.R
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.network.PageRequestBody

abstract class ListFragment<TData>(@LayoutRes contentLayoutId :Int = R.layout.fragment_list,contentNoPadding:Boolean = true)
    : BaseFragment(contentLayoutId) {

    protected lateinit var rv_container:RecyclerView
    protected lateinit var adapter:RecyclerViewAdapter<TData>

    /**
     * Holds the page to fetch next; setAdapterData moves it forward and onDropdownRefresh resets
     * it.
     */
    open var request = PageRequestBody()

    override fun initView() {
        rv_container = findViewById(R.id.rv_container)!!
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        initData()
    }

    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        request.page = 1 //重置为第 1 页，下拉刷新操作
        initData()
    }

    override fun initDataOnce() {
        super.initDataOnce()
        adapter = initAdapter()
        rv_container.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        rv_container.adapter = adapter
    }

    abstract fun initAdapter(): RecyclerViewAdapter<TData>

    fun setAdapterData(list:List<TData>) {
        // Page 1 replaces the adapter contents (first load or refresh), and any later page is
        // appended.
        if(request.page == 1) {
            adapter.setData(list)
        }
        else {
            adapter.appendData(list)
        }
        // A page shorter than pageSize ends loading more; for example, pageSize 20 with 12 items
        // passes true.
        pullLoadMoreFinish(list.size < this.request.pageSize) //完成加载更多操作
        showContentView(list.isEmpty() && request.page <= 1) //是否显示空页面
        // The page advances after every result, even an empty or short one, so the next load-more
        // asks for the following page.
        this.request.page++
    }
}
