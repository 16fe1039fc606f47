/*
 * Shows a full-screen dialog, anchored to the bottom, where a passport is entered or edited: its
 * number, nationality, issuing country and expiry date, plus name, birthdate and gender when the
 * showUserInfo argument is set. onCreate keeps the arguments. onCreateView reads the mode flags
 * from them and loads the traveler from UserProfile, or from the arguments and adapterTravelInfo.
 * It then prefills the form from that traveler, the passenger and the check-in document data, and
 * wires the pickers and buttons. Save validates every field, builds a TravelDocument and writes it
 * back through UserProfile, and through the booking session when collecting for a booking. It may
 * then ask for confirmation and hand the passport to the PassportInterface host to pick a seat.
 * When a passenger is passed, setDataView must come before the view is built, because that view's
 * tags are read there.
 */
package aero.developer.iTravel.foo.fragments.profile;

import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.CountryArrayAdapter;
import aero.developer.iTravel.foo.customViews.DatePickerDialogRange;
import aero.developer.iTravel.foo.objects.AdapterTravelerInfo;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.BookingSession;
import aero.developer.iTravel.foo.objects.CheckinAdvanced;
import aero.developer.iTravel.foo.objects.Country;
import aero.developer.iTravel.foo.objects.Document;
import aero.developer.iTravel.foo.objects.Passenger;
import aero.developer.iTravel.foo.objects.TravelDocument;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Serializer;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * All configuration comes from fragment arguments read in onCreateView: the flags IsCompanion,
 * isEditMode, unknownUser, showUserInfo and collectFromBooking, the indexes CompanionIndex and
 * ItemIndex, the byte arrays TravelerInfo and passenger, and the serializable adapterTravelInfo.
 * Following Bundle defaults, a missing flag reads as false and a missing index as 0.
 */
public class AddPassportInfo extends DialogFragment {
	/**
	 * A single adapter instance backs both country fields, so each field's filter acts on the list
	 * the other field shows.
	 */
	private CountryArrayAdapter adapter;
	private AutoCompleteTextView acountry;
	private AutoCompleteTextView iCountry;
	private List<Country> Countries;
	/**
	 * Country for the acountry field. It is set from the dropdown, from the check-in document's
	 * nationality or from the edited document's getCountry. It becomes the first argument of each
	 * TravelDocument built on save.
	 */
	private Country SelectedCountry;
	/**
	 * Country for the iCountry field. It is set from the dropdown, from the first issue-country
	 * code of the check-in document or from the edited document's getCountryOfIssue.
	 */
	private Country SelectediCountry;
	private DateFormat dateFormat;
	private EditText ExpireDate;
	/**
	 * Both pickers are built on first open and reused afterwards, so the date range each one gets
	 * is fixed when it is first opened.
	 */
	private DatePickerDialogRange dateDlg;
	private DatePickerDialogRange birthdaydateDlg;
	private EditText passportNumber;
	/**
	 * Runs on the UI thread after a save or a remove, before the dialog is dismissed; null skips
	 * it.
	 */
	private Runnable refreshList;
	/**
	 * Traveler whose document list is changed. It stays null for unknownUser unless
	 * adapterTravelInfo supplies a user.
	 */
	private TravelerInfo travelinfo;
	private boolean IsCompanion = false;
	private boolean unknownUser = false;
	private boolean showUserInfo = false;
	/**
	 * Position, in travelinfo's document list, of the document being edited or removed. It is read
	 * from the arguments only in edit mode.
	 */
	private int ItemIndex;
	/**
	 * Position in the profile's companion list. It is read only when IsCompanion is set and
	 * unknownUser is not.
	 */
	private int CompanionIndex;
	private boolean isEditMode = false;
	private Bundle args;
	private Context context;
	/**
	 * Expiry date behind the ExpireDate text. The expiry picker, the check-in prefill or the
	 * edited document sets it, and validation rejects null.
	 */
	private Date bdate = null;
	private CollectInterface collectInterface;
	private EditText passportfirstName;
	private EditText passportlastName;
	/**
	 * Birth date behind passportBirthdate. The traveler, the check-in document or the birthdate
	 * picker sets it. It is saved only when showUserInfo is set.
	 */
	private Date birthdate = null;
	private RadioGroup passportGender;
	private EditText passportBirthdate;
	private RadioButton male;
	private RadioButton female;
	private List<String> genderList;
	private AdapterTravelerInfo adapterTravelInfo;
	private boolean collectFromBooking = false;
	/**
	 * The gender group's original background, captured in onCreateView. Validation restores it
	 * once a gender is checked.
	 */
	private Drawable optionsbg;
	PassportInterface iCallBack;
	/**
	 * Trip view used as a tag carrier. Its tags supply the passenger type and the check-in info,
	 * and it receives the selected passport before launchPickASeat.
	 */
	private View tripDetailsViewData;

	/**
	 * frag must implement PassportInterface, or the cast throws ClassCastException. Without this
	 * call, iCallBack stays null and the confirm button only closes its dialog.
	 */
	public void setDataView(View tripDetailsViewData,Fragment frag) {
		this.iCallBack = (PassportInterface) frag;
		this.tripDetailsViewData=tripDetailsViewData;
	}

