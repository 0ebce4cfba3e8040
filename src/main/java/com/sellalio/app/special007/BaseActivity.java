/*
 * Shared base for the app's activities. It keeps the screen on and decides at creation whether
 * beep and vibration feedback are enabled. It builds the beep player on every resume and releases
 * it on every pause. It also holds one loading dialog at a time, which showLoading and
 * showProgress replace and hideLoading dismisses. The rest are helpers for toasts, dialogs,
 * starting activities with a clear-top flag, server status codes, network checks and clearing
 * cached image data.
 */
package com.sellalio.app.special007;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.sellalio.app.special007.http.request.ShareRequest;
import com.sellalio.app.special007.http.request.CheckVersionRequest;
import com.sellalio.app.special007.util.FileUtils;
import com.sellalio.app.special007.util.ImageUtils;
import com.sellalio.app.special007.view.DialogFactory;

import java.io.IOException;

/**
 * 基类Activity
 */
public class BaseActivity extends FragmentActivity{
	
	/**
	 * The single loading dialog; each show call cancels the previous one before replacing it, so
	 * at most one stays referenced.
	 */
	private Dialog progressDialog = null;
	/**
	 * Set in onCreate from the ringer mode; initMediaPlayer and playFeedback both check it.
	 */
	private boolean soundEnabled;
	private boolean vibrateEnabled;
	/**
	 * Null until onResume builds it, null again after onPause releases it, and left null when
	 * loading the beep fails.
	 */
	private MediaPlayer mediaPlayer;
	private Vibrator vibrator;
	
	/**
	 * Attached to each player that initMediaPlayer builds.
	 */
	private final MediaPlayer.OnCompletionListener completionListener = new LoopCompletionListener(this);
	
