package net.sytazo.yuyueling.network.response;

import java.util.List;

import net.sytazo.yuyueling.entity.chat.ChatMsgEntity;

/**
 * Response whose data is a list of ChatMsgEntity messages.
 */
public class ChatMsgRsp extends BaseRsp<List<ChatMsgEntity>> {
}
