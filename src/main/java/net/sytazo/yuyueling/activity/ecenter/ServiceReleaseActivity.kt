/*
 * Edits and publishes one consult service record held in memory as an ExpertConsultServiceInput.
 * The record is parsed once from the activity's extra data through getService and reached
 * everywhere through the product property. bindViewData copies it into the form and builds one
 * price row for each fixed duration, and the listeners write every edit straight back into the
 * same object. saveData validates it, asks for confirmation, drops durations that have no price,
 * submits it through ConsultApi and closes the screen with RESULT_OK. The view fields are
 * lateinit, so initView must assign them before bindViewData or initEvent use them.
 */
package net.sytazo.yuyueling.activity.ecenter

import android.annotation.SuppressLint
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils

import java.util.LinkedList

import net.sytazo.common.activity.ActionBarActivity
import net.sytazo.common.controls.TextWatcherTmpl
import net.sytazo.common.controls.Textarea
import net.sytazo.common.core.LabelValue
import net.sytazo.common.core.LabelValueSelect
import net.sytazo.common.extensions.formJson
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.extensions.isNumber
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.ConsultMode
import net.sytazo.yuyueling.model.ConsultServiceStatus
import net.sytazo.yuyueling.model.ConsultType
import net.sytazo.yuyueling.model.ExpertConsultServiceInput
import net.sytazo.yuyueling.model.ExpertConsultServiceTime
import net.sytazo.yuyueling.network.ConsultApi

