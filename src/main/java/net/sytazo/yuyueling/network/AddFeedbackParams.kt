/*
 * Request body for FeedbackApi.addFeedback, carrying the type, phone, text and attached files.
 */
package net.sytazo.yuyueling.network

import net.sytazo.yuyueling.model.OssFile

class AddFeedbackParams (
    var feedbackTypeId:Int,
    var phone:String,
    var content:String,
    var filerecords:List<OssFile>
)
