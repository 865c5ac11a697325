/*
 * Lets the user pick expert skills, give each a description and hand the chosen list back to the
 * calling screen. The lower vertical list starts with skills passed in as an extra, and the upper
 * wrapping list is filled from ExpertApi.getSkillList. Tapping a skill in the upper list that is
 * not yet selected prompts for text, stores it in remark and appends the skill to the lower list.
 * Each lower row can be removed after a confirmation dialog. The action-bar button returns the
 * lower list as JSON, and initView must run before initData because the adapters are built on its
 * RecyclerViews.
 */
package net.sytazo.yuyueling.activity.mine

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.ExpertSkill
import net.sytazo.yuyueling.model.ExpertSkillList
import net.sytazo.yuyueling.network.ExpertApi

class ExpertSelSkillActivity : ActionBarActivity(R.layout.activity_expert_sel_skill) {
    private lateinit var rvExpertSkill: RecyclerView
    private lateinit var rvSelExpertSkill: RecyclerView

    private lateinit var rvExpertSkillAdapter: RecyclerViewAdapter<ExpertSkill>
    private lateinit var rvSelExpertSkillAdapter: RecyclerViewAdapter<ExpertSkill>

    override fun initView() {
        rvExpertSkill = findViewById(R.id.rv_area)!!
        rvSelExpertSkill = findViewById(R.id.rv_evaluation_collection_result)!!
    }

    override fun initData() {
        initExpertSkillAdapter()
        initSelExpertSkillAdapter()

        // When no such extra is present, the selected list starts empty.
        val skillList: List<ExpertSkill> = getExtraDataForType(ExpertSkillList::class.java) ?: ArrayList()
        rvSelExpertSkillAdapter.setData(skillList)

        // The selected list is set before this request, so it shows without waiting for the
        // network.
        val loading = DialogUtils.loading()
        ExpertApi.getSkillList()
            .complete { loading.dismiss() }
            .then {
                rvExpertSkillAdapter.setData(it)
            }
    }

    override fun initEvent() {
        setActionBarRightText("确定", {
            val intent = Intent()
            // The selected skills, each with its remark, are sent under the "data" key; an empty
            // selection still returns RESULT_OK.
            intent.putExtra("data", rvSelExpertSkillAdapter.getDataSource().toJsonString())
            setResult(RESULT_OK, intent)
            finish()
        })
    }

    private fun initExpertSkillAdapter() {
        rvExpertSkillAdapter = object : RecyclerViewAdapter<ExpertSkill>(rvExpertSkill,
            R.layout.item_area) {
            override fun bindView(data: ExpertSkill, itemView: View, position: Int) {
                (getView(itemView, R.id.textView244) as TextView).text = data.skillName
            }

            override fun onItemClick(data: ExpertSkill, itemView: View, position: Int) {
                // A skill may only be selected once
                if (rvSelExpertSkillAdapter.getDataSource().any { it.skillId == data.skillId }) {
                    ToastUtils.showLong("请勿添加重复擅长领域")
                    return
                }
                DialogUtils.prompt(data.skillName, "请输入详细描述")
                    .then {
                        // This changes the same ExpertSkill object shown in the upper list, so
                        // that item also keeps the entered remark.
                        data.remark = it
                        rvSelExpertSkillAdapter.appendData(listOf(data))
                    }
            }
        }

        // Row direction with wrapping places skills side by side and starts a new line when a row
        // is full.
        rvExpertSkill.layoutManager =
            FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP)
        rvExpertSkill.adapter = rvExpertSkillAdapter
    }

    private fun initSelExpertSkillAdapter() {
        rvSelExpertSkillAdapter =
            object : RecyclerViewAdapter<ExpertSkill>(rvSelExpertSkill,
                R.layout.item_area_result) {
                override fun bindView(data: ExpertSkill, itemView: View, position: Int) {
                    val tv_area_result_biaoqian: TextView = getView(itemView, R.id.tv_area_result_biaoqian) as TextView
                    val tv_area_result_content: TextView = getView(itemView, R.id.tv_area_result_content) as TextView
                    val ivRemove: ImageView = getView(itemView, R.id.ivRemove) as ImageView

                    // Removal only happens after confirmation, and it uses the position this row
                    // was bound at.
                    ivRemove.setOnClickListener {
                        DialogUtils.confirm("确认要移除吗？").then {
                            rvSelExpertSkillAdapter.removeItem(position)
                        }
                    }

                    // The skill name is shown as a label, followed by a full-width colon.
                    tv_area_result_biaoqian.text = data.skillName + "："
                    // Fall back to the skill's detail when no remark was entered
                    tv_area_result_content.text = data.remark.let { if (it.isEmpty()) data.detail else it }
                }
            }

        rvSelExpertSkill.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvSelExpertSkill.adapter = rvSelExpertSkillAdapter
    }
}
