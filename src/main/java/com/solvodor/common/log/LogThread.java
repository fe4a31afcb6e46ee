/*
 * Background writer that moves messages from LogWriter's queue into a dated file under a given
 * folder. It appends one timestamped line per message until threadRunning turns false.
 * LogWriter.startLog sets the flag and starts the thread. stopLog clears the flag and queues an
 * end marker, so the blocked take returns and the loop sees the flag.
 */
package com.solvodor.common.log;

import android.util.Log;

import com.solvodor.common.utils.FileUtils;
import com.solvodor.common.utils.TimeUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;

/**
 * 日志输出线程
 *
 */
public class LogThread extends Thread
{
    /**
     * Written by LogWriter.startLog and stopLog, read by the loop in writeLog.
     */
    protected static boolean threadRunning = false;
    private String filePath = null;

    protected LogThread(String folder)
    {
        filePath = folder;
        setName("Log Thread");
    }

    @Override
    public void run()
    {
        try {
            writeLog();
        } catch (IOException e) {
            Log.e(LogThread.class.getSimpleName(), Log.getStackTraceString(e));
        }
        super.run();
    }

    /**
     * 日志写入文件
     * @throws IOException
     */
    private void writeLog() throws IOException
    {
        // The date is fixed when the thread starts, so a thread started at 23:59 keeps writing
        // into that day's file after midnight.
        String fileName = "Unionpay_"
                + TimeUtils.getStringDate(System.currentTimeMillis(),
                "yyyyMMdd") + ".log";
        // This IOException is caught in run and logged to logcat, and the thread then ends without
        // writing.
        if (!FileUtils.folderCheck(filePath)) {
            throw new IOException("Create Folder(" + filePath + ") Failed.");
        }
        final SimpleDateFormat sdf = TimeUtils
                .getDateFormat("yyyyMMdd-HH:mm:ss.SSS");
        OutputStream os = null;
        PrintWriter out = null;
        try {
            // Opened in append mode, so a second start on the same day adds to the existing file.
            os = new BufferedOutputStream(new FileOutputStream(filePath
                    + File.separator + fileName, true));
            // each line is flushed, so a killed process loses none already taken
            out = new PrintWriter(os, true);
            LogMsg logMsg = null;
            while (threadRunning) {
                try {
                    // Blocks until a message arrives; at shutdown the end marker from stopLog is
                    // what wakes it.
                    logMsg = LogWriter.takeLog();
                    out.println("[" + TimeUtils.getStringDate(logMsg.getTime(), sdf) + "]"
                            + logMsg.toString());
                } catch (InterruptedException e) {
                    //continue
                }
            }
            // Messages still queued after the flag clears are discarded, not written.
            LogWriter.clearLog();
        } finally {
            if (out != null) {
                // Closing the PrintWriter also closes the wrapped file stream.
                out.close();
            }
        }
    }

}
