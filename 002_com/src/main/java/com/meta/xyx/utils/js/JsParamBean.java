package com.meta.xyx.utils.js;

/** A page's call into the app: its action and the action's key-value parameters. */
public class JsParamBean {
    private String action;
    private JsParamBeanParam[] param;

    public String getAction() {
        return action;
    }

    public JsParamBeanParam[] getParam() {
        return param;
    }
}
