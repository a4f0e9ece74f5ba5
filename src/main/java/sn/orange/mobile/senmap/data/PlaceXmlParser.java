/*
 * Turns the place XML for one kind into a list of MyObject entries, using an XML pull parser. The
 * caller's kind code 0–4 picks the element name that marks a place, and a start tag with that name
 * creates a new entry. A geopoint tag sets that entry's coordinates from its first two attributes,
 * and the end tags nom, adresse and telephone store the most recent trimmed text. The list lives
 * in a field, so repeated calls on one parser add to the same list and return it.
 */
package sn.orange.mobile.senmap.data;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import sn.orange.mobile.senmap.MainActivity;

// XMLresponse parser to get coordinates and places information
public class PlaceXmlParser {

	public static String BASE_URL = "http://203.0.113.10/mobile/geolocalisation/xml_files/";

	public static String EXTENSION = ".xml";
	public static String PHARMACY = "pharmacie";
	public static String STATION = "station";
	public static String HOTEL = "hotel";
	public static String URGENCE = "urgence";
	public static String ORANGE_MONEY = "orange_money";

	public static String PHARMACY_FILE = PHARMACY + EXTENSION;
	public static String HOTEL_FILE = HOTEL + EXTENSION;
	public static String STATION_FILE = STATION + EXTENSION;
	public static String ORANGE_MONEY_FILE = ORANGE_MONEY + EXTENSION;
	public static String URGENCE_FILE = URGENCE + EXTENSION;

	/**
	 * These are attribute positions on geopoint: latitude comes from the first attribute and
	 * longitude from the second. Both are read by index, not by name, so their order in the XML
	 * matters.
	 */
	public static int LAT_ATTR = 0;
	public static int LNG_ATTR = 1;

	private String currentType;
	private ArrayList places = new ArrayList();
	private Context context;

	public PlaceXmlParser(Context ctx) {
		this.context = ctx;
	}

	/**
	 * Double.parseDouble throws NumberFormatException on non-numeric text, and that exception
	 * escapes parsePlaces unchecked.
	 */
	public Double parseCoordinate(String str) {
		return Double.parseDouble(str);
	}

	public ArrayList parsePlaces(int type, String xml) throws IOException,
			XmlPullParserException {

		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp = factory.newPullParser();

		xpp.setInput(new StringReader(xml));

		if (MainActivity.DEBUG) {
			Log.i(MainActivity.TAG, "XML PARSER : beginning the parsing:");
		}

		String content = "";
		MyObject currentPlace = null;
		// A code outside 0–4 leaves currentType at its earlier value, which is null on a fresh
		// parser; then no start tag matches and nothing is added.
		switch (type) {
		case 0:
			currentType = ORANGE_MONEY;
			break;
		case 1:
			currentType = PHARMACY;
			break;
		case 2:
			currentType = URGENCE;
			break;
		case 3:
			currentType = HOTEL;
			break;
		case 4:
			currentType = STATION;
			break;
		
		}

		// Walks the events until END_DOCUMENT, advancing with next() at the bottom of every pass.
		// content carries the last text event forward to the end tag that follows it.
		while (xpp.getEventType() != XmlPullParser.END_DOCUMENT) {
			if (xpp.getEventType() == XmlPullParser.START_TAG) {

				if (xpp.getName().equals(currentType)) {
					currentPlace = new MyObject(context);
					currentPlace.setType(type);
				} else if (xpp.getName().equals("geopoint")) {
					currentPlace.setLatitude(parseCoordinate(xpp
							.getAttributeValue(LAT_ATTR)));
					currentPlace.setLongitude(parseCoordinate(xpp
							.getAttributeValue(LNG_ATTR)));
				}

			} else if (xpp.getEventType() == XmlPullParser.END_TAG) {
				if (xpp.getName().equals(currentType)) {
					// A place is added only when its closing tag arrives, after its child fields
					// have been set.
					places.add(currentPlace);
				} else if (xpp.getName().equals("nom")) {
					currentPlace.setName(content);
				} else if (xpp.getName().equals("adresse")) {
					currentPlace.setAddress(content);
				} else if (xpp.getName().equals("telephone")) {
					currentPlace.setPhone(content);
				} else if (xpp.getName().equals("type")) {
					// The kind comes from the tab (setType above); this text is not the phone.
				}
			} else if (xpp.getEventType() == XmlPullParser.TEXT) {
				// Whitespace between tags also produces TEXT events, so content holds the text
				// right before the current end tag; for <nom> Gare </nom> it is "Gare".
				content = xpp.getText().trim();
			}
			xpp.next();
		}

		return places;
	}
}
