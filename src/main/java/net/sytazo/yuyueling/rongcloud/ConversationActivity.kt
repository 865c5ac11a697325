/*
 * Hosts a one-to-one chat screen with a single peer, embedding the RongCloud ConversationFragment
 * and drawing its own title bar, typing label and feedback menu. onCreate runs initView, initData
 * and initEvent in that order. The peer id comes from the "targetId" extra, or failing that from
 * the deep-link query, and is mirrored into the shared thisTargetId. The typing callback compares
 * incoming ids against that field and posts status codes to a main-thread handler that updates the
 * label. Quiz-card results are sent to the server first and then delivered to the chat as a
 * CardMessage.
 */
package net.sytazo.yuyueling.rongcloud

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils

import io.rong.imkit.RongIM
import io.rong.imkit.conversation.ConversationFragment
import io.rong.imkit.conversation.extension.RongExtensionManager
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.IRongCoreListener
import io.rong.imlib.MessageTag
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.UserInfo
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage

import net.sytazo.common.extensions.formJson
import net.sytazo.common.utils.DialogUtils
import net.sytazo.yuyueling.MainActivity
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.activity.mine.FeedBackActivity
import net.sytazo.yuyueling.fragment.MessageFragment
import net.sytazo.yuyueling.model.ExpertQuizScheme
import net.sytazo.yuyueling.network.ImApi
import net.sytazo.yuyueling.network.QuizApi

class ConversationActivity: FragmentActivity(), IRongCoreListener, View.OnClickListener {

    companion object {

        /**
         * The three NOW_ codes below are the only message.what values the handler acts on.
         */
        private val NOW_INPUT: Int = 1

        private val NOW_VOICE: Int = 2

        private val NOW_NOTHING: Int = 3

        /**
         * Request code that onActivityResult matches to recognise a returned quiz scheme.
         */
        const val RequestCode_QuizCard: Int = 704

        /**
         * Set in initData and reset to empty in finish; the typing listener reacts only to events
         * whose targetId equals it.
         */
        public var thisTargetId: String = ""

    }

