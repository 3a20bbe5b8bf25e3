package affiliateapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * A replacement, for this machine only, of the affiliate product API that the app's Api interface
 * calls (listPromotionProduct, getPromotionProductDetail, getPromotionLinks). It is not the real
 * service: it answers from the small catalogue in catalogue.json and serves the placeholder
 * pictures in images/, both read from the folder named by the system property "affiliateapi.dir"
 * (default "stubs/server"). Picture, product, store and promotion URLs all point back at this
 * server, so nothing calls an outside host. The catalogue is read once and never changed, so
 * concurrent calls are safe.
 */
public class AffiliateApiServer {
    public static final String DIR_PROPERTY = "affiliateapi.dir";
    public static final int OK = 20010000;
    public static final int UNKNOWN_METHOD = 20020000;
    private static final String API_PREFIX = "/openapi/param2/2/portals.open/api.";
    private static final Pattern IMAGE_NAME = Pattern.compile("[A-Za-z0-9_-]+\\.png");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final File dir;
    private final List<JsonObject> products = new ArrayList<>();
    private final Map<String, JsonObject> byId = new HashMap<>();
    private final JsonObject rates;
    private final JsonObject stores;
    private HttpServer server;
    private ExecutorService executor;

    private AffiliateApiServer(File dir) throws IOException {
        this.dir = dir;
        String text = new String(Files.readAllBytes(new File(dir, "catalogue.json").toPath()), StandardCharsets.UTF_8);
        JsonObject catalogue = gson.fromJson(text, JsonObject.class);
        rates = catalogue.getAsJsonObject("rates");
        stores = catalogue.getAsJsonObject("stores");
        for (JsonElement e : catalogue.getAsJsonArray("products")) {
            add(e.getAsJsonObject());
        }
        if (catalogue.has("series")) {
            for (JsonElement e : catalogue.getAsJsonArray("series")) {
                expandSeries(e.getAsJsonObject());
            }
        }
    }

    private void add(JsonObject p) {
        products.add(p);
        byId.put(p.get("id").getAsString(), p);
    }

    /** See the comment of the series entry in catalogue.json for the rules. */
    private void expandSeries(JsonObject s) {
        JsonObject t = s.getAsJsonObject("template");
        long idFrom = s.get("idFrom").getAsLong();
        List<JsonElement> images = new ArrayList<>();
        for (JsonElement img : t.getAsJsonArray("images")) {
            images.add(img);
        }
        for (int i = 0; i < s.get("count").getAsInt(); i++) {
            JsonObject p = t.deepCopy();
            p.addProperty("id", Long.toString(idFrom + i));
            p.addProperty("title", t.get("title").getAsString().replace("{n}", Integer.toString(i + 1)));
            p.addProperty("volume", t.get("volume").getAsInt() - 50 * i);
            p.addProperty("price", Math.round((t.get("price").getAsDouble() + 5 * (i % 5)) * 100) / 100.0);
            if (i % 3 == 0) {
                p.addProperty("discount", "0%");
            }
            JsonArray rotated = new JsonArray();
            for (int k = 0; k < images.size(); k++) {
                rotated.add(images.get((k + i) % images.size()));
            }
            p.add("images", rotated);
            add(p);
        }
    }

    /** Starts on 127.0.0.1; port 0 picks any free port. */
    public static AffiliateApiServer start(int port) throws IOException {
        AffiliateApiServer s = new AffiliateApiServer(new File(System.getProperty(DIR_PROPERTY, "stubs/server")));
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "affiliate-api");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs until killed; the argument is the port (default 8080). */
    public static void main(String[] args) throws Exception {
        AffiliateApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Affiliate API replacement at " + s.baseUrl() + " (catalogue: " + s.dir + ")");
        Thread.currentThread().join();
    }

