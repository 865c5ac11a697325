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
import net.sytazo.stubserver.StubServer
import net.sytazo.yuyueling.AppTestSupport.idle
import net.sytazo.yuyueling.AppTestSupport.idleUntil
import net.sytazo.yuyueling.AppTestSupport.next
import net.sytazo.yuyueling.AppTestSupport.texts
import net.sytazo.yuyueling.activity.ecenter.ServiceListActivity
import net.sytazo.yuyueling.activity.ecenter.ServiceReleaseActivity
import net.sytazo.yuyueling.activity.mine.ExpertApplyActivity
import net.sytazo.yuyueling.activity.mine.ExpertApplyNoticeActivity
import net.sytazo.yuyueling.activity.mine.ExpertSelSkillActivity
import net.sytazo.yuyueling.activity.mine.ExpertTrainingFormActivity
import net.sytazo.yuyueling.activity.mine.ReviewStateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    fun startServer() = AppTestSupport.startServer()

    @After
    fun logout() = SessionUser.logout()

    private val server get() = StubServer.start(StubServer.configuredPort())!!

    @Suppress("UNCHECKED_CAST")
    private fun rows(table: String): List<com.google.gson.JsonObject> =
        (StubServer::class.java.getDeclaredField("tables").apply { isAccessible = true }.get(server)
                as Map<String, List<com.google.gson.JsonObject>>)[table] ?: listOf()

    private fun expertRow(phone: String) = rows("experts").firstOrNull { it.get("phone")?.asString == phone }

    /** Main with the Mine tab open. */
    private fun mine(): MainActivity {
        val main = AppTestSupport.startMain()
        val item = main.findViewById<ViewGroup>(R.id.tab_layout_view).getChildAt(4)
        (if (item is DrawableTextView) item else item.findViewById(R.id.dtvItem)).performClick()
        idle(1500)
        return main
    }

    /** Clicks the view showing [label] in the newest showing dialog that has one. */
    private fun clickInDialog(label: String) {
        for (d in ShadowDialog.getShownDialogs().reversed()) {
            if (!(d as Dialog).isShowing) continue
            find(d.window!!.decorView) { it is TextView && it.text.toString() == label }?.let { it.performClick(); idle(300); return }
        }
        throw AssertionError("no dialog shows $label")
    }

    private fun topDialog(): View = ShadowDialog.getShownDialogs().last { (it as Dialog).isShowing }.window!!.decorView

    private fun find(v: View, test: (View) -> Boolean): View? {
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun item(rv: RecyclerView, pos: Int): View {
        idle(300)
        // a grid inside the long form may not have been laid out on the test's screen
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 2000)
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun image(name: String) = File.createTempFile(name, ".png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }.path

    /** Clicks the add cell of an image grid, and answers the picker it starts with [path]. */
    private fun pick(act: Activity, grid: Int, path: String) {
        val rv = act.findViewById<RecyclerView>(grid)
        item(rv, rv.adapter!!.itemCount - 1).performClick()
        val req = shadowOf(act).nextStartedActivityForResult
        shadowOf(act).receiveResult(req.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", arrayListOf(path)))
        idle(800)
    }

    /** Runs the form that [act] started for a result, then hands its result back to [act]. */
    private fun <T : Activity> form(act: Activity, cls: Class<T>, fill: (T) -> Unit) {
        var req: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        idleUntil("${cls.simpleName}") { req = shadowOf(act).nextStartedActivityForResult; req != null }
        val f = Robolectric.buildActivity(cls, req!!.intent).setup().get()
        idle(800)
        fill(f)
        idleUntil("${cls.simpleName} to finish") { f.isFinishing }
        shadowOf(act).receiveResult(req!!.intent, shadowOf(f).resultCode, shadowOf(f).resultIntent)
        idle(300)
    }

    /** Picks a date in the date picker on screen; [year] turns its year wheel first. */
    private fun pickDate(year: Int? = null) {
        if (year != null) {
            val wheel = find(topDialog()) { it is NumberPicker } as NumberPicker
            val l = NumberPicker::class.java.getDeclaredField("mOnValueChangeListener").apply { isAccessible = true }.get(wheel)
                    as NumberPicker.OnValueChangeListener
            l.onValueChange(wheel, wheel.value, year)
        }
        clickInDialog("确定")
    }

    @Test
    fun memberAppliesToBecomeExpert() {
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
        repeat(3) { (find(topDialog()) { it is ListView } as ListView).let { l -> l.performItemClick(l, 0, 0) }; idle(200) }
        apply.findViewById<EditText>(R.id.etIdCard).setText("11010519491231002X")
        apply.findViewById<View>(R.id.tvSelCulture).performClick()
        topDialog().findViewById<View>(R.id.tv_sure_cardtype).performClick()
        apply.findViewById<EditText>(R.id.etGraduationSchool).setText("北京大学")
        apply.findViewById<View>(R.id.tvSelGraduationDate).performClick()
        pickDate()
        apply.findViewById<Textarea>(R.id.taPracticeBackground).text = "十年心理咨询"
        apply.findViewById<EditText>(R.id.etSellerName).setText("第一医院")
        apply.findViewById<EditText>(R.id.etDepartmentName).setText("心理科")

        // two qualifications, then a training whose start is not before its end (refused) and a right one
        for (name in listOf("心理咨询师二级", "心理治疗师")) {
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
            f.findViewById<View>(R.id.tvSelEndTime).performClick(); pickDate()
            pick(f, R.id.rvImages, image("train"))
            f.findViewById<View>(R.id.tvBtnSubmit).performClick()
            idle(500)
            assertFalse(f.isFinishing)
            f.findViewById<View>(R.id.tvSelGetTime).performClick(); pickDate(2020)
            f.findViewById<View>(R.id.tvBtnSubmit).performClick()
        }
        assertEquals(2, apply.findViewById<RecyclerView>(R.id.rvQualification).adapter!!.itemCount)
        assertEquals(1, apply.findViewById<RecyclerView>(R.id.rvTraining).adapter!!.itemCount)

        // no skill chosen: refused
        apply.findViewById<View>(R.id.tvBtnSubmit).performClick()
        idle(500)
        assertFalse(apply.isFinishing)
        assertNull(expertRow(phone))

        apply.findViewById<View>(R.id.rtvSelExpertSkill).performClick()
        form(apply, ExpertSelSkillActivity::class.java) { s ->
            val rv = s.findViewById<RecyclerView>(R.id.rv_area)
            for (pos in 0..1) {
                item(rv, pos).performClick()
                (find(topDialog()) { it is EditText } as EditText).setText("擅长 $pos")
                clickInDialog("确定")
            }
            assertEquals(2, s.findViewById<RecyclerView>(R.id.rv_evaluation_collection_result).adapter!!.itemCount)
            clickIn(s, "确定")
        }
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
        assertEquals(3, e.getAsJsonArray("papersImages").size())
    }

    private fun clickIn(act: Activity, label: String) {
        find(act.window.decorView) { it is TextView && it.text.toString() == label && it.visibility == View.VISIBLE }!!.performClick()
        idle(300)
    }

    @Test
    fun expertSwitchesRoleAndPublishesAConsultService() {
        AppTestSupport.login("13800000001")
        val main = mine()
        main.findViewById<View>(R.id.tvBtnSwitchToExpert).performClick()
        idleUntil("expert mode") { main.findViewById<TextView>(R.id.tvBtnSwitchToExpert).text.toString() == "我是会员" }
        val expertId = expertRow("13800000001")!!.get("expertId").asInt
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
        prices.getChildAt(0).findViewById<EditText>(R.id.et_item_price).setText("60")
        prices.getChildAt(2).findViewById<EditText>(R.id.et_item_price).setText("150")
        release.findViewById<View>(R.id.tv_btn_ok).performClick()
        clickInDialog("确认")
        idleUntil("the service to save") { release.isFinishing }
        val saved = rows("consultServers").filter { it.get("expertId").asInt == expertId }
        assertEquals(before + 1, saved.size)
        assertEquals(1, saved.last().get("examineStatus").asInt)
        assertEquals(2, rows("timePrices").count { it.get("consultServerId").asInt == saved.last().get("consultServerId").asInt })

        val back = Robolectric.buildActivity(ServiceListActivity::class.java).setup().get()
        idle(1500)
        // the list opens on the normal-consult tab
        assertEquals(saved.count { it.get("consultType").asInt == 1 }, back.findViewById<RecyclerView>(R.id.rv_container).adapter!!.itemCount)
    }
}
