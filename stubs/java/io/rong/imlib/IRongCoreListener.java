// Stand-in for the RongCloud IM SDK (not served by any registry): marker for classes that listen to the IM core.
package io.rong.imlib;

public interface IRongCoreListener {
}