	public AddPassportInfo() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.args = getArguments();
		// Replacing a missing Bundle with an empty one lets the getBoolean and getInt reads in
		// onCreateView fall back to false and 0 instead of failing.
		if (this.args == null) {
			this.args = new Bundle();
		}
		// The style is set before super.onCreate so the dialog is built frameless with the app
		// theme.
		setStyle(STYLE_NO_FRAME, R.style.AppTheme);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The window slides in from the bottom, pans to keep the focused field above the keyboard,
		// and is sized to the activity's decor view so it covers the whole screen.
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
		getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		getDialog().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		getDialog()
				.getWindow()
				.setLayout(
						getActivity().getWindow().peekDecorView().getWidth(),
						getActivity().getWindow().peekDecorView().getHeight());
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The themed wrapper is used for inflating, the country adapter and both date pickers.
		// dateFormat is the device's locale date format, used to turn every Date into field text.
		this.context = new ContextThemeWrapper(getActivity(),
				R.style.AppTheme);
		this.dateFormat = android.text.format.DateFormat.getDateFormat(this.context);
		this.Countries = AppConfig.getInstance(this.context).getCountries();
		this.adapter = new CountryArrayAdapter(this.context,
				R.layout.country_listitem, this.Countries);
		if (this.args != null) {
			this.IsCompanion = this.args.getBoolean("IsCompanion");
			this.isEditMode = this.args.getBoolean("isEditMode");
			this.unknownUser = this.args.getBoolean("unknownUser");
			this.showUserInfo = this.args.getBoolean("showUserInfo");
			this.collectFromBooking = this.args.getBoolean("collectFromBooking");
			this.adapterTravelInfo = (AdapterTravelerInfo) this.args.getSerializable("adapterTravelInfo");
		}
		if (!this.unknownUser) {
			// A companion is the profile's companion entry at CompanionIndex, and get throws if
			// that index is out of range. The main user falls back to a fresh TravelerInfo when
			// the profile has none, so that save can add to its list.
			if (this.IsCompanion) {
				this.CompanionIndex = this.args.getInt("CompanionIndex");
				this.travelinfo = UserProfile
						.getInstance(this.context).getCompanionList()
						.get(this.CompanionIndex);
				System.out.println("CompanionIndex in addpassport = " + this.CompanionIndex);
			} else {
				this.travelinfo = UserProfile.getInstance(
						this.context).getTravelerInfo();
				if (this.travelinfo == null) {
					this.travelinfo = new TravelerInfo();
				}
			}
		}
		// Cloning the inflater with the themed context makes the layout inflate under AppTheme
		// rather than the activity's theme.
		LayoutInflater localInflater = inflater.cloneInContext(this.context);
		System.out.println("CompanionIndex : " + this.CompanionIndex);
		View Layout = localInflater
				.inflate(R.layout.addpassportinfo, container, false);
		Button back = (Button) Layout.findViewById(R.id.header_leftAction);
		this.ExpireDate = (EditText) Layout.findViewById(R.id.ExpireDate);
		Button Save = (Button) Layout.findViewById(R.id.SaveBtn);
		Button Cancel = (Button) Layout.findViewById(R.id.Cancel);
		this.passportNumber = (EditText) Layout
				.findViewById(R.id.passportNumber);
		this.acountry = (AutoCompleteTextView) Layout
				.findViewById(R.id.aCountry);
		this.iCountry = (AutoCompleteTextView) Layout
				.findViewById(R.id.iCountry);
		TextView header_title = (TextView) Layout
				.findViewById(R.id.header_title);
		this.passportfirstName = (EditText) Layout
				.findViewById(R.id.passportfirstName);
		this.passportlastName = (EditText) Layout
				.findViewById(R.id.passportlastName);
		this.passportBirthdate = (EditText) Layout
				.findViewById(R.id.passportBirthdate);
		this.passportGender = (RadioGroup) Layout
				.findViewById(R.id.passportGender);
		this.male = (RadioButton) Layout
				.findViewById(R.id.male);
		this.female = (RadioButton) Layout
				.findViewById(R.id.female);
		Button remove = (Button) Layout.findViewById(R.id.RemoveBtn);

