/*
 * Holds eleven independent on/off switches, one per app feature such as check-in, booking,
 * loyalty, flight status, timetable, contacts, worldtracer and deals. Each switch is a plain
 * boolean with its own getter and setter. No flag depends on another or is checked against
 * another. The object can be serialized and printed but has no other behaviour.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class FunctionAvailable implements Serializable{
	
	/**
	 * Fixed serialization version. Changing it makes streams written with the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -9139541591816548337L;
	
	/**
	 * Every flag starts false because the class declares no constructor, so a feature counts as
	 * off until a caller sets it to true. Flags are not linked: showBookAndPay can be true while
	 * showCreateBooking is false.
	 */
	private boolean showCheckin;
	private boolean showCreateBooking;
	private boolean showBookAndHold;
	private boolean showBookAndPay;
	private boolean showMyBooking;
	private boolean showFrequentFlyer;
	private boolean showFlightStatus;
	private boolean showTimetable;
	private boolean showContacts;
	private boolean showWorldtracer;
	private boolean showDeals;
	public boolean isShowCheckin() {
		return showCheckin;
	}
	public void setShowCheckin(boolean showCheckin) {
		this.showCheckin = showCheckin;
	}
	public boolean isShowCreateBooking() {
		return showCreateBooking;
	}
	public void setShowCreateBooking(boolean showCreateBooking) {
		this.showCreateBooking = showCreateBooking;
	}
	public boolean isShowBookAndHold() {
		return showBookAndHold;
	}
	public void setShowBookAndHold(boolean showBookAndHold) {
		this.showBookAndHold = showBookAndHold;
	}
	public boolean isShowBookAndPay() {
		return showBookAndPay;
	}
	public void setShowBookAndPay(boolean showBookAndPay) {
		this.showBookAndPay = showBookAndPay;
	}
	public boolean isShowMyBooking() {
		return showMyBooking;
	}
	public void setShowMyBooking(boolean showMyBooking) {
		this.showMyBooking = showMyBooking;
	}
	public boolean isShowFrequentFlyer() {
		return showFrequentFlyer;
	}
	public void setShowFrequentFlyer(boolean showFrequentFlyer) {
		this.showFrequentFlyer = showFrequentFlyer;
	}
	public boolean isShowFlightStatus() {
		return showFlightStatus;
	}
	public void setShowFlightStatus(boolean showFlightStatus) {
		this.showFlightStatus = showFlightStatus;
	}
	public boolean isShowTimetable() {
		return showTimetable;
	}
	public void setShowTimetable(boolean showTimetable) {
		this.showTimetable = showTimetable;
	}
	public boolean isShowContacts() {
		return showContacts;
	}
	public void setShowContacts(boolean showContacts) {
		this.showContacts = showContacts;
	}
	public boolean isShowWorldtracer() {
		return showWorldtracer;
	}
	public void setShowWorldtracer(boolean showWorldtracer) {
		this.showWorldtracer = showWorldtracer;
	}
	public boolean isShowDeals() {
		return showDeals;
	}
	public void setShowDeals(boolean showDeals) {
		this.showDeals = showDeals;
	}
	/**
	 * Prints all eleven flags in declaration order. The class has no equals or hashCode, so two
	 * instances with identical flags still compare unequal with equals.
	 */
	@Override
	public String toString() {
		return "FunctionAvailable [showCheckin=" + showCheckin + ", showCreateBooking=" + showCreateBooking
				+ ", showBookAndHold=" + showBookAndHold + ", showBookAndPay=" + showBookAndPay + ", showMyBooking="
				+ showMyBooking + ", showFrequentFlyer=" + showFrequentFlyer + ", showFlightStatus=" + showFlightStatus
				+ ", showTimetable=" + showTimetable + ", showContacts=" + showContacts + ", showWorldtracer="
				+ showWorldtracer + ", showDeals=" + showDeals + "]";
	}
}
