// Stand-in for the app's backend: JSON API and web pages, state in memory.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Pattern;

/**
 * Stands in for the app's backend: the JSON API that the app calls under baseUrl and the HTML
 * pages it opens under sourceUrl (util/ApiUrls; both may point at this one server).
 * All state is in memory and every answer is computed from it and from what the app sent.
 * Signs are not checked (the salt is unknown). Errors are HTTP 200 with {"error_code","message"},
 * and successful answers never contain the text "error_code", because the app tests for it.
 *
 * Run: java -cp target/server server.StubServer [port] [latestVersion]
 * System properties: stub.port (default 18080), stub.latestVersion (default 1),
 * stub.apkFile (optional file served as the update APK).
 * Handlers run one at a time on the server's dispatcher thread, so state needs no locking.
 */
public class StubServer {
    static final String[] SIGNS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Pattern PHONE = Pattern.compile("^1(3|5|7|8|4)\\d{9}"); // util/AppUtils.isPhoneNumber
    static final String[] EDITABLE = {"nickname", "avatar", "birthday", "age", "sex", "emotion", "height", "weight",
            "occupation", "labels", "address", "likes", "hate", "conid", "hobby", "backgroundImg"};
    static final String JSON = "application/json;charset=UTF-8";

    static class User { String id, phone = "", wx = "", logType; final Map<String, Object> p = new LinkedHashMap<>(); } // p: UserInfoData
    static class Wish { int wid; String auid, content, time; Set<String> seen = new HashSet<>(), discarded = new HashSet<>(); }
    static class Reply { int wid; String from, to, content, time; boolean delivered; }
    static class Gossip { int gid; String auid, content, time; List<String> imgs = new ArrayList<>(); Set<String> praise = new HashSet<>(); }
    /** A comment on a gossip (target "g<gid>") or a depth-resolve article ("d<id>"); to = who is addressed. */
    static class Comment { int cid; String target, auid, to, content, time; boolean read; }
    static class Album { int id; String userid, img; }
    static class Push { int bid; String brief, title, content, time; Set<String> seen = new HashSet<>(); }
    static class Article { int id, cons, looks; String title, essentials, text; }
    /** Thrown by a handler to answer {"error_code","message"}. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    final int latestVersion;
    final File apkFile;
    final String started = now();
    final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<Wish> wishes = new ArrayList<>();
    final List<Reply> replies = new ArrayList<>();
    final List<Gossip> gossips = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Album> albums = new ArrayList<>();
    final List<Push> pushes = new ArrayList<>();
    final Map<Integer, Article> articles = new LinkedHashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>(), feedback = new ArrayList<>();
    final String[][] stories = {
            {"白羊座的第一场雪", "他总是第一个冲出门去，哪怕只是为了接住一片雪花。", "u10002"},
            {"双鱼座的旧信", "她把写给自己的信藏在书里，十年后才拆开。", "u10003"},
            {"狮子座的舞台", "灯亮起的那一刻，她忘了所有的紧张。", "u10001"}};
    final Map<Integer, byte[]> images = new HashMap<>();
    int nextUser = 10001, nextId = 1;

    StubServer(int latestVersion, File apkFile) {
        this.latestVersion = latestVersion;
        this.apkFile = apkFile;
        Object[][] people = {{"小雨", 2, 24, 5, "2001-08-05", 39.912, 116.401, 5},
                {"阿哲", 1, 27, 8, "1998-11-02", 39.930, 116.452, 40},
                {"Momo", 2, 22, 12, "2003-03-01", 39.871, 116.352, 300}};
        for (Object[] o : people)
            newUser("1").p.putAll(Json.obj("nickname", o[0], "sex", o[1], "age", o[2], "conid", o[3], "birthday", o[4],
                    "latitude", o[5], "longitude", o[6], "last_login", ago((Integer) o[7])));
        String[] w = {"希望今年能去看一次极光", "想找个一起跑步的朋友", "愿家人身体健康"};
        for (int k = 0; k < w.length; k++) addWish("u" + (10001 + k), w[k], ago(60 * (k + 1)));
        addGossip("u10002", "今天的晚霞好美", ago(90), Collections.<String>emptyList());
        addGossip("u10001", "周末有人一起看电影吗？", ago(30), Collections.<String>emptyList());
        String[][] p = {{"欢迎加入", "欢迎加入，快去许个愿吧", "<p>欢迎！在“附近”里许下心愿，也许有人会回应你。</p>"},
                {"资料提醒", "完善资料，让更多人认识你", "<p>在“我的”页面补充头像、生日和标签。</p>"}};
        for (String[] s : p) {
            Push b = new Push();
            b.bid = nextId++; b.title = s[0]; b.brief = s[1]; b.content = s[2]; b.time = ago(600 - b.bid);
            pushes.add(b);
        }
        for (int c = 1; c <= 12; c++) {
            String[][] a = {{"性格解析", "热情与耐心如何在" + SIGNS[c - 1] + "身上并存。"},
                    {"相处之道", "和" + SIGNS[c - 1] + "相处，真诚比技巧更重要。"}};
            for (int k = 0; k < a.length; k++) {
                Article r = new Article();
                r.id = c * 100 + k + 1; r.cons = c; r.title = SIGNS[c - 1] + a[k][0];
                r.essentials = a[k][1]; r.text = a[k][1] + "每个人都不同，星座只是一个参考。";
                articles.put(r.id, r);
            }
        }
    }

    static String now() { return LocalDateTime.now().format(TIME); }
    static String ago(int minutes) { return LocalDateTime.now().minusMinutes(minutes).format(TIME); }

    User newUser(String logType) {
        User u = new User();
        u.id = "u" + nextUser++;
        u.logType = logType;
        u.p.putAll(Json.obj("userid", u.id, "nickname", "", "avatar", "", "last_login", now(), "latitude", 0.0,
                "longitude", 0.0, "phonenumber", "", "hobby", "", "backgroundImg", "", "sex", 0, "emotion", "",
                "height", "", "weight", "", "address", "", "occupation", "", "labels", "", "hate", "", "likes", "",
                "age", 0, "birthday", "", "conid", 0));
        users.put(u.id, u);
        return u;
    }

    Wish addWish(String auid, String content, String time) {
        Wish w = new Wish();
        w.wid = nextId++; w.auid = auid; w.content = content; w.time = time;
        wishes.add(w);
        return w;
    }

    Gossip addGossip(String auid, String content, String time, List<String> imgs) {
        Gossip g = new Gossip();
        g.gid = nextId++; g.auid = auid; g.content = content; g.time = time; g.imgs.addAll(imgs);
        gossips.add(g);
        return g;
    }

    // ---- small helpers ----
    static Map<String, Object> error(int code, String msg) { return Json.obj("error_code", code, "message", msg); }
    static Map<String, Object> ok() { return Json.obj("result", "ok"); }

    static String str(Map<String, Object> q, String k) {
        Object v = q.get(k);
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && !((Double) v).isInfinite())
            return String.valueOf(((Double) v).longValue());
        return v == null ? "" : v.toString().trim();
    }

    static int num(Map<String, Object> q, String k, int def) {
        try { return (int) Double.parseDouble(str(q, k)); } catch (NumberFormatException e) { return def; }
    }

    static double dbl(String s) {
        try { return Double.parseDouble(s); } catch (NumberFormatException e) { return Double.NaN; }
    }

    static String text(Map<String, Object> q, String k) {
        String s = str(q, k);
        if (s.isEmpty()) throw new Fail(116, "内容不能为空");
        return s;
    }

    /** The user named by q[key]; error 105 (which logs the app out on its own profile) when unknown. */
    User must(Map<String, Object> q, String key) {
        User u = users.get(str(q, key));
        if (u == null) throw new Fail(105, "用户不存在");
        return u;
    }

