// Stand-in for the service's backend: an in-memory HTTP server for the app's REST API and the outside APIs it calls.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.locks.LockSupport;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Serves the REST API under /api/, /staging/api/ and /outside/api.shop.example/api/ (one state), the outside APIs under
 * /outside/&lt;host&gt;/&lt;path&gt;, and uploaded files under /files/. Errors are non-2xx with {"message": "..."}.
 */
public final class BackendServer {
    private static final String[] API_PREFIXES = {"/api/", "/staging/api/", "/outside/api.shop.example/api/"};
    private static final String[] PAYMENT_LABELS = {"Cash", "CreditCard", "CreditPresent", "DebitPinPresent"};
    private static final String[] STATUS_NAMES = {null, "Requested", "Accepted", "InRoute", "Delivered", "CanceledByPatient"};
    private static BackendServer instance;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final int port;
    private final long stepMillis;
    private final JsonObject data;
    private final Map<String, JsonObject> places = new HashMap<>();
    private final Map<Integer, JsonObject> depots = new HashMap<>();
    private final Map<Integer, JsonObject> products = new HashMap<>();
    private final Map<Integer, String> productGroups = new HashMap<>();

    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Integer, Cart> carts = new HashMap<>();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> panByToken = new HashMap<>();
    private final Map<Integer, List<Card>> cards = new HashMap<>();
    private final Map<Integer, Map<String, Boolean>> pushDevices = new HashMap<>();
    private final Map<String, JsonObject> iterableDevices = new HashMap<>();
    private final List<JsonObject> segmentEvents = new ArrayList<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private int nextUserId = 1001, nextCartId = 1, nextOrderId = 5001, nextFileId = 1, requestCount;
    private volatile int inFlight;
    private volatile boolean answering = true;
    private volatile long lastExchange;

