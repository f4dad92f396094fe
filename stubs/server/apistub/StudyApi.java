// Stand-in for the app's server (not the real one): courses, play records, exams, favourites, messages.
package apistub;

import static apistub.ApiServer.done;

import apistub.ApiServer.ExamScore;
import apistub.ApiServer.Favourite;
import apistub.ApiServer.PlayRecord;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** What a learner does: browse and search courses, watch, collect, take exams, read messages. */
final class StudyApi {
    private final Store st;
    private final Map<String, String> levelNames = new HashMap<>();

    StudyApi(Store st) {
        this.st = st;
        collectNames(J.arr(st.data, "education"));
    }

    private void collectNames(JsonArray nodes) {
        for (JsonObject n : J.objs(nodes)) {
            levelNames.put(J.s(n, "id"), J.s(n, "name"));
            collectNames(J.arr(n, "children"));
        }
    }

    // ---- home: banners, education levels, course lists ----

    Object banners(Req r) {
        return J.arr(st.data, "banners");
    }

    Object publicClasses(Req r) {
        return J.arr(st.data, "classlist");
    }

    /** getcategory/: EduTypeListBean tree (cate -> school -> grade -> textbook -> textbook_cate). */
    Object educationTree(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject n : J.objs(J.arr(st.data, "education"))) {
            out.add(J.o("id", J.s(n, "id"), "name", J.s(n, "name"), "isfree", J.i(n, "isfree"),
                    "school", levels(J.arr(n, "children"))));
        }
        return out;
    }

    private JsonArray levels(JsonArray nodes) {
        JsonArray out = new JsonArray();
        for (JsonObject n : J.objs(nodes)) {
            out.add(J.o("id", J.s(n, "id"), "name", J.s(n, "name"), "school", levels(J.arr(n, "children")),
                    "selected", false));
        }
        return out;
    }

    /** getmembercategory/: the learner's saved level path (StuCategoryBean). */
    Object memberCategory(Req r) {
        JsonObject c = J.obj(r.user, "category");
        Fail.unless(c != null, "您还未选择学段");
        return J.o("member_id", r.uid(), "stu_no", J.s(r.user, "stu_no"), "cate_id", J.s(c, "cate_id"),
                "school_id", J.s(c, "school_id"), "grade_id", J.s(c, "grade_id"),
                "textbook_id", J.s(c, "textbook_id"), "textbook_cate_id", J.s(c, "textbook_cate_id"));
    }

    /** A course as CourseSubjectBean (a superset of ExamCourseBean), for this learner. */
    private JsonObject courseBean(JsonObject u, JsonObject c) {
        String uid = J.s(u, "id");
        List<JsonObject> list = J.objs(J.arr(c, "lessons"));
        int learned = (int) list.stream().filter(l -> st.lastPlay(uid, J.s(l, "id")) != null).count();
        JsonObject current = list.isEmpty() ? new JsonObject() : list.get(0);
        long latest = -1;
        for (PlayRecord p : st.playsOf(uid)) {
            if (p.courseId().equals(J.s(c, "id")) && p.time() >= latest) {
                latest = p.time();
                current = st.lessons.get(p.lessonId());
            }
        }
        List<String> path = J.strs(c, "path");
        return J.o("course_id", J.s(c, "id"), "pic_url", J.s(c, "pic"), "course_name", J.s(c, "name"),
                "name1", J.s(c, "title"), "cate_name", path.isEmpty() ? "" : levelNames.getOrDefault(path.get(path.size() - 1), ""),
                "course_title", J.s(c, "title"), "brief_title", J.s(c, "brief_title"), "brief", J.s(c, "brief"),
                "coursecount", list.size(), "course_resource_id", J.s(current, "id"),
                "course_study", learned == 0 ? "未学习" : "已学习" + learned + "节",
                "course_resource_title", J.s(current, "name"), "course_status", st.owns(u, c) ? 1 : 0,
                "ismain", J.i(c, "ismain"), "isfree", J.i(c, "isfree"), "checked_status", false);
    }

    /**
     * courselist/: with a cate_id, the courses whose level path holds every id sent (the app's
     * second tab sends its school id in grade_id), grouped by classify (SubjectTypeBean), a path
     * with a school id being remembered as the learner's category; without
     * one (getPrepareExamList), every category with its courses (MainCateSubjectBean).
     */
    Object courseList(Req r) {
        if (r.str("cate_id").isEmpty()) {
            return categoriesWithCourses(r.user);
        }
        List<String> wanted = new ArrayList<>();
        for (String key : List.of("cate_id", "school_id", "grade_id", "textbook_id", "textbook_cate_id")) {
            if (!r.str(key).isEmpty()) {
                wanted.add(r.str(key));
            }
        }
        if (!r.str("school_id").isEmpty()) {
            // a path chosen down to a school level is the learner's category from now on
            r.user.add("category", J.o("cate_id", r.str("cate_id"), "school_id", r.str("school_id"),
                    "grade_id", r.str("grade_id"), "textbook_id", r.str("textbook_id"),
                    "textbook_cate_id", r.str("textbook_cate_id")));
        }
        JsonArray out = new JsonArray();
        for (JsonObject cl : J.objs(J.arr(st.data, "classifies"))) {
            JsonArray group = new JsonArray();
            for (JsonObject c : st.courses.values()) {
                if (J.s(c, "classify").equals(J.s(cl, "id")) && J.strs(c, "path").containsAll(wanted)) {
                    group.add(courseBean(r.user, c));
                }
            }
            if (!group.isEmpty()) {
                out.add(J.o("classify_id", J.s(cl, "id"), "classify_name", J.s(cl, "name"),
                        "classify_ismain", J.s(cl, "ismain"), "course", group, "isShow", false, "type", 0));
            }
        }
        return out;
    }

    private JsonArray categoriesWithCourses(JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject cate : J.objs(J.arr(st.data, "education"))) {
            JsonArray children = new JsonArray();
            for (JsonObject child : J.objs(J.arr(cate, "children"))) {
                children.add(J.o("cate_id", J.s(child, "id"), "pid", J.s(cate, "id"), "tag_pic_url", J.s(child, "pic"),
                        "cate_name", J.s(child, "name"), "brief", J.s(child, "brief"), "course1", new JsonArray(),
                        "course", coursesUnder(u, J.s(child, "id"))));
            }
            out.add(J.o("cate_id", J.s(cate, "id"), "pid", "0", "tag_pic_url", J.s(cate, "pic"),
                    "cate_name", J.s(cate, "name"), "brief", J.s(cate, "brief"), "course1", children,
                    "course", coursesUnder(u, J.s(cate, "id")), "isSelected", false));
        }
        return out;
    }

    private JsonArray coursesUnder(JsonObject u, String levelId) {
        JsonArray out = new JsonArray();
        st.courses.values().stream().filter(c -> J.strs(c, "path").contains(levelId))
                .forEach(c -> out.add(courseBean(u, c)));
        return out;
    }

    /** searchcourse/: courses whose name, title or briefs hold the keyword. */
    Object searchCourses(Req r) {
        String keyword = r.need("keyword", "请输入搜索内容").toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonObject c : st.courses.values()) {
            String text = (J.s(c, "name") + " " + J.s(c, "title") + " " + J.s(c, "brief_title") + " "
                    + J.s(c, "brief")).toLowerCase();
            if (text.contains(keyword)) {
                out.add(courseBean(r.user, c));
            }
        }
        return out;
    }

    // ---- a course: lessons, play records ----

    private JsonObject ownedCourse(Req r) {
        JsonObject c = st.course(r.need("course_id", "缺少课程编号"));
        Fail.unless(st.owns(r.user, c), "该课程未激活，请先激活课程");
        return c;
    }

    /** courseresourcelist/: CourseCatalogDetail with this learner's progress and exams. */
    Object catalog(Req r) {
        JsonObject c = ownedCourse(r);
        String uid = r.uid();
        JsonArray list = new JsonArray();
        JsonObject info = null;
        for (JsonObject l : J.objs(J.arr(c, "lessons"))) {
            JsonObject bean = lessonBean(uid, c, l);
            list.add(bean);
            if (info == null || J.s(l, "id").equals(r.str("course_resource_id"))) {
                info = bean;
            }
        }
        JsonArray exams = new JsonArray();
        for (JsonObject e : J.objs(J.arr(c, "exams"))) {
            String lesson = J.s(e, "lesson");
            boolean open = lesson.isEmpty() || st.lastPlay(uid, lesson) != null;
            exams.add(J.o("exam_id", J.s(e, "id"), "exam_name", J.s(e, "name"), "course_resource_id", lesson,
                    "isks", open ? 1 : 0));
        }
        return J.o("info", info, "courselist", list, "examlist", exams);
    }

    private JsonObject lessonBean(String uid, JsonObject c, JsonObject l) {
        String id = J.s(l, "id");
        PlayRecord last = st.lastPlay(uid, id);
        boolean fav = st.favourites.stream().anyMatch(f -> f.userId().equals(uid) && f.lessonId().equals(id));
        return J.o("id", id, "course_id", J.s(c, "id"), "name", J.s(l, "name"), "cate_name", J.s(c, "name"),
                "title", J.s(l, "title"), "video_name", J.s(l, "video"), "sort_order", st.sortOrder(id),
                "resource_brief", J.s(l, "brief"), "course_resource_watch_time", last == null ? 0 : last.position(),
                "isfav", fav ? 1 : 0, "course_resource_status", st.lessonStatus(uid, id),
                "course_resource_total_time", J.i(l, "duration"), "isPlaying", false,
                "isAdd90RecordLock", false, "iscdn", 0);
    }

    /** coursegkk/: the first lesson of a free (public) course. */
    Object publicCourse(Req r) {
        JsonObject c = st.course(r.need("course_id", "缺少课程编号"));
        Fail.unless(J.i(c, "isfree") == 1, "该课程不是公开课");
        JsonObject l = J.objs(J.arr(c, "lessons")).get(0);
        return J.o("course_resource_id", J.s(l, "id"), "name", J.s(l, "name"), "video_name", J.s(l, "video"),
                "course_id", J.s(c, "id"), "couse_name", J.s(c, "name"));
    }

    /** membercourse/: the activated courses (UserActiveCourseBean and MyLearnCourseBean at once). */
    Object memberCourses(Req r) {
        return learnedCourses(r.user);
    }

    private JsonArray learnedCourses(JsonObject u) {
        String uid = J.s(u, "id");
        JsonArray out = new JsonArray();
        for (String id : J.strs(u, "courses")) {
            JsonObject c = st.courses.get(id);
            if (c == null) {
                continue;
            }
            JsonObject b = courseBean(u, c);
            int learned = (int) J.objs(J.arr(c, "lessons")).stream()
                    .filter(l -> st.lastPlay(uid, J.s(l, "id")) != null).count();
            out.add(J.o("member_id", uid, "course_id", id, "coursename", J.s(c, "name"), "pic_url", J.s(c, "pic"),
                    "checked", false, "course_resource_name", J.s(c, "name"),
                    "course_resource_title", J.s(b, "course_resource_title"), "coursecount", J.i(b, "coursecount"),
                    "count", learned, "course_resource_id", J.s(b, "course_resource_id")));
        }
        return out;
    }

    /**
     * membercourseresourcelist/: CourseLearnedDetailBean per lesson of an activated course; status
     * 0 not started, 1 finished, 2 started (the app shows its progress).
     */
    Object learnedLessons(Req r) {
        JsonObject c = ownedCourse(r);
        JsonArray out = new JsonArray();
        for (JsonObject l : J.objs(J.arr(c, "lessons"))) {
            JsonObject b = lessonBean(r.uid(), c, l);
            out.add(J.o("course_resource_id", J.s(l, "id"), "course_id", J.s(c, "id"), "name", J.s(l, "name"),
                    "sort_order", J.s(b, "sort_order"), "title", J.s(l, "title"), "video_name", J.s(l, "video"),
                    "course_resource_status", J.i(b, "course_resource_status") == 1 ? 1
                            : st.lastPlay(r.uid(), J.s(l, "id")) != null ? 2 : 0,
                    "course_resource_watch_time", J.i(b, "course_resource_watch_time"),
                    "course_resource_total_time", J.i(b, "course_resource_total_time")));
        }
        return out;
    }

    /**
     * addrecord/: course_resource_watch_time is the newly watched seconds, course_resource_view_time
     * the position reached, course_resource_status 1 when the lesson is finished.
     */
    Object addRecord(Req r) {
        JsonObject c = ownedCourse(r);
        String lesson = r.need("course_resource_id", "缺少课时编号");
        Fail.unless(J.s(c, "id").equals(st.lessonCourse.get(lesson)), "课时不存在");
        int watched = r.num("course_resource_watch_time");
        int position = r.num("course_resource_view_time");
        int status = r.num("course_resource_status");
        int total = r.num("course_resource_total_time");
        Fail.unless(watched >= 0 && watched <= 86400 && position >= 0 && total >= 0, "播放时长无效");
        Fail.unless(status == 0 || status == 1, "播放状态无效");
        st.plays.add(new PlayRecord(r.uid(), J.s(c, "id"), lesson, watched, position, status,
                total > 0 ? total : J.i(st.lessons.get(lesson), "duration"), Store.now()));
        Store.bound(st.plays);
        return done("学习记录已保存");
    }

    static int watchedOn(Store st, String uid, LocalDate day) {
        return st.playsOf(uid).stream().filter(p -> Store.day(p.time()).equals(day)).mapToInt(PlayRecord::watched).sum();
    }

    static int watchedToday(Store st, String uid) {
        return watchedOn(st, uid, LocalDate.now(Store.ZONE));
    }

    static int watchedTotal(Store st, String uid) {
        return st.playsOf(uid).stream().mapToInt(PlayRecord::watched).sum();
    }

    static int watchDays(Store st, String uid) {
        return (int) st.playsOf(uid).stream().map(p -> Store.day(p.time())).distinct().count();
    }

    /** The last seven days, oldest first, ending today (LearnRecordBean). */
    private JsonArray lastWeek(String uid) {
        JsonArray out = new JsonArray();
        LocalDate today = LocalDate.now(Store.ZONE);
        for (int i = 6; i >= 0; i--) {
            LocalDate d = today.minusDays(i);
            out.add(J.o("date_time", d.toString(), "sum_watch_times", watchedOn(st, uid, d)));
        }
        return out;
    }

    /** memberrecord/: LearnCourseBean, the learner's totals, week and month. */
    Object memberRecord(Req r) {
        String uid = r.uid();
        LocalDate today = LocalDate.now(Store.ZONE);
        Set<LocalDate> days = new HashSet<>();
        st.playsOf(uid).forEach(p -> days.add(Store.day(p.time())));
        JsonArray calendar = new JsonArray();
        for (LocalDate d = today.withDayOfMonth(1); !d.isAfter(today); d = d.plusDays(1)) {
            calendar.add(J.o("day", d.toString(), "ism", 1, "isrecord", days.contains(d) ? 1 : 0));
        }
        return J.o("total_watch_time", watchedTotal(st, uid), "today_watch_time", String.valueOf(watchedToday(st, uid)),
                "sum_watch_day", days.size(), "daylist", lastWeek(uid), "calendar", calendar,
                "ismr", J.i(r.user, "ismr"));
    }

    /** getLastRecord/ (MVVM): LaseRecordBeanss of the latest record; add_time "" when none. */
    Object lastRecord(Req r) {
        List<PlayRecord> list = st.playsOf(r.uid());
        if (list.isEmpty()) {
            return J.o("id", 0, "add_time", "", "course_resource_watch_time", 0, "banner_url", "",
                    "cId", 0, "video_name", "", "crId", 0);
        }
        PlayRecord p = list.get(list.size() - 1);
        return J.o("id", st.plays.indexOf(p) + 1, "add_time", Store.stamp(p.time()),
                "course_resource_watch_time", p.position(), "banner_url", J.s(st.courses.get(p.courseId()), "pic"),
                "cId", toInt(p.courseId()), "video_name", J.s(st.lessons.get(p.lessonId()), "video"),
                "crId", toInt(p.lessonId()));
    }

    private static int toInt(String s) {
        return s.matches("\\d{1,9}") ? Integer.parseInt(s) : 0;
    }

    private JsonObject otherStudent(Req r) {
        Fail.unless(J.i(r.user, "ismr") == 1, "您暂无查看他人学习记录的权限");
        JsonObject other = st.userByStuNo(r.need("stuno", "请输入学号"));
        Fail.unless(other != null, "未找到该学号的学员");
        return other;
    }

    /** searchrecord/: another learner's record by student number (OtherRecordBean). */
    Object otherRecord(Req r) {
        JsonObject o = otherStudent(r);
        String uid = J.s(o, "id");
        return J.o("total_watch_time", String.valueOf(watchedTotal(st, uid)),
                "today_watch_time", String.valueOf(watchedToday(st, uid)), "sum_watch_day", watchDays(st, uid),
                "daylist", lastWeek(uid), "courselist", learnedCourses(o),
                "info", J.o("nickname", J.s(o, "nickname"), "avatar", J.s(o, "avatar"), "stu_no", J.s(o, "stu_no"),
                        "id", uid, "province", J.s(o, "province"), "city", J.s(o, "city"),
                        "district", J.s(o, "district")));
    }

    /** recordlist/: that learner's records in the course of a lesson (or course) id, newest first. */
    Object otherRecordList(Req r) {
        JsonObject o = otherStudent(r);
        String id = r.need("course_resource_id", "缺少课程编号");
        String course = st.lessonCourse.getOrDefault(id, id);
        Fail.unless(st.courses.containsKey(course), "课程不存在");
        Map<String, Integer> sums = new HashMap<>();
        List<JsonObject> rows = new ArrayList<>();
        for (PlayRecord p : st.playsOf(J.s(o, "id"))) {
            if (p.courseId().equals(course)) {
                int sum = sums.merge(p.lessonId(), p.watched(), Integer::sum);
                rows.add(0, J.o("course_resource_title", J.s(st.lessons.get(p.lessonId()), "name"),
                        "watched_time", p.watched(), "watch_time", p.position(), "add_time", Store.stamp(p.time()),
                        "sum_watch_time", sum));
            }
        }
        return J.o("list", rows);
    }

    // ---- favourites ----

    /** addfavor/: keeps the sort_order the app sends (the episode's), else the lesson's own. */
    Object addFavourite(Req r) {
        JsonObject c = ownedCourse(r);
        String lesson = r.need("course_resource_id", "缺少课时编号");
        Fail.unless(J.s(c, "id").equals(st.lessonCourse.get(lesson)), "课时不存在");
        Fail.unless(st.favourites.stream().noneMatch(f -> f.userId().equals(r.uid()) && f.lessonId().equals(lesson)),
                "已收藏该课时");
        String title = r.str("course_resource_title").isEmpty() ? J.s(st.lessons.get(lesson), "name")
                : r.str("course_resource_title");
        String sort = r.str("sort_order").isEmpty() ? st.sortOrder(lesson) : r.str("sort_order");
        st.favourites.add(new Favourite(st.newId(), r.uid(), J.s(c, "id"), lesson, sort, title,
                Store.now()));
        Store.bound(st.favourites);
        return done("收藏成功");
    }

    /** favorlist/: CollectCatalogBean, newest first. */
    Object favouriteList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (Favourite f : st.favourites) {
            if (f.userId().equals(r.uid())) {
                JsonObject c = st.courses.get(f.courseId());
                JsonObject l = st.lessons.get(f.lessonId());
                out.add(0, J.o("id", f.id(), "member_id", f.userId(), "course_id", f.courseId(),
                        "course_title", J.s(c, "name"), "course_pic_url", J.s(c, "pic"),
                        "course_resource_id", f.lessonId(), "course_sort_order", f.sortOrder(), "add_time", f.time(),
                        "course_resource_name", J.s(l, "name"), "course_resource_time", J.l(l, "duration"),
                        "isChecked", false));
            }
        }
        return out;
    }

    Object deleteFavourite(Req r) {
        String lesson = r.need("course_resource_id", "缺少课时编号");
        Fail.unless(st.favourites.removeIf(f -> f.userId().equals(r.uid()) && f.lessonId().equals(lesson)),
                "未收藏该课时");
        return done("已取消收藏");
    }

    Object deleteFavourites(Req r) {
        Set<String> ids = new HashSet<>(J.split(r.need("ids", "请选择要删除的收藏")));
        Fail.unless(st.favourites.removeIf(f -> f.userId().equals(r.uid()) && ids.contains(f.id())),
                "未找到要删除的收藏");
        return done("删除成功");
    }

    // ---- exams ----

    private JsonObject ownedExam(Req r) {
        JsonObject e = st.exams.get(r.need("exam_id", "缺少试卷编号"));
        Fail.unless(e != null, "试卷不存在");
        Fail.unless(st.owns(r.user, st.courses.get(st.examCourse.get(J.s(e, "id")))), "该课程未激活，请先激活课程");
        return e;
    }

    /** ExamSubjectBean: a group (ismain 1) carries its sub-questions in xtquestlist. */
    private JsonObject questionBean(JsonObject q, int no, String pid, Set<String> keepSubs, Set<String> wrong) {
        boolean group = !J.arr(q, "sub").isEmpty();
        boolean sub = !pid.isEmpty();
        JsonArray options = J.arr(q, "options");
        JsonArray subs = new JsonArray();
        boolean allRight = true;
        for (JsonObject s : J.objs(J.arr(q, "sub"))) {
            if (keepSubs == null || keepSubs.contains(J.s(s, "id"))) {
                subs.add(questionBean(s, subs.size() + 1, J.s(q, "id"), null, wrong));
                allRight &= wrong == null || !wrong.contains(J.s(s, "id"));
            }
        }
        boolean right = group ? allRight : wrong == null || !wrong.contains(J.s(q, "id"));
        return J.o("questionNo", no, "questionid", J.s(q, "id"), "question", J.s(q, "q"),
                "questiontype", J.s(q, "type"), "questiondescription", J.s(q, "desc"),
                "questionselect", String.join("|", J.strs(q, "options")),
                "questionselectnumber", group ? 0 : J.s(q, "answer").length() > 1 ? 2 : 1,
                "questionanswer", J.s(q, "answer"), "questionimg", J.s(q, "img"),
                "pid", toInt(pid), "questionaudio", J.s(q, "audio"),
                "questionexplan", J.s(q, "explain"), "questionexplanvideo", "", "questionpoints", J.s(q, "points"),
                "questionvalue", J.d(q, "value"), "reading_type", J.s(q, "reading_type"),
                "isanswer", J.i(q, "optional") == 1 ? 0 : 1, "ismain", group ? 1 : 0,
                "question_select", group ? new JsonArray() : options,
                "xtquestion_select", sub ? options : new JsonArray(), "xtquestlist", subs,
                "selected", false, "curPosYouDoSelected", false, "userSelectSubject", "", "questionstars", 0,
                "isright", wrong == null ? 0 : right ? 1 : 0, "testValue", 10);
    }

    /** coursequestionlist/: the exam's questions. */
    Object examQuestions(Req r) {
        JsonObject e = ownedExam(r);
        JsonArray out = new JsonArray();
        for (JsonObject q : J.objs(J.arr(e, "questions"))) {
            out.add(questionBean(q, out.size() + 1, "", null, null));
        }
        return out;
    }

    /** wrongquestlist/: the questions answered wrong in the learner's latest submission. */
    Object wrongQuestions(Req r) {
        JsonObject e = ownedExam(r);
        Set<String> wrong = new HashSet<>();
        for (ExamScore s : st.scores) {
            if (s.userId().equals(r.uid()) && s.examId().equals(J.s(e, "id"))) {
                wrong = new HashSet<>(s.wrongIds());
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject q : J.objs(J.arr(e, "questions"))) {
            Set<String> subs = new HashSet<>();
            J.objs(J.arr(q, "sub")).forEach(s -> subs.add(J.s(s, "id")));
            subs.retainAll(wrong);
            if (wrong.contains(J.s(q, "id")) || !subs.isEmpty()) {
                out.add(questionBean(q, out.size() + 1, "", subs, null));
            }
        }
        return out;
    }

    /** submitmemberscore/: stores the score and wrong ids; tells how many learners it surpasses. */
    Object submitScore(Req r) {
        JsonObject e = ownedExam(r);
        String examId = J.s(e, "id");
        double total = 0;
        Set<String> answerable = new HashSet<>();
        for (JsonObject q : J.objs(J.arr(e, "questions"))) {
            List<JsonObject> subs = J.objs(J.arr(q, "sub"));
            for (JsonObject x : subs.isEmpty() ? List.of(q) : subs) {
                answerable.add(J.s(x, "id"));
                total += J.d(x, "value");
            }
        }
        String scoreText = r.need("score", "缺少成绩");
        double score;
        try {
            score = Double.parseDouble(scoreText);
        } catch (NumberFormatException ex) {
            throw Fail.of("成绩无效");
        }
        Fail.unless(score >= 0 && score <= total, "成绩无效");
        List<String> wrong = J.split(r.str("wquestion_ids"));
        Fail.unless(answerable.containsAll(wrong), "错题编号无效");
        Map<String, Double> best = new LinkedHashMap<>();
        for (ExamScore s : st.scores) {
            if (s.examId().equals(examId) && !s.userId().equals(r.uid())) {
                best.merge(s.userId(), s.score(), Math::max);
            }
        }
        long surpassed = best.values().stream().filter(v -> v < score).count();
        st.scores.add(new ExamScore(r.uid(), examId, score, wrong, Store.now()));
        Store.bound(st.scores);
        JsonArray list = new JsonArray();
        for (JsonObject q : J.objs(J.arr(e, "questions"))) {
            list.add(questionBean(q, list.size() + 1, "", null, new HashSet<>(wrong)));
        }
        return J.o("result", "你的成绩超过了" + surpassed + "名同学", "questionlist", list);
    }

    // ---- purchase checks: always refused ----

    /** activecourse/, activecourse1/ and the MVVM twin: activation codes are never accepted here. */
    Object activate(Req r) {
        String mobile = r.need("mobile", "请输入手机号");
        Fail.unless(Store.isPhone(mobile), "请输入正确的手机号");
        r.need("voucherno", "请输入激活码");
        r.need("cardnum", "请输入卡号");
        st.course(r.need("course_id", "缺少课程编号"));
        throw Fail.of("激活码无效或已被使用");
    }

    /** searchcaptcha/: the anti-fake code check never finds a code. */
    Object antiFake(Req r) {
        r.need("captcha", "请输入防伪码");
        throw Fail.of("未查询到该防伪码，请核对后重试");
    }

    // ---- messages and notices ----

    private List<JsonObject> myMessages(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.messages) {
            if (J.s(m, "member").isEmpty() || J.s(m, "member").equals(uid)) {
                out.add(0, m);
            }
        }
        return out;
    }

    private boolean isRead(String key, String uid) {
        return st.readBy.computeIfAbsent(key, k -> new HashSet<>()).contains(uid);
    }

    /** MessageBean and MessageItemBean at once (addtime / add_time, isread as a number). */
    private JsonObject messageBean(JsonObject m, String prefix, String uid) {
        long t = J.l(m, "time");
        return J.o("id", J.s(m, "id"), "title", J.s(m, "title"), "content", J.s(m, "content"), "addtime", t,
                "add_time", t, "isread", isRead(prefix + J.s(m, "id"), uid) ? 1 : 0, "type", J.i(m, "type"));
    }

    Object messageList(Req r) {
        return myMessages(r.uid()).stream().map(m -> messageBean(m, "m", r.uid())).toList();
    }

    /** messagecount/: the unread count with the unread messages (MessageCountBean, MessageNewBean). */
    Object messageCount(Req r) {
        List<JsonObject> unread = myMessages(r.uid()).stream().filter(m -> !isRead("m" + J.s(m, "id"), r.uid()))
                .map(m -> messageBean(m, "m", r.uid())).toList();
        return J.o("count", unread.size(), "message", unread);
    }

    Object messageDetail(Req r) {
        String id = r.need("message_id", "缺少消息编号");
        JsonObject m = myMessages(r.uid()).stream().filter(x -> J.s(x, "id").equals(id)).findFirst().orElse(null);
        Fail.unless(m != null, "消息不存在");
        st.readBy.get("m" + id).add(r.uid());
        return J.o("id", id, "title", J.s(m, "title"), "addtime", J.l(m, "time"), "content", J.s(m, "content"));
    }

    /** readall/: every message of the learner becomes read. */
    Object readAll(Req r) {
        myMessages(r.uid()).forEach(m -> st.readBy.computeIfAbsent("m" + J.s(m, "id"), k -> new HashSet<>()).add(r.uid()));
        return done("已全部标记为已读");
    }

    /** addim/: one message becomes read. */
    Object readOne(Req r) {
        String id = r.need("im_id", "缺少消息编号");
        Fail.unless(myMessages(r.uid()).stream().anyMatch(m -> J.s(m, "id").equals(id)), "消息不存在");
        st.readBy.computeIfAbsent("m" + id, k -> new HashSet<>()).add(r.uid());
        return done("已读");
    }

    Object noticeList(Req r) {
        List<Object> out = new ArrayList<>();
        st.notices.forEach(n -> out.add(0, messageBean(n, "n", r.uid())));
        return out;
    }

    Object noticeDetail(Req r) {
        String id = r.need("notice_id", "缺少公告编号");
        JsonObject n = st.notices.stream().filter(x -> J.s(x, "id").equals(id)).findFirst().orElse(null);
        Fail.unless(n != null, "公告不存在");
        st.readBy.computeIfAbsent("n" + id, k -> new HashSet<>()).add(r.uid());
        return J.o("id", id, "title", J.s(n, "title"), "addtime", J.l(n, "time"), "content", J.s(n, "content"));
    }

    Object newestNotice(Req r) {
        Fail.unless(!st.notices.isEmpty(), "暂无公告");
        return messageBean(st.notices.get(st.notices.size() - 1), "n", r.uid());
    }

    // ---- stories, teachers, study plans, violations ----

    Object happyList(Req r) {
        return J.arr(st.data, "happy");
    }

    /** managerlist/: ManageTeacherBean and TeachersBean at once. */
    Object teachers(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject t : J.objs(J.arr(st.data, "teachers"))) {
            JsonObject b = t.deepCopy();
            b.addProperty("classify_name", J.s(t, "classify"));
            out.add(b);
        }
        return out;
    }

    /** plan/: StudyMethordBean; jihuo when the learner has an activated course. */
    Object plans(Req r) {
        JsonArray out = new JsonArray();
        int active = J.strs(r.user, "courses").isEmpty() ? 0 : 1;
        for (JsonObject p : J.objs(J.arr(st.data, "plans"))) {
            JsonObject b = p.deepCopy();
            b.addProperty("jihuo", active);
            b.addProperty("selected", J.s(p, "id").equals(J.s(r.user, "plan")));
            out.add(b);
        }
        return out;
    }

    /** addwx/: the learner's chosen plan. */
    Object choosePlan(Req r) {
        String id = r.need("classify_id", "请选择学习计划");
        Fail.unless(J.objs(J.arr(st.data, "plans")).stream().anyMatch(p -> J.s(p, "id").equals(id)), "学习计划不存在");
        r.user.addProperty("plan", id);
        return done("学习计划已保存");
    }

    /** violation/: RuleRecordBean of the user's violation records. */
    Object violations(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject v : J.objs(J.arr(st.data, "violations"))) {
            if (J.s(v, "member").equals(r.uid())) {
                out.add(J.o("id", J.s(v, "id"), "nickname", J.s(r.user, "nickname"), "avatar", J.s(r.user, "avatar"),
                        "title", J.s(v, "title"), "addtime", Store.stamp(Store.seedTime(v)), "content", J.s(v, "content")));
            }
        }
        return out;
    }
}
