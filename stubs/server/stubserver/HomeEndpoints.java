package stubserver;

import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stub server endpoints of the home page (data in data/home/):
 * - GET /home/background/{COUNTRY}.png: the page background for a country, a small PNG drawn in the
 *   country's colours from backgrounds.tsv (404 for an unknown country);
 * - GET /home/destination/{CODE}.png: a destination picture drawn from destinations.tsv;
 * - POST /home/deals (the card's dataUrl; JSON base facts in the body, appCountry among them):
 *   {"cardContent": "[deal, ...]"} with the deals of deals.tsv whose countries include the base
 *   facts' country, each with its display window (dealStartTime/dealEndTime); the app drops the
 *   deals whose window has passed;
 * - POST .../Override.action?UI_EMBEDDED_TRANSACTION=MFIFOReq (form fn, dd, MMM, YYYY): the flight's
 *   status from flights.tsv, its estimated times computed from the date and the delay.
 */
public final class HomeEndpoints {
    private HomeEndpoints() {
    }

    public static StubServer.Reply handle(StubServer stub, String path, Map<String, String> query, String body,
            HttpExchange exchange) throws IOException {
        if (path.startsWith("/home/background/") && path.endsWith(".png")) {
            return picture(exchange, "backgrounds.tsv", name(path, "/home/background/"));
        }
        if (path.startsWith("/home/destination/") && path.endsWith(".png")) {
            return picture(exchange, "destinations.tsv", name(path, "/home/destination/"));
        }
        if (path.equals("/home/deals")) {
            return deals(body);
        }
        if (path.endsWith("/Override.action") && "MFIFOReq".equals(query.get("UI_EMBEDDED_TRANSACTION"))) {
            Map<String, String> form = new LinkedHashMap<>(query);
            form.putAll(StubServer.form(body));
            return flightStatus(form);
        }
        return null;
    }

    private static String name(String path, String prefix) {
        return path.substring(prefix.length(), path.length() - ".png".length()).toUpperCase(Locale.ROOT);
    }

    private static List<String[]> rows(String file) throws IOException {
        Path tsv = StubServer.findData().resolve("home").resolve(file);
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(tsv, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t", -1));
            }
        }
        return rows;
    }

    private static String[] row(String file, String key) throws IOException {
        for (String[] row : rows(file)) {
            if (row[0].equalsIgnoreCase(key)) {
                return row;
            }
        }
        return null;
    }

    /**
     * The picture is written here (binary, image/png); the Reply returned afterwards is only for the
     * dispatcher, whose own send then finds the exchange already answered.
     */
    private static StubServer.Reply picture(HttpExchange exchange, String file, String key) throws IOException {
        String[] row = row(file, key);
        if (row == null) {
            return StubServer.Reply.error(404, "No picture for " + key);
        }
        Color main = new Color(Integer.parseInt(row[1], 16));
        Color band = row.length > 2 ? new Color(Integer.parseInt(row[2], 16)) : main.brighter();
        BufferedImage image = new BufferedImage(64, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(main);
        g.fillRect(0, 0, 64, 96);
        g.setColor(band);
        g.fillRect(0, 40, 64, 16);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        byte[] bytes = png.toByteArray();
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        return StubServer.Reply.json(StubServer.map("sent", bytes.length));
    }

    private static StubServer.Reply deals(String body) throws IOException {
        String country = jsonValue(body, "appCountry");
        StringBuilder content = new StringBuilder("[");
        int priority = 1;
        for (String[] row : rows("deals.tsv")) {
            boolean forCountry = row[5].equals("*") || (country != null && ("," + row[5] + ",").contains("," + country + ","));
            if (!forCountry) {
                continue;
            }
            Map<String, Object> display = new LinkedHashMap<>();
            display.put("cardId", row[0]);
            display.put("title", row[1]);
            display.put("banner", "/home/destination/" + row[0].substring(row[0].indexOf('-') + 1).toUpperCase(Locale.ROOT) + ".png");
            display.put("primaryMessage", row[1]);
            display.put("secondaryMessage", row[2]);
            display.put("startDate", row[3]);
            display.put("endDate", row[4]);
            display.put("dealStartTime", row[3] + " 0000 +0000");
            display.put("dealEndTime", row[4] + " 2359 +0000");
            display.put("priority", String.valueOf(priority));
            Map<String, Object> deal = new LinkedHashMap<>();
            deal.put("display", display);
            deal.put("priority", String.valueOf(priority++));
            if (content.length() > 1) {
                content.append(',');
            }
            content.append(StubServer.toJson(deal));
        }
        content.append(']');
        return StubServer.Reply.json(StubServer.map("cardContent", content.toString()));
    }

    private static StubServer.Reply flightStatus(Map<String, String> form) throws IOException {
        String fn = form.getOrDefault("fn", "");
        String[] row = row("flights.tsv", fn);
        if (row == null) {
            return StubServer.Reply.error(404, "Unknown flight " + fn);
        }
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String day = form.getOrDefault("dd", "") + " " + form.getOrDefault("MMM", "") + " " + form.getOrDefault("YYYY", "");
        long departure;
        long arrival;
        try {
            departure = format.parse(day + " " + row[3]).getTime();
            arrival = format.parse(day + " " + row[4]).getTime();
        } catch (ParseException e) {
            return StubServer.Reply.error(400, "Bad date " + day);
        }
        if (arrival < departure) {
            arrival += 24L * 60 * 60 * 1000;
        }
        long delay = Long.parseLong(row[5]) * 60 * 1000;
        Map<String, Object> requestParam = new LinkedHashMap<>();
        requestParam.put("params", StubServer.map("fn", row[0]));
        requestParam.put("status", delay == 0 ? "ontime" : delay > 0 ? "delayed" : "early");
        Map<String, Object> operational = new LinkedHashMap<>();
        operational.put("etdInMillis", departure + delay);
        operational.put("etaInMillis", arrival + delay);
        requestParam.put("operationalInfo", operational);
        requestParam.put("departureTerminal", row[6]);
        return StubServer.Reply.json(StubServer.map("data",
                StubServer.map("servicing", StubServer.map("fifores", StubServer.map("requestParam", requestParam)))));
    }

    /** A string value of a flat JSON object's key (base facts are flat), or null. */
    private static String jsonValue(String json, String key) {
        if (json == null) {
            return null;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + java.util.regex.Pattern.quote(key) + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : null;
    }
}
