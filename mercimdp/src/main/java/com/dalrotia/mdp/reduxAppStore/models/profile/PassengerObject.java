/*
 * Holds one passenger profile as a mutable value object that Android can pass between components
 * inside a Parcel. Values come in through the full constructor, the masked default constructor,
 * copy or copy$default, the setters, or CREATOR.createFromParcel. They go out through the getters,
 * writeToParcel, equals, hashCode and toString. writeToParcel and createFromParcel share one fixed
 * field order, with int presence flags ahead of each nullable nested object, number, boolean and
 * list, so the two must always be changed together. firstName, lastName and emailId are kept
 * non-null by checks in the constructor, copy and their setters, and hashCode relies on that.
 */
package com.dalrotia.mdp.reduxAppStore.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrotia.mdp.reduxAppStore.models.common.CountryObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements Parcelable, so an instance is flattened by writeToParcel and rebuilt by the CREATOR
 * field below, and both sides must agree on every read and write.
 */
public final class PassengerObject implements Parcelable {

    /**
     * Android looks up this public static field by the exact name CREATOR when it rebuilds a
     * PassengerObject from a Parcel, so the name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<PassengerObject> CREATOR = new PassengerCreator();

    /**
     * Parcelled as a whole string list through writeStringList and createStringArrayList, which
     * keep a null list apart from an empty one across a round trip.
     */
    private List<String> barValue;

    private String cardExpiryDate;

    private String capEliteMiles;

    private String capEliteSectors;

    private String complementaryFfTier;

    private String complementaryTargetDate;

    private String comp_oneWorldTier;

    private String countryCode;

    private String currentDate;

    private String dob;

    private String deliveryType;

    private String directLogin;

    private String eliteMiles;

    private String eliteSectors;

    /**
     * Must never be null: the constructor, copy and setEmailId reject null, and hashCode calls
     * emailId.hashCode() with no null check.
     */
    private String emailId;

    private String emergencyName;

    /**
     * Parcelled as a presence flag, then a count, then each element, so a null list and an empty
     * list stay distinct after a round trip.
     */
    private List<EnrichExpiryPoint> enrichExpiryPoints;

    private String enrolmentDate;

    private String expireDate;

    private String expiryPoints;

    private String ffTier;

    /**
     * Must never be null: the constructor, copy and setFirstName reject null, and hashCode calls
     * firstName.hashCode() with no null check.
     */
    private String firstName;

    private String freqAirline;

    private String freqLevel;

    private String freqLevelName;

    private String freqMiles;

    private String freqNumber;

    private String freqPin;

    private String gender;

    /**
     * Like the other is-fields except isPrimary, this is a nullable Boolean with three states.
     * null survives parcelling, compares equal only to null in equals, and hashes to 0.
     */
    private Boolean isComplimentary;

    private Boolean isGOM;

    private Boolean isPrinciple;

    private Boolean isSpouse;

    private Boolean isSpouseEnable;

    private Boolean isSpouseNominated;
    /**
     * The only primitive flag. It has no null state, defaults to false, and is parcelled as a bare
     * int 1 or 0 with no presence flag ahead of it.
     */
    private boolean isPrimary;

    /**
     * Must never be null: the constructor, copy and setLastName reject null, and hashCode calls
     * lastName.hashCode() with no null check.
     */
    private String lastName;

    private String lifetimePoints;

    private String maxCapRenewalEliteMiles;

    private String maxCapUpgradeEliteMiles;

    private String meal;

    private String nationalId;

    private String nationality;

    private String nextCard;

    private String nextTier;

    private String nextTierReqPoints;

    private String noOfProfiles;

    private String oneWorldTier;

    private String paymentType;

    /**
     * This nested Parcelable and the others below it are written behind an int flag: 0 alone for
     * null, or 1 followed by the object's own data.
     */
    private PaxAddress paxAddress;

    private PaxBillingAddress paxBillingAddress;

    private PaxContactObject paxContactObject;

    private PaxPassportObject paxPassportObject;

    private PaxPreferenceObject paxPreferenceObject;

    private String password1;

    private String password2;

    private String previousProfile;

    /**
     * Parcelled as flag 1 followed by the int value, or as flag 0 alone when null, so the reader
     * consumes two ints or one.
     */
    private Integer profileCompleteness;

    private String renewalCard;

    private String renewalTargetDate;

    /**
     * The last flagged nested object in the parcel layout; only the two plain strings
     * validityEndDate and enrolmentDate follow it.
     */
    private SpouseProfile spouseProfile;

    private String tierMiles;

    private String tierSector;

    private String title;

    private String type;

    private String upgradeTargetDate;

    private CountryObject userNationality;

    private String userID;

    /**
     * Written as a plain string near the end of the parcel, just before enrolmentDate. It is read
     * as the first of the two trailing readString arguments in createFromParcel.
     */
    private String validityEndDate;

    /**
     * Filled from the constructor parameter compPrefAirFreqLevel1_1 and exposed as
     * getCompPrefAirFreqLevel1_1. toString prints it under this upper-case name.
     */
    private String COMP_PREF_AIR_FREQ_LEVEL_1_1;

    private String COMP_PREF_AIR_FREQ_LEVEL_NAME_1_1;

    /**
     * Rebuilds instances from the layout writeToParcel produces. It reads in the same order and
     * treats each presence flag the same way, so a field added on one side only shifts every later
     * read.
     */
    private static final class PassengerCreator implements Parcelable.Creator<PassengerObject> {
        PassengerCreator() {
        }

