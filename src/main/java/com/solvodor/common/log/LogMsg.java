/*
 * Holds one log entry's tag, level and text, stamped with its creation time in epoch milliseconds;
 * toString renders level, tag, a colon and the message.
 */
package com.solvodor.common.log;

import android.util.Log;

/**
 * 一条日志消息
 *
 */
public class LogMsg
{
    private String tag;
    private String level;
    private String msg;
    private long time;

    public LogMsg(String tag, String level, String msg)
    {
        this.tag = tag;
        this.level = level;
        this.msg = msg;
        this.time = System.currentTimeMillis();
    }

    public LogMsg(String tag, String level, Throwable tr)
    {
        // A throwable is kept as its full stack trace text.
        this(tag, level, Log.getStackTraceString(tr));
    }

    public long getTime()
    {
        return time;
    }

    @Override
    public String toString()
    {
        return level + " " + tag + " : " + msg;
    }
}
