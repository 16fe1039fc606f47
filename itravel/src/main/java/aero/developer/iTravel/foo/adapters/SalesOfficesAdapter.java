/*
 * Shows airline sales offices as an expandable list. Each group is an AdapterOfficeItem, titled
 * "city - country" with an optional extra line. Its children are AirlineOffice entries, shown as
 * addresses, or Telephone entries, shown as numbers. getChildType decides by instanceof, and the
 * same type selects the child layout, the way the row is filled and what a click does. The adapter
 * is also its own child-click listener: an office with real coordinates opens AirlinInfoMap with
 * the serialized office, and a phone entry starts a call. Entries with tech type "3" are treated
 * as fax: they get no icon, cannot be selected and are not dialled.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.AirlinInfoMap;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.objects.AdapterOfficeItem;
import aero.developer.iTravel.foo.objects.AirlineOffice;
import aero.developer.iTravel.foo.objects.Telephone;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Serializer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;

public class SalesOfficesAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener{
	
	 /**
	  * Caches the two text views of a group row in the row's tag, so a reused group view needs no
	  * findViewById.
	  */
	 class groupHolder{
		   TextView where;
		   TextView Title;
		   
	   }
	 
	 /**
	  * Top padding in dp, converted to pixels in getGroupView: 5 dp above the first group and 20
	  * dp above each later group.
	  */
	 private static int groupsGaps = 20;
	 private static int FirstGroupGaps = 5;
	  private LayoutInflater inflater;
	  private List<AdapterOfficeItem> Items;
	  private Context context;
	  
	  public SalesOfficesAdapter(Context _context,List<AdapterOfficeItem> allitems){
		  context = _context;
		  inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		  Items = allitems;
	  }
	  
	  @Override
	  public Object getChild(int groupPosition, int childPosition) {
	    // Positions are not checked; an out-of-range group or child index throws from List.get.
	    return Items.get(groupPosition).getChildren().get(childPosition);

	  }

	  @Override
	  public long getChildId(int groupPosition, int childPosition) {
	    // Child ids repeat across groups, since only the child position is used; hasStableIds
	    // returns false.
	    return childPosition;

	  }
	  
	  @Override
	  public View getChildView(int groupPosition, int childPosition,
	      boolean isLastChild, View convertView, ViewGroup parent) {
		  View ChildView= null;
		  
		  // The first switch inflates a fresh layout and ignores convertView; the second fills it.
		  // Both key on getChildType, which only returns 0 or 1, so ChildView is never left null.
		  switch (getChildType(groupPosition, childPosition)) {
		  case 0:  // AirlineOffice
			  ChildView= LayoutInflater.from(context).inflate(R.layout.airlineofficeslist_textitem, parent, false);
		      break;
		  case 1: // Telephone

				  // The last child of a group gets the bottom layout; with three children, index 2
				  // uses airlineofficegroup_item_bottom.
				  if (childPosition == Items.get(groupPosition).getChildren().size() - 1)
				   {
					  ChildView= LayoutInflater.from(context).inflate(R.layout.airlineofficegroup_item_bottom, parent, false);
				   }
				   else
				   {
					   ChildView= LayoutInflater.from(context).inflate(R.layout.airlineofficegroup_item, parent, false);
				   }

		      	  break;
		  }
		  
		  switch (getChildType(groupPosition, childPosition)) {
	      case 0:  // AirlineOffice
	    	  TextView group_title = (TextView) ChildView.findViewById(R.id.text_title); 
	    	  AirlineOffice item=(AirlineOffice) Items.get(groupPosition).getChildren().get(childPosition);
	    	  
	    	  	// Joins the address lines without a trailing break, so ["A", "B"] becomes "A\nB";
	    	  	// an empty list shows an empty string.
	    	  	String address= "";
	    	  		for(int i=0; i<item.getAddress().getAddressLines().size();i++){
	    	  			//Add New line between addresses lines..
	    	  			address = address +item.getAddress().getAddressLines().get(i);
	    	  			if(i<(item.getAddress().getAddressLines().size()-1))
	    	  			address = address +"\n";
	    	  		}
	    	  		
	    	  		group_title.setText(address);
	    	  		
	    	  		break;
	      case 1: // Telephone
	    	  
	    	  	Telephone telitem=(Telephone) Items.get(groupPosition).getChildren().get(childPosition);
				TextView Itemtext=(TextView) ChildView.findViewById(R.id.Itemtext);
				TextView ItemTitle=(TextView) ChildView.findViewById(R.id.Itemtitle);
				
				// Area code and number are joined directly, and any part that is null or the text
				// "null" in any case is skipped. For example, "02" and "123" give "02123"; if both
				// are missing the row shows an empty number.
				String fullNumber="";
				if(telitem.getAreaCityCode()!=null&&!telitem.getAreaCityCode().equalsIgnoreCase("null")){
					fullNumber+=telitem.getAreaCityCode();
				}
				if(telitem.getPhoneNumber()!=null&&!telitem.getPhoneNumber().equalsIgnoreCase("null")){
					fullNumber+=telitem.getPhoneNumber();
				}
				

				// getPhoneTechType must not return null here, or equalsIgnoreCase throws; type "3"
				// gets the fax title, no icon and extra vertical padding.
				if(telitem.getPhoneTechType().equalsIgnoreCase("3")){
					ItemTitle.setText(R.string.airLineOffices_FAX);
					//Remove Phone Icon
					Itemtext.setCompoundDrawables(null, null, null, null);
					int padding = context.getResources().getDimensionPixelSize(R.dimen.item_padding);
					//add Padding
					Itemtext.setPadding(0, padding, 0, padding);
				}
				else
					ItemTitle.setText(R.string.airLineOffices_TEL);
				
				Itemtext.setText(fullNumber);
	  		break;
	     }

	  return ChildView;
	  }

	  @Override
	  public int getChildrenCount(int groupPosition) {
	    return Items.get(groupPosition).getChildren().size();
	  }

	  @Override
	  public Object getGroup(int groupPosition) {
	    return Items.get(groupPosition);
	  }

	  @Override
	  public int getGroupCount() {
	    return Items.size();
	  }

	  @Override
	  public long getGroupId(int groupPosition) {
	    // Alternates between two fixed ids by the parity of groupPosition, so group ids are not
	    // unique.
	    return groupPosition % 2 == 0 ? 2131427438L : 2131427723L;
	  }

	  @Override
	  public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
		  	View group = convertView;
		    groupHolder holder;
		 
		    // A recycled view is reused only if its id is R.id.group; anything else is replaced by
		    // a new group layout with a new holder.
		    if (group == null || group.getId() != R.id.group) {
		      holder = new groupHolder();
		 
		      group = inflater.inflate(R.layout.airlineofficegroup, parent, false);
		      
		      holder.where= (TextView) group.findViewById(R.id.WhereText);
		      holder.Title = (TextView) group.findViewById(R.id.group_title);
		      
		      group.setTag(holder);
		    } else {
		      holder = (groupHolder) convertView.getTag();
		    }
		    
		    Resources r = context.getResources();
		    // Uses the smaller gap only above group 0.
		    if(groupPosition == 0) {
		       	int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FirstGroupGaps, r.getDisplayMetrics());
		       	group.setPadding(0, px, 0, 0);
		    	}
		    else {
		    	int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, groupsGaps, r.getDisplayMetrics());
		    	group.setPadding(0, px, 0, 0);
		    	}

		    // A null title hides the extra line, so the group shows only the city and country
		    // line.
		    if(Items.get(groupPosition).getTitle() != null){
		      holder.where.setText(Items.get(groupPosition).getTitle());
		      holder.where.setVisibility(View.VISIBLE);
		    }
		    else holder.where.setVisibility(View.GONE);
		 
		    holder.where.setEnabled(false); // Disable the click event for Where
		    holder.where.setClickable(false);
		    holder.where.setOnClickListener(null);
		    
		    AdapterOfficeItem Item = (AdapterOfficeItem) getGroup(groupPosition);
		    StringBuilder groupTitle= new StringBuilder(); 
		    // The office and its city and country names must be non-null; the title reads, for
		    // example, "Paris - France".
		    groupTitle.append(Item.getAirlineoffice().getCityName().toString().trim());
		    groupTitle.append(" - ");
		    groupTitle.append(Item.getAirlineoffice().getCountryName().toString().trim());
		    
		    holder.Title.setText(groupTitle);
		    
		    group.setOnClickListener(null);

		    return group;
	  }

	  @Override
	  public boolean hasStableIds() {
	    return false;
	  }

	  @Override
	  public boolean isChildSelectable(int groupPosition, int childPosition) {
		  
		  // Only fax entries (tech type "3") return false; addresses and other phone types stay
		  // selectable.
		  Object telitem= getChild(groupPosition, childPosition);
		  
			if(telitem instanceof Telephone)
				if(((Telephone) telitem).getPhoneTechType().equalsIgnoreCase("3"))
				//Telephone is Fax = not Clickable
				return false;
	    return true;
	  }

	  
	  // Child types that can and will be reused must be summarized in this manner:
	  //0 for AirlineOffice
	  //1 for Telephone 
	  public int getChildType(int groupPosition, int childPosition) {
	    // Anything that is not an AirlineOffice is reported as type 1 and cast to Telephone
	    // elsewhere, so the children must be one of these two classes.
	    Object Child = Items.get(groupPosition).getChildren().get(childPosition);
	 
	    if (Child instanceof AirlineOffice) return 0;  // AirlineOffice
	 
	    return 1;  // Telephone
	  }

	  // Returns the amount of child types which can be used.
	  // The BaseExpandableListAdapter returns 1, which basically says:
	  // I use only one type of child (e.g. textviews)
	  public int getChildTypeCount() {
	    return 2;
	  }

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// The type picks the action; it matches the layout the row was drawn with.
		int iType= getChildType(groupPosition, childPosition);
		
		switch (iType) {
		case 0: // AirlineOffice
			AirlineOffice item=(AirlineOffice) getChild(groupPosition, childPosition);

			// The office goes to the map activity as a byte array under the extra
			// "AirlineInfoObject".
			byte[] serializedAirlineOffice = Serializer.serializeObject(item);
			
			// The map opens only if a geolocation exists and neither coordinate string is exactly
			// "0.0"; latitude "25.2" with longitude "0.0" opens nothing. Both strings must be
			// non-null.
			if(item.getGeoLocation()!=null&&!item.getGeoLocation().getLatitude().equalsIgnoreCase("0.0")&&!item.getGeoLocation().getLongitude().equalsIgnoreCase("0.0")){
				Intent mapLocation=new Intent(context,AirlinInfoMap.class);
				// tell the map activity which location to show
				mapLocation.putExtra("AirlineInfoObject", serializedAirlineOffice);
				context.startActivity(mapLocation);
				}
			
			break;
		case 1: // Telephone
			
			Telephone telitem=(Telephone) getChild(groupPosition, childPosition);
			
			// Fax entries do nothing on click; other numbers are built with the same null and
			// "null" skipping as in getChildView.
			if(!telitem.getPhoneTechType().equalsIgnoreCase("3")){
					// skip missing parts so "null" is never dialled
					String phone="";
					if(telitem.getAreaCityCode()!=null&&!telitem.getAreaCityCode().equalsIgnoreCase("null")){
						phone+=telitem.getAreaCityCode();
					}
					if(telitem.getPhoneNumber()!=null&&!telitem.getPhoneNumber().equalsIgnoreCase("null")){
						phone+=telitem.getPhoneNumber();
					}
					// "02" and "123" give the URI "tel:02123".
					String url = "tel:"+phone;

					// ACTION_CALL dials straight away and needs the CALL_PHONE permission; without
					// it startActivity throws a SecurityException.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
					context.startActivity(intent);
			}
			
			 
			break;

		}		
		
		// Returning false reports the click as not consumed, so the list view still applies its
		// default handling.
		return false;
	}

}
