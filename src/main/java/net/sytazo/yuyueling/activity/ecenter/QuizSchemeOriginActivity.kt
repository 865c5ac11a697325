/*
 * Loads quiz schemes from QuizApi page by page, lets the user pick one, and passes a new
 * ExpertQuizScheme built from it to QuizSchemeFormActivity. A refresh, run at start and on every
 * search text change, resets the page to 1 and replaces the list. Pull-to-load-more requests the
 * stored next page and appends its rows. The chosen item is kept in selScheme, and the adapter
 * marks its row when binding. When the form screen returns RESULT_OK, this screen returns
 * RESULT_OK to its own caller and closes.
 */
package net.sytazo.yuyueling.activity.ecenter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.EditTextSearch
import net.sytazo.common.extensions.formatCCY
import net.sytazo.common.extensions.toJsonString
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.ExpertQuizScheme
import net.sytazo.yuyueling.model.QuizScheme
import net.sytazo.yuyueling.network.QuizApi

class QuizSchemeOriginActivity : ActionBarActivity(
    R.layout.activity_expert_quiz_scheme, R.string.action_bar_title_quiz_scheme_list_add
) {

    lateinit var rvContainer: RecyclerView
    private lateinit var tvBtnAdd: TextView
    private lateinit var etSearch: EditTextSearch
    private lateinit var adapter: RecyclerViewAdapter<QuizScheme>
    /**
     * Holds the next page to request. loadData moves it forward after each successful load, and a
     * refresh sets it back to 1.
     */
    private var page = 1;

    /**
     * Lets onActivityResult react only to the result coming back from the form screen.
     */
    private val REQUEST_CODE_ADD_SCHEME = 1000

    override fun initView() {
        rvContainer = findViewById(R.id.rv_container)
        tvBtnAdd = findViewById(R.id.tvBtnAdd)
        etSearch = findViewById(R.id.etSearch)
        // The add button is relabelled "next step" because it leads to the form rather than saving
        // anything.
        tvBtnAdd.text = getString(R.string.next_step)
        initAdapter()
    }

    override fun initData() {
        onDropdownRefresh()
    }

    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        page = 1
        loadData()
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        loadData(page)
    }

    /**
     * A refresh uses the default of 1, while load-more passes the stored page field.
     */
    private fun loadData(page: Int = 1) {
        QuizApi.getSchemeYylList(page, etSearch.text)
            .then {
                // Page 1 replaces all rows, so a refresh or a new search drops rows from the
                // earlier query.
                if(page == 1){
                    adapter.setData(it)
                }else{
                    adapter.appendData(it)
                }
                // fewer than a full page (10) means there is nothing more to load
                pullLoadMoreFinish(it.size < 10)
                // The empty view is shown only when the first page is empty. An empty later page
                // keeps the rows already listed.
                showContentView(page == 1 && it.size == 0)
                // This sets the field, not the parameter, to the page after the one loaded. It runs
                // only on success, so a failed load-more asks for the same page again.
                this.page = page + 1
            }.error {
                pullLoadMoreFinish()
            }.complete {
                // Stops the refresh indicator after both success and failure.
                dropdownRefreshFinish()
            }
    }

    /**
     * Rows are matched to this by id, so the same scheme stays marked after a refresh fetches it
     * again.
     */
    var selScheme: QuizScheme? = null
    override fun initEvent() {
        tvBtnAdd.setOnClickListener {
            toEditActivity()
        }
        etSearch.setOnTextInputChange { _, _ ->
            onDropdownRefresh()
        }
    }

    private fun toEditActivity(){
        // With nothing selected, a toast asks the user to choose an assessment scheme and no
        // navigation happens.
        if(selScheme == null){
            ToastUtils.showShort("请选择测评方案")
            return
        }
        // Only the chosen scheme's id and name are copied, and the new object is sent as JSON
        // under the "data" extra.
        val scheme = ExpertQuizScheme()
        scheme.schemeYylId = selScheme!!.id
        scheme.name = selScheme!!.name
        startActivityForResult(QuizSchemeFormActivity::class.java, REQUEST_CODE_ADD_SCHEME) {
            it.putExtra("data", scheme.toJsonString())
        }
    }

    private fun initAdapter() {
        // 设置RecyclerView
        adapter = object :
            RecyclerViewAdapter<QuizScheme>(rvContainer, R.layout.item_quiz_scheme_origin_item) {
            override fun bindView(data: QuizScheme, itemView: View, position: Int) {
                val tvTitle: TextView = getView(itemView, R.id.tvTitle)
                val tvFormNames: TextView = getView(itemView, R.id.tvFormNames)
                val tvQuizOnce: TextView = getView(itemView, R.id.tvQuizOnce)
                val tvShowSchemeResult: TextView = getView(itemView, R.id.tvShowSchemeResult)
                val tvType: TextView = getView(itemView, R.id.tvType)
                val tvPrice: TextView = getView(itemView, R.id.tvPrice)
                tvTitle.text = data.name
                tvPrice.text = data.price.formatCCY()
                tvType.text = data.schemeTypeEnum?.label ?: "未知"
                tvFormNames.text = data.scaleTableNames.joinToString("\n")
                tvQuizOnce.text = if (data.singleEffect) "是" else "否"
                tvShowSchemeResult.text = if (data.showResult) "是" else "否"
                val rbSel: TextView = getView(itemView, R.id.rbSel)
                // Row views are reused, so the marker is set or cleared on every bind. It is set
                // only when this row's id equals selScheme's id.
                rbSel.isSelected = selScheme != null && data.id == selScheme!!.id
                rbSel.setOnClickListener {
                    onItemClick(data, itemView)
                }
            }

            override fun onItemClick(data: QuizScheme, itemView: View) {
                super.onItemClick(data, itemView)
                val rbSel: TextView = getView(itemView, R.id.rbSel)
                selScheme = data
                // Clears the marker only on rows currently attached to the RecyclerView. Other
                // rows get the right state from bindView when they are bound again.
                rvContainer.children.forEach {
                    it.findViewById<TextView>(R.id.rbSel).isSelected = false
                }
                rbSel.isSelected = true
            }
        }
        rvContainer.adapter = adapter
        rvContainer.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, such as a cancel, leaves this screen open so the user can choose
        // again.
        if(requestCode == REQUEST_CODE_ADD_SCHEME && resultCode == Activity.RESULT_OK){
            setResult(RESULT_OK)
            finish()
        }
    }


}
