/*
 * Shows each bag as two images, its type and its colour. They are loaded from the asset folders
 * "Bags" (type + ".jpg") and "Colors" (colour + ".png"). Rows reuse convertView through a view
 * holder, but both images are decoded from assets again on every bind.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.objects.BagProfile;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BagsAdapter extends BaseAdapter
{

	private LayoutInflater		mInflater;
	private Resources resource;
	/**
	 * The empty list is replaced by the constructor argument, which the adapter then reads by
	 * reference.
	 */
	List<BagProfile> BagProfile = new ArrayList<BagProfile>();

	public BagsAdapter(Activity act, List<BagProfile> _BagProfile)
	{
		this.BagProfile = _BagProfile;
		this.mInflater = act.getLayoutInflater();
		this.resource = act.getResources();
		
	}

	@Override
	public int getCount()
	{
		return BagProfile.size();
	}

	@Override
	public BagProfile getItem(int index)
	{
		return BagProfile.get(index);
	}

	@Override
	public long getItemId(int index)
	{
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container)
	{
		BagProfile BItem = getItem(position);
		viewHolder holder;

		if (convertView == null)
		{
			holder = new viewHolder();
			convertView = mInflater.inflate(R.layout.bag_item, null);
			holder.BagType = (ImageView) convertView.findViewById(R.id.BagType);
			holder.BagColor = (ImageView) convertView.findViewById(R.id.BagColor);
			convertView.setTag(holder);
		} else
		{
			holder = (viewHolder) convertView.getTag();
		}

		// A null item leaves the recycled row showing the images of whatever bag it held before.
		if (BItem != null)
		{

			// A type value of X loads "Bags/X.jpg"; a colour value of Y loads "Colors/Y.png".
			holder.BagType.setImageBitmap(getimage("Bags",BItem.getType()+ ".jpg", false));
			holder.BagColor.setImageBitmap(getimage("Colors",BItem.getColor()+ ".png", false));
			
		}
		return convertView;
	}
	
	/**
	 * Returns null when the file is missing or unreadable, which leaves the ImageView empty. When
	 * useinsample is true, inSampleSize 4 divides each side by 4, so a 400x200 image decodes to
	 * 100x50.
	 */
	public Bitmap getimage(String ASSETS_DIR,String ImageName, Boolean useinsample)
	{
		Bitmap bitmap = null;
		String imgFilePath = ASSETS_DIR + "/" + ImageName;
		try
		{
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inDither = false;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			opts.inTempStorage = new byte[32 * 1024];
			opts.inScaled = true;
			opts.inDensity = 0;
			opts.inTargetDensity = 0;
			if (useinsample)
				opts.inSampleSize = 4;
			AssetManager am = resource.getAssets();
			InputStream is = am.open(imgFilePath);
			// The finally block closes the stream even if decoding throws.
			try
			{
				bitmap = BitmapFactory.decodeStream(is, null, opts);
			} finally
			{
				is.close();
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		return bitmap;
	}

	private static class viewHolder
	{
		ImageView BagType;
		ImageView BagColor;
	}
}
