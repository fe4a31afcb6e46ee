/*
 * Static connectivity checks through ConnectivityManager: hasInternet asks whether the active
 * network is available, isWIFI whether the Wi-Fi network is connected.
 */
package com.solvodor.common.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkHelper {

    public static boolean hasInternet(Context context) {
        boolean flag = false;
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network yields null, treated as no internet.
        if (info != null && info.isAvailable()) {
            flag = true;
        }
        return flag;
    }
    
    public static boolean isWIFI(Context context) {
        boolean flag = false;
        
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(info != null && info.isConnected()) {
            if(info.isConnected()) {
                flag = true;
            }
        }
        
        return flag;
    }

    /**
     * Type codes just above 16 bits: 65536, 65537 and 65538.
     */
    public static final int TYPE_CMWAP = 1 << 16;
    public static final int TYPE_CTWAP = (1 << 16) + 1;
    public static final int TYPE__777 = (1 << 16) + 2;
}
