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

    /** Starts the service, once, on 127.0.0.1:8089. */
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
        byte[] body = new byte[0];
        try {
            Map<String, String> query = new HashMap<String, String>();
            for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
            JSONObject place = find(query);
            String path = exchange.getRequestURI().getPath();
            if (place != null && path.endsWith("/conditions")) {
                body = new JSONObject(place.getJSONObject("conditions").toString()).put("location", place.get("name")).toString().getBytes("UTF-8");
            } else if (place != null && path.endsWith("/forecast")) {
                body = new JSONObject().put("hourly", place.get("hourly")).put("daily", place.get("daily")).toString().getBytes("UTF-8");
            }
        } catch (JSONException | RuntimeException e) {
            body = new byte[0];
        }
        exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** The place named by "location" (name or zip), else the nearest to "lat" and "lon"; null when there is none. */
    private JSONObject find(Map<String, String> query) throws JSONException {
        String location = query.get("location");
        JSONObject nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (int i = 0; i < mPlaces.length(); i++) {
            JSONObject place = mPlaces.getJSONObject(i);
            if (location != null) {
                if (location.equalsIgnoreCase(place.getString("name")) || location.equals(place.getString("zip"))) {
                    return place;
                }
            } else if (query.containsKey("lat")) {
                double dLat = place.getDouble("lat") - Double.parseDouble(query.get("lat"));
                double dLon = place.getDouble("lon") - Double.parseDouble(query.get("lon"));
                if (dLat * dLat + dLon * dLon < nearestDistance) {
                    nearestDistance = dLat * dLat + dLon * dLon;
                    nearest = place;
                }
            }
        }
        return nearest;
    }
}
