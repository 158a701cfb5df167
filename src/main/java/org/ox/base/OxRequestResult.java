/*
 * Pairs a result's action type and text with the request it answers, and its toString nests that
 * request's own toString.
 */
package org.ox.base;

import java.io.Serializable;

public class OxRequestResult implements Serializable {
    private String actionType;
    private String strData;

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    private OxRequestParam param;

    public void setStrData(String strData) {
        this.strData = strData;
    }

    /**
     * Keeps the request reference, so serializing a result also serializes its request.
     */
    public void setParam(OxRequestParam param) {
        this.param = param;
    }

    public String getActionType() {
        return actionType;
    }

    public OxRequestParam getParam() {
        return param;
    }

    public String getStrData() {
        return strData;
    }

    @Override
    public String toString() {
        return "OxRequestResult{" +
                "actionType='" + actionType + '\'' +
                ", strData='" + strData + '\'' +
                ", param=" + param +
                '}';
    }

}
