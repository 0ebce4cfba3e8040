/*
 * Grid of the images passed in the "imagelist" extra, with selection tracked by ImageGridAdapter.
 * returnSelectedPaths appends the chosen paths to the shared ImageUtils.paths list and returns the
 * last path as the result before closing.
 */
package com.sellalio.app.special007.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.util.FileUtils;
import com.sellalio.app.special007.util.ImageManager;
import com.sellalio.app.special007.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {

	List<ImageItem> imageItems;
	GridView gridView;
	ImageGridAdapter adapter;
	ImageManager imageManager;
	Handler handler = new GridHandler(this);

	/**
	 * Additions stop at FileUtils.maxSelectCount: with 7 paths stored, a limit of 9 and 3
	 * selections, only the first two are added. The "path" extra is the last stored path, or an
	 * empty string when none are stored.
	 */
	final void returnSelectedPaths() {
		final ArrayList<String> selectedPaths = new ArrayList<String>();
		for (String selectedPath : adapter.selectedPaths.values()) {
			selectedPaths.add(selectedPath);
		}
		if (ImageUtils.needsReset) {
			ImageUtils.needsReset = false;
		}
		for (int i = 0; i < selectedPaths.size(); i++) {
			if (ImageUtils.paths.size() < FileUtils.maxSelectCount) {
				ImageUtils.paths.add(selectedPaths.get(i));
			}
		}
		Intent it = new Intent();
		it.putExtra("path", ImageUtils.paths.size() > 0 ? ImageUtils.paths.get(ImageUtils.paths.size()-1) : "");
		setResult(RESULT_OK, it);
		finish();
	}

	private void initGridView() {
		gridView = (GridView) findViewById(R.id.grid);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGridAdapter(this, imageItems, handler);
		gridView.setAdapter(adapter);
	}

	public void onBackClick(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagegrid);
		// ImageManager is initialised before the grid is built, and imageItems must be read before
		// initGridView, which hands it to the adapter.
		imageManager = ImageManager.getInstance();
		imageManager.init(getApplicationContext());
		imageItems = (List<ImageItem>) getIntent().getSerializableExtra(
				"imagelist");
		initGridView();

		findViewById(R.id.btn_ok).setOnClickListener(new GridClickListener(this));
	}

}
