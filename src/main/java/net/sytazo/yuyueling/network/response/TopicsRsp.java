/*
 * Response whose data is a single TopicsEntity, without paging.
 */
package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.activity.personalcenter.entity.TopicsEntity;

public class TopicsRsp extends BaseRsp<TopicsEntity> {
}
