/*
 * Wraps a TravelerInfo with list state: whether it is selected, whether it is the main user, and
 * its position index. clone lets a caller copy that state before editing it.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

public class AdapterTravelerInfo implements Serializable, Cloneable{
	private static final long serialVersionUID = 87064318263941867L;
	TravelerInfo user;
	boolean selected;
	boolean mainUser;
	int index;
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    return super.clone();
	}
	
	public AdapterTravelerInfo(TravelerInfo user, boolean selected, boolean mainUser, int index) {
		super();
		this.user = user;
		this.selected = selected;
		this.mainUser = mainUser;
		this.index = index;
	}
	
	public AdapterTravelerInfo() {}
	
	public TravelerInfo getUser() {
		return user;
	}
	public void setUser(TravelerInfo user) {
		this.user = user;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public boolean isMainUser() {
		return mainUser;
	}
	public void setMainUser(boolean mainUser) {
		this.mainUser = mainUser;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public String toString() {
		return "AdapterTravelerInfo [selected=" + selected + ", mainUser="
				+ mainUser + ", index=" + index + ", user=" + user + "]";
	}	
}
