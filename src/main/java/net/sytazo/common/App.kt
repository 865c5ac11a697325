/*
 * Application subclass that saves itself as a static instance when created, then sets up Gson,
 * toasts, the default uncaught-exception handler, StyledDialog and AutoSize. It registers
 * lifecycle callbacks that keep ActivityStackManager's stack current and clear dialogs on pause,
 * then pass each event on to an optional callback. The companion object reaches that instance for
 * its static helpers: EventBus posting, a one-time synchronized initCallback for the heavier SDKs,
 * meta-data readers and an APK download-and-install flow. get() and everything built on it need
 * onCreate to have run first, because instance is lateinit and is set there.
 */
package net.sytazo.common

import android.app.Activity
import android.app.Application
import android.app.ProgressDialog
import android.app.Service
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.GsonBuilder
import com.hss01248.dialog.ActivityStackManager
import com.hss01248.dialog.DialogsMaintainer
import com.hss01248.dialog.StyledDialog
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap

import kotlin.jvm.JvmStatic

import me.jessyan.autosize.AutoSize

import net.sytazo.common.annotation.EventBusMessage
import net.sytazo.common.annotation.EventBusTag
import net.sytazo.common.auth.SessionUser
import net.sytazo.common.core.GlobalUncaughtExceptionHandler
import net.sytazo.common.core.IAction0
import net.sytazo.common.gson.ApiAdapterFactory
import net.sytazo.common.integrated.IntegratedChannelFactory
import net.sytazo.common.utils.DialogUtils

import org.greenrobot.eventbus.EventBus

