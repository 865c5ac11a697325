/*
 * Describes the device system, model, id and platform, defaulting platform to "android".
 */
package net.sytazo.common.auth

class DeviceInfo @JvmOverloads constructor(val system:String,val model:String,val deviceId:String,var platform: String =
    "android") {
}
