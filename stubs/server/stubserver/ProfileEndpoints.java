package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stub server, area "Profile": the loyalty member's activity, answered from data/profile/activity.tsv,
 * whose dates are days before today (and expiries days after), so a statement always has a current month.
 * <ul>
 * <li>{@code POST .../alms/retrieveActivityRedemption} (flyerId, startDate, endDate as yyyyMMdd...):
 * the member's activities dated in that range.</li>
 * <li>{@code POST .../alms/retrieveExpiringTierPoints} (flyerId): the award miles that expire first
 * (the earliest expiry date still to come) and that date.</li>
 * <li>{@code POST .../alms/submitRetroClaim} (the claim form's fields: memberId, name, lastName, flight
 * and ticket): a claim for a member of data/account/members.tsv (membership number and last name) is
 * recorded against the member ({@link #claims}) and acknowledged with its reference.</li>
 * </ul>
 */
public final class ProfileEndpoints {
    private static final String ALMS = "/merciClientWS/api/mobile/alms/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final Map<String, List<Map<String, String>>> CLAIMS = new LinkedHashMap<>();

    private ProfileEndpoints() {
    }

    public static StubServer.Reply handle(StubServer stub, String path, Map<String, String> query, String body,
                                          HttpExchange exchange) throws Exception {
        if (path.equals(ALMS + "retrieveActivityRedemption")) {
            Map<String, String> form = form(body);
            return activities(stub, form.getOrDefault("flyerId", ""), form.getOrDefault("startDate", ""),
                    form.getOrDefault("endDate", ""));
        } else if (path.equals(ALMS + "retrieveExpiringTierPoints")) {
            return expiring(stub, form(body).getOrDefault("flyerId", ""));
        } else if (path.equals(ALMS + "submitRetroClaim")) {
            return claim(stub, form(body));
        }
        return null;
    }

    private static StubServer.Reply activities(StubServer stub, String flyerId, String start, String end) throws IOException {
        if (start.length() < 8 || end.length() < 8) {
            return nok("startDate and endDate are required");
        }
        LocalDate from = LocalDate.parse(start.substring(0, 8), DAY);
        LocalDate to = LocalDate.parse(end.substring(0, 8), DAY);
        List<Object> list = new ArrayList<>();
        for (Map<String, String> row : rows(stub, flyerId)) {
            LocalDate date = LocalDate.now().minusDays(Long.parseLong(row.get("daysAgo")));
            if (date.isBefore(from) || date.isAfter(to)) continue;
            Map<String, Object> activity = new LinkedHashMap<>();
            activity.put("activityDate", date.format(DAY) + "0000");
            for (String key : new String[]{"definition", "operationType", "awardPoints", "tierPoints", "redeemedPoints"}) {
                activity.put(key, row.get(key));
            }
            activity.put("expireDate", LocalDate.now().plusDays(Long.parseLong(row.get("expiresInDays"))).format(DAY));
            list.add(activity);
        }
        Map<String, Object> reply = StubServer.map("status", "OK");
        reply.put("activities", list);
        return StubServer.Reply.json(reply);
    }

    private static StubServer.Reply expiring(StubServer stub, String flyerId) throws IOException {
        long first = Long.MAX_VALUE;
        long points = 0;
        for (Map<String, String> row : rows(stub, flyerId)) {
            long days = Long.parseLong(row.get("expiresInDays"));
            long award = Long.parseLong(row.get("awardPoints"));
            if (days <= 0 || award == 0) continue;
            if (days < first) {
                first = days;
                points = 0;
            }
            if (days == first) points += award;
        }
        if (first == Long.MAX_VALUE) {
            return nok("No miles expire for " + flyerId);
        }
        Map<String, Object> reply = StubServer.map("status", "OK");
        reply.put("expirePoints", String.valueOf(points));
        reply.put("expireYear", LocalDate.now().plusDays(first).format(DAY) + "0000");
        return StubServer.Reply.json(reply);
    }

    private static synchronized StubServer.Reply claim(StubServer stub, Map<String, String> claim) throws IOException {
        String id = claim.getOrDefault("memberId", "");
        for (Map<String, String> member : StubServer.records(stub.dataDir().resolve("account").resolve("members.tsv"))) {
            if (!member.get("freqNumber").equals(id)) continue;
            if (!member.get("lastName").equalsIgnoreCase(claim.getOrDefault("lastName", "").trim())) {
                return nok("The last name does not match membership number " + id);
            }
            List<Map<String, String>> claims = CLAIMS.computeIfAbsent(id, k -> new ArrayList<>());
            String reference = String.format("RC%s%02d", id.substring(id.length() - 3), claims.size() + 1);
            Map<String, String> recorded = new LinkedHashMap<>(claim);
            recorded.put("reference", reference);
            claims.add(recorded);
            Map<String, Object> reply = StubServer.map("status", "OK");
            reply.put("claimReference", reference);
            reply.put("processMessage", "Claim " + reference + " received for " + member.get("firstName") + " "
                    + member.get("lastName") + ": flight " + claim.getOrDefault("flightNumber", "") + " on "
                    + claim.getOrDefault("flightDate", ""));
            return StubServer.Reply.json(reply);
        }
        return nok("Unknown membership number " + id);
    }

    /** The claims recorded for a member, oldest first. */
    public static synchronized List<Map<String, String>> claims(String memberId) {
        return new ArrayList<>(CLAIMS.getOrDefault(memberId, new ArrayList<>()));
    }

    private static List<Map<String, String>> rows(StubServer stub, String flyerId) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : StubServer.records(stub.dataDir().resolve("profile").resolve("activity.tsv"))) {
            if (row.values().iterator().next().equals(flyerId)) rows.add(row);
        }
        return rows;
    }

    private static Map<String, String> form(String body) {
        return StubServer.form(body == null ? "" : body.trim());
    }

    private static StubServer.Reply nok(String message) {
        Map<String, Object> reply = StubServer.map("status", "NOK");
        reply.put("processMessage", message);
        return StubServer.Reply.json(reply);
    }
}
