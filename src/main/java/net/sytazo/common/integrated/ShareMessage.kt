/*
 * The payload passed to IShareChannel.share, holding text, media, link and extra JSON fields, plus
 * a target ShareType.
 */
package net.sytazo.common.integrated

import com.google.gson.JsonElement

class ShareMessage {
    lateinit var type: String

    constructor()

    constructor(
        shareContentType: ShareContentType,
        shareType: ShareType = ShareType.WXSceneSession
    ) {
        this.shareType = shareType
        this.shareContentType = shareContentType
    }

    lateinit var media: String
    lateinit var pictures: String
    lateinit var title: String
    lateinit var href: String
    lateinit var extra: JsonElement
    lateinit var description: String

    var shareType = ShareType.WXSceneSession

    /**
     * The initializer bypasses this setter, so the no-argument constructor leaves type unset until
     * shareContentType is assigned. For example, Image gives type "2".
     */
    var shareContentType: ShareContentType = ShareContentType.TextAndImage
        set(value) {
            type = value.ordinal.toString()
            field = value
        }

}
