package com.solvodor.entity.contentInfo;

import com.solvodor.entity.common.BaseContentInfo;

/**  
 *
 * Description：检测版本信息<br />   
 */
public class MessageContentInfo extends BaseContentInfo{
    
    /**  
     * The Constant serialVersionUID.  
     */
    private static final long serialVersionUID = 2980460609485094590L; 
       
    /** The msg which returned by the checking version(). */
    private String MSG; 


    /**  
     *
     * Description：得到已有版本相关信息<br />  
     *   
     */
    public String getMsg() {
        // Accessors are getMsg and setMsg while the field is MSG.
        return MSG;
    }

    /**  
     *
     * Description：设置已有版本相关信息<br />  
     *   
     */
    public void setMsg(String msg) {
        this.MSG = msg;
    }

}
