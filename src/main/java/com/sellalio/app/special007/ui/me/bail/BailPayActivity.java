/*
 * Lets the user pick one deposit amount from the list passed in as depositList and submit it with
 * PayDepositRequest. renderOptions builds one equal-width button per item, and
 * PayOptionClickListener changes selectedIndex and restyles those buttons. onSuccess forwards the
 * returned pay ID, with the selected amount, to BailPayTypeActivity. When that screen returns
 * RESULT_OK, this one also finishes with RESULT_OK, so the result passes back to its caller.
 */
package com.sellalio.app.special007.ui.me.bail;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.PayDepositRequest;
import com.sellalio.app.special007.http.resp.BailManageInfoResp.DepositItem;
import com.sellalio.app.special007.http.resp.BailPayInfoResp;

import java.util.List;

/**
 * 支付保证金
 */
public class BailPayActivity extends BaseActivity implements OnClickListener, ResultCallback<BailPayInfoResp>
{
	//保证金列表
	private List<DepositItem> depositItems;

	LinearLayout optionContainer;
	private PayDepositRequest payRequest;
	/**
	 * A constant expression, so it can serve as a case label in onActivityResult.
	 */
	private final int payRequestCode = 1102;

	/**
	 * Index into depositItems of the chosen option; starts at the first item and is shared with
	 * PayOptionClickListener.
	 */
	int selectedIndex = 0;

	void initViews()
	{
		findViewById(R.id.btn_submit).setOnClickListener(this);
		optionContainer = (LinearLayout) findViewById(R.id.ll_options);
		renderOptions();
	}

	@Override
	public void onFailure(int errorCode, String errorMsg)
	{
		hideLoading();
		handleErrorCode(errorCode, errorMsg);
	}

	public void onSuccess(BailPayInfoResp result)
	{
		hideLoading();
		Intent intent = new Intent(this, BailPayTypeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("orderId", result.getPayID());
		// selectedIndex is read again here, so the price passed on is that of the option selected
		// when the response arrives.
		intent.putExtra("orderPrice", depositItems.get(selectedIndex).getDepositAmount());
		startActivityForResult(intent, payRequestCode);
	}

	void renderOptions()
	{
		optionContainer.removeAllViews();
		DepositItem temp;
		// One params object is shared by all buttons: width 0 with weight 1 splits the row
		// equally, and the 5dp left margin is converted to pixels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1f;
		params.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, getResources().getDisplayMetrics()),
				0, 0, 0);
		for (int i = 0; i < depositItems.size(); i++)
		{
			temp = depositItems.get(i);
			TextView payBtn = new TextView(this);
			payBtn.setSingleLine(true);
			payBtn.setText(temp.getDepositAmount());
			payBtn.setLayoutParams(params);
			payBtn.setGravity(Gravity.CENTER);
			payBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
			payBtn.setTextColor(getResources().getColor(R.color.main_red_color));
			payBtn.setBackgroundResource(R.drawable.pay_option_normal);
			// Selection styling is applied here only for the first render; later changes are
			// restyled by PayOptionClickListener without rebuilding the row.
			if (selectedIndex == i)
			{
				payBtn.setBackgroundResource(R.drawable.pay_option_selected);
				payBtn.setTextColor(getResources().getColor(R.color.title_white));
			}
			// The tag holds the item's position, which the click listener parses back into
			// selectedIndex.
			payBtn.setTag(i);
			payBtn.setOnClickListener(itemClickListener);
			optionContainer.addView(payBtn);
		}
	}

	private OnClickListener itemClickListener = new PayOptionClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case payRequestCode:
				if (resultCode == RESULT_OK)
				{
					setResult(RESULT_OK);
					finish();
				}
				break;
		}
	}

	public void onClick(View view)
	{
		hideKeyboard();
		switch (view.getId())
		{
			case R.id.btn_submit:
				if (payRequest == null)
				{
					payRequest = new PayDepositRequest(this, this);
				}
				showLoading();
				payRequest.buildRequest(depositItems.get(selectedIndex).getDepositAmount(), depositItems.get(selectedIndex)
						.getDepositAmountKey());
				break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bail_pay);
		depositItems = (List<DepositItem>) getIntent().getSerializableExtra("depositList");
		// A missing or empty list finishes the screen at once without building views, so
		// renderOptions never runs on an empty list.
		if (depositItems == null || depositItems.size() == 0)
		{
			finish();
		}
		else
		{
			initViews();
		}
	}
}
