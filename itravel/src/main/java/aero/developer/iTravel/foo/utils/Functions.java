package aero.developer.iTravel.foo.utils;

import aero.developer.iTravel.foo.NotificationAlarm;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.database.DatabaseHelper;
import aero.developer.iTravel.foo.database.DatabaseOps;
import aero.developer.iTravel.foo.fragments.airlineInfo.TimeTable;
import aero.developer.iTravel.foo.objects.AdapterTravelerInfo;
import aero.developer.iTravel.foo.objects.Airport;
import aero.developer.iTravel.foo.objects.AllowedFFProgram;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.BoardingPass;
import aero.developer.iTravel.foo.objects.Book;
import aero.developer.iTravel.foo.objects.CheckinConfig;
import aero.developer.iTravel.foo.objects.Error;
import aero.developer.iTravel.foo.objects.Flight;
import aero.developer.iTravel.foo.objects.FlightNotifications;
import aero.developer.iTravel.foo.objects.FlightPreferences;
import aero.developer.iTravel.foo.objects.MapCheckInEnabledRoute;
import aero.developer.iTravel.foo.objects.NormalPassenger;
import aero.developer.iTravel.foo.objects.OriginDestinationOption;
import aero.developer.iTravel.foo.objects.Passenger;
import aero.developer.iTravel.foo.objects.SSR;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.TripBoarding;
import aero.developer.iTravel.foo.objects.TripLaunchObject;
import aero.developer.iTravel.foo.objects.UserProfile;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/**
 * Static helpers shared by the whole app: logging, resources, dialogs, dates, validation,
 * airports, stored trips and check-in rules.
 */
public class Functions {

	/** A trip to open in MainNavigation once it resumes; it clears the field after use. */
	public static TripLaunchObject launchTrip;

	private static final String API_DATE_ZONE = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
	private static final String API_DATE = "yyyy-MM-dd'T'HH:mm:ss.SSS";

	// ------------------------------ Logging and resources ------------------------------

	public static void println(String text) {
		System.out.println(text);
	}

	/** The id of the string resource with this name, or 0 when there is none. */
	public static int get_resID(Context context, String name) {
		if (name == null)
			return 0;
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}

	/** The string resource with this name; the name itself when there is none. */
	public static String GetTranslation(Context context, String name) {
		int id = get_resID(context, name);
		return id != 0 ? context.getString(id) : name;
	}

	/** The icon of a social network, from a host or a full link; 0 for anything else. */
	public static int getImageResource(String host) {
		if (host == null)
			return 0;
		String h = host.toLowerCase(Locale.US);
		if (h.contains("facebook"))
			return R.drawable.facebook;
		if (h.contains("twitter"))
			return R.drawable.twitter;
		if (h.contains("youtube"))
			return R.drawable.youtube;
		if (h.contains("google"))
			return R.drawable.google;
		return 0;
	}

	/** The package of the app that opens links of this host; null for unknown hosts. */
	public static String getPackageName(String host) {
		if (host == null)
			return null;
		String h = host.toLowerCase(Locale.US);
		if (h.contains("facebook"))
			return "com.facebook.katana";
		if (h.contains("twitter"))
			return "com.twitter.android";
		if (h.contains("youtube"))
			return "com.google.android.youtube";
		if (h.contains("google"))
			return "com.google.android.apps.plus";
		return null;
	}

