/*
 * Wraps a single RangeMap as a serializable bean, held by CheckinConfig; the one-argument
 * constructor stores it through setRangeMap.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class CodeshareConfig implements Serializable {
	
	private static final long serialVersionUID = -4154565013593859759L;
	/**
	 * Null until set, and toString then prints rangeMap=null.
	 */
	private RangeMap rangeMap = null;
	
	public CodeshareConfig() {
		super();
	}

	public CodeshareConfig(RangeMap rangeMap) {
		super();
		setRangeMap(rangeMap);
	}

	public RangeMap getRangeMap() {
		return rangeMap;
	}

	public void setRangeMap(RangeMap rangeMap) {
		this.rangeMap = rangeMap;
	}

	@Override
	public String toString() {
		return "CodeshareConfig [rangeMap=" + rangeMap + "]";
	}
}
