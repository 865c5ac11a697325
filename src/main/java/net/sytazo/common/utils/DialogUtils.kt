/*
 * Builds and shows bottom sheets, alerts, input prompts, pickers, a share sheet and a payment
 * sheet on whichever activity is currently on top, and hands the user's answer back through a
 * Promise. Most methods follow the same order: create the dialog, attach button listeners that
 * resolve or reject the promise, show it, and return the promise at once so callers chain
 * then/error. Custom-content dialogs go through show(layoutId, view, inspectBeforeShow), which
 * wraps a view in a type-10 ConfigBean; the time-range picker, the multi-choice sheet and
 * showPayType are built on it. Several dialogs never settle their promise when the user backs out,
 * so callers should not wait on one for cleanup.
 */
package net.sytazo.common.utils

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.giftedcat.picture.lib.selector.MultiImageSelector
import com.hss01248.dialog.StyledDialog
import com.hss01248.dialog.Tool
import com.hss01248.dialog.adapter.SuperLvHolder
import com.hss01248.dialog.config.ConfigBean
import com.hss01248.dialog.interfaces.MyDialogListener
import com.hss01248.dialog.interfaces.MyItemDialogListener
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.ZoomMediaLoader

import java.util.Date
import java.util.LinkedList

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import net.sytazo.common.R
import net.sytazo.common.activity.ImageLookActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.controls.Textarea
import net.sytazo.common.core.EnvVariables
import net.sytazo.common.core.IAction1
import net.sytazo.common.core.IAction2
import net.sytazo.common.core.IAction4
import net.sytazo.common.core.IFunc
import net.sytazo.common.core.LabelValue
import net.sytazo.common.core.LabelValueSelect
import net.sytazo.common.core.Promise
import net.sytazo.common.extensions.format
import net.sytazo.common.integrated.IPaymentChannel
import net.sytazo.common.integrated.IntegratedChannelFactory
import net.sytazo.common.integrated.ShareContentType
import net.sytazo.common.integrated.ShareMessage
import net.sytazo.common.integrated.ShareType
import net.sytazo.common.integrated.pay.IOrderDetail
import net.sytazo.common.integrated.share.IShareData
import net.sytazo.common.utils.datapicker.CustomDatePicker

import nl.joery.timerangepicker.TimeRangePicker

/**
 * Stateless singleton: each call builds its own dialog, and the only shared input is the context
 * getter below, read fresh on every access.
 */
object DialogUtils {
    /**
     * Small holder returned by initDialog and showPayDialog so callers can reach the dialog and
     * its inflated view; payChannel is filled in only by showPayDialog, once the user confirms a
     * channel that resolves.
     */
    class T(var dialog: Dialog, var view: View, var payChannel: IPaymentChannel? = null)

    /**
     * Shows the dialog before returning, so callers attach listeners to a dialog that is already
     * visible; share relies on this.
     */
    fun initDialog(
        @LayoutRes
        layoutId: Int
    ): T {

        val dialog = Dialog(context, R.style.BottomDialogStyle)
        /**
         * Inflated with a null parent, so layout params on the layout's root are not applied; the
         * window width set below sizes the dialog instead.
         */
        val view = LayoutInflater.from(context).inflate(layoutId, null)

        dialog.setContentView(view)
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        val lp = window.attributes
            .apply {
                // Full screen width with y = 0 and bottom gravity makes the dialog sit flush
                // against the bottom edge as a sheet.
                width = ScreenUtils.getScreenWidth()
                y = 0
            }
        window.attributes = lp
        dialog.show()
        return T(dialog, view)
    }

    /**
     * Evaluated on every access, so each dialog attaches to whatever activity is on top at the
     * moment it is built, not the one current when DialogUtils was first used.
     */
    private val context: Context
        get() = ActivityUtils.getTopActivity()

