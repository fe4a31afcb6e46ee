/*
 * Holds the parameters of a pay action, and toString renders them as a relative statePub.aspx
 * query string with each value URL-encoded in gb2312. Unlike the other condition classes here, it
 * does not extend BaseConditionInfo, so it carries no module or request tags.
 */
package com.solvodor.entity.conditionInfo;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OrderPayQYConditionInfo implements Serializable{

	private static final long serialVersionUID = 1421360117710735686L;
	
	/**
	 * cuser, cpwd and action start with defaults, while orderid, sign and third_id start null. All
	 * six are passed to URLEncoder.encode in toString, so the last three need to be set first.
	 */
	private String cuser ="test001";
	private String cpwd ="YOUR_CPWD";
	private String orderid;
	private String action ="pay";
	private String sign;
	private String third_id;
	public String getCuser() {
		return cuser;
	}
	public void setCuser(String cuser) {
		this.cuser = cuser;
	}
	public String getCpwd() {
		return cpwd;
	}
	public void setCpwd(String cpwd) {
		this.cpwd = cpwd;
	}
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getThird_id() {
		return third_id;
	}
	public void setThird_id(String third_id) {
		this.third_id = third_id;
	}
	@Override
	public String toString() {
		StringBuffer _sb = new StringBuffer();
		final String spot = "&";
		final String equal = "=";
		// Parameters are appended in a fixed order joined by "&", e.g.
		// statePub.aspx?cuser=...&cpwd=...&orderid=...&action=pay&sign=...&third_id=.... If gb2312
		// is unavailable, the stack trace is printed and the text built so far is returned.
		try {
			_sb.append("statePub.aspx?").
			append("cuser").append(equal).append(URLEncoder.encode(cuser,"gb2312")).append(spot).
			append("cpwd").append(equal).append(URLEncoder.encode(cpwd,"gb2312")).append(spot).
			append("orderid").append(equal).append(URLEncoder.encode(orderid,"gb2312")).append(spot).
			append("action").append(equal).append(URLEncoder.encode(action,"gb2312")).append(spot).
			append("sign").append(equal).append(URLEncoder.encode(sign,"gb2312")).append(spot).
			append("third_id").append(equal).append(URLEncoder.encode(third_id,"gb2312"));
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
		return _sb.toString();
	}
	
	
}
