/*
 * Shows delayed bags in a list, with one row per DelayedBag: a type picture, a colour picture, the
 * bag tag and the status lines. getView reuses a cached viewHolder for each row view. getimage
 * loads both pictures from the app's assets, using file names built from the bag's type and
 * colour.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.objects.DelayedBag;

import android.app.Activity;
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
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DelayedBagsAdapter extends BaseAdapter {

    /**
     * Row data held by reference and replaced as a whole by the constructor.
     */
    List<DelayedBag> BagProfile = new ArrayList<DelayedBag>();

    private LayoutInflater mInflater;

    private Resources resource;

    public DelayedBagsAdapter(Activity act, List<DelayedBag> _BagProfile) {
        BagProfile = _BagProfile;
        mInflater = act.getLayoutInflater();
        resource = act.getResources();
    }

    @Override
    public int getCount() {
        return BagProfile.size();
    }

    @Override
    public DelayedBag getItem(int index) {
        return BagProfile.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position doubles as the row id.
        return index;
    }
    
    private static class viewHolder {
    	TextView status;
    	TextView bagtag;
        ImageView BagType;
        ImageView BagColor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        DelayedBag BItem = getItem(position);

        viewHolder holder;

        // Children are inflated and looked up only when no row is recycled. A recycled row's
        // holder comes from its tag, and every view is rewritten below.
        if (convertView == null) {
            holder = new viewHolder();
            convertView = mInflater.inflate(R.layout.delayedbag_item, null);
            holder.BagType = (ImageView) convertView.findViewById(R.id.BagType);
            holder.BagColor = (ImageView) convertView.findViewById(R.id.BagColor);
            holder.bagtag = (TextView) convertView.findViewById(R.id.tv_bag_tag);
            holder.status = (TextView) convertView.findViewById(R.id.tv_bag_status);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }

        if (BItem != null) {

            // Type X loads Bags/bag_X.jpg and colour Y loads Colors/Y.png. A missing file gives a
            // null bitmap, which clears the image.
            holder.BagType.setImageBitmap(getimage("Bags", "bag_" + BItem.getType() + ".jpg", false));
            holder.BagColor.setImageBitmap(getimage("Colors", BItem.getColor() + ".png", false));
            // The tag is written when present and cleared otherwise.
            if(BItem.getBagTag()!= null ){
            	holder.bagtag.setText(BItem.getBagTag());
            } else {
            	holder.bagtag.setText("");
            }
            // Status entries are joined with a blank line between them, and then each ": " becomes
            // a colon and a line break. For example, entries "A: x" and "B: y" become
            // "A:\nx\n\nB:\ny".
            if(BItem.getStatus()!= null && BItem.getStatus().length > 0){
            	holder.status.setText(StringUtils.join(BItem.getStatus(), "\n\n").replace(": ", ":\n"));
	    		
            } else {
            	holder.status.setText("");
            }
            
        }

        return convertView;
    }

    /**
     * Decodes one asset image and returns null when the file cannot be opened or decoded.
     * useinsample asks for one eighth of the width and height, and the stream is closed even when
     * decoding throws.
     */
    public Bitmap getimage(String ASSETS_DIR, String ImageName, Boolean useinsample) {
        Bitmap bitmap = null;
        String imgFilePath = ASSETS_DIR + "/" + ImageName;
        try {

            BitmapFactory.Options opts = new BitmapFactory.Options();

            opts.inDither = false; // Disable Dithering mode
            opts.inPurgeable = true; // Tell to gc that whether it needs free
            // memory, the Bitmap can be cleared
            opts.inInputShareable = true; // Which kind of reference will be
            // used to recover the Bitmap data
            // after being clear, when it will
            // be used in the future
            opts.inTempStorage = new byte[32 * 1024];
            // With both densities left at zero, no density scaling takes place even though
            // inScaled is set.
            opts.inScaled = true;
            opts.inDensity = 0;
            opts.inTargetDensity = 0;
            if (useinsample)
                opts.inSampleSize = 8;
            InputStream is = resource.getAssets().open(imgFilePath);
            try {
                bitmap = BitmapFactory.decodeStream(is, null, opts);
            } finally {
                is.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