open class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // This must come before init(), because init() reads the context back through App.get().
        instance = this
        init()
        //默认的全局回调接口
        registerLifecycleCallbacks(null)
    }

    /**
     * Each call registers a separate wrapper with the platform. When callback is null, only the
     * stack and dialog handling runs.
     */
    protected fun registerLifecycleCallbacks(callback: Application.ActivityLifecycleCallbacks?) {
        super.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Activities are added here and removed in onActivityDestroyed, so the stack holds
                // each activity from creation until destruction.
                ActivityStackManager.getInstance().addActivity(activity)
                callback?.onActivityCreated(activity, savedInstanceState)
            }

            override fun onActivityStarted(activity: Activity) {
                callback?.onActivityStarted(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                callback?.onActivityResumed(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                //清除正在显示的dialog，防止泄漏
                DialogsMaintainer.onPause(activity)
                callback?.onActivityPaused(activity)
            }

            override fun onActivityStopped(activity: Activity) {
                callback?.onActivityStopped(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                callback?.onActivitySaveInstanceState(activity, outState)
            }

            override fun onActivityDestroyed(activity: Activity) {
                ActivityStackManager.getInstance().removeActivity(activity)
                callback?.onActivityDestroyed(activity)
            }
        })
    }

    private fun init() {
        val context = App.get().applicationContext
        // Nulls are written, HTML characters are not escaped, and both primitive and boxed
        // booleans go through BooleanSerializer. Other types go through ApiAdapterFactory. Maps
        // whose keys are complex objects are written as arrays of key/value pairs.
        val mGson = GsonBuilder()
                .serializeNulls()
                .disableHtmlEscaping()
                .registerTypeAdapter(Boolean::class.javaPrimitiveType, ApiAdapterFactory.BooleanSerializer())//针对基础数据类型的适配器
                .registerTypeAdapter(java.lang.Boolean::class.java, ApiAdapterFactory.BooleanSerializer())
                .registerTypeAdapter(Boolean::class.javaPrimitiveType, ApiAdapterFactory.BooleanSerializer())
                .registerTypeAdapterFactory(ApiAdapterFactory())
                .enableComplexMapKeySerialization()
                .create()
        // Later GsonUtils calls anywhere in the app use this configured instance.
        GsonUtils.setGsonDelegate(mGson)
        //默认的toast全局设置
        ToastUtils.getDefaultMaker().setNotUseSystemToast().setTextColor(ColorUtils.getColor(R.color.white)).setBgResource(R.drawable.bg_toast)

        //全局的异常处理
        Thread.setDefaultUncaughtExceptionHandler(GlobalUncaughtExceptionHandler())

        StyledDialog.init(context)
        AutoSize.initCompatMultiProcess(App.get())
    }


    companion object {

        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        private lateinit var instance: App

        val bus: EventBus
            get() = EventBus.getDefault()

        @JvmOverloads
        @JvmStatic
        fun postEventSticky(tag: EventBusTag, data: Any? = null) {
            // EventBus keeps one sticky event per event class. Every message here is an
            // EventBusMessage, so each sticky post replaces the previous one whatever its tag.
            val message = EventBusMessage(tag, data)
            bus.postSticky(message)
        }

        /**
         * This has no JvmStatic, so Java callers reach it through App.Companion. JvmOverloads
         * still adds a tag-only overload in which data is null.
         */
        @JvmOverloads
        fun postEvent(tag: EventBusTag, data: Any? = null) {
            val message = EventBusMessage(tag, data)
            bus.post(message)
        }

        @Synchronized
        fun getInitialized(): Boolean{
            return initialized
        }
        /**
         * Reads and writes happen under the companion's monitor through the synchronized methods.
         */
        private var initialized: Boolean = false

        @Synchronized
        fun initCallback(action: IAction0?) {
            if (!getInitialized()) {
                // The flag is set before the SDK calls. A later call therefore runs nothing, even
                // if one of these calls threw, and action runs only on the first call.
                initialized = true
                val context = App.get()
                IntegratedChannelFactory.init(context)
                CrashReport.initCrashReport(context.applicationContext)

                //    内核预加载  TBS x5
                val map = HashMap<String, Any>()
                map["use_speedy_classloader"] = true//是否使用目前比较流行的dex优化类加载技术，维持原有初始化策略
                map["use_private_classloader"] = true//是否使用兼容的DexLoader技术，现有初始化策略和系统内核初始化的情况下均有问题，所以只能在类冲突的时候启用
                map["use_dexloader_service"] = true
                QbSdk.initTbsSettings(map)
                // The action runs on the caller's thread while the companion lock is still held.
                action?.invoke()
            }
        }

        /**
         * 获取Application实例
         *
         * @return App
         */
        @JvmStatic
        fun get(): App {
            return instance
        }

        /**
         * 读取应用的meta-data
         *
         * @return 对应的值，读取失败时为null
         */
        @JvmStatic
        fun getAppMetaData(key: String): String? {
            // Any exception, including a missing package, is printed and turns into a null return.
            try {
                val appInfo = get().packageManager.getApplicationInfo(get().packageName,
                        PackageManager.GET_META_DATA)
                return getBundleValue(appInfo.metaData, key)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        private fun getBundleValue(bundle: Bundle?, key: String): String? {
            if (bundle != null) {
                // A missing key gives null. Every "sqv_" is removed once the value starts with it,
                // so "sqv_abc" gives "abc" and "sqv_a_sqv_b" gives "a_b".
                val value = bundle.get(key)?.toString() ?: return null
                return if (value.startsWith("sqv_")) value.replace("sqv_", "") else value
            }
            return null
        }

        fun getServiceMetaData(key: String, cls: Class<out Service>): String? {
            try {
                // The component is built from the app context and the given service class, so the
                // service must be declared in this package.
                val cn = ComponentName(get(), cls)
                val serviceInfo = get().packageManager.getServiceInfo(cn, PackageManager.GET_META_DATA)
                return getBundleValue(serviceInfo.metaData, key)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

        fun getActivityMetaData(key: String, activity: Activity): String? {
            try {
                val activityInfo = get().packageManager.getActivityInfo(activity.componentName,
                        PackageManager.GET_META_DATA)
                return getBundleValue(activityInfo.metaData, key)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return null
        }


        fun <T> currentUser(memberType: Class<T>): SessionUser<T> {
            // The member type is passed straight to SessionUser.getInstance, which decides which
            // session object is returned.
            return SessionUser.getInstance(memberType)
        }

        /**
         * 在服务器下载一个文件 .apk 并安装
         * @param uri
         * @param forceUpdate
         */
        fun downloadNewVersionAndInstall(uri: String, forceUpdate: Boolean) {
            // The dialog belongs to whichever activity is on top, and it is created and shown
            // here. This method therefore has to be called on the main thread.
            val pd = ProgressDialog(ActivityUtils.getTopActivity())
            pd.setCancelable(false)// 必须一直下载完，不能停止
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            pd.setMessage("正在下载更新")
            pd.show()
            // The download, the wait and the installer launch all run on this new thread.
            object : Thread() {
                override fun run() {
                    try {
                        val file = getFileFromServer(uri, pd)
                        sleep(500)
                        AppUtils.installApp(file)
                        // For a forced update, an alert is also posted to the UI thread. Its
                        // callback sets autoDismiss to false and launches the installer again.
                        if (forceUpdate) ThreadUtils.runOnUiThread {
                            DialogUtils.alert("请安装最新版本APP").then<Any> { configBean ->
                                configBean.autoDismiss = false
                                AppUtils.installApp(file)
                            }
                        }
                        pd.dismiss()
                    } catch (e: Exception) {
                        pd.dismiss()
                        ToastUtils.showLong("下载失败")
                        e.printStackTrace()
                    }

                }
            }.start()
        }

        /**
         * Returns null only when cacheDir is null. Otherwise it returns the written file or
         * throws.
         */
        @Throws(Exception::class)
        fun getFileFromServer(uri: String, pd: ProgressDialog): File? {
            //缓存目录可用时才下载
            if (get().cacheDir != null) {
                val url = URL(uri)
                val conn = url.openConnection() as HttpURLConnection
                try {
                    conn.connectTimeout = 5000
                    //获取到文件的大小
                    pd.max = conn.contentLength
                    val `is` = conn.inputStream
                    val time = System.currentTimeMillis()
                    // A millisecond timestamp prefix gives each download its own name in the cache
                    // directory, in the form <millis>-update.apk.
                    val file = File(get().cacheDir, "$time-update.apk")
                    // The use blocks close both the network stream and the file, whether the copy
                    // finishes or throws.
                    `is`.use {
                        FileOutputStream(file).use { fos ->
                            val bis = BufferedInputStream(`is`)
                            // Data is copied in 1 KB chunks, and the progress gets the running
                            // byte count after each chunk. For example, after three full reads it
                            // is 3072.
                            val buffer = ByteArray(1024)
                            var len: Int
                            var total = 0
                            while (true) {
                                len = bis.read(buffer)
                                if (len == -1) {
                                    break
                                }
                                fos.write(buffer, 0, len)
                                total += len
                                //获取当前下载量
                                pd.progress = total
                            }
                        }
                    }
                    return file
                } finally {
                    // The connection is released in both the success and failure cases.
                    conn.disconnect()
                }
            } else {
                return null
            }
        }
    }


}
