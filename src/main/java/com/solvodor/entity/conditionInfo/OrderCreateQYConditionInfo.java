/*
 * Holds the parameters of an order request to an external gateway and turns them into a URL query
 * string in toString. Callers fill every field through the setters, then append toString's result
 * to the request address. The account fields begin with preset values, and the rest start as null.
 */
package com.solvodor.entity.conditionInfo;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Query parameters for the pay gateway's order request (HttpConfig.QIANYUE_URL, req.aspx); like
 * OrderPayQYConditionInfo it has no module or request name.
 */
public class OrderCreateQYConditionInfo implements Serializable{

	private static final long serialVersionUID = -5437052270628447102L;
	
	/**
	 * Preset values that setters can replace before the query is built.
	 */
	private String cuser ="test001";
	private String cpwd ="YOUR_CPWD";
	private String cmobile; // 发送登记请求人手机号
	private String mobile; // 收货人手机号
	private String start_month; // 起订期
	private String magazine; // 杂志代码
	/**
	 * Following that layout, two titles give "A|000000|A|1|12^B|000000|B|2|8"; toString then
	 * encodes '|' as %7C and '^' as %5E.
	 */
	private String order_item; // 订阅信息：名称|000000|名称|册数|单价，多项以^分隔
	private String addr_type; // 地址类型
	/**
	 * Freight is in fen, so a charge of 5.00 is written as 500.
	 */
	private String exp_info; // 配送信息：1|运费(分)|收货人|手机号|地址|邮编
	private String delivery_period; // 投递时段
	private String delivery_name; // 邮递方式名称
	private String third_id; // 第三方订单号（本站订单号）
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
	public String getCmobile() {
		return cmobile;
	}
	public void setCmobile(String cmobile) {
		this.cmobile = cmobile;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getStart_month() {
		return start_month;
	}
	public void setStart_month(String start_month) {
		this.start_month = start_month;
	}
	public String getMagazine() {
		return magazine;
	}
	public void setMagazine(String magazine) {
		this.magazine = magazine;
	}
	public String getOrder_item() {
		return order_item;
	}
	public void setOrder_item(String order_item) {
		this.order_item = order_item;
	}
	public String getAddr_type() {
		return addr_type;
	}
	public void setAddr_type(String addr_type) {
		this.addr_type = addr_type;
	}
	public String getExp_info() {
		return exp_info;
	}
	public void setExp_info(String exp_info) {
		this.exp_info = exp_info;
	}
	public String getDelivery_period() {
		return delivery_period;
	}
	public void setDelivery_period(String delivery_period) {
		this.delivery_period = delivery_period;
	}
	public String getDelivery_name() {
		return delivery_name;
	}
	public void setDelivery_name(String delivery_name) {
		this.delivery_name = delivery_name;
	}
	public String getThird_id() {
		return third_id;
	}
	public void setThird_id(String third_id) {
		this.third_id = third_id;
	}
	/**
	 * Builds the query appended to QIANYUE_URL, each value encoded as gb2312, e.g.
	 * "cuser=test001&...&third_id=x".
	 */
	@Override
	public String toString() {
		StringBuffer _sb = new StringBuffer();
		final String spot = "&";
		final String equal = "=";
		try {
			// Keys go out in this fixed order, each value encoded as gb2312, so spaces become '+'
			// and non-ASCII text becomes %XX pairs. All twelve fields must be set beforehand,
			// because URLEncoder.encode does not accept null.
			_sb.append("cuser").append(equal).append(URLEncoder.encode(cuser,"gb2312")).append(spot).
			append("cpwd").append(equal).append(URLEncoder.encode(cpwd,"gb2312")).append(spot).
			append("cmobile").append(equal).append(URLEncoder.encode(cmobile,"gb2312")).append(spot).
			append("mobile").append(equal).append(URLEncoder.encode(mobile,"gb2312")).append(spot).
			append("start_month").append(equal).append(URLEncoder.encode(start_month,"gb2312")).append(spot).
			append("magazine").append(equal).append(URLEncoder.encode(magazine,"gb2312")).append(spot).
			append("order_item").append(equal).append(URLEncoder.encode(order_item,"gb2312")).append(spot).
			append("addr_type").append(equal).append(URLEncoder.encode(addr_type,"gb2312")).append(spot).
			append("exp_info").append(equal).append(URLEncoder.encode(exp_info,"gb2312")).append(spot).
			append("delivery_period").append(equal).append(URLEncoder.encode(delivery_period,"gb2312")).append(spot).
			append("delivery_name").append(equal).append(URLEncoder.encode(delivery_name,"gb2312")).append(spot).
			append("third_id").append(equal).append(URLEncoder.encode(third_id,"gb2312"));
		} catch (UnsupportedEncodingException e) {
			// If gb2312 is unavailable, the first encode call throws after "cuser=" has been
			// appended, so the method returns just "cuser=".
			e.printStackTrace();
		}
		return _sb.toString();
	}
}
