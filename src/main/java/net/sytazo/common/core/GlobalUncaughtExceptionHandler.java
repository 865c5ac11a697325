/*
 * Turns an uncaught throwable into one log entry that holds its stack trace and the trace of every
 * cause in its chain.
 */
package net.sytazo.common.core;

import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class GlobalUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        Throwable cause = throwable;
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        String result = writer.toString();
        printWriter.close();
        // The full text is logged at error level; a main-thread exception also ends the process.
        Log.e("GlobalUncaughtExceptionHandler", result);
        // On any other thread the method just returns, so that thread ends while the process keeps
        // running.
        if (thread == Looper.getMainLooper().getThread()) {
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }

}