    /**
     * 确认对话框
     */
    @JvmOverloads
    fun confirm(
        content: String?,
        title: String? = "确认操作",
        btnOkText: String? = "确认"
    ): Promise<Dialog, Dialog> {
        // The first button resolves with the dialog and the second rejects with it; a call with
        // three arguments picks this overload, a call with four picks the next one, which differs
        // only in the cancel text.
        val promise = Promise<Dialog, Dialog>()
        val bean = StyledDialog
            .buildIosAlert(title, content)
            .setBtnText(btnOkText, "取消")

        bean.listener = object : MyDialogListener() {
            override fun onFirst() {
                // bean.dialog is read when the button is tapped, after bean.show() has run below.
                promise.resolve(bean.dialog)
            }

            override fun onSecond() {
                promise.reject(bean.dialog)
            }
        }

        bean.show()
        return promise
    }

    fun confirm(
        content: String?,
        title: String?,
        btnOkText: String?,
        btnChanceText: String?
    ): Promise<Dialog, Dialog> {
        val promise = Promise<Dialog, Dialog>()
        val bean = StyledDialog
            .buildIosAlert(title, content)
            .setBtnText(btnOkText, btnChanceText)

        bean.listener = object : MyDialogListener() {
            override fun onFirst() {
                promise.resolve(bean.dialog)
            }

            override fun onSecond() {
                promise.reject(bean.dialog)
            }
        }

        bean.show()
        return promise
    }

    /**
     * close
     */
    fun close() {
        StyledDialog.dismiss()
    }

    @JvmStatic
    fun loading(): ConfigBean {
        // Returns the shown bean so the caller can later dismiss this loading indicator.
        return StyledDialog.buildLoading().show()
    }

    /**
     * InputText 对话框
     */
    fun prompt(
        title: String,
        hint: String = "请输入",
        requires: Boolean = true,
        inputCheck: IFunc<String, Boolean>? = null
    ): Promise<String, Dialog> {
        // Only the confirm button resolves; the no-arg onFirst and onSecond are empty, so
        // cancelling leaves the promise unsettled.
        val promise = Promise<String, Dialog>()

        val bean = ConfigBean()
        // 输入框类型
        bean.type = 9
        bean.title = title
        bean.hint1 = hint
        bean.listener = object : MyDialogListener() {
            override fun onFirst(input: String) {
                promise.resolve(input)
            }

            override fun onFirst() {
            }

            override fun onSecond() {
            }

            override fun onInputValid(
                input1: CharSequence?,
                input2: CharSequence?,
                editText: EditText?,
                editText2: EditText?
            ): Boolean {
                // A null input1 skips the required check. Example: requires = true and "" gives a
                // toast and false, which keeps the dialog open; "abc" falls through to inputCheck.
                if (requires && input1 != null && input1.isEmpty()) {
                    ToastUtils.showShort("请输入内容")
                    return false
                }

                // With no inputCheck the elvis returns true, so any input that passed the required
                // check is accepted; otherwise the check's own Boolean decides.
                val result =
                    inputCheck?.invoke(input1?.toString() ?: "")
                        ?: return true

                return result
            }
        }

        bean.show()
        return promise
    }

