/*
 * Defines the custom card message tagged "ec:cardinfo", with display fields (cover, title,
 * describe, link) and business fields (orderCode, price, schemeId). encode turns the whole object
 * into UTF-8 JSON through Gson, and the byte-array constructor parses that JSON back and copies
 * each field. The Parcel constructor and writeToParcel carry the same seven fields and must keep
 * one order: title, cover, describe, link, orderCode, price, schemeId. Only the title is offered
 * for search.
 */
package net.sytazo.yuyueling.rongcloud

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import com.blankj.utilcode.util.GsonUtils

import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent

import java.nio.charset.StandardCharsets

/// 自定义卡片消息
/// 使用 @MessageTag 注解，value 指消息名；flag = 3 表示持久化消息并计入未读消息数。
@MessageTag(
    value = "ec:cardinfo",
    flag = 3
)
class CardMessage :MessageContent, Parcelable {

    var cover: String = "" // 封面图 URL
    var title: String = "" // 标题
    var describe: String = "" // 描述
    var link:String = "" //点击跳转的 H5 页面 URL

    // 业务自定义的属性
    var orderCode: String = ""
    var price = ""
    var schemeId = ""


    /**
     * Message search matches only the card title, not the description or order fields.
     */
    override fun getSearchableWord(): MutableList<String?>? {
        val wordList  = mutableListOf<String?>()
        wordList.add(title)
        return wordList
    }

    //将消息内的属性封装成 json 格式
    override fun encode(): ByteArray? {

        // The JSON keys are the property names, which is what the byte-array constructor parses
        // back into a CardMessage.
        val jsonString: String = GsonUtils.toJson(this)
        return jsonString.toByteArray(StandardCharsets.UTF_8)
    }


    constructor() : super()

    /**
     * The reads must follow the exact write order in writeToParcel, or the fields swap values.
     */
    constructor(source: Parcel):super(){

        title = ParcelUtils.readFromParcel(source)
        cover = ParcelUtils.readFromParcel(source)
        describe = ParcelUtils.readFromParcel(source)
        link = ParcelUtils.readFromParcel(source)
        orderCode = ParcelUtils.readFromParcel(source)
        price = ParcelUtils.readFromParcel(source)
        schemeId = ParcelUtils.readFromParcel(source)
    }

    constructor(data: ByteArray?) {
        // Null data leaves every field at its empty-string default.
        if (data == null) return
        var jsonStr: String? = null
        try {
            jsonStr = String(data, StandardCharsets.UTF_8)
            val customMessage: CardMessage = GsonUtils.fromJson(
                jsonStr,
               CardMessage::class.java
            )
            // Each parsed field is copied into this instance one by one, since a constructor
            // cannot replace itself with the parsed object.
            title  = customMessage.title
            describe  = customMessage.describe
            link  = customMessage.link
            cover  = customMessage.cover
            orderCode = customMessage.orderCode
            price = customMessage.price
            schemeId = customMessage.schemeId
        } catch (e: Exception) {
            // Bad JSON is only logged, and the fields keep whatever was assigned before the
            // failure.
            Log.d("JSONException", e.message!!)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, title)
        ParcelUtils.writeToParcel(dest, cover)
        ParcelUtils.writeToParcel(dest, describe)
        ParcelUtils.writeToParcel(dest, link)
        ParcelUtils.writeToParcel(dest, orderCode)
        ParcelUtils.writeToParcel(dest, price)
        ParcelUtils.writeToParcel(dest, schemeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CardMessage> {
            override fun createFromParcel(source: Parcel): CardMessage = CardMessage(source)
            override fun newArray(size: Int): Array<CardMessage?> = arrayOfNulls(size)
        }
    }

}
