/*
 * Logging front end with the same v/d/i/w/e methods as android.util.Log. Each call offers a LogMsg
 * to LogWriter and also writes to logcat. The queued copy is dropped if file logging is off or the
 * queue is full. Throwable overloads log the stack trace text.
 */
package com.solvodor.common.log;

import android.util.Log;

public final class ULogger
{
    /**
     * Level labels are padded to the seven-character width of VERBOSE so file lines line up.
     */
    private static final String VERBOSE = "VERBOSE";
    private static final String DEBUG   = "DEBUG  ";
    private static final String INFO    = "INFO   ";
    private static final String WARN    = "WARN   ";
    private static final String ERROR   = "ERROR  ";

    private ULogger(){}

    public static void v(String tag, String msg)
    {
        // offerLog never blocks, so a full queue costs the file copy of the message, never the
        // caller's time.
        LogWriter.offerLog(new LogMsg(tag, VERBOSE, msg));
        Log.v(tag, msg);
    }

    public static void v(String tag, Throwable tr)
    {
        LogWriter.offerLog(new LogMsg(tag, VERBOSE, tr));
        Log.v(tag, Log.getStackTraceString(tr));
    }
    public static void d(String tag, String msg)
    {
        LogWriter.offerLog(new LogMsg(tag, DEBUG, msg));
        Log.d(tag, msg);
    }
    public static void d(String tag, Throwable tr)
    {
        LogWriter.offerLog(new LogMsg(tag, DEBUG, tr));
        Log.d(tag, Log.getStackTraceString(tr));
    }
    public static void i(String tag, String msg)
    {
        LogWriter.offerLog(new LogMsg(tag, INFO, msg));
        Log.i(tag, msg);
    }

    public static void i(String tag, Throwable tr)
    {
        LogWriter.offerLog(new LogMsg(tag, INFO, tr));
        Log.i(tag, Log.getStackTraceString(tr));
    }

    public static void w(String tag, String msg)
    {
        LogWriter.offerLog(new LogMsg(tag, WARN, msg));
        Log.w(tag, msg);
    }
    public static void w(String tag, Throwable tr)
    {
        LogWriter.offerLog(new LogMsg(tag, WARN, tr));
        Log.w(tag, Log.getStackTraceString(tr));
    }

    public static void e(String tag, String msg)
    {
        LogWriter.offerLog(new LogMsg(tag, ERROR, msg));
        Log.e(tag, msg);
    }
    public static void e(String tag, Throwable tr)
    {
        LogWriter.offerLog(new LogMsg(tag, ERROR, tr));
        Log.e(tag, Log.getStackTraceString(tr));
    }
    public static void printStackTrace(String tag)
    {
        // A new Throwable captures the current call stack, so this logs the stack without any
        // exception having been thrown.
        Log.v(tag, Log.getStackTraceString(new Throwable()));
    }

    public static void logMethodName()
    {
        // Index 0 is logMethodName itself and 1 is its caller, so a call from onCreate logs
        // "onCreate".
        Log.i("MethodName", new Throwable().getStackTrace()[1].getMethodName());
    }
    public static void logMethodName(String tag)
    {
        StackTraceElement[] stes = new Throwable().getStackTrace();
        // Same caller frame with the tag appended, for example "onCreate : start".
        Log.i("MethodName", stes[1].getMethodName() + " : " + tag);
    }
}