    /**
     * 支付提示框
     */
    fun showPayDialog(
        order: IOrderDetail,
        onViewCreated: IAction4<TextView, TextView, Double, View>? = null
    ): Promise<T, Dialog> {
        // Resolves only when a payment channel is found for the checked option; closing the dialog
        // any other way leaves the promise unsettled.
        val promise = Promise<T, Dialog>()
        val dialog = Dialog(context, R.style.BottomDialogStyle)
        val contentView = View.inflate(context, R.layout.dialog_pay, null)

        val tvOrderTitle = contentView.findViewById<TextView>(R.id.tv_order_title)
        val tvPrice = contentView.findViewById<TextView>(R.id.tv_price)
        val tvSurePay = contentView.findViewById<TextView>(R.id.tv_sure_pay)
        val tvOrderFee = contentView.findViewById<TextView>(R.id.tv_order_fee)
        val tvNumber = contentView.findViewById<TextView>(R.id.tv_number)
        val payGroup = contentView.findViewById<RadioGroup>(R.id.rg_pay_channel)
        val btnCoupon = contentView.findViewById<TextView>(R.id.tvBtnSelCoupon)

        val payDialogHelper = T(dialog, contentView)

        // payFee is read once here. onViewCreated may rewrite the fee text, but nothing returned
        // carries a changed amount.
        val payFee = order.payFee

        tvOrderTitle.text = order.orderTitle
        tvPrice.text = order.commodityPrice.toString()
        // Quantity shows with an "X" prefix, e.g. 3 becomes "X3".
        tvNumber.text = "X" + order.commodityQuantity
        tvOrderFee.text = "" + payFee

        if (onViewCreated != null) {
            // Gets the coupon button, the fee label, the fee read above and the root view, so it
            // can wire coupon selection and rewrite the fee text before the dialog appears.
            onViewCreated.invoke(btnCoupon, tvOrderFee, payFee, contentView)
        }

        tvSurePay.setOnClickListener {
            // Looks up the checked radio button by id each time the button is tapped, so the
            // choice made at that moment is used.
            val payChannelRadioBtn = contentView
                .findViewById<View>(payGroup.checkedRadioButtonId)

            // The radio button's tag, turned into a string, is the key for the payment channel; ""
            // + tag gives "null" for an untagged button.
            val payManager = IntegratedChannelFactory.getPaymentChannel(
                "" + payChannelRadioBtn.tag
            )

            // An unknown channel only shows a toast; the dialog stays open and the user can pick
            // another option.
            if (payManager == null) {
                ToastUtils.showShort("支付渠道异常")
                return@setOnClickListener
            }

            // The channel is stored on the helper before resolving, so the then-callback can read
            // payChannel straight away.
            payDialogHelper.payChannel = payManager
            promise.resolve(payDialogHelper)
            dialog.dismiss()
        }

        dialog.setContentView(contentView)
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        val width = ScreenUtils.getScreenWidth()
        val lp = window.attributes
        lp.width = width
        lp.y = 0
        window.attributes = lp
        dialog.show()

        return promise
    }

    /**
     * Shows an already-built view with layout id 0; the inspect callback gets the bean and root
     * view before showing.
     */
    @JvmOverloads
    fun show(
        layout: View,
        inspectBeforeShow: IAction2<ConfigBean, View>? = null
    ) = show(0, layout, inspectBeforeShow)

    /**
     * Shows a layout resource with no ready-made view.
     */
    fun show(
        @LayoutRes
        layoutId: Int
    ) = show(layoutId, null, null)

    /**
     * Same as the four-argument showSync, with layout id 0 and no inspect callback.
     */
    fun showSync(layout: View) = showSync(0, layout, null)

    /**
     * 显示一个自定义ContentView，直接返回ConfigBean
     */
    fun showSync(
        @LayoutRes
        layoutId: Int,
        layout: View,
        inspectBeforeShow: IAction1<ConfigBean>?
    ): ConfigBean {
        // Like show(layoutId, view, inspect) but returns the bean instead of a promise; both
        // buttons only dismiss, so the caller reads results from the views directly.
        val bean = ConfigBean()

        val viewHolder = object : SuperLvHolder<ConfigBean>(context) {
            private var tvBtnCancel: View? = null

            private var tvBtnOk: View? = null

            override fun findViews() {
                // The button ids are optional: a layout without them gets no button handling,
                // because of the safe calls in assingDatasAndEvents.
                tvBtnCancel = rootView.findViewById(R.id.tv_btn_cancel)

                tvBtnOk = rootView.findViewById(R.id.tv_btn_ok)
            }

            override fun setRootView(context: Context): View {
                return layout
            }

            override fun setLayoutRes(): Int {
                return layoutId
            }

            override fun assingDatasAndEvents(context: Context, bean: ConfigBean?) {
                tvBtnOk?.setOnClickListener {
                    Tool.dismiss(bean)
                }

                tvBtnCancel?.setOnClickListener {
                    Tool.dismiss(bean)
                }
            }
        }

        bean.context = context
        // 自定义内容类型
        bean.type = 10
        // Called by hand before the holder is attached and the bean shown, so the button listeners
        // are bound to this bean before it appears; they are set only if findViews has already
        // filled the button fields.
        viewHolder.assingDatasAndEvents(bean.context, bean)
        bean.customContentHolder = viewHolder

        if (inspectBeforeShow != null) {
            // Runs before show, so changes such as gravity or size take effect when the dialog
            // appears.
            inspectBeforeShow.invoke(bean)
        }

        bean.show()
        return bean
    }

