/*
 * A centered dialog that shows a grid of apps able to share plain text, limited to packages whose
 * names contain one of a fixed set of substrings. setDataView supplies the two-element text arrays
 * that onItemClick reads when a grid cell is tapped. The main Facebook package is sent only the
 * body, through a package-targeted intent. Every other app gets an intent aimed at the exact
 * chosen activity, with text picked by its package name, after which the dialog is dismissed.
 */
package aero.developer.iTravel.foo.fragments.mytrips;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.ShareIntentListAdapter;
import aero.developer.iTravel.foo.objects.OriginDestinationOption;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class ShareIntent extends DialogFragment implements
        AdapterView.OnItemClickListener {
    private static String TAG = "ShareIntent";
    private Context context;
    ShareIntentListAdapter silAdapter;
    private List<OriginDestinationOption> obo = null;
    String[] array;
    String[] twitterArray;

    boolean collectData = false;
    int apiRequired = -2;

    public ShareIntent() {
    }

    public void setDataView(List<OriginDestinationOption> obo,String[] array,String[] twitterArray) {
        this.obo = obo;
        this.array = array;
        this.twitterArray = twitterArray;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        int w = getActivity().getWindow().peekDecorView().getWidth();
        int h = getActivity().getWindow().peekDecorView().getHeight();
        getDialog().getWindow().setGravity(Gravity.CENTER);

        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        // The width is 80% of the activity's decor view, so 1080 px gives 864, and the height
        // wraps the grid.
        getDialog().getWindow().setLayout((int) (w * .8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        LayoutInflater localInflater = inflater.cloneInContext(context);
        View Layout = localInflater.inflate(R.layout.share_intent_fragment,
                container, false);
        GridView shareGridView = (GridView) Layout.findViewById(R.id.shareGridView);
        
        
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // This asks the package manager for every activity that accepts a text/plain ACTION_SEND.
        // The flags value is 0, so no extra filtering is applied at query time.
        List<ResolveInfo> activities = (context.getPackageManager()).queryIntentActivities(sendIntent, 0);
        List<ResolveInfo> newActivityList = new ArrayList<ResolveInfo>();
        for(ResolveInfo app : activities){
        	String packageName = app.activityInfo.packageName;
        	// The match is on substrings, so any package name that merely contains one of these
        	// strings is kept in the grid.
        	if(packageName.contains("com.facebook")||packageName.contains("com.twitter.android")||packageName.contains("com.android.mms")||packageName.contains("com.android.email")||packageName.contains("com.whatsapp")||packageName.contains("com.google.android.talk")||packageName.contains("com.google.android.gm")){
        		newActivityList.add(app);
        	}
        }
    	silAdapter = new ShareIntentListAdapter(
                getActivity(), R.layout.share_intent_item,newActivityList.toArray());
        shareGridView.setAdapter(silAdapter);
        shareGridView.setOnItemClickListener(this);

        return Layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	String subject = null;
    	String body = null;
    	String twitter = null;
    	if(array != null){
    		// The subject and body are used only when the array has exactly two non-null entries.
    		// Html.fromHtml turns their markup into plain text.
    		if(array.length == 2 && array[0] != null && array[1] != null){
    			subject = Html.fromHtml(array[0]).toString();
    			body = Html.fromHtml(array[1]).toString();
    		}
    	}
    	if(twitterArray != null){
    		if(twitterArray.length == 2 && twitterArray[0] != null && twitterArray[1] != null){
    			// The two Twitter parts are joined with no separator and no HTML conversion. In
    			// any other case twitter stays null.
    			twitter = twitterArray[0]+twitterArray[1];
    		}
    	}
    	
    	
    	ResolveInfo info = silAdapter.getItem(position);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // setClassName aims the intent at the exact activity behind the tapped cell rather than at
        // a chooser.
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        intent.setType("text/plain");
        if(subject!=null){
        	intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
		String packageName = info.activityInfo.packageName;
		
		Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
		targetedShareIntent.setType("text/plain");
		if(subject!=null){
			targetedShareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		}
		Log.e("packageName", "packageName: "+packageName );
		// The Facebook app is addressed by package and gets only the body as text
		if (TextUtils.equals(packageName, "com.facebook.katana")) {

			// The targeted intent uses setPackage rather than a class name, so the system picks
			// the receiving activity within that package.
			targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
			targetedShareIntent.setPackage(packageName);
			this.startActivity(targetedShareIntent);

		} else{
	        // Other packages containing "facebook" get subject and body joined without a
	        // separator, and only when both exist.
	        if(info.activityInfo.packageName.contains("facebook")){
	        	if(subject != null && body != null){
	        		intent.putExtra(Intent.EXTRA_TEXT, subject+body);
	        	}
	        }else if(info.activityInfo.packageName.contains("twitter")){
	        	// Apps with "twitter" in their package name get only the joined Twitter text. If
	        	// that text is null, no EXTRA_TEXT is sent at all.
	        	if(twitter != null){
	        		intent.putExtra(Intent.EXTRA_TEXT, twitter);
	        	}
	        }else{
	        	if(subject != null && body != null){
	        		intent.putExtra(Intent.EXTRA_TEXT, subject+body);
	        	}
	        }
	        Log.d(TAG, info.activityInfo.packageName);
	        getActivity().startActivity(intent);
	        dismiss();
		}

    }

    @Override
    public void onCreate(Bundle saved) {
        // The no-frame style is set before super.onCreate so that it is in place when the dialog
        // is built.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme);
        super.onCreate(saved);
        Log.w(TAG, "onCreate");

    }
}
