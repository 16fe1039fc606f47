/*
 * Lists a traveler's companions, turning each AdapterTravelerInfo into a row whose look depends on
 * the layout id and the enableAdults flag. getView builds the full name. It then either fills a
 * detailed row through completeView (name with middle initial, age label, loyalty number) or shows
 * the name with a gender icon on a CTextView. When enableAdults is set, getUserType sorts the
 * traveler into an age class, which is stored as a tag on the title view; adults also get a
 * bordered background.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.customViews.CTextView;
import aero.developer.iTravel.foo.objects.AdapterTravelerInfo;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

public class CompanionsAdapter extends BaseAdapter {

	private Context _ctx; 
	private List<AdapterTravelerInfo> mObjects; 
	private int mViewResourceId; 

	private LayoutInflater mInflater;
	/**
	 * When true, the detailed path is used for any layout, and every row is tagged with its age
	 * class.
	 */
	private boolean enableAdults = false;

	public CompanionsAdapter(Context ctx, int viewResourceId, List<AdapterTravelerInfo> Objects,boolean enableAdults) {
		
		this.enableAdults = enableAdults;
		mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		_ctx = ctx; 
		mObjects = Objects;
		mViewResourceId = viewResourceId; 
	}

	@Override
	public int getCount() { 
		return mObjects.size(); 
	} 


	@Override
	public AdapterTravelerInfo getItem(int position) { 
		return mObjects.get(position); 
	} 


	@Override
	public long getItemId(int position) { 
		return position; 
	} 


	@Override 
	public View getView(int position, View convertView, ViewGroup parent) { 	

		View view;

		AdapterTravelerInfo item = getItem(position); 
		
		// The name keeps the whole middle name: first "Ann", middle "Marie", last "Lee" gives "Ann
		// Marie Lee", and a null middle name gives "Ann Lee".
		String FullName = (item.getUser().getNameDetails().getFirstName()); 
		String MiddleName = item.getUser().getNameDetails().getMiddleName();
		if(MiddleName != null)
			FullName = FullName + " "+ MiddleName;
		FullName = FullName + " "+ (item.getUser().getNameDetails().getLastName());


		// The detailed path is taken for the multiple-item layout or whenever enableAdults is on;
		// any other layout must contain a CTextView with id text_title.
		if(mViewResourceId == R.layout.list_multiple_item || enableAdults)
		{

			// convertView is ignored, so each call inflates a new row and no tag or background set
			// for one traveler can carry into another.
			view = mInflater.inflate(mViewResourceId, null);

			Drawable img; 
			boolean custom = true ;
			CheckedTextView item_title;
			if(!custom)
			{
				item_title = (CheckedTextView)view.findViewById(android.R.id.text1); 
				item_title.setTextAppearance(_ctx, R.style.text_small_darkgry);
				item_title.setText(FullName);
				if (item.getUser().getGender()) 
				{ 
					img = _ctx.getResources().getDrawable(R.drawable.male); 
				} 
				else 
				{ 
					img = _ctx.getResources().getDrawable(R.drawable.female);
				} 
				img.setBounds(0, 0, 80, 80); 
				item_title.setCompoundDrawables(img, null, null, null);	
			}
			else
			{
				// This view is looked up only so the age class can be tagged on it; completeView
				// writes the name into a separate view.
				item_title = (CheckedTextView)view.findViewById(R.id.text1); 


				completeView(item, view);
			}

			if(enableAdults)
			{
				int tempUserType = getUserType(item.getUser());

				// The tag holds 0 for infant, 1 for child and 2 for adult, as returned by
				// getUserType.
				item_title.setTag(tempUserType);

				if(tempUserType == 2)
				{
					view.setBackgroundResource(R.drawable.container_wht_bg_blk_bordr);
				}
			}

		}
		else
		{
			view = mInflater.inflate(mViewResourceId, null); 

			CTextView item_title = (CTextView)view.findViewById(R.id.text_title); 
			item_title.setText(FullName);


			Drawable img; 
			if (item.getUser().getGender()) 
			{ 
				img = _ctx.getResources().getDrawable(R.drawable.male); 
			} 
			else 
			{ 
				img = _ctx.getResources().getDrawable(R.drawable.female);
			} 
			// setCompoundDrawables draws a drawable only inside its bounds, so the icon gets an 80
			// by 80 pixel box first.
			img.setBounds(0, 0, 80, 80); 
			item_title.setCompoundDrawables(img, null, null, null);
		}


		return view; 
	} 


	/**
	 * Fills the detailed row. Only the gender image view is null-checked; the layout must contain
	 * the name, type and both loyalty views.
	 */
	private void completeView(AdapterTravelerInfo userItem, View convertView)
	{
		TextView tv_user_fullName = (TextView)convertView.findViewById(R.id.tv_user_fullName);
		ImageView iv_user_gender = (ImageView)convertView.findViewById(R.id.iv_user_gender);
		TextView tv_user_type = (TextView)convertView.findViewById(R.id.tv_user_type);

		TextView tv_user_enrich_text = (TextView)convertView.findViewById(R.id.tv_user_enrich_text);
		TextView tv_user_enrich_val = (TextView)convertView.findViewById(R.id.tv_user_enrich_val);

		TravelerInfo user = userItem.getUser();

		if(user != null)
		{
			if(iv_user_gender != null)
			{
				
				if(userItem.getUser().getGender())
					iv_user_gender.setImageResource(R.drawable.male);
				else
					iv_user_gender.setImageResource(R.drawable.female);
			}
				
			// "Marie" becomes "M.", giving "Ann M. Lee"; a null or blank middle name leaves two
			// spaces between first and last name.
			String MidNameChar= user.getNameDetails().getMiddleName();
			if(MidNameChar == null || MidNameChar.trim().length() == 0)
				MidNameChar = "";
			else
				MidNameChar = MidNameChar.charAt(0) + ".";
			
			String fullName =   user.getNameDetails().getFirstName() + " " + MidNameChar+" "+user.getNameDetails().getLastName() ;
			tv_user_fullName.setText(fullName);
			
			String userType = "--";
			// An age of -1 shows "--", 0 or 1 shows INFANT, 2 to 11 shows CHILD, and 12 or more
			// shows ADULT, so age 11 is CHILD and 12 is ADULT.
			int age = Functions.getAge(user.getBirthDate(), null, null);
			
			if(age == -1)
				userType = "--";
			else if(age < 2)
				userType = "INFANT";
			else if(age < 12)
				userType= "CHILD";
			else 
				userType= "ADULT";
			
			tv_user_type.setText(userType);
			
			
			
			String enrichN = user.getEnrichNumber();
			
			if(enrichN == null || enrichN.trim().length() == 0)
			{
				tv_user_enrich_val.setText("");
				
				tv_user_enrich_text.setVisibility(View.GONE);
				tv_user_enrich_val.setVisibility(View.GONE);
				
			}
			else
			{
				
				String FFProg = user.getAllowedFFProgram().getTitle();
				
				// Only the program title before the first '#' is shown, so "Name#Extra" becomes
				// "Name".
				FFProg = FFProg.split("#")[0]; 
				tv_user_enrich_text.setText(FFProg);
				tv_user_enrich_val.setText(enrichN);
				tv_user_enrich_text.setVisibility(View.VISIBLE);
				tv_user_enrich_val.setVisibility(View.VISIBLE);
				
				
			}
		}
	}


	/**
	 * Uses the same age limits as completeView. Any negative age, including the -1 that
	 * completeView shows as "--", counts as 0.
	 */
	private int getUserType(TravelerInfo item)
	{
		int res = 0;

		Date birthdate = item.getBirthDate();
		int tempUAge = Functions.getAge(birthdate, null, null);
		if(tempUAge < 0 || tempUAge < 2)
		{
			res = 0; // Infant
		}
		else if(tempUAge >= 2 && tempUAge < 12)
		{
			res = 1; // Child

		}else if(tempUAge >= 12)
		{
			res = 2; // Adult

		}



		return res;
	}

}