        @Override // android.os.Parcelable.Creator
        public final PassengerObject createFromParcel(Parcel parcel) {
            // Declared ahead of the branch because both branches below assign it, one to null and
            // one to the filled list.
            ArrayList<EnrichExpiryPoint> enrichExpiryPoints;
            // Throws at once if parcel is null, before any value is consumed.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String directLogin = parcel.readString();
            String userID = parcel.readString();
            String password1 = parcel.readString();
            String password2 = parcel.readString();
            String paymentType = parcel.readString();
            String deliveryType = parcel.readString();
            String noOfProfiles = parcel.readString();
            // Any non-zero int reads as true. writeToParcel only writes 1 or 0 here.
            boolean isPrimary = parcel.readInt() != 0;
            String type = parcel.readString();
            String title = parcel.readString();
            String firstName = parcel.readString();
            String lastName = parcel.readString();
            String dob = parcel.readString();
            String nationality = parcel.readString();
            String freqAirline = parcel.readString();
            String freqNumber = parcel.readString();
            String freqPin = parcel.readString();
            String freqLevel = parcel.readString();
            String freqLevelName = parcel.readString();
            String freqMiles = parcel.readString();
            String emailId = parcel.readString();
            String emergencyName = parcel.readString();
            String countryCode = parcel.readString();
            String meal = parcel.readString();
            // Reads the presence flag first. A 0 gives null and consumes no nested data, so the
            // next int read is the passport flag. Otherwise the nested CREATOR consumes exactly
            // the fields its own writeToParcel wrote.
            PaxContactObject paxContactObject = parcel.readInt() == 0 ? null : PaxContactObject.CREATOR.createFromParcel(parcel);
            PaxPassportObject paxPassportObject = parcel.readInt() == 0 ? null : PaxPassportObject.CREATOR.createFromParcel(parcel);
            PaxAddress paxAddress = parcel.readInt() == 0 ? null : PaxAddress.CREATOR.createFromParcel(parcel);
            PaxBillingAddress paxBillingAddress = parcel.readInt() == 0 ? null : PaxBillingAddress.CREATOR.createFromParcel(parcel);
            CountryObject userNationality = parcel.readInt() == 0 ? null : CountryObject.CREATOR.createFromParcel(parcel);
            String gender = parcel.readString();
            String previousProfile = parcel.readString();
            PaxPreferenceObject paxPreferenceObject = parcel.readInt() == 0 ? null : PaxPreferenceObject.CREATOR.createFromParcel(parcel);
            String nextTier = parcel.readString();
            String tierMiles = parcel.readString();
            String tierSector = parcel.readString();
            String nextTierReqPoints = parcel.readString();
            String nationalId = parcel.readString();
            String eliteMiles = parcel.readString();
            String eliteSectors = parcel.readString();
            String capEliteMiles = parcel.readString();
            String nextCard = parcel.readString();
            String capEliteSectors = parcel.readString();
            String expiryPoints = parcel.readString();
            String expireDate = parcel.readString();
            String ffTier = parcel.readString();
            String cardExpiryDate = parcel.readString();
            String oneWorldTier = parcel.readString();
            String lifetimePoints = parcel.readString();
            String currentDate = parcel.readString();
            // Returns null when a null list was written, so barValue keeps its null state.
            List<String> barValue = parcel.createStringArrayList();
            String complementaryFfTier = parcel.readString();
            String complementaryTargetDate = parcel.readString();
            String comp_oneWorldTier = parcel.readString();
            String compPrefAirFreqLevel1_1 = parcel.readString();
            String compPrefAirFreqLevelName1_1 = parcel.readString();
            String upgradeTargetDate = parcel.readString();
            String maxCapUpgradeEliteMiles = parcel.readString();
            String renewalCard = parcel.readString();
            String renewalTargetDate = parcel.readString();
            String maxCapRenewalEliteMiles = parcel.readString();
            // Flag 0 means a null list was written and no count follows.
            if (parcel.readInt() == 0) {
                enrichExpiryPoints = null;
            } else {
                // The count comes right after the flag. A count of 0 builds an empty list, not
                // null, so the empty and null cases stay apart.
                int size = parcel.readInt();
                ArrayList<EnrichExpiryPoint> points = new ArrayList<>(size);
                // Reads exactly size elements. Each createFromParcel call advances the parcel past
                // one element, so the fields after the list start at the right position.
                for (int i = 0; i != size; i++) {
                    points.add(EnrichExpiryPoint.CREATOR.createFromParcel(parcel));
                }
                enrichExpiryPoints = points;
            }
            // Reads the flag and then, only when it is non-zero, the value. Example: ints 1, 85
            // give Integer 85 and consume two ints; a single 0 gives null and consumes one.
            Integer profileCompleteness = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            // Each nullable Boolean takes the flag and then a 1/0 value. Example: 1, 0 gives
            // FALSE; 1, 1 gives TRUE; a lone 0 gives null. The next field is read right after
            // whatever this one consumed.
            Boolean isSpouse = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            Boolean isGOM = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            Boolean isComplimentary = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            Boolean isPrinciple = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            Boolean isSpouseNominated = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            Boolean isSpouseEnable = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            SpouseProfile spouseProfile = null;
            // A non-zero flag means a nested SpouseProfile follows. With flag 0 the field stays
            // null and only the two trailing strings remain.
            if (parcel.readInt() != 0) {
                spouseProfile = SpouseProfile.CREATOR.createFromParcel(parcel);
            }
            // Java evaluates arguments left to right, so the first trailing readString fills
            // validityEndDate and the second fills enrolmentDate, matching the write order. If
            // firstName, lastName or emailId was parcelled as null, the constructor throws here.
            return new PassengerObject(directLogin, userID, password1, password2, paymentType, deliveryType, noOfProfiles, isPrimary, type, title, firstName, lastName, dob, nationality, freqAirline, freqNumber, freqPin, freqLevel, freqLevelName, freqMiles, emailId, emergencyName, countryCode, meal, paxContactObject, paxPassportObject, paxAddress, paxBillingAddress, userNationality, gender, previousProfile, paxPreferenceObject, nextTier, tierMiles, tierSector, nextTierReqPoints, nationalId, eliteMiles, eliteSectors, capEliteMiles, nextCard, capEliteSectors, expiryPoints, expireDate, ffTier, cardExpiryDate, oneWorldTier, lifetimePoints, currentDate, barValue, complementaryFfTier, complementaryTargetDate, comp_oneWorldTier, compPrefAirFreqLevel1_1, compPrefAirFreqLevelName1_1, upgradeTargetDate, maxCapUpgradeEliteMiles, renewalCard, renewalTargetDate, maxCapRenewalEliteMiles, enrichExpiryPoints, profileCompleteness, isSpouse, isGOM, isComplimentary, isPrinciple, isSpouseNominated, isSpouseEnable, spouseProfile, parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final PassengerObject[] newArray(int size) {
            // Gives Parcel a typed array of the requested length whose slots all start as null,
            // for reading arrays of this type.
            return new PassengerObject[size];
        }
    }

    /**
     * Stores every argument as given. Lists and nested objects are kept by reference, not copied,
     * so later changes made through the caller's references show up here. Only firstName, lastName
     * and emailId are checked, and a null in any of them throws before any field is set.
     */
    public PassengerObject(String directLogin, String userID, String password1, String password2, String paymentType, String deliveryType, String noOfProfiles, boolean isPrimary, String type, String title, String firstName, String lastName, String dob, String nationality, String freqAirline, String freqNumber, String freqPin, String freqLevel, String freqLevelName, String freqMiles, String emailId, String emergencyName, String countryCode, String meal, PaxContactObject paxContactObject, PaxPassportObject paxPassportObject, PaxAddress paxAddress, PaxBillingAddress paxBillingAddress, CountryObject userNationality, String gender, String previousProfile, PaxPreferenceObject paxPreferenceObject, String nextTier, String tierMiles, String tierSector, String nextTierReqPoints, String nationalId, String eliteMiles, String eliteSectors, String capEliteMiles, String nextCard, String capEliteSectors, String expiryPoints, String expireDate, String ffTier, String cardExpiryDate, String oneWorldTier, String lifetimePoints, String currentDate, List<String> barValue, String complementaryFfTier, String complementaryTargetDate, String comp_oneWorldTier, String compPrefAirFreqLevel1_1, String compPrefAirFreqLevelName1_1, String upgradeTargetDate, String maxCapUpgradeEliteMiles, String renewalCard, String renewalTargetDate, String maxCapRenewalEliteMiles, List<EnrichExpiryPoint> enrichExpiryPoints, Integer profileCompleteness, Boolean isSpouse, Boolean isGOM, Boolean isComplimentary, Boolean isPrinciple, Boolean isSpouseNominated, Boolean isSpouseEnable, SpouseProfile spouseProfile, String validityEndDate, String enrolmentDate) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(emailId, "emailId");
        this.directLogin = directLogin;
        this.userID = userID;
        this.password1 = password1;
        this.password2 = password2;
        this.paymentType = paymentType;
        this.deliveryType = deliveryType;
        this.noOfProfiles = noOfProfiles;
        this.isPrimary = isPrimary;
        this.type = type;
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.dob = dob;
        this.nationality = nationality;
        this.freqAirline = freqAirline;
        this.freqNumber = freqNumber;
        this.freqPin = freqPin;
        this.freqLevel = freqLevel;
        this.freqLevelName = freqLevelName;
        this.freqMiles = freqMiles;
        this.emailId = emailId;
        this.emergencyName = emergencyName;
        this.countryCode = countryCode;
        this.meal = meal;
        this.paxContactObject = paxContactObject;
        this.paxPassportObject = paxPassportObject;
        this.paxAddress = paxAddress;
        this.paxBillingAddress = paxBillingAddress;
        this.userNationality = userNationality;
        this.gender = gender;
        this.previousProfile = previousProfile;
        this.paxPreferenceObject = paxPreferenceObject;
        this.nextTier = nextTier;
        this.tierMiles = tierMiles;
        this.tierSector = tierSector;
        this.nextTierReqPoints = nextTierReqPoints;
        this.nationalId = nationalId;
        this.eliteMiles = eliteMiles;
        this.eliteSectors = eliteSectors;
        this.capEliteMiles = capEliteMiles;
        this.nextCard = nextCard;
        this.capEliteSectors = capEliteSectors;
        this.expiryPoints = expiryPoints;
        this.expireDate = expireDate;
        this.ffTier = ffTier;
        this.cardExpiryDate = cardExpiryDate;
        this.oneWorldTier = oneWorldTier;
        this.lifetimePoints = lifetimePoints;
        this.currentDate = currentDate;
        this.barValue = barValue;
        this.complementaryFfTier = complementaryFfTier;
        this.complementaryTargetDate = complementaryTargetDate;
        this.comp_oneWorldTier = comp_oneWorldTier;
        // The two upper-case fields take their values from camel-case parameters, so constructor
        // arguments and field names differ for these two only.
        this.COMP_PREF_AIR_FREQ_LEVEL_1_1 = compPrefAirFreqLevel1_1;
        this.COMP_PREF_AIR_FREQ_LEVEL_NAME_1_1 = compPrefAirFreqLevelName1_1;
        this.upgradeTargetDate = upgradeTargetDate;
        this.maxCapUpgradeEliteMiles = maxCapUpgradeEliteMiles;
        this.renewalCard = renewalCard;
        this.renewalTargetDate = renewalTargetDate;
        this.maxCapRenewalEliteMiles = maxCapRenewalEliteMiles;
        this.enrichExpiryPoints = enrichExpiryPoints;
        this.profileCompleteness = profileCompleteness;
        this.isSpouse = isSpouse;
        this.isGOM = isGOM;
        this.isComplimentary = isComplimentary;
        this.isPrinciple = isPrinciple;
        this.isSpouseNominated = isSpouseNominated;
        this.isSpouseEnable = isSpouseEnable;
        this.spouseProfile = spouseProfile;
        this.validityEndDate = validityEndDate;
        this.enrolmentDate = enrolmentDate;
    }

    public PassengerObject() {
        // Delegates to the masked constructor. mask0 and mask1 of -1 set all 32 bits each, and
        // mask2 of 127 sets its low 7 bits, so all 32 + 32 + 7 = 71 parameters take their defaults
        // and the placeholders passed here are ignored. The result has null objects, isPrimary
        // false, and empty strings in the three required fields.
        this(null, null, null, null, null, null, null, false,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null,
                -1, -1, 127, null);
    }

