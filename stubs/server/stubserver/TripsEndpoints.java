package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stub server endpoints of My Trips, answered from data/trips/:
 * <ul>
 * <li>{@code Override.action?UI_EMBEDDED_TRANSACTION=MTripRefresh} (form REC_LOC, DIRECT_RETRIEVE_LASTNAME), and
 * the booking site's {@code .../dyn/air/postBooking/retrieveTripDetails.json} (REC_LOC, LASTNAME):
 * the booking's bounds from bookings.tsv as data.booking.mytrips.requestParam.newTripList, dates computed
 * from today; an unknown reference or last name gives the server's error.</li>
 * <li>{@code MGetFFPNRsList} (form LAST_NAME, ACCOUNT_NUMBER_0): the member's bookings, every booking in that
 * last name, in the same form.</li>
 * <li>{@code MGetCityImg} (cityCode_n, countryCode_n) and {@code MRecentSearchImages} (airportCode_n): the
 * 900x600 picture of each code from pictures.tsv, {"default": true} for a code without one.</li>
 * <li>{@code /plnext/<siteName>/<skin>/static/css/gettrip.json}: the retrieve template (gettrip.properties)
 * pointing at this server's site.</li>
 * </ul>
 */
public final class TripsEndpoints {

    private static final Pattern GETTRIP = Pattern.compile("^/plnext/([^/]+)/([^/]+)/static/css/gettrip\\.json$");

    private TripsEndpoints() {
    }

    public static StubServer.Reply handle(StubServer stub, String path, Map<String, String> query, String body, HttpExchange exchange) throws IOException {
        Path data = stub.dataDir().resolve("trips");
        String host = exchange.getRequestHeaders().getFirst("Host");
        Matcher gettrip = GETTRIP.matcher(path);
        if (gettrip.matches()) {
            return getTrip(data, gettrip.group(1), host);
        }
        Map<String, String> form = new LinkedHashMap<>(query);
        form.putAll(parseForm(body));
        if (path.endsWith("/dyn/air/postBooking/retrieveTripDetails.json")) {
            // The refresh of the app's own booking site (LASTNAME, REC_LOC).
            return tripRefresh(data, form);
        }
        if (!path.endsWith("/Override.action")) {
            return null;
        }
        switch (query.getOrDefault("UI_EMBEDDED_TRANSACTION", "")) {
            case "MTripRefresh":
                return tripRefresh(data, form);
            case "MGetFFPNRsList":
                return memberTrips(data, form);
            case "MGetCityImg":
                return pictures(data, form, host, false);
            case "MRecentSearchImages":
                return pictures(data, form, host, true);
            default:
                return null;
        }
    }

    private static StubServer.Reply tripRefresh(Path data, Map<String, String> form) throws IOException {
        String recLoc = form.getOrDefault("REC_LOC", "").trim();
        String lastName = form.getOrDefault("DIRECT_RETRIEVE_LASTNAME", form.getOrDefault("LASTNAME", "")).trim();
        List<Object> bounds = new ArrayList<>();
        for (String[] row : rows(data.resolve("bookings.tsv"))) {
            if (row[0].equalsIgnoreCase(recLoc) && row[1].equalsIgnoreCase(lastName)) {
                bounds.add(bound(row, bounds.size()));
            }
        }
        if (bounds.isEmpty()) {
            return StubServer.Reply.error(404, "No booking " + recLoc + " for the name " + lastName + ".");
        }
        List<Object> newTripList = new ArrayList<>();
        newTripList.add(bounds);
        return StubServer.Reply.json(StubServer.map("data", StubServer.map("booking", StubServer.map("mytrips",
                StubServer.map("requestParam", StubServer.map("newTripList", newTripList))))));
    }

    /** A member's linked bookings (form LAST_NAME, ACCOUNT_NUMBER_0): each booking in that name, its bounds as one list. */
    private static StubServer.Reply memberTrips(Path data, Map<String, String> form) throws IOException {
        String lastName = form.getOrDefault("LAST_NAME", "").trim();
        Map<String, List<Object>> bookings = new LinkedHashMap<>();
        for (String[] row : rows(data.resolve("bookings.tsv"))) {
            if (row[1].equalsIgnoreCase(lastName) && !form.getOrDefault("ACCOUNT_NUMBER_0", "").isEmpty()) {
                List<Object> bounds = bookings.computeIfAbsent(row[0], k -> new ArrayList<>());
                bounds.add(bound(row, bounds.size()));
            }
        }
        return StubServer.Reply.json(StubServer.map("data", StubServer.map("booking", StubServer.map("mytrips",
                StubServer.map("requestParam", StubServer.map("newTripList", new ArrayList<Object>(bookings.values())))))));
    }

