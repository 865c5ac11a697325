/*
 * Shows the member's coupons in a tabbed list and provides shared helpers that build coupon rows
 * and coupon bottom-sheet dialogs. getAdapter renders each row, and its CouponOperateType sets how
 * the row reacts: Use routes to a screen, Selection toggles a check mark, and Receive claims the
 * coupon through CouponApi. showTakeCoupon and selCoupon fetch coupon lists and pass them to
 * showCouponSheet, which connects the dialog buttons to their callbacks. Inside selCoupon, the
 * list selectedCoupons is shared by the confirm, cancel-all, code-redeem and re-check paths.
 * Code-entered (offline) coupons are kept across those paths, while on-screen selections replace
 * each other.
 */
package net.sytazo.yuyueling.activity.mine

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import net.sytazo.common.activity.ActionBarListActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.auth.SessionUser
import net.sytazo.common.controls.DrawableTextView
import net.sytazo.common.core.IAction1
import net.sytazo.common.core.IAction2
import net.sytazo.common.core.IAction3
import net.sytazo.common.core.LabelValue
import net.sytazo.common.core.Promise
import net.sytazo.common.extensions.formatDateString
import net.sytazo.common.extensions.formatDigits
import net.sytazo.common.network.ResponseContent
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.MainActivity
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.expert.ExpertDetailsActivity
import net.sytazo.yuyueling.activity.home.QuizSchemeActivity
import net.sytazo.yuyueling.model.Coupon
import net.sytazo.yuyueling.model.CouponLimitUseType
import net.sytazo.yuyueling.model.CouponType
import net.sytazo.yuyueling.network.CouponApi
import net.sytazo.yuyueling.network.CouponListGetTarget
import net.sytazo.yuyueling.network.CouponObjectType

