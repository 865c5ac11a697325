/*
 * Base activity that fixes the setup order for every page. onCreate sets light status and
 * navigation bars, stores the content view and inflates the layout. It then calls
 * initInternalView, initView, initEvent, initDataOnce and initData in that order, and only
 * afterwards registers on the app bus if the class carries EventBusRegister. Key events are
 * offered to a top BaseFragment before the activity handles them. Extras are read as strings, JSON
 * or an int id, and launches through the overridden startActivity go out as startActivityForResult
 * with request code 0.
 */
package net.sytazo.common.activity

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.android.flexbox.FlexboxLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import me.jessyan.autosize.AutoSize
import net.sytazo.common.App
import net.sytazo.common.annotation.EventBusMessage
import net.sytazo.common.annotation.EventBusRegister
import net.sytazo.common.controls.ActionBar
import net.sytazo.common.core.IAction1
import net.sytazo.common.extensions.formJson
import net.sytazo.common.extensions.uncheckedCast
import net.sytazo.common.fragment.BaseFragment

/**
 * 普通页面基类
 *
 */
abstract class NormalActivity constructor(private val layoutResId: Int) : AppCompatActivity(), IViewPage {

    /**
     * 当前类的类名
     */
    private val _logTAG = this::class.java.name

    /**
     * 标题栏
     *
     * 如果是透明的背景, 可以叠放
     */
    private var actionBar: ActionBar? = null

    /**
     * 获取标题栏
     */
    override fun getPageActionBar(): ActionBar? {
        return this.actionBar
    }

    /**
     * 设置标题栏
     */
    override fun setActionBar(actionBar: ActionBar?) {
        this.actionBar = actionBar
    }

    /**
     * 主内容
     */
    override var internalContentView: View? = null

    /**
     * 初始化一些公共值
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置状态栏/导航栏(设置成亮色[黑色])
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setNavBarLightMode(this, true)

        // 获取主内容视图
        this.internalContentView = this.findViewById(android.R.id.content)

        this.init()
        // Registration comes after init, so views and data are set up before any bus message
        // arrives. onDestroy checks the same annotation, so register and unregister stay paired.
        if (isRegisterBus()) {
            App.bus.register(this)
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Applies AutoSize's global density before each inflated view is created, so every view is
        // sized with the adapted density.
        AutoSize.autoConvertDensityOfGlobal(this)
        return super.onCreateView(name, context, attrs)
    }

    /**
     * 注册bus
     */
    private fun isRegisterBus(): Boolean {
        // The annotation is looked up on the runtime subclass, so each concrete page opts in by
        // annotating its own class.
        return this::class.java.getAnnotation(EventBusRegister::class.java) != null
    }

    /**
     * 初始化
     */
    private fun init() {
        // setContentView must come first because initView finds views by id in this layout.
        // initView must precede initEvent and the data steps, which use the views it assigns.
        this.setContentView(this.layoutResId)

        this.initInternalView()

        this.initView()
        this.initEvent()
        this.initDataOnce()
        this.initData()
    }

    /**
     * 日志
     */
    protected fun log_d(message: String?) {
        // The !! throws on a null message instead of logging it.
        Log.d(_logTAG, message!!)
    }

