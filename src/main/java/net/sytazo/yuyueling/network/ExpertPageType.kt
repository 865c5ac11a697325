/*
 * Page kind for the index expert list, stored in IndexExpertListParams.pageType.
 */
package net.sytazo.yuyueling.network

import net.sytazo.model.enums.IEnum

enum class ExpertPageType (override var value: Int?) : IEnum<ExpertPageType> {
    Recommend(1), // 推荐首页
    Normal(2); // 推荐分页
}
