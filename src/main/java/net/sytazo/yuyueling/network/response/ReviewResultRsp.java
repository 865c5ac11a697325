package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.activity.personalcenter.entity.ReviewResultEntity;

/**
 * 审核结果
 */
public class ReviewResultRsp extends BaseRsp<ReviewResultEntity> {
}
