package net.sytazo.yuyueling.fragment

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils

import io.rong.calllib.RongCallCommon
import io.rong.calllib.message.CallSummaryMessage
import io.rong.imkit.RongIM
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.location.message.LocationMessage
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import io.rong.message.FileMessage
import io.rong.message.GIFMessage
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.SightMessage
import io.rong.message.TextMessage

import java.text.ParseException
import java.util.LinkedList

import net.sytazo.common.activity.SinkingActivity
import net.sytazo.common.adapters.RecyclerViewAdapter
import net.sytazo.common.annotation.EventBusMessage
import net.sytazo.common.annotation.EventBusRegister
import net.sytazo.common.annotation.EventBusTag
import net.sytazo.common.controls.EditTextSearch
import net.sytazo.common.core.IAction1
import net.sytazo.common.fragment.ActionBarListFragment
import net.sytazo.common.utils.ImageUtils
import net.sytazo.common.utils.TimeUtils
import net.sytazo.yuyueling.App
import net.sytazo.yuyueling.R
import net.sytazo.yuyueling.model.ChatSessionEntity
import net.sytazo.yuyueling.model.ImTokenType
import net.sytazo.yuyueling.model.Member
import net.sytazo.yuyueling.network.ImApi
import net.sytazo.yuyueling.rongcloud.CardMessage
import net.sytazo.yuyueling.rongcloud.ConversationActivity

import org.greenrobot.eventbus.Subscribe

