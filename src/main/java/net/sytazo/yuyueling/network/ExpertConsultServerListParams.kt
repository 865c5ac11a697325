/*
 * Holds the expert id sent by ExpertApi.getConsultServerListByExpert.
 */
package net.sytazo.yuyueling.network

class ExpertConsultServerListParams(var expertId:Int)