    /**
     * 显示一个自定义ContentView
     */
    fun show(
        @LayoutRes
        layoutId: Int,
        view: View? = null,
        inspectBeforeShow: IAction2<ConfigBean, View>?
    ): Promise<ConfigBean, Dialog> {
        // OK resolves with the bean and cancel rejects with no value; both then dismiss it.
        // Closing without a button leaves the promise unsettled.
        val promise = Promise<ConfigBean, Dialog>()
        val bean = ConfigBean()

        val viewHolder = object : SuperLvHolder<ConfigBean>(context) {
            private var tvBtnCancel: View? = null

            private var tvBtnOk: View? = null

            override fun findViews() {
                tvBtnCancel = rootView.findViewById(R.id.tv_btn_cancel)

                tvBtnOk = rootView.findViewById(R.id.tv_btn_ok)
            }

            override fun setRootView(context: Context): View {
                // The view given by the caller becomes the content root; layoutId is reported as
                // well through setLayoutRes.
                return view!!
            }

            override fun setLayoutRes(): Int {
                return layoutId
            }

            // The bean parameter here is the same ConfigBean as the outer one, because it is
            // passed in below.
            override fun assingDatasAndEvents(context: Context, bean: ConfigBean?) {
                tvBtnOk?.setOnClickListener {
                    promise.resolve(bean)
                    Tool.dismiss(bean)
                }

                tvBtnCancel?.setOnClickListener {
                    promise.reject()
                    Tool.dismiss(bean)
                }
            }
        }

        bean.context = context
        // 自定义内容类型
        bean.type = 10
        // Binding happens before customContentHolder is set and before show, so a tap can never
        // reach a bean that has no listener yet.
        viewHolder.assingDatasAndEvents(bean.context, bean)
        bean.customContentHolder = viewHolder

        if (inspectBeforeShow != null) {
            // The inspect callback gets the holder's root view, letting it look up and change
            // child views before the dialog appears.
            val view = viewHolder.rootView

            inspectBeforeShow.invoke(bean, view)
        }

        bean.show()
        return promise
    }

    fun showTimeRangePicker(
        startTime: String?,
        endTime: String?
    ): Promise<TimeDuration, Dialog> {
        // Wraps the two time strings in a TimeDuration and uses the overload below.
        return showTimeRangePicker(TimeDuration(startTime, endTime))
    }