class CouponActivity: ActionBarListActivity<Coupon>(R.string.coupons) {
    companion object {
        /**
         * Builds a row adapter for the given mode. onSelection receives every selected row after
         * each toggle in Selection mode. btnCallback runs when the Use button is tapped, or after
         * a successful claim in Receive mode.
         */
        fun getAdapter(recyclerView: RecyclerView, operateType: CouponOperateType, onSelection: IAction2<List<Coupon>, RecyclerViewAdapter<Coupon>>? = null, btnCallback: IAction1<Coupon>? = null): RecyclerViewAdapter<Coupon> {
            val adapter = object : RecyclerViewAdapter<Coupon>(recyclerView, R.layout.item_coupon) {
                private fun getDrawable(resId: Int): Drawable {
                    return ResourceUtils.getDrawable(resId)
                }

                override fun bindView(data: Coupon, itemView: View, position: Int) {
                    val clDetail = getView<ConstraintLayout>(itemView, R.id.clDetail)
                    val tvFee = getView<TextView>(itemView, R.id.tvFee)
                    val tvLimitDesc = getView<TextView>(itemView, R.id.tvLimitDesc)
                    val tvCode = getView<TextView>(itemView, R.id.tvCode)
                    val tvTime = getView<TextView>(itemView, R.id.tvTime)
                    val tvBtnUse = getView<TextView>(itemView, R.id.tvBtnUse)
                    val tvType = getView<TextView>(itemView, R.id.tvType)
                    val tvCheck = getView<TextView>(itemView, R.id.tvCheck)
                    // The type colors are applied first: RedEnvelope gets red and every other type
                    // gets orange. The gray block below must come after these assignments so that
                    // it can override them.
                    clDetail.background = when (data.couponType) {
                        CouponType.RedEnvelope -> getDrawable(R.drawable.bg_coupon_red1)
                        else -> getDrawable(R.drawable.bg_coupon_orange1)
                    }
                    tvFee.background = when (data.couponType) {
                        CouponType.RedEnvelope -> getDrawable(R.drawable.bg_coupon_red2)
                        else -> getDrawable(R.drawable.bg_coupon_orange2)
                    }
                    tvFee.setTextColor(ColorUtils.getColor(
                        when (data.couponType) {
                            CouponType.RedEnvelope -> R.color.coupon_red3
                            else -> R.color.coupon_orange3
                        }
                    ))
                    tvBtnUse.background = when (data.couponType) {
                        CouponType.RedEnvelope -> getDrawable(R.drawable.bg_coupon_red3)
                        else -> getDrawable(R.drawable.bg_coupon_orange3)
                    }
                    tvType.background = when (data.couponType) {
                        CouponType.RedEnvelope -> getDrawable(R.drawable.bg_coupon_type_red)
                        else -> getDrawable(R.drawable.bg_coupon_type_orange)
                    }

                    // Expired or disabled coupons are grayed whatever their type. In Selection
                    // mode, enabeled is recalculated from the order fee, so rows can switch
                    // between gray and colored as other coupons are picked.
                    if (data.expired || !data.enabeled) {
                        clDetail.background = getDrawable(R.drawable.bg_coupon_gray1)
                        tvFee.background = getDrawable(R.drawable.bg_coupon_gray2)
                        tvFee.setTextColor(ColorUtils.getColor(R.color.coupon_gray3))
                        tvBtnUse.background = getDrawable(R.drawable.bg_coupon_gray3)
                        tvType.background = getDrawable(R.drawable.bg_coupon_type_gray)
                    }
                    // The amount is shown with no decimals, so an amount of 20.0 reads "￥20". A
                    // second, smaller line appears only for a positive minimum; a minOrderAmount
                    // of 100 adds "满100可减".
                    val sb = SpanUtils.with(tvFee).append("￥").setFontSize(18, true).setBold()
                        .append(data.amount.formatDigits(0)).setBold()
                    if (data.minOrderAmount > 0){
                        sb.appendLine().append("满${data.minOrderAmount.formatDigits(0)}可减").setFontSize(12, true)
                    }
                    tvFee.text = sb.create()
                    tvFee.postInvalidate()

                    // Limit labels are joined with "、". An empty limit list falls back to "不限",
                    // meaning no restriction.
                    tvLimitDesc.text = "使用范围：${data.limitUseTypeList.joinToString("、") { it.label }.ifEmpty { "不限" }}"
                    tvCode.text = "编号：${data.couponCode}"
                    tvTime.text = "${data.startTime.formatDateString("yyyy/MM/dd")} ~ ${data.stopTime.formatDateString("yyyy/MM/dd")}"
                    tvType.text = data.couponType.label

                    // The check mark is hidden on every bind because rows are reused, and only the
                    // Selection branch shows it again. operateType is fixed for the whole adapter,
                    // so the views each branch hides stay hidden for all of its rows.
                    tvCheck.visibility = View.GONE

                    when (operateType) {
                        CouponOperateType.Use -> {
                            tvBtnUse.text = "立即使用"
                            tvBtnUse.setOnClickListener {
                                // Expiry is checked when the button is tapped, so expired coupons
                                // ignore the tap without the listener being removed.
                                if (!data.expired) {
                                    btnCallback?.invoke(data)
                                }
                            }
                        }
                        CouponOperateType.Selection -> {
                            tvBtnUse.visibility = View.GONE
                            tvCheck.visibility = View.VISIBLE
                            // The check state mirrors data.selected, which onItemClick flips
                            // before it asks for this row to be redrawn.
                            tvCheck.isSelected = data.selected
                            tvCheck.postInvalidate()
                        }
                        CouponOperateType.Receive -> {
                            tvCode.visibility = View.GONE
                            // With no remaining stock the row reads as already claimed and is
                            // grayed; this branch clears any click listener from a reused row.
                            if (data.lastNum > 0){
                                tvBtnUse.text = "点击领取"
                                tvBtnUse.setOnClickListener {
                                    // A loading dialog covers the claim request and is closed in
                                    // the complete handler. On success the code shows "领取成功", runs
                                    // the callback, and refreshes the session user so member data
                                    // reflects the claimed coupon.
                                    val bean = DialogUtils.loading()
                                    CouponApi.receiveCoupon(data.couponId)
                                        .complete { bean.dismiss() }
                                        .then {
                                            ToastUtils.showShort("领取成功")
                                            btnCallback?.invoke(data)
                                            SessionUser.refresh(App.currentMember())
                                        }
                                }
                            }
                            else{
                                tvBtnUse.text = "已领取"
                                tvBtnUse.setOnClickListener(null)
                                tvBtnUse.background = getDrawable(R.drawable.bg_coupon_gray3)
                            }
                        }
                        else -> {}
                    }
                }

                override fun onItemClick(data: Coupon, position: Int) {
                    super.onItemClick(data, position)
                    // Only Selection mode reacts to a row tap, and only for unexpired, enabled
                    // coupons. The flag is flipped on the Coupon object itself, and onSelection
                    // receives the selected rows from the whole data source, not only this row.
                    if (operateType == CouponOperateType.Selection && !data.expired && data.enabeled) {
                        data.selected = !data.selected
                        onSelection?.invoke(this.getDataSource().filter { it.selected }, this)
                        this.notifyItemChanged(position)
                    }
                }
            }
            // This is the default empty view. Both showCouponSheet and initAdapter replace it with
            // their own layout.
            adapter.setEmptyView()
            return adapter
        }

        /**
         * Fetches the coupons that can be claimed for this target, limit type and object, and
         * shows them in a Receive-mode sheet. Through getAdapter's button callback, the sheet
         * closes after each successful claim.
         */
        fun showTakeCoupon(target: CouponListGetTarget, limitUseType: CouponLimitUseType, objectId: Int){
            val bean = DialogUtils.loading()
            CouponApi.selectCouponList(target, null, limitUseType, objectId)
                .complete { bean.dismiss() }
                .then { list ->
                    showCouponSheet(list, CouponOperateType.Receive, "优惠", "可领取优惠券")
                }
        }

        /**
         * Fetches the member's coupons and keeps only those usable for objectId under
         * checkCanUseType. A coupon starts selected if its couponCode matches one in
         * originSelectedCoupons, and starts enabled if the order fee covers both its amount and
         * its minimum. With orderFee 50, a coupon worth 20 with a 100 minimum starts disabled.
         */
        fun selCoupon(objectId: Int, orderFee: Double, checkCanUseType: CouponObjectType, originSelectedCoupons: List<Coupon> = emptyList(), selCallback: IAction1<List<Coupon>> ){
            val bean = DialogUtils.loading()
            CouponApi.selectCouponList(CouponListGetTarget.Member)
                .complete { bean.dismiss() }
                .then { list ->
                    val selectedCoupons = originSelectedCoupons.toMutableList()
                    list.filter { it.checkCanUse(objectId, checkCanUseType) }.toMutableList().also {
                        it.forEach { coupon ->
                            val selected = selectedCoupons.any { item -> item.couponCode == coupon.couponCode }
                            coupon.selected = selected
                            // This first pass ignores other selections. reCheckCouponView, which
                            // the sheet runs once right after it opens, narrows the enabled set to
                            // the remaining budget.
                            coupon.enabeled = orderFee >= coupon.amount && orderFee >= coupon.minOrderAmount
                        }
                    }.also { list2 ->
                        val reCheckCouponView: (nowSelectionCoupons: List<Coupon>, adapter: RecyclerViewAdapter<Coupon>) -> Unit = { nowSelectionCoupons, adapter ->
                            val copied = selectedCoupons.toMutableList()
                            copied.removeAll { !it.isOfflineCoupon }
                            copied.addAll(nowSelectionCoupons)
                            val d1 = (copied).sumOf { it.amount }
                            val d2 = orderFee - d1
                            for (coupon in adapter.getDataSource()){
                                // The budget d2 is the order fee minus the offline coupons already
                                // in selectedCoupons and minus the current on-screen picks. Only
                                // unselected rows are re-enabled or disabled, so a pick is never
                                // greyed out under the user. Example: fee 100, one offline coupon
                                // of 30 and a picked coupon of 50 give d2 = 20; an unpicked 25
                                // coupon turns gray, while a 20 coupon with an 80 minimum stays
                                // enabled.
                                if (!coupon.selected){
                                    coupon.enabeled = d2 >= coupon.amount && orderFee >= coupon.minOrderAmount
                                }
                            }
                            adapter.notifyDataSetChanged()
                        }
                        // Row toggles re-run the budget check. Confirm and cancel-all merge the
                        // sheet's result into selectedCoupons, and the exchange button verifies a
                        // typed code.
                        showCouponSheet(list2, CouponOperateType.Selection, "选择优惠券", "", { nowSelectionCoupons, adapter ->
                            reCheckCouponView(nowSelectionCoupons, adapter)
                        }, {
                            // Non-offline entries are dropped before the sheet's picks are added,
                            // so code-entered coupons survive. "全部取消" passes an empty list, which
                            // clears the picks but keeps those offline coupons.
                            selectedCoupons.removeAll { !it.isOfflineCoupon }
                            selectedCoupons.addAll(it)
                            selCallback.invoke(selectedCoupons)
                        }) { inputCouponCode, nowSelectionCoupons, adapter ->
                            CouponApi.verifyCoupon(inputCouponCode, objectId, checkCanUseType)
                                .then { coupon ->
                                    val d1 = selectedCoupons.sumOf { it.amount }
                                    when{
                                        // d1 is the sum of everything stored in selectedCoupons at
                                        // this point, not of the picks still on screen. A code is
                                        // refused, with an alert, if the fee is below its minimum,
                                        // if the remaining fee cannot cover it, or if it is not
                                        // usable for this object.
                                        orderFee < coupon.minOrderAmount
                                                || orderFee - d1 < coupon.amount
                                                || !coupon.checkCanUse(objectId, checkCanUseType) -> {
                                            DialogUtils.alert("对不起，输入卷码不满足优惠条件")
                                        }
                                        else -> {
                                            // The accepted coupon is marked offline so that later
                                            // merges keep it. The picks captured when the code was
                                            // submitted replace the earlier non-offline entries,
                                            // and the caller gets the new full list.
                                            selectedCoupons.removeAll { !it.isOfflineCoupon }
                                            coupon.isOfflineCoupon = true
                                            selectedCoupons.add(coupon)
                                            selectedCoupons.addAll(nowSelectionCoupons)
                                            reCheckCouponView(selectedCoupons, adapter)
                                            selCallback.invoke(selectedCoupons)
                                        }
                                    }
                                }
                        }
                    }
                }
        }

        /**
         * Opens a list dialog for the given coupons. In Selection mode the right button redeems a
         * code, the bottom button confirms and the left button clears. Other modes show a plain
         * list whose right button only closes the dialog.
         */
        private fun showCouponSheet(coupons: List<Coupon>, operateType: CouponOperateType, title: String, subTitle: String, onSelection: IAction2<List<Coupon>, RecyclerViewAdapter<Coupon>>? = null, selCompleteCallback: IAction1<List<Coupon>>? = null, verifyCoupon: IAction3<String, List<Coupon>, RecyclerViewAdapter<Coupon>>? = null) {
            DialogUtils.initDialog(R.layout.dialog_list).also { t ->
                val btnLeft = t.view.findViewById<DrawableTextView>(R.id.dtvBtnLeft)
                val btnRight = t.view.findViewById<DrawableTextView>(R.id.dtvBtnRight)
                val tvTitle = t.view.findViewById<TextView>(R.id.tvTitle)
                val tvSubTitle = t.view.findViewById<TextView>(R.id.tvSubTitle)
                val tvBtnBottom = t.view.findViewById<TextView>(R.id.tvBtnBottom)
                val rvContent = t.view.findViewById<RecyclerView>(R.id.rvContent)
                tvTitle.text = title
                tvSubTitle.text = subTitle
                // An empty subtitle hides the line; selCoupon passes "".
                tvSubTitle.visibility = if (subTitle.isEmpty()) View.GONE else View.VISIBLE

                // The row button callback closes the dialog, which in Receive mode happens after a
                // successful claim.
                val adapter = getAdapter(rvContent, operateType, onSelection) { t.dialog.dismiss() }

                if (operateType == CouponOperateType.Selection){
                    tvTitle.text = ""
                    btnRight.text = StringUtils.getString(R.string.exchange)
                    btnRight.setCompoundDrawables(null, null, null, null)
                    btnRight.setOnClickListener {
                        // The selected rows are captured when the code is submitted. The dialog is
                        // dismissed right after the hand-off, without waiting for verifyCoupon's
                        // network result.
                        DialogUtils.prompt("请输入优惠券编码").then { inputCouponCode ->
                            val list = adapter.getDataSource().filter { it.selected }
                            verifyCoupon?.invoke(inputCouponCode, list, adapter)
                            t.dialog.dismiss()
                        }
                    }
                    tvBtnBottom.text = StringUtils.getString(R.string.confirm)
                    tvBtnBottom.setOnClickListener {
                        val list = adapter.getDataSource().filter { it.selected }
                        selCompleteCallback?.invoke(list)
                        t.dialog.dismiss()
                    }
                    btnLeft.text = "全部取消"
                    btnLeft.setOnClickListener {
                        // An empty list signals that every pick is cancelled.
                        selCompleteCallback?.invoke(listOf())
                        t.dialog.dismiss()
                    }
                }
                else{
                    // Outside Selection mode there is no bottom button.
                    tvBtnBottom.visibility = View.GONE
                    btnRight.setOnClickListener { t.dialog.dismiss() }
                }

                adapter.setEmptyView(R.layout.status_empty_data_md_coupon)
                rvContent.adapter = adapter
                rvContent.layoutManager = LinearLayoutManager(ActivityUtils.getTopActivity(), RecyclerView.VERTICAL, false)
                adapter.setData(coupons)
                // Runs onSelection once with the preselected coupons, so that enabled states
                // reflect the existing selection before the user taps anything.
                if (operateType == CouponOperateType.Selection){
                    val list = coupons.filter { it.selected }
                    onSelection?.invoke(list, adapter)
                }
            }
        }
    }

