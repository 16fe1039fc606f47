/*
 * Carries the card details entered or scanned for a payment, plus an optional 3-D authentication
 * result, as a serializable value. clone, equals and hashCode all work on the same seven fields:
 * code, holder name, number, scanned flag, type, ccv and expiry. They leave authDetails out, so
 * two objects that differ only in authDetails compare equal, and a clone starts with authDetails
 * null. toString masks the number and ccv when the object is printed.
 */
package aero.developer.iTravel.foo.objects;

import io.card.payment.CardType;

import java.io.Serializable;

public class CreditCardPaymentInfo implements Serializable, Cloneable {
	private static final long serialVersionUID = 8308835478144751760L;
	/**
	 * Each card code constant takes the name string of the matching CardType entry from the
	 * card.io io.card.payment package.
	 */
	public static String CARD_CODE_MASTERCARD = CardType.MASTERCARD.name; // Card
																			// Type
																			// Code
																			// For
																			// Mastercard
	public static String CARD_CODE_UATP = CardType.UNKNOWN.name; // Card Type
																	// Code For
																	// UATP
	public static String CARD_CODE_VISA = CardType.VISA.name; // Card Type Code
																// For VISA
	public static String CARD_CODE_AMEX = CardType.AMEX.name; // Card Type Code
																// For AMEX

	String cardCode = null;
	String cardHolderName = null;
	String cardNumber = null;
	boolean cardScanned = false;
	int cardType = 1;
	String ccv = null;
	String expireDate_MMyyyy = null;
	WireCard3DAuth authDetails = null;

	public CreditCardPaymentInfo() {

	}

	/**
	 * Stores the arguments as given, with no format check, and puts expireDate into
	 * expireDate_MMyyyy. authDetails and cardScanned keep their defaults.
	 */
	public CreditCardPaymentInfo(int cardType, String cardCode,
			String cardNumber, String expireDate, String cardHolderName,
			String ccv) {
		super();
		this.cardType = cardType;
		this.cardCode = cardCode;
		this.cardNumber = cardNumber;
		this.expireDate_MMyyyy = expireDate;
		this.cardHolderName = cardHolderName;
		this.ccv = ccv;
	}

	@Override
	public CreditCardPaymentInfo clone() {
		// Builds the copy through the no-arg constructor and the setters rather than
		// super.clone(), so no CloneNotSupportedException can arise. The strings are shared, which
		// is harmless because String is immutable.
		CreditCardPaymentInfo clone = new CreditCardPaymentInfo();
		clone.setCardCode(cardCode);
		clone.setCardHolderName(cardHolderName);
		clone.setCardNumber(cardNumber);
		clone.setCardType(cardType);
		clone.setCcv(ccv);
		clone.setCardScanned(cardScanned);
		clone.setexpireDate_MMyyyy(expireDate_MMyyyy);
		return clone;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CreditCardPaymentInfo other = (CreditCardPaymentInfo) obj;
		// Each nullable string field is compared null-tolerantly: two nulls match, while a null
		// against a non-null value does not.
		if (cardCode == null) {
			if (other.cardCode != null)
				return false;
		} else if (!cardCode.equals(other.cardCode))
			return false;
		if (cardHolderName == null) {
			if (other.cardHolderName != null)
				return false;
		} else if (!cardHolderName.equals(other.cardHolderName))
			return false;
		if (cardNumber == null) {
			if (other.cardNumber != null)
				return false;
		} else if (!cardNumber.equals(other.cardNumber))
			return false;
		if (cardScanned != other.cardScanned)
			return false;
		if (cardType != other.cardType)
			return false;
		if (ccv == null) {
			if (other.ccv != null)
				return false;
		} else if (!ccv.equals(other.ccv))
			return false;
		if (expireDate_MMyyyy == null) {
			if (other.expireDate_MMyyyy != null)
				return false;
		} else if (!expireDate_MMyyyy.equals(other.expireDate_MMyyyy))
			return false;
		return true;
	}

	public String getCardCode() {
		return cardCode;
	}

	public String getCardHolderName() {
		return cardHolderName;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public int getCardType() {
		return cardType;
	}

	public String getCcv() {
		return ccv;
	}

	public String getexpireDate_MMyyyy() {
		return expireDate_MMyyyy;
	}

	@Override
	public int hashCode() {
		// Folds the same fields equals checks, in the same order, with the usual multiplier of 31.
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false, and a null
		// string adds 0, which keeps equal objects on equal hashes.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cardCode == null) ? 0 : cardCode.hashCode());
		result = prime * result
				+ ((cardHolderName == null) ? 0 : cardHolderName.hashCode());
		result = prime * result
				+ ((cardNumber == null) ? 0 : cardNumber.hashCode());
		result = prime * result + (cardScanned ? 1231 : 1237);
		result = prime * result + cardType;
		result = prime * result + ((ccv == null) ? 0 : ccv.hashCode());
		result = prime
				* result
				+ ((expireDate_MMyyyy != null) ? expireDate_MMyyyy.hashCode()
						: 0);
		return result;
	}

	public boolean isCardScanned() {
		return cardScanned;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public void setCardHolderName(String cardHolderName) {
		this.cardHolderName = cardHolderName;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setCardScanned(boolean cardScanned) {
		this.cardScanned = cardScanned;
	}

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public void setCcv(String ccv) {
		this.ccv = ccv;
	}

	public void setexpireDate_MMyyyy(String expireDate) {
		this.expireDate_MMyyyy = expireDate;
	}

	public WireCard3DAuth getAuthDetails() {
		return authDetails;
	}

	public void setAuthDetails(WireCard3DAuth authDetails) {
		this.authDetails = authDetails;
	}

	@Override
	public String toString() {
		// The ccv prints as "***" when set and as null otherwise. authDetails prints through its
		// own toString.
		return "CreditCardPaymentInfo [cardCode=" + cardCode
				+ ", cardHolderName=" + cardHolderName + ", cardNumber="
				+ maskCardNumber(cardNumber) + ", cardScanned=" + cardScanned + ", cardType="
				+ cardType + ", ccv=" + (ccv == null ? null : "***") + ", expireDate_MMyyyy=" + expireDate_MMyyyy
				+ ", authDetails=" + authDetails + "]";
	}

	/**
	 * Keeps only the last four characters, so "1234567890123456" gives "****3456". A number of
	 * four characters or fewer becomes "****", so none of it shows, and null stays null.
	 */
	private static String maskCardNumber(String number) {
		if (number == null)
			return null;
		if (number.length() <= 4)
			return "****";
		return "****" + number.substring(number.length() - 4);
	}

	
}