    private static class BadRequest extends Exception {
        BadRequest(String message) {
            super(message);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                String name = path.substring("/images/".length());
                File f = new File(new File(dir, "images"), name);
                if (IMAGE_NAME.matcher(name).matches() && f.isFile()) {
                    send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith(API_PREFIX)) {
                if (!"POST".equals(ex.getRequestMethod())) {
                    send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String[] parts = path.substring(API_PREFIX.length()).split("/");
                if (parts.length != 2 || !parts[1].matches("[0-9]+")) {
                    throw new BadRequest("expected api.<method>/<numeric apiKey>");
                }
                JsonObject answer = api(parts[0], query(ex.getRequestURI().getRawQuery()));
                send(ex, 200, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/item/") || path.startsWith("/store/") || path.equals("/promo")) {
                String html = "<html><body>Placeholder page of the affiliate API replacement: " + path + "</body></html>";
                send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (BadRequest e) {
            send(ex, 400, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) throws BadRequest {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        try {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                q.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            throw new BadRequest("bad query: " + e.getMessage());
        }
        return q;
    }

    private JsonObject api(String method, Map<String, String> q) throws BadRequest {
        JsonObject answer = new JsonObject();
        switch (method) {
            case "listPromotionProduct":
                answer.addProperty("errorCode", OK);
                answer.add("result", list(q));
                break;
            case "getPromotionProductDetail":
                String id = q.get("productId");
                if (id == null || !id.matches("[0-9]+")) {
                    throw new BadRequest("productId must be numeric");
                }
                answer.addProperty("errorCode", OK);
                JsonObject p = byId.get(id);
                if (p != null) { // an unknown id answers without "result"
                    answer.add("result", product(p, q, null));
                }
                break;
            case "getPromotionLinks":
                answer.addProperty("errorCode", OK);
                answer.add("result", links(q));
                break;
            default:
                answer.addProperty("errorCode", UNKNOWN_METHOD);
                answer.addProperty("errorMessage", "unknown method " + method);
        }
        return answer;
    }

    private JsonObject list(Map<String, String> q) throws BadRequest {
        String keywords = q.get("keywords") == null ? "" : q.get("keywords").trim().toLowerCase(Locale.ROOT);
        List<String> words = keywords.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(keywords.split("\\s+"));
        double priceFrom = number(q, "originalPriceFrom", 0);
        double priceTo = number(q, "originalPriceTo", Double.MAX_VALUE);
        double volumeFrom = number(q, "volumeFrom", 0);
        int pageSize = (int) number(q, "pageSize", 20);
        int pageNo = (int) number(q, "pageNo", 1);
        if (pageSize < 1 || pageNo < 1) {
            throw new BadRequest("pageSize and pageNo start at 1");
        }
        String categoryId = q.get("categoryId");
        List<Pattern> patterns = new ArrayList<>();
        for (String w : words) {
            patterns.add(wordPattern(Collections.singletonList(w)));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products) {
            String text = p.get("title").getAsString() + " " + (p.has("keywords") ? p.get("keywords").getAsString() : "");
            boolean all = true;
            for (Pattern w : patterns) {
                all &= w.matcher(text).find();
            }
            double price = p.get("price").getAsDouble();
            if (all && price >= priceFrom && price <= priceTo && p.get("volume").getAsInt() >= volumeFrom
                    && (categoryId == null || categoryId.equals(p.has("categoryId") ? p.get("categoryId").getAsString() : null))) {
                found.add(p);
            }
        }
        String sort = q.get("sort") == null ? "" : q.get("sort");
        Comparator<JsonObject> order = null;
        if (sort.startsWith("volume")) {
            order = Comparator.comparingInt(p -> p.get("volume").getAsInt());
        } else if (sort.toLowerCase(Locale.ROOT).contains("price")) {
            order = Comparator.comparingDouble(p -> p.get("price").getAsDouble());
        }
        if (order != null) {
            found.sort(sort.endsWith("Down") ? order.reversed() : order);
        }
        Pattern mark = words.isEmpty() ? null : wordPattern(words);
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
            page.add(product(found.get(i), q, mark));
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalResults", found.size());
        result.add("products", page);
        return result;
    }

    /** Whole words (not inside a longer word), case-insensitive, e.g. "men" does not match "Women". */
    private static Pattern wordPattern(List<String> words) {
        StringBuilder alt = new StringBuilder();
        for (String w : words) {
            alt.append(alt.length() == 0 ? "" : "|").append(Pattern.quote(w));
        }
        return Pattern.compile("(?<![\\p{L}\\p{N}])(" + alt + ")(?![\\p{L}\\p{N}])",
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    private static double number(Map<String, String> q, String key, double absent) throws BadRequest {
        String v = q.get(key);
        if (v == null || v.isEmpty()) {
            return absent;
        }
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new BadRequest(key + " is not a number: " + v);
        }
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** One product as the service answers it; only the asked fields when a fields list is given. */
    private JsonObject product(JsonObject p, Map<String, String> q, Pattern mark) {
        String base = baseUrl();
        String id = p.get("id").getAsString();
        double price = p.get("price").getAsDouble();
        String discount = p.get("discount").getAsString();
        double sale = price * (100 - Double.parseDouble(discount.replace("%", ""))) / 100;
        List<String> images = new ArrayList<>();
        for (JsonElement img : p.getAsJsonArray("images")) {
            images.add(base + "/images/" + img.getAsString());
        }
        String title = p.get("title").getAsString();
        if (mark != null) {
            title = mark.matcher(title).replaceAll("<font><b>$1</b></font>");
        }
        String store = p.get("store").getAsString();

        JsonObject o = new JsonObject();
        o.addProperty("productId", Long.parseLong(id));
        o.addProperty("productTitle", title);
        o.addProperty("productUrl", base + "/item/" + id + ".html");
        o.addProperty("imageUrl", images.get(0));
        o.addProperty("allImageUrls", String.join(",", images));
        o.addProperty("originalPrice", "US $" + money(price));
        o.addProperty("salePrice", "US $" + money(sale));
        String currency = q.get("localCurrency");
        if (currency != null && rates.has(currency)) {
            o.addProperty("localPrice", currency + " " + money(sale * rates.get(currency).getAsDouble()));
        }
        o.addProperty("discount", discount);
        o.addProperty("evaluateScore", p.get("score").getAsString());
        o.addProperty("commission", "US $" + money(sale * 0.05));
        o.addProperty("commissionRate", "5.0%");
        o.addProperty("30daysCommission", "US $" + money(sale * 0.05 * p.get("volume").getAsInt() / 10));
        o.addProperty("volume", p.get("volume").getAsInt());
        o.addProperty("packageType", "piece");
        o.addProperty("lotNum", 1);
        o.addProperty("validTime", "2030-12-31");
        o.addProperty("storeName", stores.has(store) ? stores.get(store).getAsString() : "Store " + store);
        o.addProperty("storeUrl", base + "/store/" + store + ".html");

        String fields = q.get("fields");
        if (fields != null && !fields.isEmpty()) {
            Set<String> keep = new HashSet<>(Arrays.asList(fields.split(",")));
            for (String key : new ArrayList<>(o.keySet())) {
                if (!keep.contains(key)) {
                    o.remove(key);
                }
            }
        }
        return o;
    }

    private JsonObject links(Map<String, String> q) throws BadRequest {
        String urls = q.get("urls");
        String trackingId = q.get("trackingId");
        if (urls == null || urls.isEmpty() || trackingId == null || trackingId.isEmpty()) {
            throw new BadRequest("urls and trackingId are required");
        }
        JsonArray items = new JsonArray();
        try {
            for (String url : urls.split(",")) {
                JsonObject item = new JsonObject();
                item.addProperty("url", url);
                item.addProperty("promotionUrl", baseUrl() + "/promo?trackingId=" + URLEncoder.encode(trackingId, "UTF-8")
                        + "&url=" + URLEncoder.encode(url, "UTF-8"));
                items.add(item);
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        JsonObject result = new JsonObject();
        result.addProperty("trackingId", trackingId);
        result.addProperty("totalResults", items.size());
        result.add("promotionUrls", items);
        return result;
    }
}