    /**
     * timeRangerPicker
     */
    fun showTimeRangePicker(
        duration: TimeDuration
    ): Promise<TimeDuration, Dialog> {
        val contentView = View.inflate(context, R.layout.dialog_select_time_range, null)
        val trpPicker = contentView.findViewById<TimeRangePicker>(R.id.trp_picker)

        val endTime = contentView.findViewById<TextView>(R.id.end_time)
        val startTime = contentView.findViewById<TextView>(R.id.start_time)
        val bedtimeLayout = contentView.findViewById<View>(R.id.bedtime_layout)
        val wakeLayout = contentView.findViewById<View>(R.id.wake_layout)

        // The picker starts at the given minutes, and the labels are filled once below before any
        // drag.
        trpPicker.endTimeMinutes = duration.endTimeMinutes
        trpPicker.startTimeMinutes = duration.startTimeMinutes

        // Rewrites both time labels from the picker; called for the starting values and again on
        // every start or end change.
        val setTimeText = fun() {
            endTime.text = trpPicker.endTime.toString()
            startTime.text = trpPicker.startTime.toString()
        }
        setTimeText()

        // 事件动画效果
        val timeThumbChange =
            fun(thumb: TimeRangePicker.Thumb, begin: Boolean) {
                val activeLayout: View =
                    if (thumb == TimeRangePicker.Thumb.START)
                        bedtimeLayout
                    else
                        wakeLayout

                val inActiveLayout: View =
                    if (thumb != TimeRangePicker.Thumb.START)
                        bedtimeLayout
                    else
                        wakeLayout

                val dir =
                    if (thumb == TimeRangePicker.Thumb.START)
                        1
                    else
                        -1

                activeLayout.animate().translationY(
                    if (begin) activeLayout.measuredHeight / 2.0f * dir
                    else 0f
                ).setDuration(300).start()

                inActiveLayout.animate().alpha(
                    if (begin) 0f
                    else 1f
                ).setDuration(300).start()
            }

        trpPicker.setOnTimeChangeListener(object : TimeRangePicker.OnTimeChangeListener {
            override fun onStartTimeChange(startTime: TimeRangePicker.Time) {
                setTimeText()
            }

            override fun onEndTimeChange(endTime: TimeRangePicker.Time) {
                setTimeText()
            }

            // Left empty: the duration is read from the picker only when the user confirms.
            override fun onDurationChange(duration: TimeRangePicker.TimeDuration) {
            }
        })

        trpPicker.setOnDragChangeListener(object : TimeRangePicker.OnDragChangeListener {
            override fun onDragStart(thumb: TimeRangePicker.Thumb): Boolean {
                // Dragging the whole range (BOTH) plays no label animation; drags of every thumb
                // are allowed to start, since true is returned in all cases.
                if (thumb != TimeRangePicker.Thumb.BOTH)
                    timeThumbChange.invoke(thumb, true)
                return true
            }

            override fun onDragStop(thumb: TimeRangePicker.Thumb) {
                if (thumb != TimeRangePicker.Thumb.BOTH)
                    timeThumbChange.invoke(thumb, false)
            }
        })

        // Maps the OK result to a TimeDuration built from the picker at confirm time; cancel
        // passes through as a rejection.
        return show(contentView)
            .then {
                return@then TimeDuration(trpPicker.duration)
            }
    }

    @JvmStatic
    @JvmOverloads
    fun alert(
        message: String,
        btnText: String = "确定"
    ): Promise<ConfigBean, Dialog> {
        // Uses the fixed title "温馨提醒" and the three-argument alert.
        return alert("温馨提醒", message, btnText)
    }

    // 确认提示
    @JvmStatic
    fun alert(
        title: String,
        message: String,
        btnText: String
    ): Promise<ConfigBean, Dialog> {
        // One-button notice that resolves with the bean when the button is tapped; onSecond is a
        // no-op and the bean is marked not cancelable, so the button is the intended way to settle
        // it.
        val promise = Promise<ConfigBean, Dialog>()

        val bean = ConfigBean()
        bean.msg = message
        bean.title = title
        bean.setBtnText(btnText)
        // 提示框类型
        bean.type = 5
        bean.setListener(object : MyDialogListener() {
            override fun onFirst() {
                promise.resolve(bean)
            }

            override fun onSecond() {

            }
        })
        bean.cancelable = false

        bean.show()
        return promise
    }

