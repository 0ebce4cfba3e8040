/*
 * Collects a membership application: text fields, an area from ProvinceActivity, time, education,
 * profession and vehicle from dialogs, a skill from a spinner, and four photos from the camera or
 * the gallery. onClick routes every tap. Picture taps set pickTarget and open ImagePickDialog,
 * whose choice returns through onItemPicked, which starts the camera (request 9) or the gallery
 * (request 16). onActivityResult passes the resulting path to showPickedImage, which previews it
 * and stores a scaled copy in the field picked by pickTarget. On submit, validateAndSubmit checks
 * everything in a fixed order, then submitRegistration refills the shared params and files maps
 * and posts a multipart request through a lazily created Volley queue that onDestroy stops.
 */
package com.sellalio.app.special007.ui.me.xiaoqi;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.MyWebActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.MultipartHurlStack;
import com.sellalio.app.special007.image.ImageListActivity;
import com.sellalio.app.special007.ui.province.ProvinceActivity;
import com.sellalio.app.special007.util.AppConstants;
import com.sellalio.app.special007.util.ImageUtils;
import com.sellalio.app.special007.util.ShareUtils;
import com.sellalio.app.special007.view.ImagePickDialog;
import com.sellalio.app.special007.view.ItemPickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 我要加盟
 *
 */
