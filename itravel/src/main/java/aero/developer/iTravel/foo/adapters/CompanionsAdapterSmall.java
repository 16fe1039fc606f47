/*
 * Shows TravelerInfo entries as rows in one of two forms, chosen by the layout id. For the
 * platform's multiple-choice layout it inflates a new checkable row that holds only the full name.
 * For any other layout it reuses rows through a ViewHolder and fills in the name, translated
 * traveler type, gender image and first loyalty program. The holder is built once for each
 * inflated row and stored as the row's tag, so later calls skip the view lookups.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.customViews.CTextView;
import aero.developer.iTravel.foo.objects.LoyaltyProgram;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class CompanionsAdapterSmall extends BaseAdapter { 

	private Context _ctx; 
	private List<TravelerInfo> mObjects; 
	private int mViewResourceId; 


	private LayoutInflater mInflater ;

	public CompanionsAdapterSmall(Context ctx, int viewResourceId, List<TravelerInfo> Objects) {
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
	public TravelerInfo getItem(int position) { 
		return mObjects.get(position); 
	} 


	@Override
	public long getItemId(int position) { 
		return position; 
	} 


	@Override 
	public View getView(int position, View convertView, ViewGroup parent) { 

		TravelerInfo item = getItem(position); 

		String FullName = (item.getNameDetails().getFirstName()); 
		if(item.getNameDetails().getMiddleName() != null)
			FullName = FullName + " "+ (item.getNameDetails().getMiddleName());
		FullName = FullName + " "+ (item.getNameDetails().getLastName());

		// The checkable row is inflated anew on every call rather than recycled.
		if(mViewResourceId == android.R.layout.simple_list_item_multiple_choice)
		{

			convertView = mInflater.inflate(mViewResourceId, null);

			CheckedTextView item_title = (CheckedTextView)convertView.findViewById(android.R.id.text1); 
			item_title.setTextAppearance(_ctx, R.style.text_large_over);
			item_title.setBackgroundResource(R.drawable.list_item_selecter);
			item_title.setText(FullName);

		}
		else
		{


			System.out.println("Res name:= "+_ctx.getResources().getResourceEntryName(mViewResourceId));

			ViewHolder holder;

			// A row is inflated only when none is offered for reuse; otherwise the holder saved in
			// its tag is read back.
			if (convertView == null) {  
				LayoutInflater vi = (LayoutInflater) _ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(mViewResourceId, null);


				// puts them into a view holder  
				// so that the view object isnt necessarily needed later  
				holder = new ViewHolder();
				holder.iv_user_add = (ImageView) convertView.findViewById(R.id.iv_user_add);
				holder.tv_user_next = (ImageView) convertView.findViewById(R.id.tv_user_next);
				holder.tv_user_enrich_text = (CTextView) convertView.findViewById(R.id.tv_user_enrich_text);
				holder.tv_user_enrich_val = (CTextView) convertView.findViewById(R.id.tv_user_enrich_val);
				holder.tv_user_fullName = (CTextView) convertView.findViewById(R.id.tv_user_fullName);
				holder.tv_user_type = (CTextView) convertView.findViewById(R.id.tv_user_type);



				convertView.setTag(holder);  
			} else {  
				holder = (ViewHolder) convertView.getTag();  
			} 

			// A reused view without a holder tag yields null here and is returned unfilled.
			if(holder != null)
			{
				holder.tv_user_fullName.setText(FullName);
				// The next arrow is hidden on every filled row.
				holder.tv_user_next.setVisibility(View.GONE); 


				

				// The translation key is "userType_" followed by what Functions.getUserType
				// returns for this traveler.
				holder.tv_user_type.setText(Functions.GetTranslation(_ctx, "userType_"+ Functions.getUserType(item)));

				// A null program list counts as empty, and only the first program is ever shown.
				List<LoyaltyProgram> Loyaltyprogs = item.getLoyaltyProgramList();
				if(Loyaltyprogs == null)
					Loyaltyprogs = new ArrayList<LoyaltyProgram>();
				if(Loyaltyprogs.size() > 0)
				{
					LoyaltyProgram defaultProg = Loyaltyprogs.get(0);
					// The loyalty views appear only when the first program has a non-blank loyalty
					// string. The title, cut at the first '#', shows only if an FF program is
					// attached, and the number gets a '#' prefix, e.g. "#12345".
					if(defaultProg != null && defaultProg.getLoyaltyString() != null && defaultProg.getLoyaltyString().trim().length() > 0)
					{
						if(defaultProg.getFfProgram() != null)
						{
							holder.tv_user_enrich_text.setVisibility(View.VISIBLE);
							holder.tv_user_enrich_text.setText(defaultProg.getFfProgram().getTitle().split("#")[0]);
						}
						else
						{
							holder.tv_user_enrich_text.setVisibility(View.GONE);
						}
						if(defaultProg.getLoyaltyString() != null && defaultProg.getLoyaltyString().trim().length() > 0)
						{
							holder.tv_user_enrich_val.setVisibility(View.VISIBLE);
							holder.tv_user_enrich_val.setText( "#" + defaultProg.getLoyaltyString());
						}
						else
						{
							holder.tv_user_enrich_text.setVisibility(View.GONE);
							holder.tv_user_enrich_val.setVisibility(View.GONE);
						}

					}
					else
					{
						holder.tv_user_enrich_text.setVisibility(View.GONE);
						holder.tv_user_enrich_val.setVisibility(View.GONE);
					}
				}
				else
				{
					holder.tv_user_enrich_text.setVisibility(View.GONE);
					holder.tv_user_enrich_val.setVisibility(View.GONE);
				}

				if(item.getGender())
					holder.iv_user_add.setImageResource(R.drawable.male);
				else
					holder.iv_user_add.setImageResource(R.drawable.female);

			}


		}


		return convertView; 
	} 



	/**
	 * Caches a row's child views so a recycled row needs no findViewById calls.
	 */
	static public class ViewHolder {

		ImageView iv_user_add;
		ImageView tv_user_next;
		CTextView tv_user_enrich_text;
		CTextView tv_user_enrich_val;
		CTextView tv_user_fullName;
		CTextView tv_user_type;
	}

}
