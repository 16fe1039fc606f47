/*
 * Maps a company details configuration JSON object onto a CompanyDetailsApiConfig. It fills two
 * nested translation maps, each with "en" and "bm" strings, and reads the BRN number, GST number
 * and site address from the top level. The constructor runs the public parsing method once and
 * keeps the result for getObject.
 */
package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.AddressTranslationMap;
import aero.developer.iTravel.foo.objects.CompanyDetailsApiConfig;
import aero.developer.iTravel.foo.objects.NameTranslationMap;
import aero.developer.iTravel.foo.utils.Json;

import org.json.JSONObject;

public class CompanyDetailsApiConfigParser {

    CompanyDetailsApiConfig companyDetailsApiConfig;

    public CompanyDetailsApiConfigParser(JSONObject json){
        this.companyDetailsApiConfig = companyDetailsApiConfigParser(json);
    }

    public CompanyDetailsApiConfig getObject(){
        return this.companyDetailsApiConfig;
    }

    /**
     * Returns a new object on each call and does not change the stored field, so calling it again
     * from outside leaves getObject unaffected.
     */
    public CompanyDetailsApiConfig companyDetailsApiConfigParser(JSONObject json){

        CompanyDetailsApiConfig companyDetailsApiConfig = new CompanyDetailsApiConfig();

        NameTranslationMap nameTranslationMap = new NameTranslationMap();

        // The name and address maps come from separate nested objects, "nameTranslationMap" and
        // "addressTranslationMap", each read with the same two keys.
        JSONObject nameTranslationMapJson = Json.getJsonObject_FromJsonObject(json, "nameTranslationMap");

        nameTranslationMap.setEn(Json.getString_FromJsonObject(nameTranslationMapJson, "en"));
        nameTranslationMap.setBm(Json.getString_FromJsonObject(nameTranslationMapJson,"bm"));

        companyDetailsApiConfig.setNameTranslationMap(nameTranslationMap);

        AddressTranslationMap addressTranslationMap = new AddressTranslationMap();

        JSONObject addressTranslationMapJson = Json.getJsonObject_FromJsonObject(json, "addressTranslationMap");

        addressTranslationMap.setEn(Json.getString_FromJsonObject(addressTranslationMapJson, "en"));
        addressTranslationMap.setBm(Json.getString_FromJsonObject(addressTranslationMapJson,"bm"));

        companyDetailsApiConfig.setAddressTranslationMap(addressTranslationMap);

        companyDetailsApiConfig.setBrnNumber(Json.getString_FromJsonObject(json, "brnNumber"));

        companyDetailsApiConfig.setGstNumber(Json.getString_FromJsonObject(json, "gstNumber"));

        companyDetailsApiConfig.setSiteAddress(Json.getString_FromJsonObject(json, "siteAddress"));

        System.out.println("CompanyDetailsApiConfigParser 1: " + companyDetailsApiConfig.toString());


        return companyDetailsApiConfig;
    }
}
