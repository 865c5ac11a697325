/*
 * A system parameter record with a name, value, code, remark and creation time, each starting as
 * empty or zero.
 */
package net.sytazo.yuyueling.model

import net.sytazo.model.BaseEntity

class SystemParam:BaseEntity(){
    var systemParamId:Int=0
    var systemParamName:String=""
    var systemParamValue:String=""
    var systemParamCode:String=""
    var remark:String = ""
    var createTime:String = ""

    /**
     * Constant code strings named for the Android app version, download URL and app update
     * parameters.
     */
    companion object{
        const val CODE_APP_VERSION = "systemparam:appversion-Android"
        const val CODE_APP_DOWNLOAD_URL = "systemparam:appURL-Android"
        const val CODE_APP_UPDATE = "systemparam:appupdate"
    }
}
