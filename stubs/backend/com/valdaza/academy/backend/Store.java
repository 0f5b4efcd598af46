// Stands in for the app's own backend data: the catalogue from /seed.json plus, in memory while it
// runs, users, tokens, captchas, SMS codes, likes, favourites, history, scores, feedback, uploads
// and orders. Image values are relative ("img/...", "upload/...", "apk/..."); BackendServer makes
// them absolute for the requesting host. Orders are created unpaid and stay so: payment is WeChat's
// billing service, and only test code marks an order paid.
package com.valdaza.academy.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Builds the whole catalogue once in the constructor. Each seed course becomes unit, topic and
 * point rows whose ids come from child: the parent id times 100, plus the 1-based position. So
 * course 12's first unit is 1201, and that unit's second topic is 120102. Problem sets are filed
 * under "level:levelId". Request methods then read and change the in-memory maps. view copies a
 * course or point row and adds the caller's liked, collected and hasBought flags, plus counts from
 * the likes and favourites sets. hasBought, requireAccess and the VIP date logic all depend on
 * orders with status 1, which nothing in this class sets.
 */
public class Store {

    /** A business failure: answered as success:false with this code and message. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final List<String> PROFILE_KEYS =
            Arrays.asList("gender", "birthday", "province", "city", "cityName", "email", "wechatAccount");

    private final SecureRandom random = new SecureRandom();
    final JsonObject seed;
    private final Map<String, JsonObject> subjects = new LinkedHashMap<>();
    private final Map<String, JsonObject> teachers = new LinkedHashMap<>();
    private final Map<String, JsonObject> courses = new LinkedHashMap<>();
    private final Map<String, JsonArray> unitLists = new HashMap<>();
    private final Map<String, JsonObject> points = new LinkedHashMap<>();
    private final Map<String, String> vids = new HashMap<>();
    private final Map<String, JsonObject> problemSets = new HashMap<>();
    private final Map<String, JsonObject> packages = new LinkedHashMap<>();

    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Set<String>> favourites = new HashMap<>();
    private final Map<String, JsonObject> history = new LinkedHashMap<>();
    private final List<JsonObject> scores = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private int sequence = 1000;

    Store() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /seed.json from the class path", e);
        }
        index(seed.getAsJsonArray("subjects"), subjects);
        index(seed.getAsJsonArray("teachers"), teachers);
        index(seed.getAsJsonArray("packages"), packages);
        for (JsonElement e : seed.getAsJsonArray("courses")) {
            loadCourse(e.getAsJsonObject());
        }
    }

    // ---------------------------------------------------------------- seed

    private static void index(JsonArray list, Map<String, JsonObject> map) {
        for (JsonElement e : list) {
            map.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
    }

    /** Builds the course summary and its unit > topic > point tree; ids follow the seed's id scheme. */
    private void loadCourse(JsonObject seedCourse) {
        JsonObject c = seedCourse.deepCopy();
        JsonArray seedUnits = c.remove("units").getAsJsonArray();
        String cid = s(c, "id");
        JsonObject teacher = teachers.get(s(c, "teacherId"));
        c.addProperty("subjectName", s(subjects.get(s(c, "subjectId")), "name"));
        c.addProperty("isActive", true);
        c.addProperty("isCompleted", false);
        c.addProperty("rank", cid);
        for (String counter : new String[]{"learnerCount", "thumbUpCount", "collectCount", "shareCount"}) {
            if (!c.has(counter)) {
                c.addProperty(counter, 0);
            }
        }
        JsonArray units = new JsonArray();
        int topicCount = 0;
        int period = 0;
        int videoCount = 0;
        for (int u = 0; u < seedUnits.size(); u++) {
            JsonObject su = seedUnits.get(u).getAsJsonObject();
            String uid = child(cid, u);
            JsonObject unit = node(uid, s(su, "name"), c, u);
            unit.addProperty("teacherId", s(teacher, "id"));
            unit.addProperty("teacherName", s(teacher, "name"));
            unit.addProperty("coverSrc", s(c, "coverSrc"));
            unit.addProperty("iconSrc", "img/unit-" + uid + ".png");
            JsonArray topics = new JsonArray();
            JsonArray seedTopics = su.getAsJsonArray("topics");
            for (int t = 0; t < seedTopics.size(); t++) {
                JsonObject st = seedTopics.get(t).getAsJsonObject();
                String tid = child(uid, t);
                JsonObject topic = node(tid, s(st, "name"), c, t);
                topic.addProperty("unitId", uid);
                topic.addProperty("unitName", s(unit, "name"));
                JsonArray pointList = new JsonArray();
                JsonArray seedPoints = st.getAsJsonArray("points");
                boolean topicPublic = false;
                for (int p = 0; p < seedPoints.size(); p++) {
                    JsonObject sp = seedPoints.get(p).getAsJsonObject();
                    String pid = child(tid, p);
                    JsonObject point = node(pid, s(sp, "name"), c, p);
                    point.addProperty("topicId", tid);
                    point.addProperty("topicName", s(topic, "name"));
                    point.addProperty("unitId", uid);
                    point.addProperty("unitName", s(unit, "name"));
                    point.addProperty("pointType", "video");
                    point.addProperty("coverSrc", "img/point-" + pid + ".png");
                    point.addProperty("isPublic", sp.has("isPublic") && sp.get("isPublic").getAsBoolean());
                    point.addProperty("videoDuration", sp.has("vid") ? s(sp, "duration") : "");
                    point.addProperty("pointSource", sp.has("vid") ? "polyv" : "");
                    point.addProperty("finished", false);
                    point.addProperty("level", "point");
                    point.addProperty("isFirstInGroup", false);
                    point.addProperty("testNum", 0);
                    topicPublic |= point.get("isPublic").getAsBoolean();
                    if (sp.has("vid")) {
                        vids.put(pid, s(sp, "vid"));
                        videoCount++;
                    }
                    points.put(pid, point);
                    pointList.add(point);
                    period++;
                }
                topic.addProperty("isPublic", topicPublic);
                topic.addProperty("testNum", addProblemSet("topic", tid, topic, st, c));
                topic.add("pointList", pointList);
                topics.add(topic);
                topicCount++;
            }
            int unitTests = addProblemSet("unit", uid, unit, su, c);
            unit.addProperty("hasTestSet", unitTests > 0);
            unit.addProperty("testNum", unitTests);
            unit.addProperty("topicCount", topics.size());
            unit.addProperty("boughtNumber", 0);
            unit.add("topicList", topics);
            units.add(unit);
        }
        c.addProperty("topicNumber", topicCount);
        c.addProperty("period", period);
        c.addProperty("videoNumber", videoCount);
        c.addProperty("boughtNumber", 0);
        courses.put(cid, c);
        unitLists.put(cid, units);
    }

