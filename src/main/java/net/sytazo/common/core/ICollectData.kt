/*
 * Data item that carries a mutable collected flag and collect count.
 */
package net.sytazo.common.core

interface ICollectData : IData {
    var isCollect: Boolean
    var collectNum: Int
}
