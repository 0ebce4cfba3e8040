package com.sellalio.app.special007.ui.orders.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.CommentWriteRequest;
import com.sellalio.app.special007.http.resp.NormalResp;

/**
 * Collects a product rating and a service rating (each 1 to 3), an anonymous flag and free text.
 * It sends them in one request and returns RESULT_OK on success.
 */
public class ProductOrderCommentActivity extends BaseActivity implements View.OnClickListener,
		ResultCallback<NormalResp> {
	/**
	 * Sent as 0 or 1 and flipped by the anonymous button.
	 */
	private int anonymous = 0;
	private CommentWriteRequest commentRequest;
	private EditText commentInput;
	private Button anonymousButton;
	private String orderId;
	/**
	 * Both ratings stay in 1 to 3 and are sent as 1 if no star is tapped.
	 */
	private int productRating = 1;
	private ImageButton productStar1;
	private ImageButton productStar2;
	private ImageButton productStar3;
	private int serviceRating = 1;
	private ImageButton serviceStar1;
	private ImageButton serviceStar2;
	private ImageButton serviceStar3;
	private String title;
	private TextView titleView;
	private TextView sevenNameView;
	private String sevenName;

	/**
	 * Binds the comment views and click listeners. It must run after setContentView, and after
	 * title and sevenName are read, as onCreate does.
	 */
	void initMediaPlayer() {
		this.titleView = (TextView) this.findViewById(2131362028);
		this.sevenNameView = (TextView) this.findViewById(2131362039);
		this.commentInput = (EditText) this.findViewById(2131362046);
		this.titleView.setText(this.title);
		this.sevenNameView.setText(this.sevenName);
		this.serviceStar1 = (ImageButton) this.findViewById(2131362043);
		this.serviceStar2 = (ImageButton) this.findViewById(2131362044);
		this.serviceStar3 = (ImageButton) this.findViewById(2131362045);
		this.productStar1 = (ImageButton) this.findViewById(2131362040);
		this.productStar2 = (ImageButton) this.findViewById(2131362041);
		this.productStar3 = (ImageButton) this.findViewById(2131362042);
		this.anonymousButton = (Button) this.findViewById(2131362047);
		this.findViewById(2131361833).setOnClickListener(this);
		this.anonymousButton.setOnClickListener(this);
		this.productStar1.setOnClickListener(this);
		this.productStar2.setOnClickListener(this);
		this.productStar3.setOnClickListener(this);
		this.serviceStar1.setOnClickListener(this);
		this.serviceStar2.setOnClickListener(this);
		this.serviceStar3.setOnClickListener(this);
	}

	@Override
	public void onFailure(int code, String message) {
		this.hideLoading();
		this.handleErrorCode(code, message);
	}

	@Override
	public void onSuccess(NormalResp resp) {
		this.hideLoading();
		this.showToast("评价成功");
		// -1 is RESULT_OK, telling the caller the comment was saved.
		this.setResult(-1);
		this.finish();
	}

	@Override
	public void onClick(View view) {
		// Every click hides the keyboard first, including star and anonymous taps.
		this.hideKeyboard();
		switch (view.getId()) {
			case 2131361833 :
				// Created on the first submit and reused for later ones.
				if (this.commentRequest == null) {
					this.commentRequest = new CommentWriteRequest(this, this);
				}

				// Both onSuccess and onFailure hide this loading indicator.
				this.showLoading();
				// Empty input is sent as an empty string. Other text is trimmed, so
				// whitespace-only input is also sent empty.
				this.commentRequest.requestCommentWrite(this.orderId, this.anonymous, this.productRating,
						this.serviceRating, TextUtils.isEmpty(this.commentInput.getText()) ? ""
								: this.commentInput.getText().toString().trim());
				break;
			// Each star sets its rating and redraws all three stars in its row, so the look never
			// depends on the previous choice.
			case 2131362040 :
				this.productRating = 1;
				this.productStar1.setBackgroundResource(2130837734);
				this.productStar2.setBackgroundResource(2130837735);
				this.productStar3.setBackgroundResource(2130837737);
				break;
			case 2131362041 :
				this.productRating = 2;
				this.productStar1.setBackgroundResource(2130837733);
				this.productStar2.setBackgroundResource(2130837736);
				this.productStar3.setBackgroundResource(2130837737);
				break;
			case 2131362042 :
				this.productRating = 3;
				this.productStar1.setBackgroundResource(2130837733);
				this.productStar2.setBackgroundResource(2130837735);
				this.productStar3.setBackgroundResource(2130837738);
				break;
			case 2131362043 :
				this.serviceRating = 1;
				this.serviceStar1.setBackgroundResource(2130837734);
				this.serviceStar2.setBackgroundResource(2130837735);
				this.serviceStar3.setBackgroundResource(2130837737);
				break;
			case 2131362044 :
				this.serviceRating = 2;
				this.serviceStar1.setBackgroundResource(2130837733);
				this.serviceStar2.setBackgroundResource(2130837736);
				this.serviceStar3.setBackgroundResource(2130837737);
				break;
			case 2131362045 :
				this.serviceRating = 3;
				this.serviceStar1.setBackgroundResource(2130837733);
				this.serviceStar2.setBackgroundResource(2130837735);
				this.serviceStar3.setBackgroundResource(2130837738);
				break;
			case 2131362047 :
				// toggles anonymous commenting
				if (this.anonymous == 0) {
					this.anonymous = 1;
					this.anonymousButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130837634, 0);
				} else {
					this.anonymous = 0;
					this.anonymousButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2130837633, 0);
				}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(2130903084);
		// Missing extras leave these fields null.
		this.orderId = this.getIntent().getStringExtra("orderId");
		this.title = this.getIntent().getStringExtra("title");
		this.sevenName = this.getIntent().getStringExtra("sevenName");
		this.initMediaPlayer();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the soft keyboard whenever the screen is paused.
		this.hideKeyboard();
	}
}
