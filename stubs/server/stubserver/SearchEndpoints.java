package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stub server endpoints of the flight search: the DX search config
 * ({@code /plnext/<siteName>/<skin>/static/css/search.json}), answered from
 * data/search/<siteName>.properties when the skin is one the site serves; nearby airports; the
 * market-management service.
 */
public final class SearchEndpoints {

    private static final Pattern SEARCH_CONFIG = Pattern.compile("^/plnext/([^/]+)/([^/]+)/static/css/search\\.json$");

    private SearchEndpoints() {
    }

    public static StubServer.Reply handle(StubServer stub, String path, Map<String, String> query, String body, HttpExchange exchange) throws IOException {
        Matcher config = SEARCH_CONFIG.matcher(path);
        if (config.matches()) {
            return searchConfig(stub, config.group(1), config.group(2));
        }
        if (path.endsWith("/Override.action") && "MNearestAirports".equals(query.get("UI_EMBEDDED_TRANSACTION"))) {
            return nearestAirports(stub, query);
        }
        if (path.equals("/marketManagement")) {
            return marketManagement(stub, body);
        }
        return null;
    }

    /**
     * The market-management service (the app's customMktMngmtURL, form POST of the search's parameters):
     * the booking page's url and its parameters, the posted ones with the market's from
     * data/search/market-management.properties (url, params.NAME=value) laid over them.
     */
    private static StubServer.Reply marketManagement(StubServer stub, String body) throws IOException {
        Properties market = new Properties();
        try (Reader in = Files.newBufferedReader(stub.dataDir().resolve("search").resolve("market-management.properties"), StandardCharsets.UTF_8)) {
            market.load(in);
        }
        Map<String, Object> params = new LinkedHashMap<>(StubServer.form(body));
        for (String key : market.stringPropertyNames()) {
            if (key.startsWith("params.")) {
                params.put(key.substring("params.".length()), market.getProperty(key));
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("url", market.getProperty("url", ""));
        reply.put("params", params);
        return StubServer.Reply.json(reply);
    }

    /**
     * MNearestAirports (GEO_LAT, GEO_LONG, MAX_DIST in km): the airports of
     * data/search/airport-locations.tsv within MAX_DIST, each with its distance in metres,
     * under data.booking.airport.requestParam.nearestAirports.
     */
    private static StubServer.Reply nearestAirports(StubServer stub, Map<String, String> query) throws IOException {
        double lat = Double.parseDouble(query.getOrDefault("GEO_LAT", "0"));
        double lon = Double.parseDouble(query.getOrDefault("GEO_LONG", "0"));
        double maxMetres = Double.parseDouble(query.getOrDefault("MAX_DIST", "100000")) * 1000;
        List<Map<String, Object>> airports = new ArrayList<>();
        for (String line : Files.readAllLines(stub.dataDir().resolve("search").resolve("airport-locations.tsv"), StandardCharsets.UTF_8)) {
            String[] cols = line.split("\t");
            if (line.startsWith("#") || cols.length < 4) {
                continue;
            }
            double dLat = Math.toRadians(Double.parseDouble(cols[2]) - lat);
            double dLon = Math.toRadians(Double.parseDouble(cols[3]) - lon);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(Double.parseDouble(cols[2]))) * Math.pow(Math.sin(dLon / 2), 2);
            long metres = Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
            if (metres <= maxMetres) {
                Map<String, Object> airport = new LinkedHashMap<>();
                airport.put("code", cols[0]);
                airport.put("name", cols[1]);
                airport.put("distance", String.valueOf(metres));
                airports.add(airport);
            }
        }
        Map<String, Object> requestParam = new LinkedHashMap<>();
        requestParam.put("nearestAirports", airports);
        return StubServer.Reply.json(Collections.singletonMap("data", Collections.singletonMap("booking",
                Collections.singletonMap("airport", Collections.singletonMap("requestParam", requestParam)))));
    }

    private static StubServer.Reply searchConfig(StubServer stub, String siteName, String skin) throws IOException {
        Path file = stub.dataDir().resolve("search").resolve(siteName + ".properties");
        if (!Files.isRegularFile(file)) {
            return StubServer.Reply.error(404, "Unknown site " + siteName);
        }
        Properties props = new Properties();
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            props.load(in);
        }
        if (!Arrays.asList(props.getProperty("skins", "").split(",")).contains(skin)) {
            return StubServer.Reply.error(404, "Unknown skin " + skin);
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("version", Integer.parseInt(props.getProperty("version", "0").trim()));
        for (String key : new String[]{"url", "site", "siteParameters", "backendParameters", "requestParameters"}) {
            json.put(key, props.getProperty(key, ""));
        }
        return StubServer.Reply.json(json);
    }
}
