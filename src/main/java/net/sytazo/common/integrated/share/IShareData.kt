/*
 * Content for sharing: picture, title, description and an optional link.
 */
package net.sytazo.common.integrated.share

interface IShareData {
    val sharePic: String
    val shareTitle: String
    val shareDesc: String
    val shareLink: String?
}
