/*
 * Holds a booking's check-in data and builds it up from outside data.
 * setPassengers_ByExtendedPassengers turns each ExtendedPassenger into a Passenger. It takes the
 * e-ticket from TKNE SSRs or, failing that, from the booking's check-in passengers, and gives each
 * passenger its own cloned flights. joinData then merges flight data from another passenger list
 * into the passengers already held, matching people by name and flights by number and airports
 * through the two find helpers. The passenger list is changed in place, so joinData only has
 * something to merge into once the list has been filled. UserProfile stores lists of these objects
 * in serialized form.
 */
package aero.developer.iTravel.foo.objects;

import android.content.Context;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This Class contains the check-in information of a booking: its passengers, SSRs, travelers, boarding passes and the time of the last update.<br>
 * 
 * <p>
 * Furthermore the Class Contains some helper methods to build and merge the passenger data
 * </p>
 */
public class TripBoarding implements Serializable {

	/**
	 * Fixed serialization version: objects stored under a different value fail to deserialize.
	 */
	private static final long serialVersionUID = 7596961308584494058L;

	/**
	 *  The booking number
	 */
	String bookingRef=null;
	
	/**
	 * Starts empty rather than null, so searching and adding work at once; setPassengers may still
	 * put null here, which the builder method replaces with a new list.
	 */
	List<Passenger> passengers=new ArrayList<Passenger>();

	List<SSR> SSRs = new ArrayList<SSR>();

	List<TravelerInfo> travelers = new ArrayList<TravelerInfo>();

	List<BoardingPass> boardingPasses = new ArrayList<BoardingPass>();

	Date timeOfLastUpdate=null;
	
	/**
	 * Leaves every list empty and the booking reference and update time null.
	 */
	public TripBoarding(){
		
	}
	

	/**
	 * This Constructs the TripBoarding Object; only the booking reference and the SSRs are kept
	 * @param bookingRef
	 * @param flightLegInfos
	 * @param passengers
	 * @param sSRs
	 */
	public TripBoarding(String bookingRef,
			List<FlightLegInfo> flightLegInfos, List<Passenger> passengers, List<SSR> sSRs) {
		super();
		this.bookingRef = bookingRef;
		// The caller's SSR list is stored by reference, so later changes the caller makes to it
		// show here.
		SSRs = sSRs;
	}



	/**
	 * To reflect the "This" Object in the Log
	 */
	@Override
	public String toString() {
		return "TripBoarding{" +
				"bookingRef='" + bookingRef + '\'' +
				", passengers=" + passengers +
				", SSRs=" + SSRs +
				", travelers=" + travelers +
				", boardingPasses=" + boardingPasses +
				", timeOfLastUpdate=" + timeOfLastUpdate +
				'}';
	}

	/**
	 * This looks in each passenger what he has as a name and returns whether he is the same person
	 * @param passengersList
	 * @param findMe a pax who has to be the same as one of the list
	 * @return the index of the matching pax in the list, or -1
	 */

	public int findPassengerIndex(List<Passenger> passengersList, Passenger findMe){
		// Returns the first entry whose first and last names both equal findMe's, ignoring case;
		// no other Passenger field is compared. Example: findMe "JOHN SMITH" returns 2 for "john
		// smith" at index 2 unless an earlier entry also matches.
		for (int k=0;k< passengersList.size();k++){
			
			Passenger temp=passengersList.get(k);
			String fName=findMe.getFirstName();
			String lName=findMe.getLastName();
			
			if ( (temp.getFirstName().equalsIgnoreCase(fName)) && 
					temp.getLastName().equalsIgnoreCase(lName)) {
				
				return k;
			}

		}
		return -1; //Not Found
	}
	/**
	 * This looks for a flight with the same flight number, departure and arrival airport
	 * @param oldflights
	 * @param findMe a flight which has to be the same as one of the list
	 * @return the index of the matching flight in the list, or -1
	 */
	public int findFlightIndex(List<Flight> oldflights, Flight findMe){
		// Flight number, departure code and arrival code must all match, ignoring case, and the
		// first hit wins; no other Flight field is compared.
		for (int k=0;k< oldflights.size();k++){
			Flight temp=oldflights.get(k);
			String fNumber=findMe.getFlightNumber();
			String fDep=findMe.getDepartureAirport().getCode();
			String fArr=findMe.getArrivalAirport().getCode();

			if ( (temp.getFlightNumber().equalsIgnoreCase(fNumber)) && 
					temp.getDepartureAirport().getCode().equalsIgnoreCase(fDep)  &&
					temp.getArrivalAirport().getCode().equalsIgnoreCase(fArr) ) {

				return k;
			}

		}
		return -1; //Not Found
	}
	
