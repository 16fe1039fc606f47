/*
 * Holds one booking-class availability entry as four strings: code, quantity, statusCode and rph.
 * It has accessors and a field-by-field copy through clone.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class BookingClassAvail implements Serializable, Cloneable {
	
	private static final long serialVersionUID = -7003632530304750855L;
	
	String code = null;
	/**
	 * Kept as text, so any arithmetic on it needs parsing first.
	 */
	String quantity = null;
	String statusCode = null;
	String rph = null;
	
	/**
	 * super.clone makes a shallow field copy, and the fields are immutable Strings, so the copy
	 * and the original share nothing either can change. Since the class implements Cloneable,
	 * CloneNotSupportedException is not thrown here.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	
	
	public BookingClassAvail(){
		
	}

	public BookingClassAvail(String code, 
			String quantity, 
			String statusCode,
			String rph){
		this.code = code;
		this.quantity = quantity;
		this.statusCode = statusCode;
		this.rph = rph;
	}
	
	

	/**
	 * A null field prints as the word null.
	 */
	public String toString(){
		return "code: "+code+", quantity:"+quantity+", statusCode:"+statusCode+", rph:"+rph;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getRph() {
		return rph;
	}

	public void setRph(String rph) {
		this.rph = rph;
	}

}
