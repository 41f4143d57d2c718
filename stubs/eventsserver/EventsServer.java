// A stand-in for the app's events server (https://www.events-app.example/almobile/*.php), for the
// tests and the start command. It serves the app's JSON endpoints over HTTPS from the seed data
// in stubs/data and keeps every change (new tickets, new email accounts, login codes) in memory.
package eventsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventsServer {

    /** Seed data, relative to the working directory (the project root). */
    private static final Path DATA_DIR = Path.of("stubs", "data");

    /** The keys registrationsInformation.php sends for each event. */
    private static final String[] REGISTRATION_KEYS = {
            "eventID", "eventUniqueCode", "eventName", "eventNameLong", "eventDatesString",
            "eventStartDate", "eventEndDate", "eventLocationCode", "eventAddress",
            "eventDescriptionShort", "eventWebsite", "eventPaymentDeadline", "eventVIPStatus",
            "eventHasFullEntry", "eventHasFriday", "eventHasSaturday", "eventCostPriority",
            "eventCostFullEntry", "eventCostFriday", "eventCostSaturday", "eventCostSunday",
            "eventTShirtCost", "eventGiftCardCost", "eventVIPCost"};

    /** Per event, the ticket keys copied from the event rather than stored with the ticket. */
    private static final String[] TICKET_EVENT_KEYS = {
            "eventLocationCode", "eventStartDate", "eventEndDate", "eventNameLong",
            "eventDatesString", "eventWebsite"};

    private static final int MAX_TICKETS_PER_EVENT = 6;

    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpsServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    // Loaded from stubs/data by reset(); all changes happen in these objects only.
    private JSONArray events;
    private JSONArray timetables;
    private JSONArray signups;
    private JSONArray news;
    private JSONObject contact;
    private JSONObject accounts;   // {"forum": [{forumID, username, password, email?}], "email": [{email, password}]}
    private JSONObject tickets;    // {"forum": {forumID: [ticket]}, "email": {email: [ticket]}}

    private final Map<String, String> unusedCodes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();

    private EventsServer(HttpsServer server) {
        this.server = server;
    }

    public static EventsServer start(int port, String keystorePath, String keystorePassword) throws Exception {
        char[] password = keystorePassword.toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(keystorePath))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        // Binds the address that the hosts file gives the app's server name (127.0.0.1 in the build).
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("www.events-app.example"), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        EventsServer eventsServer = new EventsServer(https);
        eventsServer.reset();
        https.createContext("/", eventsServer::handle);
        https.setExecutor(eventsServer.executor);
        https.start();
        return eventsServer;
    }

    public static void main(String[] args) throws Exception {
        EventsServer eventsServer = start(443, args[0], args[1]);
        System.out.println("events server listening on https://127.0.0.1:" + eventsServer.port() + "/almobile/");
        Thread.currentThread().join();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The port actually bound (useful when started on port 0). */
    public int port() {
        return server.getAddress().getPort();
    }

    /** Drops all in-memory changes and login codes, and reloads the seed data. */
    public synchronized void reset() {
        try {
            events = new JSONArray(read("events.json"));
            timetables = new JSONArray(read("timetables.json"));
            signups = new JSONArray(read("signups.json"));
            news = new JSONArray(read("news.json"));
            contact = new JSONObject(read("contact.json"));
            accounts = new JSONObject(read("accounts.json"));
            tickets = new JSONObject(read("tickets.json"));
        } catch (Exception e) {
            throw new IllegalStateException("cannot load seed data from " + DATA_DIR.toAbsolutePath(), e);
        }
        unusedCodes.clear();
        lastCodes.clear();
    }

    /** The events as served now; a change that a test makes to them is served from then on. */
    public synchronized JSONArray events() {
        return events;
    }

    /** The contact details as served now; a test may change them. */
    public synchronized JSONObject contact() {
        return contact;
    }

    public synchronized String lastCodeSentTo(String email) {
        return lastCodes.get(normalEmail(email));
    }

    private static String read(String name) throws Exception {
        return Files.readString(DATA_DIR.resolve(name), StandardCharsets.UTF_8);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            String script = null;
            for (String prefix : new String[] {"/almobile/", "/develop123/"}) {
                if (path.startsWith(prefix)) {
                    script = path.substring(prefix.length());
                }
            }
            Map<String, String> params = new HashMap<>();
            parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            parseForm(exchange.getRequestURI().getRawQuery(), params);

            String reply = script == null ? null : reply(script, params);
            if (reply == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found\n");
            } else {
                send(exchange, 200, "application/json; charset=utf-8", reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, "text/plain; charset=utf-8", "server error\n");
            } catch (Exception ignored) {
                // the client has gone
            }
        } finally {
            exchange.close();
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws Exception {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The JSON reply for a script, or null for an unknown script or action (404). */
    private synchronized String reply(String script, Map<String, String> p) throws JSONException {
        String action = p.getOrDefault("action", "");
        JSONArray reply;
        switch (script) {
            case "registrationsInformation.php" -> reply = registrations();
            case "activeEventData.php" -> reply = activeEvents();
            case "appNews.php" -> reply = news;
            case "getContactInformation.php" -> reply = new JSONArray().put(contact);
            case "eventTimetableData.php" -> reply = timetables;
            case "eventSignups.php" -> reply = signups;
            case "reloadUserName.php" -> reply = reloadUserName(p);
            case "doRegistration.php" -> reply = doRegistration(p);
            case "getTickets.php" -> reply = switch (action) {
                case "getPaid" -> ticketsReply(accountTickets(p), true);
                case "getPending" -> ticketsReply(accountTickets(p), false);
                default -> null;
            };
            case "userLogin.php" -> reply = switch (action) {
                case "emailToken" -> emailToken(p);
                case "enterToken" -> enterToken(p);
                case "enterForumAccount" -> enterForumAccount(p);
                default -> null;
            };
            default -> reply = null;
        }
        return reply == null ? null : reply.toString();
    }

    // ---- events ----

    private JSONArray registrations() throws JSONException {
        JSONArray reply = new JSONArray();
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            JSONObject item = new JSONObject();
            for (String key : REGISTRATION_KEYS) {
                item.put(key, event.get(key));
            }
            reply.put(item);
        }
        return reply;
    }

    private JSONArray activeEvents() throws JSONException {
        JSONArray reply = new JSONArray();
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            JSONObject item = new JSONObject(event.getJSONObject("active").toString());
            item.put("eventUniqueCode", event.getString("eventUniqueCode"));
            item.put("activeLocationCode", event.getString("eventLocationCode"));
            reply.put(item);
        }
        return reply;
    }

    private JSONObject findEvent(String eventUniqueCode) throws JSONException {
        for (int i = 0; i < events.length(); i++) {
            if (events.getJSONObject(i).getString("eventUniqueCode").equals(eventUniqueCode)) {
                return events.getJSONObject(i);
            }
        }
        return null;
    }

    // ---- accounts and login ----

    private static String normalEmail(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    private static JSONObject find(JSONArray list, String key, String value, boolean ignoreCase) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            String got = list.getJSONObject(i).getString(key);
            if (ignoreCase ? got.equalsIgnoreCase(value) : got.equals(value)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONArray accountReply(String email, String username, String forumID, String password) throws JSONException {
        JSONObject account = new JSONObject();
        account.put("email", email);
        account.put("username", username);
        account.put("forumID", forumID);
        account.put("password", password);
        return new JSONArray().put(account);
    }

    private JSONArray emailToken(Map<String, String> p) throws JSONException {
        String email = normalEmail(p.get("email"));
        boolean sent = !email.isEmpty();
        if (sent) {
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            unusedCodes.put(email, code);
            lastCodes.put(email, code);
            System.out.println("mail to " + email + ": your login code is " + code);
        }
        return new JSONArray().put(new JSONObject().put("sent", sent ? "1" : "0"));
    }

    private JSONArray enterToken(Map<String, String> p) throws JSONException {
        String email = normalEmail(p.get("email"));
        String token = p.getOrDefault("token", "").trim();
        String code = unusedCodes.get(email);
        if (email.isEmpty() || code == null || !code.equals(token)) {
            return accountReply("0", "0", "0", "0");
        }
        unusedCodes.remove(email);
        JSONObject account = find(accounts.getJSONArray("email"), "email", email, false);
        if (account == null) {
            account = new JSONObject().put("email", email).put("password", randomHex(8));
            accounts.getJSONArray("email").put(account);
        }
        return accountReply(email, "0", "0", account.getString("password"));
    }

    private JSONArray enterForumAccount(Map<String, String> p) throws JSONException {
        JSONObject account = find(accounts.getJSONArray("forum"), "username", p.getOrDefault("username", "").trim(), true);
        if (account == null || !account.getString("password").equals(p.getOrDefault("password", ""))) {
            return accountReply("0", "0", "0", "0");
        }
        return accountReply(account.optString("email", "0"), account.getString("username"), account.getString("forumID"), account.getString("password"));
    }

    private JSONArray reloadUserName(Map<String, String> p) throws JSONException {
        JSONObject account = forumAccount(p);
        JSONObject reply = new JSONObject();
        reply.put("userid", account == null ? "0" : account.getString("forumID"));
        reply.put("username", account == null ? "0" : account.getString("username"));
        return new JSONArray().put(reply);
    }

    /** The forum account named by userid+password, or null. */
    private JSONObject forumAccount(Map<String, String> p) throws JSONException {
        JSONObject account = find(accounts.getJSONArray("forum"), "forumID", p.getOrDefault("userid", ""), false);
        return account != null && account.getString("password").equals(p.getOrDefault("password", "")) ? account : null;
    }

    // ---- tickets ----

    /**
     * The stored ticket list of the account the request logs in as: userid+password for a forum
     * account, otherwise email+password. Null for a bad login.
     */
    private JSONArray accountTickets(Map<String, String> p) throws JSONException {
        String userid = p.getOrDefault("userid", "").trim();
        if (!userid.isEmpty() && !userid.equals("0")) {
            return forumAccount(p) == null ? null : ticketList("forum", userid);
        }
        String email = normalEmail(p.get("email"));
        JSONObject account = find(accounts.getJSONArray("email"), "email", email, false);
        if (email.isEmpty() || account == null || !account.getString("password").equals(p.getOrDefault("password", ""))) {
            return null;
        }
        return ticketList("email", email);
    }

    private JSONArray ticketList(String kind, String id) throws JSONException {
        JSONObject byAccount = tickets.getJSONObject(kind);
        if (!byAccount.has(id)) {
            byAccount.put(id, new JSONArray());
        }
        return byAccount.getJSONArray(id);
    }

    /** The paid or pending tickets in the app's format, or the one regsID "0" placeholder if none. */
    private JSONArray ticketsReply(JSONArray list, boolean paid) throws JSONException {
        JSONArray reply = new JSONArray();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject ticket = list.getJSONObject(i);
            if (ticket.getBoolean("paid") == paid) {
                reply.put(ticketJson(ticket));
            }
        }
        if (reply.length() == 0) {
            reply.put(placeholderTicket());
        }
        return reply;
    }

    private JSONObject ticketJson(JSONObject ticket) throws JSONException {
        JSONObject event = findEvent(ticket.getString("eventUniqueCode"));
        JSONObject item = new JSONObject();
        item.put("regsID", ticket.getString("regsID"));
        item.put("eventUniqueCode", ticket.getString("eventUniqueCode"));
        for (String key : TICKET_EVENT_KEYS) {
            item.put(key, event == null ? "0" : event.getString(key));
        }
        item.put("hash", ticket.getString("hash"));
        item.put("paymentHash", ticket.getString("paymentHash"));
        item.put("fullname", ticket.getString("fullname"));
        for (String day : new String[] {"fullentry", "friday", "saturday", "sunday"}) {
            item.put(day, ticket.getInt(day));
        }
        item.put("priority", ticket.getString("priority"));
        item.put("vip", ticket.getString("vip"));
        item.put("remainingCost", ticket.getDouble("remainingCost"));
        return item;
    }

    /** The "no tickets" reply: regsID "0". The start date parses; the end date "0" the app maps to its default. */
    private static JSONObject placeholderTicket() throws JSONException {
        JSONObject item = new JSONObject();
        item.put("regsID", "0");
        item.put("eventUniqueCode", "0");
        item.put("eventLocationCode", "0");
        item.put("eventStartDate", "2021-01-01");
        item.put("eventEndDate", "0");
        item.put("eventNameLong", "0");
        item.put("eventDatesString", "0");
        item.put("eventWebsite", "0");
        item.put("hash", "0");
        item.put("paymentHash", "0");
        item.put("fullname", "0");
        for (String day : new String[] {"fullentry", "friday", "saturday", "sunday"}) {
            item.put(day, 0);
        }
        item.put("priority", "0");
        item.put("vip", "0");
        item.put("remainingCost", 0);
        return item;
    }

    private JSONArray doRegistration(Map<String, String> p) throws JSONException {
        JSONArray list = accountTickets(p);
        JSONObject event = findEvent(p.getOrDefault("eventUniqueCode", ""));
        if (list != null && event != null && countForEvent(list, event.getString("eventUniqueCode")) < MAX_TICKETS_PER_EVENT) {
            int fullentry = flag(p, "fullentry");
            int friday = flag(p, "friday");
            int saturday = flag(p, "saturday");
            int sunday = flag(p, "sunday");
            int priority = flag(p, "priority");
            int vip = flag(p, "vip");
            double cost = fullentry * event.getDouble("eventCostFullEntry")
                    + friday * event.getDouble("eventCostFriday")
                    + saturday * event.getDouble("eventCostSaturday")
                    + sunday * event.getDouble("eventCostSunday")
                    + priority * event.getDouble("eventCostPriority")
                    + vip * event.getDouble("eventVIPCost");

            JSONObject ticket = new JSONObject();
            ticket.put("regsID", nextRegsID());
            ticket.put("eventUniqueCode", event.getString("eventUniqueCode"));
            ticket.put("paid", false);
            ticket.put("fullname", p.getOrDefault("fullname", "").trim());
            ticket.put("fullentry", fullentry);
            ticket.put("friday", friday);
            ticket.put("saturday", saturday);
            ticket.put("sunday", sunday);
            ticket.put("priority", String.valueOf(priority));
            ticket.put("vip", String.valueOf(vip));
            ticket.put("remainingCost", Math.round(cost * 100) / 100.0);
            ticket.put("hash", randomHex(16));
            ticket.put("paymentHash", randomHex(16));
            list.put(ticket);
        }
        return ticketsReply(list, false);
    }

    private static int flag(Map<String, String> p, String key) {
        return "1".equals(p.get(key)) ? 1 : 0;
    }

    private static int countForEvent(JSONArray list, String eventUniqueCode) throws JSONException {
        int count = 0;
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("eventUniqueCode").equals(eventUniqueCode)) {
                count++;
            }
        }
        return count;
    }

    /** One more than the highest regsID held for any account. */
    private String nextRegsID() throws JSONException {
        int highest = 0;
        for (String kind : new String[] {"forum", "email"}) {
            JSONObject byAccount = tickets.getJSONObject(kind);
            for (Iterator<String> ids = byAccount.keys(); ids.hasNext(); ) {
                JSONArray list = byAccount.getJSONArray(ids.next());
                for (int i = 0; i < list.length(); i++) {
                    highest = Math.max(highest, Integer.parseInt(list.getJSONObject(i).getString("regsID")));
                }
            }
        }
        return String.valueOf(highest + 1);
    }

    private static String randomHex(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        StringBuilder hex = new StringBuilder();
        for (byte b : random) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
