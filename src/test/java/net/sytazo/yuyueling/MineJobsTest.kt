/*
 * Runs the member's Mine-tab jobs end to end under Robolectric: SMS log-in, role switch, expert
 * application, profile, bank card and withdrawal, addresses, family members, orders, collections,
 * coupons, feedback and security settings. Each test logs in through AppTestSupport, starts Main,
 * opens the Mine tab and moves from screen to screen by tapping views found by id or by visible
 * text, catching each new screen with next. Results are checked both on screen and in the server's
 * tables. Where the server cannot reach a state by itself, such as payment or income, the test
 * writes the table rows directly. Dialog helpers wait for the newest showing dialog that holds a
 * label, and can fill its first input before tapping.
 */
package net.sytazo.yuyueling

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import net.sytazo.common.auth.SessionUser
import net.sytazo.yuyueling.AppTestSupport.captureOut
import net.sytazo.yuyueling.AppTestSupport.idle
import net.sytazo.yuyueling.AppTestSupport.startMain
import net.sytazo.yuyueling.AppTestSupport.idleUntil
import net.sytazo.yuyueling.AppTestSupport.next
import net.sytazo.yuyueling.AppTestSupport.smsCode
import net.sytazo.yuyueling.AppTestSupport.texts
import net.sytazo.yuyueling.activity.LoginActivity
import net.sytazo.yuyueling.activity.mine.ProfileActivity
import net.sytazo.yuyueling.fragment.MineFragment
import net.sytazo.yuyueling.launcher.GuideActivity
import net.sytazo.yuyueling.launcher.WelcomeActivity
import net.sytazo.yuyueling.network.LoginRoleType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The member's own jobs (log-in and the Mine tab), from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest {

    /**
     * Each test gets a freshly started server. Teardown then logs out and puts the static role
     * back to Member, since one test switches to the expert role.
     */
    @Before
    fun startServer() = AppTestSupport.startServer()

    @After
    fun logout() {
        SessionUser.logout()
        MineFragment.loginType = LoginRoleType.Member
    }

    /**
     * Typed as read-only, but the list is the server's own table. Callers that add rows cast it to
     * MutableList, and edits to its objects are seen by the server.
     */
    private fun table(name: String): List<JsonObject> = AppTestSupport.table(name)

    /**
     * When several rows share the phone, the last one added is the one returned.
     */
    private fun member(phone: String) = table("members").last { it.get("phone").asString == phone }

    /**
     * Returns the first row with the code, and throws NoSuchElementException when the code is
     * absent.
     */
    private fun order(code: String) = table("orders").first { it.get("orderCode").asString == code }


    /** Main on its Mine tab: the tab's view. */
    private fun mineTab(main: MainActivity): View {
        // Index 4 is the Mine tab, and the click lands on the dtvItem child when one exists. The
        // tab's view is taken from the MineFragment among Main's fragments, after a pause for it
        // to load.
        main.findViewById<ViewGroup>(R.id.tab_layout_view).getChildAt(4).let { it.findViewById<View>(R.id.dtvItem) ?: it }.performClick()
        idle(800)
        return main.supportFragmentManager.fragments.first { it is MineFragment }.requireView()
    }

    private fun find(root: View, text: String): TextView? {
        // Text is compared after trimming, and only the matching TextView itself must be visible.
        // A visible TextView inside a hidden parent still matches here.
        if (root.visibility == View.VISIBLE && root is TextView && root.text.toString().trim() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the text [label] in the newest shown dialog that holds it. */
    private fun tapInDialog(label: String, input: String? = null) {
        // Polls for the last showing dialog with the label. When input is given, the first
        // EditText in that dialog is filled before the tap, so passing "" tests an empty entry.
        var dialog: Dialog? = null
        idleUntil("a dialog with $label") {
            dialog = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && find(it.window!!.decorView, label) != null }
            dialog != null
        }
        if (input != null) firstEdit(dialog!!.window!!.decorView)!!.setText(input)
        find(dialog!!.window!!.decorView, label)!!.performClick()
        idle(300)
    }

    /**
     * Depth-first search that returns the first EditText in child order, whether it is visible or
     * not.
     */
    private fun firstEdit(root: View): EditText? {
        if (root is EditText) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) firstEdit(root.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Matches a substring of any text in the tree, unlike find, which needs the whole trimmed
     * text.
     */
    private fun shows(view: View, text: String) = texts(view).any { it.contains(text) }
    private fun shows(activity: Activity, text: String) = shows(activity.window.decorView, text)

    @Test
    fun messagesTabAsksForLoginThenPhoneAndSmsCodeLogIn() {
        val main = startMain()
        // Tapping the Messages tab (index 3) without a session opens LoginActivity instead of the
        // tab.
        main.findViewById<ViewGroup>(R.id.tab_layout_view).getChildAt(3).let { it.findViewById<View>(R.id.dtvItem) ?: it }.performClick()
        val login = next(main, LoginActivity::class.java)
        val phone = login.findViewById<EditText>(R.id.et_user_name)
        val code = login.findViewById<EditText>(R.id.et_sms_code)
        val button = login.findViewById<TextView>(R.id.tv_btn_exec_login)

        // an empty phone gets no code
        assertFalse(captureOut { login.findViewById<TextView>(R.id.tv_get_sms_code).performClick(); idle(800) }.contains("sendValidCode"))

        // Only with a phone entered does the code request go out. The log captured from it is
        // where the code sent to that phone is read.
        phone.setText("13800000002")
        val log = captureOut {
            login.findViewById<TextView>(R.id.tv_get_sms_code).performClick()
            idle(1500)
        }
        // a wrong code is refused: no session opens, the screen stays
        val right = smsCode(log, "13800000002")
        // The wrong code is chosen so it always differs from the real one: if the real code is
        // "000000", "000001" is typed, and otherwise "000000" is typed.
        code.setText(if (right == "000000") "000001" else "000000")
        // The login button stays disabled until the agreement box is ticked, and becomes enabled
        // right after.
        assertFalse(button.isEnabled)
        login.findViewById<View>(R.id.cb_agree).performClick()
        assertTrue(button.isEnabled)
        button.performClick()
        idle(1500)
        assertFalse(App.currentUser().isValid)
        assertFalse(login.isFinishing)

        code.setText(right)
        button.performClick()
        idleUntil("the log-in") { login.isFinishing }
        // A successful log-in finishes the login screen, and the session holds the member's
        // nickname.
        assertTrue(App.currentUser().isValid)
        assertEquals("小王", App.currentMember().nickName)
        // the Mine tab now shows the member, and the server holds the session
        assertTrue(shows(mineTab(main), "小王"))
        // Besides the app's session, the server must hold a session row for memberId 2.
        assertTrue(table("sessions").any { it.get("memberId").asInt == 2 })
    }

    @Test
    fun weChatLogInRunsUntilTheSdkFindsNoWeChat() {
        val main = startMain()
        main.findViewById<ViewGroup>(R.id.tab_layout_view).getChildAt(3).let { it.findViewById<View>(R.id.dtvItem) ?: it }.performClick()
        val login = next(main, LoginActivity::class.java)
        // With no WeChat client present, the tap leads to no session, and the login screen stays
        // open.
        login.findViewById<View>(R.id.iv_btn_login_wx).performClick()
        idle(500)
        assertFalse(App.currentUser().isValid)
        assertFalse(login.isFinishing)
    }

    private fun session(memberId: Int) = table("sessions").last { it.get("memberId").asInt == memberId }

    @Test
    fun mineShowsTheSummarySwitchesRoleAndDoNotDisturb() {
        // Logs in before Main starts, so the Mine tab shows the summary of the member with the
        // expert profile.
        AppTestSupport.login("13800000001")
        val mine = mineTab(startMain())
        idleUntil("the summary") { shows(mine, "李明") && shows(mine, "用心倾听") }
        val switch = mine.findViewById<TextView>(R.id.tvBtnSwitchToExpert)
        switch.performClick()
        idleUntil("expert mode") { shows(mine, "我是会员") && shows(mine, "今日收益") }
        // The server session records each role change: role 2 after switching to expert, and 1
        // again after switching back.
        assertEquals(2, session(1).get("role").asInt)

        // the expert's do-not-disturb is kept by the server
        val expert = table("experts").first { it.get("expertId").asInt == 1 }
        // The flag is toggled from whatever the seed holds. Afterwards the button text names the
        // opposite of the old state: true before gives 免打扰关, false gives 免打扰开.
        val before = expert.get("noDisturb").asBoolean
        mine.findViewById<TextView>(R.id.tvBtnSwitchChatMessage).performClick()
        idleUntil("the switch") { expert.get("noDisturb").asBoolean != before }
        idleUntil("the switch's text") { mine.findViewById<TextView>(R.id.tvBtnSwitchChatMessage).text.toString() == if (before) "免打扰关" else "免打扰开" }

        switch.performClick()
        idleUntil("member mode") { shows(mine, "我的收藏") }
        assertEquals(1, session(1).get("role").asInt)
    }

    @Test
    fun applyEntryFollowsTheReviewState() {
        // a member who never applied reads the notice; a rejected applicant sees the reason
        AppTestSupport.login("13800000003")
        val main = startMain()
        val mine = mineTab(main)
        mine.findViewById<View>(R.id.tvBtnExpertEnter).performClick()
        next(main, net.sytazo.yuyueling.activity.mine.ExpertApplyNoticeActivity::class.java)

        val expert = table("experts").first { it.get("expertId").asInt == 4 }
        // Puts the expert row into a rejected state with a remark. The finally block restores
        // status 2 even if an assertion in between fails.
        expert.addProperty("examineStatus", 3)
        expert.addProperty("examineRemark", "资质不全")
        try {
            SessionUser.logout()
            // Logging in as the applicant while the same Mine view stays open. Its entry button
            // now leads to the review screen, which shows the failed state and the remark.
            AppTestSupport.login("13900000004")
            mine.findViewById<View>(R.id.tvBtnExpertEnter).performClick()
            val review = next(main, net.sytazo.yuyueling.activity.mine.ReviewStateActivity::class.java)
            assertTrue(shows(review, "审核未通过") && shows(review, "原因：资质不全"))
            // nor can a rejected applicant switch to the expert role
            mine.findViewById<View>(R.id.tvBtnSwitchToExpert).performClick()
            // Tapping the role switch as a rejected applicant also opens the review screen, not
            // expert mode.
            next(main, net.sytazo.yuyueling.activity.mine.ReviewStateActivity::class.java)
        } finally {
            expert.addProperty("examineStatus", 2)
        }
    }

    @Test
    fun profileEditsFieldsThenLogsOutAndDeletesTheAccount() {
        AppTestSupport.login("13700000021")
        val main = startMain()
        val mine = mineTab(main)
        mine.findViewById<View>(R.id.tvUserNickName).performClick()
        val profile = next(main, ProfileActivity::class.java)
        idleUntil("the profile") { shows(profile, "用户0021") }

        // an empty nickname is refused, a new one is kept
        profile.findViewById<View>(R.id.tvUserNickName).performClick()
        tapInDialog("确定", "")
        // After the empty entry, some showing dialog must still hold an input while lacking the 姓名
        // label, which means the input dialog stayed open.
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && find(it.window!!.decorView, "姓名") == null && firstEdit(it.window!!.decorView) != null })
        tapInDialog("确定", "晴天")
        profile.findViewById<View>(R.id.tvSelSex).performClick()
        tapInDialog("女")
        idleUntil("the edits") { shows(profile, "晴天") && shows(profile, "女") }
        assertEquals("晴天", member("13700000021").get("nickName").asString)
        // The chosen 女 is stored as sex 2, and the Mine tab picks up the new nickname.
        assertEquals(2, member("13700000021").get("sex").asInt)
        idleUntil("the Mine tab") { shows(mine, "晴天") }

        profile.findViewById<View>(R.id.tvBtnLogout).performClick()
        tapInDialog("确认")
        idleUntil("the log-out") { profile.isFinishing }
        assertFalse(App.currentUser().isValid)
        // Log-out also removes every server session of that member, not only the app's own
        // session.
        assertFalse(table("sessions").any { it.get("memberId").asInt == member("13700000021").get("memberId").asInt })
        idleUntil("the logged-out tab") { shows(mine, "点击登录") }

        // Logs in again while Main stays open. The account-cancel dialog then marks the member row
        // deleted and ends the session.
        AppTestSupport.login("13700000021")
        mine.findViewById<View>(R.id.tvBtnSetting).performClick()
        val again = next(main, ProfileActivity::class.java)
        again.findViewById<View>(R.id.tvBtnCancelAccount).performClick()
        tapInDialog("注销账号")
        idleUntil("the deletion") { again.isFinishing }
        assertTrue(member("13700000021").get("deleted").asBoolean)
        assertFalse(App.currentUser().isValid)
    }

    /**
     * Waits until the label shows on the activity's screen, then taps it and idles briefly.
     */
    private fun tap(activity: Activity, label: String) {
        idleUntil("$label on ${activity.javaClass.simpleName}") { find(activity.window.decorView, label) != null }
        find(activity.window.decorView, label)!!.performClick()
        idle(300)
    }

    /** The screen that [from] started for a result, and its result handed back to [from]. */
    private fun <T : Activity> finishInto(from: Activity, screen: T, code: Int = Activity.RESULT_OK) {
        // Hands screen's own intent back as the request, with the given code and no data. This
        // lets from handle the result as if screen had returned it.
        org.robolectric.Shadows.shadowOf(from).receiveResult(screen.intent, code, null)
        idle(500)
    }

    /** Picks [labels] stage by stage in the region picker that is showing. */
    private fun pickRegion(vararg labels: String) {
        // For each stage, waits for the last showing dialog holding a ListView whose adapter has
        // an item with the label (matched by toString), then clicks that row through
        // performItemClick.
        for (label in labels) {
            var list: android.widget.ListView? = null
            idleUntil("$label in the picker") {
                list = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { listOf(it.window!!.decorView).firstNotNullOfOrNull { v -> listView(v) } }.lastOrNull()
                list != null && (0 until list!!.adapter.count).any { list!!.adapter.getItem(it).toString() == label }
            }
            list!!.performItemClick(null, (0 until list!!.adapter.count).first { list!!.adapter.getItem(it).toString() == label }, 0)
            idle(200)
        }
    }

    private fun listView(root: View): android.widget.ListView? {
        if (root is android.widget.ListView) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) listView(root.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun accountBindsABankCardWithdrawsAndListsTransactions() {
        AppTestSupport.login("13700000031")
        val main = startMain()
        mineTab(main).findViewById<View>(R.id.tvBtnMineAccount).performClick()
        val account = next(main, net.sytazo.yuyueling.activity.mine.AccountActivity::class.java)
        idle(800)
        // no bank card: no withdrawal
        account.findViewById<View>(R.id.tvBtnWithdraw).performClick()
        idle(300)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && find(it.window!!.decorView, "全部提现") != null })

        account.findViewById<View>(R.id.tvEntryBankCard).performClick()
        val card = next(account, net.sytazo.yuyueling.activity.mine.SecuritySettingsActivity::class.java)
        // Confirming with an empty name and card number is refused, so the screen stays. Filling
        // both saves the card number to the member row.
        tap(card, "确定")
        assertFalse(card.isFinishing)
        card.findViewById<TextView>(R.id.etName).text = "张三"
        card.findViewById<TextView>(R.id.etValue).text = "6222020000001234"
        tap(card, "确定")
        idleUntil("the card") { card.isFinishing }
        assertEquals("6222020000001234", member("13700000031").get("bankCardNum").asString)
        // income would come from paid orders, which never happen here: the test gives the balance
        val memberId = member("13700000031").get("memberId").asInt
        // A balance of 100.0 and a matching income transaction are written straight into the
        // tables. The account screen shows both once the card screen's result is handed back.
        table("accounts").first { it.get("memberId").asInt == memberId }.addProperty("moneyBalance", 100.0)
        (table("transactions") as MutableList<JsonObject>).add(JsonObject().apply {
            addProperty("transactionRecordId", "T$memberId"); addProperty("memberId", memberId); addProperty("transactionType", 6)
            addProperty("ioType", 1); addProperty("occurAmount", 100.0); addProperty("createTime", System.currentTimeMillis())
        })
        finishInto(account, card)
        idleUntil("the card and balance on the account") { shows(account, "6222020000001234") && shows(account, "100") }

        account.findViewById<View>(R.id.tvBtnWithdraw).performClick()
        // A withdrawal of 150 is more than the 100 balance, so it is refused and the balance stays
        // 100.0. A withdrawal of 30 goes through after confirming, leaving 70.0 and a 30.0
        // transaction.
        tapInDialog("确定", "150")
        assertEquals(100.0, table("accounts").first { it.get("memberId").asInt == memberId }.get("moneyBalance").asDouble, 0.0)
        tapInDialog("确定", "30")
        tapInDialog("确认")
        idleUntil("the withdrawal") { table("accounts").first { it.get("memberId").asInt == memberId }.get("moneyBalance").asDouble == 70.0 }
        assertTrue(table("transactions").any { it.get("memberId").asInt == memberId && it.get("occurAmount").asDouble == 30.0 })

        // the transactions list shows the income and the withdrawal
        tap(account, "收支明细")
        val detail = next(account, net.sytazo.yuyueling.activity.mine.AccountDetailActivity::class.java)
        // The detail list shows the income as +100.00 and the withdrawal as -30.00.
        idleUntil("both transactions") { shows(detail, "订单结算") && shows(detail, "+100.00") && shows(detail, "提现") && shows(detail, "-30.00") }
    }

    @Test
    fun addressesAreAddedAndAnEmptyStreetIsRefused() {
        AppTestSupport.login("13700000041")
        val main = startMain()
        mineTab(main).findViewById<View>(R.id.tvBtnAddress).performClick()
        val list = next(main, net.sytazo.yuyueling.activity.mine.AddressActivity::class.java)
        val memberId = member("13700000041").get("memberId").asInt
        // Adds two addresses, each with a three-level region picked stage by stage. Each save is
        // first tried with an empty street and refused. It then succeeds, and result code 1 is
        // handed back to the list.
        for ((name, region) in listOf("赵一" to listOf("广东省", "广州市", "天河区"), "钱二" to listOf("北京市", "北京市", "海淀区"))) {
            list.findViewById<View>(R.id.tvBtnNew).performClick()
            val edit = next(list, net.sytazo.yuyueling.activity.mine.AddressEditActivity::class.java)
            edit.findViewById<EditText>(R.id.etReceiveName).setText(name)
            edit.findViewById<EditText>(R.id.etReceivePhone).setText("13700000041")
            idle(500)
            edit.findViewById<View>(R.id.llSelAddrContainer).performClick()
            pickRegion(*region.toTypedArray())
            // the street is still empty: refused, nothing saved
            edit.findViewById<View>(R.id.tvBtnOk).performClick()
            idle(300)
            assertFalse(edit.isFinishing)
            edit.findViewById<EditText>(R.id.etReceiveAddrDesc).setText("$name 的街道1号")
            edit.findViewById<View>(R.id.tvBtnOk).performClick()
            idleUntil("the save") { edit.isFinishing }
            finishInto(list, edit, 1)
        }
        idleUntil("both addresses") { shows(list, "赵一 的街道1号") && shows(list, "钱二 的街道1号") }
        val rows = table("addresses").filter { it.get("memberId").asInt == memberId }
        // The rows come back in the order they were added, so the town names match the order of
        // the loop.
        assertEquals(listOf("天河区", "海淀区"), rows.map { it.get("townName").asString })
    }

    @Test
    fun familyMembersAreAddedAndEditedAndANamelessOneIsRefused() {
        AppTestSupport.login("13700000051")
        val main = startMain()
        mineTab(main).findViewById<View>(R.id.tvBtnSetting).performClick()
        val profile = next(main, ProfileActivity::class.java)
        profile.findViewById<View>(R.id.tvFamilyMemberNum).performClick()
        val list = next(profile, net.sytazo.yuyueling.activity.mine.FamilyMemberActivity::class.java)
        val ownerId = member("13700000051").get("memberId").asInt
        for ((name, relation) in listOf("孙母" to "母亲", "孙子" to "子女")) {
            list.findViewById<View>(R.id.llBtnBottom).performClick()
            val form = next(list, net.sytazo.yuyueling.activity.mine.FamilyMemberFormActivity::class.java)
            // Submitting with no name is refused. The name is then entered through its dialog and
            // the relation is picked from a dialog.
            form.findViewById<View>(R.id.tvBtnSubmit).performClick()
            idle(300)
            assertFalse(form.isFinishing)
            form.findViewById<View>(R.id.tvUserName).performClick()
            tapInDialog("确定", name)
            form.findViewById<View>(R.id.tvSelFamilyMemberType).performClick()
            tapInDialog(relation)
            form.findViewById<View>(R.id.tvBtnSubmit).performClick()
            idleUntil("the save") { form.isFinishing }
            finishInto(list, form)
        }
        idleUntil("both members") { shows(list, "孙母") && shows(list, "孙子") }
        val rows = table("relations").filter { it.get("ownerId").asInt == ownerId }
        // The two chosen relations are stored as relation type ids 2 and 4, in the order they were
        // added.
        assertEquals(listOf(2, 4), rows.map { it.get("relationTypeId").asInt })

        // edit the first one's name
        find(list.window.decorView, "编辑")!!.performClick()
        // The first 编辑 found in the list opens the form for the first member. The form loads that
        // member's stored name before the edit.
        val form = next(list, net.sytazo.yuyueling.activity.mine.FamilyMemberFormActivity::class.java)
        idleUntil("the loaded member") { shows(form, "孙母") }
        form.findViewById<View>(R.id.tvUserName).performClick()
        tapInDialog("确定", "孙妈妈")
        form.findViewById<View>(R.id.tvBtnSubmit).performClick()
        idleUntil("the edit") { table("relations").any { it.get("ownerId").asInt == ownerId && it.get("memberName").asString == "孙妈妈" } }
        // The count stays at two, so the edit changed the existing row rather than adding a new
        // one.
        assertEquals(2, table("relations").count { it.get("ownerId").asInt == ownerId })
    }

    /** The list row of [code] on an order screen, scrolled into view. */
    private fun row(orders: Activity, code: String): View {
        // Scrolls to every adapter position in turn, idling after each, until a laid-out child
        // shows the code. Only rows on screen are children, so a row further down is found only
        // after scrolling to it. The whole scan repeats until idleUntil succeeds or gives up.
        val list = orders.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_container)
        var found: View? = null
        idleUntil("the row of $code") {
            for (p in 0 until (list.adapter?.itemCount ?: 0)) {
                list.scrollToPosition(p)
                idle(100)
                found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { shows(it, code) }
                if (found != null) break
            }
            found != null
        }
        return found!!
    }

    @Test
    fun ordersAreCancelledLeftUnpaidRefundedStartedAndConfirmed() {
        AppTestSupport.login("13700000071")
        // two goods orders and two consult orders, made through the app's own order API
        val goods = mutableListOf<String>()
        // Orders are created through OrderApi before Main starts. The then callbacks fill the
        // lists asynchronously, hence the wait for two codes in each.
        for (code in listOf("G1001", "G1003")) net.sytazo.yuyueling.network.OrderApi.addGoodsOrder(listOf(
            net.sytazo.yuyueling.network.OrderDetailInput(net.sytazo.yuyueling.model.Address(), listOf()).apply { goodsCode = code; buyNum = 1 }
        )).then { goods += it }
        val consults = mutableListOf<String>()
        repeat(2) {
            net.sytazo.yuyueling.network.OrderApi.addExpertConsultServerOrder(1, 1, "30", "周五", "13700000071", "失眠").then { consults += it }
        }
        idleUntil("the orders") { goods.size == 2 && consults.size == 2 }

        val main = startMain()
        val mine = mineTab(main)
        mine.findViewById<View>(R.id.tvBtnMineOrder).performClick()
        val orders = next(main, net.sytazo.yuyueling.activity.mine.OrderActivity::class.java)
        assertTrue(shows(row(orders, goods[0]), "待支付") && shows(row(orders, goods[1]), "待支付"))
        row(orders, goods[0]).findViewById<View>(R.id.tvBtnCancel).performClick()
        tapInDialog("确认")
        // Cancelling moves the order to status 3 on the server, and the row then shows 已取消.
        idleUntil("the cancel") { order(goods[0]).get("orderStatusId").asInt == 3 }
        idleUntil("the cancelled row") { shows(row(orders, goods[0]), "已取消") }

        // paying goes to the WeChat SDK, which is not there: the order stays unpaid
        row(orders, goods[1]).findViewById<View>(R.id.tvBtnPay).performClick()
        idle(300)
        // The pay dialog is the last showing dialog that has a tv_sure_pay view. After confirming
        // and waiting, the order is still at status 1.
        val pay = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.tv_sure_pay) != null }
        pay.findViewById<View>(R.id.tv_sure_pay).performClick()
        idle(1500)
        assertEquals(1, order(goods[1]).get("orderStatusId").asInt)

        // the consult orders, paid by the test itself (payment never succeeds here)
        consults.forEach { order(it).addProperty("orderStatusId", 15) }
        mine.findViewById<View>(R.id.tvBtnMineConsult).performClick()
        val consultOrders = next(main, net.sytazo.yuyueling.activity.mine.OrderActivity::class.java)
        row(consultOrders, consults[0]).findViewById<View>(R.id.tvBtnRequestChargeback).performClick()
        tapInDialog("确定", "时间不合适")
        // A refund request with a reason moves the order to 4 and stores the reason in
        // expressChargeback.
        idleUntil("the refund request") { order(consults[0]).get("orderStatusId").asInt == 4 }
        assertEquals("时间不合适", order(consults[0]).get("expressChargeback").asString)

        row(consultOrders, consults[1]).findViewById<View>(R.id.tvBtnConsult).performClick()
        tapInDialog("确认")
        // Starting the consult moves the order to 16. The idle lets the row reload before its
        // confirm-complete button is used, which moves the order to 9.
        idleUntil("the consult start") { order(consults[1]).get("orderStatusId").asInt == 16 }
        idle(500)
        row(consultOrders, consults[1]).findViewById<View>(R.id.tvBtnConsultConfirmComplete).performClick()
        tapInDialog("确认")
        idleUntil("the confirmation") { order(consults[1]).get("orderStatusId").asInt == 9 }
        // a cancelled order can't be cancelled again: the server refuses, the status stays
        var refused: String? = null
        // Called directly through OrderApi. The error callback sets refused, to an empty string
        // when the error has no message, so the wait ends in either case.
        net.sytazo.yuyueling.network.OrderApi.editOrderStatus(goods[0], net.sytazo.yuyueling.network.OrderRefundType.CancelPay).error { refused = it.message ?: "" }
        idleUntil("the refusal") { refused != null }
        assertEquals(3, order(goods[0]).get("orderStatusId").asInt)
    }

    @Test
    fun collectionsFollowsAndCouponsAreListedAndUsed() {
        AppTestSupport.login("13700000081")
        // collected and followed, and coupons received, through the app's own API objects
        var done = 0
        val type = net.sytazo.yuyueling.model.MemberCollectionType::class.java
        for ((id, kind) in listOf(1 to "Goods", 3 to "Goods", 1 to "Expert", 2 to "Expert"))
            // The collection kind is turned into its enum constant by name through
            // java.lang.Enum.valueOf.
            net.sytazo.yuyueling.network.MemberApi.addOrDelMemberCollection(id, java.lang.Enum.valueOf(type, kind), true).then { done++ }
        for (coupon in listOf(1, 4)) net.sytazo.yuyueling.network.CouponApi.receiveCoupon(coupon).then { done++ }
        idleUntil("the collections") { done == 6 }
        val main = startMain()
        val mine = mineTab(main)
        // The collection counter reads 2 although four collections were added, two goods and two
        // experts. The coupon counter reads 2.
        idleUntil("the counts") { mine.findViewById<TextView>(R.id.tvCollectionCount).text == "2" && mine.findViewById<TextView>(R.id.tvCouponsCount).text == "2" }

        mine.findViewById<View>(R.id.clCollectionCountContainer).performClick()
        val collect = next(main, net.sytazo.yuyueling.activity.mine.CollectActivity::class.java)
        idleUntil("the collected goods") { shows(collect, "情绪管理21天课程") && shows(collect, "正面管教家长课") }

        mine.findViewById<View>(R.id.clFollowCountContainer).performClick()
        val follow = next(main, net.sytazo.yuyueling.activity.mine.FollowActivity::class.java)
        idleUntil("the followed experts") { shows(follow, "李明") && shows(follow, "陈静") }

        mine.findViewById<View>(R.id.clCouponsContainer).performClick()
        val coupons = next(main, net.sytazo.yuyueling.activity.mine.CouponActivity::class.java)
        // Each received coupon shows one 立即使用 button. The system-quiz coupon's use button leads to
        // the quiz catalogue.
        idleUntil("the coupons") { texts(coupons).count { it == "立即使用" } == 2 }
        assertTrue(shows(coupons, "系统测评") && shows(coupons, "指定商品"))
        // a coupon for the system quizzes leads to the quiz catalogue
        val list = coupons.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_container)
        (0 until list.childCount).map { list.getChildAt(it) }.first { shows(it, "系统测评") }.findViewById<View>(R.id.tvBtnUse).performClick()
        next(coupons, net.sytazo.yuyueling.activity.home.QuizSchemeActivity::class.java)
    }

    @Test
    fun feedbackUploadsTwoImagesAndAnEmptyContentIsRefused() {
        AppTestSupport.login("13700000091")
        val main = startMain()
        mineTab(main).findViewById<View>(R.id.tvBtnFeedback).performClick()
        val feedback = next(main, net.sytazo.yuyueling.activity.mine.FeedBackActivity::class.java)
        idle(800)
        feedback.findViewById<View>(R.id.tv_feed_type).performClick()
        tapInDialog("功能异常")
        feedback.findViewById<EditText>(R.id.et_reallyname).setText("13700000091")
        val memberId = member("13700000091").get("memberId").asInt
        val grid = feedback.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_feedback_list)
        // The grid starts with a single add cell. Tapping it starts the picker for a result, which
        // is answered with two temporary files, and the counter then reads 2.
        idleUntil("the add cell") { grid.childCount == 1 }
        grid.getChildAt(0).performClick()
        val pick = org.robolectric.Shadows.shadowOf(feedback).nextStartedActivityForResult
        val images = listOf("fb1", "fb2").map { java.io.File.createTempFile(it, ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path }
        org.robolectric.Shadows.shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK,
            android.content.Intent().putStringArrayListExtra("select_result", ArrayList(images)))
        idleUntil("the picked images") { feedback.findViewById<TextView>(R.id.tv_image_count).text == "2" }

        // an empty content is refused: nothing is uploaded or sent
        feedback.findViewById<View>(R.id.tv_sure_feedback).performClick()
        idle(800)
        assertFalse(feedback.isFinishing)
        // With empty content the screen stays open, and no feedback row exists for the member.
        assertTrue(table("feedbacks").none { it.get("memberId").asInt == memberId })

        feedback.findViewById<net.sytazo.common.controls.Textarea>(R.id.taContent).text = "页面打不开"
        feedback.findViewById<View>(R.id.tv_sure_feedback).performClick()
        idleUntil("the feedback") { feedback.isFinishing }
        // There must be exactly one feedback row. Each of its two file records points at a URL
        // found in the uploads table, so both images were uploaded.
        val sent = table("feedbacks").single { it.get("memberId").asInt == memberId }
        val urls = sent.getAsJsonArray("filerecords").map { it.asJsonObject.get("fullPathURL").asString }
        assertEquals(2, urls.size)
        assertTrue(urls.all { url -> table("uploads").any { it.get("fullPathURL").asString == url } })
    }

    @Test
    fun orderDetailOpensFromARowAndItsActionsChangeTheOrder() {
        AppTestSupport.login("13700000101")
        val goods = mutableListOf<String>()
        net.sytazo.yuyueling.network.OrderApi.addGoodsOrder(listOf(
            net.sytazo.yuyueling.network.OrderDetailInput(net.sytazo.yuyueling.model.Address(), listOf()).apply { goodsCode = "G1001"; buyNum = 1 }
        )).then { goods += it }
        val consults = mutableListOf<String>()
        repeat(2) { net.sytazo.yuyueling.network.OrderApi.addExpertConsultServerOrder(1, 1, "30", "周五", "13700000101", "焦虑").then { consults += it } }
        idleUntil("the orders") { goods.size == 1 && consults.size == 2 }
        val main = startMain()
        val mine = mineTab(main)

        // a goods order: its detail shows the order and cancels it
        mine.findViewById<View>(R.id.tvBtnMineOrder).performClick()
        val orders = next(main, net.sytazo.yuyueling.activity.mine.OrderActivity::class.java)
        row(orders, goods[0]).performClick()
        // Tapping the row opens the order detail. After the cancel, the detail reloads and hides
        // its cancel button.
        val detail = next(orders, net.sytazo.yuyueling.activity.mine.OrderDetailActivity::class.java)
        idleUntil("the goods detail") { shows(detail, goods[0]) && shows(detail, "情绪管理21天课程") }
        detail.findViewById<View>(R.id.tvBtnCancel).performClick()
        tapInDialog("确认")
        idleUntil("the cancel") { order(goods[0]).get("orderStatusId").asInt == 3 }
        idleUntil("the reloaded detail") { detail.findViewById<View>(R.id.tvBtnCancel).visibility == View.GONE }

        // a paid consult order (paid by the test): its detail asks to call the order back, with a reason
        consults.forEach { order(it).addProperty("orderStatusId", 15) }
        mine.findViewById<View>(R.id.tvBtnMineConsult).performClick()
        val consultOrders = next(main, net.sytazo.yuyueling.activity.mine.OrderActivity::class.java)
        row(consultOrders, consults[1]).performClick()
        val consult = next(consultOrders, net.sytazo.yuyueling.activity.mine.OrderDetailActivity::class.java)
        idleUntil("the consult detail") { shows(consult, consults[1]) && shows(consult, "购买的咨询") }
        consult.findViewById<View>(R.id.tvBtnRequestChargeback).performClick()
        tapInDialog("确定", "临时有事")
        idleUntil("the chargeback") { order(consults[1]).get("orderStatusId").asInt == 4 }
        assertEquals("临时有事", order(consults[1]).get("expressChargeback").asString)
        // Only the consult order opened in the detail changed. The other one keeps status 15.
        assertEquals(15, order(consults[0]).get("orderStatusId").asInt)
    }

    @Test
    fun aPaidQuizOrderIsTakenFromTheQuizOrders() {
        AppTestSupport.login("13700000111")
        val codes = mutableListOf<String>()
        for (quiz in listOf(1, 2)) net.sytazo.yuyueling.network.QuizApi.insertSystemEvaluationOrder(quiz).then { codes += it }
        idleUntil("the quiz orders") { codes.size == 2 }
        // paid by the test; the member's profile holds the sex and birthday a quiz needs
        codes.forEach { order(it).addProperty("orderStatusId", 17) }
        member("13700000111").apply { addProperty("sex", 1); addProperty("birthday", 631152000000L) }
        val main = startMain()
        mineTab(main).findViewById<View>(R.id.tvBtnMineQuiz).performClick()
        val quizzes = next(main, net.sytazo.yuyueling.activity.mine.OrderActivity::class.java)
        // The second order's row is looked up first, which scrolls the list. The first order's
        // quiz button is then tapped, and after the skip the browser opens with a URL ending in
        // that order code.
        row(quizzes, codes[1])
        row(quizzes, codes[0]).findViewById<View>(R.id.tvBtnQuiz).performClick()
        tapInDialog("跳过")
        val page = next(quizzes, net.sytazo.common.activity.BrowserActivity::class.java)
        assertTrue(page.intent.getStringExtra("url")!!.endsWith("orderCode=" + codes[0]))
        assertTrue(order(codes[0]).get("isEvaluation").asBoolean)
        // Only the started order is marked as evaluated. The other may lack the field or hold
        // false, and both count as not evaluated.
        assertFalse(order(codes[1]).has("isEvaluation") && order(codes[1]).get("isEvaluation").asBoolean)
    }

    /** Asks [screen]'s SMS button for a code, as the stand-in's log shows it for [phone]. */
    private fun requestCode(screen: Activity, phone: String): String =
        smsCode(captureOut { screen.findViewById<View>(R.id.tvBtnGetSms).performClick(); idle(1000) }, phone)

    @Test
    fun securitySettingsSetTheIdCardAndPinAndChangeThePhone() {
        AppTestSupport.login("13700000121")
        val main = startMain()
        val mine = mineTab(main)
        mine.findViewById<View>(R.id.tvBtnMineAccount).performClick()
        val account = next(main, net.sytazo.yuyueling.activity.mine.AccountActivity::class.java)
        val me = member("13700000121")

        account.findViewById<View>(R.id.tvEntryIdVerified).performClick()
        val id = next(account, net.sytazo.yuyueling.activity.mine.SecuritySettingsActivity::class.java)
        // A name without a card number is refused. With both filled, the screen finishes and the
        // live member row holds the number.
        id.findViewById<TextView>(R.id.etName).text = "王五"
        tap(id, "确定")
        assertFalse(id.isFinishing)
        id.findViewById<TextView>(R.id.etValue).text = "110101199001011234"
        tap(id, "确定")
        idleUntil("the ID card") { id.isFinishing }
        assertEquals("110101199001011234", me.get("identityCard").asString)

        // the PIN needs the SMS code sent to the member's phone: none asked, or a wrong one, is refused
        account.findViewById<View>(R.id.tvEntryPin).performClick()
        val pin = next(account, net.sytazo.yuyueling.activity.mine.SecuritySettingsActivity::class.java)
        // The PIN is saved neither without a requested code nor with one that differs from the
        // logged code. The wrong code is chosen to differ from the real one.
        pin.findViewById<TextView>(R.id.etName).text = "135790"
        pin.findViewById<TextView>(R.id.etValue).text = "000000"
        tap(pin, "确定")
        val code = requestCode(pin, "13700000121")
        pin.findViewById<TextView>(R.id.etValue).text = if (code == "000000") "000001" else "000000"
        tap(pin, "确定")
        idle(500)
        // me is the live member row, so has("pinCode") stays false until the server saves the PIN.
        assertFalse(pin.isFinishing || me.has("pinCode"))
        pin.findViewById<TextView>(R.id.etValue).text = code
        tap(pin, "确定")
        idleUntil("the PIN") { pin.isFinishing }
        assertEquals("135790", me.get("pinCode").asString)
        // Handing the PIN screen's result back makes the account show the PIN as set, along with
        // the ID number.
        finishInto(account, pin)
        idleUntil("the account") { shows(account, "已设置") && shows(account, "110101199001011234") }

        // the phone is changed from the profile, with the code sent to the new number
        mine.findViewById<View>(R.id.tvBtnSetting).performClick()
        val profile = next(main, ProfileActivity::class.java)
        profile.findViewById<View>(R.id.tvPhone).performClick()
        val phone = next(profile, net.sytazo.yuyueling.activity.mine.SecuritySettingsActivity::class.java)
        // The change needs the code sent to the new number. Afterwards both the server row and the
        // app's cached member hold the new phone.
        phone.findViewById<TextView>(R.id.etName).text = "13700000121"
        phone.findViewById<TextView>(R.id.etValueEx).text = "13700000122"
        phone.findViewById<TextView>(R.id.etValue).text = requestCode(phone, "13700000122")
        tap(phone, "确定")
        idleUntil("the phone change") { phone.isFinishing }
        assertEquals("13700000122", me.get("phone").asString)
        assertEquals("13700000122", App.currentMember().phone)
    }
}
