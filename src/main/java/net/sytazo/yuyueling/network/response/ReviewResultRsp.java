package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.model.Expert;

/**
 * 审核结果 (the expert application's review result: Expert.examineStatus / examineRemark)
 */
public class ReviewResultRsp extends BaseRsp<Expert> {
}
