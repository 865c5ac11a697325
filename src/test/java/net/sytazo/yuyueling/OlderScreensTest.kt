/*
 * Robolectric tests that open older screens and fragments and check a few of their behaviours
 * against the test server from AppTestSupport. The main test first places orders for its own
 * member, then builds each listed activity with its login state and any intent extra, and requires
 * it to reach RESUMED; after that it hosts each listed fragment in a plain activity and checks the
 * same. The other tests drive views, dialogs and private members through reflection: pay and
 * service-type choices, a score bar's width, a field's length limit, an expert's detail actions
 * and forms, a training entry's save, a synchronous post and the home ad list. Static state is
 * shared across tests, including SessionUser's login, State's fields and App's support data, so
 * each test logs in itself and the @After step logs out.
 */
package net.sytazo.yuyueling

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.Lifecycle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import net.sytazo.common.auth.SessionUser
import net.sytazo.yuyueling.AppTestSupport.idle
import net.sytazo.yuyueling.activity.PhotoActivity
import net.sytazo.yuyueling.activity.SettingActivity
import net.sytazo.yuyueling.activity.consult.BuyServiceActivity
import net.sytazo.yuyueling.activity.consult.ConsultDetailActivity
import net.sytazo.yuyueling.activity.main.ExpertDetailActiviyt
import net.sytazo.yuyueling.activity.main.ExpertFragment
import net.sytazo.yuyueling.activity.main.course.CommentsActivity
import net.sytazo.yuyueling.activity.main.course.CourseDetailsActivity
import net.sytazo.yuyueling.activity.main.questionandanswer.AskQuestionsActivity
import net.sytazo.yuyueling.activity.main.questionandanswer.QuestionAndAnswerActivity
import net.sytazo.yuyueling.activity.main.questionandanswer.QuestionAndAnswerDetailActivity
import net.sytazo.yuyueling.activity.personalcenter.AddExpertActivity
import net.sytazo.yuyueling.activity.personalcenter.AdvisoryActivity
import net.sytazo.yuyueling.activity.personalcenter.AreasOfExpertiseActivity
import net.sytazo.yuyueling.activity.personalcenter.ChangeNcActivity
import net.sytazo.yuyueling.activity.personalcenter.CourseActivity
import net.sytazo.yuyueling.activity.personalcenter.EvaluationActivity
import net.sytazo.yuyueling.activity.personalcenter.MyAttentionActivity
import net.sytazo.yuyueling.activity.personalcenter.MyCollectionActivity
import net.sytazo.yuyueling.activity.personalcenter.OrderActivity
import net.sytazo.yuyueling.activity.personalcenter.QuacertActivity
import net.sytazo.yuyueling.activity.personalcenter.RedEnvelopeCouponsActivity
import net.sytazo.yuyueling.activity.personalcenter.ShippingActivity
import net.sytazo.yuyueling.activity.personalcenter.State
import net.sytazo.yuyueling.activity.personalcenter.StatementAddExpertActivity
import net.sytazo.yuyueling.activity.personalcenter.activity.CertificationActivity
import net.sytazo.yuyueling.activity.personalcenter.activity.FeedbackActivity
import net.sytazo.yuyueling.activity.personalcenter.activity.VerticalActivity
import net.sytazo.yuyueling.activity.personalcenter.address.AddAddressActivity
import net.sytazo.yuyueling.activity.personalcenter.advisory.AddCommentAdvisoryActivity
import net.sytazo.yuyueling.activity.personalcenter.advisory.AdvisoryDetailActivity
import net.sytazo.yuyueling.activity.personalcenter.course.CourseDetailActivity
import net.sytazo.yuyueling.activity.personalcenter.balance.BalanceActivity
import net.sytazo.yuyueling.activity.personalcenter.balance.GetPayActivity
import net.sytazo.yuyueling.activity.personalcenter.redpack.HistoryActivity
import net.sytazo.yuyueling.activity.personalcenter.evaluation.EvaluationDetailActivity
import net.sytazo.yuyueling.entity.CourseDetailEntity
import net.sytazo.yuyueling.fragment.TodayFeatured
import net.sytazo.yuyueling.model.Address
import net.sytazo.yuyueling.network.OrderApi
import net.sytazo.yuyueling.network.OrderDetailInput
import net.sytazo.yuyueling.network.QuizApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

