// Stand-in for the app's server (not the real one): agents, cards, distributors, orders, regions, OA.
package apistub;

import static apistub.ApiServer.done;

import apistub.ApiServer.Order;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The promotion assistant. An agent (isagent 1..4) holds activation cards; a card's "path" lists
 * the agents it went through, the last one holds it. Relations put a distributor or planner under
 * an agent; cards are handed down along them and taken back (recycled) while not activated.
 */
final class AgentApi {
    private final Store st;

    AgentApi(Store st) {
        this.st = st;
        for (JsonObject c : st.cards) {
            JsonObject act = J.obj(c, "activated");
            if (act != null) {
                act.addProperty("time", Store.seedTime(act));
            }
        }
    }

    private static JsonObject agent(Req r) {
        Fail.unless(J.i(r.user, "isagent") != 0, "您暂未开通推广助手权限");
        return r.user;
    }

    private static void oa(Req r) {
        Fail.unless(J.i(r.user, "isoa") == 1, "您暂未开通OA系统权限");
    }

    // ---- cards ----

    /** AssistantActivateBean: the activator's face, name, code and time once a card is activated. */
    private JsonObject cardBean(JsonObject c) {
        JsonObject act = J.obj(c, "activated");
        JsonObject m = act == null ? null : st.user(J.s(act, "member"));
        return J.o("card_num", J.s(c, "card_num"), "voucher_no", act == null ? "" : J.s(c, "voucher"),
                "avatar", J.s(m, "avatar"), "nickname", J.s(m, "nickname"),
                "activeted_time", act == null ? "" : Store.stamp(J.l(act, "time")), "status", J.i(c, "status"),
                "showAssign", false, "type", J.s(c, "type"), "holder", J.s(st.user(Store.holder(c)), "stu_no"));
    }

    private List<Object> cardBeans(List<JsonObject> cards) {
        return new ArrayList<>(cards.stream().map(this::cardBean).toList());
    }

    /** AssistantCardListBean: {count, list} of one page. */
    private JsonObject cardPage(List<JsonObject> cards, int page) {
        return J.o("count", cards.size(), "list", cardBeans(Store.pageOf(cards, page)));
    }

    private static List<JsonObject> where(List<JsonObject> cards, Predicate<JsonObject> p) {
        return cards.stream().filter(p).toList();
    }

    /** AssistantInfoBean for the user's cards, optionally of one card type. */
    private JsonObject cardInfo(JsonObject u, String type) {
        List<JsonObject> mine = where(st.cardsOf(J.s(u, "id")), c -> type.isEmpty() || J.s(c, "type").equals(type));
        return J.o("sumcard", mine.size(), "activetedcard", where(mine, Store::activated).size(),
                "planner_cards_num", J.i(u, "planner_cards_num"),
                "distributor_cards_num", J.i(u, "distributor_cards_num"));
    }

    Object cardNum(Req r) {
        return cardInfo(agent(r), "");
    }

    /** cardindex/: the totals of one card type (0 first card, 1 added card, 2 score card; "" all). */
    Object cardIndex(Req r) {
        return cardInfo(agent(r), r.str("type"));
    }

    /** searchcard/: the user's cards whose number holds the digits asked. */
    Object searchCard(Req r) {
        String num = r.need("cardnum", "请输入卡号");
        agent(r);
        return cardBeans(where(st.cardsOf(r.uid()), c -> J.s(c, "card_num").contains(num)));
    }

    /** activetedlist/ and unactivetedlist/ (type carries the screen's helper type; not a filter). */
    Object myCards(Req r, boolean activated) {
        return cardPage(where(st.cardsOf(J.s(agent(r), "id")), c -> Store.activated(c) == activated), r.page());
    }

    /** assigncardlist/ and plannerassigncardlist/: the cards the user holds and may hand down. */
    Object assignable(Req r) {
        String uid = J.s(agent(r), "id");
        return cardBeans(where(st.cards, c -> Store.holder(c).equals(uid) && !Store.activated(c)));
    }

