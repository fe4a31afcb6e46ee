package com.solvodor.common.log;

public class DebugHelper
{
    /**
     * 获取代码行数
     *
     * @param ste
     */
    public static String getLineInfo(StackTraceElement ste)
    {
        return String.format("%s : %s : line %d", ste.getFileName(),
                ste.getMethodName(), ste.getLineNumber());
    }
}