	/**
	 * Copies name, gender, ticket, booking, group, baggage, API and RPH fields from source onto
	 * target and returns that same target object. Fields not set here keep target's values.
	 * target's flight list becomes a new empty list, so neither passenger's flights carry over. If
	 * either argument is null, target is returned untouched.
	 */
	public Passenger setPassengerInfo_NoFlights(Passenger target, Passenger	source) {
		if (target==null || source==null) return target;
		
		
		
            
        target.setApiInfo(source.getApiInfo());
        target.setApistatus(source.getApistatus());
        target.setBagCount(source.getBagCount());
        target.setBookingReference(source.getBookingReference());
        target.seteTicketNumber(source.geteTicketNumber());
        target.setFirstName(source.getFirstName());
        target.setGender(source.getGender());
        target.setGroupReference(source.getGroupReference());
        target.setInfant(source.isInfant());
        target.setLastName(source.getLastName());
        target.setMiddleName(source.getMiddleName());
        target.setNamePrefix(source.getNamePrefix());
        target.setOnwardFlight(source.isOnwardFlight());
        target.setParentPassengerRPH(source.getParentPassengerRPH());
        target.setPaxRPH(source.getPaxRPH());
        target.setFlights(new ArrayList<>());
        
        return target;
    }
	/**
	 * This joins the data from another session ( data as Passenger List)
	 * @param webRegisteredpassengers
	 */
	public void joinData(List<Passenger> webRegisteredpassengers){

		System.out.println("------------------------");
		System.out.println("Getting Flights from passener checkedIn @joinData@tripBoarding");
		System.out.println("passengers-1: "+passengers.toString());
		for (int i=0;i<webRegisteredpassengers.size();i++){
			Passenger newp=webRegisteredpassengers.get(i);
			// Only passengers already present by name are merged; an incoming passenger with no
			// match is not added.
			int j=findPassengerIndex(passengers,webRegisteredpassengers.get(i));
			if (j!=-1){
				System.out.println("passengers-2-j:"+i+": "+passengers.get(j).toString());

			
				// Each incoming flight is looked up in the stored passenger's flights; unmatched
				// flights are neither added nor removed.
				for (int k= 0; k< newp.getFlights().size(); k++){
					Passenger oldp=passengers.get(j);
					int l=findFlightIndex(oldp.getFlights(),newp.getFlights().get(k));
					
					if (l!=-1){
						
						Flight oldF=oldp.getFlights().get(l);
						System.out.println("passengers-3-j-Flights-l:"+k+": "+passengers.get(j).getFlights().get(l).toString());
						// The stored flight's stop quantity survives the merge because it is
						// copied onto the incoming flight before that flight replaces the stored
						// one. Example: stored "1", incoming null ends as "1".
						String stopQauntity=oldF.getStopQuantity();
						// Setting the stops
						
						Flight newF=newp.getFlights().get(k);
						// This writes into the caller's Flight object, so the incoming list sees
						// the change too.
						newF.setStopQuantity(stopQauntity);
						int r; 
						for (r=0; r<passengers.size();r++){
							System.out.println("beforeupdate---- "+passengers.get(r).getFirstName());
							System.out.println("-- "+passengers.get(r).getFlights().toString());
						}
						
						// The incoming Flight object itself is stored, not a copy, so this
						// passenger and the incoming list then share it.
						passengers.get(j).getFlights().set(l,newF);
						
						for (r=0; r<passengers.size();r++){
							System.out.println("afterupdate---- "+passengers.get(r).getFirstName());
							System.out.println("-- "+passengers.get(r).getFlights().toString());
						}
						System.out.println("passengers-3-j-Flights-l:"+k+": "+passengers.get(j).getFlights().get(l).toString());
						
					}else {
						System.out.println("------------indx -1---------------------passengers-3------------------------");
					}
					
				}
			}
			
		}
		System.out.println("passengers-4: "+passengers.toString());
		System.out.println("------------------------");

	}
	public String getBookingRef() {
		return bookingRef;
	}



	public void setBookingRef(String bookingRef) {
		this.bookingRef = bookingRef;
	}








	public List<SSR> getSSRs() {
		return SSRs;
	}



	public void setSSRs(List<SSR> sSRs) {
		SSRs = sSRs;
	}



	public List<TravelerInfo> getTravelers() {
		return travelers;
	}



	public void setTravelers(List<TravelerInfo> travelers) {
		this.travelers = travelers;
	}


	/**
	 * @return the passengers
	 */
	public List<Passenger> getPassengers() {
		return passengers;
	}
	/**
	 * @param passengers the passengers to set
	 */
	public void setPassengers(List<Passenger> passengers) {
		this.passengers = passengers;
	}