    /** Starts the server once per JVM (port 8089 or system property backend.port) and returns it. */
    public static synchronized BackendServer ensureStarted() {
        if (instance == null) {
            try {
                instance = new BackendServer(Integer.getInteger("backend.port", 8089));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    public static void main(String[] args) {
        ensureStarted();
    }

    /** True while a request is handled and shortly after, while the app still acts on the answer. */
    public boolean busy() {
        return inFlight > 0 || System.currentTimeMillis() - lastExchange < 500;
    }

    /** The SMS code last sent to this phone number, or null. */
    public synchronized String codeFor(String phone) {
        return codes.get(digits(phone));
    }

    /** Adds a verified customer like the data file's accounts (e.g. a test's own user) and returns its id. */
    public synchronized int addCustomer(String email, String password) {
        Account a = new Account();
        a.id = nextUserId++;
        a.email = email;
        a.displayName = email;
        a.password = password;
        a.mobilePhone = String.format(Locale.US, "(510) 555-%04d", a.id % 10000);
        a.isAgreementAccepted = a.isMobilePhoneVerified = a.hasBeenSentSms = a.isVerified = true;
        a.contentId = 0;
        a.inviteCredit = data.get("newUserCredit").getAsDouble();
        accounts.put(a.id, a);
        return a.id;
    }

    /** What the app sent to place this order (its POST orders body), with the cancel reason, rating and feedback it got since. */
    public synchronized JsonObject orderRecord(int orderId) {
        Order o = orders.get(orderId);
        JsonObject out = o.request.deepCopy();
        out.add("cancelReason", gson.toJsonTree(o.cancelReason));
        out.add("rating", gson.toJsonTree(o.rating));
        out.add("ratingText", gson.toJsonTree(o.ratingText));
        return out;
    }

    /** The depot and driver move this order on by the given steps (Requested, Accepted, InRoute, Delivered), as time would. */
    public synchronized void moveOrderOn(int orderId, int steps) {
        orders.get(orderId).created -= steps * stepMillis;
    }

    /** While false, requests are held unanswered (the app's calls time out); true answers them again. */
    public void setAnswering(boolean answering) {
        this.answering = answering;
    }

    /** Whether this user's device with this push token gets order pushes; null when never registered. */
    public synchronized Boolean pushEnabled(int userId, String token) {
        return pushDevices.containsKey(userId) ? pushDevices.get(userId).get(token) : null;
    }

    /** Whether the device with this token gets marketing pushes (Iterable); null when never registered. */
    public synchronized Boolean iterableEnabled(String token) {
        JsonObject device = iterableDevices.get(token);
        return device == null || !device.has("enabled") ? null : device.get("enabled").getAsBoolean();
    }

    /** The analytics calls (track, screen, identify) received by Segment's batch upload, oldest first. */
    public synchronized List<JsonObject> segmentEvents() {
        return new ArrayList<>(segmentEvents);
    }

    private BackendServer(int port) throws IOException {
        this.port = port;
        stepMillis = 1000L * Long.getLong("backend.orderStepSeconds", 60);
        try (Reader in = new InputStreamReader(new FileInputStream(
                System.getProperty("backend.data", "stubs/server/backend-data.json")), StandardCharsets.UTF_8)) {
            data = gson.fromJson(in, JsonObject.class);
        }
        for (JsonElement d : data.getAsJsonArray("depots")) depots.put(d.getAsJsonObject().get("id").getAsInt(), d.getAsJsonObject());
        for (JsonElement p : data.getAsJsonArray("places")) places.put(str(p.getAsJsonObject(), "id"), p.getAsJsonObject());
        for (Map.Entry<String, JsonElement> menu : data.getAsJsonObject("menus").entrySet()) {
            for (JsonElement g : menu.getValue().getAsJsonObject().getAsJsonArray("groups")) {
                for (JsonElement p : g.getAsJsonObject().getAsJsonArray("products")) {
                    products.put(p.getAsJsonObject().get("id").getAsInt(), p.getAsJsonObject());
                    productGroups.put(p.getAsJsonObject().get("id").getAsInt(), str(g.getAsJsonObject(), "slug"));
                }
            }
            for (JsonElement p : menu.getValue().getAsJsonObject().getAsJsonArray("promos")) {
                products.put(p.getAsJsonObject().get("id").getAsInt(), p.getAsJsonObject());
            }
        }
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            Account a = gson.fromJson(e, Account.class);
            a.password = str(e.getAsJsonObject(), "password");
            a.inviteCredit = data.get("newUserCredit").getAsDouble();
            accounts.put(a.id, a);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", ex -> {
            inFlight++;
            try {
                while (!answering) LockSupport.parkNanos(50_000_000L);
                handle(ex);
            } finally {
                inFlight--;
                lastExchange = System.currentTimeMillis();
            }
        });
        http.start();
        System.out.println("[backend] listening on http://localhost:" + port + "/");
    }

    // ---- HTTP plumbing

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            out = route(new Req(ex));
        } catch (ApiError e) {
            status = e.status;
            out = obj("message", e.getMessage());
        } catch (JsonParseException | NumberFormatException | IllegalStateException e) {
            status = 400;
            out = obj("message", "Bad request: " + e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = obj("message", "Server error: " + e);
        }
        if (status >= 400) System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status + " " + out);
        byte[] bytes = null;
        String type = "application/json; charset=utf-8";
        if (out instanceof StoredFile) {
            bytes = ((StoredFile) out).bytes;
            type = ((StoredFile) out).type;
        } else if (out != null) {
            bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        } else {
            status = 204;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Request-Id", String.valueOf(++requestCount));
        ex.sendResponseHeaders(status, bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    private Object route(Req r) {
        if (r.path.startsWith("/files/")) {
            StoredFile f = files.get(r.path.substring(7));
            if (f == null) throw new ApiError(404, "File not found.");
            return f;
        }
        for (String prefix : API_PREFIXES) {
            if (r.path.startsWith(prefix)) return api(r.at(r.path.substring(prefix.length())));
        }
        String outside = r.path.startsWith("/outside/") ? r.method + " " + r.path.substring(9) : "";
        if (outside.matches("GET cdn-settings\\.segment\\.com/v1/projects/[^/]+/settings")) {
            // Segment's project settings: its own upload enabled, no other integrations.
            return obj("integrations", obj("Segment.io", obj("apiKey", outside.split("/")[3])), "plan", obj());
        }
        switch (outside) {
            case "POST api.iterable.com/api/users/registerDeviceToken": return iterable(r, true);
            case "POST api.iterable.com/api/users/disableDevice": return iterable(r, false);
            case "POST api.inoviopay.com/payment/token_service.cfm": return tokenize(r);
            case "GET cms.shop.example/wp-json/wp/v2/posts": return posts(r);
            case "GET maps.googleapis.com/maps/api/geocode/json": return geocodeAddress(r);
            case "POST api.segment.io/v1/import":
                // Segment's HTTP API checks the write key sent with Basic authentication, but here
                // the batch is recorded whoever sends it.
                for (JsonElement e : r.json().getAsJsonArray("batch")) segmentEvents.add(e.getAsJsonObject());
                return null;
            default: throw new ApiError(404, "Not found: " + r.method + " " + r.path);
        }
    }

    private Object api(Req r) {
        if (r.is("POST", "auth/signup")) return signUp(r);
        if (r.is("POST", "auth/signin")) return signIn(r);
        if (r.is("POST", "auth/confirmPhone")) return confirmPhone(r);
        if (r.is("POST", "auth/newPassword")) return changePassword(r);
        if (r.is("POST", "agreements")) return acceptAgreement(me(r));
        if (r.is("GET", "users/*/basic")) return userJson(owner(r));
        if (r.is("POST", "users/*/basic")) return updateBasic(r, owner(r));
        if (r.is("GET", "users/*/profile")) return profile(owner(r));
        if (r.is("POST", "users/*/mobilePhone")) return sendCode(r, owner(r));
        if (r.is("GET", "users/*/status")) return obj("deliveryOrderId", pendingOrder(owner(r)));
        if (r.is("GET", "users/*/patient")) return patient(owner(r));
        if (r.is("PUT", "users/*/devices")) return registerDevice(r, owner(r));
        if (r.is("GET", "users/*/listCards")) return obj("chargeDescriptor", str(data, "chargeDescriptor"), "cards", cardsOf(owner(r)));
        if (r.is("POST", "users/*/cards")) return addCard(r, owner(r));
        if (r.is("DELETE", "users/*/cards/*")) return deleteCard(owner(r), r.seg[3]);
        if (r.is("POST", "files")) return upload(r, me(r));
        if (r.is("GET", "places/*")) return placeJson(place(r.seg[1]));
        if (r.is("GET", "geocode")) return geocode(r);
        if (r.is("GET", "rules")) return rules(r);
        if (r.is("GET", "rules/*")) return rule(r.seg[1]);
        if (r.is("GET", "menus/*")) return menu(r, r.seg[1]);
        if (r.is("GET", "groups/*")) return group(r.seg[1]);
        if (r.is("GET", "products")) return product(r);
        if (r.is("POST", "carts")) return openCart(r, me(r));
        if (r.is("PATCH", "carts/*")) return updateCart(r, activeCart(me(r), r.seg[1]));
        if (r.is("POST", "quotes")) return quote(r);
        if (r.is("POST", "delivery")) return delivery(activeCart(me(r), r.form("cartId")));
        if (r.is("POST", "orders")) return placeOrder(r, me(r));
        if (r.is("GET", "orders")) return orderHistory(r, me(r));
        if (r.is("GET", "orders/*")) return orderJson(order(r));
        if (r.is("GET", "orders/*/status")) return orderStatus(order(r));
        if (r.is("POST", "orders/*/rate")) return rate(r, order(r));
        if (r.is("POST", "orders/*/cancel")) return cancel(r, order(r));
        throw new ApiError(404, "Not found: " + r.method + " " + r.path);
    }

    // ---- users, phone codes, files, devices

    private Object signUp(Req r) {
        String email = r.form("email").trim().toLowerCase(Locale.US);
        if (accountByEmail(email) != null) throw new ApiError(409, "An account with this email already exists. Please log in.");
        if (!"true".equals(r.formOrNull("agreementAccepted"))) throw new ApiError(400, "Please accept the terms of service.");
        Account a = new Account();
        a.id = nextUserId++;
        a.email = email;
        a.displayName = email;
        a.password = r.form("password");
        a.zipCode = r.formOrNull("zipCode");
        a.isAgreementAccepted = true;
        a.inviteCredit = data.get("newUserCredit").getAsDouble();
        accounts.put(a.id, a);
        return withToken(a);
    }

    private Object signIn(Req r) {
        Account a = accountByEmail(r.form("email").trim());
        if (a == null || !a.password.equals(r.form("password"))) throw new ApiError(401, "The email or password is incorrect.");
        return withToken(a);
    }

    private JsonObject withToken(Account a) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, a.id);
        JsonObject user = userJson(a);
        user.addProperty("xAuthToken", token);
        return user;
    }

