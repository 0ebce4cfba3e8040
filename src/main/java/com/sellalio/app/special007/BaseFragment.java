package com.sellalio.app.special007;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.sellalio.app.special007.view.DialogFactory;

public class BaseFragment extends Fragment{
	private Dialog progressDialog = null;
	
	protected void showLoadingDialog() {
		if(isAdded()){
			if (progressDialog != null) {
				progressDialog.cancel();
				progressDialog = null;
			}
			try {
				progressDialog = DialogFactory.createLoadingDialog(getActivity(), getString(R.string.progress_message));
				progressDialog.show();
			} catch (Exception e) {
			}
		}
	}
	
	public void openActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(getActivity(), cls);
		/*
		 * Intent.FLAG_ACTIVITY_CLEAR_TOP flag for starting an activity, that if
		 * this activity is already running in the current task, all of the
		 * activities on top of it will be finished and this Intent will be
		 * delivered to the oldest instance of the activity.
		 */
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}
	
	// 显示 Toast消息
	public void showToast(String msg){
		if(!TextUtils.isEmpty(msg))
		Toast.makeText(getActivity(), msg.toString(), Toast.LENGTH_SHORT).show();
	}
	
	public void hideLoadingDialog(){
		try{
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog = null;
		}
		}catch(Exception e){}
	}
	
	/**
	 * 服务器状态
	 * @param statusCode
	 * @param operation
	 */
	public void handleErrorCode(int statusCode, String operation){
		switch (statusCode) {
		case 800:
			try {
			showToast(getString(R.string.net_err));
			} catch (Exception e) {
			}
			break;
		case 801:
			try {
			showToast(getString(R.string.parse_err));
			} catch (Exception e){
			}
			break;
		case 802:
			try {
			showToast(getString(R.string.io_err));
			} catch (Exception e) {
			}
			break;
		case 803:
			try {
			showToast(operation);
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 弹出提示信息
	 * @param tipinfo
	 */
	public void showMessageDialog(String tipinfo) {
		new AlertDialog.Builder(getActivity())
				.setIcon(R.drawable.ic_launcher)
				.setTitle(R.string.tipinfo).setMessage(tipinfo)
				.setPositiveButton(R.string.okinfo, null).create().show();
	}

	@Override
	public void onDestroy() {
		hideLoadingDialog();
		super.onDestroy();
	}
}
