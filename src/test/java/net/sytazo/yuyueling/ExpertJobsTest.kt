/*
 * Drives the expert side of the app through its real screens under Robolectric. One test follows a
 * member applying to become an expert. The others follow the seed's approved expert as it edits
 * the profile, publishes and toggles consult services, settles an order chargeback, builds quiz
 * schemes and sees a new follower. Each test logs in through AppTestSupport and reaches the Mine
 * tab via startMain. It then clicks views and waits on the main looper with idle or idleUntil
 * while StubServer answers the requests. Results are checked both on screen and in the server's
 * in-memory tables. Those tables are shared by every test, so tests count rows before and after a
 * step, or write changed rows back.
 */
package net.sytazo.yuyueling

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.sytazo.common.auth.SessionUser
import net.sytazo.common.controls.DrawableTextView
import net.sytazo.common.controls.Textarea
import net.sytazo.yuyueling.AppTestSupport.idle
import net.sytazo.yuyueling.AppTestSupport.idleUntil
import net.sytazo.yuyueling.AppTestSupport.next
import net.sytazo.yuyueling.AppTestSupport.texts
import net.sytazo.yuyueling.activity.ecenter.ExpertProfileActivity
import net.sytazo.yuyueling.activity.ecenter.QuizSchemeActivity
import net.sytazo.yuyueling.activity.ecenter.QuizSchemeFormActivity
import net.sytazo.yuyueling.activity.ecenter.QuizSchemeOrderActivity
import net.sytazo.yuyueling.activity.ecenter.QuizSchemeOriginActivity
import net.sytazo.yuyueling.activity.ecenter.ServiceListActivity
import net.sytazo.yuyueling.activity.ecenter.ServiceOrderActivity
import net.sytazo.yuyueling.activity.ecenter.ServiceOrderDetailActivity
import net.sytazo.yuyueling.activity.ecenter.ServiceReleaseActivity
import net.sytazo.yuyueling.activity.mine.ExpertApplyActivity
import net.sytazo.yuyueling.model.ConsultServiceStatus
import net.sytazo.yuyueling.model.ConsultType
import net.sytazo.yuyueling.model.ExpertConsultServiceInput
import net.sytazo.yuyueling.model.ExpertConsultServiceTime
import net.sytazo.yuyueling.network.ConsultApi
import net.sytazo.yuyueling.network.OrderApi
import net.sytazo.yuyueling.network.OrderRefundType
import net.sytazo.yuyueling.network.QuizApi
import net.sytazo.yuyueling.activity.mine.ExpertApplyNoticeActivity
import net.sytazo.yuyueling.activity.mine.ExpertSelSkillActivity
import net.sytazo.yuyueling.activity.mine.ExpertTrainingFormActivity
import net.sytazo.yuyueling.activity.mine.FollowActivity
import net.sytazo.yuyueling.activity.mine.ReviewStateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Becoming an expert, and the expert centre, from the Mine tab. */
@RunWith(RobolectricTestRunner::class)
class ExpertJobsTest {

    @Before
    fun startServer() {
        AppTestSupport.startServer()
    }

    /**
     * Runs after each test and ends the session that test opened with login. Two tests also call
     * logout midway, to switch from a member to the expert.
     */
    @After
    fun logout() = SessionUser.logout()


    /**
     * Returns the server's live list, not a copy. Reads see the server's changes as they happen,
     * and a row a test changes (addProperty, add) changes what the server answers.
     */
    private fun rows(table: String): List<com.google.gson.JsonObject> = AppTestSupport.table(table)

    /**
     * Returns the first experts row whose phone matches, or null. The safe call skips a row that
     * has no phone field instead of throwing.
     */
    private fun expertRow(phone: String) = rows("experts").firstOrNull { it.get("phone")?.asString == phone }

    /** Main with the Mine tab open. */
    private fun mine(): MainActivity {
        val main = AppTestSupport.startMain()
        // Index 4 of the tab bar is taken as Mine. That child is either a DrawableTextView itself
        // or a container holding one with id dtvItem, and the click goes to the text view.
        val item = main.findViewById<ViewGroup>(R.id.tab_layout_view).getChildAt(4)
        (if (item is DrawableTextView) item else item.findViewById(R.id.dtvItem)).performClick()
        // Gives the tab's requests time to answer and fill the screen before callers look up its
        // buttons.
        idle(1500)
        return main
    }

