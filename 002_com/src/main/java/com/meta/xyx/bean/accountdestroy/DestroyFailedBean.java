package com.meta.xyx.bean.accountdestroy;

import com.example.eagleweb.shttplib.http.ErrorMessage;

/**
 * A sign-in refused because the account is being deleted (msg "Error_Destroyed"); leftDay is how
 * many days remain until it is gone.
 */
public class DestroyFailedBean extends ErrorMessage {
    private int leftDay;

    public DestroyFailedBean(int leftDay) {
        this.leftDay = leftDay;
        setMsg("Error_Destroyed");
    }

    public int getLeftDay() {
        return leftDay;
    }
}