    static String nick(User u) { return u == null ? "" : (String) u.p.get("nickname"); }
    static String avatar(User u) { return u == null ? "" : (String) u.p.get("avatar"); }
    static int intOf(User u, String k) { return u == null ? 0 : ((Number) u.p.get(k)).intValue(); }
    static String conName(User u) { int c = intOf(u, "conid"); return c >= 1 && c <= 12 ? SIGNS[c - 1] : ""; }

    Wish wish(int wid) { for (Wish w : wishes) if (w.wid == wid) return w; return null; }
    Gossip gossip(int gid) { for (Gossip g : gossips) if (g.gid == gid) return g; return null; }

    Wish mustWish(Map<String, Object> q) {
        Wish w = wish(num(q, "wid", -1));
        if (w == null) throw new Fail(114, "心愿不存在");
        return w;
    }

    /** Decodes Base64 image data (MIME line breaks allowed); error 111 when it is not. */
    static byte[] decode(String b64) {
        byte[] b;
        try { b = Base64.getMimeDecoder().decode(b64.trim()); } catch (IllegalArgumentException e) { b = new byte[0]; }
        if (b.length == 0) throw new Fail(111, "图片格式错误");
        return b;
    }

    /** Keeps the image and returns the URL this server serves it at. */
    String save(byte[] b, String base) {
        images.put(nextId, b);
        return base + "img/" + nextId++ + ".jpg";
    }