    // Copies this object, keeping the current value of every field whose bit is set in the masks.
    public static PassengerObject copy$default(PassengerObject passengerObject, String directLogin, String userID, String password1, String password2, String paymentType, String deliveryType, String noOfProfiles, boolean isPrimary, String type, String title, String firstName, String lastName, String dob, String nationality, String freqAirline, String freqNumber, String freqPin, String freqLevel, String freqLevelName, String freqMiles, String emailId, String emergencyName, String countryCode, String meal, PaxContactObject paxContactObject, PaxPassportObject paxPassportObject, PaxAddress paxAddress, PaxBillingAddress paxBillingAddress, CountryObject userNationality, String gender, String previousProfile, PaxPreferenceObject paxPreferenceObject, String nextTier, String tierMiles, String tierSector, String nextTierReqPoints, String nationalId, String eliteMiles, String eliteSectors, String capEliteMiles, String nextCard, String capEliteSectors, String expiryPoints, String expireDate, String ffTier, String cardExpiryDate, String oneWorldTier, String lifetimePoints, String currentDate, List barValue, String complementaryFfTier, String complementaryTargetDate, String comp_oneWorldTier, String compPrefAirFreqLevel1_1, String compPrefAirFreqLevelName1_1, String upgradeTargetDate, String maxCapUpgradeEliteMiles, String renewalCard, String renewalTargetDate, String maxCapRenewalEliteMiles, List enrichExpiryPoints, Integer profileCompleteness, Boolean isSpouse, Boolean isGOM, Boolean isComplimentary, Boolean isPrinciple, Boolean isSpouseNominated, Boolean isSpouseEnable, SpouseProfile spouseProfile, String validityEndDate, String enrolmentDate, int mask0, int mask1, int mask2, Object marker) {
        // Bit n of mask0 stands for parameter n, counting from directLogin as bit 0 up to
        // paxPreferenceObject at bit 31 (Integer.MIN_VALUE). mask1 runs from nextTier to isGOM in
        // the same way, and mask2 from isComplimentary at bit 0 to enrolmentDate at bit 6.
        // Example: mask0 = 1024 | 2048 = 3072 keeps the current firstName and lastName and takes
        // every other value from the arguments. marker is never read.
        return passengerObject.copy((mask0 & 1) != 0 ? passengerObject.directLogin : directLogin, (mask0 & 2) != 0 ? passengerObject.userID : userID, (mask0 & 4) != 0 ? passengerObject.password1 : password1, (mask0 & 8) != 0 ? passengerObject.password2 : password2, (mask0 & 16) != 0 ? passengerObject.paymentType : paymentType, (mask0 & 32) != 0 ? passengerObject.deliveryType : deliveryType, (mask0 & 64) != 0 ? passengerObject.noOfProfiles : noOfProfiles, (mask0 & 128) != 0 ? passengerObject.isPrimary : isPrimary, (mask0 & 256) != 0 ? passengerObject.type : type, (mask0 & 512) != 0 ? passengerObject.title : title, (mask0 & 1024) != 0 ? passengerObject.firstName : firstName, (mask0 & 2048) != 0 ? passengerObject.lastName : lastName, (mask0 & 4096) != 0 ? passengerObject.dob : dob, (mask0 & 8192) != 0 ? passengerObject.nationality : nationality, (mask0 & 16384) != 0 ? passengerObject.freqAirline : freqAirline, (mask0 & 32768) != 0 ? passengerObject.freqNumber : freqNumber, (mask0 & 65536) != 0 ? passengerObject.freqPin : freqPin, (mask0 & 131072) != 0 ? passengerObject.freqLevel : freqLevel, (mask0 & 262144) != 0 ? passengerObject.freqLevelName : freqLevelName, (mask0 & 524288) != 0 ? passengerObject.freqMiles : freqMiles, (mask0 & 1048576) != 0 ? passengerObject.emailId : emailId, (mask0 & 2097152) != 0 ? passengerObject.emergencyName : emergencyName, (mask0 & 4194304) != 0 ? passengerObject.countryCode : countryCode, (mask0 & 8388608) != 0 ? passengerObject.meal : meal, (mask0 & 16777216) != 0 ? passengerObject.paxContactObject : paxContactObject, (mask0 & 33554432) != 0 ? passengerObject.paxPassportObject : paxPassportObject, (mask0 & 67108864) != 0 ? passengerObject.paxAddress : paxAddress, (mask0 & 134217728) != 0 ? passengerObject.paxBillingAddress : paxBillingAddress, (mask0 & 268435456) != 0 ? passengerObject.userNationality : userNationality, (mask0 & 536870912) != 0 ? passengerObject.gender : gender, (mask0 & 1073741824) != 0 ? passengerObject.previousProfile : previousProfile, (mask0 & Integer.MIN_VALUE) != 0 ? passengerObject.paxPreferenceObject : paxPreferenceObject, (mask1 & 1) != 0 ? passengerObject.nextTier : nextTier, (mask1 & 2) != 0 ? passengerObject.tierMiles : tierMiles, (mask1 & 4) != 0 ? passengerObject.tierSector : tierSector, (mask1 & 8) != 0 ? passengerObject.nextTierReqPoints : nextTierReqPoints, (mask1 & 16) != 0 ? passengerObject.nationalId : nationalId, (mask1 & 32) != 0 ? passengerObject.eliteMiles : eliteMiles, (mask1 & 64) != 0 ? passengerObject.eliteSectors : eliteSectors, (mask1 & 128) != 0 ? passengerObject.capEliteMiles : capEliteMiles, (mask1 & 256) != 0 ? passengerObject.nextCard : nextCard, (mask1 & 512) != 0 ? passengerObject.capEliteSectors : capEliteSectors, (mask1 & 1024) != 0 ? passengerObject.expiryPoints : expiryPoints, (mask1 & 2048) != 0 ? passengerObject.expireDate : expireDate, (mask1 & 4096) != 0 ? passengerObject.ffTier : ffTier, (mask1 & 8192) != 0 ? passengerObject.cardExpiryDate : cardExpiryDate, (mask1 & 16384) != 0 ? passengerObject.oneWorldTier : oneWorldTier, (mask1 & 32768) != 0 ? passengerObject.lifetimePoints : lifetimePoints, (mask1 & 65536) != 0 ? passengerObject.currentDate : currentDate, (mask1 & 131072) != 0 ? passengerObject.barValue : barValue, (mask1 & 262144) != 0 ? passengerObject.complementaryFfTier : complementaryFfTier, (mask1 & 524288) != 0 ? passengerObject.complementaryTargetDate : complementaryTargetDate, (mask1 & 1048576) != 0 ? passengerObject.comp_oneWorldTier : comp_oneWorldTier, (mask1 & 2097152) != 0 ? passengerObject.COMP_PREF_AIR_FREQ_LEVEL_1_1 : compPrefAirFreqLevel1_1, (mask1 & 4194304) != 0 ? passengerObject.COMP_PREF_AIR_FREQ_LEVEL_NAME_1_1 : compPrefAirFreqLevelName1_1, (mask1 & 8388608) != 0 ? passengerObject.upgradeTargetDate : upgradeTargetDate, (mask1 & 16777216) != 0 ? passengerObject.maxCapUpgradeEliteMiles : maxCapUpgradeEliteMiles, (mask1 & 33554432) != 0 ? passengerObject.renewalCard : renewalCard, (mask1 & 67108864) != 0 ? passengerObject.renewalTargetDate : renewalTargetDate, (mask1 & 134217728) != 0 ? passengerObject.maxCapRenewalEliteMiles : maxCapRenewalEliteMiles, (mask1 & 268435456) != 0 ? passengerObject.enrichExpiryPoints : enrichExpiryPoints, (mask1 & 536870912) != 0 ? passengerObject.profileCompleteness : profileCompleteness, (mask1 & 1073741824) != 0 ? passengerObject.isSpouse : isSpouse, (mask1 & Integer.MIN_VALUE) != 0 ? passengerObject.isGOM : isGOM, (mask2 & 1) != 0 ? passengerObject.isComplimentary : isComplimentary, (mask2 & 2) != 0 ? passengerObject.isPrinciple : isPrinciple, (mask2 & 4) != 0 ? passengerObject.isSpouseNominated : isSpouseNominated, (mask2 & 8) != 0 ? passengerObject.isSpouseEnable : isSpouseEnable, (mask2 & 16) != 0 ? passengerObject.spouseProfile : spouseProfile, (mask2 & 32) != 0 ? passengerObject.validityEndDate : validityEndDate, (mask2 & 64) != 0 ? passengerObject.enrolmentDate : enrolmentDate);
    }