    private void initMediaPlayer() { 
        // The null check makes repeated calls harmless; a new player is only built after onPause
        // has cleared the old one.
        if (soundEnabled && mediaPlayer == null) {
          // Play on the music stream.
          setVolumeControlStream(AudioManager.STREAM_MUSIC);
          
          mediaPlayer = new MediaPlayer();
          mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
          mediaPlayer.setOnCompletionListener(completionListener);
    
          AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.feedback_beep);
          try {
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file
                .getLength());
            // The descriptor can be closed once setDataSource has taken its offset and length.
            file.close();
            mediaPlayer.setVolume(0.2f, 0.2f);
            // Synchronous prepare, so the player is ready before playFeedback can call start.
            mediaPlayer.prepare();
          }
          catch (IOException e) {
            // Leaving the field null makes playFeedback skip the sound while vibration still
            // works.
            mediaPlayer = null;
          }
        }
      }
	
	// 提示有新版本并提供下载
	void showUpdateDialog(final String url) {
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.ic_launcher)
				.setTitle(R.drawable.ic_launcher).setTitle(R.string.tipinfo)
				.setMessage("有新版本，是否现在下载？")
				.setPositiveButton(R.string.okinfo, new OpenUrlClickListener(this, url))
				.setNegativeButton(R.string.update_cancel, null).create().show();
	}
	
	/**
	 * 弹出直接跳转的窗口
	 * @param cls
	 * @param bundle
	 */
	public void openActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(this, cls);
		/*
		 * Intent.FLAG_ACTIVITY_CLEAR_TOP flag for starting an activity, that if
		 * this activity is already running in the current task, all of the
		 * activities on top of it will be finished and this Intent will be
		 * delivered to the oldest instance of the activity.
		 */
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// With a null bundle the intent carries no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}
	
	/**
	 * 弹出提示信息
	 * @param tipinfo
	 */
	protected void showMessageDialog(String tipinfo) {
		new AlertDialog.Builder(this)
				.setIcon(R.drawable.ic_launcher)
				.setTitle(R.string.tipinfo).setMessage(tipinfo)
				.setPositiveButton(R.string.okinfo, null).create().show();
	}
	
	// 显示加载层并检查版本
	public void loadData(boolean isAutoVersion){
		// 显示loading进度条
		showLoading();
		
		// 调用checkVersion操作
		CheckVersionRequest versionRequest = new CheckVersionRequest(this, new CheckVersionCallback(this, isAutoVersion));
		versionRequest.checkVersion();
	}
	
	// 显示 Toast消息
	public void showToast(Object msg){
		Toast.makeText(this, msg.toString(), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 服务器状态
	 * @param statusCode
	 * @param operation
	 */
	public void handleErrorCode(int statusCode, String operation){
		// Only 800 to 803 produce a toast: the first three show fixed resource strings, 803 shows
		// the caller's operation text, and any other code is ignored.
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
			} catch (Exception e) {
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
			// showToast calls toString on operation, so a null operation throws and the catch
			// swallows it, showing nothing.
			showToast(operation);
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}
	
	protected void showProgress(String tip) {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		// A null or empty tip falls back to the default progress message.
		if (TextUtils.isEmpty(tip)) {
			tip = getString(R.string.progress_message);
		}
		progressDialog = DialogFactory.createLoadingDialog(this, tip);
		progressDialog.show();
	}
	
	public void backAction(View view){
		finish();
	}
	
	/**
	 * 隐藏键盘
	 */
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window token comes from the focused view, so with nothing focused the hide call is
		// skipped.
		if (imm != null && getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	protected boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) 
                this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only when an active network exists and reports itself both available and
        // connected; no active network gives false.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            if(info.isAvailable() && info.isConnected()) {
                return true;
            }
        }
        return false;
    }
	
	/**
	 * Plays the beep if sound is enabled and vibrates for 200 ms if vibration is enabled.
	 */
	protected void playFeedback() {
		try{
	      if (soundEnabled && mediaPlayer != null) {
	        mediaPlayer.start();
	      }
	      if (vibrateEnabled) {
	    	// Looked up again here rather than using the field set in onCreate; the 200 passed
	    	// below is in milliseconds.
	    	Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	        vibrator.vibrate(200);
	      }
		}catch(Exception e){
		}
	}
	
	public void showLoading(){
		if(progressDialog != null){
			// Cancel and clear first, so a failed creation below leaves the field null rather than
			// pointing at the old dialog.
			progressDialog.cancel();
			progressDialog = null;
		}
		try {
			progressDialog = DialogFactory.createLoadingDialog(this, getString(R.string.progress_message));
			progressDialog.show();
		} catch (Exception e) {
		}
	}
	
	public void hideLoading(){
		try{
			// When no dialog exists this dereference throws and the catch turns the call into a
			// no-op, so it can be called any number of times.
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
				progressDialog = null;
			}
		}catch(Exception e){
		}
	}

	protected void clearAppData() {
		FileUtils.clearCache();
		
		// Each stored path is deleted before the lists are cleared, since clearing first would
		// lose the paths.
		for(int i=0; i<ImageUtils.imagePaths.size(); i++){
			FileUtils.deleteFile(ImageUtils.imagePaths.get(i));
		}
		ImageUtils.imagePaths.clear();
		ImageUtils.paths.clear();
		ImageUtils.images.clear();
		// Resetting the count keeps it in step with the now-empty lists.
		ImageUtils.imageCount = 0;
	}
	
	// 请求分享的配置信息
	protected void checkVersion() {
		// shareAPI请求
		ShareRequest shareRequest = new ShareRequest(this, new ShareDataCallback(this));
		// Sends the share configuration request; ShareDataCallback receives this activity to act
		// on the result.
		shareRequest.requestShare();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 禁止黑屏
		getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
	      // Sound is on only in normal ringer mode, so silent and vibrate modes mute the beep;
	      // vibration is turned on in every case.
	      if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
	        soundEnabled = false;
	      } else {
	        soundEnabled = true;
	      }
	      vibrateEnabled = true;
	}
	
	@Override
	protected void onDestroy() {
		//关闭所有的等待窗和键盘
		hideLoading();
		// Both the loading dialog and the keyboard are dismissed before super.onDestroy runs.
		hideKeyboard();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		try{
			// Releasing on pause frees the player while the activity is in the background; if none
			// exists the call throws and the empty catch ignores it.
			mediaPlayer.release();
			mediaPlayer = null;
		}catch(Exception e){}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try{
			// Rebuilds the player released in onPause, so the feedback sound is available again
			// after each return to the foreground.
			initMediaPlayer();
		}catch(Exception e){}
	}
}
