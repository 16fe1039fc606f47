/*
 * Serializable pair of RangeMapItem values named oneWorld and nonOneWorld, each null until set.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class RangeMap implements Serializable{

	private static final long serialVersionUID = -1075030475910558732L;
	private RangeMapItem oneWorld = null;
	private RangeMapItem nonOneWorld = null;
	
	public RangeMap(){

	}
	
	
	
	/**
	 * Assigns through the setters, so a change to them also changes construction; either argument
	 * may be null.
	 */
	public RangeMap(RangeMapItem oneWorld, RangeMapItem nonOneWorld) {
		super();
		setOneWorld(oneWorld);
		setNonOneWorld(nonOneWorld);
	}



	public RangeMapItem getOneWorld() {
		return oneWorld;
	}
	public void setOneWorld(RangeMapItem oneWorld) {
		this.oneWorld = oneWorld;
	}
	public RangeMapItem getNonOneWorld() {
		return nonOneWorld;
	}
	public void setNonOneWorld(RangeMapItem nonOneWorld) {
		this.nonOneWorld = nonOneWorld;
	}



	@Override
	public String toString() {
		return "RangeMap [oneWorld=" + oneWorld + ", nonOneWorld="
				+ nonOneWorld + "]";
	}	
}
