/*
 * Holds one inbox message (identifiers, title and body, a timestamp, read and expanded flags, a
 * category, a media link and three call-to-action groups) and moves it between Android components
 * as a Parcel. Only the read and expanded flags can change after construction, through their
 * setters. Every other field is set once by a constructor. The full constructor assigns all
 * seventeen fields; the masked constructor replaces the chosen arguments with defaults and then
 * calls it; the no-argument constructor calls the masked one with every bit set. writeToParcel and
 * CREATOR must handle the fields in the same order, or a round trip puts values into the wrong
 * fields.
 */
package com.dalrotia.mdp.reduxAppStore.models.inbox;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InboxMessage implements Parcelable {
  private String key;
  private String dId;
  private String title;
  private String body;
  private long timeStamp;
  private boolean isRead;
  private boolean isExpanded;
  private String category;
  private String mediaUrl;
  private String ctaType;
  private String ctaAction;
  private String cta1Type;
  private String cta1Label;
  private String cta1Action;
  private String cta2Type;
  private String cta2Label;
  private String cta2Action;
  
  public final String getTitle() {
    return title;
  }
  
  public final String getBody() {
    return body;
  }
  
  public final String getDId() {
    return dId;
  }
  
  public final String getKey() {
    return key;
  }
  
  public final long getTimeStamp() {
    return timeStamp;
  }
  
  public final boolean isRead() {
    return isRead;
  }
  
  public final void setRead(boolean read) {
    isRead = read;
  }
  
  public final boolean isExpanded() {
    return isExpanded;
  }
  
  public final void setExpanded(boolean expanded) {
    isExpanded = expanded;
  }
  
  public final String getCategory() {
    return category;
  }
  
  public final String getMediaUrl() {
    return mediaUrl;
  }
  
  public final String getCtaType() {
    return ctaType;
  }
  
  public final String getCtaAction() {
    return ctaAction;
  }
  
  public final String getCta1Type() {
    return cta1Type;
  }
  
  public final String getCta1Label() {
    return cta1Label;
  }
  
  public final String getCta1Action() {
    return cta1Action;
  }
  
  public final String getCta2Type() {
    return cta2Type;
  }
  
  public final String getCta2Label() {
    return cta2Label;
  }
  
  public final String getCta2Action() {
    return cta2Action;
  }
  
  @Override
  public final int describeContents() {
    // Returning 0 declares that the parcel carries no special objects such as file descriptors,
    // which holds because only strings, a long and ints are written.
    return 0;
  }
  
  public InboxMessage(

      String key, String dId, String title, String body, long timeStamp, boolean
                       isRead, boolean isExpanded, String category, String mediaUrl, String ctaType, String ctaAction, String cta1Type, String cta1Label, String cta1Action, String cta2Type, String cta2Label, String cta2Action
  ) {

    this.key = key;
    this.dId = dId;
    this.title = title;
    this.body = body;
    this.timeStamp = timeStamp;
    this.isRead = isRead;
    this.isExpanded = isExpanded;
    this.category = category;
    this.mediaUrl = mediaUrl;
    this.ctaType = ctaType;
    this.ctaAction = ctaAction;
    this.cta1Type = cta1Type;
    this.cta1Label = cta1Label;
    this.cta1Action = cta1Action;
    this.cta2Type = cta2Type;
    this.cta2Label = cta2Label;
    this.cta2Action = cta2Action;
  }

  // Each set bit in mask replaces the matching argument with its default value.
  public InboxMessage(String key, String dId, String title, String body, long timeStamp, boolean isRead,
      boolean isExpanded, String category, String mediaUrl, String ctaType, String ctaAction, String cta1Type,
      String cta1Label, String cta1Action, String cta2Type, String cta2Label, String cta2Action, int mask,
      DefaultConstructorMarker marker) {
    // Each parameter has one bit, in declaration order, from 1 for key up to 0x10000 for
    // cta2Action. Strings fall back to null, timeStamp to 0 and both flags to false. For example,
    // mask 0x30 (0x10 | 0x20) keeps every given value except timeStamp, which becomes 0, and
    // isRead, which becomes false. The marker argument is never read; it only makes this signature
    // differ from the full constructor.
    this((mask & 1) != 0 ? null : key, (mask & 2) != 0 ? null : dId, (mask & 4) != 0 ? null : title,
        (mask & 8) != 0 ? null : body, (mask & 0x10) != 0 ? 0L : timeStamp, (mask & 0x20) != 0 ? false : isRead,
        (mask & 0x40) == 0 ? isExpanded : false, (mask & 0x80) != 0 ? null : category,
        (mask & 0x100) != 0 ? null : mediaUrl, (mask & 0x200) != 0 ? null : ctaType,
        (mask & 0x400) != 0 ? null : ctaAction, (mask & 0x800) != 0 ? null : cta1Type,
        (mask & 0x1000) != 0 ? null : cta1Label, (mask & 0x2000) != 0 ? null : cta1Action,
        (mask & 0x4000) != 0 ? null : cta2Type, (mask & 0x8000) != 0 ? null : cta2Label,
        (mask & 0x10000) != 0 ? null : cta2Action);
  }
  
  public InboxMessage() {
    // 131071 is 0x1FFFF, the seventeen low bits, so every argument is replaced by its default. The
    // message therefore starts with null strings, a zero timestamp and both flags false, and the
    // literal values passed here never take effect.
    this(null, null, null, null, 0L, false, false, null, null, null, null, null, null, null, null, null, null, 131071, null);
  }
  
  @Override
  public final void writeToParcel(Parcel out, int flags) {
    out.writeString(key);
    out.writeString(dId);
    out.writeString(title);
    out.writeString(body);
    out.writeLong(timeStamp);
    // Each boolean goes into the parcel as the int 1 or 0, and CREATOR reads any non-zero int back
    // as true.
    out.writeInt(isRead ? 1 : 0);
    out.writeInt(isExpanded ? 1 : 0);
    out.writeString(category);
    out.writeString(mediaUrl);
    out.writeString(ctaType);
    out.writeString(ctaAction);
    out.writeString(cta1Type);
    out.writeString(cta1Label);
    out.writeString(cta1Action);
    out.writeString(cta2Type);
    out.writeString(cta2Label);
    out.writeString(cta2Action);
  }

  public static final Parcelable.Creator<InboxMessage> CREATOR = new Parcelable.Creator<InboxMessage>() {
    @Override
    public InboxMessage createFromParcel(Parcel in) {
      // Reads in exactly the order writeToParcel uses: four strings, a long, two ints turned into
      // booleans, then ten strings. Java evaluates arguments left to right, so these reads stay in
      // step with the writes.
      return new InboxMessage(in.readString(), in.readString(),in.readString(), in.readString(), in.readLong(), in.readInt() != 0, in.readInt() != 0, in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public InboxMessage[] newArray(int size) {
      // The new array holds only nulls; the caller fills it in.
      return new InboxMessage[size];
    }
  };

}
