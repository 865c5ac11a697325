/*
 * Chat endpoints as static helpers on the shared BaseApi instance. Each posts through PostAsync
 * with the default op "1", so requests are signed with API_KEY, and on success resolves with the
 * data of its response type.
 */
package net.sytazo.yuyueling.network;

import java.util.List;
import java.util.Map;

import net.sytazo.yuyueling.entity.chat.ChatMsgEntity;
import net.sytazo.yuyueling.entity.chat.ChatRoomEntity;
import net.sytazo.yuyueling.model.ChatSessionEntity;
import net.sytazo.yuyueling.network.response.ChatMsgRsp;
import net.sytazo.yuyueling.network.response.ChatRoomRsg;
import net.sytazo.yuyueling.network.response.ChatSessionRsp;
import net.sytazo.yuyueling.network.response.StringRsp;

public class ChatApi extends BaseApi {
    public static final String API_GetSessionList = "chat/getSessionList";
    public static final String API_GetCache = "chat/getCacheMsg";
    public static final String API_ChatRoom = "chat/chatRoom";
    public static final String API_ChatSaveImg = "chat/saveImg";

    /**
     * Sends no request fields, only the token, device info, op, ts and sig that sign adds.
     */
    public static ApiPromise<List<ChatSessionEntity>> GetSessionList() {
        return getInstance()
                .PostAsync(API_GetSessionList, ChatSessionRsp.class);
    }

    /**
     * Map parameters flatten to top-level form keys with trimmed values; blank values are dropped.
     */
    public static ApiPromise<List<ChatMsgEntity>> GetCacheMessage(Map<String,String> jsonObj) {
        return getInstance()
                .PostAsync(API_GetCache, jsonObj, ChatMsgRsp.class);
    }

    public static ApiPromise<ChatRoomEntity> GetChatRoomMessage(Map<String,String> jsonObj) {
        return getInstance()
                .PostAsync(API_ChatRoom, jsonObj, ChatRoomRsg.class);
    }

    /**
     * Posts jsonObj to chat/saveImg and resolves with the StringRsp data.
     */
    public static ApiPromise<String> getphoneverify(Map<String,String> jsonObj) {
        return getInstance()
                .PostAsync(API_ChatSaveImg, jsonObj, StringRsp.class);
    }
}