    /**
     * This is the current tab's filter, where null means no type filter. The tab listener sets it,
     * and loadDataSourcePromise reads it on the next load.
     */
    private var couponType: CouponType? = null

    /**
     * Closes this screen first, then switches the tab on the running MainActivity.
     */
    private fun switchMainActivityTab(position: Int) {
        this.finish()
        MainActivity.getInstance().switchTab(position)
    }

    override fun initAdapter(recyclerView: RecyclerView): RecyclerViewAdapter<Coupon> {
        // Coupons tied to an expert open that expert's details. Otherwise the limit list chooses
        // the destination: all SystemQuiz opens QuizSchemeActivity, all ExpertConsult switches to
        // tab 2, and anything else switches to tab 1. An empty limit list satisfies the first
        // all() check, so it opens QuizSchemeActivity.
        return getAdapter(recyclerView, CouponOperateType.Use){
            if (it.expertId > 0){
                startActivity(ExpertDetailsActivity::class.java, it.expertId)
            }
            else if(it.limitUseTypeList.all{ item -> item == CouponLimitUseType.SystemQuiz }) {
                startActivity(QuizSchemeActivity::class.java)
            }
            else if (it.limitUseTypeList.all{ item -> item == CouponLimitUseType.ExpertConsult }){
                switchMainActivityTab(2)
            }
            else{
                switchMainActivityTab(1)
            }
        }.also{ it.setEmptyView(R.layout.status_empty_data_large_coupon) }
    }

