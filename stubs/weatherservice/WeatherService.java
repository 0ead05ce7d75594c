/* Stand-in for the weather service behind R.string.service_weather_base (not reachable here): answers the current
   conditions and the forecast of the places in weather.json, found by name or zip, or the nearest to lat/lon. */
package weatherservice;

import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

import org.json.*;

public class WeatherService implements HttpHandler {

	private static HttpServer sServer;
	private final JSONArray mPlaces;

	private WeatherService(JSONArray places) {
		mPlaces = places;
	}

	public static synchronized void start() throws IOException, JSONException {
		if (sServer == null) {
			String data = new String(Files.readAllBytes(Paths.get("stubs/weatherservice/weather.json")), "UTF-8");
			sServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
			sServer.createContext("/weather/", new WeatherService(new JSONObject(data).getJSONArray("places")));
			sServer.start();
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		byte[] body = {};
		try {
			Map<String, String> query = new HashMap<String, String>();
			for (String pair : exchange.getRequestURI().getQuery().split("&")) {
				query.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
			}
			JSONObject place = find(query);
			body = (exchange.getRequestURI().getPath().endsWith("/conditions") ? place.getJSONObject("conditions").put("location", place.get("name"))
					: new JSONObject().put("hourly", place.get("hourly")).put("daily", place.get("daily"))).toString().getBytes("UTF-8");
		} catch (JSONException | RuntimeException e) {
			body = new byte[0];
		}
		exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private JSONObject find(Map<String, String> query) throws JSONException {
		String location = query.get("location");
		JSONObject found = null;
		double nearest = Double.MAX_VALUE;
		for (int i = 0; i < mPlaces.length(); i++) {
			JSONObject place = mPlaces.getJSONObject(i);
			double distance = location == null ? Math.hypot(place.getDouble("lat") - Double.parseDouble(query.get("lat")),
					place.getDouble("lon") - Double.parseDouble(query.get("lon")))
					: location.equalsIgnoreCase(place.getString("name")) || location.equals(place.getString("zip")) ? 0 : nearest;
			if (distance < nearest) {
				nearest = distance;
				found = place;
			}
		}
		return found;
	}
}