    /**
     * Resolves with the tapped entry; the built-in "取消" button has no handler here, so cancelling
     * never settles the promise.
     */
    fun <TData> actionSheet(
        dataSource: List<LabelValue<TData>>
    ): Promise<LabelValue<TData>, Dialog> {
        val promise = Promise<LabelValue<TData>, Dialog>()
        // Labels are collected in dataSource order, so the index reported by the sheet maps
        // straight back to dataSource[which].
        val items = LinkedList<CharSequence>()
        for (item in dataSource) {
            items.add(item.name)
        }

        val bean = StyledDialog
            .buildBottomItemDialog(items, "取消", null)

        // The sheet is capped at 80% of the screen height and long lists scroll.
        bean.setMaxHeightPercent(0.8f)
        bean.itemListener = object : MyItemDialogListener() {
            override fun onItemClick(text: CharSequence, which: Int) {
                val item = dataSource[which]
                promise.resolve(item)
            }
        }

        bean.show()
        return promise
    }

    fun <TData> actionSheetMultiChoose(
        dataSource: List<LabelValueSelect<TData>>
    ): Promise<Collection<LabelValue<TData>>, Dialog> {
        // Resolves with the checked entries when OK is tapped and rejects on cancel; entries keep
        // the order in which they were checked.
        val promise = Promise<Collection<LabelValue<TData>>, Dialog>()

        val contentView = View.inflate(context, R.layout.dialog_action_sheet_multi_choose, null)
        val rvContainer = contentView.findViewById<RecyclerView>(R.id.rv_container)
        // Keyed by row position, so each entry is held at most once however often it is toggled.
        val choseData = LinkedHashMap<Int, LabelValueSelect<TData>>()
        // Remembers which positions have been bound at least once, so a preselected flag is
        // applied only the first time.
        val boundRows = HashSet<Int>()
        val adapter = object : RecyclerViewAdapter<LabelValueSelect<TData>>(
            rvContainer,
            R.layout.dialog_action_sheet_multi_item
        ) {
            override fun bindView(data: LabelValueSelect<TData>, itemView: View, position: Int) {
                val checkBox = getView<CheckBox>(itemView, R.id.cb_item)
                checkBox.text = data.name

                // A preselected item is recorded when its row is first bound, not when the list is set.
                if (boundRows.add(position) && data.selected) {
                    choseData[position] = data
                }

                // The checkbox state always comes from choseData, so recycled row views show the
                // right state.
                checkBox.isChecked = choseData.containsKey(position)
            }

            override fun onItemClick(data: LabelValueSelect<TData>, itemView: View, position: Int) {
                val checkBox = getView<CheckBox>(itemView, R.id.cb_item)
                // Reads the checkbox after the tap, relying on the click having already toggled
                // it.
                if (checkBox.isChecked) {
                    choseData[position] = data
                } else {
                    choseData.remove(position)
                }
            }
        }

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        rvContainer.layoutManager = layoutManager
        rvContainer.adapter = adapter
        adapter.setData(dataSource)

        // Bottom gravity is set through the inspect callback, which runs before the dialog is
        // shown.
        show(contentView, { bean, _ ->
            bean.gravity = Gravity.BOTTOM
        })
            .then {

                // values is taken from the LinkedHashMap when OK is tapped, so it holds exactly
                // the entries checked at that moment.
                promise.resolve(choseData.values)
            }
            .error {
                promise.reject(it)
            }

        return promise
    }

    fun share(
        data: IShareData,
        contentType: ShareContentType =
            ShareContentType.TextAndImage,
        inject: IAction1<ShareMessage>? = null
    ): Promise<Boolean, Dialog> {
        // Copies the share fields into a message; a missing link becomes "" so the copy-link
        // option always has a string.
        val message = ShareMessage(contentType)
        message.title = data.shareTitle
        message.href = data.shareLink ?: ""
        message.description = data.shareDesc
        message.pictures = data.sharePic

        if (inject != null) {
            // Runs after the defaults are copied, so it can override any field before the share
            // sheet opens.
            inject.invoke(message)
        }

        return DialogUtils.share(message)
    }

