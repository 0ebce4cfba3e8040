/*
 * Posts the stored account credentials to the fans-list endpoint and reports the reply through the
 * ResultCallback. fetchFans builds the request body from shared preferences and calls the
 * inherited post. The superclass then hands back either a VolleyError to onRequestError or a
 * parsed object to onResult, which passes it to handleFansList. Transport errors are reported with
 * code 800, and problems with the reply itself with 801 to 803.
 */
package com.sellalio.app.special007.http.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.sellalio.app.special007.http.JsonResponseHandler;
import com.sellalio.app.special007.http.KeyValueList;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.MyFansListResp;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;

public class MyFansAction extends JsonResponseHandler
{

    private static final String URL = "http://shop.example:8080/api/myFans.shtml";

    public MyFansAction(Context context, ResultCallback<MyFansListResp> callback)
    {
        // onResult casts whatever it receives to MyFansListResp, so the class passed here must
        // stay in step with that cast or a ClassCastException follows.
        super(context, MyFansListResp.class, callback);
    }

    public void fetchFans()
    {
        KeyValueList list = new KeyValueList();
        String Id = ShareUtils.getString2(context, "key_User_id");
        // TextUtils.isEmpty is true for both null and "", so without a saved id the request is
        // still posted, only without the accountID and passWord entries.
        if (!TextUtils.isEmpty(Id))
        {
            list.put("accountID", ShareUtils.getString2(context, "key_User_id"));
            list.put("passWord", ShareUtils.getString2(context, "key_User_r_Pwd"));
        }
        post(URL, list.toString());
    }

    @Override
    protected void onRequestError(VolleyError error)
    {
        System.err.println(error);
        if (error instanceof NetworkError)
        {
            // Do Nothing
        }
        else if (error instanceof ServerError)
        {
            // Do Nothing
        }
        else if (error instanceof AuthFailureError)
        {
            // Do Nothing
        }
        else if (error instanceof ParseError)
        {
            // Do Nothing
        }
        else if (error instanceof NoConnectionError)
        {
            // Do Nothing
        }
        else if (error instanceof TimeoutError)
        {
        }

        // Every request error ends here with code 800; a null error is reported as the text
        // "NULL", and getMessage can itself return null.
        notifyFailure(800, (error == null) ? "NULL" : error.getMessage());
    }

    @Override
    protected void onResult(Serializable response)
    {
        handleFansList((MyFansListResp) response);
    }

    protected void handleFansList(MyFansListResp response)
    {
        if (response != null)
        {
            // Any exception thrown by isState or by the notify calls inside this block becomes
            // failure 801 instead of escaping to the caller.
            try
            {
                if (response.isState())
                {
                    notifySuccess(response);
                }
                else
                {
                    // When state is false, the server's own exception text is forwarded under code
                    // 803, and it is null if the reply never set it.
                    notifyFailure(803, response.getException());
                }
            }
            catch (Exception e)
            {
                notifyFailure(801, "Response format error");
            }
        }
        else
        {
            notifyFailure(802, "Response is null!");
        }
    }

}
