package com.braveria.accordance;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import galveFen.SettingsManager;

//Display all full screen images. We delete these upon exit, so don't try to show more than one at a time.
public class ImageViewActivity extends BaseActivity {

	public SubsamplingScaleImageView fImageViewer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageviewactivity);
		
		View view = findViewById(R.id.imageViewer);
		fImageViewer = (view instanceof SubsamplingScaleImageView) ? (SubsamplingScaleImageView)view : null;
	}
	
	/**
	 * The bitmap is read from the shared settings instance on every resume, so it must be stored
	 * there before this activity starts. Without it (the screen restored after the app was ended)
	 * the viewer closes.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		SettingsManager lCache2 = SettingsManager.GetInstance();
		if (lCache2.fBitmapForImageView == null)
		{
			finish();
			return;
		}

		fImageViewer.setImage(ImageSource.bitmap(lCache2.fBitmapForImageView));
	}
	
	@Override
	public void onDestroy() {
		
		// On a configuration change the activity is recreated and shows the same bitmap again, so
		// it is only recycled on a real exit.
		if (!isChangingConfigurations())
		{
			SettingsManager lCache = SettingsManager.GetInstance();

			Bitmap bmp = lCache.fBitmapForImageView;
			if (bmp != null)
				bmp.recycle();

			lCache.fBitmapForImageView = null;
		}
		
		super.onDestroy();
	}	

	public ImageViewActivity() {}

	public ImageViewActivity(int contentLayoutId) {
		super(contentLayoutId);
	}
}