	/**
	 * Appends to the passenger list rather than replacing it, so calling it twice with the same
	 * input adds each passenger twice. The Context reaches the UserProfile singleton, which is
	 * used only to find a middle name.
	 */
	public void setPassengers_ByExtendedPassengers(Context context,List<ExtendedPassenger> tInfoList,List<Flight> flights, List<SSR> SSRs, Book book) {
		 
		String parentTravelerRefNumber = null;
		
		if (passengers==null){
			passengers=new ArrayList<Passenger>();
		}
		
		
		
		UserProfile userProfile=UserProfile.getInstance(context);
		for (int i=0;i<tInfoList.size();i++){

			ExtendedPassenger tep=tInfoList.get(i);
			
			// Found by surname and given name among the logged-in traveler and companions; may be
			// null.
			TravelerInfo traveler =userProfile.findPassenger(tep);
			
			String travelerRefNumber=tep.getTravelerRefNumber();
			
			
				String eticket =null;
				// Both reference numbers stay -1 when missing or not numeric. A parent value of -1
				// makes geteTicketNumber treat the passenger as having no parent.
				int _travelerRefNumber=-1;
				int parentTravelerRefNumber_=-1;
				String title=tep.getNamePrefix();
				String firstName=tep.getGivenName();
				String lastName=tep.getSurname();
				String bookingReference=null;
				int parentPassengerRPH=0;
			 System.out.println("TripBoardingEticket: "+firstName);
			 parentTravelerRefNumber = tep.getParentTravelerRefNumber();
			 if (parentTravelerRefNumber != null){
				 try{
					 parentTravelerRefNumber_ = Integer.valueOf(parentTravelerRefNumber);
				 }catch (NumberFormatException nfe){
					 Log.e("TripBoarding_1","Could not Parse parentTravelerRefNumber");
				 }
			 }
			 
			 if (travelerRefNumber != null){
				 try{
					 _travelerRefNumber = Integer.valueOf(travelerRefNumber);
				 }catch (NumberFormatException nfe){
					 Log.e("TripBoarding_1","Could not Parse _travelerRefNumber");
				 }
			 }
			  String Tempeticket=geteTicketNumber(firstName,tep.isInfant(),tep.getPassengerTypeCode(),travelerRefNumber, null, SSRs,parentTravelerRefNumber_ );
			  // An empty string counts as no ticket, so the booking lookup below still runs.
			  if (Tempeticket != null && Tempeticket.length()>0 ){
				  
				  eticket = Tempeticket;
			  }

			  if (eticket == null) {
				  // Get Ticket number for book table
				  Passenger book_passenger= findPassengerTicketInbooking(book,firstName,lastName);
				  if (book_passenger != null){
					  eticket = book_passenger.geteTicketNumber();
					  _travelerRefNumber = book_passenger.getPaxRPH();
					  parentTravelerRefNumber_ = book_passenger.getParentPassengerRPH();
					  parentPassengerRPH = book_passenger.getParentPassengerRPH();
					  bookingReference = book_passenger.getBookingReference();
				  }
			  }
			  Log.e("COMBINGDATA","TripBoardingEticket: "+eticket+ " - "+firstName+" - refN: "+_travelerRefNumber+" - PrefN: "+parentTravelerRefNumber_+" - parentPassengerRPH" + parentPassengerRPH);
			 
				  String middleName=null;
				  
				  if (traveler != null){
					  if (traveler.getNameDetails() != null){
						  middleName=traveler.getNameDetails().getMiddleName();
					  }
				}
				  
					// An absent title defaults to MR, and only MR and MSTR yield gender M. Any
					// other prefix, e.g. MRS or MS, yields F.
					if(title==null || title.length()==0){
						title="MR";
					}
					
					String gender;
					if(title.equalsIgnoreCase("MR") || title.equalsIgnoreCase("MSTR")){
						gender="M";
					}else{
						gender="F";
					}

				boolean onwardFlight=false;

				String groupReference=null;

				int bagCount=0;

				Passenger infantOnLap = null;

				
				CheckinAdvanced apiInfo=null;
				String apistatus=null;

				boolean infant=tep.isInfant();

				boolean child=false;
				
				
				String passengerTypeCode = tep.getPassengerTypeCode();
				
				
				
				// Each passenger gets a new list of clones, so replacing an element in one
				// passenger's list, as joinData does, leaves the other passengers and the caller's
				// list as they were. A flight whose clone fails is left out for this passenger.
				List<Flight> listOfFlights=new ArrayList<Flight>();
				for (int j=0;j<flights.size();j++){
					
			 		try {
			 			Flight newF=(Flight)flights.get(j).clone();
			 			listOfFlights.add(newF);
					} catch (CloneNotSupportedException e){
						
						e.printStackTrace();
					}
				}
				
				
				
				Passenger p=new Passenger(0,title,firstName,middleName,lastName,gender,onwardFlight,bookingReference,
						groupReference,bagCount,parentPassengerRPH,infantOnLap,eticket,apiInfo,apistatus, infant,child,listOfFlights,_travelerRefNumber,false, null);

				// The parsed parent reference, or the booking's value, is kept here apart from the
				// parentPassengerRPH given to the constructor, which is 0 unless the booking
				// lookup hit.
				p.setParentTravelerRefNumber(parentTravelerRefNumber_);
				p.setPassengerTypeCode(passengerTypeCode);
				
				//Adding Telephones & Emails
				p.setEmails(tep.getEmails());;
				p.setTelephones(tep.getTelephones());;

				passengers.add(p);
		} // end of for each passenger
		
		
		
		
	}
	/**
	 * Returns the request text of the last fitting TKNE SSR, since the loop never stops early.
	 * With no parent (value <= 0), the SSR must belong to this traveler. Otherwise it must belong
	 * to the parent. Either way, its request must contain "INF" exactly when the passenger is an
	 * infant. Example: an infant with parent 1 takes the SSR for traveler "1" that contains INF,
	 * and adult "1" takes the one without. When the parent is <= 0 and the first test fails, the
	 * second still compares the SSR's traveler text with the parent value, e.g. "-1".
	 */
	private String geteTicketNumber(String name, boolean infant, String paxTypeCode, String travelerReferenceId, String flightRefNumber, List<SSR> SSRs, int parentTravelerRefNumber) {
		
		String eTicket=null;
		
		
		// A null, empty or non-numeric reference returns null without looking at the SSRs.
		if(travelerReferenceId !=null && travelerReferenceId.length()!=0){
			int travelRefNo=-1;
			try{
				travelRefNo=Integer.valueOf(travelerReferenceId);
			}catch (NumberFormatException nfe){
				return eTicket;
			}
			for(int i=0;i<SSRs.size();i++){
				String ssrCode = SSRs.get(i).getSsrcode();
				String ssrTRefNumber = SSRs.get(i).getTravlerRefNbr();
				String ssrFRefNumber = SSRs.get(i).getFlightRefNbr();
				
						if (ssrCode !=null && ssrCode.equalsIgnoreCase("TKNE")  && ssrTRefNumber.equalsIgnoreCase(travelerReferenceId) && parentTravelerRefNumber<=0){
								// This one to make sure the traveler does not get confused with parent and child
									if (!infant && !SSRs.get(i).getRequest().contains("INF")){
										eTicket=SSRs.get(i).getRequest();
									}else if(infant && SSRs.get(i).getRequest().contains("INF")){
										eTicket=SSRs.get(i).getRequest();
									}
						}
						else if (ssrCode !=null && ssrCode.equalsIgnoreCase("TKNE")  && ssrTRefNumber.equalsIgnoreCase(String.valueOf(parentTravelerRefNumber))
								&& infant == SSRs.get(i).getRequest().contains("INF")){
							eTicket=SSRs.get(i).getRequest();
						}
				
			}
		}
		
		return eTicket;
	}
	

