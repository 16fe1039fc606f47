/*
 * Holds four special service request values (special meals, wheelchair, deaf and blind), each as
 * free text that stays null until set. TravelPreferences creates an empty one on the first read of
 * its getter.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class TravelerSSR implements Serializable{
	private static final long serialVersionUID = 5927749821527374456L;

	String specialMeals;
	String wheelChair;
	String deaf;
	String blind;

	public TravelerSSR() {
	}

	public TravelerSSR(String specialMeals, String wheelChair, String deaf, String blind) {
		super();
		this.specialMeals = specialMeals;
		this.wheelChair = wheelChair;
		this.deaf = deaf;
		this.blind = blind;
	}

	public String getSpecialMeals() {
		return specialMeals;
	}

	public void setSpecialMeals(String specialMeals) {
		this.specialMeals = specialMeals;
	}

	public String getWheelChair() {
		return wheelChair;
	}

	public void setWheelChair(String wheelChair) {
		this.wheelChair = wheelChair;
	}

	public String getDeaf() {
		return deaf;
	}

	public void setDeaf(String deaf) {
		this.deaf = deaf;
	}

	public String getBlind() {
		return blind;
	}

	public void setBlind(String blind) {
		this.blind = blind;
	}

	/**
	 * Prints every field, with unset values shown as null, e.g. 'TravelerSSR [specialMeals=null,
	 * wheelChair=null, deaf=null, blind=null]'.
	 */
	@Override
	public String toString() {
		return "TravelerSSR [specialMeals=" + specialMeals + ", wheelChair=" + wheelChair + ", deaf=" + deaf
				+ ", blind=" + blind + "]";
	}
	
	
}