    /** assigncard/ (distributor_id) and plannerassigncard/ (pagent_id): hands cards down a relation. */
    Object assign(Req r, String relationKey, String quotaKey) {
        JsonObject u = agent(r);
        List<String> nums = J.split(r.need("cardlist", "请选择要分配的卡号"));
        JsonObject rel = st.relation(r.need(relationKey, "请选择分销商"));
        Fail.unless(rel != null && J.s(rel, "agent").equals(r.uid()), "分销商不存在");
        int quota = J.i(u, quotaKey);
        Fail.unless(quota == 0 || nums.size() <= quota, "当前最大可分配的卡号数是" + quota + "张");
        List<JsonObject> picked = new ArrayList<>();
        for (String n : nums) {
            JsonObject c = st.card(n);
            Fail.unless(c != null && Store.holder(c).equals(r.uid()) && !Store.activated(c), "卡号" + n + "不可分配");
            picked.add(c);
        }
        picked.forEach(c -> J.arr(c, "path").add(J.s(rel, "member")));
        return done("分配成功，共" + picked.size() + "张");
    }

    /** deldcards/: takes not-activated cards back from the user's lower agents. */
    Object recycle(Req r) {
        String uid = J.s(agent(r), "id");
        List<JsonObject> picked = new ArrayList<>();
        for (String n : J.split(r.need("ids", "请选择要回收的卡号"))) {
            JsonObject c = st.card(n);
            Fail.unless(c != null && J.strs(c, "path").contains(uid) && !Store.holder(c).equals(uid)
                    && !Store.activated(c), "卡号" + n + "不可回收");
            picked.add(c);
        }
        picked.forEach(c -> cutPath(c, uid));
        return done("回收成功，共" + picked.size() + "张");
    }

    private static void cutPath(JsonObject card, String keepUpTo) {
        List<String> path = J.strs(card, "path");
        card.add("path", J.a(path.subList(0, path.indexOf(keepUpTo) + 1)));
    }

    // ---- distributors and planners ----

    /** AssistantLowerBean of a user, in a relation or (rel null) as a search hit. */
    private JsonObject lowerBean(JsonObject m, JsonObject rel) {
        List<JsonObject> cs = st.cardsOf(J.s(m, "id"));
        int act = where(cs, Store::activated).size();
        String id = J.s(rel, "id");
        return J.o("id", id, "dagent_id", id, "pagent_id", id, "realname", J.s(m, "realname"),
                "member_id", J.s(m, "id"), "nickname", J.s(m, "nickname"), "area", J.s(m, "area"),
                "stu_no", J.s(m, "stu_no"), "level", rel == null ? 0 : "planner".equals(J.s(rel, "kind")) ? 2 : 1,
                "add_time", rel == null ? "" : Store.stamp(J.l(rel, "time")), "avatar", J.s(m, "avatar"),
                "cards", String.valueOf(cs.size()), "activecards", act, "cardcount", cs.size(),
                "cardscount", cs.size(), "activetedcardcount", act, "activecardscount", act,
                "unactivecardcount", cs.size() - act, "unactivecardscount", cs.size() - act, "selected", false,
                "kind", J.s(rel, "kind"), "agent_id", J.s(rel, "agent"));
    }

    private JsonObject relationPage(Predicate<JsonObject> which, int page) {
        List<Object> beans = new ArrayList<>();
        for (JsonObject rel : st.relations) {
            JsonObject m = st.user(J.s(rel, "member"));
            if (m != null && which.test(rel)) {
                beans.add(lowerBean(m, rel));
            }
        }
        return Store.page(beans, page);
    }

    /** A relation that is the user's own or lies below the user. */
    private JsonObject visibleRelation(Req r, String key) {
        JsonObject rel = st.relation(r.need(key, "缺少分销商编号"));
        String agentId = J.s(rel, "agent");
        Fail.unless(rel != null && (agentId.equals(r.uid()) || st.below(r.uid()).contains(agentId)), "分销商不存在");
        return rel;
    }

    /** distributionlist/: the distributors under the user (or under agent_id, a user below). */
    Object distributors(Req r) {
        agent(r);
        String owner = r.str("agent_id").isEmpty() ? r.uid() : r.str("agent_id");
        Fail.unless(owner.equals(r.uid()) || st.below(r.uid()).contains(owner), "代理不存在");
        return relationPage(rel -> J.s(rel, "agent").equals(owner) && "distributor".equals(J.s(rel, "kind")), r.page());
    }

    /** plannerlist/: the planners under the user, or under the member of relation dagent_id. */
    Object planners(Req r) {
        agent(r);
        String owner = r.str("dagent_id").isEmpty() ? r.uid() : J.s(visibleRelation(r, "dagent_id"), "member");
        return relationPage(rel -> J.s(rel, "agent").equals(owner) && "planner".equals(J.s(rel, "kind")), r.page());
    }

