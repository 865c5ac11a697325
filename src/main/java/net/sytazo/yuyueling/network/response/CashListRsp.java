package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.activity.personalcenter.entity.GetPayEntity;

/**
 * 现金列表
 */
public class CashListRsp extends PageRsp<GetPayEntity> {
}
