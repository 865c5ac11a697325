/*
 * A consult service whose consultServerId is a non-null Int that starts at 0.
 */
package net.sytazo.yuyueling.model

class ExpertConsultService() : ExpertConsultServiceBase<Int>(0) {

}
