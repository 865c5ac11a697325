/*
 * Shows the member's transaction records from the last six months in a paged vertical list. Each
 * row shows the type label, the signed amount, the time and the token and cash balances after that
 * record. Pull-down refresh sets page back to 1 and loads the first page, and pull-up load
 * requests the current value of page. loadData replaces the list for page 1 and appends for any
 * other page, then moves page forward, so after a successful load page names the next page to
 * fetch.
 */
package net.sytazo.yuyueling.activity.mine

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.DropDownMenu
import net.sytazo.common.extensions.formatDateTimeString
import net.sytazo.common.extensions.formatDigits
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.MemberTransactionRecord
import net.sytazo.yuyueling.network.AccountApi

class AccountDetailActivity : ActionBarActivity(R.layout.activity_account_detail) {
    /**
     * Next page to request. It starts at 1 and is only advanced inside loadData's success
     * callback.
     */
    private var page = 1
    private var ddmQueryCondition: DropDownMenu? = null
    private lateinit var rvContainer: RecyclerView
    private lateinit var rvContainerAdapter: RecyclerViewAdapter<MemberTransactionRecord>


    override fun initView() {
        rvContainer = findViewById<RecyclerView>(R.id.rv_container)

        this.initContainerAdapter()
    }

    override fun initData() {
        onDropdownRefresh()
    }

    private fun loadData(page: Int = 1) {
        val endTime = Date().time / 1000
        // Times are Unix seconds, and the window is 86400 * 30 * 6 = 15,552,000 seconds; for
        // example, endTime 1,700,000,000 gives startTime 1,684,448,000.
        val startTime = endTime - 86400 * 30 * 6
        AccountApi.getTransactionRecordList(startTime, endTime, page)
            .then { data ->
                if (page == 1) {
                    rvContainerAdapter.setData(data)
                } else {
                    rvContainerAdapter.appendData(data)
                }
                // A response of fewer than 10 records passes true (for example 7 records on page
                // 3), and a full 10 records passes false.
                pullLoadMoreFinish(data.size < 10)
                dropdownRefreshFinish()
                this@AccountDetailActivity.page++
            }
    }

    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        page = 1
        // Called with no argument, so page 1 is fetched; on success page becomes 2.
        loadData()
    }

    override fun onPullLoadMore() {
        super.onPullLoadMore()
        this.loadData(page)
    }

    private fun initContainerAdapter() {
        // 设置适配器
        rvContainerAdapter = object : RecyclerViewAdapter<MemberTransactionRecord>(
            rvContainer,
            R.layout.item_member_account_detail
        ) {
            override fun bindView(
                data: MemberTransactionRecord,
                itemView: View,
                position: Int
            ) {
                getView<TextView>(itemView, R.id.tvDesc).setText(data.transactionType.label)
                val tvFee: TextView = getView(itemView, R.id.tvFee)
                // An ioType of 0 gets a "-" prefix, and any other value gets "+".
                tvFee.text =
                    data.occurAmount.formatDigits(2, "", if (data.ioType == 0) "-" else "+")
                // 收入显示为主题色
                if (tvFee.getTag(R.id.tvFee) == null) tvFee.setTag(R.id.tvFee, tvFee.textColors)
                // Rows are recycled, so the primary color set for ioType 1 must be undone. The
                // first bind of each view stores its original text colors as a tag keyed by
                // R.id.tvFee, and every other row restores those colors.
                if (data.ioType == 1) {
                    tvFee.setTextColor(getColor(R.color.primary))
                } else {
                    tvFee.setTextColor(tvFee.getTag(R.id.tvFee) as ColorStateList)
                }
                getView<TextView>(itemView, R.id.tvTime)
                    .setText(data.createTime.formatDateTimeString())
                getView<TextView>(itemView, R.id.tvToken)
                    .setText(data.currentTokenBalance.formatDigits())
                getView<TextView>(itemView, R.id.tvCash)
                    .text = data.currentMoneyBalance.formatDigits()
            }
        }.apply {
            setEmptyView(R.layout.status_empty_data_large_fee)
        }

        // 设置列表属性
        rvContainer.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvContainer.adapter = rvContainerAdapter
    }


    override fun initEvent() {

    }


}
