/*
 * Shows the signed-in user's RongCloud private and system conversations as a RecyclerView list,
 * with pull-to-refresh, paging by time, keyword search and per-row pin, mark-read and delete
 * actions. Login and logout arrive as sticky EventBus events: login fetches an IM token from the
 * app's API, caches the user's own profile, connects, and loads the first page only after the
 * connect succeeds. mSessionOriginList holds the paged rows the adapter shows outside a search,
 * and isConnectedIM gates every load. Sent or received messages either update the matching row in
 * place or insert a new row just below the pinned rows. The total unread count is broadcast to the
 * hosting activity on each load, message and resume.
 */
package net.sytazo.yuyueling.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.message.CallSummaryMessage;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.GIFMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.text.ParseException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.sytazo.yuyueling.App;
import net.sytazo.yuyueling.EnvVariables;
import net.sytazo.yuyueling.EventBusMessage;
import net.sytazo.yuyueling.EventBusRegister;
import net.sytazo.yuyueling.R;
import net.sytazo.yuyueling.activity.base.LoginActivity;
import net.sytazo.yuyueling.adapter.RecyclerViewAdapter;
import net.sytazo.yuyueling.base.BaseFragment;
import net.sytazo.yuyueling.base.Validator;
import net.sytazo.yuyueling.chat.RedPackageItemProvider;
import net.sytazo.yuyueling.chat.RedPackageMessage;
import net.sytazo.yuyueling.controls.TextWatcherTmpl;
import net.sytazo.yuyueling.entity.MemberEntity;
import net.sytazo.yuyueling.entity.RongCloudEntity;
import net.sytazo.yuyueling.entity.chat.ChatSessionEntity;
import net.sytazo.yuyueling.network.RongCloudApi;
import net.sytazo.yuyueling.util.LoadImageData;
import net.sytazo.yuyueling.util.TimeUtils;
import net.sytazo.yuyueling.util.common.SearchEditText;

import org.greenrobot.eventbus.Subscribe;

@EventBusRegister
public class MessageFragment extends BaseFragment implements View.OnClickListener{
    private Button button5;
    private ImageView iv_search_delete;
    private SmartRefreshLayout srl_message_refresh;
    private RecyclerView rv_session_list;
    /**
     * Built by initSessionListAdapter and rebuilt from scratch after a pin or mark-read succeeds;
     * row positions passed to its callbacks refer to this adapter's current data.
     */
    private RecyclerViewAdapter<ChatSessionEntity> sessionListAdapter;
    private TextView tv_to_login;
    private SearchEditText set_message_search;
    private FlexboxLayout  fl_not_have_data;
    private Button button3;
    private Button button4;
    private Button button6;
    /**
     * Rows gathered by paging, in the order pages arrive. Created in initView, so refresh, logout
     * and login handlers need initView to have run first; pin and mark-read replace it with a
     * fresh list.
     */
    private List<ChatSessionEntity> mSessionOriginList;
    /**
     * Set true only in the connect success callback; cleared on logout and on connect errors other
     * than an incorrect token. loadSessionList returns early while it is false, and
     * onSessionUserLogin skips reconnecting while it is true.
     */
    boolean isConnectedIM;

    /**
     * Hands the fragment's layout resource to BaseFragment.
     */
    public MessageFragment() {
       super(R.layout.fragment_main_message);
    }

    /**
     * 刷新操作:(下拉刷新)
     */
    @Override
    public void onDropdownRefresh() {
        super.onDropdownRefresh();
        // The list must be emptied first, because a load with start time 0 appends every
        // conversation of the first page to whatever the list already holds.
        mSessionOriginList.clear();
        loadSessionList(0L);

    }

    @Override
    public void onPullLoadMore() {
        super.onPullLoadMore();
        // Only stops the footer animation; actual paging runs from the OnRefreshLoadMoreListener
        // set in initEvent.
        pullLoadMoreFinish();
    }

