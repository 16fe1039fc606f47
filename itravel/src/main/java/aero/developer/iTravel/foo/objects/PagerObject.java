package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * One page of the home carousel or the quick tour, read with Gson from the JSON strings of
 * R.array.home_slides / quick_tour_guide, so the field names are the JSON keys. imageResource is
 * a drawable (or tour asset) name, url the link opened on tap, and type tells how PagerObjectAdapter
 * opens it.
 */
public class PagerObject implements Serializable {
	private static final long serialVersionUID = -2627286286879287782L;
	String title = null;
	int type = 0;
	String url = null;
	String imageResource = null;

	public PagerObject(String title, int type, String url, String imageResource) {
		super();
		this.title = title;
		this.type = type;
		this.url = url;
		this.imageResource = imageResource;
	}

	public String getTitle() {
		return title;
	}
	public int getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public String getImageResource() {
		return imageResource;
	}
}