    /** searchstuno/: a user to add as distributor, by student number. */
    Object searchStudent(Req r) {
        agent(r);
        JsonObject m = st.userByStuNo(r.need("stu_no", "请输入学号"));
        Fail.unless(m != null, "未找到该学号的用户");
        Fail.unless(!J.s(m, "id").equals(r.uid()), "不能添加自己为分销商");
        return new ApiServer.Reply("查询成功", lowerBean(m, null));
    }

    /** adddistribution/: the user becomes this agent's distributor. */
    Object addDistributor(Req r) {
        agent(r);
        JsonObject m = st.user(r.need("member_id", "缺少用户编号"));
        Fail.unless(m != null, "用户不存在");
        Fail.unless(J.s(m, "stu_no").equals(r.str("stu_no")), "学号与用户不匹配");
        link(r.uid(), m, "distributor");
        return done("添加成功");
    }

    private void link(String agentId, JsonObject m, String kind) {
        String mid = J.s(m, "id");
        Fail.unless(!mid.equals(agentId) && !st.below(mid).contains(agentId), "不能添加自己或上级为分销商");
        Fail.unless(st.relations.stream().noneMatch(x -> J.s(x, "member").equals(mid)), "该用户已是分销商");
        st.relations.add(J.o("id", st.newId(), "agent", agentId, "member", mid, "kind", kind, "time", Store.now()));
        Store.bound(st.relations);
        if (J.i(m, "isagent") == 0) {
            m.addProperty("isagent", "planner".equals(kind) ? 3 : 2);
            m.addProperty("made_agent", true);
        }
    }

    /** deldistributor/ and delplanner/: ends one of the user's relations. */
    Object dropOwn(Req r, String key, String kind) {
        agent(r);
        JsonObject rel = st.relation(r.need(key, "缺少分销商编号"));
        Fail.unless(rel != null && J.s(rel, "agent").equals(r.uid()) && kind.equals(J.s(rel, "kind")), "分销商不存在");
        dropRelation(st, rel);
        return done("删除成功");
    }

    /** Removes a relation; the member's not-activated cards go back to the agent. */
    static void dropRelation(Store st, JsonObject rel) {
        st.relations.remove(rel);
        String member = J.s(rel, "member");
        for (JsonObject c : st.cards) {
            List<String> path = J.strs(c, "path");
            if (path.contains(member) && path.contains(J.s(rel, "agent")) && !Store.activated(c)) {
                cutPath(c, J.s(rel, "agent"));
            }
        }
        JsonObject m = st.user(member);
        if (m != null && m.has("made_agent")) {
            m.remove("made_agent");
            m.addProperty("isagent", 0);
        }
    }

    /** dactivetedlist/, dunactivetedlist/, planneractivecardslist/, plannerunactivecardslist/. */
    Object lowerCards(Req r, String key, boolean activated) {
        agent(r);
        JsonObject rel = visibleRelation(r, key);
        return cardPage(where(st.cardsOf(J.s(rel, "member")), c -> Store.activated(c) == activated), r.page());
    }

    /** relateagent/ (AgentData) and relevanceproxy/: the user's direct distributors and planners. */
    Object related(Req r) {
        agent(r);
        return relationPage(rel -> J.s(rel, "agent").equals(r.uid()), r.page());
    }

    /** allagentlist/: every relation below the user. */
    Object allAgents(Req r) {
        agent(r);
        Set<String> below = st.below(r.uid());
        return relationPage(rel -> J.s(rel, "agent").equals(r.uid()) || below.contains(J.s(rel, "agent")), r.page());
    }

    /** applydistributor/: agrees to a pending application to become the user's distributor. */
    Object agreeApplication(Req r) {
        agent(r);
        String id = r.need("id", "缺少申请编号");
        JsonObject app = st.applications.stream().filter(a -> J.s(a, "id").equals(id)).findFirst().orElse(null);
        Fail.unless(app != null && J.s(app, "agent").equals(r.uid()), "申请不存在");
        Fail.unless(J.i(app, "status") == 0, "该申请已处理");
        JsonObject m = st.user(J.s(app, "member"));
        Fail.unless(m != null, "申请人已注销");
        link(r.uid(), m, "distributor");
        app.addProperty("status", 1);
        return done("已同意该申请");
    }

    // ---- card orders ----