    /**
     * Builds a new instance only from the arguments and never reads or changes this object. Lists
     * and nested objects passed in are shared by reference. The three required values are checked
     * before construction.
     */
    public final PassengerObject copy(String directLogin, String userID, String password1, String password2, String paymentType, String deliveryType, String noOfProfiles, boolean isPrimary, String type, String title, String firstName, String lastName, String dob, String nationality, String freqAirline, String freqNumber, String freqPin, String freqLevel, String freqLevelName, String freqMiles, String emailId, String emergencyName, String countryCode, String meal, PaxContactObject paxContactObject, PaxPassportObject paxPassportObject, PaxAddress paxAddress, PaxBillingAddress paxBillingAddress, CountryObject userNationality, String gender, String previousProfile, PaxPreferenceObject paxPreferenceObject, String nextTier, String tierMiles, String tierSector, String nextTierReqPoints, String nationalId, String eliteMiles, String eliteSectors, String capEliteMiles, String nextCard, String capEliteSectors, String expiryPoints, String expireDate, String ffTier, String cardExpiryDate, String oneWorldTier, String lifetimePoints, String currentDate, List<String> barValue, String complementaryFfTier, String complementaryTargetDate, String comp_oneWorldTier, String compPrefAirFreqLevel1_1, String compPrefAirFreqLevelName1_1, String upgradeTargetDate, String maxCapUpgradeEliteMiles, String renewalCard, String renewalTargetDate, String maxCapRenewalEliteMiles, List<EnrichExpiryPoint> enrichExpiryPoints, Integer profileCompleteness, Boolean isSpouse, Boolean isGOM, Boolean isComplimentary, Boolean isPrinciple, Boolean isSpouseNominated, Boolean isSpouseEnable, SpouseProfile spouseProfile, String validityEndDate, String enrolmentDate) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(emailId, "emailId");
        return new PassengerObject(directLogin, userID, password1, password2, paymentType, deliveryType, noOfProfiles, isPrimary, type, title, firstName, lastName, dob, nationality, freqAirline, freqNumber, freqPin, freqLevel, freqLevelName, freqMiles, emailId, emergencyName, countryCode, meal, paxContactObject, paxPassportObject, paxAddress, paxBillingAddress, userNationality, gender, previousProfile, paxPreferenceObject, nextTier, tierMiles, tierSector, nextTierReqPoints, nationalId, eliteMiles, eliteSectors, capEliteMiles, nextCard, capEliteSectors, expiryPoints, expireDate, ffTier, cardExpiryDate, oneWorldTier, lifetimePoints, currentDate, barValue, complementaryFfTier, complementaryTargetDate, comp_oneWorldTier, compPrefAirFreqLevel1_1, compPrefAirFreqLevelName1_1, upgradeTargetDate, maxCapUpgradeEliteMiles, renewalCard, renewalTargetDate, maxCapRenewalEliteMiles, enrichExpiryPoints, profileCompleteness, isSpouse, isGOM, isComplimentary, isPrinciple, isSpouseNominated, isSpouseEnable, spouseProfile, validityEndDate, enrolmentDate);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0 to say the flattened data holds no file descriptors needing special handling.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference skips all field comparisons and falls through to return true.
        if (this != obj) {
            // instanceof is false for null and for other types, so both return false without any
            // field access.
            if (!(obj instanceof PassengerObject)) {
                return false;
            }
            PassengerObject passengerObject = (PassengerObject) obj;
            // Compares every field. Intrinsics.areEqual treats two nulls as equal and otherwise
            // calls equals, so lists compare element by element and nested objects use their own
            // equals. isPrimary is compared directly. Any field added here must also be added to
            // hashCode, or equal objects could hash differently.
            if (!Intrinsics.areEqual(this.directLogin, passengerObject.directLogin) || !Intrinsics.areEqual(this.userID, passengerObject.userID) || !Intrinsics.areEqual(this.password1, passengerObject.password1) || !Intrinsics.areEqual(this.password2, passengerObject.password2) || !Intrinsics.areEqual(this.paymentType, passengerObject.paymentType) || !Intrinsics.areEqual(this.deliveryType, passengerObject.deliveryType) || !Intrinsics.areEqual(this.noOfProfiles, passengerObject.noOfProfiles) || this.isPrimary != passengerObject.isPrimary || !Intrinsics.areEqual(this.type, passengerObject.type) || !Intrinsics.areEqual(this.title, passengerObject.title) || !Intrinsics.areEqual(this.firstName, passengerObject.firstName) || !Intrinsics.areEqual(this.lastName, passengerObject.lastName) || !Intrinsics.areEqual(this.dob, passengerObject.dob) || !Intrinsics.areEqual(this.nationality, passengerObject.nationality) || !Intrinsics.areEqual(this.freqAirline, passengerObject.freqAirline) || !Intrinsics.areEqual(this.freqNumber, passengerObject.freqNumber) || !Intrinsics.areEqual(this.freqPin, passengerObject.freqPin) || !Intrinsics.areEqual(this.freqLevel, passengerObject.freqLevel) || !Intrinsics.areEqual(this.freqLevelName, passengerObject.freqLevelName) || !Intrinsics.areEqual(this.freqMiles, passengerObject.freqMiles) || !Intrinsics.areEqual(this.emailId, passengerObject.emailId) || !Intrinsics.areEqual(this.emergencyName, passengerObject.emergencyName) || !Intrinsics.areEqual(this.countryCode, passengerObject.countryCode) || !Intrinsics.areEqual(this.meal, passengerObject.meal) || !Intrinsics.areEqual(this.paxContactObject, passengerObject.paxContactObject) || !Intrinsics.areEqual(this.paxPassportObject, passengerObject.paxPassportObject) || !Intrinsics.areEqual(this.paxAddress, passengerObject.paxAddress) || !Intrinsics.areEqual(this.paxBillingAddress, passengerObject.paxBillingAddress) || !Intrinsics.areEqual(this.userNationality, passengerObject.userNationality) || !Intrinsics.areEqual(this.gender, passengerObject.gender) || !Intrinsics.areEqual(this.previousProfile, passengerObject.previousProfile) || !Intrinsics.areEqual(this.paxPreferenceObject, passengerObject.paxPreferenceObject) || !Intrinsics.areEqual(this.nextTier, passengerObject.nextTier) || !Intrinsics.areEqual(this.tierMiles, passengerObject.tierMiles) || !Intrinsics.areEqual(this.tierSector, passengerObject.tierSector) || !Intrinsics.areEqual(this.nextTierReqPoints, passengerObject.nextTierReqPoints) || !Intrinsics.areEqual(this.nationalId, passengerObject.nationalId) || !Intrinsics.areEqual(this.eliteMiles, passengerObject.eliteMiles) || !Intrinsics.areEqual(this.eliteSectors, passengerObject.eliteSectors) || !Intrinsics.areEqual(this.capEliteMiles, passengerObject.capEliteMiles) || !Intrinsics.areEqual(this.nextCard, passengerObject.nextCard) || !Intrinsics.areEqual(this.capEliteSectors, passengerObject.capEliteSectors) || !Intrinsics.areEqual(this.expiryPoints, passengerObject.expiryPoints) || !Intrinsics.areEqual(this.expireDate, passengerObject.expireDate) || !Intrinsics.areEqual(this.ffTier, passengerObject.ffTier) || !Intrinsics.areEqual(this.cardExpiryDate, passengerObject.cardExpiryDate) || !Intrinsics.areEqual(this.oneWorldTier, passengerObject.oneWorldTier) || !Intrinsics.areEqual(this.lifetimePoints, passengerObject.lifetimePoints) || !Intrinsics.areEqual(this.currentDate, passengerObject.currentDate) || !Intrinsics.areEqual(this.barValue, passengerObject.barValue) || !Intrinsics.areEqual(this.complementaryFfTier, passengerObject.complementaryFfTier) || !Intrinsics.areEqual(this.complementaryTargetDate, passengerObject.complementaryTargetDate) || !Intrinsics.areEqual(this.comp_oneWorldTier, passengerObject.comp_oneWorldTier) || !Intrinsics.areEqual(this.COMP_PREF_AIR_FREQ_LEVEL_1_1, passengerObject.COMP_PREF_AIR_FREQ_LEVEL_1_1) || !Intrinsics.areEqual(this.COMP_PREF_AIR_FREQ_LEVEL_NAME_1_1, passengerObject.COMP_PREF_AIR_FREQ_LEVEL_NAME_1_1) || !Intrinsics.areEqual(this.upgradeTargetDate, passengerObject.upgradeTargetDate) || !Intrinsics.areEqual(this.maxCapUpgradeEliteMiles, passengerObject.maxCapUpgradeEliteMiles) || !Intrinsics.areEqual(this.renewalCard, passengerObject.renewalCard) || !Intrinsics.areEqual(this.renewalTargetDate, passengerObject.renewalTargetDate) || !Intrinsics.areEqual(this.maxCapRenewalEliteMiles, passengerObject.maxCapRenewalEliteMiles) || !Intrinsics.areEqual(this.enrichExpiryPoints, passengerObject.enrichExpiryPoints) || !Intrinsics.areEqual(this.profileCompleteness, passengerObject.profileCompleteness) || !Intrinsics.areEqual(this.isSpouse, passengerObject.isSpouse) || !Intrinsics.areEqual(this.isGOM, passengerObject.isGOM) || !Intrinsics.areEqual(this.isComplimentary, passengerObject.isComplimentary) || !Intrinsics.areEqual(this.isPrinciple, passengerObject.isPrinciple) || !Intrinsics.areEqual(this.isSpouseNominated, passengerObject.isSpouseNominated) || !Intrinsics.areEqual(this.isSpouseEnable, passengerObject.isSpouseEnable) || !Intrinsics.areEqual(this.spouseProfile, passengerObject.spouseProfile) || !Intrinsics.areEqual(this.validityEndDate, passengerObject.validityEndDate) || !Intrinsics.areEqual(this.enrolmentDate, passengerObject.enrolmentDate)) {
                return false;
            }
        }
        return true;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getLifetimePoints() {
        return this.lifetimePoints;
    }

    public final String getEmailId() {
        // Never returns null, because every path that sets emailId rejects null.
        return this.emailId;
    }

    public final String getMaxCapRenewalEliteMiles() {
        return this.maxCapRenewalEliteMiles;
    }

    public final void setEmailId(String emailId) {
        // Rejects null so that hashCode's unchecked emailId.hashCode() call keeps working. The
        // reported parameter name is the "<set-?>" text passed here.
        Intrinsics.checkNotNullParameter(emailId, "<set-?>");
        this.emailId = emailId;
    }

    public final void setEmergencyName(String emergencyName) {
        this.emergencyName = emergencyName;
    }

    public final void setEnrichExpiryPoints(List<EnrichExpiryPoint> enrichExpiryPoints) {
        // Keeps the caller's list itself, so later changes to that list change this object's
        // equals, hashCode and parcel output.
        this.enrichExpiryPoints = enrichExpiryPoints;
    }

    public final void setEnrolmentDate(String enrolmentDate) {
        this.enrolmentDate = enrolmentDate;
    }

    public final String getMaxCapUpgradeEliteMiles() {
        return this.maxCapUpgradeEliteMiles;
    }

    public final String getNationalId() {
        return this.nationalId;
    }

    public final String getNationality() {
        return this.nationality;
    }

    public final String getNextCard() {
        return this.nextCard;
    }

    public final String getNextTier() {
        return this.nextTier;
    }

    public final String getNextTierReqPoints() {
        return this.nextTierReqPoints;
    }

