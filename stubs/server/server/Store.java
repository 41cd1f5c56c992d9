package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The stand-in's state in memory: what the seed file (seed.json beside this class; its "_about" key
 * tells what it holds) gives, and what requests change. Also turns the state into the JSON shapes
 * the app's models read.
 */
final class Store {

    static final int PAGE_SIZE = 5;
    static final int COINS_PER_STAMP = 10;
    static final double NEARBY_KM = 50.0;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // reward states, as RewardAdapter reads them
    static final int PENDING = 0, REQUESTED = 1, REDEEMED = 2;
    // transaction types, as TransactionAdapter reads them
    static final int T_STAMP = 1, T_REWARD = 4, T_COINS = 6, T_ISSUED = 13;

    static final class Country { int id; String code, name; }

    static final class Category { int id; String title; }

    static final class User {
        int id, gender, roleId, adsEnabled, coins;
        Integer countryId;
        String fullName = "", email = "", password, dob = "", contactNo = "", address = "", city = "", zipcode = "",
                aboutMe = "", language = "", timezone = "", profileFile = "", referralCode = "", referredBy = "",
                createdOn = "", membership = "", digitalName = "", digitalEmail = "", company = "", workPhone = "",
                position = "", website = "", socialProvider = "", socialId = "", deviceToken = "";
        int openUrl = 1, vibrate = 1, sound = 1, merchantCards = 1, rewardsAndAnnouncement = 1, distanceUnit = 1;
        final Set<String> deviceIds = new HashSet<>();
    }

    static final class Reward { int stampNo; String title, note, url = ""; }

    static final class Merchant {
        int id, categoryId, countryId, ownerId, totalStamps;
        double latitude, longitude;
        String name, address, openingHours, phone, website, facebook, twitter, instagram, howOneStampEarn, tnc, tncLink,
                expiryFixedDate, color, logo, token, createdOn = "2024-01-01 00:00:00";
        final List<Reward> rewards = new ArrayList<>();

        Reward reward(int stampNo) {
            for (Reward r : rewards) if (r.stampNo == stampNo) return r;
            return null;
        }
    }

    /** One user's progress on one merchant card; present while the card is in the user's wallet. */
    static final class WalletCard {
        int merchantId;
        long savedSeq;
        final List<String> stamps = new ArrayList<>();
        final Map<Integer, Integer> rewardStates = new HashMap<>();

        int rewardState(int stampNo) {
            Integer s = rewardStates.get(stampNo);
            return s == null ? PENDING : s;
        }
    }

    static final class OwnCard {
        int id, userId, typeId, stateId = 1, version;
        String title = "", frontImage = "", backImage = "", barcodeNumber = "", description = "", cardNumber = "",
                createdOn = "";
    }

    static final class Notice {
        int id, userId, isRead, typeId;
        Integer modelId;
        String title = "", description = "", url = "", businessName = "", fromUserName = "", modelType = "",
                createdOn = "";
    }

    static final class Coupon {
        int id, coin, typeId, limit, usedCount, stateId = 1;
        String title, detail, createdOn;
    }

    static final class Activity {
        int id, userId, typeId;
        Integer cardId;
        String desc = "", businessName = "", reward = "", createdOn = "";
    }

    static final class Page { int id, type; String title, description; }

    static final class Upload {
        final String filename, contentType;
        final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String baseUrl;
    final Map<Integer, Country> countries = new TreeMap<>();
    final Map<Integer, Category> categories = new TreeMap<>();
    final Map<Integer, User> users = new TreeMap<>();
    final Map<Integer, Merchant> merchants = new TreeMap<>();
    final Map<Integer, Map<Integer, WalletCard>> wallets = new HashMap<>();
    final Map<Integer, OwnCard> ownCards = new TreeMap<>();
    final Map<Integer, Notice> notices = new TreeMap<>();
    final Map<Integer, Coupon> coupons = new TreeMap<>();
    final Map<Integer, Set<Integer>> redeemedCoupons = new HashMap<>();
    final List<Activity> activities = new ArrayList<>();
    final List<Page> pages = new ArrayList<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    /** merchant/review-reward answers: user id, card id, state. */
    final List<int[]> reviews = new ArrayList<>();
    /** forget-password requests, by email. */
    final List<String> resetRequests = new ArrayList<>();
    final List<String[]> enquiries = new ArrayList<>();
    private long nextSeq = 1;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** The next free id of a table: one more than its highest. */
    static int nextId(Map<Integer, ?> table) {
        int max = 0;
        for (int id : table.keySet()) max = Math.max(max, id);
        return max + 1;
    }

