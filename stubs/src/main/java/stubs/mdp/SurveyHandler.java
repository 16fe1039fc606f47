// Stand-in for the main app's backend: POST /mdp/survey/getSurvey and /mdp/survey/saveSurvey, the feedback surveys and their answers.
package stubs.mdp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * POST /mdp/survey/getSurvey {appVersion, surveyType, language}: the survey of the type (errorCode 0),
 * or errorCode 202 for a type without one. POST /mdp/survey/saveSurvey {surveyDetails:{surveyId,
 * answers:[{questionId, answer}]}, paxDetails}: checks each answer against the survey (a known
 * question; for a choice question one of its options) and keeps the answers (errorCode 0 with a
 * reference), else errorCode 1 with what is wrong.
 */
public class SurveyHandler extends MdpHandler {

	private final JsonObject surveys = data("survey.json").getAsJsonObject().getAsJsonObject("surveys");
	private final List<JsonObject> saved = new ArrayList<JsonObject>();

	@Override
	public String[] paths() {
		return new String[] { "/mdp/survey" };
	}

	/** The answered surveys received, oldest first. */
	public synchronized List<JsonObject> saved() {
		return new ArrayList<JsonObject>(saved);
	}

	@Override
	protected synchronized void serve(HttpExchange ex, List<String> segments) throws IOException {
		String action = segments.isEmpty() ? "" : segments.get(0);
		if (!ex.getRequestMethod().equals("POST")) {
			send(ex, 405, error("METHOD", "POST only"));
		} else if (action.equals("getSurvey")) {
			getSurvey(ex, jsonBody(ex));
		} else if (action.equals("saveSurvey")) {
			saveSurvey(ex, jsonBody(ex));
		} else {
			send(ex, 404, error("NOT_FOUND", "No survey action " + action));
		}
	}

	private void getSurvey(HttpExchange ex, JsonObject request) throws IOException {
		String type = request.has("surveyType") ? request.get("surveyType").getAsString() : "";
		JsonObject answer = new JsonObject();
		if (!surveys.has(type)) {
			answer.addProperty("errorCode", 202);
			answer.addProperty("errorMessage", "There is no survey for this answer.");
		} else {
			answer = surveys.getAsJsonObject(type).deepCopy();
			answer.addProperty("surveyType", type);
			answer.addProperty("errorCode", 0);
			answer.addProperty("errorMessage", "");
		}
		send(ex, 200, answer);
	}

	private JsonObject survey(int surveyId) {
		for (String type : surveys.keySet())
			if (surveys.getAsJsonObject(type).get("surveyId").getAsInt() == surveyId)
				return surveys.getAsJsonObject(type);
		return null;
	}

	private void saveSurvey(HttpExchange ex, JsonObject request) throws IOException {
		JsonObject details = request.getAsJsonObject("surveyDetails");
		JsonObject survey = details == null || !details.has("surveyId") ? null : survey(details.get("surveyId").getAsInt());
		String problem = survey == null ? "Unknown survey" : null;
		JsonArray answers = details == null || !details.has("answers") ? new JsonArray() : details.getAsJsonArray("answers");
		if (problem == null && answers.size() == 0)
			problem = "No answers";
		for (JsonElement e : answers) {
			if (problem != null)
				break;
			JsonObject a = e.getAsJsonObject();
			JsonObject question = null;
			for (JsonElement q : survey.getAsJsonArray("questions"))
				if (q.getAsJsonObject().get("questionId").getAsInt() == a.get("questionId").getAsInt())
					question = q.getAsJsonObject();
			String value = a.has("answer") ? a.get("answer").getAsString() : "";
			if (question == null) {
				problem = "Unknown question " + a.get("questionId");
			} else if (question.has("answerOptions")) {
				boolean known = false;
				for (JsonElement o : question.getAsJsonArray("answerOptions"))
					known |= o.getAsJsonObject().get("answerOption").getAsString().equals(value);
				if (!known)
					problem = "Not an option of question " + a.get("questionId") + ": " + value;
			}
		}
		JsonObject answer = new JsonObject();
		if (problem != null) {
			answer.addProperty("errorCode", 1);
			answer.addProperty("errorMessage", problem);
		} else {
			saved.add(request);
			answer.addProperty("errorCode", 0);
			answer.addProperty("errorMessage", "");
			answer.addProperty("referenceId", "FB" + (1000 + saved.size()));
		}
		send(ex, 200, answer);
	}
}
