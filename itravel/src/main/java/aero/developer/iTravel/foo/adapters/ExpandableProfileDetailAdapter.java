/*
 * Backs an expandable list of a user's profile, in which each ProfileSection is a group headed by
 * its title. A section's children are either plain strings or typed records, and each record is
 * drawn according to the section's numeric type. getGroupView gives the first header less top
 * padding than the rest, converting dip to pixels. getChildView inflates a new row on every call,
 * using a separate layout for the last child, and attaches a click listener that passes the
 * section type and child index to the ProfileDetailCallbacks listener. Every lookup reads the
 * mParent list directly, and positions serve as ids.
 */
package aero.developer.iTravel.foo.adapters;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.interfaces.ProfileDetailCallbacks;
import aero.developer.iTravel.foo.objects.Email;
import aero.developer.iTravel.foo.objects.EmergencyContact;
import aero.developer.iTravel.foo.objects.LoyaltyProgram;
import aero.developer.iTravel.foo.objects.NameDetails;
import aero.developer.iTravel.foo.objects.PhoneNumber;
import aero.developer.iTravel.foo.objects.ProfileSection;
import aero.developer.iTravel.foo.objects.TravelDocument;
import aero.developer.iTravel.foo.objects.UserAddress;
import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Profile detailed view Expandable list Adapter
 */
public class ExpandableProfileDetailAdapter extends BaseExpandableListAdapter {

    /**
     * Folder inside assets that holds the flag images; a country's resource id is lower-cased and
     * appended to it, so an id "US" gives the path "flags/us".
     */
    private static final String ASSETS_DIR = "flags/";

    private LayoutInflater inflater;
    /**
     * Top padding in dip above every header except the first; it is static, so all instances share
     * it.
     */
    private static int groupsGaps = 20;
    /**
     * Smaller top padding in dip, used only for the header at group position 0.
     */
    private static int FirstGroupGaps = 5;
    private ProfileDetailCallbacks callback;
    private Context _ctx;
    /**
     * Both values are read once in the constructor and together decide the size of the flag icon
     * on travel-document rows.
     */
    private boolean isTablet = false, isSmall = false;
    /**
     * Holds the caller's list itself, so later edits to that list are what every count and lookup
     * below reads.
     */
    private ArrayList<ProfileSection> mParent;

    public ExpandableProfileDetailAdapter(Context context, ArrayList<ProfileSection> parent, ProfileDetailCallbacks callbacklistener) {
        mParent = parent;
        inflater = LayoutInflater.from(context);
        callback = callbacklistener;
        _ctx = context;
        isTablet = Functions.isTablet(_ctx);
        isSmall = Functions.isSmallScreen_DP(_ctx);
    }


    @Override
    public int getGroupCount() {
        return mParent.size();
    }

    @Override
    public int getChildrenCount(int ParentPosition) {
        return mParent.get(ParentPosition).getArrayChildren().size();
    }

    @Override
    public ProfileSection getGroup(int ParentPosition) {
        return mParent.get(ParentPosition);
    }

    @Override
    public Object getChild(int ParentPosition, int ChildPosition) {
        return mParent.get(ParentPosition).getArrayChildren().get(ChildPosition);
    }

    @Override
    public long getGroupId(int ParentPosition) {
        // The group position is returned as the id; with hasStableIds true, these ids stay
        // meaningful only while the order of the sections does not change.
        return ParentPosition;
    }

    @Override
    public long getChildId(int ParentPosition, int ChildPosition) {
        // The id is the child index alone, so children at the same index in different groups share
        // an id.
        return ChildPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int ParentPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Header views are recycled and are inflated only when no view is passed in.
            view = inflater.inflate(R.layout.userprofilelistheader, viewGroup, false);
        }

        LinearLayout group = (LinearLayout) view.findViewById(R.id.group);

