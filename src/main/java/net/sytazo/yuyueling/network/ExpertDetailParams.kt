/*
 * Pairs expert id and code for ExpertApi.getExpertDetail, where both are always set.
 */
package net.sytazo.yuyueling.network

 class ExpertDetailParams(var expertId:Int,var expertCode:String)