    /**
     * 用户退出登录：清空会话列表，退出并断开融云连接
     */
    public void onSessionUserLogout() {
        mSessionOriginList.clear();
        // Giving the adapter the emptied list triggers onDataListChange, which switches between
        // the login prompt and the empty-list placeholder.
        setAdapterData(mSessionOriginList);
        isConnectedIM = false;
        sessionListAdapter.clearData();
        // The IM client is logged out and disconnected only after local state is cleared, so a
        // later login event sees isConnectedIM false and connects again.
        getIMClient().logout();
        RongIMClient.getInstance().disconnect();
    }
    /**
     * on EventBus Message Event Published
     *
     * @param event EventBusMessage
     */
    @Subscribe(sticky = true)
    @Override
    public void onMessageEvent(EventBusMessage event) {
        // Subscribed as sticky, so a login or logout posted before this fragment registered is
        // still delivered when it does. Sent and received messages share one handler.
        switch (event.getBusTag()) {
            case TAG_SESSION_USER_LOGIN:
                onSessionUserLogin((MemberEntity) event.getData());
                break;
            case TAG_SESSION_USER_LOGOUT:
                onSessionUserLogout();
                break;
            case TAG_CHAT_SEND_MESSAGE:
            case TAG_CHAT_RECEIVE_MESSAGE:
                // requireNonNull throws if a message event carries no data.
                onReceiveOrSendMessage((Message) Objects.requireNonNull(event.getData()));
                break;
            default:
                break;
        }
    }

