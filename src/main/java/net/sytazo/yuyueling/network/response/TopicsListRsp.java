/*
 * Paged response whose page list holds TopicsEntity items.
 */
package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.activity.personalcenter.entity.TopicsEntity;

public class TopicsListRsp extends PageRsp<TopicsEntity> {
}