public class JoinMembershipActivity extends BaseActivity implements
		View.OnClickListener, ItemPickListener {

	private ImageView headImage;
	private EditText nameEdit, idCardEdit, sosNameEdit, sosPhoneEdit, inviterEdit, orderAreaEdit;
	private TextView areaText;
	TextView orderTimeText, educationText, professionText, vehicleText;
	private Spinner skillSpinner;
	private ImageButton endSevenButton, idCardFrontButton, idCardBackButton;
	private CheckBox agreeCheckBox;
	/**
	 * Each holds the path returned by showUpdateDialog for its picture, or null until that picture
	 * is picked, which validateAndSubmit checks before upload.
	 */
	private String headPicPath, endSevenPicPath, idCardFrontPath, idCardBackPath;
	/**
	 * Which picture the next pick fills: 0 head, 1 handheld ID front, 2 ID front, 3 ID back; set
	 * in onClick before the dialog opens and read when the result returns.
	 */
	private int pickTarget;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Where the camera is told to write its photo; set in onItemPicked and read when request 9
	 * returns.
	 */
	private String cameraPath = "";
	/**
	 * Package-visible and cleared and refilled by submitRegistration on every submit, so earlier
	 * attempts leave no entries behind.
	 */
	Map<String, File> files = new HashMap<String, File>();
	Map<String, String> params = new HashMap<String, String>();
	/**
	 * Not written by the methods here; it starts at 0, so submit sends the first skill option
	 * until something changes it.
	 */
	int skillIndex;
	/**
	 * Created on the first submit, then reused until onDestroy stops it and sets it back to null.
	 */
	private RequestQueue requestQueue;

	/**
	 * Stops at the first problem, in this order: agreement box, required text fields, the four
	 * pictures, then the emergency phone format. Only when every check passes does it call
	 * submitRegistration.
	 */
	private void validateAndSubmit() {
		if(!agreeCheckBox.isChecked()) {
			showMessageDialog("请先同意送货人协议");
			return;
		}
		View requestFocusView = null;
		boolean hasError = false;
		// The else-if chain marks at most one field; e.g. with the area filled but name and ID
		// card both empty, only nameEdit shows the error and takes focus.
		if(TextUtils.isEmpty(areaText.getText())) {
			requestFocusView = areaText;
			areaText.setError(getString(R.string.error_field_required));
			hasError = true;
		} else if(TextUtils.isEmpty(nameEdit.getText())) {
			requestFocusView = nameEdit;
			nameEdit.setError(getString(R.string.error_field_required));
			hasError = true;
		} else if(TextUtils.isEmpty(idCardEdit.getText())) {
			requestFocusView = idCardEdit;
			idCardEdit.setError(getString(R.string.error_field_required));
			hasError = true;
		} else if(TextUtils.isEmpty(sosNameEdit.getText())) {
			requestFocusView = sosNameEdit;
			sosNameEdit.setError(getString(R.string.error_field_required));
			hasError = true;
		} else if(TextUtils.isEmpty(sosPhoneEdit.getText())) {
			requestFocusView = sosPhoneEdit;
			sosPhoneEdit.setError(getString(R.string.error_field_required));
			hasError = true;
		}
		if(hasError){
			// requestFocusView is non-null here because every branch that sets hasError also sets
			// it.
			requestFocusView.requestFocus();
			return;
		}
		if(TextUtils.isEmpty(headPicPath)) {
			showMessageDialog("请上传个人头像");
			return;
		}
		if(TextUtils.isEmpty(endSevenPicPath)) {
			showMessageDialog("请上传手持身份证正面");
			return;
		}
		if(TextUtils.isEmpty(idCardFrontPath)) {
			showMessageDialog("请上传身份证正面");
			return;
		}
		if(TextUtils.isEmpty(idCardBackPath)) {
			showMessageDialog("请上传身份证反面");
			return;
		}
		// The phone format is checked only after all four pictures are present, so a bad number is
		// reported last.
		if(!ShareUtils.isMobilePhone(sosPhoneEdit.getText().toString().trim())) {
			showMessageDialog("请输入正确的紧急联系人手机号码");
			return;
		}
		submitRegistration();
	}
	
	// Scales the image down into the cache folder; falls back to the original path on failure
	private String showUpdateDialog(String path) {
		// Starts as the input path so any exception below leaves the caller with the unscaled
		// original; if decoding returns null, the NullPointerException on compress is caught the
		// same way.
		String ret = path;
		String webPath = "";
		// Each call gets a new name from the current millisecond time, so a later pick does not
		// overwrite an earlier copy.
		webPath = AppConstants.cacheDirectory + "/cache/"
				+ System.currentTimeMillis() + ".png";
		FileOutputStream outputStream = null;
		try {
			File bitFile = new File(AppConstants.cacheDirectory + "/cache/");
			if (!bitFile.exists()) {
				bitFile.mkdirs();
			}
			outputStream = new FileOutputStream(webPath);
			// Asks ImageUtils for a bitmap scaled against 800 by 800, then writes it as PNG;
			// Android ignores the quality argument for PNG.
			Bitmap bitmap = ImageUtils.decodeScaledBitmap(path, 800, 800);
			bitmap.compress(Bitmap.CompressFormat.PNG, 60, outputStream);
			ret = webPath;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closed in finally so the stream is released whether compression succeeded or threw.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}

	/**
	 * Does nothing for an empty or null path. Otherwise it shows the file in the view for
	 * pickTarget, using that slot's placeholder while loading or on failure, and stores the scaled
	 * copy's path in the matching field; the preview reads the original file, while the upload
	 * later uses the copy.
	 */
	private void showPickedImage(String path) {
		if (!TextUtils.isEmpty(path)) {
			System.err.println(path);
			// pickTarget was set by the tap that opened the picker, so the result lands in that
			// tap's view; e.g. tapping the ID back button sets 3 and fills idCardBackPath.
			switch(pickTarget) {
			case 0:
				DisplayImageOptions options1 = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.head_load_img)
						.showImageForEmptyUri(R.drawable.head_load_img)
						.showImageOnFail(R.drawable.head_load_img)
						.cacheInMemory(true)
						.cacheOnDisk(true)
						.considerExifParams(true)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.build();
				imageLoader.displayImage(Uri.fromFile(new File(path)).toString(), headImage,
						options1);
				headPicPath = showUpdateDialog(path);
				break;
			case 1:
				DisplayImageOptions options2 = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.icon_eg4)
						.showImageForEmptyUri(R.drawable.icon_eg4)
						.showImageOnFail(R.drawable.icon_eg4)
						.cacheInMemory(true)
						.cacheOnDisk(true)
						.considerExifParams(true)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.build();
				imageLoader.displayImage(Uri.fromFile(new File(path)).toString(), endSevenButton,
						options2);
				endSevenPicPath = showUpdateDialog(path);
				break;
			case 2:
				DisplayImageOptions options3 = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.icon_zheng)
						.showImageForEmptyUri(R.drawable.icon_zheng)
						.showImageOnFail(R.drawable.icon_zheng)
						.cacheInMemory(true)
						.cacheOnDisk(true)
						.considerExifParams(true)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.build();
				imageLoader.displayImage(Uri.fromFile(new File(path)).toString(), idCardFrontButton,
						options3);
				idCardFrontPath = showUpdateDialog(path);
				break;
			case 3:
				DisplayImageOptions options4 = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.icon_fan)
						.showImageForEmptyUri(R.drawable.icon_fan)
						.showImageOnFail(R.drawable.icon_fan)
						.cacheInMemory(true)
						.cacheOnDisk(true)
						.considerExifParams(true)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.build();
				imageLoader.displayImage(Uri.fromFile(new File(path)).toString(), idCardBackButton,
						options4);
				idCardBackPath = showUpdateDialog(path);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Builds the request data from the current screen on each call. Optional fields are sent as
	 * empty strings when blank, and the account id and password come from values stored through
	 * ShareUtils.
	 */
	private void submitRegistration() {
		files.clear();
		params.clear(); 
		params.put("accountID", ShareUtils.getString2(this, "key_User_id"));
		params.put("passWord", ShareUtils.getString2(this, "key_User_r_Pwd"));
		params.put("area", areaText.getText().toString().trim());
		params.put("userName", nameEdit.getText().toString().trim());
		params.put("idCard", idCardEdit.getText().toString().trim());
		params.put("sosLinkMan", sosNameEdit.getText().toString().trim());
		params.put("sosLinkManPhone", sosPhoneEdit.getText().toString().trim());
		if(TextUtils.isEmpty(inviterEdit.getText())) {
			params.put("inviterCode", "");
		} else {
			params.put("inviterCode", inviterEdit.getText().toString().trim());
		}
		if(TextUtils.isEmpty(orderTimeText.getText())) {
			params.put("orderReceivingTime", "");
		} else {
			params.put("orderReceivingTime", orderTimeText.getText().toString().trim());
		}
		if(TextUtils.isEmpty(orderAreaEdit.getText())) {
			params.put("orderReceivingArea", "");
		} else {
			params.put("orderReceivingArea", orderAreaEdit.getText().toString().trim());
		}
		if(TextUtils.isEmpty(educationText.getText())) {
			params.put("education", "");
		} else {
			params.put("education", educationText.getText().toString().trim());
		}
		if(TextUtils.isEmpty(professionText.getText())) {
			params.put("profession", "");
		} else {
			params.put("profession", professionText.getText().toString().trim());
		}
		if(TextUtils.isEmpty(vehicleText.getText())) {
			params.put("vehicle", "");
		} else {
			params.put("vehicle", vehicleText.getText().toString().trim());
		}
		// skillIndex indexes the same string array resource; with the default 0 the first option
		// is sent.
		params.put("skiledDomain", getResources().getStringArray(R.array.me_xiaoqi_join_member_skill_options)[skillIndex]);
		// The four paths are non-empty here because this method is only called from
		// validateAndSubmit after those checks pass.
		files.put("headPic", new File(headPicPath));
		files.put("idCardEndSevenPic", new File(endSevenPicPath));
		files.put("idCardAPic", new File(idCardFrontPath));
		files.put("idCardBPic", new File(idCardBackPath));
		showProgress("正在上传资料...");
		// Built once with MultipartHurlStack and reused on later submits until onDestroy.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(this, new MultipartHurlStack());
		}
        // The request and both listeners receive this activity.
        JoinMembershipUploadRequest jsonRequest = 
        	new JoinMembershipUploadRequest(
        		this, Request.Method.POST, 
        		"http://app.delivery.example:8080/app/writeSevenInfo.shtml", 
        		new JoinMembershipResponseListener(this),
        		new JoinMembershipErrorListener(this)
        	);
        requestQueue.add(jsonRequest);
	}

	/**
	 * Binds every form view and registers this activity as the click listener for the tappable
	 * ones, so onClick receives their taps by id.
	 */
	void initViews() {
		headImage = (ImageView) findViewById(R.id.headImage);
		headImage.setOnClickListener(this);
		areaText = (TextView) findViewById(R.id.areaEdit);
		areaText.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.nameEdit);
		idCardEdit = (EditText) findViewById(R.id.idCardEdit);
		sosNameEdit = (EditText) findViewById(R.id.sosNameEdit);
		sosPhoneEdit = (EditText) findViewById(R.id.sosPhoneEdit);
		endSevenButton = (ImageButton) findViewById(R.id.endSevenButton);
		idCardFrontButton = (ImageButton) findViewById(R.id.idCardFrontButton);
		idCardBackButton = (ImageButton) findViewById(R.id.idCardBackButton);
		endSevenButton.setOnClickListener(this);
		idCardFrontButton.setOnClickListener(this);
		idCardBackButton.setOnClickListener(this);
		inviterEdit = (EditText) findViewById(R.id.inviterEdit);
		orderTimeText = (TextView) findViewById(R.id.orderTimeText);
		orderAreaEdit = (EditText) findViewById(R.id.orderAreaEdit);
		educationText = (TextView) findViewById(R.id.educationText);
		professionText = (TextView) findViewById(R.id.professionText);
		vehicleText = (TextView) findViewById(R.id.vehicleText);
		skillSpinner = (Spinner) findViewById(R.id.skillSpinner);
		findViewById(R.id.submitButton).setOnClickListener(this);
		findViewById(R.id.agreementText).setOnClickListener(this);
		findViewById(R.id.orderTimeText).setOnClickListener(this);
		findViewById(R.id.educationText).setOnClickListener(this);
		findViewById(R.id.professionText).setOnClickListener(this);
		findViewById(R.id.vehicleText).setOnClickListener(this);
		agreeCheckBox = (CheckBox) findViewById(R.id.agreeCheckBox);
		// The skill spinner reports selections to a listener that receives this activity.
		skillSpinner.setOnItemSelectedListener(new JoinMembershipSpinnerListener(this));
	}

	/**
	 * Called back by ImagePickDialog with 0 for camera or 1 for gallery; other ids do nothing.
	 */
	@Override
	public void onItemPicked(int id) {
		hideKeyboard();
		Intent intent = null;
		switch(id) {
		case 0: // 拍照
			intent = new Intent("android.media.action.IMAGE_CAPTURE");
			// The camera writes to a new time-named jpg in external storage; the path is kept in
			// cameraPath because the request 9 branch of onActivityResult reads only that field,
			// not the returned intent.
			File file = new File(Environment.getExternalStorageDirectory(),
					String.valueOf(System.currentTimeMillis()) + ".jpg");
			cameraPath = file.getPath();
			Uri imageUri = Uri.fromFile(file);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(intent, 9);
			break;
		case 1: // 相册
			clearAppData();
			intent = new Intent(this, ImageListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 16);
			break;
		default:
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 9 camera, 16 gallery, 17 area picker; results other than RESULT_OK are
		// ignored, leaving earlier values in place.
		switch(requestCode) {
		case 9:
			if(resultCode == RESULT_OK) {
				showPickedImage(cameraPath);
			}
			break;
		case 16:
			if(resultCode == RESULT_OK) {
				// The gallery returns the chosen file in the "path" extra; data is read only on
				// RESULT_OK.
				showPickedImage(data.getStringExtra("path"));
			}
			break;
		case 17:
			if(resultCode == RESULT_OK) {
				// Clears any required-field error set by validateAndSubmit before filling in the
				// chosen city.
				areaText.setError(null);
				areaText.setText(data.getStringExtra("city"));
			}
			break;
		default:
		}
	}

	/**
	 * One handler for every registered view, chosen by view id. Picture taps record pickTarget
	 * before opening the dialog because the picker result is routed by it.
	 */
	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		Intent intent = null;
		String[] items;
		boolean[] checked;
		switch(v.getId()) {
		case R.id.headImage:
			pickTarget = 0;
			ImagePickDialog.show(this, this, null, getString(R.string.me_xiaoqi_join_head_desc));
			break;
		case R.id.areaEdit:
			intent = new Intent(this, ProvinceActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 17);
			break;
		case R.id.endSevenButton:
			pickTarget = 1;
			ImagePickDialog.show(this, this, null, getString(R.string.me_xiaoqi_join_end_seven_desc));
			break;
		case R.id.idCardFrontButton:
			pickTarget = 2;
			ImagePickDialog.show(this, this, null, getString(R.string.me_xiaoqi_join_idcard_front_desc));
			break;
		case R.id.idCardBackButton:
			pickTarget = 3;
			ImagePickDialog.show(this, this, null, getString(R.string.me_xiaoqi_join_idcard_back_desc));
			break;
		case R.id.agreeCheckBox:
			agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
			break;
		case R.id.agreementText:
			// Opens the agreement page bundled in the app assets in MyWebActivity, with a
			// localized title.
			bundle.putString("url", "file:///android_asset/deliveryagreement.htm");
			bundle.putString("title", getString(R.string.me_xiaoqi_join_delivery_agreement));
			openActivity(MyWebActivity.class, bundle);
			break;
		case R.id.orderTimeText:
			items = new String[] {"00:00-24:00", "07:00-12:00", "09:00-12:00", "09:00-17:00", "09:00-18:00", "09:00-19:00",
					"09:00-20:00", "09:00-21:00", "09:00-22:00", "09:00-23:00"};
			// One flag per time slot; the same array goes to both the toggle and the confirm
			// listener, so ticks made in the dialog reach the confirm step. The dialog opens with
			// nothing ticked.
			checked = new boolean[items.length];
			new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.me_xiaoqi_join_delivery_time)
				.setMultiChoiceItems(items, null, new JoinMembershipMultiChoiceListener(this, checked))
				.setPositiveButton(R.string.okey, new JoinMembershipMultiChoiceConfirmListener(this, checked, items))
				.setNegativeButton(R.string.cancel, null)
				.create()
				.show();
			break;
		case R.id.educationText:
			items = new String[] {"初中", "高中", "大专", "本科", "硕士", "博士", "成人高等教育",
					"高教自学考试", "电大开放教育", "网络大学"};
			new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.me_xiaoqi_join_education)
				.setSingleChoiceItems(items, -1, new JoinMembershipOptionListener(this, items))
				.setNegativeButton(R.string.cancel, null)
				.create()
				.show();
			break;
		case R.id.professionText:
			items = new String[] {"计算机/互联网/通信/电子", "会计/金融/银行/保险", "贸易/消费/制造/营运", "制药/医疗", "广告/媒体",
					"房地产/建筑", "专业服务/教育/培训", "服务业", "物流/运输", "能源/原材料", "政府/非盈利机构/其他"};
			new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.me_xiaoqi_join_profession)
				.setSingleChoiceItems(items, -1, new JoinMembershipOption2Listener(this, items))
				.setNegativeButton(R.string.cancel, null)
				.create()
				.show();
			break;
		case R.id.vehicleText:
			items = new String[] {"自行车", "摩托车", "小轿车", "公共交通工具", "货车", "其他"};
			new AlertDialog.Builder(this)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.me_xiaoqi_join_vehicle)
				.setSingleChoiceItems(items, -1, new JoinMembershipOption3Listener(this, items))
				.setNegativeButton(R.string.cancel, null)
				.create()
				.show();
			break;
		case R.id.submitButton:
			validateAndSubmit();
			break;
		default:
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_xiaoqi_join);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Stops the queue's work when the screen goes away and clears the field, so any later
		// submit would build a new queue.
		if (requestQueue != null) {
			requestQueue.stop();
			requestQueue = null;
		}
		super.onDestroy();
	}
}
