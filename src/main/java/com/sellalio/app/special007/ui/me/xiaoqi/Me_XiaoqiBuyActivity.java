/*
 * Shows a value fetched through SevenNumRequest, with texts and a button that depend on the
 * "fromBuy" extra, which defaults to true. onCreate reads the extra, creates the request with this
 * activity as its callback, sets up the views and then fires the request. onSuccess or onFailure
 * hides the loading indicator and shows the value or a message. buyForMeAction opens the buy or
 * the send screen and closes this one.
 */
package com.sellalio.app.special007.ui.me.xiaoqi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.SevenNumRequest;
import com.sellalio.app.special007.http.resp.SevenNumResp;
import com.sellalio.app.special007.ui.me.xiaoqi.buy.XiaoqiBuyActivity;
import com.sellalio.app.special007.ui.me.xiaoqi.send.Me_XiaoqiSendActivity;

public class Me_XiaoqiBuyActivity extends BaseActivity implements ResultCallback<SevenNumResp> {

    /**
     * True by default; false switches the texts and the next screen to the send variant.
     */
    private boolean fromBuy;
    private Button actionButton;
    private TextView sevenNumText;
    private TextView tipText;
    private SevenNumRequest sevenNumRequest;

    /**
     * Only the send variant changes tipText; the buy variant keeps the text from the layout.
     */
    void initViews() {
        sevenNumText = (TextView) findViewById(R.id.sevenNumText);
        tipText = (TextView) findViewById(R.id.tipText);
        actionButton = (Button) findViewById(R.id.submitButton);
        if(!fromBuy) {
            tipText.setText("小七帮我送");
            actionButton.setText("赶快帮我送");
        } else {
            actionButton.setText("赶快帮我买");
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        hideLoading();
        switch (code) {
            case 800:
                showToast(getString(R.string.errcode_0));
                break;
            case 801:
                showToast(getString(R.string.errcode_2));
                break;
            case 802:
                showToast(getString(R.string.errcode_1));
                break;
            case 803:
                showToast(msg);
                break;
            default:
        }
    }

    @Override
    public void onSuccess(SevenNumResp response) {
        hideLoading();
        // When isState is false the response's exception text is shown and sevenNumText keeps its
        // previous value.
        if(response.isState()) {
            sevenNumText.setText(response.getSevenNum());
        } else {
            showToast(response.getException());
        }
    }

    /**
     * Public with a View parameter, the signature Android needs for an android:onClick layout
     * attribute; finishing afterwards takes this screen off the back stack.
     */
    public void buyForMeAction(View view) {
        if(fromBuy) {
            openActivity(XiaoqiBuyActivity.class, null);
        } else {
            openActivity(Me_XiaoqiSendActivity.class, null);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_xiaoqi_buy);
        // initViews reads fromBuy, so the extra must be read first; the request fires after the
        // views exist because onSuccess writes to sevenNumText.
        fromBuy = getIntent().getBooleanExtra("fromBuy", true);
        sevenNumRequest = new SevenNumRequest(this, this);
        initViews();
        sevenNumRequest.requestSevenNum();
    }
}
