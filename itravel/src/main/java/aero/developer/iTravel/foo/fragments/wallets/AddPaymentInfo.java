/*
 * Lets the user type, scan or edit a payment card, checks it, and either saves it on the traveler
 * profile or passes it on for payment. onCreate reads the arguments, and onCreateView picks the
 * traveler record, builds the form and wires every listener. ValidateCC checks all fields and
 * returns a masked CreditCardPaymentInfo or null. Both buttons then run a Luhn check and an
 * allowed-type check against validCreditCards. Saving goes through a KCStore confirmation or
 * failed-attempts dialog, and a Handler given through setHandler before the view is built turns on
 * payment mode, which sends the card to ListWalletsPayments.ShowGetDialog.
 */
package aero.developer.iTravel.foo.fragments.wallets;

import aero.developer.iTravel.foo.BaseFragment;
import aero.developer.iTravel.foo.KCStore;
import aero.developer.iTravel.foo.R;
import aero.developer.iTravel.foo.adapters.CreditCardsAdapter;
import aero.developer.iTravel.foo.customViews.KKEditText;
import aero.developer.iTravel.foo.objects.CreditCardPaymentInfo;
import aero.developer.iTravel.foo.objects.NameDetails;
import aero.developer.iTravel.foo.objects.TravelerInfo;
import aero.developer.iTravel.foo.objects.UserProfile;
import aero.developer.iTravel.foo.utils.CreditCardValidator;
import aero.developer.iTravel.foo.utils.Functions;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import io.card.payment.CardIOActivity;
import io.card.payment.CardType;
import io.card.payment.CreditCard;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.lang3.text.WordUtils;

public class AddPaymentInfo extends BaseFragment {

    /**
     * Set from the "IsCompanion" argument; when true, the card list comes from the companion at
     * CompanionIndex instead of the main traveler.
     */
    private boolean IsCompanion = false;
    private KKEditText CC_Number;
    private EditText SecurityCode;
    private EditText FullName;
    private EditText ExpireDate;
    private Button UseCard;
    private Button SaveCard;
    private CreditCardPaymentInfo CCItem;
    private Context context;
    private Bundle args;
    private Dialog dialog;
    /**
     * Shared with the save runnable and DeleteAllHandler: travelinfo and CreditCards are the
     * record and list that are changed and written back to UserProfile.
     */
    private TextWatcher textWatcher;
    private Handler handler = null;
    private TravelerInfo travelinfo;
    /**
     * Last expiry picked in the dialog; it decides which month and year the picker opens on next
     * time. A scanned expiry does not update it.
     */
    private Date SelectedDate = null;
    private List<CreditCardPaymentInfo> CreditCards;
    private int CompanionIndex;
    /**
     * Set to 1 by the key listener when delete is pressed, so the next afterTextChanged skips
     * reformatting once and then clears it.
     */
    private int keyDel = 0;
    /**
     * Matches text already in grouped form: up to four digits, or four-digit groups each ending in
     * a dash, optionally followed by a partial group of up to four digits. For example "1234",
     * "1234-" and "1234-56" match, while "12345" does not and gets reformatted.
     */
    static final Pattern CODE_PATTERN = Pattern
            .compile("([0-9]{0,4})|([0-9]{4}-)+|([0-9]{4}-[0-9]{0,4})+");
    /**
     * Allowed card codes taken from the arguments. An empty list means every card type is
     * accepted.
     */
    ArrayList<String> validCreditCards;
    private FragmentActivity act;
    private View.OnClickListener SaveListener;
    private String value;
    boolean OPENED_WALLETS = false;
    private boolean cardScanned = false;

