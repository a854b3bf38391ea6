package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the airline's servers (which can't be had here): answers the requests that the app
 * sends at start-up, from the data files under stubs/server/data, by lookup and computation.
 *
 * <ul>
 * <li>GET .../Override.action?UI_EMBEDDED_TRANSACTION=MAppLaunch&SITE=..&LANGUAGE=..: the site's
 * launch parameters, the upgrade labels of the language, its base params and the current resource
 * versions ("PARAMETER=n|GLOBAL=n|LABEL=n").</li>
 * <li>GET .../Override.action?UI_EMBEDDED_TRANSACTION=MGetMobileAppResourceAction&resType=labels |
 * parameters | globalList (listName SITE_AIRPORT_ROUTES or SL_SITE_LANGUAGE_AIRPORT_DESCRIPTION).</li>
 * <li>POST /merciClientWS/api/mobile/Encrypt?SITE=..&LANGUAGE=..: the two encryption tokens, an
 * HMAC-SHA256 of site and language under the site's secret.</li>
 * <li>POST /cgi-bin/common_rn/createHashString.cgi?SITE=..: the check-in hash {"ENC": ..}, an
 * HMAC-SHA256 of site and the request's Referer under the site's secret (the app reaches it through
 * its hashStringUrl parameter).</li>
 * </ul>
 *
 * Run: {@code java stubs/server/stubserver/StubServer.java [port] [dataDir]} (port 8765 by default;
 * the data folder is found from the working directory upwards). Tests call {@link #start(int)} and
 * {@link #stop()}.
 */
public final class StubServer {
    public static final int DEFAULT_PORT = 8765;

    private static HttpServer server;
    private static ExecutorService executor;

    private final Path data;

    private StubServer(Path data) {
        this.data = data;
    }

    /** The data folder this server answers from. */
    Path dataDir() {
        return data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path dataDir = args.length > 1 ? Paths.get(args[1]) : findData();
        start(port, dataDir);
        System.out.println("Stub server on http://localhost:" + port + "/ (data " + dataDir.toAbsolutePath() + ")");
    }

    public static synchronized void start(int port) throws IOException {
        start(port, findData());
    }

    public static synchronized void start(int port, Path dataDir) throws IOException {
        stop();
        StubServer stub = new StubServer(dataDir);
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", stub::handle);
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            executor.shutdownNow();
            executor = null;
        }
    }

    /** stubs/server/data, looked for from the working directory upwards. */
    public static Path findData() {
        String property = System.getProperty("stub.data");
        if (property != null) {
            return Paths.get(property);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs/server/data");
            if (Files.isDirectory(candidate)) {
                return candidate;
            }
        }
        throw new IllegalStateException("stubs/server/data not found; pass the data folder as the second argument");
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String body = readBody(exchange);
            String path = exchange.getRequestURI().getPath();
            Reply reply = areaReply(path, query, body, exchange);
            if (reply != null) {
                // answered by one of the areas' endpoint classes
            } else if (path.equals("/merciClientWS/api/mobile/Encrypt")) {
                reply = exchange.getRequestMethod().equals("POST") ? encrypt(query) : Reply.error(405, "POST only");
            } else if (path.equals("/cgi-bin/common_rn/createHashString.cgi")) {
                reply = exchange.getRequestMethod().equals("POST")
                        ? hashString(query, exchange.getRequestHeaders().getFirst("Referer"))
                        : Reply.error(405, "POST only");
            } else if (path.endsWith("/Override.action")) {
                String transaction = query.getOrDefault("UI_EMBEDDED_TRANSACTION", "");
                if (transaction.equals("MAppLaunch")) {
                    reply = appLaunch(query);
                } else if (transaction.equals("MGetMobileAppResourceAction")) {
                    reply = resource(query, exchange);
                } else {
                    reply = Reply.error(404, "Unknown transaction " + transaction);
                }
            } else {
                reply = Reply.error(404, "Unknown path " + path);
            }
            send(exchange, reply);
        } catch (Exception e) {
            send(exchange, Reply.error(500, e.toString()));
        } finally {
            exchange.close();
        }
    }

    // ---- the areas' endpoints ----

    /**
     * The endpoints of each screen area live in a class of their own, stubserver.NAMEEndpoints with
     * a static {@code Reply handle(StubServer, String path, Map<String, String> query, String body,
     * HttpExchange)} that answers null for a request that is not its own.
     */
    private static final String[] AREAS = {"Home", "Search", "Trips", "BoardingPass", "Checkin", "Account", "Profile", "Web", "Push"};

    private Reply areaReply(String path, Map<String, String> query, String body, HttpExchange exchange) throws Exception {
        for (String area : AREAS) {
            Class<?> endpoints;
            try {
                endpoints = Class.forName("stubserver." + area + "Endpoints");
            } catch (ClassNotFoundException absent) {
                continue;
            }
            Object reply = endpoints.getMethod("handle", StubServer.class, String.class, Map.class, String.class, HttpExchange.class)
                    .invoke(null, this, path, query, body, exchange);
            if (reply != null) {
                return (Reply) reply;
            }
        }
        return null;
    }

    // ---- endpoints ----

    /** The launch data: data.globalData...baseParams and data.booking.applaunch {labels, siteParam}. */
    private Reply appLaunch(Map<String, String> query) throws IOException {
        Properties site = site(query);
        if (site == null) {
            return Reply.error(404, "Unknown SITE " + query.get("SITE"));
        }
        Properties labels = labels(site, query);
        Map<String, Object> launchLabels = new LinkedHashMap<>();
        for (String key : list(site.getProperty("launchLabels"))) {
            launchLabels.put(key, labels.getProperty(key, ""));
        }
        Map<String, Object> siteParam = new LinkedHashMap<>();
        for (String key : list(site.getProperty("launchParams"))) {
            siteParam.put(key, site.getProperty("launch." + key, ""));
        }
        siteParam.put("dynamicResourceType", resourceVersions(site));

        Map<String, Object> applaunch = new LinkedHashMap<>();
        applaunch.put("labels", launchLabels);
        applaunch.put("siteParam", siteParam);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("globalData", map("global", map("requestParam", map("baseParams", prefixed(site, "baseParam.")))));
        result.put("booking", map("applaunch", applaunch));
        return Reply.json(map("data", result));
    }

    /** App resources: labels of the language, the site's parameters, or a global list. */
    private Reply resource(Map<String, String> query, HttpExchange exchange) throws IOException {
        Properties site = site(query);
        if (site == null) {
            return Reply.error(404, "Unknown SITE " + query.get("SITE"));
        }
        String resType = query.getOrDefault("resType", "");
        switch (resType) {
            case "labels":
                return Reply.json(mindexa("labels", toMap(labels(site, query))));
            case "parameters": {
                Properties parameters = load(data.resolve("parameters/" + query.get("SITE") + ".properties"));
                Map<String, Object> siteParam = toMap(parameters);
                // The answering server is the site's host: the parameters point back at it.
                String host = exchange.getRequestHeaders().getFirst("Host");
                if (siteParam.containsKey("host") && host != null) {
                    siteParam.put("host", host);
                    siteParam.put("protocol", "http");
                    if (siteParam.containsKey("hashStringUrl")) {
                        siteParam.put("hashStringUrl", atHost(siteParam.get("hashStringUrl").toString(), host));
                    }
                }
                siteParam.put("dynamicResourceType", resourceVersions(site));
                return Reply.json(mindexa("siteParam", siteParam));
            }
            case "globalList":
                return globalList(query);
            default:
                return Reply.error(400, "Unknown resType " + resType);
        }
    }

    private Reply globalList(Map<String, String> query) throws IOException {
        String listName = query.getOrDefault("listName", "");
        String language = query.getOrDefault("LANGUAGE", "");
        Map<String, String> names = airportNames(language);
        if (listName.equals("SL_SITE_LANGUAGE_AIRPORT_DESCRIPTION")) {
            List<Object> array = new ArrayList<>();
            for (Map.Entry<String, String> airport : names.entrySet()) {
                array.add(airport(airport.getKey(), airport.getValue()));
            }
            return Reply.json(map("array", array));
        }
        if (listName.equals("SITE_AIRPORT_ROUTES")) {
            // {"FROM": {name, code, destinations: [{name, code, travelPeriods: [...]}]}}
            Map<String, Map<String, Object>> routes = new TreeMap<>();
            Map<String, Map<String, List<Object>>> periods = new TreeMap<>();
            for (String[] row : tsv(data.resolve("routes.tsv"))) {
                Map<String, Object> period = new LinkedHashMap<>();
                period.put("days", row[2]);
                period.put("flightStartTime", row[3]);
                period.put("flightEndTime", row[4]);
                period.put("saleStartDate", row[5]);
                period.put("saleEndDate", row[6]);
                periods.computeIfAbsent(row[0], k -> new TreeMap<>()).computeIfAbsent(row[1], k -> new ArrayList<>()).add(period);
            }
            for (Map.Entry<String, Map<String, List<Object>>> from : periods.entrySet()) {
                List<Object> destinations = new ArrayList<>();
                for (Map.Entry<String, List<Object>> to : from.getValue().entrySet()) {
                    Map<String, Object> destination = airport(to.getKey(), names.getOrDefault(to.getKey(), to.getKey()));
                    destination.put("travelPeriods", to.getValue());
                    destinations.add(destination);
                }
                Map<String, Object> origin = airport(from.getKey(), names.getOrDefault(from.getKey(), from.getKey()));
                origin.put("destinations", destinations);
                routes.put(from.getKey(), origin);
            }
            return Reply.json(routes);
        }
        return Reply.error(404, "Unknown listName " + listName);
    }

    /** {"result": "ENCT=..&ENC=..", "encryption": flag}: tokens keyed to the site and language. */
    private Reply encrypt(Map<String, String> query) throws Exception {
        Properties site = site(query);
        if (site == null) {
            return Reply.error(404, "Unknown SITE " + query.get("SITE"));
        }
        String language = query.getOrDefault("LANGUAGE", "");
        String secret = site.getProperty("encryptionSecret", "");
        String enct = hmac(secret, "ENCT|" + query.get("SITE") + "|" + language);
        String enc = hmac(secret, "ENC|" + query.get("SITE") + "|" + language);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("result", "ENCT=" + enct + "&ENC=" + enc);
        result.put("encryption", Boolean.parseBoolean(site.getProperty("encryption", "false")));
        return Reply.json(result);
    }

    /** {"ENC": hash}: the check-in hash keyed to the site and the calling page (Referer). */
    private Reply hashString(Map<String, String> query, String referer) throws Exception {
        Properties site = site(query);
        if (site == null) {
            return Reply.error(404, "Unknown SITE " + query.get("SITE"));
        }
        if (referer == null || referer.isEmpty()) {
            return Reply.error(403, "Referer required");
        }
        String secret = site.getProperty("encryptionSecret", "");
        return Reply.json(map("ENC", hmac(secret, "HASH|" + query.get("SITE") + "|" + referer)));
    }

    /** The URL with its host:port replaced by the address the request reached. */
    private static String atHost(String url, String host) {
        java.net.URI uri = java.net.URI.create(url);
        String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
        return "http://" + host + uri.getRawPath() + query;
    }

    // ---- data ----

    Properties site(Map<String, String> query) throws IOException {
        String code = query.getOrDefault("SITE", "");
        Path file = data.resolve("sites/" + code + ".properties");
        if (code.isEmpty() || !code.matches("[A-Za-z0-9_]+") || !Files.isRegularFile(file)) {
            return null;
        }
        return load(file);
    }

    /**
     * The labels of the site's default language, with those of the request's LANGUAGE laid over them
     * (a label not yet translated stays in the default language).
     */
    Properties labels(Properties site, Map<String, String> query) throws IOException {
        Properties labels = load(data.resolve("labels/" + site.getProperty("defaultLanguage") + ".properties"));
        String language = query.getOrDefault("LANGUAGE", "");
        Path file = data.resolve("labels/" + language + ".properties");
        if (language.matches("[A-Za-z_]+") && Files.isRegularFile(file)) {
            labels.putAll(load(file));
        }
        return labels;
    }

    /** "PARAMETER=n|GLOBAL=n|LABEL=n" from the site's resource versions. */
    private static String resourceVersions(Properties site) {
        return "PARAMETER=" + site.getProperty("resourceVersion.PARAMETER", "0")
                + "|GLOBAL=" + site.getProperty("resourceVersion.GLOBAL", "0")
                + "|LABEL=" + site.getProperty("resourceVersion.LABEL", "0");
    }

    /** Airport code to name in the language (airports.tsv: code, language, name), by code. */
    private Map<String, String> airportNames(String language) throws IOException {
        Map<String, String> names = new TreeMap<>();
        Map<String, String> fallback = new TreeMap<>();
        for (String[] row : tsv(data.resolve("airports.tsv"))) {
            if (row[1].equals(language)) {
                names.put(row[0], row[2]);
            } else {
                fallback.putIfAbsent(row[0], row[2]);
            }
        }
        for (Map.Entry<String, String> entry : fallback.entrySet()) {
            names.putIfAbsent(entry.getKey(), entry.getValue());
        }
        return names;
    }

    private static Map<String, Object> airport(String code, String name) {
        Map<String, Object> airport = new LinkedHashMap<>();
        airport.put("name", name);
        airport.put("code", code);
        return airport;
    }

    /** A TSV file with a header line: one map per row, from the header's names to the row's cells. */
    static List<Map<String, String>> records(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        String[] header = lines.get(0).split("\t");
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) continue;
            String[] cells = line.split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < header.length; i++) {
                row.put(header[i], i < cells.length ? cells[i] : "");
            }
            rows.add(row);
        }
        return rows;
    }

    private static List<String[]> tsv(Path file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t", -1));
            }
        }
        return rows;
    }

    private static Properties load(Path file) throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        return properties;
    }

    private static Map<String, Object> toMap(Properties properties) {
        Map<String, Object> map = new TreeMap<>();
        for (String key : properties.stringPropertyNames()) {
            map.put(key, properties.getProperty(key));
        }
        return map;
    }

    private static Map<String, Object> prefixed(Properties properties, String prefix) {
        Map<String, Object> map = new TreeMap<>();
        for (String key : properties.stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                map.put(key.substring(prefix.length()), properties.getProperty(key));
            }
        }
        return map;
    }

    private static List<String> list(String value) {
        List<String> items = new ArrayList<>();
        if (value != null) {
            for (String item : value.split(",")) {
                if (!item.trim().isEmpty()) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }

    static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static Map<String, Object> mindexa(String key, Object value) {
        return map("data", map("booking", map("mindexa", map(key, value))));
    }

    private static String hmac(String secret, String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.substring(0, 32);
    }

    // ---- HTTP ----

    /** A form body's pairs (name=value&...), decoded; a pair without a name is skipped. */
    static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        if (body != null) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return form;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        static Reply json(Object value) {
            return new Reply(200, toJson(value));
        }

        static Reply error(int status, String message) {
            return new Reply(status, toJson(map("error", message)));
        }
    }

    static String toJson(Object value) {
        StringBuilder out = new StringBuilder();
        writeJson(out, value);
        return out.toString();
    }

    private static void writeJson(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof Boolean || value instanceof Number) {
            out.append(value);
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!first) out.append(',');
                first = false;
                writeJson(out, String.valueOf(entry.getKey()));
                out.append(':');
                writeJson(out, entry.getValue());
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            boolean first = true;
            for (Object item : (List<?>) value) {
                if (!first) out.append(',');
                first = false;
                writeJson(out, item);
            }
            out.append(']');
        } else {
            String text = value.toString();
            out.append('"');
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                switch (c) {
                    case '"': out.append("\\\""); break;
                    case '\\': out.append("\\\\"); break;
                    case '\n': out.append("\\n"); break;
                    case '\r': out.append("\\r"); break;
                    case '\t': out.append("\\t"); break;
                    default:
                        if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                        else out.append(c);
                }
            }
            out.append('"');
        }
    }
}
