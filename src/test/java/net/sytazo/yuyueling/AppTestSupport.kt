package net.sytazo.yuyueling

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.sytazo.stubserver.StubServer
import net.sytazo.yuyueling.network.*
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * What the tests share: the stand-in server on the port of the manifest's URL_BASE, the main
 * looper run until a condition holds (requests answer on OkHttp's threads, then post to it), the
 * activity an activity starts, and the texts a screen shows.
 */
object AppTestSupport {

    /**
     * Starts the stand-in server where the app's URL_BASE meta-data points (once per JVM), and drops
     * the sticky events an earlier test left on the app's event bus (it outlives a test); utilcode's
     * ActivityUtils (the app's "top activity", toasts) follows this test's Application, not an earlier one's.
     */
    fun startServer() {
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents()
        val app = RuntimeEnvironment.getApplication()
        com.blankj.utilcode.util.Utils.init(app)
        val meta = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        StubServer.start(Uri.parse(meta.getString("URL_BASE")).port)
    }

    /** The stand-in server's table [name]: its state, read and (for what never happens here, like a payment) set by a test. */
    @Suppress("UNCHECKED_CAST")
    fun table(name: String): MutableList<com.google.gson.JsonObject> =
        (StubServer::class.java.getDeclaredField("tables").apply { isAccessible = true }.get(StubServer.start())
                as MutableMap<String, MutableList<com.google.gson.JsonObject>>).getOrPut(name) { ArrayList() }

    /** What [block] printed to the standard output (the stand-in server's log), printed on too. */
    fun captureOut(block: () -> Unit): String {
        val saved = System.out
        val buffer = java.io.ByteArrayOutputStream()
        System.setOut(java.io.PrintStream(object : java.io.OutputStream() {
            override fun write(b: Int) { buffer.write(b); saved.write(b) }
        }, true, "UTF-8"))
        try { block() } finally { System.setOut(saved) }
        return buffer.toString("UTF-8")
    }

    /** The SMS code that the stand-in server's log shows for [phone] in [log]. */
    fun smsCode(log: String, phone: String): String =
        Regex("SMS code for $phone: (\\d+)").findAll(log).last().groupValues[1]

    /**
     * Logs in through the app's own API objects, as LoginActivity does: user/sendValidCode, the
     * code from the server's log, user/login (which opens the session and loads the member).
     * 13800000002 is a member of the seed data, 13800000001 a member who is an approved expert.
     */
    fun login(phone: String = "13800000002"): net.sytazo.yuyueling.model.Member {
        var smsId: String? = null
        val log = captureOut {
            net.sytazo.yuyueling.network.UserApi.sendValidCode(phone).then { smsId = it }
            idleUntil("the SMS code") { smsId != null }
        }
        var member: net.sytazo.yuyueling.model.Member? = null
        net.sytazo.yuyueling.network.UserApi.login(phone, smsCode(log, phone), smsId!!).then { member = it }
        idleUntil("the log-in") { member != null }
        return member!!
    }

    /**
     * Runs the main looper (and its delayed posts) until [done] holds, for at most 20 s. [done] runs while
     * the stand-in server answers no request, so that it may read the server's tables.
     */
    fun idleUntil(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (synchronized(StubServer.start()) { done() }) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The OkHttp clients of the app's request objects: each API object sends through a client of its own. */
    private val clients = net.sytazo.common.network.OkHttpUtils::class.java.getDeclaredField("mClient").apply { isAccessible = true }.let { field ->
        listOf(net.sytazo.common.network.RequestApi.getInstance(), AccountApi, AdvertisingApi, ArticleApi, BackstageApi, BasicApi, CommentApi, ConsultApi,
            CouponApi, ExpertApi, FeedbackApi, GoodsApi, ImApi, MemberApi, OrderApi, QaApi, QuizApi, ShoppingCartApi, UserApi).map { field.get(it) as okhttp3.OkHttpClient }
    }

    /** No request of the app in flight or queued and nothing due on the main looper: no late answer can replace a list any more. */
    fun settled(): Boolean =
        clients.all { it.dispatcher.run { runningCallsCount() + queuedCallsCount() == 0 } } && shadowOf(Looper.getMainLooper()).isIdle

    /** Runs the main looper for [millis] of its clock and lets pending requests answer. */
    fun idle(millis: Long = 500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The next activity [from] started, created and resumed as Android would. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        var intent: Intent? = null
        idleUntil("${cls.simpleName} to start") {
            intent = shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            intent != null
        }
        check(intent!!.component!!.className == cls.name) { "started ${intent!!.component!!.className}, not ${cls.name}" }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The launcher, the guide on a first start (agree, last page, its button), then Main. */
    fun startMain(): MainActivity {
        val guide = next(Robolectric.buildActivity(net.sytazo.yuyueling.launcher.WelcomeActivity::class.java).setup().get(),
            net.sytazo.yuyueling.launcher.GuideActivity::class.java)
        // the guide's agreement (a late answer to an earlier test's request may have shown a dialog of its own since)
        (org.robolectric.shadows.ShadowDialog.getShownDialogs().last { it is android.app.AlertDialog } as android.app.AlertDialog)
            .findViewById<TextView>(R.id.btn_agree).performClick()
        val pager = guide.findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager)
        pager.currentItem = pager.adapter!!.count - 1
        idle(300)
        pager.findViewById<TextView>(R.id.guide).performClick()
        return next(guide, MainActivity::class.java)
    }

    /** The visible texts of a view tree, in layout order. */
    fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString().trim()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Taps the visible text [text] under [root]: the text itself or the nearest row/button holding it. */
    fun tap(root: View, text: String) {
        fun find(v: View): View? {
            if (v.visibility != View.VISIBLE) return null
            if (v is TextView && v.text.toString().trim() == text) return v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v: View? = find(root) ?: throw AssertionError("no \"$text\" on screen: " + texts(root))
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        idle(300)
    }

    /** Scrolls [root]'s nsvContentContainer just past [slot]'s top, then back to the top: the id of [bar]'s parent each time. */
    fun pinParents(root: View, bar: Int, slot: Int = bar): List<Int> {
        val scroll = root.findViewById<androidx.core.widget.NestedScrollView>(R.id.nsvContentContainer)
        return listOf(root.findViewById<View>(slot).top + 1, 0).map { scroll.scrollTo(0, it); (root.findViewById<View>(bar).parent as View).id }
    }

    /** Prints a screen as the start command shows it: its class and its visible texts. */
    fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}: " + texts(activity).joinToString(" | "))
    }
}