    private Object sendCode(Req r, Account a) {
        String phone = r.form("mobilePhone");
        String digits = digits(phone);
        if (digits.length() != 10) throw new ApiError(400, "Please enter a valid 10-digit US mobile number.");
        for (Account other : accounts.values()) {
            if (other != a && other.isMobilePhoneVerified && digits.equals(digits(other.mobilePhone))) {
                throw new ApiError(409, "This phone number is already used by another account.");
            }
        }
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        codes.put(digits, code);
        a.mobilePhone = phone;
        a.hasBeenSentSms = true;
        a.isMobilePhoneVerified = false;
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return null;
    }

    private Object confirmPhone(Req r) {
        Account a = me(r);
        String expected = a.mobilePhone == null ? null : codes.get(digits(a.mobilePhone));
        if (expected == null) throw new ApiError(400, "Please ask for a verification code first.");
        if (!expected.equals(r.form("code"))) throw new ApiError(400, "That code isn't right. Please check the text message and try again.");
        codes.remove(digits(a.mobilePhone));
        a.isMobilePhoneVerified = true;
        return userJson(a);
    }

    private Object changePassword(Req r) {
        Account a = me(r);
        if (!a.password.equals(r.form("oldPassword"))) throw new ApiError(400, "Your current password is incorrect.");
        if (!r.form("newPassword").equals(r.form("verifyPassword"))) throw new ApiError(400, "The new passwords don't match.");
        a.password = r.form("newPassword");
        return null;
    }

    private Object acceptAgreement(Account a) {
        a.isAgreementAccepted = true;
        return null;
    }

    /** JSON body: the account fields of User. Form body (contentId): the uploaded ID goes on file and verifies the user. */
    private Object updateBasic(Req r, Account a) {
        if (r.isForm()) {
            String contentId = r.form("contentId");
            if (!files.containsKey(contentId)) throw new ApiError(400, "That file was not uploaded.");
            a.contentId = Integer.valueOf(contentId);
            a.isVerified = true;
            return null;
        }
        JsonObject u = r.json();
        String email = str(u, "email");
        if (email != null && !email.equalsIgnoreCase(a.email)) {
            if (accountByEmail(email) != null) throw new ApiError(409, "This email is already used by another account.");
            a.email = email.trim().toLowerCase(Locale.US);
        }
        if (u.has("firstName")) a.firstName = str(u, "firstName");
        if (u.has("lastName")) a.lastName = str(u, "lastName");
        if (u.has("mobilePhone")) a.mobilePhone = str(u, "mobilePhone");
        if (u.has("birthDate")) a.birthDate = str(u, "birthDate");
        a.displayName = a.firstName == null && a.lastName == null ? a.email
                : ((a.firstName == null ? "" : a.firstName) + " " + (a.lastName == null ? "" : a.lastName)).trim();
        return null;
    }

    private Object profile(Account a) {
        String name = a.email.substring(0, a.email.indexOf('@') < 0 ? a.email.length() : a.email.indexOf('@')).replaceAll("[^A-Za-z]", "");
        String inviteCode = name.substring(0, Math.min(6, name.length())).toUpperCase(Locale.US) + a.id;
        return obj("basic", userJson(a), "status", obj("isAgreementAccepted", a.isAgreementAccepted),
                "extra", obj("inviteCredit", a.inviteCredit, "inviteCode", inviteCode));
    }

    private Object patient(Account a) {
        if (a.contentId == null) throw new ApiError(404, "There is no ID or recommendation on file.");
        return obj("recommendationId", String.valueOf(a.contentId), "physicianLastName", "",
                "contentUrl", fileUrl(String.valueOf(a.contentId)), "isVerified", a.isVerified);
    }

    private Object upload(Req r, Account a) {
        String type = r.contentType == null ? "" : r.contentType;
        int b = type.indexOf("boundary=");
        if (b < 0) throw new ApiError(400, "Expected a multipart upload.");
        String boundary = "--" + type.substring(b + 9).replace("\"", "");
        JsonArray out = new JsonArray();
        for (String part : new String(r.body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            if (headerEnd < 0 || !name.find() || name.start() > headerEnd) continue;
            Matcher mediaType = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(part.substring(0, headerEnd));
            StoredFile f = new StoredFile(part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1),
                    mediaType.find() ? mediaType.group(1).trim() : "application/octet-stream");
            String id = String.valueOf(nextFileId++);
            files.put(id, f);
            System.out.println("[backend] user " + a.id + " uploaded file " + id + " (" + name.group(1) + ", " + f.bytes.length + " bytes)");
            out.add(obj("id", Integer.valueOf(id), "name", name.group(1), "length", f.bytes.length, "mediaType", f.type,
                    "azureBlobReference", "files/" + id, "downloadUrl", fileUrl(id)));
        }
        if (out.size() == 0) throw new ApiError(400, "The upload holds no file.");
        return out;
    }

