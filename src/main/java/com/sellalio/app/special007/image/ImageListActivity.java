/*
 * Shows image folders from ImageManager in a grid and relays the result of the activity it starts
 * with request code 1. It also publishes defaultBitmap, which LoadBitmapTask uses when a decode
 * fails.
 */
package com.sellalio.app.special007.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.util.ImageManager;

import java.util.List;

public class ImageListActivity extends Activity {

	List<ImageBucket> imageFolders;
	GridView gridView;
	BucketAdapter adapter;
	ImageManager imageManager;
	public static Bitmap defaultBitmap;

	private void loadData() {
		imageFolders = imageManager.getImageBuckets(false);
		defaultBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.pic_default);
	}

	private void initViews() {
		gridView = (GridView) findViewById(R.id.grid);
		adapter = new BucketAdapter(this, imageFolders);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new ImageListItemClickListener(this));

		findViewById(R.id.btn_ok).setOnClickListener(new ImageListClickListener(this));
	}

	public void onBackClick(View view) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request code 1 the result is passed on only when it is OK, but this screen closes
		// either way.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
			}
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// ImageManager must be initialised before loadData queries it, and loadData must run
		// before initViews builds the adapter from imageFolders.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagelist);
		imageManager = ImageManager.getInstance();
		imageManager.init(getApplicationContext());
		loadData();
		initViews();
	}

}
