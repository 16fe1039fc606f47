/*
 * Shows the special-services menu for one traveler: either the profile's own traveler or a
 * companion picked by index from the fragment arguments. The menu rows come from a string array,
 * and tapping a row opens AddSpecialServices in the profile content area, passing on the same
 * argument bundle with the chosen service added. Above the list, a header shows the traveler's
 * name, gender icon, user-type label and, when present, the frequent-flyer number with tier and
 * miles.
 */
package aero.developer.iTravel.foo.fragments.profile;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.ProfileMainAdapter;
import aero.developer.iTravel.foo.customViews.CTextView;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class SpecialServices extends BaseFragment
{

    private Context context;
    private TravelerInfo travelinfo;
    private String[] SpecialServicesList;
    /**
     * Arguments kept from onCreate; the same bundle is reused and extended when opening the
     * service detail, so IsCompanion and CompanionIndex carry forward.
     */
    private Bundle args;
    /**
     * Stays -1 for the main traveler; it is read from the arguments only in companion mode.
     */
    private int CompanionIndex=-1;
    private boolean IsCompanion=false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Falls back to an empty bundle so later reads and the putInt on item click never have a
        // null bundle to deal with.
        args = getArguments();
        if(args==null)
            args=new Bundle();

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);

        if(args!=null)
        {
            IsCompanion=args.getBoolean("IsCompanion");
        }
        // In companion mode the index must be a valid position in the profile's companion list;
        // the main traveler falls back to an empty TravelerInfo so the header code below has an
        // object to read.
        if(IsCompanion)
        {
            CompanionIndex=args.getInt("CompanionIndex");
            travelinfo = UserProfile.getInstance(context).getCompanionList().get(CompanionIndex);
        }
        else
        {
            travelinfo = UserProfile.getInstance(context).getTravelerInfo();
            if(travelinfo==null)
                travelinfo=new TravelerInfo();
        }

        LayoutInflater localInflater = inflater.cloneInContext(context);
        final View Layout = localInflater.inflate(R.layout.specialservices_list, container, false);

        Button back= (Button) Layout.findViewById(R.id.header_leftAction);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                PressBack(SpecialServices.this,context);
            }
        });

        Button rightAction = (Button) Layout.findViewById(R.id.header_rightAction);
        // INVISIBLE rather than GONE, so the unused right button still takes its space in the
        // header.
        rightAction.setVisibility(View.INVISIBLE);




        TextView header_title=(TextView) Layout.findViewById(R.id.header_title);
        header_title.setText(getString(R.string.SpecialServices));

        ListView MainProfileList=(ListView)Layout.findViewById(R.id.list);
        Resources res = getResources();
        SpecialServicesList=res.getStringArray(R.array.SpecialServices);
        ProfileMainAdapter adapter = new ProfileMainAdapter(context,R.layout.main_profile_list_item, SpecialServicesList,IsCompanion,CompanionIndex);
        MainProfileList.setAdapter(adapter);

        MainProfileList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
            {

                // Each array entry is a resource name; its resource id tells the next screen which
                // service was chosen and gives the analytics event name.
                int resid = Functions.get_resID(context, SpecialServicesList[position]);
                FlurryAgent.logEvent(context.getResources().getResourceEntryName(resid));
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragOne = new AddSpecialServices();

                // The service id is added to the shared bundle, overwriting any value from an
                // earlier tap.
                args.putInt("ServiceOption", resid);
                fragOne.setArguments(args);

                // The slide and fade animations, together with addToBackStack, let the back action
                // reverse the replace and return to this list.
                ft.setCustomAnimations(R.anim.slide_up_dialog,android.R.anim.fade_out,android.R.anim.fade_in,R.anim.slide_out_down);
                ft.replace(R.id.ProfileContent, fragOne);
                ft.addToBackStack(null);
                ft.commit();

            }


        });

        CTextView loyalitynumber = (CTextView) Layout.findViewById(R.id.loyalitynumber);
        CTextView tv_numberofmiles=(CTextView) Layout.findViewById(R.id.numberofmiles);
        // The loyalty line appears only when there is a non-blank number and a program with a
        // title; otherwise both the number and the miles views are hidden.
        if(travelinfo.getEnrichNumber()!=null && travelinfo.getEnrichNumber().trim().length()>0 && travelinfo.getAllowedFFProgram()!=null && travelinfo.getAllowedFFProgram().getTitle()!=null)
        {


            // Program title up to the first '#', then " #" and the number; for example
            // "Miles#Plus" and "12345" give "Miles #12345".
            String displayloyality=travelinfo.getAllowedFFProgram().getTitle().split("#")[0]+" #"+travelinfo.getEnrichNumber();
            // Tier and balance are shown only when the logged-in member id matches this number,
            // compared without regard to case.
            if(travelinfo.getLoggedUser()!=null && travelinfo.getLoggedUser().getMemberId()!=null && travelinfo.getLoggedUser().getMemberId().equalsIgnoreCase(travelinfo.getEnrichNumber()))
            {
                String tier=travelinfo.getLoggedUser().getTier();
                // A tier that is null or the literal text "null" adds nothing but a trailing
                // space.
                displayloyality+=" "+ ((tier==null || tier.equalsIgnoreCase("null"))?"":travelinfo.getLoggedUser().getTier());
                // Balance is cast to int, which drops any fractional part before " Miles" is
                // added.
                tv_numberofmiles.setText(((int)travelinfo.getLoggedUser().getBalance())+" "+getString(R.string.Miles));
                tv_numberofmiles.setVisibility(View.VISIBLE);

            }
            loyalitynumber.setText(displayloyality);
            loyalitynumber.setVisibility(View.VISIBLE);
        }else {
            loyalitynumber.setVisibility(View.GONE);
            tv_numberofmiles.setVisibility(View.GONE);
        }

        CTextView tv_UserType=(CTextView)Layout.findViewById(R.id.UserType);
        // The label comes from a translation key made from the numeric type, for example type 2
        // gives "userType_2".
        int userType=Functions.getUserType(travelinfo);
        tv_UserType.setText(Functions.GetTranslation(context, "userType_" + userType));

        TextView userTitle = (TextView) Layout.findViewById(R.id.userprofilelistitemtitle);

        // Name parts are joined with single spaces, so an absent middle name leaves two spaces
        // between first and last name.
        if(travelinfo.getNameDetails() != null)
            userTitle.setText(travelinfo.getNameDetails().getFirstName() + " " + travelinfo.getNameDetails().getMiddleName() + " " + travelinfo.getNameDetails().getLastName());

        ImageView GenderImg = (ImageView) Layout.findViewById(R.id.GenderImg);

        // false selects the female icon and true the male one, matching how the quick-add form
        // stores gender.
        if(!travelinfo.getGender())
            GenderImg.setImageResource(R.drawable.female);
        else
            GenderImg.setImageResource(R.drawable.male);


        return Layout;
    }

}
