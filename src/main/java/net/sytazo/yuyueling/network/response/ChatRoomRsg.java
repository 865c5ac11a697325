package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.chat.ChatRoomEntity;

/**
 * 新增聊天室
 */
public class ChatRoomRsg extends BaseRsp<ChatRoomEntity> {
}
