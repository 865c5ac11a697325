/*
 * Share content kinds. ShareMessage stores the ordinal as its type string.
 */
package net.sytazo.common.integrated

enum class ShareContentType {
    TextAndImage,
    Text,
    Image,
    Music,
    Video,
    MiniProgram
}
