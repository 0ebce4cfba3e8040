/*
 * Deposit management hub: on create it shows the stored nickname and fetches the deposit amount
 * and list through DepositListRequest, which calls back onSuccess or onFailure. The cash button
 * opens BailCashActivity with the amount, and the pay button opens BailPayActivity with the list,
 * each for a result; a RESULT_OK from either reloads the data. The bill button opens a web page.
 * depositAmount and depositItems are filled only by onSuccess, so they stay null until the first
 * load succeeds.
 */
package com.sellalio.app.special007.ui.me.bail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.MyWebActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.DepositListRequest;
import com.sellalio.app.special007.http.resp.BailManageInfoResp;
import com.sellalio.app.special007.http.resp.BailManageInfoResp.DepositItem;
import com.sellalio.app.special007.util.ShareUtils;

import java.util.ArrayList;

/**
 * 保证金管理
 */
public class BailManageActivity extends BaseActivity implements OnClickListener, ResultCallback<BailManageInfoResp>
{
	//保证金金额
	private String depositAmount;

	//保证金列表
	private ArrayList<DepositItem> depositItems;

	private TextView nickNameView, depositView, warmView;

	private DepositListRequest infoRequest;

	/**
	 * Reuses a single DepositListRequest; called on create and again after a child screen returns
	 * RESULT_OK.
	 */
	private void loadDepositInfo()
	{
		if (infoRequest == null)
		{
			infoRequest = new DepositListRequest(this, this);
		}
		infoRequest.requestDepositList();
		showLoading();
	}

	void initViews()
	{
		nickNameView = (TextView) findViewById(R.id.txt_user_name);
		depositView = (TextView) findViewById(R.id.txt_bail_number);
		warmView = (TextView) findViewById(R.id.txt_tip);
		findViewById(R.id.btn_cash).setOnClickListener(this);
		findViewById(R.id.btn_look_bill).setOnClickListener(this);
		findViewById(R.id.btn_pay).setOnClickListener(this);
		nickNameView.setText(ShareUtils.getString2(this, "key_user_nick_name"));
	}

	@Override
	public void onFailure(int errorCode, String errorMsg)
	{
		hideLoading();
		// Only codes 800 to 803 produce a toast; 800 to 802 use fixed string resources, 803 shows
		// the server's message, and any other code only hides the loading indicator.
		switch (errorCode)
		{
			case 800:
				showToast(getString(R.string.err_msg_deposit_not_payed));
				break;
			case 801:
				showToast(getString(R.string.err_msg_deposit_is_thawing));
				break;
			case 802:
				showToast(getString(R.string.err_msg_user_is_frozen));
				break;
			case 803:
				showToast(errorMsg);
				break;
		}
	}

	public void onSuccess(BailManageInfoResp result)
	{
		hideLoading();
		depositAmount = result.getDesposit();
		depositView.setText("保证金金额:￥" + result.getDesposit());
		warmView.setText(result.getWarm());
		// The list object is created once and then cleared and refilled, so a reload replaces
		// entries rather than appending; a null list in the response leaves it empty but non-null.
		if (depositItems == null)
		{
			depositItems = new ArrayList<DepositItem>();
		}
		else
		{
			depositItems.clear();
		}
		if(result.getDepositList()!=null)
		{
			depositItems.addAll(result.getDepositList());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			// Both child request codes fall through to the same reload.
			case 10:
			case 11:
				if (resultCode == RESULT_OK)
				{
					loadDepositInfo();
				}
		}
	}

	public void onClick(View view)
	{
		Intent intent;
		switch (view.getId())
		{
			case R.id.btn_cash:
				intent = new Intent(this, BailCashActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("availableMoney", depositAmount);
				startActivityForResult(intent, 10);
				break;
			case R.id.btn_pay:
				// depositItems stays null until a load succeeds, so this guard stops the pay
				// screen from opening without data; an empty list still passes here, and
				// BailPayActivity then finishes itself.
				if(depositItems==null)
				{
					showToast("信息获取失败，请返回重试");
					break;
				}
				intent = new Intent(this, BailPayActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("depositList", depositItems);
				startActivityForResult(intent, 11);
				break;
			case R.id.btn_look_bill:
				intent = new Intent(this, MyWebActivity.class);
				intent.putExtra("title", "保证金账单明细");
				intent.putExtra("url", "http://app.shop.example:8080/app/bondmoneyList.shtml");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bail_manage);
		initViews();
		loadDepositInfo();
	}
}
