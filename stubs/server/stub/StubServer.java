/*
 * Answers the app's HTTP requests on the loopback interface, routing each by path in handle:
 * config XML, postcode JSON, the card check page, QR PNGs, receipts, and reservation pages that go
 * through serve, then dispatch, then one action method, then page and render. All mutable state
 * lives on this one instance (sessions, members copied from the data file, trains built at
 * startup, card tokens, counters), and every call that reads or changes it runs inside
 * synchronized (this). A method that opens a new session hands it back to serve through the
 * session field, which serve clears before and after each dispatch. A thrown Fail becomes the same
 * page with its message id and result 50. Before output, fill pads each block with the empty
 * values of non-null fields, using the key tables that loadSchema must build first.
 */
package stub;

import com.google.gson.*;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Local stand-in for the three servers the app talks to, which cannot be reached here:
 * the app-config server (GET SP_APP_*.xml), the reservation server (form POSTs under /RSV_P/ answered by
 * HTML pages whose JSON sits in the first {@code <script type="application/json">}) and its postcode lookup
 * (GET /RSV_P/ClientServiceAddress?_postcode=), with the card issuer's 3-D Secure page (POST /3ds/tanking).
 * The QR images that its pages link (GET under /RSV_P/ with qr= or rideQr=) are PNGs drawn with ZXing.
 * Written from the app's own request/response classes and screen
 * parsers; every answer is computed from the request, the data file (stubs/server/stub/data.json) and the state
 * held in memory (sessions, reservations, member changes). Block fields are written by the app's property names
 * and mapped to their JSON keys by reading the @SerializedName declarations of the app's response classes
 * (src/main/java/.../model/retrofit/response), which also give type defaults for non-null fields left unset.
 * Start: {@link #start()} (localhost, ephemeral port) or main(port). Files are read relative to the project root:
 * -Dexreserve.stub.data (default stubs/server/stub/data.json), -Dexreserve.stub.schema (default the response package).
 * One-time codes and activation links are "sent" by printing them to stdout.
 */
public final class StubServer {
    final String BASE;   // the servlet path every page names as SpApiURI, from the config host ("p01")
    static final String UNUSED = "\u672a\u4f7f\u7528";   // the ticket-state label the app matches for "not used yet"
    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    final Gson gson = new GsonBuilder().create();
    final JsonObject data;
    final Map<String, String> keyType = new HashMap<>(), keyName = new HashMap<>();
    final Map<String, Map<String, String>> nameToKey = new HashMap<>();
    final Map<String, List<String>> children = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> cardTokens = new HashMap<>();   // card tokens of the 3-D Secure page -> card number + MMYY
    final Map<String, JsonObject> members = new LinkedHashMap<>();
    final List<Train> trains = new ArrayList<>();
    final Map<String, JsonObject> stations = new LinkedHashMap<>();
    int reservationNo = 1000, sessionNo = 0;
    HttpServer http;

    // ---------------------------------------------------------------- start / stop
    public static StubServer start() { return start(0); }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer();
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
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    StubServer() throws IOException {
        String path = System.getProperty("exreserve.stub.data", "stubs/server/stub/data.json");
        data = JsonParser.parseString(Files.readString(Path.of(path))).getAsJsonObject();
        BASE = "/RSV_P/" + str(data.getAsJsonObject("config"), "host") + "/ClientServiceSp";
        loadSchema(Path.of(System.getProperty("exreserve.stub.schema",
                "src/main/java/jp/co/jalrelin/exreserve/model/retrofit/response")));
        for (JsonElement m : data.getAsJsonArray("members")) members.put(str(m, "id"), m.getAsJsonObject().deepCopy());
        for (JsonObject m : members.values())   // reservations held from the start travel "daysAhead" days from today
            for (JsonElement e : m.has("reservations") ? m.getAsJsonArray("reservations") : new JsonArray()) {
                JsonObject r = e.getAsJsonObject();
                if (r.has("daysAhead")) r.addProperty("date", LocalDate.now().plusDays(r.get("daysAhead").getAsInt()).format(YMD));
                addHistory(m, "purchase", r, r.get("total").getAsInt());   // and were bought: each purchase is in the member's history
            }
        for (JsonElement st : data.getAsJsonArray("stations")) stations.put(str(st, "code"), st.getAsJsonObject());
        for (JsonElement sv : data.getAsJsonArray("services")) buildTrains(sv.getAsJsonObject());
    }

    // ---------------------------------------------------------------- schema of the app's response classes
    static final Pattern FIELD = Pattern.compile("@(?:field:)?SerializedName\\(\\s*(?:value\\s*=\\s*)?\"([^\"]+)\"\\s*"
            + "(?:,\\s*alternate\\s*=\\s*\\[([^\\]]*)\\])?\\s*\\)\\s*(?:(?:private|internal|override|public|open)\\s+)*"
            + "(?:val|var)\\s+(\\w+)\\s*:\\s*([\\w<>.?]+)");

    void loadSchema(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) { System.err.println("[stub] no schema sources at " + dir); return; }
        List<Path> files;
        try (Stream<Path> w = Files.walk(dir)) { files = w.filter(p -> p.toString().endsWith(".kt")).collect(Collectors.toList()); }
        for (Path f : files) {
            String src = Files.readString(f).replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\\n]*", "");
            Matcher m = FIELD.matcher(src);
            while (m.find()) {
                List<String> keys = new ArrayList<>();
                if (m.group(1).matches("[A-Z]\\w*_\\d.*")) keys.add(m.group(1));
                if (m.group(2) != null) for (String k : m.group(2).split(",")) keys.add(k.trim().replace("\"", ""));
                for (String k : keys) {
                    if (!k.contains("_") || !k.matches("[A-Z]\\w*")) continue;
                    String parent = k.substring(0, k.lastIndexOf('_'));
                    if (!keyName.containsKey(k)) children.computeIfAbsent(parent, x -> new ArrayList<>()).add(k);
                    keyName.put(k, m.group(3));
                    if (!m.group(4).endsWith("?") || !keyType.containsKey(k)) keyType.put(k, m.group(4));
                    nameToKey.computeIfAbsent(parent, x -> new HashMap<>()).put(m.group(3), k);
                }
            }
        }
    }

    /** Sets a field of a block object by the app's property name (parent = the object's own key). */
    JsonObject set(JsonObject o, String parent, Object... nameValues) {
        for (int i = 0; i < nameValues.length; i += 2) {
            String name = (String) nameValues[i];
            String key = nameToKey.getOrDefault(parent, Map.of()).getOrDefault(name, name);
            o.add(key, gson.toJsonTree(nameValues[i + 1]));
        }
        return o;
    }

    JsonObject obj(String parent, Object... nameValues) { return set(new JsonObject(), parent, nameValues); }

    String key(String parent, String name) { return nameToKey.getOrDefault(parent, Map.of()).getOrDefault(name, name); }

    /** Gives every non-null field the app declares but the answer left unset its type's empty value. */
    void fill(JsonObject o, String key) {
        for (String c : children.getOrDefault(key, List.of())) {
            String t = keyType.get(c);
            JsonElement v = o.get(c);
            if (v == null && t != null && !t.endsWith("?")) {
                if (t.startsWith("List")) o.add(c, new JsonArray());
                else if (t.equals("String")) { if (!keyName.get(c).matches("(?i).*(date|ymd).*")) o.addProperty(c, ""); }
                else if (t.matches("Int|Long|Double|Float|Short")) o.addProperty(c, 0);
                else if (t.equals("Boolean")) o.addProperty(c, false);
                else { JsonObject n = new JsonObject(); fill(n, c); o.add(c, n); }
            } else if (v != null && v.isJsonObject()) fill(v.getAsJsonObject(), c);
            else if (v != null && v.isJsonArray()) for (JsonElement e : v.getAsJsonArray()) if (e.isJsonObject()) fill(e.getAsJsonObject(), c);
        }
    }

    // ---------------------------------------------------------------- HTTP
    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            if (path.endsWith(".xml")) { reply(ex, 200, "application/xml; charset=UTF-8", configXml(path.substring(path.lastIndexOf('/') + 1))); return; }
            if (path.startsWith("/RSV_P/ClientServiceAddress")) { reply(ex, 200, "application/json; charset=UTF-8", address(q.getOrDefault("_postcode", ""))); return; }
            if (path.equals("/3ds/tanking")) {
                String page;
                synchronized (this) { page = threeDSecure(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))); }
                reply(ex, page == null ? 400 : 200, "text/html; charset=UTF-8", page == null ? "bad request" : page);
                return;
            }
            if (path.startsWith("/RSV_P") && (q.containsKey("qr") || q.containsKey("rideQr"))) {   // the QR images that the QR screens load
                byte[] png;
                synchronized (this) { png = qrImage(q); }
                if (png == null) reply(ex, 404, "text/plain", "not found"); else reply(ex, 200, "image/png", png);
                return;
            }
            if (path.startsWith("/RSV_P")) {
                if ("POST".equals(ex.getRequestMethod())) q.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                if ("RSWP360AIDA005".equals(q.get("_ActionID"))) {   // the receipt link, opened in the browser
                    String receipt;
                    synchronized (this) { receipt = receipt(q); }
                    reply(ex, 200, "text/html; charset=UTF-8", receipt);
                    return;
                }
                JsonObject page;
                synchronized (this) { page = serve(q); }
                reply(ex, 200, "text/html; charset=UTF-8", "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>"
                        + str(page, "_PageID") + "</title></head><body><script type=\"application/json\">" + gson.toJson(page)
                        + "</script></body></html>");
                return;
            }
            reply(ex, 404, "text/plain", "not found");
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static void reply(HttpExchange ex, int code, String type, String body) throws IOException {
        reply(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    // ---------------------------------------------------------------- config XML and postcode
    String configXml(String file) {
        JsonObject c = data.getAsJsonObject("config");
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        switch (file) {
            case "SP_APP_Versionconfig.xml": {
                x.append("<config version=\"1\">").append(el("message_version", str(c, "messageVersion")))
                        .append(el("product_version", str(c, "productVersion"))).append(el("information_version", str(c, "informationVersion")))
                        .append(el("ticketmessage_version", str(c, "ticketMessageVersion")))
                        .append("<binary_type value=\"").append(str(c, "binaryType")).append("\"><version id=\"").append(str(c, "appVersion"))
                        .append("\">").append(el("update", str(c, "update")));
                for (String service : new String[]{"0", "1"})
                    x.append("<service_type value=\"").append(service).append("\">").append(el("availability", "0"))
                            .append("<environment host=\"").append(str(c, "host")).append("\">").append(str(c, "environment"))
                            .append("</environment></service_type>");
                return x.append("</version></binary_type></config>\n").toString();
            }
            case "SP_APP_Message.xml": {
                x.append("<messages version=\"").append(str(c, "messageVersion")).append("\">");
                for (JsonElement m : data.getAsJsonArray("messages")) {
                    String level = str(m, "level"), text = esc(str(m, "text"));
                    x.append("<message_id id=\"").append(str(m, "id")).append("\">");
                    for (JsonElement lang : data.getAsJsonArray("languages"))
                        x.append("<language type=\"").append(lang.getAsString()).append("\"><service_type value=\"9\">")
                                .append(el("block1", level.equals("undefined") ? "" : level.equals("alert") ? text : "Error"))
                                .append(el("block2", level.startsWith("error") ? text : ""))
                                .append(el("block3", level.equals("error2") ? "Please try again from the menu." : ""))
                                .append("</service_type></language>");
                    x.append("</message_id>");
                }
                return x.append("</messages>\n").toString();
            }
            case "SP_APP_Ticket.xml": {
                x.append("<tickets version=\"").append(str(c, "productVersion")).append("\">");
                for (JsonElement t : data.getAsJsonArray("tickets")) {
                    x.append("<ticket code=\"").append(str(t, "code").substring(0, 2)).append("\">");
                    for (JsonElement lang : data.getAsJsonArray("languages"))
                        x.append("<language type=\"").append(lang.getAsString()).append("\">").append(el("product_name", esc(str(t, "name"))))
                                .append(el("explanation", esc(str(t, "explanation")))).append("</language>");
                    x.append("</ticket>");
                }
                return x.append("</tickets>\n").toString();
            }
            case "SP_APP_TicketMessage.xml":
            case "SP_APP_Messageinfo.xml": {
                x.append("<messages version=\"").append(str(c, file.contains("Ticket") ? "ticketMessageVersion" : "informationVersion")).append("\">");
                for (JsonElement m : data.getAsJsonArray("localizeMessages"))
                    x.append("<message code=\"").append(str(m, "code")).append("\"><language type=\"Japanese\">").append(el("value", esc(str(m, "ja"))))
                            .append("</language><language type=\"English\">").append(el("value", esc(str(m, "en")))).append("</language></message>");
                return x.append("</messages>\n").toString();
            }
            default: throw new IllegalArgumentException("unknown config file " + file);
        }
    }

    static String el(String n, String v) { return "<" + n + ">" + v + "</" + n + ">"; }
    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    String address(String postcode) {
        JsonObject r = new JsonObject();
        JsonElement a = data.getAsJsonObject("postcodes").get(postcode.replace("-", ""));
        if (a != null) for (int i = 0; i < 3; i++) r.addProperty("address" + (i + 1), a.getAsJsonArray().get(i).getAsString());
        return gson.toJson(r);
    }

    // ---------------------------------------------------------------- line, trains, seats, fares
    static final class Train {
        String code; int number; List<String> stops = new ArrayList<>(); Map<String, Integer> dep = new HashMap<>(), arr = new HashMap<>();
        int ordinaryCars, greenCars; boolean seatMap;   // seatMap: the products offer seat positions and the seat map
    }

    void buildTrains(JsonObject sv) {
        List<String> stops = new ArrayList<>();
        sv.getAsJsonArray("stops").forEach(e -> stops.add(e.getAsString()));
        int first = minutes(str(sv, "first")), last = minutes(str(sv, "last")), every = sv.get("everyMinutes").getAsInt();
        int number = sv.get("firstNumber").getAsInt(), dwell = sv.get("dwell").getAsInt();
        double perKm = sv.get("minutesPerKm").getAsDouble();
        for (int dir = 0; dir < 2; dir++) {
            List<String> run = new ArrayList<>(stops);
            if (dir == 1) Collections.reverse(run);
            for (int t = first, n = number + dir; t <= last; t += every, n += 2) {
                Train tr = new Train();
                tr.code = str(sv, "trainCode"); tr.number = n; tr.stops = run;
                tr.ordinaryCars = sv.get("ordinaryCars").getAsInt(); tr.greenCars = sv.get("greenCars").getAsInt();
                tr.seatMap = sv.has("seatMap") && sv.get("seatMap").getAsBoolean();
                double clock = t;
                for (int i = 0; i < run.size(); i++) {
                    if (i > 0) { clock += Math.abs(km(run.get(i)) - km(run.get(i - 1))) * perKm; tr.arr.put(run.get(i), (int) Math.round(clock)); clock += dwell; }
                    if (i < run.size() - 1) tr.dep.put(run.get(i), (int) Math.round(i == 0 ? t : clock));
                }
                trains.add(tr);
            }
        }
    }

    int km(String st) { JsonObject s = stations.get(st); return s == null ? -1 : s.get("km").getAsInt(); }
    static int minutes(String hhmm) { return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(2, 4)); }
    static String hhmm(int m) { return String.format("%02d%02d", (m / 60) % 24, m % 60); }
    /** The train's entry in one of the data file's train lists (delays, gettingReady), null when it has none. */
    JsonObject entryOf(String list, Train t) {
        for (JsonElement d : data.getAsJsonArray(list))
            if (str(d, "trainCode").equals(t.code) && str(d, "trainNumber").equals(String.valueOf(t.number))) return d.getAsJsonObject();
        return null;
    }

    /** Minutes the train runs late (the data file's delays), 0 when it is on time. */
    int delay(Train t) {
        JsonObject d = entryOf("delays", t);
        return d == null ? 0 : d.get("minutes").getAsInt();
    }

    Train train(String code, int number) { return trains.stream().filter(t -> t.code.equals(code) && t.number == number).findFirst().orElse(null); }

    int fare(String from, String to, boolean green, JsonObject ticket, boolean child) {
        JsonObject f = data.getAsJsonObject("fare");
        int distance = Math.abs(km(from) - km(to));
        int y = Math.max(f.get("minimum").getAsInt(), distance * f.get("yenPerKm").getAsInt()) + (green ? distance * f.get("greenYenPerKm").getAsInt() : 0);
        y = y * (100 - ticket.get("discount").getAsInt()) / 100;
        if (child) y = y * f.get("childPercent").getAsInt() / 100;
        return y / 10 * 10;
    }

    /** Seats already taken on a train, date and class over any part of the segment from..to. */
    Set<String> taken(Train t, String date, boolean green, String from, String to) {
        Set<String> s = new HashSet<>();
        int a = t.stops.indexOf(from), b = t.stops.indexOf(to);
        for (JsonObject m : members.values())
            for (JsonElement e : m.has("reservations") ? m.getAsJsonArray("reservations") : new JsonArray()) {
                JsonObject r = e.getAsJsonObject();
                if (!str(r, "status").equals("reserved") || !str(r, "date").equals(date) || r.get("trainNumber").getAsInt() != t.number
                        || !str(r, "trainCode").equals(t.code) || r.get("green").getAsBoolean() != green) continue;
                int c = t.stops.indexOf(str(r, "from")), d = t.stops.indexOf(str(r, "to"));
                if (c < b && a < d) r.getAsJsonArray("seats").forEach(x -> s.add(x.getAsString()));
            }
        return s;
    }

    List<String> freeSeats(Train t, String date, boolean green, String from, String to) {
        JsonObject st = data.getAsJsonObject("seats");
        Set<String> taken = taken(t, date, green, from, to);
        List<String> free = new ArrayList<>();
        int firstCar = green ? t.ordinaryCars + 1 : 1, cars = green ? t.greenCars : t.ordinaryCars;
        String letters = str(st, green ? "greenLetters" : "ordinaryLetters");
        for (int car = firstCar; car < firstCar + cars; car++)
            for (int row = 1; row <= st.get("rowsPerCar").getAsInt(); row++)
                for (char l : letters.toCharArray()) { String seat = String.format("%02d%02d%c", car, row, l); if (!taken.contains(seat)) free.add(seat); }
        return free;
    }

    String symbol(int free, int needed) {
        return free < Math.max(needed, 1) ? "\u00d7" : free < data.getAsJsonObject("seats").get("fewSeats").getAsInt() ? "\u25b2" : "\u25cb";
    }

    // ---------------------------------------------------------------- sessions
    static final class Session {
        String id; JsonObject member; int seq; String control = "";
        Map<String, String> search = new HashMap<>();   // date, time, depArv, from, to, adults, children, green
        int windowStart; List<Train> results = new ArrayList<>(); boolean hasBefore, hasAfter;
        Train chosen; List<String> offers = new ArrayList<>(); int car;   // car: the car whose seat map is shown
        JsonObject pending;                               // reservation being made or changed
        JsonObject current;                               // reservation opened from the list
        JsonObject[] held; int leg;                       // a round trip's legs held (outward, return) and the leg being chosen
        Map<String, String> draft = new HashMap<>();      // registration / reminder / edit inputs
        List<JsonObject> receipts = new ArrayList<>();    // the purchases of the history list last shown, by receipt index
    }

    Session newSession(JsonObject member) {
        Session s = new Session();
        s.id = "WB" + Long.toHexString(System.nanoTime()) + (++sessionNo);
        s.member = member;
        sessions.put(s.id, s);
        return s;
    }

    // ---------------------------------------------------------------- request dispatch
    /** A computed answer: next page id, its blocks, and optionally an error message id. */
    final class Page {
        String id; JsonObject blocks = new JsonObject(); String error; int result;
        Page(String id) { this.id = id; }
    }

    JsonObject serve(Map<String, String> q) {
        String action = q.getOrDefault("_ActionID", ""), pageIn = q.getOrDefault("_PageID", "");
        Session s = sessions.get(q.getOrDefault("_WBSessionID", ""));
        Page p;
        session = null;
        try {
            p = dispatch(action, pageIn, q, s);
        } catch (RuntimeException e) {
            if (!(e instanceof Fail)) e.printStackTrace();
            p = new Page(pageIn); p.error = e instanceof Fail ? e.getMessage() : "WMUR0999E"; p.result = 50;
        }
        if (p.blocks == null) p.blocks = new JsonObject();
        Session ss = p.error == null && session != null ? session : s;
        JsonObject r = new JsonObject();
        String pageId = p.id.isEmpty() ? "RSWP100A201" : p.id;
        String control = pageId.substring(0, Math.min(7, pageId.length())) + "Control";
        r.addProperty("_PageID", pageId);
        r.addProperty("_ControlID", control);
        r.addProperty("_DataStoreID", "DS" + control);
        r.addProperty("SpApiURI", BASE);
        if (p.error != null) r.addProperty("_ReturnPageInfo", pageId);   // the page an error page's back button returns to
        if (ss != null) {
            ss.seq++;
            r.addProperty("_WBSessionID", ss.id);
            r.addProperty("AppSessionID", "APP" + ss.id);
            r.addProperty("_WID", "W" + ss.id.hashCode());
            r.addProperty("_WIDManager", "1");
            r.addProperty("_WIDMode", "0");
            r.addProperty("_SeqNo", String.valueOf(ss.seq));
            r.addProperty("zzzzz1", "");
        }
        LocalDateTime now = LocalDateTime.now();
        r.addProperty("R01_0", p.result);
        if (p.error != null) r.addProperty("R01_1", p.error);
        r.addProperty("R01_2", "1"); r.addProperty("R01_3", "1"); r.addProperty("R01_4", "0");
        r.addProperty("R01_5", now.format(YMD));
        r.addProperty("R01_6", now.format(DateTimeFormatter.ofPattern("HHmmss")));
        r.addProperty("R01_8", 1800);
        r.addProperty("R01_10", BASE);
        for (Map.Entry<String, JsonElement> b : p.blocks.entrySet()) {
            if (b.getValue().isJsonObject()) fill(b.getValue().getAsJsonObject(), b.getKey());
            r.add(b.getKey(), b.getValue());
        }
        session = null;
        return r;
    }

    Session session; // the session an answer belongs to when the request opened a new one

    static final class Fail extends RuntimeException { Fail(String messageId) { super(messageId); } }

    Page dispatch(String action, String pageIn, Map<String, String> q, Session s) {
        String aida = action.length() >= 4 ? action.substring(action.length() - 3) : "";
        String series = action.length() >= 7 ? action.substring(0, 7) : "";
        // The app URL-encodes the sign-up's text fields itself before the form is encoded (SignUpApiRequest.encodeForUrl).
        for (String k : List.of("N214", "N215", "N216", "N217", "N219", "N221", "N228", "N229", "N250", "N251", "N252"))
            q.computeIfPresent(k, (x, v) -> URLDecoder.decode(v, StandardCharsets.UTF_8));
        // Back from an error page of the login and sign-up pages (A806/AIDA803, A804/AIDA801): to the page the error arose on.
        if (action.matches("RSWP1[01]0AIDA80[13]") && !q.getOrDefault("_ReturnPageInfo", "").isEmpty()) return page(q.get("_ReturnPageInfo"), s);
        // Entry actions that need no session.
        switch (action) {
            case "RSWP100AIDA001": case "RSWP100AIDA002": case "RSWP100AIDA008": return login(q);
            case "RSWP100AIDA502": return page("RSWP100A504", s);
            case "RSWP100AIDA504": return page("RSWP100A505", s);
            case "RSWP100AIDA501": case "RSWP100AIDA503": case "RSWP100AIDA505": return remindId(q, s, action);
            case "RSWP110AIDA212": return personalId(q);
            case "RSWP110AIDA202": case "RSWP110AIDA204": case "RSWP110AIDA802": case "RSWP110AIDA804": return remindPassword(q);
            case "RSWP110AIDA228": return activate(q);
            case "RSWP230AIDA310": return listBeforeAuth(q);
            default:
        }
        if (series.equals("RSWP110") || pageIn.startsWith("RSWP110")) return signUpFlow(action, pageIn, q, s);
        if ((s == null || s.member == null) && action.matches("RSWP\\d{3}AIDA80[13]")) return page("RSWP100A201", null);
        if (s == null) throw new Fail("WMUR0501E");
        if (s.member == null || !members.containsKey(str(s.member, "id"))) throw new Fail("WMUR0501E");
        switch (action) {
            // menu and dashboard
            case "RSWP120AIDA001": {
                String exp = str(s.member, "cardExpiry");   // MMYY
                if (exp.matches("\\d{4}") && YearMonth.of(2000 + Integer.parseInt(exp.substring(2)), Integer.parseInt(exp.substring(0, 2))).isBefore(YearMonth.now()))
                    throw new Fail("WMUR0882E");
                if (active(s).size() >= data.get("maxReservations").getAsInt()) throw new Fail("WMUR0714E");
                s.search.clear();
                s.held = null;
                return page("RSWP200A101", s);
            }
            case "RSWP100AIDA410": {
                if (!"1".equals(q.get("requestType"))) { sessions.remove(s.id); return page("RSWP100A201", null); }
                s.member.addProperty("termsAgreed", true);
                return page("RSWP120A101", s);
            }
            case "RSWP100AIDA802": return page("RSWP120A101", s);   // Next on the counter page (members who may reserve meanwhile): on to the menu
            case "RSWP100AIDA803": if (s.member.has("queue") && s.member.get("queue").getAsInt() > 0) return busy(s); break;
            case "RSWP100AIDA420": {
                if (!q.getOrDefault("nearestStationCode", "").isEmpty()) s.draft.put("nearest", q.get("nearestStationCode"));
                s.draft.put("recommend", q.getOrDefault("recommendCheckFlg", ""));
                return page("RSWP100A421", s);
            }
            case "RSWP100AIDA820": return page("RSWP100A601", s);   // undelivered mail: on to the entry of new addresses
            case "RSWP100AIDA601": case "RSWP100AIDA606": return changeMails(q, s);
            case "RSWP100AIDA421": s.member.addProperty("nearest", s.draft.getOrDefault("nearest", "010")); s.draft.clear(); return page("RSWP120A101", s);
            case "RSWP120AIDA003": return page("RSWP230A102", s);
            case "RSWP120AIDA012": return page("RSWP360A103", s);
            case "RSWP120AIDA013": return page("RSWP270A110", s);
            case "RSWP120AIDA020": return page("RSWP120A105", s);
            case "RSWP120AIDA009": case "RSWP120AIDA014": return page("RSWP350A101", s);
            // train search and new reservation
            case "RSWP200AIDA001": case "RSWP200AIDA002": return page("RSWP200A201", s);   // from the time search to the train-number search
            case "RSWP240AIDA011": case "RSWP240AIDA021": return page("RSWP240A301", s);
            case "RSWP200AIDA003": case "RSWP200AIDA013": case "RSWP200AIDA080": case "RSWP200AIDA301":
            case "RSWP240AIDA049": case "RSWP240AIDA069": case "RSWP240AIDA080":
                return search(q, s, series.equals("RSWP240"));
            case "RSWP200AIDA006": case "RSWP240AIDA015": return shift(s, -1, series.equals("RSWP240"));
            case "RSWP200AIDA007": case "RSWP240AIDA016": return shift(s, 1, series.equals("RSWP240"));
            case "RSWP240AIDA130": return page("RSWP240A203", s);
            case "RSWP200AIDA005": case "RSWP200AIDA046": case "RSWP240AIDA014": case "RSWP240AIDA446": return chooseTrain(q, s, series.equals("RSWP240"));
            case "RSWP200AIDA009": chooseProduct(q, s, false); return seatMap(s, "");   // the product's seat map
            case "RSWP200AIDA035": return seatMap(s, first(q, "Y124"));
            case "RSWP200AIDA036": case "RSWP200AIDA037": return pickSeats(q, s);
            case "RSWP200AIDA010": case "RSWP200AIDA050": case "RSWP200AIDA051":
            case "RSWP240AIDA018": case "RSWP240AIDA019": case "RSWP240AIDA070": case "RSWP240AIDA071":
                return chooseProduct(q, s, series.equals("RSWP240"));
            case "RSWP200AIDA219": return page("RSWP200A105", s);
            case "RSWP200AIDA220": case "RSWP200AIDA221": return roundTripLeg(s, action.endsWith("220") ? 0 : 1);
            case "RSWP240AIDA228": return page("RSWP240A206", s);
            case "RSWP200AIDA019": case "RSWP200AIDA055": return page("RSWP200A104", s);
            case "RSWP240AIDA033": case "RSWP240AIDA075": return page("RSWP240A204", s);
            case "RSWP240AIDA120": return page("RSWP240A201", s);
            case "RSWP200AIDA016": case "RSWP200AIDA017": case "RSWP200AIDA217": case "RSWP200AIDA218":
            case "RSWP240AIDA030": case "RSWP240AIDA031": case "RSWP240AIDA226": case "RSWP240AIDA227":
                return confirm(s, series.equals("RSWP240"));
            case "RSWP200AIDA018": case "RSWP200AIDA020": return page("RSWP200A120", s);
            case "RSWP240AIDA032": case "RSWP240AIDA034": return page("RSWP240A220", s);
            case "RSWP200AIDA027": case "RSWP200AIDA028": { Page p = page("RSWP270A101", s); p.result = 1; return p; }
            // reservation list, detail, refund and change
            case "RSWP230AIDA022": return page("RSWP230A102", s);
            case "RSWP230AIDA002": return detail(q, s);
            case "RSWP230AIDA008": case "RSWP240AIDA231": return startChange(s);
            case "RSWP230AIDA009": return refundStart(s, "RSWP250A101");
            case "RSWP230AIDA049": return refundStart(s, "RSWP230A201");
            case "RSWP250AIDA040": return page("RSWP250A102", s);
            case "RSWP230AIDA041": case "RSWP230AIDA047": return partPick(q, s, action.endsWith("041"));
            case "RSWP230AIDA048": return page("RSWP230A201", s);
            case "RSWP250AIDA044": case "RSWP250AIDA045": case "RSWP250AIDA046": case "RSWP230AIDA043": case "RSWP230AIDA046":
                return refund(s, series.equals("RSWP230"));
            case "RSWP230AIDA024": case "RSWP230AIDA034": { Page p = page("RSWP270A101", s); p.result = 1; return p; }
            // QR codes: boarding QR of the opened reservation (AIDA025) or the ticket-machine QR (AIDA826), each behind a one-time code
            case "RSWP230AIDA025": needCurrent(s, "RSWP230A103"); return sendCode(s, "RSWP230A106", "RSWP230A820");
            case "RSWP230AIDA826": return sendCode(s, "RSWP230A105", "RSWP230A820");
            case "RSWP230AIDA602": case "RSWP230AIDA612": return sendCode(s, s.draft.getOrDefault("codeFor", "RSWP230A105"), action.endsWith("612") ? "RSWP230A825" : "RSWP230A820");
            case "RSWP230AIDA603": case "RSWP230AIDA613": return otp(q, s, s.draft.getOrDefault("codeFor", "RSWP230A105"));
            case "RSWP230AIDA018": case "RSWP230AIDA019": return page("RSWP230A105", s);
            // ride IC designation and card list
            case "RSWP270AIDA001": case "RSWP270AIDA008": return page("RSWP270A101", s);
            case "RSWP270AIDA004": {   // the card chosen for each ticket (idi1..6; sixteen zeros for none), kept until confirmed
                for (int n = 1; n <= 6; n++) s.draft.put("idi" + n, q.getOrDefault("idi" + n, "").replace(" ", ""));
                Page p = page("RSWP270A102", s); p.result = 2; return p;
            }
            case "RSWP270AIDA006": return rideIcDesignate(q, s);
            case "RSWP270AIDA201": { rideIcCards(q, s); Page p = page("RSWP270A101", s); p.result = 1; return p; }
            case "RSWP270AIDA202": { rideIcCards(q, s); Page p = page("RSWP270A110", s); p.result = 3; return p; }
            // password change, user info, withdrawal
            case "RSWP340AIDA001": return changePassword(q, s);
            case "RSWP350AIDA201": case "RSWP350AIDA221": return page("RSWP350A201", s);
            case "RSWP350AIDA017": case "RSWP350AIDA027": return withdraw(s);
            case "RSWP350AIDA004": case "RSWP350AIDA024": return applyUserEdit(s);
            case "RSWP350AIDA220": return page("RSWP350A220", s);
            case "RSWP350AIDA212": {   // the card entry page of the user information: the card goes to the issuer's 3-D Secure page (P16_0_0 = 0)
                Page p = page("RSWP350A104", s);
                String date = LocalDate.now().format(YMD), time = LocalTime.now().format(DateTimeFormatter.ofPattern("HHmmss"));
                String back = url() + BASE + "?_ActionID=RSWP350AIDA217&_PageID=RSWP350A104&_WBSessionID=" + s.id;
                JsonObject tanking = new JsonObject();
                String[] values = {"1", "M0001", date, time, "1", back, "S0001", digest("M0001", date, time, back)};
                for (int i = 0; i < values.length; i++) tanking.addProperty("P16_0_2_" + i, values[i]);
                JsonObject auth = new JsonObject(); auth.addProperty("P16_0_0", 0); auth.addProperty("P16_0_1", url() + "/3ds/tanking");
                auth.add("P16_0_2", tanking);
                p.blocks.add("P16_0", auth);
                return p;
            }
            case "RSWP350AIDA217": {   // back from the 3-D Secure page: the card the issuer confirmed becomes the member's card
                String card = "OK".equals(q.get("authResult")) ? cardTokens.remove(q.getOrDefault("cardToken", "")) : null;
                if (card == null) throw new Fail("WMUR0405E");
                return changeCard(Map.of("cardNumber", card.substring(0, card.length() - 4), "expiry", card.substring(card.length() - 4)), s);
            }
            case "RSWP350AIDA211": return page("RSWP350A101", s);
            case "RSWP350AIDA216": return changeCard(q, s);
            case "RSWP350AIDA012": case "RSWP350AIDA013": case "RSWP350AIDA014": return page("RSWP350A101", s);
            // history
            case "RSWP360AIDA001": case "RSWP360AIDA002": return history(q, s);
            case "RSWP360AIDA003": return changeHistory(q, s);
            case "RSWP360AIDA004": return page("RSWP360A105", s);
            default:
        }
        if (action.endsWith("AIDA931") || action.endsWith("AIDA932") || action.endsWith("AIDA933")) return page("RSWP100A931", s);
        if (aida.equals("901") || action.equals("RSWP120AIDA025") || action.equals("RSWP120AIDA902") || action.equals("RSWP120AIDA015")
                || action.matches("RSWP100AIDA(114|607|609)") || action.matches("RSWP\\d{3}AIDA80[13]|RSWP360AIDA812"))
            return page("RSWP120A101", s);
        if (series.equals("RSWP350")) return editUser(action, q, s);
        if (series.equals("RSWP270")) return otp(q, s, pageIn.equals("RSWP270A110") ? "RSWP270A110" : "RSWP270A101");
        throw new Fail("WMUR0999E");
    }

    Page page(String id, Session s) { Page p = new Page(id); render(p, s); return p; }

    static String first(Map<String, String> q, String... keys) {
        for (String k : keys) { String v = q.get(k); if (v != null && !v.isEmpty()) return v; }
        return "";
    }

    /** The value of the first form field equal to one of the given candidates (for fields whose key the app chooses). */
    static String anyOf(Map<String, String> q, Collection<String> candidates) {
        for (Map.Entry<String, String> e : q.entrySet()) if (!e.getKey().startsWith("_") && candidates.contains(e.getValue())) return e.getValue();
        return "";
    }

    // ---------------------------------------------------------------- login, reminders, registration
    Page login(Map<String, String> q) {
        String id = first(q, "loginId", "LoginID", "userId", "id");
        if (id.isEmpty()) id = anyOf(q, members.keySet());
        String pw = first(q, "password", "Password", "passwd");
        JsonObject m = members.get(id);
        if (m == null || !str(m, "password").equals(pw) || (m.has("active") && !m.get("active").getAsBoolean())) throw new Fail("WMUR0001E");
        Session s = newSession(m);
        session = s;
        if (m.has("termsAgreed") && !m.get("termsAgreed").getAsBoolean()) {   // terms not agreed yet: 2 on the smart login page, else 4
            Page p = page(q.getOrDefault("_PageID", "RSWP100A211"), s);
            p.blocks.add("P19_0", obj("P19_0", "agreementLinkCnt", 1, "agreementGuideMessage", "",
                    "agreementLinkList", List.of(obj("P19_0_1", "agreementLink", BASE + "?terms=1", "agreementLinkName", "Terms of membership"))));
            p.result = "RSWP100AIDA008".equals(q.get("_ActionID")) ? 2 : 4;
            return p;
        }
        m.addProperty("lastLogin", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        if (bounces(m)) return page("RSWP100A603", s);   // mail to an address came back: the member gives a new one first
        if (m.has("queue") && m.get("queue").getAsInt() > 0) return busy(s);
        if (str(m, "nearest").isEmpty()) {   // no nearest station yet: the travel recommendation page asks for it
            Page p = page("RSWP100A420", s);
            p.blocks.add("P01_0", customer(m));
            p.blocks.getAsJsonObject("P01_0").addProperty(key("P01_0", "recommendDispCheck"), 1);
            return p;
        }
        return page("RSWP120A101", s);
    }

    /** Whether mail to one of the member's addresses came back (mail type 8 or 9). */
    static boolean bounces(JsonObject m) {
        for (String n : new String[]{"", "2", "3"}) if (str(m, "mailType" + n).matches("[89]")) return true;
        return false;
    }

    /** The member's addresses in slots 1 to 3 (member fields mail, mail2, mail3 with mailType, mailType2, mailType3). */
    JsonObject mails(String parent, JsonObject m) {
        JsonObject o = new JsonObject();
        for (int n = 1; n <= 3; n++) {
            String f = n == 1 ? "" : String.valueOf(n);
            if (!str(m, "mail" + f).isEmpty()) set(o, parent, "comMail" + n, str(m, "mail" + f), "comMailType" + n, m.has("mailType" + f) ? str(m, "mailType" + f) : "1");
        }
        return o;
    }

    /** New addresses for undelivered ones: a changed slot is kept with its new type; an unchanged address keeps its mark. */
    Page changeMails(Map<String, String> q, Session s) {
        for (int n = 1; n <= 3; n++) {
            String f = n == 1 ? "" : String.valueOf(n), mail = q.getOrDefault("comMail" + n, "");
            if (mail.isEmpty() || mail.equalsIgnoreCase(str(s.member, "mail" + f))) continue;
            if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("WMUR0404E");
            s.member.addProperty("mail" + f, mail);
            s.member.addProperty("mailType" + f, q.getOrDefault("comMailType" + n, "0"));
        }
        if (bounces(s.member)) throw new Fail("WMUR0404E");
        return page("RSWP100A602", s);
    }

    /** The member waits in the server's queue: each visit of the counter page moves them one place on. */
    Page busy(Session s) {
        int ahead = s.member.get("queue").getAsInt();
        s.member.addProperty("queue", ahead - 1);
        Page p = page("RSWP100A801", s);
        p.blocks.add("N01_0", obj("N01_0", "waitingTime", ahead, "oneMonthReserveDispFlg",
                s.member.has("oneMonthReserve") && s.member.get("oneMonthReserve").getAsBoolean() ? 1 : 0, "availableDate", ""));
        return p;
    }

    Page remindId(Map<String, String> q, Session s, String action) {
        JsonObject m = null;
        for (JsonObject c : members.values())
            if (action.equals("RSWP100AIDA501") ? str(c, "exIcCard").equalsIgnoreCase(first(q, "idiNumber")) && !str(c, "exIcCard").isEmpty()
                    : str(c, "mail").equalsIgnoreCase(first(q, "mailAddress")) && str(c, "birth").equals(first(q, "birthYear") + pad2(first(q, "birthMonth")) + pad2(first(q, "birthDay"))))
                m = c;
        if (m == null) throw new Fail("WMUR0002E");
        System.out.println("[stub] member ID " + str(m, "id") + " sent to " + str(m, "mail"));
        Page p = page(action.equals("RSWP100AIDA501") ? "RSWP100A504" : "RSWP100A505", s);
        p.blocks.add("P04_0", obj("P04_0", "comUserId", str(m, "id")));
        return p;
    }

    static String pad2(String s) { return s.length() == 1 ? "0" + s : s; }

    JsonObject memberByBirth(Map<String, String> q, String... idKeys) {
        String id = first(q, idKeys), birth = first(q, "N206") + pad2(first(q, "N207")) + pad2(first(q, "N208"));
        JsonObject m = members.get(id);
        if (m == null) for (JsonObject c : members.values()) if (str(c, "mail").equalsIgnoreCase(first(q, "N216"))) m = c;
        if (m == null || !str(m, "birth").equals(birth)) throw new Fail("WMUR0002E");
        return m;
    }

    Page personalId(Map<String, String> q) {
        JsonObject m = memberByBirth(q, "N209", "N213");
        Session s = newSession(null);
        s.draft.put("memberId", str(m, "id"));
        session = s;
        return page("RSWP110A202", s);
    }

    Page remindPassword(Map<String, String> q) {
        JsonObject m = memberByBirth(q, "N209", "N213");
        Session s = newSession(null);
        s.draft.put("memberId", str(m, "id"));
        System.out.println("[stub] one-time code " + str(m, "oneTimeCode") + " sent to " + str(m, "mail"));
        session = s;
        return page("RSWP110A820", s);
    }

    Page activate(Map<String, String> q) {
        Session s = newSession(null);
        String id = new String(Base64.getUrlDecoder().decode(first(q, "N247").replaceAll("[^A-Za-z0-9_-]", "")), StandardCharsets.UTF_8);
        JsonObject m = members.get(id);
        if (m == null) throw new Fail("WMUR0002E");
        m.addProperty("active", true);
        s.draft.put("memberId", id);
        session = s;
        return page("RSWP110A229", s);
    }

    /** Member registration and password reminder pages (RSWP110, one-time codes under RSWP100). */
    Page signUpFlow(String action, String pageIn, Map<String, String> q, Session s) {
        if (s == null) { s = newSession(null); session = s; }
        JsonObject m = members.get(s.draft.getOrDefault("memberId", ""));
        switch (action) {
            case "RSWP110AIDA203": case "RSWP110AIDA223": return page("RSWP110A403", s);
            case "RSWP100AIDA060": return page("RSWP110A207", s);
            case "RSWP100AIDA602": case "RSWP100AIDA612": case "RSWP110AIDA826": return page(pageIn.isEmpty() ? "RSWP110A820" : pageIn, s);
            case "RSWP100AIDA603": case "RSWP100AIDA604": case "RSWP100AIDA605": case "RSWP100AIDA613": case "RSWP100AIDA614": case "RSWP100AIDA615": {
                if (m == null || !q.containsValue(str(m, "oneTimeCode"))) throw new Fail("WMUR0403E");
                return page("RSWP110A307", s);
            }
            case "RSWP110AIDA308": case "RSWP110AIDA310": case "RSWP110AIDA311": {
                String pw = newPassword(q);
                s.draft.put("password", pw);
                return page("RSWP110A308", s);
            }
            case "RSWP110AIDA309": case "RSWP110AIDA312": case "RSWP110AIDA313": {
                if (m == null || !s.draft.containsKey("password")) throw new Fail("WMUR0501E");
                m.addProperty("password", s.draft.get("password"));
                s.member = m;   // the reset password logs the member in: the app goes on from the menu
                return page("RSWP120A101", s);
            }
            case "RSWP110AIDA208": case "RSWP110AIDA214": case "RSWP110AIDA218": case "RSWP110AIDA242": case "RSWP110AIDA252": {
                for (String[] f : new String[][]{{"N217", "mail"}, {"N214", "nameKana"}, {"N215", "nameKanji"}, {"N226", "tel"}, {"N240", "postCode"}, {"N238", "nearest"}})
                    if (!first(q, f[0]).isEmpty()) s.draft.put(f[1], q.get(f[0]));
                if (!first(q, "N206").isEmpty()) s.draft.put("birth", first(q, "N206") + pad2(first(q, "N207")) + pad2(first(q, "N208")));
                if (!first(q, "N228").isEmpty()) s.draft.put("password", newPassword(q));
                if (m == null && (!s.draft.getOrDefault("mail", "").contains("@") || members.containsKey(s.draft.get("mail")))) throw new Fail("WMUR0404E");
                if (m == null && !s.draft.containsKey("password")) throw new Fail("WMUR0401E");
                return page("RSWP110A208", s);
            }
            case "RSWP110AIDA209": case "RSWP110AIDA219": {
                JsonObject n = m != null ? m : new JsonObject();
                if (m == null) {
                    String mail = s.draft.getOrDefault("mail", "");
                    if (mail.isEmpty() || members.containsKey(mail)) throw new Fail("WMUR0404E");
                    for (Map.Entry<String, String> e : s.draft.entrySet()) n.addProperty(e.getKey(), e.getValue());
                    n.addProperty("id", mail); n.addProperty("type", 1); n.addProperty("active", false);
                    n.addProperty("oneTimeCode", String.format("%06d", Math.abs(mail.hashCode()) % 1000000));
                    members.put(mail, n);
                    s.draft.put("memberId", mail);
                }
                System.out.println("[stub] activation link parameter for " + str(n, "id") + ": "
                        + Base64.getUrlEncoder().withoutPadding().encodeToString(str(n, "id").getBytes(StandardCharsets.UTF_8)));
                return page(action.endsWith("209") ? "RSWP110A209" : "RSWP110A219", s);
            }
            case "RSWP110AIDA236": case "RSWP110AIDA246": {   // card entry: a new card is checked first (A211 asks the app to send it again), a checked one leads to the IC card page
                String card = first(q, "N203"), expiry = first(q, "N231");
                if (!card.matches("\\d{14,16}") || !expiry.matches("\\d{4}")) throw new Fail("WMUR0404E");
                if ((card + expiry).equals(s.draft.remove("card"))) {
                    s.draft.put("cardNumber", "*".repeat(card.length() - 4) + card.substring(card.length() - 4));
                    s.draft.put("cardExpiry", expiry);
                    return page("RSWP110A250", s);
                }
                s.draft.put("card", card + expiry);
                Page p = page("RSWP110A211", s);
                JsonObject auth = new JsonObject(); auth.addProperty("P16_0_0", 1); auth.addProperty("P16_0_1", "CARD" + s.id);
                p.blocks.add("P16_0", auth);
                return p;
            }
            case "RSWP110AIDA250": s.draft.put("exIcCard", first(q, "N224")); return page("RSWP110A210", s);
            case "RSWP110AIDA220": case "RSWP110AIDA221": return page("RSWP110A220", s);
            case "RSWP110AIDA210":   // from the entry page A242 it opens the user information form; elsewhere it cancels
                if (pageIn.equals("RSWP110A242")) return page("RSWP110A207", s);
                sessions.remove(s.id); return page("RSWP100A211", null);
            default: return page(pageIn.startsWith("RSWP110") ? pageIn : "RSWP110A207", s);
        }
    }

    static String newPassword(Map<String, String> q) {
        String pw = first(q, "newPassword", "N228"), again = first(q, "confirmPassword", "N229");
        if (pw.length() < 8 || !pw.equals(again)) throw new Fail("WMUR0401E");
        return pw;
    }

    Page changePassword(Map<String, String> q, Session s) {
        if (!str(s.member, "password").equals(first(q, "oldPassword", "currentPassword"))) throw new Fail("WMUR0402E");
        s.member.addProperty("password", newPassword(q));
        return page("RSWP340A102", s);
    }

    Page editUser(String action, Map<String, String> q, Session s) {
        // Input checks and one-time codes of the user-info pages: keep what was typed, then show the confirm page.
        boolean changed = false;
        for (String[] f : new String[][]{{"comTelNo", "tel"}, {"comMail1", "mail"}, {"userNameKana", "nameKana"}, {"userNameKanji", "nameKanji"},
                {"nearestStationCode", "nearest"}})
            if (q.containsKey(f[0]) && !q.get(f[0]).isEmpty()) { s.draft.put(f[1], q.get(f[0])); changed = true; }
        if (s.draft.containsKey("mail") && !s.draft.get("mail").contains("@") || s.draft.containsKey("tel") && !s.draft.get("tel").matches("\\d{10,11}")) {
            s.draft.clear();
            throw new Fail("WMUR0404E");
        }
        if (q.containsValue(str(s.member, "oneTimeCode"))) return page("RSWP350A101", s);
        return page(changed ? "RSWP350A102" : "RSWP350A101", s);
    }

    Page applyUserEdit(Session s) {
        for (Map.Entry<String, String> e : s.draft.entrySet())
            if (e.getKey().matches("tel|mail|postCode|nameKana|nameKanji|nearest")) s.member.addProperty(e.getKey(), e.getValue());
        s.draft.clear();
        return page("RSWP350A103", s);
    }

    /** Keeps a newly entered credit card (number and MMYY expiry) as the member's card. */
    Page changeCard(Map<String, String> q, Session s) {
        String number = first(q, "cardNumber").replaceAll("\\D", ""), expiry = first(q, "expiry");
        if (!number.matches("\\d{13,16}") || !expiry.matches("(0[1-9]|1[0-2])(20)?\\d{2}")) throw new Fail("WMUR0404E");
        expiry = expiry.substring(0, 2) + expiry.substring(expiry.length() - 2);   // MMYY
        if (YearMonth.of(2000 + Integer.parseInt(expiry.substring(2)), Integer.parseInt(expiry.substring(0, 2))).isBefore(YearMonth.now())) throw new Fail("WMUR0404E");
        s.member.addProperty("cardNumber", "*".repeat(number.length() - 4) + number.substring(number.length() - 4));
        s.member.addProperty("cardExpiry", expiry);
        s.member.addProperty("creditCompany", number.startsWith("4") ? "VISA" : number.startsWith("5") ? "MASTER" : number.startsWith("35") ? "JCB" : "AMEX");
        return page("RSWP350A101", s);
    }

    /**
     * The card issuer's 3-D Secure page (the tanking step): checks the request's digest and the card holder, then
     * posts the result, with a token for the card it confirmed, back to backUrl as soon as it loads.
     */
    String threeDSecure(Map<String, String> f) {
        String pan = f.getOrDefault("pan", ""), expiry = f.getOrDefault("expiryDate", ""), back = f.getOrDefault("backUrl", "");
        if (!back.startsWith(url() + BASE) || !digest(f.get("merchantId"), f.get("senddate"), f.get("sendtime"), back).equals(f.get("msgDigest"))) return null;
        boolean ok = pan.matches("\\d{13,16}") && expiry.matches("\\d{4}") && !data.getAsJsonArray("cardsFailing3ds").contains(new JsonPrimitive(pan));
        String token = "";
        if (ok) cardTokens.put(token = "TK" + (cardTokens.size() + 1) + digest(pan, expiry), pan + expiry);
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>3-D Secure</title></head><body onload=\"document.forms[0].submit()\">"
                + "<form method=\"post\" action=\"" + esc(back) + "\"><input type=\"hidden\" name=\"authResult\" value=\"" + (ok ? "OK" : "NG")
                + "\"><input type=\"hidden\" name=\"cardToken\" value=\"" + token + "\"></form></body></html>";
    }

    static String digest(String... parts) { return String.format("%08x", String.join("|", parts).hashCode()); }

    Page withdraw(Session s) {
        for (JsonElement r : reservations(s.member)) if (str(r, "status").equals("reserved")) throw new Fail("WMUR0601E");
        members.remove(str(s.member, "id"));
        Page p = page("RSWP350A202", s);
        sessions.remove(s.id);
        return p;
    }

    /** The reservation list before login (a push tapped): the saved accounts' IDs joined with "," and the device's push token. */
    Page listBeforeAuth(Map<String, String> q) {
        List<JsonObject> owners = new ArrayList<>();
        for (String id : q.getOrDefault("userId", "").split(",")) if (members.containsKey(id)) owners.add(members.get(id));
        if (owners.isEmpty() || q.getOrDefault("deviceToken", "").isEmpty()) throw new Fail("WMUR0501E");
        session = newSession(null);
        Page p = new Page("RSWP230A301");
        p.blocks.add("Y06_0", reservationList(owners));
        return p;
    }

    /** "Sends" the member's one-time code (printed) and shows the page that asks for it; target is where a right code leads. */
    Page sendCode(Session s, String target, String codePage) {
        s.draft.put("codeFor", target);
        System.out.println("[stub] one-time code " + str(s.member, "oneTimeCode") + " sent to " + str(s.member, "mail"));
        return page(codePage, s);
    }

    Page otp(Map<String, String> q, Session s, String target) {
        if (!q.containsValue(str(s.member, "oneTimeCode")) && q.keySet().stream().anyMatch(k -> !k.startsWith("_") && q.get(k).matches("\\d{4,8}")))
            throw new Fail("WMUR0403E");
        return target.equals("RSWP230A106") || target.startsWith("RSWP270A10") ? needCurrent(s, target) : page(target, s);
    }

    // ---------------------------------------------------------------- search and reserve
    Page search(Map<String, String> q, Session s, boolean modify) {
        String date = first(q, "Y101", "dateValue", "date"), from = first(q, "Y105", "departureStationCode"), to = first(q, "Y106", "arrivalStationCode");
        String hour = first(q, "Y102", "depHour", "stationCode"), minute = first(q, "Y103", "depMinute", "remark");
        if (from.isEmpty() && to.isEmpty() && s.search.containsKey("from")) {   // a change search keeps the reservation's conditions
            from = s.search.get("from"); to = s.search.get("to");
            if (date.isEmpty()) date = s.search.get("date");
            if (hour.isEmpty()) { hour = s.search.get("time").substring(0, 2); minute = s.search.get("time").substring(2); }
        }
        if (from.isEmpty() || to.isEmpty()) throw new Fail("WMUR0404E");
        if (from.equals(to)) throw new Fail("WMUR0101E");
        if (km(from) < 0 || km(to) < 0) throw new Fail("WMUR0404E");
        LocalDate d = date.matches("\\d{8}") ? LocalDate.parse(date, YMD) : LocalDate.now();
        if (d.isBefore(LocalDate.now()) || d.isAfter(LocalDate.now().plusDays(30))) throw new Fail("WMUR0102E");
        s.search.put("date", d.format(YMD)); s.search.put("from", from); s.search.put("to", to);
        s.search.put("arrival", first(q, "Y104", "roundTripCode").equals("2") ? "1" : "0");
        String adults = first(q, "Y107", "adultCount", "adultCountText"), children = first(q, "Y108", "childCount", "childCountText");
        s.search.put("adults", adults.isEmpty() ? s.search.getOrDefault("adults", "1") : adults);
        s.search.put("children", children.isEmpty() ? s.search.getOrDefault("children", "0") : children);
        s.search.put("green", first(q, "Y109", "ticketTypeCode").equals("2") ? "1" : "0");
        int total = Integer.parseInt(s.search.get("adults")) + Integer.parseInt(s.search.get("children"));
        if (total < 1 || total > 9) throw new Fail("WMUR0404E");
        int t = (hour.matches("\\d+") ? Integer.parseInt(hour) : LocalTime.now().getHour()) * 60 + (minute.matches("\\d+") ? Integer.parseInt(minute) : 0);
        s.search.put("time", hhmm(t));
        if ("RSWP200AIDA003".equals(q.get("_ActionID"))) { s.held = "1".equals(q.get("reservedOnlyCode")) ? new JsonObject[2] : null; s.leg = 0; }   // the search page's round-trip check, sent as reservedOnlyCode
        s.windowStart = -1;
        return shift(s, 0, modify);
    }

    /** Trains serving from..to, ordered by departure; the window of results moves by whole pages. */
    Page shift(Session s, int pages, boolean modify) {
        if (s.search.isEmpty()) throw new Fail("WMUR0999E");
        String from = s.search.get("from"), to = s.search.get("to");
        List<Train> all = trains.stream().filter(t -> t.dep.containsKey(from) && t.arr.containsKey(to) && t.stops.indexOf(from) < t.stops.indexOf(to))
                .sorted(Comparator.comparingInt(t -> t.dep.get(from))).collect(Collectors.toList());
        int n = data.get("searchResults").getAsInt(), start;
        if (s.windowStart < 0) {
            int t = minutes(s.search.get("time"));
            if (s.search.get("arrival").equals("1")) {
                int last = -1;
                for (int i = 0; i < all.size(); i++) if (all.get(i).arr.get(to) <= t) last = i;
                start = Math.max(0, last - n + 1);
            } else {
                start = all.size();
                for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).dep.get(from) >= t) start = i;
            }
        } else start = s.windowStart + pages * n;
        start = Math.max(0, Math.min(start, Math.max(0, all.size() - 1)));
        s.windowStart = start;
        s.results = all.subList(Math.min(start, all.size()), Math.min(start + n, all.size()));
        s.hasBefore = start > 0; s.hasAfter = start + n < all.size();
        return page(modify ? "RSWP240A203" : "RSWP200A103", s);
    }

    Page chooseTrain(Map<String, String> q, Session s, boolean modify) {
        String idx = first(q, "Y122", "trainIndex", "index");
        int i = idx.matches("\\d+") ? Integer.parseInt(idx) : -1;
        if (i < 0 || i >= s.results.size()) throw new Fail("WMUR0404E");
        s.chosen = s.results.get(i);
        return page(modify ? "RSWP240A204" : "RSWP200A104", s);
    }

    Page chooseProduct(Map<String, String> q, Session s, boolean modify) {
        if (s.chosen == null) throw new Fail("WMUR0999E");
        String value = anyOf(q, s.offers);
        if (value.isEmpty()) value = s.offers.isEmpty() ? "" : s.offers.get(0);
        JsonObject ticket = ticketByValue(value);
        boolean green = value.endsWith("2");
        String from = s.search.get("from"), to = s.search.get("to"), date = s.search.get("date");
        int adults = Integer.parseInt(s.search.get("adults")), children = Integer.parseInt(s.search.get("children"));
        if (ticket.has("minDaysAhead") && LocalDate.parse(date, YMD).isBefore(LocalDate.now().plusDays(ticket.get("minDaysAhead").getAsInt())))
            throw new Fail("WMUR0404E");
        List<String> free = freeSeats(s.chosen, date, green, from, to);
        if (free.size() < adults + children) throw new Fail("WMUR0201E");
        long active = active(s).size();
        if (!modify && active >= data.get("maxReservations").getAsInt()) throw new Fail("WMUR0714E");
        JsonObject r = new JsonObject();
        r.addProperty("status", "pending");
        r.addProperty("date", date); r.addProperty("from", from); r.addProperty("to", to);
        r.addProperty("trainCode", s.chosen.code); r.addProperty("trainNumber", s.chosen.number);
        r.addProperty("depTime", hhmm(s.chosen.dep.get(from))); r.addProperty("arvTime", hhmm(s.chosen.arr.get(to)));
        r.addProperty("green", green); r.addProperty("adults", adults); r.addProperty("children", children);
        r.addProperty("ticketCd", str(ticket, "code")); r.addProperty("ticketName", str(ticket, "name"));
        r.addProperty("adultFare", fare(from, to, green, ticket, false)); r.addProperty("childFare", fare(from, to, green, ticket, true));
        r.addProperty("total", adults * r.get("adultFare").getAsInt() + children * r.get("childFare").getAsInt());
        JsonArray seats = new JsonArray();
        free.stream().limit(adults + children).forEach(seats::add);
        r.add("seats", seats);
        if (modify && s.current != null) r.addProperty("replaces", str(s.current, "number"));
        s.pending = r;
        if (!modify && s.held != null) { s.held[s.leg] = r; return page("RSWP200A100", s); }   // a round trip's leg is held until both are chosen
        return page(modify ? "RSWP240A206" : "RSWP200A105", s);
    }

    /** From the hold page back to a round trip's search for one leg (0 outward, 1 return: back from the outward's arrival, the same day). */
    Page roundTripLeg(Session s, int leg) {
        JsonObject out = s.held == null ? null : s.held[0];
        if (out == null) throw new Fail("WMUR0999E");
        s.leg = leg;
        s.search.put("date", str(out, "date")); s.search.put("arrival", "0");
        s.search.put("from", str(out, leg == 0 ? "from" : "to")); s.search.put("to", str(out, leg == 0 ? "to" : "from"));
        s.search.put("time", str(out, leg == 0 ? "depTime" : "arvTime"));
        return page("RSWP200A110", s);
    }

    JsonObject ticketByValue(String value) {
        for (JsonElement t : data.getAsJsonArray("tickets")) if (value.startsWith(str(t, "code"))) return t.getAsJsonObject();
        return data.getAsJsonArray("tickets").get(0).getAsJsonObject();
    }

    JsonArray reservations(JsonObject m) {
        if (!m.has("reservations")) m.add("reservations", new JsonArray());
        return m.getAsJsonArray("reservations");
    }

    Page confirm(Session s, boolean modify) {
        List<JsonObject> legs = !modify && s.held != null ? Arrays.asList(s.held) : Collections.singletonList(s.pending);   // a round trip: both legs held
        if (legs.contains(null)) throw new Fail("WMUR0999E");
        for (JsonObject r : legs) {
            Train t = train(str(r, "trainCode"), r.get("trainNumber").getAsInt());
            List<String> free = freeSeats(t, str(r, "date"), r.get("green").getAsBoolean(), str(r, "from"), str(r, "to"));
            for (JsonElement seat : r.getAsJsonArray("seats")) if (!free.contains(seat.getAsString())) throw new Fail("WMUR0201E");
        }
        for (JsonObject r : legs) reserve(s, r, modify);
        s.current = legs.get(0);
        return page(modify ? "RSWP240A210" : "RSWP200A109", s);
    }

    void reserve(Session s, JsonObject r, boolean modify) {
        r.addProperty("status", "reserved");
        r.addProperty("number", String.valueOf(++reservationNo));
        r.addProperty("purchased", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        if (modify && r.has("replaces")) {
            for (JsonElement e : reservations(s.member))
                if (str(e, "number").equals(str(r, "replaces"))) { e.getAsJsonObject().addProperty("status", "changed"); r.add("before", e.deepCopy()); }
            addHistory(s.member, "change", r, r.get("total").getAsInt() - (r.has("before") ? r.getAsJsonObject("before").get("total").getAsInt() : 0));
        } else addHistory(s.member, "purchase", r, r.get("total").getAsInt());
        reservations(s.member).add(r);
    }

    void addHistory(JsonObject m, String kind, JsonObject r, int amount) {
        if (!m.has("history")) m.add("history", new JsonArray());
        JsonObject h = new JsonObject();
        h.addProperty("kind", kind); h.addProperty("number", str(r, "number")); h.addProperty("amount", amount);
        h.addProperty("when", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        h.add("reservation", r.deepCopy());
        m.getAsJsonArray("history").add(h);
    }

    List<JsonObject> active(Session s) { return active(s.member); }

    List<JsonObject> active(JsonObject m) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : reservations(m)) if (str(e, "status").equals("reserved")) l.add(e.getAsJsonObject());
        l.sort(Comparator.comparing((JsonObject r) -> str(r, "date") + str(r, "depTime")));
        return l;
    }

    Page detail(Map<String, String> q, Session s) {
        List<JsonObject> l = active(s);
        String idx = first(q, "reservationIndex", "Y122", "index");
        int i = idx.matches("\\d+") ? Integer.parseInt(idx) : (l.size() == 1 ? 0 : -1);
        for (int k = 0; k < l.size(); k++) if (str(l.get(k), "number").equals(idx)) i = k;   // the list row sends its reservation number
        if (i < 0 || i >= l.size()) throw new Fail("WMUR0301E");
        s.current = l.get(i);
        return page("RSWP230A103", s);
    }

    Page needCurrent(Session s, String pageId) {
        if (s.current == null || !str(s.current, "status").equals("reserved")) throw new Fail("WMUR0301E");
        return page(pageId, s);
    }

    Page startChange(Session s) {
        if (s.current == null) throw new Fail("WMUR0301E");
        JsonObject r = s.current;
        s.search.put("date", str(r, "date")); s.search.put("from", str(r, "from")); s.search.put("to", str(r, "to"));
        s.search.put("time", str(r, "depTime")); s.search.put("arrival", "0"); s.search.put("green", r.get("green").getAsBoolean() ? "1" : "0");
        s.search.put("adults", r.get("adults").getAsString()); s.search.put("children", r.get("children").getAsString());
        return page("RSWP240A201", s);
    }

    int cancelFee(JsonObject r) {
        int fee = ticketByValue(str(r, "ticketCd")).get("cancelFee").getAsInt();
        return Math.min(r.get("total").getAsInt(), fee * (r.get("adults").getAsInt() + r.get("children").getAsInt()));
    }

    Page refundStart(Session s, String pageId) {
        Page p = needCurrent(s, pageId);
        s.draft.remove("refundSlots");
        return p;
    }

    /** Partial refund: which passenger slots (1..6 in Y123, Y125, Y109, sc-01, Y124, Y151) are refunded. */
    Page partPick(Map<String, String> q, Session s, boolean chosen) {
        if (s.current == null) throw new Fail("WMUR0301E");
        StringBuilder slots = new StringBuilder();
        String[] keys = {"Y123", "Y125", "Y109", "sc-01", "Y124", "Y151"};
        int people = s.current.get("adults").getAsInt() + s.current.get("children").getAsInt();
        for (int i = 0; i < people; i++) if (!chosen || "1".equals(q.get(keys[i]))) slots.append(i + 1);
        if (slots.length() == 0) throw new Fail("WMUR0404E");
        s.draft.put("refundSlots", slots.toString());
        return page("RSWP230A202", s);
    }

    Page refund(Session s, boolean part) {
        JsonObject r = s.current;
        if (r == null || !str(r, "status").equals("reserved")) throw new Fail("WMUR0301E");
        int people = r.get("adults").getAsInt() + r.get("children").getAsInt();
        String slots = part ? s.draft.getOrDefault("refundSlots", "") : "";
        if (!part || slots.length() >= people) {
            r.addProperty("status", "refunded");
            r.addProperty("refund", r.get("total").getAsInt() - cancelFee(r));
        } else {
            // Refund some passengers: the reservation keeps the others (adults first, then children).
            JsonArray seats = r.getAsJsonArray("seats"), kept = new JsonArray();
            int adults = r.get("adults").getAsInt(), children = r.get("children").getAsInt(), refund = 0;
            for (int i = 0; i < people; i++) {
                boolean out = slots.indexOf(String.valueOf(i + 1)) >= 0, adult = i < r.get("adults").getAsInt();
                if (!out) { kept.add(seats.get(i)); continue; }
                int fare = r.get(adult ? "adultFare" : "childFare").getAsInt();
                refund += fare - Math.min(fare, ticketByValue(str(r, "ticketCd")).get("cancelFee").getAsInt());
                if (adult) adults--; else children--;
            }
            r.add("seats", kept); r.addProperty("adults", adults); r.addProperty("children", children);
            r.addProperty("total", adults * r.get("adultFare").getAsInt() + children * r.get("childFare").getAsInt());
            r.addProperty("refund", refund);
        }
        addHistory(s.member, "refund", r, -r.get("refund").getAsInt());
        return page(part ? "RSWP230A203" : "RSWP250A103", s);
    }

    Page rideIcDesignate(Map<String, String> q, Session s) {
        JsonObject r = s.current != null ? s.current : s.pending;
        if (r == null) throw new Fail("WMUR0301E");
        for (int n = 1; n <= r.getAsJsonArray("seats").size(); n++) r.addProperty("rideIc" + n, s.draft.getOrDefault("idi" + n, "").replaceAll("^0+$", ""));
        return page("RSWP270A104", s);
    }

    /** The member's ride IC cards in slots 1 to 5: cardNumberN and cardNameN from the card list, historyIdiN and historyNameN from the designation. */
    void rideIcCards(Map<String, String> q, Session s) {
        JsonArray cards = new JsonArray();
        for (int n = 1; n <= 5; n++) {
            String idi = first(q, "cardNumber" + n, "historyIdi" + n).replace(" ", "");
            if (!idi.matches("[A-Za-z]{2}[0-9A-Fa-f]{14,15}")) continue;
            JsonObject c = new JsonObject(); c.addProperty("idi", idi); c.addProperty("name", first(q, "cardName" + n, "historyName" + n)); cards.add(c);
        }
        if (cards.size() > 0) s.member.add("rideIcCards", cards);
    }

    Page history(Map<String, String> q, Session s) {
        String from = first(q, "startYearMonth") + pad2(first(q, "startDay")), to = first(q, "endYearMonth") + pad2(first(q, "endDay"));
        s.draft.put("historyFrom", from.matches("\\d{8}") ? from : LocalDate.now().minusMonths(3).format(YMD));
        s.draft.put("historyTo", to.matches("\\d{8}") ? to : LocalDate.now().format(YMD));
        return page("RSWP360A206", s);
    }

    /**
     * The receipt page of the purchase at receipt index K710 of the history list the session last showed, made out to
     * K708 (company) and K709 (name); the app sends each as Base64 of Shift_JIS text.
     */
    String receipt(Map<String, String> q) {
        Session s = sessions.get(q.getOrDefault("_WBSessionID", ""));
        String index = sjis(q.get("K710")), body;
        if (s == null || s.member == null) body = "<p>" + esc(messageText("WMUR0501E")) + "</p>";
        else if (!index.matches("\\d+") || Integer.parseInt(index) >= s.receipts.size()) body = "<p>" + esc(messageText("WMUR0301E")) + "</p>";
        else {
            JsonObject h = s.receipts.get(Integer.parseInt(index)), r = h.getAsJsonObject("reservation");
            DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyy/MM/dd");
            body = String.format(Locale.ENGLISH, "<h1>Receipt</h1><p>%s</p><p>Amount: JPY %,d</p><p>For: %s, reservation %s, %s to %s, %s %s:%s, %d adult(s), %d child(ren)</p>"
                    + "<p>Paid by %s %s on %s</p><p>Issued on %s</p>", esc((sjis(q.get("K708")) + " " + sjis(q.get("K709"))).trim()), h.get("amount").getAsInt(),
                    esc(str(r, "ticketName")), str(h, "number"), esc(str(stations.get(str(r, "from")), "name")), esc(str(stations.get(str(r, "to")), "name")),
                    LocalDate.parse(str(r, "date"), YMD).format(day), str(r, "depTime").substring(0, 2), str(r, "depTime").substring(2), r.get("adults").getAsInt(),
                    r.get("children").getAsInt(), esc(str(s.member, "creditCompany")), esc(str(s.member, "cardNumber")),
                    LocalDate.parse(str(h, "when").substring(0, 8), YMD).format(day), LocalDate.now().format(day));
        }
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>Receipt</title></head><body>" + body + "</body></html>";
    }

    static String sjis(String base64) { return base64 == null ? "" : new String(Base64.getMimeDecoder().decode(base64), java.nio.charset.Charset.forName("Shift_JIS")); }

    String messageText(String id) {
        for (JsonElement m : data.getAsJsonArray("messages")) if (str(m, "id").equals(id)) return str(m, "text");
        return id;
    }

    Page changeHistory(Map<String, String> q, Session s) {
        Set<String> numbers = new HashSet<>();
        for (JsonElement h : s.member.has("history") ? s.member.getAsJsonArray("history") : new JsonArray()) numbers.add(str(h, "number"));
        String n = anyOf(q, numbers);
        if (n.isEmpty()) throw new Fail("WMUR0301E");
        s.draft.put("historyNumber", n);
        return page("RSWP360A104", s);
    }

    // ---------------------------------------------------------------- page blocks
    void render(Page p, Session s) {
        JsonObject b = p.blocks, m = s == null ? null : s.member;
        if (m != null) {
            b.add("P08_0", menu(m));
            b.add("P03_0", obj("P03_0", "comUserWestFlg", 0, "comDayNightFlg", 0, "comCreditCardLimit", str(m, "cardExpiry")));
            b.add("P04_0", obj("P04_0", "comUserId", str(m, "id")));
        }
        String id = p.id;
        if (id.equals("RSWP120A101") && m != null) {
            b.add("P18_0", obj("P18_0", "maasLinkDispFlg", 1, "tripLinkDispFlg", 1, "portalLinkDispFlg", 0, "comHashedUserId", Integer.toHexString(str(m, "id").hashCode())));
        } else if (id.matches("RSWP100A60[1345]") && m != null) {
            b.add("P09_0", set(mails("P09_0", m), "P09_0", "mailUnknownFlg", 1, "telNo", str(m, "tel"), "comCreditCompany", str(m, "creditCompany"),
                    "regBtnDispFlg", "0", "mailUnknownMsg1", "IM0008"));
        } else if (id.equals("RSWP100A602") && m != null) {
            b.add("P11_0", set(mails("P11_0", m), "P11_0", "comTelNo1", str(m, "tel")));
        } else if (id.equals("RSWP100A931")) {
            b.add("P21_0", obj("P21_0", "maasLink", url() + BASE + "?link=maas", "tripLink", url() + BASE + "?link=trip", "agtMypageLink", url() + BASE + "?link=mypage"));
        } else if (id.equals("RSWP120A105") && m != null) {
            JsonArray list = new JsonArray();
            for (JsonElement e : m.has("push") ? m.getAsJsonArray("push") : new JsonArray())
                list.add(obj("Y26_0_1", "pushDate", str(e, "date"), "pushTitle", str(e, "title"), "pushMsg", str(e, "message"),
                        "reservedNum", str(e, "reservation"), "depDate", str(byNumber(str(e, "reservation")), "date"), "firstDelayCancelFlg", 0));
            b.add("Y26_0", obj("Y26_0", "pushHistCnt", list.size(), "pushHistList", list));
        } else if (id.matches("RSWP200A(101|110|201)|RSWP240A(201|301)")) {
            b.add("Y01_0", set(inputCondition(s), "Y01_0", "roundTripCheckDisplayFlg", id.equals("RSWP200A101") ? 1 : 0));   // a new reservation may be a round trip
        } else if (id.equals("RSWP200A103") || id.equals("RSWP240A203")) {
            b.add("Y02_0", trainList(s, s.results));
        } else if (id.equals("RSWP200A104") || id.equals("RSWP240A204")) {
            b.add("Y02_0", trainList(s, List.of(s.chosen)));
            b.add("Y05_0", products(s));
        } else if (id.equals("RSWP200A302") && s.pending != null) {
            b.add("Y03_0", seatInformation(s));
        } else if (id.matches("RSWP200A(100|105|109)") && s.held != null) {
            b.add("Y04_0", roundTripTotals(s, id.endsWith("109")));
        } else if (id.matches("RSWP2[04]0A(100|105|111|206|212|109|112|210|213)") && s.pending != null) {
            b.add("Y04_0", totals(s.pending, m, id.matches(".*A(109|112|210|213)"), id.startsWith("RSWP240")));
        } else if (id.equals("RSWP230A102") || id.equals("RSWP230A301")) {
            b.add("Y06_0", reservationList(List.of(m)));
        } else if (id.equals("RSWP230A103") && s.current != null) {
            b.add("Y10_0", reservationDetail(s.current, m));
            b.add("P01_0", customer(m));
        } else if (id.equals("RSWP230A105") && m != null) {
            String code = ticketingCode(m);
            b.add("Y16_0", obj("Y16_0", "ticketingQrCodeUrl", url() + BASE + "?qr=" + code, "acceptCode", code,
                    "acceptCodeLimit", LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), "hakkouDateAndTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")),
                    "comUserId", str(m, "id"), "comUserIdWest", ""));
        } else if (id.matches("RSWP(230|270|350)A82[05]")) {
            b.add("P20_0", obj("P20_0", "telNumDispFlg", 1, "smsBtnDispFlg", 1, "ivrBtnDispFlg", 0, "mailBtnDispFlg", 1, "confirmNumberNoticeType", id.endsWith("825") ? 1 : 0));
        } else if (id.equals("RSWP230A106") && s.current != null) {
            b.add("Y21_0", rideQr(s.current));
        } else if (id.matches("RSWP250A10[123]|RSWP230A20[123]") && s.current != null) {
            refundBlocks(b, s, id);
        } else if (id.startsWith("RSWP270")) {
            rideIcBlocks(b, s, id);
        } else if (id.startsWith("RSWP350") || id.startsWith("RSWP340")) {
            JsonObject shown = m == null ? new JsonObject() : m.deepCopy();
            if (id.equals("RSWP350A102")) for (Map.Entry<String, String> e : s.draft.entrySet()) shown.addProperty(e.getKey(), e.getValue());
            b.add("P01_0", customer(shown));
            b.add("P11_0", obj("P11_0", "comTelNo1", str(shown, "tel"), "comMail1", str(shown, "mail"), "comMailType1", "1"));
            b.add("P17_0", obj("P17_0", "creditCardInfoModifableFlg", 1, "phoneNumDispFlg", 1));
            b.add("P20_0", obj("P20_0", "telNumDispFlg", 1, "smsBtnDispFlg", 1, "mailBtnDispFlg", 1, "confirmNumberNoticeType", 1));
        } else if (id.startsWith("RSWP360")) {
            historyBlocks(b, s, id);
        } else if (id.startsWith("RSWP110") || id.matches("RSWP100A50[45]")) {
            JsonObject who = members.get(s == null ? "" : s.draft.getOrDefault("memberId", ""));
            JsonObject shown = who == null ? new JsonObject() : who.deepCopy();
            if (s != null) for (Map.Entry<String, String> e : s.draft.entrySet()) shown.addProperty(e.getKey(), e.getValue());
            if (!shown.has("id")) shown.addProperty("id", str(shown, "mail"));
            if (id.startsWith("RSWP110")) b.add("P01_0", customer(shown));
            b.add("P11_0", obj("P11_0", "comMail1", str(shown, "mail"), "comMailType1", "1", "comTelNo1", str(shown, "tel")));
            b.add("P19_0", obj("P19_0", "agreementLinkCnt", 1, "agreementLinkList", List.of(obj("P19_0_1", "agreementLink", BASE + "?terms=1", "agreementLinkName", "Terms of membership"))));
            b.add("P20_0", obj("P20_0", "mailBtnDispFlg", 1, "confirmNumberNoticeType", 1));
            b.add("N01_0", obj("N01_0", "waitingTime", 0, "oneMonthReserveDispFlg", 0, "availableDate", LocalDate.now().format(YMD)));
        }
    }

    JsonObject menu(JsonObject m) {
        JsonArray info = new JsonArray();
        for (JsonElement i : data.getAsJsonArray("information"))
            info.add(obj("P08_0_26", "informationYmdS", str(i, "date"), "informationTitleS", str(i, "title"), "informationLinkS", str(i, "link"),
                    "informationS", str(i, "body"), "enqueteId", "", "enqueteClass", ""));
        long count = m.has("reservations") ? m.getAsJsonArray("reservations").asList().stream().filter(r -> str(r, "status").equals("reserved")).count() : 0;
        int points = m.has("points") ? m.get("points").getAsInt() : 0;
        JsonObject o = obj("P08_0", "comUserId", str(m, "id"), "comCreditCompany", str(m, "creditCompany"), "yakanMsgDispflg", 0,
                "userFlg", m.has("type") ? m.get("type").getAsInt() : 1, "comUserNameKana", str(m, "nameKana"), "comUserNameKanji", str(m, "nameKanji"),
                "comUserLoginLastTime", m.has("lastLogin") ? str(m, "lastLogin") : LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")),
                "btnDisplayFlgList", obj("P08_0_13", "reserveDispflg", 1, "reserveCountDispflg", count > 0 ? 1 : 0, "greenDispflg", 1, "passwordDispflg", 1,
                        "addressDispflg", 1, "receiptDispflg", 1, "cancelDispflg", 1),
                "informationDateS", info.size(), "informationList", info, "information2SDispflg", 0);
        if (points > 0) set(o, "P08_0", "balancePoint1", points, "comPointLimitDate1", LocalDate.now().plusYears(1).format(YMD), "comPointMark1", 0,
                "comBalancePoint1", points, "comPointLimitDate2", "", "comPointMark2", 0, "comBalancePoint2", 0);
        return o;
    }

    JsonObject customer(JsonObject m) {
        JsonObject o = obj("P01_0", "userNameKana", str(m, "nameKana"), "userNameKanji", str(m, "nameKanji"), "userId", str(m, "id"),
                "birthDay", str(m, "birth"), "brandName", str(m, "creditCompany"), "comCreditCompany", str(m, "creditCompany"),
                "creditCardNumber", str(m, "cardNumber"), "expirationDate", str(m, "cardExpiry"), "icCardNumber", str(m, "exIcCard"),
                "icCardDispFlg", str(m, "exIcCard").isEmpty() ? 0 : 1, "icCardDisp", str(m, "exIcCard"), "suicaCardDispFlg", 0, "suicaCardDisp", "",
                "postCode", str(m, "postCode"), "userInfoFormDispFlg", 1, "_3dsecure", "0", "informationMailDisplayFlg", "1", "informationMailTokaiFlgDisp", "1",
                "pushReceiveCheck", 1, "smsReceiveCheck", 0, "recommendDispCheck", 0, "nearestShinkansenDispFlg", 1, "defaultIcDispFlg", 0);
        JsonArray a = data.getAsJsonObject("postcodes").getAsJsonArray(str(m, "postCode"));
        if (a != null) set(o, "P01_0", "addressState", a.get(0).getAsString(), "addressCity", a.get(1).getAsString(), "addressLine", a.get(2).getAsString());
        JsonArray genders = new JsonArray(), nearest = new JsonArray();
        for (int g = 1; g <= 2; g++) genders.add(obj("P01_0_32", "gender", g, "genderSelected", m.has("gender") && m.get("gender").getAsInt() == g ? 1 : 0));
        for (String st : stations.keySet()) nearest.add(obj("P01_0_33", "nearestStCoodList", st, "nearestStSelected", st.equals(str(m, "nearest")) ? 1 : 0));
        return set(o, "P01_0", "genderList", genders, "nearestShinkansenList", nearest);
    }

    JsonObject inputCondition(Session s) {
        LocalDate today = LocalDate.now();
        Map<String, String> c = s.search;
        String date = c.getOrDefault("date", today.format(YMD)), from = c.getOrDefault("from", str(s.member, "nearest").isEmpty() ? "010" : str(s.member, "nearest"));
        String to = c.getOrDefault("to", str(s.member, "lastArrival").isEmpty() ? "170" : str(s.member, "lastArrival"));
        int time = c.containsKey("time") ? minutes(c.get("time")) : Math.min(23, LocalTime.now().getHour() + 1) * 60;
        JsonArray dates = new JsonArray(), hours = new JsonArray(), mins = new JsonArray(), dep = new JsonArray(), arv = new JsonArray(), ad = new JsonArray(), ch = new JsonArray();
        for (int i = 0; i <= 30; i++) {
            String d = today.plusDays(i).format(YMD);
            dates.add(obj("Y01_0_1", "depDateDisplayFlg", 1, "depDateHolidayFlg", today.plusDays(i).getDayOfWeek().getValue() >= 6 ? 1 : 0, "depDate", d, "depDateSelectedFlg", d.equals(date) ? 1 : 0));
        }
        for (int h = 5; h <= 23; h++) hours.add(obj("Y01_0_2_1", "depTime", String.format("%02d", h), "depTimeSelectedFlg", h == Math.max(5, time / 60) ? 1 : 0));
        for (int mm = 0; mm < 60; mm += 10) mins.add(obj("Y01_0_2_3", "depMinute", String.format("%02d", mm), "depMinuteSelectedFlg", mm == (time % 60) / 10 * 10 ? 1 : 0));
        JsonArray depArv = new JsonArray();
        for (int f = 0; f <= 1; f++) depArv.add(obj("Y01_0_2_5", "depArvFlg", f, "depArvSelectedFlg", String.valueOf(f).equals(c.getOrDefault("arrival", "0")) ? 1 : 0));
        dep.add(obj("Y01_0_5", "depStCodelist", "000", "depStSelected", 0));
        arv.add(obj("Y01_0_7", "arvStCodelist", "000", "arvStSelected", 0));
        for (String st : stations.keySet()) {
            dep.add(obj("Y01_0_5", "depStCodelist", st, "depStSelected", st.equals(from) ? 1 : 0));
            arv.add(obj("Y01_0_7", "arvStCodelist", st, "arvStSelected", st.equals(to) ? 1 : 0));
        }
        int adults = Integer.parseInt(c.getOrDefault("adults", "1")), children = Integer.parseInt(c.getOrDefault("children", "0"));
        for (int n = 0; n <= 9; n++) {
            ad.add(obj("Y01_0_9", "adultCnt", n, "adultCntSelected", n == adults ? 1 : 0));
            ch.add(obj("Y01_0_11", "childCnt", n, "childCntSelected", n == children ? 1 : 0));
        }
        boolean green = "1".equals(c.get("green"));
        // the train-number search: the first train's type (first one chosen), the second and third trains unset
        JsonArray codes1 = new JsonArray(), codes2 = new JsonArray(), codes3 = new JsonArray();
        codes2.add(obj("Y01_0_3_4", "trainCode2", "", "trainCode2SelectedFlg", 1));
        codes3.add(obj("Y01_0_3_7", "trainCode3", "", "trainCode3SelectedFlg", 1));
        for (JsonElement sv : data.getAsJsonArray("services")) {
            codes1.add(obj("Y01_0_3_1", "trainCode1", str(sv, "trainCode"), "trainCode1SelectedFlg", codes1.size() == 0 ? 1 : 0));
            codes2.add(obj("Y01_0_3_4", "trainCode2", str(sv, "trainCode"), "trainCode2SelectedFlg", 0));
            codes3.add(obj("Y01_0_3_7", "trainCode3", str(sv, "trainCode"), "trainCode3SelectedFlg", 0));
        }
        JsonObject trains = obj("Y01_0_3", "trainCode1Num", codes1.size(), "trainCode1List", codes1, "goTrainNo1", "", "trainCode2Num", codes2.size(),
                "trainCode2List", codes2, "goTrainNo2", "", "trainCode3Num", codes3.size(), "trainCode3List", codes3, "goTrainNo3", "");
        return obj("Y01_0", "depDateNum", dates.size(), "depDateList", dates, "defaultDepDate", date, "firstDepDate", today.format(YMD),
                "lastDepDate", today.plusDays(30).format(YMD), "blackoutDateNum", 0, "midReservationStartDate", "", "longReservationStartDate", "",
                "depTimeConditionList", obj("Y01_0_2", "depTimeNum", hours.size(), "depTimeList", hours, "depMinuteNum", mins.size(), "depMinuteList", mins,
                        "depArvNum", 2, "depArvList", depArv), "trainConditionList", trains,
                "depStNum", dep.size(), "depStList", dep, "arvStNum", arv.size(), "arvStList", arv, "adultCntNum", 10, "adultCntList", ad,
                "childCntNum", 10, "childCntList", ch, "smokingClassDisplayFlg", 1, "smokingClassDisplayNum", 2,
                "smokingClassDisplayList", List.of(obj("Y01_0_14", "smokingClassCodelist", 1, "smokingClassSelected", green ? 0 : 1),
                        obj("Y01_0_14", "smokingClassCodelist", 2, "smokingClassSelected", green ? 1 : 0)),
                "roundTripCheckDisplayFlg", 0, "roundTripCheck", 0, "equipmentDisplayFlg", 0, "cancelBtnDisplayFlg", 1);
    }

    JsonObject trainList(Session s, List<Train> list) {
        String from = s.search.get("from"), to = s.search.get("to"), date = s.search.get("date");
        int people = Integer.parseInt(s.search.get("adults")) + Integer.parseInt(s.search.get("children"));
        JsonArray rows = new JsonArray();
        boolean late = false;   // the list tells of late trains, with help on them
        for (Train t : list) {
            if (t == null) continue;
            rows.add(obj("Y02_0_2", "goTrainNum", 1, "go1stDepStCode", from, "go1stArvStCode", to, "go1stFirstStCode", t.stops.get(0),
                    "go1stLastStCode", t.stops.get(t.stops.size() - 1), "go1stTrainCode", t.code, "go1stTrainNum", t.number, "go1stRailstarFlg", 0,
                    "go1stDepTime", hhmm(t.dep.get(from)), "go1stArvTime", hhmm(t.arr.get(to)), "go1stFormation", 1, "go1stEquipmentClass", 0,
                    "go1stEasyStateGreen", symbol(freeSeats(t, date, true, from, to).size(), people),
                    "go1stEasyStateReservedSeat", symbol(freeSeats(t, date, false, from, to).size(), people), "go1stFreeDispFlg", 1,
                    "go1stEquipTypeNum", 0, "discountFlg", 0, "depTimePassedFlg", 0, "transitChangePossFlg", 0, "searchFoldingDispFlg", 1));
            int minutesLate = delay(t);
            if (minutesLate > 0) set(rows.get(rows.size() - 1).getAsJsonObject(), "Y02_0_2", "go1stDelayFlg", "6",   // late: its expected times
                    "go1stPredictionDepTime", hhmm(t.dep.get(from) + minutesLate), "go1stPredictionArvTime", hhmm(t.arr.get(to) + minutesLate));
            late |= minutesLate > 0;
            if (entryOf("gettingReady", t) != null)   // its seats are not on sale yet
                set(rows.get(rows.size() - 1).getAsJsonObject(), "Y02_0_2", "go1stDelayFlg", "4");
        }
        return obj("Y02_0", "searchConditionList", obj("Y02_0_0", "depDate", date, "searchTime", s.search.get("time"), "depArvFlg", Integer.parseInt(s.search.get("arrival")),
                        "depStCode", from, "arvStCode", to, "adultNum", Integer.parseInt(s.search.get("adults")), "childNum", Integer.parseInt(s.search.get("children"))),
                "searchNum", rows.size(), "searchList", rows, "zeroSearchGuideWord", rows.size() == 0 ? "IM0001" : "",
                "afterTimeFlg", s.hasAfter ? 1 : 0, "beforeTimeFlg", s.hasBefore ? 1 : 0, "baggageCheck", "", "suspentionDispFlg", 0,
                "delayGuideMessage", late ? "IM0101" : "", "delayGuideMessageQ", late ? "IM0102" : "");
    }

    JsonObject products(Session s) {
        String from = s.search.get("from"), to = s.search.get("to"), date = s.search.get("date");
        int people = Integer.parseInt(s.search.get("adults")) + Integer.parseInt(s.search.get("children"));
        String ordinary = symbol(freeSeats(s.chosen, date, false, from, to).size(), people), green = symbol(freeSeats(s.chosen, date, true, from, to).size(), people);
        JsonArray list = new JsonArray();
        s.offers.clear();
        for (JsonElement e : data.getAsJsonArray("tickets")) {
            JsonObject t = e.getAsJsonObject();
            boolean early = t.has("minDaysAhead") && LocalDate.parse(date, YMD).isBefore(LocalDate.now().plusDays(t.get("minDaysAhead").getAsInt()));
            String code = str(t, "code");
            s.offers.add(code + "1"); s.offers.add(code + "2");
            list.add(obj("Y05_0_3", "ticketName", str(t, "name"), "ticketCd", code, "smokingClass", 0,
                    "localSelectValue", code + "1", "localStatus", early ? "-" : ordinary, "localFare", early ? 0 : fare(from, to, false, t, false), "localGradeDownFlg", 0,
                    "greenSelectValue", code + "2", "greenStatus", early ? "-" : green, "greenFare", early ? 0 : fare(from, to, true, t, false), "greenGradeDownFlg", 0, "travelFlg", 0));
        }
        // trains with a seat map offer the seat positions of the data file (the first one chosen) and the map
        List<JsonObject> positions = new ArrayList<>();
        if (s.chosen.seatMap) for (JsonElement e : data.getAsJsonObject("seats").getAsJsonArray("positions"))
            positions.add(obj("Y05_0_5", "seatPositionCode", str(e, "code"), "seatPositionText", str(e, "name"), "seatPositionSelectedFlg", positions.isEmpty() ? 1 : 0));
        int map = s.chosen.seatMap ? 1 : 0;
        List<JsonObject> classes = new ArrayList<>();   // the app titles each class's products with its name
        for (JsonElement e : data.getAsJsonArray("smokingClasses")) classes.add(obj("Y05_0_0", "smokingClass", e.getAsJsonObject().get("code").getAsInt(), "smokingClassText", str(e, "name")));
        return obj("Y05_0", "selectedSmokingClass", 0, "smokingClassList", classes,
                "inquireTime", LocalTime.now().format(DateTimeFormatter.ofPattern("HHmm")), "ticketInfoListNum", list.size(), "ticketInfoList", list,
                "seatPositionListNum", positions.size(), "seatPositionList", positions, "seatSeparateDisplayFlg", 0, "seatSeparateFlg", 0, "kodamaTubameFreeFlg", 0,
                "seatPosiBtnDispFlg", map, "seatTableBtnDispFlg", map);
    }

    // ---------------------------------------------------------------- seat map
    /** Shows the seat map of one car of the pending reservation's class (its first car when none or another class's car is asked for). */
    Page seatMap(Session s, String car) {
        JsonObject r = s.pending;
        if (r == null) throw new Fail("WMUR0999E");
        boolean green = r.get("green").getAsBoolean();
        int first = green ? s.chosen.ordinaryCars + 1 : 1, cars = green ? s.chosen.greenCars : s.chosen.ordinaryCars;
        int c = car.matches("\\d+") ? Integer.parseInt(car) : first;
        s.car = c >= first && c < first + cars ? c : first;
        return page("RSWP200A302", s);
    }

    /** Seats chosen on the map (Y127: row and letter, e.g. "3A,3B", in the shown car) replace the pending reservation's seats. */
    Page pickSeats(Map<String, String> q, Session s) {
        JsonObject r = s.pending;
        if (r == null || s.car == 0) throw new Fail("WMUR0999E");
        List<String> free = freeSeats(s.chosen, str(r, "date"), r.get("green").getAsBoolean(), str(r, "from"), str(r, "to"));
        JsonArray seats = new JsonArray();
        for (String x : q.getOrDefault("Y127", "").split(",")) {
            Matcher m = Pattern.compile("(\\d+)([A-E])").matcher(x.trim());
            if (!m.matches()) throw new Fail("WMUR0404E");
            String seat = String.format("%02d%02d%s", s.car, Integer.parseInt(m.group(1)), m.group(2));
            if (!free.contains(seat) || seats.contains(new JsonPrimitive(seat))) throw new Fail("WMUR0201E");
            seats.add(seat);
        }
        if (seats.size() != r.get("adults").getAsInt() + r.get("children").getAsInt()) throw new Fail("WMUR0404E");
        r.add("seats", seats);
        return page(s.held != null ? "RSWP200A100" : "RSWP200A105", s);
    }

    /** The shown car's rows (each letter of the class free "0" or taken "1" by the reservations held) and the class's other cars. */
    JsonObject seatInformation(Session s) {
        JsonObject r = s.pending, st = data.getAsJsonObject("seats");
        boolean green = r.get("green").getAsBoolean();
        String letters = str(st, green ? "greenLetters" : "ordinaryLetters");
        int rowsPerCar = st.get("rowsPerCar").getAsInt(), first = green ? s.chosen.ordinaryCars + 1 : 1, cars = green ? s.chosen.greenCars : s.chosen.ordinaryCars;
        Set<String> taken = taken(s.chosen, str(r, "date"), green, str(r, "from"), str(r, "to"));
        List<JsonObject> rows = new ArrayList<>();
        for (int row = 1; row <= rowsPerCar; row++) {
            JsonObject o = obj("Y03_0_3_5_2", "seatText", String.valueOf(row));
            for (char l : "ABCDE".toCharArray())
                set(o, "Y03_0_3_5_2", "seat" + l + "State", letters.indexOf(l) < 0 ? "" : taken.contains(String.format("%02d%02d%c", s.car, row, l)) ? "1" : "0");
            rows.add(o);
        }
        List<JsonObject> others = new ArrayList<>();
        for (int c = first; c < first + cars; c++)
            others.add(obj("Y03_0_3_11", "otherCarCode", String.valueOf(c), "otherCarText", (green ? "\u30b0\u30ea\u30fc\u30f3\u8eca " : "\u666e\u901a\u8eca ") + rowsPerCar * letters.length() + "\u5e2d",
                    "otherCarSelectedFlg", c == s.car ? 1 : 0));
        JsonObject map = obj("Y03_0_3", "carNoNum", String.valueOf(s.car), "directionStCode", str(r, "to"), "upDownFlg", 0,
                "seatInfoList", obj("Y03_0_3_5", "seatForm", letters.length(), "seatListNum", rows.size(), "seatList", rows),
                "otherCarNoDisplayFlg", 1, "otherCarNoListNum", others.size(), "otherCarNoList", others,
                "selectedSeatListNum", r.get("adults").getAsInt() + r.get("children").getAsInt());
        return obj("Y03_0", "gradeDownGuideDisplayFlg", 0, "seatMapDisplayFlg", 1, "seatMapInfo", map, "beforeTrainFlg", 0, "nextTrainFlg", 0, "continueFlg", 1);
    }

    /** One train leg of a reservation in a block whose leg fields are go1st* (Y04_0_1, Y10_0_1_2). */
    JsonObject leg(String parent, JsonObject r, int flag) {
        List<JsonObject> seats = new ArrayList<>();
        for (JsonElement e : r.getAsJsonArray("seats")) seats.add(obj(key(parent, "go1stSeatNumList"), "goSeatNum", e.getAsString(), "narrowSeatDispFlg", 0));
        boolean green = r.get("green").getAsBoolean();
        return obj(parent, "reservedInfoFlg", flag, "ticketName", str(r, "ticketName"), "ticketCd", str(r, "ticketCd"), "trainNum", 1,
                "go1stDepStCode", str(r, "from"), "go1stArvStCode", str(r, "to"), "go1stTrainCode", str(r, "trainCode"), "go1stTrainNum", r.get("trainNumber").getAsInt(),
                "go1stRailstarFlg", 0, "go1stDepTime", str(r, "depTime"), "go1stArvTime", str(r, "arvTime"), "go1stFormation", 1, "go1stEquipmentClass", 0,
                "go1stGradeDownFlg", 0, "go1stEquipmentClassCode", green ? "2" : "1", "go1stSmokingClass", green ? "IM0006" : "IM0005",
                "go1stSeatNumCount", seats.size(), "go1stSeatNumList", seats, "seatDecisionDate", str(r, "date"), "transferGuideMessage", "",
                "changeBtnDisplayFlg", 1, "businessTripNoDisplayFlg", 0);
    }

    JsonObject price(String parent, JsonObject r, JsonObject m, boolean old) {
        JsonObject line = obj(key(parent, "priceList"), "wayType", 1, "adultFare", r.get("adultFare").getAsInt(), "adultNum", r.get("adults").getAsInt(),
                "childFare", r.get("childFare").getAsInt(), "childNum", r.get("children").getAsInt(), "wayFare", r.get("total").getAsInt(), "wayPoint", 0,
                "depDate", str(r, "date"), "creditCompanyDisplayFlg", 1, "creditCompany", str(m, "creditCompany"), "creditNo", str(m, "cardNumber"));
        if (old) set(line, key(parent, "priceList"), "cancelFee", cancelFee(r), "refundMoney", r.get("total").getAsInt() - cancelFee(r));
        return obj(parent, "priceListNum", 1, "priceList", List.of(line), "totalAdultFare", r.get("adults").getAsInt() * r.get("adultFare").getAsInt(),
                "totalAdultNum", r.get("adults").getAsInt(), "totalChildFare", r.get("children").getAsInt() * r.get("childFare").getAsInt(),
                "totalChildNum", r.get("children").getAsInt(), "totalFare", r.get("total").getAsInt(), "totalPoint", 0);
    }

    JsonObject totals(JsonObject r, JsonObject m, boolean complete, boolean modify) {
        JsonObject before = r.has("before") ? r.getAsJsonObject("before") : null;
        // seats are given at once (no pre-order), so no seat decision date follows
        JsonObject o = totalsBlock(List.of(set(leg("Y04_0_1", r, modify ? 2 : 1), "Y04_0_1", "seatDecisionDate", "")), price("Y04_0_3", r, m, false),
                r.get("total").getAsInt(), complete, true, str(r, "number"), "");
        if (modify && before == null && r.has("replaces")) before = byNumber(str(r, "replaces"));
        if (before != null) set(o, "Y04_0", "priceOldList", price("Y04_0_2", before, m, true), "cancelFee", 0);
        return o;
    }

    /** The Y04_0 block of the hold, confirm and complete pages: the legs, their prices and, once complete, the reservation numbers. */
    JsonObject totalsBlock(List<JsonObject> legs, JsonObject prices, int amount, boolean complete, boolean next, String first, String second) {
        JsonObject o = obj("Y04_0", "reservedInfoNum", legs.size(), "reservedInfoList", legs, "priceNewList", prices, "_3dsecureFlg", 0, "receiptAmount", amount,
                "subsPoint", 0, "rtnReservedDisplayFlg", 0, "travelFlg", 0, "rideICBtnDispFlg", 1, "orderInfoMessage", "", "roundTripCautionMessage", "",
                "completeMessage", complete ? "IM0002" : "", "nextBtnDispFlg", next ? 1 : 0);
        if (complete) set(o, "Y04_0", "reservedCompleteInfoList", obj("Y04_0_5", "_1stIcFlg", 0, "_1stReservedNum", first,
                "_2ndIcFlg", 0, "_2ndReservedNum", second, "portalLinkDispFlg", 0, "portalLink", "", "maasLinkDispFlg", 0));
        return o;
    }

    /** The legs of a round trip held so far (outward flag 2, return flag 3, priced as ways 1 and 2); complete: both reserved. */
    JsonObject roundTripTotals(Session s, boolean complete) {
        List<JsonObject> legs = new ArrayList<>(), lines = new ArrayList<>();
        int adults = 0, children = 0, adultFares = 0, childFares = 0;
        for (int i = 0; i < 2; i++) {
            JsonObject r = s.held[i];
            if (r == null) continue;
            legs.add(set(leg("Y04_0_1", r, i + 2), "Y04_0_1", "seatDecisionDate", ""));
            JsonObject line = price("Y04_0_3", r, s.member, false).getAsJsonArray(key("Y04_0_3", "priceList")).get(0).getAsJsonObject();
            lines.add(set(line, key("Y04_0_3", "priceList"), "wayType", i + 1));
            adults += r.get("adults").getAsInt(); children += r.get("children").getAsInt();
            adultFares += r.get("adults").getAsInt() * r.get("adultFare").getAsInt(); childFares += r.get("children").getAsInt() * r.get("childFare").getAsInt();
        }
        JsonObject prices = obj("Y04_0_3", "priceListNum", lines.size(), "priceList", lines, "totalAdultFare", adultFares, "totalAdultNum", adults,
                "totalChildFare", childFares, "totalChildNum", children, "totalFare", adultFares + childFares, "totalPoint", 0);
        return totalsBlock(legs, prices, adultFares + childFares, complete, s.held[1] != null,
                complete ? str(s.held[0], "number") : "", complete ? str(s.held[1], "number") : "");
    }

    JsonObject byNumber(String n) {
        for (JsonObject m : members.values()) for (JsonElement e : reservations(m)) if (str(e, "number").equals(n)) return e.getAsJsonObject();
        return null;
    }

    /** The reservations held by the given members, each row with its member's ID. */
    JsonObject reservationList(List<JsonObject> owners) {
        JsonArray list = new JsonArray();
        for (JsonObject m : owners) for (JsonObject r : active(m))
            list.add(obj("Y06_0_1", "reservedNoS", str(r, "number"), "icStatusS", UNUSED, "reservedPeriod", 0, "lockFlag", "0", "pairedReservedNoS", "",
                    "goDateS", str(r, "date"), "ticketTypeNameDispS", str(r, "ticketName"), "ticketCd", str(r, "ticketCd"), "travelFlg", 0, "icTicketFlag", 0,
                    "goNumberOfTrain", 1, "goDepSt1S", str(r, "from"), "goArvSt1S", str(r, "to"), "goTrainCode1S", str(r, "trainCode"),
                    "goTrainNo1S", r.get("trainNumber").getAsInt(), "goRailstarFlg1", 0, "goDepTime1S", str(r, "depTime"), "goArvTime1S", str(r, "arvTime"),
                    "specialDiscountTransferChangeFlg", 0, "delayFlg", 0, "detailDisplayFlg", 1, "transferGuideMessage", "", "userId", str(m, "id")));
        return obj("Y06_0", "comReservedNoS", list.size(), "reservedInfoList", list,
                "recordTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("HHmm")), "delayMessage", "");
    }

    JsonObject reservationDetail(JsonObject r, JsonObject m) {
        JsonObject cond = obj("Y10_0_1_0", "reservedListNum", 1, "reservedNum", str(r, "number"), "issueFlg", "0", "reservedPeriod", 0, "depDate", str(r, "date"),
                "goDepTime1", str(r, "depTime"), "goArvTime1", str(r, "arvTime"), "depStCode", str(r, "from"), "arvStCode", str(r, "to"),
                "originalTicketGoAdultCnt", r.get("adults").getAsInt(), "originalTicketGoChildCnt", r.get("children").getAsInt(),
                "originalTicketTypeNameDisp", str(r, "ticketName"), "originalTicketCd", str(r, "ticketCd"), "originalTicketReservedPurchaseDate", str(r, "purchased"),
                "originalTicketUnitPriceAdult", r.get("adultFare").getAsInt(), "originalTicketUnitPriceChild", r.get("childFare").getAsInt(),
                "originalTicketSubtotal", r.get("total").getAsInt(), "travelFlg", 0, "businessTripNoDisplayFlg", 0, "businessTripNo", "", "originalTicketIc", 0,
                "creditCorp", str(m, "creditCompany"), "creditCardNum", str(m, "cardNumber"));
        JsonObject way = obj("Y10_0_1", "searchConditionList", cond, "reservedInfoNum", 1, "reservedInfoList", List.of(set(leg("Y10_0_1_2", r, 1), "Y10_0_1_2", "depAttentionDispFlg1", 0, "arvAttentionDispFlg1", 0)),
                "kosatsuInfoCnt", 0, "specialDiscountTransferChangeFlg", 0, "delayFlg", 0);
        return obj("Y10_0", "wayFlg", 1, "wayInfo", List.of(way), "repayDisplayFlg1", 1, "changeDisplayFlg1", 1, "portalLinkDispFlg", 0, "portalLink", "",
                "maasLinkDispFlg", 0, "agtMypageLinkDispFlg", 0, "rideIcBtnDispFlg", 1, "rideQrCodeBtnDispFlg", 1, "kosatsuCancelBtnDispFlg", 1,
                "recordTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("HHmm")), "delayMessage", "");
    }

    /** The member's code of the day for the ticket machines. */
    static String ticketingCode(JsonObject m) {
        return String.format("%08d", Math.abs((str(m, "id") + LocalDate.now()).hashCode()) % 100000000);
    }

    /** The signature of a passenger's boarding ticket (number-passenger). */
    static String rideQrSignature(String qr) { return Integer.toHexString(qr.hashCode()); }

    /**
     * The QR image of a ticketing code (qr=code: the member's ID and code) or of a passenger's boarding ticket
     * (rideQr=number-passenger: the ticket's ID and signature), as a PNG; null when no member or ticket has it.
     */
    byte[] qrImage(Map<String, String> q) {
        String text = null, ride = q.getOrDefault("rideQr", "");
        for (JsonObject m : members.values()) if (ticketingCode(m).equals(q.get("qr"))) text = str(m, "id") + ":" + q.get("qr");
        JsonObject r = ride.matches("\\d+-[1-9]\\d*") ? byNumber(ride.replaceAll("-.*", "")) : null;
        if (r != null && Integer.parseInt(ride.replaceAll(".*-", "")) <= r.getAsJsonArray("seats").size())
            text = ride + ":" + rideQrSignature(ride);
        if (text == null) return null;
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            MatrixToImageWriter.writeToStream(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240), "PNG", png);
            return png.toByteArray();
        } catch (WriterException | IOException e) { throw new IllegalStateException(e); }
    }

    JsonObject rideQr(JsonObject r) {
        JsonArray people = new JsonArray();
        int i = 0;
        for (JsonElement seat : r.getAsJsonArray("seats")) {
            String qr = str(r, "number") + "-" + (++i);
            // userType: this list marks a child with 1 (RideQrInfo), whereas the ride IC list marks an adult with 1
            people.add(obj("Y21_0_14", "kosatsuIssueFlg", UNUSED, "seatCode", seat.getAsString(), "userType", i <= r.get("adults").getAsInt() ? 0 : 1, "jointFlg", 0,
                    "rideQrSpecifiedUrl", url() + BASE + "?rideQr=" + qr, "shareExtentionUrl", BASE + "?share=" + qr, "rideQrId", qr,
                    "rideQrSignature", rideQrSignature(qr)));
        }
        return obj("Y21_0", "reservedNum", str(r, "number"), "reservedIssueFlg", "0", "depDate", str(r, "date"), "depTime", str(r, "depTime"),
                "arvTime", str(r, "arvTime"), "depStCode", str(r, "from"), "arvStCode", str(r, "to"), "adultCnt", r.get("adults").getAsInt(),
                "childCnt", r.get("children").getAsInt(), "trainCode", str(r, "trainCode"), "trainNum", r.get("trainNumber").getAsInt(),
                "kosatsuInfoCnt", people.size(), "kosatsuInfoList", people);
    }

    void refundBlocks(JsonObject b, Session s, String id) {
        JsonObject r = s.current;
        b.add("Y11_0", obj("Y11_0", "cancelFeeMsg", "IM0004"));
        b.add("Y10_0", reservationDetail(r, s.member));
        JsonObject t = obj("Y04_0", "reservedInfoNum", 1, "reservedInfoList", List.of(leg("Y04_0_1", r, 1)), "priceOldList", price("Y04_0_2", r, s.member, true),
                "receiptAmount", r.has("refund") ? r.get("refund").getAsInt() : r.get("total").getAsInt() - cancelFee(r),
                "cancelFee", cancelFee(r), "rtnReservedDisplayFlg", 0, "travelFlg", 0, "orderInfoMessage", "", "roundTripCautionMessage", "");
        b.add("Y04_0", t);
        if (id.startsWith("RSWP230")) {
            JsonArray users = new JsonArray();
            int people = r.get("adults").getAsInt() + r.get("children").getAsInt(), fee = cancelFee(r);
            String slots = s.draft.getOrDefault("refundSlots", "");
            for (int i = 0; i < people; i++)
                users.add(obj("Y24_0_12", "userType", i < r.get("adults").getAsInt() ? 0 : 1, "highlightFlg", slots.contains(String.valueOf(i + 1)) ? 1 : 0,
                        "go1StSeatCode", r.getAsJsonArray("seats").get(i).getAsString(), "go2NdSeatCode", "", "go3RdSeatCode", ""));
            int refund = r.has("refund") ? r.get("refund").getAsInt() : r.get("total").getAsInt() - fee;
            b.add("Y24_0", obj("Y24_0", "reservedNum", str(r, "number"), "depDate", str(r, "date"), "depStCode", str(r, "from"), "arvStCode", str(r, "to"),
                    "adultCnt", r.get("adults").getAsInt(), "childCnt", r.get("children").getAsInt(), "ticketName", str(r, "ticketName"), "ticketCode", str(r, "ticketCd"),
                    "businessTripNoDispFlg", 0, "businessTripNo", "",
                    "courseInfo", obj("Y24_0_10", "upDownFlg", 0, "directionStCode", str(r, "to"), "trainCnt", 1, "go1StDepStCode", str(r, "from"),
                            "go1StArvStCode", str(r, "to"), "go1StTrainCode", str(r, "trainCode"), "go1StTrainNum", r.get("trainNumber").getAsInt(), "go1StRailstarFlg", 0,
                            "go1StDepTime", str(r, "depTime"), "go1StArvTime", str(r, "arvTime"), "go1StEquipmentCode", r.get("green").getAsBoolean() ? "2" : "1",
                            "go1StSmokingClass", "", "seatDecisionDate", str(r, "date")),
                    "kosatsuInfoCnt", users.size(), "kosatsuInfoList", users,
                    "kosatsuCancelConfirmInfo", obj("Y24_0_13",
                            "changeBeforeInfo", obj("Y24_0_13_0", "beforeAdultCnt", r.get("adults").getAsInt(), "beforeChildCnt", r.get("children").getAsInt(),
                                    "beforeAdultFare", r.get("adultFare").getAsInt(), "beforeChildFare", r.get("childFare").getAsInt(), "beforeSumFare", r.get("total").getAsInt(),
                                    "beforeCreditCardDispFlg", 1, "beforeCreditCardBrandName", str(s.member, "creditCompany"), "beforeCreditCardNumber", str(s.member, "cardNumber")),
                            "changeAfterInfo", obj("Y24_0_13_1", "afterAdultCnt", r.get("adults").getAsInt(), "afterChildCnt", r.get("children").getAsInt(),
                                    "afterAdultFare", r.get("adultFare").getAsInt(), "afterChildFare", r.get("childFare").getAsInt(), "afterSumFare", r.get("total").getAsInt(),
                                    "afterCreditCardDispFlg", 1, "afterCreditCardBrandName", str(s.member, "creditCompany"), "afterCreditCardNumber", str(s.member, "cardNumber"))),
                    "securityCodeDispFlg", 0, "refundPoint", 0, "refundFare", refund, "cancelFee", fee, "longMidTermFlg", 0, "longMidTermGuideMessages", ""));
        }
    }

    void rideIcBlocks(JsonObject b, Session s, String id) {
        JsonObject m = s.member, r = s.current != null ? s.current : s.pending;
        JsonArray cards = new JsonArray();
        for (JsonElement c : m.has("rideIcCards") ? m.getAsJsonArray("rideIcCards") : new JsonArray())
            cards.add(obj("Y23_0_2", "historyName", str(c, "name"), "idi", str(c, "idi"), "highlightFlg", 0));
        b.add("Y23_0", obj("Y23_0", "rideIcHistoryCnt", cards.size(), "rideIcHistoryList", cards, "warningMessage", ""));
        b.add("Y18_0", obj("Y18_0", "childICUseConsentMessage", ""));
        b.add("Y20_0", obj("Y20_0", "pairedReservedDesignationFlg", 0));
        if (r == null) return;
        JsonArray people = new JsonArray();
        int i = 0;
        for (JsonElement seat : r.getAsJsonArray("seats")) {
            JsonArray choice = new JsonArray();   // "no card" first, then the member's cards; the designated one is selected
            String chosen = str(r, "rideIc" + (i + 1));
            choice.add(obj("Y19_0_11_8", "icCardDispFlg", 0, "icCardSelectedFlg", chosen.isEmpty() ? 1 : 0, "historyName", "", "iDi", ""));
            for (JsonElement c : m.has("rideIcCards") ? m.getAsJsonArray("rideIcCards") : new JsonArray())
                choice.add(obj("Y19_0_11_8", "icCardDispFlg", 2, "icCardSelectedFlg", chosen.equalsIgnoreCase(str(c, "idi")) ? 1 : 0, "historyName", str(c, "name"), "iDi", str(c, "idi")));
            people.add(obj("Y19_0_11", "kosatsuIssueFlg", UNUSED, "seatCode", seat.getAsString(), "jointFlg", 0, "userType", ++i <= r.get("adults").getAsInt() ? 1 : 2,
                    "operationType", 0, "highlightFlg", 0, "rideICSpecifiedNum", choice.size(), "rideICSpecifiedList", choice));
        }
        b.add("Y19_0", obj("Y19_0", "reservedNum", str(r, "number"), "reservedIssueFlg", "0", "depDate", str(r, "date"), "depTime", str(r, "depTime"),
                "arvTime", str(r, "arvTime"), "depStCode", str(r, "from"), "arvStCode", str(r, "to"), "adultCnt", r.get("adults").getAsInt(), "childCnt", r.get("children").getAsInt(),
                "kosatsuInfoCnt", people.size(), "kosatsuInfoList", people, "warningMessage", "", "rideICRegisterDispFlg", 1));
        b.add("Y10_0", reservationDetail(r, m));
    }

    void historyBlocks(JsonObject b, Session s, String id) {
        LocalDate today = LocalDate.now();
        JsonArray months = new JsonArray(), endMonths = new JsonArray(), days = new JsonArray(), endDays = new JsonArray();
        for (int i = 12; i >= 0; i--) {
            String ym = today.minusMonths(i).format(DateTimeFormatter.ofPattern("yyyyMM"));
            months.add(obj("P12_0_3", "kounyurirekiSearchStartYearMonthCodelist", ym, "kounyurirekiSearchStartYearMonthSelected", i == 3 ? 1 : 0));
            endMonths.add(obj("P12_0_7", "kounyurirekiSearchEndYearMonthCodelist", ym, "kounyurirekiSearchEndYearMonthSelected", i == 0 ? 1 : 0));
        }
        for (int d = 1; d <= 31; d++) {
            days.add(obj("P12_0_5", "kounyurirekiSearchStartDayCodelist", String.format("%02d", d), "kounyurirekiSearchStartDaySelected", d == 1 ? 1 : 0));
            endDays.add(obj("P12_0_9", "kounyurirekiSearchEndDayCodelist", String.format("%02d", d), "kounyurirekiSearchEndDaySelected", d == today.getDayOfMonth() ? 1 : 0));
        }
        b.add("P12_0", obj("P12_0", "kounyurirekiSearchableDateFrom", today.minusMonths(12).format(YMD), "kounyurirekiSearchableDateTo", today.format(YMD),
                "kounyurirekiSearchStartYearMonthCount", months.size(), "kounyurirekiSearchStartYearMonthList", months, "kounyurirekiSearchStartDayCount", 31,
                "kounyurirekiSearchStartDayList", days, "kounyurirekiSearchEndYearMonthCount", endMonths.size(), "kounyurirekiSearchEndYearMonthList", endMonths,
                "kounyurirekiSearchEndDayCount", 31, "kounyurirekiSearchEndDayList", endDays));
        String from = s.draft.getOrDefault("historyFrom", today.minusMonths(3).format(YMD)), to = s.draft.getOrDefault("historyTo", today.format(YMD));
        JsonArray rows = new JsonArray(), usage = new JsonArray();
        int sum = 0, index = 0;
        s.receipts.clear();
        for (JsonElement e : s.member.has("history") ? s.member.getAsJsonArray("history") : new JsonArray()) {
            JsonObject h = e.getAsJsonObject(), r = h.getAsJsonObject("reservation");
            String day = str(h, "when").substring(0, 8);
            if (day.compareTo(from) < 0 || day.compareTo(to) > 0) continue;
            sum += h.get("amount").getAsInt();
            if (str(h, "number").equals(s.draft.get("historyNumber")))
                usage.add(obj("P14_0_6", "userFlgS", "1", "cardCorp", str(s.member, "creditCompany"), "cardNo", str(s.member, "cardNumber"), "reservedNum", str(h, "number"),
                        "useDate", str(r, "date"), "useFareS", h.get("amount").getAsInt(), "registDate", day, "registTime", str(h, "when").substring(8)));
            s.receipts.add(h);
            rows.add(obj("P13_0_10", "receiptIndexNumber", index++, "userFlgS", "1", "cardCorpS", str(s.member, "creditCompany"), "cardNumberS", str(s.member, "cardNumber"),
                    "reservedNum", str(h, "number"), "detailDate", day, "useTypeNameS", str(h, "kind").equals("refund") ? 2 : 0,
                    "useDate", str(r, "date"), "useFare", h.get("amount").getAsInt(), "webReceiptTargetFlg", 1, "serialNo", str(h, "when"), "receiptExTitle", str(r, "ticketName"),
                    "displayDate", day, "cardCorp", str(s.member, "creditCompany"), "cardNo", str(s.member, "cardNumber"), "amountFare", h.get("amount").getAsInt(),
                    "creditLabel", "", "receiptInfoCount", 1, "companyName", "",
                    "receiptInfoList", List.of(obj("P13_0_10_17", "receiptInfoDepDate", str(r, "date"), "receiptInfoTicketClassCode", r.get("green").getAsBoolean() ? "D4221" : "D4121",
                            "receiptInfoTicketTrainCode", str(r, "trainCode"), "receiptInfoTicketTrainNo", r.get("trainNumber").getAsInt(),
                            "receiptInfoDepStCode", str(r, "from"), "receiptInfoArvStCode", str(r, "to"), "receiptInfoReservedPurchaseDate", str(r, "purchased"),
                            "receiptInfoTrainFare", r.get("total").getAsInt(), "receiptInfoTicketTypeS", str(r, "ticketName")))));
        }
        b.add("P13_0", obj("P13_0", "purchaseHistoryTypeFlg", 0, "searchStartYearMonthDay", from, "searchEndYearMonthDay", to, "listCnt", rows.size(),
                "subtotal", sum, "zeroMessage", rows.size() == 0 ? "IM0001" : "", "buyhistoryListCntOverFlg", 0, "familyCardFlg", 0,
                "purchaseHistoryCount", rows.size(), "purchaseHistoryInfoList", rows));
        b.add("P14_0", obj("P14_0", "searchStartYearMonthDay", from, "searchEndYearMonthDay", to, "numberOfReservedNum", usage.size(), "zeroMessage", "",
                "familyCardFlg", 0, "usageHistoryCount", usage.size(), "usageHistoryList", usage));
        for (JsonElement e : s.member.has("history") ? s.member.getAsJsonArray("history") : new JsonArray()) {
            JsonObject h = e.getAsJsonObject(), r = h.getAsJsonObject("reservation");
            if (!id.equals("RSWP360A105") || !str(h, "number").equals(s.draft.get("historyNumber"))) continue;
            List<JsonObject> seats = new ArrayList<>();
            for (JsonElement x : r.getAsJsonArray("seats")) seats.add(obj("P15_0_26", "goSeatNum", x.getAsString()));
            b.add("P15_0", obj("P15_0", "reservedNum", str(r, "number"), "goDepartureDate", str(r, "date"), "goDepartureTime", str(r, "depTime"),
                    "goDepartureStation", str(r, "from"), "goArrivalStation", str(r, "to"), "numberOfAdult", r.get("adults").getAsInt(), "numberOfChild", r.get("children").getAsInt(),
                    "ticketType", str(r, "ticketCd"), "ticketKind", str(r, "ticketName"), "trainNum", 1, "go1stDepartureStation", str(r, "from"), "go1stArrivalStation", str(r, "to"),
                    "go1stTrainNameCode", str(r, "trainCode"), "go1stTrainCode", r.get("trainNumber").getAsInt(), "go1stRailstarFlg", 0, "go1stDepartureTime", str(r, "depTime"),
                    "go1stArrivalTime", str(r, "arvTime"), "go1stEquipmentCode", r.get("green").getAsBoolean() ? "2" : "1", "go1stSmokingClass", "",
                    "go1stSeatNumCount", seats.size(), "go1stSeatNumList", seats, "operationType", str(h, "kind").equals("refund") ? 2 : str(h, "kind").equals("change") ? 3 : 1,
                    "reservedFare", r.get("total").getAsInt(), "refundFee", str(h, "kind").equals("refund") ? cancelFee(r) : 0));
        }
    }

    static String str(JsonElement o, String k) {
        JsonElement v = o == null || !o.isJsonObject() ? null : o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }
}