    /**
     * 用户登录：获取融云token，刷新用户信息缓存并连接融云，连接成功后加载会话列表
     */
    public void onSessionUserLogin(MemberEntity entity) {
        // Refreshes the adapter with the current list even when already connected, so the
        // placeholders follow the new login state.
        setAdapterData(mSessionOriginList);

        // A repeated sticky login event must not open a second IM connection.
        if (isConnectedIM) return;

        // Request parameters for the IM token call: the app session token and the member's display
        // name.
        Map<String, String> map = new HashMap<>();
        map.put("token", entity.getToken());
        map.put("name", entity.getName());

        RongCloudApi.getRongCloudToken(map).then((RongCloudEntity result) -> {

            // Stores the IM user id on the current member and seeds the IM user cache with the
            // member's name and avatar; the avatar goes through initUrl so a relative path gets
            // the image prefix.
            RongUserInfoManager.getInstance().getUserInfo(result.getUserId());
            Log.d(TAG, "initData: ");
            App.get().getCurrentUser().getMember().setUserid(result.getUserId());
            UserInfo info = new UserInfo(result.getUserId(), App.get().getCurrentUser().getName(),
                    Uri.parse(initUrl(App.get().getCurrentUser().getMember().getHeadImg())));
            RongUserInfoManager.getInstance().refreshUserInfoCache(info);

            final String token = result.getToken();
            // With an empty token no connect is attempted and isConnectedIM stays false, so later
            // loads just end their spinners.
            if (!TextUtils.isEmpty(token)) {
                RongIM.connect(token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
                        Log.d(TAG, "onDatabaseOpened: ssss");
                    }

                    @Override
                    public void onSuccess(String userId) {
                        // The flag has to be set before loading, since loadSessionList returns
                        // early while it is false.
                        isConnectedIM = true;

                        loadSessionList(0L);
                    }

                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                        // An incorrect-token error only logs and leaves the flag unchanged; every
                        // other connect error clears it.
                        if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                            Log.d(TAG, "onDatabaseOpened: ssss");
                        } else {
                            isConnectedIM = false;
                        }
                    }
                });

            } else {
                Log.e(TAG, "onSessionUserLogin: get RongCloud TOKEN IS NULL");
            }
        });
    }

    /**
     * 分页加载会话列表，参数为0时从第一页开始加载，否则从该时间之前继续加载
     */
    final void loadSessionList(long email) {
        // Without an IM connection there is nothing to fetch, so both refresh and load-more
        // animations are ended here.
        if (!isConnectedIM) {
            // 未连接融云，直接结束刷新
            dropdownRefreshFinish();
            pullLoadMoreFinish();

            return;
        }

        // Registers the red-package item provider with the conversation config each time a load
        // runs.
        RongConfigCenter.conversationConfig().addMessageProvider(new RedPackageItemProvider());
        // Broadcasts the total unread count in parallel with the page request; errors are ignored.
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer unReadCount) {
                Send(unReadCount);
            }

            @Override
            public void onError(RongIMClient.ErrorCode ErrorCode) {

            }
        });
        getIMClient().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // Spinners end before the result is examined, so every success path leaves them
                // stopped.
                dropdownRefreshFinish();
                pullLoadMoreFinish();

                // An empty page marks the footer as having no more data; the adapter keeps its
                // current rows.
                if (conversations == null || conversations.isEmpty()) {
                    srl_message_refresh.setNoMoreData(true);
                    pullLoadMoreFinish();
                    return;
                }

                // A page shorter than the page size of 10 is taken as the last one.
                if (conversations.size() < 10) {
                    //没有更多数据
                    pullLoadMoreFinish();
                }

                // First page: every conversation is appended in returned order, and the system
                // conversation gets a fixed portrait URL before conversion.
                if (email == 0L) {
                    for (Conversation conversation : conversations) {
                        if (conversation.getTargetId().equals("__system__")) {
                            conversation.setPortraitUrl("https://cdn.app.example/Public/static/images/__system__.png");
                        }
                        mSessionOriginList.add(conversation2SessionEntity(conversation));
                    }
                    setAdapterData(mSessionOriginList);
                } else {
                    // Later pages skip conversations whose targetId already matches a row's
                    // session id, scanning the list for each one; rows are appended only while the
                    // list already holds rows. With 20 rows and a page of 10 this is up to 200
                    // comparisons.
                    for (Conversation conversation : conversations) {
                        if (mSessionOriginList.size() != 0) {
                            // 只添加列表中还不存在的会话
                            boolean exists = false;
                            for (int i = 0; i < mSessionOriginList.size(); i++) {
                                if (conversation.getTargetId().equals(mSessionOriginList.get(i).getSession_id())) {
                                    exists = true;
                                    break;
                                }
                            }
                            if (!exists) {
                                if (conversation.getTargetId().equals("__system__")) {
                                    conversation.setPortraitUrl("https://cdn.app.example/Public/static/images/__system__.png");
                                }
                                mSessionOriginList.add(conversation2SessionEntity(conversation));
                                // Notifies the adapter at its last index, getItemCount() - 1, for
                                // each appended row.
                                sessionListAdapter.notifyItemInserted(sessionListAdapter.getItemCount() - 1);
                                sessionListAdapter.notifyItemChanged(sessionListAdapter.getItemCount() - 1);
                            }
                        }
                    }
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode ErrorCode) {
                dropdownRefreshFinish();
                pullLoadMoreFinish();
            }
        }, email, 10, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM);
    }

    /**
     * Broadcasts the count under action CHANGE_UNREAD_COUNT with int extra "data"; nothing is sent
     * while the fragment is detached from an activity.
     */
    public void Send(int com){

        Intent intent = new Intent("CHANGE_UNREAD_COUNT");
        intent.putExtra("data", com);//将数据添加到intent中
        if (getActivity() == null) return;
        getActivity().sendBroadcast(intent);//发送广播。这里注意：sendBroadCast传递的是一个intent，而不是一个action
    }
    /**
     * 局部刷新,监听会话中是否存在此人若不存在加入最前边
     */
    public void onReceiveOrSendMessage(Message message) {
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer unReadCount) {
                Send(unReadCount);

            }

            @Override
            public void onError(RongIMClient.ErrorCode ErrorCode) {

            }
        });
        // A row matches when its session id equals the message's target id or its sender id; empty
        // ids are ignored. findItemPosition returns a negative value when no row matches.
        int position = sessionListAdapter.findItemPosition(session ->
                (!TextUtils.isEmpty(message.getTargetId()) && session.getSession_id().equals(message.getTargetId())) ||
                        (!TextUtils.isEmpty(message.getSenderUserId()) && session.getSession_id().equals(message.getSenderUserId())));

        // The preview text is computed once and used by both the update and the insert branch.
        String s = formatMessageDescription(message.getContent());

        if (position >= 0 && sessionListAdapter.getItemCount() >= position) {
            ChatSessionEntity entity = sessionListAdapter.getItem(position);

            // The unread lookup needs the conversation type: SYSTEM for the system row, PRIVATE
            // otherwise.
            Conversation.ConversationType Difference = Conversation.ConversationType.PRIVATE;
            if (entity.getSession_id().equals("__system__")) {
                Difference = Conversation.ConversationType.SYSTEM;
                entity.setHeadimg("https://cdn.app.example/Public/static/images/__system__.png");
            }
            String targetId = message.getTargetId();

            // The row object is updated at once, but the view is refreshed only when the unread
            // count returns; notifyItemChanged with payload 1 makes onItemChange redraw just the
            // preview, badge and time.
            entity.setLast_msg_content(s);
            entity.setSentTime(message.getSentTime());

            getIMClient().getUnreadCount(Difference, targetId, new RongIMClient.ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    entity.setUnread_msg_count(integer);
                    sessionListAdapter.notifyItemChanged(position, 1);

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });


        } else {
            // An unknown conversation gets a row with unread count 1 and its target id as
            // placeholder name; bindView later resolves the real name and avatar.
            ChatSessionEntity newEntity = new ChatSessionEntity();
            newEntity.setFirstname(message.getTargetId());
            newEntity.setSession_id(message.getTargetId());
            newEntity.setLast_msg_content(s);
            newEntity.setUnread_msg_count(1);
            newEntity.setSentTime(message.getSentTime());
            newEntity.setConversationType(message.getConversationType());
            // The insert index is the number of pinned rows in mSessionOriginList, so the new row
            // lands just below them; with 2 pinned rows it goes to index 2.
            int i = 0;
            for (ChatSessionEntity mSessionOriginList : mSessionOriginList) {
                if (mSessionOriginList.getTop()) {
                    i++;

                }
            }
            sessionListAdapter.insertData(newEntity, i);
            // Scrolls to the top so the new row is in view.
            Objects.requireNonNull(rv_session_list.getLayoutManager()).scrollToPosition(0);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebroadcasts the unread total each time the fragment resumes, so the activity's badge
        // catches up with messages read elsewhere.
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer unReadCount) {
                Send(unReadCount);

            }

            @Override
            public void onError(RongIMClient.ErrorCode ErrorCode) {

            }
        });

    }
    /**
     * 控件绑定
     */
    @Override
    public void initView() {
        srl_message_refresh = findViewById(R.id.refreshLayout);
        rv_session_list = findViewById(R.id.rv_session_list);
        tv_to_login = findViewById(R.id.tv_to_login);
        fl_not_have_data = findViewById(R.id.fl_not_have_data);
        iv_search_delete = findViewById(R.id.iv_search_delete);
        set_message_search = findViewById(R.id.set_message_search);
        button3 = findViewById(R.id.button3);
        button5 = findViewById(R.id.button5);
        button4 = findViewById(R.id.button4);
        button6 = findViewById(R.id.button6);
        // The adapter must exist before setAdapterData, which calls into it.
        initSessionListAdapter();
        mSessionOriginList = new LinkedList<>();
        setAdapterData(mSessionOriginList);


    }

    private RongIMClient getIMClient() {
        return RongIMClient.getInstance();
    }
    /**
     * 点击,监听，下拉刷新事件实现
     */
    @Override
    public void initEvent() {
        // All these views route to onClick, which switches on the view id.
        button5.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button6.setOnClickListener(this);
        rv_session_list.setOnClickListener(this);
        iv_search_delete.setOnClickListener(this);
        tv_to_login.setOnClickListener(this);
        // Each text change toggles the clear icon and reruns the search; empty input restores the
        // paged list.
        set_message_search.addTextChangedListener(new TextWatcherTmpl() {
            @Override
            public void onTextChanged(String input, boolean isEmpty) {
                if (isEmpty) {
                    iv_search_delete.setVisibility(View.GONE);

                } else {
                    iv_search_delete.setVisibility(View.VISIBLE);

                }

                searchSessionByKeyword(input, isEmpty);

            }
        });
        srl_message_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With fewer than 10 rows loaded the first page was already the last, so no
                // request is made. Otherwise the sentTime of the last row is the start of the next
                // page; with 25 rows, the 25th row's sentTime is used.
                if (mSessionOriginList != null) {
                    if (mSessionOriginList.size() < 10) {
                        srl_message_refresh.setNoMoreData(true);
                    } else {
                        loadSessionList(mSessionOriginList.get(mSessionOriginList.size() - 1).getSentTime());
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same clear-then-reload as onDropdownRefresh, so the first page is not appended
                // twice.
                mSessionOriginList.clear();

                loadSessionList(0L);

            }
        });
    }
    /**
     * 完善头像链接
     * @param value 字符串
     * @return 真实链接
     */
    public String initUrl(String value) {
        return Validator.isUrl(value) || value.startsWith("file:///") ?
                value : (EnvVariables.INSTANCE.getURL_IMAGE_PREFIX() + value);
    }

    private void searchSessionByKeyword(String searchKey, Boolean isEmpty) {

        // An empty keyword shows mSessionOriginList again; search results are never written into
        // it, so clearing the field undoes a search.
        if (isEmpty) {
            setAdapterData(mSessionOriginList);
        } else {
            // Searches only private conversations, and only in messages whose object name is
            // "RC:TxtMsg", i.e. text messages.
            Conversation.ConversationType[] type = {Conversation.ConversationType.PRIVATE};
            String[] s = {"RC:TxtMsg"};
            getIMClient().searchConversations(searchKey, type,
                    s,
                    new RongIMClient.ResultCallback<List<SearchConversationResult>>() {
                        @Override
                        public void onSuccess(List<SearchConversationResult> searchConversationResults) {
                            // Each hit becomes a row through the same conversion as paged rows and
                            // replaces the adapter data; on error only the refresh animation is
                            // stopped.
                            List<ChatSessionEntity> list = new LinkedList<>();
                            for (SearchConversationResult searchConversationResult : searchConversationResults) {
                                list.add(conversation2SessionEntity(searchConversationResult.getConversation()));
                            }
                            setAdapterData(list);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            srl_message_refresh.finishRefresh();
                        }
                    });
        }
    }

    /**
     * Besides swapping the data, this ends the pull-to-refresh animation, so every caller that
     * sets data also stops the spinner.
     */
    private void setAdapterData(List<ChatSessionEntity> list) {
        sessionListAdapter.setData(list);
        srl_message_refresh.finishRefresh();
    }

    /**
     * Both name and session id are set to the target id; the displayed title and avatar come from
     * user info in bindView, not from this entity.
     */
    private ChatSessionEntity conversation2SessionEntity(Conversation conversation) {
        ChatSessionEntity chatSessionEntity = new ChatSessionEntity();
        chatSessionEntity.setFirstname(conversation.getTargetId());
        chatSessionEntity.setSession_id(conversation.getTargetId());
        chatSessionEntity.setUnread_msg_count(conversation.getUnreadMessageCount());
        chatSessionEntity.setLast_msg_time(conversation.getReceivedTime());
        chatSessionEntity.setSentTime(conversation.getSentTime());
        chatSessionEntity.setTop(conversation.isTop());
        chatSessionEntity.setHeadimg(conversation.getPortraitUrl());
        chatSessionEntity.setConversationType(conversation.getConversationType());
        chatSessionEntity.setLast_msg_content(formatMessageDescription(conversation.getLatestMessage()));
        return chatSessionEntity;
    }

    /**
     * The checks go in order and the first match wins; a null message fails every instanceof and
     * falls through to the generic new-message label.
     */
    private String formatMessageDescription(MessageContent message) {
        //未识别的消息类型统一显示为新消息
        if (message instanceof CallSummaryMessage) {
            // Audio calls get the voice-call label; any other media type gets the video-call
            // label.
            if (((CallSummaryMessage) message).getMediaType() == RongCallCommon.CallMediaType.AUDIO) {
                return "[语音通话]";
            } else
                return "[视频通话]";
        } else if (message instanceof TextMessage) {
            return ((TextMessage) message).getContent();
        } else if (message instanceof LocationMessage) {
            return "[位置]";
        } else if (message instanceof RedPackageMessage) {
            return "[卡片]";
        } else if (message instanceof ImageMessage || message instanceof GIFMessage) {
            return "[图片]";
        } else if (message instanceof HQVoiceMessage) {
            return "[语音]";
        } else if (message instanceof FileMessage) {
            return "[文件]";
        } else if (message instanceof SightMessage) {
            return "[短视频]";
        } else {
            return "新消息";
        }
    }

    /**
     * 好友信息的填充处理
     */
    private void initSessionListAdapter() {
        // Binds one conversation row per ChatSessionEntity. Full binds set everything; payload
        // binds in onItemChange touch only the parts a payload names.
        sessionListAdapter = new RecyclerViewAdapter<ChatSessionEntity>(
                R.layout.rc_conversationlist_item) {
            @Override
            public void bindView(final ChatSessionEntity entity, View view, final int position) {
                ImageView ivAvatar = (ImageView) getView(view, R.id.rc_conversation_portrait);
                final TextView conversationTitle = (TextView) getView(view, R.id.rc_message_title);
                TextView from = (TextView) getView(view, R.id.rc_message_content);
                RelativeLayout unreadRedLayout = (RelativeLayout) getView(view, R.id.rc_message_unread);
                TextView unreadView = (TextView) getView(view, R.id.rc_message_unread_count);
                TextView time = (TextView) getView(view, R.id.rc_conversation_date);
                ConstraintLayout cl_message = (ConstraintLayout) getView(view, R.id.cl_message);
                // Pinned rows get a grey background and others white, set on every bind because
                // row views are reused.
                if (entity.getTop()) {
                    cl_message.setBackgroundColor(Color.parseColor("#f2f4f5"));
                } else {
                    cl_message.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                try {
                    // A ParseException from the date helper is only printed, leaving the time view
                    // with whatever it showed before.
                    time.setText(TimeUtils.handleDate(entity.getSentTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The session id is stored as a tag on the title so the async user lookup below
                // can tell whether this view still belongs to the same row.
                conversationTitle.setTag(R.id.rc_message_title, entity.getSession_id());
                // Cached user info is used when present; otherwise the app's user API is asked and
                // the row is filled in when it answers.
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(entity.getSession_id());
                if (entity.getSession_id().equals("__system__")) {
                    conversationTitle.setText("系统通知");
                    LoadImageData.getInstance().roundImageUrl(entity.getHeadimg(), ivAvatar);
                } else if (userInfo == null) {
                    RongCloudApi.getUserGet(entity.getSession_id()).then((userEntity) -> {
                        // If the view was reused for another row before the lookup returned, the
                        // result is dropped so it does not overwrite the other row's name and
                        // avatar.
                        if (!entity.getSession_id().equals(conversationTitle.getTag(R.id.rc_message_title))) return;

                        LoadImageData.getInstance().roundImageUrl(userEntity.getPortrait(), ivAvatar);
                        conversationTitle.setText(userEntity.getName());
                        // The badge is recomputed here because this callback may run after the
                        // badge code below has already executed.
                        if (entity.getUnread_msg_count() > 99) {
                            unreadView.setText("99+");
                        } else if (entity.getUnread_msg_count() > 0) {
                            unreadView.setText(entity.getUnread_msg_count() + "");
                        } else {
                            unreadRedLayout.setVisibility(View.GONE);
                        }
                    });
                } else {
                    LoadImageData.getInstance().roundImageUrl(userInfo.getPortraitUri() + "", ivAvatar);
                    conversationTitle.setText(userInfo.getName());
                }

                from.setText(entity.getLast_msg_content());

                // Badge views are reset to visible first, because a reused view may have been
                // hidden for a previous row.
                unreadRedLayout.setVisibility(View.VISIBLE);
                unreadView.setVisibility(View.VISIBLE);
                // Counts over 99 show "99+", so 150 shows "99+"; 1 to 99 show the number; 0 hides
                // the badge layout.
                if (entity.getUnread_msg_count() > 99) {
                    unreadView.setText("99+");
                } else if (entity.getUnread_msg_count() > 0) {
                    unreadView.setText(entity.getUnread_msg_count() + "");
                } else {
                    unreadRedLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onItemClick(final ChatSessionEntity entity, int position) {

                // Payload 2 hides the badge right away; the entity's unread count itself is not
                // changed here.
                notifyItemChanged(position, 2);
                String session_id = entity.getSession_id();
                String firstname = entity.getFirstname();
                Bundle bundle = new Bundle();
                // Opens the conversation screen for the row's type and id with an empty bundle.
                RouteUtils.routeToConversationActivity(MessageFragment.this.getContext(), entity.getConversationType(), session_id, bundle);
            }

            @Override
            public void OnItemLongClick(ChatSessionEntity chatSessionEntity, View view, int position) {
                super.OnItemLongClick(chatSessionEntity, view, position);
                // The pin item is read by index 1 and retitled for pinned rows. The item with id c
                // is dropped for rows with no unread messages, and both it and the delete item are
                // dropped for the __system__ and __yuyueling__ rows.
                PopupMenu popupMenu = new PopupMenu(MessageFragment.this.getContext(),view);
                popupMenu.getMenuInflater().inflate(R.menu.menu_item,popupMenu.getMenu());
                if (chatSessionEntity.getTop()){
                    popupMenu.getMenu().getItem(1).setTitle("取消置顶");
                }
                // The unread count is compared with equals, as the getter's result is an object
                // rather than a primitive int.
                if (chatSessionEntity.getUnread_msg_count().equals(0)){
                    popupMenu.getMenu().removeItem(R.id.c);

                }
                if (chatSessionEntity.getSession_id().equals("__system__")){
                    popupMenu.getMenu().removeItem(R.id.removeItem);
                    popupMenu.getMenu().removeItem(R.id.c);

                }
                if (chatSessionEntity.getSession_id().equals("__yuyueling__")){
                    popupMenu.getMenu().removeItem(R.id.removeItem);
                    popupMenu.getMenu().removeItem(R.id.c);

                }
                // Items are matched by title, so these strings must match the titles in menu_item.
                // Delete and mark-read return early. Every other click reaches the pin toggle below,
                // which flips according to the row's current pinned state.
                popupMenu.setOnMenuItemClickListener((MenuItem menuItem) -> {
                    if (menuItem.getTitle().equals("删除")) {
                        deleteMessage(chatSessionEntity.getSession_id(), position);
                        return false;

                    }
                    if (menuItem.getTitle().equals("标记已读")) {
                        readMessage(chatSessionEntity.getSession_id(), position, chatSessionEntity.getSentTime(), chatSessionEntity.getConversationType());
                        return false;
                    }

                    if (!chatSessionEntity.getTop()) {
                        menuItem.setTitle("置顶");
                        topMessage(true, chatSessionEntity.getSession_id(), position,chatSessionEntity.getConversationType());
                    } else {
                        menuItem.setTitle("取消置顶");
                        topMessage(false, chatSessionEntity.getSession_id(), position,chatSessionEntity.getConversationType());

                    }
                    return false;
                });
                popupMenu.show();
            }

            @Override
            public void onItemChange(final ChatSessionEntity entity, View view, List<Object> payloads) {

                // Only the first payload is read; calls without a payload return without touching
                // the view.
                if (payloads == null || payloads.isEmpty()) return;
                final TextView conversationTitle = (TextView) getView(view, R.id.rc_message_title);
                TextView from = (TextView) getView(view, R.id.rc_message_content);
                RelativeLayout unreadRedLayout = (RelativeLayout) getView(view, R.id.rc_message_unread);

                TextView unreadView = (TextView) getView(view, R.id.rc_message_unread_count);
                TextView time = (TextView) getView(view, R.id.rc_conversation_date);
                // Payload 0 sets the title from the name, 1 redraws preview, badge and time, and 2
                // hides the badge.
                int signal = (int) payloads.get(0);

                switch (signal) {
                    case 0:
                        //局部刷新控件
                        conversationTitle.setText(entity.getFirstname());
                        break;

                    case 1:
                       // With zero unread both badge views are hidden; otherwise both are shown
                       // with the plain count, without the 99+ cap used in bindView.
                       if (entity.getUnread_msg_count() == 0){
                           from.setText(entity.getLast_msg_content());
                           unreadRedLayout.setVisibility(View.GONE);
                           unreadView.setVisibility(View.GONE);
                           unreadView.setText(entity.getUnread_msg_count() + "");
                           try {
                               time.setText(TimeUtils.handleDate(entity.getSentTime()));
                           } catch (ParseException e) {
                               e.printStackTrace();
                           }
                       }else {
                           from.setText(entity.getLast_msg_content());
                           unreadRedLayout.setVisibility(View.VISIBLE);
                           unreadView.setVisibility(View.VISIBLE);
                           unreadView.setText(entity.getUnread_msg_count() + "");
                           try {
                               time.setText(TimeUtils.handleDate(entity.getSentTime()));
                           } catch (ParseException e) {
                               e.printStackTrace();
                           }
                       }
                       break;
                    case 2:
//                            局部刷新控件
                        unreadRedLayout.setVisibility(View.GONE);
                     break;
                    default:

                        break;
                }
            }

            @Override
            public void onDataListChange() {
                super.onDataListChange();

                // Logged-out users see the login prompt and never the empty placeholder; logged-in
                // users see the placeholder only when the adapter holds no rows.
                if (!App.get().getCurrentUser().isValid()) {
                    // 未登录，提示前往登录
                    tv_to_login.setVisibility(View.VISIBLE);
                    fl_not_have_data.setVisibility(View.GONE);
                } else {
                    tv_to_login.setVisibility(View.GONE);
                    // 如果列表为0，显示提示文字
                    if (getItemCount() == 0) {
                        fl_not_have_data.setVisibility(View.VISIBLE);

                    } else {
                        // 否则不显示
                        fl_not_have_data.setVisibility(View.GONE);

                    }

                }

            }
        };

        // Vertical, non-reversed list layout.
        rv_session_list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv_session_list.setAdapter(sessionListAdapter);
    }

    /**
     * 监听事件的点击处理
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {

        // The clear icon empties the search, which through the text watcher restores the paged
        // list, then drops focus and hides the keyboard.
        switch (v.getId()) {
            // 跳转登录页面
            case R.id.tv_to_login:
                startActivity(LoginActivity.class);
                break;
            case R.id.iv_search_delete:
                set_message_search.setText("");
                set_message_search.clearFocus();
                KeyboardUtils.hideSoftInput(set_message_search);
                break;
            case R.id.refreshLayout:
                srl_message_refresh.requestFocus();
                break;
            // Sends the fixed test text message through sendMessages.
            case R.id.button3:
                sendMessages();
                break;
            case R.id.rv_session_list:
            // Tapping the list or button6 only dismisses the search keyboard.
            case R.id.button6:
                set_message_search.clearFocus();
                KeyboardUtils.hideSoftInput(set_message_search);
                break;

        }
    }

    /**
     * Sets the pin state in the IM client; on success the adapter is rebuilt, the row list
     * replaced and the first page reloaded, so the list shows the order the IM client returns.
     */
    private void topMessage(boolean IsTop,String userid, int position,Conversation.ConversationType conversationType) {

        RongIMClient.getInstance().setConversationToTop(conversationType, userid, IsTop,false, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                initSessionListAdapter();
                mSessionOriginList = new LinkedList<>();
                setAdapterData(mSessionOriginList);
                loadSessionList(0L);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "onError: ");
            }
        });
    }
    /**
     * Sends a read receipt up to the row's sentTime; once the message is attached, local unread
     * status up to that time is cleared.
     */
    private void readMessage(String userid, int position, long time ,Conversation.ConversationType conversationType) {

        RongIMClient.getInstance().sendReadReceiptMessage(conversationType, userid, time, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                Log.d(TAG, "onAttached: ");
                message.setReadTime(time);
                getIMClient().clearMessagesUnreadStatus(conversationType, userid, time, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "onSuccess: ");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
            }

            @Override
            public void onSuccess(Message message) {
                // Zeroes the row's unread count, then rebuilds the adapter and reloads the first
                // page, so the badge shown comes from the fresh load.
                for (ChatSessionEntity item : mSessionOriginList) {
                    if (item.getSession_id().equals(userid)) item.setUnread_msg_count(0);
                }
                initSessionListAdapter();
                mSessionOriginList = new LinkedList<>();
                setAdapterData(mSessionOriginList);
                loadSessionList(0L);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, "onError: ");
            }
        });
    }

    /**
     * Removes the conversation as PRIVATE whatever the row's own type; on success the adapter
     * drops the row at the clicked position, redraws everything and scrolls to the top.
     */
    private void deleteMessage(String Session_id, int position) {
        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
        RongIMClient.getInstance().removeConversation(type, Session_id, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                sessionListAdapter.removeItem(position);
                sessionListAdapter.notifyDataSetChanged();
                Objects.requireNonNull(rv_session_list.getLayoutManager()).scrollToPosition(0);

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    /**
     * Sends a text message "hello" to a fixed private target and shows a toast on success; attach
     * and error callbacks do nothing.
     */
    private void sendMessages(){
        Message message = Message.obtain("RCM04372152", Conversation.ConversationType.PRIVATE, TextMessage.obtain("hello"));

        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                ToastUtils.showShort("发送成功！");

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Left empty: loading starts from the login event and the refresh listeners, not from here.
     */
    @Override
    public void initData() {

    }
}