    /**
     * 返回时回到主页友好点击2次退出app
     * @return true:事件同们被吞了;
     */
    protected fun back2HomeFriendly(event: KeyEvent): Boolean {
        // A consuming top fragment wins. Otherwise a back-key release goes to
        // ClickUtils.back2HomeFriendly with a prompt, and other events go to the framework
        // dispatch, which skips this class's override so the fragment is not asked twice.
        if (this.interceptFragmentDispatchKeyEvent(event)) {
            return true
        }
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            ClickUtils.back2HomeFriendly("\u518d\u6309\u4e00\u6b21\u9000\u51fa")
        } else {
            return super.dispatchKeyEvent(event)
        }
        return true
    }

    /**
     * 返回, 关闭当前页面
     */
    open fun onReturn() {
        this.finish()
    }

    /**
     * 拦截Fragment上下文, 用于处理系统返回键
     */
    protected fun interceptFragmentDispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only a BaseFragment on top receives the event, and its return value decides whether the
        // activity stops handling it. Any other top fragment, or none, gives false.
        val top = FragmentUtils.getTop(this.supportFragmentManager)
        if (top != null) {
            if (top is BaseFragment) {
                return top.dispatchKeyEvent(event)
            }
        }
        return false
    }

    /**
     * 针对系统返回键
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (this.interceptFragmentDispatchKeyEvent(event)) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * 获取扩展数据
     *
     * @return 字符串数据, null = 不存在
     */
    override fun getExtraData(key: String): String? {
        // A String extra wins. Other extra types are converted with toString, so an Int id of 5
        // put by startActivity(cls, id) comes back as "5". The result is null when the key is
        // absent or the intent has no extras.
        return if (this.intent.getStringExtra(key) != null) {
            this.intent.getStringExtra(key)
        } else {
            val bundle = this.intent.extras
            if (bundle != null) {
                val data = bundle[key]
                data?.toString()
            } else {
                null
            }
        }
    }

    /**
     * 获取扩展数据
     *
     * @return 解析json的数据
     */
    protected fun <T> getExtraData(key: String, clazz: Class<T>): T {
        val json = this.getExtraData(key)
        // The !! turns an absent key or a null parse result into a NullPointerException, so the
        // key must be present.
        return (if (json != null) json.formJson(clazz) else null)!!
    }

    /**
     * 获取扩展数据
     *
     * @return id, 不存在时为0
     */
    fun getExtraDataId(): Int {
        val json = this.getExtraData("id")
        // Parses the "id" extra. A missing extra gives 0, and a non-numeric value throws
        // NumberFormatException.
        return json?.toInt() ?: 0
    }

    /**
     * 获取扩展数据
     *
     * @return 解析json的数据(泛型), null = 不存在
     */
    protected fun <T> getExtraDataForType(cls: Class<T>): T? {
        // Reads the extra under "data", the key used by the no-argument getExtraData, and parses
        // it with Gson.
        return GsonUtils.fromJson(this.getExtraData(), cls)
    }

    /**
     * 获取扩展数据
     *
     * @return 字符串数据, null = 不存在
     */
    override fun getExtraData(): String? = this.getExtraData("data")

    /**
     * 启动服务
     */
    protected fun <T : Service> startService(cls: Class<T>) {
        // The intent comes from getNewIntent, so a subclass overriding that method also changes
        // the service intent.
        this.startService(this.getNewIntent(cls))
    }

    /**
     * 创建跳转用的Intent
     *
     * @param cls
     * @param <T>
     */
    override fun <T> getNewIntent(cls: Class<T>): Intent {
        return Intent(this, cls)
    }

    /**
     * 跳转页面2
     *
     * @param cls
     * @param inject
     * @param <T>
     */
    override fun <T> startActivity(
            cls: Class<T>,
            inject: IAction1<in Intent>?
    ) {
        val intent = Intent(this, cls)
        // The inject callback fills extras before launch. The launch then passes through the
        // overridden startActivity(Intent), so it is sent for a result.
        inject?.invoke(intent)
        this.startActivity(intent)
    }

    /**
     * A file larger than [targetSize] is copied into the cache and the copy is compressed toward
     * that size, so the user's own file stays as it was; a smaller file is returned as it is.
     */
    @Throws(IOException::class)
    fun compressedCopy(file: File, targetSize: Long): File =
        if (file.length() > targetSize) file.copyTo(File.createTempFile("upload", ".jpg", cacheDir), true).also { compressBmpFileToTargetSize(it, targetSize) }
        else file

    /**
     * 压缩图片
     *
     * @param file        图片文件
     * @param targetSize  文件大小限制
     */
    open fun compressBmpFileToTargetSize(
            file: File,
            targetSize: Long
    ) { // 压缩文件
        // Files at or under the limit are left untouched.
        if (file.length() > targetSize) {
            val opts = BitmapFactory.Options()
            // Decoding also fills opts.outWidth and outHeight. A file that cannot be decoded
            // returns here and stays unchanged.
            val srcbm = BitmapFactory.decodeFile(file.absolutePath, opts) ?: return // 根据路径获本地取图片
            // The first pass already halves each side, e.g. 4000x3000 becomes 2000x1500 at JPEG
            // quality 100. maxOf keeps every side at least one pixel.
            var w = maxOf(opts.outWidth / 2, 1)
            var h = maxOf(opts.outHeight / 2, 1)
            var destbm: Bitmap
            var baos = ByteArrayOutputStream()
            destbm = generateScaledBmp(srcbm, w, h, baos, 100)
            var memoryCountOrz = 0
            // Each further pass halves both sides again and re-encodes into the reset stream. The
            // counter runs from 0 through 10, allowing at most 11 more passes, after which the
            // bytes are written even if still over the limit.
            while (baos.size() > targetSize && memoryCountOrz <= 10) { // 还是超过还得压缩,循环
                w = maxOf(w / 2, 1)
                h = maxOf(h / 2, 1)
                memoryCountOrz++
                baos.reset()
                // Scales from the previous result, which generateScaledBmp recycles once it has
                // been drawn.
                destbm = generateScaledBmp(destbm, w, h, baos, 100)
            }
            // Bytes go to a sibling .tmp file that is then renamed over the original, so a failed
            // write leaves the original in place. A failed rename or an exception deletes the temp
            // file.
            val tmp = File(file.path + ".tmp")
            try {
                FileOutputStream(tmp).use { fos ->
                    fos.write(baos.toByteArray())
                    fos.flush()
                }
                if (!tmp.renameTo(file)) {
                    tmp.delete()
                }
            } catch (e: Exception) {
                tmp.delete()
                e.printStackTrace()
            }
        }
    }

    /**
     * 分辨率压缩
     *
     * @param srcBmp    Bitmap 源图
     * @param desiredWidth
     * @param desiredHeight
     * @param baos
     * @param quality   0-100
     * @return
     */
    private fun generateScaledBmp(
            srcBmp: Bitmap,
            desiredWidth: Int,
            desiredHeight: Int,
            baos: ByteArrayOutputStream,
            quality: Int
    ): Bitmap {
        // Drawing the whole source into the full bounds of this new bitmap stretches it to exactly
        // the requested width and height.
        val bitmap = Bitmap.createBitmap(
                desiredWidth,
                desiredHeight,
                Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(
                srcBmp,
                null,  //源图尺寸 null代表获取完整的图
                Rect(
                        0,
                        0,
                        bitmap.width,
                        bitmap.height
                ),  //目标位置 源图缩放到整个目标图
                null
        )
        // The source is recycled here, so callers must not use srcBmp after this call.
        if (!srcBmp.isRecycled) {
            srcBmp.recycle() //回收
        }
        // JPEG bytes are appended to baos. The caller resets the stream before each retry, so only
        // the last pass's bytes remain.
        bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                quality,
                baos
        ) // 按quality质量压缩, 将压缩后图片保存到字节流baos
        return bitmap
    }

    /**
     * 跳转页面2
     *
     * @param cls
     * @param inject
     * @param <T>
     */
    fun <T> startActivityForResult(
            cls: Class<T>,
            requestCode: Int,
            inject: IAction1<in Intent>? = null
    ) {
        val intent = Intent(this, cls)
        inject?.invoke(intent)
        // Goes through the (Intent, Int) overload, which calls the framework's
        // startActivityForResult with the given request code.
        this.startActivity(intent, requestCode)
    }

    /**
     * 跳转页面
     *
     * @param cls
     * @param <T>
     */
    override fun <T> startActivity(cls: Class<T>) {
        // Passing null as inject launches with no extras.
        this.startActivity(cls, null)
    }

    /**
     * 跳转页面
     *
     * @param cls
     * @param id
     * @param <T>
     */
    override fun <T> startActivity(
            cls: Class<T>,
            id: Int
    ) {
        // The id is stored as an Int extra. getExtraDataId reads it back through getExtraData's
        // toString path.
        this.startActivity(cls) { x ->
            x.putExtra(
                    "id",
                    id
            )
        }
    }

    /**
     * 跳转页面8
     *
     * @param intent
     * @param requestCode 请求码
     */
    fun startActivity(
            intent: Intent,
            requestCode: Int
    ) {
        // Calls the framework's startActivityForResult directly, with no routing through this
        // class's overloads.
        super.startActivityForResult(
                intent,
                requestCode
        )
    }

    /**
     * 跳转页面8(重写)
     *
     * @param intent
     */
    override fun startActivity(intent: Intent) {
        // Targets whose class name contains ImageLookActivity use the plain framework
        // startActivity. Every other launch is sent through startActivityForResult with request
        // code 0, so a result can come back for it.
        val name = intent.component?.className
        if (name != null && name.contains("ImageLookActivity")) {
            super<AppCompatActivity>.startActivity(intent)
        } else {
            this.startActivity(intent, 0)
        }
    }

    /**
     * 刷新布局控件
     */
    override var refreshLayout: SmartRefreshLayout? = null

    /**
     * 禁用空数据值
     */
    override var disableEmptyView = false

    override fun <T : View> findViewById(id: Int): T {
        // Casts without checking, so a wrong type parameter fails where the result is used rather
        // than here.
        return super<AppCompatActivity>.findViewById<View>(id).uncheckedCast()
    }

    /**
     * 获取屏幕高度(dp)
     *
     * @return
     */
    fun getAndroidScreenProperty(): Int {
        val windowManager = this.getSystemService(WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Converts the pixel height to dp, e.g. 2340 px at density 3.0 gives 780.
        return (displayMetrics.heightPixels / displayMetrics.density).toInt()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isRegisterBus()) {
            // Unregisters only pages that registered in onCreate, matched by the same annotation
            // check.
            App.bus.unregister(this)
        }
    }

    /**
     * bus消息执行函数
     *
     * @param event
     */
    open fun onMessageEvent(event: EventBusMessage) {}

    /**
     * 文件存储
     */
    private val sharedPreferences: SharedPreferences
        get() = getSharedPreferences(
                "shared.data",
                MODE_PRIVATE
        )

    /**
     * Request codes 2 and 6 differ from the 0 used by the overridden startActivity, so their
     * results can be told apart.
     */
    companion object {
        /**
         * 选择图片
         */
        const val REQUEST_CODE_SEL_IMAGE = 2

        /**
         * 选择技能
         */
        const val REQUEST_CODE_SEL_SKILL = 6

        /**
         * 首次启动
         */
        private const val KEY_FIRST_START_UP = "first.start.up"
    }

    /**
     * 通过标识从缓存获取首次启动
     *
     * @return
     */
    protected fun getIsFirstStartUp(): Boolean {
        // Returns true until setFirstStartUp has stored false, including when no preferences file
        // exists yet.
        return this.sharedPreferences.getBoolean(
                KEY_FIRST_START_UP,
                true
        )
    }

    /**
     * 设置首次启动标识
     */
    protected fun setFirstStartUp() {
        // apply writes to disk asynchronously, but the in-memory value changes at once, so a later
        // getIsFirstStartUp already sees false.
        val editor: SharedPreferences.Editor = this.sharedPreferences.edit()
        editor.putBoolean(
                KEY_FIRST_START_UP,
                false
        )
        editor.apply()
    }

    /**
     * 初始化视图
     */
    abstract override fun initView()

    /**
     * 初始化事件
     */
    abstract override fun initEvent()

    /**
     * 初始化数据(每次执行)
     */
    abstract override fun initData()

    /**
     * 初始化数据(一次性运行)
     */
    override fun initDataOnce() {}

    /**
     * 返回按钮的点击事件
     */
    override var onBtnBackClick: IAction1<in View>? = null

    /**
     * 空数据(盛装)
     */
    override var flEmptyDataContainer: FlexboxLayout? = null

    /**
     * 网络加载(失败)
     */
    override var flStatusNetworkErrorContainer: FlexboxLayout? = null

    /**
     * 标题
     */
    override var tvTitle: TextView? = null
}
