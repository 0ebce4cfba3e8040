/*
 * Shows the send order detail screen by inflating its layout on creation; it reads no extras and
 * wires no views.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.order.detail;

import android.os.Bundle;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;

public class XiaoqiSendOrderDetailActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaoqi_send_order_detail);
    }
}
