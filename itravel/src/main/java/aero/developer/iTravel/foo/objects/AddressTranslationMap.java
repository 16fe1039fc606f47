package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * The airline company's address per language code (en, bm), from "companyDetails".
 */
public class AddressTranslationMap implements Serializable {
	private static final long serialVersionUID = -8450446187813904294L;
	String en = null;
	String bm = null;

	public AddressTranslationMap() {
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
