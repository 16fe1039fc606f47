package aero.developer.iTravel.foo.objects;

import java.io.Serializable;

/**
 * Transport failure written by HttpRequest (as JSON, through Gson) in place of a response body,
 * and read back by RequestFailParser. The field names are the JSON keys, so they must stay
 * status, statusText, responseText, fail and noResponse.
 */
public class RequestFail implements Serializable {
	private static final long serialVersionUID = 3724356844385873116L;
	int status = 0;
	String statusText = null;
	String responseText = null;
	boolean fail = false;
	boolean noResponse = false;

	public RequestFail() {
	}

	public RequestFail(int status, String statusText, String responseText, boolean fail, boolean noResponse) {
		super();
		this.status = status;
		this.statusText = statusText;
		this.responseText = responseText;
		this.fail = fail;
		this.noResponse = noResponse;
	}

	public int getStatus() {
		return status;
	}
	public String getStatusText() {
		return statusText;
	}
	public String getResponseText() {
		return responseText;
	}
	public boolean isFail() {
		return fail;
	}
	public boolean isNoResponse() {
		return noResponse;
	}
}
