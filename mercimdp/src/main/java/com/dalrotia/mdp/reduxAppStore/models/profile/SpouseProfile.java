/*
 * Holds one spouse's email, phone, name and membership ID in mutable fields, with value equality
 * and a way to pass the object through an Android Parcel. writeToParcel and the static CREATOR
 * must agree on one layout: the email string, then a 0/1 presence flag followed by the phone's own
 * parcel data, then a 0/1 flag followed by the name's data, and finally the membership ID string.
 * equals and hashCode both cover all four fields, so profiles with the same values compare equal
 * and hash alike.
 */
package com.dalrotia.mdp.reduxAppStore.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
* Object which contains a single spouse profile
* @param name: name
* @param phone: phone
* @param email: email
* @param membershipId: membershipId
*/

public final class SpouseProfile implements Parcelable {

   private String email;
   private Phone phone;
   private Name name;
   private String membershipId;

   /**
    * Built once in the static block; Android's Parcelable convention needs this public static
    * field to rebuild instances from a Parcel.
    */
   public static final Parcelable.Creator<SpouseProfile> CREATOR;

   public final String getEmail() {
      return this.email;
   }

   public final String getMembershipId() {
      return this.membershipId;
   }

   public final Name getName() {
      return this.name;
   }

   public final Phone getPhone() {
      return this.phone;
   }

   public final void setEmail(String email) {
      this.email = email;
   }

   public final void setMembershipId(String membershipId) {
      this.membershipId = membershipId;
   }

   public final void setName(Name name) {
      this.name = name;
   }

   public final void setPhone(Phone phone) {
      this.phone = phone;
   }

   public SpouseProfile(String email, Phone phone, Name name, String membershipId) {
      super();
      this.email = email;
      this.phone = phone;
      this.name = name;
      this.membershipId = membershipId;
   }

   // Default-arguments constructor: each set bit in the mask replaces the matching argument with null
   public SpouseProfile(String email, Phone phone, Name name, String membershipId, int defaultsMask, DefaultConstructorMarker marker) {
      // Bit 1 clears email, 2 clears phone, 4 clears name and 8 clears membershipId. For example,
      // a mask of 5 keeps only phone and membershipId from the arguments. The marker argument is
      // never read.
      this((defaultsMask & 1) != 0 ? null : email, (defaultsMask & 2) != 0 ? null : phone,
            (defaultsMask & 4) != 0 ? null : name, (defaultsMask & 8) != 0 ? null : membershipId);
   }

   public SpouseProfile() {
      // 15 sets all four bits, so every field starts null whatever arguments are passed.
      this((String)null, (Phone)null, (Name)null, (String)null, 15, (DefaultConstructorMarker)null);
   }

   @Override
   public int describeContents() {
      // 0 declares that the flattened contents carry no file descriptors.
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(other instanceof SpouseProfile) {
            SpouseProfile profile = (SpouseProfile)other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
            // phone and name comparisons rest on those classes' own equals.
            if(Intrinsics.areEqual(this.email, profile.email) && Intrinsics.areEqual(this.phone, profile.phone) && Intrinsics.areEqual(this.name, profile.name) && Intrinsics.areEqual(this.membershipId, profile.membershipId)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      String email = this.email;
      int fieldHash;
      if(email != null) {
         fieldHash = email.hashCode();
      } else {
         fieldHash = 0;
      }

      // Fields fold in order as ((email*31 + phone)*31 + name)*31 + membershipId, with null
      // counting as 0, so an all-null profile hashes to 0; int overflow simply wraps.
      int result = fieldHash * 31;
      Phone phone = this.phone;
      if(phone != null) {
         fieldHash = phone.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      Name name = this.name;
      if(name != null) {
         fieldHash = name.hashCode();
      } else {
         fieldHash = 0;
      }

      result = (result + fieldHash) * 31;
      String membershipId = this.membershipId;
      fieldHash = 0;
      if(membershipId != null) {
         fieldHash = membershipId.hashCode();
      }

      return fieldHash + result;
   }

   @Override
   public String toString() {
      return "SpouseProfile(email=" + this.email + ", phone=" + this.phone + ", name=" + this.name + ", membershipId=" + this.membershipId + ")";
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.email);
      Phone phone = this.phone;
      // Phone is a nested object, so a leading int flag is written: 0 marks null and nothing
      // follows, while 1 is followed by the phone's own fields. createFromParcel reads the same
      // flag before calling Phone.CREATOR.
      if(phone == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         phone.writeToParcel(out, flags);
      }

      Name name = this.name;
      if(name == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         name.writeToParcel(out, flags);
      }

      out.writeString(this.membershipId);
   }

   static {
      final class SpouseProfileCreator implements Parcelable.Creator<SpouseProfile> {

          @Override
          public final SpouseProfile createFromParcel(Parcel parcel) {
              Intrinsics.checkNotNullParameter(parcel, "parcel");
              // Java evaluates constructor arguments left to right, so the reads happen in exactly
              // the order writeToParcel wrote them; reordering the arguments would misread the
              // stream. The name test is written as != 0, the mirror of the phone test, with the
              // same meaning.
              SpouseProfile spouseProfile = new SpouseProfile( parcel.readString(), parcel.readInt() == 0 ? (Phone)null : (Phone)Phone.CREATOR.createFromParcel(parcel)
                 , parcel.readInt() != 0 ? (Name)Name.CREATOR.createFromParcel(parcel) : null, parcel.readString());
              return spouseProfile;
          }

          @Override
          public final SpouseProfile[] newArray(int size) {
              // Returns an array of the requested size with every slot null.
              return new SpouseProfile[size];
          }
      }
      CREATOR = new SpouseProfileCreator();
   }
}