    /**
     * Must be called before onCreateView runs, because the payment-mode buttons are chosen there
     * only from whether handler is non-null.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Index into CreditCards of a stored card to prefill. The default -1 means a new, empty form.
     */
    private int CCposition = -1;
    /**
     * Card types accepted from a scan. getIndexCardType and getIndexCardTypeString return
     * positions in this array, or -1.
     */
    private CardType[] Cardoptions = { CardType.AMEX, CardType.MASTERCARD,
            CardType.VISA };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Manual Attempts Handling:
        KCStore.failedAttempts = 0;

        Bundle args = getArguments();
        if (args != null) {
            IsCompanion = args.getBoolean("IsCompanion");
            // Keeps -1 when the argument is absent, so the prefill block in onCreateView is
            // skipped.
            CCposition = args.getInt("CCposition", CCposition);
        }

        act = getActivity();

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        if (IsCompanion) {
            Bundle args = getArguments();

            if (args != null) {
                CompanionIndex = args.getInt("CompanionIndex");

                travelinfo = UserProfile.getInstance(context)
                        .getCompanionList().get(CompanionIndex);
            }
        } else {
            // The main traveler may have no record yet; an empty TravelerInfo stands in so later
            // getters and the save path can still run.
            travelinfo = UserProfile.getInstance(context).getTravelerInfo();
            if (travelinfo == null) {
                travelinfo = new TravelerInfo();
            }
        }

        CreditCards = travelinfo.getCreditCards();
        // A traveler with no stored cards gets a fresh list, which the save runnable later appends
        // to and sets back on travelinfo.
        if (CreditCards == null) {

            CreditCards = new ArrayList<CreditCardPaymentInfo>();
        }

        context = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        // Later the empty list means no restriction: typeAllowed starts true when validCreditCards
        // has no entries.
        if (getArguments() != null) validCreditCards = getArguments().getStringArrayList("validCreditCards");
        if (validCreditCards == null) {
            validCreditCards = new ArrayList<String>();
        }
        Log.e("ValidCreditCards", validCreditCards.toString());

        // The inflater is cloned with the themed context so the layout is drawn with AppTheme
        // whatever the host activity's theme is.
        View Layout = inflater.cloneInContext(context).inflate(
                R.layout.paymentinfo_add, container, false);

        NameDetails nameDetails = travelinfo.getNameDetails();

        CC_Number = (KKEditText) Layout.findViewById(R.id.CC_Number);
        SecurityCode = (EditText) Layout.findViewById(R.id.SecurityCode);
        ExpireDate = (EditText) Layout.findViewById(R.id.ExpireDate);
        FullName = (EditText) Layout.findViewById(R.id.FullName);
        UseCard = (Button) Layout.findViewById(R.id.UseCard);
        SaveCard = (Button) Layout.findViewById(R.id.SaveCard);
        CC_Number.setRawInputType(Configuration.KEYBOARD_12KEY);
        SecurityCode.setRawInputType(Configuration.KEYBOARD_12KEY);

        ExpireDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Opens the month picker on focus as well as on click, so moving into the field by
                // keyboard also shows the dialog.
                if (hasFocus)
                    ExpireDate.performClick();
            }
        });

        ExpireDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ExpireDateDialog();
            }
        });
        Button Save = (Button) Layout.findViewById(R.id.header_rightAction);
        Save.setVisibility(View.VISIBLE);
        Button back = (Button) Layout.findViewById(R.id.header_leftAction);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PressBack(AddPaymentInfo.this, context);


            }
        });

        // Prefills the cardholder as "first last" from the profile; a stored card chosen through
        // CCposition overwrites this further down.
        if (nameDetails != null && (nameDetails.getFirstName() != null)) {
            FullName.setText(nameDetails.getFirstName() + " "
                    + nameDetails.getLastName());

        }


            CC_Number.addTextChangedListener(new TextWatcher() {

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void afterTextChanged(Editable s) {


                    // Installs a fresh key listener on every text change. It only records a delete
                    // key press (code 67 is KeyEvent.KEYCODE_DEL) and returns false, so the key is
                    // still handled as usual.
                    CC_Number.setOnKeyListener(new View.OnKeyListener() {

                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (keyCode == 67) {
                                keyDel = 1;
                            }
                            return false;
                        }
                    });
                    // After a delete the reformat is skipped once, so removing a separator is not
                    // at once undone by FormatCCString.
                    if (keyDel == 0) {
                        // Reformat only when the text is not already in the grouped form
                        if (s.length() > 0 && !CODE_PATTERN.matcher(s).matches()) {
                            String input = s.toString();
                            String code = Functions.FormatCCString(input);
                            // The watcher is removed around setText because setText would call
                            // afterTextChanged again and reformat recursively. It is added back
                            // afterwards.
                            CC_Number.removeTextChangedListener(this);
                            CC_Number.setText(code);
                            // Moves the cursor to the end, since setText would otherwise put it at
                            // the start of the reformatted text.
                            CC_Number.setSelection(CC_Number.getText().toString()
                                    .length());

                            CC_Number.addTextChangedListener(this);


                        }
                    } else {
                        keyDel = 0;
                    }
                }

            });

        // Loads a stored card into the form. The stored card number is the masked form made by
        // ValidateCC, so it shows stars for all but the last digits.
        if (CCposition > -1) {
            CreditCardPaymentInfo CItem = CreditCards.get(CCposition);
            if (CItem != null) {
                FullName.setText(CItem.getCardHolderName());
                ExpireDate.setText(CItem.getexpireDate_MMyyyy());
                CC_Number.setText(CItem.getCardNumber());
                SecurityCode.setText(CItem.getCardCode());
            }
        }

        TextView header_title = (TextView) Layout
                .findViewById(R.id.header_title);
        header_title.setText(getString(R.string.mywallets_payments));


        Button ScanCard = (Button) Layout.findViewById(R.id.ScanCard);


        // With a blank card.io token resource the scan button is hidden. The click listener is
        // still attached but cannot be reached.
        if (getString(R.string.IOCard_APP_TOKEN).trim().length() < 1) {
            ScanCard.setVisibility(View.GONE);

        }

        ScanCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                onScanPress(v);
            }
        });

        // Payment mode: the header save is hidden and the Use and Save buttons appear. Without a
        // handler only the header save stays visible.
        if (handler != null) {

            Save.setVisibility(View.INVISIBLE);
            UseCard.setVisibility(View.VISIBLE);
            SaveCard.setVisibility(View.VISIBLE);

        } else {
            System.out.println("Robin==== Handler is null");
        }

        UseCard.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View arg0) {

                // ValidateCC highlights bad fields and returns null, in which case the click does
                // nothing else.
                CCItem = ValidateCC();

                if (CCItem != null) {

                    // Maps the allowed codes to the item's card code: VI to Visa, CA to
                    // Mastercard, AX to AmEx, ignoring case. The first match ends the loop.
                    boolean typeAllowed = false;
                    if (validCreditCards.size() == 0) {
                        typeAllowed = true;
                    }
                    for (int i = 0; i < validCreditCards.size(); i++) {
                        String allowed = validCreditCards.get(i);
                        if (allowed.equalsIgnoreCase("VI") && CCItem.getCardCode().equalsIgnoreCase("Visa")) {
                            typeAllowed = true;
                            break;
                        }
                        else if (allowed.equalsIgnoreCase("CA") && CCItem.getCardCode().equalsIgnoreCase("Mastercard")) {
                            typeAllowed = true;
                            break;
                        }
                        else if (allowed.equalsIgnoreCase("AX") && CCItem.getCardCode().equalsIgnoreCase("AmEx")) {
                            typeAllowed = true;
                            break;
                        }
                    }

                    // The Luhn check runs before the type check, so a card that fails both shows
                    // only the Luhn message.
                    boolean luhnValid = checkForLuhnValidation(CC_Number.getText().toString().trim());
                    if (!luhnValid) {
                        Toast.makeText(AddPaymentInfo.this.getActivity().getApplicationContext(), getString(R.string.creditCardLuhnNotValid),
                                Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (!typeAllowed) {
                        Toast.makeText(AddPaymentInfo.this.getActivity().getApplicationContext(), getString(R.string.creditCardNotAllowedForRoute),
                                Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (typeAllowed){

                    String s = CCItem.getCardType()
                            + CCItem.getCardNumber().substring(
                            CCItem.getCardNumber().length()-4 , CCItem.getCardNumber().length());
                    String password = SecurityCode.getText().toString();
                    String s1 = CC_Number.getText().toString().trim()
                            + "," + password;
                    // Built as a Runnable but run straight away on this thread; nothing is stored
                    // on the profile in this path.
                    Runnable saverun = new Runnable() {
                        public void run() {
                            if (handler != null) {

                                // Works on a clone because CCItem holds the masked number; the
                                // clone gets the full digits without spaces and the trimmed CVV
                                // for the payment dialog.
                                CreditCardPaymentInfo PaymentCC = CCItem
                                        .clone();
                                PaymentCC.setCardNumber(CC_Number.getText()
                                        .toString().replace(" ", ""));
                                PaymentCC.setCcv(SecurityCode.getText()
                                        .toString().trim());
                                // Amount and currency come from the fragment arguments, read again
                                // at click time.
                                String amount = getArguments().getString(
                                        "amount");
                                String currency = getArguments().getString(
                                        "currency");
                                // For "4111 1111 1111 1111" the clone's number is
                                // "4111111111111111" and this gives "1111". It needs at least four
                                // digits, which ValidateCC requires.
                                String lastFourDigits = PaymentCC
                                        .getCardNumber().substring(
                                                PaymentCC.getCardNumber()
                                                        .length() - 4,
                                                PaymentCC.getCardNumber()
                                                        .length()

                                        );
                                String stc = CC_Number.getText().toString()
                                        .replace(" ", "");
                                String cardType = CreditCardValidator.getCreditCardCompanyCode(CC_Number.getText().toString().replace(" ", ""));
                                String user = PaymentCC.getCardType()
                                        + PaymentCC.getCardNumber().substring(
                                        PaymentCC.getCardNumber()
                                                .length() - 4,
                                        PaymentCC.getCardNumber()
                                                .length()

                                );
                                // Packs the full digits and CVV as "number,cvv", for example
                                // "4111111111111111,123".
                                String pin = stc
                                        + ","
                                        + SecurityCode.getText()
                                        .toString().trim();
                                ListWalletsPayments.ShowGetDialog(context, user, handler,
                                        PaymentCC, currency, amount,
                                        lastFourDigits, cardType, pin, DeleteAllHandler);

                                // Leaves this screen right after opening the payment dialog,
                                // passing this fragment and the themed context.
                                PressBack(AddPaymentInfo.this, context);

                            }
                        }
                        };
                        saverun.run();
                    }

                }






            }
        });



        // One listener serves both the header save button and SaveCard. It repeats the UseCard
        // checks, then asks for confirmation before storing.
        SaveListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                CCItem = ValidateCC();

                if (CCItem != null) {

                    boolean typeAllowed = false;
                    if (validCreditCards.size() == 0) {
                        typeAllowed = true;
                    }
                    for (int i = 0; i < validCreditCards.size(); i++) {
                        String allowed = validCreditCards.get(i);
                        if (allowed.equalsIgnoreCase("VI") && CCItem.getCardCode().equalsIgnoreCase("Visa")) {
                            typeAllowed = true;
                            break;
                        }
                        else if (allowed.equalsIgnoreCase("CA") && CCItem.getCardCode().equalsIgnoreCase("Mastercard")) {
                            typeAllowed = true;
                            break;
                        }
                        else if (allowed.equalsIgnoreCase("AX") && CCItem.getCardCode().equalsIgnoreCase("AmEx")) {
                            typeAllowed = true;
                            break;
                        }
                    }

                    boolean luhnValid = checkForLuhnValidation(CC_Number.getText().toString().trim());
                    if (!luhnValid) {
                        Toast.makeText(AddPaymentInfo.this.getActivity().getApplicationContext(), getString(R.string.creditCardLuhnNotValid),
                                Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (!typeAllowed) {
                        Toast.makeText(AddPaymentInfo.this.getActivity().getApplicationContext(), getString(R.string.creditCardNotAllowedForRoute),
                                Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (typeAllowed){


                    // Label for the confirm dialog: card type plus the last four characters of the
                    // masked number, which are always visible digits. For "************1111" this
                    // gives the type followed by "1111".
                    String s = CCItem.getCardType()
                            + CCItem.getCardNumber().substring(
                            CCItem.getCardNumber().length()-4 , CCItem.getCardNumber().length());
                    String password = SecurityCode.getText().toString();
                    // Full number and CVV joined with a comma, passed with the label to
                    // KCStore.ShowSaveDialog along with saverun.
                    String s1 = CC_Number.getText().toString().trim()
                            + "," + password;
                    // Run only if the user confirms in KCStore's save dialog. It appends the
                    // masked CCItem to CreditCards, stores the list on travelinfo and writes
                    // travelinfo back through UserProfile.
                    Runnable saverun = new Runnable( ) {
                        public void run() {
                            // The stored card keeps the masked number from ValidateCC, so the full
                            // digits are never added to the saved list.
                            CreditCards.add(CCItem);
                            travelinfo.setCreditCards(CreditCards);
                            UserProfile.getInstance(context).setTravelerInfo(

                                    travelinfo);

                            // Navigation back happens before the optional payment step, so in
                            // payment mode the screen closes and the payment dialog then opens
                            // from the stored context.
                            PressBack(AddPaymentInfo.this, context);




                            // Only in payment mode is the newly saved card also sent to the
                            // payment dialog, built the same way as in the UseCard path.
                            if (handler != null) {

                                CreditCardPaymentInfo PaymentCC = CCItem
                                        .clone();
                                PaymentCC.setCardNumber(CC_Number.getText()
                                        .toString().replace(" ", ""));
                                PaymentCC.setCcv(SecurityCode.getText()
                                        .toString().trim());
                                String amount = getArguments().getString(
                                        "amount");
                                String currency = getArguments().getString(
                                        "currency");
                                String lastFourDigits = PaymentCC
                                        .getCardNumber().substring(
                                                PaymentCC.getCardNumber()
                                                        .length() - 4,
                                                PaymentCC.getCardNumber()
                                                        .length()

                                        );
                                String stc = CC_Number.getText().toString()
                                        .replace(" ", "");
                                String cardType = CreditCardValidator.getCreditCardCompanyCode(CC_Number.getText().toString().replace(" ", ""));
                                String user = PaymentCC.getCardType()
                                        + PaymentCC.getCardNumber().substring(
                                        PaymentCC.getCardNumber()
                                                .length() - 4,
                                        PaymentCC.getCardNumber()
                                                .length()

                                );
                                String pin = stc
                                        + ","
                                        + SecurityCode.getText()
                                        .toString().trim();
                                ListWalletsPayments.ShowGetDialog(context, user, handler,
                                        PaymentCC, currency, amount,
                                        lastFourDigits, cardType, pin, DeleteAllHandler);
                            }

                        }
                    };

                        // Too many failed attempts: offer to wipe the stored cards instead of saving
                        if (KCStore.reachedMaxAttempts()) {
                            // The failed-attempts dialog gets DeleteAllHandler, so that path can
                            // clear every saved card on the main traveler record.
                            KCStore.ShowFailedAttemptsDialog(context, DeleteAllHandler);
                        } else {
                            KCStore.ShowSaveDialog(context, s, s1,saverun);
                        }
                    }


                }
            }
        };



        // Both buttons share SaveListener; in payment mode the header save is already hidden, so
        // only SaveCard is reachable.
        Save.setOnClickListener(SaveListener);
        SaveCard.setOnClickListener(SaveListener);




        return Layout;
    }

    /**
     * Strips spaces before CreditCardValidator.luhnCheck. A null number gives false.
     */
    private boolean checkForLuhnValidation(String cc) {
        boolean luhnValidNumber = false;
        if (cc != null) {
            if (CreditCardValidator
                    .luhnCheck(cc.replace(" ", ""))) {
                luhnValidNumber = true;
            } else {
                luhnValidNumber = false;
            }
        }
        return luhnValidNumber;
    }


    /**
     * Starts card.io with the app token. It needs an expiry, skips CVV and postal code, and turns
     * off card.io's own manual entry so typing stays in this form. The result comes back in
     * onActivityResult.
     */
    public void onScanPress(View v) {
        Intent scanIntent = new Intent(context, CardIOActivity.class);

// required for authentication with card.io
        scanIntent.putExtra("io.card.payment.appToken",
                getString(R.string.IOCard_APP_TOKEN));
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
        scanIntent.putExtra("io.card.payment.requireZip", false);
        scanIntent.putExtra("io.card.payment.suppressManual", true);

        startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
    }

    /**
     * Request code passed to startActivityForResult; onActivityResult does not compare against it
     * and reacts to any result that carries a scan extra.
     */
    private int MY_SCAN_REQUEST_CODE = 100;

    /**
     * This method is used to check CCNumber,SecurityCode,FullName and Expire
     * date. <b>After Each Validate the Invalid one will display the
     * invalid-input background</b>
     */
    private CreditCardPaymentInfo ValidateCC() {
        // Every field is checked even after one fails, so all invalid fields get the invalid_input
        // background at once and valid ones are reset to the standard edit_text background.
        String s = "";
        boolean returnval = true;
        String fullname = FullName.getText().toString().trim();
        String ccnum = CC_Number.getText().toString().trim();
        String ccCVV = SecurityCode.getText().toString().trim();
        String expDate = ExpireDate.getText().toString().trim();

        Pattern SECURITY_CODE_PATTERN;
        String ccCode;

        // The name must pass Functions.validateStringName and be non-empty after trimming.
        if (Functions.validateStringName(FullName.getText().toString().trim())

                && FullName.getText().toString().trim().length() >= 1) {


            FullName.setBackgroundResource(android.R.drawable.edit_text);

        } else {
            returnval = false;

            FullName.setBackgroundResource(R.drawable.invalid_input);

        }

        // Card numbers are checked without spaces; fewer than four digits fails at once and leaves
        // ccCode null.
        String ccnum_no_space = ccnum.replaceAll(" ", "");
        ccCode = null;
        if (ccnum_no_space == null || ccnum_no_space.length() < 4) {
            returnval = false;
            CC_Number.setBackgroundResource(R.drawable.invalid_input);
        }
        else {

            ccCode = CreditCardValidator
                    .getCreditCardCompanyCode(ccnum_no_space);

            // The field is marked invalid when CreditCardValidator.isValidCreditCardCompanyCode
            // returns true for the spaced text, or when no company code is found for the digits.
            if (CreditCardValidator
                    .isValidCreditCardCompanyCode(ccnum) || ccCode == null) {

                returnval = false;
                CC_Number.setBackgroundResource(R.drawable.invalid_input);

            } else {

                CC_Number.setBackgroundResource(android.R.drawable.edit_text);
            }

        }

        // The CVV pattern is a digit followed by any three more characters for amex (four
        // characters in all), or a digit and two more for other cards (three in all). The
        // untrimmed field text is matched, so extra spaces make it fail.
        if ((ccCode != null) && (ccCode.equalsIgnoreCase("amex"))) {
            SECURITY_CODE_PATTERN = Pattern.compile("([0-9].{3,3})");


        } else {
            SECURITY_CODE_PATTERN = Pattern.compile("([0-9].{2,2})");
        }

        System.out.println("Finished Calling ");

        if (!SECURITY_CODE_PATTERN.matcher(SecurityCode.getText().toString())
                .matches()) {
            returnval = false;
            SecurityCode.setBackgroundResource(R.drawable.invalid_input);

        } else {

            SecurityCode.setBackgroundResource(android.R.drawable.edit_text);
        }

        // Month distance from now to the typed expiry; a negative value means the card has already
        // expired.
        int different = Functions.getDiffDatebyMonthToNow(expDate);

        if (!Functions.validateCardExpiryDate(expDate.toString())
                || different < 0) {
            returnval = false;
            ExpireDate.setBackgroundResource(R.drawable.invalid_input);

        } else {

            ExpireDate.setBackgroundResource(android.R.drawable.edit_text);

        }

        // Any invalid field makes the whole result null; the caller then stops without a message,
        // relying on the highlighted fields.
        if (!returnval) {

            return null;

        } else {

            // Mask all but the last digits of the card number
            int visiblecount = 4;
            // Five digits stay visible for amex and four for others. A 16-digit card becomes 12
            // stars plus the last four, and a 15-digit amex becomes 10 stars plus the last five.
            if ((ccCode != null) && (ccCode.equalsIgnoreCase("amex"))) {
                visiblecount = 5;

            }
            int Starcount = ccnum_no_space.length() - visiblecount;
            s = CreditCardsAdapter.repeat("*", Starcount)
                    + ccnum_no_space.substring(Starcount,
                    ccnum_no_space.length());
            // The item is built with the masked number and the name capitalized word by word by
            // WordUtils.capitalize, so "jane doe" becomes "Jane Doe".
            CreditCardPaymentInfo item = new CreditCardPaymentInfo(1, ccCode,

                    s, expDate, WordUtils.capitalize(fullname), null);

            // Records whether the current number came from a card.io scan that gave a valid
            // expiry.
            item.setCardScanned(cardScanned);


            return item;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a scan extra, such as a cancelled scan, leaves the form as it was.
        if (data != null
                && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard scanResult = data
                    .getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);


            // Only AMEX, MASTERCARD and VISA fill the form; any other scanned type just shows its
            // type name in a toast.
            if (!(scanResult.getCardType().equals(CardType.AMEX)||scanResult.getCardType().equals(CardType.MASTERCARD)||
                    scanResult.getCardType().equals(CardType.VISA))) {
                Toast.makeText(context, scanResult.getCardType().toString(), Toast.LENGTH_LONG).show();
            }
            else {
                CC_Number.setText(scanResult.getFormattedCardNumber());
                if (scanResult.isExpiryValid()) {
                    // The month is zero-padded to two digits, so month 3 gives "03/" followed by
                    // the year, matching the MM/yyyy form the picker writes.
                    String month = scanResult.expiryMonth+"";

                    if (scanResult.expiryMonth < 10)
                    {
                        month = "0" + scanResult.expiryMonth;
                    }

                    ExpireDate.setText(month+"/"+scanResult.expiryYear);
                    // Set only when the scan had a valid expiry; once true it stays true for later
                    // cards entered in this fragment.
                    cardScanned = true;
                }
            }
        }
    }

    private int getIndexCardType(CreditCard item) {

        return Arrays.asList(Cardoptions).indexOf(item.getCardType());

    }

    private int getIndexCardTypeString(String item) {
        for (int i = 0; i < Cardoptions.length; i++) {
            if (Cardoptions[i].name.equalsIgnoreCase(item)) {
                return i;

            }
        }
        return -1;
    }

    /**
     * The picker opens on the last chosen month, or on the current month if none, always on day 1,
     * because only month and year matter.
     */
    private void ExpireDateDialog() {
        int selectedYear;
        int selectedMonth;

        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        selectedYear = cal.get(Calendar.YEAR);
        selectedMonth = cal.get(Calendar.MONTH);

        if (SelectedDate != null) {
            cal.setTime(SelectedDate);
            selectedYear = cal.get(cal.YEAR);
            selectedMonth = cal.get(cal.MONTH);

        }

        DatePickerDialog mDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        Time chosenDate = new Time();
                        // android.text.format.Time takes day, month and year in that order;
                        // toMillis(true) ignores daylight saving when working out the instant.
                        chosenDate.set(dayOfMonth, monthOfYear, year);
                        long dtDob = chosenDate.toMillis(true);

                        final CharSequence strDate;

                        SelectedDate = new Date(dtDob);

                        // Writes the choice as MM/yyyy, the same form ValidateCC checks and the
                        // scan path writes.
                        strDate = Functions.formatDate(SelectedDate, "MM/yyyy");

                        ExpireDate.setText(strDate);

                    }

                }, selectedYear, selectedMonth, 1);
        mDialog.setTitle("");

        mDialog.show();

        // The dialog has to be shown first so its window exists; the DatePicker is then found by
        // searching the decor view.
        DatePicker dp = findDatePicker((ViewGroup) mDialog.getWindow()
                .getDecorView());
        if (dp != null) {
            // Hide the day column so only month and year can be picked
            try {

                // Looks through the picker's declared fields for mDayPicker or mDaySpinner and
                // hides the view it holds. Failures are logged and the id lookup below still runs.
                Field f[] = dp.getClass().getDeclaredFields();
                for (Field field : f) {
                    System.out.println("Field name = " + field.getName());
                    if (field.getName().equals("mDayPicker")
                            || field.getName().equals("mDaySpinner")) {
                        field.setAccessible(true);
                        Object dayPicker = new Object();
                        dayPicker = field.get(dp);
                        ((View) dayPicker).setVisibility(View.GONE);
                    }
                }

            } catch (SecurityException e) {
                Log.d("ERROR", e.getMessage());
            } catch (IllegalArgumentException e) {
                Log.d("ERROR", e.getMessage());
            } catch (IllegalAccessException e) {
                Log.d("ERROR", e.getMessage());
            }

            // Second way to hide the day column: the platform "day" view id, used only when the
            // system resources define it (non-zero).
            int daySpinnerId = Resources.getSystem().getIdentifier("day", "id",
                    "android");

            if (daySpinnerId != 0) {
                View daySpinner = dp.findViewById(daySpinnerId);
                if (daySpinner != null) {
                    daySpinner.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Depth-first search that returns the first DatePicker in the view tree, or null if the tree
     * holds none.
     */
    private DatePicker findDatePicker(ViewGroup group) {
        if (group != null) {
            for (int i = 0, j = group.getChildCount(); i < j; ++i) {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null)
                        return result;
                }
            }
        }
        return null;
    }

    /**
     * Created when the fragment is built, so it is bound to the Looper of the thread that builds
     * it. Any message clears the stored cards.
     */
    private Handler DeleteAllHandler = new Handler () {

        @Override
        public void handleMessage(Message msg) {
            // Always reloads the main traveler record, even when this screen edits a companion,
            // and does nothing if that record is null.
            travelinfo = UserProfile.getInstance(context).getTravelerInfo();
            if (travelinfo != null) {

                CreditCards = travelinfo.getCreditCards();
                // The list read on the line above is replaced at once by an empty one, which is
                // then saved, removing every stored card.
                CreditCards = new ArrayList<CreditCardPaymentInfo>();
                travelinfo.setCreditCards(CreditCards);
                UserProfile.getInstance(context).setTravelerInfo(travelinfo );
            }
        }

    };

}
