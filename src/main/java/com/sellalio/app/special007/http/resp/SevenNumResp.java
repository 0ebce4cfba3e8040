/*
 * Holds a reply carrying one sevenNum string alongside the usual success flag and error text. The
 * three fields are independent and unchecked, and an unset sevenNum reads as null.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;

public class SevenNumResp implements Serializable {

    private static final long serialVersionUID = -2704414191628430822L;

    private String exception;
    private boolean state;
    private String sevenNum;

    public String getException() {
        return exception;
    }

    public String getSevenNum() {
        return sevenNum;
    }

    public boolean isState() {
        return state;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setSevenNum(String sevenNum) {
        this.sevenNum = sevenNum;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
