package stubserver;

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
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the game maker's SDK server (login, user centre, pay, welfare) and for the channel
 * (DC) server under /dc/, for local runs and tests. Plain JDK HttpServer on 127.0.0.1, port from
 * -Dstubserver.port (default 18600); what the back office sets comes from -Dstubserver.data
 * (default stubs/server/backoffice.json, "$BASE" in it = this server's address). Every other
 * answer comes from the requests and the state kept while it runs. Pay apps never report back:
 * an order paid through them stays unpaid unless a test marks it paid (src/test/java/stubserver/PayService).
 */
public class StubServer {
    static final String SDK_KEY = "hfc-app-key-01";
    static final String DC_KEY = "dc-app-key-01";
    static final String SALT = "SIGN_SALT_PLACEHOLDER"; // the salt the app signs gift/coupon claims with
    static final Gson GSON = new Gson();
    static final String SIGN_ERROR = env(403, "签名错误", null, null);
    static final String NO_USER = env(404, "用户不存在", null, null);

    final int port = Integer.getInteger("stubserver.port", 18600);
    final String base = "http://127.0.0.1:" + port;
    final JsonObject office;
    private HttpServer http;
    private ExecutorService pool;
    private final Random random = new Random();
    private int nextId = 100001, seq;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, User> subOwner = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>(); // phone#template -> SMS code
    private final Map<String, Long> verified = new HashMap<>(); // phone#template -> when its code was checked
    final Map<String, JsonObject> orders = new LinkedHashMap<>(); // package-private: only the tests' PayService pays an app payment
    private final Map<String, JsonObject> dcOrders = new HashMap<>();
    private final Set<String> dcUsers = new HashSet<>(), usedTokens = new HashSet<>();
    private final List<JsonObject> loginouts = new ArrayList<>();

    static class User {
        int id, coin, gameCoin, defaultId;
        String name, pwd, phone, idCard, idCardInfo = "{\"isRealUser\":0}";
        boolean fresh = true, online, oldPhoneChecked;
        final JsonArray subs = new JsonArray();
        final Map<Integer, String> giftCodes = new LinkedHashMap<>();
        final Set<Integer> coupons = new HashSet<>(), usedCoupons = new HashSet<>(), clicked = new HashSet<>();
        final JsonObject roles = new JsonObject();
    }

    public StubServer() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(System.getProperty("stubserver.data", "stubs/server/backoffice.json"))), StandardCharsets.UTF_8);
        office = JsonParser.parseString(text.replace("$BASE", base)).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        server.start();
        System.out.println("Stand-in server listening on " + server.base);
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to this phone for this template (null if none). */
    public synchronized String lastCode(String phone, String template) {
        return sent.get(phone + "#" + template);
    }

    /** Role data the app reported for a user, keyed "serverId:roleId". */
    public synchronized JsonObject roles(int userId) {
        User u = users.get(userId);
        return u == null ? null : u.roles.deepCopy();
    }

    /** The logout reports received (collectionLoginout bodies). */
    public synchronized List<JsonObject> loginouts() {
        return new ArrayList<>(loginouts);
    }

    // Anti-addiction (/dc/fcm/...). Who is under the rules: an account without real name when
    // backoffice.json "fcm.controlAuthentication" names the way it was registered ("guest": the
    // visitor account, "sms": a phone and SMS code), with whether real name is forced (0 no, 1 yes,
    // 2 yes and the form cannot be closed); an account with real name while the id card's birth
    // date makes it younger than "adultAge". An accepted id card is real name done for an adult
    // (status 1); it gives status 2 for a minor, whom the app holds to the play-time and pay-age
    // rules, and while "realNameInReview" is set, when "limitInReview" keeps the user out of the
    // game until the review ends. Play time is what the app reports.
    private final Map<Integer, String> kinds = new HashMap<>(); // account id -> "guest" / "sms"
    private final Map<Integer, Integer> playTimes = new HashMap<>(); // account id -> seconds

    /** Seconds of play time the app reported for an account (or its sub-account). */
    public synchronized int playTime(int userId) {
        User u = owner(String.valueOf(userId));
        return u == null ? 0 : playTimes.getOrDefault(u.id, 0);
    }

    private String fcm(String call, Map<String, String> p) {
        if (call.equals("GET /dc/fcm/tipTemplate")) {
            if (num(p.get("appId")) != office.get("dcAppId").getAsInt()) return dc(400, "应用不存在", "");
            return dc(200, "获取成功", office.getAsJsonObject("fcm").get("tips"));
        }
        String id = p.get("userId");
        User u = owner(id);
        if (u == null) return dc(404, "用户不存在", "");
        if (!dcUsers.contains(id)) return dc(401, "用户未登录", "");
        Map<String, String> m = new TreeMap<>();
        for (String k : new String[]{"channelId", "userId", "duration", "operaType"}) if (p.containsKey(k)) m.put(k, p.get(k));
        switch (call) {
            case "GET /dc/fcm/status":
                if (!md5(link(m) + DC_KEY).equals(p.get("sign"))) return dc(403, "签名错误", "");
                return dc(200, "获取成功", fcmStatus(u));
            case "POST /dc/fcm/realName": {
                String err = realName(u, p.get("name"), p.get("idNum"));
                return err != null ? dc(400, err, "") : dc(200, "认证成功", fcmStatus(u));
            }
            case "POST /dc/fcm/activeData":
                if (!md5(link(m) + DC_KEY).equals(p.get("sign"))) return dc(403, "签名错误", "");
                if (num(p.get("duration")) <= 0) return dc(400, "时长不正确", "");
                playTimes.merge(u.id, num(p.get("duration")), Integer::sum);
                return dc(200, "上报成功", fcmStatus(u));
            default:
                return null;
        }
    }

    private JsonObject fcmStatus(User u) {
        JsonObject rules = office.getAsJsonObject("fcm"), o = new JsonObject();
        JsonElement control = kinds.containsKey(u.id) ? rules.getAsJsonObject("controlAuthentication").get(kinds.get(u.id)) : null;
        int age = u.idCard == null ? -1 : Period.between(LocalDate.parse(u.idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE), LocalDate.now()).getYears();
        boolean adult = age >= rules.get("adultAge").getAsInt(), inReview = age >= 0 && rules.get("realNameInReview").getAsBoolean();
        o.addProperty("authenticationStatus", age < 0 ? 0 : inReview || !adult ? 2 : 1);
        o.addProperty("isNeedFcm", inReview || (age < 0 ? control != null : !adult));
        o.addProperty("controlAuthentication", control == null ? 0 : control.getAsInt());
        o.addProperty("durationThreshold", rules.get("durationThreshold").getAsInt());
        o.addProperty("usedDuration", playTimes.getOrDefault(u.id, 0));
        o.addProperty("realAge", Math.max(age, 0));
        o.addProperty("isLtMinimumAge", age >= 0 && age < rules.get("minimumPayAge").getAsInt());
        o.addProperty("isLimitInAuthentication", inReview && rules.get("limitInReview").getAsBoolean());
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8), out;
        Map<String, String> p = new HashMap<>();
        try {
            form(ex.getRequestURI().getRawQuery(), p);
            JsonObject json = new JsonObject();
            if (body.trim().startsWith("{")) {
                json = JsonParser.parseString(body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
                }
            } else {
                form(body, p);
            }
            synchronized (this) {
                out = route(ex.getRequestMethod() + " " + path, path, p, json);
            }
        } catch (RuntimeException e) {
            out = env(500, "服务器错误：" + e, null, null);
        }
        int status = out == null ? 404 : 200;
        if (out == null) out = env(404, "接口不存在", null, null);
        System.out.println("[stub] " + ex.getRequestMethod() + " " + path + " " + p + " -> " + (out.length() > 400 ? out.substring(0, 400) + "..." : out));
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (out.startsWith("<") ? "text/html" : "application/json") + ";charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private String route(String call, String path, Map<String, String> p, JsonObject b) {
        User u;
        String phone = p.get("phone"), code = p.get("code");
        if (path.startsWith("/dc/fcm/")) return fcm(call, p);
        switch (call) {
            case "GET /product/init/2.5":
                if (num(p.get("productId")) != office.get("productId").getAsInt()) return fail(404, "产品不存在");
                return ok("初始化成功", office.get("init"));
            case "POST /user/regAndLogAccount/2.2": {
                if (!signed(b, "")) return SIGN_ERROR;
                String pwd = p.get("password"), name = p.get("userName");
                if (empty(pwd)) return fail(400, "密码不能为空");
                if (!empty(phone)) {
                    u = byPhone(phone);
                    if (u == null) {
                        if (empty(code)) return fail(400, "该手机号未注册");
                        if (!checkCode(phone, "6", code)) return fail(400, "验证码错误");
                        u = register(phone, pwd, phone);
                        kinds.put(u.id, "sms");
                    }
                } else {
                    if (empty(name)) return fail(400, "账号不能为空");
                    u = byName(name);
                    if (u == null) u = register(name, pwd, null);
                }
                if (!pwd.equalsIgnoreCase(u.pwd)) return fail(400, "密码错误");
                return login(u);
            }
            case "POST /user/regAndLogPhone/2.2":
                if (!signed(b, "")) return SIGN_ERROR;
                if (!checkCode(phone, "4", code)) return fail(400, "验证码错误");
                u = byPhone(phone);
                if (u == null) kinds.put((u = register(phone, null, phone)).id, "sms");
                return login(u);
            case "POST /user/oneKeyLoginByPhone": {
                // The stand-in operator client (stubs/lib) makes tokens "OXTOKEN:<phone>:<uuid>"; each works once.
                if (!signed(b, "")) return SIGN_ERROR;
                String token = p.get("accessToken");
                String[] t = token == null ? new String[0] : token.split(":");
                // The phone number is read straight out of the token, and only the token's shape
                // and single use are checked. A real carrier one-key login token carries no
                // readable number: the server has to exchange it with the carrier's service to
                // learn which phone it belongs to.
                if (t.length != 3 || !"OXTOKEN".equals(t[0]) || !t[1].matches("1\\d{10}") || !usedTokens.add(token)) {
                    return fail(400, "一键登录校验失败，请使用其他方式登录");
                }
                u = byPhone(t[1]);
                return login(u != null ? u : register(t[1], null, t[1]));
            }
            case "GET /user/quickReg": {
                String name;
                do {
                    name = "yk" + (10000000 + random.nextInt(90000000));
                } while (byName(name) != null);
                String pwd = String.valueOf(100000 + random.nextInt(900000));
                kinds.put(register(name, md5(pwd), null).id, "guest");
                JsonObject o = new JsonObject();
                o.addProperty("userName", name);
                o.addProperty("userPassWord", pwd);
                return ok("获取成功", o);
            }
            case "POST /user/getCode": {
                String to = p.get("phoneNumbers"), t = p.get("templateCode");
                if (to == null || !to.matches("1\\d{10}")) return fail(400, "手机号格式不正确");
                if (empty(t)) return fail(400, "短信模板不能为空");
                u = byPhone(to);
                if ("6".equals(t) && u != null) return fail(400, "该手机号已注册");
                if ("7".equals(t) && u == null) return fail(400, "该手机号未注册");
                if ("8".equals(t) && u != null) return fail(400, "该手机号已绑定其他账号");
                String c = String.valueOf(100000 + random.nextInt(900000));
                codes.put(to + "#" + t, c);
                sent.put(to + "#" + t, c);
                // No SMS is sent. The code is only printed to the console and kept in sent for
                // lastCode, so it must be read from one of those, where a real SMS service would
                // deliver it to the phone.
                System.out.println("SMS code for " + to + " (template " + t + "): " + c);
                return ok("验证码发送成功", null);
            }
            case "GET /user/getCodeStatus":
                return recent(phone, p.get("templateCode")) ? ok("验证码已验证", null) : fail(400, "请先获取验证码");
            case "POST /user/bindPhone/2.2":
                if (!signed(b, "")) return SIGN_ERROR;
                if ((u = user(p.get("userId"))) == null) return NO_USER;
                if (u.phone != null) return fail(400, "该账号已绑定手机");
                return setPhone(u, phone, code, "绑定成功");
            case "POST /user/checkUserAndPhone":
                if ((u = user(p.get("userId"))) == null) return NO_USER;
                if (u.phone == null || !u.phone.equals(phone)) return fail(400, "手机号与账号绑定的不一致");
                if (!checkCode(phone, "3", code)) return fail(400, "验证码错误");
                u.oldPhoneChecked = true;
                return ok("校验成功", null);
            case "POST /user/changeBindPhone":
                if ((u = user(p.get("userId"))) == null) return NO_USER;
                if (!u.oldPhoneChecked) return fail(400, "请先验证原手机号");
                return setPhone(u, phone, code, "改绑成功");
            case "POST /user/findPwd":
                if ((u = byPhone(phone)) == null) return fail(404, "该手机号未注册");
                if (empty(p.get("password"))) return fail(400, "密码不能为空");
                if (!checkCode(phone, "7", code)) return fail(400, "验证码错误");
                u.pwd = p.get("password");
                return ok("密码重置成功", null);
            case "POST /user/updatePwd": {
                if ((u = user(p.get("userId"))) == null) return NO_USER;
                String old = p.get("password"), pwd = p.get("newPassword");
                if (empty(pwd)) return fail(400, "新密码不能为空");
                if (!empty(code)) {
                    if (u.phone == null || !checkCode(u.phone, "7", code)) return fail(400, "验证码错误");
                } else if (old == null || !old.equalsIgnoreCase(u.pwd)) {
                    return fail(400, "原密码错误");
                }
                u.pwd = pwd;
                return ok("密码修改成功", null);
            }
            case "POST /user/idCardAuth": {
                if ((u = user(p.get("userId"))) == null) return NO_USER;
                if (!empty(code) && !checkCode(phone, "3", code)) return fail(400, "验证码错误");
                String err = realName(u, p.get("realName"), p.get("idCard"));
                return err != null ? fail(400, err) : ok("认证成功", u.idCardInfo);
            }
            case "GET /user/refresh/2.2": {
                Map<String, String> m = new TreeMap<>();
                m.put("productId", p.get("productId"));
                m.put("userId", p.get("userId"));
                if (!md5(link(m) + SDK_KEY).equals(p.get("sign"))) return SIGN_ERROR;
                if ((u = user(p.get("userId"))) == null) return NO_USER;
                return ok("获取成功", userJson(u, false));
            }
            case "POST /user/subUser": {
                if ((u = user(p.get("userId"))) == null) return NO_USER;
                String name = empty(p.get("subName")) ? "小号" + (u.subs.size() + 1) : p.get("subName");
                if (name.length() > 8) return fail(400, "名称不能大于8个字符");
                return ok("添加成功", addSub(u, name));
            }
            case "PUT /user/subUser": {
                if ((u = user(p.get("userId"))) == null) return NO_USER;
                JsonObject s = sub(u, p.get("id"));
                String name = p.get("subName");
                if (s == null) return fail(404, "小号不存在");
                if (empty(name) || name.length() > 8) return fail(400, "名称不能为空且不能大于8个字符");
                s.addProperty("subName", name);
                return ok("修改成功", null);
            }
            case "GET /user/subUser":
                if ((u = user(p.get("userId"))) == null) return NO_USER;
                return ok("获取成功", subResponse(u));
            case "GET /user/changeDefaultId": {
                if ((u = user(p.get("userId"))) == null) return NO_USER;
                JsonObject s = sub(u, p.get("subUserId"));
                if (s == null) return fail(404, "小号不存在");
                u.defaultId = s.get("id").getAsInt();
                return ok("切换成功", null);
            }
            case "POST /user/submitUserData":
            case "POST /user/submitMlGameData":
                if (!signed(b, "&key=")) return SIGN_ERROR;
                if ((u = user(p.get("userId"))) == null) return NO_USER;
                b.remove("sign");
                u.roles.add(p.get("serverId") + ":" + p.get("roleId"), b);
                return ok("上报成功", null);
            case "POST /dcMlStartLog":
            case "POST /trackingEvent/addTrackingEvent":
                return ok("上报成功", null);
            case "POST /user/collectionLoginout":
                loginouts.add(b);
                return ok("上报成功", null);
            case "POST /order/create/2.2":
                if (!signed(b, "")) return SIGN_ERROR;
                if ((u = user(p.get("userId"))) == null) return NO_USER;
                return createOrder(u, p);
            case "GET /order/status": {
                JsonObject o = orders.get(p.get("orderId"));
                if (o == null) return fail(404, "订单不存在");
                int s = o.get("orderStatus").getAsInt();
                return env(200, s == 1 ? "支付成功" : "等待支付", s, null);
            }
            case "GET /order/app": {
                if ((u = user(p.get("userId"))) == null) return NO_USER;
                long from = empty(p.get("beginTime")) ? 0 : Long.parseLong(p.get("beginTime"));
                long to = empty(p.get("endTime")) ? Long.MAX_VALUE : Long.parseLong(p.get("endTime"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : orders.values()) {
                    long t = o.get("createTime").getAsLong();
                    if (o.get("userId").getAsInt() == u.id && t >= from && t <= to
                            && (p.get("payType") == null || o.get("payType").getAsString().equals(p.get("payType")))) {
                        list.add(o);
                    }
                }
                Collections.reverse(list);
                int offset = Math.min(num(p.get("offset")), list.size());
                int limit = p.get("limit") == null ? list.size() : num(p.get("limit"));
                return ok("获取成功", list.subList(offset, Math.min(list.size(), offset + limit)));
            }
            case "GET /order/getDiscount/2.2": {
                Map<String, String> m = new TreeMap<>();
                for (String k : new String[]{"channelId", "productId", "userId"}) m.put(k, p.get(k));
                if (!md5(link(m) + SDK_KEY).equals(p.get("sign"))) return SIGN_ERROR;
                if (user(p.get("userId")) == null) return NO_USER;
                return ok("获取成功", office.get("discount"));
            }
            case "GET /welfare/productGift":
            case "GET /welfare/userGift": {
                if ((u = user(p.get("userId"))) == null) return NO_USER;
                JsonArray list = new JsonArray();
                for (JsonElement e : office.getAsJsonArray("gifts")) {
                    JsonObject g = e.getAsJsonObject().deepCopy();
                    String got = u.giftCodes.get(g.get("id").getAsInt());
                    if ((got != null) == path.endsWith("userGift")) {
                        g.addProperty("giftCode", got);
                        list.add(g);
                    }
                }
                return ok("获取成功", list);
            }
            case "POST /welfare/productGift": {
                if ((u = user(p.get("userId"))) == null) return NO_USER;
                if (!md5(u.id + p.get("giftId") + SALT).equals(p.get("sign"))) return SIGN_ERROR;
                int id = num(p.get("giftId"));
                if (find("gifts", id) == null) return fail(404, "礼包不存在");
                if (u.giftCodes.containsKey(id)) return fail(400, "已领取过该礼包");
                StringBuilder c = new StringBuilder("LB");
                for (int i = 0; i < 10; i++) c.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
                u.giftCodes.put(id, c.toString());
                return ok("领取成功", c.toString());
            }
            case "GET /welfare/productCoupon":
            case "GET /welfare/userCoupon": {
                if ((u = user(p.get("userId"))) == null) return NO_USER;
                JsonArray list = new JsonArray();
                for (JsonElement e : office.getAsJsonArray("coupons")) {
                    int id = e.getAsJsonObject().get("id").getAsInt();
                    boolean mine = u.coupons.contains(id);
                    if (path.endsWith("userCoupon") ? mine && !u.usedCoupons.contains(id) : !mine) list.add(e);
                }
                return ok("获取成功", list);
            }
            case "POST /welfare/productCoupon": {
                if ((u = user(p.get("userId"))) == null) return NO_USER;
                if (!md5(u.id + p.get("couponId") + SALT).equals(p.get("sign"))) return SIGN_ERROR;
                int id = num(p.get("couponId"));
                if (find("coupons", id) == null) return fail(404, "代金券不存在");
                if (!u.coupons.add(id)) return fail(400, "已领取过该代金券");
                return ok("领取成功", null);
            }
            case "GET /redDotPrompt/getRedDotPromptInfo": {
                if ((u = user(p.get("userId"))) == null) return NO_USER;
                JsonObject o = new JsonObject();
                for (Map.Entry<String, JsonElement> e : office.getAsJsonObject("redDots").entrySet()) {
                    JsonArray list = new JsonArray();
                    for (JsonElement n : e.getValue().getAsJsonArray()) {
                        if (!u.clicked.contains(n.getAsJsonObject().get("noticeType").getAsInt())) list.add(n);
                    }
                    o.add(e.getKey(), list);
                }
                return ok("获取成功", o);
            }
            case "GET /redDotPrompt/clickRedDotPrompt":
                if ((u = user(p.get("userId"))) == null) return NO_USER;
                u.clicked.add(num(p.get("noticeType")));
                return ok("已读", null);
            case "GET /monthCard/getMonthCardInfo":
                if (user(p.get("userId")) == null) return NO_USER;
                return ok("获取成功", office.get("monthCard"));
            case "GET /h5/wxpay": {
                // Stands in for the WeChat H5 cashier: it hands over to the WeChat app, which never reports back here.
                JsonObject o = orders.get(p.get("orderId"));
                if (o == null) return page("微信支付", "<p>订单不存在</p>");
                String url = "weixin://wap/pay?orderId=" + o.get("orderId").getAsString();
                return page("微信支付", "<p>订单 " + o.get("orderId").getAsString() + "，应付 " + yuan(o.get("realAmount").getAsInt())
                        + " 元</p><p><a id=\"pay\" href=\"" + url + "\">打开微信完成支付</a></p><script>location.href=document.getElementById('pay').href;</script>");
            }
            case "GET /h5/coupon": {
                // The pay page's coupon picker; it answers through the app's "SDK" JavaScript bridge.
                if ((u = user(p.get("userId"))) == null) return page("选择代金券", "<p>请先登录</p>");
                StringBuilder s = new StringBuilder();
                for (JsonElement e : office.getAsJsonArray("coupons")) {
                    JsonObject c = e.getAsJsonObject();
                    int id = c.get("id").getAsInt();
                    if (u.coupons.contains(id) && !u.usedCoupons.contains(id) && c.get("ruleAmount").getAsInt() <= num(p.get("Money"))) {
                        s.append("<p><button onclick=\"SDK.callbackUsecoupon(").append(c.get("amount")).append(',').append(id).append(',')
                                .append(c.get("couponUseType")).append(")\">").append(c.get("couponName").getAsString()).append("</button></p>");
                    }
                }
                return page("选择代金券", s + "<p><button onclick=\"SDK.backys()\">不使用代金券</button></p>");
            }
            case "POST /dc/device/init":
                if (num(p.get("appId")) != office.get("dcAppId").getAsInt()) return dc(400, "应用不存在", "");
                // an app older than the back office's latest build is told where to fetch the update
                JsonObject update = office.getAsJsonObject("dcAppUpdate");
                return dc(200, "", num(p.get("versionNo")) < update.get("versionNo").getAsInt() ? update : "");
            case "POST /dc/user/auth": {
                Map<String, String> m = new TreeMap<>();
                for (String k : new String[]{"channelId", "subChannelId", "deviceId", "userName", "userId", "token", "exInfo", "realUserInfo", "phone"}) {
                    if (p.containsKey(k)) m.put(k, p.get(k));
                }
                if (!md5(link(m) + DC_KEY).equals(p.get("sign"))) return dc(403, "签名错误", "");
                String id = p.get("userId");
                u = owner(id);
                if (u == null || !u.online || !u.name.equals(p.get("userName"))) return dc(401, "用户未登录", "");
                dcUsers.add(id);
                JsonObject d = new JsonObject();
                d.addProperty("userId", id);
                d.addProperty("userName", u.name);
                d.addProperty("sign", md5("userId=" + id + "&appSecret=" + DC_KEY));
                d.addProperty("exInfo", "");
                d.addProperty("realUserInfo", u.idCardInfo);
                return dc(200, "登录成功", d);
            }
            case "POST /dc/order/create": {
                // A failed answer's data is the tip the app shows.
                if (empty(p.get("roleId"))) return dc(400, "角色id为空", "角色id为空");
                if (num(p.get("appId")) != office.get("dcAppId").getAsInt()) return dc(400, "应用不存在", "应用不存在");
                if (!dcUsers.contains(p.get("userId"))) return dc(401, "用户未登录", "用户未登录，请重新登录");
                if (num(p.get("money")) <= 0) return dc(400, "订单金额不正确", "订单金额不正确");
                String id = String.format(Locale.ROOT, "DC%d%04d", System.currentTimeMillis() / 1000, ++seq);
                b.addProperty("orderId", id);
                dcOrders.put(id, b);
                return dc(200, "下单成功", id);
            }
            case "GET /dc/order/info": {
                String id = p.containsKey("orderId") ? p.get("orderId") : "";
                if (!md5("channelId=" + p.get("channelId") + "&orderId=" + id + DC_KEY).equals(p.get("sign"))) return dc(403, "签名错误", "");
                JsonObject o = dcOrders.get(id);
                if (o == null) return dc(404, "订单不存在", "");
                JsonObject d = new JsonObject();
                for (String k : new String[]{"userId", "cpOrderId", "extension", "money", "productDesc", "productId", "productName",
                        "roleId", "roleName", "serverId", "serverName", "roleLevel", "currency", "vip"}) {
                    if (o.has(k)) d.add(k, o.get(k));
                }
                return dc(200, "获取成功", d);
            }
            case "GET /dc/order/billPoint":
                if (!md5("channelId=" + p.get("channelId") + "&productId=" + p.get("productId") + DC_KEY).equals(p.get("sign"))) return dc(403, "签名错误", "");
                return dc(200, "获取成功", office.get("dcBillPoints"));
            default:
                JsonObject pg = path.startsWith("/h5/") && office.getAsJsonObject("pages").has(path.substring(4))
                        ? office.getAsJsonObject("pages").getAsJsonObject(path.substring(4)) : null;
                return pg == null ? null : page(pg.get("title").getAsString(), "<p>" + pg.get("body").getAsString() + "</p>");
        }
    }

    private String createOrder(User u, Map<String, String> p) {
        int amount = num(p.get("amount")), real = num(p.get("realAmount")), channel = num(p.get("payChannelId"));
        int type = num(p.get("payType")), couponId = num(p.get("couponId"));
        JsonObject pay = null;
        for (JsonElement e : office.getAsJsonObject("init").getAsJsonArray("payTypeList")) {
            if (e.getAsJsonObject().get("id").getAsInt() == channel) pay = e.getAsJsonObject();
        }
        if (pay == null || (type == 1 && channel == 4)) return fail(400, "不支持的支付方式");
        if (amount <= 0 || real < 0 || real > amount || (type != 0 && type != 1)) return fail(400, "订单金额不正确");
        JsonObject sub = sub(u, p.get("subUserId"));
        if (p.get("subUserId") != null && sub == null) return fail(404, "小号不存在");
        if (couponId != 0 && (!u.coupons.contains(couponId) || u.usedCoupons.contains(couponId))) return fail(400, "代金券不可用");
        String id = String.format(Locale.ROOT, "SO%d%04d", System.currentTimeMillis() / 1000, ++seq);
        JsonObject o = new JsonObject();
        o.addProperty("orderId", id);
        o.addProperty("productId", num(p.get("productId")));
        o.add("productName", office.get("productName"));
        o.addProperty("channelId", num(p.get("channelId")));
        o.addProperty("cpOrderId", p.get("cpOrderId"));
        o.addProperty("payChannelId", channel);
        o.add("payChannelName", pay.get("payName"));
        o.addProperty("payType", type);
        o.addProperty("amount", amount);
        o.addProperty("realAmount", real);
        o.addProperty("goodsName", p.get("goodsName"));
        o.addProperty("userId", u.id);
        o.addProperty("userName", u.name);
        if (sub != null) {
            o.add("subUserId", sub.get("id"));
            o.add("subName", sub.get("subName"));
        }
        o.addProperty("orderStatus", 0);
        o.addProperty("orderStatusMsg", "待支付");
        o.addProperty("createTime", (int) (System.currentTimeMillis() / 1000));
        o.addProperty("couponId", couponId);
        String data = "";
        if (real > 0 && channel == 4) {
            // Wallet pay: the SMS code (template 2) sent with it, or one checked in the last 30 minutes.
            String code = p.get("code");
            if (!(empty(code) ? recent(u.phone, "2") : checkCode(u.phone, "2", code))) return fail(400, "验证码错误");
            if (u.coin < real) return fail(400, "平台币余额不足");
            u.coin -= real;
            data = String.valueOf(u.coin);
        } else if (real > 0 && channel == 1) {
            data = String.format(Locale.ROOT, "out_trade_no=\"%s\"&subject=\"%s\"&total_amount=\"%s\"", id, p.get("goodsName"), yuan(real));
        } else if (real > 0) {
            JsonObject w = new JsonObject();
            w.addProperty("h5Web_url", base + "/h5/wxpay?orderId=" + id);
            w.addProperty("orderId", id);
            data = w.toString();
        }
        orders.put(id, o);
        if (real == 0 || channel == 4) paid(o);
        return env(200, o.get("orderStatus").getAsInt() == 1 ? "支付成功" : "下单成功", data, id);
    }

    void paid(JsonObject o) {
        User u = users.get(o.get("userId").getAsInt());
        o.addProperty("orderStatus", 1);
        o.addProperty("orderStatusMsg", "支付成功");
        if (o.get("couponId").getAsInt() != 0) u.usedCoupons.add(o.get("couponId").getAsInt());
        if (o.get("payType").getAsInt() == 1) u.coin += o.get("amount").getAsInt();
    }

    private User register(String name, String pwd, String phone) {
        User u = new User();
        u.id = nextId++;
        u.name = name;
        u.pwd = pwd;
        u.phone = phone;
        users.put(u.id, u);
        u.defaultId = addSub(u, "小号1").get("id").getAsInt();
        return u;
    }

    private String login(User u) {
        boolean reg = u.fresh;
        u.fresh = false;
        u.online = true;
        return ok(reg ? "注册成功" : "登录成功", userJson(u, reg));
    }

    private JsonObject userJson(User u, boolean reg) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("nickName", u.name);
        o.addProperty("userName", u.name);
        o.addProperty("userPassword", u.pwd == null ? "" : u.pwd);
        o.addProperty("userPhone", u.phone == null ? "" : u.phone);
        o.addProperty("userCoin", u.coin);
        o.addProperty("userGameCoin", u.gameCoin);
        o.addProperty("gender", 0);
        o.addProperty("idCard", u.idCard == null ? "" : u.idCard);
        o.addProperty("idCardInfo", u.idCardInfo);
        o.addProperty("password", u.pwd != null);
        o.addProperty("isReg", reg ? 0 : 1);
        o.add("subUserResponse", subResponse(u));
        o.addProperty("isNeedPhoneNumberBindTips", u.phone == null && office.get("bindPhoneTips").getAsBoolean());
        Map<String, String> m = new TreeMap<>();
        m.put("userId", String.valueOf(u.id));
        m.put("userName", u.name);
        if (u.phone != null) m.put("userPhone", u.phone);
        o.addProperty("sign", md5(link(m) + "&DC=" + u.id + SDK_KEY));
        return o;
    }

    private JsonObject subResponse(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("defaultId", u.defaultId);
        o.add("list", u.subs.deepCopy());
        return o;
    }

    private JsonObject addSub(User u, String name) {
        JsonObject s = new JsonObject();
        s.addProperty("id", nextId);
        s.addProperty("subName", name);
        s.addProperty("userId", u.id);
        u.subs.add(s);
        subOwner.put(nextId++, u);
        return s;
    }

    private JsonObject sub(User u, String id) {
        for (JsonElement e : u.subs) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private String setPhone(User u, String phone, String code, String done) {
        if (byPhone(phone) != null) return fail(400, "该手机号已绑定其他账号");
        if (!checkCode(phone, "8", code)) return fail(400, "验证码错误");
        u.phone = phone;
        u.oldPhoneChecked = false;
        return ok(done, null);
    }

    private String realName(User u, String name, String card) {
        if (u.idCard != null) return "该账号已实名认证";
        if (name == null || !name.matches("[\\u4e00-\\u9fa5]{2,8}")) return "姓名格式不正确";
        if (!idCardOk(card)) return "身份证号码不正确";
        u.idCard = card.toUpperCase(Locale.ROOT);
        u.idCardInfo = "{\"isRealUser\":1}";
        return null;
    }

    /** 18 digits (last may be X), a real birth date not in the future, and the ISO 7064 mod 11-2 check digit. */
    static boolean idCardOk(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        try {
            if (LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE).isAfter(LocalDate.now())) return false;
        } catch (DateTimeParseException e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int s = 0;
        for (int i = 0; i < 17; i++) s += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(s % 11) == Character.toUpperCase(id.charAt(17));
    }

    private boolean checkCode(String phone, String template, String code) {
        String k = phone + "#" + template;
        if (code == null || !code.equals(codes.get(k))) return false;
        codes.remove(k);
        verified.put(k, System.currentTimeMillis());
        return true;
    }

    private boolean recent(String phone, String template) {
        Long at = verified.get(phone + "#" + template);
        return at != null && System.currentTimeMillis() - at < 30 * 60 * 1000L;
    }

    private User user(String id) {
        return users.get(num(id));
    }

    /** The account behind a sub-account id (or a user id), as the app reports it to the channel layer. */
    private User owner(String id) {
        User u = subOwner.get(num(id));
        return u != null ? u : user(id);
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (u.phone != null && u.phone.equals(phone)) return u;
        return null;
    }

    private User byName(String name) {
        for (User u : users.values()) if (u.name.equals(name)) return u;
        return null;
    }

    private JsonObject find(String list, int id) {
        for (JsonElement e : office.getAsJsonArray(list)) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** The app's md5Sign rule: sorted top-level primitive members except sign and empty ones, + prefix + key. */
    private static boolean signed(JsonObject b, String prefix) {
        Map<String, String> m = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (!e.getKey().equals("sign") && e.getValue().isJsonPrimitive() && !e.getValue().getAsString().isEmpty()) {
                m.put(e.getKey(), e.getValue().getAsString());
            }
        }
        return b.has("sign") && md5(link(m) + prefix + SDK_KEY).equals(b.get("sign").getAsString());
    }

    static String link(Map<String, String> sorted) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (s.length() > 0) s.append('&');
            s.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        return s.toString();
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", x & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String env(int code, String message, Object data, Object data2) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", GSON.toJsonTree(data));
        o.add("data2", GSON.toJsonTree(data2));
        return o.toString();
    }

    static String ok(String message, Object data) {
        return env(200, message, data, null);
    }

    static String fail(int code, String message) {
        return env(code, message, null, null);
    }

    static String dc(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", GSON.toJsonTree(data));
        return o.toString();
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body>" + body + "</body></html>";
    }

    static String yuan(int fen) {
        return String.format(Locale.ROOT, "%.2f", fen / 100.0);
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static void form(String query, Map<String, String> into) throws UnsupportedEncodingException {
        if (empty(query)) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }
}
