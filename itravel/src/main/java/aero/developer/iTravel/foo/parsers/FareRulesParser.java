/*
 * Parses a JSON array of fare rules into a list of FareRules. Each top-level rule gets id, order,
 * code, name and value, then a priority and two nested lists of fare rules and fare notes. Nested
 * entries get only the five basic fields, so nesting is read one level deep. A null input array
 * leaves the result null.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.FareRules;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FareRulesParser {

    List<FareRules> fareRules;

    public FareRulesParser(JSONArray ja) {

        if (ja != null)
            this.fareRules = parseFareRules(ja);

    }

    public List<FareRules> getObject() {
        return this.fareRules;
    }

    private List<FareRules> parseFareRules(JSONArray ja) {

        List<FareRules> fareRulesList = new ArrayList<>();

        // One entry per element, in array order; a null element produces a null entry rather than
        // being skipped.
        for (int i = 0; i < ja.length(); i++) {

            fareRulesList.add(parseSingleFareRule(Json.getJsonObject_FromJsonArray(ja, i)));
        }

        return fareRulesList;
    }

    private FareRules parseSingleFareRule(JSONObject jo) {

        FareRules rules = null;
        if (jo != null) {
            // Builds the base object with the five shared fields first, then adds the fields that
            // only top-level rules carry.
            rules = parseFareRuleOriginalStrings(jo);

            int priority = 0;
            priority = Json.getInteger_FromJsonObject(jo, "priority");
            rules.setPriority(priority);


            List<FareRules> listFareRules = parseInnerFareRulesLists(Json.getJsonArray_FromJsonObject(jo, "listFareRules"));
            List<FareRules> listFareNotes = parseInnerFareRulesLists(Json.getJsonArray_FromJsonObject(jo, "listFareNotes"));

            rules.setListFareRules(listFareRules);
            rules.setListFareNotes(listFareNotes);
        }

        return rules;
    }

    /**
     * Returns null for a null array but an empty list for an empty one, so callers can tell the
     * two cases apart on the nested lists.
     */
    private List<FareRules> parseInnerFareRulesLists(JSONArray ja) {
        List<FareRules> list = null;
        if (ja != null) {
            list = new ArrayList<>();
            for (int i = 0; i < ja.length(); i++)
                list.add(parseFareRuleOriginalStrings(Json.getJsonObject_FromJsonArray(ja, i)));
        }
        return list;
    }

    /**
     * Shared by top-level and nested rules; returns null for a null object.
     */
    private FareRules parseFareRuleOriginalStrings(JSONObject jo) {
        FareRules rules = null;
        if (jo != null) {
            int id = Json.getInteger_FromJsonObject(jo, "id");
            int order = Json.getInteger_FromJsonObject(jo, "order");
            String code = Json.getString_FromJsonObject(jo, "code");
            String name = Json.getString_FromJsonObject(jo, "name");
            String value = Json.getString_FromJsonObject(jo, "value");
            rules = new FareRules(id, order, code, name, value);
        }
        return rules;
    }


}
