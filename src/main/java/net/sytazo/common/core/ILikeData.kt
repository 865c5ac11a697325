/*
 * Mutable liked flag plus like count; unlike its siblings, it does not extend IData.
 */
package net.sytazo.common.core

interface ILikeData {
    var isLike: Boolean
    var likeNum: Int
}