    private Object registerDevice(Req r, Account a) {
        JsonObject settings = r.json().getAsJsonArray("application_settings").get(0).getAsJsonObject();
        String token = str(settings, "token");
        if (token == null || token.isEmpty()) throw new ApiError(400, "A device token is required.");
        if (!pushDevices.containsKey(a.id)) pushDevices.put(a.id, new HashMap<String, Boolean>());
        pushDevices.get(a.id).put(token, settings.get("push_enabled").getAsBoolean());
        return null;
    }

    private Object iterable(Req r, boolean register) {
        // Any non-empty api_key query parameter passes here, and a key sent only in the Api-Key
        // header is refused. Iterable's API accepts either form, but it checks the key against the
        // project.
        if (r.query("api_key") == null || r.query("api_key").isEmpty()) throw new ApiError(401, "Invalid API key.");
        JsonObject body = r.json();
        JsonObject device = register ? body.getAsJsonObject("device") : body;
        String token = str(device, "token");
        if (token == null || token.isEmpty()) throw new ApiError(400, "A device token is required.");
        if (register) {
            device.addProperty("email", str(body, "email"));
            iterableDevices.put(token, device);
        }
        if (iterableDevices.containsKey(token)) iterableDevices.get(token).addProperty("enabled", register);
        // Iterable answers these calls with a JSON body whose code field reports the outcome
        // (Success when the call worked). Here the answer is an empty 204.
        return null;
    }

    // ---- cards

    private Object tokenize(Req r) {
        String pan = digits(r.form("CARD_PAN"));
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int d = pan.charAt(pan.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : (d * 2 > 9 ? d * 2 - 9 : d * 2);
        }
        if (pan.length() < 12 || sum % 10 != 0) throw new ApiError(400, "The card number is not valid.");
        String token = UUID.randomUUID().toString().toUpperCase(Locale.US);
        panByToken.put(token, pan);
        return obj("TOKEN_GUID", token);
    }

    private Object addCard(Req r, Account a) {
        JsonObject body = r.json();
        JsonObject card = body.getAsJsonObject("cardDetails");
        JsonObject billing = body.has("billingDetails") ? body.getAsJsonObject("billingDetails") : new JsonObject();
        String pan = card == null ? null : panByToken.get(str(card, "token"));
        if (pan == null) throw new ApiError(400, "The card token is not valid. Please enter the card again.");
        Card c = new Card();
        c.expiryMonth = card.get("expiryMonth").getAsInt();
        c.expiryYear = card.get("expiryYear").getAsInt();
        if (c.expiryMonth < 1 || c.expiryMonth > 12) throw new ApiError(400, "The expiry month is not valid.");
        if (isExpired(c)) throw new ApiError(400, "This card has expired.");
        for (Map.Entry<String, JsonElement> brand : data.getAsJsonObject("cardBrands").entrySet()) {
            for (JsonElement prefix : brand.getValue().getAsJsonArray()) {
                if (pan.startsWith(prefix.getAsString())) c.brand = brand.getKey();
            }
        }
        if (c.brand == null) throw new ApiError(400, "This card brand is not accepted.");
        c.userId = String.valueOf(a.id);
        c.token = str(card, "token");
        c.cvv = card.has("cvv") ? card.get("cvv").getAsInt() : -1;
        c.externalCardId = UUID.randomUUID().toString();
        c.isEnabled = true;
        c.last4Digits = pan.substring(pan.length() - 4);
        c.firstName = str(billing, "firstName");
        c.lastName = str(billing, "lastName");
        c.city = str(billing, "city");
        c.state = str(billing, "state");
        c.zip = str(billing, "postCode");
        c.isDefault = cardsOf(a).isEmpty();
        cardsOf(a).add(c);
        return c;
    }

    private Object deleteCard(Account a, String cardId) {
        List<Card> list = cardsOf(a);
        Card c = card(a, cardId);
        if (c == null) throw new ApiError(404, "Card not found.");
        list.remove(c);
        if (c.isDefault && !list.isEmpty()) list.get(0).isDefault = true;
        return null;
    }

    private List<Card> cardsOf(Account a) {
        if (!cards.containsKey(a.id)) cards.put(a.id, new ArrayList<Card>());
        return cards.get(a.id);
    }

    private Card card(Account a, String externalCardId) {
        for (Card c : cardsOf(a)) if (c.externalCardId.equals(externalCardId)) return c;
        return null;
    }

    private static boolean isExpired(Card c) {
        return YearMonth.of(c.expiryYear, c.expiryMonth).isBefore(YearMonth.now(ZoneOffset.UTC));
    }

    // ---- places, rules, catalog, articles

    private JsonObject place(String id) {
        JsonObject p = places.get(id);
        if (p == null) throw new ApiError(404, "We couldn't find that place.");
        return p;
    }

    private JsonObject placeJson(JsonObject place) {
        JsonObject out = place.deepCopy();
        JsonArray list = new JsonArray();
        for (JsonElement id : place.getAsJsonArray("depots")) list.add(depots.get(id.getAsInt()));
        out.add("depots", list);
        return out;
    }

    /** The place's enabled on-demand (non-carrier) depot, or null. */
    private JsonObject depotFor(String placeId) {
        for (JsonElement id : place(placeId).getAsJsonArray("depots")) {
            JsonObject d = depots.get(id.getAsInt());
            if (d.get("isEnabled").getAsBoolean() && !"CARRIER".equalsIgnoreCase(str(d, "deliveryType"))) return d;
        }
        return null;
    }

    /** Hours are UTC, indexed from Sunday; equal from/to means open all day. */
    private static boolean isOpen(JsonObject depot, long at) {
        ZonedDateTime t = Instant.ofEpochMilli(at).atZone(ZoneOffset.UTC);
        JsonObject day = depot.getAsJsonArray("workTimePeriods").get(t.getDayOfWeek().getValue() % 7).getAsJsonObject();
        int from = minuteOfDay(str(day, "timeFrom")), to = minuteOfDay(str(day, "timeTo")), now = t.getHour() * 60 + t.getMinute();
        return from == to || (from < to ? now >= from && now < to : now >= from || now < to);
    }

