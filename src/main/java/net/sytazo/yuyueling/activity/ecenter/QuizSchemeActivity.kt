/*
 * Shows a paged list of the expert's quiz schemes, with buttons to add, edit, share and delete
 * them; with the "type" extra set to "select" it instead returns one chosen scheme to the caller.
 * Loading starts in initData, which calls onDropdownRefresh; that resets the shared page counter
 * to 1, and loadData advances it after each successful fetch. Adding, editing and deleting all end
 * by reloading from page 1, so the list shows the server's current state.
 */
package net.sytazo.yuyueling.activity.ecenter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils

import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.EditTextSearch
import net.sytazo.common.extensions.formatCCY
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.ExpertQuizScheme
import net.sytazo.yuyueling.model.ExpertQuizSchemeStatus
import net.sytazo.yuyueling.network.QuizApi

class QuizSchemeActivity : ActionBarActivity(
    R.layout.activity_expert_quiz_scheme,
    R.string.action_bar_title_quiz_scheme_list
) {

    private lateinit var rv_container: RecyclerView
    private lateinit var tvBtnAdd: TextView
    private lateinit var etSearch: EditTextSearch
    private lateinit var adapter: RecyclerViewAdapter<ExpertQuizScheme>

    /**
     * Both the add and edit screens are started with this code, so onActivityResult can refresh
     * after either one.
     */
    private val REQUEST_CODE_EDIT = 10000
    /**
     * Next page to request. A failed load leaves it unchanged, so the next pull asks for the same
     * page again.
     */
    private var page = 1

    override fun initView() {
        rv_container = findViewById(R.id.rv_container)
        tvBtnAdd = findViewById(R.id.tvBtnAdd)
        etSearch = findViewById(R.id.etSearch)
        etSearch.visibility = View.GONE
        // In select mode the screen is only for picking a scheme, so creating one is hidden.
        if (isSelMode) {
            tvBtnAdd.visibility = View.GONE
        }
        initAdapter()
    }

    /**
     * Computed on each access from the launching intent's "type" extra.
     */
    private val isSelMode: Boolean
        get() = getExtraData("type") == "select"

    override fun initData() {
        onDropdownRefresh()
    }

    override fun onDropdownRefresh() {
        super.onDropdownRefresh()
        page = 1
        loadData(page)
    }

    /**
     * Requests the stored page as it is; the counter moves on only in loadData's success callback.
     */
    override fun onPullLoadMore() {
        super.onPullLoadMore()
        loadData(page)
    }

    /**
     * The parameter shadows the field. Page 1 replaces the adapter's data and later pages append
     * to it. For example, a refresh loads page 1 and sets the field to 2; a pull then loads page
     * 2, appends it and sets the field to 3.
     */
    private fun loadData(page: Int = 1) {
        QuizApi.getSchemeList(page).then {
            if (page == 1) {
                adapter.setData(it)
            } else {
                adapter.appendData(it)
            }
            // fewer than a full page means there is nothing more to load
            pullLoadMoreFinish(it.size < 10)
            // Advances the field, not the parameter.
            this.page++
        }.error {
            pullLoadMoreFinish()
        }.complete {
            dropdownRefreshFinish()
        }
    }

    override fun initEvent() {
        tvBtnAdd.setOnClickListener {
            toEditActivity(null)
        }
    }

    /**
     * Null means a new scheme, which starts from the origin screen. An existing scheme goes
     * straight to the form screen, passed as JSON under "data".
     */
    private fun toEditActivity(data: ExpertQuizScheme? = null) {
        if (data == null) {
            startActivityForResult(QuizSchemeOriginActivity::class.java, REQUEST_CODE_EDIT)
        } else {
            startActivityForResult(QuizSchemeFormActivity::class.java, REQUEST_CODE_EDIT) {
                it.putExtra("data", data.toJsonString())
            }
        }
    }

    var selectedData = linkedMapOf<Int, ExpertQuizScheme>()

    private fun initAdapter() {
        adapter = object : RecyclerViewAdapter<ExpertQuizScheme>(
            rv_container,
            R.layout.fragment_quiz_scheme_list_item
        ) {
            override fun bindView(data: ExpertQuizScheme, itemView: View, position: Int) {
                val ivIcon: ImageView = getView(itemView, R.id.iv_icon) as ImageView
                val tvTitle: TextView = getView(itemView, R.id.tv_title) as TextView
                val tvPrice: TextView = getView(itemView, R.id.tvPrice) as TextView
                val tvDesc: TextView = getView(itemView, R.id.tv_desc) as TextView
                val tvQuizNum: TextView = getView(itemView, R.id.tvQuizNum) as TextView
                val dtvBtnShare: TextView = getView(itemView, R.id.dtvBtnShare) as TextView
                val dtvBtnDelete: TextView = getView(itemView, R.id.dtvBtnDelete) as TextView
                val dtvBtnEdit: TextView = getView(itemView, R.id.dtvBtnEdit) as TextView

                ImageUtils.getInstance().loadRadiusImage(data.imgUrl, ivIcon, 8);
                tvTitle.text = data.name;
                tvDesc.text = data.note;
                tvPrice.text = data.price.formatCCY();
                // The test count is shown with zero decimal places in the main text colour,
                // followed by a suffix in the secondary colour.
                tvQuizNum.text = SpanUtils.with(tvQuizNum)
                    .append(data.evaluationCount.formatDigits(0))
                    .setForegroundColor(getColor(R.color.text_main))
                    .append("人已测")
                    .setForegroundColor(getColor(R.color.text2))
                    .create()

                dtvBtnShare.setOnClickListener {
                    DialogUtils.share(data)
                }

                // The user confirms first, then a loading dialog stays up until the status request
                // ends. On success, a toast is shown and the list reloads from page 1, so the
                // deleted row disappears.
                dtvBtnDelete.setOnClickListener {
                    DialogUtils.confirm("确认要删除方案吗？").then {
                        val bean = DialogUtils.loading()
                        QuizApi.editSchemeStatus(data.id, ExpertQuizSchemeStatus.Delete).complete {
                            bean.dismiss()
                        }.then {
                            ToastUtils.showShort("删除成功")
                            onDropdownRefresh()
                        }
                    }
                }

                dtvBtnEdit.setOnClickListener {
                    // Qualified because this code runs inside the anonymous adapter.
                    this@QuizSchemeActivity.toEditActivity(data)
                }
            }

            // Tapping a row does nothing extra outside select mode. In select mode, after
            // confirmation, the scheme is returned as JSON under "data" with RESULT_OK and the
            // screen closes.
            override fun onItemClick(data: ExpertQuizScheme) {
                super.onItemClick(data)
                if (this@QuizSchemeActivity.isSelMode) {
                    DialogUtils.confirm("确认要发送”${data.name}“吗？").then {
                        val intent = Intent()
                        intent.putExtra("data", data.toJsonString())
                        setResult(RESULT_OK, intent);
                        finish()
                    }
                }
            }
        }

        adapter.setEmptyView(R.layout.status_empty_data_large, "点击下方按钮添加测评方案吧~");
        rv_container.adapter = adapter
        rv_container.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed add and edit screens leave the list as it is; only RESULT_OK
        // triggers a reload.
        if (requestCode == REQUEST_CODE_EDIT && resultCode == RESULT_OK) {
            onDropdownRefresh()
        }
    }

}
