/*
 * Shows the current member's family members, lets the user add, edit or delete them, and in select
 * mode returns the tapped member to the caller. The list is loaded in one call through
 * loadDataSourcePromise and reloaded by onDropdownRefresh at start and after any RESULT_OK result.
 * Adding opens FamilyMemberFormActivity with 0 and editing with the member's otherMemberId, and
 * formOpenedForAdd records which of the two was opened. Adds and deletes keep the cached member's
 * relationCount in step through refreshMember, which also pushes that member to SessionUser.
 */
package net.sytazo.yuyueling.activity.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils

import net.sytazo.common.activity.ActionBarListActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.auth.SessionUser
import net.sytazo.common.core.Promise
import net.sytazo.common.extensions.formJson
import net.sytazo.common.extensions.getDrawableSetBounds
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.network.ResponseContent
import net.sytazo.common.utils.DialogUtils
import net.sytazo.common.utils.ImageUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.MemberForFamily
import net.sytazo.yuyueling.model.MemberSex
import net.sytazo.yuyueling.network.MemberApi

class FamilyMemberActivity : ActionBarListActivity<MemberForFamily>(R.string.manage_family_member) {

    // Whether the form screen last started from here was opened to add a new member
    private var formOpenedForAdd = false

    // "type" extra holds a JSON boolean telling whether the list is opened to pick a member
    val isSelectMode: Boolean
        get() {
            val type = getExtraData("type")
            // A missing extra means not select mode; otherwise the extra's JSON text is parsed
            // into a Boolean.
            return type != null && type.formJson(Boolean::class.java)
        }

    override fun initAdapter(recyclerView: RecyclerView): RecyclerViewAdapter<MemberForFamily> {
        val activity = this
        val adapter: RecyclerViewAdapter<MemberForFamily> =
            object : RecyclerViewAdapter<MemberForFamily>(recyclerView, R.layout.item_family_member) {
                override fun bindView(data: MemberForFamily, itemView: View, position: Int) {
                    super.bindView(data, itemView, position)
                    val ivIcon = getView<ImageView>(itemView, R.id.iv_icon)
                    val tvTitle = getView<TextView>(itemView, R.id.tv_title)
                    val tvDesc = getView<TextView>(itemView, R.id.tv_desc)
                    val btnDel = getView<TextView>(itemView, R.id.dtvBtnDelete)
                    val btnEdit = getView<TextView>(itemView, R.id.dtvBtnEdit)

                    ImageUtils.getInstance().loadCircleImage(data.headImage, ivIcon)
                    // SpanUtils applies the following size and colour to the last appended span,
                    // so only the two spaces and the phone are 14 and text3, not the name.
                    tvTitle.setText(
                        SpanUtils.with(tvTitle)
                            .append(data.memberName)
                            .append("  " + data.phone)
                            .setFontSize(14, true)
                            .setForegroundColor(activity.getColor(R.color.text3))
                            .create()
                    )
                    // Any sex other than Male gets the female icon.
                    val resIcon = if (data.sex == MemberSex.Male) R.drawable.ic_sex_male else R.drawable.ic_sex_female
                    tvDesc.setText("/ " + data.relationTypeName)
                    // setCompoundDrawables draws a drawable only with bounds set, hence
                    // getDrawableSetBounds with size 14.
                    tvDesc.setCompoundDrawables(getDrawableSetBounds(resIcon, 14f), null, null, null)
                    // Deletion needs a confirm first, then shows a loading dialog while the API
                    // call runs.
                    btnDel.setOnClickListener { v ->
                        DialogUtils.confirm("确认要删除成员“" + data.memberName + "”吗？").then { dialog1 ->
                            val dialog = DialogUtils.loading()
                            MemberApi.deleteRelationMember(data.otherMemberId)
                                .complete { dialog.dismiss() }
                                .then { rc ->
                                    ToastUtils.showShort("删除成功")
                                    // On success the row is removed locally instead of reloading,
                                    // and relationCount drops by one.
                                    removeItem(position)
                                    activity.refreshMember(false)
                                }
                        }
                    }
                    // Edits clear formOpenedForAdd so a RESULT_OK from the form reloads the list
                    // without raising relationCount.
                    btnEdit.setOnClickListener { v ->
                        activity.formOpenedForAdd = false
                        activity.startActivity(FamilyMemberFormActivity::class.java, data.otherMemberId)
                    }
                }

                override fun onItemClick(data: MemberForFamily) {
                    // Outside select mode a row tap does nothing; only the buttons act.
                    if (activity.isSelectMode) {
                        DialogUtils.confirm("确认要选择“" + data.memberName + "”进行操作吗？")
                            .then {
                                val intent = Intent()
                                intent.putExtra("data", data.toJsonString())
                                // src_data from the starting intent goes back unchanged next to
                                // the chosen member's JSON.
                                intent.putExtra("src_data", activity.getExtraData("src_data"))
                                activity.setResult(Activity.RESULT_OK, intent)
                                activity.finish()
                            }
                    }
                }
            }
        // Shown when the list is empty, pointing the user to the add button below.
        adapter.setEmptyView(R.layout.status_empty_data_large, "点击下方按钮添加家庭成员吧~")
        return adapter
    }

    override fun initView() {
        super.initView()
        hideTab()
        hideSearch()
        // The form gets id 0 for a new member, unlike edits, which pass otherMemberId.
        setBottomButton("添加成员", R.drawable.sq_ic_plus_white) {
            formOpenedForAdd = true
            startActivity(FamilyMemberFormActivity::class.java, 0) //add
        }
        // Paging and pull-to-refresh are off because one request returns the whole list.
        disableLoadMore()
        disableRefresh()
    }

    override fun loadDataSourcePromise(page: Int, searchKey: String?): Promise<MutableList<MemberForFamily>, ResponseContent<*>> {
        // page and searchKey are ignored; the API has no paging or search arguments.
        return MemberApi.selectRelationMemberList().then { it }
    }

    override fun initData() {
        super.initData()
        // Loads the list once when the screen opens.
        onDropdownRefresh()
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            onDropdownRefresh()
            // Any RESULT_OK from a started screen reloads the list; relationCount is raised by
            // one only when the form was opened to add a member.
            if (formOpenedForAdd) {
                formOpenedForAdd = false
                refreshMember(true)
            }
        }
    }

    fun refreshMember(addOrDelMember: Boolean) {
        val mine = App.currentMember()
        // For example, relationCount 2 becomes 3 after an add and 1 after a delete.
        mine.relationCount = mine.relationCount + (if (addOrDelMember) 1 else -1)
        // Pushes the changed member into the session so other screens see the new count.
        SessionUser.refresh(App.currentMember())
    }
}
