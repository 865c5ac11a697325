// Stand-in for the RongCloud IM SDK (not served by any registry): names a message type and how it is stored.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Flag bit: the message is kept in the conversation. */
    int ISPERSISTED = 1;
    /** Flag bit: a received message counts as unread. */
    int ISCOUNTED = 2;

    /** Object name of the message type, e.g. "RC:TxtMsg". */
    String value();

    int flag() default ISPERSISTED | ISCOUNTED;
}
