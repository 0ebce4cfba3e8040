/*
 * Holds a reply with a passWord string, the state flag and exception text, each stored and
 * returned unchanged.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;

public class ChangPassResp implements Serializable
{
    private static final long serialVersionUID = 5894804243781817849L;
    private String exception;
    private String passWord;
    private boolean state;

    public String getException()
    {
        return exception;
    }

    public String getPassWord()
    {
        return passWord;
    }

    /**
     * Unlike the other replies, this class exposes state through getState rather than isState, so
     * callers written for one form do not fit the other.
     */
    public boolean getState()
    {
        return state;
    }

    public void setException(String exception)
    {
        this.exception = exception;
    }

    public void setPassWord(String passWord)
    {
        this.passWord = passWord;
    }

    public void setState(boolean state)
    {
        this.state = state;
    }
}