    long newSeq() {
        return nextSeq++;
    }

    static String now(String timezone) {
        ZoneId zone = ZoneId.of("UTC");
        try {
            if (timezone != null && !timezone.isEmpty()) zone = ZoneId.of(timezone);
        } catch (Exception ignored) {
        }
        return ZonedDateTime.now(zone).format(TIME);
    }

    String fileUrl(String name) {
        if (name == null || name.isEmpty()) return "";
        if (name.startsWith("http://") || name.startsWith("https://")) return name;
        return baseUrl + "files/" + name;
    }

    String issueToken(User u) {
        String token = "tok-" + u.id + "-" + Long.toHexString(Double.doubleToLongBits(Math.random())) + newSeq();
        tokens.put(token, u.id);
        return token;
    }

    User userByEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    Map<Integer, WalletCard> wallet(int userId) {
        return wallets.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    Merchant merchantByToken(String token) {
        for (Merchant m : merchants.values()) if (m.token.equals(token)) return m;
        return null;
    }

    // ---------------------------------------------------------------- seed

    static Store load(String baseUrl) {
        JsonObject seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        Store s = new Store(baseUrl);
        for (JsonElement e : seed.getAsJsonArray("countries")) {
            JsonObject o = e.getAsJsonObject();
            Country c = new Country();
            c.id = o.get("id").getAsInt();
            c.code = o.get("code").getAsString();
            c.name = o.get("name").getAsString();
            s.countries.put(c.id, c);
        }
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject o = e.getAsJsonObject();
            Category c = new Category();
            c.id = o.get("id").getAsInt();
            c.title = o.get("title").getAsString();
            s.categories.put(c.id, c);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.fullName = str(o, "full_name");
            u.email = str(o, "email");
            u.password = str(o, "password");
            u.dob = str(o, "date_of_birth");
            u.gender = num(o, "gender");
            u.countryId = o.has("country") ? o.get("country").getAsInt() : null;
            u.roleId = num(o, "role_id");
            u.adsEnabled = num(o, "ads_enabled");
            u.coins = num(o, "coins");
            u.referralCode = str(o, "referral_code");
            u.contactNo = str(o, "contact_no");
            u.city = str(o, "city");
            u.createdOn = str(o, "created_on");
            u.membership = str(o, "menbership_details");
            u.digitalName = str(o, "digital_name");
            u.digitalEmail = str(o, "digital_email");
            u.company = str(o, "company");
            u.workPhone = str(o, "work_phone");
            u.position = str(o, "position");
            u.website = str(o, "website");
            s.users.put(u.id, u);
            if (o.has("token")) s.tokens.put(o.get("token").getAsString(), u.id);
        }
        for (JsonElement e : seed.getAsJsonArray("merchants")) {
            JsonObject o = e.getAsJsonObject();
            Merchant m = new Merchant();
            m.id = o.get("id").getAsInt();
            m.name = str(o, "name");
            m.categoryId = num(o, "category");
            m.countryId = num(o, "country");
            m.ownerId = num(o, "owner");
            m.color = str(o, "color");
            m.address = str(o, "address");
            m.latitude = o.get("latitude").getAsDouble();
            m.longitude = o.get("longitude").getAsDouble();
            m.openingHours = str(o, "opening_hours");
            m.phone = str(o, "phone");
            m.website = str(o, "website");
            m.facebook = str(o, "facebook");
            m.twitter = str(o, "twitter");
            m.instagram = str(o, "instagram");
            m.howOneStampEarn = str(o, "how_one_stamp_earn");
            m.tnc = str(o, "tnc");
            m.tncLink = str(o, "tnc_link");
            m.expiryFixedDate = str(o, "expiry_fixed_date");
            m.totalStamps = num(o, "total_stamps");
            m.token = "quarovex_card" + m.id;
            m.logo = "logo" + m.id + ".png";
            s.addFile(m.logo, "image/png", Png.solid(m.color));
            s.addFile(qrName(m.token), "image/png", Png.code(m.token, false));
            for (JsonElement re : o.getAsJsonArray("rewards")) {
                JsonObject ro = re.getAsJsonObject();
                Reward r = new Reward();
                r.stampNo = ro.get("stamp").getAsInt();
                r.title = str(ro, "title");
                r.note = str(ro, "note");
                r.url = str(ro, "url");
                m.rewards.add(r);
            }
            s.merchants.put(m.id, m);
        }
        s.addFile("stamp-basic.png", "image/png", Png.solid("#CFD8DC"));
        s.addFile("stamp-collected.png", "image/png", Png.solid("#1E88E5"));
        s.addFile("reward-basic.png", "image/png", Png.solid("#FFCDD2"));
        s.addFile("reward-collected.png", "image/png", Png.solid("#E53935"));
        int activityId = 1;
        for (JsonElement e : seed.getAsJsonArray("wallet")) {
            JsonObject o = e.getAsJsonObject();
            int userId = num(o, "user");
            Merchant m = s.merchants.get(num(o, "card"));
            WalletCard w = new WalletCard();
            w.merchantId = m.id;
            w.savedSeq = s.newSeq();
            for (JsonElement d : o.getAsJsonArray("stamps")) {
                w.stamps.add(d.getAsString());
                Activity a = activity(activityId++, userId, T_STAMP, m, "Stamp collected", "", d.getAsString());
                s.activities.add(a);
            }
            if (o.has("rewards")) {
                for (Map.Entry<String, JsonElement> re : o.getAsJsonObject("rewards").entrySet()) {
                    int stampNo = Integer.parseInt(re.getKey());
                    int state = re.getValue().getAsInt();
                    w.rewardStates.put(stampNo, state);
                    if (state == REQUESTED || state == REDEEMED) {
                        s.activities.add(activity(activityId++, userId, T_REWARD, m, "Reward redeemed",
                                m.reward(stampNo).title, w.stamps.get(stampNo - 1)));
                    }
                }
            }
            s.wallet(userId).put(m.id, w);
        }
        for (JsonElement e : seed.getAsJsonArray("loyalty_cards")) {
            JsonObject o = e.getAsJsonObject();
            OwnCard c = new OwnCard();
            c.id = num(o, "id");
            c.userId = num(o, "user");
            c.title = str(o, "title");
            c.typeId = num(o, "type_id");
            c.barcodeNumber = str(o, "barcode_number");
            c.description = str(o, "description");
            c.frontImage = str(o, "front_image");
            c.backImage = str(o, "back_image");
            c.createdOn = str(o, "created_on");
            if (!c.frontImage.isEmpty()) s.addFile(c.frontImage, "image/png", Png.solid(str(o, "color")));
            if (!c.backImage.isEmpty()) s.addFile(c.backImage, "image/png", Png.solid("#B0BEC5"));
            s.addFile(barcodeName(c), "image/png", Png.code(c.barcodeNumber, c.typeId == 1));
            s.ownCards.put(c.id, c);
        }
        for (JsonElement e : seed.getAsJsonArray("notifications")) {
            JsonObject o = e.getAsJsonObject();
            Notice n = new Notice();
            n.id = num(o, "id");
            n.userId = num(o, "user");
            n.title = str(o, "title");
            n.description = str(o, "description");
            n.url = str(o, "url");
            n.businessName = str(o, "business_name");
            n.fromUserName = str(o, "from_user_name");
            n.createdOn = str(o, "created_on");
            n.isRead = num(o, "is_read");
            s.notices.put(n.id, n);
        }
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject o = e.getAsJsonObject();
            Coupon c = new Coupon();
            c.id = num(o, "id");
            c.title = str(o, "title");
            c.coin = num(o, "coin");
            c.typeId = num(o, "type_id");
            c.limit = num(o, "limit");
            c.usedCount = num(o, "used_count");
            c.detail = str(o, "detail");
            c.createdOn = str(o, "created_on");
            s.coupons.put(c.id, c);
        }
        for (JsonElement e : seed.getAsJsonArray("coupon_redemptions")) {
            JsonObject o = e.getAsJsonObject();
            int userId = num(o, "user");
            Coupon c = s.coupons.get(num(o, "coupon"));
            s.redeemedCoupons.computeIfAbsent(userId, k -> new HashSet<>()).add(c.id);
            Activity a = activity(activityId++, userId, T_COINS, null, "Coin reward redeemed", c.title, str(o, "created_on"));
            s.activities.add(a);
        }
        for (JsonElement e : seed.getAsJsonArray("pages")) {
            JsonObject o = e.getAsJsonObject();
            Page p = new Page();
            p.id = num(o, "id");
            p.type = num(o, "type");
            p.title = str(o, "title");
            p.description = str(o, "description");
            s.pages.add(p);
        }
        // ids follow time, so the newest has the highest id (times are kept in each caller's zone)
        s.activities.sort((a, b) -> a.createdOn.compareTo(b.createdOn));
        for (int i = 0; i < s.activities.size(); i++) s.activities.get(i).id = i + 1;
        return s;
    }

