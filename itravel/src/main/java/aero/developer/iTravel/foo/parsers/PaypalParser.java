/*
 * Parses a raw response string into a Paypal object. The constructor converts the string to JSON
 * and checks the transport outcome through RequestFailParser. It then either records one synthetic
 * error with success false, or swaps in a fresh object that parseResponse builds from the body's
 * fields, errors and warnings. A null response leaves the default Paypal in place.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.Error;
import aero.developer.iTravel.foo.objects.Paypal;
import aero.developer.iTravel.foo.objects.RequestFail;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaypalParser {
	Paypal paypal = new Paypal();

	public PaypalParser(String response) {

		if (response != null) {

			JSONObject jo = Json.getJSONObject_FromString(response);

			RequestFailParser requestFailedparser = new RequestFailParser(jo);
			RequestFail requestFailed = requestFailedparser.getObject();

			boolean failed = requestFailed.isFail();
			List<Error> addedErrors = new ArrayList<Error>();

			// Only a failure with both status and response texts takes this path. Code -3 marks no
			// response; otherwise the numeric status becomes the string code.
			if (failed && (requestFailed.getResponseText() != null) && (requestFailed.getStatusText() != null)) {
				if (requestFailed.isNoResponse()) {
					addedErrors.add(new Error("-3", "SERVICE_NOT_AVAILABLE", requestFailed.getResponseText(), ""));
 
				} else {
					addedErrors.add(new Error(requestFailed.getStatus() + "", requestFailed.getStatusText(), requestFailed.getResponseText(), ""));
				}

				paypal.setErrors(addedErrors);
				paypal.setSuccess(false);

			} else {
				// The field is replaced rather than updated, so on this path the instance created
				// at declaration is discarded.
				this.paypal = parseResponse(jo);
			}

		}

	}

	public Paypal getObject() {
		return this.paypal;
	}

	private Paypal parseResponse(JSONObject jo) {
		Paypal paypal = new Paypal();

		String airline = Json.getString_FromJsonObject(jo, "airline");
		boolean authorisedAPI = Json.getBoolean_FromJsonObject(jo, "authorisedAPI");
		String correlationId = Json.getString_FromJsonObject(jo, "correlationId");
		String payPalToken = Json.getString_FromJsonObject(jo, "payPalToken");
		String payPalURL = Json.getString_FromJsonObject(jo, "payPalURL");
		String redirectUrlParams = Json.getString_FromJsonObject(jo, "redirectUrlParams");
		int processingDurationMillis = Json.getInteger_FromJsonObject(jo, "processingDurationMillis");
		boolean success = Json.getBoolean_FromJsonObject(jo, "success");

		paypal.setAirline(airline);
		paypal.setAuthorisedAPI(authorisedAPI);
		paypal.setCorrelationId(correlationId);
		paypal.setPayPalToken(payPalToken);
		paypal.setPayPalURL(payPalURL);
		paypal.setRedirectUrlParams(redirectUrlParams);
		paypal.setProcessingDurationMillis(processingDurationMillis);
		paypal.setSuccess(success);

		JSONArray Errors_Array = Json.getJsonArray_FromJsonObject(jo, "Errors");
		ErrorParser Ep = new ErrorParser(Errors_Array);
		paypal.setErrors(Ep.getObject());

		JSONArray JA = Json.getJsonArray_FromJsonObject(jo, "Warnings");
		// Whatever list the new Paypal already holds is reused, or created when null, then cleared
		// before filling. It ends with exactly the entries of the "Warnings" array, or none when
		// that array is absent.
		List<String> WarningsList = paypal.getWarnings();

		if (WarningsList == null) {
			WarningsList = new ArrayList<String>();
		}

		WarningsList.clear();
		if (JA != null) {
			for (int i = 0; i < JA.length(); i++) {
				WarningsList.add(Json.getString_FromJsonArray(JA, i));
			}
		}

		paypal.setWarnings(WarningsList);

		return paypal;
	}
}