class ServiceReleaseActivity :
    ActionBarActivity(R.layout.activity_service_release, R.string.action_bar_title_activity_service_lease) {
    private lateinit var etTitle: EditText
    private lateinit var tvBtnSelectStatus: TextView
    private lateinit var tvBtnSelectConsultMethod: TextView
    private lateinit var llServiceTime: LinearLayout
    private lateinit var tvBtnOk: TextView
    private lateinit var tvConsultType: TextView
    private lateinit var llTitle: LinearLayout
    private lateinit var llDesc: LinearLayout
    private lateinit var taDesc: Textarea

    /**
     * Each read calls getService, which caches the parsed object, so every read and write here
     * works on the same instance.
     */
    private val product: ExpertConsultServiceInput
        get() {
            val service = getService()
            return service!!
        }

    // Normal services offer every mode except audio/video, specialty services every mode except offline
    private fun getDataSheetDataOfServiceTypes(): MutableList<LabelValueSelect<ConsultMode>> {
        // A consult type other than Normal or Specialty leaves this list empty. The entry equal to
        // the current consultMode is pre-selected.
        val serviceTypes = ConsultMode.values().filter { value ->
            (product.consultType == ConsultType.Normal && value != ConsultMode.AudioOrVideo)
                    || (product.consultType == ConsultType.Specialty && value != ConsultMode.Offline)
        }.map { item: ConsultMode ->
            LabelValueSelect(item.label, item, product.consultMode == item)
        }

        return serviceTypes.toMutableList()
    }

    private var dataSheetDataOfProductStatus: List<LabelValue<ConsultServiceStatus>> = LinkedList()
    /**
     * Built on the first call from every ConsultServiceStatus value and reused after that.
     */
    private fun getDataSheetDataOfProductStatus(): List<LabelValue<ConsultServiceStatus>> {
        if (dataSheetDataOfProductStatus.isEmpty())
            dataSheetDataOfProductStatus = ConsultServiceStatus.values().map { item ->
                LabelValue(item.label, item)
            }
        return dataSheetDataOfProductStatus
    }

    /**
     * Title is checked before prices. Durations priced 0, 80 and 0 count as one priced entry, so
     * that case passes the second check.
     */
    private fun saveData() {
        product.remark = taDesc.text.toString()
        var consultServiceTimeInputCount = 0
        if (product.consultTimePrice.isNotEmpty()) {
            product.consultTimePrice.forEach {
                if (it.price > 0) {
                    consultServiceTimeInputCount++
                }
            }
        }

        // Only specialty services need a title, which matches llTitle being shown only for them.
        if (product.consultServerName.isEmpty() && product.consultType == ConsultType.Specialty) {
            ToastUtils.showLong(R.string.service_release_input_hint_service_title)
        } else if (consultServiceTimeInputCount == 0) {
            ToastUtils.showLong("至少填写一项服务时长单价")
        } else {

            // Zero-priced entries are removed only after the user confirms, so cancelling keeps
            // every row's entry in the list.
            DialogUtils.confirm("发布后需要后台工作人员审核通过后才可展示到平台，确认要发布吗？")
                .then {
                    // Durations left without a price are not submitted
                    product.consultTimePrice.removeAll { t -> t.price == 0.0 }

                    // Only the success path is handled here: the caller receives RESULT_OK and the
                    // screen closes.
                    ConsultApi.saveConsultServer(this.product)
                        .then {
                            ToastUtils.showShort("提交成功")
                            setResult(RESULT_OK)
                            finish()
                        }
                }
        }
    }

    override fun initEvent() {
        // The chosen entry's label goes on the button and its data into the record.
        tvBtnSelectStatus.setOnClickListener {
            DialogUtils.actionSheet(getDataSheetDataOfProductStatus()).then { value ->
                tvBtnSelectStatus.text = value.name
                product.serverStatus = value.data!!
            }
        }
        tvBtnSelectConsultMethod.setOnClickListener {
            DialogUtils.actionSheet(getDataSheetDataOfServiceTypes()).then { value ->
                tvBtnSelectConsultMethod.text = value.name
                product.consultMode = value.data!!
            }
        }
        // The title is copied into the record on every text change, so saveData reads it without
        // looking at the EditText.
        etTitle.addTextChangedListener(object : TextWatcherTmpl() {
            override fun onTextChanged(input: String, isEmpty: Boolean) {
                product.consultServerName = input
            }
        })

        tvBtnOk.setOnClickListener {
            saveData()
        }
    }


    @SuppressLint("InflateParams")
    private fun bindViewData() {
        taDesc.text = product.remark
        etTitle.setText(product.consultServerName)
        tvBtnSelectStatus.setText(product.serverStatus.label)
        tvBtnSelectConsultMethod.setText(product.consultMode.label)
        tvConsultType.setText("分类：${product.consultType.label}")

        llTitle.visibility = if (product.consultType == ConsultType.Specialty) View.VISIBLE else View.GONE
        llDesc.visibility = if (product.consultType == ConsultType.Specialty) View.VISIBLE else View.GONE

        // Clearing first keeps a repeated call from stacking duplicate rows.
        llServiceTime.removeAllViews()
        // Durations are fixed at 15, 30 and 50. A record that only has a 30 entry gets 15 and 50
        // entries created and appended, so every row has a backing object.
        val consultTimes = listOf(15, 30, 50)
        consultTimes.forEach { consultTime ->
            val itemView = View.inflate(baseContext, R.layout.activity_service_release_time_item_price, null)
            val tvItemTitle: TextView = itemView.findViewById(R.id.tv_item_title)
            val etItemPrice: EditText = itemView.findViewById(R.id.et_item_price)
            val cbSel: TextView = itemView.findViewById(R.id.cbSel)
            var serviceTime = product.consultTimePrice.firstOrNull { t -> t.consultTime == consultTime }
            if (serviceTime == null) {
                serviceTime = ExpertConsultServiceTime(consultTime)
                product.consultTimePrice.add(serviceTime)
            }

            // A price field stays blank unless the stored price is positive.
            if (serviceTime.price > 0)
                etItemPrice.setText(serviceTime.price.formatDigits())
            tvItemTitle.text = serviceTime.consultTimeFormat
            tvItemTitle.tag = serviceTime
            cbSel.isSelected = serviceTime.price > 0
            // Empty input sets the price to 0.0. Input such as "abc" or "-5" shows a toast and
            // keeps the previous price, while the marker still shows selected because the text is
            // not empty.
            etItemPrice.addTextChangedListener(object : TextWatcherTmpl() {
                override fun onTextChanged(input: String, isEmpty: Boolean) {
                    cbSel.isSelected = !isEmpty
                    if (!isEmpty) {
                        if (!input.isNumber() || input.toDouble() <= 0) {
                            ToastUtils.showShort("输入金额不正确，服务价格必须大于0")
                        } else {
                            serviceTime.price = input.toDouble()
                            // The identity check re-adds this entry if an earlier confirmed save
                            // removed it while it was unpriced.
                            if (product.consultTimePrice.none { t -> t === serviceTime })
                                product.consultTimePrice.add(serviceTime)
                        }
                    } else {
                        serviceTime.price = 0.0
                    }
                }
            })

            // The divider is hidden on the final row, the 50 entry.
            if (consultTime == consultTimes.last())
                itemView.findViewById<View>(R.id.line).visibility = View.GONE
            llServiceTime.addView(itemView)
        }
    }

    private var service: ExpertConsultServiceInput? = null
    /**
     * Parses the extra JSON on the first call, or falls back to a new empty record. An id above 0
     * sets type to true. An id of 0 or none is stored as null.
     */
    private fun getService(): ExpertConsultServiceInput? {
        if (service == null) {
            this.service = getExtraData()?.formJson(ExpertConsultServiceInput::class.java) ?: ExpertConsultServiceInput()
            if ((service?.consultServerId ?: 0) > 0) {
                service!!.type = true
            } else service!!.consultServerId = null
        }

        return service!!
    }

    override fun initData() {
        // The form is filled here. Listeners are attached in initEvent.
        bindViewData()
    }

    override fun initView() {
        etTitle = findViewById(R.id.et_title)
        llTitle = findViewById(R.id.llTitle)
        llDesc = findViewById(R.id.llDesc)
        tvBtnSelectStatus = findViewById(R.id.tv_btn_select_status)
        tvBtnSelectConsultMethod = findViewById(R.id.tv_btn_select_consult_method)
        llServiceTime = findViewById(R.id.ll_service_time)
        tvBtnOk = findViewById(R.id.tv_btn_ok)
        tvConsultType = findViewById(R.id.tvConsultType)
        taDesc = findViewById(R.id.taDesc)
    }
}
