/*
 * Holds a subject entry with its own id, a name, a sort order and a parent id.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

class Subject(subjectName: String="",PID:Int=0):BaseEntity() {
    var subjectId:Int=0
    /**通过PID来标识上级唯一id**/
    var PID:Int=PID
    var subjectName:String=subjectName
    var sort:Int=0
}
