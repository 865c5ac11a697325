package net.sytazo.yuyueling.network.response;

import java.util.List;

import net.sytazo.yuyueling.model.ChatSessionEntity;

/**
 * 获取会话列表
 */
public class ChatSessionRsp extends BaseRsp<List<ChatSessionEntity>> {
}
