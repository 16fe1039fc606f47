package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * One entry of a response's "Errors" array: code, type, message and userDisplayType, all kept as
 * strings. Parsers also build synthetic ones (e.g. "-2", "No_Internet") for transport failures.
 */
public class Error implements Serializable {
	private static final long serialVersionUID = -6948246091187084185L;
	String code = null;
	String type = null;
	String message = null;
	String userDisplayType = null;

	public Error() {
	}

	public Error(String code, String type, String message, String userDisplayType) {
		super();
		this.code = code;
		this.type = type;
		this.message = message;
		this.userDisplayType = userDisplayType;
	}

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setUserDisplayType(String userDisplayType) {
		this.userDisplayType = userDisplayType;
	}
}
