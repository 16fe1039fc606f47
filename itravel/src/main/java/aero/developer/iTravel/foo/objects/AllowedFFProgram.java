/*
 * Describes one frequent-flyer program that may be used: its prefix, display title, a regular
 * expression held only as text, whether sign-up is allowed, and whether the program is the
 * airline's own. Only the implicit no-argument constructor exists, so instances start with null
 * strings and false flags and are filled through setters.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class AllowedFFProgram implements Serializable {
	private static final long serialVersionUID = -7266134294116251783L;
	private String prefix;
	private String title;
	/**
	 * Stored unvalidated; any compile error surfaces only where a caller turns it into a pattern.
	 */
	private String regExp;
	private boolean allowSignUp;
	private boolean airlineNativeFF;
	
	public String getPrefix() {
		return prefix;
	}
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getRegExp() {
		return regExp;
	}
	public void setRegExp(String regExp) {
		this.regExp = regExp;
	}
	public boolean isAllowSignUp() {
		return allowSignUp;
	}
	public void setAllowSignUp(boolean allowSignUp) {
		this.allowSignUp = allowSignUp;
	}
	public boolean isAirlineNativeFF() {
		return airlineNativeFF;
	}
	public void setAirlineNativeFF(boolean airlineNativeFF) {
		this.airlineNativeFF = airlineNativeFF;
	}
	@Override
	public String toString() {
		return "AllowedFFProgram [prefix=" + prefix + ", title=" + title
				+ ", regExp=" + regExp + ", allowSignUp=" + allowSignUp
				+ ", airlineNativeFF=" + airlineNativeFF + "]";
	}	
	
	
}
