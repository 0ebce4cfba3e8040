/*
 * Edits the user profile. The nickname starts from the cached value, and a new avatar can come
 * from the camera or the gallery list. The avatar is only previewed until Save posts a multipart
 * request carrying the account id, password, nickname and, if one was picked, the picture. Other
 * rows open the bank card, cash and password screens. onResume re-reads the stored bank card each
 * time the screen returns, so edits made elsewhere show up without any result handling.
 */
package com.sellalio.app.special007.ui.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.MultipartHurlStack;
import com.sellalio.app.special007.image.ImageListActivity;
import com.sellalio.app.special007.ui.me.bankcard.BankCardInputActivity;
import com.sellalio.app.special007.ui.me.myinform.BankCardCashActivity;
import com.sellalio.app.special007.ui.me.myinform.UpdatePwdActivity;
import com.sellalio.app.special007.util.ShareUtils;
import com.sellalio.app.special007.view.ImagePickDialog;
import com.sellalio.app.special007.view.ItemPickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息
 * 
 * 
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener,
		ItemPickListener {

	private TextView saveButton;
	private RelativeLayout avatarLayout, pwdLayout;
	private ImageView avatarImage;
	private EditText nickNameInput;
	private TextView bankCardText;
	/**
	 * Path of the avatar picked most recently. It stays set after a save, so later saves send the
	 * same picture again.
	 */
	private String imagePath;
	/**
	 * The camera is told to write to this path, because its result intent does not return the file
	 * location.
	 */
	private String pendingPhotoPath = "";

	DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.im_my_user_icon)
			.showImageForEmptyUri(R.drawable.im_my_user_icon)
			.showImageOnFail(R.drawable.im_my_user_icon).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	private void initViews() {
		// 基本信息

		bankCardText = (TextView) findViewById(R.id.bank_card_text);

		saveButton = (TextView) findViewById(R.id.save_btn);
		saveButton.setOnClickListener(this);

		avatarLayout = (RelativeLayout) findViewById(R.id.avatar_img_layout);
		avatarLayout.setOnClickListener(this);
		avatarImage = (ImageView) findViewById(R.id.avatar_img);
		nickNameInput = (EditText) findViewById(R.id.nick_name_input);
		pwdLayout = (RelativeLayout) findViewById(R.id.password_layout);
		pwdLayout.setOnClickListener(this);

		if (!TextUtils.isEmpty(ShareUtils.getString2(this,
				"key_user_nick_name"))) {
			nickNameInput.setText(ShareUtils.getString2(this,
					"key_user_nick_name"));
			nickNameInput.setSelection(nickNameInput.getText().length());
		}

		findViewById(R.id.bank_cash_more).setOnClickListener(this);
		findViewById(R.id.bank_card_layout).setOnClickListener(this);

		ImageLoader.getInstance().displayImage(
				ShareUtils.getString2(this, "key_user_icon.jpg"),
				avatarImage, avatarOptions);

	}

	/**
	 * Both maps are cleared and refilled on every submit. The upload request is given this
	 * activity, not the maps.
	 */
	Map<String, File> fileParams = new HashMap<String, File>();
	Map<String, String> textParams = new HashMap<String, String>();
	/**
	 * Created on first submit with the multipart stack, and stopped in onDestroy.
	 */
	private RequestQueue mRequestQueue;

	/**
	 * An empty nickname shows a prompt and sends nothing. The emptiness check runs before trim, so
	 * a nickname of only spaces passes and is sent as an empty string.
	 */
	private void submitProfile() {
		fileParams.clear();
		textParams.clear();
		if (TextUtils.isEmpty(nickNameInput.getText())) {
			showMessageDialog("请输入您的昵称");
		} else {
			textParams.put("accountID",
					ShareUtils.getString2(this, "key_User_id"));
			textParams.put("passWord",
					ShareUtils.getString2(this, "key_User_r_Pwd"));

			textParams.put("nickName", nickNameInput.getText().toString()
					.trim());

			if (!TextUtils.isEmpty(imagePath)) {
				fileParams.put("headPic", new File(imagePath));
			}

			if (mRequestQueue == null) {
				mRequestQueue = Volley.newRequestQueue(this,
						new MultipartHurlStack());
			}
			MyInfoUploadRequest imageRequest = new MyInfoUploadRequest(this,
					Request.Method.POST,
					"http://app.shop.example:8080/007/editPersonDetail.shtml",
					new MyInfoSuccessListener(this), new MyInfoErrorListener(
							this));
			mRequestQueue.add(imageRequest);
		}
	}

	private void showUpdateDialog(String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}

		imagePath = path;
		ImageLoader.getInstance().displayImage(
				Uri.fromFile(new File(path)).toString(), avatarImage,
				avatarOptions);
	}

	/**
	 * Item 0 opens the camera, which writes a timestamp-named .jpg to the root of external
	 * storage, with request code 9. Item 1 calls clearAppData, then opens the image list with code
	 * 16. Any other position does nothing.
	 */
	@Override
	public void onItemPicked(int position) {
		Intent intent;
		switch (position) {
		case 0:
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File photo = new File(Environment.getExternalStorageDirectory(),
					String.valueOf(System.currentTimeMillis()) + ".jpg");
			pendingPhotoPath = photo.getPath();
			Uri uri = Uri.fromFile(photo);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			startActivityForResult(intent, 9);
			break;
		case 1:
			clearAppData();
			intent = new Intent(this, ImageListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 16);
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// The camera result carries no path, so the path saved when the camera was started is
		// used.
		case 9:
			if (resultCode == RESULT_OK) {
				showUpdateDialog(pendingPhotoPath);
			}
			break;
		case 16:
			if (resultCode == RESULT_OK) {
				// The image list returns the chosen file under the "path" extra.
				showUpdateDialog(data.getStringExtra("path"));
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// The keyboard is hidden before every click action, so it closes even when the tap opens
		// another screen.
		hideKeyboard();
		switch (v.getId()) {
		case R.id.save_btn:
			submitProfile();
			break;
		case R.id.bank_card_layout:
			intent = new Intent(this, BankCardInputActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 2 has no case in onActivityResult. The new card appears through
			// onResume instead.
			startActivityForResult(intent, 2);
			break;
		case R.id.bank_cash_more:
			intent = new Intent(this, BankCardCashActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.avatar_img_layout:
			ImagePickDialog.show(this, this, null, null);
			break;
		case R.id.password_layout:
			startActivity(new Intent(this, UpdatePwdActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_info);
		initViews();
	}

	/**
	 * Reads the card from the same per-phone key that MeFragment.saveUserInfo writes. When no card
	 * is stored, it shows the "not set" text.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		String bankCard = ShareUtils.getString2(this, "key_User_bank_card_"
				+ ShareUtils.getString2(this, "key_User_Phone"));
		if (TextUtils.isEmpty(bankCard)) {
			bankCardText.setText("暂未设置");
		} else {
			bankCardText.setText(bankCard);
		}
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue here means no responses are delivered to this activity after it is
		// destroyed.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		super.onDestroy();
	}

}