    /**
     * Bound to the main looper so the label changes run on the UI thread; sendMessageToThread
     * delivers the codes here.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: android.os.Message) {
            when (msg.what) {
                NOW_INPUT -> {
                    tv_isnot_online_text!!.text = "对方正在输入..."
                    tv_isnot_online_text!!.visibility = View.VISIBLE
                }
                NOW_VOICE -> {
                    tv_isnot_online_text!!.text = "对方正在讲话..."
                    tv_isnot_online_text!!.visibility = View.VISIBLE
                }
                NOW_NOTHING -> {
                    tv_isnot_online_text!!.text = ""
                    tv_isnot_online_text!!.visibility = View.GONE
                }
            }
        }
    }

    private var popupWindow: PopupWindow? = null

    private var extensionWatcher: RongExtensionWatcher? = null

    private var iv_return: ImageView? = null

    private var tv_isnot_online_text: TextView? = null

    private var tv_username_session: TextView? = null

    private var consult_img:ImageView? = null

    private var iv_feedack:ImageView? = null

    /**
     * Opens cls with this activity's URI and extras copied over, but copies the extras only when
     * the bundle is non-empty. It then calls the overridden finish, which may also start
     * MainActivity.
     */
    fun<T> startActivity(cls: Class<T>) {
        val intent = intent;
        val targetDestine: Intent = Intent(this, cls);
        val data: Uri? = intent.getData();
        val extra: Bundle? = intent.getExtras();
        if (data != null) {
            targetDestine.setData(intent.getData());
        }

        if (extra != null && extra.size() > 0) {
            targetDestine.putExtras(intent.getExtras()!!);
        }
        super.startActivity(targetDestine)
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn1 -> {
                val intent = Intent(this, FeedBackActivity::class.java)
                intent.putExtra("type", "message")
                startActivity(intent)
                popupWindow?.dismiss()
            }
        }
    }

    /**
     * Acts only on quiz-card results that carry data; if the "data" extra is absent, a default
     * ExpertQuizScheme is used.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RequestCode_QuizCard && data != null) {
            val json = data.getStringExtra("data")
            val scheme = json?.formJson(ExpertQuizScheme::class.java) ?: ExpertQuizScheme()
            val loading = DialogUtils.loading()
            // The card is built only in the then callback, so it reaches the chat only after the
            // server accepts the scheme; the callback's value becomes the order code.
            QuizApi.sendScheme(getTargetId(), scheme.id).complete {
                loading.dismiss()
            }.then {
                val card = CardMessage()
                card.describe = scheme.note
                card.cover = scheme.imgUrl
                card.title = scheme.name
                card.price = scheme.price.toString()
                card.schemeId = scheme.id.toString()
                card.orderCode = it
                val msg = io.rong.imlib.model.Message.obtain(getTargetId(), Conversation.ConversationType.PRIVATE, card)
                RongIM.getInstance().sendMessage(msg, null, null, null)
            }
        }
    }

    /**
     * Builds a new focusable popup on every call and shows it just below the feedback icon.
     */
    private fun showPopupWindow() {
        val contentView = layoutInflater.inflate(R.layout.menu_right, null, false)
        popupWindow = PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
        val btn1: Button = contentView.findViewById(R.id.btn1)
        btn1.setOnClickListener(this)
        popupWindow!!.showAsDropDown(iv_feedack, 0,0)
        // ACTION_DOWN dismisses the popup and clears the reference; returning false leaves the
        // event unconsumed so other handlers still receive it.
        contentView.setOnTouchListener { v, event ->
            when(event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    if(popupWindow != null && popupWindow!!.isShowing) {
                        popupWindow!!.dismiss()
                        popupWindow = null
                    }
                }
                MotionEvent.ACTION_UP -> {
                    v.performClick()
                }
            }
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation)
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = 8192
        }
        //返回键
        iv_return = findViewById(R.id.iv_return)
        //字体“正在输入”
        tv_isnot_online_text = findViewById(R.id.tv_isnot_online_text)
        //聊天对象名称
        tv_username_session = findViewById(R.id.tv_username_session)
        consult_img = findViewById(R.id.consult_img)
        //反馈图片
        iv_feedack = findViewById(R.id.iv_feedack)

        // commit is asynchronous, so the fragment attaches to fl_chat_container after this method
        // returns.
        val conversationFragment = ConversationFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fl_chat_container, conversationFragment)
        fragmentTransaction.commit()
        conversationFragment.refreshViewModel()
    }

    /**
     * Each call reads the intent again: the extra wins, and the deep-link query is only a
     * fallback. If both are empty, it shows a toast, finishes and returns "".
     */
    private fun getTargetId(): String {
        val intent = intent
        var targetId = intent.getStringExtra("targetId")
        val data = intent.data
        if (TextUtils.isEmpty(targetId) && data != null) {
            targetId = data.getQueryParameter("targetId")
        }
        if (TextUtils.isEmpty(targetId)) {
            ToastUtils.showLong("页面参数错误")
            finish()
        }
        return targetId ?: ""
    }

    /**
     * extensionWatcher must exist here, before initEvent registers it. thisTargetId must be set
     * before typing events arrive.
     */
    private fun initData() {
        thisTargetId = getTargetId()
        extensionWatcher = RongExtensionWatcher()
        RongUserInfoManager.getInstance().getUserInfo(getTargetId())
        // When the server answers, it sets the title and overwrites the cached peer info, so chat
        // bubbles show the server's name and portrait.
        ImApi.getImUserInfoByCode(getTargetId()).then {
            tv_username_session!!.text = it.userName
            val sessionUserInfoFormApi = UserInfo(getTargetId(), it.userName, it.portraitUri)
            RongUserInfoManager.getInstance().refreshUserInfoCache(sessionUserInfoFormApi)
        }
        // Also caches the logged-in user's own info held by MessageFragment.
        RongUserInfoManager.getInstance().refreshUserInfoCache(MessageFragment.imUserInfo)

    }

    /**
     * Clears thisTargetId so later typing events stop matching. "1".equals(null) is false, so
     * MainActivity opens unless ROUTE_TYPE is exactly "1".
     */
    override fun finish() {
        thisTargetId = ""
        val extras = getIntent().getExtras()

        if (!"1".equals(extras?.getString("ROUTE_TYPE"))) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        super.finish()
    }

    private fun initEvent() {
        RongExtensionManager.getInstance().addExtensionEventWatcher(extensionWatcher)

        iv_return?.setOnClickListener {finish()}

        /**
         * 正在输入监听
         */
        RongIMClient.setTypingStatusListener { conversationType, targetId, typingStatusSet ->
            if (targetId == thisTargetId) {
                // A non-empty set means the peer is typing, and only its first entry is examined.
                // Its content type is compared with the MessageTag values of TextMessage and
                // VoiceMessage, and any other type leaves the label unchanged. An empty set hides
                // the label.
                if (typingStatusSet.size > 0) {
                    val iterator = typingStatusSet.iterator()
                    val typingContentType = iterator.next().typingContentType

                    val textTag = TextMessage::class.java.getAnnotation(MessageTag::class.java)
                    val voiceTag = VoiceMessage::class.java.getAnnotation(MessageTag::class.java)

                    if (textTag != null && textTag.value == typingContentType) {
                        sendMessageToThread(NOW_INPUT)
                    } else if (voiceTag != null && voiceTag.value == typingContentType) {
                        sendMessageToThread(NOW_VOICE)
                    }
                } else {
                    sendMessageToThread(NOW_NOTHING)
                }
            }
        }


        //点击反馈图标
        iv_feedack?.setOnClickListener {
            showPopupWindow()
        }



    }



    private fun sendMessageToThread(type: Int) {
        val message = android.os.Message()
        message.what = type
        handler.sendMessage(message)
    }

    /**
     * Unregisters the watcher and clears the process-wide typing listener that initEvent
     * installed.
     */
    override fun onDestroy() {
        RongExtensionManager.getInstance().removeExtensionEventWatcher(extensionWatcher)
        RongIMClient.setTypingStatusListener(null)
        super.onDestroy()
    }

}
