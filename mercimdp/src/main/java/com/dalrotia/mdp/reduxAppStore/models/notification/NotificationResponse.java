/*
 * Holds one notification as 24 nullable strings, which Gson fills from JSON through the field
 * annotations and which Android moves between components as a Parcelable. Every constructor ends
 * in the 24-argument one. The no-argument constructor passes a full mask to the mask constructor,
 * which nulls each argument whose bit is set. copyWithDefaults$default merges chosen fields of an
 * existing instance with new values and hands them to copy, which builds a new object. No setters
 * exist, so a built instance never changes. writeToParcel and the creator must keep one shared
 * field order, and equals and hashCode must cover the same fields.
 */
package com.dalrotia.mdp.reduxAppStore.models.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Any of the 24 fields may be null. No constructor rejects nulls, and equals, hashCode, toString
 * and the parcel methods all handle them.
 */
public final class NotificationResponse implements Parcelable {
   /**
    * Android finds this public static field by the name CREATOR when it rebuilds the object from a
    * parcel, so its name and modifiers must stay as they are. One creator instance serves every
    * read.
    */
   public static final Parcelable.Creator<NotificationResponse> CREATOR = new NotificationResponse.NotificationResponseCreator();
   /**
    * Gson reads and writes this field under the JSON key given in SerializedName, and every key
    * here equals its field name. Expose only matters when the Gson instance is built with
    * excludeFieldsWithoutExposeAnnotation; a default Gson instance reads and writes these fields
    * with or without it.
    */
   @Expose
   @SerializedName("title")
   private String title;
   @Expose
   @SerializedName("body")
   private String body;
   @Expose
   @SerializedName("timeStamp")
   private String timeStamp;
   @Expose
   @SerializedName("ctaType")
   private String ctaType;
   @Expose
   @SerializedName("ctaAction")
   private String ctaAction;
   @Expose
   @SerializedName("mediaAttachmentUrl")
   private String mediaAttachmentUrl;
   @Expose
   @SerializedName("cta1Type")
   private String cta1Type;
   @Expose
   @SerializedName("cta1Label")
   private String cta1Label;
   @Expose
   @SerializedName("cta1Action")
   private String cta1Action;
   @Expose
   @SerializedName("cta2Type")
   private String cta2Type;
   @Expose
   @SerializedName("cta2Label")
   private String cta2Label;
   @Expose
   @SerializedName("cta2Action")
   private String cta2Action;
   @Expose
   @SerializedName("badge")
   private String badge;
   @Expose
   @SerializedName("sound")
   private String sound;
   @Expose
   @SerializedName("category")
   private String category;
   @Expose
   @SerializedName("languageCode")
   private String languageCode;
   @Expose
   @SerializedName("notificationIdentifier")
   private String notificationIdentifier;
   @Expose
   @SerializedName("bigText")
   private String bigText;
   @Expose
   @SerializedName("smallIcon")
   private String smallIcon;
   @Expose
   @SerializedName("largeIcon")
   private String largeIcon;
   /**
    * This key and the two after it start with an underscore, and the field names keep it. The
    * getters getDId and getMId drop it. _msg has no getter, so within this class it is read only
    * by equals, hashCode, toString, writeToParcel and copyWithDefaults$default.
    */
   @Expose
   @SerializedName("_dId")
   private String _dId;
   @Expose
   @SerializedName("_mId")
   private String _mId;
   @Expose
   @SerializedName("_msg")
   private String _msg;
   @Expose
   @SerializedName("pageTitle")
   private String pageTitle;

   /**
    * The argument order must match the field order. copy, the parcel reader and the mask
    * constructor all pass values by position, so reordering parameters silently swaps fields.
    */
   public NotificationResponse(String title, String body, String timeStamp, String ctaType, String ctaAction, String mediaAttachmentUrl, String cta1Type, String cta1Label, String cta1Action, String cta2Type, String cta2Label, String cta2Action, String badge, String sound, String category, String languageCode, String notificationIdentifier, String bigText, String smallIcon, String largeIcon, String _dId, String _mId, String _msg, String pageTitle) {
      // Each argument is stored as given, with no null check or trimming, so an empty string and
      // null stay distinct values.
      this.title = title;
      this.body = body;
      this.timeStamp = timeStamp;
      this.ctaType = ctaType;
      this.ctaAction = ctaAction;
      this.mediaAttachmentUrl = mediaAttachmentUrl;
      this.cta1Type = cta1Type;
      this.cta1Label = cta1Label;
      this.cta1Action = cta1Action;
      this.cta2Type = cta2Type;
      this.cta2Label = cta2Label;
      this.cta2Action = cta2Action;
      this.badge = badge;
      this.sound = sound;
      this.category = category;
      this.languageCode = languageCode;
      this.notificationIdentifier = notificationIdentifier;
      this.bigText = bigText;
      this.smallIcon = smallIcon;
      this.largeIcon = largeIcon;
      this._dId = _dId;
      this._mId = _mId;
      this._msg = _msg;
      this.pageTitle = pageTitle;
   }

