/*
 * Holds the app's custom permission names as compile-time string constants.
 */
package net.sytazo.yuyueling;

public final class Manifest {
    /**
     * Permission name strings, most of them prefixed with the app package net.sytazo.yuyueling.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="net.sytazo.yuyueling.permission.C2D_MESSAGE";
        public static final String MESSAGE="net.sytazo.yuyueling.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE="net.sytazo.yuyueling.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG="net.sytazo.yuyueling.permission.PROCESS_PUSH_MSG";
        /**
         * The one value that does not start with the package name: it begins with a getui service
         * prefix and ends with the package.
         */
        public static final String yuyueling="getui.permission.GetuiService.net.sytazo.yuyueling";
    }
}
