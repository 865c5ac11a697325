/*
 * Splash screen that waits 300 ms on the main looper and then opens GuideActivity on first start
 * or MainActivity otherwise. Moving on goes through the overridden startActivity, which closes
 * this screen and runs handlePush 1500 ms later. handlePush reads the launching intent's URI and
 * extras to send a tapped push to the conversation list or to a single conversation.
 */
package net.sytazo.yuyueling.launcher

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonObject

import io.rong.imkit.utils.RouteUtils
import io.rong.push.RongPushClient

import net.sytazo.common.activity.NormalActivity
import net.sytazo.yuyueling.MainActivity
import net.sytazo.yuyueling.R

class WelcomeActivity : NormalActivity(R.layout.activity_welcome) {

    override fun initData() {
    }

    override fun initEvent() {
    }

    override fun initView() {
    }

    private fun startToMainPage() {
        startActivity(
            MainActivity::class.java
        )
    }

    override fun initDataOnce() {
        super.initDataOnce()

        // 延时跳转
        invokeInMainLooper(300) {
            // When getIsFirstStartUp is true the user goes to the guide, and in every other case
            // straight to MainActivity.
            if (getIsFirstStartUp()) {
                // 跳转至引导页面
                startActivity(GuideActivity::class.java)
            } else {
                // 跳转至MainActivity
                startToMainPage()
            }
        }
    }

    /**
     * Both single-class navigations pass through here: the target is started, push handling is
     * scheduled, and finish removes the splash from the back stack.
     */
    override fun <T> startActivity(cls: Class<T>) {
        super.startActivity(cls)
        invokeInMainLooper(1500) {
            handlePush()                    // 处理推送
        }
        finish()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // back2HomeFriendly handles all key events, and its result says whether the event was
        // used.
        return back2HomeFriendly(event!!)
    }

    /**
     * 有用户点击了消息推送
     */
    private fun handlePush(): Boolean {
        // Bad JSON or a missing key is caught and printed here, and the method then returns false.
        try {
            val data = intent.data
            val extras = intent.extras
            // The URI route is taken only when the scheme is rong and an isFromPush parameter is
            // present. In all other cases the extras below are tried.
            if (data != null && "rong" == data.scheme && data.getQueryParameter("isFromPush") != null) {
                var path = data.path
                // A null or empty path becomes "", which matches neither prefix below.
                if (TextUtils.isEmpty(path)) path = ""
                // 点击通知栏推送进入消息列表
                if (path!!.startsWith("/conversationlist")) {
                    // This check runs before the isFromPush value test, so any isFromPush value
                    // opens MainActivity with data "3".
                    startActivity(MainActivity::class.java) {
                        it.putExtra("data", "3")
                    }

                    return true
                } else if ("true" == data.getQueryParameter("isFromPush")) {
                    // Paths other than the conversation list need isFromPush to be exactly "true".
                    // A /conversation/ path takes targetId and title from the query.
                    if (path.startsWith("/conversation/")) {
                        // 点击通知栏推送进入会话
                        startConversationBuyPush(data.getQueryParameter("targetId"), data.getQueryParameter("title"))
                        return true
                    } else {
                        // Otherwise the options extra is read as JSON, and only its rc object is
                        // used. A missing tId or id key makes asString throw, which ends in the
                        // catch.
                        val jsonOnClick = intent.getStringExtra("options")
                        if (jsonOnClick != null) {
                            val `object` = GsonUtils.fromJson(jsonOnClick, JsonObject::class.java)
                            // 是否会覆写应用自己自定义的富文本
                            `object`.has("appData")
                            if (`object`.has("rc")) {
                                val asJsonObject = `object`.get("rc").asJsonObject
                                val targetId = asJsonObject["tId"].asString

                                val id = asJsonObject["id"].asString
                                if (!TextUtils.isEmpty(id)) {
                                    // A non-empty id records the notification event with
                                    // RongPushClient before routing.
                                    RongPushClient.recordHWNotificationEvent(this.intent)
                                }

                                if (asJsonObject.has("ext")) {
                                    asJsonObject["ext"]
                                }
                                startConversationBuyPush(targetId, null)
                                return true
                            }
                        }
                    }
                }
            }
            // This fallback is reached when the URI route did not return. It takes fromUserId from
            // the rc extra's JSON and uses the fromUserName extra as the title.
            if (extras != null) {
                val data1 = extras.getString("rc")
                if (!TextUtils.isEmpty(data1)) {
                    val objectx = GsonUtils.fromJson(data1, JsonObject::class.java)
                    val fromUserId = objectx["fromUserId"].asString
                    startConversationBuyPush(fromUserId, extras.getString("fromUserName"))
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The result is false when no route matched or an exception was caught.
        return false
    }

    /**
     * targetId and title may be null and are passed on as they are, with ROUTE_TYPE "0" in the
     * bundle.
     */
    private fun startConversationBuyPush(targetId: String?, title: String?) {
        val bundle = Bundle()
        bundle.putString("ROUTE_TYPE", "0")
        RouteUtils.routeToConversationActivity(this, targetId, title, bundle)
    }
}
