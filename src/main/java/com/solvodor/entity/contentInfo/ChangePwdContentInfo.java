/*
 * Carries one MSG string, reached through getMsg and setMsg rather than the getMSG spelling used
 * by sibling wrappers, so callers must use this casing.
 */
package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

/**  
 * 
 * Description：修改密码信息  
 *  
 */

public class ChangePwdContentInfo extends BaseContentInfo{
    
    /**  
     * The Constant serialVersionUID.  
     */
    private static final long serialVersionUID = -6833292163367899711L; 
       
    /**
     * Starts null and changes only through setMsg; nothing rejects null or empty text.
     */
    private String MSG; 

    /**  
     *
     * Description：得到验证信息<br />  
     *   
     */
    public String getMsg() {
        return MSG;
    }

    /**  
     *
     * Description：设置验证信息<br />  
     *   
     */
    public void setMsg(String msg) {
        this.MSG = msg;
    }

   
}
