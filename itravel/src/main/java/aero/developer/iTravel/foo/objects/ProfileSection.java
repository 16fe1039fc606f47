package aero.developer.iTravel.foo.objects;

import java.util.ArrayList;
import java.util.List;

public class ProfileSection {
	private ArrayList<?> mArrayChildren;
	private String mTitle;
	private int type;

	public String getTitle() {
		return mTitle;
	}

	/**
	 * Any List that is not a java.util.ArrayList is copied into a new ArrayList; null
	 * passes through. An argument whose static type is ArrayList binds to the overload below
	 * instead.
	 */
	public void setArrayChildren(List<?> addressInfoList) {
		mArrayChildren = (addressInfoList == null || addressInfoList instanceof ArrayList)
				? (ArrayList<?>) addressInfoList : new ArrayList<Object>(addressInfoList);
	}

	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public ArrayList<?> getArrayChildren() {
		return mArrayChildren;
	}

	public void setArrayChildren(ArrayList<?> mArrayChildren) {
		this.mArrayChildren = mArrayChildren;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