    private static String child(String parentId, int index) {
        return String.valueOf(Long.parseLong(parentId) * 100 + index + 1);
    }

    /** Fields shared by unit, topic and point rows. */
    private static JsonObject node(String id, String name, JsonObject course, int index) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("courseId", s(course, "id"));
        o.addProperty("courseName", s(course, "name"));
        o.addProperty("subjectId", s(course, "subjectId"));
        o.addProperty("subjectName", s(course, "subjectName"));
        o.addProperty("isActive", true);
        o.addProperty("description", "");
        o.addProperty("rank", String.valueOf(index + 1));
        o.addProperty("thumbUpCount", 0);
        o.addProperty("collectCount", 0);
        o.addProperty("hasBought", false);
        o.addProperty("collected", false);
        o.addProperty("liked", false);
        return o;
    }

    /** Keeps the problem set of a seed topic or unit; answers the number of test sets (0 or 1). */
    private int addProblemSet(String level, String levelId, JsonObject node, JsonObject seedNode, JsonObject course) {
        if (!seedNode.has("problems")) {
            return 0;
        }
        String setId = level + "-" + levelId;
        JsonObject set = new JsonObject();
        set.addProperty("problemSetId", setId);
        set.addProperty("title", s(node, "name") + " 测试");
        set.addProperty("level", level);
        set.addProperty("levelId", levelId);
        set.addProperty("levelNode", levelId);
        set.addProperty("levelNodeName", s(node, "name"));
        set.addProperty("isActive", "1");
        set.addProperty("orderNo", "1");
        JsonArray problems = new JsonArray();
        JsonArray seedProblems = seedNode.getAsJsonArray("problems");
        for (int i = 0; i < seedProblems.size(); i++) {
            JsonObject sp = seedProblems.get(i).getAsJsonObject();
            String problemId = setId + "-" + (i + 1);
            JsonObject problem = new JsonObject();
            problem.addProperty("problemId", problemId);
            problem.addProperty("problemSetId", setId);
            problem.addProperty("type", s(sp, "type"));
            problem.addProperty("title", "selection".equals(s(sp, "type")) ? "选择题" : "填空题");
            problem.addProperty("content", s(sp, "content"));
            problem.addProperty("isActive", "1");
            problem.addProperty("orderNo", String.valueOf(i + 1));
            JsonArray answers = new JsonArray();
            JsonArray seedAnswers = sp.getAsJsonArray("answers");
            for (int a = 0; a < seedAnswers.size(); a++) {
                boolean correct = seedAnswers.get(a).getAsString().equals(s(sp, "correct"));
                JsonObject answer = new JsonObject();
                answer.addProperty("answersId", problemId + "-" + (a + 1));
                answer.addProperty("content", seedAnswers.get(a).getAsString());
                answer.addProperty("correct", correct);
                answer.addProperty("isCorrect", correct ? "1" : "0");
                answer.addProperty("problemId", problemId);
                answer.addProperty("orderNo", String.valueOf(a + 1));
                answers.add(answer);
            }
            JsonArray tips = new JsonArray();
            JsonArray seedTips = sp.has("tips") ? sp.getAsJsonArray("tips") : new JsonArray();
            for (int t = 0; t < seedTips.size(); t++) {
                JsonObject tip = seedTips.get(t).getAsJsonObject().deepCopy();
                tip.addProperty("tipsId", problemId + "-tip" + (t + 1));
                tip.addProperty("problemId", problemId);
                tip.addProperty("orderNo", t + 1);
                tips.add(tip);
            }
            JsonObject detail = new JsonObject();
            detail.add("problem", problem);
            detail.add("answers", answers);
            detail.add("tips", tips);
            problems.add(detail);
        }
        JsonObject data = new JsonObject();
        data.add("problemSet", set);
        data.add("problems", problems);
        data.addProperty("courseId", s(course, "id"));
        problemSets.put(level + ":" + levelId, data);
        return 1;
    }

    // ---------------------------------------------------------------- helpers

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static JsonArray reversed(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            out.add(list.get(i));
        }
        return out;
    }

    private String nextId() {
        return String.valueOf(++sequence);
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- users, captcha, SMS

    /** The user the token selects, or null for a guest. */
    JsonObject userOrNull(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** The user the token selects; code "4004" when the token is missing or unknown. */
    JsonObject user(String token) {
        JsonObject user = userOrNull(token);
        if (user == null) {
            throw new Fail("4004", "请先登录");
        }
        return user;
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone.equals(s(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    private void requirePhoneFree(String phone, JsonObject user) {
        JsonObject other = byPhone(phone);
        if (other != null && other != user) {
            throw new Fail("400", "该手机号已被其他账号绑定");
        }
    }

    /** The text drawn on the captcha image of this id (made on first use). */
    public synchronized String captchaText(String imageCodeId) {
        String text = captchas.get(imageCodeId);
        if (text == null) {
            text = digits(4);
            captchas.put(imageCodeId, text);
        }
        return text;
    }

    /** The last SMS code sent to this phone, or null. */
    public synchronized String lastSms(String phone) {
        return lastSms.get(phone);
    }

    /** A copy of the user with this phone, or null. */
    public synchronized JsonObject userByPhone(String phone) {
        JsonObject user = byPhone(phone);
        return user == null ? null : user.deepCopy();
    }

    /** Copies of the feedback saved so far, oldest first. */
    public synchronized List<JsonObject> feedback() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : feedback) {
            rows.add(row.deepCopy());
        }
        return rows;
    }

    JsonElement sendSms(String smsType, String phoneCode, String phone, String imageCodeId, String imageCode) {
        String text = captchas.get(imageCodeId);
        if (text == null || !text.equalsIgnoreCase(imageCode)) {
            throw new Fail("400", "图形验证码错误");
        }
        captchas.remove(imageCodeId);
        String code = digits(6);
        smsCodes.put(phone + "|" + smsType, new String[]{code, phoneCode});
        lastSms.put(phone, code);
        System.out.println("SMS to " + phone + " [" + smsType + "]: " + code);
        return JsonNull.INSTANCE;
    }

    /** Checks a code sent to phone for smsType; answers {code, phoneCode}. Does not use it up. */
    private String[] checkSms(String phone, String smsType, String code) {
        String[] sent = smsCodes.get(phone + "|" + smsType);
        if (sent == null || !sent[0].equals(code)) {
            throw new Fail("400", "短信验证码错误");
        }
        return sent;
    }

    private void useSms(String phone, String smsType) {
        smsCodes.remove(phone + "|" + smsType);
    }

    JsonElement preCheckSms(String codeType, String phone, String code) {
        return new JsonPrimitive(checkSms(phone, codeType, code)[0]);
    }

    // ---------------------------------------------------------------- login and account

    private JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(user, "id"));
        user.addProperty("loginToken", token);
        user.addProperty("timeoutTime", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        return user.deepCopy();
    }

    JsonElement loginByCode(String code, String phone) {
        String[] sent = checkSms(phone, "loginVerify", code);
        useSms(phone, "loginVerify");
        JsonObject user = byPhone(phone);
        if (user == null) {
            user = new JsonObject();
            String id = nextId();
            user.addProperty("id", id);
            user.addProperty("loginUserName", phone);
            user.addProperty("username", phone);
            user.addProperty("nickname", "学员" + phone.substring(Math.max(0, phone.length() - 4)));
            user.addProperty("avatar", "img/avatar-" + id + ".png");
            user.addProperty("phone", phone);
            user.addProperty("phoneCode", sent[1]);
            user.addProperty("gender", "0");
            user.addProperty("isActive", true);
            user.addProperty("isFollowed", false);
            user.addProperty("hasPassword", false);
            user.addProperty("specialVip", false);
            user.addProperty("agentNo", "0");
            users.put(id, user);
        }
        return login(user);
    }

    JsonElement loginByPassword(String md5, String phone) {
        JsonObject user = phone == null ? null : byPhone(phone);
        String password = user == null ? null : passwords.get(s(user, "id"));
        if (password == null || !password.equalsIgnoreCase(md5)) {
            throw new Fail("400", "手机号或密码错误");
        }
        return login(user);
    }

    private void setPassword(JsonObject user, String md5) {
        passwords.put(s(user, "id"), md5);
        user.addProperty("hasPassword", true);
    }

    private void checkPassword(JsonObject user, String md5, String message) {
        String password = passwords.get(s(user, "id"));
        if (password == null || !password.equalsIgnoreCase(md5)) {
            throw new Fail("400", message);
        }
    }

    JsonElement bindPassword(String token, String md5) {
        setPassword(user(token), md5);
        return JsonNull.INSTANCE;
    }

    JsonElement modifyPassword(String token, String oldMd5, String newMd5) {
        JsonObject user = user(token);
        checkPassword(user, oldMd5, "原密码错误");
        setPassword(user, newMd5);
        return JsonNull.INSTANCE;
    }

    JsonElement resetPassword(String phone, String code, String md5) {
        checkSms(phone, "forgotPasswordVerify", code);
        JsonObject user = byPhone(phone);
        if (user == null) {
            throw new Fail("400", "该手机号未注册");
        }
        useSms(phone, "forgotPasswordVerify");
        setPassword(user, md5);
        return JsonNull.INSTANCE;
    }

    private static void setPhone(JsonObject user, String phoneCode, String phone) {
        user.addProperty("loginUserName", phone);
        user.addProperty("username", phone);
        user.addProperty("phone", phone);
        user.addProperty("phoneCode", phoneCode);
    }

    JsonElement bindPhone(String token, String phoneCode, String phone, String code) {
        JsonObject user = user(token);
        checkSms(phone, "bindPhoneVerify", code);
        requirePhoneFree(phone, user);
        useSms(phone, "bindPhoneVerify");
        setPhone(user, phoneCode, phone);
        return JsonNull.INSTANCE;
    }

    JsonElement modifyPhoneBySmsCode(String token, String oldPhone, String oldCode, String newPhoneCode,
                                     String newPhone, String newCode) {
        JsonObject user = user(token);
        if (!oldPhone.equals(s(user, "phone"))) {
            throw new Fail("400", "原手机号不正确");
        }
        checkSms(oldPhone, "modifyPhoneVerify", oldCode);
        checkSms(newPhone, "bindPhoneVerify", newCode);
        requirePhoneFree(newPhone, user);
        useSms(oldPhone, "modifyPhoneVerify");
        useSms(newPhone, "bindPhoneVerify");
        setPhone(user, newPhoneCode, newPhone);
        return JsonNull.INSTANCE;
    }

    JsonElement modifyPhoneByPassword(String token, String md5, String phone, String code) {
        JsonObject user = user(token);
        checkPassword(user, md5, "密码错误");
        String[] sent = checkSms(phone, "modifyPhoneVerify", code);
        requirePhoneFree(phone, user);
        useSms(phone, "modifyPhoneVerify");
        setPhone(user, sent[1], phone);
        return JsonNull.INSTANCE;
    }

    JsonElement updateUserInfo(String token, JsonObject body) {
        JsonObject user = user(token);
        for (String key : PROFILE_KEYS) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                user.addProperty(key, body.get(key).getAsString());
            }
        }
        return JsonNull.INSTANCE;
    }

    /** Keeps an uploaded image; answers its relative URL. */
    String saveUpload(byte[] bytes) {
        String ext = bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8 ? ".jpg" : ".png";
        String name = "upload/" + nextId() + ext;
        uploads.put(name, bytes);
        return name;
    }

    byte[] upload(String name) {
        return uploads.get(name);
    }

    JsonElement updateAvatar(String token, byte[] image) {
        JsonObject user = user(token);
        String url = saveUpload(image);
        user.addProperty("avatar", url);
        return new JsonPrimitive(url);
    }

    JsonElement saveFeedback(String token, JsonObject body) {
        JsonObject row = body.deepCopy();
        JsonObject user = userOrNull(token);
        row.addProperty("userId", user == null ? null : s(user, "id"));
        row.addProperty("createTime", now());
        feedback.add(row);
        return JsonNull.INSTANCE;
    }

    // ---------------------------------------------------------------- catalogue

    private int count(Map<String, Set<String>> marks, String key) {
        int n = 0;
        for (Set<String> set : marks.values()) {
            n += set.contains(key) ? 1 : 0;
        }
        return n;
    }

    private boolean marked(Map<String, Set<String>> marks, JsonObject user, String key) {
        return user != null && marks.containsKey(s(user, "id")) && marks.get(s(user, "id")).contains(key);
    }

    /** Sets the per-user flags and live counters on a copy of a course or point row. */
    private JsonObject view(JsonObject row, String level, JsonObject user) {
        JsonObject o = row.deepCopy();
        String key = level + ":" + s(row, "id");
        o.addProperty("hasBought", hasBought(user, s(row, "course".equals(level) ? "id" : "courseId")));
        o.addProperty("collected", marked(favourites, user, key));
        o.addProperty("liked", marked(likes, user, key));
        o.addProperty("thumbUpCount", row.get("thumbUpCount").getAsInt() + count(likes, key));
        o.addProperty("collectCount", row.get("collectCount").getAsInt() + count(favourites, key));
        return o;
    }

    private JsonObject courseItem(JsonObject course, JsonObject user) {
        JsonObject o = view(course, "course", user);
        JsonArray list = new JsonArray();
        list.add(teachers.get(s(course, "teacherId")));
        o.add("teachers", list);
        return o;
    }

    JsonElement home(String token) {
        JsonObject user = userOrNull(token);
        JsonArray promotions = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject banner = e.getAsJsonObject().deepCopy();
            JsonObject course = courses.get(s(banner, "levelId"));
            JsonObject info = new JsonObject();
            info.addProperty("courseId", Integer.parseInt(s(course, "id")));
            info.addProperty("courseName", s(course, "name"));
            info.addProperty("subjectId", Integer.parseInt(s(course, "subjectId")));
            info.addProperty("subjectName", s(course, "subjectName"));
            banner.add("levelInfo", info);
            promotions.add(banner);
        }
        JsonArray sections = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("courseTypes")) {
            JsonArray list = new JsonArray();
            for (JsonObject c : courses.values()) {
                if (list.size() < 4 && s(c, "courseTypeId").equals(s(e.getAsJsonObject(), "id"))) {
                    list.add(courseItem(c, user));
                }
            }
            JsonObject section = new JsonObject();
            section.add("type", e);
            section.add("list", list);
            sections.add(section);
        }
        JsonObject data = new JsonObject();
        data.add("promotions", promotions);
        data.add("subjects", seed.get("subjects"));
        data.add("courses", sections);
        JsonArray famous = new JsonArray();
        for (JsonObject t : teachers.values()) {
            if (t.get("isFamous").getAsBoolean()) {
                famous.add(t);
            }
        }
        data.add("teachers", famous);
        return data;
    }

    private static JsonArray page(List<JsonObject> all, int pageNo, int pageSize) {
        JsonArray out = new JsonArray();
        long from = (long) Math.max(pageNo - 1, 0) * pageSize;
        for (long i = from; i < all.size() && i < from + pageSize; i++) {
            out.add(all.get((int) i));
        }
        return out;
    }

    private static boolean filterMatches(JsonObject body, String key, String value) {
        return !body.has(key) || body.get(key).isJsonNull() || body.get(key).getAsString().equals(value);
    }

    JsonElement courses(String token, JsonObject body, int pageNo, int pageSize) {
        JsonObject user = userOrNull(token);
        String name = s(body, "name") == null ? "" : s(body, "name").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : courses.values()) {
            if (filterMatches(body, "courseTypeId", s(c, "courseTypeId"))
                    && filterMatches(body, "subjectId", s(c, "subjectId"))
                    && filterMatches(body, "teacherId", s(c, "teacherId"))
                    && s(c, "name").toLowerCase().contains(name)) {
                found.add(courseItem(c, user));
            }
        }
        return page(found, pageNo, pageSize);
    }

    JsonElement teachers(int pageNo, int pageSize) {
        return page(new ArrayList<>(teachers.values()), pageNo, pageSize);
    }

    JsonElement teacher(String id) {
        JsonObject t = teachers.get(id);
        if (t == null) {
            throw new Fail("400", "讲师不存在");
        }
        return t;
    }

    private JsonObject course(String id) {
        JsonObject c = courses.get(id);
        if (c == null) {
            throw new Fail("400", "课程不存在");
        }
        return c;
    }

    JsonElement courseDetail(String token, String id) {
        JsonObject user = userOrNull(token);
        JsonObject detail = courseItem(course(id), user);
        boolean bought = hasBought(user, id);
        JsonArray units = unitLists.get(id).deepCopy();
        for (JsonElement u : units) {
            u.getAsJsonObject().addProperty("hasBought", bought);
            for (JsonElement t : u.getAsJsonObject().getAsJsonArray("topicList")) {
                t.getAsJsonObject().addProperty("hasBought", bought);
                JsonArray pointList = t.getAsJsonObject().getAsJsonArray("pointList");
                for (int i = 0; i < pointList.size(); i++) {
                    pointList.set(i, view(pointList.get(i).getAsJsonObject(), "point", user));
                }
            }
        }
        detail.add("unitList", units);
        return detail;
    }

    private JsonObject point(String id) {
        JsonObject p = id == null ? null : points.get(id);
        if (p == null) {
            throw new Fail("400", "视频不存在");
        }
        return p;
    }

    JsonElement pointDetail(String token, String id) {
        return view(point(id), "point", userOrNull(token));
    }

    /** Purchase check for content: public points are free, everything else needs an active VIP or the bought course. */
    private void requireAccess(String token, boolean isPublic, String courseId) {
        if (isPublic) {
            return;
        }
        JsonObject user = userOrNull(token);
        if (user == null) {
            throw new Fail("4004", "请先登录");
        }
        if (!hasBought(user, courseId)) {
            throw new Fail("400", "请先开通会员");
        }
    }

    JsonElement videos(String token, String pointId) {
        JsonObject p = point(pointId);
        requireAccess(token, p.get("isPublic").getAsBoolean(), s(p, "courseId"));
        JsonArray list = new JsonArray();
        if (vids.containsKey(pointId)) {
            JsonObject video = new JsonObject();
            video.addProperty("id", pointId);
            video.addProperty("name", s(p, "name"));
            video.addProperty("description", s(p, "description"));
            for (String level : new String[]{"unit", "course", "subject", "topic"}) {
                video.addProperty(level + "Id", Integer.parseInt(s(p, level + "Id")));
                video.addProperty(level + "Name", s(p, level + "Name"));
            }
            video.addProperty("pointId", Integer.parseInt(pointId));
            video.addProperty("pointName", s(p, "name"));
            video.addProperty("ployVId", vids.get(pointId));
            list.add(video);
        }
        return list;
    }

    JsonElement problemSet(String token, JsonObject body) {
        JsonObject set = problemSets.get(s(body, "level") + ":" + s(body, "levelId"));
        if (set == null) {
            throw new Fail("400", "暂无试题");
        }
        requireAccess(token, false, s(set, "courseId"));
        JsonObject data = set.deepCopy();
        data.remove("courseId");
        for (JsonElement detail : data.getAsJsonArray("problems")) {
            for (JsonElement e : detail.getAsJsonObject().getAsJsonArray("tips")) {
                JsonObject tip = e.getAsJsonObject();
                if (tip.get("type").getAsInt() == 1) {
                    JsonObject p = point(s(tip, "pointId"));
                    tip.addProperty("pointName", s(p, "name"));
                    tip.addProperty("pointType", "video");
                    tip.addProperty("pointCoverUrl", s(p, "coverSrc"));
                    tip.addProperty("videoDuration", s(p, "videoDuration"));
                    tip.addProperty("levelNode", s(p, "topicId"));
                }
            }
        }
        return data;
    }

    // ---------------------------------------------------------------- likes, favourites, history, plan

    JsonElement toggle(String token, boolean favourite, JsonObject body) {
        JsonObject user = user(token);
        String level = s(body, "levelName");
        String id = s(body, "levelId");
        if ("course".equals(level)) {
            course(id);
        } else {
            point(id);
            level = "point";
        }
        Map<String, Set<String>> marks = favourite ? favourites : likes;
        Set<String> set = marks.get(s(user, "id"));
        if (set == null) {
            set = new LinkedHashSet<>();
            marks.put(s(user, "id"), set);
        }
        boolean on = !set.remove(level + ":" + id);
        if (on) {
            set.add(level + ":" + id);
        }
        return new JsonPrimitive(on);
    }

    /** The user's favourites of one level ("course" or "point"), newest first. */
    private JsonArray favouriteList(JsonObject user, String level) {
        List<JsonObject> list = new ArrayList<>();
        Set<String> set = favourites.get(s(user, "id"));
        for (String key : set == null ? Collections.<String>emptySet() : set) {
            if (key.startsWith(level + ":")) {
                String id = key.substring(level.length() + 1);
                list.add("course".equals(level) ? courseItem(courses.get(id), user) : view(points.get(id), "point", user));
            }
        }
        return reversed(list);
    }

    JsonElement listCollection(String token, String type) {
        return favouriteList(user(token), type);
    }

    JsonElement saveVideoHistory(String token, JsonObject body) {
        JsonObject user = user(token);
        String videoId = s(body, "videoId");
        JsonObject p = point(videoId);
        String key = s(user, "id") + "|" + videoId;
        JsonObject row = history.remove(key);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", nextId());
            row.addProperty("userId", s(user, "id"));
            row.addProperty("videoId", videoId);
            row.addProperty("viewNum", 0);
            row.addProperty("totalTime", 0);
            row.addProperty("createTime", now());
        }
        row.addProperty("duration", body.has("duration") ? body.get("duration").getAsInt() : 0);
        row.addProperty("position", body.has("position") ? body.get("position").getAsInt() : 0);
        row.addProperty("viewNum", row.get("viewNum").getAsInt() + 1);
        row.addProperty("totalTime", row.get("totalTime").getAsInt()
                + (body.has("totalTime") ? body.get("totalTime").getAsInt() : 0));
        row.addProperty("videoName", body.has("videoName") ? s(body, "videoName") : s(p, "name"));
        row.addProperty("pointName", s(p, "name"));
        row.addProperty("pointSrc", s(p, "coverSrc"));
        row.addProperty("courseName", s(p, "courseName"));
        row.addProperty("pointId", s(p, "id"));
        row.addProperty("courseId", s(p, "courseId"));
        row.addProperty("updateTime", now());
        history.put(key, row);
        return JsonNull.INSTANCE;
    }

    private JsonArray historyOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : history.values()) {
            if (s(user, "id").equals(s(row, "userId"))) {
                list.add(row);
            }
        }
        return reversed(list);
    }

    JsonElement videoHistory(String token) {
        return historyOf(user(token));
    }

    JsonElement lastVideoHistory(String token, String courseId) {
        for (JsonElement row : historyOf(user(token))) {
            if (courseId.equals(s(row.getAsJsonObject(), "courseId"))) {
                return row;
            }
        }
        return JsonNull.INSTANCE;
    }

    JsonElement learningPlan(String token) {
        JsonObject user = user(token);
        JsonObject plan = new JsonObject();
        plan.add("learnHistory", section("最近学习", historyOf(user)));
        plan.add("collectionCourse", section("收藏课程", favouriteList(user, "course")));
        plan.add("collectionVideo", section("收藏视频", favouriteList(user, "point")));
        return plan;
    }

    private static JsonObject section(String name, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.add("list", list);
        return o;
    }

    JsonElement submitProblemScore(String token, JsonObject body) {
        JsonObject row = body.deepCopy();
        row.addProperty("userId", s(user(token), "id"));
        row.addProperty("createTime", now());
        scores.add(row);
        return JsonNull.INSTANCE;
    }

    /** Copies of the submitted problem scores, oldest first. */
    public synchronized List<JsonObject> scores() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : scores) {
            rows.add(row.deepCopy());
        }
        return rows;
    }

    // ---------------------------------------------------------------- VIP, orders, payment

    /** True while the user has a paid VIP order covering today (or is a special VIP), or a paid order of this course. */
    boolean hasBought(JsonObject user, String courseId) {
        if (user == null) {
            return false;
        }
        if (user.get("specialVip").getAsBoolean()) {
            return true;
        }
        for (JsonObject o : paidOrders(s(user, "id"), false)) {
            if (studyStatus(o) == 2) {
                return true;
            }
        }
        for (JsonObject o : paidOrders(s(user, "id"), true)) {
            if (s(o, "courseId").equals(courseId)) {
                return true;
            }
        }
        return false;
    }

    /** The user's paid orders of single courses (orderType 1), or else of VIP packages. */
    private List<JsonObject> paidOrders(String userId, boolean courses) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (userId.equals(s(o, "userId")) && o.get("status").getAsInt() == 1 && (o.get("orderType").getAsInt() == 1) == courses) {
                list.add(o);
            }
        }
        return list;
    }

    /** 0 unpaid, 1 not started, 2 studying, 3 expired. */
    private static int studyStatus(JsonObject order) {
        if (order.get("status").getAsInt() != 1) {
            return 0;
        }
        LocalDate today = LocalDate.now();
        if (today.isBefore(LocalDate.parse(s(order, "startDate")))) {
            return 1;
        }
        return today.isAfter(LocalDate.parse(s(order, "endDate"))) ? 3 : 2;
    }

    private static JsonObject orderView(JsonObject order) {
        JsonObject o = order.deepCopy();
        o.addProperty("studyStatus", studyStatus(order));
        return o;
    }

    /** Starts the order today, or after the end of the user's current paid membership. */
    private void setDates(JsonObject order) {
        LocalDate start = LocalDate.now();
        for (JsonObject o : paidOrders(s(order, "userId"), false)) {
            LocalDate end = LocalDate.parse(s(o, "endDate"));
            if (o != order && !end.isBefore(start)) {
                start = end.plusDays(1);
            }
        }
        order.addProperty("startDate", start.toString());
        order.addProperty("endDate", start.plusMonths(order.get("packageMonthCount").getAsInt()).minusDays(1).toString());
    }

    JsonElement packages() {
        return seed.get("packages");
    }

    /** An unpaid order: a VIP package's (orderType 2), or one course's (orderType 1) at its discount price, if any. */
    JsonElement createOrder(String token, JsonObject body) {
        JsonObject user = user(token);
        int type = body.has("orderType") ? body.get("orderType").getAsInt() : 2;
        JsonObject course = type == 1 ? course(s(body, "courseId")) : null;
        JsonObject pkg = type == 1 ? null : packages.get(s(body, "packageId"));
        if (type != 1 && pkg == null) {
            throw new Fail("400", "套餐不存在");
        }
        JsonObject order = new JsonObject();
        String id = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + nextId();
        order.addProperty("id", id);
        order.addProperty("userId", s(user, "id"));
        order.addProperty("userName", s(user, "nickname"));
        order.addProperty("orderType", type);
        float amount;
        if (course != null) {
            float discount = course.get("discountPrice").getAsFloat();
            amount = discount != 0 ? discount : course.get("price").getAsFloat();
            order.addProperty("courseId", s(course, "id"));
            order.addProperty("courseName", s(course, "name"));
            order.addProperty("coursePrice", course.get("price").getAsFloat());
            order.addProperty("discountPrice", discount);
        } else {
            amount = pkg.get("price").getAsFloat();
            order.addProperty("coursePrice", amount);
            order.addProperty("discountPrice", 0);
            order.addProperty("packageId", s(pkg, "id"));
            order.addProperty("packageTitle", s(pkg, "title"));
            order.addProperty("packageSecondTitle", s(pkg, "secondTitle"));
            order.addProperty("packageDesc", s(pkg, "description"));
            order.addProperty("packageMonthCount", pkg.get("monthCount").getAsInt());
            setDates(order);
        }
        order.addProperty("isDeleted", false);
        order.addProperty("orderAmount", amount);
        order.addProperty("paymentMethod", "wxpay");
        order.addProperty("status", 0);
        order.addProperty("createTime", now());
        order.addProperty("updateTime", now());
        order.addProperty("agentNo", s(user, "agentNo"));
        orders.put(id, order);
        JsonObject descriptions = seed.getAsJsonObject("orderDescriptions").deepCopy();
        descriptions.addProperty("entranceAmount", amount);
        descriptions.addProperty("totalAmount", amount);
        JsonObject data = new JsonObject();
        data.add("descriptions", descriptions);
        data.add("order", orderView(order));
        return data;
    }

    /** WeChat pay parameters for the user's own order; the order stays as it is (unpaid). */
    JsonElement appPay(String token, String orderId) {
        JsonObject user = user(token);
        JsonObject order = orderId == null ? null : orders.get(orderId);
        if (order == null || !s(user, "id").equals(s(order, "userId"))) {
            throw new Fail("400", "订单不存在");
        }
        JsonObject pay = seed.getAsJsonObject("wechatPay");
        Map<String, String> params = new java.util.TreeMap<>();
        params.put("appid", s(pay, "appid"));
        params.put("partnerid", s(pay, "partnerid"));
        // The WeChat Pay service issues prepay ids from its unified-order API. Here the id is only
        // "wx", the order id and six random digits, so the signed parameters built below would not
        // be accepted by the real WeChat payment service.
        params.put("prepayid", "wx" + orderId + digits(6));
        params.put("package", "Sign=WXPay");
        params.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        signed.append("key=").append(s(pay, "key"));
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> e : params.entrySet()) {
            data.addProperty(e.getKey(), e.getValue());
        }
        data.addProperty("sign", md5(signed.toString()).toUpperCase());
        return data;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's VIP orders, unpaid ones too, newest first. */
    JsonElement orderList(String token) {
        List<JsonObject> list = new ArrayList<>();
        String userId = s(user(token), "id");
        for (JsonObject o : orders.values()) {
            if (userId.equals(s(o, "userId")) && o.get("orderType").getAsInt() != 1) {
                list.add(orderView(o));
            }
        }
        return reversed(list);
    }

    /** The user's newest paid order, or null. */
    JsonElement latestOrder(String token) {
        List<JsonObject> paid = paidOrders(s(user(token), "id"), false);
        return paid.isEmpty() ? JsonNull.INSTANCE : orderView(paid.get(paid.size() - 1));
    }

    /** The stored orders, oldest first. */
    public synchronized List<JsonObject> orders() {
        return new ArrayList<>(orders.values());
    }

    /** The order as stored (null if none). */
    public synchronized JsonObject order(String orderId) {
        return orders.get(orderId);
    }

    // ---------------------------------------------------------------- misc

    JsonElement checkAppVersion(JsonObject body) {
        JsonObject latest = seed.getAsJsonObject("appVersion").deepCopy();
        if (compareVersions(s(latest, "version"), s(body, "version")) <= 0) {
            return JsonNull.INSTANCE;
        }
        latest.addProperty("url", apkName());
        return latest;
    }

    String apkName() {
        return "apk/IcsAndroid_" + s(seed.getAsJsonObject("appVersion"), "version") + ".apk";
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
