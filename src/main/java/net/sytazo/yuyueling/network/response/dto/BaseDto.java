/*
 * Empty base class with no members; PersonalRecommendDataDto extends it.
 */
package net.sytazo.yuyueling.network.response.dto;

public class BaseDto {
}