    /** isdistributorlist/: AgentBillResBean of the orders of the user and those below. */
    Object orders(Req r) {
        agent(r);
        Set<String> who = st.below(r.uid());
        who.add(r.uid());
        List<Object> beans = new ArrayList<>();
        for (Order o : st.orders) {
            if (who.contains(o.userId())) {
                beans.add(0, J.o("id", o.id(), "member_id", o.userId(), "nickname", J.s(st.user(o.userId()), "nickname"),
                        "realname", o.realname(), "telphone", o.mobile(), "area", (o.address() + " " + o.address1()).trim(),
                        "add_time", o.time(), "cardsnum", o.cards()));
            }
        }
        return Store.page(beans, r.page());
    }

    /** addorder/: an order for more cards. */
    Object addOrder(Req r) {
        agent(r);
        String name = r.need("realname", "请填写姓名");
        String mobile = r.need("mobile", "请填写联系电话");
        Fail.unless(Store.isPhone(mobile), "请输入正确的手机号");
        Fail.unless(r.str("cardsnum").matches("\\d{1,5}") && r.num("cardsnum") > 0, "请填写正确的进卡数量");
        String address1 = r.need("address1", "请填写您的收货地址");
        Fail.unless(address1.length() <= 30, "收货地址不得大于30个汉字");
        st.orders.add(new Order(st.newId(), r.uid(), name, mobile, r.str("address"), address1, r.num("cardsnum"),
                Store.now()));
        Store.bound(st.orders);
        return done("提交成功");
    }

    // ---- regions and regional supervisors ----

    Object areas(Req r) {
        return J.arr(st.data, "areas");
    }

    /** The names from province down to the area with this id, or null. */
    private List<String> areaPath(JsonArray nodes, String id) {
        for (JsonObject n : J.objs(nodes)) {
            if (J.s(n, "id").equals(id)) {
                return new ArrayList<>(List.of(J.s(n, "name")));
            }
            List<String> below = areaPath(J.arr(n, "districts"), id);
            if (below != null) {
                below.add(0, J.s(n, "name"));
                return below;
            }
        }
        return null;
    }

    private JsonObject areaBean(String areaId) {
        List<String> p = areaPath(J.arr(st.data, "areas"), areaId);
        p = p == null ? List.of() : p;
        return J.o("province", p.size() > 0 ? p.get(0) : null, "city", p.size() > 1 ? p.get(1) : null,
                "district", p.size() > 2 ? p.get(2) : null);
    }

    /** areaproxylist/: the regions that already have a supervisor. */
    Object takenAreas(Req r) {
        return st.proxies.stream().map(p -> areaBean(J.s(p, "area"))).toList();
    }

    /** addproxy/: an application to supervise a free region. */
    Object applyArea(Req r) {
        String area = r.need("area_id", "请选择申请区域");
        Fail.unless(areaPath(J.arr(st.data, "areas"), area) != null, "区域不存在");
        String mobile = r.need("mobile", "请输入手机号");
        Fail.unless(Store.isPhone(mobile), "请输入正确的手机号");
        Fail.unless(st.proxies.stream().noneMatch(p -> J.s(p, "area").equals(area)), "该区域已有监管");
        Fail.unless(st.proxyApplications.stream().noneMatch(p -> J.s(p, "area").equals(area)), "该区域已有人申请");
        st.proxyApplications.add(J.o("area", area, "mobile", mobile, "member", r.uid(), "time", Store.now()));
        Store.bound(st.proxyApplications);
        return done("申请已提交，请等待审核");
    }

    /** proxyindex/: RegulateHelperBean for a regional supervisor. */
    Object supervisorIndex(Req r) {
        List<String> areas = st.proxies.stream().filter(p -> J.s(p, "member").equals(r.uid()))
                .map(p -> J.s(p, "area")).toList();
        Fail.unless(!areas.isEmpty(), "您还不是区域监管");
        List<JsonObject> mine = st.cardsOf(r.uid());
        List<String> names = new ArrayList<>();
        for (String a : areas) {
            List<String> p = areaPath(J.arr(st.data, "areas"), a);
            names.add(p.get(p.size() - 1));
        }
        long inArea = st.cards.stream().filter(Store::activated).filter(c -> {
            JsonObject m = st.user(J.s(J.obj(c, "activated"), "member"));
            return m != null && (names.contains(J.s(m, "district")) || names.contains(J.s(m, "city")));
        }).count();
        return J.o("fstcardnum", where(mine, c -> J.s(c, "type").equals("0")).size(),
                "inccardnum", where(mine, c -> J.s(c, "type").equals("1")).size(), "area", String.join("、", names),
                "areacardnum", inArea, "activecardnum", where(mine, Store::activated).size(),
                "othercardnum", where(mine, c -> J.s(c, "type").equals("2")).size(),
                "arealist", areas.stream().map(this::areaBean).toList());
    }

