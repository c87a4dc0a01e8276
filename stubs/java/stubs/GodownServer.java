package stubs;

import com.google.gson.Gson;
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
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the godown backend server, which cannot be had here. It keeps its data in memory,
 * seeded from stubs/seed.json, and answers every endpoint of api2.GodownApi and api2.LoginApi from
 * that data: login checks the password and issues a token, every other call needs a known token
 * (else status "fail", status_code 101), lists filter and page, updates change the stored records,
 * uploads keep the file and point the slip at the address it is served at, and printOrder gives the
 * bill's address or, with isDownload=true, the bill made from the stored order. While it is down for
 * maintenance it answers every call with HTTP 503.
 */
public class GodownServer {

    static final int PAGE_SIZE = 5;
    static final Path SEED = Paths.get("stubs", "seed.json");

    private final HttpServer http;
    private final Path uploads;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    public JsonObject data;
    /** The path and query of every request since the last reset, as an access log has them. */
    public final List<String> log = new ArrayList<>();
    /** Down for maintenance: every call gets HTTP 503 until this is cleared. */
    public volatile boolean down;

    public GodownServer(int port) throws IOException {
        reset();
        uploads = Files.createTempDirectory("godown-uploads");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts a server on the port of an address such as http://127.0.0.1:PORT/. */
    public static GodownServer at(String baseUrl) throws IOException {
        return new GodownServer(URI.create(baseUrl).getPort());
    }

    /** Goes back to the seed data and forgets every issued token. */
    public synchronized void reset() throws IOException {
        try (Reader reader = Files.newBufferedReader(SEED, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        sessions.clear();
        log.clear();
        down = false;
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            log.add(exchange.getRequestURI().toString());
            if (down) {
                send(exchange, 503, "application/json", new Gson().toJson(result("fail", 503, "Down for maintenance")).getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            if (path.startsWith("/files/")) {
                Path file = uploads.resolve(path.substring("/files/".length())).normalize();
                if (!file.startsWith(uploads) || !Files.exists(file)) {
                    send(exchange, 404, "text/plain", new byte[0], null);
                } else {
                    send(exchange, 200, "image/jpeg", Files.readAllBytes(file), null);
                }
                return;
            }
            Request request = new Request(exchange);
            if (path.equals("/godown/login")) {
                reply(exchange, login(request));
            } else if (path.equals("/godown/getApiVersion")) {
                JsonObject reply = result("success", 200, "");
                reply.add("version", data.get("version"));
                reply(exchange, reply);
            } else if (!sessions.containsKey(request.get("token"))) {
                reply(exchange, result("fail", 101, "Session expired, please log in again"));
            } else if (path.startsWith("/agent/printOrder/")) {
                printOrder(exchange, request, path.substring("/agent/printOrder/".length()));
            } else {
                reply(exchange, godown(path, request, sessions.get(request.get("token"))));
            }
        } catch (RuntimeException e) {
            reply(exchange, result("fail", 500, "Server error: " + e));
        }
    }

    private JsonObject login(Request request) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("username").getAsString().equals(request.get("username"))
                    && user.get("password").getAsString().equals(request.get("password"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, user);
                JsonObject reply = result("success", 200, "Login successful");
                reply.addProperty("token", token);
                for (String field : new String[]{"name", "email", "profile"}) {
                    reply.add(field, user.get(field));
                }
                return reply;
            }
        }
        return result("fail", 400, "Invalid user name or password");
    }

    private JsonObject godown(String path, Request request, JsonObject user) throws IOException {
        String godown = user.get("godown").getAsString();
        switch (path) {
            case "/godown/getPurchases":
                return page(filter("purchases", "godown", godown, "doc_type", request.get("type")), request.get("page"));
            case "/godown/getProductions":
                return page(filter("productions", "godown", godown, "product_name", request.get("type")), request.get("page"));
            case "/godown/getTransfers":
                String side = "to".equals(request.get("type")) ? "to_godown" : "from_godown";
                return page(filter("transfers", side, godown, null, null), request.get("page"));
            case "/godown/getOrders":
                return page(searchOrders(godown, request.get("search_text")), request.get("page"));
            case "/godown/updatePurchase":
                return update(request, find("purchases", "po_no", request.get("purchase_id"), godown), "gr_no");
            case "/godown/updateProduction":
                return update(request, find("productions", "po_no", request.get("production_id"), godown), "prd_no");
            case "/godown/updateTransfer":
                JsonObject transfer = find("transfers", "po_no", request.get("transfer_id"), null);
                if (transfer != null && request.get("received") != null) {
                    transfer.addProperty("received", Integer.parseInt(request.get("received")));
                    return result("success", 200, "Transfer marked as received");
                }
                return update(request, transfer);
            case "/godown/updateOrder":
                return update(request, find("orders", "id", request.get("order_id"), godown),
                        "dispatch_number", "lr_number", "transport_name", "total_case");
            default:
                return result("fail", 404, "Unknown call " + path);
        }
    }

    /** Sets each named field the request carries, or stores the uploaded slip; set values stay. */
    private JsonObject update(Request request, JsonObject record, String... fields) throws IOException {
        if (record == null) {
            return result("fail", 404, "Record not found");
        }
        if (request.file != null) {
            if (!record.get(request.fileField).getAsString().isEmpty()) {
                return result("fail", 409, "The slip is already uploaded");
            }
            String name = UUID.randomUUID() + "-" + Paths.get(request.fileName).getFileName();
            Files.write(uploads.resolve(name), request.file);
            record.addProperty(request.fileField, request.baseUrl + "files/" + URLEncoder.encode(name, "UTF-8"));
            return result("success", 200, "Slip uploaded");
        }
        int changed = 0;
        for (String field : fields) {
            String value = request.get(field);
            if (value == null || value.equals("-1")) {
                continue;
            }
            JsonElement current = record.get(field);
            boolean set = current.getAsJsonPrimitive().isNumber() ? current.getAsInt() > 0 : !current.getAsString().trim().isEmpty();
            if (set) {
                return result("fail", 409, field + " is already set");
            }
            if (current.getAsJsonPrimitive().isNumber()) {
                record.addProperty(field, Integer.parseInt(value));
            } else {
                record.addProperty(field, value);
            }
            changed++;
        }
        return changed > 0 ? result("success", 200, "Updated successfully") : result("fail", 400, "Nothing to update");
    }

    private void printOrder(HttpExchange exchange, Request request, String id) throws IOException {
        JsonObject order = find("orders", "id", id, sessions.get(request.get("token")).get("godown").getAsString());
        if (order == null) {
            reply(exchange, result("fail", 404, "Order not found"));
        } else if ("true".equals(request.get("isDownload"))) {
            StringBuilder bill = new StringBuilder()
                    .append("Bill ").append(order.get("bill_number").getAsString()).append('\n')
                    .append("Party: ").append(order.get("party_name").getAsString()).append('\n');
            for (JsonElement element : order.getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                bill.append(product.get("title").getAsString()).append(" x ")
                        .append(product.get("quanity").getAsDouble()).append(" = ")
                        .append(product.get("total").getAsDouble()).append('\n');
            }
            bill.append("Total: ").append(order.get("bill_amount").getAsDouble()).append('\n');
            send(exchange, 200, "text/plain", bill.toString().getBytes(StandardCharsets.UTF_8),
                    "attachment; filename=\"Bill_" + order.get("bill_number").getAsString() + ".txt\"");
        } else {
            JsonObject reply = result("success", 200, "");
            reply.addProperty("data", request.baseUrl + "agent/printOrder/" + id + "?token=" + request.get("token")
                    + "&type=" + request.get("type") + "&isDownload=true");
            reply(exchange, reply);
        }
    }

    private JsonArray filter(String list, String field, String value, String typeField, String type) {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject record = element.getAsJsonObject();
            if (record.get(field).getAsString().equals(value)
                    && (type == null || type.isEmpty() || record.get(typeField).getAsString().equalsIgnoreCase(type))) {
                result.add(record);
            }
        }
        return result;
    }

    private JsonArray searchOrders(String godown, String search) {
        JsonArray result = new JsonArray();
        String text = search == null ? "" : search.trim().toLowerCase();
        for (JsonElement element : filter("orders", "godown", godown, null, null)) {
            JsonObject order = element.getAsJsonObject();
            for (String field : new String[]{"id", "party_name", "bill_number", "dispatch_number", "lr_number"}) {
                if (order.get(field).getAsString().toLowerCase().contains(text)) {
                    result.add(order);
                    break;
                }
            }
        }
        return result;
    }

    private JsonObject find(String list, String idField, String id, String godown) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject record = element.getAsJsonObject();
            if (record.get(idField).getAsString().equals(id)
                    && (godown == null || record.get("godown").getAsString().equals(godown))) {
                return record;
            }
        }
        return null;
    }

    /** One page of the list (page 1 without a page number); a page with no records has no data. */
    private static JsonObject page(JsonArray records, String pageParam) {
        int pages = Math.max(1, (records.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = pageParam == null ? 1 : Integer.parseInt(pageParam);
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(records.size(), page * PAGE_SIZE); i++) {
            slice.add(records.get(i));
        }
        JsonObject reply = result("success", 200, slice.size() == 0 ? "No records found" : "");
        reply.addProperty("pages", pages);
        reply.addProperty("current_page", page);
        if (slice.size() > 0) {
            reply.add("data", slice);
        }
        return reply;
    }

    private static JsonObject result(String status, int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("status_code", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static void reply(HttpExchange exchange, JsonObject body) throws IOException {
        send(exchange, 200, "application/json", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8), null);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body, String disposition) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (disposition != null) {
            exchange.getResponseHeaders().set("Content-Disposition", disposition);
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The query, form and multipart parameters of one request, and its uploaded file if any. */
    static class Request {
        final Map<String, String> params = new HashMap<>();
        final String baseUrl;
        String fileField;
        String fileName;
        byte[] file;

        Request(HttpExchange exchange) throws IOException {
            baseUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
            }
        }

        String get(String name) {
            return params.get(name);
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int equals = pair.indexOf('=');
                params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String name = attribute(headers, "name");
                byte[] content = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    fileField = name;
                    this.fileName = fileName;
                    file = content;
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attribute(String headers, String name) {
            int start = headers.indexOf("; " + name + "=\"");
            if (start < 0) {
                return null;
            }
            start += name.length() + 4;
            return headers.substring(start, headers.indexOf('"', start));
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
