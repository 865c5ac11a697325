/*
 * Logs an uncaught exception's stack trace, followed by the trace of each cause in its chain, as
 * one error entry under the GlobalUncaughtExceptionHandler tag; it does nothing further with the
 * thread or process.
 */
package net.sytazo.yuyueling.common;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class GlobalUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Throwable cause = e;
        //1.1拿到错误信息
        final StringWriter info = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(info);
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        final String result = info.toString();
        printWriter.close();
        //3:打印错误信息
        Log.e("GlobalUncaughtExceptionHandler",result);
    }
}