    /** One bound as the app's trip list stores it, its times computed from today (GMT). */
    private static Map<String, Object> bound(String[] row, int index) {
        LocalDate day = LocalDate.now(ZoneOffset.UTC).plusDays(Long.parseLong(row[13]));
        long departure = day.atTime(LocalTime.parse(row[14].substring(0, 2) + ":" + row[14].substring(2))).toInstant(ZoneOffset.UTC).toEpochMilli();
        long arrival = departure + Long.parseLong(row[15]) * 60_000L;
        Map<String, Object> bound = new LinkedHashMap<>();
        bound.put("recLoc", row[0]);
        bound.put("lastName", row[1]);
        bound.put("firstName", row[2]);
        bound.put("tripType", row[3]);
        if (row[4].equals("cancelled")) {
            bound.put("cancelled", true);
        }
        if (row[4].equals("payLater")) {
            bound.put("enablePayNowBtn", true);
        }
        bound.put("bloc", row[6] + " (" + row[5] + ")");
        bound.put("blocCode", row[5]);
        bound.put("blocCountryCode", row[7]);
        bound.put("blocCityCode", row[8]);
        bound.put("eloc", row[10] + " (" + row[9] + ")");
        bound.put("elocCode", row[9]);
        bound.put("elocCountryCode", row[11]);
        bound.put("elocCityCode", row[12]);
        bound.put("beginDateTime", departure);
        bound.put("endDateTime", arrival);
        bound.put("beginDateTimeGMT", departure);
        bound.put("endDateTimeGMT", arrival);
        bound.put("duration", String.valueOf(arrival - departure));
        bound.put("cabinClass", row[18]);
        bound.put("numberOfTravellers", row[19]);
        bound.put("numberOfStops", "0");
        bound.put("airlineCode", row[16]);
        bound.put("flightNumber", row[17]);
        Map<String, Object> segment = new LinkedHashMap<>();
        segment.put("id", String.valueOf(index + 1));
        segment.put("code", row[9]);
        segment.put("airlineCode", row[16]);
        segment.put("flightNumber", row[17]);
        segment.put("departureMillis", departure);
        segment.put("arrivalMillis", arrival);
        segment.put("scheduledDepartureMillis", departure);
        segment.put("scheduledArrivalMillis", arrival);
        segment.put("durationMillis", arrival - departure);
        segment.put("depAirportCode", row[5]);
        segment.put("arrAirportCode", row[9]);
        segment.put("depCityName", row[6]);
        segment.put("arrCityName", row[10]);
        segment.put("airportCode", row[9]);
        segment.put("cityCode", row[12]);
        List<Object> watchData = new ArrayList<>();
        watchData.add(segment);
        bound.put("watchData", watchData);
        return bound;
    }

    private static StubServer.Reply pictures(Path data, Map<String, String> form, String host, boolean byAirport) throws IOException {
        Map<String, String> pictures = new LinkedHashMap<>();
        for (String[] row : rows(data.resolve("pictures.tsv"))) {
            pictures.put(row[0].toUpperCase(), row[1]);
        }
        Map<String, Object> images = new LinkedHashMap<>();
        for (int n = 1; ; n++) {
            String code;
            String key;
            if (byAirport) {
                code = form.get("airportCode_" + n);
                key = n + "###" + (code == null ? "" : code.toUpperCase());
            } else {
                String city = form.get("cityCode_" + n);
                String country = form.get("countryCode_" + n);
                code = city == null || country == null ? null : country.toUpperCase() + "###" + city.toUpperCase();
                key = code;
            }
            if (code == null) {
                break;
            }
            String picture = pictures.get(code.toUpperCase());
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("default", picture == null);
            if (picture != null) {
                List<Object> urls = new ArrayList<>();
                urls.add("http://" + host + picture);
                image.put("urls", StubServer.map("900x600", urls));
            }
            images.put(key, image);
        }
        String section = byAirport ? "images" : "cityimg";
        return StubServer.Reply.json(StubServer.map("data", StubServer.map("booking", StubServer.map(section,
                StubServer.map("requestParam", StubServer.map("images", images))))));
    }

    private static StubServer.Reply getTrip(Path data, String siteName, String host) throws IOException {
        Properties template = new Properties();
        try (Reader in = Files.newBufferedReader(data.resolve("gettrip.properties"), StandardCharsets.UTF_8)) {
            template.load(in);
        }
        String siteCode = template.getProperty("site." + siteName);
        if (siteCode == null) {
            return StubServer.Reply.error(404, "Unknown site " + siteName);
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("version", Integer.parseInt(template.getProperty("version", "0").trim()));
        json.put("url", "http://" + host + "/plnext/" + siteName + "/Override.action");
        json.put("site", siteCode);
        json.put("siteParameters", StubServer.toJson(pairs(template.getProperty("siteParameters", ""))));
        Map<String, Object> request = pairs(template.getProperty("requestParameters", ""));
        request.put("EMBEDDED_TRANSACTION", template.getProperty("embeddedTransaction", ""));
        json.put("requestParameters", StubServer.toJson(request));
        return StubServer.Reply.json(json);
    }

    private static Map<String, Object> pairs(String list) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String pair : list.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        return map;
    }

    private static List<String[]> rows(Path file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        return rows;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        if (body != null && !body.isEmpty() && !body.trim().startsWith("{")) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