/**
 * Older-version screens brought into the build: each opens under Robolectric, logged in
 * where it needs a member, and reaches RESUMED without a crash. They get no route from the app.
 */
@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {

    /** the member these screens log in as (one of its own, so other classes' orders stay theirs) */
    private val phone = "13700000201"

    /** screen -> needs a logged-in member */
    private val screens: List<Pair<Class<out Activity>, Boolean>> = listOf(
        HistoryActivity::class.java to false,
        EvaluationDetailActivity::class.java to false,
        net.sytazo.yuyueling.activity.personalcenter.activity.RedEnvelopeCouponsActivity::class.java to false,
        BalanceActivity::class.java to true,
        GetPayActivity::class.java to true,
        MyAttentionActivity::class.java to true,
        SettingActivity::class.java to true,
        PhotoActivity::class.java to false,
        ChangeNcActivity::class.java to true,
        VerticalActivity::class.java to true,
        AddExpertActivity::class.java to true,
        CertificationActivity::class.java to true,
        QuacertActivity::class.java to true,
        AreasOfExpertiseActivity::class.java to true,
        StatementAddExpertActivity::class.java to true,
        ShippingActivity::class.java to true,
        AddAddressActivity::class.java to true,
        AdvisoryActivity::class.java to true,
        OrderActivity::class.java to true,
        CourseActivity::class.java to true,
        CourseDetailActivity::class.java to false,
        EvaluationActivity::class.java to true,
        BuyServiceActivity::class.java to true,
        AddCommentAdvisoryActivity::class.java to true,
        MyCollectionActivity::class.java to true,
        FeedbackActivity::class.java to true,
        AdvisoryDetailActivity::class.java to true,
        ConsultDetailActivity::class.java to true,
        ExpertDetailActiviyt::class.java to true,
        CourseDetailsActivity::class.java to true,
        CommentsActivity::class.java to true,
        QuestionAndAnswerActivity::class.java to true,
        AskQuestionsActivity::class.java to true,
        QuestionAndAnswerDetailActivity::class.java to true,
        RedEnvelopeCouponsActivity::class.java to true,
    )

    /** screens that read intent extras */
    private val extras: Map<Class<out Activity>, Pair<String, String>> = mapOf(
        ChangeNcActivity::class.java to ("type" to "1"),
        VerticalActivity::class.java to ("state" to "1"),
        CertificationActivity::class.java to ("type" to "1"),
        ExpertDetailActiviyt::class.java to ("data" to "E0001"),
        CourseDetailsActivity::class.java to ("data" to "1"),
        CommentsActivity::class.java to ("data" to "1"),
        QuestionAndAnswerDetailActivity::class.java to ("data" to "1"),
        ConsultDetailActivity::class.java to ("id" to "E0001"),
    )

    /** older fragments with no host screen of their own: each is added to a plain activity */
    private val fragments: List<Class<out Fragment>> = listOf(
        TodayFeatured::class.java,
        ExpertFragment::class.java,
    )

    /**
     * Runs before every test, so each one starts with the server up before any login, order or
     * screen call.
     */
    @Before
    fun startServer() {
        AppTestSupport.startServer()
        // Utils.init gives the utilcode library the current application; it runs for each test
        // because Robolectric builds a fresh application for every test.
        Utils.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Logging out after each test keeps one test's login from carrying into the next; every test
     * that needs a member logs in itself.
     */
    @After
    fun logout() = SessionUser.logout()

    /**
     * The test has three steps in order: place orders, open each listed screen, then host each
     * listed fragment.
     */
    @Test
    fun eachOlderScreenOpens() {
        // a goods, a consult and a quiz order of this test's own member, so that the older order lists
        // and the advisory detail bind rows of the current orders
        AppTestSupport.login(phone)
        // codes gathers the goods and quiz order codes from their callbacks; consult stays empty
        // until the consult order's code arrives.
        val codes = mutableListOf<String>()
        var consult = ""
        // One order line with goods G1001, quantity 1, and an empty Address.
        OrderApi.addGoodsOrder(listOf(OrderDetailInput(Address(), listOf()).apply { goodsCode = "G1001"; buyNum = 1 })).then { codes += it }
        OrderApi.addExpertConsultServerOrder(1, 1, "30", "周五", phone, "失眠").then { consult = it }
        QuizApi.insertSystemEvaluationOrder(1).then { codes += it }
        // The wait ends only when both callbacks for codes (size 2) and the consult callback have
        // run, because the loop needs the consult code.
        AppTestSupport.idleUntil("the orders") { codes.size == 2 && consult != "" }
        // This local map shadows the field; plus builds a new map that adds
        // AdvisoryDetailActivity's "code" extra, which is known only after the consult order
        // exists.
        val extras = extras + (AdvisoryDetailActivity::class.java to ("code" to consult))
        for ((cls, member) in screens) {
            // Each screen gets the state its flag asks for: true logs in again, since the screen
            // before may have logged out; false logs out, so the screen is checked with no member.
            if (member) AppTestSupport.login(phone) else SessionUser.logout()
            val intent = Intent(RuntimeEnvironment.getApplication(), cls)
            // Only screens in the map get an extra, and each gets a single string; for example
            // ExpertDetailActiviyt gets "data" = "E0001".
            extras[cls]?.let { (key, value) -> intent.putExtra(key, value) }
            // setup() takes the activity through create, start and resume; get() returns the
            // instance.
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            // Idling after setup lets work the screen posted while starting run before its state
            // is read.
            idle(300)
            // The cast requires every listed screen to be an AppCompatActivity; the simple class
            // name is the failure message, so a failure names its screen.
            assertEquals(cls.simpleName, Lifecycle.State.RESUMED, (activity as AppCompatActivity).lifecycle.currentState)
            // Each screen is finished before the next one is built.
            activity.finish()
        }
        // The fragments are opened with no member logged in.
        SessionUser.logout()
        for (cls in fragments) {
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            // Each fragment class must have a no-argument constructor for this to work.
            val fragment = cls.getDeclaredConstructor().newInstance()
            // commitNow adds the fragment at once into the host's content view, so it follows the
            // already-resumed host to RESUMED.
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            idle(300)
            assertEquals(cls.simpleName, Lifecycle.State.RESUMED, fragment.lifecycle.currentState)
            host.finish()
        }
    }

    @Test
    fun payAndServiceChoicesAreTheOnesRead() {
        // memberId is kept so the orders table can later be filtered to this member's rows.
        val me = AppTestSupport.login(phone).memberId
        // buying a service: the pay method checked is the one the order would read (its tag names the channel)
        val buy = Robolectric.buildActivity(BuyServiceActivity::class.java).setup().get()
        buy.findViewById<View>(R.id.rb_pay_ali).performClick()
        // The checked id is read from the group, and that view's tag must be "ali".
        assertEquals("ali", buy.findViewById<View>(buy.findViewById<RadioGroup>(R.id.rg_pay_method).checkedRadioButtonId).tag)
        // the expert's appointment sheet: its service types are one choice, the last tapped, passed on as the service type
        val expert = Robolectric.buildActivity(ExpertDetailActiviyt::class.java).setup().get()
        expert.findViewById<View>(R.id.tv_yuyue_need_know).performClick()
        // getLatestDialog returns the last dialog shown, which is the sheet opened by the click
        // above.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.dsss).performClick()
        sheet.findViewById<View>(R.id.dsss1).performClick()
        // Tapping dsss and then dsss1 leaves only dsss1 checked, so the group holds a single
        // choice.
        assertEquals(R.id.dsss1, sheet.findViewById<RadioGroup>(R.id.rg_service_type).checkedRadioButtonId)
        // TYPE_SERVICE is a static field on State, so its value persists beyond this screen and
        // this test.
        assertEquals(1, State.TYPE_SERVICE)
        // a course's buy sheet (its older detail call is not served here: the screen is given the detail it keeps):
        // Alipay checked, the order is paid through Alipay
        val course = Robolectric.buildActivity(CourseDetailsActivity::class.java).setup().get()
        // The private _data field is set through reflection to a detail parsed with GsonUtils:
        // product G1003, price 199.
        CourseDetailsActivity::class.java.getDeclaredField("_data").apply { isAccessible = true }.set(course, com.blankj.utilcode.util.GsonUtils.fromJson(
            "{\"info\":{\"product_id\":\"G1003\",\"type_id\":\"1\",\"title\":\"t\",\"mall_price\":\"199\"}}", CourseDetailEntity::class.java))
        // initPayDialog is private and is called through reflection to show the buy sheet for the
        // detail set above.
        CourseDetailsActivity::class.java.getDeclaredMethod("initPayDialog").apply { isAccessible = true }.invoke(course)
        val pay = ShadowDialog.getLatestDialog()
        // The lambda reads the table again on each call and keeps only this member's rows, so each
        // count is current.
        val orders = { AppTestSupport.table("orders").filter { it.get("memberId").asInt == me } }
        val before = orders().size
        pay.findViewById<View>(R.id.rb_pay_ali).performClick()
        pay.findViewById<View>(R.id.tv_now_pay_course).performClick()
        // The wait needs one new row whose last entry has a payType.
        AppTestSupport.idleUntil("the order's payment") { orders().size == before + 1 && orders().last().has("payType") }
        assertEquals("G1003", orders().last().get("goodsCode").asString)
        // The stored pay type for the Alipay choice must be 2.
        assertEquals(2, orders().last().get("payType").asInt)
    }

    @Test
    fun expertScoreBarAndLongTextLimit() {
        AppTestSupport.login(phone)
        // the expert's score reaches this screen as a decimal ("5.0" of 5): the bar is full, 60 dp
        val expert = Robolectric.buildActivity(ExpertDetailActiviyt::class.java, Intent().putExtra("data", "E100001")).setup().get()
        val bar = expert.findViewById<View>(R.id.cl_fenshu)
        // The wait ends when the bar's width equals 60 dp converted to pixels by SizeUtils.
        AppTestSupport.idleUntil("the score bar") { bar.layoutParams.width == com.blankj.utilcode.util.SizeUtils.dp2px(60f) }
        // a 251st character typed, or two pasted, at the end of a 250-character field is cut off, the cursor at the end
        val apply = Robolectric.buildActivity(AddExpertActivity::class.java).setup().get()
        val background = apply.findViewById<android.widget.EditText>(R.id.et_practice_background)
        // The field starts full at 250 characters.
        background.setText("字".repeat(250))
        // Both cases insert at the end with the cursor at 250. Because the first insert is cut
        // off, the text is back at 250 characters before the second, two-character insert.
        for (typed in listOf("x", "ab")) {
            background.setSelection(250)
            background.text.insert(250, typed)
            assertEquals("字".repeat(250), background.text.toString())
            assertEquals(250, background.selectionEnd)
        }
    }

    @Test
    fun expertApplicationFormsAndDetailActions() {
        AppTestSupport.login(phone)
        // the expert's detail: the address shows the province, the private message opens a chat with the expert
        val expert = Robolectric.buildActivity(ExpertDetailActiviyt::class.java, Intent().putExtra("data", "E100001")).setup().get()
        val address = expert.findViewById<android.widget.TextView>(R.id.tv_consultant_address)
        AppTestSupport.idleUntil("the expert's address") { address.text.isNotEmpty() }
        assertEquals("北京市", address.text.toString())
        expert.findViewById<View>(R.id.iv_privates_letter).performClick()
        // nextStartedActivity takes the intent this activity started; its targetId must be the
        // expert's id.
        assertEquals("E100001", shadowOf(expert).nextStartedActivity.getStringExtra("targetId"))
        // the card type sheet confirmed unmoved picks its first entry, name and id; a date before 2001 is its seconds
        App.getSupportData().idType.putAll(mapOf("1" to "身份证", "2" to "护照"))
        val apply = Robolectric.buildActivity(AddExpertActivity::class.java).setup().get()
        apply.findViewById<View>(R.id.tv_card_type).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure_cardtype).performClick()
        assertEquals("身份证", apply.findViewById<android.widget.TextView>(R.id.tv_card_type).text.toString())
        // The private stringsCard array holds the name first, then the id.
        assertEquals(listOf("身份证", "1"), (AddExpertActivity::class.java.getDeclaredField("stringsCard").apply { isAccessible = true }.get(apply) as Array<*>).toList())
        App.getSupportData().idType.clear()
        // The expected value is milliseconds from SimpleDateFormat in the default time zone
        // divided by 1000. A 1999 date gives a count under 1,000,000,000, so it has nine digits.
        assertEquals((java.text.SimpleDateFormat("yyyy-MM-dd").parse("1999-05-01")!!.time / 1000).toString(), AddExpertActivity.getTime("1999-05-01"))
        // a training entry submitted while its photo's upload has not answered is not saved
        val training = Robolectric.buildActivity(QuacertActivity::class.java, Intent().putExtra("flag", "1")).setup().get()
        training.findViewById<android.widget.TextView>(R.id.tv_get_time).text = "2020-01-01"
        training.findViewById<android.widget.TextView>(R.id.tv_endtime_add).text = "2020-02-01"
        training.findViewById<android.widget.TextView>(R.id.et_exp).text = "机构"
        // A temp .jpg file is written so the selected path exists on disk.
        val photo = java.io.File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(10)) }
        // onActivityResult is called through reflection with request code 2 and RESULT_OK, passing
        // the file's path in a list under "select_result".
        QuacertActivity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java).apply { isAccessible = true }
            .invoke(training, 2, Activity.RESULT_OK, Intent().putStringArrayListExtra("select_result", arrayListOf(photo.path)))
        // trainList is static, so the test compares its size before and after the click rather
        // than expecting a fixed count.
        val saved = State.trainList.size
        training.findViewById<View>(R.id.tv_commit_quacert).performClick()
        assertEquals(saved, State.trainList.size)
    }

    @Test
    fun syncPostAndAdListReadTheServersAnswer() {
        // the synchronous post reads the server's code, as the asynchronous one does
        val cities = net.sytazo.common.network.RequestApi.getInstance().Post("base/getCityList", mapOf<String, Any>(), com.google.gson.JsonArray::class.java)
        // The test server's city list must have 4 entries.
        assertEquals(4, cities!!.data!!.size())
        // the home page's ad list is asked of the configured server (which serves no older product list), and its
        // answer reaches the caller
        var answer: String? = null
        // success stores the body and failure stores the exception text, so the wait below ends
        // either way.
        net.sytazo.yuyueling.service.HomepageService.getadList(mapOf("page" to 1), object : net.sytazo.common.network.OkHttpUtils.OkHttpCallbackListener {
            override fun success(json: String) { answer = json }
            override fun failure(e: Exception) { answer = e.toString() }
        })
        AppTestSupport.idleUntil("the ad list") { answer != null }
        // The answer's top-level code must be "10001".
        assertEquals("10001", com.google.gson.JsonParser.parseString(answer).asJsonObject.get("code").asString)
    }
}
