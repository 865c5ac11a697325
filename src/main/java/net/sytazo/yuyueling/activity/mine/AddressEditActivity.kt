/*
 * Lets the user add or edit a delivery address. initData takes an Address passed in as extra data,
 * loads the province, city and town lists one after another under a single loading dialog, and
 * then builds a RegionPicker from them. The Address object is shared state: the picker writes
 * region ids and names into it, text watchers copy typed input into it, and bindData copies it
 * back into the views. The confirm button re-reads the fields, checks them in order and sends the
 * Address to editAddress; on success it sets result 1 and closes the screen.
 */
package net.sytazo.yuyueling.activity.mine

import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.controls.RegionCity
import net.sytazo.common.controls.TextWatcherTmpl
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.controls.RegionPicker
import net.sytazo.yuyueling.model.Address
import net.sytazo.yuyueling.model.RegionProvinceList
import net.sytazo.yuyueling.model.RegionTownList
import net.sytazo.yuyueling.network.BasicApi
import net.sytazo.yuyueling.network.MemberApi

class AddressEditActivity : ActionBarActivity(R.layout.activity_address_edit) {
    private lateinit var etReceiveName: EditText
    private lateinit var etReceivePhone: EditText
    private lateinit var etReceiveAddrDesc: EditText
    private lateinit var cbDefault: CheckBox
    private lateinit var tvReceiveAddr: TextView
    private lateinit var llSelAddrContainer: LinearLayout
    private lateinit var tvBtnOk: TextView
    /**
     * Replaced by the incoming extra when one is given; its addressId then decides between add and
     * edit mode.
     */
    private var address = Address()

    /**
     * Stays null until all three region lists have loaded, so a tap on the region row before then
     * does nothing.
     */
    private var regionPicker: RegionPicker? = null

    override fun initView() {
        etReceiveName = findViewById<EditText>(R.id.etReceiveName)
        etReceivePhone = findViewById<EditText>(R.id.etReceivePhone)
        etReceiveAddrDesc = findViewById<EditText>(R.id.etReceiveAddrDesc)
        cbDefault = findViewById<CheckBox>(R.id.cbDefault)
        tvReceiveAddr = findViewById<TextView>(R.id.tvReceiveAddr)
        llSelAddrContainer = findViewById<LinearLayout>(R.id.llSelAddrContainer)
        tvBtnOk = findViewById<TextView>(R.id.tvBtnOk)
    }

    override fun initData() {
        getExtraDataForType(Address::class.java)?.let {
            address = it
        }

        //先获取省市区信息
        val loadingDialog = DialogUtils.loading()
        // Each request starts only after the previous one succeeds. Any failure shows a toast and
        // closes the screen, because the picker needs all three lists.
        BasicApi.getProvinceList().then { provinceList ->
            //市
            BasicApi.getCityList().then { cityList ->
                //区
                BasicApi.getTownList().complete { loadingDialog.dismiss() }.then { townList ->
                    setRegionPick(provinceList, cityList, townList)
                }.error {
                    ToastUtils.showShort("加载地区数据失败")
                    finish()
                }
            }.error {
                ToastUtils.showShort("加载城市数据失败")
                loadingDialog.dismiss()
                finish()
            }
        }.error {
            ToastUtils.showShort("加载省份数据失败")
            loadingDialog.dismiss()
            finish()
        }


        // This check runs as soon as the requests are started, so the title and delete action are
        // set while the regions are still loading.
        if (address.addressId > 0) {
            //编辑收货地址
            title = "编辑收货地址"

            setActionBarRightText("删除", { selTv ->
                DialogUtils.confirm("确认要删除该地址吗？").then {
                    // Shows the same dialog object again, this time for the delete request.
                    loadingDialog.show()
                    MemberApi.deleteAddress(address.addressId)
                        .complete { loadingDialog.dismiss() }
                        .then {
                            ToastUtils.showShort("删除成功")
                            // Result code 1 is set after a delete or a save succeeds.
                            setResult(1)
                            finish()
                        }
                }
            })

            // Fills the form from the passed address; in add mode the fields stay empty.
            bindData()
        } else {
            //添加收货地址
            title = "添加收货地址"
        }
    }

    private fun setRegionPick(
        provinceList: RegionProvinceList,
        cityList: MutableList<RegionCity>,
        townList: RegionTownList
    ) {
        regionPicker = RegionPicker(this, provinceList, cityList, townList)
        // Preselects the stored region ids; a new Address supplies its default ids.
        regionPicker!!.setDefaultRegion(address.provinceId, address.cityId, address.townId)
        regionPicker!!.setOnRegionPickSuccessListener {
            address.cityId = it.city.id
            address.provinceId = it.province.provinceId
            address.townId = it.town.townId
            address.provinceName = it.province.provinceName
            address.cityName = it.city.name
            address.townName = it.town.townName
            //更新收货地址信息UI
            bindData()
        }
    }

    private fun bindData() {
        etReceiveName.setText(address.receiveName)
        etReceivePhone.setText(address.phone)
        etReceiveAddrDesc.setText(address.receiveAddr)
        tvReceiveAddr.text = address.receiveArea
        cbDefault.isChecked = address.isDefault
    }

    override fun initEvent() {
        tvBtnOk.setOnClickListener {
            //校验信息
            address.phone = etReceivePhone.text.toString()
            address.receiveName = etReceiveName.text.toString()
            address.receiveAddr = etReceiveAddrDesc.text.toString()
            address.isDefault = cbDefault.isChecked
            // Stops at the first failed check, in the order name, phone, region, street. For
            // example, a blank name together with a bad phone shows only the name message.
            when {
                address.receiveName.trim().isEmpty() -> {
                    ToastUtils.showShort("请填写收货人")
                    return@setOnClickListener
                }
                !RegexUtils.isMobileExact(address.phone) -> {
                    ToastUtils.showShort("请填写正确的手机号码")
                    return@setOnClickListener
                }
                // A zero id means that part of the region has not been picked yet.
                address.provinceId == 0 || address.cityId == 0 || address.townId == 0 -> {
                    ToastUtils.showShort("请选择省市区")
                    return@setOnClickListener
                }
                address.receiveAddr.trim().isEmpty() -> {
                    ToastUtils.showShort("请填写街道、楼牌号")
                    return@setOnClickListener
                }
            }

            // On failure only the dialog is dismissed, and the screen stays open.
            val loading = DialogUtils.loading()
            MemberApi.editAddress(address).complete { loading.dismiss() }
                .then {
                    setResult(1)
                    finish()
                }
        }

        // Keeps address in step with typing, so bindData after a region pick does not bring back
        // old text.
        etReceiveName.addTextChangedListener(object : TextWatcherTmpl() {
            override fun onTextChanged(input: String, isEmpty: Boolean) {
                address.receiveName = input
            }
        })

        etReceivePhone.addTextChangedListener(object : TextWatcherTmpl() {
            override fun onTextChanged(input: String, isEmpty: Boolean) {
                address.phone = input
            }
        })

        etReceiveAddrDesc.addTextChangedListener(object : TextWatcherTmpl() {
            override fun onTextChanged(input: String, isEmpty: Boolean) {
                address.receiveAddr = input
            }
        })

        llSelAddrContainer.setOnClickListener {
            regionPicker?.show()
        }
    }


}
