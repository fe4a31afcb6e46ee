// Stand-in for the Umeng common SDK's Log switch (SettingActivity turns it off).
package com.umeng.common;

public class Log {

	public static boolean LOG = true;
}
