package net.sytazo.yuyueling

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import net.sytazo.common.auth.SessionUser
import net.sytazo.yuyueling.AppTestSupport.idle
import net.sytazo.yuyueling.activity.personalcenter.MyAttentionActivity
import net.sytazo.yuyueling.activity.personalcenter.balance.BalanceActivity
import net.sytazo.yuyueling.activity.personalcenter.balance.GetPayActivity
import net.sytazo.yuyueling.activity.personalcenter.redpack.HistoryActivity
import net.sytazo.yuyueling.fragment.TodayFeatured
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Older-version screens brought into the build (issue 12): each opens under Robolectric, logged in
 * where it needs a member, and reaches RESUMED without a crash. They get no route from the app.
 */
@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {

    /** screen -> needs a logged-in member */
    private val screens: List<Pair<Class<out Activity>, Boolean>> = listOf(
        HistoryActivity::class.java to false,
        BalanceActivity::class.java to true,
        GetPayActivity::class.java to true,
        MyAttentionActivity::class.java to true,
    )

    /** older fragments with no host screen of their own: each is added to a plain activity */
    private val fragments: List<Class<out Fragment>> = listOf(
        TodayFeatured::class.java,
    )

    @Before
    fun startServer() {
        AppTestSupport.startServer()
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun logout() = SessionUser.logout()

    @Test
    fun eachOlderScreenOpens() {
        for ((cls, member) in screens) {
            if (member) AppTestSupport.login() else SessionUser.logout()
            val activity = Robolectric.buildActivity(cls).setup().get()
            idle(300)
            assertEquals(cls.simpleName, Lifecycle.State.RESUMED, (activity as AppCompatActivity).lifecycle.currentState)
            activity.finish()
        }
        SessionUser.logout()
        for (cls in fragments) {
            val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            val fragment = cls.getDeclaredConstructor().newInstance()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            idle(300)
            assertEquals(cls.simpleName, Lifecycle.State.RESUMED, fragment.lifecycle.currentState)
            host.finish()
        }
    }
}
