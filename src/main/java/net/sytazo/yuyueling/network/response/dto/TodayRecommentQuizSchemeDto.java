/*
 * Quiz-scheme entity that carries a settable category type, so it can be handled through
 * ITodayRecommendDto alongside TodayRecommentArticleDto.
 */
package net.sytazo.yuyueling.network.response.dto;

import net.sytazo.yuyueling.base.enums.BasicCategoryTypeEnum;
import net.sytazo.yuyueling.entity.QuizSchemeEntity;

public class TodayRecommentQuizSchemeDto extends  QuizSchemeEntity implements ITodayRecommendDto {

  private BasicCategoryTypeEnum type;

  @Override
  public BasicCategoryTypeEnum getType() {
    return type;
  }

  @Override
  public void setType(BasicCategoryTypeEnum typeEnum) {
    this.type =typeEnum;
  }
}