    // ---- accounts ----
    Object userCode(Map<String, Object> q) {
        String phone = str(q, "phone_number");
        if (!PHONE.matcher(phone).matches()) return error(101, "手机号码格式不正确");
        // The code is six digits from SecureRandom, zero-padded (7 becomes 000007). It is only
        // printed to standard output, and a new request replaces the earlier code for that phone.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok();
    }

    Object phoneLogin(Map<String, Object> q) {
        String phone = str(q, "phone_number"), code = str(q, "check_code");
        if (!PHONE.matcher(phone).matches()) return error(101, "手机号码格式不正确");
        String want = smsCodes.get(phone);
        if (want == null) return error(102, "请先获取验证码");
        if (!want.equals(code)) return error(103, "验证码错误");
        // The code is removed only after a match, so a wrong guess leaves it usable and each code
        // logs in once.
        smsCodes.remove(phone);
        for (User u : users.values()) if (phone.equals(u.phone)) return login(u, false);
        User u = newUser("1");
        u.phone = phone;
        u.p.put("phonenumber", phone);
        return login(u, true);
    }

    /** The WeChat stand-in hands the app an auth code; any non-empty one is accepted, same code = same user. */
    Object weixinLogin(Map<String, Object> q) {
        String token = str(q, "token");
        if (token.isEmpty()) return error(104, "微信授权失败");
        for (User u : users.values()) if (token.equals(u.wx)) return login(u, false);
        User u = newUser("2");
        u.wx = token;
        u.p.put("nickname", "微信用户" + u.id.substring(1));
        return login(u, true);
    }

    Object login(User u, boolean registe) {
        String last = registe ? now() : (String) u.p.get("last_login");
        u.p.put("last_login", now());
        System.out.println("Login " + u.id + (registe ? " (new)" : ""));
        return Json.obj("userid", u.id, "log_type", u.logType, "registe", registe, "lastLoginTime", last);
    }

