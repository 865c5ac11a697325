/*
 * Holds the consult service id sent by ExpertApi.getConsultTimePrice.
 */
package net.sytazo.yuyueling.network

class ExpertConsultTimePriceParams  (var consultServerId : Int)