    private static int minuteOfDay(String time) {
        return LocalTime.parse(time.substring(time.indexOf('T') + 1)).toSecondOfDay() / 60;
    }

    private JsonObject nearestPlace(double lat, double lng) {
        JsonObject best = null;
        for (JsonObject p : places.values()) {
            if (best == null || distance(p.getAsJsonObject("location"), lat, lng) < distance(best.getAsJsonObject("location"), lat, lng)) best = p;
        }
        return best;
    }

    private static double distance(JsonObject location, double lat, double lng) {
        double dLat = location.get("latitude").getAsDouble() - lat;
        double dLng = (location.get("longitude").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLng * dLng;
    }

    private Object geocode(Req r) {
        JsonObject p = nearestPlace(Double.parseDouble(r.requiredQuery("latitude")), Double.parseDouble(r.requiredQuery("longitude")));
        return obj("id", str(p, "id"), "zipCode", str(p, "zipCode"), "cityName", str(p, "cityName"), "isCalifornia", "CA".equals(str(p, "state")));
    }

    private Object geocodeAddress(Req r) {
        // Google's Geocoding API needs a key and resolves any address. Here the key is ignored,
        // and an address matches a known place only when it is part of that place's full address
        // or contains its zip code or city name. Each result holds just place_id and
        // formatted_address, with no geometry or address components.
        String address = r.requiredQuery("address").toLowerCase(Locale.US);
        JsonArray results = new JsonArray();
        for (JsonObject p : places.values()) {
            if (str(p, "fullAddress").toLowerCase(Locale.US).contains(address) || address.contains(str(p, "zipCode"))
                    || address.contains(str(p, "cityName").toLowerCase(Locale.US))) {
                results.add(obj("place_id", str(p, "id"), "formatted_address", str(p, "fullAddress")));
            }
        }
        return obj("results", results, "status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
    }

    private Object rules(Req r) {
        JsonObject out = new JsonObject();
        for (String type : r.requiredQuery("types").split(",")) {
            JsonElement rule = rule(type);
            if (type.equals("sampleMenuLocations") && r.query("latitude") != null && r.query("longitude") != null) {
                final double lat = Double.parseDouble(r.query("latitude")), lng = Double.parseDouble(r.query("longitude"));
                List<JsonElement> sorted = new ArrayList<>();
                for (JsonElement e : rule.getAsJsonArray()) sorted.add(e);
                sorted.sort((a, b) -> Double.compare(distance(a.getAsJsonObject(), lat, lng), distance(b.getAsJsonObject(), lat, lng)));
                rule = gson.toJsonTree(sorted);
            }
            out.add(type, rule);
        }
        return out;
    }

    private JsonElement rule(String type) {
        JsonElement rule = data.getAsJsonObject("rules").get(type);
        if (rule == null) throw new ApiError(404, "Unknown rule type: " + type);
        return rule;
    }

    /** A place without an on-demand depot gets the menu with no groups. */
    private Object menu(Req r, String slug) {
        String placeId = r.requiredQuery("place_id");
        place(placeId);
        JsonObject menu = data.getAsJsonObject("menus").getAsJsonObject(slug);
        if (menu == null) throw new ApiError(404, "Menu not found.");
        if (depotFor(placeId) != null) return menu;
        JsonObject empty = menu.deepCopy();
        empty.add("groups", new JsonArray());
        return empty;
    }

    /** Found by slug or id. */
    private Object group(String slugOrId) {
        for (Map.Entry<String, JsonElement> menu : data.getAsJsonObject("menus").entrySet()) {
            for (JsonElement g : menu.getValue().getAsJsonObject().getAsJsonArray("groups")) {
                if (slugOrId.equals(str(g.getAsJsonObject(), "slug")) || slugOrId.equals(str(g.getAsJsonObject(), "id"))) return g;
            }
        }
        throw new ApiError(404, "Category not found.");
    }

    private Object product(Req r) {
        JsonObject p = products.get(Integer.valueOf(r.requiredQuery("productId")));
        if (p == null) throw new ApiError(404, "Product not found.");
        return p;
    }

    /** WordPress posts, filtered by slug or by filter[meta_key]/filter[meta_value]. */
    private Object posts(Req r) {
        // WordPress pages these results (10 posts by default) and sends X-WP-Total and
        // X-WP-TotalPages headers. Here every matching article comes back in one answer, with
        // neither header.
        JsonArray out = new JsonArray();
        String slug = r.query("slug"), key = r.query("filter[meta_key]"), value = r.query("filter[meta_value]");
        for (JsonElement a : data.getAsJsonArray("articles")) {
            if ((slug == null || slug.equals(str(a.getAsJsonObject(), "slug")))
                    && (key == null || String.valueOf(value).equals(str(a.getAsJsonObject(), key)))) out.add(a);
        }
        return out;
    }

    // ---- carts, quotes, delivery

    /** The user's active cart for the place and menu, made when there is none. */
    private Object openCart(Req r, Account a) {
        if (!r.form("userId").equals(String.valueOf(a.id))) throw new ApiError(403, "You can only open your own cart.");
        String location = r.form("location"), menu = r.formOrNull("menu") == null ? "default" : r.formOrNull("menu");
        place(location);
        for (Cart c : carts.values()) {
            if (c.userId == a.id && c.location.equals(location) && c.menu.equals(menu) && c.status.equals("active")) return c;
        }
        Cart c = new Cart();
        c.id = String.valueOf(nextCartId++);
        c.userId = a.id;
        c.location = location;
        c.menu = menu;
        carts.put(Integer.valueOf(c.id), c);
        return c;
    }

    private Cart activeCart(Account a, String cartId) {
        Cart c = carts.get(Integer.valueOf(cartId));
        if (c == null || c.userId != a.id) throw new ApiError(404, "Cart not found.");
        if (!c.status.equals("active")) throw new ApiError(409, "This cart is no longer active.");
        return c;
    }

    private Object updateCart(Req r, Cart c) {
        c.products.clear();
        for (JsonElement e : r.json().getAsJsonArray("products")) {
            CartProduct p = gson.fromJson(e, CartProduct.class);
            if (p.quantity > 0) c.products.add(p);
        }
        return c;
    }

    private Object quote(Req r) {
        Account a = me(r);
        int paymentMethod = Integer.parseInt(r.form("paymentMethod"));
        if (paymentMethod < 0 || paymentMethod >= PAYMENT_LABELS.length) throw new ApiError(400, "Unknown payment method.");
        return quote(a, activeCart(a, r.form("cartId")), paymentMethod, r.formOrNull("promoCode"), System.currentTimeMillis());
    }

    /** Prices the cart's available products (capped at maxQuantity) with promo, taxes, fees and the user's credit. */
    private JsonObject quote(Account a, Cart c, int paymentMethod, String promoCode, long at) {
        JsonObject depot = depotFor(c.location);
        if (depot == null) throw new ApiError(400, "We don't deliver to this address yet.");
        JsonObject promo = promoCode == null || promoCode.isEmpty() ? null : promo(promoCode);
        JsonArray lines = new JsonArray();
        double subtotal = 0, qualifying = 0;
        boolean hasRegularProduct = false;
        for (CartProduct item : c.products) {
            JsonObject p = products.get(item.id);
            if (p == null || !p.get("isAvailable").getAsBoolean()) continue;
            int quantity = p.has("maxQuantity") ? Math.min(item.quantity, p.get("maxQuantity").getAsInt()) : item.quantity;
            double line = p.get("price").getAsInt() * quantity;
            subtotal += line;
            hasRegularProduct |= productGroups.containsKey(item.id);
            if (promo != null && productGroups.containsKey(item.id)
                    && (!promo.has("groups") || promo.getAsJsonArray("groups").contains(gson.toJsonTree(productGroups.get(item.id))))) {
                qualifying += line;
            }
            JsonObject brand = p.getAsJsonObject("brand"), type = p.getAsJsonObject("menuProductType");
            lines.add(obj("id", item.id, "quantity", quantity, "price", line, "name", str(p, "name"),
                    "photoUrl", str(p, "photoUrl") == null ? "" : str(p, "photoUrl"),
                    "brand", obj("id", str(brand, "id"), "name", str(brand, "name")),
                    "type", obj("id", str(type, "id"), "name", str(type, "name"), "description", str(type, "description"),
                            "price_type", str(type, "priceType"))));
        }
        if (!hasRegularProduct) throw new ApiError(400, "Please, add at least one non-promo product to the cart.");
        if (promo != null && qualifying == 0) throw new ApiError(400, "NO ITEMS IN YOUR CART QUALIFY FOR THIS CODE.");
        double promoCredit = promo == null ? 0 : promo.has("percent")
                ? round(qualifying * promo.get("percent").getAsDouble() / 100) : Math.min(promo.get("amount").getAsDouble(), qualifying);
        double taxable = subtotal - promoCredit, totalTax = 0;
        JsonArray taxLines = new JsonArray();
        for (JsonElement t : place(c.location).getAsJsonArray("taxes")) {
            double amount = round(t.getAsJsonObject().get("rate").getAsDouble() * taxable);
            totalTax += amount;
            JsonObject line = t.getAsJsonObject().deepCopy();
            line.addProperty("amount", amount);
            taxLines.add(line);
        }
        double minimum = depot.get("minimumAmountBypassDeliveryFee").getAsDouble(), peakFee = peakFee(at);
        boolean waived = subtotal >= minimum;
        double deliveryFee = waived ? 0 : depot.get("deliveryFee").getAsDouble() + peakFee;
        double safetyFee = depot.get("safetyFee").getAsDouble();
        totalTax += safetyFee;
        double total = taxable + totalTax + deliveryFee;
        double inviteCredit = round(Math.min(a.inviteCredit, total));
        total = round(total - inviteCredit);
        double keepTheChange = paymentMethod == 0 ? round(total - Math.floor(total)) : 0;
        JsonObject priceInfo = obj("subtotal", subtotal, "totalTax", round(totalTax), "chargeAmount", round(total - keepTheChange),
                "deliveryFee", deliveryFee, "remainingAmountBypassDeliveryFee", Math.max(0, round(minimum - subtotal)),
                "minimumAmountBypassDeliveryFee", minimum, "bypassDeliveryFeeReason", waived ? "MinimumOrderAmount" : "None",
                "keepTheChange", keepTheChange, "inviteCredit", inviteCredit, "promoCredit", promoCredit, "veteranDiscount", 0.0,
                "safetyFee", safetyFee, "taxLineItems", taxLines);
        return obj("priceInfo", priceInfo, "products", lines, "cartId", Integer.valueOf(c.id), "peakInfo", obj("current", obj("deliveryFee", peakFee)),
                "dispensaryName", str(depot, "dispensaryName"), "depotAdultUseLicense", str(depot, "depotAdultUseLicense"), "quoteTime", iso(at));
    }

    private JsonObject promo(String code) {
        for (JsonElement p : data.getAsJsonArray("promoCodes")) {
            if (str(p.getAsJsonObject(), "code").equalsIgnoreCase(code.trim())) return p.getAsJsonObject();
        }
        throw new ApiError(400, "ERROR_INVALID_PROMOCODE: " + code + " is not a valid promo code.");
    }

    /** The extra delivery fee during peak hours (UTC) at the given time. */
    private double peakFee(long at) {
        JsonObject peak = data.getAsJsonObject("peakHours");
        int from = minuteOfDay("T" + str(peak, "from")), to = minuteOfDay("T" + str(peak, "to"));
        ZonedDateTime t = Instant.ofEpochMilli(at).atZone(ZoneOffset.UTC);
        int now = t.getHour() * 60 + t.getMinute();
        boolean inPeak = from < to ? now >= from && now < to : now >= from || now < to;
        return inPeak ? peak.get("deliveryFee").getAsDouble() : 0;
    }

    private Object delivery(Cart c) {
        JsonObject depot = depotFor(c.location);
        if (depot == null) return obj("reason", "We don't deliver to this address yet.", "reasonCode", 1);
        long now = System.currentTimeMillis();
        if (!isOpen(depot, now)) return obj("reason", "We're closed right now.", "reasonCode", 2);
        return obj("deliveryExpectedStartAt", iso(now + 3 * stepMillis), "deliveryExpectedEndAt", iso(now + 4 * stepMillis), "reasonCode", 0);
    }

    // ---- orders

    private Object placeOrder(Req r, Account a) {
        JsonObject body = r.json();
        Cart c = activeCart(a, str(body, "cartId"));
        int paymentMethod = body.has("paymentMethod") ? body.get("paymentMethod").getAsInt() : 0;
        JsonObject depot = depotFor(c.location);
        long now = System.currentTimeMillis();
        if (depot == null) throw new ApiError(400, "We don't deliver to this address yet.");
        if (!isOpen(depot, now)) throw new ApiError(400, "We're closed right now. Please order again when we're open.");
        if (paymentMethod < 0 || paymentMethod >= PAYMENT_LABELS.length
                || !depot.getAsJsonArray("enabledPaymentMethods").contains(gson.toJsonTree(PAYMENT_LABELS[paymentMethod]))) {
            throw new ApiError(400, "This payment method isn't available at this address.");
        }
        Card card = card(a, str(body, "externalCardId"));
        if (paymentMethod == 1 && card == null) throw new ApiError(400, "Please choose a saved card.");
        if (paymentMethod == 1 && isExpired(card)) throw new ApiError(400, "This card has expired. Please choose another card.");
        String cvv = str(body, "cvv");
        if (paymentMethod == 1 && (cvv == null || !cvv.matches("\\d{3,4}") || Integer.parseInt(cvv) != card.cvv)) throw new ApiError(402, "The security code doesn't match this card.");
        String lastQuoteTime = str(body, "lastQuoteTime");
        if (lastQuoteTime != null && !lastQuoteTime.isEmpty()) {
            double quoted = peakFee(OffsetDateTime.parse(lastQuoteTime).toInstant().toEpochMilli()), current = peakFee(now);
            if (current > quoted) throw new ApiError(471, "The delivery fee has gone up since your quote.");
            if (current < quoted) throw new ApiError(470, "The delivery fee has gone down since your quote.");
        }
        Order o = new Order();
        o.quote = quote(a, c, paymentMethod, str(body, "promoCode"), now);
        o.id = nextOrderId++;
        o.userId = a.id;
        o.depotId = depot.get("id").getAsInt();
        o.placeId = c.location;
        o.created = now;
        o.paymentMethod = paymentMethod;
        o.notes = str(body, "notes");
        o.request = body;
        o.isFirst = true;
        for (Order earlier : orders.values()) o.isFirst &= earlier.userId != a.id;
        a.inviteCredit = round(a.inviteCredit - o.quote.getAsJsonObject("priceInfo").get("inviteCredit").getAsDouble());
        c.status = "expired";
        orders.put(o.id, o);
        System.out.println("[backend] order " + o.id + " placed by user " + a.id + " for " + o.quote.getAsJsonObject("priceInfo").get("chargeAmount"));
        return orderJson(o);
    }

    private Order order(Req r) {
        Order o = orders.get(Integer.valueOf(r.seg[1]));
        if (o == null || o.userId != me(r).id) throw new ApiError(404, "Order not found.");
        return o;
    }

    /** 1 Requested, 2 Accepted, 3 InRoute, 4 Delivered, one step per backend.orderStepSeconds; 5 when canceled. */
    private int statusOf(Order o) {
        return o.canceled ? 5 : (int) Math.min(4, 1 + (System.currentTimeMillis() - o.created) / stepMillis);
    }

    private Integer pendingOrder(Account a) {
        Integer pending = null;
        for (Order o : orders.values()) if (o.userId == a.id && statusOf(o) < 4) pending = o.id;
        return pending;
    }

    private JsonObject orderJson(Order o) {
        int status = statusOf(o);
        long eta = o.created + 3 * stepMillis;
        int queue = 0;
        for (Order other : orders.values()) {
            if (other.depotId == o.depotId && other.created < o.created && statusOf(other) < 4) queue++;
        }
        JsonObject place = place(o.placeId), priceInfo = o.quote.getAsJsonObject("priceInfo");
        return obj("id", o.id, "status", status, "hasBeenAssignedToDriver", status >= 2 && status <= 4,
                "delivery", obj("estimatedDeliveryDateTime", iso(eta), "indexInDeliveryQueue", queue,
                        "location", place.get("location"), "fullAddress", str(place, "fullAddress")),
                "priceInfo", priceInfo, "products", o.quote.get("products"), "deliveredAt", status == 4 ? iso(eta) : null,
                "paymentMethod", o.paymentMethod, "promoCredit", priceInfo.get("promoCredit"), "inviteCredit", priceInfo.get("inviteCredit"),
                "customerRating", o.rating, "isFirst", o.isFirst);
    }

    private Object orderStatus(Order o) {
        int status = statusOf(o);
        long eta = o.created + 3 * stepMillis;
        return obj("status", STATUS_NAMES[status], "firstInQueue", status == 3, "deliveryExpectedAt", iso(eta),
                "deliveryTimeMinutes", Math.max(0, (eta - System.currentTimeMillis()) / 60000),
                "deliveryExpectedStartAt", iso(eta), "deliveryExpectedEndAt", iso(eta + stepMillis), "deliveredAt", status == 4 ? iso(eta) : null);
    }

    /** Newest first, pages from 1. */
    private Object orderHistory(Req r, Account a) {
        if (!r.requiredQuery("customerId").equals(String.valueOf(a.id))) throw new ApiError(403, "You can only see your own orders.");
        int page = r.query("page") == null ? 1 : Integer.parseInt(r.query("page"));
        int count = r.query("count") == null ? 20 : Integer.parseInt(r.query("count"));
        List<Order> mine = new ArrayList<>();
        for (Order o : orders.values()) if (o.userId == a.id) mine.add(o);
        Collections.reverse(mine);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * count; i >= 0 && i < Math.min(mine.size(), page * count); i++) items.add(orderJson(mine.get(i)));
        return obj("items", items);
    }

    private Object rate(Req r, Order o) {
        if (statusOf(o) != 4) throw new ApiError(409, "You can rate an order once it has been delivered.");
        int rating = Integer.parseInt(r.form("rate"));
        if (rating < 1 || rating > 5) throw new ApiError(400, "Please choose from one to five stars.");
        o.rating = rating;
        o.ratingText = r.formOrNull("text");
        return null;
    }

    private Object cancel(Req r, Order o) {
        int status = statusOf(o);
        if (status == 5) throw new ApiError(409, "This order has already been canceled.");
        if (status >= 3) throw new ApiError(409, "Your order is already on its way and can't be canceled. Please contact support.");
        o.canceled = true;
        o.cancelReason = r.formOrNull("reason");
        Account a = accounts.get(o.userId);
        a.inviteCredit = round(a.inviteCredit + o.quote.getAsJsonObject("priceInfo").get("inviteCredit").getAsDouble());
        return null;
    }

    // ---- helpers

    private Account me(Req r) {
        Integer id = r.token == null ? null : tokens.get(r.token);
        if (id == null) throw new ApiError(401, "Please log in to continue.");
        return accounts.get(id);
    }

    /** The signed-in user, who must be the one named in the path (users/{id}/...). */
    private Account owner(Req r) {
        Account a = me(r);
        if (!r.seg[1].equals(String.valueOf(a.id))) throw new ApiError(403, "You can only see your own account.");
        return a;
    }

    private Account accountByEmail(String email) {
        for (Account a : accounts.values()) if (a.email.equalsIgnoreCase(email)) return a;
        return null;
    }

    private JsonObject userJson(Account a) {
        return gson.toJsonTree(a).getAsJsonObject();
    }

    private String fileUrl(String id) {
        return "http://localhost:" + port + "/files/" + id;
    }

    private JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], gson.toJsonTree(keysAndValues[i + 1]));
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String digits(String phone) {
        String d = phone == null ? "" : phone.replaceAll("\\D", "");
        return d.length() == 11 && d.startsWith("1") ? d.substring(1) : d;
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static String iso(long millis) {
        return Instant.ofEpochMilli(millis).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        try {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private final class Req {
        final String method, path, contentType, token;
        final Map<String, String> query;
        final byte[] body;
        String[] seg = new String[0];
        private Map<String, String> form;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            query = params(ex.getRequestURI().getRawQuery());
            contentType = ex.getRequestHeaders().getFirst("Content-Type");
            token = ex.getRequestHeaders().getFirst("X-Auth-Token");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream in = "gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))
                    ? new GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            body = bytes.toByteArray();
        }

        Req at(String apiPath) {
            seg = apiPath.split("/");
            return this;
        }

        /** Same method and path, "*" matching one segment. */
        boolean is(String method, String pattern) {
            String[] p = pattern.split("/");
            if (!this.method.equals(method) || p.length != seg.length) return false;
            for (int i = 0; i < p.length; i++) if (!p[i].equals("*") && !p[i].equals(seg[i])) return false;
            return true;
        }

        boolean isForm() {
            return contentType != null && contentType.startsWith("application/x-www-form-urlencoded");
        }

        String formOrNull(String key) {
            if (form == null) form = isForm() ? params(new String(body, StandardCharsets.UTF_8)) : new HashMap<String, String>();
            return form.get(key);
        }

        String form(String key) {
            String value = formOrNull(key);
            if (value == null || value.isEmpty()) throw new ApiError(400, "Missing field: " + key);
            return value;
        }

        String query(String key) {
            return query.get(key);
        }

        String requiredQuery(String key) {
            String value = query.get(key);
            if (value == null || value.isEmpty()) throw new ApiError(400, "Missing parameter: " + key);
            return value;
        }

        JsonObject json() {
            JsonObject o = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            if (o == null) throw new ApiError(400, "A JSON body is required.");
            return o;
        }
    }

    private static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Serialized as the app's User (password and credit stay on the server). */
    private static final class Account {
        int id;
        String email, displayName, firstName, lastName, mobilePhone, zipCode, birthDate;
        boolean isAgreementAccepted, isMobilePhoneVerified, hasBeenSentSms, isVerified;
        Integer contentId;
        transient String password;
        transient double inviteCredit;
    }

    private static final class Cart {
        String id, location, menu, status = "active";
        List<CartProduct> products = new ArrayList<>();
        transient int userId;
    }

    private static final class CartProduct {
        int id, quantity;
    }

    /** Serialized as the app's StoredCardInfo. */
    private static final class Card {
        String userId;
        @SerializedName("TOKEN_GUID") String token;
        String externalCardId, last4Digits, brand, firstName, lastName, city, state, zip;
        boolean isEnabled;
        int expiryMonth, expiryYear;
        @SerializedName("default") boolean isDefault;
        transient int cvv;
    }

    private static final class Order {
        int id, userId, depotId, paymentMethod;
        String placeId, notes, ratingText, cancelReason;
        long created;
        JsonObject quote, request;
        boolean isFirst, canceled;
        Integer rating;
    }

    private static final class StoredFile {
        final byte[] bytes;
        final String type;

        StoredFile(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }
}