   /**
    * The getter name drops the underscore that the field and its JSON key "_mId" keep.
    */
   public final String getMId() {
      return this._mId;
   }

   public final String getBadge() {
      return this.badge;
   }

   public final String getBigText() {
      return this.bigText;
   }

   public final String getBody() {
      return this.body;
   }

   public final String getCategory() {
      return this.category;
   }

   public final String getCta1Action() {
      return this.cta1Action;
   }

   public final String getCta1Label() {
      return this.cta1Label;
   }

   public final String getCta1Type() {
      return this.cta1Type;
   }

   public final String getCta2Action() {
      return this.cta2Action;
   }

   public final String getCta2Label() {
      return this.cta2Label;
   }

   public final String getCta2Type() {
      return this.cta2Type;
   }

   public final String getCtaAction() {
      return this.ctaAction;
   }

   public final String getCtaType() {
      return this.ctaType;
   }

   public final String getLanguageCode() {
      return this.languageCode;
   }

   public final String getLargeIcon() {
      return this.largeIcon;
   }

   public final String getMediaAttachmentUrl() {
      return this.mediaAttachmentUrl;
   }

   public final String getNotificationIdentifier() {
      return this.notificationIdentifier;
   }

   public final String getPageTitle() {
      return this.pageTitle;
   }

   public final String getSmallIcon() {
      return this.smallIcon;
   }

   public final String getSound() {
      return this.sound;
   }

   public final String getTimeStamp() {
      return this.timeStamp;
   }

   public final String getTitle() {
      return this.title;
   }

   /**
    * Like getMId, this returns the underscore field _dId under a name without the underscore.
    */
   public final String getDId() {
      return this._dId;
   }

