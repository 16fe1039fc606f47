/*
 * Describes one configurable button through eight nullable strings and two int fields, priority
 * and count, and carries it across Android Parcels with value equality, hashing and a text form.
 * writeToParcel writes all ten fields in declaration order, mixing writeString and writeInt.
 * CustomButtonCreator reads them back with matching calls in the same order. A mismatch in type or
 * position shifts every later field on the read side.
 */
package com.dalrotia.mdp.reduxAppStore.models.custombuttons;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/*
    Custom button data model
 */
public final class CustomButton implements Parcelable {
    /**
     * Android finds this creator by the field name CREATOR, so its name and modifiers must stay as
     * they are.
     */
    public static final Parcelable.Creator<CustomButton> CREATOR = new CustomButtonCreator();
    private String label;
    /**
     * priority and count are primitives, so unlike the string fields they can never be null and
     * default to 0.
     */
    private int priority;
    private String flowType;
    private String id;
    private String target;
    private String action;
    private int count;
    private String actionData;
    private String styleClass;
    private String buttonOSType;

    public CustomButton(String label, int priority, String flowType, String id, String target, String action, int count, String actionData, String styleClass, String buttonOSType) {
        this.label = label;
        this.priority = priority;
        this.flowType = flowType;
        this.id = id;
        this.target = target;
        this.action = action;
        this.count = count;
        this.actionData = actionData;
        this.styleClass = styleClass;
        this.buttonOSType = buttonOSType;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getActionData() {
        return this.actionData;
    }

    public final String getButtonOSType() {
        return this.buttonOSType;
    }

    public final String getFlowType() {
        return this.flowType;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getStyleClass() {
        return this.styleClass;
    }

    // Default-argument constructor: a set bit in mask means the argument is left at its default
    public CustomButton(String label, int priority, String flowType, String id, String target, String action, int count, String actionData, String styleClass, String buttonOSType, int mask, DefaultConstructorMarker marker) {
        // Bits 0x2 and 0x40 cover the two ints, which fall back to 0 rather than null. For
        // example, mask 0x42 gives priority 0 and count 0, with every string kept as passed.
        this((mask & 1) != 0 ? null : label, (mask & 2) != 0 ? 0 : priority, (mask & 4) != 0 ? null : flowType, (mask & 8) != 0 ? null : id, (mask & 0x10) != 0 ? null : target, (mask & 0x20) != 0 ? null : action, (mask & 0x40) == 0 ? count : 0, (mask & 0x80) != 0 ? null : actionData, (mask & 0x100) != 0 ? null : styleClass, (mask & 0x200) == 0 ? buttonOSType : null);
    }

    public CustomButton() {
        // 1023 is 0x3FF, which sets all ten bits, so the result has null strings and zero priority
        // and count.
        this(null, 0, null, null, null, null, 0, null, null, null, 1023, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CustomButton)) {
            return false;
        }
        CustomButton button = (CustomButton) other;
        if (!Intrinsics.areEqual(this.label, button.label)) {
            return false;
        }
        // The ints compare by value, while the strings use null-aware areEqual.
        if (this.priority != button.priority) {
            return false;
        }
        if (!Intrinsics.areEqual(this.flowType, button.flowType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, button.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.target, button.target)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, button.action)) {
            return false;
        }
        if (this.count != button.count) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionData, button.actionData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.styleClass, button.styleClass)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.buttonOSType, button.buttonOSType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String value = this.label;
        int lastHash = 0;
        int result = (value == null ? 0 : value.hashCode()) * 31;
        // The int fields are added directly as their own hash. With every field null and count 1,
        // the steps from count onward give 31, then 961, then 29791.
        result = (result + this.priority) * 31;
        value = this.flowType;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.id;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.target;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.action;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        result = (result + this.count) * 31;
        value = this.actionData;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.styleClass;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.buttonOSType;
        if (value != null) {
            lastHash = value.hashCode();
        }

        // buttonOSType is added last without a multiply, and contributes 0 when it is null.
        return result + lastHash;
    }

    @Override
    public String toString() {
        return "CustomButton(label=" + this.label + ", priority=" + this.priority + ", flowType=" + this.flowType + ", id=" + this.id + ", target=" + this.target + ", action=" + this.action + ", count=" + this.count + ", actionData=" + this.actionData + ", styleClass=" + this.styleClass + ", buttonOSType=" + this.buttonOSType + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Throws if out is null, before any field is written.
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.label);
        // The two writeInt calls sit at positions two and seven. Replacing either with
        // writeString, or moving it, would corrupt every read after it.
        out.writeInt(this.priority);
        out.writeString(this.flowType);
        out.writeString(this.id);
        out.writeString(this.target);
        out.writeString(this.action);
        out.writeInt(this.count);
        out.writeString(this.actionData);
        out.writeString(this.styleClass);
        out.writeString(this.buttonOSType);
    }

    /*
        Creator class to generate object from parcel
     */
    private static final class CustomButtonCreator implements Parcelable.Creator<CustomButton> {
        @Override
        public final CustomButton createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Argument order mirrors writeToParcel exactly: string, int, four strings, int, three
            // strings.
            return new CustomButton(in.readString(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public final CustomButton[] newArray(int size) {
            // Returns an array of nulls for the Parcel machinery to fill.
            return new CustomButton[size];
        }
    }
}
