package net.sytazo.yuyueling

import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayResp
import net.sytazo.common.activity.BrowserActivity
import net.sytazo.common.activity.ImageLookActivity
import net.sytazo.common.controls.AutoSizeWebView
import net.sytazo.common.controls.DrawableTextView
import net.sytazo.common.jsBridge.weexInterface
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.activity.home.ArticleActivity
import net.sytazo.yuyueling.activity.home.ArticleDetailActivity
import net.sytazo.yuyueling.AppTestSupport.idle
import net.sytazo.yuyueling.AppTestSupport.idleUntil
import net.sytazo.yuyueling.AppTestSupport.next
import net.sytazo.yuyueling.AppTestSupport.tap
import net.sytazo.yuyueling.AppTestSupport.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowWebView

/**
 * Web pages and their JS bridge, the picture viewer, the WeChat/Alipay channels and the update
 * check, each from the app's start (Main on a later start, which runs App.initCallback).
 */
@RunWith(RobolectricTestRunner::class)
class WebPayUpdateJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val base get() = net.sytazo.common.core.EnvVariables.getURL_BASE()

    @Before
    fun startServer() {
        AppTestSupport.startServer()
    }

    private fun startMain(): MainActivity {
        app.getSharedPreferences("shared.data", Context.MODE_PRIVATE).edit().putBoolean("first.start.up", false).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Opens the Mine tab and taps "about": the app's about page in BrowserActivity. */
    private fun openAbout(main: MainActivity): BrowserActivity {
        val tabs = main.findViewById<ViewGroup>(R.id.tab_layout_view)
        tabs.getChildAt(4).let { if (it is DrawableTextView) it else it.findViewById<View>(R.id.dtvItem) }.performClick()
        idle(1000)
        val pages = main.findViewById<ViewPager2>(R.id.viewpager_content_view)
        (pages.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(4)!!.itemView
            .findViewById<View>(R.id.tvBtnAbout).performClick()
        return next(main, BrowserActivity::class.java)
    }

    /** The system WebView under the X5 one, as Robolectric's shadow records it. */
    private fun web(browser: Activity): ShadowWebView =
        shadowOf(browser.findViewById<AutoSizeWebView>(R.id.wv_contentccc).view as android.webkit.WebView)

    private fun weex(browser: Activity) = web(browser).getJavascriptInterface("__dcloud_weex_") as weexInterface

    /** What a page's weexInterface.postMessage sends: {data: [{action, ...}]}. */
    private fun post(browser: Activity, action: JsonObject) {
        weex(browser).postMessage("{\"data\":[$action]}")
        idle(800)
    }

    private fun json(s: String) = com.google.gson.JsonParser.parseString(s).asJsonObject

    /** WeChat's answer to the app, as the WeChat app sends it to <package>.wxapi.*Activity. */
    private fun <T : Activity> wxAnswer(cls: Class<T>, resp: BaseResp): T {
        val content = "weixin://sendresp"
        val extras = Bundle().also { resp.toBundle(it) }
        val intent = Intent(app, cls).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 1)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"))
        return Robolectric.buildActivity(cls, intent).create().get()
    }

    /** The ImageViews under [v]. */
    private fun images(v: View): List<ImageView> = if (v is ImageView) listOf(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { images(g.getChildAt(it)) } } ?: listOf()

    /** The bitmap an ImageView shows (through RoundedImageView's wrapper and Glide's cross-fade), null for none. */
    private fun bitmap(v: ImageView): Bitmap? = when (val d = v.drawable) {
        is android.graphics.drawable.TransitionDrawable -> d.getDrawable(d.numberOfLayers - 1)
        else -> d
    }.let { (it as? BitmapDrawable)?.bitmap ?: (it as? com.makeramen.roundedimageview.RoundedDrawable)?.sourceBitmap }

    @Test
    fun webPageBridgeNavigatesReloadsAndAnswersThePage() {
        val main = startMain()
        val browser = openAbout(main)
        val page = web(browser).lastLoadedUrl
        // the about link points at this machine's server (the manifest's URL_BASE)
        assertTrue(page, page.startsWith(base + "api/"))
        for (name in listOf("navigator", "plus", "uni", "webview", "__dcloud_weex_"))
            assertTrue(name, web(browser).getJavascriptInterface(name) != null)

        // a mistake the code checks for: Alipay without payData is refused, and the page hears so
        post(browser, json("{\"action\":\"pay\",\"params\":[\"ali\",{\"orderCode\":\"X1\"}]}"))
        val answer = web(browser).lastLoadedUrl
        assertTrue(answer, answer.startsWith("javascript:") && answer.contains("window.__sytazo_postMessage({'type':'pay','state':0,"))

        // reload loads the page it was opened on again
        post(browser, json("{\"action\":\"reload\"}"))
        assertEquals(page, web(browser).lastLoadedUrl)

        // navigateTo opens another web page, its url taken from the link's url parameter
        val h5 = base + "h5/NewsDetails?newsId=1"
        weex(browser).postMessageToService("{\"type\":\"x\",\"args\":{\"data\":{\"name\":\"navigateTo\",\"arg\":{\"url\":\"/pages/web?url=" + Uri.encode(h5) + "\"}}}}")
        val second = next(browser, BrowserActivity::class.java)
        assertEquals(h5, web(second).lastLoadedUrl)
        // navigateBack with no history closes the page
        web(second).getJavascriptInterface("uni").let { (it as net.sytazo.common.jsBridge.uniInterface).navigateBack() }
        idle(300)
        assertTrue(second.isFinishing)
        assertTrue(!browser.isFinishing)
        // a link to the log-in page template is not followed
        weex(browser).postMessageToService("{\"type\":\"x\",\"args\":{\"data\":{\"name\":\"navigateTo\",\"arg\":{\"url\":\"/pages/user-details/login/login-template\"}}}}")
        idle(300)
        assertNull(shadowOf(browser).nextStartedActivity)
    }

    @Test
    fun pictureViewerPagesThroughTheImages() {
        val main = startMain()
        // Glide puts the server's picture (750x300) into a home banner
        val banner = main.findViewById<View>(R.id.bpv_home_advertising)
        idleUntil("a banner picture") { images(banner).any { bitmap(it)?.let { b -> b.width * 2 == b.height * 5 } == true } }
        // a mistake the code checks for: no images opens nothing
        DialogUtils.pictureViewer(listOf())
        idle(300)
        assertNull(shadowOf(main).nextStartedActivity)

        DialogUtils.pictureViewer(listOf("data/uploads/a_300x200.png", base + "data/uploads/b_200x300.png", "data/uploads/c_120x120.png"))
        val viewer = next(main, ImageLookActivity::class.java)
        assertTrue(texts(viewer).contains("1/3"))
        val pager = findPager(viewer.window.decorView)!!
        // each page shows its own picture's bitmap
        val sizes = mutableSetOf<String>()
        for (page in 0..2) {
            pager.currentItem = page
            idleUntil("page ${page + 1}") { texts(viewer).contains("${page + 1}/3") && images(pager).mapNotNull { bitmap(it) }
                .map { "${it.width}x${it.height}" }.also { sizes += it }.size == pager.childCount }
        }
        assertEquals(setOf("300x200", "200x300", "120x120"), sizes)
    }

    private fun findPager(v: View): ViewPager? = if (v is ViewPager) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findPager(g.getChildAt(it)) } }

    @Test
    fun weChatPayAndShareAnswersReachThePage() {
        val main = startMain()
        val browser = openAbout(main)
        // WeChat pay: the SDK's request goes out, WeChat answers "cancelled" to WXPayEntryActivity
        post(browser, json("{\"action\":\"pay\",\"params\":[\"wx\",{\"payData\":{\"appid\":\"wx0000000000000000\",\"partnerid\":\"1900000109\"," +
                "\"prepayid\":\"wx1\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}]}"))
        val payEntry = wxAnswer(net.sytazo.yuyueling.wxapi.WXPayEntryActivity::class.java, PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        idle(300)
        assertTrue(payEntry.isFinishing)
        assertTrue(web(browser).lastLoadedUrl, web(browser).lastLoadedUrl.contains("{'type':'pay','state':0,"))

        // WeChat share: WeChat answers "sent" to WXEntryActivity
        post(browser, json("{\"action\":\"share\",\"scene\":\"WXSceneSession\",\"type\":\"1\",\"title\":\"关于我们\"}"))
        wxAnswer(net.sytazo.yuyueling.wxapi.WXEntryActivity::class.java, SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        idle(300)
        assertTrue(web(browser).lastLoadedUrl, web(browser).lastLoadedUrl.contains("{'type':'share','state':1,"))

        // the share sheet of an article: Home → 文章 → the first article → the share icon
        tap(main.findViewById(R.id.flModuleContainer), "文章")
        val articles = next(main, ArticleActivity::class.java)
        val list = articles.findViewById<RecyclerView>(R.id.rv_health_science_container)
        idleUntil("the articles") { list.findViewHolderForAdapterPosition(0) != null }
        val title = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvArticleTitle).text.toString()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = next(articles, ArticleDetailActivity::class.java)
        idleUntil("the article") { texts(detail).contains(title) }
        val newsId = AppTestSupport.table("news").first { it["title"].asString == title }["newsId"].asInt
        // copying the link puts the article's link on the clipboard and closes the sheet
        detail.findViewById<View>(R.id.iv_right).performClick()
        var sheet = ShadowDialog.getLatestDialog()
        tap(sheet.window!!.decorView, "复制链接")
        assertEquals(base + "h5/NewsDetails?newsId=$newsId",
            app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        assertTrue(!sheet.isShowing)
        // WeChat: the request reaches the WeChat SDK (which, without the WeChat app here, refuses to send it)
        val sends = { ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").count { it.msg.startsWith("sendReq failed") } }
        val before = sends()
        detail.findViewById<View>(R.id.iv_right).performClick()
        sheet = ShadowDialog.getLatestDialog()
        tap(sheet.window!!.decorView, "微信好友")
        idleUntil("the WeChat SDK call") { sends() == before + 1 }

        // an article that is gone gets no detail: its share icon does nothing
        val gone = Robolectric.buildActivity(ArticleDetailActivity::class.java, Intent(app, ArticleDetailActivity::class.java).putExtra("id", 999999)).setup().get()
        idle()
        gone.findViewById<View>(R.id.iv_right).performClick()
    }

    @Test
    fun updateCheckPromptsAndDownloadsTheNewVersion() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // the server's state is changed from here, through this JVM's copy of the server
        val version = AppTestSupport.table("systemParams").first { it["systemParamCode"].asString == "systemparam:appversion-Android" }
        val saved = version["systemParamValue"].asString
        val mode = AppTestSupport.table("systemParams").first { it["systemParamCode"].asString == "systemparam:appupdate" }
        val savedMode = mode["systemParamValue"].asString
        try {
            // same version as the app's (1.0.0): no prompt
            startMain()
            idle(1500)
            assertTrue(ShadowDialog.getShownDialogs().none { texts(it.window!!.decorView).contains("发现新版本！") })

            version.addProperty("systemParamValue", "1.0.1")
            startMain()
            var prompt: Dialog? = null
            idleUntil("the update prompt") { prompt = ShadowDialog.getShownDialogs().firstOrNull { texts(it.window!!.decorView).contains("发现新版本！") }; prompt != null }
            tap(prompt!!.window!!.decorView, "确认")
            idleUntil("the download") { app.cacheDir.listFiles()!!.any { it.name.endsWith("-update.apk") && it.length() > 0 } }
            // the downloaded file goes to the package installer
            idleUntil("the installer") { shadowOf(app).nextStartedActivity?.action == Intent.ACTION_VIEW }

            // forced: one button and no way back; after the download the app asks again for the install
            mode.addProperty("systemParamValue", "1")
            val downloads = { app.cacheDir.listFiles()!!.count { it.name.endsWith("-update.apk") && it.length() > 0 } }
            val before = downloads()
            startMain()
            idleUntil("the forced prompt") { prompt = ShadowDialog.getShownDialogs().lastOrNull { texts(it.window!!.decorView).contains("立即更新") }; prompt != null }
            assertTrue(!shadowOf(prompt!!).isCancelable && !texts(prompt!!.window!!.decorView).contains("取消"))
            tap(prompt!!.window!!.decorView, "立即更新")
            idleUntil("the download") { downloads() == before + 1 }
            idleUntil("the installer") { shadowOf(app).nextStartedActivity?.action == Intent.ACTION_VIEW }
            idleUntil("the install reminder") { ShadowDialog.getShownDialogs().any { texts(it.window!!.decorView).contains("请安装最新版本APP") } }
        } finally {
            version.addProperty("systemParamValue", saved)
            mode.addProperty("systemParamValue", savedMode)
        }
    }
}
