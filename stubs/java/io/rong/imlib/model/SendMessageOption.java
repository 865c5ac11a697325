// Stand-in for the RongCloud IM SDK (not served by any registry): options of a send; the stand-in has none.
package io.rong.imlib.model;

public class SendMessageOption {
}
