/*
 * Carries one MSG string on a BaseContentInfo subclass through a getMSG and setMSG pair. The pair
 * stores and returns the text unchanged, so MSG reads null until it is set.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

/**  
 * 
 * Description：支付宝返回 信息  
 *  
 */

public class AlipayContentInfo extends BaseContentInfo{
    
    /**  
     * The Constant serialVersionUID.  
     */
    private static final long serialVersionUID = -3846452116195127335L; 
       
    private String MSG; 

    public String getMSG() {
		return MSG;
	}

	public void setMSG(String mSG) {
		MSG = mSG;
	}
	

   
}
