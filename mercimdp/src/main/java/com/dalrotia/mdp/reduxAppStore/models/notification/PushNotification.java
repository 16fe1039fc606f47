/*
 * Holds one push notification's six text fields: title, body, page title, identifier,
 * call-to-action type and call-to-action. Gson can fill it from the JSON keys named in the
 * SerializedName annotations, and Android can pass it around as a Parcelable. The main constructor
 * and every setter reject null, while the no-argument constructor starts all six fields as empty
 * strings. writeToParcel and CREATOR must agree on field order, copy and copy$default build new
 * instances with chosen fields replaced, and equals, hashCode and toString all cover the same six
 * fields.
 */
package com.dalrotia.mdp.reduxAppStore.models.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PushNotification implements Parcelable {
   /**
    * Expose marks the field for Gson setups that include only exposed fields, and SerializedName
    * supplies the JSON key, which is hyphenated for four of the six fields.
    */
   @Expose
   @SerializedName("title")
   private String title;
   @Expose
   @SerializedName("body")
   private String body;
   @Expose
   @SerializedName("page-title")
   private String pageTitle;
   @Expose
   @SerializedName("notification-identifier")
   private String notificationIdentifier;
   @Expose
   @SerializedName("cta-type")
   private String ctaType;
   @Expose
   @SerializedName("cta-action")
   private String ctaAction;
   /**
    * Reads six strings in exactly the order writeToParcel writes them, so reordering either side
    * would silently swap field values; because the constructor checks for null, every string read
    * here must be non-null.
    */
   public static final Creator<PushNotification> CREATOR = new Creator<PushNotification>() {
      public PushNotification createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         return new PushNotification(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
      }

      // Parcel uses this to allocate typed arrays; every slot starts out null.
      public PushNotification[] newArray(int size) {
         return new PushNotification[size];
      }
   };

   /**
    * Each setter rejects null through checkNotNullParameter before assigning, so the setters and
    * constructors never store a null field.
    */
   public final void setTitle(String title) {
      Intrinsics.checkNotNullParameter(title, "<set-?>");
      this.title = title;
   }

   public final void setBody(String body) {
      Intrinsics.checkNotNullParameter(body, "<set-?>");
      this.body = body;
   }

   public final void setPageTitle(String pageTitle) {
      Intrinsics.checkNotNullParameter(pageTitle, "<set-?>");
      this.pageTitle = pageTitle;
   }

   public final void setNotificationIdentifier(String notificationIdentifier) {
      Intrinsics.checkNotNullParameter(notificationIdentifier, "<set-?>");
      this.notificationIdentifier = notificationIdentifier;
   }

   public final void setCtaType(String ctaType) {
      Intrinsics.checkNotNullParameter(ctaType, "<set-?>");
      this.ctaType = ctaType;
   }

   public final void setCtaAction(String ctaAction) {
      Intrinsics.checkNotNullParameter(ctaAction, "<set-?>");
      this.ctaAction = ctaAction;
   }

   /**
    * Checks all six arguments before assigning any field, so a null argument throws before the
    * object holds any value.
    */
   public PushNotification(String title, String body, String pageTitle, String notificationIdentifier, String ctaType, String ctaAction) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(body, "body");
      Intrinsics.checkNotNullParameter(pageTitle, "pageTitle");
      Intrinsics.checkNotNullParameter(notificationIdentifier, "notificationIdentifier");
      Intrinsics.checkNotNullParameter(ctaType, "ctaType");
      Intrinsics.checkNotNullParameter(ctaAction, "ctaAction");
      this.title = title;
      this.body = body;
      this.pageTitle = pageTitle;
      this.notificationIdentifier = notificationIdentifier;
      this.ctaType = ctaType;
      this.ctaAction = ctaAction;
   }

   // Uses "" for every argument whose bit is set in the mask.
   public PushNotification(String title, String body, String pageTitle, String notificationIdentifier, String ctaType, String ctaAction, int mask, DefaultConstructorMarker marker) {
      // For example, mask 5 (bits 1 and 4) gives "" for title and pageTitle while the other four
      // keep the passed values; the marker argument is never read.
      this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? "" : body, (mask & 4) != 0 ? "" : pageTitle,
            (mask & 8) != 0 ? "" : notificationIdentifier, (mask & 16) != 0 ? "" : ctaType, (mask & 32) != 0 ? "" : ctaAction);
   }

   /**
    * 63 is 1+2+4+8+16+32, so all six bits are set and every field starts as ""; the null arguments
    * passed here are never used.
    */
   public PushNotification() {
      this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 63, (DefaultConstructorMarker)null);
   }

   /**
    * Returns a new instance and never changes this one; the receiver's current fields are read
    * only by copy$default.
    */
   public final PushNotification copy(String title, String body, String pageTitle, String notificationIdentifier, String ctaType, String ctaAction) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(body, "body");
      Intrinsics.checkNotNullParameter(pageTitle, "pageTitle");
      Intrinsics.checkNotNullParameter(notificationIdentifier, "notificationIdentifier");
      Intrinsics.checkNotNullParameter(ctaType, "ctaType");
      Intrinsics.checkNotNullParameter(ctaAction, "ctaAction");
      return new PushNotification(title, body, pageTitle, notificationIdentifier, ctaType, ctaAction);
   }

   // Keeps the current value of every field whose bit is set in the mask.
   public static PushNotification copy$default(PushNotification notification, String title, String body, String pageTitle, String notificationIdentifier, String ctaType, String ctaAction, int mask, Object marker) {
      // For example, copy$default(n, "New", null, null, null, null, null, 62, null) replaces only
      // the title, because 62 sets every bit except 1 and so keeps the other five fields.
      if ((mask & 1) != 0) {
         title = notification.title;
      }

      if ((mask & 2) != 0) {
         body = notification.body;
      }

      if ((mask & 4) != 0) {
         pageTitle = notification.pageTitle;
      }

      if ((mask & 8) != 0) {
         notificationIdentifier = notification.notificationIdentifier;
      }

      if ((mask & 16) != 0) {
         ctaType = notification.ctaType;
      }

      if ((mask & 32) != 0) {
         ctaAction = notification.ctaAction;
      }

      // copy repeats the null checks, so every argument whose bit is clear must be non-null.
      return notification.copy(title, body, pageTitle, notificationIdentifier, ctaType, ctaAction);
   }

   public String toString() {
      return "PushNotification(title=" + this.title + ", body=" + this.body + ", pageTitle=" + this.pageTitle + ", notificationIdentifier=" + this.notificationIdentifier + ", ctaType=" + this.ctaType + ", ctaAction=" + this.ctaAction + ")";
   }

   public int hashCode() {
      // Folds the six string hashes with multiplier 31 in declaration order, using the same fields
      // as equals so that equal objects hash alike.
      int result = this.title.hashCode();
      result = result * 31 + this.body.hashCode();
      result = result * 31 + this.pageTitle.hashCode();
      result = result * 31 + this.notificationIdentifier.hashCode();
      result = result * 31 + this.ctaType.hashCode();
      result = result * 31 + this.ctaAction.hashCode();
      return result;
   }

   /**
    * Compares the six fields in declaration order and returns false at the first mismatch;
    * Intrinsics.areEqual treats two nulls as equal.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof PushNotification)) {
         return false;
      } else {
         PushNotification notification = (PushNotification)o;
         if (!Intrinsics.areEqual(this.title, notification.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.body, notification.body)) {
            return false;
         } else if (!Intrinsics.areEqual(this.pageTitle, notification.pageTitle)) {
            return false;
         } else if (!Intrinsics.areEqual(this.notificationIdentifier, notification.notificationIdentifier)) {
            return false;
         } else if (!Intrinsics.areEqual(this.ctaType, notification.ctaType)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.ctaAction, notification.ctaAction);
         }
      }
   }

   /**
    * 0 means the parcel carries no special objects such as file descriptors.
    */
   public int describeContents() {
      return 0;
   }

   /**
    * Writes the six strings in the order CREATOR reads them; flags is not used.
    */
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      out.writeString(this.title);
      out.writeString(this.body);
      out.writeString(this.pageTitle);
      out.writeString(this.notificationIdentifier);
      out.writeString(this.ctaType);
      out.writeString(this.ctaAction);
   }
}
