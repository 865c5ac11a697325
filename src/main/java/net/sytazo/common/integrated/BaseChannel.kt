/*
 * An abstract base for channels whose logD only forwards to the IChannel default.
 */
package net.sytazo.common.integrated

abstract class BaseChannel : IChannel {
    override fun logD(message: String, data: Any?) {
        super.logD(message, data)
    }
}