		// The back action is hidden, so Cancel is the only way to leave without saving. Cancel
		// dismisses the dialog and keeps no edits.
		back.setVisibility(View.INVISIBLE);
		Cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AddPassportInfo.this.dismiss();
			}
		});
		header_title.setText(getString(R.string.Profile_Passports));

		EditText heder = new EditText(this.context);
		heder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		this.acountry.setAdapter(this.adapter);
		this.iCountry.setAdapter(this.adapter);
		
		// The identity fields are shown and prefilled only in this mode. Each field that a known
		// value fills is disabled, so the user can change only what is missing.
		if (this.showUserInfo) {
			this.passportfirstName.setVisibility(View.VISIBLE);
			this.passportlastName.setVisibility(View.VISIBLE);
			this.passportBirthdate.setVisibility(View.VISIBLE);
			this.passportGender.setVisibility(View.VISIBLE);
			
			// Removing the key listener stops typing, so only the picker sets the text, and the
			// text and birthdate stay in step.
			this.passportBirthdate.setKeyListener(null);
			this.passportBirthdate.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					openBirthdateDialog();
				}
			});
			// The picker also opens on focus, because the first tap on an unfocused field may only
			// give it focus without a click.
			this.passportBirthdate
			.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						openBirthdateDialog();
					}
				}
			});

			optionsbg=passportGender.getBackground();
			
			
			TravelerInfo traveler = null;
			Passenger passenger = null;
			// A TravelerInfo passed as bytes is used for prefill only. If adapterTravelInfo
			// carries a user, that user replaces it and also becomes travelinfo, the object that
			// save writes to.
			traveler = (TravelerInfo) Serializer
					.deserializeObject(this.args.getByteArray("TravelerInfo"));

			if (this.adapterTravelInfo != null) {
				if (this.adapterTravelInfo.getUser() != null) {
					this.travelinfo = this.adapterTravelInfo.getUser();
					traveler = this.travelinfo;
				}
			}
			passenger = (Passenger) Serializer.deserializeObject(this.args.getByteArray("passenger"));
			// disable if filled
			
			if (traveler != null) {
				if (traveler.getNameDetails() != null) {
					this.passportfirstName.setText(traveler.getNameDetails().getFirstName());
					this.passportlastName.setText(traveler.getNameDetails().getLastName());
					this.passportfirstName.setEnabled(false);
					this.passportlastName.setEnabled(false);
					
				} else {
					this.passportfirstName.setEnabled(true);
					this.passportlastName.setEnabled(true);
					
				}
				// The traveler's birth date is formatted for display and also kept in birthdate,
				// so validation passes without opening the picker.
				if (traveler.getBirthDate() != null) {
					String strDate = this.dateFormat.format(traveler
							.getBirthDate().getTime());
					this.passportBirthdate.setText(strDate);
					this.birthdate = traveler.getBirthDate();
					this.passportBirthdate.setEnabled(false);
					
				} else {
					this.passportBirthdate.setEnabled(true);
					
				}
				if (passenger != null) {
					// The passenger's gender code is matched case-insensitively against M, F, C
					// and I, and any other value leaves a blank. The child and infant flags then
					// override the code. For example, "f" on a child passenger ends as 'C', so
					// neither button is checked.
					char gender = ' ';
					String g=passenger.getGender();
					if(g!=null){
						if(g.equalsIgnoreCase("M")){
							gender='M';
						}else if(g.equalsIgnoreCase("F")){
							gender='F';
						}else if(g.equalsIgnoreCase("C")){
							gender='C';
						}else if(g.equalsIgnoreCase("I")){
							gender='I';
						}
					}
					if(passenger.isChild()){
						gender='C';
					}else if(passenger.isInfant()){
						gender='I';
					}
					if (gender == 'M') {
						this.male.setChecked(true);
						this.female.setChecked(false);
					} else if (gender == 'F') {
						this.male.setChecked(false);
						this.female.setChecked(true);
					} else if (gender == 'C') {
						this.male.setChecked(false);
						this.female.setChecked(false);
					} else {
						this.male.setChecked(false);
						this.female.setChecked(false);
					}
					// The gender group stays editable only when neither button was prefilled. A
					// prefilled gender is locked, like the other known fields.
					if(!this.male.isChecked()&&!this.female.isChecked()){
						Log.e("ADDPASSINFI", "ENABLED");
						this.passportGender.setEnabled(true);
						this.passportGender.setClickable(true);
						this.male.setClickable(true);
						this.female.setClickable(true);
					}else{
						Log.e("ADDPASSINFI", "DISABLED");
						this.passportGender.setEnabled(false);
						this.passportGender.setClickable(false);
						this.male.setClickable(false);
						this.female.setClickable(false);
					}
					
					// prefill from the check-in API info attached to the trip view
					CheckinAdvanced apiInfo = (CheckinAdvanced) this.tripDetailsViewData.getTag(R.id.CheckinAdvanced_apiInfo);
					// This reads the tag without a null check on tripDetailsViewData, so this path
					// needs setDataView. Only the first document of the check-in info is used.
					if(apiInfo!=null){
						List<Document> documents=apiInfo.getDocuments();
						if(documents!=null &&documents.size()>0){
							Document document=documents.get(0);
							if(document!=null){
								this.passportNumber.setText(document.getDocId());
								// The check-in dates use the pattern year-month-day with a
								// four-digit year. The birth date from this document replaces the
								// one taken from the traveler earlier.
								this.bdate = Functions.getDate(document.getExpireDate(), "yyyy-MM-dd");
								this.ExpireDate.setText(this.dateFormat.format(this.bdate));
								
								this.birthdate = Functions.getDate(document.getBirthDate(), "yyyy-MM-dd");
								this.passportBirthdate.setText(this.dateFormat.format(this.birthdate));
								// The nationality code is resolved through findCountry, which
								// accepts two- or three-letter codes. When nothing matches, the
								// nationality field stays empty.
								this.SelectedCountry = findCountry(document.getNationality());
								
								
								System.out.println("Tester nationality: "+document.getNationality()); 
								if (this.SelectedCountry != null) {
									this.acountry.setText(this.SelectedCountry.getName());
									Bitmap bitmap = this.adapter.getCountryImage(this.SelectedCountry);
									if (bitmap != null) {
										boolean isTablet = Functions.isTablet(getActivity().getApplicationContext());
										boolean isSmall = Functions.isSmallScreen_DP(getActivity().getApplicationContext());
										// Flag icons are 100 pixels square with 20 pixels of text
										// padding. Phones with small screens get 35 and 10
										// instead; tablets always get the larger size.
										int w_h = 100;
										int padding = 20;
										if (!isTablet && isSmall) {
											w_h = 35;// img_size
											padding = 10;// txt_padding
										}

										this.acountry.setCompoundDrawablePadding(padding);
										BitmapDrawable drawble = new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, w_h, w_h, false));
										this.acountry.setCompoundDrawablesWithIntrinsicBounds(drawble, null, null, null);
									}
								}
								// Only the first issue-country code is looked up. An empty code
								// list makes get(0) throw.
								this.SelectediCountry = findCountry(document.getDocIssueCountryCodes().get(0));
								if (this.SelectediCountry != null) {
									this.iCountry.setText(this.SelectediCountry.getName());
									Bitmap bitmap = this.adapter.getCountryImage(this.SelectediCountry);
									if (bitmap != null) {
										boolean isTablet = Functions.isTablet(getActivity().getApplicationContext());
										boolean isSmall = Functions.isSmallScreen_DP(getActivity().getApplicationContext());
										int w_h = 100;
										int padding = 20;
										if (!isTablet && isSmall) {
											w_h = 35;// img_size
											padding = 10;// txt_padding
										}

										this.iCountry.setCompoundDrawablePadding(padding);
										BitmapDrawable drawble = new BitmapDrawable(Bitmap.createScaledBitmap(bitmap, w_h, w_h, false));
										this.iCountry.setCompoundDrawablesWithIntrinsicBounds(drawble, null, null, null);
									}
								}
							}
						}
						
					}
				}else if(this.travelinfo != null && this.travelinfo.getGender()){
						this.passportGender.setEnabled(true);
						this.passportGender.setClickable(true);
						this.male.setClickable(true);
						this.female.setClickable(true);
						this.male.setChecked(true);
						this.female.setChecked(false);
				}
			}
		}
		// As with the birthdate, the expiry field takes no typing, and clicking or focusing it
		// opens the expiry picker.
		this.ExpireDate.setKeyListener(null);
		this.ExpireDate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openExpireDialog();
			}
		});
		this.ExpireDate
				.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							openExpireDialog();
						}
					}
				});

		// acountry and iCountry share one adapter, so filtering for one also changes the list the
		// other shows. Typing does not clear SelectedCountry; a save whose text no longer names
		// the picked country fails validation.
		this.acountry.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The filter runs asynchronously on the shared adapter. The notify and invalidate
				// calls only ask the list and field to redraw with what the adapter holds now.
				AddPassportInfo.this.adapter.getFilter().filter(s);
				AddPassportInfo.this.adapter.notifyDataSetChanged();
				AddPassportInfo.this.acountry.invalidate();
			}
		});
		this.iCountry.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				AddPassportInfo.this.adapter.getFilter().filter(s);
				AddPassportInfo.this.adapter.notifyDataSetChanged();
				AddPassportInfo.this.iCountry.invalidate();
			}
		});

		this.acountry.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println("Selected Index: " + position);
				// position refers to the adapter's current filtered list, so the Country is read
				// from the adapter rather than from Countries. Setting the text runs the watcher,
				// which filters again by the full name.
				AddPassportInfo.this.SelectedCountry = AddPassportInfo.this.adapter
						.getItem(position);

				if (AddPassportInfo.this.adapter.getItem(position).getName() != null) {
					System.out.println(AddPassportInfo.this.adapter.getItem(
							position).getResourceId());
				}
				AddPassportInfo.this.acountry
						.setText(AddPassportInfo.this.SelectedCountry.getName());

				Bitmap bitmap = AddPassportInfo.this.adapter
						.getCountryImage(AddPassportInfo.this.SelectedCountry);
				if (bitmap != null) {
					boolean isTablet = Functions.isTablet(getActivity()
							.getApplicationContext());
					boolean isSmall = Functions
							.isSmallScreen_DP(getActivity()
									.getApplicationContext());
					int w_h = 100;
					int padding = 20;
					if (!isTablet && isSmall) {
						w_h = 35;// img_size
						padding = 10;// txt_padding
					}

					AddPassportInfo.this.acountry.setCompoundDrawablePadding(padding);
					BitmapDrawable drawble = new BitmapDrawable(Bitmap
							.createScaledBitmap(bitmap, w_h, w_h, false));
					AddPassportInfo.this.acountry
							.setCompoundDrawablesWithIntrinsicBounds(drawble,
									null, null, null);
				} else {
					System.out.println("compound drwable is null");
				}

			}
		});
		this.iCountry.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println("Selected Index: " + position);
				// Same handling as the nationality field, except that the pick is stored as the
				// issuing country.
				AddPassportInfo.this.SelectediCountry = AddPassportInfo.this.adapter
						.getItem(position);

				if (AddPassportInfo.this.adapter.getItem(position).getName() != null) {
					System.out.println(AddPassportInfo.this.adapter.getItem(
							position).getResourceId());
				}
				AddPassportInfo.this.iCountry
						.setText(AddPassportInfo.this.SelectediCountry.getName());

				Bitmap bitmap = AddPassportInfo.this.adapter
						.getCountryImage(AddPassportInfo.this.SelectediCountry);
				if (bitmap != null) {
					boolean isTablet = Functions.isTablet(getActivity()
							.getApplicationContext());
					boolean isSmall = Functions
							.isSmallScreen_DP(getActivity()
									.getApplicationContext());
					int w_h = 100;
					int padding = 20;
					if (!isTablet && isSmall) {
						w_h = 35;// img_size
						padding = 10;// txt_padding
					}

					AddPassportInfo.this.iCountry.setCompoundDrawablePadding(padding);
					BitmapDrawable drawble = new BitmapDrawable(Bitmap
							.createScaledBitmap(bitmap, w_h, w_h, false));
					AddPassportInfo.this.iCountry
							.setCompoundDrawablesWithIntrinsicBounds(drawble,
									null, null, null);
				} else {
					System.out.println("compound drwable is null");
				}

			}
		});
		// Remove is shown only in edit mode and only when the identity fields are hidden.
		if (!this.isEditMode) {
			remove.setVisibility(View.GONE);
		} else {
			if (this.showUserInfo) {
				remove.setVisibility(View.GONE);
			}
		}
		// OnSave
		Save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AddPassportInfo.this.ValidatePassportSave()) {
					String firstName = null;
					String lastName = null;
					Date dob = null;
					String gender = null;
					// Name, birthdate and gender go into the document only in showUserInfo mode;
					// otherwise they stay null. Validation has already made sure that one gender
					// button is checked here.
					if (AddPassportInfo.this.showUserInfo) {
						firstName=AddPassportInfo.this.passportfirstName.getText().toString();
						lastName=AddPassportInfo.this.passportlastName.getText().toString();
						dob=AddPassportInfo.this.birthdate;
						if(AddPassportInfo.this.male.isChecked()){
							gender = "M";
						}else if(AddPassportInfo.this.female.isChecked()){
							gender = "F";
						}else {
							gender = "M";
						}
					}
					// Booking mode always adds a new document, even in edit mode. It then writes
					// the traveler back, either as the main user (through adapterTravelInfo and
					// the profile) or as a companion.
					if (AddPassportInfo.this.collectFromBooking) {
						TravelDocument GuestPassport;
						GuestPassport = new TravelDocument(
								AddPassportInfo.this.SelectedCountry,
								AddPassportInfo.this.bdate,
								AddPassportInfo.this.passportNumber
										.getText().toString(),
								AddPassportInfo.this.SelectediCountry, firstName, lastName,dob,gender);
						AddPassportInfo.this.travelinfo
						.getTravelDocumentList().add(GuestPassport);

						if (AddPassportInfo.this.adapterTravelInfo.isMainUser()) {
							AddPassportInfo.this.adapterTravelInfo.setUser(AddPassportInfo.this.travelinfo);
							UserProfile
							.getInstance(
									AddPassportInfo.this.context)
									.setTravelerInfo(AddPassportInfo.this.travelinfo);
						} else {

							List<TravelerInfo> companions = UserProfile.getInstance(
									AddPassportInfo.this.context)
									.getCompanionList();
							// Each companion whose identifier equals the traveler's, ignoring
							// case, is replaced in place by removing it and inserting at the same
							// index, and the list is stored again after each match. getIdentifier
							// must not be null here.
							for (int i = 0; i < companions.size(); i++) {
								TravelerInfo item = companions.get(i);
								if (AddPassportInfo.this.travelinfo.getIdentifier()
										.equalsIgnoreCase(item.getIdentifier())) {
									companions.remove(i);
									companions.add(i,
											AddPassportInfo.this.travelinfo);
									UserProfile
											.getInstance(
													AddPassportInfo.this.context)
											.setCompanionList(companions);
								}
							}
						}
						
						// persist in booking session
						BookingSession bookingSession = UserProfile.getInstance(
								AddPassportInfo.this.getActivity().getApplicationContext()).getBookingSession();
						// When the traveler is not one of the session's selected users, the index
						// is -1 and the session is left unchanged.
						int index = bookingSession.indexOfSelectedUser(AddPassportInfo.this.travelinfo);
						if (index != -1) {
							bookingSession.updateTravelrInfo(index, AddPassportInfo.this.travelinfo);
							UserProfile.getInstance(
									AddPassportInfo.this.context)
									.setBookingSession(bookingSession);
						}
						// The booking host hears about the save only after the profile and session
						// are updated.
						if (AddPassportInfo.this.collectInterface != null) {
							AddPassportInfo.this.collectInterface.OnSave();
						}
						AddPassportInfo.this.dismiss();
					} else if (!AddPassportInfo.this.unknownUser) {
						TravelDocument GuestPassport;
						GuestPassport = new TravelDocument(
								AddPassportInfo.this.SelectedCountry,
								AddPassportInfo.this.bdate,
								AddPassportInfo.this.passportNumber
										.getText().toString(),
								AddPassportInfo.this.SelectediCountry, firstName, lastName,dob,gender);

						// An edit removes the old entry and appends the new one, so the edited
						// document moves to the end. For example, editing B (ItemIndex 1) in [A,
						// B, C] gives [A, C, B'].
						if (!AddPassportInfo.this.isEditMode) {
							AddPassportInfo.this.travelinfo
									.getTravelDocumentList().add(GuestPassport);
						} else {
							List<TravelDocument> temp = AddPassportInfo.this.travelinfo
									.getTravelDocumentList();
							temp.remove(AddPassportInfo.this.ItemIndex);
							temp.add(GuestPassport);
							AddPassportInfo.this.travelinfo
									.setTravelDocumentList(temp);
						}
						if (!AddPassportInfo.this.IsCompanion) {
							UserProfile
									.getInstance(
											AddPassportInfo.this.context)
									.setTravelerInfo(AddPassportInfo.this.travelinfo);
						} else {
							// The updated traveler goes back into the companion list at the same
							// index, keeping the other companions' order.
							List<TravelerInfo> updatedlist = UserProfile
									.getInstance(AddPassportInfo.this.context)
									.getCompanionList();
							updatedlist
									.remove(AddPassportInfo.this.CompanionIndex);
							updatedlist.add(
									AddPassportInfo.this.CompanionIndex,
									AddPassportInfo.this.travelinfo);
							UserProfile
									.getInstance(
											AddPassportInfo.this.context)
									.setCompanionList(updatedlist);
						}
						// This asks whether to go on with the passport. Confirming passes
						// GuestPassport to the host through ShowMsgDialog, while this fragment is
						// dismissed just below.
						if (AddPassportInfo.this.showUserInfo) {
							AddPassportInfo.this
							.ShowMsgDialog(
									R.string.Seat_Selection_Dialog_Title_API_form_confirmation,
									getActivity().getString(R.string.Seat_Selection_Dialog_Question_API_form_confirmation),
									getActivity().getString(R.string.Seat_Selection_Dialog_buton_confirm),
									getActivity().getString(R.string.Cancel),
									getActivity(), GuestPassport);
						}
					} else {
						// For an unknown user the document is not stored anywhere. It reaches the
						// caller only through the confirmation dialog when showUserInfo is set.
						TravelDocument GuestPassport;
						GuestPassport = new TravelDocument(
								AddPassportInfo.this.SelectedCountry,
								AddPassportInfo.this.bdate,
								AddPassportInfo.this.passportNumber
										.getText().toString(),
								AddPassportInfo.this.SelectediCountry, firstName, lastName,dob,gender);
						if (AddPassportInfo.this.showUserInfo) {
							AddPassportInfo.this
									.ShowMsgDialog(
											R.string.Seat_Selection_Dialog_Title_API_form_confirmation,
											getActivity().getString(R.string.Seat_Selection_Dialog_Question_API_form_confirmation),
											getActivity().getString(R.string.Seat_Selection_Dialog_buton_confirm),
											getActivity().getString(R.string.Cancel),
											getActivity(), GuestPassport);
						}
					}
					// runOnUiThread runs the Runnable immediately when called from the UI thread,
					// as it is in a click handler. The list therefore refreshes before the
					// dismiss.
					if (AddPassportInfo.this.getRefreshList() != null) {
						getActivity().runOnUiThread(getRefreshList());
					}
					AddPassportInfo.this.dismiss();
				}
			}
		});
		remove.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// For an unknown user nothing is stored, so a remove only refreshes and closes.
				if (!AddPassportInfo.this.unknownUser) {
					List<TravelDocument> temp = AddPassportInfo.this.travelinfo
							.getTravelDocumentList();
					// The document at ItemIndex is dropped, and the traveler is written back the
					// same way save writes it, so the profile sees the shorter list.
					temp.remove(AddPassportInfo.this.ItemIndex);
					AddPassportInfo.this.travelinfo.setTravelDocumentList(temp);
					if (!AddPassportInfo.this.IsCompanion) {
						UserProfile
								.getInstance(AddPassportInfo.this.context)
								.setTravelerInfo(AddPassportInfo.this.travelinfo);
					} else {
						List<TravelerInfo> updatedlist = UserProfile
								.getInstance(AddPassportInfo.this.context)
								.getCompanionList();
						updatedlist.remove(AddPassportInfo.this.CompanionIndex);
						updatedlist.add(AddPassportInfo.this.CompanionIndex,
								AddPassportInfo.this.travelinfo);
						UserProfile
								.getInstance(AddPassportInfo.this.context)
								.setCompanionList(updatedlist);
					}
				}
				if (AddPassportInfo.this.getRefreshList() != null) {
					getActivity().runOnUiThread(getRefreshList());
				}
				AddPassportInfo.this.dismiss();
			}
		});
		// Edit mode fills the fields last, so its values win over any check-in prefill above. Each
		// setText also runs the country watchers, which filter the shared adapter.
		if (this.isEditMode) {
			this.ItemIndex = this.args.getInt("ItemIndex");
			// This needs a non-null travelinfo whose document list has an entry at ItemIndex;
			// otherwise get throws.
			TravelDocument CurrentDoc = this.travelinfo
					.getTravelDocumentList().get(this.ItemIndex);
			this.passportNumber.setText(CurrentDoc.getPassportNumber());

			this.SelectedCountry = CurrentDoc.getCountry();
			if (this.SelectedCountry != null) {
				this.acountry.setText(this.SelectedCountry.getName());
				Bitmap bitmap = this.adapter
						.getCountryImage(this.SelectedCountry);
				if (bitmap != null) {
					boolean isTablet = Functions.isTablet(getActivity()
							.getApplicationContext());
					boolean isSmall = Functions
							.isSmallScreen_DP(getActivity()
									.getApplicationContext());
					int w_h = 100;
					int padding = 20;
					if (!isTablet && isSmall) {
						w_h = 35;// img_size
						padding = 10;// txt_padding
					}

					this.acountry.setCompoundDrawablePadding(padding);
					BitmapDrawable drawble = new BitmapDrawable(Bitmap
							.createScaledBitmap(bitmap, w_h, w_h, false));
					this.acountry.setCompoundDrawablesWithIntrinsicBounds(
							drawble, null, null, null);
				} else {
					System.out.println("compound drwable is null");
				}
			}
			this.SelectediCountry = CurrentDoc.getCountryOfIssue();

			if (this.SelectediCountry != null) {
				this.iCountry.setText(this.SelectediCountry.getName());
				Bitmap bitmap = this.adapter
						.getCountryImage(this.SelectediCountry);
				if (bitmap != null) {
					boolean isTablet = Functions.isTablet(getActivity()
							.getApplicationContext());
					boolean isSmall = Functions
							.isSmallScreen_DP(getActivity()
									.getApplicationContext());
					int w_h = 100;
					int padding = 20;
					if (!isTablet && isSmall) {
						w_h = 35;// img_size
						padding = 10;// txt_padding
					}

					this.iCountry.setCompoundDrawablePadding(padding);
					BitmapDrawable drawble = new BitmapDrawable(Bitmap
							.createScaledBitmap(bitmap, w_h, w_h, false));
					this.iCountry.setCompoundDrawablesWithIntrinsicBounds(
							drawble, null, null, null);
				} else {
					System.out.println("compound drwable is null");
				}
			}
			// A stored document with no expiry leaves the field empty, and save then fails
			// validation until a date is picked.
			this.bdate = CurrentDoc.getExpireDate();
			if (this.bdate != null) {
				String strDate = this.dateFormat.format(this.bdate);
				this.ExpireDate.setText(strDate);
			}
		}
		return Layout;
	}

	/**
	 * The passenger-type tag sets the birthdate range when the picker is first built. For "CNN"
	 * the range runs from twelve years ago to two years ago. Any other non-"ADT" type runs from
	 * two years ago to today. "ADT" has no lower bound and ends twelve years ago. With no tag or
	 * no view, only today is the upper bound.
	 */
	private void openBirthdateDialog() {
			// open the date picker dialog
			if (this.birthdaydateDlg == null) {
				Calendar minimumDate = null;
				Calendar MaxDate = Calendar.getInstance();
				// limit the range by passenger type (adult, child, infant)
				if (this.tripDetailsViewData != null) {
					String passengerType = (String) this.tripDetailsViewData
							.getTag(R.string.mytrips_view_flight_userType);
					Log.e("NEWPAXTYPE", "passengerType: " + passengerType);
					if (passengerType != null
							&& !passengerType.equalsIgnoreCase("ADT")) {
						if (passengerType.equalsIgnoreCase("CNN")) {
							minimumDate = Calendar.getInstance();
							minimumDate.add(Calendar.YEAR, -12);
							MaxDate.add(Calendar.YEAR, -2);
						} else {
							minimumDate = Calendar.getInstance();
							minimumDate.add(Calendar.YEAR, -2);
						}
					} else if (passengerType != null
							&& passengerType.equalsIgnoreCase("ADT")) {
						Log.e("NEWPAXTYPE", "passengerType: is ADT");
						MaxDate.add(Calendar.YEAR, -12);
					}
				}
				// The picker opens on today's date whatever the range, and the range is given
				// separately as the minimum and maximum calendars.
				Calendar today = Calendar.getInstance();
				int c_year = today.get(Calendar.YEAR);
				int c_month = today.get(Calendar.MONTH);
				int c_day = today.get(Calendar.DAY_OF_MONTH);
				this.birthdaydateDlg = new DatePickerDialogRange(
						this.context,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// Time.set takes day, zero-based month and year in that order, and
								// toMillis(true) ignores the daylight-saving flag. The result is
								// kept both as formatted text and as birthdate.
								Time chosenDate = new Time();
								chosenDate.set(dayOfMonth, monthOfYear, year);
								long dtDob = chosenDate.toMillis(true);
								String strDate = AddPassportInfo.this.dateFormat
										.format(dtDob);
								AddPassportInfo.this.passportBirthdate
										.setText(strDate);
								AddPassportInfo.this.birthdate = new Date(dtDob);
							}
						}, c_year, c_month, c_day,
						minimumDate, MaxDate);
				this.birthdaydateDlg.setTitle("");
				this.birthdaydateDlg.show();
			} else if (!this.birthdaydateDlg.isShowing()) {
				this.birthdaydateDlg.show();
			}
	}
	/**
	 * The expiry picker is built once. It gets today as the lower bound and null as the upper
	 * bound, and opens on today's date.
	 */
	private void openExpireDialog() {
			if (this.dateDlg == null) {
				Calendar yesterday = Calendar.getInstance();
				yesterday.add(Calendar.DATE, 0);

				Calendar today = Calendar.getInstance();
				int c_year = today.get(Calendar.YEAR);
				int c_month = today.get(Calendar.MONTH);
				int c_day = today.get(Calendar.DAY_OF_MONTH);
				this.dateDlg = new DatePickerDialogRange(this.context,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// The chosen day is converted the same way as in the birthdate
								// picker, and both ExpireDate's text and bdate are set from it.
								Time chosenDate = new Time();
								chosenDate.set(dayOfMonth, monthOfYear, year);
								long dtDob = chosenDate.toMillis(true);
								String strDate = AddPassportInfo.this.dateFormat
										.format(dtDob);
								AddPassportInfo.this.ExpireDate.setText(strDate);
								AddPassportInfo.this.bdate = new Date(dtDob);
							}
						}, c_year, c_month, c_day,
						yesterday, null);
				this.dateDlg.setTitle("");
				this.dateDlg.show();
			} else if (!this.dateDlg.isShowing()) {
				this.dateDlg.show();
			}
	}

	/**
	 * Compares resource ids, not names, and returns the position of the first Country whose id
	 * equals item's, or -1. A null id on a list entry throws.
	 */
	public int getIndexByname(final List<Country> list, Country item) {
		for (Country _item : list) {
			if (_item.getResourceId().equals(item.getResourceId())) {
				return list.indexOf(_item);
			}
		}
		return -1;
	}

	/**
	 * Every field is checked, not just up to the first failure, so all invalid fields are
	 * highlighted together. The country fields need a picked Country whose name is the text, and the expiry
	 * needs both text and a date. The name, gender and birthdate checks apply only when
	 * showUserInfo is set.
	 */
	private boolean ValidatePassportSave() {
		boolean returnval = true;
		// Input made only of spaces counts as empty after trim, and the field's invalid background
		// stays until a later save succeeds for it.
		if (this.passportNumber.getText().toString().trim().length() < 1) {
			returnval = false;
			this.passportNumber.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.invalid_input));
		} else {
			this.passportNumber.setBackgroundResource(android.R.drawable.edit_text);

		}

		// The text must match the picked Country's name, ignoring case and surrounding spaces. For
		// example, picking a country and then deleting its last letter fails this check.
		if (this.acountry.getText().toString().trim().length() < 1 || this.SelectedCountry == null
				|| !this.acountry.getText().toString().trim().equalsIgnoreCase(this.SelectedCountry.getName())) {
			returnval = false;
			this.acountry.setBackgroundResource(R.drawable.invalid_input);

		} else {
			this.acountry.setBackgroundResource(android.R.drawable.edit_text);
		}

		if (this.iCountry.getText().toString().trim().length() < 1 || this.SelectediCountry == null
				|| !this.iCountry.getText().toString().trim().equalsIgnoreCase(this.SelectediCountry.getName())) {
			returnval = false;
			this.iCountry.setBackgroundResource(R.drawable.invalid_input);
		} else {
			this.iCountry.setBackgroundResource(android.R.drawable.edit_text);

		}

		// Text alone is not enough, because the value saved is bdate; both must be present.
		if (this.ExpireDate.getText().toString().trim().length() < 1 || this.bdate == null) {
			returnval = false;
			this.ExpireDate.setBackgroundResource(R.drawable.invalid_input);

		} else {
			this.ExpireDate.setBackgroundResource(android.R.drawable.edit_text);
		}
		if (this.showUserInfo) {
			// Beyond being non-empty, each name must pass Functions.isValidFirstName or
			// isValidLastName on the trimmed text.
			if (this.passportfirstName.getText().toString().trim().length() < 1 ||
					!Functions.isValidFirstName(this.passportfirstName.getText().toString().trim())) {
				returnval = false;
				this.passportfirstName.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.invalid_input));

			} else {
				this.passportfirstName.setBackgroundResource(android.R.drawable.edit_text);
			}
			if (this.passportlastName.getText().toString().trim().length() < 1 || 
					!Functions.isValidLastName(this.passportlastName.getText().toString().trim())) {
				returnval = false;
				this.passportlastName.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.invalid_input));

			} else {
				this.passportlastName.setBackgroundResource(android.R.drawable.edit_text);

			}
			

			if (!this.male.isChecked() && !this.female.isChecked()) {
				returnval = false;
				this.passportGender.setBackgroundDrawable(getResources().getDrawable(R.drawable.invalid_input));

			} else {
				// The saved original background is restored instead of the stock edit-text one,
				// because the gender group is not a text field.
				this.passportGender.setBackgroundDrawable(optionsbg);
			}
			if (this.passportBirthdate.getText().toString().trim().length() < 1 || this.birthdate == null) {
				returnval = false;
				this.passportBirthdate.setBackgroundResource(R.drawable.invalid_input);

			} else {
				this.passportBirthdate.setBackgroundResource(android.R.drawable.edit_text);
			}
		}
		return returnval;
	}

	public Runnable getRefreshList() {
		return this.refreshList;
	}

	public void setRefreshList(Runnable refreshList) {
		this.refreshList = refreshList;
	}
	
	/**
	 * Builds the confirmation dialog on the given activity, so it can stay on screen after this
	 * fragment dismisses itself. The dialog is bottom-anchored, as wide as the activity, and as
	 * tall as its content.
	 */
	public void ShowMsgDialog(int TitleStringId, String msg, String button_save, String button_cancel, FragmentActivity act,TravelDocument GuestPassport) {
			Dialog Editdialog = new Dialog(act, R.style.CustomDialogTheme);
			Editdialog.setContentView(R.layout.msgdialog);
			Editdialog.getWindow().setGravity(Gravity.BOTTOM);
			Editdialog.getWindow().setLayout(act.getWindow().peekDecorView().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
			String EditdialogTitle = act.getString(TitleStringId);
			TextView text = (TextView) Editdialog.findViewById(R.id.text);
			text.setVisibility(View.VISIBLE);
			text.setText(msg.trim());
			Button SaveBtn = (Button) Editdialog.findViewById(R.id.SaveBtn);
			// A null save label hides the confirm button, leaving only the cancel button.
			if (button_save != null) {
				SaveBtn.setVisibility(View.VISIBLE);
				SaveBtn.setText(button_save);
			} else {
				SaveBtn.setVisibility(View.GONE);
			}
			Button RemoveBtn = (Button) Editdialog
					.findViewById(R.id.RemoveBtn);
			Editdialog.setTitle(EditdialogTitle);
			// A null or empty cancel label falls back to the app's Cancel string.
			if (button_cancel != null && button_cancel.length() != 0) {
				RemoveBtn.setText(button_cancel);
			} else {
				RemoveBtn.setText(R.string.Cancel);
			}
			RemoveBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View vv) {
					Editdialog.dismiss();
				}
			});
			// On confirm, the passport is tagged onto the trip view before the host is called, so
			// launchPickASeat can read it from that view.
			SaveBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View vv) {
					if (iCallBack != null) {
						tripDetailsViewData.setTag(R.string.mytrips_view_flight_PassportSelected,GuestPassport);
						iCallBack.launchPickASeat(tripDetailsViewData);
					}
					Editdialog.dismiss();
				}
			});
			if (!Editdialog.isShowing()) {
				Editdialog.show();
			}
	}

	public CollectInterface getCollectInterface() {
		return this.collectInterface;
	}

	public void setCollectInterface(CollectInterface collectInterface) {
		this.collectInterface = collectInterface;
	}

	/**
	 * Called only on the booking-collection save path, after the profile and booking session have
	 * been updated.
	 */
	public interface CollectInterface {
		void OnSave();
	}
	/**
	 * A three-letter code is matched against ISO3 abbreviations and a two-letter code against the
	 * plain abbreviation, both ignoring case, and the first match is returned. Null input, null
	 * Countries or any other length gives null.
	 */
	private Country findCountry(String abbr) {
		Country c = null;
		if (this.Countries != null && abbr != null) {
			for (int i = 0; i < this.Countries.size(); i++) {
				if (abbr.trim().length() == 3) {
					if (this.Countries.get(i).getAbbreviation_iso3().equalsIgnoreCase(abbr)) {
						c = this.Countries.get(i);
						return c;
					}
				} else if (abbr.trim().length() == 2) {
					if (this.Countries.get(i).getAbbreviation().equalsIgnoreCase(abbr)) {
						c = this.Countries.get(i);
						return c;
					}
				}
			}
		}
		return c;
	}

	/**
	 * Implemented by the Fragment passed to setDataView. It receives the tagged trip view once the
	 * user confirms the passport.
	 */
	public interface PassportInterface {
		void launchPickASeat(View v);
	}
}
