/*
 * Serializable carrier for one reservation remark: four text fields that start null and are set
 * one at a time. This class has no getters and checks no value.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * A remark of a reservation ("airReservation.remarks").
 */
public class Remark implements Serializable {
	private static final long serialVersionUID = -3474085548110913269L;
	String travlerRefNbr = null;
	String airlineCode = null;
	String remark = null;
	String operation = null;

	public Remark() {
	}

	public void setTravlerRefNbr(String travlerRefNbr) {
		this.travlerRefNbr = travlerRefNbr;
	}
	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
}