    /** proxyqrcode/: the user's promotion QR code image. */
    Object qrCode(Req r) {
        agent(r);
        return J.o("qr_code", st.base + "/files/qrcode-" + r.uid() + "-" + r.num("type") + ".png");
    }

    // ---- OA statistics ----

    private List<JsonObject> activatedOn(LocalDate day) {
        return where(st.cards, c -> Store.activated(c) && Store.day(J.l(J.obj(c, "activated"), "time")).equals(day));
    }

    /** oasys: StatisticsBean over all users and cards. */
    Object statistics(Req r) {
        oa(r);
        LocalDate today = LocalDate.now(Store.ZONE);
        long month = 0;
        long lastMonth = 0;
        for (JsonObject c : where(st.cards, Store::activated)) {
            LocalDate d = Store.day(J.l(J.obj(c, "activated"), "time"));
            month += d.withDayOfMonth(1).equals(today.withDayOfMonth(1)) ? 1 : 0;
            lastMonth += d.withDayOfMonth(1).equals(today.minusMonths(1).withDayOfMonth(1)) ? 1 : 0;
        }
        Map<Integer, Integer> genders = new LinkedHashMap<>();
        List.of(1, 2, 0).forEach(g -> genders.put(g, 0));
        Map<String, Integer> devices = new LinkedHashMap<>();
        for (JsonObject u : st.users) {
            genders.merge(J.i(u, "sex") == 1 || J.i(u, "sex") == 2 ? J.i(u, "sex") : 0, 1, Integer::sum);
            devices.merge(J.s(u, "device").isEmpty() ? "android" : J.s(u, "device"), 1, Integer::sum);
        }
        List<JsonObject> gender = new ArrayList<>();
        genders.forEach((g, n) -> gender.add(J.o("count", n, "gender", g, "name", g == 1 ? "男" : g == 2 ? "女" : "未知")));
        List<JsonObject> device = new ArrayList<>();
        devices.forEach((d, n) -> device.add(J.o("count", n, "name", d)));
        return J.o("scount", st.users.size(), "jcount", st.users.stream().filter(u -> J.i(u, "status") == 1).count(),
                "todaycount", activatedOn(today).size(), "yestercount", activatedOn(today.minusDays(1)).size(),
                "monthcount", month, "lastmonthcount", lastMonth,
                "addwxcount", st.users.stream().filter(u -> !J.s(u, "plan").isEmpty()).count(),
                "agentboss", st.users.stream().filter(u -> J.i(u, "isagent") == 1).count(),
                "agentcount", st.users.stream().filter(u -> J.i(u, "isagent") > 1).count(),
                "area", usersByProvince(), "gender", gender, "device", device);
    }

    private List<JsonObject> usersByProvince() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        st.users.forEach(u -> counts.merge(J.s(u, "province").isEmpty() ? "未知" : J.s(u, "province"), 1, Integer::sum));
        List<JsonObject> out = new ArrayList<>();
        counts.forEach((name, n) -> out.add(J.o("name", name, "count", n)));
        return out;
    }

    /** areacount: AreaBean, users per province. */
    Object areaCount(Req r) {
        oa(r);
        return usersByProvince();
    }

    /** todayuser/ and yesuser/: ActivateListBean of the cards activated that day. */
    Object activatedUsers(Req r, int daysAgo) {
        oa(r);
        List<JsonObject> cards = activatedOn(LocalDate.now(Store.ZONE).minusDays(daysAgo));
        List<Object> list = new ArrayList<>();
        for (JsonObject c : Store.pageOf(cards, r.page())) {
            JsonObject act = J.obj(c, "activated");
            JsonObject m = st.user(J.s(act, "member"));
            list.add(J.o("avatar", J.s(m, "avatar"), "nickname", J.s(m, "nickname"),
                    "create_time", Store.stamp(J.l(act, "time"))));
        }
        return J.o("count", cards.size(), "list", list);
    }
}
