/*
 * A stand-in for the app's API server, for development and tests only: it serves its own
 * data file (stubs/server/data.json) and keeps all state in memory. Plain JDK HTTP server.
 *
 *   java -cp <classes> stubs.server.StubServer PORT [HOST] [DATA_FILE]
 *   StubServer s = StubServer.start(0);  ... s.port() ... s.stop();   (in-process, e.g. Robolectric)
 *
 * Errors answer a non-2xx status with {"message": "..."}. Signed in means the header
 * "Authorization: Bearer <token>" with a token from sign-up or sign-in.
 * Routes (path -> networkmodels class) are listed below and described in stubs/server/API.md.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import static stubs.server.Json.obj;

public final class StubServer {
  private static final String JSON = "application/json; charset=utf-8";
  private final HttpServer http;
  private final ExecutorService pool;
  private final Api api;
  private final List<Object[]> routes = new ArrayList<>(); // {method, pattern, handler}

  private StubServer(HttpServer http, Api api) {
    this.http = http;
    this.api = api;
    this.pool = Executors.newFixedThreadPool(4, r -> {
      Thread t = new Thread(r, "stub-api-server");
      t.setDaemon(true);
      return t;
    });
    route("GET", "/v1/home", api::home); // HomeResponse
    route("GET", "/v1/promotions/black-friday", api::blackFriday); // BlackFridayAvailabilityStatus
    route("GET", "/v1/mangas", api::mangas); // MangaListResponse
    route("GET", "/v1/mangas/filters", api::filters); // MangaFilters
    route("GET", "/v1/publishers/{slug}", api::publisher); // Publisher
    route("GET", "/v1/mangas/{manga}", api::manga); // Manga
    route("GET", "/v1/mangas/{manga}/chapters", api::chapters); // ChapterListResponse
    route("GET", "/v1/volumes/{volume}", api::volume); // Volume
    route("GET", "/v1/mangas/{manga}/user-info", api::userInfo); // UserMangaInfo
    route("GET", "/v1/me/reading-list", api::readingList); // [ReadingListItem]
    route("PUT", "/v1/me/reading-list/{manga}", api::addToList); // UserMangaInfo
    route("DELETE", "/v1/me/reading-list/{manga}", api::removeFromList); // UserMangaInfo
    route("DELETE", "/v1/me/history/{manga}", api::clearHistory); // UserMangaInfo
    route("POST", "/v1/chapters/{chapter}/unlock", api::unlock); // UserMangaInfo
    route("GET", "/v1/chapters/{chapter}", api::chapterDetails); // ChapterDetails
    route("GET", "/v1/chapters/{chapter}/pages", api::pages); // ChapterPageDetailsResponse
    route("POST", "/v1/chapters/{chapter}/progress", api::saveProgress); // ChapterProgress
    route("POST", "/v1/chapters/{chapter}/download", api::download); // download grant
    route("POST", "/v1/chapters/{chapter}/offline-read", api::offlineRead); // {chapter_uuid, offline_reads}
    route("POST", "/v1/auth/sign-up", api::signUp); // {token, user: User}
    route("POST", "/v1/auth/sign-in", api::signIn); // {token, user: User}
    route("POST", "/v1/auth/sign-out", api::signOut); // {}
    route("GET", "/v1/me", api::me); // User
    route("DELETE", "/v1/me", api::deleteMe); // {}
    route("GET", "/v1/me/coins", api::coins); // CoinBalance
    route("POST", "/v1/purchases/alc", api::spend); // CoinBalance
    route("POST", "/v1/purchases/in-app", api::verifyInApp); // CoinBalance
    route("POST", "/v1/purchases/subscription", api::verifySubscription); // User
    // Test-only hooks: nothing else marks a purchase paid, sets a balance or premium state.
    route("POST", "/test/purchase-tokens", r -> { registerPurchaseToken(r.b("token"), r.b("product_id")); return obj(); });
    route("POST", "/test/coins", r -> { setCoinBalance(r.b("email"), (int) Double.parseDouble(r.b("balance"))); return obj("balance", api.accountByEmail(r.b("email")).coins); });
    route("POST", "/test/premium", r -> { setPremiumUntil(r.b("email"), r.b("premium_expiration_date")); return api.user(api.accountByEmail(r.b("email")), r.now); });
    route("POST", "/test/black-friday", r -> { setBlackFriday(r.b("start_date"), r.b("end_date")); return api.blackFriday(r); });
    route("POST", "/test/reset", r -> { reset(); return obj(); });
    http.createContext("/", this::handle);
    http.setExecutor(pool);
    http.start();
  }

  private void route(String method, String pattern, Function<Api.Call, Object> handler) {
    routes.add(new Object[] {method, pattern, handler});
  }

  /** Starts on 127.0.0.1; port 0 picks a free port. Data: system property stubs.server.data, else stubs/server/data.json. */
  public static StubServer start(int port) {
    return start(port, "127.0.0.1", Paths.get(System.getProperty("stubs.server.data", "stubs/server/data.json")));
  }

  public static StubServer start(int port, String host, Path dataFile) {
    try {
      Api api = new Api(Files.readString(dataFile, StandardCharsets.UTF_8));
      return new StubServer(HttpServer.create(new InetSocketAddress(host, port), 0), api);
    } catch (IOException e) {
      throw new IllegalStateException("Could not start the stand-in API server: " + e.getMessage(), e);
    }
  }

  public int port() { return http.getAddress().getPort(); }

  /** The base URL for the app, e.g. http://127.0.0.1:41234/ */
  public String baseUrl() { return "http://" + http.getAddress().getHostString() + ":" + port() + "/"; }

  public void stop() {
    http.stop(0);
    pool.shutdownNow();
  }

  // ---- test hooks

  /** Lets one verification of this store purchase token for this product id succeed (coin pack or subscription). */
  public void registerPurchaseToken(String token, String productId) {
    synchronized (api) { api.purchaseTokens.put(token, productId); }
  }

  public void setCoinBalance(String email, int coins) {
    synchronized (api) { api.accountByEmail(email).coins = coins; }
  }

  /** ISO-8601 end of premium (e.g. 2030-01-01T00:00:00Z), or null/empty for not premium. */
  public void setPremiumUntil(String email, String isoDate) {
    synchronized (api) {
      api.accountByEmail(email).premiumUntil = isoDate == null || isoDate.isEmpty() ? null : Api.parseDate(isoDate);
    }
  }

  /** Moves the Black Friday promo to these ISO-8601 dates. */
  public void setBlackFriday(String startIso, String endIso) {
    synchronized (api) {
      api.promoStart = Api.parseDate(startIso);
      api.promoEnd = Api.parseDate(endIso);
    }
  }

  /** Back to the data file's state: no accounts, tokens or purchases. */
  public void reset() { api.reset(); }

  // ---- plumbing

  private void handle(HttpExchange ex) throws IOException {
    try {
      String path = ex.getRequestURI().getPath();
      if (path.startsWith("/images/") && ex.getRequestMethod().equals("GET")) {
        image(ex, path);
        return;
      }
      Api.Call call = new Api.Call();
      String host = ex.getRequestHeaders().getFirst("Host");
      call.base = "http://" + (host != null ? host : http.getAddress().getHostString() + ":" + port());
      call.query = form(ex.getRequestURI().getRawQuery());
      String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      if (!text.isBlank()) {
        Object body;
        try {
          body = Json.parse(text);
        } catch (IllegalArgumentException e) {
          throw new Api.Refusal(400, e.getMessage());
        }
        if (!(body instanceof Map)) throw new Api.Refusal(400, "The request body must be a JSON object.");
        call.body = Catalog.cast(body);
      }
      String auth = ex.getRequestHeaders().getFirst("Authorization");
      if (auth != null && auth.startsWith("Bearer ")) call.token = auth.substring(7).trim();
      for (Object[] route : routes) {
        Map<String, String> params = match((String) route[1], path);
        if (params == null || !route[0].equals(ex.getRequestMethod())) continue;
        call.path = params;
        Object answer;
        synchronized (api) {
          call.account = api.accountForToken(call.token);
          @SuppressWarnings("unchecked")
          Function<Api.Call, Object> handler = (Function<Api.Call, Object>) route[2];
          answer = handler.apply(call);
        }
        send(ex, 200, JSON, Json.write(answer).getBytes(StandardCharsets.UTF_8));
        return;
      }
      throw new Api.Refusal(404, "No endpoint " + ex.getRequestMethod() + " " + path + ".");
    } catch (Api.Refusal e) {
      send(ex, e.status, JSON, Json.write(obj("message", e.getMessage())).getBytes(StandardCharsets.UTF_8));
    } catch (RuntimeException e) {
      send(ex, 500, JSON, Json.write(obj("message", "Stand-in server error: " + e)).getBytes(StandardCharsets.UTF_8));
    } finally {
      ex.close();
    }
  }

  /** GET /images/{cover|banner|volume|page}/{id}.png?w=&h= : a plain PNG; pages get a top band that grows with the page number. */
  private void image(HttpExchange ex, String path) throws IOException {
    String[] parts = path.split("/");
    if (parts.length != 4 || !parts[3].endsWith(".png")) throw new Api.Refusal(404, "No image " + path + ".");
    String id = parts[3].substring(0, parts[3].length() - 4);
    int color = api.catalog.imageColor(parts[2], id);
    if (color < 0) throw new Api.Refusal(404, "No image " + path + ".");
    Map<String, String> q = form(ex.getRequestURI().getRawQuery());
    int w = clamp(q.get("w"), 320), h = clamp(q.get("h"), 480);
    int band = parts[2].equals("page") ? h * (1 + Integer.parseInt(id.substring(id.lastIndexOf('_') + 1))) / 24 : 0;
    send(ex, 200, "image/png", Png.solid(w, h, color, Math.min(band, h)));
  }

  private static int clamp(String v, int fallback) {
    try {
      return v == null ? fallback : Math.max(1, Math.min(2000, Integer.parseInt(v)));
    } catch (NumberFormatException e) {
      return fallback;
    }
  }

  private static Map<String, String> match(String pattern, String path) {
    String[] p = pattern.split("/"), s = path.replaceAll("/+$", "").split("/");
    if (p.length != s.length) return null;
    Map<String, String> params = new HashMap<>();
    for (int k = 0; k < p.length; k++) {
      if (p[k].startsWith("{")) params.put(p[k].substring(1, p[k].length() - 1), URLDecoder.decode(s[k], StandardCharsets.UTF_8));
      else if (!p[k].equals(s[k])) return null;
    }
    return params;
  }

  private static Map<String, String> form(String raw) {
    Map<String, String> m = new HashMap<>();
    if (raw == null || raw.isEmpty()) return m;
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
      m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
    }
    return m;
  }

  private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(body);
    }
  }

  public static void main(String[] args) {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    String host = args.length > 1 ? args[1] : "127.0.0.1";
    Path data = Paths.get(args.length > 2 ? args[2] : System.getProperty("stubs.server.data", "stubs/server/data.json"));
    StubServer s = start(port, host, data);
    System.out.println("Stand-in API server at " + s.baseUrl() + " (data " + data + ", started " + Instant.now() + ")");
  }
}
