package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Local stand-in for the in-app messaging SDK's server (com.melvalor.android), which cannot be
 * reached here. Written from the SDK's Sender, Config, MelvalorImpl and CampaignImpl:
 * <ul>
 * <li>GET /api/dataset/{dataset}/appConfig/{os}/{package}/{version}/{sdkVersion}?_ak={account}:
 * the settings held for that account's dataset as a JSON object, with Last-Modified; 304 when
 * If-Modified-Since is not older; 404 for an account or dataset it does not hold (the SDK then
 * disables itself).</li>
 * <li>POST /mr/dataset/{dataset}?_ak={account}&amp;clientSendTimestamp=..: a (gzipped) JSON array of
 * events, kept in memory; the answer is a JSON array with one response per event. An action event
 * gets a campaign response for every held campaign triggered by that action, routed back to the
 * event's context (".ri") and carrying the campaign's articles as "articleContent"; an event
 * without ".anonId" gets errorCode 5 (invalid event).</li>
 * </ul>
 * The accounts, datasets, settings and campaigns come from stubs/server/stub/melvalor-data.json
 * (system property exreserve.melvalor.data overrides the path). The SDK reaches this server when
 * the system property exreserve.server.url is set to {@link #url()}.
 * Start: {@link #start()} (localhost, ephemeral port) or main(port).
 */
public final class MelvalorStubServer {
    static final Pattern CONFIG = Pattern.compile("/api/dataset/([^/]+)/appConfig/([^/]+)/([^/]+)/([^/]+)/([^/]+)/?");
    static final Pattern EVENTS = Pattern.compile("/mr/dataset/([^/]+)/?");
    static final DateTimeFormatter HTTP_DATE = DateTimeFormatter.RFC_1123_DATE_TIME;

    final JsonObject accounts;
    /** account/dataset -> when its settings last changed (ms, whole seconds) */
    final Map<String, Long> modified = new LinkedHashMap<>();
    final List<JsonObject> events = new ArrayList<>();
    final List<String> configRequests = new ArrayList<>();
    HttpServer http;

    // ---------------------------------------------------------------- start / stop
    public static MelvalorStubServer start() { return start(0); }

    public static MelvalorStubServer start(int port) {
        try {
            MelvalorStubServer s = new MelvalorStubServer();
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.http.createContext("/", s::handle);
            s.http.start();
            return s;
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return http.getAddress().getPort(); }
    public String url() { return "http://localhost:" + port(); }
    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        MelvalorStubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    MelvalorStubServer() throws IOException {
        String path = System.getProperty("exreserve.melvalor.data", "stubs/server/stub/melvalor-data.json");
        accounts = JsonParser.parseString(Files.readString(Path.of(path))).getAsJsonObject().getAsJsonObject("accounts");
        long now = System.currentTimeMillis() / 1000 * 1000;
        for (Map.Entry<String, JsonElement> a : accounts.entrySet())
            for (String ds : a.getValue().getAsJsonObject().getAsJsonObject("datasets").keySet())
                modified.put(a.getKey() + "/" + ds, now);
    }

    // ---------------------------------------------------------------- what it holds
    /** The events received so far, in order; each carries the account and dataset it was posted to. */
    public synchronized List<JsonObject> events() { return new ArrayList<>(events); }

    /** "account/dataset" of each configuration asked for, in order. */
    public synchronized List<String> configRequests() { return new ArrayList<>(configRequests); }

    /** Stops serving a dataset: its configuration answers 404 from now on. */
    public synchronized void removeDataset(String account, String dataset) {
        JsonObject a = accounts.getAsJsonObject(account);
        if (a != null) a.getAsJsonObject("datasets").remove(dataset);
        modified.remove(account + "/" + dataset);
    }

    synchronized JsonObject dataset(String account, String dataset) {
        JsonObject a = account == null ? null : accounts.getAsJsonObject(account);
        return a == null ? null : a.getAsJsonObject("datasets").getAsJsonObject(dataset);
    }

    // ---------------------------------------------------------------- requests
    /** Answers one request; public so another stand-in can pass the SDK's paths on to it. */
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            Matcher m;
            if ("GET".equals(ex.getRequestMethod()) && (m = CONFIG.matcher(path)).matches()) {
                config(ex, query.get("_ak"), decode(m.group(1)));
            } else if ("POST".equals(ex.getRequestMethod()) && (m = EVENTS.matcher(path)).matches()) {
                events(ex, query.get("_ak"), decode(m.group(1)));
            } else {
                reply(ex, 404, "text/plain", "not found: " + ex.getRequestMethod() + " " + path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    void config(HttpExchange ex, String account, String dataset) throws IOException {
        JsonObject settings;
        Long lastModified;
        synchronized (this) {
            configRequests.add(account + "/" + dataset);
            JsonObject d = dataset(account, dataset);
            if (d == null) {
                reply(ex, 404, "text/plain", "no dataset " + dataset + " for account " + account);
                return;
            }
            settings = d.has("settings") ? d.getAsJsonObject("settings").deepCopy() : new JsonObject();
            lastModified = modified.get(account + "/" + dataset);
        }
        String since = ex.getRequestHeaders().getFirst("If-Modified-Since");
        if (since != null) {
            try {
                long sinceMs = ZonedDateTime.parse(since, HTTP_DATE).toInstant().toEpochMilli();
                if (lastModified <= sinceMs) {
                    ex.sendResponseHeaders(304, -1);
                    ex.close();
                    return;
                }
            } catch (RuntimeException ignored) {
                // an unreadable date is answered in full
            }
        }
        ex.getResponseHeaders().set("Last-Modified",
                HTTP_DATE.format(ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(lastModified), ZoneOffset.UTC)));
        reply(ex, 200, "application/json;charset=utf-8", settings.toString());
    }

    void events(HttpExchange ex, String account, String dataset) throws IOException {
        JsonObject d = dataset(account, dataset);
        if (d == null) {
            reply(ex, 404, "text/plain", "no dataset " + dataset + " for account " + account);
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding")))
            body = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body)));
        JsonElement parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        if (!parsed.isJsonArray()) {
            reply(ex, 400, "text/plain", "expected a JSON array of events");
            return;
        }
        JsonArray responses = new JsonArray();
        for (JsonElement e : parsed.getAsJsonArray()) {
            JsonObject response = new JsonObject();
            responses.add(response);
            if (!e.isJsonObject() || !e.getAsJsonObject().has(".anonId")) {
                response.addProperty("errorCode", 5);
                continue;
            }
            JsonObject event = e.getAsJsonObject().deepCopy();
            event.addProperty("_account", account);
            event.addProperty("_dataset", dataset);
            synchronized (this) { events.add(event); }
            JsonArray campaigns = campaignsFor(d, event);
            if (campaigns.size() > 0) response.add("campaignResponses", campaigns);
        }
        reply(ex, 200, "application/json;charset=utf-8", responses.toString());
    }

    /** One campaign response per held campaign that the event's action triggers, routed to the event's context. */
    JsonArray campaignsFor(JsonObject dataset, JsonObject event) {
        JsonArray out = new JsonArray();
        String action = str(event, "action"), routing = str(event, ".ri");
        if (action == null || routing == null || !dataset.has("campaigns")) return out;
        for (JsonElement c : dataset.getAsJsonArray("campaigns")) {
            JsonObject campaign = c.getAsJsonObject();
            if (!action.equals(str(campaign, "action"))) continue;
            JsonObject dataMap = new JsonObject();
            dataMap.add("articleContent", campaign.getAsJsonArray("articles").deepCopy());
            JsonObject message = new JsonObject();
            message.addProperty("type", "evg_md");
            message.addProperty("id", str(campaign, "campaignId") + "-" + str(campaign, "target"));
            message.addProperty("targetName", str(campaign, "target"));
            message.addProperty("contentHash", sha1(dataMap.toString()));
            message.add("dataMap", dataMap);
            JsonArray messages = new JsonArray();
            messages.add(message);
            JsonObject response = new JsonObject();
            response.addProperty("campaignId", str(campaign, "campaignId"));
            response.addProperty("campaignName", str(campaign, "campaignName"));
            response.addProperty("experienceId", str(campaign, "experienceId"));
            response.addProperty("experienceName", str(campaign, "experienceName"));
            response.addProperty("routingId", routing);
            response.addProperty("userGroup", "Default");
            response.add("mobileDataMessages", messages);
            out.add(response);
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers
    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static Map<String, String> query(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null || q.isEmpty()) return m;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            m.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
        return m;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static String sha1(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static void reply(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }
}
