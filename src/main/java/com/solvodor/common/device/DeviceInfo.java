/*
 * Static helpers that read device state: whether external storage is mounted, whether this
 * process's private memory is below the app's memory class, external storage sizes in bytes, and
 * whether more than one camera exists. Each call queries the system afresh and nothing is cached.
 */
package com.solvodor.common.device;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;

import com.solvodor.common.log.ULogger;

import java.io.File;

public class DeviceInfo {
    /**
     * Selectors for getSDCardSize; any other value makes it return 0.
     */
    public static final int SDCARD_AVAILABLE = 0;
    public static final int SDCARD_TOTAL = 1;
    public static final int SDCARD_USED = 2;

    public static boolean hasSDCard() {
        String status = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(status);
    }

    /**
     * memoryLimit is converted from MB to KB to match the private dirty KB, e.g. a 64 MB class gives
     * 65536.
     */
    public static boolean isMemoryEnough(Context context) {
        int myProcessID = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Debug.MemoryInfo[] memInofs = activityManager.getProcessMemoryInfo(new int[] {
            myProcessID
        });
        int memoryLimit = activityManager.getMemoryClass()*1024;
        // Only the first entry is read, since the query names this process alone; e.g. 40000 KB
        // used against a limit of 65536 gives true.
        int curMemory = memInofs[0].getTotalPrivateDirty();
        ULogger.v("Test", "Is memory enough:"+curMemory+"/"+memoryLimit);
        return (memoryLimit > curMemory);
    }

    public static long getSDCardSize(int type) {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        // The products are taken in long, so large cards do not overflow; e.g. 4096-byte blocks
        // with 1000 available give 4096000 bytes.
        long blockSize = stat.getBlockSize();
        long retSize = 0;
        switch (type) {
            case SDCARD_AVAILABLE:
                long availableBlocks = stat.getAvailableBlocks();
                retSize = availableBlocks * blockSize;
                break;
            case SDCARD_TOTAL:
                long totalBlocks = stat.getBlockCount();
                retSize = totalBlocks * blockSize;
                break;
            case SDCARD_USED:
                totalBlocks = stat.getBlockCount();
                availableBlocks = stat.getAvailableBlocks();
                // Used space is total minus available blocks, e.g. (2000 - 1000) * 4096 = 4096000.
                retSize = (totalBlocks - availableBlocks) * blockSize;
                break;
        }
        return retSize;
    }
    
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static boolean isFrontCameraSupported() {
        // Camera.getNumberOfCameras needs API 9, so older versions report false; otherwise true
        // when at least two cameras exist, whichever way they face.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            int numberOfCameras = Camera.getNumberOfCameras();
            return numberOfCameras > 1;
        }
        return false;
    }
}
