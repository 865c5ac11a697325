package net.sytazo.yuyueling

import android.app.AlertDialog
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import net.sytazo.common.controls.DrawableTextView
import net.sytazo.yuyueling.AppTestSupport.idle
import net.sytazo.yuyueling.AppTestSupport.next
import net.sytazo.yuyueling.AppTestSupport.show
import net.sytazo.yuyueling.launcher.GuideActivity
import net.sytazo.yuyueling.launcher.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start, as the launcher runs it: Welcome, the guide on a first start, then Main with its
 * five tabs. Run alone (see the README) it is the start command: it prints what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun startServer() = AppTestSupport.startServer()

    private fun passGuide(guide: GuideActivity): MainActivity {
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(R.id.btn_agree).performClick()
        val pager = guide.findViewById<ViewPager>(R.id.pager)
        pager.currentItem = pager.adapter!!.count - 1
        idle(300)
        pager.findViewById<TextView>(R.id.guide).performClick()
        return next(guide, MainActivity::class.java)
    }

    @Test
    fun firstStartShowsGuideThenMainWithFiveTabs() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        show(welcome)
        val guide = next(welcome, GuideActivity::class.java)
        show(guide)
        val main = passGuide(guide)

        val tabs = main.findViewById<ViewGroup>(R.id.tab_layout_view)
        val pages = main.findViewById<ViewPager2>(R.id.viewpager_content_view)
        assertEquals(5, tabs.childCount)
        assertEquals(5, pages.adapter!!.itemCount)
        for (tab in listOf(0, 1, 2, 4)) {
            // a tab is its DrawableTextView, or a container holding one (dtvItem)
            val item = tabs.getChildAt(tab)
            (if (item is DrawableTextView) item else item.findViewById(R.id.dtvItem)).performClick()
            idle(1500)
            assertEquals(tab, pages.currentItem)
            assertTrue(tabs.getChildAt(tab).isSelected)
            // the tab's own page: ViewPager2 keeps its pages as the items of a RecyclerView
            val page = (pages.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(tab)!!.itemView
            println("== MainActivity, tab $tab: " + AppTestSupport.texts(page).joinToString(" | "))
        }
    }

    @Test
    fun laterStartGoesStraightToMain() {
        val guide = next(Robolectric.buildActivity(WelcomeActivity::class.java).setup().get(), GuideActivity::class.java)
        passGuide(guide)
        // the first start has ended: the launcher now opens Main without the guide
        next(Robolectric.buildActivity(WelcomeActivity::class.java).setup().get(), MainActivity::class.java)
    }
}