	/**
	 * Returns the first check-in passenger of the booking whose first and last names equal the
	 * given ones ignoring case. Returns null when a name, the booking, its check-in item or its
	 * passenger list is null, or when the list is empty.
	 */
	private Passenger findPassengerTicketInbooking(Book book, String firstName, String lastName) {
		
		if (firstName != null && lastName != null && book != null && book.getCheckInItem() != null && book.getCheckInItem().getPassengers() != null && book.getCheckInItem().getPassengers().size()>0 ){
			List<Passenger> passengers = book.getCheckInItem().getPassengers();
			for (Passenger passenger : passengers) {
				if (passenger.getFirstName().equalsIgnoreCase(firstName) && 
						passenger.getLastName().equalsIgnoreCase(lastName)){
					return passenger;
				}
			}
		}
		
		return null;
		
	}
	public Date getTimeOfLastUpdate() {
		return timeOfLastUpdate;
	}

	public void setTimeOfLastUpdate(Date timeOfLastUpdate) {
		this.timeOfLastUpdate = timeOfLastUpdate;
	}
	public List<BoardingPass> getBoardingPasses() {
		return boardingPasses;

	}

	public void setBoardingPasses(List<BoardingPass> boardingPasses) {
		this.boardingPasses = boardingPasses;
	}

}