	public static boolean appInstalledOrNot(Context context, String packageName) {
		if (packageName == null)
			return false;
		try {
			context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// ------------------------------ Links and dialogs ------------------------------

	public static void OpenFacebookLink(Context context, String url) {
		openLink(context, url, getPackageName("facebook"));
	}

	public static void OpenGooglePlusLink(Context context, String url) {
		openLink(context, url, getPackageName("google"));
	}

	public static void OpenTwitterLink(Context context, String url) {
		openLink(context, url, getPackageName("twitter"));
	}

	public static void OpenYoutubeLink(Context context, String url) {
		openLink(context, url, getPackageName("youtube"));
	}

	/** Opens the link in the network's app when installed, otherwise in any viewer. */
	private static void openLink(Context context, String url, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (appInstalledOrNot(context, packageName))
			intent.setPackage(packageName);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			intent.setPackage(null);
			context.startActivity(intent);
		}
	}

	public static void ShowMsgDialog(int titleStringId, String msg, String buttonText, Activity act) {
		ShowMsgDialog(act.getString(titleStringId), msg, buttonText, act);
	}

	/**
	 * The app's message dialog at the bottom of the screen. A null buttonText hides the first
	 * button; the second one reads "Dismiss". Both buttons only close the dialog.
	 */
	public static void ShowMsgDialog(String title, String msg, String buttonText, Activity act) {
		final Dialog dialog = buildMsgDialog(title, msg, buttonText, act.getString(R.string.Dismiss), act);
		View.OnClickListener dismiss = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		dialog.findViewById(R.id.SaveBtn).setOnClickListener(dismiss);
		dialog.findViewById(R.id.RemoveBtn).setOnClickListener(dismiss);
		dialog.show();
	}

	/**
	 * The "no flights" dialog of the calendars. The first button opens the timetable over the
	 * booking map with the given search (fromAirportCode, toAirportCode, dateOn; may be null); the
	 * second one closes the dialog so other dates can be picked.
	 */
	public static void ShowMsgDialog_NoFlightAvailable(int titleStringId, String msg, String timetableText,
			String changeDatesText, final FragmentActivity act, final Bundle searchBundle) {
		final Dialog dialog = buildMsgDialog(act.getString(titleStringId), msg, timetableText, changeDatesText, act);
		dialog.findViewById(R.id.SaveBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// MapActivity pops the timetable on back while this flag is set.
				act.getIntent().putExtra("fromTimeTable", true);
				TimeTable timeTable = new TimeTable();
				timeTable.setArguments(searchBundle);
				FragmentTransaction ft = act.getSupportFragmentManager().beginTransaction();
				ft.setCustomAnimations(R.anim.slide_up_dialog, android.R.anim.fade_out,
						android.R.anim.fade_in, R.anim.slide_out_down);
				ft.replace(R.id.mapOuterContainer, timeTable, "TimeTable");
				ft.addToBackStack(null);
				ft.commit();
			}
		});
		dialog.findViewById(R.id.RemoveBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private static Dialog buildMsgDialog(String title, String msg, String firstButton, String secondButton,
			Activity act) {
		Dialog dialog = new Dialog(act, R.style.CustomDialogTheme);
		dialog.setTitle(title);
		dialog.setContentView(R.layout.msgdialog);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		TextView text = (TextView) dialog.findViewById(R.id.text);
		text.setVisibility(View.VISIBLE);
		text.setText(msg);
		Button saveBtn = (Button) dialog.findViewById(R.id.SaveBtn);
		if (firstButton != null) {
			saveBtn.setVisibility(View.VISIBLE);
			saveBtn.setText(firstButton);
		} else {
			saveBtn.setVisibility(View.GONE);
		}
		((Button) dialog.findViewById(R.id.RemoveBtn)).setText(secondButton);
		return dialog;
	}

	/**
	 * A dialog that cannot be cancelled. okText 0 leaves out the positive button. Each button
	 * closes the dialog and then runs its Runnable, if any.
	 */
	public static void showUpgradeDialog(Activity act, int titleId, int msgId, int okText, int cancelText,
			final Runnable onOk, final Runnable onCancel) {
		AlertDialog.Builder builder = new AlertDialog.Builder(act);
		builder.setTitle(titleId);
		builder.setMessage(msgId);
		builder.setCancelable(false);
		if (okText != 0) {
			builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					if (onOk != null)
						onOk.run();
				}
			});
		}
		builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (onCancel != null)
					onCancel.run();
			}
		});
		builder.show();
	}

	public static void noConnectionToast(Context context) {
		Toast.makeText(context, R.string.startup_noConnection, Toast.LENGTH_LONG).show();
	}

	// ------------------------------ Screen and start-up ------------------------------

	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isSmallScreen(Context context) {
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
	}

	/** True when the screen is less than 600dp tall. */
	public static boolean isSmallScreen_DP(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.heightPixels / metrics.density < 600;
	}

	public static void showDPDimensions(Activity act) {
		DisplayMetrics metrics = act.getResources().getDisplayMetrics();
		Log.d("DIMENS", "px: " + metrics.widthPixels + "x" + metrics.heightPixels + " dp: "
				+ (int) (metrics.widthPixels / metrics.density) + "x"
				+ (int) (metrics.heightPixels / metrics.density) + " density: " + metrics.density);
	}

	/** Text size, in dp, of the passenger count shown on the header button. */
	public static int getHeaderSpacing(Context context) {
		if (isTablet(context))
			return 18;
		if (isSmallScreen_DP(context))
			return 10;
		return 14;
	}

	public static float convertDpToPixel(float dp, Context context) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/** True only on the first call after the app was installed or its data cleared. */
	public static boolean isFirstLaunch(Activity act) {
		sharedPrefEditor spf = new sharedPrefEditor(act.getApplicationContext());
		if (spf.getInt("firstLaunchDone") == 0) {
			spf.addInt("firstLaunchDone", 1);
			return true;
		}
		return false;
	}

	/** Compares dotted versions part by part as numbers: "1.10" is newer than "1.9". */
	public static int versionCompare(String v1, String v2) {
		String[] a = v1.split("\\.");
		String[] b = v2.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? parseNumber(a[i]) : 0;
			int y = i < b.length ? parseNumber(b[i]) : 0;
			if (x != y)
				return x < y ? -1 : 1;
		}
		return 0;
	}

	/** Reads assets/aircrafts.json, an object of equipment code to aircraft name. */
	public static HashMap<String, String> readAircraftsFromAssets(Context context) {
		HashMap<String, String> aircrafts = new HashMap<String, String>();
		try {
			JSONObject json = new JSONObject(convertStreamToString(context.getAssets().open("aircrafts.json")));
			Iterator<String> keys = json.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				aircrafts.put(key, json.getString(key));
			}
		} catch (Exception e) {
			Log.e("Functions", "readAircraftsFromAssets: " + e);
		}
		return aircrafts;
	}

	public static String convertStreamToString(InputStream is) {
		Scanner scanner = new Scanner(is, "UTF-8").useDelimiter("\\A");
		String text = scanner.hasNext() ? scanner.next() : "";
		scanner.close();
		return text;
	}

	/**
	 * Turns the deep link that started the activity into the extras LauncherActivity reads
	 * (launchItem, sectionIdItem) plus the search values of the screen. Null without a known link.
	 */
	public static Bundle getDeepLinkingBundle(Activity act) {
		Uri data = act.getIntent().getData();
		if (data == null || data.getPathSegments().size() == 0)
			return null;
		List<String> segments = data.getPathSegments();
		String kind = segments.get(0);
		Bundle b = new Bundle();
		int section;
		if (kind.equals("flifo") || kind.equals("status")) {
			section = R.string.CheckFlightStatus;
			if (segments.size() > 1)
				b.putString("dateDeparture", segments.get(1));
			if (segments.size() == 3)
				b.putString("flightNumber", segments.get(2));
			if (segments.size() == 4) {
				b.putString("fromAirportCode", segments.get(2));
				b.putString("toAirportCode", segments.get(3));
			}
		} else if (kind.equals("checkin") || kind.equals("reservations")) {
			section = R.string.MyTrips;
		} else if (kind.equals("timetable")) {
			section = R.string.AirlineInfo;
		} else if (kind.equals("deals")) {
			section = R.string.DealsAndOffers;
			if (segments.size() > 1)
				b.putString("fromAirportCode", segments.get(1));
		} else if (kind.equals("loyalty")) {
			section = R.string.MyEnrich;
		} else {
			return null;
		}
		b.putString("DEEPLINK", "TRUE");
		b.putInt("sectionIdItem", section);
		b.putString("launchItem", kind.equals("loyalty") ? "ENRICH"
				: act.getResources().getResourceEntryName(section));
		return b;
	}

	// ------------------------------ Dates ------------------------------

	public static String formatDate(Date date, String format) {
		if (date == null)
			return null;
		return new SimpleDateFormat(format, Locale.getDefault()).format(date);
	}

	/** Parses the start of the text; null when it does not match the format. */
	public static Date getDate(String text, String format) {
		if (text == null)
			return null;
		try {
			return new SimpleDateFormat(format, Locale.US).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	public static boolean validateDate(String text, String format) {
		if (text == null)
			return false;
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
		sdf.setLenient(false);
		try {
			sdf.parse(text);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	/** Short month name of a Calendar month (0 = January). */
	public static String getStringMonth(int month) {
		return new DateFormatSymbols().getShortMonths()[month];
	}

	/** Weekday digits (1 = Monday ... 7 = Sunday), e.g. "135", as short names: "Mon, Wed, Fri". */
	public static String get_daysfromString(String days) {
		if (days == null)
			return "";
		String[] names = new DateFormatSymbols().getShortWeekdays();
		StringBuilder sb = new StringBuilder();
		for (char c : days.toCharArray()) {
			if (c >= '1' && c <= '7') {
				if (sb.length() > 0)
					sb.append(", ");
				sb.append(names[(c - '0') % 7 + 1]);
			}
		}
		return sb.length() > 0 ? sb.toString() : days;
	}

	/** Months from now to a card expiry "MM/yyyy": 0 this month, negative once expired, -1 if unreadable. */
	public static int getDiffDatebyMonthToNow(String expiry) {
		Date date = getDate(expiry, "MM/yyyy");
		if (date == null)
			return -1;
		Calendar exp = Calendar.getInstance();
		exp.setTime(date);
		Calendar now = Calendar.getInstance();
		return (exp.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + exp.get(Calendar.MONTH) - now.get(Calendar.MONTH);
	}

	public static int getTimeDiffFromMilli_InMinutes(long milli1, long milli2) {
		return (int) ((milli1 - milli2) / 60000);
	}

	public static int getTimeDiffFromMilli_InSecond(long milli1, long milli2) {
		return (int) ((milli1 - milli2) / 1000);
	}

	/** Time left until the given API date as "HH:mm"; "-HH:mm" once it has passed. */
	public static String getTimeDiffFromNowFormatted_HHMM(String apiDate) {
		Date date = getDate(apiDate, API_DATE_ZONE);
		if (date == null)
			date = getDate(apiDate, API_DATE);
		if (date == null)
			return null;
		long diff = date.getTime() - System.currentTimeMillis();
		long minutes = Math.abs(diff) / 60000;
		return String.format(Locale.US, "%s%02d:%02d", diff < 0 ? "-" : "", minutes / 60, minutes % 60);
	}

	/** Calendar days from the first date to the second, e.g. 1 for an arrival the next day. */
	public static int getTimeDiff_InDays(Date from, Date to) {
		if (from == null || to == null)
			return 0;
		return (int) Math.round((startOfDay(to) - startOfDay(from)) / 86400000.0);
	}

	/** Same, for two API dates; each is taken on its own local calendar day. */
	public static int getTimeDiff_InDays(String from, String to) {
		return getTimeDiff_InDays(getDate(from, "yyyy-MM-dd"), getDate(to, "yyyy-MM-dd"));
	}

	private static long startOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/** The UTC offset written in an API date, e.g. "+08:00"; "" when it has none. */
	public static String getUTCTimeDifference(String apiDate) {
		if (apiDate == null)
			return "";
		if (apiDate.endsWith("Z"))
			return "+00:00";
		int t = apiDate.indexOf('T');
		int sign = Math.max(apiDate.lastIndexOf('+'), apiDate.lastIndexOf('-'));
		return (t >= 0 && sign > t) ? apiDate.substring(sign) : "";
	}

	/**
	 * The current time taken in the given zone. A Date is an instant, the same in every zone, so it
	 * compares directly with a departure parsed with its written offset (API_DATE_ZONE).
	 */
	public static Date getNowInTimeZone(String timezone) {
		return new Date();
	}

	/** A duration as "1d 2h 5m", "2h 5m" or "5m"; negative durations get a leading "-". */
	public static String convertMinutesToDays(int minutes) {
		String sign = minutes < 0 ? "-" : "";
		int m = Math.abs(minutes);
		int days = m / 1440;
		int hours = (m % 1440) / 60;
		int mins = m % 60;
		if (days > 0)
			return sign + days + "d " + hours + "h " + mins + "m";
		if (hours > 0)
			return sign + hours + "h " + mins + "m";
		return sign + mins + "m";
	}

	/**
	 * Age in whole years on the travel date: the return date if given, else the departure date,
	 * else today. -1 without a birth date.
	 */
	public static int getAge(Date birthDate, Date departureDate, Date returnDate) {
		if (birthDate == null)
			return -1;
		Date on = returnDate != null ? returnDate : (departureDate != null ? departureDate : new Date());
		Calendar birth = Calendar.getInstance();
		birth.setTime(birthDate);
		Calendar day = Calendar.getInstance();
		day.setTime(on);
		int age = day.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		if (day.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
				|| (day.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
				&& day.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)))
			age--;
		return age;
	}

	// ------------------------------ Validation and formatting ------------------------------

	private static final String NAME_PATTERN = "[A-Za-z]+( [A-Za-z]+)*";

	public static boolean isValidFirstName(String name) {
		return name != null && name.matches(NAME_PATTERN);
	}

	public static boolean isValidLastName(String name) {
		return name != null && name.matches(NAME_PATTERN);
	}

	/** Keeps letters and single spaces only. */
	public static String cleanFirstName(String name) {
		if (name == null)
			return null;
		return name.replaceAll("[^A-Za-z ]", "").trim().replaceAll(" +", " ");
	}

	public static String cleanLastName(String name) {
		return cleanFirstName(name);
	}

	/** A card holder name: letters, spaces, dots, hyphens and apostrophes. */
	public static boolean validateStringName(String name) {
		return name != null && name.matches("[A-Za-z .'-]+");
	}

	public static boolean isValidEmailAddress(String email) {
		return email != null && email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
	}

	/** Company details must match the configured address pattern, when there is one. */
	public static boolean isValidCompany(String companyDetails) {
		String pattern = AppConfig.getInstance(null).getAddressPattern();
		if (pattern == null || pattern.length() == 0)
			return true;
		return companyDetails != null && companyDetails.matches(pattern);
	}

	/** Checks the number against the native frequent flyer program's pattern. */
	public static boolean isValidLoyaltyNumberSignIn(String number) {
		if (number == null || number.length() == 0)
			return false;
		AllowedFFProgram program = getNativeFFProgram(AppConfig.getInstance(null));
		if (program == null || program.getRegExp() == null || program.getRegExp().length() == 0)
			return true;
		return number.matches(program.getRegExp());
	}

	/** "MM/yyyy" with a month from 01 to 12. */
	public static boolean validateCardExpiryDate(String expiry) {
		return expiry != null && expiry.matches("(0[1-9]|1[0-2])/\\d{4}");
	}

	/** The parsed number when it is a valid phone number, otherwise null. */
	public static Phonenumber.PhoneNumber validatePhoneNumber(Activity act, String number) {
		PhoneNumberUtil util = PhoneNumberUtil.getInstance();
		try {
			Phonenumber.PhoneNumber proto = util.parse(number, getRegion(act));
			return util.isValidNumber(proto) ? proto : null;
		} catch (NumberParseException e) {
			return null;
		}
	}

	/** The number in international format, or as given when it cannot be read. */
	public static String FormatPhone(Context context, String number) {
		PhoneNumberUtil util = PhoneNumberUtil.getInstance();
		try {
			return util.format(util.parse(number, getRegion(context)), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
		} catch (NumberParseException e) {
			return number;
		}
	}

	/** Region for numbers typed without "+": the SIM's country, else the device locale's. */
	private static String getRegion(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String region = tm != null ? tm.getSimCountryIso() : null;
		if (region == null || region.length() == 0)
			region = Locale.getDefault().getCountry();
		return region.toUpperCase(Locale.US);
	}

	/**
	 * Card number digits in groups of four joined by spaces, "12345" gives "1234 5" (the payment
	 * screens strip the spaces again before checking and sending the number).
	 */
	public static String FormatCCString(String input) {
		String digits = input.replaceAll("[^0-9]", "");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && i % 4 == 0)
				sb.append(' ');
			sb.append(digits.charAt(i));
		}
		return sb.toString();
	}

	/** The number in the text, or 0 when there is none. */
	public static int parseNumber(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** True for missing values: null, empty, "null", "NA", "N/A" or the app's "not assigned" text. */
	public static boolean nullOrNa(String value, Context context) {
		if (value == null)
			return true;
		String v = value.trim();
		return v.length() == 0 || v.equalsIgnoreCase("null") || v.equalsIgnoreCase("NA")
				|| v.equalsIgnoreCase("N/A")
				|| (context != null && v.equalsIgnoreCase(context.getString(R.string.not_assigned_NA_)));
	}

	// ------------------------------ Airports, location and config ------------------------------

	public static Airport findAirport(Context context, String code) {
		List<Airport> airports = AppConfig.getInstance(context).getAirports();
		for (int i = 0; code != null && airports != null && i < airports.size(); i++) {
			if (code.trim().equalsIgnoreCase(airports.get(i).getCode()))
				return airports.get(i);
		}
		return null;
	}

	/** The airport nearest to the last known location; null without a location. */
	public static Airport getClosetsAirport(Context context, List<Airport> airports) {
		Location location = getLocation(context);
		if (location == null || airports == null)
			return null;
		Airport nearest = null;
		for (Airport airport : airports) {
			double distance = airport.CalculationByDistance(location.getLatitude(), location.getLongitude());
			if (nearest == null || distance < nearest.getDistance())
				nearest = airport;
		}
		return nearest;
	}

	/**
	 * The airports for a suggestion list: the favourite airport first, then the nearest one, each
	 * marked with its label, then the others in their order.
	 */
	public static List<Airport> getPrefferedAirport(List<Airport> airports, Context context) {
		List<Airport> result = new ArrayList<Airport>();
		if (airports == null)
			return result;
		for (Airport airport : airports) {
			airport.setPrefered(false);
			airport.setPreferedText("");
		}
		String favoriteCode = getFavoriteAirportCode(context);
		for (Airport airport : airports) {
			if (airport.getCode() != null && airport.getCode().equalsIgnoreCase(favoriteCode)) {
				airport.setPrefered(true);
				airport.setPreferedText(GetTranslation(context, "PreferredAirport"));
				result.add(airport);
				break;
			}
		}
		Airport nearest = getClosetsAirport(context, airports);
		if (nearest != null && !result.contains(nearest)) {
			nearest.setPrefered(true);
			nearest.setPreferedText(GetTranslation(context, "NearBy"));
			result.add(nearest);
		}
		for (Airport airport : airports) {
			if (!result.contains(airport))
				result.add(airport);
		}
		return result;
	}

	/** The user's preferred departure airport, else the app's default favourite. */
	public static Airport getFavoriteAirport(Context context) {
		return findAirport(context, getFavoriteAirportCode(context));
	}

	private static String getFavoriteAirportCode(Context context) {
		FlightPreferences prefs = getFlightPreferences(context);
		if (prefs != null && prefs.getPreferredLocalAirport() != null
				&& prefs.getPreferredLocalAirport().trim().length() > 0)
			return prefs.getPreferredLocalAirport();
		return context.getString(R.string.marked_favorite_airport);
	}

	private static FlightPreferences getFlightPreferences(Context context) {
		TravelerInfo info = UserProfile.getInstance(context).getTravelerInfo();
		if (info == null || info.getTravelPreferences() == null)
			return null;
		return info.getTravelPreferences().getFlightPreferencesList();
	}

	/** The most recent last known location of any enabled provider, or null. */
	public static Location getLocation(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		for (String provider : lm.getProviders(true)) {
			try {
				Location location = lm.getLastKnownLocation(provider);
				if (location != null && (best == null || location.getTime() > best.getTime()))
					best = location;
			} catch (SecurityException e) {
				Log.e("Functions", "getLocation: " + e);
			}
		}
		return best;
	}

	public static boolean CheckIfGpsEnabled(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	/** Dubai World Central is searched as Dubai (DXB). */
	public static String replaceDubiaAirport(String code) {
		return isDWCAirport(code) ? "DXB" : code;
	}

	public static boolean isDWCAirport(String code) {
		return code != null && code.trim().equalsIgnoreCase("DWC");
	}

	/** The airline's own frequent flyer program, or null. */
	public static AllowedFFProgram getNativeFFProgram(AppConfig appConfig) {
		List<AllowedFFProgram> programs = appConfig.getAllowedFFPrograms();
		for (int i = 0; programs != null && i < programs.size(); i++) {
			if (programs.get(i).isAirlineNativeFF())
				return programs.get(i);
		}
		return null;
	}

	/** The configured cabin class matching the given one (any case), or null. */
	public static String getValidCabinClass(String cabin, List<String> cabins) {
		int index = getValidCabinClassIndex(cabin, cabins);
		return index >= 0 ? cabins.get(index) : null;
	}

	public static int getValidCabinClassIndex(String cabin, List<String> cabins) {
		for (int i = 0; cabin != null && cabins != null && i < cabins.size(); i++) {
			if (cabin.equalsIgnoreCase(cabins.get(i)))
				return i;
		}
		return -1;
	}

	/** The display name of a booking class code, from the string "bookingClass_<code>"; null if none. */
	public static String get_BookingClassFromSettingsByKey(Context context, String key) {
		int id = get_resID(context, "bookingClass_" + key);
		return id != 0 ? context.getString(id) : null;
	}

	/** 0 infant (under 2), 1 child (under 12), 2 adult; an unknown age counts as adult. */
	public static int getUserType(TravelerInfo traveler) {
		int age = getAge(traveler.getBirthDate(), null, null);
		if (age >= 0 && age < 2)
			return TravelerInfo.INFANT;
		if (age >= 2 && age < 12)
			return TravelerInfo.CHILD;
		return TravelerInfo.ADULT;
	}

	public static int getUserType(AdapterTravelerInfo traveler) {
		return getUserType(traveler.getUser());
	}

	// ------------------------------ Errors ------------------------------

	/** The messages of the errors, one a line. */
	public static String getErrorFromList(List<Error> errors, Context context) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; errors != null && i < errors.size(); i++) {
			String message = errors.get(i).getMessage();
			if (message != null && message.length() > 0) {
				if (sb.length() > 0)
					sb.append("\n");
				sb.append(message);
			}
		}
		return sb.toString();
	}

	// ------------------------------ Trips ------------------------------

	/**
	 * Stores a booking: it replaces the stored booking with the same reference in the upcoming or
	 * the past list, or is added to the upcoming list. Returns the upcoming list.
	 */
	public static List<Book> addTrip(Book book, Context context) {
		UserProfile up = UserProfile.getInstance(context);
		List<Book> past = up.getBookingsListPast();
		if (replaceBooking(past, book)) {
			up.setBookingsListPast(past);
		} else {
			List<Book> upcoming = up.getBookingsList();
			if (upcoming == null)
				upcoming = new ArrayList<Book>();
			if (!replaceBooking(upcoming, book))
				upcoming.add(book);
			up.setBookingsList(upcoming);
		}
		return up.getBookingsList();
	}

	/** Saves a changed booking over the stored one with the same reference. */
	public static void saveBooking(Book book, Context context) {
		addTrip(book, context);
	}

	/** The stored booking with this reference, upcoming or past, or null. */
	public static Book findBooking(String bookref, Context context) {
		UserProfile up = UserProfile.getInstance(context);
		Book book = findBooking(up.getBookingsList(), bookref);
		return book != null ? book : findBooking(up.getBookingsListPast(), bookref);
	}

	/** Removes every stored copy of the booking with this reference. */
	public static void findAndRemove(String bookref, Context context) {
		UserProfile up = UserProfile.getInstance(context);
		List<Book> upcoming = up.getBookingsList();
		if (removeBooking(upcoming, bookref))
			up.setBookingsList(upcoming);
		List<Book> past = up.getBookingsListPast();
		if (removeBooking(past, bookref))
			up.setBookingsListPast(past);
	}

	/** True when the reference is among the archived (past) bookings. */
	public static boolean isFoundInOldTrip(String bookref) {
		return findBooking(UserProfile.getInstance(null).getBookingsListPast(), bookref) != null;
	}

	/**
	 * Moves the bookings whose last flight has departed from the upcoming list to the past list
	 * (status -1) and stores both lists, so that neither is missing afterwards.
	 */
	public static void archivingTripsProcess(Context context) {
		UserProfile up = UserProfile.getInstance(context);
		List<Book> upcoming = up.getBookingsList();
		List<Book> past = up.getBookingsListPast();
		if (upcoming == null)
			upcoming = new ArrayList<Book>();
		if (past == null)
			past = new ArrayList<Book>();
		long now = System.currentTimeMillis();
		Iterator<Book> it = upcoming.iterator();
		while (it.hasNext()) {
			Book book = it.next();
			Date lastDeparture = getLastDeparture(book);
			if (lastDeparture != null && lastDeparture.getTime() < now) {
				it.remove();
				book.setStatus(-1);
				if (!replaceBooking(past, book))
					past.add(book);
			}
		}
		up.setBookingsList(upcoming);
		up.setBookingsListPast(past);
	}

	/** Moves the check-in data (boarding passes) of archived bookings to the past store. */
	public static void cleanPastTripsBoardingPasses(Context context) {
		UserProfile up = UserProfile.getInstance(context);
		List<TripBoarding> current = up.getTripBoarding();
		List<Book> past = up.getBookingsListPast();
		if (current == null || past == null)
			return;
		List<TripBoarding> pastBoarding = up.getTripBoardingPast();
		boolean moved = false;
		Iterator<TripBoarding> it = current.iterator();
		while (it.hasNext()) {
			TripBoarding tb = it.next();
			if (tb != null && findBooking(past, tb.getBookingRef()) != null) {
				it.remove();
				pastBoarding = addToTripBoarding_Overwrite(pastBoarding, tb);
				moved = true;
			}
		}
		if (moved) {
			up.setTripBoarding(current);
			up.setTripBoardingPast(pastBoarding);
		}
	}

	/** Puts the trip into the list, replacing the one with the same booking reference. */
	public static List<TripBoarding> addToTripBoarding_Overwrite(List<TripBoarding> tripBoardings,
			TripBoarding tripBoarding) {
		if (tripBoardings == null)
			tripBoardings = new ArrayList<TripBoarding>();
		for (int i = 0; i < tripBoardings.size(); i++) {
			TripBoarding tb = tripBoardings.get(i);
			if (tb != null && tb.getBookingRef() != null
					&& tb.getBookingRef().equalsIgnoreCase(tripBoarding.getBookingRef())) {
				tripBoardings.set(i, tripBoarding);
				return tripBoardings;
			}
		}
		tripBoardings.add(tripBoarding);
		return tripBoardings;
	}

	private static Book findBooking(List<Book> books, String bookref) {
		for (int i = 0; bookref != null && books != null && i < books.size(); i++) {
			if (bookref.equalsIgnoreCase(books.get(i).getAirReservations().getBookingReferenceID()))
				return books.get(i);
		}
		return null;
	}

	private static boolean replaceBooking(List<Book> books, Book book) {
		String bookref = book.getAirReservations().getBookingReferenceID();
		for (int i = 0; bookref != null && books != null && i < books.size(); i++) {
			if (bookref.equalsIgnoreCase(books.get(i).getAirReservations().getBookingReferenceID())) {
				books.set(i, book);
				return true;
			}
		}
		return false;
	}

	private static boolean removeBooking(List<Book> books, String bookref) {
		Book book = findBooking(books, bookref);
		return book != null && books.remove(book);
	}

	private static Date getLastDeparture(Book book) {
		List<OriginDestinationOption> odos = book.getAirReservations() != null
				? book.getAirReservations().getOriginDestinationOptions() : null;
		if (odos == null || odos.size() == 0)
			return null;
		List<Flight> flights = odos.get(odos.size() - 1).getFlights();
		if (flights == null || flights.size() == 0)
			return null;
		return getDate(flights.get(flights.size() - 1).getDepScheduled(), API_DATE_ZONE);
	}

	// ------------------------------ Check-in ------------------------------

	/** The index of the boarding pass of this e-ticket on this flight, or -1. */
	public static int isBoardingPassFound(List<BoardingPass> boardingPasses, String eticket, Flight flight) {
		String ticket = getEticketFixed(eticket);
		for (int i = 0; ticket != null && boardingPasses != null && i < boardingPasses.size(); i++) {
			BoardingPass bp = boardingPasses.get(i);
			if (ticket.equalsIgnoreCase(getEticketFixed(bp.geteTicket()))
					&& flight.getFlightNumber().equalsIgnoreCase(bp.getFlightNumber())
					&& flight.getDepartureAirport().getCode().equalsIgnoreCase(bp.getDepAirport()))
				return i;
		}
		return -1;
	}

	/** A return trip: the last flight lands where the first one took off. */
	public static boolean isRoundTrip(List<OriginDestinationOption> odos) {
		if (odos == null || odos.size() < 2)
			return false;
		List<Flight> first = odos.get(0).getFlights();
		List<Flight> last = odos.get(odos.size() - 1).getFlights();
		if (first == null || first.size() == 0 || last == null || last.size() == 0)
			return false;
		String from = first.get(0).getDepartureAirport().getCode();
		return from != null && from.equalsIgnoreCase(last.get(last.size() - 1).getArrivalAirport().getCode());
	}

	/** The first flight of the trip that has not departed yet, or null. */
	public static Flight getNextFlightAvailable(List<OriginDestinationOption> odos) {
		long now = System.currentTimeMillis();
		for (int i = 0; odos != null && i < odos.size(); i++) {
			List<Flight> flights = odos.get(i).getFlights();
			for (int j = 0; flights != null && j < flights.size(); j++) {
				Date dep = getDate(flights.get(j).getDepScheduled(), API_DATE_ZONE);
				if (dep != null && dep.getTime() > now)
					return flights.get(j);
			}
		}
		return null;
	}

	/**
	 * Mobile check-in must be enabled for the flight's route ("DEP,ARR"); on a return trip also
	 * for the route of the first return flight.
	 */
	public static boolean routesAvailable(List<OriginDestinationOption> odos, Flight flight, boolean roundTrip,
			CheckinConfig checkinConfig) {
		if (checkinConfig == null || checkinConfig.getMapCheckInEnabledRoutes() == null)
			return false;
		if (getCheckinRoute(checkinConfig, flight) == null)
			return false;
		if (roundTrip) {
			List<Flight> back = odos.get(odos.size() / 2).getFlights();
			return back != null && back.size() > 0 && getCheckinRoute(checkinConfig, back.get(0)) != null;
		}
		return true;
	}

	private static MapCheckInEnabledRoute getCheckinRoute(CheckinConfig checkinConfig, Flight flight) {
		if (checkinConfig == null || checkinConfig.getMapCheckInEnabledRoutes() == null)
			return null;
		return checkinConfig.getMapCheckInEnabledRoutes().get(
				flight.getDepartureAirport().getCode() + "," + flight.getArrivalAirport().getCode());
	}

	/**
	 * Whether the flight can be checked in on the phone: always when check-in is forced by the app
	 * settings; otherwise check-in must be enabled, the route (fromCodeToCode) and the trip's routes
	 * allowed, and, when checkTimeWindow is set, the departure between the configured minimum and
	 * maximum minutes ahead.
	 */
	public static boolean mobileCheckinAvailability(Context context, Flight flight,
			List<OriginDestinationOption> odos, boolean roundTrip, Flight nextFlight, String fromCodeToCode,
			boolean checkTimeWindow, String bookref) {
		if (AppStatics.isForceEnableCheckin(context))
			return true;
		CheckinConfig config = AppConfig.getInstance(context).getCheckinConfig();
		if (config == null || !config.isCheckInEnabled() || config.getMapCheckInEnabledRoutes() == null
				|| config.getMapCheckInEnabledRoutes().get(fromCodeToCode) == null
				|| !routesAvailable(odos, flight, roundTrip, config))
			return false;
		if (!checkTimeWindow)
			return true;
		Date dep = getDate(nextFlight.getDepScheduled(), API_DATE_ZONE);
		if (dep == null)
			return false;
		int minutes = getTimeDiffFromMilli_InMinutes(dep.getTime(),
				getNowInTimeZone(nextFlight.getDepartureAirport().getTimezone()).getTime());
		println("mobileCheckinAvailability " + bookref + ": " + minutes + " minutes to departure");
		return minutes > config.getAllowCheckinMinMinutesBeforeDeparture()
				&& minutes < config.getAllowCheckinMaxMinutesBeforeDeparture();
	}

	/** Whether the flight's check-in route asks for the nationality. */
	public static boolean getnationalityRequired(FragmentActivity act, Flight flight) {
		MapCheckInEnabledRoute route = getCheckinRoute(
				AppConfig.getInstance(act.getApplicationContext()).getCheckinConfig(), flight);
		return route != null && route.isNationalityRequired();
	}

	/** True when every passenger the check-in system returned belongs to the stored trip. */
	public static boolean arePassengerOnBoard(List<Passenger> tripPassengers, List<Passenger> checkinPassengers) {
		if (tripPassengers == null || checkinPassengers == null || checkinPassengers.size() == 0)
			return false;
		for (Passenger p : checkinPassengers) {
			if (!isPassengerOnBoard_LastName(p.getLastName(), tripPassengers))
				return false;
		}
		return true;
	}

	public static boolean isPassengerOnBoard_LastName(String lastName, List<Passenger> passengers) {
		for (int i = 0; lastName != null && passengers != null && i < passengers.size(); i++) {
			if (lastName.trim().equalsIgnoreCase(passengers.get(i).getLastName()))
				return true;
		}
		return false;
	}

	/**
	 * The bare e-ticket number of an SSR text or ticket field: the coupon suffix ("C1") and every
	 * non-digit (such as "INF") are dropped, so "INF2321234567890C1" gives "2321234567890".
	 */
	public static String getEticketFixed(String eticket) {
		if (eticket == null)
			return null;
		return eticket.trim().toUpperCase(Locale.US).replaceAll("C\\d{1,2}$", "").replaceAll("[^0-9]", "");
	}

	/** The FQTV SSR text of the traveler, or null. */
	public static String getFQTVNumber(String travelerRefNumber, List<SSR> ssrs) {
		for (int i = 0; travelerRefNumber != null && ssrs != null && i < ssrs.size(); i++) {
			SSR ssr = ssrs.get(i);
			if ("FQTV".equalsIgnoreCase(ssr.getSsrcode()) && travelerRefNumber.equalsIgnoreCase(ssr.getTravlerRefNbr()))
				return ssr.getRequest();
		}
		return null;
	}

	/** A frequent flyer number without spaces, for use in a URL. */
	public static String getFormattedFQTV(String fqtv) {
		return fqtv.replaceAll("\\s+", "");
	}

	/** The "operated by" comment of a flight (its value after "=", if any), or null. */
	public static String getOperatedByFromComments(List<String> comments) {
		for (int i = 0; comments != null && i < comments.size(); i++) {
			String comment = comments.get(i);
			if (comment != null && comment.toUpperCase(Locale.US).contains("OPERATED")) {
				int eq = comment.indexOf('=');
				return eq >= 0 ? comment.substring(eq + 1).trim() : comment.trim();
			}
		}
		return null;
	}

	public static String getCodeShareFlightOperatedByFromComments(List<String> comments) {
		return getOperatedByFromComments(comments);
	}

	/** Bookings made in the app keep their shopping data; others came from elsewhere. */
	public static boolean isbookedFromWeb(Book book) {
		return book != null && book.getShoppingOutboundObject() == null;
	}

	/** {subject, HTML body} describing the trip, one line per flight. */
	public static String[] getSharedMessage(Context context, List<OriginDestinationOption> odos) {
		StringBuilder body = new StringBuilder();
		for (Flight flight : allFlights(odos)) {
			body.append("<b>").append(flight.getOperatingAirline()).append(" ").append(flight.getFlightNumber())
					.append("</b> ").append(flight.getDepartureAirport().getCode()).append(" - ")
					.append(flight.getArrivalAirport().getCode()).append(" ")
					.append(formatDate(getDate(flight.getDepScheduled(), API_DATE), "EEE, MMM d, yyyy HH:mm"))
					.append("<br/>");
		}
		return new String[] { context.getString(R.string.app_name) + ": " + getRouteText(odos), body.toString() };
	}

	/** {route, first flight and date}, joined by the share screen into one short text. */
	public static String[] getTwitterSharedMessage(Context context, List<OriginDestinationOption> odos) {
		List<Flight> flights = allFlights(odos);
		if (flights.size() == 0)
			return new String[] { getRouteText(odos), "" };
		Flight first = flights.get(0);
		return new String[] { getRouteText(odos) + " ", first.getOperatingAirline() + " " + first.getFlightNumber()
				+ " " + formatDate(getDate(first.getDepScheduled(), API_DATE), "MMM d, yyyy") };
	}

	private static List<Flight> allFlights(List<OriginDestinationOption> odos) {
		List<Flight> flights = new ArrayList<Flight>();
		for (int i = 0; odos != null && i < odos.size(); i++) {
			if (odos.get(i).getFlights() != null)
				flights.addAll(odos.get(i).getFlights());
		}
		return flights;
	}

	/** "KUL - PEN" for a one-way trip, "KUL - PEN - KUL" for a return trip. */
	private static String getRouteText(List<OriginDestinationOption> odos) {
		List<Flight> flights = allFlights(odos);
		if (flights.size() == 0)
			return "";
		String from = flights.get(0).getDepartureAirport().getCode();
		String to = flights.get(flights.size() - 1).getArrivalAirport().getCode();
		if (isRoundTrip(odos)) {
			List<Flight> back = odos.get(odos.size() / 2).getFlights();
			return from + " - " + back.get(0).getDepartureAirport().getCode() + " - " + to;
		}
		return from + " - " + to;
	}

	/**
	 * Schedules the flight's notifications, as NotificationAlarm expects them: a row
	 * "title@@text" in FlightsNotifications under key + "_Main" (check-in opens, maxMinutes before
	 * departure, on routes with mobile check-in) and key + "_Remind" (minMinutes + 60 before
	 * departure), each with an alarm whose request code is the row id. The user's notification
	 * settings decide which are set; times already past are skipped.
	 */
	public static void SetFlightNotification(FragmentActivity act, CheckinConfig checkinConfig, Flight flight,
			String key, long departureMillis, int maxMinutes, int minMinutes) {
		Context context = act.getApplicationContext();
		FlightPreferences prefs = getFlightPreferences(context);
		FlightNotifications settings = prefs != null ? prefs.getFlightNotifiactions() : new FlightNotifications();
		String flightNumber = key.indexOf('_') > 0 ? key.substring(0, key.indexOf('_')) : flight.getFlightNumber();

		if (settings.isBeforeYouFly() && checkinConfig != null && checkinConfig.isCheckInEnabled()
				&& getCheckinRoute(checkinConfig, flight) != null) {
			String title = context.getString(R.string.Calendar_CheckinTitle).replace("$1", flightNumber)
					.replace("$2", flight.getDepartureAirport().getCity())
					.replace("$3", flight.getArrivalAirport().getCity());
			String text = context.getString(R.string.Calendar_CheckinDescription).replace("$1", (maxMinutes / 60) + "h");
			scheduleNotification(context, key + "_Main", departureMillis - maxMinutes * 60000L, title, text);
		}
		if (settings.isBoardingRemainders()) {
			int remindMinutes = minMinutes + 60;
			String title = flightNumber + " " + flight.getDepartureAirport().getCode() + "-"
					+ flight.getArrivalAirport().getCode();
			String text = context.getString(R.string.mytrips_Text_number_of_flight_departs_in) + " "
					+ convertMinutesToDays(remindMinutes);
			scheduleNotification(context, key + "_Remind", departureMillis - remindMinutes * 60000L, title, text);
		}
	}

	private static void scheduleNotification(Context context, String flightId, long when, String title, String text) {
		if (when <= System.currentTimeMillis())
			return;
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		DatabaseOps ops = new DatabaseOps(context);
		// A new row replaces the old one of this key, so its alarm is cancelled first.
		String oldId = ops.getNotificationStringObjectFromDb(DatabaseHelper.TABLE_NOTIFICATIONS,
				DatabaseHelper.COL_NOTIFY_NOTIFITIONID, DatabaseHelper.COL_NOTIFY_FLIGHTID, flightId);
		if (oldId != null && oldId.length() > 0) {
			PendingIntent old = PendingIntent.getBroadcast(context, Integer.parseInt(oldId),
					new Intent(context, NotificationAlarm.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
			if (old != null) {
				am.cancel(old);
				old.cancel();
			}
		}
		long id = ops.InsertNotificationIntoDb(DatabaseHelper.TABLE_NOTIFICATIONS,
				DatabaseHelper.COL_NOTIFY_NOTIFITIONID, null, DatabaseHelper.COL_NOTIFY_FLIGHTID, flightId,
				DatabaseHelper.COL_NOTIFY_MSGTEXT, (title + "@@" + text).getBytes());
		if (id <= 0)
			return;
		Intent intent = new Intent(context, NotificationAlarm.class);
		intent.putExtra("flightReference", flightId);
		PendingIntent pi = PendingIntent.getBroadcast(context, (int) id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		am.set(AlarmManager.RTC_WAKEUP, when, pi);
	}

	/** Passengers without an email or phone get the first passenger's (the lead adult's). */
	public static List<NormalPassenger> fixPassengersEmailAndPhone(List<NormalPassenger> passengers) {
		NormalPassenger lead = passengers.get(0);
		for (NormalPassenger p : passengers) {
			if (p.getEmail() == null || p.getEmail().trim().length() == 0)
				p.setEmail(lead.getEmail());
			if (p.getPhoneNumber() == null || p.getPhoneNumber().trim().length() == 0)
				p.setPhoneNumber(lead.getPhoneNumber());
		}
		return passengers;
	}

	// ------------------------------ Network and views ------------------------------

	/** The device's first non-loopback IPv4 (or IPv6) address, or "". */
	public static String getIPAddress(boolean useIPv4) {
		try {
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
					if (addr.isLoopbackAddress())
						continue;
					String host = addr.getHostAddress();
					boolean isIPv4 = addr instanceof Inet4Address;
					if (useIPv4 && isIPv4)
						return host;
					if (!useIPv4 && !isIPv4) {
						int zone = host.indexOf('%');
						return (zone < 0 ? host : host.substring(0, zone)).toUpperCase(Locale.US);
					}
				}
			}
		} catch (Exception e) {
			Log.e("Functions", "getIPAddress: " + e);
		}
		return "";
	}

	/** Shrinks the view to nothing, then hides it. */
	public static void collapse(final View v) {
		final int initialHeight = v.getMeasuredHeight();
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				if (interpolatedTime == 1) {
					v.setVisibility(View.GONE);
					v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				} else {
					v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
				}
				v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		a.setDuration(300);
		v.startAnimation(a);
	}

	/** Shows the view growing to its full height, then runs onEnd (may be null). */
	public static void expand(final View v, final Runnable onEnd) {
		View parent = (View) v.getParent();
		v.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int targetHeight = v.getMeasuredHeight();
		v.getLayoutParams().height = 1;
		v.setVisibility(View.VISIBLE);
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT
						: Math.max(1, (int) (targetHeight * interpolatedTime));
				v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		a.setDuration(300);
		a.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (onEnd != null)
					onEnd.run();
			}
		});
		v.startAnimation(a);
	}

	/** The image assets/<folder>/<name>.<ext>. */
	public static Drawable getAssetImage(Context context, String name, String folder, String ext) throws IOException {
		InputStream is = context.getAssets().open(folder + "/" + name + "." + ext);
		try {
			return Drawable.createFromStream(is, null);
		} finally {
			is.close();
		}
	}
}
