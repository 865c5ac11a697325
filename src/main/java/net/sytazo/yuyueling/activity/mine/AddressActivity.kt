/*
 * Lists the member's shipping addresses, with a swipe menu for deleting a row and a button for
 * adding a new address. When launched with a true Boolean extra it works as a picker: tapping a
 * row returns that address as JSON under "data" with result code 1 and closes. Otherwise, tapping
 * a row or its edit icon opens AddressEditActivity with the address. addressAdapter is created
 * only in initAdapter, which initEvent calls, and initData fills it, so initEvent must have run
 * before the address request returns. initData runs again after each delete and after any activity
 * result, reloading the list and re-reading selectMode.
 */
package net.sytazo.yuyueling.activity.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import net.sytazo.common.activity.NormalActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.Address
import net.sytazo.yuyueling.network.MemberApi

class AddressActivity : NormalActivity(R.layout.activity_address) {
    private lateinit var srvAddress: SwipeRecyclerView
    private lateinit var tvBtnNew: TextView

    private lateinit var addressAdapter: RecyclerViewAdapter<Address>

    /**
     * True only when the extra read in initData is exactly true; a missing or null extra leaves it
     * false.
     */
    var selectMode = false

    override fun initView() {
        srvAddress = this.findViewById<SwipeRecyclerView>(R.id.srvAddress)
        tvBtnNew = this.findViewById<TextView>(R.id.tvBtnNew)

        // 创建 SwipeMenuCreator
        val smc = SwipeMenuCreator { _, rightMenu, _ ->
            val deleteItem = SwipeMenuItem(this)
                .setBackground(R.color.red)
                .setTextColor(getColor(R.color.white))
                .setText(R.string.delete)
                .setWidth(SizeUtils.dp2px(80f))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            // Each row gets this single right-side item, so it sits at menu position 0, which is
            // the position initEvent treats as delete.
            rightMenu.addMenuItem(deleteItem)
        }

        // 设置项目间的空隙
        val itemDecoration = DefaultItemDecoration(
            getColor(R.color.transparent),
            -1,
            SizeUtils.dp2px(8f)
        )
        // The decoration is drawn in transparent, so only the spacing between rows is visible.
        srvAddress.addItemDecoration(itemDecoration)
        srvAddress.setSwipeMenuCreator(smc)
    }

    override fun initData() {
        // The dialog is dismissed in complete and the rows are replaced in then, so addressAdapter
        // must already be assigned by the time the response arrives.
        val loadingDialog = DialogUtils.loading()
        MemberApi.getMemberAddressList()
            .complete {
                loadingDialog.dismiss()
            }
            .then {
                addressAdapter.setData(it)
            }

        // 判断是否是选择模式
        selectMode = this.getExtraDataForType(Boolean::class.java) == true
    }

    override fun initEvent() {
        srvAddress.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            // 删除按钮
            if (menuBridge.getPosition() == 0) {
                // 获取地址对象
                val address = addressAdapter.getItem(adapterPosition)
                // The address was taken from the swiped row before the dialog opened, so the
                // confirmed delete targets that row's addressId.
                DialogUtils.confirm("确认要删除吗？")
                    .then {
                        // Only after the server accepts the delete are the menu closed and the
                        // list reloaded through initData, which shows the loading dialog again.
                        MemberApi.deleteAddress(address.addressId)
                            .then {
                                ToastUtils.showShort("删除成功")

                                // 关闭菜单
                                menuBridge.closeMenu()

                                // 重新加载列表
                                this.initData()
                            }
                    }
            }
        }

        tvBtnNew.setOnClickListener {
            // Started without extras, unlike toEditActivity, which passes the address JSON under
            // "data".
            this.startActivity(AddressEditActivity::class.java)
        }

        this.initAdapter()
    }

    private fun initAdapter() {
        // 适配器
        addressAdapter =
            object : RecyclerViewAdapter<Address>(srvAddress, R.layout.item_mine_address) {
                override fun bindView(data: Address, itemView: View, position: Int) {
                    val tvIsDefault: TextView = itemView.findViewById(R.id.tvIsDefault)
                    val tvArea: TextView = itemView.findViewById(R.id.tvArea)
                    val tvAddressDesc: TextView = itemView.findViewById(R.id.tvAddressDesc)
                    val tvAddressContract: TextView = itemView.findViewById(R.id.tvAddressContract)

                    val ivBtnEdit: ImageView = itemView.findViewById(R.id.ivBtnEdit)

                    // GONE rather than INVISIBLE, so rows that are not the default take up no
                    // space for the badge.
                    tvIsDefault.visibility = if (data.isDefault) View.VISIBLE else View.GONE
                    tvArea.text = data.receiveArea
                    tvAddressDesc.text = data.receiveAddr
                    tvAddressContract.text = data.contractFormat(true)

                    ivBtnEdit.setOnClickListener {
                        this.toEditActivity(data)
                    }
                }

                // 跳转到编辑页面
                fun toEditActivity(data: Address) {
                    this@AddressActivity.startActivity(AddressEditActivity::class.java) {
                        // 传递数据
                        it.putExtra("data", data.toJsonString())
                    }
                }

                override fun onItemClick(data: Address) {
                    if (selectMode) {
                        // 传递 address 到上一页
                        this@AddressActivity.intent.putExtra("data", data.toJsonString())
                        // The activity's own launching intent carries the result back, with the
                        // JSON under "data" and result code 1.
                        this@AddressActivity.setResult(1, this@AddressActivity.intent)
                        this@AddressActivity.finish()
                    } else {
                        // 跳转到编辑页面
                        toEditActivity(data)
                    }
                }
            }.apply {
                // 设置空状态
                setEmptyView(R.layout.status_empty_data_large, "点击下方按钮添加收货地址吧~")
            }

        // 设置列表属性
        srvAddress.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        srvAddress.adapter = addressAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result, whatever its request or result code, reloads the address list.
        this.initData()
    }
}