    /**
     * 分享操作
     */
    fun share(
        message: ShareMessage
    ): Promise<Boolean, Dialog> {
        val promise = Promise<Boolean, Dialog>()

        // initDialog has already shown the sheet by this point; the listeners below are attached
        // to the visible sheet.
        val dialogHolder = initDialog(R.layout.dialog_share)
        val rootView = dialogHolder.view
        dialogHolder.view.setPadding(0, 0, 0, 0)

        val channels = rootView.findViewById<LinearLayout>(R.id.ll_channel_conatiner)

        // Every direct child of the channel container is a share target; its tag string must match
        // a ShareType constant name exactly, because valueOf throws IllegalArgumentException for
        // any other value.
        for (index in 0 until channels.childCount) {
            val channel = channels.getChildAt(index)
            channel.setOnClickListener { view ->
                val chStr = "" + view.tag
                val shareType = ShareType.valueOf(chStr)
                message.shareType = shareType

                // Both WeChat scenes go to the "wx" channel and resolve with its result; copy-link
                // copies href and resolves true; any other type only shows a toast and leaves the
                // sheet open and the promise unsettled.
                when (shareType) {
                    ShareType.WXSceneSession,
                    ShareType.WXSceneTimeline,
                    ->
                        IntegratedChannelFactory
                            .getShareChannel(
                                "wx"
                            )!!.share(
                                message,
                                shareType
                            ) { _, result ->
                                promise.resolve(result)
                                dialogHolder.dialog.dismiss()
                            }

                    ShareType.CopyLink -> {
                        ClipboardUtils.copyText(message.href)
                        ToastUtils.showLong(
                            "复制成功"
                        )
                        promise.resolve(true)
                        dialogHolder.dialog.dismiss()
                    }

                    else -> ToastUtils.showShort("暂不支持")
                }
            }
        }

        // Cancel dismisses first and then rejects with no value.
        rootView.findViewById<View>(R.id.tv_btn_cancel)
            .setOnClickListener {
                dialogHolder.dialog.dismiss()
                promise.reject()
            }

        return promise
    }

