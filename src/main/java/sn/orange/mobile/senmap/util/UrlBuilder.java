/*
 * Turns a kind code into the path of that kind's XML file. It picks the same name per code as
 * PlaceXmlParser.parsePlaces, adds the extension and hands the file name to
 * SessionPrefs.buildPath.
 */
package sn.orange.mobile.senmap.util;

import android.content.Context;

import sn.orange.mobile.senmap.util2.SessionPrefs;
import sn.orange.mobile.senmap.data.PlaceXmlParser;

public class UrlBuilder {
	
	public static String buildUrl(Context context, Integer type) {
		String baseUrl = PlaceXmlParser.ORANGE_MONEY;
		// The switch unboxes type, so type must not be null, and codes outside 0–4 fall back to
		// orange money. For 3, the name is "hotel" + ".xml" = "hotel.xml".
		switch (type) {
		case 0:
			baseUrl = PlaceXmlParser.ORANGE_MONEY;
			break;
		case 1:
			baseUrl = PlaceXmlParser.PHARMACY;
			break;
		case 2:
			baseUrl = PlaceXmlParser.URGENCE;
			break;
		case 3:
			baseUrl = PlaceXmlParser.HOTEL;
			break;
		case 4:
			baseUrl = PlaceXmlParser.STATION;
			break;
		default:
			baseUrl = PlaceXmlParser.ORANGE_MONEY;
			break;
		}
		// The returned value is whatever SessionPrefs.buildPath makes of the file name.
		SessionPrefs sessionPrefs = new SessionPrefs(context);

		return sessionPrefs.buildPath(baseUrl + PlaceXmlParser.EXTENSION);
	}
}
