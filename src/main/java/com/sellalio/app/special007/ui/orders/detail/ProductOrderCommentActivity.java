/*
 * Lets the user rate an order and write a comment, then submits it. onCreate reads the order id,
 * title and sevenName from the launching intent before initViews shows them and wires the submit,
 * anonymous and six star buttons to onClick. Star taps store a 1-to-3 product or service rating
 * and highlight only the chosen star; the anonymous button flips a 0/1 flag. Submit sends these
 * with the trimmed text through a lazily created request, and onSuccess or onFailure ends the
 * loading state, with success returning RESULT_OK and closing the screen.
 */
package com.sellalio.app.special007.ui.orders.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.CommentWriteRequest;
import com.sellalio.app.special007.http.resp.NormalResp;

public class ProductOrderCommentActivity extends BaseActivity implements View.OnClickListener,
		ResultCallback<NormalResp> {
	/**
	 * Either 0 or 1, sent unchanged with the comment and flipped by the anonymous button.
	 */
	private int anonymous = 0;
	private CommentWriteRequest commentRequest;
	private EditText commentInput;
	private Button anonymousButton;
	private String orderId;
	/**
	 * Product rating from 1 to 3, left at 1 if no product star is tapped.
	 */
	private int productRating = 1;
	private ImageButton productStar1;
	private ImageButton productStar2;
	private ImageButton productStar3;
	/**
	 * Service rating, with the same 1-to-3 range and default of 1 as productRating.
	 */
	private int serviceRating = 1;
	private ImageButton serviceStar1;
	private ImageButton serviceStar2;
	private ImageButton serviceStar3;
	private String title;
	private TextView titleView;
	private TextView sevenNameView;
	private String sevenName;

	/**
	 * Must run after setContentView and after title and sevenName are read from the intent, since
	 * it looks views up in that layout and displays those values.
	 */
	void initViews() {
		this.titleView = (TextView) this.findViewById(R.id.tv_product_name);
		this.sevenNameView = (TextView) this.findViewById(R.id.tv_product_senduser);
		this.commentInput = (EditText) this.findViewById(R.id.et_comment);
		this.titleView.setText(this.title);
		this.sevenNameView.setText(this.sevenName);
		this.serviceStar1 = (ImageButton) this.findViewById(R.id.btn_service_ql_a);
		this.serviceStar2 = (ImageButton) this.findViewById(R.id.btn_service_ql_b);
		this.serviceStar3 = (ImageButton) this.findViewById(R.id.btn_service_ql_c);
		this.productStar1 = (ImageButton) this.findViewById(R.id.btn_service_comment_a);
		this.productStar2 = (ImageButton) this.findViewById(R.id.btn_service_comment_b);
		this.productStar3 = (ImageButton) this.findViewById(R.id.btn_service_comment_c);
		this.anonymousButton = (Button) this.findViewById(R.id.btn_anonymuous);
		this.findViewById(R.id.btn_submit).setOnClickListener(this);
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
		// -1 is Activity.RESULT_OK, telling the caller that a comment was written.
		this.setResult(-1);
		this.finish();
	}

	@Override
	public void onClick(View view) {
		// Every tap hides the keyboard first, star and anonymous taps included.
		this.hideKeyboard();
		switch (view.getId()) {
			case R.id.btn_submit :
				// The request is built once, on the first submit, and reused by later submits.
				if (this.commentRequest == null) {
					this.commentRequest = new CommentWriteRequest(this, this);
				}

				// Loading is shown before sending, and both callbacks hide it again.
				this.showLoading();
				// Empty input is sent as an empty string; otherwise leading and trailing spaces
				// are trimmed, so " ok " goes out as "ok".
				this.commentRequest.requestCommentWrite(this.orderId, this.anonymous, this.productRating,
						this.serviceRating, TextUtils.isEmpty(this.commentInput.getText()) ? ""
								: this.commentInput.getText().toString().trim());
				break;
			case R.id.btn_service_comment_a :
				this.productRating = 1;
				// Only the chosen star gets its _f image while the other two are reset, so exactly
				// one star in the row stays highlighted.
				this.productStar1.setBackgroundResource(R.drawable.img_pinglun_a_f);
				this.productStar2.setBackgroundResource(R.drawable.img_pinglun_b);
				this.productStar3.setBackgroundResource(R.drawable.img_pinglun_c);
				break;
			case R.id.btn_service_comment_b :
				this.productRating = 2;
				this.productStar1.setBackgroundResource(R.drawable.img_pinglun_a);
				this.productStar2.setBackgroundResource(R.drawable.img_pinglun_b_f);
				this.productStar3.setBackgroundResource(R.drawable.img_pinglun_c);
				break;
			case R.id.btn_service_comment_c :
				this.productRating = 3;
				this.productStar1.setBackgroundResource(R.drawable.img_pinglun_a);
				this.productStar2.setBackgroundResource(R.drawable.img_pinglun_b);
				this.productStar3.setBackgroundResource(R.drawable.img_pinglun_c_f);
				break;
			case R.id.btn_service_ql_a :
				this.serviceRating = 1;
				this.serviceStar1.setBackgroundResource(R.drawable.img_pinglun_a_f);
				this.serviceStar2.setBackgroundResource(R.drawable.img_pinglun_b);
				this.serviceStar3.setBackgroundResource(R.drawable.img_pinglun_c);
				break;
			case R.id.btn_service_ql_b :
				this.serviceRating = 2;
				this.serviceStar1.setBackgroundResource(R.drawable.img_pinglun_a);
				this.serviceStar2.setBackgroundResource(R.drawable.img_pinglun_b_f);
				this.serviceStar3.setBackgroundResource(R.drawable.img_pinglun_c);
				break;
			case R.id.btn_service_ql_c :
				this.serviceRating = 3;
				this.serviceStar1.setBackgroundResource(R.drawable.img_pinglun_a);
				this.serviceStar2.setBackgroundResource(R.drawable.img_pinglun_b);
				this.serviceStar3.setBackgroundResource(R.drawable.img_pinglun_c_f);
				break;
			case R.id.btn_anonymuous :
				// toggles anonymous commenting
				if (this.anonymous == 0) {
					this.anonymous = 1;
					// ic_radio_f pairs with anonymous 1 and ic_radio with 0, drawn to the right of
					// the button's label.
					this.anonymousButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_radio_f, 0);
				} else {
					this.anonymous = 0;
					this.anonymousButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_radio, 0);
				}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_product_order_comment);
		this.orderId = this.getIntent().getStringExtra("orderId");
		this.title = this.getIntent().getStringExtra("title");
		this.sevenName = this.getIntent().getStringExtra("sevenName");
		this.initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the keyboard whenever the screen leaves the foreground.
		this.hideKeyboard();
	}
}
