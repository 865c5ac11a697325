/*
 * Declares an empty base type with no members, which PersonalRecommendDataViewModel extends.
 */
package net.sytazo.yuyueling.viewmodel;

public class BaseViewModel {
}
