/*
 * Describes one delayed bag: colour, type, descriptor, brand, tag, the received and delivered
 * dates as plain strings, and an array of status strings. Both constructors only assign fields,
 * and the no-arg one leaves every field null. Most accessors get or set a field unchanged. The
 * exception is getType, which pads a one-character type and writes the result back, so reading the
 * type can change the stored value.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.Arrays;

public class DelayedBag implements Serializable
{
    private static final long serialVersionUID = 7240656169786653187L;
    String                    color;
    String                    type;
    String                    descriptor;
    String                    brand;
    String                    bagTag;
    String                    bagReceivedDate;
    String                    bagDeliveredDate;
    /**
     * Dates and statuses are kept as text and are never parsed or checked here, so any format the
     * caller supplies is kept as given.
     */
    String[]                  status;

    /**
     * Setting each field to null matches Java's defaults; a bag built this way returns null from
     * every getter until it is filled.
     */
    public DelayedBag() {
        color = null;
        type = null;
        descriptor = null;
        brand = null;
        bagTag = null;
        bagReceivedDate = null;
        bagDeliveredDate = null;
        status = null;
    }

    /**
     * The status array is stored by reference, so later changes to the caller's array show through
     * this object.
     */
    public DelayedBag(
            String color,
            String type,
            String descriptor,
            String brand,
            String bagTag,
            String bagReceivedDate,
            String bagDeliveredDate,
            String[] status)
    {
        super();
        this.color = color;
        this.type = type;
        this.descriptor = descriptor;
        this.brand = brand;
        this.bagTag = bagTag;
        this.bagReceivedDate = bagReceivedDate;
        this.bagDeliveredDate = bagDeliveredDate;
        this.status = status;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Pads a one-character type with a leading zero, so "5" becomes "05", and stores the padded
     * value back. This getter therefore changes the field. An empty type becomes "0", and two or
     * more characters are returned unchanged. A null type, as the no-arg constructor leaves it,
     * is returned as null.
     */
    public String getType() {
        if (type != null && type.length() < 2)
            type = "0" + type;
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(String descriptor) {
        this.descriptor = descriptor;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBagTag() {
        return bagTag;
    }

    public void setBagTag(String bagTag) {
        this.bagTag = bagTag;
    }

    public String getBagReceivedDate() {
        return bagReceivedDate;
    }

    public void setBagReceivedDate(String bagReceivedDate) {
        this.bagReceivedDate = bagReceivedDate;
    }

    public String getBagDeliveredDate() {
        return bagDeliveredDate;
    }

    public void setBagDeliveredDate(String bagDeliveredDate) {
        this.bagDeliveredDate = bagDeliveredDate;
    }

    /**
     * Returns the stored array itself; writing into its elements changes this bag's status.
     */
    public String[] getStatus() {
        return status;
    }

    public void setStatus(String[] status) {
        this.status = status;
    }

    /**
     * Reads the type field directly rather than through getType, so a one-character type prints
     * unpadded unless getType has already been called and stored the padded form. Arrays.toString
     * prints the status elements, or "null" when the array is null.
     */
    @Override
    public String toString() {
        return "DelayedBag [color=" + color + ", type=" + type + ", descriptor="
                + descriptor + ", brand=" + brand + ", bagTag=" + bagTag
                + ", bagReceivedDate=" + bagReceivedDate
                + ", bagDeliveredDate=" + bagDeliveredDate + ", status="
                + Arrays.toString(status) + "]";
    }

}
