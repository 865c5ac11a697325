/*
 * Lists the callback kinds: OAuth, payment and share.
 */
package net.sytazo.common.integrated

enum class ChannelCallbackType {
    OAuth, Pay, Share
}