    public final void setFirstName(String firstName) {
        // Rejects null to keep the firstName invariant that hashCode depends on.
        Intrinsics.checkNotNullParameter(firstName, "<set-?>");
        this.firstName = firstName;
    }

    public final String getOneWorldTier() {
        return this.oneWorldTier;
    }

    public final PaxAddress getPaxAddress() {
        return this.paxAddress;
    }

    public final PaxBillingAddress getPaxBillingAddress() {
        return this.paxBillingAddress;
    }

    public final PaxContactObject getPaxContactObject() {
        return this.paxContactObject;
    }

    public final PaxPassportObject getPaxPassportObject() {
        return this.paxPassportObject;
    }

    public final PaxPreferenceObject getPaxPreferenceObject() {
        return this.paxPreferenceObject;
    }

    public final Integer getProfileCompleteness() {
        // May return null, meaning no value was set. This is distinct from 0, which the parcel
        // layout also keeps apart.
        return this.profileCompleteness;
    }

    public final String getRenewalCard() {
        return this.renewalCard;
    }

    public final void setIsGOM(Boolean isGOM) {
        this.isGOM = isGOM;
    }

    public final String getRenewalTargetDate() {
        return this.renewalTargetDate;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final SpouseProfile getSpouseProfile() {
        return this.spouseProfile;
    }

    public final void setLastName(String lastName) {
        // Rejects null to keep the lastName invariant that hashCode depends on.
        Intrinsics.checkNotNullParameter(lastName, "<set-?>");
        this.lastName = lastName;
    }

    public final String getTierMiles() {
        return this.tierMiles;
    }

    public final void setLifetimePoints(String lifetimePoints) {
        this.lifetimePoints = lifetimePoints;
    }

    public final String getTierSector() {
        return this.tierSector;
    }

    public final void setMaxCapRenewalEliteMiles(String maxCapRenewalEliteMiles) {
        this.maxCapRenewalEliteMiles = maxCapRenewalEliteMiles;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setMaxCapUpgradeEliteMiles(String maxCapUpgradeEliteMiles) {
        this.maxCapUpgradeEliteMiles = maxCapUpgradeEliteMiles;
    }

    public final String getUpgradeTargetDate() {
        return this.upgradeTargetDate;
    }

    public final void setMeal(String meal) {
        this.meal = meal;
    }

    public final String getUserID() {
        return this.userID;
    }

    public final void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public final void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public final CountryObject getUserNationality() {
        return this.userNationality;
    }

    public final void setNextCard(String nextCard) {
        this.nextCard = nextCard;
    }

    public final String getValidityEndDate() {
        return this.validityEndDate;
    }

    public final void setNextTier(String nextTier) {
        this.nextTier = nextTier;
    }

    public final Boolean getIsComplimentary() {
        // Returns null when the value is unset, so a caller must handle three states rather than
        // two.
        return this.isComplimentary;
    }

    public final void setNextTierReqPoints(String nextTierReqPoints) {
        this.nextTierReqPoints = nextTierReqPoints;
    }

    public final List<String> getBarValue() {
        // Returns the stored list itself. Changes made through it alter this object's hash code,
        // so the object should not be changed while it is a key in a hash-based collection.
        return this.barValue;
    }

    public final Boolean getIsGOM() {
        return this.isGOM;
    }

    public final void setOneWorldTier(String oneWorldTier) {
        this.oneWorldTier = oneWorldTier;
    }

    public final String getCompPrefAirFreqLevel1_1() {
        // Reads the upper-case field COMP_PREF_AIR_FREQ_LEVEL_1_1. The accessor name follows the
        // camel-case constructor parameter rather than the field.
        return this.COMP_PREF_AIR_FREQ_LEVEL_1_1;
    }

    public final Boolean getIsPrinciple() {
        return this.isPrinciple;
    }

    public final void setPaxAddress(PaxAddress paxAddress) {
        this.paxAddress = paxAddress;
    }

    public final String getCompPrefAirFreqLevelName1_1() {
        // Reads the upper-case field COMP_PREF_AIR_FREQ_LEVEL_NAME_1_1 under its camel-case
        // accessor name.
        return this.COMP_PREF_AIR_FREQ_LEVEL_NAME_1_1;
    }

    public final Boolean getIsSpouse() {
        return this.isSpouse;
    }

    public final void setPaxBillingAddress(PaxBillingAddress paxBillingAddress) {
        this.paxBillingAddress = paxBillingAddress;
    }

    public final String getCapEliteMiles() {
        return this.capEliteMiles;
    }

    public final Boolean getIsSpouseEnable() {
        return this.isSpouseEnable;
    }

    public final void setPaxContactObject(PaxContactObject paxContactObject) {
        this.paxContactObject = paxContactObject;
    }

    public final String getCardExpiryDate() {
        return this.cardExpiryDate;
    }

    public final Boolean getIsSpouseNominated() {
        return this.isSpouseNominated;
    }

    public final void setPaxPassportObject(PaxPassportObject paxPassportObject) {
        this.paxPassportObject = paxPassportObject;
    }

    public final String getCompOneWorldTier() {
        // Reads the underscore-named field comp_oneWorldTier under a camel-case accessor name.
        return this.comp_oneWorldTier;
    }

    public final void setBarValue(List<String> barValue) {
        this.barValue = barValue;
    }

    public final void setPaxPreferenceObject(PaxPreferenceObject paxPreferenceObject) {
        this.paxPreferenceObject = paxPreferenceObject;
    }

    public final String getComplementaryFfTier() {
        return this.complementaryFfTier;
    }

    public final void setCompPrefAirFreqLevel1_1(String compPrefAirFreqLevel1_1) {
        // Writes COMP_PREF_AIR_FREQ_LEVEL_1_1. There is no field with the camel-case name.
        this.COMP_PREF_AIR_FREQ_LEVEL_1_1 = compPrefAirFreqLevel1_1;
    }

    public final void setPreviousProfile(String previousProfile) {
        this.previousProfile = previousProfile;
    }

    public final String getComplementaryTargetDate() {
        return this.complementaryTargetDate;
    }

    public final void setCompPrefAirFreqLevelName1_1(String compPrefAirFreqLevelName1_1) {
        this.COMP_PREF_AIR_FREQ_LEVEL_NAME_1_1 = compPrefAirFreqLevelName1_1;
    }

    public final void setIsPrimary(boolean isPrimary) {
        // Takes a primitive, so this flag cannot be cleared to null the way the Boolean is-fields
        // can.
        this.isPrimary = isPrimary;
    }

    public final String getCurrentDate() {
        return this.currentDate;
    }

    public final void setCapEliteMiles(String capEliteMiles) {
        this.capEliteMiles = capEliteMiles;
    }

    public final void setIsPrinciple(Boolean isPrinciple) {
        this.isPrinciple = isPrinciple;
    }

    public final String getDob() {
        return this.dob;
    }

    public final void setCapEliteSectors(String capEliteSectors) {
        this.capEliteSectors = capEliteSectors;
    }

    public final void setProfileCompleteness(Integer profileCompleteness) {
        this.profileCompleteness = profileCompleteness;
    }

    public final String getEliteMiles() {
        return this.eliteMiles;
    }

    public final void setCardExpiryDate(String cardExpiryDate) {
        this.cardExpiryDate = cardExpiryDate;
    }

    public final void setRenewalCard(String renewalCard) {
        this.renewalCard = renewalCard;
    }

    public final void setRenewalTargetDate(String renewalTargetDate) {
        this.renewalTargetDate = renewalTargetDate;
    }

    public final List<EnrichExpiryPoint> getEnrichExpiryPoints() {
        // Returns the stored list itself, not a copy. Element changes made through it reach
        // equals, hashCode and the next writeToParcel.
        return this.enrichExpiryPoints;
    }

    public final void setIsSpouse(Boolean isSpouse) {
        this.isSpouse = isSpouse;
    }

    public final String getEnrolmentDate() {
        return this.enrolmentDate;
    }

    public final void setCompOneWorldTier(String comp_oneWorldTier) {
        // Writes the underscore-named field comp_oneWorldTier, which equals, hashCode and the
        // parcel layout all use.
        this.comp_oneWorldTier = comp_oneWorldTier;
    }

    public final void setIsSpouseEnable(Boolean isSpouseEnable) {
        this.isSpouseEnable = isSpouseEnable;
    }

    public final String getFfTier() {
        return this.ffTier;
    }

    public final void setIsSpouseNominated(Boolean isSpouseNominated) {
        this.isSpouseNominated = isSpouseNominated;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final void setComplementaryFfTier(String complementaryFfTier) {
        this.complementaryFfTier = complementaryFfTier;
    }

    public final void setSpouseProfile(SpouseProfile spouseProfile) {
        // Replaces the nested profile by reference. A null here makes writeToParcel emit flag 0
        // with no nested data.
        this.spouseProfile = spouseProfile;
    }

    public final String getFreqAirline() {
        return this.freqAirline;
    }

    public final void setComplementaryTargetDate(String complementaryTargetDate) {
        this.complementaryTargetDate = complementaryTargetDate;
    }

    public final void setTierMiles(String tierMiles) {
        this.tierMiles = tierMiles;
    }

    public final String getFreqLevel() {
        return this.freqLevel;
    }

    public final void setTierSector(String tierSector) {
        this.tierSector = tierSector;
    }

    public final String getFreqLevelName() {
        return this.freqLevelName;
    }

    public final void setIsComplimentary(Boolean isComplimentary) {
        this.isComplimentary = isComplimentary;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getFreqMiles() {
        return this.freqMiles;
    }

    public final void setDob(String dob) {
        this.dob = dob;
    }

    public final void setUpgradeTargetDate(String upgradeTargetDate) {
        this.upgradeTargetDate = upgradeTargetDate;
    }

    public final String getFreqNumber() {
        return this.freqNumber;
    }

    public final void setEliteMiles(String eliteMiles) {
        this.eliteMiles = eliteMiles;
    }

    public final void setUserID(String userID) {
        this.userID = userID;
    }

    public final String getGender() {
        return this.gender;
    }

    public final void setValidityEndDate(String validityEndDate) {
        this.validityEndDate = validityEndDate;
    }

    public final void setEliteSectors(String eliteSectors) {
        this.eliteSectors = eliteSectors;
    }

    public final void setFreqAirline(String freqAirline) {
        this.freqAirline = freqAirline;
    }

    public final void setFreqLevel(String freqLevel) {
        this.freqLevel = freqLevel;
    }

    public final void setFreqLevelName(String freqLevelName) {
        this.freqLevelName = freqLevelName;
    }

    public final void setFreqMiles(String freqMiles) {
        this.freqMiles = freqMiles;
    }

    public final void setFreqNumber(String freqNumber) {
        this.freqNumber = freqNumber;
    }

    public final void setFreqPin(String freqPin) {
        this.freqPin = freqPin;
    }

    public final void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public final void setExpiryPoints(String expiryPoints) {
        this.expiryPoints = expiryPoints;
    }

    public final void setFfTier(String ffTier) {
        this.ffTier = ffTier;
    }

    @Override
    public int hashCode() {
        String directLogin = this.directLogin;
        // Example: with directLogin and userID both null, result is still 0 after the first two
        // steps. A true isPrimary later adds 1 before the next multiply.
        int result = (directLogin == null ? 0 : directLogin.hashCode()) * 31;
        String userID = this.userID;
        result = (result + (userID == null ? 0 : userID.hashCode())) * 31;
        String password1 = this.password1;
        result = (result + (password1 == null ? 0 : password1.hashCode())) * 31;
        String password2 = this.password2;
        result = (result + (password2 == null ? 0 : password2.hashCode())) * 31;
        String paymentType = this.paymentType;
        result = (result + (paymentType == null ? 0 : paymentType.hashCode())) * 31;
        String deliveryType = this.deliveryType;
        result = (result + (deliveryType == null ? 0 : deliveryType.hashCode())) * 31;
        String noOfProfiles = this.noOfProfiles;
        result = (result + (noOfProfiles == null ? 0 : noOfProfiles.hashCode())) * 31;
        // The primitive flag contributes 1 for true and 0 for false, with no null case.
        int primaryHash = this.isPrimary ? 1 : 0;
        result = (result + primaryHash) * 31;
        String type = this.type;
        result = (result + (type == null ? 0 : type.hashCode())) * 31;
        String title = this.title;
        // Folds title, firstName and lastName in one statement. firstName and lastName are hashed
        // without a null check, which relies on the non-null invariant.
        result = (((((result + (title == null ? 0 : title.hashCode())) * 31) + this.firstName.hashCode()) * 31) + this.lastName.hashCode()) * 31;
        String dob = this.dob;
        result = (result + (dob == null ? 0 : dob.hashCode())) * 31;
        String nationality = this.nationality;
        result = (result + (nationality == null ? 0 : nationality.hashCode())) * 31;
        String freqAirline = this.freqAirline;
        result = (result + (freqAirline == null ? 0 : freqAirline.hashCode())) * 31;
        String freqNumber = this.freqNumber;
        result = (result + (freqNumber == null ? 0 : freqNumber.hashCode())) * 31;
        String freqPin = this.freqPin;
        result = (result + (freqPin == null ? 0 : freqPin.hashCode())) * 31;
        String freqLevel = this.freqLevel;
        result = (result + (freqLevel == null ? 0 : freqLevel.hashCode())) * 31;
        String freqLevelName = this.freqLevelName;
        result = (result + (freqLevelName == null ? 0 : freqLevelName.hashCode())) * 31;
        String freqMiles = this.freqMiles;
        // Folds freqMiles and then emailId. emailId is hashed directly because it can never be
        // null.
        result = (((result + (freqMiles == null ? 0 : freqMiles.hashCode())) * 31) + this.emailId.hashCode()) * 31;
        String emergencyName = this.emergencyName;
        result = (result + (emergencyName == null ? 0 : emergencyName.hashCode())) * 31;
        String countryCode = this.countryCode;
        result = (result + (countryCode == null ? 0 : countryCode.hashCode())) * 31;
        String meal = this.meal;
        result = (result + (meal == null ? 0 : meal.hashCode())) * 31;
        PaxContactObject paxContactObject = this.paxContactObject;
        result = (result + (paxContactObject == null ? 0 : paxContactObject.hashCode())) * 31;
        PaxPassportObject paxPassportObject = this.paxPassportObject;
        result = (result + (paxPassportObject == null ? 0 : paxPassportObject.hashCode())) * 31;
        PaxAddress paxAddress = this.paxAddress;
        result = (result + (paxAddress == null ? 0 : paxAddress.hashCode())) * 31;
        PaxBillingAddress paxBillingAddress = this.paxBillingAddress;
        result = (result + (paxBillingAddress == null ? 0 : paxBillingAddress.hashCode())) * 31;
        CountryObject countryObject = this.userNationality;
        result = (result + (countryObject == null ? 0 : countryObject.hashCode())) * 31;
        String gender = this.gender;
        result = (result + (gender == null ? 0 : gender.hashCode())) * 31;
        String previousProfile = this.previousProfile;
        result = (result + (previousProfile == null ? 0 : previousProfile.hashCode())) * 31;
        PaxPreferenceObject paxPreferenceObject = this.paxPreferenceObject;
        result = (result + (paxPreferenceObject == null ? 0 : paxPreferenceObject.hashCode())) * 31;
        String nextTier = this.nextTier;
        result = (result + (nextTier == null ? 0 : nextTier.hashCode())) * 31;
        String tierMiles = this.tierMiles;
        result = (result + (tierMiles == null ? 0 : tierMiles.hashCode())) * 31;
        String tierSector = this.tierSector;
        result = (result + (tierSector == null ? 0 : tierSector.hashCode())) * 31;
        String nextTierReqPoints = this.nextTierReqPoints;
        result = (result + (nextTierReqPoints == null ? 0 : nextTierReqPoints.hashCode())) * 31;
        String nationalId = this.nationalId;
        result = (result + (nationalId == null ? 0 : nationalId.hashCode())) * 31;
        String eliteMiles = this.eliteMiles;
        result = (result + (eliteMiles == null ? 0 : eliteMiles.hashCode())) * 31;
        String eliteSectors = this.eliteSectors;
        result = (result + (eliteSectors == null ? 0 : eliteSectors.hashCode())) * 31;
        String capEliteMiles = this.capEliteMiles;
        result = (result + (capEliteMiles == null ? 0 : capEliteMiles.hashCode())) * 31;
        String nextCard = this.nextCard;
        result = (result + (nextCard == null ? 0 : nextCard.hashCode())) * 31;
        String capEliteSectors = this.capEliteSectors;
        result = (result + (capEliteSectors == null ? 0 : capEliteSectors.hashCode())) * 31;
        String expiryPoints = this.expiryPoints;
        result = (result + (expiryPoints == null ? 0 : expiryPoints.hashCode())) * 31;
        String expireDate = this.expireDate;
        result = (result + (expireDate == null ? 0 : expireDate.hashCode())) * 31;
        String ffTier = this.ffTier;
        result = (result + (ffTier == null ? 0 : ffTier.hashCode())) * 31;
        String cardExpiryDate = this.cardExpiryDate;
        result = (result + (cardExpiryDate == null ? 0 : cardExpiryDate.hashCode())) * 31;
        String oneWorldTier = this.oneWorldTier;
        result = (result + (oneWorldTier == null ? 0 : oneWorldTier.hashCode())) * 31;
        String lifetimePoints = this.lifetimePoints;
        result = (result + (lifetimePoints == null ? 0 : lifetimePoints.hashCode())) * 31;
        String currentDate = this.currentDate;
        result = (result + (currentDate == null ? 0 : currentDate.hashCode())) * 31;
        List<String> barValue = this.barValue;
        // List.hashCode depends on every element, so the hash changes whenever the shared list is
        // modified through getBarValue.
        result = (result + (barValue == null ? 0 : barValue.hashCode())) * 31;
        String complementaryFfTier = this.complementaryFfTier;
        result = (result + (complementaryFfTier == null ? 0 : complementaryFfTier.hashCode())) * 31;
        String complementaryTargetDate = this.complementaryTargetDate;
        result = (result + (complementaryTargetDate == null ? 0 : complementaryTargetDate.hashCode())) * 31;
        String comp_oneWorldTier = this.comp_oneWorldTier;
        result = (result + (comp_oneWorldTier == null ? 0 : comp_oneWorldTier.hashCode())) * 31;
        String compPrefAirFreqLevel1_1 = this.COMP_PREF_AIR_FREQ_LEVEL_1_1;
        result = (result + (compPrefAirFreqLevel1_1 == null ? 0 : compPrefAirFreqLevel1_1.hashCode())) * 31;
        String compPrefAirFreqLevelName1_1 = this.COMP_PREF_AIR_FREQ_LEVEL_NAME_1_1;
        result = (result + (compPrefAirFreqLevelName1_1 == null ? 0 : compPrefAirFreqLevelName1_1.hashCode())) * 31;
        String upgradeTargetDate = this.upgradeTargetDate;
        result = (result + (upgradeTargetDate == null ? 0 : upgradeTargetDate.hashCode())) * 31;
        String maxCapUpgradeEliteMiles = this.maxCapUpgradeEliteMiles;
        result = (result + (maxCapUpgradeEliteMiles == null ? 0 : maxCapUpgradeEliteMiles.hashCode())) * 31;
        String renewalCard = this.renewalCard;
        result = (result + (renewalCard == null ? 0 : renewalCard.hashCode())) * 31;
        String renewalTargetDate = this.renewalTargetDate;
        result = (result + (renewalTargetDate == null ? 0 : renewalTargetDate.hashCode())) * 31;
        String maxCapRenewalEliteMiles = this.maxCapRenewalEliteMiles;
        result = (result + (maxCapRenewalEliteMiles == null ? 0 : maxCapRenewalEliteMiles.hashCode())) * 31;
        List<EnrichExpiryPoint> enrichExpiryPoints = this.enrichExpiryPoints;
        // Same element-wise list hash as barValue. An empty list hashes differently from null,
        // which contributes 0.
        result = (result + (enrichExpiryPoints == null ? 0 : enrichExpiryPoints.hashCode())) * 31;
        Integer profileCompleteness = this.profileCompleteness;
        result = (result + (profileCompleteness == null ? 0 : profileCompleteness.hashCode())) * 31;
        Boolean isSpouse = this.isSpouse;
        result = (result + (isSpouse == null ? 0 : isSpouse.hashCode())) * 31;
        Boolean isGOM = this.isGOM;
        result = (result + (isGOM == null ? 0 : isGOM.hashCode())) * 31;
        Boolean isComplimentary = this.isComplimentary;
        result = (result + (isComplimentary == null ? 0 : isComplimentary.hashCode())) * 31;
        Boolean isPrinciple = this.isPrinciple;
        result = (result + (isPrinciple == null ? 0 : isPrinciple.hashCode())) * 31;
        Boolean isSpouseNominated = this.isSpouseNominated;
        result = (result + (isSpouseNominated == null ? 0 : isSpouseNominated.hashCode())) * 31;
        Boolean isSpouseEnable = this.isSpouseEnable;
        result = (result + (isSpouseEnable == null ? 0 : isSpouseEnable.hashCode())) * 31;
        SpouseProfile spouseProfile = this.spouseProfile;
        result = (result + (spouseProfile == null ? 0 : spouseProfile.hashCode())) * 31;
        String validityEndDate = this.validityEndDate;
        result = (result + (validityEndDate == null ? 0 : validityEndDate.hashCode())) * 31;
        String enrolmentDate = this.enrolmentDate;
        // The last term is added without a final multiply by 31. int overflow throughout wraps
        // silently, which is normal for Java hash arithmetic.
        return result + (enrolmentDate != null ? enrolmentDate.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field by name, in constructor order. Nested objects and lists appear
        // through their own toString, and a null shows as the text null.
        return "PassengerObject(directLogin=" + this.directLogin + ", userID=" + this.userID + ", password1=" + this.password1 + ", password2=" + this.password2 + ", paymentType=" + this.paymentType + ", deliveryType=" + this.deliveryType + ", noOfProfiles=" + this.noOfProfiles + ", isPrimary=" + this.isPrimary + ", type=" + this.type + ", title=" + this.title + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", dob=" + this.dob + ", nationality=" + this.nationality + ", freqAirline=" + this.freqAirline + ", freqNumber=" + this.freqNumber + ", freqPin=" + this.freqPin + ", freqLevel=" + this.freqLevel + ", freqLevelName=" + this.freqLevelName + ", freqMiles=" + this.freqMiles + ", emailId=" + this.emailId + ", emergencyName=" + this.emergencyName + ", countryCode=" + this.countryCode + ", meal=" + this.meal + ", paxContactObject=" + this.paxContactObject + ", paxPassportObject=" + this.paxPassportObject + ", paxAddress=" + this.paxAddress + ", paxBillingAddress=" + this.paxBillingAddress + ", userNationality=" + this.userNationality + ", gender=" + this.gender + ", previousProfile=" + this.previousProfile + ", paxPreferenceObject=" + this.paxPreferenceObject + ", nextTier=" + this.nextTier + ", tierMiles=" + this.tierMiles + ", tierSector=" + this.tierSector + ", nextTierReqPoints=" + this.nextTierReqPoints + ", nationalId=" + this.nationalId + ", eliteMiles=" + this.eliteMiles + ", eliteSectors=" + this.eliteSectors + ", capEliteMiles=" + this.capEliteMiles + ", nextCard=" + this.nextCard + ", capEliteSectors=" + this.capEliteSectors + ", expiryPoints=" + this.expiryPoints + ", expireDate=" + this.expireDate + ", ffTier=" + this.ffTier + ", cardExpiryDate=" + this.cardExpiryDate + ", oneWorldTier=" + this.oneWorldTier + ", lifetimePoints=" + this.lifetimePoints + ", currentDate=" + this.currentDate + ", barValue=" + this.barValue + ", complementaryFfTier=" + this.complementaryFfTier + ", complementaryTargetDate=" + this.complementaryTargetDate + ", comp_oneWorldTier=" + this.comp_oneWorldTier + ", COMP_PREF_AIR_FREQ_LEVEL_1_1=" + this.COMP_PREF_AIR_FREQ_LEVEL_1_1 + ", COMP_PREF_AIR_FREQ_LEVEL_NAME_1_1=" + this.COMP_PREF_AIR_FREQ_LEVEL_NAME_1_1 + ", upgradeTargetDate=" + this.upgradeTargetDate + ", maxCapUpgradeEliteMiles=" + this.maxCapUpgradeEliteMiles + ", renewalCard=" + this.renewalCard + ", renewalTargetDate=" + this.renewalTargetDate + ", maxCapRenewalEliteMiles=" + this.maxCapRenewalEliteMiles + ", enrichExpiryPoints=" + this.enrichExpiryPoints + ", profileCompleteness=" + this.profileCompleteness + ", isSpouse=" + this.isSpouse + ", isGOM=" + this.isGOM + ", isComplimentary=" + this.isComplimentary + ", isPrinciple=" + this.isPrinciple + ", isSpouseNominated=" + this.isSpouseNominated + ", isSpouseEnable=" + this.isSpouseEnable + ", spouseProfile=" + this.spouseProfile + ", validityEndDate=" + this.validityEndDate + ", enrolmentDate=" + this.enrolmentDate + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        // Throws if out is null, before anything is written.
        Intrinsics.checkNotNullParameter(out, "out");
        // Each write here has a matching read at the same position in createFromParcel. Inserting,
        // removing or reordering a write shifts every later read, so both methods must change
        // together.
        out.writeString(this.directLogin);
        out.writeString(this.userID);
        out.writeString(this.password1);
        out.writeString(this.password2);
        out.writeString(this.paymentType);
        out.writeString(this.deliveryType);
        out.writeString(this.noOfProfiles);
        // Written as a bare 1 or 0 with no presence flag, matching the single readInt on the
        // reading side.
        out.writeInt(this.isPrimary ? 1 : 0);
        out.writeString(this.type);
        out.writeString(this.title);
        out.writeString(this.firstName);
        out.writeString(this.lastName);
        out.writeString(this.dob);
        out.writeString(this.nationality);
        out.writeString(this.freqAirline);
        out.writeString(this.freqNumber);
        out.writeString(this.freqPin);
        out.writeString(this.freqLevel);
        out.writeString(this.freqLevelName);
        out.writeString(this.freqMiles);
        out.writeString(this.emailId);
        out.writeString(this.emergencyName);
        out.writeString(this.countryCode);
        out.writeString(this.meal);
        PaxContactObject paxContactObject = this.paxContactObject;
        // Writes flag 0 alone for null, or flag 1 followed by the nested object's own data written
        // with the same flags value. The other nested objects follow the same pattern.
        if (paxContactObject == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            paxContactObject.writeToParcel(out, flags);
        }
        PaxPassportObject paxPassportObject = this.paxPassportObject;
        if (paxPassportObject == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            paxPassportObject.writeToParcel(out, flags);
        }
        PaxAddress paxAddress = this.paxAddress;
        if (paxAddress == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            paxAddress.writeToParcel(out, flags);
        }
        PaxBillingAddress paxBillingAddress = this.paxBillingAddress;
        if (paxBillingAddress == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            paxBillingAddress.writeToParcel(out, flags);
        }
        CountryObject countryObject = this.userNationality;
        if (countryObject == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            countryObject.writeToParcel(out, flags);
        }
        out.writeString(this.gender);
        out.writeString(this.previousProfile);
        PaxPreferenceObject paxPreferenceObject = this.paxPreferenceObject;
        if (paxPreferenceObject == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            paxPreferenceObject.writeToParcel(out, flags);
        }
        out.writeString(this.nextTier);
        out.writeString(this.tierMiles);
        out.writeString(this.tierSector);
        out.writeString(this.nextTierReqPoints);
        out.writeString(this.nationalId);
        out.writeString(this.eliteMiles);
        out.writeString(this.eliteSectors);
        out.writeString(this.capEliteMiles);
        out.writeString(this.nextCard);
        out.writeString(this.capEliteSectors);
        out.writeString(this.expiryPoints);
        out.writeString(this.expireDate);
        out.writeString(this.ffTier);
        out.writeString(this.cardExpiryDate);
        out.writeString(this.oneWorldTier);
        out.writeString(this.lifetimePoints);
        out.writeString(this.currentDate);
        // writeStringList records a null list distinctly, so createStringArrayList can return null
        // for it.
        out.writeStringList(this.barValue);
        out.writeString(this.complementaryFfTier);
        out.writeString(this.complementaryTargetDate);
        out.writeString(this.comp_oneWorldTier);
        out.writeString(this.COMP_PREF_AIR_FREQ_LEVEL_1_1);
        out.writeString(this.COMP_PREF_AIR_FREQ_LEVEL_NAME_1_1);
        out.writeString(this.upgradeTargetDate);
        out.writeString(this.maxCapUpgradeEliteMiles);
        out.writeString(this.renewalCard);
        out.writeString(this.renewalTargetDate);
        out.writeString(this.maxCapRenewalEliteMiles);
        List<EnrichExpiryPoint> enrichExpiryPoints = this.enrichExpiryPoints;
        // Writes flag 0 for a null list. Otherwise it writes flag 1, the size, and each element in
        // iteration order, which createFromParcel mirrors with its counted loop.
        if (enrichExpiryPoints == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(enrichExpiryPoints.size());
            Iterator<EnrichExpiryPoint> it = enrichExpiryPoints.iterator();
            while (it.hasNext()) {
                // Each element writes its own fields in turn. An empty list writes only the flag
                // and a size of 0.
                it.next().writeToParcel(out, flags);
            }
        }
        Integer profileCompleteness = this.profileCompleteness;
        // Writes flag 0 alone for null, or flag 1 followed by the int value, so the reader knows
        // whether a second int follows.
        if (profileCompleteness == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(profileCompleteness.intValue());
        }
        Boolean isSpouse = this.isSpouse;
        // Each nullable Boolean becomes one or two ints. Example: TRUE writes 1, 1; FALSE writes
        // 1, 0; null writes 0 alone.
        if (isSpouse == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(isSpouse.booleanValue() ? 1 : 0);
        }
        Boolean isGOM = this.isGOM;
        if (isGOM == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(isGOM.booleanValue() ? 1 : 0);
        }
        Boolean isComplimentary = this.isComplimentary;
        if (isComplimentary == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(isComplimentary.booleanValue() ? 1 : 0);
        }
        Boolean isPrinciple = this.isPrinciple;
        if (isPrinciple == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(isPrinciple.booleanValue() ? 1 : 0);
        }
        Boolean isSpouseNominated = this.isSpouseNominated;
        if (isSpouseNominated == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(isSpouseNominated.booleanValue() ? 1 : 0);
        }
        Boolean isSpouseEnable = this.isSpouseEnable;
        if (isSpouseEnable == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(isSpouseEnable.booleanValue() ? 1 : 0);
        }
        SpouseProfile spouseProfile = this.spouseProfile;
        // Flagged like the other nested objects. It is the last conditional block before the two
        // trailing strings.
        if (spouseProfile == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            spouseProfile.writeToParcel(out, flags);
        }
        // The two trailing strings are read back as the last two constructor arguments in
        // createFromParcel, in this same order.
        out.writeString(this.validityEndDate);
        out.writeString(this.enrolmentDate);
    }

    // Applies the default value of every parameter whose bit is set in the masks.
    public PassengerObject(String directLogin, String userID, String password1, String password2, String paymentType, String deliveryType, String noOfProfiles, boolean isPrimary, String type, String title, String firstName, String lastName, String dob, String nationality, String freqAirline, String freqNumber, String freqPin, String freqLevel, String freqLevelName, String freqMiles, String emailId, String emergencyName, String countryCode, String meal, PaxContactObject paxContactObject, PaxPassportObject paxPassportObject, PaxAddress paxAddress, PaxBillingAddress paxBillingAddress, CountryObject userNationality, String gender, String previousProfile, PaxPreferenceObject paxPreferenceObject, String nextTier, String tierMiles, String tierSector, String nextTierReqPoints, String nationalId, String eliteMiles, String eliteSectors, String capEliteMiles, String nextCard, String capEliteSectors, String expiryPoints, String expireDate, String ffTier, String cardExpiryDate, String oneWorldTier, String lifetimePoints, String currentDate, List barValue, String complementaryFfTier, String complementaryTargetDate, String comp_oneWorldTier, String compPrefAirFreqLevel1_1, String compPrefAirFreqLevelName1_1, String upgradeTargetDate, String maxCapUpgradeEliteMiles, String renewalCard, String renewalTargetDate, String maxCapRenewalEliteMiles, List enrichExpiryPoints, Integer profileCompleteness, Boolean isSpouse, Boolean isGOM, Boolean isComplimentary, Boolean isPrinciple, Boolean isSpouseNominated, Boolean isSpouseEnable, SpouseProfile spouseProfile, String validityEndDate, String enrolmentDate, int mask0, int mask1, int mask2, DefaultConstructorMarker marker) {
        // Bits map to parameters as in copy$default. A set bit replaces the argument with its
        // default: null for objects, false for isPrimary, and an empty string for firstName,
        // lastName and emailId so their null checks pass. Example: mask0 = 1 | 1024 gives a null
        // directLogin and an empty firstName. marker only distinguishes this signature and is
        // never read.
        this((mask0 & 1) != 0 ? null : directLogin, (mask0 & 2) != 0 ? null : userID, (mask0 & 4) != 0 ? null : password1, (mask0 & 8) != 0 ? null : password2, (mask0 & 16) != 0 ? null : paymentType, (mask0 & 32) != 0 ? null : deliveryType, (mask0 & 64) != 0 ? null : noOfProfiles, (mask0 & 128) != 0 ? false : isPrimary, (mask0 & 256) != 0 ? null : type, (mask0 & 512) != 0 ? null : title, (mask0 & 1024) != 0 ? "" : firstName, (mask0 & 2048) != 0 ? "" : lastName, (mask0 & 4096) != 0 ? null : dob, (mask0 & 8192) != 0 ? null : nationality, (mask0 & 16384) != 0 ? null : freqAirline, (mask0 & 32768) != 0 ? null : freqNumber, (mask0 & 65536) != 0 ? null : freqPin, (mask0 & 131072) != 0 ? null : freqLevel, (mask0 & 262144) != 0 ? null : freqLevelName, (mask0 & 524288) != 0 ? null : freqMiles, (mask0 & 1048576) != 0 ? "" : emailId, (mask0 & 2097152) != 0 ? null : emergencyName, (mask0 & 4194304) != 0 ? null : countryCode, (mask0 & 8388608) != 0 ? null : meal, (mask0 & 16777216) != 0 ? null : paxContactObject, (mask0 & 33554432) != 0 ? null : paxPassportObject, (mask0 & 67108864) != 0 ? null : paxAddress, (mask0 & 134217728) != 0 ? null : paxBillingAddress, (mask0 & 268435456) != 0 ? null : userNationality, (mask0 & 536870912) != 0 ? null : gender, (mask0 & 1073741824) != 0 ? null : previousProfile, (mask0 & Integer.MIN_VALUE) != 0 ? null : paxPreferenceObject, (mask1 & 1) != 0 ? null : nextTier, (mask1 & 2) != 0 ? null : tierMiles, (mask1 & 4) != 0 ? null : tierSector, (mask1 & 8) != 0 ? null : nextTierReqPoints, (mask1 & 16) != 0 ? null : nationalId, (mask1 & 32) != 0 ? null : eliteMiles, (mask1 & 64) != 0 ? null : eliteSectors, (mask1 & 128) != 0 ? null : capEliteMiles, (mask1 & 256) != 0 ? null : nextCard, (mask1 & 512) != 0 ? null : capEliteSectors, (mask1 & 1024) != 0 ? null : expiryPoints, (mask1 & 2048) != 0 ? null : expireDate, (mask1 & 4096) != 0 ? null : ffTier, (mask1 & 8192) != 0 ? null : cardExpiryDate, (mask1 & 16384) != 0 ? null : oneWorldTier, (mask1 & 32768) != 0 ? null : lifetimePoints, (mask1 & 65536) != 0 ? null : currentDate, (mask1 & 131072) != 0 ? null : barValue, (mask1 & 262144) != 0 ? null : complementaryFfTier, (mask1 & 524288) != 0 ? null : complementaryTargetDate, (mask1 & 1048576) != 0 ? null : comp_oneWorldTier, (mask1 & 2097152) != 0 ? null : compPrefAirFreqLevel1_1, (mask1 & 4194304) != 0 ? null : compPrefAirFreqLevelName1_1, (mask1 & 8388608) != 0 ? null : upgradeTargetDate, (mask1 & 16777216) != 0 ? null : maxCapUpgradeEliteMiles, (mask1 & 33554432) != 0 ? null : renewalCard, (mask1 & 67108864) != 0 ? null : renewalTargetDate, (mask1 & 134217728) != 0 ? null : maxCapRenewalEliteMiles, (mask1 & 268435456) != 0 ? null : enrichExpiryPoints, (mask1 & 536870912) != 0 ? null : profileCompleteness, (mask1 & 1073741824) != 0 ? null : isSpouse, (mask1 & Integer.MIN_VALUE) != 0 ? null : isGOM, (mask2 & 1) != 0 ? null : isComplimentary, (mask2 & 2) != 0 ? null : isPrinciple, (mask2 & 4) != 0 ? null : isSpouseNominated, (mask2 & 8) != 0 ? null : isSpouseEnable, (mask2 & 16) != 0 ? null : spouseProfile, (mask2 & 32) != 0 ? null : validityEndDate, (mask2 & 64) != 0 ? null : enrolmentDate);
    }
}
