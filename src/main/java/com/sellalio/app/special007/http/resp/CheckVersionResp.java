/*
 * Holds a reply with an int result, local, upgrade and message strings, plus the state flag and
 * exception text. Every value is stored and returned unchanged.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;

public class CheckVersionResp implements Serializable
{

    private static final long serialVersionUID = 7965452823223496574L;
    private String exception;
    private String local;
    private String message;
    /**
     * result is an int, so an unset value reads as 0, and nothing in this class gives its values a
     * meaning.
     */
    private int result;
    private boolean state;
    private String upgrade;

    public String getException()
    {
        return exception;
    }

    public String getLocal()
    {
        return local;
    }

    public String getMessage()
    {
        return message;
    }

    public int getResult()
    {
        return result;
    }

    public String getUpgrade()
    {
        return upgrade;
    }

    public boolean isState()
    {
        return state;
    }

    public void setException(String exception)
    {
        this.exception = exception;
    }

    public void setLocal(String local)
    {
        this.local = local;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setResult(int result)
    {
        this.result = result;
    }

    public void setState(boolean state)
    {
        this.state = state;
    }

    public void setUpgrade(String upgrade)
    {
        this.upgrade = upgrade;
    }
}