    /**
     * 多行文本
     */
    fun textarea(
        hint: String,
        maxLength: Int = 500,
        title: String = "",
        require: Boolean = true
    ): Promise<String, Dialog> {
        // Resolves with the entered text; cancel dismisses without settling the promise.
        val promise = Promise<String, Dialog>()
        val contentView = View.inflate(context, R.layout.dialog_textarea, null)
        val dialog = StyledDialog.buildCustomBottomSheet(contentView)
            .show()

        val btnCancel = contentView.findViewById<View>(R.id.btn_cancel)
        val btnOk = contentView.findViewById<View>(R.id.btn_ok)
        val tvTitle = contentView.findViewById<TextView>(R.id.tv_title)

        val textarea = contentView.findViewById<Textarea>(R.id.textarea_content)

        tvTitle.text = title
        textarea.hint = hint
        // maxLength defaults to 500 characters.
        textarea.setMaxLength(maxLength)

        // The OK button's enabled state is always the opposite of the flag Textarea passes on each
        // change.
        textarea.onTextChanged = IAction2 { _, enable ->
            btnOk.isEnabled = !enable
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        btnOk.setOnClickListener {
            // With require set, empty text shows the hint as a toast and keeps the sheet open.
            if (require) {
                val content = textarea.text
                if (content == null || content.isEmpty()) {
                    ToastUtils.showShort(hint)
                    return@setOnClickListener
                }
            }
            // Concatenation turns the text into a String before resolving.
            promise.resolve("" + textarea.text)
            dialog.dismiss()
        }

        return promise
    }

    fun pictureViewer(
        imagePaths: List<String>
    ) {
        // An empty list shows a toast and opens nothing.
        if (imagePaths.isEmpty()) {
            ToastUtils.showShort("图片队列为空")
            return
        }

        val imageData = LinkedList<PreviewThumbViewInfo>()
        for (path in imagePaths) {

            var realPath = path
            // A path that is not already a URL is made absolute. Example: "/data/a.jpg" becomes
            // URL_BASE + "/data/a.jpg", while "b.jpg" becomes URL_IMAGE_PREFIX + "b.jpg". A full
            // URL is used as it is.
            if (!ValidatorUtils.isUrl(realPath)) {
                if (realPath.startsWith("data/") || realPath.startsWith("/data/")) {
                    realPath = EnvVariables.getURL_BASE() + realPath
                } else {
                    realPath = EnvVariables.getURL_IMAGE_PREFIX() + realPath
                }
            }

            imageData.add(
                PreviewThumbViewInfo(realPath)
            )
        }

        // The image loader is set up again on every call, before the preview starts.
        ZoomMediaLoader
            .getInstance()
            .init(PreviewImageLoader())

        // Opens ImageLookActivity full screen at the first image, with a number indicator.
        GPreviewBuilder.from(ActivityUtils.getTopActivity())
            .to(ImageLookActivity::class.java)
            .setData(imageData)
            .setCurrentIndex(0)
            .setSingleFling(true)
            .isDisableDrag(false)
            .setFullscreen(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    fun showDatePicker(
        action: IAction1<Date>
    ) {
        // Uses every default: opens on today, with a range from the epoch to now.
        showDatePicker(
            onSelect = action
        )
    }

    fun showDatePicker(
        initialDate: Date? = null,
        startTime: Date? = null,
        endTime: Date? = null,
        onSelect: IAction1<Date>
    ) {
        // With no arguments the range runs from Date(0) to the current moment, so only past dates
        // up to today can be picked.
        val now = initialDate ?: Date()
        val start = startTime ?: Date(0)
        val end = endTime ?: Date()

        val currentTime = now.format()

        val customDatePicker = CustomDatePicker(
            context, start.format(), end.format()
        )

        customDatePicker.onSelect = { date -> onSelect.invoke(date) }
        customDatePicker.showSpecificTime(false) // 不显示时和分
        customDatePicker.setShowDay(true)
        customDatePicker.setIsLoop(false) // 不允许循环滚动
        // The picker opens at the formatted initial date; the chosen date is passed to onSelect.
        customDatePicker.show(currentTime)
    }

    fun pickImage(
        pickNum: Int,
        requestCode: Int,
        originImages: List<String>
    ) {
        // Starts the image selector on the top activity; requestCode goes with it so the caller
        // can match the result when it comes back.
        val multiImageSelector =
            MultiImageSelector.create()
        multiImageSelector.showCamera(true) // show camera or not
        multiImageSelector.count(pickNum) // max select image amount
        // Any pickNum of 1 or less, including 0 or negatives, gives single-pick mode; only values
        // above 1 allow several images.
        if (pickNum > 1) {
            multiImageSelector.multi()
        } else {
            multiImageSelector.single()
        }
        // originImages is passed as the already-selected set.
        multiImageSelector
            .origin(originImages) // original select data set
        multiImageSelector.start(
            ActivityUtils.getTopActivity(),
            requestCode
        )
    }

    fun showPayType(action: IAction1<String>) {
        // The pay-button handler is wired only after the first OK resolves, and the bean is then
        // shown again with it in place.
        show(R.layout.dialog_pay)
            .then {
                val payGroup = it.contentView.findViewById<RadioGroup>(R.id.rgPayChannel)
                it.contentView.findViewById<TextView>(R.id.tvBtnPay)
                    .setOnClickListener { _ ->
                        val btn = payGroup.findViewById<RadioButton>(payGroup.checkedRadioButtonId)
                        action.invoke(btn.tag.toString())
                        Tool.dismiss(it)
                    }
                it.show()
            }
    }


}
