/*
 * Status flags for UI results. Each is a distinct power of two from 1 to 2048, so several can be
 * combined or tested in one short bitmask; for example, FLAG_UI_FAIL_NONETWORK |
 * FLAG_UI_FAIL_CONN_TIMEOUT gives 8 | 16 = 24.
 */
package com.solvodor.common.utils;

public final class MUICode
{
	// 存放各类界面提示、返回消息等

	// 成功，查询或提交成功，数据有值
	public final static short FLAG_UI_SUC_HASDATA = 0x0001;

	// 成功，查询成功，但是数据为空
	public final static short FLAG_UI_SUC_NODATA = 0x0002;
	// 异常：由于网络原因无数据返回
	public final static short FLAG_UI_FAIL_NODATA = 0x0004;
	// 异常：网络不通
	public final static short FLAG_UI_FAIL_NONETWORK = 8;
	// 异常：连接超时
	public final static short FLAG_UI_FAIL_CONN_TIMEOUT = 16;
	// 异常：读写超时
	public final static short FLAG_UI_FAIL_RW_TIMEOUT = 32;
	// 异常：提交过程中出现异常
	public final static short FLAG_UI_FAIL_EXCEPTION = 64;
	// 异常：没有解密密钥
	public final static short FLAG_UI_FAIL_NOAES = 128;
	// 异常：无法解析的数据
	public final static short FLAG_UI_FAIL_DECRYPTION_EXCEPTION = 256;
	// 异常：无法识别的返回消息码
	public final static short FLAG_UI_FAIL_REC_FUNCODE = 512;
	// 异常，服务器异常
	public final static short FLAG_UI_FAIL_SERVER_EXCEPTION = 1024;
	// 异常：无法获得ConnectId
	public final static short FLAG_UI_FAIL_NOGET_CONNECTID = 2048;
}
