package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stub server, area "Account": the loyalty member endpoints, answered from data/account/.
 * <ul>
 * <li>{@code POST /alms/digitalProfile} (the app's loginUrl): ID and PIN checked against the
 * members; the member's profile, or status NOK with the reason.</li>
 * <li>{@code POST /alms/profileToken}: the same check; a token for the member's web profile and a
 * refresh token (each replaces the member's earlier one).</li>
 * <li>{@code POST /profile} (the app's viewProfileUrl) with {@code Authorization: Bearer <token>}: the
 * profile of the member that the token was given to (the OAuth sign-in's profile load); HTTP 401
 * for a token no member holds (unknown, or replaced).</li>
 * <li>{@code POST /oauth/token} (the app's OAUTH_REFRESH) with {@code refreshToken}: a new token for
 * the member holding that refresh token, as OAuth data (access_token, refresh_token, expires_on,
 * refresh_token_expires_in); HTTP 401 for a refresh token no member holds.</li>
 * <li>{@code POST /merciClientWS/api/mobile/alms/forgotPassword}: OK for a member's ID, NOK
 * otherwise.</li>
 * <li>{@code POST .../alms/changePassword}: sets the member's PIN.</li>
 * <li>{@code GET .../alms/config}, {@code stateByCountry}, {@code cityByCountryState}: enrolment
 * config (name titles, countries, password rules), states of a country, cities of a state.</li>
 * <li>{@code POST .../alms/enrollMember}: adds a member, who can then sign in.</li>
 * </ul>
 * Bodies are read as JSON objects or as form strings (key=value&amp;...). Members live per server
 * instance: a password change or an enrolment lasts until the server stops.
 */
public final class AccountEndpoints {
    private static final String ALMS = "/merciClientWS/api/mobile/alms/";
    private static final Map<StubServer, Map<String, Map<String, String>>> MEMBERS = new WeakHashMap<>();

    private AccountEndpoints() {
    }

    public static StubServer.Reply handle(StubServer stub, String path, Map<String, String> query, String body,
                                          HttpExchange exchange) throws Exception {
        boolean post = exchange.getRequestMethod().equals("POST");
        if (path.equals("/alms/digitalProfile") && post) {
            return signIn(stub, fields(body));
        } else if (path.equals("/alms/profileToken") && post) {
            return token(stub, fields(body));
        } else if (path.equals("/profile") && post && exchange.getRequestHeaders().containsKey("Authorization")) {
            return profile(stub, exchange.getRequestHeaders().getFirst("Authorization"));
        } else if (path.equals("/oauth/token") && post) {
            return refresh(stub, fields(body).getOrDefault("refreshToken", ""));
        } else if (!path.startsWith(ALMS)) {
            return null;
        }
        switch (path.substring(ALMS.length())) {
            case "forgotPassword":
                return forgotPassword(stub, fields(body));
            case "changePassword":
                return changePassword(stub, fields(body));
            case "config":
                return config(stub);
            case "stateByCountry":
                return states(stub, query.getOrDefault("COUNTRY", ""));
            case "cityByCountryState":
                return cities(stub, query.getOrDefault("COUNTRY", ""), query.getOrDefault("STATE", ""));
            case "enrollMember":
                return post ? enrol(stub, body) : StubServer.Reply.error(405, "POST only");
            default:
                return null;
        }
    }

    // ---- endpoints ----

    private static StubServer.Reply signIn(StubServer stub, Map<String, String> form) throws IOException {
        Map<String, String> member = members(stub).get(form.getOrDefault("ID", "").toLowerCase());
        String refusal = refusal(member, form);
        if (refusal != null) {
            return nok(refusal);
        }
        return profileReply(member);
    }

    /** The member's profile, as the sign-in and the token's profile load answer it. */
    private static StubServer.Reply profileReply(Map<String, String> member) {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("isPrimary", true);
        profile.put("userID", member.get("ID"));
        profile.put("emailId", member.get("ID"));
        for (String key : new String[]{"title", "firstName", "lastName", "freqAirline", "freqNumber", "freqLevelName", "freqMiles"}) {
            profile.put(key, member.getOrDefault(key, ""));
        }
        Map<String, Object> reply = StubServer.map("status", "OK");
        reply.put("profiles", List.of(profile));
        return StubServer.Reply.json(reply);
    }

    private static StubServer.Reply token(StubServer stub, Map<String, String> form) throws Exception {
        Map<String, String> member = members(stub).get(form.getOrDefault("ID", "").toLowerCase());
        String refusal = refusal(member, form);
        if (refusal != null) {
            return nok(refusal);
        }
        Map<String, Object> reply = StubServer.map("status", "OK");
        String token = newToken(member, "token");
        synchronized (MEMBERS) {
            member.put("token", token);
            member.put("refreshToken", newToken(member, "refresh"));
        }
        reply.put("token", token);
        reply.put("refresh_token", member.get("refreshToken"));
        return StubServer.Reply.json(reply);
    }

    private static String newToken(Map<String, String> member, String kind) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((kind + ":" + member.get("freqNumber") + ":"
                + member.get("PIN") + ":" + System.nanoTime()).getBytes(StandardCharsets.UTF_8));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
    }

    /** A new token for the holder of the refresh token; the refresh token stays. */
    private static StubServer.Reply refresh(StubServer stub, String refreshToken) throws Exception {
        for (Map<String, String> member : members(stub).values()) {
            if (!refreshToken.isEmpty() && refreshToken.equals(member.get("refreshToken"))) {
                String token = newToken(member, "token");
                synchronized (MEMBERS) {
                    member.put("token", token);
                }
                long now = System.currentTimeMillis() / 1000;
                Map<String, Object> reply = StubServer.map("access_token", token);
                reply.put("token_type", "Bearer");
                reply.put("refresh_token", refreshToken);
                reply.put("expires_on", now + 3600);
                reply.put("refresh_token_expires_in", 86400);
                return StubServer.Reply.json(reply);
            }
        }
        return StubServer.Reply.error(401, "invalid_grant");
    }

    private static StubServer.Reply profile(StubServer stub, String authorization) throws IOException {
        for (Map<String, String> member : members(stub).values()) {
            if (authorization.equals("Bearer " + member.get("token"))) {
                return profileReply(member);
            }
        }
        // An authorisation server refuses a token it does not know (or no longer holds) with 401.
        return StubServer.Reply.error(401, "invalid_token");
    }

    private static StubServer.Reply forgotPassword(StubServer stub, Map<String, String> form) throws IOException {
        String id = form.getOrDefault("ID", "").toLowerCase();
        return members(stub).containsKey(id) ? ok() : nok("No member is registered with " + id);
    }

    private static StubServer.Reply changePassword(StubServer stub, Map<String, String> form) throws IOException {
        Map<String, String> member = members(stub).get(form.getOrDefault("ID", "").toLowerCase());
        String pin = form.getOrDefault("PIN", "");
        if (member == null) {
            return nok("No member is registered with " + form.getOrDefault("ID", ""));
        }
        String broken = brokenRule(stub, pin);
        if (broken != null) {
            return nok(broken);
        }
        synchronized (MEMBERS) {
            member.put("PIN", pin);
        }
        return ok();
    }

    private static StubServer.Reply config(StubServer stub) throws IOException {
        Map<String, Object> validation = new LinkedHashMap<>();
        for (Map<String, String> rule : rows(stub, "password-rules.tsv")) {
            validation.put(rule.get("rule"), rule.get("value"));
        }
        Map<String, Object> reply = StubServer.map("status", "OK");
        // The pickers' lists, as the app reads them (ConfigData): code and name each.
        reply.put("titles", codesAndNames(stub, "titles.tsv"));
        reply.put("country", codesAndNames(stub, "countries.tsv"));
        reply.put("passwordValidation", validation);
        return StubServer.Reply.json(reply);
    }

    private static List<Object> codesAndNames(StubServer stub, String file) throws IOException {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> row : rows(stub, file)) {
            Map<String, Object> item = StubServer.map("code", row.get("code"));
            item.put("name", row.get("name"));
            list.add(item);
        }
        return list;
    }

    private static StubServer.Reply states(StubServer stub, String country) throws IOException {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> row : rows(stub, "states.tsv")) {
            if (row.get("country").equalsIgnoreCase(country)) {
                Map<String, Object> state = StubServer.map("code", row.get("code"));
                state.put("name", row.get("name"));
                list.add(state);
            }
        }
        if (list.isEmpty()) {
            return nok("No states for " + country);
        }
        Map<String, Object> reply = StubServer.map("status", "OK");
        reply.put("stateList", list);
        return StubServer.Reply.json(reply);
    }

    private static StubServer.Reply cities(StubServer stub, String country, String state) throws IOException {
        List<Object> list = new ArrayList<>();
        for (Map<String, String> row : rows(stub, "cities.tsv")) {
            if (row.get("country").equalsIgnoreCase(country) && row.get("state").equalsIgnoreCase(state)) {
                Map<String, Object> city = StubServer.map("code", row.get("name").toUpperCase().replace(' ', '_'));
                city.put("name", row.get("name"));
                list.add(city);
            }
        }
        if (list.isEmpty()) {
            return nok("No cities for " + state + ", " + country);
        }
        Map<String, Object> reply = StubServer.map("status", "OK");
        reply.put("cityList", list);
        return StubServer.Reply.json(reply);
    }

    /** The enrolment object: id (the sign-in ID), name, surname, title, emails[].email, and the PIN. */
    private static StubServer.Reply enrol(StubServer stub, String body) throws IOException {
        String id = jsonString(body, "id");
        if (id.isEmpty()) {
            id = jsonString(body, "email");
        }
        String pin = jsonString(body, "PIN");
        if (pin.isEmpty()) {
            pin = jsonString(body, "password");
        }
        if (pin.isEmpty()) {
            // The enrol form sends the password as a simpleContent entry {"key":"PASSWORD","value":...}.
            Matcher m = Pattern.compile("\"key\"\\s*:\\s*\"PASSWORD\"\\s*,\\s*\"value\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
            pin = m.find() ? m.group(1) : "";
        }
        String first = jsonString(body, "name");
        String last = jsonString(body, "surname");
        if (id.isEmpty() || first.isEmpty() || last.isEmpty()) {
            return nok("ID, name and surname are required");
        }
        Map<String, Map<String, String>> members = members(stub);
        if (members.containsKey(id.toLowerCase())) {
            return nok("A member is already registered with " + id);
        }
        String broken = brokenRule(stub, pin);
        if (broken != null) {
            return nok(broken);
        }
        Map<String, String> member = new LinkedHashMap<>();
        member.put("ID", id);
        member.put("PIN", pin);
        member.put("title", jsonString(body, "title"));
        member.put("firstName", first);
        member.put("lastName", last);
        member.put("freqAirline", "XX");
        synchronized (MEMBERS) {
            long highest = 100200000L;
            for (Map<String, String> other : members.values()) {
                highest = Math.max(highest, Long.parseLong(other.getOrDefault("freqNumber", "0")));
            }
            member.put("freqNumber", String.valueOf(highest + 1));
            member.put("freqLevelName", "Blue");
            member.put("freqMiles", "0");
            members.put(id.toLowerCase(), member);
        }
        Map<String, Object> reply = StubServer.map("status", "OK");
        reply.put("memberNumber", member.get("freqNumber"));
        return StubServer.Reply.json(reply);
    }

    // ---- data ----

    private static String refusal(Map<String, String> member, Map<String, String> form) {
        if (member == null) {
            return "No member is registered with " + form.getOrDefault("ID", "");
        }
        if (!member.get("PIN").equals(form.getOrDefault("PIN", ""))) {
            return "The password does not match this member";
        }
        return null;
    }

    /** The first password rule the PIN breaks, or null. */
    private static String brokenRule(StubServer stub, String pin) throws IOException {
        for (Map<String, String> rule : rows(stub, "password-rules.tsv")) {
            String value = rule.get("value");
            switch (rule.get("rule")) {
                case "minLength":
                    if (pin.length() < Integer.parseInt(value)) return "The password needs at least " + value + " characters";
                    break;
                case "maxLength":
                    if (pin.length() > Integer.parseInt(value)) return "The password takes at most " + value + " characters";
                    break;
                case "requireDigit":
                    if (Boolean.parseBoolean(value) && !pin.matches(".*\\d.*")) return "The password needs a digit";
                    break;
                case "requireLetter":
                    if (Boolean.parseBoolean(value) && !pin.matches(".*[A-Za-z].*")) return "The password needs a letter";
                    break;
                default:
                    break;
            }
        }
        return null;
    }

    private static Map<String, Map<String, String>> members(StubServer stub) throws IOException {
        synchronized (MEMBERS) {
            Map<String, Map<String, String>> members = MEMBERS.get(stub);
            if (members == null) {
                members = new LinkedHashMap<>();
                for (Map<String, String> row : rows(stub, "members.tsv")) {
                    members.put(row.get("ID").toLowerCase(), row);
                }
                MEMBERS.put(stub, members);
            }
            return members;
        }
    }

    private static List<Map<String, String>> rows(StubServer stub, String file) throws IOException {
        return StubServer.records(stub.dataDir().resolve("account").resolve(file));
    }

    // ---- bodies ----

    /** A body's fields: a JSON object's string values, or a form string's pairs. */
    private static Map<String, String> fields(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        String text = body == null ? "" : body.trim();
        if (text.startsWith("{")) {
            Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(text);
            while (m.find()) {
                fields.put(m.group(1), m.group(2).replace("\\\"", "\"").replace("\\/", "/").replace("\\\\", "\\"));
            }
        } else {
            fields.putAll(StubServer.form(text));
        }
        return fields;
    }

    /** The first string value under key anywhere in a JSON body, "" when none. */
    private static String jsonString(String body, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(body == null ? "" : body);
        return m.find() ? m.group(1) : "";
    }

    private static StubServer.Reply ok() {
        return StubServer.Reply.json(StubServer.map("status", "OK"));
    }

    private static StubServer.Reply nok(String message) {
        Map<String, Object> reply = StubServer.map("status", "NOK");
        reply.put("processMessage", message);
        return StubServer.Reply.json(reply);
    }
}
