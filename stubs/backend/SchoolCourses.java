/*
 * Part of the stand-in for the app's server (see BackendServer): the net school's course side -
 * the course centre (projects, tags, recommended, interest and open courses), the class courses
 * with their sections and lessons, what each user bought, watched, collected and rated, and the
 * one-to-one teachers with their free half-hours and the users' reservations. Its data is
 * seed.json's "school" section plus what the app sent; every answer is computed from them and the
 * request. BackendStore registers its paths and runs them under its lock.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import backend.BackendServer.ApiError;
import backend.BackendServer.Request;
import backend.BackendStore.User;

final class SchoolCourses {

    private static final long MINUTE = 60_000L;
    private static final long HALF_HOUR = 30 * MINUTE;
    private static final long DAY = 24 * 60 * MINUTE;
    /** A live lesson's room opens this long before it starts. */
    private static final long ROOM_OPENS = 15 * MINUTE;
    /** A live lesson's replay is out this long after it ends. */
    private static final long REPLAY_DELAY = 60 * MINUTE;
    /** The longest time range a teacher's slots are asked for. */
    private static final long MAX_RANGE = 62 * DAY;

    /** A course a user bought. */
    private static final class Owned {
        long expiry;
        int lengthenLeft;
    }

    /** A reserved one-to-one half-hour. */
    private static final class Reservation {
        int id;
        String uid;
        JsonObject teacher;
        String subject;
        long start;
        String comment;
    }

    /** A lesson's rating. */
    private static final class Evaluation {
        String uid;
        String nickName;
        String icon;
        JsonObject lesson;
        int grade;
        String content;
        long time;
    }

    private final BackendStore store;
    private final JsonObject school;
    private final ZoneId zone = ZoneId.systemDefault();
    /** Courses by id: each commodity's course (courseId) and each classCourses entry, with their fields. */
    private final Map<Integer, JsonObject> courses = new LinkedHashMap<>();
    /** Lessons by id, each with its courseId, sectionId and index in the course (from 1). */
    private final Map<Long, JsonObject> lessons = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> teachers = new LinkedHashMap<>();
    private final Map<String, Map<Integer, Owned>> owned = new HashMap<>();
    private final List<Reservation> reservations = new ArrayList<>();
    private final Map<String, Set<Long>> collected = new HashMap<>();
    private final List<Evaluation> evaluations = new ArrayList<>();
    /** Saved lesson play by user and lesson: duration, study time, position, progress (per mille), time saved. */
    private final Map<String, Map<Long, long[]>> plays = new HashMap<>();
    /** Study time (ms) by user and day. */
    private final Map<String, Map<LocalDate, Long>> studied = new HashMap<>();
    private int nextReservation = 900001;

    SchoolCourses(BackendStore store, JsonObject school) {
        this.store = store;
        this.school = school;
        for (JsonElement element : school.getAsJsonArray("commodities")) {
            JsonObject commodity = element.getAsJsonObject();
            JsonObject course = new JsonObject();
            course.add("id", commodity.get("courseId"));
            course.add("commodityId", commodity.get("id"));
            for (String key : new String[]{"name", "desc", "price", "coverImg", "projectName"}) {
                course.add(key, commodity.get(key));
            }
            courses.put(course.get("id").getAsInt(), course);
        }
        for (JsonElement element : school.getAsJsonArray("classCourses")) {
            JsonObject data = element.getAsJsonObject();
            int id = data.get("courseId").getAsInt();
            JsonObject course = courses.computeIfAbsent(id, key -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", key);
                o.addProperty("commodityId", 0);
                return o;
            });
            data.entrySet().forEach(e -> course.add(e.getKey(), e.getValue().deepCopy()));
            if (!course.has("projectName")) {
                course.add("projectName", BackendStore.byId(school.getAsJsonArray("projects"), data.get("projectId").getAsInt()).get("name"));
            }
            int index = 0;
            for (JsonElement sectionElement : course.getAsJsonArray("sections")) {
                JsonObject section = sectionElement.getAsJsonObject();
                for (JsonElement lessonElement : section.getAsJsonArray("lessons")) {
                    JsonObject lesson = lessonElement.getAsJsonObject();
                    lesson.addProperty("courseId", id);
                    lesson.add("sectionId", section.get("id"));
                    lesson.addProperty("index", ++index);
                    lessons.put(lesson.get("id").getAsLong(), lesson);
                }
            }
        }
        for (JsonElement element : school.getAsJsonArray("teachers")) {
            teachers.put(element.getAsJsonObject().get("userId").getAsInt(), element.getAsJsonObject());
        }
        for (JsonElement element : school.getAsJsonArray("userCourses")) {
            JsonObject o = element.getAsJsonObject();
            JsonObject course = courses.get(o.get("courseId").getAsInt());
            grant(o.get("uid").getAsString(), course, dayStart(-o.get("boughtDaysAgo").getAsInt()));
        }
        for (JsonElement element : school.getAsJsonArray("reservations")) {
            JsonObject o = element.getAsJsonObject();
            Reservation reservation = new Reservation();
            reservation.id = nextReservation++;
            reservation.uid = o.get("uid").getAsString();
            reservation.teacher = teachers.get(o.get("teacherId").getAsInt());
            reservation.subject = o.get("subject").getAsString();
            reservation.start = at(LocalDate.now(zone).plusDays(o.get("day").getAsInt()), o.get("time").getAsString());
            reservation.comment = o.has("comment") ? o.get("comment").getAsString() : null;
            reservations.add(reservation);
        }
        for (JsonElement element : school.getAsJsonArray("collected")) {
            JsonObject o = element.getAsJsonObject();
            collected.computeIfAbsent(o.get("uid").getAsString(), key -> new LinkedHashSet<>()).add(o.get("lessonId").getAsLong());
        }
        for (JsonElement element : school.getAsJsonArray("evaluations")) {
            JsonObject o = element.getAsJsonObject();
            Evaluation evaluation = new Evaluation();
            evaluation.nickName = o.get("nickName").getAsString();
            evaluation.icon = "files/img/avatar_default.png";
            evaluation.lesson = lessons.get(o.get("lessonId").getAsLong());
            evaluation.grade = o.get("grade").getAsInt();
            evaluation.content = o.get("content").getAsString();
            evaluation.time = System.currentTimeMillis() - o.get("daysAgo").getAsLong() * DAY;
            evaluations.add(evaluation);
        }
    }

    /** A paid order: the user owns its class course from now on (one-to-one lessons are reserved instead). */
    void grant(String uid, int courseId) {
        JsonObject course = courses.get(courseId);
        if (course != null && course.has("sections")) {
            grant(uid, course, System.currentTimeMillis());
        }
    }

    private void grant(String uid, JsonObject course, long from) {
        Owned bought = new Owned();
        bought.expiry = from + course.get("validDays").getAsLong() * DAY;
        bought.lengthenLeft = course.get("lengthenTimes").getAsInt();
        owned.computeIfAbsent(uid, key -> new HashMap<>()).put(course.get("id").getAsInt(), bought);
    }

    void register(Map<String, BackendStore.Api> apis) {
        // course centre (CenterCourseService)
        apis.put("courseCenter/getHomeInfo", this::homeInfo);
        apis.put("courseCenter/getRecommendCourses", this::recommend);
        apis.put("courseCenter/getProjectCourses", this::projectCourses);
        apis.put("courseTag/list", r -> {
            store.user(r);
            return school.getAsJsonArray("tags").deepCopy();
        });
        apis.put("courseTag/getLearnCourses", r -> tagCourses(r, "learn"));
        apis.put("courseTag/getInterestCourses", r -> tagCourses(r, "interest"));
        apis.put("courseTag/getOpenCourses", this::tagOpenVideos);
        // one-to-one (ExcService)
        apis.put("eduProject/list", this::projects);
        apis.put("teacher/queryTeachers", this::teachers);
        apis.put("teacher/queryTeacherTime", this::teacherTime);
        apis.put("oneToOne/reserveCourse", this::reserve);
        apis.put("lesson/get1v1ScheduleByApp", r -> oneToOneLessons(r, false));
        apis.put("lesson/getOneToOneHistory", r -> oneToOneLessons(r, true));
        apis.put("userCourse/getLessonComment", this::lessonComment);
        apis.put("user/cancelClass", this::cancelClass);
        // my class courses (MyCourseService)
        apis.put("lesson/queryAwitClassByApp", r -> myCourses(r, false));
        apis.put("lesson/historyCurriculum", r -> myCourses(r, true));
        apis.put("userCourse/queryLengthenPeriod", this::lengthenLeft);
        apis.put("userCourse/lengthenPeriod", this::lengthen);
        apis.put("lesson/queryLessonByCourseId", r -> courseDetail(r, course(pathId(r, "lesson/queryLessonByCourseId/"))));
        apis.put("lesson/queryLessonByCommodity", r -> courseDetail(r, courseOfCommodity(pathId(r, "lesson/queryLessonByCommodity/"))));
        apis.put("lesson/queryLessonIsPlay", this::lessonIsPlay);
        apis.put("lesson/saveLessonPlay", this::saveLessonPlay);
        apis.put("lesson/collectLesson", this::collect);
        apis.put("lesson/getCollectLessons", this::collectedLessons);
        apis.put("user/lessonEvaluate", this::evaluate);
        apis.put("course/getCourseEvaluate", this::courseEvaluations);
        apis.put("course/getCourseDatas", this::courseData);
        apis.put("course/getBackFlowInfo", r -> contact(r, course(longParam(r, "courseId")).getAsJsonObject("consultant")));
        apis.put("course/getBackFlowInfoByBuy", r -> {
            JsonObject course = course(longParam(r, "courseId"));
            if (owned(store.user(r), course) == null) {
                throw new ApiError(BackendStore.BAD_REQUEST, "未购买该课程");
            }
            return contact(r, course.getAsJsonObject("assistant"));
        });
        apis.put("course/getSAssistantInfo", r -> contact(r, courseOfCommodity(longParam(r, "commodityId")).getAsJsonObject("assistant")));
        apis.put("student/getStuInfo", this::studyInfo);
    }

    // ---- course centre ----

    private JsonElement homeInfo(Request r) throws ApiError {
        User user = store.user(r);
        long now = System.currentTimeMillis();
        int courseNum = 0;
        int startToday = 0;
        for (JsonObject course : courses.values()) {
            if (!current(owned(user, course))) {
                continue;
            }
            courseNum++;
            for (JsonObject lesson : lessonsOf(course)) {
                long start = lessonStart(lesson);
                if (start > 0 && lessonEnd(lesson) > now && LocalDate.now(zone).equals(date(start))) {
                    startToday++;
                }
            }
        }
        int oneToOne = 0;
        for (Reservation reservation : reservations) {
            if (reservation.uid.equals(user.uid) && reservation.start + HALF_HOUR > now) {
                oneToOne++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("icon", BackendStore.url(r, user.icon));
        o.addProperty("nickName", user.nickName);
        o.addProperty("courseNum", courseNum);
        o.addProperty("startCourseNum", startToday);
        o.addProperty("oneToOneNum", oneToOne);
        return o;
    }

    /** Per project, the sold courses the user hasn't got, each with its audition lessons. */
    private JsonElement recommend(Request r) throws ApiError {
        User user = store.user(r);
        JsonArray groups = new JsonArray();
        for (JsonElement element : school.getAsJsonArray("projects")) {
            JsonObject project = element.getAsJsonObject();
            JsonArray tabs = new JsonArray();
            for (JsonObject course : courses.values()) {
                if (!"learn".equals(kind(course)) || course.get("projectId").getAsInt() != project.get("id").getAsInt()
                        || current(owned(user, course))) {
                    continue;
                }
                JsonArray videos = new JsonArray();
                for (JsonObject lesson : lessonsOf(course)) {
                    if (audition(lesson)) {
                        JsonObject video = new JsonObject();
                        video.add("id", course.get("id"));
                        video.add("sectionId", lesson.get("id"));
                        video.add("title", lesson.get("title"));
                        video.add("subTitle", course.get("name"));
                        video.addProperty("coverUrl", BackendStore.url(r, course.get("coverImg").getAsString()));
                        videos.add(video);
                    }
                }
                JsonObject tab = new JsonObject();
                tab.add("id", course.get("id"));
                tab.add("tab", course.get("name"));
                tab.add("videoBean", videos);
                tabs.add(tab);
            }
            if (tabs.size() > 0) {
                JsonObject group = new JsonObject();
                // the project's id: the course type of its pages and the tag its "all" button opens
                group.add("id", project.get("id"));
                group.add("title", project.get("name"));
                group.add("subBean", tabs);
                groups.add(group);
            }
        }
        return groups;
    }

    /** A project's page: its sold courses, its interest courses (null if none) and its free videos. */
    private JsonElement projectCourses(Request r) throws ApiError {
        store.user(r);
        JsonObject project = project(r.requiredInt("projectId"));
        int projectId = project.get("id").getAsInt();
        JsonArray sold = new JsonArray();
        JsonArray interest = new JsonArray();
        for (JsonObject course : courses.values()) {
            if (!course.has("projectId") || course.get("projectId").getAsInt() != projectId) {
                continue;
            }
            if ("learn".equals(kind(course)) && course.get("commodityId").getAsInt() != 0) {
                sold.add(courseItem(r, course, "id", "commodityId", "name", "projectName", "desc", "price"));
            } else if ("interest".equals(kind(course))) {
                interest.add(courseItem(r, course, "id", "name", "desc"));
            }
        }
        JsonObject o = new JsonObject();
        if (sold.size() > 0) {
            JsonObject group = new JsonObject();
            group.addProperty("title", project.get("name").getAsString() + "系统课");
            group.add("subTitle", school.getAsJsonObject("centre").get("learnSubTitle"));
            group.add("commodityCourses", sold);
            o.add("commodityCourse", group);
        }
        o.add("interestCourses", interest.size() > 0 ? interest : null);
        o.add("courseOpens", openVideos(r, video -> video.get("projectId").getAsInt() == projectId));
        return o;
    }

    /** The learn or interest courses of a tag, each with the lesson it opens on. */
    private JsonElement tagCourses(Request r, String kind) throws ApiError {
        store.user(r);
        JsonObject tag = tag(r.requiredInt("tagId"));
        JsonArray list = new JsonArray();
        for (JsonObject course : courses.values()) {
            if (kind.equals(kind(course)) && hasTag(course, tag)) {
                JsonObject item = courseItem(r, course, "id", "commodityId", "name", "projectName", "desc", "price");
                item.add("title", item.remove("name"));
                item.add("subTitle", item.remove("desc"));
                item.add("coverUrl", item.remove("coverImg"));
                JsonObject lesson = firstAudition(course);
                item.add("leessonId", (lesson != null ? lesson : lessonsOf(course).get(0)).get("id"));
                list.add(item);
            }
        }
        return list;
    }

    private JsonElement tagOpenVideos(Request r) throws ApiError {
        store.user(r);
        JsonObject tag = tag(r.requiredInt("tagId"));
        return openVideos(r, video -> hasTag(video, tag));
    }

    private JsonArray openVideos(Request r, Predicate<JsonObject> filter) {
        JsonArray list = new JsonArray();
        for (JsonElement element : school.getAsJsonArray("openVideos")) {
            JsonObject video = element.getAsJsonObject();
            if (filter.test(video)) {
                JsonObject item = new JsonObject();
                item.add("title", video.get("title"));
                item.addProperty("videoUrl", BackendStore.url(r, video.get("videoUrl").getAsString()));
                item.addProperty("videoImg", BackendStore.url(r, video.get("videoImg").getAsString()));
                list.add(item);
            }
        }
        return list;
    }

    private static JsonObject courseItem(Request r, JsonObject course, String... keys) {
        JsonObject item = new JsonObject();
        for (String key : keys) {
            item.add(key, course.get(key));
        }
        item.addProperty("coverImg", BackendStore.url(r, course.get("coverImg").getAsString()));
        return item;
    }

    // ---- one-to-one ----

    private JsonElement projects(Request r) throws ApiError {
        store.user(r);
        JsonArray list = new JsonArray();
        for (JsonElement project : school.getAsJsonArray("projects")) {
            JsonObject item = new JsonObject();
            item.add("eduProject", project.deepCopy());
            list.add(item);
        }
        return list;
    }

    /**
     * The teachers of a project (type) and subject (0: any), with a free half-hour on the day
     * holding "day", or starting at "studentTimeStamp" (0: not asked).
     */
    private JsonElement teachers(Request r) throws ApiError {
        store.user(r);
        int type = r.intParam("type", 0);
        int subject = r.intParam("subject", 0);
        long day = longParam(r, "day", 0);
        long at = longParam(r, "studentTimeStamp", 0);
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonObject teacher : teachers.values()) {
            if (type != 0 && !contains(teacher.getAsJsonArray("projects"), type)
                    || subject != 0 && subjectName(teacher, subject) == null) {
                continue;
            }
            if (day != 0) {
                long from = date(day).atStartOfDay(zone).toInstant().toEpochMilli();
                if (freeSlots(teacher, Math.max(from, now), from + DAY).isEmpty()) {
                    continue;
                }
            }
            if (at != 0 && (at < now || !freeSlots(teacher, at, at + HALF_HOUR).contains(at))) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("userId", teacher.get("userId"));
            item.add("username", teacher.get("username"));
            JsonObject ext = new JsonObject();
            ext.addProperty("icon", BackendStore.url(r, teacher.get("icon").getAsString()));
            ext.add("describe", teacher.get("describe"));
            ext.addProperty("videoUrl", BackendStore.url(r, teacher.get("videoUrl").getAsString()));
            ext.add("price", teacher.get("price"));
            item.add("teacherExt", ext);
            item.add("subjects", teacher.get("subjects").deepCopy());
            list.add(item);
        }
        return list;
    }

    /** A teacher's half-hours between startTime and endTime, free (status 1) or reserved (2); the id is the start in minutes. */
    private JsonElement teacherTime(Request r) throws ApiError {
        store.user(r);
        JsonObject teacher = teacher(r.requiredInt("teacherId"));
        long from = longParam(r, "startTime");
        long to = longParam(r, "endTime");
        if (to < from || to - from > MAX_RANGE) {
            throw new ApiError(BackendStore.BAD_REQUEST, "时间范围无效");
        }
        JsonArray list = new JsonArray();
        for (long start : slots(teacher, from, to)) {
            JsonObject slot = new JsonObject();
            slot.addProperty("id", (int) (start / MINUTE));
            slot.addProperty("startTime", start);
            slot.addProperty("endTime", start + HALF_HOUR);
            slot.addProperty("status", reservationAt(teacher, start) == null ? 1 : 2);
            list.add(slot);
        }
        return list;
    }

    /** Reserves the chosen free future half-hours of a teacher, for one of the teacher's subjects. */
    private JsonElement reserve(Request r) throws ApiError {
        User user = store.user(r);
        JsonObject teacher = teacher(r.requiredInt("teacherId"));
        String subject = r.param("subject");
        if (subject == null || !subjectNames(teacher).contains(subject)) {
            throw new ApiError(BackendStore.BAD_REQUEST, "请选择老师教授的科目");
        }
        JsonArray ids = r.body == null || !r.body.has("ids") || !r.body.get("ids").isJsonArray() ? new JsonArray() : r.body.getAsJsonArray("ids");
        if (ids.size() == 0) {
            throw new ApiError(BackendStore.BAD_REQUEST, "请选择上课时间");
        }
        List<Long> starts = new ArrayList<>();
        for (JsonElement id : ids) {
            long start = id.getAsLong() * MINUTE;
            if (start <= System.currentTimeMillis() || starts.contains(start)
                    || !freeSlots(teacher, start, start + HALF_HOUR).contains(start)) {
                throw new ApiError(BackendStore.BAD_REQUEST, "所选时段已不可预约");
            }
            starts.add(start);
        }
        for (long start : starts) {
            Reservation reservation = new Reservation();
            reservation.id = nextReservation++;
            reservation.uid = user.uid;
            reservation.teacher = teacher;
            reservation.subject = subject;
            reservation.start = start;
            reservations.add(reservation);
        }
        return null;
    }

    /** Starts of the teacher's unreserved half-hours that overlap [from, to). */
    private List<Long> freeSlots(JsonObject teacher, long from, long to) {
        List<Long> slots = slots(teacher, from, to);
        slots.removeIf(start -> reservationAt(teacher, start) != null);
        return slots;
    }

    /** Starts of the teacher's half-hours (weekly free hours) that overlap [from, to). */
    private List<Long> slots(JsonObject teacher, long from, long to) {
        List<Long> slots = new ArrayList<>();
        for (LocalDate day = date(from).minusDays(1); !day.isAfter(date(to)); day = day.plusDays(1)) {
            for (JsonElement element : teacher.getAsJsonArray("freeTime")) {
                JsonObject window = element.getAsJsonObject();
                if (!contains(window.getAsJsonArray("days"), day.getDayOfWeek().getValue())) {
                    continue;
                }
                long end = at(day, window.get("to").getAsString());
                for (long start = at(day, window.get("from").getAsString()); start + HALF_HOUR <= end; start += HALF_HOUR) {
                    if (start < to && start + HALF_HOUR > from) {
                        slots.add(start);
                    }
                }
            }
        }
        slots.sort(Comparator.naturalOrder());
        return slots;
    }

    private Reservation reservationAt(JsonObject teacher, long start) {
        for (Reservation reservation : reservations) {
            if (reservation.teacher == teacher && reservation.start == start) {
                return reservation;
            }
        }
        return null;
    }

    /** The user's one-to-one lessons: those not over yet, soonest first, or the past ones, latest first. */
    private JsonElement oneToOneLessons(Request r, boolean past) throws ApiError {
        User user = store.user(r);
        long now = System.currentTimeMillis();
        List<Reservation> mine = new ArrayList<>();
        for (Reservation reservation : reservations) {
            if (reservation.uid.equals(user.uid) && (reservation.start + HALF_HOUR <= now) == past) {
                mine.add(reservation);
            }
        }
        mine.sort(Comparator.comparingLong(reservation -> past ? -reservation.start : reservation.start));
        JsonArray list = new JsonArray();
        for (Reservation reservation : mine) {
            JsonObject item = new JsonObject();
            item.addProperty("lessonId", reservation.id);
            item.addProperty("startDate", reservation.start);
            item.addProperty("endDate", reservation.start + HALF_HOUR);
            item.addProperty("courseUrl", BackendStore.url(r, school.getAsJsonObject("centre").get("oneToOneRoom").getAsString()));
            item.add("teacherName", reservation.teacher.get("username"));
            item.addProperty("teacherIcon", BackendStore.url(r, reservation.teacher.get("icon").getAsString()));
            item.addProperty("title", reservation.subject);
            list.add(item);
        }
        return list;
    }

    private Reservation myReservation(Request r, long id) throws ApiError {
        User user = store.user(r);
        for (Reservation reservation : reservations) {
            if (reservation.id == id && reservation.uid.equals(user.uid)) {
                return reservation;
            }
        }
        throw new ApiError(BackendStore.NOT_FOUND, "课程不存在");
    }

    private JsonElement lessonComment(Request r) throws ApiError {
        Reservation reservation = myReservation(r, longParam(r, "lessonId"));
        if (reservation.start + HALF_HOUR > System.currentTimeMillis()) {
            throw new ApiError(BackendStore.BAD_REQUEST, "课程还未结束");
        }
        if (reservation.comment == null) {
            throw new ApiError(BackendStore.BAD_REQUEST, "老师还未点评");
        }
        JsonObject o = new JsonObject();
        o.addProperty("teacherComment", reservation.comment);
        return o;
    }

    /** Cancels a one-to-one lesson that hasn't started; its half-hour is free again. */
    private JsonElement cancelClass(Request r) throws ApiError {
        Reservation reservation = myReservation(r, pathId(r, "user/cancelClass/"));
        if (reservation.start <= System.currentTimeMillis()) {
            throw new ApiError(BackendStore.BAD_REQUEST, "课程已开始，无法取消");
        }
        reservations.remove(reservation);
        return null;
    }

    // ---- my class courses ----

    /** The user's courses still valid, each with its next lesson, or the expired ones. */
    private JsonElement myCourses(Request r, boolean expired) throws ApiError {
        User user = store.user(r);
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonObject course : courses.values()) {
            Owned bought = owned(user, course);
            if (bought == null || current(bought) == expired) {
                continue;
            }
            JsonObject next = nextLesson(user, course, now);
            JsonObject lesson = new JsonObject();
            lesson.add("id", next.get("id"));
            lesson.add("courseId", course.get("id"));
            lesson.addProperty("startDate", lessonStart(next));
            lesson.add("courseName", course.get("name"));
            lesson.add("subTitle", next.get("title"));
            lesson.add("lessonsIndex", next.get("index"));
            lesson.addProperty("expireDate", bought.expiry);
            if (expired) {
                list.add(lesson);
            } else {
                JsonObject item = new JsonObject();
                item.add("lessons", lesson);
                list.add(item);
            }
        }
        return list;
    }

    /** The first live lesson not over yet, else the lesson last played, else the first. */
    private JsonObject nextLesson(User user, JsonObject course, long now) {
        for (JsonObject lesson : lessonsOf(course)) {
            if (lessonStart(lesson) > 0 && lessonEnd(lesson) > now) {
                return lesson;
            }
        }
        JsonObject last = lastPlayed(user, course);
        return last != null ? last : lessonsOf(course).get(0);
    }

    private JsonElement lengthenLeft(Request r) throws ApiError {
        Owned bought = mine(r);
        return new JsonPrimitive(current(bought) ? 0 : bought.lengthenLeft);
    }

    /** Lengthens an expired course by its lengthenDays from now, while it may still be lengthened. */
    private JsonElement lengthen(Request r) throws ApiError {
        JsonObject course = course(longParam(r, "courseId"));
        Owned bought = mine(r);
        if (current(bought)) {
            throw new ApiError(BackendStore.BAD_REQUEST, "课程还未到期");
        }
        if (bought.lengthenLeft <= 0) {
            throw new ApiError(BackendStore.BAD_REQUEST, "延期次数已用完");
        }
        bought.lengthenLeft--;
        bought.expiry = System.currentTimeMillis() + course.get("lengthenDays").getAsLong() * DAY;
        return null;
    }

    private Owned mine(Request r) throws ApiError {
        Owned bought = owned(store.user(r), course(longParam(r, "courseId")));
        if (bought == null) {
            throw new ApiError(BackendStore.BAD_REQUEST, "未购买该课程");
        }
        return bought;
    }

    /** A class course with its sections and lessons as this user sees them. */
    private JsonElement courseDetail(Request r, JsonObject course) throws ApiError {
        User user = store.user(r);
        Owned bought = owned(user, course);
        boolean mine = current(bought);
        long now = System.currentTimeMillis();
        Set<Long> myCollection = collected.getOrDefault(user.uid, new LinkedHashSet<>());
        int owners = 0;
        int studying = 0;
        for (Map<Integer, Owned> courseMap : owned.values()) {
            Owned other = courseMap.get(course.get("id").getAsInt());
            owners += other != null ? 1 : 0;
            studying += current(other) ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", mine ? 1 : 0);
        o.add("courseName", course.get("name"));
        o.addProperty("courseIntroduce", BackendStore.url(r, string(course, "introImg")));
        o.addProperty("courseIntroUrl", BackendStore.url(r, string(course, "introVideo")));
        o.add("commotidyId", course.get("commodityId"));
        o.addProperty("applyNum", course.get("learners").getAsLong() + owners);
        o.addProperty("studyingNum", studying);
        int collectNum = 0;
        JsonArray sections = new JsonArray();
        for (JsonElement sectionElement : course.getAsJsonArray("sections")) {
            JsonObject section = sectionElement.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement lessonElement : section.getAsJsonArray("lessons")) {
                JsonObject lesson = lessonElement.getAsJsonObject();
                long id = lesson.get("id").getAsLong();
                boolean live = lessonStart(lesson) > 0;
                collectNum += myCollection.contains(id) ? 1 : 0;
                JsonObject item = lessonItem(r, user, lesson);
                item.addProperty("lessonType", live && lessonEnd(lesson) > now ? 1 : 2);
                item.addProperty("isAuthorization", mine ? 1 : audition(lesson) ? 3 : 0);
                item.addProperty("isCollect", myCollection.contains(id) ? 1 : 0);
                item.addProperty("courseUrl", live ? BackendStore.url(r, school.getAsJsonObject("centre").get("liveRoom").getAsString()) : "");
                item.add("domain", course.get("domain"));
                long[] play = plays.getOrDefault(user.uid, new HashMap<>()).get(id);
                item.addProperty("progress", percent(play == null ? 0 : play[3]));
                if (live) {
                    item.addProperty("startTime", lessonStart(lesson));
                    item.addProperty("endTime", lessonEnd(lesson));
                }
                items.add(item);
            }
            JsonObject unit = new JsonObject();
            unit.add("sectionId", section.get("id"));
            unit.add("sectionName", section.get("name"));
            unit.addProperty("lessonNum", items.size());
            unit.add("lessons", items);
            sections.add(unit);
        }
        o.addProperty("collectNum", collectNum);
        o.addProperty("lessonTotalNum", lessonsOf(course).size());
        JsonObject last = lastPlayed(user, course);
        o.add("lastLessonId", last == null ? null : last.get("id"));
        o.addProperty("lastLessonTime", last == null ? 0 : plays.get(user.uid).get(last.get("id").getAsLong())[2]);
        o.add("lastLessonNumber", last == null ? null : last.get("index"));
        o.addProperty("contractStatus", mine && store.school.signed(user.uid, course.get("domain").getAsInt()) ? 1 : 0);
        o.add("coerceSign", course.get("coerceSign"));
        o.add("sections", sections);
        return o;
    }

    /** A lesson's fields shared by the schedule and the collection. */
    private JsonObject lessonItem(Request r, User user, JsonObject lesson) {
        JsonObject item = new JsonObject();
        item.add("id", lesson.get("id"));
        item.add("courseId", lesson.get("courseId"));
        item.add("sectionId", lesson.get("sectionId"));
        item.add("lessonsIndex", lesson.get("index"));
        item.add("subTitle", lesson.get("title"));
        item.addProperty("recordUrl", BackendStore.url(r, lesson.get("video").getAsString()));
        item.addProperty("evaluate", evaluation(user, lesson) != null ? "1" : "0");
        return item;
    }

    /** Whether the lesson plays now: a live one from its room's opening to its end, then once its replay is out. */
    private JsonElement lessonIsPlay(Request r) throws ApiError {
        store.user(r);
        JsonObject lesson = lesson(longParam(r, "lessonId"));
        long now = System.currentTimeMillis();
        long start = lessonStart(lesson);
        boolean plays = start == 0 || (now < lessonEnd(lesson) ? now >= start - ROOM_OPENS : now >= lessonEnd(lesson) + REPLAY_DELAY);
        return new JsonPrimitive(plays);
    }

    /**
     * Keeps how far the user watched a lesson (longTime: its length, playTime: the study time so
     * far, endTime: the position); answers the lesson's progress in percent, the furthest reached.
     */
    private JsonElement saveLessonPlay(Request r) throws ApiError {
        User user = store.user(r);
        JsonObject lesson = lesson(longParam(r, "lessonId"));
        requireWatchable(user, lesson);
        long duration = longParam(r, "longTime");
        long playTime = longParam(r, "playTime");
        long position = longParam(r, "endTime");
        if (duration <= 0 || playTime < 0 || position < 0) {
            throw new ApiError(BackendStore.BAD_REQUEST, "学习记录无效");
        }
        Map<Long, long[]> mine = plays.computeIfAbsent(user.uid, key -> new HashMap<>());
        long[] before = mine.get(lesson.get("id").getAsLong());
        long gained = playTime - (before == null ? 0 : before[1]);
        if (gained > 0) {
            studied.computeIfAbsent(user.uid, key -> new HashMap<>()).merge(LocalDate.now(zone), gained, Long::sum);
        }
        long progress = Math.max(before == null ? 0 : before[3], Math.min(1000, position * 1000 / duration));
        mine.put(lesson.get("id").getAsLong(), new long[]{duration, Math.max(playTime, before == null ? 0 : before[1]), position,
                progress, System.currentTimeMillis()});
        JsonObject o = new JsonObject();
        o.addProperty("data", percent(progress));
        return o;
    }

    /** Collects the lesson, or takes it out of the collection when it is in it. */
    private JsonElement collect(Request r) throws ApiError {
        User user = store.user(r);
        JsonObject lesson = lesson(longParam(r, "lessonId"));
        if (lesson.get("courseId").getAsLong() != longParam(r, "courseId")) {
            throw new ApiError(BackendStore.BAD_REQUEST, "课节不属于该课程");
        }
        requireWatchable(user, lesson);
        Set<Long> mine = collected.computeIfAbsent(user.uid, key -> new LinkedHashSet<>());
        Long id = lesson.get("id").getAsLong();
        if (!mine.remove(id)) {
            mine.add(id);
        }
        return null;
    }

    private JsonElement collectedLessons(Request r) throws ApiError {
        User user = store.user(r);
        JsonObject course = course(longParam(r, "courseId"));
        Set<Long> mine = collected.getOrDefault(user.uid, new LinkedHashSet<>());
        JsonArray list = new JsonArray();
        for (JsonObject lesson : lessonsOf(course)) {
            if (mine.contains(lesson.get("id").getAsLong())) {
                list.add(lessonItem(r, user, lesson));
            }
        }
        return list;
    }

    /** Rates a lesson the user may watch, once: grade 1 to 5 stars, with an optional text. */
    private JsonElement evaluate(Request r) throws ApiError {
        User user = store.user(r);
        JsonObject lesson = lesson(longParam(r, "lessonId"));
        requireWatchable(user, lesson);
        int grade = r.requiredInt("grade");
        if (grade < 1 || grade > 5) {
            throw new ApiError(BackendStore.BAD_REQUEST, "请选择1到5星");
        }
        if (evaluation(user, lesson) != null) {
            throw new ApiError(BackendStore.BAD_REQUEST, "该课节已评价");
        }
        Evaluation evaluation = new Evaluation();
        evaluation.uid = user.uid;
        evaluation.nickName = user.nickName;
        evaluation.icon = user.icon;
        evaluation.lesson = lesson;
        evaluation.grade = grade;
        evaluation.content = r.param("content") == null ? "" : r.param("content").trim();
        evaluation.time = System.currentTimeMillis();
        evaluations.add(evaluation);
        return null;
    }

    private Evaluation evaluation(User user, JsonObject lesson) {
        for (Evaluation evaluation : evaluations) {
            if (user.uid.equals(evaluation.uid) && evaluation.lesson == lesson) {
                return evaluation;
            }
        }
        return null;
    }

    private List<Evaluation> evaluationsOf(JsonObject course) {
        List<Evaluation> list = new ArrayList<>();
        for (Evaluation evaluation : evaluations) {
            if (evaluation.lesson.get("courseId").equals(course.get("id"))) {
                list.add(evaluation);
            }
        }
        list.sort(Comparator.comparingLong(evaluation -> -evaluation.time));
        return list;
    }

    /** One page (page from 1, size items) of the course's ratings, latest first. */
    private JsonElement courseEvaluations(Request r) throws ApiError {
        store.user(r);
        JsonArray list = new JsonArray();
        for (Evaluation evaluation : BackendStore.page(r, evaluationsOf(course(longParam(r, "courseId"))))) {
            JsonObject item = new JsonObject();
            item.addProperty("nickName", evaluation.nickName);
            item.addProperty("icon", BackendStore.url(r, evaluation.icon));
            item.addProperty("grade", evaluation.grade);
            item.addProperty("content", evaluation.content);
            item.addProperty("createTime", evaluation.time);
            item.add("lessonsIndex", evaluation.lesson.get("index"));
            item.add("subTitle", evaluation.lesson.get("title"));
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("dataList", list);
        return o;
    }

    /** The course's head: its teacher, project, learners and the share of 4- and 5-star ratings. */
    private JsonElement courseData(Request r) throws ApiError {
        store.user(r);
        JsonObject course = course(longParam(r, "courseId"));
        List<Evaluation> all = evaluationsOf(course);
        long good = all.stream().filter(evaluation -> evaluation.grade >= 4).count();
        int owners = 0;
        for (Map<Integer, Owned> courseMap : owned.values()) {
            owners += courseMap.containsKey(course.get("id").getAsInt()) ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("icon", BackendStore.url(r, course.get("teacherIcon").getAsString()));
        o.add("projectName", course.get("projectName"));
        o.addProperty("studyNum", course.get("learners").getAsLong() + owners);
        o.addProperty("goodReputatio", all.isEmpty() ? null : String.valueOf(Math.round(100.0 * good / all.size())));
        o.add("hotSale", course.get("hotSale"));
        return o;
    }

    private JsonElement contact(Request r, JsonObject contact) throws ApiError {
        store.user(r);
        JsonObject o = new JsonObject();
        o.addProperty("qrCode", BackendStore.url(r, contact.get("qrCode").getAsString()));
        o.add("miniprogramPath", contact.get("miniprogramPath"));
        return o;
    }

    /** The head of my courses: today's study minutes, the days studied, the course points. */
    private JsonElement studyInfo(Request r) throws ApiError {
        User user = store.user(r);
        Map<LocalDate, Long> days = studied.getOrDefault(user.uid, new HashMap<>());
        // a user who has paid an order or one of its instalments (SchoolAccount.payment) has bought too
        boolean paid = owned.containsKey(user.uid) || reservations.stream().anyMatch(reservation -> reservation.uid.equals(user.uid))
                || store.school.payment(user) == 1;
        JsonObject o = new JsonObject();
        o.addProperty("icon", BackendStore.url(r, user.icon));
        o.addProperty("nickName", user.nickName);
        o.addProperty("payment", paid ? 1 : 0);
        o.addProperty("minutes", days.getOrDefault(LocalDate.now(zone), 0L) / MINUTE);
        o.addProperty("day", days.size());
        o.addProperty("balance", store.school.balance(user.uid));
        JsonArray list = new JsonArray();
        list.add(o);
        return list;
    }

    // ---- lookups and time ----

    private JsonObject course(long id) throws ApiError {
        JsonObject course = courses.get((int) id);
        if (course == null || !course.has("sections")) {
            throw new ApiError(BackendStore.NOT_FOUND, "课程不存在");
        }
        return course;
    }

    private JsonObject courseOfCommodity(long commodityId) throws ApiError {
        for (JsonObject course : courses.values()) {
            if (course.get("commodityId").getAsLong() == commodityId && commodityId != 0 && course.has("sections")) {
                return course;
            }
        }
        throw new ApiError(BackendStore.NOT_FOUND, "课程不存在");
    }

    private JsonObject lesson(long id) throws ApiError {
        JsonObject lesson = lessons.get(id);
        if (lesson == null) {
            throw new ApiError(BackendStore.NOT_FOUND, "课节不存在");
        }
        return lesson;
    }

    private JsonObject project(int id) throws ApiError {
        JsonObject project = BackendStore.byId(school.getAsJsonArray("projects"), id);
        if (project == null) {
            throw new ApiError(BackendStore.NOT_FOUND, "项目不存在");
        }
        return project;
    }

    private JsonObject tag(int id) throws ApiError {
        JsonObject tag = BackendStore.byId(school.getAsJsonArray("tags"), id);
        if (tag == null) {
            throw new ApiError(BackendStore.NOT_FOUND, "标签不存在");
        }
        return tag;
    }

    private JsonObject teacher(int id) throws ApiError {
        JsonObject teacher = teachers.get(id);
        if (teacher == null) {
            throw new ApiError(BackendStore.NOT_FOUND, "老师不存在");
        }
        return teacher;
    }

    private Owned owned(User user, JsonObject course) {
        return owned.getOrDefault(user.uid, new HashMap<>()).get(course.get("id").getAsInt());
    }

    private static boolean current(Owned bought) {
        return bought != null && bought.expiry > System.currentTimeMillis();
    }

    private void requireWatchable(User user, JsonObject lesson) throws ApiError {
        if (!audition(lesson) && !current(owned(user, courses.get(lesson.get("courseId").getAsInt())))) {
            throw new ApiError(BackendStore.BAD_REQUEST, "购买课程后才能学习该课节");
        }
    }

    private JsonObject lastPlayed(User user, JsonObject course) {
        Map<Long, long[]> mine = plays.getOrDefault(user.uid, new HashMap<>());
        JsonObject last = null;
        long lastTime = 0;
        for (JsonObject lesson : lessonsOf(course)) {
            long[] play = mine.get(lesson.get("id").getAsLong());
            if (play != null && play[4] >= lastTime) {
                last = lesson;
                lastTime = play[4];
            }
        }
        return last;
    }

    private List<JsonObject> lessonsOf(JsonObject course) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject lesson : lessons.values()) {
            if (lesson.get("courseId").equals(course.get("id"))) {
                list.add(lesson);
            }
        }
        return list;
    }

    private JsonObject firstAudition(JsonObject course) {
        for (JsonObject lesson : lessonsOf(course)) {
            if (audition(lesson)) {
                return lesson;
            }
        }
        return null;
    }

    private static boolean audition(JsonObject lesson) {
        return lesson.has("audition") && lesson.get("audition").getAsBoolean();
    }

    private static String kind(JsonObject course) {
        return course.has("kind") ? course.get("kind").getAsString() : "";
    }

    private static boolean hasTag(JsonObject item, JsonObject tag) {
        return item.has("tags") && contains(item.getAsJsonArray("tags"), tag.get("id").getAsInt());
    }

    private static boolean contains(JsonArray numbers, int number) {
        for (JsonElement element : numbers) {
            if (element.getAsInt() == number) {
                return true;
            }
        }
        return false;
    }

    private static String subjectName(JsonObject teacher, int id) {
        for (JsonElement element : teacher.getAsJsonArray("subjects")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    private static List<String> subjectNames(JsonObject teacher) {
        List<String> names = new ArrayList<>();
        teacher.getAsJsonArray("subjects").forEach(element -> names.add(element.getAsJsonObject().get("name").getAsString()));
        return names;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    /** A per-mille progress as a percent text, e.g. 375 gives "37.5". */
    private static String percent(long perMille) {
        return String.format(Locale.ROOT, "%.1f", perMille / 10.0);
    }

    /** A live lesson's start (term start + its day, at its time); 0 for a recorded lesson. */
    private long lessonStart(JsonObject lesson) {
        if (!lesson.has("live")) {
            return 0;
        }
        JsonObject course = courses.get(lesson.get("courseId").getAsInt());
        return at(LocalDate.now(zone).minusDays(course.get("termStartDaysAgo").getAsInt()).plusDays(lesson.get("day").getAsInt()),
                lesson.get("time").getAsString());
    }

    private long lessonEnd(JsonObject lesson) {
        return lessonStart(lesson) + lesson.get("minutes").getAsLong() * MINUTE;
    }

    private long at(LocalDate day, String time) {
        return day.atTime(LocalTime.parse(time)).atZone(zone).toInstant().toEpochMilli();
    }

    private long dayStart(int daysFromToday) {
        return LocalDate.now(zone).plusDays(daysFromToday).atStartOfDay(zone).toInstant().toEpochMilli();
    }

    private LocalDate date(long time) {
        return Instant.ofEpochMilli(time).atZone(zone).toLocalDate();
    }

    private static long longParam(Request r, String name) throws ApiError {
        r.required(name);
        return longParam(r, name, 0);
    }

    private static long longParam(Request r, String name, long fallback) throws ApiError {
        String value = r.param(name);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(BackendStore.BAD_REQUEST, "参数 " + name + " 不是数字");
        }
    }

    /** The one path parameter after the prefix, a number (a Retrofit @Path value). */
    private static long pathId(Request r, String prefix) throws ApiError {
        return BackendStore.parse(BackendStore.pathParams(r, prefix, 1)[0]);
    }
}
