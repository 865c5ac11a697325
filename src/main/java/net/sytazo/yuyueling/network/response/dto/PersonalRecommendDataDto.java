/*
 * Holds one personal-recommendation payload, with the consult and quiz sections as typed DTOs and
 * the main list kept as a raw Gson JsonArray that is parsed later.
 */
package net.sytazo.yuyueling.network.response.dto;

import com.google.gson.JsonArray;

public class PersonalRecommendDataDto extends BaseDto {

  private PersonalRecommendConsultDto consult_list;

  private JsonArray list;

  private PersonalRecommendQuizDto test_list;

  public PersonalRecommendConsultDto getConsult_list() {
    return consult_list;
  }

  public void setConsult_list(PersonalRecommendConsultDto consult_list) {
    this.consult_list = consult_list;
  }

  public JsonArray getList() {
    // Replaces a null list with an empty array and stores it, so callers can iterate or add to the
    // list without checking for null.
    if(null == list) setList(new JsonArray());
    return list;
  }

  public void setList(JsonArray list) {
    this.list = list;
  }

  public PersonalRecommendQuizDto getTest_list() {
    return test_list;
  }

  public void setTest_list(PersonalRecommendQuizDto test_list) {
    this.test_list = test_list;
  }
}