@EventBusRegister
class MessageFragment() :
    ActionBarListFragment<ChatSessionEntity>(R.string.action_bar_title_message, R.layout.fragment_message, true) {

    val imClient: RongIMClient get() = RongIMClient.getInstance()
    var isConnectedIM = false

    var onMessageNumChange: IAction1<Int>? = null
    private lateinit var etSearchKey: EditTextSearch

    /**
     * Pages are keyed by time, not by number: the next page starts from the sentTime of the last
     * row shown, or 0 when the list is empty.
     */
    override fun onPullLoadMore() {
        // 以最后一条会话的发送时间作为分页起点
        request.tag = adapter.getDataSource().lastOrNull()?.sentTime ?: 0
        super.onPullLoadMore()
    }

    /**
     * Clears the rows and the connected flag before logging out and disconnecting, so a later
     * login will not hit the early return.
     */
    private fun onSessionUserLogout() {
        rv_container.removeAllViews()
        adapter.clearData()
        isConnectedIM = false
        imClient.logout()
        RongIMClient.getInstance().disconnect()
    }

    /**
     * Because the subscription is sticky, a login event posted before this fragment registered is
     * still delivered, so the connection is still made.
     */
    @Subscribe(sticky = true)
    override fun onMessageEvent(event: EventBusMessage) {
        when (event.busTag) {
            EventBusTag.TAG_SESSION_USER_LOGIN -> {
                onSessionUserLogin(event.data as Member?)
            }
            EventBusTag.TAG_SESSION_USER_LOGOUT -> {
                onSessionUserLogout()
            }
            EventBusTag.TAG_SESSION_USER_SWITCH_ROLE -> {
                onSessionUserLogout()
                // Logout runs first because it resets isConnectedIM. Without that, the early
                // return in onSessionUserLogin would skip the new login. The new member is read
                // only when the delayed block runs.
                invokeInMainLooper(300) {
                    onSessionUserLogin(App.currentMember())
                }
            }
            EventBusTag.TAG_CHAT_SEND_MESSAGE, EventBusTag.TAG_CHAT_RECEIVE_MESSAGE -> {
                onReceiveOrSendMessage(event.data as Message)
            }
            else -> {}
        }
    }

    private fun onSessionUserLogin(entity: Member?) {
        // This guard keeps a second login event from opening a second IM connection. Only
        // onSuccess sets the flag to true.
        if (isConnectedIM) return
        ImApi.getUserImToken(ImTokenType.CurrentLoginMember).then {
            val token = it.token
            imUserInfo = UserInfo(it.userId, it.userName, it.portraitUri)
            if (!TextUtils.isEmpty(token)) {
                RongIM.connect(token, object : RongIMClient.ConnectCallback() {
                    override fun onDatabaseOpened(code: RongIMClient.DatabaseOpenStatus) {
                        Log.d(TAG, "RONGCLOUD DatabaseOpened: SUCCESS")
                        // An open database does not mean the connection is up. The list is
                        // refreshed only after onSuccess.
                        isConnectedIM = false
                    }

                    override fun onSuccess(s: String) {
                        isConnectedIM = true
                        onDropdownRefresh()
                    }

                    override fun onError(errorCode: RongIMClient.ConnectionErrorCode) {
                        if (errorCode === RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT) {
                            Log.d(TAG, "onDatabaseOpened: ssss")
                        } else {
                            ToastUtils.showShort("链接IM失败；CODE=$errorCode")
                        }
                        isConnectedIM = false
                    }
                })
            } else {
                Log.e(TAG, "onSessionUserLogin: get RongCloud TOKEN IS NULL")
            }
        }
    }

    private fun onReceiveOrSendMessage(message: Message) {
        // A session matches on either the target or the sender id. This covers sent messages as
        // well as received ones.
        var indexOfSession = adapter.findItemPosition {
            (!TextUtils.isEmpty(message.targetId) && it.session_id == message.targetId)
                    || (!TextUtils.isEmpty(message.senderUserId) && it.session_id == message.senderUserId)
        }
        val last_msg_content = formatMessageDescription(message.content)
        var session: ChatSessionEntity

        // 存在会话
        if (indexOfSession in 0..adapter.itemCount) {
            // 更新消息列表
            session = adapter.getItem(indexOfSession)
            val conversationType = session.conversationType
            val targetId = message.targetId
            session.last_msg_content = last_msg_content
            session.sentTime = message.sentTime
            // The unread count is read back asynchronously. The UnRead payload then redraws the
            // preview, count and time of that row only.
            this.imClient.getUnreadCount(
                conversationType, targetId,
                object : RongIMClient.ResultCallback<Int>() {
                    override fun onSuccess(integer: Int?) {
                        session.unread_msg_count = integer ?: 0
                        adapter.notifyItemChanged(indexOfSession, ItemChangeType.UnRead)
                    }

                    override fun onError(e: RongIMClient.ErrorCode) {}
                })
        }
        // 不存在会话
        else {
            // While the list is empty, the container's views are removed before the first row goes
            // in.
            if (adapter.isEmpty()) {
                rv_container.removeAllViews()
            }
            // 将消息插入消息列表，位置在置顶会话之后
            val lastIndexOfTop = adapter.select { it.top }.size
            indexOfSession = lastIndexOfTop
            session = ChatSessionEntity()
            session.firstname = message.targetId
            session.session_id = message.targetId
            session.last_msg_content = last_msg_content
            // A session created from a single message starts with exactly one unread.
            session.unread_msg_count = 1
            session.sentTime = message.sentTime
            session.conversationType = message.conversationType
            adapter.insertData(session, lastIndexOfTop)
            scrollToPosition(lastIndexOfTop)
        }
        // If the conversation is the one open right now, nothing in it counts as unread.
        if (session.session_id == ConversationActivity.thisTargetId) {
            session.unread_msg_count = 0
            adapter.notifyItemChanged(indexOfSession, ItemChangeType.Read)
        }
    }

    companion object {
        /**
         * This is replaced on every token fetch, even when the connection later fails. It can only
         * be written from inside this class.
         */
        var imUserInfo: UserInfo? = null
            private set
    }

    override fun initDataOnce() {
        super.initDataOnce()
        hideLeftBtn()
    }

    private val pageSize = 10
    override fun initData() {
        // With no IM connection there is nothing to load. Both indicators are finished so neither
        // one keeps spinning.
        if (!isConnectedIM) {
            pullLoadMoreFinish()
            dropdownRefreshFinish()
            return
        }
        imClient.getConversationListByPage(
            object : RongIMClient.ResultCallback<List<Conversation>>() {
                override fun onSuccess(conversationEntities: List<Conversation>?) {
                    val conversations: MutableList<ChatSessionEntity> = LinkedList<ChatSessionEntity>()
                    if (conversationEntities != null) {
                        for (e in conversationEntities) {
                            // Time-keyed pages can return a conversation that is already listed.
                            // After the first page those are skipped, so each session shows once.
                            if (request.page != 1 && adapter.includes { it.session_id == e.targetId }) continue
                            val entity = conversation2SessionEntity(e)
                            // Pinned entries go to the head of this page one at a time, so their
                            // order flips. Pinned A then B come out as B, A.
                            if (entity.top) conversations.add(0, entity)
                            else conversations.add(entity)
                        }
                    }
                    // This total covers only the conversations in this page, not every row in the
                    // adapter.
                    onMessageNumChange?.invoke(conversations.sumOf { it.unread_msg_count })
                    setAdapterData(conversations)
                }

                override fun onError(code: RongIMClient.ErrorCode) {
                    dropdownRefreshFinish()
                    pullLoadMoreFinish()
                }
            }, request.tag as? Long ?: 0L, pageSize,
            Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.SYSTEM
        )
    }

    private var dataSource: List<ChatSessionEntity> = LinkedList()
    override fun initView() {
        super.initView()
        etSearchKey = findViewById<EditTextSearch>(R.id.set_message_search)!!
        (activity as SinkingActivity).setStatusBarHeight(getPageActionBar())
    }

    override fun initEvent() {
        super.initEvent()
        etSearchKey.setOnTextInputChange { str, searchNum ->
            searchSessionByKeyword(str, str.isEmpty())
        }
        // The full list is saved when input finishes, so an empty search can put it back.
        etSearchKey.setOnTextInputBeforeChange { str, isFinish ->
            if (isFinish) dataSource = adapter.getDataSource()
        }
    }

    private fun searchSessionByKeyword(searchKey: String, isEmpty: Boolean) {
        if (isEmpty) {
            setAdapterData(dataSource, true)
            return
        }
        val conversationType = Conversation.ConversationType.PRIVATE
        val objectNames = arrayOf("RC:TxtMsg")
        // This is a plain case-sensitive substring match on firstname. The page is reset to 1 so
        // paging starts over from the filtered set.
        dataSource.filter { it.firstname.contains(searchKey) }.toMutableList().also {
            request.page = 1
            setAdapterData(it)
        }
    }

    private fun conversation2SessionEntity(conversation: Conversation) = ChatSessionEntity().apply {
        firstname = conversation.targetId
        session_id = conversation.targetId
        unread_msg_count = conversation.unreadMessageCount
        setLast_msg_time(conversation.receivedTime)
        sentTime = conversation.sentTime
        top = conversation.isTop
        headimg = conversation.portraitUrl
        conversationType = conversation.conversationType
        last_msg_content = formatMessageDescription(conversation.latestMessage)
    }

    /**
     * A null message gives an empty preview. Types not listed here get a generic label.
     */
    private fun formatMessageDescription(message: MessageContent?): String = run {
        if (message == null) "" else
            when (message) {
                is CallSummaryMessage ->
                    if (message.mediaType == RongCallCommon.CallMediaType.AUDIO)
                        "[语音通话]" else "[视频通话]"
                is TextMessage -> message.content
                is LocationMessage -> "[位置]"
                is CardMessage -> "[卡片]"
                is ImageMessage, is GIFMessage -> "[图片]"
                is HQVoiceMessage -> "[语音]"
                is FileMessage -> "[文件]"
                is SightMessage -> "[短视频]"
                else -> "新消息"
            }
    }

    fun topMessage(isTop: Boolean, session: ChatSessionEntity, i: Int) {
        RongIMClient.getInstance().setConversationToTop(
            session.conversationType, session.session_id, isTop, false,
            object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(aBoolean: Boolean?) {
                    session.top = isTop
                    // Pinning moves the row to index 0. Unpinning places it after every pinned row
                    // and every newer row. With 2 pinned rows and 3 newer unpinned rows, the index
                    // is 5.
                    val indexOf =
                        if (!isTop) adapter.getDataSource().count {
                            (it.sentTime > session.sentTime || it.top)
                        } else 0
                    adapter.move(session, indexOf)
                    // The Default payload redraws the background and title at the row's new index.
                    adapter.notifyItemChanged(indexOf, ItemChangeType.Default)
                }

                override fun onError(e: RongIMClient.ErrorCode) {}
            })
    }

    fun readMessage(session: ChatSessionEntity, i: Int) {
        val conversationType = session.conversationType
        val sessionId = session.session_id
        val sentTime = session.sentTime
        RongIMClient.getInstance().sendReadReceiptMessage(conversationType,
            sessionId,
            sentTime,
            object : IRongCallback.ISendMessageCallback {
                // The read state is cleared locally once the receipt is attached, before the send
                // completes.
                override fun onAttached(message: io.rong.imlib.model.Message) {
                    // 设置消息已读时间
                    message.readTime = sentTime
                    // 清除未读消息状态
                    imClient.clearMessagesUnreadStatus(conversationType, sessionId, sentTime,
                        object : RongIMClient.OperationCallback() {
                            override fun onSuccess() {}
                            override fun onError(e: RongIMClient.ErrorCode) {}
                        })
                }

                // i is the position captured when the menu opened. It is used as-is, so it assumes
                // the list has not shifted since then.
                override fun onSuccess(message: io.rong.imlib.model.Message) {
                    adapter.getItem(i).unread_msg_count = 0
                    adapter.notifyItemChanged(i, ItemChangeType.Read)
                }

                override fun onError(
                    message: io.rong.imlib.model.Message,
                    code: RongIMClient.ErrorCode
                ) {}
            })
    }

    fun deleteMessage(session: ChatSessionEntity, i: Int) {
        RongIMClient.getInstance().removeConversation(
            session.conversationType, session.session_id,
            object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(aBoolean: Boolean?) {
                    // The row is removed only when the SDK reports that the conversation was
                    // actually removed.
                    if (aBoolean == true) {
                        adapter.removeItem(session)
                        // After the last row is gone, the container is cleared and a full refresh
                        // is issued so the list redraws empty.
                        if (adapter.isEmpty()) {
                            rv_container.removeAllViews()
                            adapter.notifyDataSetChanged()
                        }
                        onMessageNumChange?.invoke(adapter.getDataSource().sumOf { it.unread_msg_count })
                    }
                }

                override fun onError(e: RongIMClient.ErrorCode) {}
            })
    }

    override fun initAdapter(rvContainer: RecyclerView?): RecyclerViewAdapter<ChatSessionEntity> {
        return object : RecyclerViewAdapter<ChatSessionEntity>(
            rvContainer!!,
            R.layout.fragment_message_item
        ) {
            override fun bindView(data: ChatSessionEntity, view: View, position: Int) {
                val rc_conversation_portrait =
                    getView<ImageView>(view, R.id.rc_conversation_portrait)
                val tv_title = getView<TextView>(view, R.id.rc_message_title)
                val rc_message_content = getView<TextView>(view, R.id.rc_message_content)
                val rc_unread_message = getView<TextView>(view, R.id.rc_message_unread_count)
                val rc_conversation_time =
                    getView<TextView>(view, R.id.rc_conversation_date)
                val bgColor = if (data.top) R.color.bg2 else R.color.white
                view.setBackgroundColor(resources.getColor(bgColor, context?.theme))
                rc_conversation_time.text = TimeUtils.handleDate(data.sentTime)
                rc_message_content.text = data.last_msg_content
                // Every bind fetches user info over the network. The title and portrait are set
                // only when that call returns and the row still shows this session, and the values
                // are written back into data.
                tv_title.setTag(R.id.rc_message_title, data.session_id)
                ImApi.getImUserInfoByCode(data.session_id).then { user ->
                    data.headimg = user.portrait
                    data.firstname = user.userName
                    if (tv_title.getTag(R.id.rc_message_title) != data.session_id) return@then
                    bindNameAndHeadImg(rc_conversation_portrait, tv_title, data)
                }
                if (data.unread_msg_count > 0) {
                    val count = data.unread_msg_count.toString()
                    // The badge is capped at two digits, so 150 shows as "99+".
                    rc_unread_message.text = if (data.unread_msg_count > 99) "99+" else count
                    rc_unread_message.visibility = View.VISIBLE
                } else {
                    rc_unread_message.visibility = View.GONE
                }
            }

            private fun bindNameAndHeadImg(
                rc_conversation_portrait: ImageView,
                tv_title: TextView,
                data: ChatSessionEntity,
            ) {
                ImageUtils.getInstance()
                    .loadCircleImage(data.headimg, rc_conversation_portrait)
                tv_title.text = data.firstname
            }

            override fun onItemClick(centerData: ChatSessionEntity, position: Int) {
                // This clears the badge right away through the Read payload. The conversation
                // screen then opens.
                notifyItemChanged(position, ItemChangeType.Read)
                RouteUtils.routeToConversationActivity(
                    context,
                    centerData.conversationType,
                    centerData.session_id,
                    centerData.firstname
                )
            }

            override fun onItemLongClick(
                data: ChatSessionEntity,
                view: View,
                position: Int,
            ) {
                super.onItemLongClick(data, view, position)
                val popMenu = PopupMenu(context, view)
                popMenu.menuInflater.inflate(R.menu.menu_message_session_item, popMenu.menu)
                if (data.top) popMenu.menu.findItem(R.id.menu_item_sticky_session)
                    .setTitle("取消置顶")
                if (data.unread_msg_count == 0) {
                    popMenu.menu.findItem(R.id.menu_item_mark_read).isVisible = false
                }
                // The two system sessions can be neither deleted nor marked read.
                if ("systemMsgCode" == data.session_id) {
                    popMenu.menu.findItem(R.id.menu_item_delete).isVisible = false
                    popMenu.menu.findItem(R.id.menu_item_mark_read).isVisible = false
                }
                if ("systemServiceCode" == data.session_id) {
                    popMenu.menu.findItem(R.id.menu_item_delete).isVisible = false
                    popMenu.menu.findItem(R.id.menu_item_mark_read).isVisible = false
                }
                popMenu.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.menu_item_sticky_session -> {
                            val isTop = !data.top
                            // The title is toggled here so it reads correctly for the next long
                            // press.
                            it.title = if (isTop) "取消置顶" else "置顶"
                            topMessage(isTop, data, position)
                        }
                        R.id.menu_item_mark_read -> readMessage(data, position)
                        R.id.menu_item_delete -> deleteMessage(data, position)
                    }
                    return@setOnMenuItemClickListener false
                }
                popMenu.show()
            }

            override fun onItemChange(entity: ChatSessionEntity, view: View, payloads: List<Any>) {
                // A rebind with no payload goes through bindView instead. This method handles only
                // partial updates.
                if (payloads.isEmpty()) return
                val tv_title = getView<TextView>(view, R.id.rc_message_title)
                val rc_message_content = getView<TextView>(view, R.id.rc_message_content)
                val rc_unread_message = getView<TextView>(view, R.id.rc_message_unread_count)
                val rc_conversation_time =
                    getView<TextView>(view, R.id.rc_conversation_date)
                // A payload that is not an ItemChangeType is treated as Default.
                when (payloads[0] as? ItemChangeType ?: ItemChangeType.Default) {
                    ItemChangeType.Default -> {
                        val bgColor = if (entity.top) R.color.bg2 else R.color.white
                        view.setBackgroundColor(resources.getColor(bgColor))
                        tv_title.text = entity.firstname
                    }
                    ItemChangeType.Read -> {
                        entity.unread_msg_count = 0
                        rc_unread_message.visibility = View.GONE
                    }
                    ItemChangeType.UnRead -> {
                        val unReadChecked: Boolean = entity.unread_msg_count > 0
                        val count = entity.unread_msg_count.toString()
                        val isMoreThan99 = entity.unread_msg_count > 99
                        rc_message_content.text = entity.last_msg_content
                        rc_unread_message.text = if (isMoreThan99) "99+" else count
                        rc_unread_message.visibility = if (unReadChecked) View.VISIBLE else View.GONE
                        try {
                            rc_conversation_time.text = TimeUtils.handleDate(entity.sentTime)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }
                    else -> {
                    }
                }


                // The total is summed over the saved search list in dataSource, not over the
                // adapter's rows.
                val messageSize = dataSource.sumOf { it.unread_msg_count }
                onMessageNumChange?.invoke(messageSize)
            }
        }.apply {
            setEmptyView(R.layout.status_empty_data_large_message)
        }
    }

    enum class ItemChangeType {
        Default, Read, UnRead
    }
}