    static Activity activity(int id, int userId, int type, Merchant m, String desc, String reward, String createdOn) {
        Activity a = new Activity();
        a.id = id;
        a.userId = userId;
        a.typeId = type;
        a.cardId = m == null ? null : m.id;
        a.businessName = m == null ? "" : m.name;
        a.desc = desc;
        a.reward = reward;
        a.createdOn = createdOn;
        return a;
    }

    void addActivity(int userId, int type, Merchant m, String desc, String reward, String createdOn) {
        int id = 0;
        for (Activity a : activities) id = Math.max(id, a.id);
        activities.add(activity(id + 1, userId, type, m, desc, reward, createdOn));
    }

    Notice addNotice(int userId, String title, String description, String businessName, String createdOn) {
        Notice n = new Notice();
        n.id = nextId(notices);
        n.userId = userId;
        n.title = title;
        n.description = description;
        n.businessName = businessName;
        n.fromUserName = businessName.isEmpty() ? "Admin" : businessName;
        n.createdOn = createdOn;
        notices.put(n.id, n);
        return n;
    }

    void addFile(String name, String contentType, byte[] bytes) {
        files.put(name, new Upload(name, contentType, bytes));
    }

    static String qrName(String token) {
        return "qr-" + token + ".png";
    }

    static String barcodeName(OwnCard c) {
        return "barcode-" + c.id + "-" + c.version + ".png";
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException ignored) {
        }
        Path p = Paths.get("stubs", "server", "server", "seed.json");
        try {
            return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed.json not found on the class path or at " + p.toAbsolutePath(), e);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    // ---------------------------------------------------------------- JSON views

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], el(keyValues[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    JsonObject countryJson(Country c) {
        return obj("id", c.id, "country_code", c.code, "country_name", c.name);
    }

    JsonObject categoryJson(int id) {
        Category c = categories.get(id);
        return obj("id", id, "title", c == null ? "" : c.title);
    }

    /** UserProfile. */
    JsonObject userJson(User u, String token) {
        Country c = u.countryId == null ? null : countries.get(u.countryId);
        return obj("id", u.id, "full_name", u.fullName, "referral_code", u.referralCode, "username", u.email,
                "email", u.email, "digital_name", u.digitalName, "digital_email", u.digitalEmail,
                "date_of_birth", u.dob, "gender", u.gender, "about_me", u.aboutMe, "contact_no", u.contactNo,
                "address", u.address, "latitude", "", "longitude", "", "city", u.city,
                "country", c == null ? null : countryJson(c), "zipcode", u.zipcode, "language", u.language,
                "profile_file", fileUrl(u.profileFile), "tos", 1, "role_id", u.roleId, "state_id", 1,
                "type_id", u.socialProvider.isEmpty() ? 0 : Integer.parseInt(u.socialProvider),
                "last_visit_time", null, "last_action_time", null, "last_password_change", null,
                "login_error_count", 0, "timezone", u.timezone, "created_on", u.createdOn, "created_by_id", null,
                "access_token", token, "menbership_details", u.membership, "company", u.company,
                "work_phone", u.workPhone, "position", u.position, "website", u.website, "vcard", vcard(u));
    }

    private static String vcard(User u) {
        StringBuilder b = new StringBuilder("BEGIN:VCARD\nVERSION:3.0\n");
        b.append("FN:").append(u.digitalName.isEmpty() ? u.fullName : u.digitalName).append('\n');
        b.append("EMAIL:").append(u.digitalEmail.isEmpty() ? u.email : u.digitalEmail).append('\n');
        if (!u.workPhone.isEmpty()) b.append("TEL;TYPE=WORK:").append(u.workPhone).append('\n');
        if (!u.company.isEmpty()) b.append("ORG:").append(u.company).append('\n');
        if (!u.position.isEmpty()) b.append("TITLE:").append(u.position).append('\n');
        if (!u.website.isEmpty()) b.append("URL:").append(u.website).append('\n');
        return b.append("END:VCARD").toString();
    }

    JsonObject settingsJson(User u) {
        return obj("open_url", u.openUrl, "vibrate", u.vibrate, "sound", u.sound, "merchant_cards", u.merchantCards,
                "rewards_and_announcement", u.rewardsAndAnnouncement, "distance_unit", u.distanceUnit);
    }

    static int rewardId(Merchant m, Reward r) {
        return m.id * 100 + r.stampNo;
    }

    /**
     * A merchant stamp card as both LoyaltyCard (lists) and StampCard (detail) read it, seen by the
     * given user (null = logged out). With a location the distance from it is added.
     */
    JsonObject cardJson(Merchant m, User u, Double lat, Double lng) {
        WalletCard w = u == null ? null : wallet(u.id).get(m.id);
        StringBuilder rewardKeys = new StringBuilder();
        JsonObject rewardsData = new JsonObject();
        JsonArray userRewards = new JsonArray();
        for (Reward r : m.rewards) {
            if (rewardKeys.length() > 0) rewardKeys.append(',');
            rewardKeys.append(r.stampNo);
            rewardsData.addProperty(String.valueOf(r.stampNo), r.title + (r.note.isEmpty() ? "" : " - " + r.note));
            if (w != null) {
                userRewards.add(obj("id", rewardId(m, r), "stamp_no", r.stampNo, "title", r.title, "url", r.url,
                        "state_id", w.rewardState(r.stampNo)));
            }
        }
        JsonArray stamps = new JsonArray();
        if (w != null) {
            for (int i = 0; i < w.stamps.size(); i++) {
                stamps.add(obj("id", m.id * 1000 + i + 1, "created_on", w.stamps.get(i)));
            }
        }
        Country country = countries.get(m.countryId);
        boolean expires = !m.expiryFixedDate.isEmpty();
        JsonObject o = obj("id", m.id, "is_card_added", w != null, "bussiness_name", m.name, "title", m.name,
                "logo", fileUrl(m.logo), "address_to_display", m.address, "opening_hours", m.openingHours,
                "latitude", String.valueOf(m.latitude), "longitude", String.valueOf(m.longitude),
                "country", country == null ? "" : country.name, "category", categoryJson(m.categoryId),
                "expiry_type", expires ? 1 : 0, "expiry_fixed_date", expires ? m.expiryFixedDate : "0000-00-00 00:00:00",
                "expiry_fixed_period", "", "is_tnc_enabled", m.tnc.isEmpty() ? 0 : 1, "tnc", m.tnc,
                "tnc_link", m.tncLink, "website_link", m.website, "phone_number", m.phone,
                "twitter_link", m.twitter, "facebook_link", m.facebook, "instagram_link", m.instagram,
                "icon", fileUrl(m.logo), "card_color", m.color, "basic_stamp_color", "#CFD8DC",
                "reward_stamp_color", "#E53935", "total_stamps", m.totalStamps, "rewards", rewardKeys.toString(),
                "rewards_data", rewardsData, "user_reward_data", userRewards,
                "stamp", obj("id", 1, "title", "Default", "basic_stamp_icon", fileUrl("stamp-basic.png"),
                        "collected_stamp_icon", fileUrl("stamp-collected.png"),
                        "basic_reward_icon", fileUrl("reward-basic.png"),
                        "collected_reward_icon", fileUrl("reward-collected.png")),
                "collected_stamp", stamps.size(), "collected_stamp_data", stamps, "type_id", 1,
                "how_one_stamp_earn", m.howOneStampEarn, "created_on", m.createdOn, "created_by_id", m.ownerId,
                "qr", fileUrl(qrName(m.token)), "first_reward", m.rewards.isEmpty() ? "" : m.rewards.get(0).title,
                "card_type", 1, "card_number", "");
        if (lat != null && lng != null) {
            double km = distanceKm(lat, lng, m.latitude, m.longitude);
            long minutes = Math.max(1, Math.round(km / 40.0 * 60));
            o.add("time_distance", obj("distance", String.format(java.util.Locale.US, "%.2f", km),
                    "time", minutes + (minutes == 1 ? " min" : " mins")));
        }
        return o;
    }

    /** The user's own loyalty card (app.card.model.CardDetail, also read as LoyaltyCard in lists). */
    JsonObject ownCardJson(OwnCard c) {
        return obj("id", c.id, "title", c.title, "front_image", fileUrl(c.frontImage), "back_image", fileUrl(c.backImage),
                "barcode_number", c.barcodeNumber, "barcode", fileUrl(barcodeName(c)), "description", c.description,
                "card_number", c.cardNumber, "state_id", c.stateId, "type_id", c.typeId, "created_on", c.createdOn,
                "created_by_id", c.userId, "is_card_added", true);
    }

    JsonObject noticeJson(Notice n) {
        User to = users.get(n.userId);
        return obj("id", n.id, "title", n.title, "description", n.description, "url", n.url, "model_id", n.modelId,
                "model_type", n.modelType, "is_read", n.isRead, "admin_read", 0, "setting_id", 0, "state_id", 1,
                "type_id", n.typeId, "created_on", n.createdOn, "to_user_id", n.userId, "created_by_id", 0,
                "business_name", n.businessName, "from_user_name", n.fromUserName,
                "to_user_name", to == null ? "" : to.fullName);
    }

    JsonObject couponJson(Coupon c, User u) {
        Set<Integer> mine = redeemedCoupons.get(u.id);
        return obj("id", c.id, "title", c.title, "detail", c.detail, "coin", c.coin, "used_count", c.usedCount,
                "limit", c.limit, "type_id", c.typeId, "state_id", c.stateId, "created_on", c.createdOn,
                "is_redeemed", mine != null && mine.contains(c.id));
    }

    JsonObject activityJson(Activity a) {
        return obj("id", a.id, "card_id", a.cardId, "desc", a.desc, "business_name", a.businessName, "reward", a.reward,
                "type_id", a.typeId, "created_on", a.createdOn, "created_by_id", a.userId);
    }

    /** CardStats / RewardSummary: stamps collected, card rewards redeemed, coins. */
    JsonObject statsJson(User u) {
        int stamps = 0, rewards = 0;
        for (Activity a : activities) {
            if (a.userId != u.id) continue;
            if (a.typeId == T_STAMP) stamps++;
        }
        for (WalletCard w : wallet(u.id).values()) {
            for (int state : w.rewardStates.values()) if (state == REQUESTED || state == REDEEMED) rewards++;
        }
        return obj("stamps_recieved", stamps, "rewards_redeemed", rewards, "connect_coins", u.coins);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
