/*
 * Drives the Messages tab end to end under Robolectric. Each test goes from the launcher through
 * the guide into Main, against the server that AppTestSupport starts before each test; the tests
 * read and edit that server's tables directly. openMessages opens the tab and waits until the IM
 * client reports the expected user. The tests then feed messages in through
 * IMCenter.receiveMessage, or send them, and check both the screens and MessageStore. Views are
 * found by walking the tree for visible text, and screens the app starts are caught from the
 * shadows and rebuilt with Robolectric.buildActivity. Teardown clears the static session, role and
 * chat target so that no state carries into the next test.
 */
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
    fun startServer() {
        // Starts the server before resetting the init flag below. The flag is a static field,
        // which is why setBoolean gets a null receiver, and it is private, which is why
        // isAccessible must be set first.
        AppTestSupport.startServer()
        // App.initCallback runs once a process: let this test's application start its SDKs (and so IM) again
        net.sytazo.common.App::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
    }

    /**
     * Resets three pieces of static state that tests share: the logged-in session, the role
     * MineFragment holds (the expert test switches it) and the open chat's target id.
     */
    @After
    fun logout() {
        SessionUser.logout()
        MineFragment.loginType = LoginRoleType.Member
        ConversationActivity.thisTargetId = "" // a chat left open (never finished here) would keep its messages read
    }

    // ---- helpers: the app's start, its screens, the server's tables

    /** Launcher -> guide -> Main, then the Messages tab, which connects to IM as [imUser]. */
    private fun openMessages(phone: String, imUser: String): MainActivity {
        // Logs in before any screen is built, so the launcher and Main run with this member's
        // session already in place.
        AppTestSupport.login(phone)
        // Builds the launcher and waits for it to start the guide. The agreement dialog is
        // expected to be the latest dialog at that moment, and its agree button is clicked to go
        // on.
        val guide = next(Robolectric.buildActivity(WelcomeActivity::class.java).setup().get(), GuideActivity::class.java)
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(R.id.btn_agree).performClick()
        val pager = guide.findViewById<ViewPager>(R.id.pager)
        // Jumps straight to the last guide page (count - 1), which holds the button that leaves
        // the guide. The idle lets the page settle before the click.
        pager.currentItem = pager.adapter!!.count - 1
        idle(300)
        pager.findViewById<TextView>(R.id.guide).performClick()
        val main = next(guide, MainActivity::class.java)
        // Index 3 of the tab bar is the Messages tab. Opening it starts the IM connection, so the
        // next line polls the client until its current user id equals imUser.
        tab(main, 3)
        idleUntil("IM connection as $imUser") { RongIMClient.getInstance().currentUserId == imUser }
        return main
    }

    private fun tab(main: MainActivity, index: Int) {
        // A tab item is either a DrawableTextView itself or a container holding one under dtvItem,
        // and the click must land on that view.
        val item = main.findViewById<ViewGroup>(R.id.tab_layout_view).getChildAt(index)
        (if (item is DrawableTextView) item else item.findViewById(R.id.dtvItem)).performClick()
        idle(500)
    }

    private fun receive(from: String, content: io.rong.imlib.model.MessageContent) {
        // Message.obtain builds a private message whose target id is the sender, and
        // receiveMessage treats it as incoming. The assertion requires IM to accept it by
        // returning true.
        assertTrue(IMCenter.getInstance().receiveMessage(Message.obtain(from, Conversation.ConversationType.PRIVATE, content)))
        idle(300)
    }

    /** The conversation rows of the Messages tab, by the title each shows. */
    private fun rows(main: MainActivity): Map<String, View> {
        // Only rows currently laid out as RecyclerView children are seen, and children without a
        // title view are dropped. Because the map is keyed by title, two rows with the same title
        // would collapse into one entry.
        val rv = main.messageFragment.requireView().findViewById<RecyclerView>(R.id.rv_container)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .filter { it.findViewById<TextView>(R.id.rc_message_title) != null }
            .associateBy { it.findViewById<TextView>(R.id.rc_message_title).text.toString() }
    }

    /**
     * Returns the unread text, or an empty string when the badge is hidden. In the first test, two
     * received messages give "2", and a conversation the member only sent to gives "".
     */
    private fun badge(row: View) = row.findViewById<TextView>(R.id.rc_message_unread_count).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }

    /**
     * Depth-first search for the first visible TextView whose whole text equals text. A hidden
     * view hides its whole subtree, so text inside invisible containers is never found.
     */
    private fun find(root: View, text: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * The !! fails the test with a NullPointerException when no visible view shows the text.
     */
    private fun click(root: View, text: String) = find(root, text)!!.performClick()

    /** Clicks [text] in the newest dialog that shows it. */
    private fun clickInDialog(text: String) {
        // Waits until some showing dialog holds the text. Of the matching dialogs, it clicks in
        // the last one in the shown list.
        idleUntil("a dialog showing $text") { ShadowDialog.getShownDialogs().any { it.isShowing && find(it.window!!.decorView, text) != null } }
        val d = ShadowDialog.getShownDialogs().last { it.isShowing && find(it.window!!.decorView, text) != null }
        click(d.window!!.decorView, text)
        idle(300)
    }

    /**
     * Reads the stored private conversation between the IM user connected at call time and target.
     * The result therefore changes when the test reconnects as another user.
     */
    private fun messagesWith(target: String): List<Message> =
        MessageStore.get().messages(RongIMClient.getInstance().currentUserId, Conversation.ConversationType.PRIVATE, target)

    private fun sendText(conv: Activity, text: String) {
        // The first EditText in the chat's view tree is taken as the input box, and the send
        // button is found by its label. The long idle gives each send, which first asks the server
        // to check the text, time to finish before the next one.
        val input = conv.window.decorView.let { d -> all(d).first { it is EditText } as EditText }
        input.setText(text)
        click(conv.window.decorView, "发送")
        idle(800)
    }

    /** The activity of class [cls] that the app started last (from any screen). */
    private fun <T : Activity> started(cls: Class<T>): T {
        // Polls two sources for a started intent: the application shadow, and then each live
        // activity's shadow from ActivityUtils' list. Each poll consumes the intent it reads from
        // the queue.
        var intent: Intent? = null
        idleUntil("${cls.simpleName} to start") {
            intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?: com.blankj.utilcode.util.ActivityUtils.getActivityList().firstNotNullOfOrNull { shadowOf(it).nextStartedActivity }
            intent != null
        }
        // Fails when a different screen started first. Otherwise the captured intent builds and
        // sets up a real instance of the class.
        assertEquals(cls.name, intent!!.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Clicks the nearest view from [v] up that handles clicks. */
    private fun clickUp(v: View) {
        var x = v
        // Walks up the parents until it reaches a view with a click listener. The cast throws if
        // the walk reaches the root without finding one.
        while (!x.hasOnClickListeners()) x = x.parent as View
        x.performClick()
        idle(300)
    }

    /** The views of every window on screen (popup windows included). */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        // WindowManagerGlobal is hidden API, so its singleton and its mViews list of root views
        // are reached by reflection. Popup windows, such as the chat menu, appear only here. The
        // list is copied so that later window changes do not alter the result.
        val g = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        return ArrayList(g.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(g) as List<View>)
    }

    private fun chatWith(userId: String, name: String): ConversationActivity {
        // Opens the chat through App's helper with an ImUser built from the id and the display
        // name. It then waits until that name appears on the chat screen.
        App.toChatConversationActivity(ImUser(userId, name))
        val conv = started(ConversationActivity::class.java)
        idleUntil("the chat with $name") { texts(conv).contains(name) }
        return conv
    }

    /**
     * Flattens the view tree, with each parent before its children and children in child order.
     */
    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /**
     * Returns the server's live table, so rows added or edited through it are what the server
     * itself reads.
     */
    private fun table(name: String): MutableList<JsonObject> = AppTestSupport.table(name)

    // ---- the jobs

    @Test
    fun imConnectsWithTheServerTokenAndListsSearchesPinsDeletesConversations() {
        // Connecting as a member makes the server issue an IM token. The token row is looked up by
        // user code, and its token must begin with that code followed by '@'.
        val main = openMessages("13800000002", "M100002")
        val token = table("imTokens").first { it.get("userCode").asString == "M100002" }.get("token").asString
        assertTrue(token.startsWith("M100002@"))
        // two experts write, the member writes to a third (through the interceptor's check)
        receive("E100004", TextMessage.obtain("您好"))
        receive("E100004", TextMessage.obtain("在吗"))
        receive("E100002", TextMessage.obtain("测评已出"))
        IMCenter.getInstance().sendMessage(Message.obtain("E100003", Conversation.ConversationType.PRIVATE, TextMessage.obtain("请问")), null, null, null)
        idleUntil("three conversations") { rows(main).keys == setOf("刘洋", "陈静", "张伟") }
        // Unread badges follow the counts received: the conversation with two incoming messages
        // shows "2", the one with one shows "1", and the one the member only wrote to shows
        // nothing.
        assertEquals(listOf("2", "1", ""), listOf("刘洋", "陈静", "张伟").map { badge(rows(main)[it]!!) })

        // search by name, then back to all
        val search = main.messageFragment.requireView().findViewById<View>(R.id.set_message_search).findViewById<EditText>(R.id.et_keyword)
        // Typing into the keyword box filters the rows by title, so the one-character query leaves
        // a single row. Clearing it brings all three back.
        search.setText("陈")
        idleUntil("the search") { rows(main).keys == setOf("陈静") }
        search.setText("")
        idleUntil("all again") { rows(main).keys == setOf("刘洋", "陈静", "张伟") }

        // pin 陈静 (long press menu): first row, kept pinned by the IM store
        fun menu(title: String, item: String) {
            // Long-pressing a row opens a popup menu. The item is picked by title among the
            // visible items, and its listener is called directly through the popup's shadow.
            idleUntil("the row of $title") { rows(main)[title] != null }
            rows(main)[title]!!.performLongClick()
            val pm = ShadowPopupMenu.getLatestPopupMenu()
            val mi = (0 until pm.menu.size()).map { pm.menu.getItem(it) }.first { it.title.toString() == item && it.isVisible }
            shadowOf(pm).onMenuItemClickListener.onMenuItemClick(mi)
            idle(300)
        }
        menu("陈静", "置顶")
        val rv = main.messageFragment.requireView().findViewById<RecyclerView>(R.id.rv_container)
        idleUntil("陈静 on top") { rv.getChildAt(0).findViewById<TextView>(R.id.rc_message_title).text == "陈静" }
        // The pin is checked in the IM store as well as in the list order: the stored conversation
        // must have isTop set.
        assertTrue(MessageStore.get().conversation("M100002", Conversation.ConversationType.PRIVATE, "E100002").isTop)

        // delete 刘洋: gone from the list and from the store
        menu("刘洋", "删除")
        idleUntil("刘洋 gone") { rows(main).keys == setOf("陈静", "张伟") }
        // After deletion the store returns null for that conversation, not just an empty one.
        assertEquals(null, MessageStore.get().conversation("M100002", Conversation.ConversationType.PRIVATE, "E100004"))
    }

    @Test
    fun systemNoticeAndCustomerServiceShowTheirNamesAndPictures() {
        val main = openMessages("13800000002", "M100002")
        // a system notice, and a member with no head picture: each row named, its bundled picture loaded
        receive("systemMsgCode", TextMessage.obtain("订单已发货"))
        receive("M100003", TextMessage.obtain("你好"))
        // One sender id yields the system-notice row, the other a member without a head picture.
        // Each row's portrait counts as loaded once the Glide request kept in its view tag reports
        // complete.
        for (title in listOf("系统通知", "阳光")) idleUntil("the picture of $title") {
            val portrait = rows(main)[title]?.findViewById<View>(R.id.rc_conversation_portrait)
            (portrait?.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? com.bumptech.glide.request.Request)?.isComplete == true
        }
        // the customer service, as the goods and quiz pages open it
        App.toChatCustomerServiceConversationActivity()
        // The customer-service chat is opened with no target given by the test, and its header
        // must show the customer-service title.
        val conv = started(ConversationActivity::class.java)
        idleUntil("the customer service") { conv.findViewById<TextView>(R.id.tv_username_session).text.toString() == "客服消息" }
    }

    @Test
    fun chatSendsCheckedTextOnlyAndReportsTheConversation() {
        openMessages("13800000002", "M100002")
        val conv = chatWith("E100004", "刘洋")
        // captureOut collects the request log while the three sends run, so the count below sees
        // only their checks.
        val log = AppTestSupport.captureOut {
            sendText(conv, "你好，想咨询一下")
            idleUntil("the sent message") { messagesWith("E100004").any { (it.content as? TextMessage)?.content == "你好，想咨询一下" } }
            sendText(conv, "这里有赌博吗")
            sendText(conv, "   ")
        }
        idleUntil("the message on screen") { texts(conv).contains("你好，想咨询一下") }
        // the server's check refused the forbidden word; nothing empty went out
        assertEquals(2, Regex("GET /api/im/checkImMsg -> 10000").findAll(log).count())
        assertEquals(listOf("你好，想咨询一下"), messagesWith("E100004").map { (it.content as TextMessage).content })
        assertFalse(texts(conv).contains("这里有赌博吗"))

        // report the conversation: the menu's complaint opens feedback as a complaint
        conv.findViewById<View>(R.id.iv_feedack).performClick()
        idle(300)
        // The complaint item lives in a popup window rather than in the activity, so it is looked
        // up across all windows.
        click(windows().first { find(it, "投诉") != null }, "投诉")
        val feedback = started(FeedBackActivity::class.java)
        assertEquals("message", feedback.intent.getStringExtra("type"))
        idleUntil("the complaint channel") { texts(feedback).contains("投诉通道") }
        // the complaint goes out under the complaint category, with the member's phone and an image
        feedback.findViewById<android.widget.EditText>(R.id.et_reallyname).setText("13800000002")
        // The first cell of the image grid starts the picker for a result. The test answers it
        // with one temporary file under the select_result key.
        feedback.findViewById<RecyclerView>(R.id.rv_feedback_list).getChildAt(0).performClick()
        val pick = shadowOf(feedback).nextStartedActivityForResult
        val image = java.io.File.createTempFile("report", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra("select_result", arrayListOf(image)))
        feedback.findViewById<net.sytazo.common.controls.Textarea>(R.id.taContent).text = "骚扰信息"
        feedback.findViewById<View>(R.id.tv_sure_feedback).performClick()
        // The saved feedback row is joined to the type table by feedbackTypeId to check its
        // category name.
        idleUntil("the complaint on the server") { table("feedbacks").any { it.get("content").asString == "骚扰信息"
            && table("feedbackTypes").first { t -> t.get("feedbackTypeId") == it.get("feedbackTypeId") }.get("feedbackTypeName").asString == "投诉通道" } }

        // with the server out of reach the check fails: the sender is told, nothing goes out
        net.sytazo.stubserver.StubServer.stop()
        // With the server stopped, the text check cannot be made, so the send must end in onError.
        // The server is restarted before the store is checked.
        var failed: RongIMClient.ErrorCode? = null
        io.rong.imkit.RongIM.getInstance().sendMessage(Message.obtain("E100004", Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗")),
            null, null, object : io.rong.imlib.IRongCallback.ISendMessageCallback {
                override fun onAttached(message: Message) {}
                override fun onSuccess(message: Message) {}
                override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) { failed = errorCode }
            })
        idleUntil("the failed send") { failed != null }
        AppTestSupport.startServer()
        assertFalse(messagesWith("E100004").any { (it.content as TextMessage).content == "在吗" })
    }

    @Test
    fun expertSendsAQuizCardThatTheMemberOpensAndLeavesUnpaid() {
        // the expert of the seed switches to expert mode (Mine tab) and IM reconnects as the expert
        val main = openMessages("13800000001", "M100001")
        // Tab 4 is Mine, where the role switch lives. Switching reconnects IM under the expert
        // code, so the wait needs both the IM user and the static role to change.
        tab(main, 4)
        main.findViewById<View>(R.id.tvBtnSwitchToExpert).performClick()
        idleUntil("IM as the expert") { RongIMClient.getInstance().currentUserId == "E100001" && MineFragment.loginType == LoginRoleType.Expert }
        val conv = chatWith("M100002", "小王")
        // The send-quiz button starts the scheme picker for a result. A scheme is chosen and
        // confirmed in its dialog, and then the picker's own result intent is handed back to the
        // chat through the shadow.
        click(conv.window.decorView, "发送测评")
        val pick = started(QuizSchemeActivity::class.java)
        val request = pick.intent
        assertEquals("select", request.getStringExtra("type"))
        idleUntil("the schemes") { find(pick.window.decorView, "焦虑干预方案") != null }
        clickUp(find(pick.window.decorView, "焦虑干预方案")!!)
        clickInDialog("确认")
        shadowOf(conv).receiveResult(request, Activity.RESULT_OK, shadowOf(pick).resultIntent)
        idleUntil("the card in the chat") { texts(conv).contains("焦虑干预方案") }
        // The server records the send with a new order code, and the card message stored in IM
        // must carry that same code.
        val send = table("schemeSends").last()
        assertEquals("M100002", send.get("memberCode").asString)
        val orderCode = send.get("orderCode").asString
        val card = MessageStore.get().messages("E100001", Conversation.ConversationType.PRIVATE, "M100002").last().content as CardMessage
        assertEquals(orderCode, card.orderCode)

        // the member gets the card, opens it from the Messages tab and picks WeChat pay: the order stays unpaid
        SessionUser.logout()
        // Logging out and back in as the member switches the IM connection while Main stays open.
        // The card then arrives as a row titled with the expert's name.
        AppTestSupport.login("13800000002")
        idleUntil("IM as the member") { RongIMClient.getInstance().currentUserId == "M100002" }
        receive("E100001", card)
        tab(main, 3)
        idleUntil("the expert's row") { rows(main).containsKey("李明") }
        rows(main)["李明"]!!.performClick()
        val memberConv = started(ConversationActivity::class.java)
        idleUntil("the card") { find(memberConv.window.decorView, "焦虑干预方案") != null }
        clickUp(find(memberConv.window.decorView, "焦虑干预方案")!!)
        idleUntil("the pay dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_sure_pay)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure_pay).performClick()
        // The order row is a live object read before paying. Once the pay request reaches the
        // server, its status must still be 1.
        val order = table("orders").first { it.get("orderCode").asString == orderCode }
        idleUntil("the pay request") { table("payments").any { p -> p.getAsJsonArray("orderCodes").any { it.asString == orderCode } } }
        assertEquals(1, order.get("orderStatusId").asInt)
    }

    @Test
    fun meteredCallReportsEachStepAndHangsUpWhenTimeRunsOut() {
        openMessages("13800000002", "M100002")
        val conv = chatWith("E100003", "张伟")
        // no consultation in progress: the server refuses the dial and no call starts
        click(conv.window.decorView, "语音通话")
        idle(800)
        // The dial tried above finds no consult order in progress, so the server refuses it and no
        // call session exists.
        assertEquals(null, io.rong.calllib.RongCallClient.getInstance().callSession)

        // with a consultation under way (made here by the test): dial, answer, keep
        val orderCode = "CT" + System.nanoTime()
        // Adds an in-progress consult order by hand for this member and expert. Its code comes
        // from nanoTime so it is unique, and it has 30 remaining time and 3 remaining calls.
        table("orders").add(com.google.gson.JsonParser.parseString(
            """{"orderCode":"$orderCode","kind":"consult","memberId":2,"memberCode":"M100002","expertId":3,"orderStatusId":16,"remainTime":30,"remainCall":3}""").asJsonObject)
        val order = table("orders").last()
        val log = AppTestSupport.captureOut {
            click(conv.window.decorView, "语音通话")
            idleUntil("the first keep") { net.sytazo.yuyueling.network.ImApi.currentCallMsg?.remainTime == 30 && table("calls").any { it.get("orderCode").asString == orderCode } }
            val session = io.rong.calllib.RongCallClient.getInstance().callSession!!
            // the minute's check finds no time left: a warning, then the call is hung up
            order.addProperty("remainTime", 0)
            net.sytazo.yuyueling.rongcloud.RongCallListener.CheckCanCallInCallingTask(session).run()
            idleUntil("the warning") { ShadowDialog.getShownDialogs().any { it.isShowing && find(it.window!!.decorView, "咨询时间已结束，即将自动挂断") != null } }
            idleUntil("the hang-up") { io.rong.calllib.RongCallClient.getInstance().callSession == null }
            idleUntil("the end") { table("calls").last().get("ended").asBoolean }
        }
        // The whole call, from dial to hang-up, posts five consult messages, and one of the three
        // remaining calls is used up (3 to 2).
        assertEquals(5, Regex("POST /api/consult/sendConsultServerMsg -> 10000").findAll(log).count())
        assertEquals(2, order.get("remainCall").asInt)
        idleUntil("the call in the chat") { messagesWith("E100003").any { it.content is io.rong.calllib.message.CallSTerminateMessage } }
    }

    @Test
    fun notificationsAndPushClicksRouteThroughTheLauncher() {
        val main = openMessages("13800000002", "M100002")
        tab(main, 0)
        // a message while no conversation is open shows a notification that opens the chat
        receive("E100004", TextMessage.obtain("有新的测评结果"))
        // The notification is found by its text. Its content intent is unwrapped through the
        // shadow to check which screen and which targetId it opens.
        val nm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java))
        val n = nm.allNotifications.first { shadowOf(it).contentText.toString() == "有新的测评结果" }
        val open = shadowOf(n.contentIntent).savedIntent
        assertEquals(ConversationActivity::class.java.name, open.component!!.className)
        assertEquals("E100004", open.getStringExtra("targetId"))

        // a Xiaomi push click goes to the launcher with the conversation list: Main on the Messages tab
        MiPushReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), com.xiaomi.mipush.sdk.MiPushMessage())
        // The push click is handed an empty MiPushMessage, and the receiver starts the launcher.
        // The launcher is then built with that same intent.
        idle(500)
        val launch = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, launch.component!!.className)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launch).setup().get()
        // The launcher's first Main start is consumed here. The second start is the one whose
        // pager must be on page 3, the Messages page.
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