    /** Clicks the view showing [label] in the newest showing dialog that has one. */
    private fun clickInDialog(label: String) {
        // Searches the newest dialog first, so a dialog stacked on another gets the click.
        // ShadowDialog keeps dismissed dialogs in its list, and the isShowing check skips them.
        for (d in ShadowDialog.getShownDialogs().reversed()) {
            if (!(d as Dialog).isShowing) continue
            // Only an exact text match counts. The first match is clicked, the looper runs 300 ms
            // so the dialog's action can start, and the search stops there.
            find(d.window!!.decorView) { it is TextView && it.text.toString() == label }?.let { it.performClick(); idle(300); return }
        }
        throw AssertionError("no dialog shows $label")
    }

    /**
     * Returns the decor view of the most recently shown dialog that is still showing. last throws
     * NoSuchElementException when no dialog is showing.
     */
    private fun topDialog(): View = ShadowDialog.getShownDialogs().last { (it as Dialog).isShowing }.window!!.decorView

    /**
     * Searches depth first in pre-order: the view, then each child subtree in order, so the first
     * match in layout order wins. Hidden views are searched too.
     */
    private fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    /**
     * Measures the list against a fixed 1080 by 2000 px frame, because the list may never have
     * been laid out. The !! throws when no holder is bound at pos after that layout.
     */
    private fun item(rv: RecyclerView, pos: Int): View {
        idle(300)
        // a grid inside the long form may not have been laid out on the test's screen
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        // scrollToPosition before layout makes the next layout pass place pos, so rows beyond the
        // first screen also get a view holder.
        rv.scrollToPosition(pos)
        rv.layout(0, 0, 1080, 2000)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /**
     * The temp file holds four arbitrary bytes, not a real PNG. Only its path is handed to the
     * screens.
     */
    private fun image(name: String) = File.createTempFile(name, ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }.path

    /** Clicks the add cell of an image grid, and answers the picker it starts with [path]. */
    private fun pick(act: Activity, grid: Int, path: String) {
        val rv = act.findViewById<RecyclerView>(grid)
        // Reads the add cell at the grid's last position.
        item(rv, rv.adapter!!.itemCount - 1).performClick()
        // The image picker never runs. Its request is taken from the queue of activities started
        // for a result and answered directly with RESULT_OK and a select_result list holding the
        // one path.
        val req = shadowOf(act).nextStartedActivityForResult
        shadowOf(act).receiveResult(req.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", arrayListOf(path)))
        idle(800)
    }

    /** Runs the form that [act] started for a result, then hands its result back to [act]. */
    private fun <T : Activity> form(act: Activity, cls: Class<T>, fill: (T) -> Unit) {
        var req: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Waits until act has started something for a result and takes the first such request. cls
        // is then built from that intent whatever class the intent names.
        idleUntil("${cls.simpleName}") { req = shadowOf(act).nextStartedActivityForResult; req != null }
        // Robolectric does not start activities by itself, so the form is created and resumed here
        // from the same intent act sent, extras included.
        val f = Robolectric.buildActivity(cls, req!!.intent).setup().get()
        idle(800)
        fill(f)
        // fill must end by making the form finish, normally through a valid submit. A form that
        // stays open fails after 20 s.
        idleUntil("${cls.simpleName} to finish") { f.isFinishing }
        // Passes the form's own result code and data to act's onActivityResult, as the system
        // would after finish.
        shadowOf(act).receiveResult(req!!.intent, shadowOf(f).resultCode, shadowOf(f).resultIntent)
        idle(300)
    }

    /** Picks a date in the date picker on screen; [year] turns its year wheel first. */
    private fun pickDate(year: Int? = null) {
        if (year != null) {
            // The year wheel is taken to be the first NumberPicker in the top dialog's tree.
            val wheel = find(topDialog()) { it is NumberPicker } as NumberPicker
            // Setting a NumberPicker's value in code does not notify its listener. The private
            // listener is therefore read by reflection and called with the old and new year, as a
            // scroll would do.
            val l = NumberPicker::class.java.getDeclaredField("mOnValueChangeListener").apply { isAccessible = true }.get(wheel)
                    as NumberPicker.OnValueChangeListener
            l.onValueChange(wheel, wheel.value, year)
        }
        // Without a year, the picker's preset date is confirmed as it stands.
        clickInDialog("确定")
    }

    @Test
    fun memberAppliesToBecomeExpert() {
        // Builds an 11-digit phone that changes from run to run, so that no experts row exists for
        // it yet. For example, millis ending in 00004567 gives 13900004567.
        val phone = "139" + (System.currentTimeMillis() % 100_000_000).toString().padStart(8, '0')
        AppTestSupport.login(phone)
        val main = mine()
        main.findViewById<View>(R.id.tvBtnExpertEnter).performClick()
        val notice = next(main, ExpertApplyNoticeActivity::class.java)
        notice.findViewById<View>(R.id.tvBtnOK).performClick()
        val apply = next(notice, ExpertApplyActivity::class.java)
        idle(1500)

        // nothing filled in: refused, nothing sent
        apply.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
        // With only the agreement ticked, the submit must leave the screen open and create no
        // experts row for this phone.
        apply.findViewById<View>(R.id.tvBtnSubmit).performClick()
        idle(500)
        assertFalse(apply.isFinishing)
        assertNull(expertRow(phone))

        pick(apply, R.id.rvHeadImages, image("head"))
        pick(apply, R.id.rvCertificateImagesAhead, image("front"))
        pick(apply, R.id.rvCertificateImagesBack, image("back"))
        pick(apply, R.id.rvgGraduationCardImages, image("card"))
        pick(apply, R.id.rvProfileImages, image("photo"))
        apply.findViewById<EditText>(R.id.etName).setText("王医生")
        apply.findViewById<View>(R.id.tvSelSex).performClick()
        topDialog().findViewById<View>(R.id.nan).performClick()
        apply.findViewById<View>(R.id.tvSelAddress).performClick()
        // The region dialog shows one list per level. Picking item 0 three times walks down three
        // levels, with 200 ms for each new list to appear.
        repeat(3) { (find(topDialog()) { it is ListView } as ListView).let { l -> l.performItemClick(l, 0, 0) }; idle(200) }
        apply.findViewById<EditText>(R.id.etIdCard).setText("11010519491231002X")
        apply.findViewById<View>(R.id.tvSelCulture).performClick()
        // Confirms the dialog with whatever it has preselected.
        topDialog().findViewById<View>(R.id.tv_sure_cardtype).performClick()
        apply.findViewById<EditText>(R.id.etGraduationSchool).setText("北京大学")
        apply.findViewById<View>(R.id.tvSelGraduationDate).performClick()
        pickDate()
        apply.findViewById<Textarea>(R.id.taPracticeBackground).text = "十年心理咨询"
        apply.findViewById<EditText>(R.id.etSellerName).setText("第一医院")
        apply.findViewById<EditText>(R.id.etDepartmentName).setText("心理科")

        // two qualifications, then a training whose start is not before its end (refused) and a right one
        for (name in listOf("心理咨询师二级", "心理治疗师")) {
            // Each qualification goes through the same form class as trainings: a name, one date
            // confirmed at its preset, and one image.
            apply.findViewById<View>(R.id.rtvEntryCertificate).performClick()
            form(apply, ExpertTrainingFormActivity::class.java) { f ->
                f.findViewById<EditText>(R.id.etName).setText(name)
                f.findViewById<View>(R.id.tvSelGetTime).performClick(); pickDate()
                pick(f, R.id.rvImages, image("cert"))
                f.findViewById<View>(R.id.tvBtnSubmit).performClick()
            }
        }
        apply.findViewById<View>(R.id.rtvEntryTraining).performClick()
        form(apply, ExpertTrainingFormActivity::class.java) { f ->
            f.findViewById<EditText>(R.id.etName).setText("华西培训中心")
            f.findViewById<View>(R.id.tvSelGetTime).performClick(); pickDate()
            // Start and end are both confirmed at the picker's preset date, so the start is not
            // before the end and the submit below must leave the form open.
            f.findViewById<View>(R.id.tvSelEndTime).performClick(); pickDate()
            pick(f, R.id.rvImages, image("train"))
            f.findViewById<View>(R.id.tvBtnSubmit).performClick()
            idle(500)
            assertFalse(f.isFinishing)
            // Turns the start year to 2020, which the test expects to fall before the preset end
            // date.
            f.findViewById<View>(R.id.tvSelGetTime).performClick(); pickDate(2020)
            f.findViewById<View>(R.id.tvBtnSubmit).performClick()
        }
        // The refused submit added nothing: there are two qualification rows and one training row.
        assertEquals(2, apply.findViewById<RecyclerView>(R.id.rvQualification).adapter!!.itemCount)
        assertEquals(1, apply.findViewById<RecyclerView>(R.id.rvTraining).adapter!!.itemCount)
        // the training's row shows its end date, not its start date once more
        val training = item(apply.findViewById(R.id.rvTraining), 0)
        // The start year is now 2020, so identical start and end texts could only mean that one
        // date is shown twice.
        assertNotEquals(training.findViewById<TextView>(R.id.tv_starttime).text.toString(), training.findViewById<TextView>(R.id.tv_endtime).text.toString())

        // no skill chosen: refused
        apply.findViewById<View>(R.id.tvBtnSubmit).performClick()
        idle(500)
        assertFalse(apply.isFinishing)
        assertNull(expertRow(phone))

        apply.findViewById<View>(R.id.rtvSelExpertSkill).performClick()
        form(apply, ExpertSelSkillActivity::class.java) { s ->
            val rv = s.findViewById<RecyclerView>(R.id.rv_area)
            // For each of the first two areas, the tap opens a dialog with a text box. The box is
            // filled with a label naming the position and then confirmed, so the result list grows
            // by one each time.
            for (pos in 0..1) {
                item(rv, pos).performClick()
                (find(topDialog()) { it is EditText } as EditText).setText("擅长 $pos")
                clickInDialog("确定")
            }
            assertEquals(2, s.findViewById<RecyclerView>(R.id.rv_evaluation_collection_result).adapter!!.itemCount)
            // Uses clickIn, not clickInDialog, because this confirm label sits on the activity
            // itself.
            clickIn(s, "确定")
        }
        // The summary joins the two chosen skills with the enumeration comma.
        assertTrue(apply.findViewById<TextView>(R.id.tvExpertSkill).text.contains("、"))

        // the pickers and forms above were started for results: drop them from the started list
        while (shadowOf(apply).nextStartedActivity != null) Unit
        apply.findViewById<View>(R.id.tvBtnSubmit).performClick()
        val review = next(apply, ReviewStateActivity::class.java)
        assertTrue(texts(review).contains("待审核"))
        val e = expertRow(phone)!!
        assertEquals("王医生", e.get("expertName").asString)
        assertEquals(1, e.get("examineStatus").asInt)
        assertEquals(2, e.getAsJsonArray("skillIds").size())
        assertEquals(2, e.getAsJsonArray("qualifications").size())
        // Three papers images are expected, although five image grids were filled.
        assertEquals(3, e.getAsJsonArray("papersImages").size())

        // back on Mine, the entry now finds the application under review: that screen, closed by its button
        main.findViewById<View>(R.id.tvBtnExpertEnter).performClick()
        val reviewing = next(main, ReviewStateActivity::class.java)
        // Compares both texts in one assertion by mapping each id to its TextView's text.
        assertEquals(listOf("审核中", "返回"), listOf(R.id.tv_audit_status, R.id.tv_audit_button).map { reviewing.findViewById<TextView>(it).text.toString() })
        assertFalse(reviewing.findViewById<View>(R.id.checkBox).isShown)
        reviewing.findViewById<View>(R.id.tv_audit_button).performClick()
        assertTrue(reviewing.isFinishing)
    }

    /**
     * Unlike clickInDialog, this searches the activity's window and requires the matching view
     * itself to be VISIBLE, without checking its ancestors. The !! throws when no such text is
     * found.
     */
    private fun clickIn(act: Activity, label: String) {
        find(act.window.decorView) { it is TextView && it.text.toString() == label && it.visibility == View.VISIBLE }!!.performClick()
        idle(300)
    }

    @Test
    fun expertSwitchesRoleAndPublishesAConsultService() {
        AppTestSupport.login("13800000001")
        val main = mine()
        main.findViewById<View>(R.id.tvBtnSwitchToExpert).performClick()
        // The switch button's text changing is the only sign awaited that expert mode is on.
        idleUntil("expert mode") { main.findViewById<TextView>(R.id.tvBtnSwitchToExpert).text.toString() == "我是会员" }
        val expertId = expertRow("13800000001")!!.get("expertId").asInt
        // Counts this expert's services first, since other tests may already have added rows to
        // the shared table.
        val before = rows("consultServers").count { it.get("expertId").asInt == expertId }

        main.findViewById<View>(R.id.tvBtnMineConsult).performClick()
        val list = next(main, ServiceListActivity::class.java)
        idle(1000)
        clickIn(list, (list.findViewById<TextView>(R.id.rtv_btn_add_service)).text.toString())
        val release = next(list, ServiceReleaseActivity::class.java)
        // no price given: refused
        release.findViewById<View>(R.id.tv_btn_ok).performClick()
        idle(300)
        assertEquals(before, rows("consultServers").count { it.get("expertId").asInt == expertId })

        val prices = release.findViewById<ViewGroup>(R.id.ll_service_time)
        // Only the first and third time rows get a price and the second stays empty. The test
        // expects exactly two timePrices rows, one per priced row.
        prices.getChildAt(0).findViewById<EditText>(R.id.et_item_price).setText("60")
        prices.getChildAt(2).findViewById<EditText>(R.id.et_item_price).setText("150")
        release.findViewById<View>(R.id.tv_btn_ok).performClick()
        clickInDialog("确认")
        idleUntil("the service to save") { release.isFinishing }
        val saved = rows("consultServers").filter { it.get("expertId").asInt == expertId }
        assertEquals(before + 1, saved.size)
        assertEquals(1, saved.last().get("examineStatus").asInt)
        assertEquals(2, rows("timePrices").count { it.get("consultServerId").asInt == saved.last().get("consultServerId").asInt })

        // Builds a fresh list screen so the services load again from the server. Its first tab
        // must show exactly this expert's saved services with consultType 1.
        val back = Robolectric.buildActivity(ServiceListActivity::class.java).setup().get()
        idle(1500)
        // the list opens on the normal-consult tab
        assertEquals(saved.count { it.get("consultType").asInt == 1 }, back.findViewById<RecyclerView>(R.id.rv_container).adapter!!.itemCount)
    }

    /** Main in expert mode, logged in as the seed's approved expert. */
    private fun expertMine(): MainActivity {
        // Logs in as the seed's approved expert and waits until the switch text shows expert mode.
        AppTestSupport.login("13800000001")
        val main = mine()
        val switch = main.findViewById<TextView>(R.id.tvBtnSwitchToExpert)
        switch.performClick()
        idleUntil("expert mode") { switch.text.toString() == "我是会员" }
        return main
    }

    @Test
    fun expertEditsProfileAndLogsOut() {
        val main = expertMine()
        main.findViewById<View>(R.id.tvBtnSetting).performClick()
        val profile = next(main, ExpertProfileActivity::class.java)
        val intro = profile.findViewById<TextView>(R.id.tvExpertProfile)
        // Keeps a deep copy of the seed row, which is written back after the region step so later
        // tests see the seed's values.
        val saved = expertRow("13800000001")!!.deepCopy()
        assertEquals(expertRow("13800000001")!!.get("introduction").asString, intro.text.toString())

        // an empty introduction is refused: the dialog stays, nothing is sent
        intro.performClick()
        idle(300)
        // Presses OK with an empty box. The latest dialog must then still be showing.
        topDialog().findViewById<View>(R.id.btn_ok).performClick()
        idle(300)
        assertTrue((ShadowDialog.getLatestDialog() as Dialog).isShowing)
        (find(topDialog()) { it is EditText } as EditText).setText("二十年临床经验")
        topDialog().findViewById<View>(R.id.btn_ok).performClick()
        idleUntil("the introduction") { intro.text.toString() == "二十年临床经验" }
        assertEquals("二十年临床经验", expertRow("13800000001")!!.get("introduction").asString)

        // a new head picture: uploaded, saved, and shown from the expert's data
        profile.findViewById<View>(R.id.llHeadImgContainer).performClick()
        // Answers the head picker the way pick() does. The wait ends when the server's row holds
        // an uploaded path and MineFragment's static expert holds the same path, so the app's
        // in-memory copy was refreshed as well.
        shadowOf(profile).receiveResult(shadowOf(profile).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", arrayListOf(image("head"))))
        idleUntil("the head picture") { expertRow("13800000001")!!.get("headImage").asString.let {
            it.contains("data/uploads/u") && it == net.sytazo.yuyueling.fragment.MineFragment.expert.headImage } }

        // another region: 上海市 上海市 浦东新区
        val region = profile.findViewById<TextView>(R.id.tvSelAddress)
        region.performClick()
        // Picks the second entry on the first level and the first entry on the two levels below
        // it. Only two names are checked on screen, but all three ids are checked on the server.
        listOf(1, 0, 0).forEach { pos -> (find(topDialog()) { it is ListView } as ListView).let { l -> l.performItemClick(l, pos, 0) }; idle(200) }
        idleUntil("the region") { region.text.toString() == "上海市 上海市"
            && listOf("provinceId", "cityId", "townId").map { expertRow("13800000001")!!.get(it).asInt } == listOf(2, 2, 3) }
        // Writes every field of the snapshot back onto the live row. JsonObject.add replaces an
        // existing key, which undoes the introduction, the head picture and the region.
        expertRow("13800000001")!!.let { e -> saved.entrySet().forEach { e.add(it.key, it.value) } } // as the seed had it, for other tests

        // the bank card, also set in expert mode, is the member account's
        main.findViewById<View>(R.id.tvBtnMineAccount).performClick()
        val account = next(main, net.sytazo.yuyueling.activity.mine.AccountActivity::class.java)
        idle(800)
        account.findViewById<View>(R.id.tvEntryBankCard).performClick()
        val card = next(account, net.sytazo.yuyueling.activity.mine.SecuritySettingsActivity::class.java)
        card.findViewById<TextView>(R.id.etName).text = "王五"
        card.findViewById<TextView>(R.id.etValue).text = "6222020000005678"
        clickIn(card, "确定")
        idleUntil("the card") { card.isFinishing }
        assertEquals("6222020000005678", rows("members").last { it.get("phone").asString == "13800000001" }.get("bankCardNum").asString)

        // Reads the token before logging out, so it can be checked afterwards that no sessions row
        // still holds it.
        val token = SessionUser.getInstance(net.sytazo.yuyueling.model.Member::class.java).token
        clickIn(profile, "退出登录")
        clickInDialog("确认")
        idleUntil("log-out") { profile.isFinishing }
        assertFalse(SessionUser.getInstance(net.sytazo.yuyueling.model.Member::class.java).isValid)
        assertTrue(rows("sessions").none { it.get("token").asString == token })
    }

    @Test
    fun expertTakesDownAndPutsUpAConsultService() {
        val main = expertMine()
        main.findViewById<View>(R.id.tvBtnMineConsult).performClick()
        val list = next(main, ServiceListActivity::class.java)
        idle(1000)
        val rv = list.findViewById<RecyclerView>(R.id.rv_container)
        // svc is the live row of seed service 1, so later reads of serverStatus see the server's
        // changes without another lookup.
        val svc = rows("consultServers").first { it.get("consultServerId").asInt == 1 }
        assertEquals(1, svc.get("serverStatus").asInt)
        // Defined as a lambda so that every call lays the list out again and reads the view now
        // bound at position 0.
        val row = { item(rv, 0) }
        assertEquals("已上架", row().findViewById<TextView>(R.id.tvStatus).text.toString())

        row().findViewById<View>(R.id.btn_down).performClick()
        clickInDialog("确认")
        idleUntil("taken down") { svc.get("serverStatus").asInt == 0 && row().findViewById<TextView>(R.id.tvStatus).text.toString() == "已下架" }
        // Putting a service up goes through no confirmation dialog here, unlike taking it down.
        row().findViewById<View>(R.id.btn_up).performClick()
        idleUntil("put up") { svc.get("serverStatus").asInt == 1 && row().findViewById<TextView>(R.id.tvStatus).text.toString() == "已上架" }

        // a service still under review cannot be put up
        var id = 0
        // Creates a Specialty service directly through ConsultApi, with one 30-minute slot priced
        // at 90.0. id stays 0 until the server answers with the new service's id.
        ConsultApi.saveConsultServer(ExpertConsultServiceInput().apply {
            consultType = ConsultType.Specialty; consultServerName = "团体辅导"
            consultTimePrice.add(ExpertConsultServiceTime(30).apply { price = 90.0 })
        }).then { id = it["consultServerId"].asInt }
        idleUntil("the new service") { id > 0 }
        var refused = false
        ConsultApi.editConsultServerStatus(id, ConsultServiceStatus.Enable).error { refused = true }
        idleUntil("the refusal") { refused }
        // The refused status change must leave the new service's serverStatus at 0.
        assertEquals(0, rows("consultServers").first { it.get("consultServerId").asInt == id }.get("serverStatus").asInt)
    }

    /** Runs [call] until its promise answers; true when it was refused. */
    private fun refused(call: () -> net.sytazo.common.core.Promise<*, *>): Boolean {
        // answer stays null until then sets false or error sets true. If neither runs within 20 s,
        // idleUntil throws.
        var answer: Boolean? = null
        call().then { answer = false }.error { answer = true }
        idleUntil("the answer") { answer != null }
        return answer!!
    }

    @Test
    fun expertAgreesToAConsultOrderChargeback() {
        // a member books the expert's consultation twice (paid from the test), then asks to cancel the first
        AppTestSupport.login("13800000002")
        // Takes the id of the first time price of seed service 1, so both orders book the same
        // slot.
        val price = rows("timePrices").first { it.get("consultServerId").asInt == 1 }.get("consultTimePriceId").asInt
        val codes = (1..2).map { n ->
            var code: String? = null
            OrderApi.addExpertConsultServerOrder(1, price, "30", "小王$n", "13800000002", "失眠").then { code = it }
            idleUntil("the order") { code != null }
            // Sets each order's row straight to orderStatusId 15 in the server's table, in place
            // of a payment that never happens here.
            rows("orders").first { it.get("orderCode").asString == code }.addProperty("orderStatusId", 15)
            code!!
        }
        // The first order's chargeback request must succeed before the expert logs in.
        assertFalse(refused { ConsultApi.editOrderStatus(codes[0], OrderRefundType.RequestChargeback, "时间冲突") })
        // Logs the member out, since expertMine logs in again as the expert.
        SessionUser.logout()

        val main = expertMine()
        main.findViewById<View>(R.id.tvBtnMineOrder).performClick()
        val list = next(main, ServiceOrderActivity::class.java)
        idle(1000)
        val rv = list.findViewById<RecyclerView>(R.id.rv_container)
        // other tests' orders may be listed too: each row is read where the list shows it
        val rowsShown = { code: String -> (0 until rv.adapter!!.itemCount).asSequence().map { item(rv, it) }
            .first { it.findViewById<TextView>(R.id.tvOrderCode).text.toString() == code } }
        assertEquals("退单中", rowsShown(codes[0]).findViewById<TextView>(R.id.tvOrderStatus).text.toString())
        assertEquals("待咨询", rowsShown(codes[1]).findViewById<TextView>(R.id.tvOrderStatus).text.toString())
        // an order waiting for its consultation offers no chargeback, and the server refuses one
        assertEquals(View.GONE, rowsShown(codes[1]).findViewById<View>(R.id.tvBtnConfirmBack).visibility)
        assertTrue(refused { ConsultApi.editOrderStatus(codes[1], OrderRefundType.ConfirmChargeback) })

        rowsShown(codes[0]).performClick()
        val detail = next(list, ServiceOrderDetailActivity::class.java)
        idleUntil("the order detail") { detail.findViewById<TextView>(R.id.tvOrderCode).text.toString() == codes[0] }
        assertEquals("退单中", detail.title.toString())
        clickIn(detail, "同意退单")
        clickInDialog("确认")
        idleUntil("the chargeback") { detail.title.toString() == "已退单" }
        // The test expects the server row to move from 15 to 5 on agreement, and to 20 on the
        // refund request below.
        assertEquals(5, rows("orders").first { it.get("orderCode").asString == codes[0] }.get("orderStatusId").asInt)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.tvBtnConfirmBack).visibility)
        clickIn(detail, "申请退款")
        clickInDialog("确认")
        idleUntil("the refund request") { detail.title.toString() == "退款中" }
        assertEquals(20, rows("orders").first { it.get("orderCode").asString == codes[0] }.get("orderStatusId").asInt)
    }

    @Test
    fun expertMakesQuizSchemesAndSeesTheirOrders() {
        val main = expertMine()
        // the expert sends both seed schemes to a member from a chat; an unknown member is refused
        for (id in listOf(1, 2)) assertFalse(refused { QuizApi.sendScheme("M100002", id) })
        assertTrue(refused { QuizApi.sendScheme("M999999", 1) })
        // Filters again on every call: schemes of expert 1 that are not flagged as deleted.
        val mine = { rows("schemes").filter { it.get("expertId").asInt == 1 && !it.get("isDelete").asBoolean } }
        val before = mine().size

        main.findViewById<View>(R.id.tvBtnMineQuiz).performClick()
        val list = next(main, QuizSchemeActivity::class.java)
        idle(1000)
        val rv = list.findViewById<RecyclerView>(R.id.rv_container)
        assertEquals(before, rv.adapter!!.itemCount)

        clickIn(list, "添加方案")
        form(list, QuizSchemeOriginActivity::class.java) { origin ->
            val sent = origin.findViewById<RecyclerView>(R.id.rv_container)
            // At least two sent schemes are expected; the count may be higher because the table is
            // shared.
            assertTrue(sent.adapter!!.itemCount >= 2)
            // nothing chosen: no form
            while (shadowOf(origin).nextStartedActivityForResult != null) Unit
            clickIn(origin, "下一步")
            assertNull(shadowOf(origin).nextStartedActivityForResult)
            item(sent, 1).findViewById<View>(R.id.rbSel).performClick()
            clickIn(origin, "下一步")
            // This form is nested: its result returns to origin, and origin's result returns to
            // list when the outer form call ends.
            form(origin, QuizSchemeFormActivity::class.java) { f ->
                pick(f, R.id.rvImages, image("scheme"))
                f.findViewById<Textarea>(R.id.taDesc).text = "复诊用"
                clickIn(f, "提交")
            }
        }
        val made = mine().last()
        assertEquals(before + 1, mine().size)
        assertEquals("复诊用", made.get("note").asString)
        // The new scheme points through schemeYylId to the scheme it was made from, and must copy
        // that scheme's name and price.
        val base = rows("schemes").first { it.get("id").asInt == made.get("schemeYylId").asInt }
        assertEquals(base.get("name").asString, made.get("name").asString)
        assertEquals(base.get("price").asDouble, made.get("price").asDouble, 0.0)
        assertEquals(1, made.get("schemeStatus").asInt)
        assertTrue(made.get("imgUrl").asString.contains("data/uploads/u"))
        assertEquals(before + 1, rv.adapter!!.itemCount)

        // edit it with another picture, then delete it
        val pos = (0 until rv.adapter!!.itemCount).first { item(rv, it).findViewById<TextView>(R.id.tv_desc).text.toString() == "复诊用" }
        item(rv, pos).findViewById<View>(R.id.dtvBtnEdit).performClick()
        val oldImg = made.get("imgUrl").asString
        form(list, QuizSchemeFormActivity::class.java) { f ->
            pick(f, R.id.rvImages, image("scheme2"))
            f.findViewById<Textarea>(R.id.taDesc).text = "复诊及随访"
            clickIn(f, "提交")
        }
        // made is the live row, so the edit shows in it without another lookup.
        assertEquals("复诊及随访", made.get("note").asString)
        assertFalse(oldImg == made.get("imgUrl").asString)
        assertEquals("复诊及随访", item(rv, pos).findViewById<TextView>(R.id.tv_desc).text.toString())
        item(rv, pos).findViewById<View>(R.id.dtvBtnDelete).performClick()
        clickInDialog("确认")
        idleUntil("the deletion") { rv.adapter!!.itemCount == before }
        assertTrue(made.get("isDelete").asBoolean)

        // the quiz orders the sends made: the priced one unpaid, the free one paid
        main.findViewById<View>(R.id.clCollectionCountContainer).performClick()
        val orders = next(main, QuizSchemeOrderActivity::class.java)
        val orv = orders.findViewById<RecyclerView>(R.id.rv_container)
        // settled() also requires that no request is in flight, so a count of 2 is not accepted
        // while a late answer could still replace the list.
        idleUntil("the quiz orders") { AppTestSupport.settled() && orv.adapter!!.itemCount == 2 }
        val shown = (0..1).map { item(orv, it) }.associate {
            it.findViewById<TextView>(R.id.tvSchemeName).text.toString() to it.findViewById<TextView>(R.id.dtvPaid).text.toString()
        }
        // Maps each scheme name to its paid label; comparing maps ignores the order of the rows.
        assertEquals(mapOf("睡眠评估方案" to "已缴费", "焦虑干预方案" to "未缴费"), shown)
        // the search box narrows them to one scheme
        orders.findViewById<View>(R.id.etSearch).findViewById<EditText>(R.id.et_keyword).setText("睡眠")
        idleUntil("the search") {
            val n = orv.adapter!!.itemCount
            // while the list reloads, a row may not have been laid out yet: look again
            runCatching { n > 0 && (0 until n).all { item(orv, it).findViewById<TextView>(R.id.tvSchemeName).text.toString() == "睡眠评估方案" } }.getOrDefault(false)
        }
    }

    @Test
    fun expertSeesANewFan() {
        // Uses the same time-based phone scheme with prefix 137, so this member is new to the
        // server's tables.
        val phone = "137" + (System.currentTimeMillis() % 100_000_000).toString().padStart(8, '0')
        AppTestSupport.login(phone)
        assertFalse(refused { net.sytazo.yuyueling.network.MemberApi.addOrDelMemberCollection(1, net.sytazo.yuyueling.model.MemberCollectionType.Expert, true) })
        SessionUser.logout()
        // Counts expert 1's followers after the new follow, filtered the same way the assertion
        // below expects.
        val fans = rows("collections").count { it.get("collectionType").asInt == 3 && it.get("objectId").asInt == 1 }

        val main = expertMine()
        main.findViewById<View>(R.id.clFollowCountContainer).performClick()
        val follow = next(main, FollowActivity::class.java)
        idle(1000)
        assertTrue(texts(follow).contains("我的粉丝"))
        val rv = follow.findViewById<RecyclerView>(R.id.rv_container)
        // The test expects the list to show at most 10 rows: with 14 fans, 10 rows; with 3 fans, 3
        // rows.
        assertEquals(minOf(fans, 10), rv.adapter!!.itemCount)
        val nick = rows("members").first { it.get("phone").asString == phone }.get("nickName").asString
        // The new member's nickname must appear among the visible texts of some shown row.
        assertTrue((0 until rv.adapter!!.itemCount).any { texts(item(rv, it)).contains(nick) })
    }
}