    override fun loadDataSourcePromise(
        page: Int,
        searchKey: String?
    ): Promise<MutableList<Coupon>, ResponseContent<*>> {
        // The whole list comes from one request filtered by couponType. page and searchKey are not
        // used, which matches the disabled load-more and hidden search in initView.
        return CouponApi
                .selectCouponList(CouponListGetTarget.Member, this.couponType)
                .then { list -> list }
    }

    override fun initView() {
        super.initView()
        // The list is neither searchable nor paged, since loadDataSourcePromise returns every
        // coupon at once.
        hideSearch()
        disableLoadMore()
    }

    override fun initData() {
        super.initData()
        val bean = DialogUtils.loading()
        // The tabs are built only after the per-type counts arrive, so that every tab label can
        // include its count.
        CouponApi.getEvaluationCouponTypeCount()
            .complete { bean.dismiss() }
            .then { json ->
                setTab(CouponType.values().filter { it.value!! > 2 }.map { LabelValue<CouponType?>(it.label, it) }.toMutableList(), true, {
                    when(it.data){
                        null -> {
                            it.name += "(${json["all"].asString})"
                        }
                        CouponType.RedEnvelope -> {
                            it.name += "(${json["redEnvelope"].asString})"
                        }
                        CouponType.Coupon -> {
                            it.name += "(${json["coupon"].asString})"
                        }
                        else -> {}
                    }

                }){
                    // Storing the selected type changes which coupons the next
                    // loadDataSourcePromise call requests.
                    this.couponType = it
                }
            }

    }

}
