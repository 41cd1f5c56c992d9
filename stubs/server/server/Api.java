package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Store.Activity;
import server.Store.Coupon;
import server.Store.Merchant;
import server.Store.Notice;
import server.Store.OwnCard;
import server.Store.Reward;
import server.Store.Upload;
import server.Store.User;
import server.Store.WalletCard;

import static server.Store.obj;

/**
 * The stand-in's endpoints: each computes its reply from the request and the Store. Rules: a token
 * per login/sign-up/social login (logout drops it); collect-stamp adds a stamp (and the card to the
 * wallet, and 10 coins) until the card is full; a reward can be redeemed once the card holds its
 * stamp count, once (state 0 pending -> 1 requested; merchant/review-reward then sets 2 or back to
 * 0); nearby lists cards within 50 km, nearest first; lists are paged 5 a page.
 */
final class Api {

    static final int PUBLIC = 0, OPTIONAL = 1, USER = 2;

    interface Handler {
        JsonObject handle(Req r);
    }

    static final class Route {
        final int auth;
        final Handler handler;

        Route(int auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** One request: query, form, multipart and JSON body values in one map (JSON objects flattened to "A[b]"). */
    static final class Req {
        String method = "GET", path = "", token;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        User user;

        boolean has(String key) {
            return params.containsKey(key);
        }

        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        Integer integer(String key) {
            try {
                return Integer.valueOf(str(key));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        Double dbl(String key) {
            try {
                return Double.valueOf(str(key));
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    /** A refused request: answered with HTTP 200 and this JSON status, as the app's handlers read it. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static Fail fail(int status, String message) {
        return new Fail(status, message);
    }

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern CARD_TOKEN = Pattern.compile("quarovex_[A-Za-z0-9_\\-]+");

    final Map<String, Route> routes = new HashMap<>();
    private final Store s;

    Api(Store store) {
        this.s = store;
        // signed out
        route("api2/user/login", PUBLIC, this::login);
        route("api2/user/signup", PUBLIC, this::signup);
        route("api2/user/check-email", PUBLIC, this::checkEmail);
        route("api2/user/social-login", PUBLIC, this::socialLogin);
        route("api2/user/forget-password", PUBLIC, this::forgetPassword);
        route("api2/user/country-list", PUBLIC, this::countryList);
        route("api2/user/category-list", PUBLIC, this::categoryList);
        route("api2/user/pages", PUBLIC, this::pages);
        route("api2/user/contact-us", PUBLIC, this::contactUs);
        route("api2/card/list", OPTIONAL, this::cardList);
        route("api2/card/get", OPTIONAL, this::cardGet);
        // the user's account
        route("api2/user/check", USER, this::check);
        route("api2/user/logout", USER, this::logout);
        route("api2/user/delete-account", USER, this::deleteAccount);
        route("api2/user/profile", USER, this::profile);
        route("api2/user/update", USER, this::update);
        route("api2/user/change-password", USER, this::changePassword);
        route("api2/user/setting", USER, this::setting);
        route("api2/user/update-setting", USER, this::updateSetting);
        route("api2/user/notification-count", USER, this::notificationCount);
        route("api2/user/notification-list", USER, this::notificationList);
        route("api2/user/coin-rewards", USER, this::coinRewards);
        route("api2/user/redeem-coin-reward", USER, this::redeemCoinReward);
        route("api2/user/activity", USER, this::activity);
        // stamp cards and the user's own cards
        route("api2/card/collect-stamp", USER, this::collectStamp);
        route("api2/card/add", USER, this::cardAdd);
        route("api2/card/redeem-reward", USER, this::redeemReward);
        route("api2/card/saved-list", USER, this::savedList);
        route("api2/card/delete-saved-card", USER, this::deleteSavedCard);
        route("api2/card/loyalty-list", USER, this::loyaltyList);
        route("api2/card/loyalty-card", USER, this::loyaltyCard);
        route("api2/card/loyalty-view", USER, this::loyaltyView);
        route("api2/card/loyalty-update", USER, this::loyaltyUpdate);
        route("api2/card/loyalty-delete", USER, this::loyaltyDelete);
        route("api2/card/update-qr", USER, this::updateQr);
        // merchants
        route("api2/merchant/card-list", USER, this::merchantCardList);
        route("api2/merchant/review-reward", USER, this::reviewReward);
    }

    private void route(String path, int auth, Handler h) {
        routes.put(path, new Route(auth, h));
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject session(User u, String token, String message) {
        return obj("access-token", token, "detail", s.userJson(u, token), "ads_enabled", u.adsEnabled, "message", message);
    }

    private static <T> JsonObject paged(Req r, List<T> rows, Function<T, JsonElement> view) {
        Integer p = r.integer("page");
        int page = p == null || p < 0 ? 0 : p;
        JsonArray list = new JsonArray();
        for (int i = page * Store.PAGE_SIZE; i < rows.size() && i < (page + 1) * Store.PAGE_SIZE; i++) {
            list.add(view.apply(rows.get(i)));
        }
        int pageCount = (rows.size() + Store.PAGE_SIZE - 1) / Store.PAGE_SIZE;
        return obj("list", list, "_meta", obj("totalCount", rows.size(), "pageCount", pageCount,
                "currentPage", page, "perPage", Store.PAGE_SIZE));
    }

    private void rememberDevice(User u, Req r, String form) {
        String deviceToken = r.str(form + "[device_token]");
        if (!deviceToken.isEmpty()) u.deviceToken = deviceToken;
        String deviceId = r.str("UserDevice[device_id]");
        if (!deviceId.isEmpty()) u.deviceIds.add(deviceId);
    }

    private boolean deviceKnown(String deviceId) {
        if (deviceId.isEmpty()) return false;
        for (User u : s.users.values()) if (u.deviceIds.contains(deviceId)) return true;
        return false;
    }

    private static String checkDate(String dob) {
        if (dob.isEmpty()) return dob;
        try {
            LocalDate d = LocalDate.parse(dob);
            if (d.isAfter(LocalDate.now())) throw fail(400, "Date of birth can't be in the future");
            return d.toString();
        } catch (java.time.format.DateTimeParseException e) {
            throw fail(400, "Invalid date of birth");
        }
    }

    private Integer checkCountry(Req r, String key) {
        String v = r.str(key);
        if (v.isEmpty() || v.equals("null") || v.equals("0")) return null;
        Integer id = r.integer(key);
        if (id == null || !s.countries.containsKey(id)) throw fail(400, "Unknown country");
        return id;
    }

    private static int checkGender(Req r, String key) {
        Integer g = r.integer(key);
        if (g == null || g < 0 || g > 2) throw fail(400, "Invalid gender");
        return g;
    }

    private User referrer(String code) {
        if (code.isEmpty()) return null;
        for (User u : s.users.values()) if (u.referralCode.equalsIgnoreCase(code)) return u;
        throw fail(400, "Invalid referral code");
    }

    private User newUser(String fullName, String email, String timezone) {
        User u = new User();
        u.id = Store.nextId(s.users);
        u.fullName = fullName;
        u.email = email;
        u.roleId = 2;
        u.adsEnabled = 1;
        u.referralCode = "QX" + (1000 + u.id);
        u.createdOn = Store.now(timezone);
        return u;
    }

    private Merchant merchant(Req r) {
        Integer id = r.integer("id");
        Merchant m = id == null ? null : s.merchants.get(id);
        if (m == null) throw fail(404, "Card not found");
        return m;
    }

    private OwnCard ownCard(Req r) {
        Integer id = r.integer("id");
        OwnCard c = id == null ? null : s.ownCards.get(id);
        if (c == null || c.userId != r.user.id) throw fail(404, "Card not found");
        return c;
    }

    private String storeUpload(Upload up) {
        String safe = up.filename == null ? "file" : up.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = "upload-" + s.newSeq() + "-" + safe;
        s.addFile(name, up.contentType, up.bytes);
        return name;
    }

    // ---------------------------------------------------------------- signed out

    private JsonObject login(Req r) {
        String email = r.str("LoginForm[username]");
        String password = r.params.get("LoginForm[password]");
        if (email.isEmpty() || password == null || password.isEmpty()) {
            throw fail(400, "Please enter your email and password");
        }
        User u = s.userByEmail(email);
        if (u == null || u.password == null || !u.password.equals(password)) {
            throw fail(400, "Incorrect email or password");
        }
        rememberDevice(u, r, "LoginForm");
        return session(u, s.issueToken(u), "Login successful");
    }

    private JsonObject checkEmail(Req r) {
        String email = r.str("User[email]");
        if (!EMAIL.matcher(email).matches()) throw fail(400, "Please enter a valid email");
        if (s.userByEmail(email) != null) throw fail(400, "This email is already registered");
        return obj("device_exists", deviceKnown(r.str("UserDevice[device_id]")), "message", "Email is available");
    }

    private JsonObject signup(Req r) {
        String name = r.str("User[full_name]");
        String email = r.str("User[email]");
        String password = r.params.get("User[password]");
        if (name.isEmpty()) throw fail(400, "Please enter your name");
        if (!EMAIL.matcher(email).matches()) throw fail(400, "Please enter a valid email");
        if (s.userByEmail(email) != null) throw fail(400, "This email is already registered");
        if (password == null || password.length() < 8) throw fail(400, "Password must have at least 8 characters");
        String dob = checkDate(r.str("User[date_of_birth]"));
        int gender = r.str("User[gender]").isEmpty() ? 0 : checkGender(r, "User[gender]");
        Integer country = checkCountry(r, "User[country]");
        String code = r.str("User[user_code]");
        User by = referrer(code);
        if (by != null && deviceKnown(r.str("UserDevice[device_id]"))) {
            throw fail(400, "A referral code can only be used on a new device");
        }
        User u = newUser(name, email, "");
        u.password = password;
        u.dob = dob;
        u.gender = gender;
        u.countryId = country;
        if (by != null) u.referredBy = by.referralCode;
        rememberDevice(u, r, "LoginForm");
        s.users.put(u.id, u);
        return session(u, s.issueToken(u), "Sign up successful");
    }

    private JsonObject socialLogin(Req r) {
        String socialId = r.str("User[userId]");
        String provider = r.str("User[provider]");
        if (socialId.isEmpty() || !(provider.equals("1") || provider.equals("2"))) {
            throw fail(400, "The social account is missing");
        }
        String email = r.str("User[email]");
        String dob = checkDate(r.str("User[date_of_birth]"));
        Integer country = checkCountry(r, "User[country]");
        Integer gender = r.str("User[gender]").isEmpty() ? null : checkGender(r, "User[gender]");
        User by = referrer(r.str("User[user_code]"));

        User u = null;
        for (User x : s.users.values()) {
            if (x.socialProvider.equals(provider) && x.socialId.equals(socialId)) u = x;
        }
        if (u == null && !email.isEmpty()) u = s.userByEmail(email);
        if (u == null) {
            String name = r.str("User[full_name]");
            u = newUser(name.isEmpty() ? "Member" : name, email, "");
            s.users.put(u.id, u);
        }
        u.socialProvider = provider;
        u.socialId = socialId;
        if (!dob.isEmpty()) u.dob = dob;
        if (country != null) u.countryId = country;
        if (gender != null) u.gender = gender;
        if (!r.str("User[contact_no]").isEmpty()) u.contactNo = r.str("User[contact_no]");
        if (!r.str("img_url").isEmpty() && u.profileFile.isEmpty()) u.profileFile = r.str("img_url");
        if (by != null && u.referredBy.isEmpty() && by != u) u.referredBy = by.referralCode;
        rememberDevice(u, r, "LoginForm");
        JsonObject o = session(u, s.issueToken(u), "Login successful");
        o.addProperty("is_dob", u.dob.isEmpty() ? "0" : "1");
        return o;
    }

    private JsonObject forgetPassword(Req r) {
        String email = r.str("User[email]");
        if (!EMAIL.matcher(email).matches()) throw fail(400, "Please enter a valid email");
        User u = s.userByEmail(email);
        if (u == null) throw fail(404, "No account uses this email");
        s.resetRequests.add(u.email);
        return obj("message", "A link to reset your password has been sent to " + u.email);
    }

    private JsonObject countryList(Req r) {
        return paged(r, new ArrayList<>(s.countries.values()), s::countryJson);
    }

    private JsonObject categoryList(Req r) {
        JsonArray detail = new JsonArray();
        for (Store.Category c : s.categories.values()) detail.add(s.categoryJson(c.id));
        return obj("detail", detail);
    }

    private JsonObject pages(Req r) {
        Integer type = r.integer("type");
        JsonArray list = new JsonArray();
        for (Store.Page p : s.pages) {
            if (type != null && p.type == type) {
                list.add(obj("id", p.id, "title", p.title, "description", p.description, "type_id", p.type));
            }
        }
        if (list.size() == 0) throw fail(404, "Page not found");
        return obj("list", list);
    }

    private JsonObject cardList(Req r) {
        boolean nearby = r.str("nearby").equals("1");
        Double lat = r.dbl("latitude"), lng = r.dbl("longitude");
        if (nearby && (lat == null || lng == null)) throw fail(400, "Your location is needed for nearby cards");
        Integer category = r.integer("category_id");
        Integer country = r.integer("country_id");
        String name = r.str("bussiness_name").toLowerCase(Locale.ROOT);
        String rewardName = r.str("reward_name").toLowerCase(Locale.ROOT);
        List<Merchant> rows = new ArrayList<>();
        for (Merchant m : s.merchants.values()) {
            if (category != null && category != 0 && m.categoryId != category) continue;
            if (country != null && country != 0 && m.countryId != country) continue;
            if (!name.isEmpty() && !m.name.toLowerCase(Locale.ROOT).contains(name)) continue;
            if (!rewardName.isEmpty()) {
                boolean any = false;
                for (Reward rw : m.rewards) any |= rw.title.toLowerCase(Locale.ROOT).contains(rewardName);
                if (!any) continue;
            }
            if (nearby && Store.distanceKm(lat, lng, m.latitude, m.longitude) > Store.NEARBY_KM) continue;
            rows.add(m);
        }
        if (nearby) {
            rows.sort(Comparator.comparingDouble(m -> Store.distanceKm(lat, lng, m.latitude, m.longitude)));
        }
        User u = r.user;
        return paged(r, rows, m -> s.cardJson(m, u, lat, lng));
    }

    private JsonObject cardGet(Req r) {
        return obj("detail", s.cardJson(merchant(r), r.user, null, null));
    }

    // ---------------------------------------------------------------- account

    private JsonObject check(Req r) {
        User u = r.user;
        String deviceToken = r.str("DeviceDetail[device_token]");
        if (!deviceToken.isEmpty()) u.deviceToken = deviceToken;
        return session(u, r.token, "Welcome back");
    }

    private JsonObject logout(Req r) {
        s.tokens.remove(r.token);
        return obj("message", "Logged out");
    }

    private JsonObject deleteAccount(Req r) {
        s.tokens.values().removeIf(id -> id == r.user.id);
        s.users.remove(r.user.id);
        s.wallets.remove(r.user.id);
        return obj("message", "Your account has been deleted");
    }

    private JsonObject contactUs(Req r) {
        String name = r.str("ContactUs[full_name]"), email = r.str("ContactUs[email]");
        String description = r.str("ContactUs[description]");
        if (name.isEmpty() || !email.contains("@") || description.isEmpty()) throw fail(400, "Please fill in every field");
        s.enquiries.add(new String[]{name, email, r.str("ContactUs[type_id]"), description});
        return obj("message", "Thank you, we will get back to you soon");
    }

    private JsonObject profile(Req r) {
        return obj("detail", s.userJson(r.user, r.token), "ads_enabled", r.user.adsEnabled);
    }

    private JsonObject update(Req r) {
        User u = r.user;
        if (r.has("User[full_name]")) {
            if (r.str("User[full_name]").isEmpty()) throw fail(400, "Please enter your name");
        }
        if (r.has("User[email]")) {
            String email = r.str("User[email]");
            if (!EMAIL.matcher(email).matches()) throw fail(400, "Please enter a valid email");
            User other = s.userByEmail(email);
            if (other != null && other != u) throw fail(400, "This email is already registered");
        }
        String dob = r.has("User[date_of_birth]") ? checkDate(r.str("User[date_of_birth]")) : null;
        Integer country = checkCountry(r, "User[country]");
        Integer gender = r.str("User[gender]").isEmpty() ? null : checkGender(r, "User[gender]");

        if (r.has("User[full_name]")) u.fullName = r.str("User[full_name]");
        if (r.has("User[email]")) u.email = r.str("User[email]");
        if (dob != null && !dob.isEmpty()) u.dob = dob;
        if (country != null) u.countryId = country;
        if (gender != null) u.gender = gender;
        if (!r.str("timezone").isEmpty()) u.timezone = r.str("timezone");
        Upload avatar = r.files.get("User[profile_file]");
        if (avatar != null) u.profileFile = storeUpload(avatar);
        return obj("detail", s.userJson(u, r.token), "ads_enabled", u.adsEnabled, "message", "Profile updated");
    }

    private JsonObject changePassword(Req r) {
        User u = r.user;
        String old = r.params.get("User[oldPassword]");
        String fresh = r.params.get("User[newPassword]");
        String confirm = r.params.get("User[confirm_password]");
        if (u.password == null || old == null || !u.password.equals(old)) throw fail(400, "The old password is wrong");
        if (fresh == null || fresh.length() < 8) throw fail(400, "The new password must have at least 8 characters");
        if (!fresh.equals(confirm)) throw fail(400, "The passwords do not match");
        u.password = fresh;
        return obj("message", "Password changed");
    }

    private JsonObject setting(Req r) {
        return obj("detail", s.settingsJson(r.user));
    }

    /** id 4 / 5 toggles merchant_cards / rewards_and_announcement; distance_unit 1 km / 2 miles. */
    private JsonObject updateSetting(Req r) {
        User u = r.user;
        boolean changed = false;
        if (r.has("id")) {
            Integer id = r.integer("id");
            if (id == null) throw fail(400, "Unknown setting");
            switch (id) {
                case 4: u.merchantCards = 1 - u.merchantCards; break;
                case 5: u.rewardsAndAnnouncement = 1 - u.rewardsAndAnnouncement; break;
                default: throw fail(400, "Unknown setting");
            }
            changed = true;
        }
        if (r.has("distance_unit")) {
            Integer unit = r.integer("distance_unit");
            if (unit == null || (unit != 1 && unit != 2)) throw fail(400, "The distance unit is 1 (km) or 2 (miles)");
            u.distanceUnit = unit;
            changed = true;
        }
        if (!changed) throw fail(400, "Nothing to update");
        return obj("detail", s.settingsJson(u), "message", "Settings updated");
    }

    private List<Notice> notices(User u) {
        List<Notice> rows = new ArrayList<>();
        for (Notice n : s.notices.values()) if (n.userId == u.id) rows.add(n);
        rows.sort(Comparator.comparingInt((Notice n) -> n.id).reversed());
        return rows;
    }

    private JsonObject notificationCount(Req r) {
        int unread = 0;
        for (Notice n : notices(r.user)) if (n.isRead == 0) unread++;
        return obj("count", String.valueOf(unread));
    }

    /** Newest (highest id) first; the notices on the page sent become read. */
    private JsonObject notificationList(Req r) {
        List<Notice> rows = notices(r.user);
        JsonObject o = paged(r, rows, s::noticeJson);
        for (JsonElement e : o.getAsJsonArray("list")) {
            s.notices.get(e.getAsJsonObject().get("id").getAsInt()).isRead = 1;
        }
        return o;
    }

    private JsonObject coinRewards(Req r) {
        List<Coupon> rows = new ArrayList<>();
        for (Coupon c : s.coupons.values()) if (c.stateId == 1) rows.add(c);
        User u = r.user;
        JsonObject o = paged(r, rows, c -> s.couponJson(c, u));
        o.addProperty("coins", u.coins);
        return o;
    }

    private JsonObject redeemCoinReward(Req r) {
        User u = r.user;
        Integer id = r.integer("id");
        Coupon c = id == null ? null : s.coupons.get(id);
        if (c == null || c.stateId != 1) throw fail(404, "Reward not found");
        Set<Integer> mine = s.redeemedCoupons.computeIfAbsent(u.id, k -> new HashSet<>());
        if (mine.contains(c.id)) throw fail(400, "You have already redeemed this reward");
        if (c.typeId == 1 && c.usedCount >= c.limit) throw fail(400, "This reward is sold out");
        if (u.coins < c.coin) throw fail(400, "You need " + (c.coin - u.coins) + " more coins for this reward");
        u.coins -= c.coin;
        c.usedCount++;
        mine.add(c.id);
        s.addActivity(u.id, Store.T_COINS, null, "Coin reward redeemed", c.title, Store.now(r.str("timezone")));
        return obj("message", "You redeemed " + c.title, "coins", u.coins);
    }

    private JsonObject activity(Req r) {
        List<Activity> rows = new ArrayList<>();
        for (Activity a : s.activities) if (a.userId == r.user.id) rows.add(a);
        rows.sort(Comparator.comparingInt((Activity a) -> a.id).reversed());
        JsonObject o = paged(r, rows, s::activityJson);
        o.add("numbers", s.statsJson(r.user));
        return o;
    }

    // ---------------------------------------------------------------- stamp cards

    private JsonObject collectStamp(Req r) {
        Matcher t = CARD_TOKEN.matcher(r.str("card_token"));
        Merchant m = t.find() ? s.merchantByToken(t.group()) : null;
        if (m == null) throw fail(404, "This QR code is not a valid card");
        User u = r.user;
        Map<Integer, WalletCard> wallet = s.wallet(u.id);
        WalletCard w = wallet.get(m.id);
        if (w != null && w.stamps.size() >= m.totalStamps) throw fail(400, "This stamp card is already complete");
        if (w == null) {
            w = new WalletCard();
            w.merchantId = m.id;
            w.savedSeq = s.newSeq();
            wallet.put(m.id, w);
        }
        String when = Store.now(r.str("timezone"));
        w.stamps.add(when);
        u.coins += Store.COINS_PER_STAMP;
        s.addActivity(u.id, Store.T_STAMP, m, "Stamp collected", "", when);
        Reward reached = m.reward(w.stamps.size());
        if (reached != null) {
            s.addNotice(u.id, "Reward ready", "Your " + reached.title + " is ready.", m.name, when);
        }
        return obj("id", m.id, "message", "Stamp collected", "detail", s.cardJson(m, u, null, null));
    }

    private JsonObject cardAdd(Req r) {
        Merchant m = merchant(r);
        Map<Integer, WalletCard> wallet = s.wallet(r.user.id);
        if (wallet.containsKey(m.id)) throw fail(400, "This card is already in your wallet");
        WalletCard w = new WalletCard();
        w.merchantId = m.id;
        w.savedSeq = s.newSeq();
        wallet.put(m.id, w);
        return obj("message", "Card saved", "detail", s.cardJson(m, r.user, null, null));
    }

    /** id = card id * 100 + the reward's stamp number. */
    private JsonObject redeemReward(Req r) {
        Integer id = r.integer("id");
        Merchant m = id == null ? null : s.merchants.get(id / 100);
        Reward reward = m == null ? null : m.reward(id % 100);
        if (reward == null) throw fail(404, "Reward not found");
        WalletCard w = s.wallet(r.user.id).get(m.id);
        if (w == null) throw fail(400, "Save this card first");
        if (w.stamps.size() < reward.stampNo) {
            int missing = reward.stampNo - w.stamps.size();
            throw fail(400, "Collect " + missing + " more stamp" + (missing == 1 ? "" : "s") + " for this reward");
        }
        if (w.rewardState(reward.stampNo) != Store.PENDING) throw fail(400, "This reward has already been redeemed");
        w.rewardStates.put(reward.stampNo, Store.REQUESTED);
        s.addActivity(r.user.id, Store.T_REWARD, m, "Reward redeemed", reward.title, Store.now(r.str("timezone")));
        return obj("message", "Your request has been sent to the merchant");
    }

    private List<Merchant> savedCards(User u) {
        List<WalletCard> cards = new ArrayList<>(s.wallet(u.id).values());
        cards.sort(Comparator.comparingLong((WalletCard w) -> w.savedSeq).reversed());
        List<Merchant> rows = new ArrayList<>();
        for (WalletCard w : cards) rows.add(s.merchants.get(w.merchantId));
        return rows;
    }

    private JsonObject savedList(Req r) {
        User u = r.user;
        JsonObject o = paged(r, savedCards(u), m -> s.cardJson(m, u, null, null));
        o.add("numbers", s.statsJson(u));
        return o;
    }

    /** Removes the card and its stamps from the wallet; with reset=1 the card stays and starts again. */
    private JsonObject deleteSavedCard(Req r) {
        Integer id = r.integer("id");
        Map<Integer, WalletCard> wallet = s.wallet(r.user.id);
        WalletCard w = id == null ? null : wallet.get(id);
        if (w == null) throw fail(404, "This card is not in your wallet");
        if (r.str("reset").equals("1")) {
            w.stamps.clear();
            w.rewardStates.clear();
            return obj("delete", false, "message", "Card re-issued");
        }
        wallet.remove(id);
        return obj("delete", true, "message", "Card removed");
    }

    // ---------------------------------------------------------------- the user's own loyalty cards

    private List<OwnCard> ownCards(User u) {
        List<OwnCard> rows = new ArrayList<>();
        for (OwnCard c : s.ownCards.values()) if (c.userId == u.id) rows.add(c);
        rows.sort(Comparator.comparingInt((OwnCard c) -> c.id).reversed());
        return rows;
    }

    private JsonObject loyaltyList(Req r) {
        JsonObject o = paged(r, ownCards(r.user), s::ownCardJson);
        o.add("numbers", s.statsJson(r.user));
        return o;
    }

    private void applyOwnCard(OwnCard c, Req r) {
        if (r.has("LoyaltyCard[title]")) c.title = r.str("LoyaltyCard[title]");
        if (r.has("LoyaltyCard[barcode_number]")) {
            String number = r.str("LoyaltyCard[barcode_number]");
            if (!number.equals(c.barcodeNumber)) {
                c.barcodeNumber = number;
                c.version++;
            }
        }
        if (r.has("LoyaltyCard[description]")) c.description = r.str("LoyaltyCard[description]");
        if (r.has("LoyaltyCard[type_id]")) {
            Integer type = r.integer("LoyaltyCard[type_id]");
            if (type == null || type < 0 || type > 2) throw fail(400, "Invalid card type");
            c.typeId = type;
        }
        Upload front = r.files.get("LoyaltyCard[front_image]");
        if (front != null) c.frontImage = storeUpload(front);
        Upload back = r.files.get("LoyaltyCard[back_image]");
        if (back != null) c.backImage = storeUpload(back);
        s.addFile(Store.barcodeName(c), "image/png", Png.code(c.barcodeNumber, c.typeId == 1));
    }

    private void checkOwnCard(Req r, boolean creating) {
        if ((creating || r.has("LoyaltyCard[title]")) && r.str("LoyaltyCard[title]").isEmpty()) {
            throw fail(400, "Please enter the card name");
        }
        if ((creating || r.has("LoyaltyCard[barcode_number]")) && r.str("LoyaltyCard[barcode_number]").isEmpty()) {
            throw fail(400, "Please enter the card number");
        }
    }

    private JsonObject loyaltyCard(Req r) {
        checkOwnCard(r, true);
        OwnCard c = new OwnCard();
        c.id = Store.nextId(s.ownCards);
        c.userId = r.user.id;
        c.createdOn = Store.now(r.str("timezone"));
        applyOwnCard(c, r);
        s.ownCards.put(c.id, c);
        return obj("message", "Card added", "detail", s.ownCardJson(c));
    }

    private JsonObject loyaltyView(Req r) {
        return obj("detail", s.ownCardJson(ownCard(r)));
    }

    private JsonObject loyaltyUpdate(Req r) {
        OwnCard c = ownCard(r);
        checkOwnCard(r, false);
        applyOwnCard(c, r);
        return obj("success", "Card updated", "detail", s.ownCardJson(c));
    }

    private JsonObject loyaltyDelete(Req r) {
        OwnCard c = ownCard(r);
        s.ownCards.remove(c.id);
        return obj("success", "Card deleted");
    }

    // ---------------------------------------------------------------- merchants

    private JsonObject updateQr(Req r) {
        Merchant m = merchant(r);
        if (r.user.roleId != 1 || m.ownerId != r.user.id) throw fail(403, "Only the card's merchant can refresh its QR code");
        m.token = "quarovex_card" + m.id + "r" + s.newSeq();
        s.addFile(Store.qrName(m.token), "image/png", Png.code(m.token, false));
        return obj("message", "QR code refreshed", "detail", s.cardJson(m, r.user, null, null));
    }

    private JsonObject merchantCardList(Req r) {
        if (r.user.roleId != 1) throw fail(403, "Only merchants have cards");
        List<Merchant> rows = new ArrayList<>();
        for (Merchant m : s.merchants.values()) if (m.ownerId == r.user.id) rows.add(m);
        JsonArray list = new JsonArray();
        for (Merchant m : rows) list.add(s.cardJson(m, r.user, null, null));
        return obj("list", list, "_meta", obj("totalCount", rows.size(), "pageCount", 1, "currentPage", 0,
                "perPage", rows.size()));
    }

    /**
     * The user's answer to a merchant's reward hand-over on card id: state 2 accepts (the requested
     * reward becomes redeemed), state 0 declines (it goes back to pending). Adds a notification.
     */
    private JsonObject reviewReward(Req r) {
        Merchant m = merchant(r);
        Integer state = r.integer("state");
        if (state == null || (state != Store.REDEEMED && state != Store.PENDING)) throw fail(400, "Invalid state");
        WalletCard w = s.wallet(r.user.id).get(m.id);
        Reward requested = null;
        if (w != null) {
            for (Reward rw : m.rewards) {
                if (requested == null && w.rewardState(rw.stampNo) == Store.REQUESTED) requested = rw;
            }
        }
        if (requested == null) throw fail(400, "No reward is waiting on this card");
        w.rewardStates.put(requested.stampNo, state);
        s.reviews.add(new int[]{r.user.id, m.id, state});
        String when = Store.now(r.str("timezone"));
        boolean accepted = state == Store.REDEEMED;
        if (accepted) s.addActivity(r.user.id, Store.T_ISSUED, m, "Reward issued", requested.title, when);
        s.addNotice(r.user.id, accepted ? "Reward accepted" : "Reward declined", requested.title, m.name, when);
        return obj("message", accepted ? "Reward accepted" : "Reward declined");
    }
}
