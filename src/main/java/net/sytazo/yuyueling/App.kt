/*
 * Application subclass that loads the cached login session at startup and routes the IM
 * conversation screen to this app's activity. Its companion is a static facade for Java and Kotlin
 * callers. It covers session and member lookup, login gating that posts an event instead of
 * opening a screen, ad lookup that chains two API calls into one promise, and navigation helpers.
 * Every screen launch goes through startActivity, which starts from the top activity when there is
 * one. The only state it holds is the support data kept in the companion, and the IM setup runs
 * from the block handed to BaseApp.initCallback.
 */
package net.sytazo.yuyueling

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.os.Bundle
import android.text.Html

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import io.rong.callkit.RongCallKit
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.extension.RongExtensionManager
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.RongIMClient
import io.rong.push.RongPushClient
import io.rong.push.pushconfig.PushConfig

import kotlin.jvm.JvmStatic

import net.sytazo.common.App as BaseApp
import net.sytazo.common.activity.BrowserActivity
import net.sytazo.common.annotation.EventBusTag
import net.sytazo.common.auth.SessionUser
import net.sytazo.common.core.IAction1
import net.sytazo.common.extensions.toJsonString
import net.sytazo.common.network.ApiPromise
import net.sytazo.yuyueling.activity.expert.ExpertDetailsActivity
import net.sytazo.yuyueling.activity.home.ArticleDetailActivity
import net.sytazo.yuyueling.activity.home.QuizSchemeDetailActivity
import net.sytazo.yuyueling.activity.mine.OrderActivity
import net.sytazo.yuyueling.activity.mine.OrderActivityType
import net.sytazo.yuyueling.activity.mine.OrderDetailActivity
import net.sytazo.yuyueling.activity.store.GoodsDetailActivity
import net.sytazo.yuyueling.entity.BasicSupportData
import net.sytazo.yuyueling.model.AdContentType
import net.sytazo.yuyueling.model.Advertising
import net.sytazo.yuyueling.model.AdvertisingList
import net.sytazo.yuyueling.model.ImUser
import net.sytazo.yuyueling.model.Member
import net.sytazo.yuyueling.network.AdvertisingApi
import net.sytazo.yuyueling.network.CommentApi
import net.sytazo.yuyueling.rongcloud.CardItemProvider
import net.sytazo.yuyueling.rongcloud.CardMessage
import net.sytazo.yuyueling.rongcloud.ConversationActivity
import net.sytazo.yuyueling.rongcloud.RongCallListener
import net.sytazo.yuyueling.rongcloud.RongConversationClickListener
import net.sytazo.yuyueling.rongcloud.RongExtensionConfig
import net.sytazo.yuyueling.rongcloud.RongMessageInterceptor
import net.sytazo.yuyueling.rongcloud.RongNotificationConfig
import net.sytazo.yuyueling.rongcloud.RongReceiveMessageListener

import org.sufficientlysecure.htmltextview.HtmlTextView

