package net.sytazo.yuyueling

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import net.sytazo.common.auth.SessionUser
import net.sytazo.common.controls.LabelsView
import net.sytazo.stubserver.StubServer
import net.sytazo.yuyueling.AppTestSupport.idle
import net.sytazo.yuyueling.AppTestSupport.idleUntil
import net.sytazo.yuyueling.AppTestSupport.next
import net.sytazo.yuyueling.AppTestSupport.texts
import net.sytazo.yuyueling.activity.expert.ExpertDetailsActivity
import net.sytazo.yuyueling.activity.expert.ExpertServiceOrderConfirmActivity
import net.sytazo.yuyueling.activity.mine.AddressActivity
import net.sytazo.yuyueling.activity.mine.OrderDetailActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The Store and Consult tabs' jobs, from Main against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StoreConsultJobsTest {

    @Before
    fun startServer() {
        val end = System.currentTimeMillis() + 600_000
        while (StubServer.start(18080) == null && System.currentTimeMillis() < end) Thread.sleep(2000)
        AppTestSupport.startServer()
    }

    @After
    fun logout() = SessionUser.logout()

    @Suppress("UNCHECKED_CAST")
    private fun table(name: String): MutableList<JsonObject> {
        val f = StubServer::class.java.getDeclaredField("tables").apply { isAccessible = true }
        return (f.get(StubServer.start(18080)) as Map<String, MutableList<JsonObject>>)[name]!!
    }

    private fun memberId() = table("members").first { it.get("phone").asString == "13800000002" }.get("memberId").asInt

    /** Main (a later start goes straight to it) on the tab [tab]: the tab's fragment view. */
    private fun tab(tab: Int): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<ViewGroup>(R.id.tab_layout_view).getChildAt(tab).let { it.findViewById<View>(R.id.dtvItem) ?: it }.performClick()
        idle(1500)
        val f = main.supportFragmentManager.fragments.first { if (tab == 1) it is StoreFragment else it is ConsultFragment }
        return main to f.requireView()
    }

    private fun RecyclerView.item(i: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun courses() = table("goods").filter { it.get("goodsTypeId1").asInt == 1 && it.get("goodsStatus").asInt != 2 }

    private fun latestDialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** The store list's detail button of [name]: the goods detail it opens. */
    private fun openCourse(main: MainActivity, store: View, name: String): GoodsDetailActivity {
        val list = store.findViewById<RecyclerView>(R.id.rvDataList)
        val i = (0 until list.adapter!!.itemCount).first { texts(list.item(it)).contains(name) }
        list.item(i).findViewById<View>(R.id.btnToDetail).performClick()
        val detail = next(main, GoodsDetailActivity::class.java)
        idleUntil("the detail") { detail.findViewById<TextView>(R.id.tvGoodsTitle).text.toString() == name }
        return detail
    }

    /** In the buy sheet: a value of each choice group (the second), then its confirm button. */
    private fun chooseAndConfirm() {
        val sheet = latestDialogView()
        val groups = sheet.findViewById<RecyclerView>(R.id.rvModelSize)
        for (i in 0 until groups.adapter!!.itemCount) groups.item(i).findViewById<LabelsView>(R.id.lvLabelItemsView).let { it.getChildAt(it.childCount - 1).performClick() }
        sheet.findViewById<View>(R.id.tvBtnConfirmBuy).performClick()
    }

    @Test
    fun storeTabShowsCategoriesCoursesAndAds() {
        val (_, store) = tab(1)
        val list = store.findViewById<RecyclerView>(R.id.rvDataList)
        idleUntil("the courses") { list.adapter!!.itemCount > 0 }
        // every course of the server's goods is listed (they are fewer than a page), under the tab "全部"
        assertEquals(courses().map { it.get("goodsName").asString }.sorted(),
            (0 until list.adapter!!.itemCount).map { texts(list.item(it)).first { t -> courses().any { c -> c.get("goodsName").asString == t } } }.sorted())
        val tabs = store.findViewById<TabLayout>(R.id.my_tab)
        val children = table("goodsTypes").filter { it.get("pid").asInt == 1 }.map { it.get("goodsTypeName").asString }
        assertEquals(listOf("全部") + children, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // a category narrows the list to its courses
        tabs.getTabAt(1)!!.select()
        idleUntil("the category") { list.adapter!!.itemCount == courses().count { it.get("goodsTypeId2").asInt == table("goodsTypes").first { t -> t.get("goodsTypeName").asString == children[0] }.get("goodsTypeId").asInt } }
        // the newest courses and the store's ads
        assertTrue(store.findViewById<RecyclerView>(R.id.rvNewGoods).adapter!!.itemCount > 1)
        assertTrue(store.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpPopularGoods).adapter!!.itemCount > 0)
    }

    @Test
    fun goodsDetailCollectsAndAddsToCart() {
        AppTestSupport.login()
        val (main, store) = tab(1)
        idleUntil("the courses") { store.findViewById<RecyclerView>(R.id.rvDataList).adapter!!.itemCount > 0 }
        val name = courses().first().get("goodsName").asString
        val goodsId = courses().first().get("goodsId").asInt
        val detail = openCourse(main, store, name)
        val collected = { table("collections").count { it.get("memberId").asInt == memberId() && it.get("collectionType").asInt == 2 && it.get("objectId").asInt == goodsId } }
        val before = collected()
        detail.findViewById<View>(R.id.dtvBtnCollect).performClick()
        idleUntil("the collection") { collected() == before + 1 }
        idleUntil("the collect button") { detail.findViewById<View>(R.id.dtvBtnCollect).isSelected }
        // add to cart: the sheet, then its confirm button
        val carts = { table("carts").filter { it.get("memberId").asInt == memberId() && it.get("goodsId").asInt == goodsId }.sumOf { it.get("buyNum").asInt } }
        val inCart = carts()
        detail.findViewById<View>(R.id.tvBtnIntoShoppingCart).performClick()
        chooseAndConfirm()
        idleUntil("the cart") { carts() == inCart + 1 }
    }
}