    /** Stores the fields the app sent (all checked before any is stored); "no" when nothing changed. */
    Object modify(Map<String, Object> q, String base) {
        User u = must(q, "userid");
        Map<String, Object> next = new LinkedHashMap<>();
        for (String k : EDITABLE) {
            if (!q.containsKey(k)) continue;
            String s = str(q, k);
            Object v = s;
            if (k.equals("sex") || k.equals("age") || k.equals("conid")) {
                v = num(q, k, -1);
                if ((Integer) v < 0 || (k.equals("conid") && (Integer) v > 12)) return error(108, "参数错误: " + k);
            } else if ((k.equals("avatar") || k.equals("backgroundImg")) && !s.isEmpty() && !s.startsWith("http")) {
                v = decode(s); // an uploaded picture; a URL is kept as it is
            }
            next.put(k, v);
        }
        int changed = 0;
        for (Map.Entry<String, Object> e : next.entrySet()) {
            Object v = e.getValue() instanceof byte[] ? save((byte[]) e.getValue(), base) : e.getValue();
            if (!v.equals(u.p.put(e.getKey(), v))) changed++;
        }
        String birthday = (String) u.p.get("birthday");
        // Age comes from the birth year alone: a birthday of 2001-08-05 gives this year minus
        // 2001, even before that day. An age sent in the same request wins.
        if (q.containsKey("birthday") && !q.containsKey("age") && birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}"))
            u.p.put("age", Math.max(0, LocalDate.now().getYear() - Integer.parseInt(birthday.substring(0, 4))));
        return changed > 0 ? ok() : Json.obj("result", "no");
    }

    // ---- album ----
    /** Answers only the pictures just added; FragmentMine appends them to its list. */
    Object albumAdd(Map<String, Object> q, String base) {
        User u = must(q, "userid");
        List<byte[]> pics = new ArrayList<>();
        for (String part : str(q, "img").split(",")) if (!part.trim().isEmpty()) pics.add(decode(part));
        if (pics.isEmpty()) return error(111, "没有图片");
        List<Object> out = new ArrayList<>();
        for (byte[] pic : pics) {
            Album a = new Album();
            a.img = save(pic, base); a.id = nextId++; a.userid = u.id;
            albums.add(a);
            out.add(Json.obj("albumid", a.id, "img", a.img));
        }
        return out;
    }

    Object albumInfo(Map<String, Object> q) {
        User u = must(q, "userid");
        List<Object> out = new ArrayList<>();
        for (Album a : albums) if (a.userid.equals(u.id)) out.add(Json.obj("albumid", a.id, "img", a.img));
        return out;
    }

    Object albumDel(Map<String, Object> q) {
        int id = num(q, "albumid", -1);
        for (Album a : albums) if (a.id == id) { albums.remove(a); return ok(); }
        return error(112, "照片不存在");
    }

    // ---- wish bottle ----
    Object wishAdd(Map<String, Object> q) {
        User u = must(q, "auid");
        return Json.obj("result", "ok", "wid", addWish(u.id, text(q, "content"), now()).wid);
    }

    /** Oldest wish of another user that this user has neither seen nor thrown away; 115 when none is left. */
    Object wishInfo(Map<String, Object> q) {
        User me = must(q, "auid");
        for (Wish w : wishes) {
            if (w.auid.equals(me.id) || w.seen.contains(me.id) || w.discarded.contains(me.id)) continue;
            User o = users.get(w.auid);
            return Json.obj("auid", w.auid, "avatar", avatar(o), "nickName", nick(o), "age", intOf(o, "age"),
                    "sex", intOf(o, "sex"), "conName", conName(o), "wid", w.wid, "content", w.content, "createTime", w.time);
        }
        return error(115, "什么也没找到");
    }

    Object wishMark(Map<String, Object> q, boolean discard) {
        Wish w = mustWish(q);
        (discard ? w.discarded : w.seen).add(must(q, "auid").id);
        return ok();
    }

