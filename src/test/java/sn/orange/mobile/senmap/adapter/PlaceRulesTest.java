/*
 * Checks, under Robolectric, three behaviours of the place code. ObjectFilter returns the places
 * whose name or address contains the query, whatever its case, accents or surrounding spaces.
 * PlaceXmlParser keeps a telephone value when a type element follows it. MyObject.distanceText
 * writes metres below one kilometre and kilometres plus metres above.
 */
package sn.orange.mobile.senmap.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sn.orange.mobile.senmap.data.MyObject;
import sn.orange.mobile.senmap.data.PlaceXmlParser;

/** The search filter's rule, the place parser and the distance text's branches. */
@RunWith(RobolectricTestRunner.class)
public class PlaceRulesTest {

	private static MyObject place(String name, String address) {
		return new MyObject(null).setName(name).setAddress(address).setPhone("");
	}

	/**
	 * Keeps only the names of the filtered items, so a result can be compared as a string such as
	 * "[Hôtel du Rail]"; each item is cast to MyObject.
	 */
	private static ArrayList<String> filter(ObjectFilter filter, String query) {
		ArrayList<String> names = new ArrayList<String>();
		for (Object item : filter.filterItems(query)) {
			names.add(((MyObject) item).getName());
		}
		return names;
	}

	@Test
	public void filterMatchesNameOrAddressIgnoringCaseAndAccents() {
		ArrayList<MyObject> places = new ArrayList<MyObject>();
		places.add(place("Pharmacie de la Médina", "Avenue Blaise Diagne"));
		places.add(place("Hôtel du Rail", "Quartier Médina Fall, Thiès"));
		places.add(place("Station Liberté 6", "Rond-point, Dakar"));
		// The Robolectric activity gives the list adapter its context, and the filter works over
		// that adapter's three places.
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		ObjectFilter filter = new ObjectFilter(new ObjectListAdapter(activity, places));

		// Médina is in the first name and in the second address, so the accent-free, case-free
		// match finds 2.
		assertEquals(2, filter(filter, "medina").size());
		// Spaces around the query and an upper-case accented letter still match Thiès in the
		// second address.
		assertEquals("[Hôtel du Rail]", filter(filter, " THIÈS ").toString());
		assertEquals("[Hôtel du Rail]", filter(filter, "hotel").toString());
		assertEquals("[Station Liberté 6]", filter(filter, "liberte").toString());
		// Each search runs over the whole list, not the previous result.
		assertEquals(3, filter(filter, "a").size());
		assertEquals(0, filter(filter, "pikine").size());
		// A null query gives an empty result, not the whole list.
		assertEquals(0, filter.filterItems(null).size());
	}

	@Test
	public void parserKeepsThePhoneWhenATypeFollows() throws Exception {
		String xml = "<places><pharmacie><nom>Pharmacie Thiès</nom><adresse>Rue 1</adresse>"
				+ "<telephone>339510001</telephone><type>de garde</type>"
				+ "<geopoint lat=\"14.79\" lng=\"-16.93\"/></pharmacie></places>";
		// The type element comes right after telephone, which is the case under test; the 1 passed
		// in comes back as the place's type.
		ArrayList<MyObject> places = new PlaceXmlParser(null).parsePlaces(1, xml);

		assertEquals(1, places.size());
		assertEquals("339510001", places.get(0).getPhone());
		assertEquals(14.79, places.get(0).getLatitude(), 0);
		assertEquals(1, places.get(0).getType());
	}

	@Test
	public void distanceTextGivesMetresThenKilometresAndMetres() {
		MyObject place = place("p", "a");
		// 0.021 and 0.0081 degrees of latitude at the equator: about 2322 and 896 metres.
		assertEquals("à 2 Km 322", place.distanceText(0, 0, 0.021, 0, true));
		assertEquals("à 896 mètres", place.distanceText(0, 0, 0.0081, 0, true));
		// With false the text is the bare metre count, with no "à" and no Km split.
		assertEquals("2322", place.distanceText(0, 0, 0.021, 0, false));
		// At the scale above, 0.02713 degrees is about 2999.8 metres, which is rounded to 3000 and
		// gives 3 Km with a remainder written as 0.
		assertEquals("à 3 Km 0", place.distanceText(0, 0, 0.02713, 0, true));
	}
}
