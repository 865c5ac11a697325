/*
 * Data item that carries a mutable comment count.
 */
package net.sytazo.common.core

interface ICommentData : IData {
    var commentNum: Int
}
