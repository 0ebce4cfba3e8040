/*
 * Full-screen pager for reviewing picked photos. onCreate copies the bitmaps, paths and position
 * held in ImageUtils into its own lists, builds one ImageView per bitmap and pages them with
 * PhotoPagerAdapter. The back, delete and confirm buttons get listeners that receive this
 * activity, and ConfirmClickListener writes the lists back to ImageUtils.
 */
package com.sellalio.app.special007.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends Activity{

	private ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(
			this);

	public int position;
	/**
	 * Filled element by element in onCreate, so removing entries here leaves the ImageUtils lists
	 * untouched until confirm assigns these lists back.
	 */
	public List<Bitmap> bitmaps = new ArrayList<>();
	public List<String> paths = new ArrayList<String>();
	/**
	 * Nothing in this class adds to it; on confirm each entry with ".JPEG" appended is deleted.
	 */
	public List<String> fileNames = new ArrayList<String>();
	ViewPager viewPager;
	ArrayList<View> views = null;
	int index;
	PhotoPagerAdapter adapter;

	RelativeLayout layout;

	private void addImageView(Bitmap bitmap) {
		// Created lazily, so it stays null when ImageUtils holds no bitmaps.
		if (views == null) {
			views = new ArrayList<View>();
		}
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundColor(Color.BLACK);
		imageView.setImageBitmap(bitmap);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		views.add(imageView);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photoselect_photo_viewpager);
		layout = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
		// Translucent black: alpha 0x70 over black.
		layout.setBackgroundColor(0x70000000);

		for (int i = 0; i < ImageUtils.bitmaps.size(); i++) {
			bitmaps.add(ImageUtils.bitmaps.get(i));
		}
		for (int i = 0; i < ImageUtils.paths.size(); i++) {
			paths.add(ImageUtils.paths.get(i));
		}
		position = ImageUtils.position;

		Button btn_back = (Button) findViewById(R.id.photo_back);
		btn_back.setOnClickListener(new BackClickListener(this));

		Button btn_delete = (Button) findViewById(R.id.photo_delete);
		btn_delete.setOnClickListener(new DeleteClickListener(this));

		Button btn_confirm = (Button) findViewById(R.id.photo_confirm);
		btn_confirm.setOnClickListener(new ConfirmClickListener(this));

		viewPager = (ViewPager) findViewById(R.id.photo_viewpager);
		viewPager.setOnPageChangeListener(pageChangeListener);
		for (int i = 0; i < bitmaps.size(); i++) {
			addImageView(bitmaps.get(i));
		}

		adapter = new PhotoPagerAdapter(this, views);
		viewPager.setAdapter(adapter);
		// The starting page comes from the "ID" extra, not from the copied position.
		int item = getIntent().getIntExtra("ID", 0);
		viewPager.setCurrentItem(item);
	}
}