class App : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        // 读取缓存的登录会话
        currentUser()
        // 会话页面由本应用提供
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, ConversationActivity::class.java)
    }

    /**
     * 当前登录会话(旧版调用)
     */
    fun getCurrentUser(): SessionUser<Member> {
        // Instance wrapper that delegates to the companion's currentUser().
        return currentUser()
    }

    /**
     * 隐藏软键盘(旧版调用)
     */
    fun hideKeyboard(activity: Activity) {
        KeyboardUtils.hideSoftInput(activity)
    }

    companion object {

        /**
         * Replaced only by initDataCallback; until then getSupportData returns this empty default.
         */
        private var supportData = BasicSupportData()

        /**
         * 获取Application实例
         */
        @JvmStatic
        fun get(): App {
            // The cast throws ClassCastException if the base application instance is not this
            // subclass.
            return BaseApp.get() as App
        }

        /**
         * 基础类别数据(咨询/资质/论坛/产品等标签), 未加载时为空表
         */
        @JvmStatic
        fun getSupportData(): BasicSupportData {
            return supportData
        }

        /**
         * 保存加载的基础类别数据
         */
        @JvmStatic
        fun initDataCallback(data: BasicSupportData) {
            supportData = data
        }

        /**
         * 读取应用的meta-data
         *
         * @return 对应的值，读取失败时为空字符串
         */
        @JvmStatic
        fun getAppMetaData(key: String): String {
            // A missing key is returned as "" instead of null.
            return BaseApp.getAppMetaData(key) ?: ""
        }

        @JvmOverloads
        @JvmStatic
        fun postEventSticky(tag: EventBusTag, data: Any? = null) {
            BaseApp.postEventSticky(tag, data)
        }

        /**
         * 在服务器下载一个文件 .apk 并安装
         */
        @JvmStatic
        fun downloadNewVersionAndInstall(uri: String, forceUpdate: Boolean) {
            BaseApp.downloadNewVersionAndInstall(uri, forceUpdate)
        }

        /**
         * 初始化第三方(支付/分享/登录渠道, bugly, x5, 融云), 只执行一次
         */
        @JvmStatic
        fun initCallback() {
            // The IM setup is passed as a block, so it runs whenever BaseApp decides to invoke it.
            BaseApp.initCallback {
                initIM()
            }
        }

        /**
         * 融云: 推送配置, 初始化, 自定义消息, 拦截器, 监听器
         */
        private fun initIM() {
            // Vendor push channels are switched on with credentials from EnvVariables; the ones
            // given only true need no keys here.
            val pushConfig = PushConfig.Builder()
                .enableHWPush(true)
                .enableMiPush(EnvVariables.APP_ID_XM, EnvVariables.APP_KEY_XM)
                .enableMeiZuPush(EnvVariables.APP_ID_MZ, EnvVariables.APP_KEY_MZ)
                .enableVivoPush(true)
                .enableOppoPush(EnvVariables.APP_KEY_OPPO, EnvVariables.APP_SECRET_OPPO)
                .build()
            RongPushClient.setPushConfig(pushConfig)

            RongIM.init(BaseApp.get(), EnvVariables.APP_ID_RY)

            // 卡片消息
            RongIMClient.registerMessageType(CardMessage::class.java)
            RongConfigCenter.conversationConfig().addMessageProvider(CardItemProvider())

            // Interceptors, listeners and the extension config are installed right after init,
            // each as a fresh instance.
            IMCenter.getInstance().setMessageInterceptor(RongMessageInterceptor())
            RongIMClient.addOnReceiveMessageListener(RongReceiveMessageListener())
            RongConfigCenter.notificationConfig().setInterceptor(RongNotificationConfig())
            RongExtensionManager.getInstance().setExtensionConfig(RongExtensionConfig())
            RongConfigCenter.conversationConfig().setConversationClickListener(RongConversationClickListener())
            RongCallKit.setCustomerHandlerListener(RongCallListener())
        }

        /**
         * 当前登录会话
         */
        @JvmStatic
        fun currentUser(): SessionUser<Member> {
            return BaseApp.currentUser(Member::class.java)
        }

        @JvmStatic
        @JvmName("currentUserOf")
        inline fun <reified T> currentUser(): SessionUser<T> {
            return BaseApp.currentUser(T::class.java)
        }

        /**
         * 当前登录会员, 未登录时为空会员
         */
        @JvmStatic
        fun currentMember(): Member {
            // Never returns null: with no logged-in member, a new empty Member is returned.
            return currentUser().member ?: Member()
        }

        /**
         * 检查是否需要登录
         *
         * @return true: 未登录(已发出登录通知, 由MainActivity打开登录页)
         */
        @JvmStatic
        fun checkNeedLogin(): Boolean {
            // On an invalid session it posts TAG_NEED_LOGIN and returns true, so callers return
            // early instead of continuing.
            if (currentUser().isValid) {
                return false
            }
            BaseApp.postEvent(EventBusTag.TAG_NEED_LOGIN)
            return true
        }

        /**
         * 按广告位名称获取广告
         *
         * @param spaceName 广告位名称(AdSpace.HomeTop ...)
         * @param pageSize  数量
         */
        @JvmStatic
        fun getAdList(spaceName: String, pageSize: Int): ApiPromise<AdvertisingList> {
            val promise = ApiPromise<AdvertisingList>()
            // Fetches every ad space, takes the first whose spaceName matches, then requests page
            // 1 of its ads with pageSize. For example, "HomeTop" with pageSize 5 yields up to five
            // ads. A name that matches no space resolves with an empty AdvertisingList rather than
            // an error, and a failure in either request rejects the returned promise.
            AdvertisingApi.getAdSpaceList().error {
                promise.reject(it)
            }.then<Unit> { spaceList ->
                val space = spaceList.firstOrNull { it.spaceName == spaceName }
                if (space == null) {
                    // 没有该广告位
                    promise.resolve(AdvertisingList())
                } else {
                    AdvertisingApi.getAdvertisementList(space.spaceId, 1, pageSize).error {
                        promise.reject(it)
                    }.then<Unit> {
                        promise.resolve(it)
                    }
                }
            }
            return promise
        }

        /**
         * 打开广告关联的页面(记录点击)
         */
        @JvmStatic
        fun toAdRelationActivity(advertising: Advertising) {
            // A hit is recorded only for a positive advertisement id, and its result is not used
            // here.
            if (advertising.advertisementId > 0) {
                CommentApi.insertAdvertisementHits(advertising.advertisementId)
            }
            // objectId is text, so non-numeric values become 0 and skip every id-based branch.
            // "12" with type Goods opens GoodsDetailActivity with id 12, while "abc" opens
            // nothing.
            val objectId = advertising.objectId.toIntOrNull() ?: 0
            when (advertising.adContentType) {
                AdContentType.Goods, AdContentType.Course -> if (objectId > 0) {
                    startActivity(GoodsDetailActivity::class.java) { it.putExtra("id", objectId) }
                }
                AdContentType.Expert -> if (objectId > 0) {
                    startActivity(ExpertDetailsActivity::class.java) { it.putExtra("id", objectId) }
                }
                AdContentType.Article -> if (objectId > 0) {
                    startActivity(ArticleDetailActivity::class.java) { it.putExtra("id", objectId) }
                }
                AdContentType.Quiz -> if (objectId > 0) {
                    toQuizSchemeDetailActivity(objectId)
                }
                // URL and Unknown ads open the in-app browser only when gotoURL is not empty.
                AdContentType.URL, AdContentType.Unknown -> if (advertising.gotoURL.isNotEmpty()) {
                    startActivity(BrowserActivity::class.java) { it.putExtra("url", advertising.gotoURL) }
                }
            }
        }

        /**
         * 和某人聊天(需登录)
         */
        @JvmStatic
        fun toChatConversationActivity(im: ImUser) {
            // The login check runs first; without a valid session, only the need-login event is
            // posted.
            if (checkNeedLogin()) {
                return
            }
            val bundle = Bundle()
            // 关闭会话后返回来源页面
            bundle.putString("ROUTE_TYPE", "1")
            RouteUtils.routeToConversationActivity(topContext(), im.userId, im.userName, bundle)
        }

        /**
         * 联系客服
         */
        @JvmStatic
        fun toChatCustomerServiceConversationActivity() {
            // Customer service is reached as an ordinary chat with a fixed user id.
            toChatConversationActivity(ImUser("systemServiceCode"))
        }

        /**
         * 订单详情(商品/咨询)
         */
        @JvmStatic
        fun toOrderDetailActivity(orderCode: String, type: OrderActivityType) {
            startActivity(OrderDetailActivity::class.java) {
                it.putExtra("data", orderCode)
                // The type is passed as a JSON string, so the receiving activity has to parse it
                // back.
                it.putExtra("type", type.toJsonString())
            }
        }

        /**
         * 我的测评订单
         */
        @JvmStatic
        fun toOrderQuizActivity(orderCode: String) {
            startActivity(OrderActivity::class.java) {
                it.putExtra("data", orderCode)
                it.putExtra("type", OrderActivityType.Quiz.toJsonString())
            }
        }

        /**
         * 测评详情
         */
        @JvmStatic
        fun toQuizSchemeDetailActivity(id: Int) {
            startActivity(QuizSchemeDetailActivity::class.java) { it.putExtra("id", id) }
        }

        /**
         * 显示html内容(网络图片加载后按控件宽度显示)
         */
        @JvmStatic
        fun setHtmlTextViewContent(htmlTextView: HtmlTextView?, content: String?) {
            if (htmlTextView == null) {
                return
            }
            // Each image first returns a LevelListDrawable whose level 0 is a transparent 0×0
            // placeholder. When the bitmap arrives, level 1 is added, the bounds are resized, and
            // the level switches to 1.
            val imageGetter = Html.ImageGetter { source ->
                val drawable = LevelListDrawable()
                drawable.addLevel(0, 0, ColorDrawable(0))
                drawable.setBounds(0, 0, 0, 0)
                val url = when {
                    // Empty sources load nothing. Sources starting with "http" (which includes
                    // https) or "file:" are used as they are; others are appended to URL_BASE with
                    // leading slashes removed, so "/upload/a.jpg" becomes URL_BASE +
                    // "upload/a.jpg".
                    source.isNullOrEmpty() -> null
                    source.startsWith("http") || source.startsWith("file:") -> source
                    else -> EnvVariables.URL_BASE + source.trimStart('/')
                }
                if (url != null) {
                    Glide.with(htmlTextView).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // Images are scaled to the text area's width with the aspect ratio
                            // kept. A 1040px-wide area and an 800×600 bitmap give 1040×780. Before
                            // layout the width is not positive, so the bitmap's own width is used,
                            // and coerceAtLeast(1) avoids division by zero.
                            val maxWidth = htmlTextView.width - htmlTextView.paddingLeft - htmlTextView.paddingRight
                            val width = if (maxWidth > 0) maxWidth else resource.width
                            val height = resource.height * width / resource.width.coerceAtLeast(1)
                            drawable.addLevel(1, 1, BitmapDrawable(htmlTextView.resources, resource))
                            drawable.setBounds(0, 0, width, height)
                            drawable.level = 1
                            // 重新排版
                            htmlTextView.text = htmlTextView.text
                        }

                        // Nothing is done on clear; the drawable keeps whatever level it last
                        // showed.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
                }
                drawable
            }
            // Null content is rendered as empty HTML.
            htmlTextView.setHtml(content ?: "", imageGetter)
        }

        private fun topContext(): Context {
            // Falls back to the application context when no activity is on top.
            return ActivityUtils.getTopActivity() ?: BaseApp.get()
        }

        private fun <T> startActivity(cls: Class<T>, inject: IAction1<Intent>) {
            val context = topContext()
            val intent = Intent(context, cls)
            inject.invoke(intent)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
