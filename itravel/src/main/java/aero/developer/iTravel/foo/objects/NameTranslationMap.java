package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * The airline company's name per language code (en, bm), from "companyDetails".
 */
public class NameTranslationMap implements Serializable {
	private static final long serialVersionUID = 5520621730537850196L;
	String en = null;
	String bm = null;

	public NameTranslationMap() {
	}

	public String getEn() {
		return en;
	}
	public void setEn(String en) {
		this.en = en;
	}
	public void setBm(String bm) {
		this.bm = bm;
	}
}
