/*
 * A bundle of strings passed between the script bridge and Handler messages. Numeric codes such as
 * ComponentId and MainValue are stored as text, so receivers must parse them. For example,
 * clsAppInterface sets ComponentId with String.valueOf(67), which gives "67". All fields start as
 * "" and the setters do no checks.
 */
package com.dradebex.fanrends;

/**
 * Javascript附加数据
 */
public class clsJavascript {
    /**
     * Holds a command code in text form. clsAppInterface overwrites it with the message code of
     * each result it reports.
     */
    private String ComponentId = ""; //整形数据，以字符串形式出现，指令代码
    private String MethodName = ""; //方法名称
    private String MainValue = ""; //整形数据，以字符串形式出现，状态值
    private String ObjectValue = ""; //字符串数据，主要为传入数据，返回结果数据
    private String HandlerValue = ""; //已经被处理成可以运行的脚本

    public String getComponentId() {
        return ComponentId;
    }

    public void setComponentId(String componentId) {
        ComponentId = componentId;
    }

    public String getMethodName() {
        return MethodName;
    }

    public void setMethodName(String methodName) {
        MethodName = methodName;
    }

    public String getMainValue() {
        return MainValue;
    }

    public void setMainValue(String mainValue) {
        MainValue = mainValue;
    }

    public String getObjectValue() {
        return ObjectValue;
    }

    public void setObjectValue(String objectValue) {
        ObjectValue = objectValue;
    }

    public String getHandlerValue() {
        return HandlerValue;
    }

    public void setHandlerValue(String handlerValue) {
        HandlerValue = handlerValue;
    }
}
