/*
 * Runs one decode per execute call. The resource id is the first parameter, decoding happens in
 * doInBackground, and the bitmap is set in onPostExecute on the main thread. The view is held only
 * weakly, so a view that has been collected is skipped.
 */
package aero.developer.iTravel.foo.asyncTasks;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Decodes a drawable resource off the main thread and puts it into the ImageView. With
 * scaleToScreen the bitmap is sampled down by powers of two, staying at least screen wide.
 */
public class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {

	private final WeakReference<ImageView> imageViewReference;
	private final Resources resources;
	private final boolean scaleToScreen;

	public BitmapWorkerTask(ImageView imageView, FragmentActivity activity, boolean scaleToScreen) {
		imageViewReference = new WeakReference<ImageView>(imageView);
		resources = activity.getResources();
		this.scaleToScreen = scaleToScreen;
	}

	@Override
	protected Bitmap doInBackground(Integer... params) {
		int resId = params[0];
		// Id 0 is not a resource, so nothing is decoded and the view keeps its current image.
		if (resId == 0)
			return null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (scaleToScreen) {
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(resources, resId, options);
			int screenWidth = resources.getDisplayMetrics().widthPixels;
			int sample = 1;
			// Doubles the sample while one more halving would still be at least screen wide. For
			// example, a 4000 px image on a 1080 px screen: 4000/2 = 2000 is at least 1080, so the
			// sample becomes 2; 4000/4 = 1000 is below 1080, so it stops at 2.
			while (screenWidth > 0 && options.outWidth / (sample * 2) >= screenWidth)
				sample *= 2;
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
		}
		try {
			return BitmapFactory.decodeResource(resources, resId, options);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		ImageView imageView = imageViewReference.get();
		if (imageView != null && bitmap != null)
			imageView.setImageBitmap(bitmap);
	}
}
