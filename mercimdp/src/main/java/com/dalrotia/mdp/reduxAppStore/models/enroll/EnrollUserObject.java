/*
 * Holds one enrolment record and carries it across an Android Parcel: seven strings, four optional
 * lists of email, phone, address and content entries, four more strings and a consent object.
 * writeToParcel and CREATOR.createFromParcel must walk the fields in the same order. That order is
 * the seven strings, then each list as a presence flag followed by a count and its elements, then
 * the four strings and finally the consent. The no-argument constructor goes through the mask
 * constructor with every bit set, so each string starts empty or at a fixed literal, each list
 * starts null and consent starts as a default instance. equals, hashCode and toString each cover
 * all sixteen fields.
 */
package com.dalrotia.mdp.reduxAppStore.models.enroll;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Twelve fields are checked non-null at construction and only the four lists may be null; the
 * fields are private with no setters in this class, so those rules hold for the object's lifetime.
 */
public final class EnrollUserObject implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances, and its reads mirror
     * writeToParcel step for step, so adding or reordering a field means changing both methods
     * together.
     */
    public static final Creator<EnrollUserObject> CREATOR = new Creator<EnrollUserObject>() {
        @Override
        public final EnrollUserObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String id = parcel.readString();
            String title = parcel.readString();
            String name = parcel.readString();
            String surname = parcel.readString();
            String birthDate = parcel.readString();
            String gender = parcel.readString();
            String nationality = parcel.readString();
            ArrayList emails;
            int count;
            int index;
            // A 0 flag means the list was null when written, and any other flag is followed by the
            // element count, so an empty list comes back as an empty ArrayList rather than null.
            if (parcel.readInt() == 0) {
                emails = null;
            } else {
                count = parcel.readInt();
                emails = new ArrayList(count);

                // Each element consumes its own bytes through the element type's CREATOR, so the
                // loop must run exactly count times to leave the parcel positioned at the phones
                // flag that follows.
                for(index = 0; index != count; ++index) {
                    emails.add(UserEmailObject.CREATOR.createFromParcel(parcel));
                }
            }

            ArrayList phones;
            if (parcel.readInt() == 0) {
                phones = null;
            } else {
                count = parcel.readInt();
                phones = new ArrayList(count);

                for(index = 0; index != count; ++index) {
                    phones.add(UserContactObject.CREATOR.createFromParcel(parcel));
                }
            }

            ArrayList address;
            if (parcel.readInt() == 0) {
                address = null;
            } else {
                count = parcel.readInt();
                address = new ArrayList(count);

                for(index = 0; index != count; ++index) {
                    address.add(UserAddressObject.CREATOR.createFromParcel(parcel));
                }
            }

            ArrayList simpleContent;
            if (parcel.readInt() == 0) {
                simpleContent = null;
            } else {
                count = parcel.readInt();
                simpleContent = new ArrayList(count);

                for(index = 0; index != count; ++index) {
                    simpleContent.add(UserContentObject.CREATOR.createFromParcel(parcel));
                }
            }

            // Java evaluates arguments left to right, so the four trailing readString calls yield
            // actionType, memberType, commLanguage and sourceCode in written order before the
            // consent is read; a null string read here makes the constructor's null check throw.
            return new EnrollUserObject(id, title, name, surname, birthDate, gender, nationality, emails, phones, address, simpleContent, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), UserConsentObject.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final EnrollUserObject[] newArray(int size) {
            return new EnrollUserObject[size];
        }
    };
    private String id;
    private String title;
    private String name;
    private String surname;
    private String birthDate;
    private String gender;
    private String nationality;
    private ArrayList<UserEmailObject> emails;
    private ArrayList<UserContactObject> phones;
    private ArrayList<UserAddressObject> address;
    private ArrayList<UserContentObject> simpleContent;
    private String actionType;
    private String memberType;
    private String commLanguage;
    private String sourceCode;
    private UserConsentObject consent;

    /**
     * Every String and the consent must be non-null or Kotlin's checkNotNullParameter throws,
     * naming the parameter; the list references are stored exactly as passed and may be null.
     */
    public EnrollUserObject(String id, String title, String name, String surname, String birthDate, String gender, String nationality, ArrayList<UserEmailObject> emails, ArrayList<UserContactObject> phones, ArrayList<UserAddressObject> address, ArrayList<UserContentObject> simpleContent, String actionType, String memberType, String commLanguage, String sourceCode, UserConsentObject consent) {
        super();
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(surname, "surname");
        Intrinsics.checkNotNullParameter(birthDate, "birthDate");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(nationality, "nationality");
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        Intrinsics.checkNotNullParameter(memberType, "memberType");
        Intrinsics.checkNotNullParameter(commLanguage, "commLanguage");
        Intrinsics.checkNotNullParameter(sourceCode, "sourceCode");
        Intrinsics.checkNotNullParameter(consent, "consent");
        this.id = id;
        this.title = title;
        this.name = name;
        this.surname = surname;
        this.birthDate = birthDate;
        this.gender = gender;
        this.nationality = nationality;
        this.emails = emails;
        this.phones = phones;
        this.address = address;
        this.simpleContent = simpleContent;
        this.actionType = actionType;
        this.memberType = memberType;
        this.commLanguage = commLanguage;
        this.sourceCode = sourceCode;
        this.consent = consent;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public EnrollUserObject(String id, String title, String name, String surname, String birthDate, String gender, String nationality, ArrayList<UserEmailObject> emails, ArrayList<UserContactObject> phones, ArrayList<UserAddressObject> address, ArrayList<UserContentObject> simpleContent, String actionType, String memberType, String commLanguage, String sourceCode, UserConsentObject consent, int mask, DefaultConstructorMarker marker) {
        // For example, the no-argument constructor passes 65535, all sixteen low bits, so id
        // through nationality become "", the four lists become null, the next four strings take
        // their literal defaults, and consent is built by its own mask constructor with 127. A
        // mask of 129 (1 + 128) replaces only id and emails.
        this((mask & 1) != 0 ? "" : id,
                (mask & 2) != 0 ? "" : title,
                (mask & 4) != 0 ? "" : name,
                (mask & 8) != 0 ? "" : surname,
                (mask & 16) != 0 ? "" : birthDate,
                (mask & 32) != 0 ? "" : gender,
                (mask & 64) != 0 ? "" : nationality,
                (mask & 128) != 0 ? null : emails,
                (mask & 256) != 0 ? null : phones,
                (mask & 512) != 0 ? null : address,
                (mask & 1024) != 0 ? null : simpleContent,
                (mask & 2048) != 0 ? "QUICK_ENROLMENT" : actionType,
                (mask & 4096) != 0 ? "IN" : memberType,
                (mask & 8192) != 0 ? "EN" : commLanguage,
                (mask & 16384) != 0 ? "INTERNET" : sourceCode,
                (mask & 32768) != 0 ? new UserConsentObject(null, null, null, null, null, null, null, 127, null) : consent);
    }

    public EnrollUserObject() {
        // The null marker is accepted because the mask constructor never reads it, and every null
        // argument is replaced since all bits are set.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 65535, null);
    }

    @Override
    public String toString() {
        return "EnrollUserObject(id=" + this.id + ", title=" + this.title + ", name=" + this.name + ", surname=" + this.surname + ", birthDate=" + this.birthDate + ", gender=" + this.gender + ", nationality=" + this.nationality + ", emails=" + this.emails + ", phones=" + this.phones + ", address=" + this.address + ", simpleContent=" + this.simpleContent + ", actionType=" + this.actionType + ", memberType=" + this.memberType + ", commLanguage=" + this.commLanguage + ", sourceCode=" + this.sourceCode + ", consent=" + this.consent + ")";
    }

    @Override
    public int hashCode() {
        // Combines fields in declaration order with the usual multiply-by-31 chain; the non-null
        // strings are hashed directly, while a null list contributes 0, which agrees with equals
        // treating two null lists as equal.
        int result = this.id.hashCode();
        result = (result * 31 + this.title.hashCode()) * 31 + this.name.hashCode();
        result = (result * 31 + this.surname.hashCode()) * 31 + this.birthDate.hashCode();
        // The trailing multiplication readies the accumulator for the emails hash added next; each
        // later step likewise adds a field's hash and then multiplies.
        result = ((result * 31 + this.gender.hashCode()) * 31 + this.nationality.hashCode()) * 31;
        ArrayList<?> list = this.emails;
        int contentHash = 0;
        int listHash;
        if (list != null) {
            listHash = list.hashCode();
        } else {
            listHash = 0;
        }

        result = (result + listHash) * 31;
        list = this.phones;
        if (list != null) {
            listHash = list.hashCode();
        } else {
            listHash = 0;
        }

        result = (result + listHash) * 31;
        list = this.address;
        if (list != null) {
            listHash = list.hashCode();
        } else {
            listHash = 0;
        }

        result = (result + listHash) * 31;
        list = this.simpleContent;
        if (list != null) {
            contentHash = list.hashCode();
        }

        // contentHash is declared with 0 before the list checks, so it stays 0 when simpleContent
        // is null without needing the else branch the other lists use.
        result = ((result + contentHash) * 31 + this.actionType.hashCode()) * 31;
        UserConsentObject consent = this.consent;
        result = (result + this.memberType.hashCode()) * 31;
        result = (result + this.commLanguage.hashCode()) * 31;
        return (result + this.sourceCode.hashCode()) * 31 + consent.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Compares all sixteen fields in declaration order and stops at the first mismatch.
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the lists
        // compare element by element.
        if (this == other) {
            return true;
        } else if (!(other instanceof EnrollUserObject)) {
            return false;
        } else {
            EnrollUserObject object = (EnrollUserObject)other;
            if (!Intrinsics.areEqual(this.id, object.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, object.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, object.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.surname, object.surname)) {
                return false;
            } else if (!Intrinsics.areEqual(this.birthDate, object.birthDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.gender, object.gender)) {
                return false;
            } else if (!Intrinsics.areEqual(this.nationality, object.nationality)) {
                return false;
            } else if (!Intrinsics.areEqual(this.emails, object.emails)) {
                return false;
            } else if (!Intrinsics.areEqual(this.phones, object.phones)) {
                return false;
            } else if (!Intrinsics.areEqual(this.address, object.address)) {
                return false;
            } else if (!Intrinsics.areEqual(this.simpleContent, object.simpleContent)) {
                return false;
            } else if (!Intrinsics.areEqual(this.actionType, object.actionType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.memberType, object.memberType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.commLanguage, object.commLanguage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sourceCode, object.sourceCode)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.consent, object.consent);
            }
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.id);
        out.writeString(this.title);
        out.writeString(this.name);
        out.writeString(this.surname);
        out.writeString(this.birthDate);
        out.writeString(this.gender);
        out.writeString(this.nationality);
        // Writes 0 for a null list, or 1, the size and then each element, which is the framing
        // createFromParcel expects. For example, two emails write 1, 2 and then two email records,
        // while an empty list writes 1 and 0 so it stays distinct from null.
        if (this.emails == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.emails.size());
            Iterator<UserEmailObject> emailIterator = this.emails.iterator();

            while(emailIterator.hasNext()) {
                UserEmailObject email = emailIterator.next();
                // flags is passed through unchanged to each element's own writer.
                email.writeToParcel(out, flags);
            }
        }

        if (this.phones == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.phones.size());
            Iterator<UserContactObject> phoneIterator = this.phones.iterator();

            while(phoneIterator.hasNext()) {
                UserContactObject phone = phoneIterator.next();
                phone.writeToParcel(out, flags);
            }
        }

        if (this.address == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.address.size());
            Iterator<UserAddressObject> addressIterator = this.address.iterator();

            while(addressIterator.hasNext()) {
                UserAddressObject userAddress = addressIterator.next();
                userAddress.writeToParcel(out, flags);
            }
        }

        if (this.simpleContent == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.simpleContent.size());
            Iterator<UserContentObject> contentIterator = this.simpleContent.iterator();

            while(contentIterator.hasNext()) {
                UserContentObject content = contentIterator.next();
                content.writeToParcel(out, flags);
            }
        }

        out.writeString(this.actionType);
        out.writeString(this.memberType);
        out.writeString(this.commLanguage);
        out.writeString(this.sourceCode);
        // Consent is written last with no presence flag because the constructor guarantees it is
        // non-null, and createFromParcel reads it last under the same assumption.
        this.consent.writeToParcel(out, flags);
    }
}
