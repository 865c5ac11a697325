/*
 * Base contract for items identified by a read-only integer dataId.
 */
package net.sytazo.common.core

interface IData {
    val dataId: Int
}
