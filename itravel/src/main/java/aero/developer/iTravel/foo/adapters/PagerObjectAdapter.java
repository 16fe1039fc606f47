/*
 * Builds one page per PagerObject for a ViewPager, each an ImageView sized to keep its drawable's
 * aspect ratio. The drawable is found by resource name and decoded in a BitmapWorkerTask. The
 * item's type decides what a tap does: 1 opens its URL in a browser, 2 shows a Webview fragment in
 * ProfileContent with the serialized item, and 3 opens the video app with the video id. Nothing
 * happens for any other type. instantiateItem adds each page to the pager, and the page view
 * itself is the key that isViewFromObject and destroyItem work with.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.asyncTasks.BitmapWorkerTask;
import aero.developer.iTravel.foo.fragments.airlineInfo.Webview;
import aero.developer.iTravel.foo.objects.PagerObject;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Serializer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class PagerObjectAdapter extends PagerAdapter {

	private Context context;
	/**
	 * Page data, indexed by pager position.
	 */
	private List<PagerObject> mImages;
	private FragmentActivity _activity;
	/**
	 * Holds only the listener of the most recently built page; each page gets its own listener,
	 * bound to its position.
	 */
	private View.OnClickListener viewClickLister = null;
	private int widthPixels;

	public PagerObjectAdapter(FragmentActivity activity, Context _context,
			List<PagerObject> images) {
		this.context = _context;
		this.mImages = images;
		_activity = activity;
		widthPixels = _activity.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
 	}

	public View getView(final int position) {
		ImageView imageView = new ImageView(context) {
			@Override
			protected void onMeasure(int widthMeasureSpec,
					int heightMeasureSpec) {

				Drawable d = getDrawable();
				if (d != null) {
					d.setCallback(null);
					// keep the drawable's aspect ratio at the measured width
					int widthPixels = MeasureSpec.getSize(widthMeasureSpec);
					// Height is the measured width times the drawable's height over its width,
					// rounded up. For example, width 1080 with a 600x400 drawable gives
					// 1080*400/600 = 720.
					int heightPixels = (int) Math.ceil((widthPixels * (float) d
							.getIntrinsicHeight()) / d.getIntrinsicWidth());
					setMeasuredDimension(widthPixels, heightPixels);
				} else {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);

				}
			}

		};
		
		// FIT_XY stretches the bitmap to the box, which onMeasure has already sized to the
		// drawable's ratio, so the image is not distorted.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setAdjustViewBounds(true);

		System.out.println("GETTING A NEW VIEW");
		PagerObject flightOffer = mImages.get(position);

		loadBitmap(get_DrawableID(context,flightOffer.getImageResource()), imageView);

		viewClickLister = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The item is read again at tap time through the captured position.
				PagerObject item = mImages.get(position);

				switch (item.getType()) {
				case 1:// WEB
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(item.getUrl()));
					// FLAG_ACTIVITY_NEW_TASK is required when the activity is started from a
					// context that is not an Activity.
					browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(browserIntent);
					break;

				case 2:// fragment
					FragmentManager fm = _activity.getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					Fragment frag = new Webview();
					Bundle b = new Bundle();
					// The whole item is passed to the fragment as a byte array under the key
					// "Object" in its arguments.
					byte[] itemData = Serializer.serializeObject(item);
					b.putByteArray("Object", itemData);
					frag.setArguments(b);
					ft.replace(R.id.ProfileContent, frag);
					// Adding the transaction to the back stack lets Back return to the content
					// that was replaced.
					ft.addToBackStack(null);
					ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
					ft.commit();
					break;

				case 3:
					String vid = Uri.parse(item.getUrl()).getQueryParameter("v");
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://" + vid));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("force_fullscreen", true);
					context.startActivity(intent);
					break;
				default:
					break;
				}

			}
		};
		imageView.setOnClickListener(viewClickLister);

		return imageView;
	}

	/**
	 * Looks up a drawable id by its resource name; getIdentifier returns 0 when no such drawable
	 * exists. The package name comes from the package that owns
	 * R.id.used_for_package_name_retrieval.
	 */
	public int get_DrawableID(Context context, String Field) {
		final String packageName = context.getResources().getResourcePackageName(R.id.used_for_package_name_retrieval);
		return context.getResources().getIdentifier(Field, "drawable", packageName);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view = null;
		// For a position past the end of the list, no view is added and null is returned.
		if (mImages.size() > position) {
			view = getView(position);
			((ViewPager) container).addView(view, 0);
		}
		return view;
	}

	@Override
	public int getCount() {
		return mImages.size();
	}

	@Override
	public void destroyItem(View container, int position, Object o) {
		Log.e("destroyItem ", "Is called");
		// The object from instantiateItem is the page view itself, so it is cast back and removed
		// from the pager.
		View view = (View) o;
		((ViewPager) container).removeView(view);

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because each page's key object is its own view.
		return view == ((View) object);
	}

	public void loadBitmap(int resId, ImageView imageView) 
	{
		// Both branches start a BitmapWorkerTask with the image view, the activity and true, which
		// decodes resId in the background.
		if (Functions.isTablet(context)) 
		{
			BitmapWorkerTask task = new BitmapWorkerTask(imageView, _activity, true);
			task.execute(resId);
		}
				
		else 
		{
			BitmapWorkerTask task = new BitmapWorkerTask(imageView, _activity, true);
			task.execute(resId);
		}

	}

}
