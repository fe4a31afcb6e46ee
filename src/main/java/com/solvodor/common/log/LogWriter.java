/*
 * Static queue holding up to 100 LogMsg entries, passed from logging callers to the LogThread.
 * logRunning gates enqueueing: before startLog and after stopLog, both offerLog and putLog drop
 * messages. offerLog also drops when the queue is full, while putLog waits for room.
 */
package com.solvodor.common.log;

import java.util.concurrent.LinkedBlockingQueue;

public final class LogWriter
{
    /**日志消息队列  */
    private static LinkedBlockingQueue<LogMsg> linkedQueue = null;
    private static boolean logRunning = false;

    static{
        // Capacity 100; the 101st pending message is dropped by offerLog or makes putLog wait.
        linkedQueue = new LinkedBlockingQueue<LogMsg>(100);
    }
    private LogWriter(){

	}

    public static void startLog(String logFolder)
    {
        logRunning = true;
        LogThread.threadRunning = true;
        LogThread logThread = new LogThread(logFolder);
        logThread.start();
    }

    /**
     * 停止输出线程
     */
    public static void stopLog()
    {
        LogThread.threadRunning = false;
        // The marker is written as the last line, because the writer prints a taken message before
        // it rechecks the flag.
        LogMsg logMsg = new LogMsg(LogWriter.class.getName(), "-E N D-", "日志结束");
        try {
            linkedQueue.put(logMsg);
        } catch (InterruptedException e) {
            // On interrupt it falls back to offer, which drops the marker if the queue is full.
            linkedQueue.offer(logMsg);
        }
        // Cleared last, so messages logged during shutdown can still be queued; the thread clears
        // any left over.
        logRunning = false;
    }

    /**
     * 加入消息（不阻塞）
     * @param logMsg
     */
    protected static void offerLog(LogMsg logMsg)
    {
        if (logRunning) {
            linkedQueue.offer(logMsg);
        }
    }

    /**
     * 加入消息（阻塞）
     * @param logMsg
     */
    protected static void putLog(LogMsg logMsg)
    {
        if (logRunning) {
            try {
                linkedQueue.put(logMsg);
            } catch (InterruptedException e) {
                linkedQueue.offer(logMsg);
            }
        }
    }

    /**
     * 取出消息（阻塞）
     */
    protected static LogMsg takeLog() throws InterruptedException{
        return linkedQueue.take();
    }
    /**
     * 清空消息
     */
    protected static void clearLog(){
        linkedQueue.clear();
    }
}
