/*
 * Backs the profile menu list. Each row is a string key that is translated for the title and also
 * resolved to a string resource id, and that id decides which badge or widget the row shows. A
 * constructor takes a snapshot from UserProfile: the logged-in traveler, or in the companion form
 * one companion by index, plus the companion list and the credit-card wallet. getView reads only
 * these fields. Special-service rows show a "1" badge; the bag, companion and wallet rows show
 * list sizes; the MyEnrich row shows a miles-to-next-tier label and a progress bar that the nested
 * AsyncTask animates.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.customViews.CTextView;
import aero.developer.iTravel.foo.objects.CreditCardPaymentInfo;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ProfileMainAdapter extends ArrayAdapter<String> {
	private LayoutInflater mInflater;
	private String mStrings[];
	private Context _ctx;
	private int mViewResourceId;
	/**
	 * Set only by the second constructor; when true, travelinfo holds a companion rather than the
	 * logged-in traveler.
	 */
	private boolean IsCompanion = false;
	private int CompanionIndex;
	private TravelerInfo travelinfo;
	/**
	 * Stays null in the companion constructor, so in that form the companion row never shows a
	 * count.
	 */
	private List<TravelerInfo> allCompanions = null;
	private List<CreditCardPaymentInfo> wallet = null;

	public ProfileMainAdapter(Context ctx, int viewResourceId, String[] strings) {
		super(ctx, viewResourceId, strings);
		mInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		_ctx = ctx;
		mStrings = strings;
		travelinfo = UserProfile.getInstance(_ctx).getTravelerInfo();
		mViewResourceId = viewResourceId;

		// A null companion list is replaced by an empty one, so the size checks in getView see 0
		// instead of null.
		allCompanions = UserProfile.getInstance(_ctx).getCompanionList();
		if (allCompanions == null) {
			allCompanions = new ArrayList<TravelerInfo>();
		}

		// With no traveler info, wallet stays null and the wallet row shows no badge.
		if (travelinfo != null) {
			wallet = travelinfo.getCreditCards();
			if (wallet == null) {
				wallet = new ArrayList<CreditCardPaymentInfo>();
			}
		}
	}

	/**
	 * This form leaves allCompanions and wallet null, so the companion and wallet badges are
	 * hidden for a companion's profile.
	 */
	public ProfileMainAdapter(Context ctx, int viewResourceId, String[] strings,
			boolean _IsCompanion, int _CompanionIndex) {
		super(ctx, viewResourceId, strings);
		mInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		_ctx = ctx;
		mStrings = strings;
		travelinfo = UserProfile.getInstance(_ctx).getTravelerInfo();
		mViewResourceId = viewResourceId;
		IsCompanion = _IsCompanion;
		CompanionIndex = _CompanionIndex;

		// The companion list must be non-null and CompanionIndex within its bounds, or List.get
		// throws here.
		if (IsCompanion)
			travelinfo = UserProfile.getInstance(_ctx).getCompanionList()
					.get(CompanionIndex);
	}

	/**
	 * The row count follows the key array passed in, one row per key.
	 */
	public int getCount() {
		return mStrings.length;
	}

	public String getItem(int position) {
		return mStrings[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so no badge or
		// progress state carries over from a recycled row.
		View view = mInflater.inflate(mViewResourceId, null);

		CTextView NavItemtitle = (CTextView) view.findViewById(R.id.titletext);
		NavItemtitle.setText(Functions.GetTranslation(_ctx, mStrings[position]));

		TextView NavItemcount = (TextView) view.findViewById(R.id.NavItemcount);
		// A null travelinfo hides the SSR and Bags badges. Otherwise the SSR rows need its
		// preferences and its SSR to be non-null, and the Bags row needs
		// the preferences.
		if (Functions.get_resID(_ctx, mStrings[position]) == R.string.SpecialMeals
				&& travelinfo != null
				&& travelinfo.getTravelPreferences().getTravelerSSR()
						.getSpecialMeals() != null
				&& travelinfo.getTravelPreferences().getTravelerSSR()
						.getSpecialMeals().trim().length() > 0) {
			// For the special-service rows the badge only flags that a non-blank value is set; it
			// does not count entries.
			NavItemcount.setText("1");
			NavItemcount.setVisibility(View.VISIBLE);
		} else if (Functions.get_resID(_ctx, mStrings[position]) == R.string.WheelChair
				&& travelinfo != null
				&& travelinfo.getTravelPreferences().getTravelerSSR()
						.getWheelChair() != null
				&& travelinfo.getTravelPreferences().getTravelerSSR()
						.getWheelChair().trim().length() > 0) {
			NavItemcount.setText("1");
			NavItemcount.setVisibility(View.VISIBLE);
		} else if (Functions.get_resID(_ctx, mStrings[position]) == R.string.Deaf_HardOfHearing
				&& travelinfo != null
				&& travelinfo.getTravelPreferences().getTravelerSSR().getDeaf() != null
				&& travelinfo.getTravelPreferences().getTravelerSSR().getDeaf()
						.trim().length() > 0) {
			NavItemcount.setText("1");
			NavItemcount.setVisibility(View.VISIBLE);
		} else if (Functions.get_resID(_ctx, mStrings[position]) == R.string.Blind_BadVision
				&& travelinfo != null
				&& travelinfo.getTravelPreferences().getTravelerSSR()
						.getBlind() != null
				&& travelinfo.getTravelPreferences().getTravelerSSR()
						.getBlind().trim().length() > 0) {
			NavItemcount.setText("1");
			NavItemcount.setVisibility(View.VISIBLE);
		} else if (Functions.get_resID(_ctx, mStrings[position]) == R.string.Bags
				&& travelinfo != null
				&& travelinfo.getTravelPreferences().getBagProfile() != null
				&& travelinfo.getTravelPreferences().getBagProfile().size() > 0) {
			// For example, three bag profiles give the badge text "3".
			int size = travelinfo.getTravelPreferences().getBagProfile().size();
			NavItemcount.setText(size + "");
			NavItemcount.setVisibility(View.VISIBLE);
		} else if (Functions.get_resID(_ctx, mStrings[position]) == R.string.Companions_Travellers
				&& allCompanions != null && allCompanions.size() > 0) {
			int size = allCompanions.size();
			NavItemcount.setText(size + "");
			NavItemcount.setVisibility(View.VISIBLE);
		} else if (Functions.get_resID(_ctx, mStrings[position]) == R.string.mywallets_payments
				&& wallet != null && wallet.size() > 0) {
			int size = wallet.size();
			NavItemcount.setText(size + "");
			NavItemcount.setVisibility(View.VISIBLE);
		} else if (Functions.get_resID(_ctx, mStrings[position]) == R.string.MyEnrich) {

			// Only a non-null tier other than "platinum" (compared case-insensitively) gets the
			// progress widgets; a platinum member's row shows none of them.
			if (travelinfo != null && travelinfo.getLoggedUser() != null) {
				String tier = travelinfo.getLoggedUser().getTier();
				if (tier != null && !tier.equalsIgnoreCase("platinum")) {
					double b = travelinfo.getLoggedUser().getBalance();
					double a = travelinfo.getLoggedUser().getMilesToNextTier();
					if (!Double.isNaN(a) && !Double.isNaN(b)) {
						// Balance as a share of balance plus remaining miles, truncated: b=3000
						// and a=7000 give 3000/10000*100 = 30. If both are 0, 0/0 is NaN and the
						// int cast yields 0.
						int percentage = (int) (((b / (a + b)) * 100));
						((TextView) view.findViewById(R.id.milesToNextTier))
								.setText(((int) a) + " "
										+ _ctx.getString(R.string.toNextTier));

						if (percentage >= 0) {
							view.findViewById(R.id.nextTierContainer)
									.setVisibility(View.VISIBLE);

							animateView av=new ProfileMainAdapter.animateView(percentage);
							av.execute(((ProgressBar) view.findViewById(R.id.nextTierProgressBar)));
						}
					}

					// When no miles remain (a <= 0), the bar and label are hidden even if their
					// container was made visible above.
					if (a > 0) {
						view.findViewById(R.id.nextTierProgressBar)
								.setVisibility(View.VISIBLE);
						view.findViewById(R.id.milesToNextTier).setVisibility(
								View.VISIBLE);
					} else {
						view.findViewById(R.id.nextTierProgressBar)
								.setVisibility(View.GONE);
						view.findViewById(R.id.milesToNextTier).setVisibility(
								View.GONE);
					}
				}

			}
			// The MyEnrich row never shows the count badge.
			NavItemcount.setVisibility(View.GONE);
		} else {
			NavItemcount.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Fills the bar step by step off the UI thread. For a percent of 30, it publishes 0..29 at
	 * about 10 ms apart and then 30, so the fill takes about 300 ms.
	 */
	class animateView extends AsyncTask<ProgressBar, Integer, Void> {
		ProgressBar pb=null;
		int percent=0;
		public animateView(int percentIn){
			percent=percentIn;
		}
		@Override
		protected Void doInBackground(ProgressBar... params) {
			// With a null bar nothing is published, so onProgressUpdate never runs while pb is
			// still null.
			if(params[0]!=null){
				pb=params[0];
				for(int i=0;i<percent;i++){
					try {
						Thread.sleep(10);
						publishProgress(i);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				publishProgress(percent);
			}
			return null;
		}
		
		protected void onProgressUpdate(Integer... values) { 
			
			// Runs on the UI thread; pb was set in doInBackground before the first
			// publishProgress.
			pb.setProgress(values[0]);
			super.onProgressUpdate(values);
		}
        protected void onPostExecute(Void result) {
			// Drops the reference to the bar once the animation is done.
			pb=null;
            super.onPostExecute(result);
        }
	}
}
