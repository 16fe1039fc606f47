package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * A bag kept in the travel preferences: its type and colour, each the name of a picture in the
 * assets ("Bags/<type>.jpg", "Colors/<color>.png").
 */
public class BagProfile implements Serializable {
	private static final long serialVersionUID = 6216223008061020009L;
	String type = null;
	String color = null;

	public BagProfile(String type, String color) {
		super();
		this.type = type;
		this.color = color;
	}

	public String getType() {
		return type;
	}
	public String getColor() {
		return color;
	}
}
