/*
 * Lists the image files in an assets folder, named at construction, and shows each one in a cell
 * with the image and an optional caption. The caption is a string resource looked up by the file
 * name without its extension; if none is found, the caption is hidden. File names are read once in
 * the constructor, so getCount and getItem always reflect that single listing.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.utils.Functions;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class AssetsImageAdapter extends BaseAdapter
{
	private String ASSETS_DIR = "";
	private Activity act;
	private LayoutInflater mInflater;
	private Resources resource;
	String[] Images;
	private Context context;
	
	public AssetsImageAdapter(Activity _act, String ImagestoLoad)
	{
		this.ASSETS_DIR = ImagestoLoad;
		this.act = _act;
		mInflater = act.getLayoutInflater();
		resource = act.getResources();
		Images = listFiles(ASSETS_DIR);
		this.context = act.getApplicationContext();
	}

	@Override
	public int getCount()
	{
		return Images.length;
	}

	@Override
	public String getItem(int index)
	{
		return Images[index];
	}

	@Override
	public long getItemId(int index)
	{
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container)
	{
		
		viewHolder holder;
		
		if (convertView == null)
		{
			holder= new viewHolder();
			convertView = mInflater.inflate(R.layout.imageblock, null);

			holder.text = (TextView) convertView.findViewById(R.id.text);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		}
		else{
			holder= (viewHolder) convertView.getTag();
		}


		// "[.]" matches a literal dot, so "city.jpg" gives "city" and "a.b.png" gives "a"; only
		// the part before the first dot is used for the lookup.
		String[] ar= Images[position].toString().split("[.]");
		int resid= Functions.get_resID(context,ar[0]);
		// A resource id above zero is treated as found.
		if (resid > 0)
		{
			holder.text.setText(context.getString(resid));
			holder.text.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.text.setVisibility(View.GONE);
		}

		holder.image.setAdjustViewBounds(true);
		// Each bind decodes the full image from assets on the calling thread, without subsampling.
		holder.image.setImageBitmap(getimage(Images[position],false));
		holder.image.setScaleType(ImageView.ScaleType.CENTER);
		return convertView;
	}

	private static class viewHolder
	{
		TextView text = null;
		ImageView image = null;
	}

	/**
	 * Builds the path as folder + "/" + name and returns null on IOException. When useinsample is
	 * true, inSampleSize 8 keeps one pixel in 8 per side; an 800x600 image decodes to 100x75.
	 */
	public Bitmap getimage(String ImageName,Boolean useinsample)
	{
		Bitmap bitmap= null;
		String imgFilePath = ASSETS_DIR +"/"+ImageName;
		try
		{
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inDither = false;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			opts.inTempStorage = new byte[32 * 1024];
			opts.inScaled = true;
			// With both densities at 0, no density scaling is applied even though inScaled is
			// true.
			opts.inDensity = 0;
			opts.inTargetDensity = 0;
			if (useinsample)			opts.inSampleSize = 8;
			AssetManager am = resource.getAssets();
	        InputStream is = am.open(imgFilePath);
	        bitmap = BitmapFactory.decodeStream(is, null, opts);
	        is.close();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		
		return bitmap;
	}
	
	/**
	 * Returns bare file names, not full paths, or null if listing fails.
	 */
	private String[] listFiles(String dirFrom)
	{
		AssetManager am = resource.getAssets();
		String[] ss;
		try
		{
			ss = am.list(dirFrom);
		} catch (IOException e)
		{
			e.printStackTrace();
			ss = null;
		}
		return ss;
	}
	
}
