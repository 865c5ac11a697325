/*
 * Consult service input whose consultServerId starts as null, with an added Boolean type flag.
 */
package net.sytazo.yuyueling.model

class ExpertConsultServiceInput : ExpertConsultServiceBase<Int?>(null) {
    var type: Boolean = false
}
