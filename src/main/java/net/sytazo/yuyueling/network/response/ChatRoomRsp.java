package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.chat.ChatRoomEntity;

/**
 * 通过id查询某个聊天室的信息
 */
public class ChatRoomRsp extends BaseRsp<ChatRoomEntity> {
}