   /**
    * The result has all 24 fields null. It equals every other all-null instance, and its hashCode
    * is 0, because every field hash is 0 and 0 * 31 + 0 stays 0 through the whole chain.
    */
   public NotificationResponse() {
      // Mask 16777215 is 2^24 - 1 (0xFFFFFF), which sets all 24 bits, so every field starts null.
      // Because of the full mask, any value written into this argument list would still be
      // discarded.
      this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null,
            (String)null, (String)null, (String)null, (String)null, (String)null, (String)null,
            (String)null, (String)null, (String)null, (String)null, (String)null, (String)null,
            (String)null, (String)null, (String)null, (String)null, (String)null, (String)null,
            16777215, (DefaultConstructorMarker)null);
   }

   // Default-argument constructor: each set bit in mask replaces the matching argument with null.
   public NotificationResponse(String title, String body, String timeStamp, String ctaType, String ctaAction, String mediaAttachmentUrl, String cta1Type, String cta1Label, String cta1Action, String cta2Type, String cta2Label, String cta2Action, String badge, String sound, String category, String languageCode, String notificationIdentifier, String bigText, String smallIcon, String largeIcon, String _dId, String _mId, String _msg, String pageTitle, int mask, DefaultConstructorMarker marker) {
      // Bit n matches the n-th argument, counting from 0. Bit 0 (1) is title and bit 23 (8388608)
      // is pageTitle. For example, mask 3 nulls title and body and passes the other 22 values
      // through. The marker argument is never read.
      this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : body,
            (mask & 4) != 0 ? null : timeStamp, (mask & 8) != 0 ? null : ctaType,
            (mask & 16) != 0 ? null : ctaAction, (mask & 32) != 0 ? null : mediaAttachmentUrl,
            (mask & 64) != 0 ? null : cta1Type, (mask & 128) != 0 ? null : cta1Label,
            (mask & 256) != 0 ? null : cta1Action, (mask & 512) != 0 ? null : cta2Type,
            (mask & 1024) != 0 ? null : cta2Label, (mask & 2048) != 0 ? null : cta2Action,
            (mask & 4096) != 0 ? null : badge, (mask & 8192) != 0 ? null : sound,
            (mask & 16384) != 0 ? null : category, (mask & 32768) != 0 ? null : languageCode,
            (mask & 65536) != 0 ? null : notificationIdentifier, (mask & 131072) != 0 ? null : bigText,
            (mask & 262144) != 0 ? null : smallIcon, (mask & 524288) != 0 ? null : largeIcon,
            (mask & 1048576) != 0 ? null : _dId, (mask & 2097152) != 0 ? null : _mId,
            (mask & 4194304) != 0 ? null : _msg, (mask & 8388608) != 0 ? null : pageTitle);
   }

   // Each set bit in mask keeps the current value of the matching field instead of the argument.
   public static NotificationResponse copyWithDefaults$default(NotificationResponse response, String title, String body, String timeStamp, String ctaType, String ctaAction, String mediaAttachmentUrl, String cta1Type, String cta1Label, String cta1Action, String cta2Type, String cta2Label, String cta2Action, String badge, String sound, String category, String languageCode, String notificationIdentifier, String bigText, String smallIcon, String largeIcon, String _dId, String _mId, String _msg, String pageTitle, int mask, Object ignored) {
      // This mask works the opposite way to the mask constructor. A set bit keeps the field from
      // response, and a clear bit takes the passed argument, even when that argument is null. For
      // example, mask 16777214 (every bit but bit 0) keeps all fields except title, which takes
      // the new value.
      if ((mask & 1) != 0) {
         title = response.title;
      }

      if ((mask & 2) != 0) {
         body = response.body;
      }

      if ((mask & 4) != 0) {
         timeStamp = response.timeStamp;
      }

      if ((mask & 8) != 0) {
         ctaType = response.ctaType;
      }

      if ((mask & 16) != 0) {
         ctaAction = response.ctaAction;
      }

      if ((mask & 32) != 0) {
         mediaAttachmentUrl = response.mediaAttachmentUrl;
      }

      if ((mask & 64) != 0) {
         cta1Type = response.cta1Type;
      }

      if ((mask & 128) != 0) {
         cta1Label = response.cta1Label;
      }

      if ((mask & 256) != 0) {
         cta1Action = response.cta1Action;
      }

      if ((mask & 512) != 0) {
         cta2Type = response.cta2Type;
      }

      if ((mask & 1024) != 0) {
         cta2Label = response.cta2Label;
      }

      if ((mask & 2048) != 0) {
         cta2Action = response.cta2Action;
      }

      if ((mask & 4096) != 0) {
         badge = response.badge;
      }

      if ((mask & 8192) != 0) {
         sound = response.sound;
      }

      if ((mask & 16384) != 0) {
         category = response.category;
      }

      if ((mask & 32768) != 0) {
         languageCode = response.languageCode;
      }

      if ((mask & 65536) != 0) {
         notificationIdentifier = response.notificationIdentifier;
      }

      if ((mask & 131072) != 0) {
         bigText = response.bigText;
      }

      if ((mask & 262144) != 0) {
         smallIcon = response.smallIcon;
      }

      if ((mask & 524288) != 0) {
         largeIcon = response.largeIcon;
      }

      // Bits 20, 21 and 22 (1048576, 2097152 and 4194304) guard the three underscore fields, in
      // the same order the constructor takes them.
      if ((mask & 1048576) != 0) {
         _dId = response._dId;
      }

      if ((mask & 2097152) != 0) {
         _mId = response._mId;
      }

      if ((mask & 4194304) != 0) {
         _msg = response._msg;
      }

      // Bit 23 is the highest bit that is checked, so bits above it have no effect. Mask 16777215
      // keeps all 24 fields and gives a new instance equal to response. The final Object parameter
      // is never read.
      if ((mask & 8388608) != 0) {
         pageTitle = response.pageTitle;
      }

      // copy always builds a new instance, so response itself is left unchanged.
      return response.copy(title, body, timeStamp, ctaType, ctaAction, mediaAttachmentUrl, cta1Type, cta1Label, cta1Action, cta2Type, cta2Label, cta2Action, badge, sound, category, languageCode, notificationIdentifier, bigText, smallIcon, largeIcon, _dId, _mId, _msg, pageTitle);
   }

   /**
    * All 24 values are required and none is defaulted, so passing null clears that field in the
    * result. To keep existing values, callers go through copyWithDefaults$default with the
    * matching mask bits set.
    */
   public final NotificationResponse copy(String title, String body, String timeStamp, String ctaType, String ctaAction, String mediaAttachmentUrl, String cta1Type, String cta1Label, String cta1Action, String cta2Type, String cta2Label, String cta2Action, String badge, String sound, String category, String languageCode, String notificationIdentifier, String bigText, String smallIcon, String largeIcon, String _dId, String _mId, String _msg, String pageTitle) {
      return new NotificationResponse(title, body, timeStamp, ctaType, ctaAction, mediaAttachmentUrl, cta1Type, cta1Label, cta1Action, cta2Type, cta2Label, cta2Action, badge, sound, category, languageCode, notificationIdentifier, bigText, smallIcon, largeIcon, _dId, _mId, _msg, pageTitle);
   }

   /**
    * Only strings are written, so the parcel never carries file descriptors.
    */
   public int describeContents() {
      return 0;
   }

   /**
    * The class is final, so the instanceof check accepts only NotificationResponse itself. A null
    * argument fails that check and returns false.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof NotificationResponse)) {
         return false;
      } else {
         // The cast cannot fail, because the instanceof test above has already passed.
         NotificationResponse response = (NotificationResponse)o;
         // Fields are compared in declaration order, and the first mismatch returns false. A field
         // added to the class must be added here and to hashCode to keep the two consistent.
         if (!Intrinsics.areEqual(this.title, response.title)) {
            // Intrinsics.areEqual treats two nulls as equal and null against non-null as unequal.
            // Otherwise it calls String.equals, which is case-sensitive, so "Sale" and "sale"
            // differ.
            return false;
         } else if (!Intrinsics.areEqual(this.body, response.body)) {
            return false;
         } else if (!Intrinsics.areEqual(this.timeStamp, response.timeStamp)) {
            return false;
         } else if (!Intrinsics.areEqual(this.ctaType, response.ctaType)) {
            return false;
         } else if (!Intrinsics.areEqual(this.ctaAction, response.ctaAction)) {
            return false;
         } else if (!Intrinsics.areEqual(this.mediaAttachmentUrl, response.mediaAttachmentUrl)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cta1Type, response.cta1Type)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cta1Label, response.cta1Label)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cta1Action, response.cta1Action)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cta2Type, response.cta2Type)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cta2Label, response.cta2Label)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cta2Action, response.cta2Action)) {
            return false;
         } else if (!Intrinsics.areEqual(this.badge, response.badge)) {
            return false;
         } else if (!Intrinsics.areEqual(this.sound, response.sound)) {
            return false;
         } else if (!Intrinsics.areEqual(this.category, response.category)) {
            return false;
         } else if (!Intrinsics.areEqual(this.languageCode, response.languageCode)) {
            return false;
         } else if (!Intrinsics.areEqual(this.notificationIdentifier, response.notificationIdentifier)) {
            return false;
         } else if (!Intrinsics.areEqual(this.bigText, response.bigText)) {
            return false;
         } else if (!Intrinsics.areEqual(this.smallIcon, response.smallIcon)) {
            return false;
         } else if (!Intrinsics.areEqual(this.largeIcon, response.largeIcon)) {
            return false;
         } else if (!Intrinsics.areEqual(this._dId, response._dId)) {
            return false;
         } else if (!Intrinsics.areEqual(this._mId, response._mId)) {
            return false;
         } else if (!Intrinsics.areEqual(this._msg, response._msg)) {
            return false;
         } else {
            // The last field needs no early return. Its comparison result decides the outcome once
            // the other 23 fields match.
            return Intrinsics.areEqual(this.pageTitle, response.pageTitle);
         }
      }
   }

   public int hashCode() {
      // The local variable value is reused for each field in turn, so each field is read once and
      // null-checked before hashCode is called on it.
      String value = this.title;
      // pageTitleHash starts at 0 and is overwritten only when pageTitle is non-null. This gives
      // the same result as the explicit null-to-0 branches used for the other fields.
      int pageTitleHash = 0;
      // titleHash is declared without a value, and each branch of the following if assigns it. The
      // other per-field locals follow the same pattern, except pageTitleHash.
      int titleHash;
      // A null field hashes to 0, the same as a string whose hashCode is 0. equals still tells the
      // two apart.
      if (value == null) {
         titleHash = 0;
      } else {
         titleHash = value.hashCode();
      }

      value = this.body;
      int bodyHash;
      if (value == null) {
         bodyHash = 0;
      } else {
         bodyHash = value.hashCode();
      }

      value = this.timeStamp;
      int timeStampHash;
      if (value == null) {
         timeStampHash = 0;
      } else {
         timeStampHash = value.hashCode();
      }

      value = this.ctaType;
      int ctaTypeHash;
      if (value == null) {
         ctaTypeHash = 0;
      } else {
         ctaTypeHash = value.hashCode();
      }

      value = this.ctaAction;
      int ctaActionHash;
      if (value == null) {
         ctaActionHash = 0;
      } else {
         ctaActionHash = value.hashCode();
      }

      value = this.mediaAttachmentUrl;
      int mediaAttachmentUrlHash;
      if (value == null) {
         mediaAttachmentUrlHash = 0;
      } else {
         mediaAttachmentUrlHash = value.hashCode();
      }

      value = this.cta1Type;
      int cta1TypeHash;
      if (value == null) {
         cta1TypeHash = 0;
      } else {
         cta1TypeHash = value.hashCode();
      }

      value = this.cta1Label;
      int cta1LabelHash;
      if (value == null) {
         cta1LabelHash = 0;
      } else {
         cta1LabelHash = value.hashCode();
      }

      value = this.cta1Action;
      int cta1ActionHash;
      if (value == null) {
         cta1ActionHash = 0;
      } else {
         cta1ActionHash = value.hashCode();
      }

      value = this.cta2Type;
      int cta2TypeHash;
      if (value == null) {
         cta2TypeHash = 0;
      } else {
         cta2TypeHash = value.hashCode();
      }

      value = this.cta2Label;
      int cta2LabelHash;
      if (value == null) {
         cta2LabelHash = 0;
      } else {
         cta2LabelHash = value.hashCode();
      }

      value = this.cta2Action;
      int cta2ActionHash;
      if (value == null) {
         cta2ActionHash = 0;
      } else {
         cta2ActionHash = value.hashCode();
      }

      value = this.badge;
      int badgeHash;
      if (value == null) {
         badgeHash = 0;
      } else {
         badgeHash = value.hashCode();
      }

      value = this.sound;
      int soundHash;
      if (value == null) {
         soundHash = 0;
      } else {
         soundHash = value.hashCode();
      }

      value = this.category;
      int categoryHash;
      if (value == null) {
         categoryHash = 0;
      } else {
         categoryHash = value.hashCode();
      }

      value = this.languageCode;
      int languageCodeHash;
      if (value == null) {
         languageCodeHash = 0;
      } else {
         languageCodeHash = value.hashCode();
      }

      value = this.notificationIdentifier;
      int notificationIdentifierHash;
      if (value == null) {
         notificationIdentifierHash = 0;
      } else {
         notificationIdentifierHash = value.hashCode();
      }

      value = this.bigText;
      int bigTextHash;
      if (value == null) {
         bigTextHash = 0;
      } else {
         bigTextHash = value.hashCode();
      }

      value = this.smallIcon;
      int smallIconHash;
      if (value == null) {
         smallIconHash = 0;
      } else {
         smallIconHash = value.hashCode();
      }

      value = this.largeIcon;
      int largeIconHash;
      if (value == null) {
         largeIconHash = 0;
      } else {
         largeIconHash = value.hashCode();
      }

      value = this._dId;
      int dIdHash;
      if (value == null) {
         dIdHash = 0;
      } else {
         dIdHash = value.hashCode();
      }

      value = this._mId;
      int mIdHash;
      if (value == null) {
         mIdHash = 0;
      } else {
         mIdHash = value.hashCode();
      }

      value = this._msg;
      int msgHash;
      if (value == null) {
         msgHash = 0;
      } else {
         msgHash = value.hashCode();
      }

      // When pageTitle is the only non-null field, the result is just its own hash, because every
      // earlier term is 0 and it is added last without a multiplier.
      value = this.pageTitle;
      if (value != null) {
         pageTitleHash = value.hashCode();
      }

      // This is a 31-multiplier chain over all 24 fields in declaration order, wrapping on int
      // overflow. With only title set, the result is titleHash * 31^23, truncated to 32 bits.
      // Reordering the chain changes the hash values produced.
      return ((((((((((((((((((((((titleHash * 31 + bodyHash) * 31 + timeStampHash) * 31 + ctaTypeHash) * 31 + ctaActionHash) * 31 + mediaAttachmentUrlHash) * 31 + cta1TypeHash) * 31 + cta1LabelHash) * 31 + cta1ActionHash) * 31 + cta2TypeHash) * 31 + cta2LabelHash) * 31 + cta2ActionHash) * 31 + badgeHash) * 31 + soundHash) * 31 + categoryHash) * 31 + languageCodeHash) * 31 + notificationIdentifierHash) * 31 + bigTextHash) * 31 + smallIconHash) * 31 + largeIconHash) * 31 + dIdHash) * 31 + mIdHash) * 31 + msgHash) * 31 + pageTitleHash;
   }

   /**
    * Field values are concatenated without quotes or escaping, so a value that contains ", " or
    * "=" cannot be told apart from the separators when the output is read back.
    */
   public String toString() {
      // Every field is listed by name, and a null field prints as "null".
      return "NotificationResponse(title=" + this.title + ", body=" + this.body + ", timeStamp=" + this.timeStamp + ", ctaType=" + this.ctaType + ", ctaAction=" + this.ctaAction + ", mediaAttachmentUrl=" + this.mediaAttachmentUrl + ", cta1Type=" + this.cta1Type + ", cta1Label=" + this.cta1Label + ", cta1Action=" + this.cta1Action + ", cta2Type=" + this.cta2Type + ", cta2Label=" + this.cta2Label + ", cta2Action=" + this.cta2Action + ", badge=" + this.badge + ", sound=" + this.sound + ", category=" + this.category + ", languageCode=" + this.languageCode + ", notificationIdentifier=" + this.notificationIdentifier + ", bigText=" + this.bigText + ", smallIcon=" + this.smallIcon + ", largeIcon=" + this.largeIcon + ", _dId=" + this._dId + ", _mId=" + this._mId + ", _msg=" + this._msg + ", pageTitle=" + this.pageTitle + ')';
   }

   /**
    * The 24 strings are written in declaration order with no tags or count. createFromParcel reads
    * them back purely by position, so an added, removed or reordered field must be changed
    * identically in both methods. A null field is written as a null string and read back as null.
    */
   public void writeToParcel(Parcel out, int flags) {
      // A null out fails this check before anything is written, so the parcel is never left partly
      // filled by this method.
      Intrinsics.checkNotNullParameter(out, "out");
      // The flags argument is never read, so the bytes written are the same for every flags value.
      out.writeString(this.title);
      out.writeString(this.body);
      out.writeString(this.timeStamp);
      out.writeString(this.ctaType);
      out.writeString(this.ctaAction);
      out.writeString(this.mediaAttachmentUrl);
      out.writeString(this.cta1Type);
      out.writeString(this.cta1Label);
      out.writeString(this.cta1Action);
      out.writeString(this.cta2Type);
      out.writeString(this.cta2Label);
      out.writeString(this.cta2Action);
      out.writeString(this.badge);
      out.writeString(this.sound);
      out.writeString(this.category);
      out.writeString(this.languageCode);
      out.writeString(this.notificationIdentifier);
      out.writeString(this.bigText);
      out.writeString(this.smallIcon);
      out.writeString(this.largeIcon);
      out.writeString(this._dId);
      out.writeString(this._mId);
      out.writeString(this._msg);
      // pageTitle is written last. The creator's 24th readString call must receive it.
      out.writeString(this.pageTitle);
   }

   /**
    * The class is private and reached only through CREATOR, so callers cannot create a second
    * creator or subclass this one.
    */
   private static final class NotificationResponseCreator implements Parcelable.Creator<NotificationResponse> {
      /**
       * The parcel must be positioned at the first of the 24 strings. Exactly 24 strings are
       * consumed, which leaves the parcel just after pageTitle for any data written after this
       * object.
       */
      public NotificationResponse createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Arguments are evaluated left to right, so the 24 readString calls fill the constructor
         // parameters in the same order the writer used.
         NotificationResponse response = new NotificationResponse(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());

         // Each call builds a new instance, so two reads of the same bytes give objects that are
         // equal but not identical.
         return response;
      }

      /**
       * The array's elements all start as null, and Android fills it when it reads arrays of this
       * type. A negative size throws NegativeArraySizeException.
       */
      public NotificationResponse[] newArray(int size) {
         return new NotificationResponse[size];
      }
   }
}