        group.setOnFocusChangeListener(null);
        Resources r = _ctx.getResources();
        // The dip value becomes pixels through the screen density, and the int cast drops any
        // fraction; at a density of 2.0 the first header gets 5 dip = 10 px and every other header
        // gets 20 dip = 40 px.
        if (ParentPosition == 0) {
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FirstGroupGaps, r.getDisplayMetrics());
            group.setPadding(0, px, 0, 0);
        } else {
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, groupsGaps, r.getDisplayMetrics());
            group.setPadding(0, px, 0, 0);
        }

        TextView textView = (TextView) view.findViewById(R.id.userprofilelistitemtitle);
        textView.setText(getGroup(ParentPosition).getTitle().toString());
        return view;

    }

    @Override
    public View getChildView(final int ParentPosition, final int ChildPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        View itemView;
        // The view argument is ignored and a new row is inflated on every call, so the last child
        // always gets the last-item layout and no visibility or listener carries over from an
        // earlier row.
        if (ChildPosition == (mParent.get(ParentPosition).getArrayChildren().size() - 1)) {
            itemView = inflater.inflate(R.layout.userdetailitem_lastitem, viewGroup, false);
        } else {
            itemView = inflater.inflate(R.layout.userdetailitem, viewGroup, false);
        }
        itemView.setOnClickListener(null);
        // The ImageButton with id Edit is shown on record rows and hidden on plain-text rows.
        ImageButton item_delete = (ImageButton) itemView.findViewById(R.id.Edit);
        TextView item_title = (TextView) itemView.findViewById(R.id.item_title);
        TextView item_text = (TextView) itemView.findViewById(R.id.item_text);

        Object passitem = getGroup(ParentPosition).getArrayChildren().get(ChildPosition);
        // A String child in any section becomes a title-only row with no button, no second line
        // and no click handler.
        if (passitem instanceof String) {
            item_delete.setVisibility(View.GONE);
            item_text.setVisibility(View.GONE);
            String Text = (String) passitem;
            item_title.setText(Text);

        } else {
            item_delete.setVisibility(View.VISIBLE);
            // section types: 0 addresses, 1 phones, 2 e-mails, 4 emergency contacts,
            // 5 travel documents, 7 special services, 8 loyalty programs
            switch (getGroup(ParentPosition).getType()) {
                // Address rows show both lines; a tap passes type 0 and the child index to the
                // callback, not the group position.
                case 0:
                    item_title.setVisibility(View.VISIBLE);
                    item_text.setVisibility(View.VISIBLE);
                    UserAddress item = (UserAddress) getGroup(ParentPosition).getArrayChildren().get(ChildPosition);
                    item_title.setText(item.getTitle());
                    item_text.setText(item.getText());

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View viewView) {
                            callback.open_EditItem(0, ChildPosition);
                        }
                    });
                    break;
                case 1:
                    item_title.setVisibility(View.VISIBLE);
                    item_text.setVisibility(View.GONE);
                    PhoneNumber Phoneitem = (PhoneNumber) getGroup(ParentPosition).getArrayChildren().get(ChildPosition);
                    // The country code and number are joined behind a "+" before formatting, so
                    // code "1" and number "5551234" become "+15551234", followed by the translated
                    // phone type in parentheses.
                    item_title.setText(Functions.FormatPhone(_ctx, "+" + Phoneitem.getCode() + Phoneitem.getNumber()) + " (" + Functions.GetTranslation(_ctx, Phoneitem.getType()) + ")");
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View viewView) {
                            callback.open_EditItem(1, ChildPosition);
                        }
                    });
                    break;
                case 2:
                    item_title.setVisibility(View.VISIBLE);
                    item_text.setVisibility(View.GONE);
                    Email Emailitem = (Email) getGroup(ParentPosition).getArrayChildren().get(ChildPosition);
                    item_title.setText(Emailitem.getEmail());
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View viewView) {
                            callback.open_EditItem(2, ChildPosition);
                        }
                    });
                    break;
                case 4:
                    Object Currentitem = (Object) getGroup(ParentPosition).getArrayChildren().get(ChildPosition);
                    if (Currentitem instanceof String) {
                        item_delete.setVisibility(View.GONE);
                        item_text.setVisibility(View.GONE);
                        String Text = (String) Currentitem;
                        item_title.setText(Text);
                    } else {
                        item_title.setVisibility(View.VISIBLE);
                        item_text.setVisibility(View.VISIBLE);
                        EmergencyContact EmContactitem = (EmergencyContact) Currentitem;
                        NameDetails namedetails = EmContactitem.getNameDetails();
                        // The title is translated first, then joined with the first, middle and
                        // last names, each separated by a single space.
                        item_title.setText(Functions.GetTranslation(_ctx, namedetails.getTitle()) + " " + namedetails.getFirstName() + " " + namedetails.getMiddleName() + " " + namedetails.getLastName());
                        // The second line starts with the relation type, and each phone adds a new
                        // line of the form "number (translated type)" without the country code;
                        // one phone "5551234" gives "relation\n5551234 (type)".
                        String phones = EmContactitem.getRelationType();

                        List<PhoneNumber> phone_array = EmContactitem.getPhoneNumberList();
                        // When the contact has no phone list, item_text is never set and keeps the
                        // layout's default text.
                        if (phone_array != null) {
                            for (int i = 0; i < phone_array.size(); i++) {
                                phones += "\n" + phone_array.get(i).getNumber() + " (" + Functions.GetTranslation(_ctx, phone_array.get(i).getType()) + ")";
                            }
                            item_text.setText(phones);
                        }
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View viewView) {
                                // Emergency contacts use their own callback, passing the child
                                // index and true instead of a section type.
                                callback.open_EmergencyContactitem(ChildPosition, true);
                            }
                        });
                    }
                    break;
                case 5:
                    item_title.setVisibility(View.VISIBLE);
                    item_text.setVisibility(View.GONE);
                    TravelDocument PassportItem = (TravelDocument) getGroup(ParentPosition).getArrayChildren().get(ChildPosition);
                    // Without an expiry date the title text is left unset.
                    if (PassportItem.getExpireDate() != null) {
                        // The date is shown as the full month name, a two-digit day and a
                        // four-digit year.
                        CharSequence strDate = DateFormat.format("MMMM dd, yyyy", PassportItem.getExpireDate());
                        item_title.setText(strDate);
                    }

                    if (PassportItem.getCountry() != null) {
                        // Lower-casing with Locale.US keeps the file name the same whatever the
                        // device language is.
                        String imgFilePath = ASSETS_DIR + PassportItem.getCountry().getResourceId().toLowerCase(Locale.US);
                        try {
                            // If the asset cannot be opened, for example because no flag exists
                            // for that country, the IOException is caught below and the row shows
                            // no icon.
                            InputStream flagStream = _ctx.getResources().getAssets().open(imgFilePath);
                            Bitmap bitmap = BitmapFactory.decodeStream(flagStream);
                            flagStream.close();
                            // The flag is scaled to a square of 100 px with 20 px padding, or 25
                            // px with 10 px padding on small screens that are not tablets; these
                            // are raw pixels, not dip.
                            int w_h = 100;
                            int padding = 20;
                            if (!isTablet && isSmall) {
                                padding = 10;
                                w_h = 25;
                            }
                            item_title.setCompoundDrawablePadding(padding);
                            BitmapDrawable drawble = new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, w_h, w_h, false));
                            item_title.setCompoundDrawablesWithIntrinsicBounds(drawble, null, null, null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View viewView) {
                            callback.open_EditItem(5, ChildPosition);
                        }
                    });
                    break;
                case 7:
                    // Special-service rows are read-only: the button is hidden and no click
                    // listener is attached.
                    item_title.setVisibility(View.VISIBLE);
                    item_text.setVisibility(View.GONE);
                    item_delete.setVisibility(View.GONE);
                    String SpecialSrvs = (String) getGroup(ParentPosition).getArrayChildren().get(ChildPosition);
                    item_title.setText(SpecialSrvs);
                    break;
                case 8:
                    item_title.setVisibility(View.VISIBLE);
                    item_text.setVisibility(View.GONE);
                    LoyaltyProgram loyaltyProgram = (LoyaltyProgram) getGroup(ParentPosition).getArrayChildren().get(ChildPosition);
                    // Only the part of the program title before the first "#" is kept, so
                    // "Club#123" becomes "Club", and the loyalty string follows after a space.
                    String programName = loyaltyProgram.getFfProgram().getTitle().split("#")[0];
                    item_title.setText(programName + " " + loyaltyProgram.getLoyaltyString());

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View viewView) {
                            callback.open_EditItem(8, ChildPosition);
                        }
                    });
                    break;
            }
        }
        // A section type with no case, such as 3 or 6, skips the switch and returns the row with
        // the button visible and the layout's default texts.
        return itemView;
    }

    @Override
    public boolean isChildSelectable(int ParentPosition, int ChildPosition) {
        // Every child is selectable, so taps reach the listeners set in getChildView.
        return true;
    }
}
