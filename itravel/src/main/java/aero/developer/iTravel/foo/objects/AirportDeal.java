/*
 * Groups the deal entries for one airport under an id, a unique id and a deal name, with a flag
 * telling whether the deal applies to departure. The no-argument constructor starts with an empty
 * DealDetails list. The full constructor and setListDeals store the caller's list by reference, so
 * later changes to that list show here.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AirportDeal implements Serializable {
	private static final long serialVersionUID = 8228621399482355107L;
	String id=null;
	String airportCode=null;
	String dealName=null;
	/**
	 * False by default, so a deal built with the no-argument constructor counts as non-departure
	 * until set.
	 */
	boolean departure=false;
	String uniqueId=null;
	List<DealDetails> listDeals=new ArrayList<DealDetails>();

	public AirportDeal() {
	}

	public AirportDeal(String id, String airportCode, String dealName,
			boolean departure, String uniqueId, List<DealDetails> listDeals) {		
		this.id = id;
		this.airportCode = airportCode;
		this.dealName = dealName;
		this.departure = departure;
		this.uniqueId = uniqueId;
		this.listDeals = listDeals;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAirportCode() {
		return airportCode;
	}

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

	public String getDealName() {
		return dealName;
	}

	public void setDealName(String dealName) {
		this.dealName = dealName;
	}

	public boolean isDeparture() {
		return departure;
	}

	public void setDeparture(boolean departure) {
		this.departure = departure;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public List<DealDetails> getListDeals() {
		return listDeals;
	}

	public void setListDeals(List<DealDetails> listDeals) {
		this.listDeals = listDeals;
	}

	/**
	 * Nested deal entries appear through each DealDetails toString.
	 */
	@Override
	public String toString() {
		return "AirportDeal [id=" + id + ", airportCode=" + airportCode
				+ ", dealName=" + dealName + ", departure=" + departure
				+ ", uniqueId=" + uniqueId + ", listDeals=" + listDeals + "]";
	}
	
	
}
