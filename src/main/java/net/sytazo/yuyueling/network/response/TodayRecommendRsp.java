/*
 * Response whose data is a single TodayRecommendDto object.
 */
package net.sytazo.yuyueling.network.response;

import net.sytazo.yuyueling.network.response.dto.TodayRecommendDto;

public class TodayRecommendRsp extends BaseRsp<TodayRecommendDto> {
}
