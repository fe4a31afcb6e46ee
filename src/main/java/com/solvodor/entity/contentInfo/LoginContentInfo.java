package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

/**  
 * 
 * Description：登陆信息  
 *  
 */

public class LoginContentInfo extends BaseContentInfo{
    
    /**  
     * The Constant serialVersionUID.  
     */
    private static final long serialVersionUID = -1180340691586790753L; 
       
    /** The msg which returned by the loading in(). */
    private String MSG; 

    /**  
     *
     * Description：得到登陆信息<br />  
     *   
     */
    public String getMsg() {
        // Accessors are getMsg and setMsg while the field is MSG, so property names taken from the
        // getters read "msg".
        return MSG;
    }

    /**  
     *
     * Description：设置登陆信息<br />  
     *   
     */
    public void setMsg(String msg) {
        this.MSG = msg;
    }

   
}
