package net.sytazo.yuyueling

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonObject
import io.rong.imkit.IMCenter
import io.rong.imlib.MessageStore
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import net.sytazo.common.auth.SessionUser
import net.sytazo.common.controls.DrawableTextView
import net.sytazo.stubserver.StubServer
import net.sytazo.yuyueling.AppTestSupport.idle
import net.sytazo.yuyueling.AppTestSupport.idleUntil
import net.sytazo.yuyueling.AppTestSupport.next
import net.sytazo.yuyueling.AppTestSupport.texts
import net.sytazo.yuyueling.activity.ecenter.QuizSchemeActivity
import net.sytazo.yuyueling.activity.mine.FeedBackActivity
import net.sytazo.yuyueling.fragment.MineFragment
import net.sytazo.yuyueling.launcher.GuideActivity
import net.sytazo.yuyueling.launcher.WelcomeActivity
import net.sytazo.yuyueling.model.ImUser
import net.sytazo.yuyueling.network.LoginRoleType
import net.sytazo.yuyueling.network.UserApi
import net.sytazo.yuyueling.rongcloud.CardMessage
import net.sytazo.yuyueling.rongcloud.ConversationActivity
import net.sytazo.yuyueling.rongcloud.push.MiPushReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** The Messages tab: IM conversations, chat and its message check, quiz cards, consult calls, push. */
@RunWith(RobolectricTestRunner::class)
class MessagesJobsTest {

    @Before
    fun startServer() = AppTestSupport.startServer()

    @After
    fun logout() = SessionUser.logout()

    // ---- helpers: the app's start, its screens, the server's tables

    /** Launcher -> guide -> Main, then the Messages tab, which connects to IM as [imUser]. */
    private fun openMessages(phone: String, imUser: String): MainActivity {
        AppTestSupport.login(phone)
        val guide = next(Robolectric.buildActivity(WelcomeActivity::class.java).setup().get(), GuideActivity::class.java)
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(R.id.btn_agree).performClick()
        val pager = guide.findViewById<ViewPager>(R.id.pager)
        pager.currentItem = pager.adapter!!.count - 1
        idle(300)
        pager.findViewById<TextView>(R.id.guide).performClick()
        val main = next(guide, MainActivity::class.java)
        tab(main, 3)
        idleUntil("IM connection as $imUser") { RongIMClient.getInstance().currentUserId == imUser }
        return main
    }

    private fun tab(main: MainActivity, index: Int) {
        val item = main.findViewById<ViewGroup>(R.id.tab_layout_view).getChildAt(index)
        (if (item is DrawableTextView) item else item.findViewById(R.id.dtvItem)).performClick()
        idle(500)
    }

    private fun receive(from: String, content: io.rong.imlib.model.MessageContent) {
        assertTrue(IMCenter.getInstance().receiveMessage(Message.obtain(from, Conversation.ConversationType.PRIVATE, content)))
        idle(300)
    }

    /** The conversation rows of the Messages tab, by the title each shows. */
    private fun rows(main: MainActivity): Map<String, View> {
        val rv = main.messageFragment.requireView().findViewById<RecyclerView>(R.id.rv_container)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .filter { it.findViewById<TextView>(R.id.rc_message_title) != null }
            .associateBy { it.findViewById<TextView>(R.id.rc_message_title).text.toString() }
    }

    private fun badge(row: View) = row.findViewById<TextView>(R.id.rc_message_unread_count).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    private fun find(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun click(root: View, text: String) = find(root, text)!!.performClick()

    /** Clicks [text] in the newest dialog that shows it. */
    private fun clickInDialog(text: String) {
        idleUntil("a dialog showing $text") { ShadowDialog.getShownDialogs().any { it.isShowing && find(it.window!!.decorView, text) != null } }
        val d = ShadowDialog.getShownDialogs().last { it.isShowing && find(it.window!!.decorView, text) != null }
        click(d.window!!.decorView, text)
        idle(300)
    }

    private fun messagesWith(target: String): List<Message> =
        MessageStore.get().messages(RongIMClient.getInstance().currentUserId, Conversation.ConversationType.PRIVATE, target)

    private fun sendText(conv: Activity, text: String) {
        val input = conv.window.decorView.let { d -> all(d).first { it is EditText } as EditText }
        input.setText(text)
        click(conv.window.decorView, "发送")
        idle(800)
    }

    /** The activity of class [cls] that the app started last (from any screen). */
    private fun <T : Activity> started(cls: Class<T>): T {
        var intent: Intent? = null
        idleUntil("${cls.simpleName} to start") {
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?: com.blankj.utilcode.util.ActivityUtils.getActivityList().firstNotNullOfOrNull { shadowOf(it).nextStartedActivity }
            intent != null
        }
        assertEquals(cls.name, intent!!.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    @Suppress("UNCHECKED_CAST")
    private fun table(name: String): MutableList<JsonObject> {
        val f = StubServer::class.java.getDeclaredField("tables").apply { isAccessible = true }
        return (f.get(StubServer.start()) as MutableMap<String, MutableList<JsonObject>>).getOrPut(name) { ArrayList() }
    }

    // ---- the jobs

    @Test
    fun notificationsAndPushClicksRouteThroughTheLauncher() {
        val main = openMessages("13800000002", "M100002")
        tab(main, 0)
        // a message while no conversation is open shows a notification that opens the chat
        receive("E100004", TextMessage.obtain("有新的测评结果"))
        val nm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java))
        val n = nm.allNotifications.first { shadowOf(it).contentText.toString() == "有新的测评结果" }
        val open = shadowOf(n.contentIntent).savedIntent
        assertEquals(ConversationActivity::class.java.name, open.component!!.className)
        assertEquals("E100004", open.getStringExtra("targetId"))

        // a Xiaomi push click goes to the launcher with the conversation list: Main on the Messages tab
        MiPushReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), com.xiaomi.mipush.sdk.MiPushMessage())
        idle(500)
        val launch = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, launch.component!!.className)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launch).setup().get()
        next(welcome, MainActivity::class.java)
        val listIntent = next(welcome, MainActivity::class.java)
        assertEquals(3, listIntent.findViewById<ViewPager2>(R.id.viewpager_content_view).currentItem)

        // a push link naming a conversation opens that conversation
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("rong://net.sytazo.yuyueling/conversation/private?targetId=E100004&title=x&isFromPush=true"))
        val w2 = Robolectric.buildActivity(WelcomeActivity::class.java, link).setup().get()
        next(w2, MainActivity::class.java)
        val conv = next(w2, ConversationActivity::class.java)
        idleUntil("the chat") { texts(conv).contains("有新的测评结果") }
    }
}
