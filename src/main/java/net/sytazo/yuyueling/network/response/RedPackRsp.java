package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.entity.RedPackEntity;

/**
 * 红包列表
 */
public class RedPackRsp extends PageRsp<RedPackEntity> {
}
