/*
 * Serializable record for one traveller: name parts, gender, booking and group references, bag
 * count, ticket number, an API info object and status, infant and child flags, flights, contact
 * lists and SSRs strings. Another Passenger can be nested through infantOnLap. parentPassengerRPH
 * and parentTravelerRefNumber point to another passenger by number rather than by reference. There
 * is no logic beyond construction, getters, setters and toString, and every list is handed out and
 * accepted by reference, never copied.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Passenger implements Serializable {
    private static final long serialVersionUID = -116515067078177212L;
    /**
     * The integer identifiers, paxRPH, parentPassengerRPH, travelerRefNumber and
     * parentTravelerRefNumber, all start at -1 until assigned.
     */
    int paxRPH = -1;
    String namePrefix = null;            // Mr, Mrs
    String firstName = null;            // first name
    String middleName = null;            // middle name or null if none
    String lastName = null;
    String gender = null;
    boolean onwardFlight = false;
    String bookingReference = null;
    String groupReference = null;
    /**
     * Starts at -1, which is distinct from a real count of 0.
     */
    int bagCount = -1;
    int parentPassengerRPH = -1;        // paxRPH of the parent
    /**
     * A full Passenger object, so toString and serialization descend into it and print or write
     * the nested passenger in full.
     */
    Passenger infantOnLap = null;
    String eTicketNumber = null;
    /**
     * Serializing a Passenger writes this object too, so CheckinAdvanced must be Serializable or
     * writeObject throws NotSerializableException; the same holds for Flight, Telephone, Address
     * and Email in the lists.
     */
    CheckinAdvanced apiInfo = null;
    String apistatus = null;
    boolean infant = false;
    boolean child = false;
    /**
     * Starts empty, but the full constructor replaces it with its flights argument, null included.
     */
    List<Flight> Flights = new ArrayList<Flight>();
    int travelerRefNumber = -1;
    int parentTravelerRefNumber = -1;
    String passengerTypeCode = null;
    List<Telephone> Telephones = new ArrayList<Telephone>();
    List<Address> addresses = new ArrayList<Address>();
    List<Email> emails = new ArrayList<Email>();
    List<String> SSRs = new ArrayList<String>();
    boolean ineligibleSSRs = false;


    public Passenger() {
        super();
    }

    /**
     * Assigns each argument as given. parentTravelerRefNumber, passengerTypeCode, Telephones,
     * addresses and emails are not parameters, so they keep their defaults and can only be changed
     * through their setters afterwards.
     */
    public Passenger(int paxRPH, String namePrefix, String firstName, String middleName, String lastName,
                     String gender, boolean onwardFlight, String bookingReference, String groupReference, int bagCount,
                     int parentPassengerRPH, Passenger infantOnLap, String eTicketNumber, CheckinAdvanced apiInfo, String apistatus,
                     boolean infant, boolean child, List<Flight> flights, int travelerRefNumber, boolean ineligibleSSRs, List<String> SSRs) {
        super();
        this.paxRPH = paxRPH;
        this.namePrefix = namePrefix;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.gender = gender;
        this.onwardFlight = onwardFlight;
        this.bookingReference = bookingReference;
        this.groupReference = groupReference;
        this.bagCount = bagCount;
        this.parentPassengerRPH = parentPassengerRPH;
        this.infantOnLap = infantOnLap;
        this.eTicketNumber = eTicketNumber;
        this.apiInfo = apiInfo;
        this.apistatus = apistatus;
        this.infant = infant;
        this.child = child;
        this.Flights = flights;
        this.travelerRefNumber = travelerRefNumber;
        this.ineligibleSSRs = ineligibleSSRs;
        this.SSRs = SSRs;
    }


    /**
     * Prints every field, including the nested infantOnLap in full and the elements of each list.
     */
    @Override
    public String toString() {
        return "Passenger [paxRPH=" + paxRPH + ", namePrefix=" + namePrefix
                + ", firstName=" + firstName + ", middleName=" + middleName
                + ", lastName=" + lastName + ", gender=" + gender
                + ", onwardFlight=" + onwardFlight + ", bookingReference="
                + bookingReference + ", groupReference=" + groupReference
                + ", bagCount=" + bagCount + ", parentPassengerRPH="
                + parentPassengerRPH + ", infantOnLap=" + infantOnLap
                + ", eTicketNumber=" + eTicketNumber + ", apiInfo=" + apiInfo
                + ", apistatus=" + apistatus + ", infant=" + infant
                + ", child=" + child + ", Flights=" + Flights
                + ", travelerRefNumber=" + travelerRefNumber
                + ", parentTravelerRefNumber=" + parentTravelerRefNumber
                + ", passengerTypeCode=" + passengerTypeCode + ", Telephones="
                + Telephones + ", addresses=" + addresses + ", emails="
                + emails + ", SSRs=" + SSRs + ", ineligibleSSRs="
                + ineligibleSSRs + "]";
    }

    public int getPaxRPH() {
        return paxRPH;
    }
    public void setPaxRPH(int paxRPH) {
        this.paxRPH = paxRPH;
    }
    public String getNamePrefix() {
        return namePrefix;
    }
    public void setNamePrefix(String namePrefix) {
        this.namePrefix = namePrefix;
    }
    public String getFirstName() {
        return firstName;
    }
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
    public String getMiddleName() {
        return middleName;
    }
    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }
    public String getLastName() {
        return lastName;
    }
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
    public String getGender() {
        return gender;
    }
    public void setGender(String gender) {
        this.gender = gender;
    }
    public boolean isOnwardFlight() {
        return onwardFlight;
    }
    public void setOnwardFlight(boolean onwardFlight) {
        this.onwardFlight = onwardFlight;
    }
    public String getBookingReference() {
        return bookingReference;
    }
    public void setBookingReference(String bookingReference) {
        this.bookingReference = bookingReference;
    }
    public String getGroupReference() {
        return groupReference;
    }
    public void setGroupReference(String groupReference) {
        this.groupReference = groupReference;
    }

    public int getBagCount() {
        return bagCount;
    }

    public void setBagCount(int bagCount) {
        this.bagCount = bagCount;
    }

    /**
     * Holds the parent's paxRPH number, not a reference, so finding the parent means matching it
     * against another passenger's paxRPH.
     */
    public int getParentPassengerRPH() {
        return parentPassengerRPH;
    }

    public void setParentPassengerRPH(int parentPassengerRPH) {
        this.parentPassengerRPH = parentPassengerRPH;
    }

    public Passenger getInfantOnLap() {
        return infantOnLap;
    }

    public void setInfantOnLap(Passenger infantOnLap) {
        this.infantOnLap = infantOnLap;
    }

    public String geteTicketNumber() {
        return eTicketNumber;
    }

    public void seteTicketNumber(String eTicketNumber) {
        this.eTicketNumber = eTicketNumber;
    }

    public CheckinAdvanced getApiInfo() {
        return apiInfo;
    }

    public void setApiInfo(CheckinAdvanced apiInfo) {
        this.apiInfo = apiInfo;
    }

    public String getApistatus() {
        return apistatus;
    }

    public void setApistatus(String apistatus) {
        this.apistatus = apistatus;
    }

    public boolean isInfant() {
        return infant;
    }

    public void setInfant(boolean infant) {
        this.infant = infant;
    }

    public boolean isChild() {
        return child;
    }

    public void setChild(boolean child) {
        this.child = child;
    }

    /**
     * Returns the live list; adding to it changes this passenger's flights.
     */
    public List<Flight> getFlights() {
        return Flights;
    }

    public void setFlights(List<Flight> flights) {
        Flights = flights;
    }

    /**
     * Stays -1 after the full constructor; only setParentTravelerRefNumber changes it.
     */
    public int getParentTravelerRefNumber() {
        return parentTravelerRefNumber;
    }

    public void setParentTravelerRefNumber(int parentTravelerRefNumber) {
        this.parentTravelerRefNumber = parentTravelerRefNumber;
    }

    public String getPassengerTypeCode() {
        return passengerTypeCode;
    }

    public void setPassengerTypeCode(String passengerTypeCode) {
        this.passengerTypeCode = passengerTypeCode;
    }

    public int getTravelerRefNumber() {
        return travelerRefNumber;
    }

    public void setTravelerRefNumber(int travelerRefNumber) {
        this.travelerRefNumber = travelerRefNumber;
    }

    /**
     * Telephones, addresses and emails are reachable only through their getters and setters; the
     * full constructor leaves them as empty lists.
     */
    public List<Telephone> getTelephones() {
        return Telephones;
    }

    public void setTelephones(List<Telephone> telephones) {
        Telephones = telephones;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public List<Email> getEmails() {
        return emails;
    }

    public void setEmails(List<Email> emails) {
        this.emails = emails;
    }

    /**
     * May return null if the full constructor was given null, since it replaces the empty default.
     */
    public List<String> getSSRs() {
        return SSRs;
    }

    public void setSSRs(List<String> sSRs) {
        this.SSRs = sSRs;
    }

    /**
     * Set independently of SSRs; nothing here ties this flag to the list's contents.
     */
    public boolean isIneligibleSSRs() {
        return ineligibleSSRs;
    }

    public void setIneligibleSSRs(boolean ineligibleSSRs) {
        this.ineligibleSSRs = ineligibleSSRs;
    }


}
