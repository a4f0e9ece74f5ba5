/*
 * Stand-in for the app's places server (the real one is not available).
 * It does the real work from a small data file, /placesserver/places.txt on the classpath:
 *   POST /ws/create_folder?uid=U               makes folder root/U
 *   POST /ws/generate_xml?uid=U&lat=A&lng=B    writes root/U/<kind>.xml for the five kinds,
 *                                              places within 20 km of (A, B), nearest first
 *   GET  /xml_files/U/<kind>.xml               serves one of those files as UTF-8 XML
 */
package placesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlacesServer {

	/** The five kinds, in the app's type order (0 to 4). */
	static final String[] KINDS = { "orange_money", "pharmacie", "urgence", "hotel", "station" };
	static final double RADIUS_M = 20000;
	static final double EARTH_RADIUS_M = 6371000;

	record Place(String kind, String name, String address, String phone, double lat, double lng) {
	}

	private final File root;
	private List<Place> places;
	private HttpServer server;

	public PlacesServer(File root) {
		this.root = root;
	}

	public void start(int port) throws IOException {
		places = loadPlaces();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String method = ex.getRequestMethod();
			if (path.equals("/ws/create_folder") || path.equals("/ws/generate_xml")) {
				if (!method.equals("POST")) {
					send(ex, 405, "method not allowed");
				} else if (path.equals("/ws/create_folder")) {
					createFolder(ex);
				} else {
					generateXml(ex);
				}
			} else if (path.startsWith("/xml_files/")) {
				if (!method.equals("GET")) {
					send(ex, 405, "method not allowed");
				} else {
					serveFile(ex, path.substring("/xml_files/".length()));
				}
			} else {
				send(ex, 404, "not found");
			}
		} catch (Exception e) {
			if (ex.getResponseCode() == -1) {
				send(ex, 500, "error: " + e);
			}
		} finally {
			ex.close();
		}
	}

	private void createFolder(HttpExchange ex) throws IOException {
		String uid = query(ex).get("uid");
		if (!validUid(uid)) {
			send(ex, 400, "bad uid");
			return;
		}
		Files.createDirectories(root.toPath().resolve(uid));
		send(ex, 200, "OK");
	}

	private void generateXml(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		String uid = q.get("uid");
		if (!validUid(uid)) {
			send(ex, 400, "bad uid");
			return;
		}
		Path dir = root.toPath().resolve(uid);
		if (!Files.isDirectory(dir)) {
			send(ex, 404, "unknown uid");
			return;
		}
		double lat;
		double lng;
		try {
			lat = Double.parseDouble(q.get("lat"));
			lng = Double.parseDouble(q.get("lng"));
		} catch (NullPointerException | NumberFormatException e) {
			send(ex, 400, "bad lat/lng");
			return;
		}
		for (String kind : KINDS) {
			byte[] xml = placesXml(kind, lat, lng).getBytes(StandardCharsets.UTF_8);
			// Write aside, then move into place, so a GET never sees a half-written file.
			Path tmp = dir.resolve(kind + ".xml.tmp");
			Files.write(tmp, xml);
			Files.move(tmp, dir.resolve(kind + ".xml"), StandardCopyOption.REPLACE_EXISTING,
					StandardCopyOption.ATOMIC_MOVE);
		}
		send(ex, 200, "OK");
	}

	private void serveFile(HttpExchange ex, String rest) throws IOException {
		String[] parts = rest.split("/", -1);
		if (rest.contains("..") || parts.length != 2 || !validUid(parts[0]) || parts[1].isEmpty()) {
			send(ex, 404, "not found");
			return;
		}
		Path file = root.toPath().resolve(parts[0]).resolve(parts[1]);
		if (!Files.isRegularFile(file)) {
			send(ex, 404, "not found");
			return;
		}
		byte[] body = Files.readAllBytes(file);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** The XML listing the places of one kind within 20 km of (lat, lng), nearest first. */
	String placesXml(String kind, double lat, double lng) {
		List<Place> near = new ArrayList<>();
		for (Place p : places) {
			if (p.kind().equals(kind) && distance(lat, lng, p.lat(), p.lng()) <= RADIUS_M) {
				near.add(p);
			}
		}
		near.sort(Comparator.comparingDouble(p -> distance(lat, lng, p.lat(), p.lng())));
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<places>\n");
		for (Place p : near) {
			sb.append("\t<").append(kind).append(">\n");
			sb.append("\t\t<nom>").append(escape(p.name())).append("</nom>\n");
			sb.append("\t\t<adresse>").append(escape(p.address())).append("</adresse>\n");
			sb.append("\t\t<telephone>").append(escape(p.phone())).append("</telephone>\n");
			sb.append("\t\t<geopoint lat=\"").append(p.lat()).append("\" lng=\"").append(p.lng())
					.append("\"/>\n");
			sb.append("\t</").append(kind).append(">\n");
		}
		sb.append("</places>\n");
		return sb.toString();
	}

	/** Great-circle (haversine) distance in metres. */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static boolean validUid(String uid) {
		return uid != null && uid.matches("[A-Za-z0-9-]+");
	}

	/** Reads the data file: kind|name|address|phone|lat|lng, # comments and blank lines skipped. */
	static List<Place> loadPlaces() throws IOException {
		InputStream in = PlacesServer.class.getResourceAsStream("/placesserver/places.txt");
		if (in == null) {
			throw new IOException("resource /placesserver/places.txt not found");
		}
		List<Place> list = new ArrayList<>();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			int n = 0;
			while ((line = r.readLine()) != null) {
				n++;
				line = line.strip();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] f = line.split("\\|", -1);
				if (f.length != 6 || !List.of(KINDS).contains(f[0].strip())) {
					throw new IOException("places.txt line " + n + ": bad line: " + line);
				}
				list.add(new Place(f[0].strip(), f[1].strip(), f[2].strip(), f[3].strip(),
						Double.parseDouble(f[4].strip()), Double.parseDouble(f[5].strip())));
			}
		}
		return list;
	}

	/** The query string as a map, values URL-decoded (first value wins). */
	private static Map<String, String> query(HttpExchange ex) {
		Map<String, String> map = new HashMap<>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw == null) {
			return map;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			map.putIfAbsent(key, value);
		}
		return map;
	}

	private static void send(HttpExchange ex, int code, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
