/*
 * Maps one check-in JSON object onto a CheckinAdvanced that holds an infant flag, addresses and
 * travel documents. The constructor fills the field only when it receives a non-null object;
 * otherwise getObject returns the default-constructed CheckinAdvanced. parseAddresses and
 * ParseDocument each walk their own array, and both use parseCountryCode to turn a string array
 * into a list of codes. Null arrays give empty lists.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.AdvancedCheckinAddress;
import aero.developer.iTravel.foo.objects.CheckinAdvanced;
import aero.developer.iTravel.foo.objects.Document;
import aero.developer.iTravel.foo.utils.Json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckinAdvancedParser {
	/**
	 * Created when the object is built, so getObject never returns null.
	 */
	private CheckinAdvanced checkinAdvanced = new CheckinAdvanced();

	public CheckinAdvanced getObject(){
		return checkinAdvanced;
	}

	public CheckinAdvancedParser(JSONObject JO){
		if(JO!=null){
			JSONArray ja = Json.getJsonArray_FromJsonObject(JO, "addresses");
			checkinAdvanced.setInfant(Json.getBoolean_FromJsonObject(JO, "infant"));
			checkinAdvanced.setAddresses(parseAddresses(ja));
			JSONArray jd = Json.getJsonArray_FromJsonObject(JO, "documents");
			
			System.out.println("\n\n\n\n========== On Parsing The data=================\n\n\n\n"); 
			checkinAdvanced.setDocuments(ParseDocument(jd));
			// Writes the parsed document list to standard output through its toString, between the
			// two banner lines.
			System.out.println(checkinAdvanced.getDocuments().toString()); 
			System.out.println("\n\n\n\n========== On Parsing The data=================\n\n\n\n"); 

		}
	}

	/**
	 * Creates one AdvancedCheckinAddress per element, in array order; a missing "countryCodes"
	 * array gives an empty code list through parseCountryCode.
	 */
	private List<AdvancedCheckinAddress> parseAddresses(JSONArray ja){
		List<AdvancedCheckinAddress> addresses = new ArrayList<AdvancedCheckinAddress>();
		if(ja !=null)
			for ( int i = 0; i < ja.length(); i++ ) {
				AdvancedCheckinAddress parsedItem = new AdvancedCheckinAddress();
				JSONObject item = Json.getJsonObject_FromJsonArray(ja, i);
				
				parsedItem.setType(Json.getString_FromJsonObject(item,"type"));
				parsedItem.setCityName(Json.getString_FromJsonObject(item,"cityName"));
				parsedItem.setPostalCode(Json.getString_FromJsonObject(item,"postalCode"));
				parsedItem.setStateCode(Json.getString_FromJsonObject(item,"stateCode"));
				parsedItem.setCountryName(Json.getString_FromJsonObject(item,"countryName"));
				parsedItem.setCountryCodes(parseCountryCode(Json.getJsonArray_FromJsonObject(item, "countryCodes")));
				addresses.add(parsedItem);
			}
		
		return addresses;
	}

	/**
	 * Collects the array's strings in order; a null array gives an empty list rather than null.
	 */
	private List<String> parseCountryCode(JSONArray ja){
		List<String> s = new ArrayList<String>();
		if(ja != null)
			for(int i =0  ; i < ja.length() ; i++)
				s.add(Json.getString_FromJsonArray(ja, i));
		return s;
	}

	private List<Document> ParseDocument(JSONArray ja){
		List<Document> documents = new ArrayList<Document>();
		// The length check only avoids entering the loop: an empty array returns the same empty
		// list as a null one.
		if(ja !=null && ja.length()>0){
			for ( int i = 0; i < ja.length(); i++ ) {
				JSONObject item_jo = Json.getJsonObject_FromJsonArray(ja, i);
				Document doc = new Document();
				doc.setBirthDate(Json.getString_FromJsonObject(item_jo, "birthDate"));
				doc.setNationality(Json.getString_FromJsonObject(item_jo, "nationality"));
				doc.setBirthPlace(Json.getString_FromJsonObject(item_jo, "birthPlace"));
				doc.setDocId(Json.getString_FromJsonObject(item_jo, "docId"));
				// docType is the only field read as an integer; the other document fields are
				// strings.
				doc.setDocType(Json.getInteger_FromJsonObject(item_jo, "docType"));
				doc.setExpireDate(Json.getString_FromJsonObject(item_jo, "expireDate"));
				doc.setGivenName(Json.getString_FromJsonObject(item_jo, "givenName"));
				doc.setMiddleName(Json.getString_FromJsonObject(item_jo, "middleName"));
				doc.setSurname(Json.getString_FromJsonObject(item_jo, "surname"));
				doc.setGender(Json.getString_FromJsonObject(item_jo, "gender"));
				doc.setDocIssueLocation(Json.getString_FromJsonObject(item_jo, "docIssueLocation"));
				doc.setApplicableCountry(Json.getString_FromJsonObject(item_jo, "applicableCountry"));
				doc.setEffectiveDate(Json.getString_FromJsonObject(item_jo, "effectiveDate"));
				doc.setEffectiveDate(Json.getString_FromJsonObject(item_jo, "effectiveDate"));
				// The issuing-country codes are collected the same way as address country codes,
				// so a missing array gives an empty list.
				doc.setDocIssueCountryCodes(parseCountryCode(Json.getJsonArray_FromJsonObject(item_jo, "docIssueCountryCodes")));
				
				documents.add(doc);
			}
		}
		return documents;
		
	}
}
