/*
 * Drives the Store and Consult tabs of the main screen under Robolectric, using the server's data
 * tables as mutable JSON rows both to choose inputs and to check what the app sent. Each test
 * starts the server, often logs in, and opens a tab with tab(). It then clicks through the
 * activities that next() hands over, and waits with idleUntil until rows or views match. Helpers
 * bind list rows by laying out RecyclerViews, fill the buy sheet and tap dialog texts. paidOrder
 * writes a bought-looking order straight into the orders table, and checks compare counts taken
 * before and after each action.
 */
package net.sytazo.yuyueling

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import net.sytazo.common.auth.SessionUser
import net.sytazo.common.controls.LabelsView
import net.sytazo.common.extensions.formatDigits
import net.sytazo.yuyueling.AppTestSupport.idle
import net.sytazo.yuyueling.AppTestSupport.idleUntil
import net.sytazo.yuyueling.AppTestSupport.next
import net.sytazo.yuyueling.AppTestSupport.settled
import net.sytazo.yuyueling.AppTestSupport.texts
import net.sytazo.yuyueling.activity.expert.ExpertDetailsActivity
import net.sytazo.yuyueling.activity.expert.ExpertServiceOrderConfirmActivity
import net.sytazo.yuyueling.activity.mine.AddressActivity
import net.sytazo.yuyueling.activity.store.CommentActivity
import net.sytazo.yuyueling.activity.store.CommentFormActivity
import net.sytazo.yuyueling.activity.store.CoursePlayActivity
import net.sytazo.yuyueling.activity.store.GoodsDetailActivity
import net.sytazo.yuyueling.activity.store.OrderConfirmActivity
import net.sytazo.yuyueling.fragment.ConsultFragment
import net.sytazo.yuyueling.fragment.StoreFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Store and Consult tabs' jobs, from Main against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StoreConsultJobsTest {

    /**
     * Runs before every test, so each tab, detail page and protocol link has a server to load
     * from.
     */
    @Before
    fun startServer() = AppTestSupport.startServer()

    /**
     * Ends the session after every test, so a test that logs in does not leave the next one signed
     * in; tests that need a member call login themselves.
     */
    @After
    fun logout() = SessionUser.logout()

    /**
     * Rows returned here are the server's live rows: tests read them for expected values, and rows
     * added to them (see paidOrder) are seen by the app on its next request.
     */
    private fun table(name: String): MutableList<JsonObject> = AppTestSupport.table(name)

    /**
     * The member whose phone is the fixed number used as the default login; first throws
     * NoSuchElementException if no member row has that phone.
     */
    private fun memberId() = table("members").first { it.get("phone").asString == "13800000002" }.get("memberId").asInt

    /** Main, from the launcher, on the tab [tab]: the tab's fragment view, once its list (courses or experts) is loaded and every request answered. */
    private fun tab(tab: Int): Pair<MainActivity, View> {
        // startMain goes through the launcher and returns the main activity.
        val main = AppTestSupport.startMain()
        // A tab child is either the clickable DrawableTextView or a container that holds one as
        // dtvItem; the elvis falls back to the child itself when no dtvItem is found.
        main.findViewById<ViewGroup>(R.id.tab_layout_view).getChildAt(tab).let { it.findViewById<View>(R.id.dtvItem) ?: it }.performClick()
        // Gives the tab switch and the fragment's first requests 1.5 s before the fragment is
        // looked up.
        idle(1500)
        // Only tabs 1 and 2 are handled: any index other than 1 looks for the ConsultFragment, and
        // requireView throws if that fragment has no view yet.
        val view = main.supportFragmentManager.fragments.first { if (tab == 1) it is StoreFragment else it is ConsultFragment }.requireView()
        val list = view.findViewById<RecyclerView>(if (tab == 1) R.id.rvDataList else R.id.rv_experts_list)
        // Waits until no request is pending and the list has at least one row; this wait never
        // succeeds when the server has no courses or experts.
        idleUntil(if (tab == 1) "the courses" else "the experts") { settled() && list.adapter!!.itemCount > 0 }
        return main to view
    }

    /**
     * Binds rows before they are read: the list is measured 1080 px wide with up to 10000 px of
     * height, then laid out. Without this, findViewHolderForAdapterPosition returns null for rows
     * that were never bound and the !! throws. Rows past that height stay unbound.
     */
    private fun RecyclerView.item(i: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * The expected course set: goods whose first-level type is 1 and whose status is not 2, the
     * same rows the store list test compares against.
     */
    private fun courses() = table("goods").filter { it.get("goodsTypeId1").asInt == 1 && it.get("goodsStatus").asInt != 2 }

    /** The courses the member has no paid order of. */
    private fun unbought() = courses().filter { c -> table("orders").none { it.get("memberId").asInt == memberId() && it.get("goodsId")?.asInt == c.get("goodsId").asInt && it.get("orderStatusId").asInt !in listOf(1, 3, 6) } }

    /**
     * The buy and consult sheets are read from the most recent dialog, so this must be called
     * right after the click that shows the dialog and before any other dialog appears.
     */
    private fun latestDialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** The store list's detail button of [name]: the goods detail it opens. */
    private fun openCourse(main: MainActivity, store: View, name: String): GoodsDetailActivity {
        val list = store.findViewById<RecyclerView>(R.id.rvDataList)
        // Lays out the list once per row tried and takes the first row that has a text equal to
        // the name; first throws if no row matches.
        val i = (0 until list.adapter!!.itemCount).first { texts(list.item(it)).contains(name) }
        list.item(i).findViewById<View>(R.id.btnToDetail).performClick()
        val detail = next(main, GoodsDetailActivity::class.java)
        // The detail fills in after its request returns, so the test waits for the title rather
        // than reading it at once.
        idleUntil("the detail") { detail.findViewById<TextView>(R.id.tvGoodsTitle).text.toString() == name }
        return detail
    }

    /** In the buy sheet: a value of each choice group (the second), then its confirm button. */
    private fun chooseAndConfirm() {
        val sheet = latestDialogView()
        val groups = sheet.findViewById<RecyclerView>(R.id.rvModelSize)
        // Every choice group gets a value, the last label of its LabelsView, because confirming
        // needs a value in each group.
        for (i in 0 until groups.adapter!!.itemCount) groups.item(i).findViewById<LabelsView>(R.id.lvLabelItemsView).let { it.getChildAt(it.childCount - 1).performClick() }
        // The same sheet serves the cart button and the buy button; the tests show that confirm
        // then either adds a cart row or opens OrderConfirmActivity.
        sheet.findViewById<View>(R.id.tvBtnConfirmBuy).performClick()
    }

    /** The view of a shown dialog whose text is [label], clicked. */
    private fun tapInDialog(label: String) {
        // Depth-first search: returns the first TextView, in child order, whose text equals the
        // label exactly, or null.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == label) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var hit: View? = null
        idleUntil("a dialog with $label") {
            // Re-run on every poll, so a dialog shown after the click is found once it is showing;
            // dialogs are searched newest first, so the most recent match wins.
            hit = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().firstNotNullOfOrNull { find(it.window!!.decorView) }
            hit != null
        }
        // The loop ends only with a hit, so the !! holds here; the 300 ms idle lets the click's
        // action run before the caller checks the tables.
        hit!!.performClick()
        idle(300)
    }

    /** A goods order of the member, paid by the test itself (payment never succeeds here), waiting for a comment. */
    private fun paidOrder(goodsId: Int) = JsonObject().apply {
        // The orderCode comes from nanoTime, so each call gets its own code, which paid() matches
        // on. Status 9 is outside 1, 3 and 6, so unbought() no longer lists the course.
        addProperty("kind", "goods"); addProperty("orderCode", "DT" + System.nanoTime()); addProperty("memberId", memberId())
        addProperty("goodsId", goodsId); addProperty("buyNum", 1); addProperty("orderStatusId", 9); addProperty("createTime", System.currentTimeMillis())
        // An empty history array, so a status change on this row has a list to go into if the
        // server keeps one.
        add("history", com.google.gson.JsonArray())
    }.also { table("orders").add(it) }

    /** Whether a payment of [order] was asked for (WeChat/Alipay then never confirm it here). */
    private fun paid(order: JsonObject) = table("payments").any { it.getAsJsonArray("orderCodes").any { c -> c.asString == order.get("orderCode").asString } }

    @Test
    fun storeTabShowsCategoriesCoursesAndAds() {
        // Tab 1 is Store, so the fragment is a StoreFragment and the list is rvDataList.
        val (_, store) = tab(1)
        val list = store.findViewById<RecyclerView>(R.id.rvDataList)
        // every course of the server's goods is listed (they are fewer than a page), under the tab "全部"
        assertEquals(courses().map { it.get("goodsName").asString }.sorted(),
            (0 until list.adapter!!.itemCount).map { texts(list.item(it)).first { t -> courses().any { c -> c.get("goodsName").asString == t } } }.sorted())
        // Expected category tabs: "全部" first, then the goods types whose parent id is 1, in table
        // order.
        val tabs = store.findViewById<TabLayout>(R.id.my_tab)
        val children = table("goodsTypes").filter { it.get("pid").asInt == 1 }.map { it.get("goodsTypeName").asString }
        assertEquals(listOf("全部") + children, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // a category narrows the list to its courses
        tabs.getTabAt(1)!!.select()
        // The first category tab stands for children[0]; the wait ends when the row count equals
        // the number of courses whose second-level type id is that category's id.
        idleUntil("the category") { list.adapter!!.itemCount == courses().count { it.get("goodsTypeId2").asInt == table("goodsTypes").first { t -> t.get("goodsTypeName").asString == children[0] }.get("goodsTypeId").asInt } }
        // the newest courses and the store's ads
        assertTrue(store.findViewById<RecyclerView>(R.id.rvNewGoods).adapter!!.itemCount > 1)
        // The ads pager needs at least one page, and the newest list needs more than one row.
        assertTrue(store.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpPopularGoods).adapter!!.itemCount > 0)
        // scrolled past the filter it pins under the search bar, scrolled back it returns to the head
        assertEquals(listOf(R.id.llActionBar, R.id.llHead), AppTestSupport.pinParents(store, R.id.llTypeFilter))
    }

    @Test
    fun goodsDetailCollectsAndAddsToCart() {
        // Collecting and adding to the cart need a member, so the test logs in before opening the
        // tab.
        AppTestSupport.login()
        val (main, store) = tab(1)
        val name = courses().first().get("goodsName").asString
        val goodsId = courses().first().get("goodsId").asInt
        val detail = openCourse(main, store, name)
        // the section tabs: a tap scrolls its section under the bar, a scroll selects the tab of the section reached
        val tabs = detail.findViewById<TabLayout>(R.id.tlTab)
        // The section tabs appear in this order: introduction, directory, comments.
        assertEquals(listOf(R.string.course_introduce, R.string.course_directory, R.string.user_comment).map { detail.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Lets layout finish, so the section tops and the tab bar height read below are real
        // values.
        idle(300)
        val scroll = detail.findViewById<androidx.core.widget.NestedScrollView>(R.id.nsvContentContainer)
        // Scroll targets put a section just under the tab bar: for example, a container at top 900
        // with a bar 120 high gives scrollY 780.
        val sections = listOf(R.id.llGoodsDetailContainer, R.id.llCourseItemContainer, R.id.llGoodsCommentContainer).map { detail.findViewById<View>(it).top - tabs.height }
        // A tap on tabs 1 and 2 must scroll exactly to that section's target and select the tab.
        for (i in 1..2) {
            tabs.getTabAt(i)!!.view.performClick()
            assertEquals(sections[i], scroll.scrollY)
            assertEquals(i, tabs.selectedTabPosition)
        }
        // Scrolling back to sections 0 and 1 selects tabs 0 and 1, which checks the direction from
        // scroll to tab.
        for (i in 0..1) scroll.scrollTo(0, sections[i]).also { assertEquals(i, tabs.selectedTabPosition) }
        // pinParents returns the parents that the tab bar moves between when scrolled past its
        // place and back.
        assertEquals(listOf(R.id.llTopBarContainer, R.id.llTabContainer), AppTestSupport.pinParents(detail.window.decorView, R.id.tlTab, R.id.llTabContainer))
        // Counts the member's collections of this goods; goods use collection type 2 here, and the
        // expert follow below uses type 3.
        val collected = { table("collections").count { it.get("memberId").asInt == memberId() && it.get("collectionType").asInt == 2 && it.get("objectId").asInt == goodsId } }
        val before = collected()
        detail.findViewById<View>(R.id.dtvBtnCollect).performClick()
        idleUntil("the collection") { collected() == before + 1 }
        // The server row and the button state are waited for separately, since the button may turn
        // after the row is written.
        idleUntil("the collect button") { detail.findViewById<View>(R.id.dtvBtnCollect).isSelected }
        // add to cart: the sheet, then its confirm button
        val carts = { table("carts").filter { it.get("memberId").asInt == memberId() && it.get("goodsId").asInt == goodsId }.sumOf { it.get("buyNum").asInt } }
        val inCart = carts()
        detail.findViewById<View>(R.id.tvBtnIntoShoppingCart).performClick()
        chooseAndConfirm()
        idleUntil("the cart") { carts() == inCart + 1 }
    }

    @Test
    fun boughtCourseIsCommentedWithARatingAndACommentLiked() {
        AppTestSupport.login()
        val (main, store) = tab(1)
        // The last course with no paid order of the member, so the comment and the order status
        // change belong to this run.
        val course = unbought().last()
        val goodsId = course.get("goodsId").asInt
        // The paid order is written before the detail opens, so the detail and the comment form
        // treat the course as bought.
        val order = paidOrder(goodsId)
        val detail = openCourse(main, store, course.get("goodsName").asString)
        detail.findViewById<View>(R.id.tvBtnSeeMoreComment).performClick()
        val comments = next(detail, CommentActivity::class.java)
        comments.findViewById<View>(R.id.tv_i_need_comment).performClick()
        val form = next(comments, CommentFormActivity::class.java)
        // Counts comments with businessType 2 on this goods, the type the store comments use.
        val count = { table("comments").count { it.get("objectId").asInt == goodsId && it.get("businessType").asInt == 2 } }
        val before = count()
        // an empty comment is refused: nothing is sent, the form stays
        form.findViewById<View>(R.id.tvBtnSubmit).performClick()
        // An idle with no wait: if a request had been sent, the count would have changed by now.
        idle()
        assertEquals(before, count())
        assertTrue(!form.isFinishing)
        // five stars for the goods (a touch at the bar's end), and a text
        val stars = form.findViewById<net.sytazo.common.utils.StarBar>(R.id.starBarGoods)
        // A touch one pixel before the bar's right end gives the full rating; both down and up are
        // dispatched, as a real tap would be.
        val x = stars.width - 1f
        stars.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, 1f, 0))
        stars.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, 1f, 0))
        // The label shown for five stars.
        assertEquals("非常好", form.findViewById<TextView>(R.id.tvGoodsScoreDesc).text.toString())
        form.findViewById<net.sytazo.common.controls.Textarea>(R.id.taCommentContent).text = "讲得清楚"
        form.findViewById<View>(R.id.tvBtnSubmit).performClick()
        // The count rises by one only after a non-empty comment with a rating is submitted.
        idleUntil("the comment") { count() == before + 1 }
        idleUntil("the form closes") { form.isFinishing }
        val saved = table("comments").last { it.get("objectId").asInt == goodsId }
        assertEquals(5, saved.get("goodsValue").asInt)
        // order is the same JsonObject that sits in the orders table, so the server's change of
        // its status from 9 to 13 on the comment shows here.
        assertEquals(13, order.get("orderStatusId").asInt)
        // Robolectric does not pass the form's result back by itself, so the form's result code is
        // fed to the comments activity by hand to make it reload.
        shadowOf(comments).receiveResult(Intent(comments, CommentFormActivity::class.java), shadowOf(form).resultCode, null)
        // the list shows it first; liking it counts on the server and on screen
        val list = comments.findViewById<RecyclerView>(R.id.rv_container)
        // The new comment must be the first row, with its text.
        idleUntil("the list") { list.adapter!!.itemCount == before + 1 && texts(list.item(0)).contains("讲得清楚") }
        val cid = saved.get("commentId").asInt
        list.item(0).findViewById<TextView>(R.id.tv_product_comment_item_zan_number).performClick()
        idleUntil("the like") { table("likes").any { it.get("kind").asString == "comment" && it.get("objectId").asInt == cid && it.get("memberId").asInt == memberId() } }
        // A count of "1" holds because the comment was just created and only this member has liked
        // it.
        idleUntil("the like count") { list.item(0).findViewById<TextView>(R.id.tv_product_comment_item_zan_number).text.toString() == "1" }
    }

    @Test
    fun goodsOrderNeedsAnAddressAndStaysUnpaid() {
        AppTestSupport.login()
        val (main, _) = tab(1)
        // a book (physical goods), opened as the app's ad route opens goods
        val book = table("goods").first { it.get("goodsTypeId1").asInt == 2 }
        // Opens the detail with the goods id as the "id" extra, skipping the store list.
        main.startActivity(GoodsDetailActivity::class.java) { it.putExtra("id", book.get("goodsId").asInt) }
        val detail = next(main, GoodsDetailActivity::class.java)
        idleUntil("the detail") { detail.findViewById<TextView>(R.id.tvGoodsTitle).text.toString() == book.get("goodsName").asString }
        detail.findViewById<View>(R.id.tvBtnBuy).performClick()
        chooseAndConfirm()
        val confirm = next(detail, OrderConfirmActivity::class.java)
        val orders = { table("orders").filter { it.get("memberId").asInt == memberId() && it.get("kind").asString == "goods" } }
        val before = orders().size
        // no address chosen: refused, nothing ordered
        confirm.findViewById<View>(R.id.tvBtnSubmitOrder).performClick()
        idle()
        assertEquals(before, orders().size)
        // the second of the member's addresses, from the address list
        confirm.findViewById<View>(R.id.clAddressContainer).performClick()
        // Peek keeps the started intent so it can be answered later; next() then builds the
        // address list itself.
        val asked = shadowOf(confirm).peekNextStartedActivityForResult()
        val addresses = next(confirm, AddressActivity::class.java)
        val list = addresses.findViewById<RecyclerView>(R.id.srvAddress)
        idleUntil("the addresses") { list.adapter!!.itemCount > 1 }
        // The second row's address text, found as the text that equals some receiveAddr in the
        // addresses table.
        val addr = texts(list.item(1)).first { t -> table("addresses").any { it.get("receiveAddr").asString == t } }
        list.item(1).performClick()
        // The address list's result code and intent are passed back to the confirm screen by hand.
        shadowOf(confirm).receiveResult(asked.intent, shadowOf(addresses).resultCode, shadowOf(addresses).resultIntent)
        assertTrue(texts(confirm).contains(addr))
        // the list opened again and left without a choice: the address stays
        confirm.findViewById<View>(R.id.clAddressContainer).performClick()
        // This call takes the second started request off the queue; answering it with
        // RESULT_CANCELED and no data must leave the chosen address shown.
        val again = shadowOf(confirm).nextStartedActivityForResult
        shadowOf(confirm).receiveResult(again.intent, Activity.RESULT_CANCELED, null)
        assertTrue(texts(confirm).contains(addr))
        confirm.findViewById<View>(R.id.rbPayTypeAlipay).performClick()
        confirm.findViewById<View>(R.id.tvBtnSubmitOrder).performClick()
        // the order carries the address; its payment goes to Alipay, which is not there: it stays unpaid
        idleUntil("the order") { orders().size == before + 1 }
        val order = orders().last()
        idleUntil("the payment") { paid(order) }
        assertEquals(book.get("goodsId").asInt, order.get("goodsId").asInt)
        assertEquals(addr, order.getAsJsonObject("address").get("receiveAddr").asString)
        // Alipay was picked, so payType is 2; no payment confirms, so the status stays 1.
        assertEquals(2, order.get("payType").asInt)
        assertEquals(1, order.get("orderStatusId").asInt)
    }

    @Test
    fun freeCourseBoughtFromTheStoreOpensItsOrderAndPlays() {
        // a member of its own, to whom the course is new whatever ran before
        val me = AppTestSupport.login("136" + "%08d".format(System.nanoTime() % 100_000_000)).memberId
        val (main, store) = tab(1)
        // The first course with a price of exactly 0.0; first throws if none is free.
        val course = courses().first { it.get("price").asDouble == 0.0 }
        val detail = openCourse(main, store, course.get("goodsName").asString)
        detail.findViewById<View>(R.id.tvBtnBuy).performClick()
        chooseAndConfirm()
        val confirm = next(detail, OrderConfirmActivity::class.java)
        confirm.findViewById<View>(R.id.tvBtnSubmitOrder).performClick()
        // nothing to pay: no payment is asked for, the order moves on and its detail opens
        val orderDetail = next(confirm, net.sytazo.yuyueling.activity.mine.OrderDetailActivity::class.java)
        val order = table("orders").last { it.get("memberId").asInt == me }
        assertEquals(course.get("goodsId").asInt, order.get("goodsId").asInt)
        // The free order ends in status 9, the status paidOrder writes for bought courses.
        assertEquals(9, order.get("orderStatusId").asInt)
        assertTrue(!paid(order))
        val study = orderDetail.findViewById<View>(R.id.tvBtnStudy)
        idleUntil("the order detail and its study button") {
            // Waits for the detail to show this order's code and the study button to be visible
            // before clicking it.
            orderDetail.findViewById<TextView>(R.id.tvOrderCode).text.toString() == order.get("orderCode").asString && study.isShown
        }
        study.performClick()
        val play = next(orderDetail, CoursePlayActivity::class.java)
        // The player lists one lesson per entry of the course's goodsSound array.
        idleUntil("the lessons") { play.findViewById<RecyclerView>(R.id.rvCourseItem).adapter!!.itemCount == course.getAsJsonArray("goodsSound").size() }
        assertEquals(course.get("goodsName").asString, play.findViewById<TextView>(R.id.tvCourseTitle).text.toString())
    }

    @Test
    fun boughtCoursePlaysItsLockedLessons() {
        AppTestSupport.login()
        val (main, store) = tab(1)
        // An unbought course with a price above zero and at least one locked lesson, so locking
        // applies.
        val course = unbought().first { c -> c.getAsJsonArray("goodsSound").any { it.asJsonObject.get("isLock").asBoolean } && c.get("price").asDouble > 0 }
        val goodsId = course.get("goodsId").asInt
        val locked = course.getAsJsonArray("goodsSound").map { it.asJsonObject }.first { it.get("isLock").asBoolean }
        // not bought: a locked lesson opens nothing
        var detail = openCourse(main, store, course.get("goodsName").asString)
        val lessons = detail.findViewById<RecyclerView>(R.id.rvCourseItem)
        // The index of the first locked lesson in goodsSound, used as its row position in the
        // lesson list.
        val li = course.getAsJsonArray("goodsSound").indexOfFirst { it.asJsonObject.get("isLock").asBoolean }
        lessons.item(li).performClick()
        idle()
        // A locked lesson of an unbought course starts no activity.
        assertEquals(null, shadowOf(detail).nextStartedActivity)
        // bought (set by the test): the buy button plays, a locked lesson opens and counts as learnt
        paidOrder(goodsId)
        detail = openCourse(main, store, course.get("goodsName").asString)
        assertEquals("立即播放", detail.findViewById<TextView>(R.id.tvBtnBuy).text.toString())
        // learnNum may be absent from the row, in which case it counts as 0.
        val learnt = locked.get("learnNum")?.asInt ?: 0
        detail.findViewById<RecyclerView>(R.id.rvCourseItem).item(li).performClick()
        val play = next(detail, CoursePlayActivity::class.java)
        idleUntil("the lessons") { play.findViewById<RecyclerView>(R.id.rvCourseItem).adapter!!.itemCount == course.getAsJsonArray("goodsSound").size() }
        assertEquals(course.get("goodsName").asString, play.findViewById<TextView>(R.id.tvCourseTitle).text.toString())
        // locked is the live table row, so the server's raise of learnNum shows here.
        idleUntil("the learning record") { (locked.get("learnNum")?.asInt ?: 0) == learnt + 1 }
        // The player's title is the clicked lesson's fileName, so the locked lesson is the one
        // playing.
        assertEquals(locked.get("fileName").asString, play.findViewById<net.sytazo.common.controls.AudioPlayer>(R.id.apThumb).title)
    }

    @Test
    fun consultTabFiltersExpertsBySkillRegionAndTitle() {
        // Tab 2 is Consult, so the fragment is a ConsultFragment and the list is rv_experts_list.
        val (main, consult) = tab(2)
        val fragment = main.supportFragmentManager.fragments.first { it is ConsultFragment }
        val list = consult.findViewById<RecyclerView>(R.id.rv_experts_list)
        val listed = { (0 until list.adapter!!.itemCount).map { list.item(it).findViewById<TextView>(R.id.tvExpertName).text.toString() }.sorted() }
        // An expert is listed when its expertStatus is 1 and its examineStatus is 2.
        val active = table("experts").filter { it.get("expertStatus").asInt == 1 && it.get("examineStatus").asInt == 2 }
        idleUntil("the experts") { list.adapter!!.itemCount == active.size }
        // More than one expert is needed for the filters to narrow the list.
        assertTrue(active.size > 1)
        // Reads a private field of the fragment by reflection; renaming one of these fields breaks
        // the test.
        fun menu(name: String) = ConsultFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.get(fragment) as View
        // 主题: one skill, confirm
        val skill = table("skills").first { s -> active.any { e -> e.getAsJsonArray("skillIds").any { it.asInt == s.get("skillId").asInt } } }
        val topic = menu("conditionTopicView")
        // Skills are the labels of the first group row of the topic menu.
        val labels = topic.findViewById<RecyclerView>(R.id.rvContent).item(0).findViewById<LabelsView>(R.id.lvLabelItemsView)
        (0 until labels.childCount).first { (labels.getChildAt(it) as TextView).text == skill.get("skillName").asString }.let { labels.getChildAt(it).performClick() }
        topic.findViewById<View>(R.id.tvBtnConfirm).performClick()
        // Expected after the skill filter: active experts whose skillIds contain the chosen skill.
        var expected = active.filter { e -> e.getAsJsonArray("skillIds").any { it.asInt == skill.get("skillId").asInt } }
        idleUntil("the experts with the skill") { listed() == expected.map { it.get("expertName").asString }.sorted() }
        // 地区: the province and city of one of them
        val e0 = expected.first()
        val region = menu("conditionRegionView")
        val provinces = region.findViewById<RecyclerView>(R.id.rvContent)
        val pName = table("provinces").first { it.get("provinceId").asInt == e0.get("provinceId").asInt }.get("provinceName").asString
        (0 until provinces.adapter!!.itemCount).first { (provinces.item(it) as TextView).text == pName }.let { provinces.item(it).performClick() }
        val cities = region.findViewById<RecyclerView>(R.id.rvSubContent)
        val cName = table("cities").first { it.get("cityId").asInt == e0.get("cityId").asInt }.get("cityName").asString
        (0 until cities.adapter!!.itemCount).first { (cities.item(it) as TextView).text == cName }.let { cities.item(it).performClick() }
        // A city narrows the skill result to experts with that cityId.
        expected = expected.filter { it.get("cityId").asInt == e0.get("cityId").asInt }
        idleUntil("the experts in the city") { listed() == expected.map { it.get("expertName").asString }.sorted() }
        // 服务: a technical title none of them has empties the list
        val service = menu("conditionServiceView")
        val titles = service.findViewById<RecyclerView>(R.id.rvContent).item(0).findViewById<LabelsView>(R.id.lvLabelItemsView)
        // A title that none of the remaining experts has, so the filter must empty the list; first
        // throws if every title is taken.
        val other = table("technicals").first { t -> expected.none { it.get("technicalId").asInt == t.get("technicalId").asInt } }
        (0 until titles.childCount).first { (titles.getChildAt(it) as TextView).text == other.get("technicalName").asString }.let { titles.getChildAt(it).performClick() }
        service.findViewById<View>(R.id.tvBtnConfirm).performClick()
        // The service menu's confirm applies the title, and the list must reach zero rows.
        idleUntil("no expert") { list.adapter!!.itemCount == 0 }
    }

    /** The consult tab's row of the expert [expertId], clicked: the expert's page, loaded. */
    private fun openExpert(main: MainActivity, consult: View, expertId: Int): ExpertDetailsActivity {
        val name = table("experts").first { it.get("expertId").asInt == expertId }.get("expertName").asString
        val list = consult.findViewById<RecyclerView>(R.id.rv_experts_list)
        // Rows are matched by exact name; with duplicate names the first row wins.
        val i = (0 until list.adapter!!.itemCount).first { list.item(it).findViewById<TextView>(R.id.tvExpertName).text.toString() == name }
        list.item(i).performClick()
        val page = next(main, ExpertDetailsActivity::class.java)
        // The page is loaded once its name view shows the expert's name.
        idleUntil("the expert") { page.findViewById<TextView>(R.id.tvExpertName).text.toString() == name }
        return page
    }

    @Test
    fun expertPageShowsServicesAndCommentsFollowsChatsAndCalls() {
        AppTestSupport.login()
        // An expert with at least one businessType 5 comment, so the comment list has a row to
        // check.
        val expert = table("experts").first { e -> table("comments").any { it.get("businessType").asInt == 5 && it.get("objectId").asInt == e.get("expertId").asInt } }
        val expertId = expert.get("expertId").asInt
        val phone = expert.get("sellerPhone").asString
        assertTrue(phone.isNotEmpty())
        val (main, consult) = tab(2)
        val page = openExpert(main, consult, expertId)
        // its specialty services and its comments, from the server
        val specialty = table("consultServers").filter { it.get("expertId").asInt == expertId && it.get("consultType").asInt == 2
            && it.get("serverStatus").asInt == 1 && it.get("examineStatus").asInt == 2 }
        // Expected specialty services: the expert's rows with consultType 2, serverStatus 1 and
        // examineStatus 2, in table order.
        val services = page.findViewById<RecyclerView>(R.id.rvSpecialtyConsultService)
        assertEquals(specialty.map { it.get("consultServerName").asString }, (0 until services.adapter!!.itemCount).map { services.item(it).findViewById<TextView>(R.id.tv_characteristics_title).text.toString() })
        val comments = page.findViewById<RecyclerView>(R.id.rvExpertComments)
        val theirs = table("comments").filter { it.get("businessType").asInt == 5 && it.get("objectId").asInt == expertId }
        assertEquals(theirs.size, comments.adapter!!.itemCount)
        // The first row shows the last comment in the table, so the newest comment comes first.
        assertTrue(texts(comments.item(0)).contains(theirs.last().get("content").asString))
        // follow (or unfollow): the button and the server's collections turn together
        val follows = { table("collections").any { it.get("memberId").asInt == memberId() && it.get("collectionType").asInt == 3 && it.get("objectId").asInt == expertId } }
        // The follow state before the click decides both the expected label and the expected
        // change, so the check works from either state.
        val was = follows()
        val love = page.findViewById<TextView>(R.id.tvBtnLove)
        assertEquals(if (was) "已关注" else "关注", love.text.toString())
        love.performClick()
        idleUntil("the follow") { follows() != was && love.text.toString() == (if (was) "关注" else "已关注") }
        // chat: the IM conversation with the expert opens
        page.findViewById<View>(R.id.tvBtnMsg).performClick()
        // The start may be recorded on the application or on the page, so both are checked.
        val chat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(page).nextStartedActivity
        assertEquals(net.sytazo.yuyueling.rongcloud.ConversationActivity::class.java.name, chat.component!!.className)
        // The conversation is opened with the expert's expertCode as targetId.
        assertEquals(expert.get("expertCode").asString, chat.getStringExtra("targetId"))
        // call: the sheet offers the seller's number (from the server's detail), which opens the dialer
        page.findViewById<View>(R.id.ivBtnCallSellerPhone).performClick()
        // The call sheet's entry embeds the seller's phone in its text, so a match proves the
        // number was loaded.
        tapInDialog("呼叫($phone)")
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent carries the number as a tel: URI.
        assertEquals("tel:$phone", dial.data.toString())
    }

    @Test
    fun consultationIsBookedAtAChosenTimeAndStaysUnpaid() {
        AppTestSupport.login()
        val (main, consult) = tab(2)
        // A normal service (consultType 1, serverStatus 1) with more than one time price, so a
        // second time can be chosen.
        val svc = table("consultServers").first { s -> s.get("consultType").asInt == 1 && s.get("serverStatus").asInt == 1 && table("timePrices").count { it.get("consultServerId").asInt == s.get("consultServerId").asInt } > 1 }
        val page = openExpert(main, consult, svc.get("expertId").asInt)
        // 预约: no service chosen is refused; then the normal service, and the notice
        page.findViewById<View>(R.id.tvBtnConsult).performClick()
        val sheet = latestDialogView()
        // No service chosen yet: OK must start nothing.
        sheet.findViewById<View>(R.id.tvBtnOk).performClick()
        idle()
        assertEquals(null, shadowOf(page).nextStartedActivity)
        // Chooses the first normal service, confirms, then confirms the notice dialog that
        // follows.
        sheet.findViewById<RecyclerView>(R.id.rvNormalConsultService).item(0).performClick()
        sheet.findViewById<View>(R.id.tvBtnOk).performClick()
        latestDialogView().findViewById<View>(R.id.tvBtnOk).performClick()
        val confirm = next(page, ExpertServiceOrderConfirmActivity::class.java)
        val times = confirm.findViewById<RecyclerView>(R.id.rvServiceTime)
        val prices = table("timePrices").filter { it.get("consultServerId").asInt == svc.get("consultServerId").asInt }
        // One row per time price of the service.
        idleUntil("the times") { times.adapter!!.itemCount == prices.size }
        // the second time and price
        times.item(1).performClick()
        // The total follows the chosen time's price, formatted by formatDigits with the unit
        // appended.
        assertEquals(prices[1].get("price").asDouble.formatDigits() + "元", confirm.findViewById<TextView>(R.id.tvTotalFee).text.toString())
        confirm.findViewById<EditText>(R.id.etUserName).setText("王芳")
        confirm.findViewById<EditText>(R.id.etUserAge).setText("30")
        confirm.findViewById<EditText>(R.id.etUserPhone).setText("13800000002")
        confirm.findViewById<EditText>(R.id.etUserRemark).setText("睡不好")
        val orders = { table("orders").filter { it.get("memberId").asInt == memberId() && it.get("kind").asString == "consult" } }
        val before = orders().size
        // not agreed to the protocols: refused
        confirm.findViewById<View>(R.id.tvBtnSubmitOrder).performClick()
        // Without the agreement box checked, submit shows this dialog and sends nothing; tapping
        // its text dismisses it.
        tapInDialog("请同意签署《咨询预约协议书》和《心理咨询知情同意书》")
        assertEquals(before, orders().size)
        // the protocol pages are served by this machine
        for (id in listOf(R.id.tvProtocolConsultAppointment, R.id.tvProtocolConsultICF)) {
            // Each protocol link opens the browser with a URL on the local test server, and that
            // page must answer 200.
            confirm.findViewById<View>(id).performClick()
            val url = next(confirm, net.sytazo.common.activity.BrowserActivity::class.java).intent.getStringExtra("url")!!
            assertTrue(url, url.startsWith("http://127.0.0.1:18080/"))
            assertTrue((java.net.URL(url).openConnection() as java.net.HttpURLConnection).responseCode == 200)
        }
        // Sets the agreement box directly rather than clicking it, so its final state does not
        // depend on how often it was toggled.
        confirm.findViewById<android.widget.CheckBox>(R.id.cbAgree).isChecked = true
        confirm.findViewById<View>(R.id.rbPayTypeAlipay).performClick()
        confirm.findViewById<View>(R.id.tvBtnSubmitOrder).performClick()
        // its payment goes to Alipay, which is not there: it stays unpaid
        idleUntil("the order") { orders().size == before + 1 }
        val order = orders().last()
        idleUntil("the payment") { paid(order) }
        // The order records the second time's id and its price as payAmount (within 0.001), and
        // the name typed into the form.
        assertEquals(prices[1].get("consultTimePriceId").asInt, order.get("consultTimePriceId").asInt)
        assertEquals(prices[1].get("price").asDouble, order.get("payAmount").asDouble, 0.001)
        assertEquals("王芳", order.get("consultName").asString)
        assertEquals(2, order.get("payType").asInt)
        // Alipay gives payType 2, and with no confirmation the order stays in status 1.
        assertEquals(1, order.get("orderStatusId").asInt)
    }
}