    // ---- dynamic messages ----
    /** One row per (wish, other user) conversation, newest first; count = replies to me not yet fetched. */
    Object wishBottleList(Map<String, Object> q) {
        User me = must(q, "auid");
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Reply r : replies) {
            if (wish(r.wid).discarded.contains(me.id) || !(me.id.equals(r.from) || me.id.equals(r.to))) continue;
            User o = users.get(me.id.equals(r.from) ? r.to : r.from);
            Map<String, Object> row = rows.remove(r.wid + "/" + o.id);
            int count = (row == null ? 0 : (Integer) row.get("count")) + (me.id.equals(r.to) && !r.delivered ? 1 : 0);
            rows.put(r.wid + "/" + o.id, Json.obj("wid", r.wid, "auid", o.id, "avatar", avatar(o), "nickName", nick(o),
                    "content", r.content, "time", r.time, "count", count));
        }
        List<Object> out = new ArrayList<Object>(rows.values());
        Collections.reverse(out);
        return out;
    }

    /** Replies sent to this user on the wish and not fetched before; fetching marks them delivered. */
    Object replyList(Map<String, Object> q) {
        Wish w = mustWish(q);
        String me = str(q, "auid");
        List<Object> out = new ArrayList<>();
        for (Reply r : replies) {
            if (r.wid != w.wid || !r.to.equals(me) || r.delivered) continue;
            r.delivered = true;
            out.add(Json.obj("auid", r.from, "avatar", avatar(users.get(r.from)), "content", r.content, "createTime", r.time));
        }
        return out;
    }

    Object reply(Map<String, Object> q) {
        Wish w = mustWish(q);
        User from = must(q, "fauid"), to = must(q, "tauid");
        if (from == to) return error(117, "不能回复自己");
        if (!w.auid.equals(from.id) && !w.auid.equals(to.id)) return error(118, "只能和许愿人对话");
        Reply r = new Reply();
        r.wid = w.wid; r.from = from.id; r.to = to.id; r.content = text(q, "content"); r.time = now();
        replies.add(r);
        if (!w.auid.equals(from.id)) w.seen.add(from.id);
        return ok();
    }

    Object messageList(Map<String, Object> q) {
        User me = must(q, "auid");
        int count = 0;
        for (Push p : pushes) if (!p.seen.contains(me.id)) count++;
        Map<String, Object> out = Json.obj("backPush", Json.obj("count", count));
        Reply last = null;
        count = 0;
        for (Reply r : replies) {
            if (!r.to.equals(me.id) || wish(r.wid).discarded.contains(me.id)) continue;
            last = r;
            if (!r.delivered) count++;
        }
        if (last != null) out.put("wishBottle", Json.obj("nickName", nick(users.get(last.from)),
                "content", last.content, "time", last.time, "count", count));
        Comment lc = null;
        count = 0;
        for (Comment c : gossipCommentsTo(me.id)) { lc = c; if (!c.read) count++; }
        if (lc != null) out.put("gossip", Json.obj("nickName", nick(users.get(lc.auid)),
                "content", lc.content, "time", lc.time, "count", count));
        return out;
    }

    List<Comment> gossipCommentsTo(String uid) {
        List<Comment> l = new ArrayList<>();
        for (Comment c : comments) if (c.target.startsWith("g") && uid.equals(c.to) && !uid.equals(c.auid)) l.add(c);
        return l;
    }

    List<Comment> commentsOn(String target) {
        List<Comment> l = new ArrayList<>();
        for (Comment c : comments) if (c.target.equals(target)) l.add(c);
        return l;
    }

    /** Unread comments addressed to this user on gossips, newest first (CommentModel); opening the post reads them. */
    Object gossipList(Map<String, Object> q) {
        User me = must(q, "auid");
        List<Comment> mine = gossipCommentsTo(me.id);
        List<Object> out = new ArrayList<>();
        for (Comment c : mine) {
            if (c.read) continue; // the app keeps the read ones itself
            Gossip g = gossip(Integer.parseInt(c.target.substring(1)));
            User cu = users.get(c.auid), gu = users.get(g.auid);
            int count = 0;
            for (Comment o : mine) if (o.target.equals(c.target) && !o.read) count++;
            out.add(0, Json.obj("cid", c.cid, "cnickName", nick(cu), "cconName", conName(cu), "cage", intOf(cu, "age"),
                    "cavatar", avatar(cu), "ccontent", c.content, "gid", g.gid, "gconName", conName(gu),
                    "bnickName", nick(me), "bauid", me.id, "createTime", c.time, "csex", intOf(cu, "sex"),
                    "gavatar", avatar(gu), "gcontent", g.content, "isRead", c.read ? 1 : 0, "count", count));
        }
        return out;
    }

    Object backPushList(Map<String, Object> q) {
        User me = must(q, "auid");
        List<Object> out = new ArrayList<>();
        for (Push p : pushes)
            out.add(0, Json.obj("bid", p.bid, "briefContent", p.brief, "briefImg", "", "time", p.time, "isSee", p.seen.contains(me.id)));
        return out;
    }

    Object backPushDetails(Map<String, Object> q) {
        for (Push p : pushes) {
            if (p.bid != num(q, "bid", -1)) continue;
            if (users.containsKey(str(q, "auid"))) p.seen.add(str(q, "auid"));
            return Json.obj("bid", p.bid, "title", p.title, "content", p.content, "time", p.time);
        }
        return error(119, "消息不存在");
    }

    // ---- gossip, constellation, misc ----
    Object gossipInfo(Map<String, Object> q) {
        User u = must(q, "auid");
        Gossip last = null;
        int nums = 0;
        for (Gossip g : gossips) if (g.auid.equals(u.id)) { last = g; nums++; }
        if (last == null) return error(120, "暂无动态");
        return Json.obj("gid", last.gid, "nums", nums, "content", last.content, "publishTime", last.time,
                "praiseCount", last.praise.size(), "commentCount", commentsOn("g" + last.gid).size());
    }

    /** Today's (fate_type 1) and tomorrow's (fate_type 2) fortune for type_id 1..12 (Aries first, like conid). */
    Object constellationInfo() {
        List<Object> out = new ArrayList<>();
        for (int f = 1; f <= 2; f++) {
            LocalDate day = LocalDate.now().plusDays(f - 1);
            for (int t = 1; t <= 12; t++) {
                int[] r = new int[5];
                // Each star count is a hash of day, sign and field folded into 1..5 by floorMod,
                // so it stays the same all day and changes with the date.
                for (int k = 0; k < 5; k++) r[k] = Math.floorMod((day + "/" + t + "/" + k).hashCode(), 5) + 1;
                out.add(Json.obj("type_id", t, "fate_type", f, "overview", r[0], "career", r[1], "love", r[2],
                        "wealth_fortune", r[3], "love_str", "爱情运势" + r[2] + "星。", "career_str", "事业运势" + r[1] + "星。",
                        "wealth_str", "财富运势" + r[3] + "星。", "health_str", "健康指数" + r[4] + "星。",
                        "description", SIGNS[t - 1] + (f == 1 ? "今日" : "明日") + "（" + day + "）综合运势" + r[0] + "星。"));
            }
        }
        return out;
    }

    Object depthResolve(Map<String, Object> q) {
        int c = num(q, "constellation", 0);
        if (c < 1 || c > 12) return error(110, "星座参数错误");
        List<Object> data = new ArrayList<>();
        for (Article a : articles.values())
            if (a.cons == c) data.add(Json.obj("id", a.id, "title", a.title, "img", "", "essentials", a.essentials,
                    "lookCount", a.looks, "commentCount", commentsOn("d" + a.id).size()));
        return Json.obj("data", data);
    }

    Object reportAdd(Map<String, Object> q) {
        if (str(q, "userid").isEmpty() || str(q, "type").isEmpty()) return error(113, "举报信息不完整");
        Map<String, Object> r = Json.obj("type", str(q, "type"), "btype", str(q, "btype"), "userid", str(q, "userid"),
                "value", str(q, "value"), "time", now());
        reports.add(r);
        System.out.println("Report: " + Json.write(r));
        return ok();
    }

    Object versionInfo(Map<String, Object> q, String base) throws Exception {
        int v = num(q, "versionNo", -1);
        if (v < 0) return error(100, "缺少 versionNo");
        // A versionNo equal to or above latestVersion gets "No". Without stub.apkFile the answer
        // still says "Yes", with an empty MD5 and size 0.
        if (latestVersion <= v) return Json.obj("update", "No");
        StringBuilder md5 = new StringBuilder();
        boolean apk = apkFile != null && apkFile.isFile();
        if (apk) for (byte x : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(apkFile.toPath())))
            md5.append(String.format("%02x", x));
        return Json.obj("update", "Yes", "update_log", "新版本 " + latestVersion, "versionNo", String.valueOf(latestVersion),
                "apk_url", base + "apk/latest.apk", "channelNo", num(q, "channelNo", 0), "new_md5", md5.toString(),
                "createTime", started, "target_size", apk ? apkFile.length() : 0L);
    }

    /** Other users nearest first; lat/lon, when sent and not both 0, become this user's position. */
    Object nearby(Map<String, Object> q) {
        User me = must(q, "auid");
        double la = dbl(str(q, "lat")), lo = dbl(str(q, "lon"));
        if (!Double.isNaN(la) && !Double.isNaN(lo) && (la != 0 || lo != 0)) { me.p.put("latitude", la); me.p.put("longitude", lo); }
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : users.values()) {
            if (u == me || nick(u).isEmpty()) continue;
            out.add(Json.obj("range", distance(me, u), "auid", u.id, "avatar", avatar(u), "nickName", nick(u),
                    "conName", conName(u), "sex", intOf(u, "sex"), "age", intOf(u, "age"),
                    "lastLoginTime", u.p.get("last_login"), "loginType", Integer.parseInt(u.logType)));
        }
        out.sort((a, b) -> Double.compare((Double) a.get("range"), (Double) b.get("range")));
        return out;
    }

    /** Kilometres, rounded to 10 m; 999 when either position is unknown. */
    static double distance(User a, User b) {
        double la1 = (Double) a.p.get("latitude"), lo1 = (Double) a.p.get("longitude");
        double la2 = (Double) b.p.get("latitude"), lo2 = (Double) b.p.get("longitude");
        // A user at 0,0 counts as unknown and gets 999 km, so sorts after any nearer user.
        if ((la1 == 0 && lo1 == 0) || (la2 == 0 && lo2 == 0)) return 999.0;
        double p1 = Math.toRadians(la1), p2 = Math.toRadians(la2);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lo2 - lo1) / 2), 2);
        return Math.round(6371.0 * 2 * Math.asin(Math.sqrt(h)) * 100) / 100.0;
    }

    // ---- HTTP plumbing ----
    static class Resp {
        final int status; final String type; final byte[] body;
        Resp(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        Resp(int status, String type, String body) { this(status, type, body.getBytes(StandardCharsets.UTF_8)); }
    }

    static Resp html(String s) { return new Resp(200, "text/html;charset=UTF-8", s); }

    Object route(String path, String method, Map<String, Object> q, String base) throws Exception {
        Pages pages = new Pages(this, q);
        boolean post = "POST".equals(method);
        switch (path) {
            case "user/code": return userCode(q);
            case "user/phone_login": return phoneLogin(q);
            case "user/weixin_login": return weixinLogin(q);
            case "user/info": return new LinkedHashMap<>(must(q, "userid").p);
            case "user/modify": return modify(q, base);
            case "album/add": return albumAdd(q, base);
            case "album/del": return albumDel(q);
            case "album/info": return albumInfo(q);
            case "wishbottle/add": return wishAdd(q);
            case "wishbottle/info": return wishInfo(q);
            case "wishbottle/wishsee": return wishMark(q, false);
            case "wishbottle/discard": return wishMark(q, true);
            case "nearby/list": return nearby(q);
            case "dynamicmessage/wishbottlelist": return wishBottleList(q);
            case "dynamicmessage/replylist": return replyList(q);
            case "dynamicmessage/reply": return reply(q);
            case "dynamicmessage/messagelist": return messageList(q);
            case "dynamicmessage/gossiplist": return gossipList(q);
            case "dynamicmessage/backpushlist": return backPushList(q);
            case "dynamicmessage/backpushdetails": return backPushDetails(q);
            case "gossip/info": return gossipInfo(q);
            case "constellation/info": return constellationInfo();
            case "depthresolve/info": return depthResolve(q);
            case "report/add": return reportAdd(q);
            case "versionupdate/info": return versionInfo(q, base);
            case "constellationstory/constorylist.aspx": return html(pages.stories());
            case "gossip/gossiplist.aspx": return html(pages.gossipList());
            case "gossip/gossipdetails.aspx": return post ? pages.detailPost("g") : html(pages.detail("g"));
            case "depthresolve/depthresolvedetails.aspx": return post ? pages.detailPost("d") : html(pages.detail("d"));
            case "feedback/publish.aspx": return post ? pages.publishPost() : html(pages.publish());
            case "apk/latest.apk":
                if (apkFile != null && apkFile.isFile())
                    return new Resp(200, "application/vnd.android.package-archive", Files.readAllBytes(apkFile.toPath()));
        }
        // Saved images live only in memory, so their URLs stop working when the server restarts.
        byte[] img = path.matches("img/\\d+\\.jpg") ? images.get(Integer.parseInt(path.replaceAll("\\D", ""))) : null;
        if (img != null) return new Resp(200, img.length > 1 && (img[0] & 0xff) == 0x89 ? "image/png" : "image/jpeg", img);
        return new Resp(404, JSON, Json.write(error(404, "no such endpoint: " + path)));
    }

    /** Query parameters merged with the body: a JSON object (as the app sends) or a form. */
    static Map<String, Object> params(HttpExchange ex) throws IOException {
        Map<String, Object> q = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), q);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        // Body keys overwrite query keys of the same name. A body starting with "{" that is not
        // valid JSON throws IllegalArgumentException, which answers error 100.
        if (!body.startsWith("{")) parseForm(body, q);
        else for (Map.Entry<?, ?> e : ((Map<?, ?>) Json.parse(body)).entrySet()) q.put((String) e.getKey(), e.getValue());
        return q;
    }

    static void parseForm(String s, Map<String, Object> q) throws IOException {
        if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) q.put(URLDecoder.decode(kv.substring(0, e), "UTF-8"), URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
    }

    void handle(HttpExchange ex) throws IOException {
        Resp r;
        try {
            // The raw text, not getRawPath(): "//wishbottle/discard" would parse as host "wishbottle".
            String raw = ex.getRequestURI().toString().replaceFirst("^https?://[^/]*", "");
            // Repeated slashes collapse and the leading one is dropped, so
            // "//wishbottle/discard?x=1" becomes "wishbottle/discard".
            String path = raw.replaceFirst("[?#].*", "").replaceAll("/+", "/").replaceFirst("^/", "");
            System.out.println(ex.getRequestMethod() + " /" + path);
            String host = ex.getRequestHeaders().getFirst("Host");
            // The path is lowercased before route, so every case label must be lowercase. Image
            // and APK URLs are built from the request's Host header.
            Object o = route(path.toLowerCase(), ex.getRequestMethod(), params(ex), "http://" + (host == null ? "127.0.0.1" : host) + "/");
            r = o instanceof Resp ? (Resp) o : new Resp(200, JSON, Json.write(o));
        } catch (Fail e) {
            // Fail and malformed input still answer HTTP 200 with error_code; only other
            // exceptions give 500.
            r = new Resp(200, JSON, Json.write(error(e.code, e.getMessage())));
        } catch (IllegalArgumentException | ClassCastException e) {
            r = new Resp(200, JSON, Json.write(error(100, "请求格式错误")));
        } catch (Exception e) {
            e.printStackTrace();
            r = new Resp(500, JSON, Json.write(error(500, "服务器错误")));
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(r.body); }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "18080"));
        int latest = Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("stub.latestVersion", "1"));
        String apk = System.getProperty("stub.apkFile");
        StubServer s = new StubServer(latest, apk == null ? null : new File(apk));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", s::handle);
        http.start();
        System.out.println("Stub server on http://127.0.0.1:" + port + "/ (latest version " + latest + ")");
    }
}
