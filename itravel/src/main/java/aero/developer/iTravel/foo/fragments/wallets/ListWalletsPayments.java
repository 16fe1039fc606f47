/*
 * Shows the payment cards stored in the traveler profile as a list and lets the user add, delete
 * or clear them; when a Handler is set through setHandler before the view is built, the same
 * screen becomes a card picker for a payment. onCreateView loads the cards from UserProfile's
 * TravelerInfo into CreditCards and binds them to a CreditCardsAdapter. Deletions go through
 * KCStore dialogs that report back to Deletehandler, which removes one index and saves the
 * profile, or to DeleteAllHandler, which reloads from the profile. In picker mode a tapped card
 * must pass a brand check and a currency check before ShowGetDialog asks the user to confirm the
 * charge. The static updateList flag asks for a reload on the next onResume.
 */
package aero.developer.iTravel.foo.fragments.wallets;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.KCStore;
import aero.developer.iTravel.foo.MainNavigation;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.CreditCardsAdapter;
import aero.developer.iTravel.foo.fragments.profile.MainProfileDetail;
import aero.developer.iTravel.foo.objects.AppConfig;
import aero.developer.iTravel.foo.objects.CreditCardPaymentInfo;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.Functions;
import aero.developer.iTravel.foo.utils.Serializer;
import aero.developer.iTravel.foo.utils.TrackingHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListWalletsPayments extends BaseFragment {

	/**
	 * The adapter holds this same list instance, so a removal in Deletehandler shows after
	 * notifyDataSetChanged; every reload replaces both the list and the adapter.
	 */
	private List<CreditCardPaymentInfo> CreditCards;
	private ListView WalletList;
	private CreditCardsAdapter adapter;
	private TravelerInfo travelinfo;
	private Dialog dialog;
	private Context context;
	/**
	 * Position of the card chosen for deletion, handed to KCStore.ShowdeleteDialog along with
	 * Deletehandler.
	 */
	private int deleteIndx;

	/**
	 * Accepted brand codes from the "validCreditCards" argument; only "VI", "CA" and "AX" are
	 * recognised by the item click check.
	 */
	ArrayList<String> validCreditCards;

	/**
	 * Null selects wallet-management mode and non-null selects picker mode; it must be set before
	 * onCreateView, because that method wires the buttons and list by this value.
	 */
	private Handler handler = null;

	/**
	 * Static so that ShowGetDialog can set it; onResume reads it and clears it.
	 */
	public static boolean updateList = false;
	private AppConfig appConfig;
	/**
	 * Reset only in onCreate, so a view rebuilt from the back stack does not open the add screen
	 * again while the list is still empty.
	 */
	boolean OPENED_WALLETS = false;

	public void setHandler(Handler handler) {
		this.handler = handler;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Each new instance of this screen resets the shared KCStore failed-attempt counter.
		OPENED_WALLETS = false;
		KCStore.failedAttempts = 0;
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflation and later dialogs use this AppTheme wrapper, and it is also the context for
		// profile and config lookups.
		context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
		LayoutInflater localInflater = inflater.cloneInContext(context);
		appConfig = AppConfig.getInstance(context);


		View Layout = localInflater.inflate(R.layout.walletpayments_list, container, false);


		// With no arguments or no key the list is empty, and in picker mode every tapped card is
		// then rejected with a toast, because the brand loop never sets typeAllowed.
		if (getArguments() != null)
			validCreditCards = getArguments().getStringArrayList("validCreditCards");
		if(validCreditCards == null)
			validCreditCards = new ArrayList<String>();

		Log.e("ValidCreditCards", validCreditCards.toString());


		// An empty TravelerInfo stands in when there is no profile, so getCreditCards can still be
		// called.
		travelinfo = UserProfile.getInstance(context).getTravelerInfo();
		if (travelinfo == null)
			travelinfo = new TravelerInfo();



		Button rightAction = (Button) Layout.findViewById(R.id.header_rightAction);
		Button back = (Button) Layout.findViewById(R.id.header_leftAction);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PressBack(ListWalletsPayments.this, context);

			}
		});
		Button header_rightAction = (Button) Layout.findViewById(R.id.header_rightAction);
		header_rightAction.setVisibility(View.INVISIBLE);

		TextView header_title = (TextView) Layout.findViewById(R.id.header_title);
		header_title.setText(getString(R.string.mywallets_payments));

		WalletList = (ListView) Layout.findViewById(R.id.listView1);
		CreditCards = travelinfo.getCreditCards();
		if (CreditCards == null)
			CreditCards = new ArrayList<CreditCardPaymentInfo>();
		// An empty wallet sends the user straight to the add screen.
		if (!OPENED_WALLETS && (CreditCards == null || CreditCards.size() == 0)) {
			OPENED_WALLETS = true;
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					openAddPaymentInfo();

				}
			});
		}
		adapter = new CreditCardsAdapter(getActivity(), CreditCards);
		WalletList.setAdapter(adapter);


		View AddPassPortView = Layout.findViewById(R.id.AddPassPortView);
		AddPassPortView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openAddPaymentInfo();


			}
		});

		// Picker mode: the right header button becomes a user icon, the title asks the user to
		// select a card, and item taps start a payment.
		if (handler != null) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rightAction.getLayoutParams();


			OnClickListener rightActionOnClickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {

					// With no handler this replaces ProfileContent with MainProfileDetail;
					// otherwise it starts MainNavigation with fromBookingHold set to 2.
					if (handler == null) {
						FragmentManager fm = getActivity().getSupportFragmentManager();
						FragmentTransaction ft = fm.beginTransaction();
						Bundle args = new Bundle();

						Fragment fragOne = new MainProfileDetail();
						args.putInt("FragmentHolder", R.id.ProfileContent);

						ft.replace(R.id.ProfileContent, fragOne);
						ft.addToBackStack(null);
						ft.commit();
					} else {
						Bundle b = new Bundle();
						b.putInt("fromBookingHold", 2);
						Intent intent = new Intent(getActivity(), MainNavigation.class);
						intent.putExtras(b);
						startActivity(intent);
					}

				}
			};

			// Ten density-independent pixels converted to pixels, e.g. 20 px at density 2.0, used
			// for all four margins.
			int dp5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
					getResources().getDisplayMetrics());
			lp.setMargins(dp5, dp5, dp5, dp5);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rightAction.setLayoutParams(lp);
			rightAction.setGravity(Gravity.TOP | Gravity.RIGHT);
			rightAction.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Functions.getHeaderSpacing(getActivity()
					.getApplicationContext()));
			rightAction.setVisibility(View.VISIBLE);
			rightAction.setBackgroundResource(R.drawable.button_user);
			rightAction.setOnClickListener(rightActionOnClickListener);
			rightAction.setText("");

			rightAction.setEnabled(true);
			header_title.setText(getString(R.string.paymentinfo_Select_a_Card));
			WalletList.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// amount and currency are read from the fragment arguments, so picker mode
					// needs them set.
					CreditCardPaymentInfo Selecteditem = CreditCards.get(position);
					String amount = getArguments().getString("amount");
					final String currency = getArguments().getString("currency");

					System.out.println("Selecteditem CC = " + Selecteditem.toString());

					boolean typeAllowed = false;


					// Each allowed code is matched to one card code, ignoring case: VI to Visa, CA
					// to Mastercard, AX to AmEx. For example, with ["CA","AX"] a Visa card finds
					// no match and the toast is shown.
					if (validCreditCards.size() == 0)
						typeAllowed = false;
					for (int i = 0; i < validCreditCards.size(); i++) {
						String allowed = validCreditCards.get(i);
						if (allowed.equalsIgnoreCase("VI") && Selecteditem.getCardCode().equalsIgnoreCase("Visa")) {
							typeAllowed = true;
							break;
						} else if (allowed.equalsIgnoreCase("CA")
								&& Selecteditem.getCardCode().equalsIgnoreCase("Mastercard")) {
							typeAllowed = true;
							break;
						} else if (allowed.equalsIgnoreCase("AX")
								&& Selecteditem.getCardCode().equalsIgnoreCase("AmEx")) {
							typeAllowed = true;
							break;
						}
					}
					// Both the brand check and the AppConfig currency mapping must pass. Then an
					// expiry difference above -1 leads to the charge confirmation; any other
					// result offers to delete the card, using the expired text.
					if ( typeAllowed &&
								isWireCurrencySupported(appConfig, getCardCode(Selecteditem.getCardCode()), currency)) {
						if (Functions.getDiffDatebyMonthToNow(Selecteditem.getexpireDate_MMyyyy()) > -1
								&& typeAllowed == true) {

							// Label made of card type plus the last four characters of the number;
							// a number shorter than four characters makes substring throw.
							String user = Selecteditem.getCardType()
									+ Selecteditem.getCardNumber().substring(Selecteditem.getCardNumber().length() - 4,
											Selecteditem.getCardNumber().length());
							String lastFourDigits = Selecteditem.getCardNumber().substring(
									Selecteditem.getCardNumber().length() - 4, Selecteditem.getCardNumber().length());
							String cardType = String.valueOf(Selecteditem.getCardCode());

							// A null CCPin sends the Continue button to the KCStore flow rather
							// than straight to the handler.
							ShowGetDialog(context, user, handler, Selecteditem,currency,amount, lastFourDigits,cardType,null,DeleteAllHandler);
						} else {
							final String user = Selecteditem.getCardType()
									+ Selecteditem.getCardNumber().substring(Selecteditem.getCardNumber().length() - 4,
											Selecteditem.getCardNumber().length());
							deleteIndx = position;
							ShowDeleteDialog(position, user, new Runnable() {

								@Override
								public void run() {
									// After too many failed attempts the failed-attempts dialog is
									// shown, wired to DeleteAllHandler, instead of the KCStore
									// delete dialog.
									if (KCStore.reachedMaxAttempts())
										KCStore.ShowFailedAttemptsDialog(context, DeleteAllHandler);
									else
										KCStore.ShowdeleteDialog(context, user, Deletehandler, deleteIndx);
									adapter.notifyDataSetChanged();

								}
							}, R.string.creditcard_Expired_delete);

						}
					}else{
						Toast.makeText(getActivity().getApplicationContext(), R.string.paymentinfo_CreditCardnotSupported, Toast.LENGTH_LONG).show();
					}

				}
			});
		} else {
			// Management mode: Clear asks for confirmation, then KCStore.deleteAll empties the
			// store.
			rightAction.setText(getString(R.string.Clear));
			rightAction.setVisibility(View.VISIBLE);
			rightAction.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ShowDeleteDialog(0, "", new Runnable() {

						@Override
						public void run() {
							KCStore.deleteAll(context);

							// deleteAll changes stored data, so the list and the adapter are
							// rebuilt from the profile instead of being edited in place.
							travelinfo = UserProfile.getInstance(context).getTravelerInfo();
							CreditCards = travelinfo.getCreditCards();
							if (CreditCards == null)
								CreditCards = new ArrayList<CreditCardPaymentInfo>();
							adapter = new CreditCardsAdapter(getActivity(), CreditCards);
							WalletList.setAdapter(adapter);
						}
					}, R.string.paymentinfo_clearhint);

				}
			});
		}

		// Long-press deletion works in both modes.
		WalletList.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				CreditCardPaymentInfo Selecteditem = CreditCards.get(position);
				final String user = Selecteditem.getCardType()
						+ Selecteditem.getCardNumber().substring(Selecteditem.getCardNumber().length() - 4,
								Selecteditem.getCardNumber().length());
				deleteIndx = position;
				ShowDeleteDialog(position, user, new Runnable() {

					@Override
					public void run() {
						if (KCStore.reachedMaxAttempts())
							KCStore.ShowFailedAttemptsDialog(context, DeleteAllHandler);
						else
							KCStore.ShowdeleteDialog(context, user, Deletehandler, deleteIndx);

						adapter.notifyDataSetChanged();

					}
				}, R.string.paymentinfo_deletehint_Single);

				// Returning true consumes the long press, so the item click listener does not also
				// fire.
				return true;
			}
		});

		return Layout;
	}

	/**
	 * Reloads cards from the profile. A new adapter is set only when one already exists, so a
	 * message that arrives before onCreateView is ignored.
	 */
	private Handler DeleteAllHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			travelinfo = UserProfile.getInstance(context).getTravelerInfo();
			if (travelinfo != null) {
				CreditCards = travelinfo.getCreditCards();
				if (CreditCards == null)
					CreditCards = new ArrayList<CreditCardPaymentInfo>();
				if (adapter != null) {
					adapter = new CreditCardsAdapter(getActivity(), CreditCards);
					if (WalletList != null)
						WalletList.setAdapter(adapter);
				}
			}

		}
	};

	/**
	 * Acts only when the "message" boolean is true; it then removes the card at "position", stores
	 * the shortened list back in the profile and refreshes the list.
	 */
	private Handler Deletehandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			boolean aResponse = msg.getData().getBoolean("message");
			if (aResponse) {
				int position = msg.getData().getInt("position");

				CreditCards.remove(position);
				travelinfo.setCreditCards(CreditCards);
				UserProfile.getInstance(context).setTravelerInfo(travelinfo);
				adapter.notifyDataSetChanged();
			}

		}
	};

	@Override
	public void onResume() {
		// The reload runs only when another screen has set updateList, and the flag is cleared
		// first so it happens once.
		if (updateList) {
			updateList = false;

			travelinfo = UserProfile.getInstance(context).getTravelerInfo();
			if (travelinfo != null) {
				CreditCards = travelinfo.getCreditCards();
				if (CreditCards == null)
					CreditCards = new ArrayList<CreditCardPaymentInfo>();
				if (adapter != null) {
					adapter = new CreditCardsAdapter(getActivity(), CreditCards);
					if (WalletList != null)
						WalletList.setAdapter(adapter);
				}
			}
		}
		super.onResume();
	}

	/**
	 * Management mode shows AddPaymentInfo in ProfileContent; picker mode shows it in ContentArea
	 * and passes on the handler and these arguments, amount and currency included.
	 */
	public void openAddPaymentInfo() {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		AddPaymentInfo fragOne = new AddPaymentInfo();

		ft.setCustomAnimations(R.anim.slide_up_dialog, android.R.anim.fade_out, android.R.anim.fade_in,
				R.anim.slide_out_down);

		if (handler == null)
			ft.replace(R.id.ProfileContent, fragOne);
		else {
			fragOne.setHandler(handler);
			fragOne.setArguments(getArguments());
			ft.replace(R.id.ContentArea, fragOne);
		}

		ft.setTransition(R.anim.slide_out_down);
		ft.addToBackStack(null);

		ft.commit();
	}

	/**
	 * Bottom-aligned confirmation dialog that ignores touches outside it; Cancel only dismisses,
	 * and the caller wires Continue.
	 */
	private static Dialog buildDialog(Context context) {
		final Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);

		dialog.setContentView(R.layout.paymentinfo_confirmation_dialog);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.setCanceledOnTouchOutside(false);
		String DialogTitle = context.getString(R.string.paymentinfo_ChargingConfirmation);
		dialog.setTitle(DialogTitle);

		Button Cancel = (Button) dialog.findViewById(R.id.Cancel);

		Cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return dialog;

	}

	/**
	 * Static so that other screens can confirm a charge. The prompt text is filled in and Continue
	 * then starts the card unlock flow or passes data to the handler.
	 */
	public static void ShowGetDialog(final Context context, final String user, final Handler handler,
			final CreditCardPaymentInfo Selecteditem, String currency, String amount, String lastFourDigits,
			String creditCardType, final String  CCPin, final Handler DeleteAllHandler) {
		TrackingHelper.trackCustomAppState("Android|book|confirmation");

		final Dialog dialog = buildDialog(context);

		TextView title = (TextView) dialog.findViewById(R.id.textView1);
		String chargingFor = context.getResources().getString(
				R.string.paymentinfo_CreditCardWillbeChargedFor);

		// Placeholders in the resource text are replaced, e.g. "CURRENCY AMOUNT" with "EUR" and
		// "120" becomes "EUR 120". CREDIT_CARD_TYPE receives the general card string, not
		// creditCardType.
		chargingFor = chargingFor.replace("CURRENCY", currency);
		chargingFor = chargingFor.replace("AMOUNT", amount);
		chargingFor = chargingFor.replace("LAST_FOUR_DIGITS", lastFourDigits);
		chargingFor = chargingFor.replace("CREDIT_CARD_TYPE", context.getResources().getString(R.string.paymentinfo_card));

		title.setText(chargingFor);
		Button Continue = (Button) dialog.findViewById(R.id.Continue);

		Continue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// With no CCPin the KCStore dialog takes over; otherwise the pin and the card are
				// serialized into "p1ob" and "p2ob" and sent to the handler.
				if (CCPin == null) {
					System.out.println("use casd:ccpin null ");
					if (KCStore.reachedMaxAttempts()) {
						KCStore.ShowFailedAttemptsDialog(context, DeleteAllHandler);
						// Marks the list for reload on the next onResume, because the
						// failed-attempts path may change the stored cards.
						updateList = true;
					} else
						KCStore.ShowGetDialog(context, user, handler, Selecteditem);
				} else {
					 System.out.println("use casd:ccpin not null ");
					 System.out.println("use casd:Selecteditem  "+String.valueOf(Selecteditem));

					Message msgObj = handler.obtainMessage();
					Bundle b = new Bundle();
					b.putByteArray("p1ob", Serializer.serializeObject(CCPin));
					b.putByteArray("p2ob", Serializer.serializeObject(Selecteditem));
					msgObj.setData(b);
					handler.sendMessage(msgObj);

				}
			}
		});
		dialog.show();

	}

	/**
	 * Builds a new dialog on each call, as wide as the activity's decor view. Confirming runs the
	 * given Runnable on the UI thread and then dismisses.
	 */
	public void ShowDeleteDialog(int position, final String user, final Runnable run, int description) {

		dialog = null;
		if (dialog == null) {
			dialog = new Dialog(context, R.style.CustomDialogTheme);

			dialog.setContentView(R.layout.delet_edialog);
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.getWindow().setLayout(getActivity().getWindow().peekDecorView().getWidth(), LayoutParams.WRAP_CONTENT);
			String DialogTitle = getString(R.string.Profile_confirmDeleteCreditCard);

			Button SaveBtn = (Button) dialog.findViewById(R.id.SaveBtn);
			SaveBtn.setText(getString(R.string.Remove));

			Button RemoveBtn = (Button) dialog.findViewById(R.id.RemoveBtn);
			RemoveBtn.setText(getString(R.string.Cancel));

			TextView text = (TextView) dialog.findViewById(R.id.text);
			text.setText(context.getString(description));

			dialog.setTitle(DialogTitle);

			// The clear-all hint switches the confirm label to RemoveAll; every other description
			// keeps Remove.
			if (description == R.string.paymentinfo_clearhint)
				SaveBtn.setText(context.getString(R.string.RemoveAll));
			else
				SaveBtn.setText(context.getString(R.string.Remove));

			RemoveBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			SaveBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					getActivity().runOnUiThread(run);

					dialog.dismiss();
				}
			});

		}

		if (dialog.isShowing() == false) {

			dialog.show();
		}
	}

	enum Cardcode {
		VI, CA, AX,UNKNOWN
	}
	/**
	 * Turns a brand name into the code used as the key of the currency mapping; any unmatched name
	 * yields UNKNOWN.
	 */
	private Cardcode getCardCode(String cardType){
		return cardType.equalsIgnoreCase("visa")?Cardcode.VI:
			   cardType.equalsIgnoreCase("Mastercard")?Cardcode.CA:
			   cardType.equalsIgnoreCase("AmEx")?Cardcode.AX:Cardcode.UNKNOWN;

	}

	/**
	 * Gives false when the mapping is null or empty or when the brand has no entry. With
	 * {"VI":["EUR","USD"]}, Visa with "USD" gives true, while AmEx looks up "AX", finds nothing
	 * and gives false.
	 */
	private boolean isWireCurrencySupported(AppConfig appConfig, Cardcode cardCode, String currency) {
		System.out.println("Currency"+currency);
		System.out.println("carCode"+cardCode);

		HashMap<String, List<String>> wiremap = appConfig.getWirecardCreditCardToCurrencyMapping();
		if (wiremap != null) {
			if (wiremap.size() > 0) {
				List<String> listCurrencies = wiremap.get(cardCode.toString());
				if (listCurrencies != null && listCurrencies.contains(currency)) {
					return true;
				} else
					return false;
			}
		}
		return false;


	}
}
