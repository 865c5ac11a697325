/*
 * Abstract fragment base implementing IViewPage. It holds page-chrome references that are assigned
 * from outside, such as the action bar, refresh layout and title view. onCreateView inflates the
 * constructor's layout and stores it as internalContentView. It then runs initInternalView,
 * initView and initEvent in that order, registers with App.bus when the class carries
 * EventBusRegister, and fires onAfterCreateView. onViewCreated clears the padding and runs
 * initDataOnce before initData, so views and adapters exist before data loads. Intent helpers
 * build navigation from the host activity's context.
 */
package net.sytazo.common.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import com.google.android.flexbox.FlexboxLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import net.sytazo.common.App
import net.sytazo.common.activity.IViewPage
import net.sytazo.common.annotation.EventBusMessage
import net.sytazo.common.annotation.EventBusRegister
import net.sytazo.common.controls.ActionBar
import net.sytazo.common.core.IAction1

/**
 * 基础fragment
 */
abstract class BaseFragment(contentLayoutId: Int) : Fragment(contentLayoutId),
    IViewPage {
    /**
     * TAG
     */
    protected val TAG: String = this.javaClass.name

    /**
     * 标题栏
     */
    private var actionBar: ActionBar? = null

    /**
     * 获取ActionBar控件
     *
     * @return ActionBar控件
     */
    override fun getPageActionBar(): ActionBar? {
        // Null until setActionBar is called. ActionBarFragment's helpers rely on it being set.
        return actionBar
    }

    /**
     * 设置ActionBar控件
     *
     * @param actionBar ActionBar控件
     */
    override fun setActionBar(actionBar: ActionBar?) {
        this.actionBar = actionBar
    }

    /**
     * onCreateView之后的回调
     */
    var onAfterCreateView: IAction1<View?>? = null

    /**
     * 不显示空数据视图
     */
    override var disableEmptyView: Boolean = false

    /**
     * 获取刷新控件
     *
     * @return 刷新控件
     */
    override var refreshLayout: SmartRefreshLayout? = null


    /**
     * 获取内容控件
     *
     * @return 内容控件
     */
    override var internalContentView: View? = null

    /**
     * 获取标题文字
     *
     * @return 标题文字
     */
    override var tvTitle: TextView? = null


    /**
     * 获取返回按钮的点击事件
     *
     * @return 点击事件
     */
    override var onBtnBackClick: IAction1<in View>? = null

    /**
     * 设置网络错误布局容器
     */
    override var flStatusNetworkErrorContainer: FlexboxLayout? = null

    /**
     * 设置空数据容器布局
     */
    override var flEmptyDataContainer: FlexboxLayout? = null


    /**
     * Overridden so callers get internalContentView, which onCreateView fills from the inflated
     * layout.
     */
    override fun getView(): View? {
        return internalContentView
    }

    /**
     * 是否已初始化完成
     *
     * @return 是否已初始化完成
     */
    protected var isCreated: Boolean = false

    /**
     * 获取容器控件
     *
     * @return 容器控件
     */
    var container: ViewGroup? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.container = container
        // The androidx Fragment inflates the layout id given to its constructor here, and returns
        // null when that id is 0.
        internalContentView = super.onCreateView(inflater, container, savedInstanceState)
        initInternalView()
        initView()
        initEvent()
        // Registration happens on each view creation and is paired with the unregister in
        // onDestroyView, so a recreated view registers again.
        if (isCanRegisterBus) {
            App.bus.register(this)
        }
        if (onAfterCreateView != null) {
            onAfterCreateView!!.invoke(internalContentView)
        }
        isCreated = true
        return internalContentView
    }

    /**
     * Reads the annotation from the runtime class, so a concrete subclass such as BrowserFragment
     * is detected.
     */
    private val isCanRegisterBus: Boolean
        /**
         * 是否可以注册事件总线
         *
         * @return 注册事件总线
         */
        get() = this.javaClass.getAnnotation(EventBusRegister::class.java) != null

    override fun onDestroyView() {
        super.onDestroyView()
        if (isCanRegisterBus) {
            App.bus.unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so initView and initEvent have already completed when the data
        // methods start.
        super.onViewCreated(view, savedInstanceState)
        //清除上下左右边距
        view.setPadding(0, 0, 0, 0)
        initDataOnce()
        initData()

        onViewCreatedListener?.invoke(view)
    }

    var onViewCreatedListener: IAction1<View>? = null

    /**
     * 设置窗口标题
     *
     * @param title 窗口标题
     */
    protected fun setActionBarTitle(title: String?) {
        // A null or empty title, or a missing tvTitle, leaves the displayed title unchanged.
        if (!TextUtils.isEmpty(title) && this.tvTitle != null) {
            this.tvTitle!!.text = title
        }
    }

    /**
     * 获取上一窗口传递过来的数据
     *
     * @param key 指定key
     * @return 数据内容
     */
    override fun getExtraData(key: String): String {
        // Falls back to an empty string when there is no activity, no intent or no extra under the
        // key.
        return this.activity?.intent?.getStringExtra(key) ?: ""
    }

    /**
     * 获取上一窗口传递过来的数据
     *
     * @return 数据内容
     */
    override fun getExtraData(): String {
        // Reads the extra stored under the key "data".
        return getExtraData("data")
    }

    /**
     * 跳转页面获取Intent
     *
     * @param cls 目标页面类型
     * @param <T> 目标页面类型
     * @return This is Intent
     */
    override fun <T> getNewIntent(cls: Class<T>): Intent {
        return Intent(this.context, cls)
    }

    /**
     * 跳转页面
     *
     * @param cls     目标页面类型
     * @param inject  Intent数据传递
     * @param <T>     目标页面类型
     */
    override fun <T> startActivity(cls: Class<T>, inject: IAction1<in Intent>?) {
        // The inject callback runs after the Intent is built and before it is started, so it can
        // add extras. A null callback skips that step.
        val intent = getNewIntent(cls)
        inject?.invoke(intent)
        startActivity(intent)
    }

    /**
     * 跳转页面
     *
     * @param cls     目标页面类型
     * @param <T>     目标页面类型
     */
    override fun <T> startActivity(cls: Class<T>) {
        startActivity(cls, null)
    }

    /**
     * 跳转页面传递id
     *
     * @param cls     目标页面类型
     * @param id      编号
     * @param <T>     目标页面类型
     */
    override fun <T> startActivity(cls: Class<T>, id: Int) {
        // Stores the id as an Int extra named "id".
        this.startActivity(cls) { intent: Intent -> intent.putExtra("id", id) }
    }

    /**
     * 设置页面创建事件监听器
     *
     * @param listener 事件监听器
     */
    fun setViewCreatedListener(listener: IAction1<View>?) {
        this.onViewCreatedListener = listener
    }

    /**
     * 获取资源文件颜色
     *
     * @param colorRes 颜色资源文件
     * @return 颜色
     */
    fun getColor(@ColorRes colorRes: Int): Int {
        // requireActivity throws an IllegalStateException if the fragment is not attached.
        return requireActivity().getColor(colorRes)
    }

    /**
     * 初始化事件
     */
    abstract override fun initEvent()

    /**
     * 初始化控件
     */
    abstract override fun initView()

    /**
     * 只初始化一次
     */
    override fun initDataOnce() {
    }

    /**
     * 初始化数据
     */
    abstract override fun initData()

    /**
     * 处理键盘按键事件
     * @param event 事件
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Returns false to mean not handled. Subclasses return true to consume the event.
        return false
    }

    /**
     * 处理事件
     */
    open fun onMessageEvent(event: EventBusMessage) {
    }
}
