/*
 * Contract for today-recommendation items whose category type can be read and replaced.
 */
package net.sytazo.yuyueling.network.response.dto;

import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum;

public interface ITodayRecommendDto {
  BasicCategoryTypeEnum getType();
  void setType(BasicCategoryTypeEnum typeEnum);
}
