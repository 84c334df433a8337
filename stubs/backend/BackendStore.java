/*
 * Part of the stand-in for the app's server (see BackendServer): its data - the seed file plus
 * what the app sent (accounts, sessions, SMS codes, practice and evaluation results, welfare
 * answers, counters, uploads) - and the answer of every API path, computed from that data and the
 * request. Every call runs under the store's lock.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer.ApiError;
import backend.BackendServer.Request;
import backend.MediaFiles.LyricLine;
import backend.MediaFiles.Note;

final class BackendStore {

    static final int NOT_LOGGED_IN = 401;
    static final int BAD_REQUEST = 400;
    static final int NOT_FOUND = 404;
    /**
     * WeChat account with no phone bound yet; msg carries the WeChat code, which the app opens the
     * phone binding with and sends back as its userCode.
     */
    static final int WX_NOT_BOUND = 1011;
    /** Every welfare question is answered. */
    static final int QUESTIONS_DONE = 2001;

    private static final long SMS_VALID_MS = 5 * 60 * 1000;

    interface Api {
        JsonElement answer(Request request) throws ApiError;
    }

    static final class FileAnswer {
        final String contentType;
        final byte[] data;

        FileAnswer(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    static final class User {
        String uid;
        String phone = "";
        String nickName;
        String icon = "files/img/avatar_default.png";
        String weixin = "";
        /** The WeChat login code bound to this account. */
        String wxCode;
        int sex;
        long createTime;
        String schoolToken;
        String channelId;
        String sellId;
        boolean welfareClicked;
        boolean loginFlowOver;
        /** Latest score by evaluation type (0 intonation, 1 breath, 2 rhythm). */
        final Map<Integer, Integer> evaluations = new HashMap<>();
        /** Best score by exercise id. */
        final Map<Integer, Integer> bestScores = new HashMap<>();
        /** Welfare answers by question id. */
        final Map<Integer, String> answers = new LinkedHashMap<>();
    }

    private final JsonObject seed;
    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, FileAnswer> madeFiles = new HashMap<>();
    private final Map<Integer, Integer> shareCounts = new HashMap<>();
    private final Map<Integer, Integer> viewCounts = new HashMap<>();
    private final List<JsonObject> practiceRecords = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 100000;
    final SchoolAccount school;
    final SchoolCourses courses;

    BackendStore(File seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject o = element.getAsJsonObject();
            User user = new User();
            user.uid = o.get("uid").getAsString();
            user.phone = o.get("phone").getAsString();
            user.nickName = o.get("nickName").getAsString();
            user.sex = o.get("sex").getAsInt();
            user.weixin = o.get("weixin").getAsString();
            user.createTime = o.get("createTime").getAsLong();
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("evaluations").entrySet()) {
                user.evaluations.put(Integer.parseInt(e.getKey()), e.getValue().getAsInt());
            }
            users.put(user.uid, user);
            nextUid = Math.max(nextUid, Integer.parseInt(user.uid));
        }
        for (JsonElement element : seed.getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject();
            viewCounts.put(video.get("id").getAsInt(), video.get("beLook").getAsInt());
        }
        school = new SchoolAccount(this, seed.getAsJsonObject("school"));
        courses = new SchoolCourses(this, seed.getAsJsonObject("school"));
        registerApis();
    }

    synchronized JsonElement api(Request request) throws ApiError {
        String path = request.path.startsWith("api/") ? request.path.substring(4) : request.path;
        Api api = apis.get(path);
        // a path that ends in path parameters (user/alertPhone/{code}/{phone}): the handler of its
        // prefix, which reads them with pathParams
        for (int cut = path.lastIndexOf('/'); api == null && cut > 0; cut = path.lastIndexOf('/', cut - 1)) {
            api = apis.get(path.substring(0, cut));
        }
        if (api == null) {
            throw new ApiError(NOT_FOUND, "no such path: " + request.path);
        }
        return api.answer(request);
    }

    synchronized String sentSmsCode(String phone) {
        String[] sms = smsCodes.get(phone);
        return sms == null ? null : sms[0];
    }

    synchronized boolean payOrder(String orderNo) {
        return school.pay(orderNo);
    }

    synchronized List<String> reports() {
        List<String> list = new ArrayList<>();
        for (JsonObject event : events) {
            list.add(event.toString());
        }
        return list;
    }

    private void registerApis() {
        // start, config and reports
        apis.put("appIndex/appCfg", this::appConfig);
        apis.put("prize/prizeCfg", r -> withUrls(r, seed.getAsJsonObject("festivalAd").deepCopy(), "jumpUrl", "prizeImage"));
        apis.put("appVersion/check", this::checkVersion);
        apis.put("curriculum/queryRecentlyLive", r -> recentLive());
        apis.put("appPush/getWindow", this::windows);
        apis.put("appActivation/saveActivationRefluxTime", r -> event(r, "activation", "type", r.required("type")));
        apis.put("user/saveUserOperation", r -> event(r, "operation", "operation", r.required("operation"),
                "extendString", r.param("extendString")));
        apis.put("webApp/getInfo", this::channelInfo);
        apis.put("webApp/saveByUuid", this::saveChannel);
        // login
        apis.put("smsCountry/list", r -> seed.getAsJsonArray("countries").deepCopy());
        apis.put("message/sendSms", this::sendSms);
        apis.put("auth/loginPhone", this::loginPhone);
        apis.put("auth/validationUserPhone", this::bindWeChatToPhone);
        apis.put("auth/bindingPhoneNew", this::bindPhone);
        apis.put("auth/loginWxClient", this::loginWeChat);
        apis.put("auth/getZoomToken", this::schoolToken);
        // user
        apis.put("user/getUser", r -> userJson(r, user(r)));
        apis.put("user/updateImageAndNikeName", this::updateUser);
        apis.put("user/updateUserSex", this::updateUser);
        apis.put("user/updateUserNickName", this::updateUser);
        apis.put("user/updateUserIcon", this::updateUser);
        apis.put("user/logoutUser", r -> {
            user(r);
            sessions.remove(r.token);
            return null;
        });
        // videos
        apis.put("course/queryList", this::videoList);
        apis.put("course/detail", this::videoDetail);
        apis.put("course/addShareNum", r -> {
            int id = video(r.requiredInt("id")).get("id").getAsInt();
            shareCounts.merge(id, 1, Integer::sum);
            return null;
        });
        // practice and evaluation
        apis.put("exercise/list", this::exerciseList);
        apis.put("exercise/submit", this::submitPractice);
        apis.put("appraisal/detail", this::evaluationDetail);
        apis.put("appraisal/levelOfSinging", this::levels);
        apis.put("appraisal/submit", this::submitEvaluation);
        // welfare
        apis.put("auth/getQuestion", this::question);
        apis.put("auth/userData", this::welfareData);
        apis.put("auth/userClick", r -> {
            user(r).welfareClicked = true;
            return null;
        });
        apis.put("auth/loginFlowOver", r -> {
            user(r).loginFlowOver = true;
            return null;
        });
        school.register(apis);
        courses.register(apis);
    }

    // ---- users and sessions ----

    /** The logged-in user of the request's token. */
    User user(Request r) throws ApiError {
        User user = optionalUser(r);
        if (user == null) {
            throw new ApiError(NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }

    private User optionalUser(Request r) {
        String uid = r.token == null ? null : sessions.get(r.token);
        return uid == null ? null : users.get(uid);
    }

    private JsonObject userJson(Request r, User user) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", user.uid);
        o.addProperty("nickName", user.nickName);
        o.addProperty("icon", url(r, user.icon));
        o.addProperty("sex", user.sex);
        o.addProperty("phone", user.phone);
        o.addProperty("weixin", user.weixin);
        o.addProperty("createTime", user.createTime);
        o.addProperty("payment", school.payment(user));
        return o;
    }

    User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    private User newUser(String phone) {
        User user = new User();
        user.uid = String.valueOf(++nextUid);
        user.phone = phone;
        user.nickName = "用户" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : phone);
        user.createTime = System.currentTimeMillis();
        users.put(user.uid, user);
        return user;
    }

    private JsonObject session(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.uid);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        return o;
    }

    JsonElement sendSms(Request r) throws ApiError {
        String phone = r.required("phone");
        String area = r.param("area") == null ? "86" : r.param("area").replace("+", "");
        if (!phone.matches("\\d{5,15}")) {
            throw new ApiError(BAD_REQUEST, "手机号格式不正确");
        }
        if (!hasCountry(area)) {
            throw new ApiError(BAD_REQUEST, "不支持该国家或地区");
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_VALID_MS)});
        System.out.println("[backend] SMS to +" + area + " " + phone + ": code " + code);
        return null;
    }

    boolean hasCountry(String area) {
        for (JsonElement country : seed.getAsJsonArray("countries")) {
            if (area.equals(country.getAsJsonObject().get("phonecode").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Checks the SMS code sent to the phone; a code is used once. */
    void checkSmsCode(String phone, String code) throws ApiError {
        String[] sms = smsCodes.get(phone);
        if (sms == null || Long.parseLong(sms[1]) < System.currentTimeMillis()) {
            throw new ApiError(BAD_REQUEST, "请先获取验证码");
        }
        if (!sms[0].equals(code)) {
            throw new ApiError(BAD_REQUEST, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    private JsonElement loginPhone(Request r) throws ApiError {
        String phone = r.required("phone");
        checkSmsCode(phone, r.required("code"));
        User user = userByPhone(phone);
        return session(user != null ? user : newUser(phone));
    }

    private JsonElement loginWeChat(Request r) throws ApiError {
        String code = r.required("code");
        for (User user : users.values()) {
            if (code.equals(user.wxCode)) {
                return session(user);
            }
        }
        throw new ApiError(WX_NOT_BOUND, code);
    }

    /** Binds a WeChat login (userCode) to the account of the phone, creating it if needed. */
    private JsonElement bindWeChatToPhone(Request r) throws ApiError {
        String phone = r.required("phone");
        String wxCode = r.required("userCode");
        checkSmsCode(phone, r.required("code"));
        User user = userByPhone(phone);
        if (user == null) {
            user = newUser(phone);
        }
        user.wxCode = wxCode;
        user.weixin = "微信用户" + wxCode.substring(0, Math.min(4, wxCode.length()));
        return session(user);
    }

    /** Binds a phone to the logged-in account; answers with the same token. */
    private JsonElement bindPhone(Request r) throws ApiError {
        User user = user(r);
        String phone = r.required("phone");
        checkSmsCode(phone, r.required("code"));
        User owner = userByPhone(phone);
        if (owner != null && owner != user) {
            throw new ApiError(BAD_REQUEST, "该手机号已绑定其他账号");
        }
        user.phone = phone;
        JsonObject o = new JsonObject();
        o.addProperty("token", r.token);
        return o;
    }

    private JsonElement schoolToken(Request r) throws ApiError {
        User user = user(r);
        if (user.schoolToken == null) {
            user.schoolToken = "school-" + UUID.randomUUID().toString().replace("-", "");
        }
        JsonObject o = new JsonObject();
        o.addProperty("token", user.schoolToken);
        return o;
    }

    /**
     * Sex ("sex"), nickname ("nikeName" or "nickName") or avatar (multipart part "file"),
     * whichever the request carries. An avatar upload answers with the user, its new icon URL
     * included.
     */
    private JsonElement updateUser(Request r) throws ApiError {
        User user = user(r);
        if (r.parts != null) {
            BackendServer.Part file = r.parts.get("file");
            if (file == null || file.data.length == 0) {
                throw new ApiError(BAD_REQUEST, "请选择图片");
            }
            String name = file.fileName == null ? "avatar.png" : file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "avatar/" + user.uid + "_" + (uploads.size() + 1) + "_" + name;
            uploads.put(path, file.data);
            user.icon = "files/" + path;
            return userJson(r, user);
        }
        String nickName = r.param("nikeName") != null ? r.param("nikeName") : r.param("nickName");
        if (nickName != null) {
            nickName = nickName.trim();
            if (nickName.isEmpty() || nickName.length() > 20) {
                throw new ApiError(BAD_REQUEST, "昵称需为1到20个字");
            }
            user.nickName = nickName;
            return null;
        }
        if (r.param("sex") != null) {
            int sex = r.intParam("sex", 0);
            if (sex != 1 && sex != 2) {
                throw new ApiError(BAD_REQUEST, "性别无效");
            }
            user.sex = sex;
            return null;
        }
        throw new ApiError(BAD_REQUEST, "没有要修改的内容");
    }

    // ---- config and reports ----

    private JsonElement appConfig(Request r) {
        JsonObject o = seed.getAsJsonObject("appConfig").deepCopy();
        withUrls(r, o.getAsJsonObject("download"), "testOverIconUrl");
        User user = optionalUser(r);
        JsonObject extend = new JsonObject();
        extend.addProperty("isGet", user != null && (user.loginFlowOver || user.welfareClicked) ? "1" : "0");
        o.add("userExtend", extend);
        return o;
    }

    private JsonElement checkVersion(Request r) {
        JsonObject version = seed.getAsJsonObject("appVersion");
        JsonObject app = new JsonObject();
        app.addProperty("appVersion", version.get("appVersion").getAsString());
        app.addProperty("decription", version.get("decription").getAsString());
        app.addProperty("forcibly", version.get("forcibly").getAsInt());
        app.addProperty("url", r.base + "files/apk/app-" + version.get("appVersion").getAsString() + ".apk");
        JsonObject o = new JsonObject();
        o.addProperty("needUpate", version.get("needUpate").getAsInt());
        o.add("appVersion", app);
        return o;
    }

    /** The live session going on now, else the next one, from the weekly schedule. */
    private JsonElement recentLive() {
        ZonedDateTime now = ZonedDateTime.now(ZoneId.systemDefault());
        long bestStart = Long.MAX_VALUE;
        long bestEnd = 0;
        for (JsonElement element : seed.getAsJsonArray("liveSchedule")) {
            JsonObject slot = element.getAsJsonObject();
            ZonedDateTime start = now.with(TemporalAdjusters.previousOrSame(DayOfWeek.of(slot.get("dayOfWeek").getAsInt())))
                    .with(LocalTime.parse(slot.get("start").getAsString()));
            ZonedDateTime end = start.plusMinutes(slot.get("minutes").getAsInt());
            if (!end.isAfter(now)) {
                start = start.plusWeeks(1);
                end = end.plusWeeks(1);
            }
            long startMs = start.toInstant().toEpochMilli();
            if (startMs < bestStart) {
                bestStart = startMs;
                bestEnd = end.toInstant().toEpochMilli();
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("startTime", bestStart);
        o.addProperty("endTime", bestEnd);
        o.addProperty("onlineStatus", bestStart <= now.toInstant().toEpochMilli() ? 1 : 0);
        return o;
    }

    private JsonElement windows(Request r) throws ApiError {
        user(r);
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("windows")) {
            list.add(withUrls(r, element.getAsJsonObject().deepCopy(), "imageUrl", "backgroundUrl", "foregroundUrl", "jumpUrl"));
        }
        return list;
    }

    /** Keeps a report of the app (kind, then name/value pairs) with the user and the time. */
    private JsonElement event(Request r, String kind, String... pairs) {
        JsonObject event = new JsonObject();
        User user = optionalUser(r);
        event.addProperty("kind", kind);
        event.addProperty("uid", user == null ? null : user.uid);
        for (int i = 0; i < pairs.length; i += 2) {
            event.addProperty(pairs[i], pairs[i + 1]);
        }
        event.addProperty("time", System.currentTimeMillis());
        events.add(event);
        return null;
    }

    private JsonElement channelInfo(Request r) throws ApiError {
        String sign = r.required("sign");
        for (JsonElement element : seed.getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject();
            if (sign.equals(channel.get("sign").getAsString())) {
                JsonObject o = new JsonObject();
                o.add("channelId", channel.get("channelId"));
                o.add("sellId", channel.get("sellId"));
                return o;
            }
        }
        return null;
    }

    private JsonElement saveChannel(Request r) throws ApiError {
        String channelId = r.required("channelId");
        String sellId = r.param("sellId");
        User user = optionalUser(r);
        if (user != null) {
            user.channelId = channelId;
            user.sellId = sellId;
        }
        return event(r, "channel", "channelId", channelId, "sellId", sellId);
    }

    // ---- videos ----

    private JsonObject video(int id) throws ApiError {
        for (JsonElement element : seed.getAsJsonArray("videos")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiError(NOT_FOUND, "课程不存在");
    }

    private JsonElement videoList(Request r) throws ApiError {
        JsonArray page = new JsonArray();
        for (JsonElement element : page(r, seed.getAsJsonArray("videos"))) {
            JsonObject video = element.getAsJsonObject();
            JsonObject item = copy(video, "id", "title", "subTitle", "presentPrice", "originalPrice");
            item.addProperty("cover", r.base + "files/img/video_" + video.get("id").getAsInt() + ".png");
            page.add(item);
        }
        return page;
    }

    /** The items of the requested page (1-based "page", "size" items). */
    static <T> List<T> page(Request r, List<T> all) throws ApiError {
        int page = Math.max(1, r.intParam("page", 1));
        int size = r.intParam("size", 10);
        if (size <= 0) {
            throw new ApiError(BAD_REQUEST, "size 必须大于 0");
        }
        return page(all, page, size);
    }

    /** The items of page (from 1) of size items; none for a page or a size below 1. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (int) Math.min(Math.max(0, (long) (page - 1) * size), all.size());
        return all.subList(from, (int) Math.max(from, Math.min(all.size(), (long) page * size)));
    }

    private List<JsonElement> page(Request r, JsonArray all) throws ApiError {
        List<JsonElement> list = new ArrayList<>();
        all.forEach(list::add);
        return page(r, list);
    }

    private JsonElement videoDetail(Request r) throws ApiError {
        JsonObject video = video(r.requiredInt("id"));
        int id = video.get("id").getAsInt();
        viewCounts.merge(id, 1, Integer::sum);
        JsonObject o = video.deepCopy();
        o.remove("beLook");
        o.addProperty("teacherIcon", r.base + "files/img/teacher_" + Math.abs(video.get("teacherName").getAsString().hashCode()) + ".png");
        o.addProperty("courseVideo", r.base + "files/video/course_" + id + ".mp4");
        o.addProperty("shareNum", shareCounts.getOrDefault(id, 0));
        for (JsonElement label : o.getAsJsonArray("labels")) {
            withUrls(r, label.getAsJsonObject(), "imgUrl");
        }
        JsonArray recommend = new JsonArray();
        JsonArray content = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("videos")) {
            JsonObject other = element.getAsJsonObject();
            int otherId = other.get("id").getAsInt();
            JsonObject item = copy(other, "id", "title", "subTitle", "presentPrice", "originalPrice");
            item.addProperty("cover", r.base + "files/img/video_" + otherId + ".png");
            item.add("keynoteSpeaker", other.get("teacherName"));
            item.addProperty("beLook", viewCounts.get(otherId));
            if (other.get("seriesId").equals(video.get("seriesId"))) {
                item.addProperty("background", r.base + "files/img/series_" + other.get("seriesId").getAsInt() + ".png");
                content.add(item);
            } else if (recommend.size() < 3) {
                recommend.add(item);
            }
        }
        o.add("recommendCourses", recommend);
        o.add("courseContent", content);
        return o;
    }

    // ---- practice ----

    private JsonObject exercise(int id) throws ApiError {
        for (JsonElement element : seed.getAsJsonArray("exercises")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiError(NOT_FOUND, "练习不存在");
    }

    /**
     * Exercises of a type (0 all, 1 rhythm, 2 intonation) and difficulty, with the user's best
     * score, stars and grade (level; "" when never practised).
     */
    private JsonElement exerciseList(Request r) throws ApiError {
        int type = r.intParam("type", 0);
        int difficulty = r.intParam("difficulty", 0);
        User user = optionalUser(r);
        List<JsonElement> matching = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("exercises")) {
            JsonObject e = element.getAsJsonObject();
            if ((type == 0 || e.get("type").getAsInt() == type) && e.get("difficulty").getAsInt() == difficulty) {
                matching.add(e);
            }
        }
        JsonArray page = new JsonArray();
        for (JsonElement element : page(r, matching)) {
            JsonObject e = element.getAsJsonObject();
            int id = e.get("id").getAsInt();
            JsonObject item = copy(e, "id", "type", "difficulty", "songName", "singer", "bpm", "numerator",
                    "denominator", "weakNumerator", "closeOnset", "mode", "time");
            List<LyricLine> lines = lyricLines(e);
            Note first = lines.get(0).notes.get(0);
            Note last = lines.get(lines.size() - 1).notes.get(lines.get(lines.size() - 1).notes.size() - 1);
            item.addProperty("startTime", first.startMs / 1000f);
            item.addProperty("endTime", (last.startMs + last.lengthMs) / 1000f);
            item.addProperty("onsetTime", first.startMs / 1000f);
            String dir = r.base + "files/exercise/" + id + "/ex" + id;
            item.addProperty("lyric", dir + "_lyric.krc");
            item.addProperty("androidBackdrop", dir + "_music.wav");
            item.addProperty("vocalAccompaniment", dir + "_vocal.wav");
            item.addProperty("cover", r.base + "files/img/exercise_" + id + ".png");
            int best = user == null ? 0 : user.bestScores.getOrDefault(id, 0);
            item.addProperty("score", best);
            item.addProperty("star", user == null || !user.bestScores.containsKey(id) ? 0 : stars(best));
            item.addProperty("level", user == null || !user.bestScores.containsKey(id) ? "" : level(best).get("level").getAsString());
            page.add(item);
        }
        return page;
    }

    private JsonElement submitPractice(Request r) throws ApiError {
        User user = user(r);
        int id = exercise(r.requiredInt("id")).get("id").getAsInt();
        int score = r.requiredInt("score");
        int second = r.intParam("second", 0);
        if (score < 0 || score > 100 || second < 0) {
            throw new ApiError(BAD_REQUEST, "成绩无效");
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", practiceRecords.size() + 1);
        record.addProperty("uid", user.uid);
        record.addProperty("exerciseId", id);
        record.addProperty("score", score);
        record.addProperty("second", second);
        record.addProperty("type", r.intParam("type", 0));
        practiceRecords.add(record);
        user.bestScores.merge(id, score, Math::max);
        int count = 0;
        int seconds = 0;
        for (JsonObject done : practiceRecords) {
            if (user.uid.equals(done.get("uid").getAsString())) {
                count++;
                seconds += done.get("second").getAsInt();
            }
        }
        JsonObject o = new JsonObject();
        o.add("id", record.get("id"));
        o.addProperty("score", score);
        o.addProperty("count", count);
        o.addProperty("second", seconds);
        o.addProperty("image", r.base + "files/img/level_" + level(score).get("level").getAsString() + ".png");
        return o;
    }

    private JsonObject level(int score) {
        for (JsonElement element : seed.getAsJsonArray("levels")) {
            if (score >= element.getAsJsonObject().get("min").getAsInt()) {
                return element.getAsJsonObject();
            }
        }
        throw new IllegalStateException("the seed's levels must end with min 0");
    }

    /** A 3, B 2, C 1, D 0. */
    private int stars(int score) {
        return Math.max(0, 3 - "ABCD".indexOf(level(score).get("level").getAsString()));
    }

    // ---- evaluation ----

    private JsonObject evaluation(int type) throws ApiError {
        for (JsonElement element : seed.getAsJsonArray("evaluations")) {
            if (element.getAsJsonObject().get("type").getAsInt() == type) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiError(NOT_FOUND, "评测不存在");
    }

    /** The evaluation of a type (0 intonation, 1 breath, 2 rhythm), pitched for the user's sex. */
    private JsonElement evaluationDetail(Request r) throws ApiError {
        int type = r.requiredInt("type");
        JsonObject e = evaluation(type);
        User user = optionalUser(r);
        String voice = user != null && user.sex == 2 ? "f" : "m";
        String dir = r.base + "files/evaluation/" + type + "/ev" + type + "_" + voice;
        JsonObject o = copy(e, "type", "appraisalPurpose", "actionOn", "announcements");
        o.addProperty("id", type + 1);
        o.addProperty("mid", dir + "_melody.mid");
        o.addProperty("backdrop", dir + "_music.wav");
        o.addProperty("vocalAccompaniment", dir + "_vocal.wav");
        o.addProperty("musicScore", r.base + "files/img/ev" + type + "_score.png");
        o.addProperty("videoUrl", r.base + "files/video/evaluation_" + type + ".mp4");
        JsonArray extend = new JsonArray();
        JsonArray segments = e.getAsJsonArray("extend");
        for (int i = 0; i < segments.size(); i++) {
            JsonObject item = new JsonObject();
            item.add("name", segments.get(i).getAsJsonObject().get("name"));
            item.addProperty("mid", dir + "_ext" + i + ".mid");
            item.addProperty("mp3Url", dir + "_ext" + i + ".wav");
            extend.add(item);
        }
        o.add("extendList", extend);
        return o;
    }

    private JsonElement submitEvaluation(Request r) throws ApiError {
        User user = user(r);
        int type = evaluation(r.requiredInt("type")).get("type").getAsInt();
        int score = r.requiredInt("score");
        if (score < 0 || score > 100) {
            throw new ApiError(BAD_REQUEST, "成绩无效");
        }
        user.evaluations.put(type, score);
        JsonObject level = level(score);
        JsonObject o = new JsonObject();
        o.add("level", level.get("level"));
        o.addProperty("image", r.base + "files/img/level_" + level.get("level").getAsString() + ".png");
        o.add("tip", level.get("tip"));
        return o;
    }

    /** Levels by ability (0 breath, 1 rhythm, 2 pitch), from the latest evaluation of each; "" when none. */
    private JsonElement levels(Request r) {
        User user = optionalUser(r);
        int[] evaluationOfAbility = {1, 2, 0};
        JsonArray list = new JsonArray();
        for (int ability = 0; ability < 3; ability++) {
            Integer score = user == null ? null : user.evaluations.get(evaluationOfAbility[ability]);
            JsonObject item = new JsonObject();
            item.addProperty("type", ability);
            item.addProperty("level", score == null ? "" : level(score).get("level").getAsString());
            list.add(item);
        }
        return list;
    }

    // ---- welfare ----

    /**
     * Without id: the first unanswered question. With id and answer: keeps the answer, then the
     * next unanswered question. When all are answered the code is QUESTIONS_DONE.
     */
    private JsonElement question(Request r) throws ApiError {
        User user = user(r);
        JsonArray questions = seed.getAsJsonObject("welfare").getAsJsonArray("questions");
        if (r.param("id") != null) {
            int id = r.requiredInt("id");
            JsonObject asked = null;
            for (JsonElement element : questions) {
                if (element.getAsJsonObject().get("id").getAsInt() == id) {
                    asked = element.getAsJsonObject();
                }
            }
            if (asked == null) {
                throw new ApiError(NOT_FOUND, "题目不存在");
            }
            List<String> chosen = Arrays.asList(r.required("answer").split(","));
            Set<String> options = new HashSet<>();
            asked.getAsJsonArray("options").forEach(option -> options.add(option.getAsString()));
            if (!options.containsAll(chosen) || asked.get("type").getAsInt() != 1 && chosen.size() > 1) {
                throw new ApiError(BAD_REQUEST, "请选择题目中的选项");
            }
            user.answers.put(id, String.join(",", chosen));
        }
        for (JsonElement element : questions) {
            JsonObject q = element.getAsJsonObject();
            if (!user.answers.containsKey(q.get("id").getAsInt())) {
                JsonObject o = copy(q, "id", "question", "type", "options");
                String image = q.get("image").getAsString();
                o.addProperty("image", image.isEmpty() ? "" : url(r, image));
                return o;
            }
        }
        throw new ApiError(QUESTIONS_DONE, "问题已全部回答");
    }

    /**
     * The welfare page: the user's level and goal (their answers), the materials that fit their
     * answers (all when none fits), the avatars of other users, how many users reached level A
     * and when the offer ends (offerHours after the account was made, epoch ms).
     */
    private JsonElement welfareData(Request r) throws ApiError {
        User user = user(r);
        JsonObject welfare = seed.getAsJsonObject("welfare");
        Set<String> answers = new HashSet<>();
        String level = "";
        String goal = "";
        for (JsonElement element : welfare.getAsJsonArray("questions")) {
            JsonObject q = element.getAsJsonObject();
            String answer = user.answers.get(q.get("id").getAsInt());
            if (answer == null) {
                continue;
            }
            answers.addAll(Arrays.asList(answer.split(",")));
            if ("level".equals(q.get("key").getAsString())) {
                level = answer;
            } else if ("goal".equals(q.get("key").getAsString())) {
                goal = answer;
            }
        }
        JsonArray fitting = new JsonArray();
        JsonArray all = new JsonArray();
        for (JsonElement element : welfare.getAsJsonArray("materials")) {
            JsonObject material = withUrls(r, element.getAsJsonObject().deepCopy(), "coverImg");
            all.add(material);
            for (JsonElement label : material.getAsJsonArray("labels")) {
                if (answers.contains(label.getAsString())) {
                    fitting.add(material);
                    break;
                }
            }
        }
        JsonArray icons = new JsonArray();
        int reached = welfare.get("reachedBefore").getAsInt();
        int levelA = level(100).get("min").getAsInt();
        for (User other : users.values()) {
            if (other != user && icons.size() < 6) {
                icons.add(url(r, other.icon));
            }
            if (other.evaluations.values().stream().anyMatch(score -> score >= levelA)) {
                reached++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("userNum", reached);
        o.addProperty("level", level);
        o.addProperty("goal", goal);
        o.addProperty("countDown", user.createTime + welfare.get("offerHours").getAsLong() * 3600_000L);
        o.add("datas", fitting.size() > 0 ? fitting : all);
        o.add("icons", icons);
        return o;
    }

    // ---- files ----

    /** A file under /files/, made from the seed data (or uploaded); null when there is none. */
    synchronized FileAnswer file(Request r, String path) {
        try {
            if (uploads.containsKey(path)) {
                return new FileAnswer(path.endsWith(".png") ? "image/png" : "image/jpeg", uploads.get(path));
            }
            FileAnswer made = madeFiles.get(path);
            if (made == null) {
                made = makeFile(path);
                if (made != null) {
                    madeFiles.put(path, made);
                }
            }
            return made;
        } catch (ApiError e) {
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static final Pattern EXERCISE_FILE = Pattern.compile("exercise/(\\d+)/ex\\1_(lyric\\.krc|music\\.wav|vocal\\.wav)");
    private static final Pattern EVALUATION_FILE = Pattern.compile("evaluation/(\\d)/ev\\1_([mf])_(melody\\.mid|music\\.wav|vocal\\.wav|ext(\\d+)\\.(mid|wav))");

    private FileAnswer makeFile(String path) throws ApiError, IOException {
        Matcher m;
        // A plain placeholder image.
        if (path.matches("img/[A-Za-z0-9_]+\\.png")) {
            return new FileAnswer("image/png", MediaFiles.png(240, 240, 0x404040 | (path.hashCode() & 0xBFBFBF)));
        }
        if ((m = EXERCISE_FILE.matcher(path)).matches()) {
            JsonObject e = exercise(Integer.parseInt(m.group(1)));
            List<LyricLine> lines = lyricLines(e);
            List<Note> notes = new ArrayList<>();
            lines.forEach(line -> notes.addAll(line.notes));
            switch (m.group(2)) {
                case "lyric.krc":
                    return new FileAnswer("text/plain; charset=utf-8", MediaFiles.krc(e.get("songName").getAsString(),
                            e.get("singer").getAsString(), lines).getBytes(StandardCharsets.UTF_8));
                case "music.wav":
                    return new FileAnswer("audio/wav", MediaFiles.wav(notes, 1000, false));
                default:
                    return new FileAnswer("audio/wav", MediaFiles.wav(notes, 1000, true));
            }
        }
        if ((m = EVALUATION_FILE.matcher(path)).matches()) {
            JsonObject e = evaluation(Integer.parseInt(m.group(1)));
            int shift = m.group(2).equals("f") ? e.get("femaleShift").getAsInt() : 0;
            int bpm = e.get("bpm").getAsInt();
            int beatMs = 60000 / bpm;
            if (m.group(4) != null) {
                JsonArray segments = e.getAsJsonArray("extend");
                int index = Integer.parseInt(m.group(4));
                if (index >= segments.size()) {
                    return null;
                }
                List<Note> notes = new ArrayList<>();
                for (JsonElement number : segments.get(index).getAsJsonObject().getAsJsonArray("notes")) {
                    notes.add(new Note(number.getAsInt() + shift, notes.size() * beatMs, beatMs));
                }
                // a segment: its first note is played for the singer, who sings it after (the MIDI
                // holds both); the sound is the played note, then quiet while the singer sings
                return m.group(5).equals("mid") ? new FileAnswer("audio/midi", MediaFiles.midi(notes, bpm))
                        : new FileAnswer("audio/wav", MediaFiles.wav(notes.subList(0, 1), (notes.size() - 1) * beatMs, true));
            }
            List<Note> melody = new ArrayList<>();
            int at = 0;
            for (JsonElement element : e.getAsJsonArray("melody")) {
                JsonArray pair = element.getAsJsonArray();
                int length = Math.round(pair.get(1).getAsFloat() * beatMs);
                int number = pair.get(0).getAsInt();
                melody.add(new Note(number == 0 ? 0 : number + shift, at, length));
                at += length;
            }
            switch (m.group(3)) {
                case "melody.mid":
                    return new FileAnswer("audio/midi", MediaFiles.midi(melody, bpm));
                case "music.wav":
                    return new FileAnswer("audio/wav", MediaFiles.wav(melody, 500, false));
                default:
                    return new FileAnswer("audio/wav", MediaFiles.wav(melody, 500, true));
            }
        }
        if (path.matches("apk/app-[0-9.]+\\.apk")) {
            JsonObject version = seed.getAsJsonObject("appVersion");
            if (!path.equals("apk/app-" + version.get("appVersion").getAsString() + ".apk")) {
                return null;
            }
            return new FileAnswer("application/vnd.android.package-archive",
                    MediaFiles.updatePackage(version.get("appVersion").getAsString(), version.get("decription").getAsString()));
        }
        if (path.matches("page/[a-z_]+\\.html")) {
            String name = path.substring(5, path.length() - 5);
            return new FileAnswer("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                    + "</title></head><body><h1>" + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    /** The seed's lyric lines of an exercise, each word a note that starts where the one before ends. */
    private static List<LyricLine> lyricLines(JsonObject exercise) {
        List<LyricLine> lines = new ArrayList<>();
        for (JsonElement element : exercise.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            int start = line.get("start").getAsInt();
            int at = start;
            List<String> words = new ArrayList<>();
            List<Note> notes = new ArrayList<>();
            for (JsonElement wordElement : line.getAsJsonArray("words")) {
                JsonArray word = wordElement.getAsJsonArray();
                words.add(word.get(0).getAsString());
                notes.add(new Note(word.get(1).getAsInt(), at, word.get(2).getAsInt()));
                at += word.get(2).getAsInt();
            }
            lines.add(new LyricLine(start, words, notes));
        }
        return lines;
    }

    // ---- helpers ----

    /** The path parameters after the prefix, e.g. user/alertPhone/{code}/{phone}. */
    static String[] pathParams(Request r, String prefix, int count) throws ApiError {
        int at = r.path.indexOf(prefix);
        String[] params = at < 0 ? new String[0] : r.path.substring(at + prefix.length()).split("/");
        if (params.length != count || params[count - 1].isEmpty()) {
            throw new ApiError(BAD_REQUEST, "缺少参数");
        }
        return params;
    }

    static int parse(String number) throws ApiError {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_REQUEST, "参数不是数字");
        }
    }

    /** The item of the seed list with this id, or null. */
    static JsonObject byId(JsonArray list, int id) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A seed path ("files/...") as a URL on this server; full URLs stay as they are. */
    static String url(Request r, String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : r.base + path;
    }

    private static JsonObject withUrls(Request r, JsonObject o, String... keys) {
        for (String key : keys) {
            if (o.has(key) && o.get(key).isJsonPrimitive()) {
                o.addProperty(key, url(r, o.get(key).getAsString()));
            }
        }
        return o;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                o.add(key, from.get(key).deepCopy());
            }
        }
        return o;
    }
}
