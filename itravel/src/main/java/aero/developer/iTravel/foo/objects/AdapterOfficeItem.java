package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.List;

/**
 * One group of the sales-offices list: the office, its rows (the office itself, then its
 * Telephones) and an optional group title ("All", "NearBy"), null for none.
 */
public class AdapterOfficeItem implements Serializable {
	private static final long serialVersionUID = -7683743313576411971L;
	AirlineOffice airlineoffice;
	List<Object> children;
	String title;

	public AdapterOfficeItem(AirlineOffice airlineoffice, List<Object> children, String title) {
		super();
		this.airlineoffice = airlineoffice;
		this.children = children;
		this.title = title;
	}

	public AirlineOffice getAirlineoffice() {
		return airlineoffice;
	}
	public List<Object> getChildren() {
		return children;
	}
	public String getTitle() {
		return title;
	}
}
