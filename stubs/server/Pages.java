// Part of the stand-in for the app's backend (see StubServer): the web pages under sourceUrl.
package server;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The HTML pages the app opens under sourceUrl, built from the server's state. Pages talk to the
 * app through the JS object "Android": list pages (WebViewFragment, fragment/WebViewJsBridge) call
 * onSeeUser and onImageDetails; the pages opened in BrowserActivity (activity/BrowserJsInterface)
 * call onSeeUser, onToast, onShareText, onShowLoading, onLoadingDismiss and onPublishSucceed.
 * Forms post JSON to the page's own URL with XMLHttpRequest, so no navigation happens.
 */
final class Pages {
    static final String HEAD = "<meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
            + "<style>body{font-family:sans-serif;margin:12px;color:#333}.item{border-bottom:1px solid #eee;padding:8px 0}"
            + ".a{color:#4a7bd0}small{color:#999}img{width:80px;height:80px;object-fit:cover;margin:2px}"
            + "textarea{width:100%;height:80px}button{margin-top:6px;padding:6px 16px}</style>"
            + "<script>function B(m,a,b){var o=window.Android;if(!o||!o[m])return;"
            + "if(b!==undefined)o[m](a,b);else if(a!==undefined)o[m](a);else o[m]();}"
            + "function post(body,done){B('onShowLoading');var x=new XMLHttpRequest();x.open('POST',location.href,true);"
            + "x.setRequestHeader('Content-Type','application/json;charset=UTF-8');x.onreadystatechange=function(){"
            + "if(x.readyState!=4)return;B('onLoadingDismiss');var r={};try{r=JSON.parse(x.responseText);}catch(e){}"
            + "if(r.result=='ok')done(r);else B('onToast',r.message||'网络错误');};x.send(JSON.stringify(body));}</script>";

    final StubServer s;
    final Map<String, Object> q;
    final String auid;

    Pages(StubServer s, Map<String, Object> q) {
        this.s = s;
        this.q = q;
        this.auid = StubServer.str(q, "auid");
    }

    static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** A JS string literal, escaped to sit inside an HTML attribute. */
    static String js(String t) {
        StringBuilder b = new StringBuilder();
        Json.quote(b, t);
        // The JSON literal is HTML-escaped because it sits in an onclick attribute. The browser
        // decodes the entities before the script runs, so a nickname holding a quote still reaches
        // onSeeUser whole.
        return esc(b.toString());
    }

    static String enc(String t) {
        try { return URLEncoder.encode(t, "UTF-8"); } catch (UnsupportedEncodingException e) { throw new AssertionError(e); }
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head>" + HEAD + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }

    String userLink(String uid) {
        StubServer.User u = s.users.get(uid);
        String name = StubServer.nick(u).isEmpty() ? "匿名" : StubServer.nick(u);
        return "<span class=\"a\" onclick=\"B('onSeeUser'," + js(uid) + ")\">" + esc(name) + "</span>";
    }

    /** ConstellationStory/ConStoryList.aspx?auid= */
    String stories() {
        StringBuilder b = new StringBuilder("<h3>星座故事</h3>");
        for (String[] st : s.stories)
            b.append("<div class=\"item\"><b>").append(esc(st[0])).append("</b><p>").append(esc(st[1]))
                    .append("</p><small>作者 </small>").append(userLink(st[2])).append("</div>");
        return page("星座故事", b.toString());
    }

    /** Gossip/GossipList.aspx?auid= : all gossips, newest first; a tap opens GossipDetails.aspx. */
    String gossipList() {
        StringBuilder b = new StringBuilder("<h3>七嘴八舌</h3>");
        List<StubServer.Gossip> l = new ArrayList<>(s.gossips);
        if (l.isEmpty()) b.append("<p>还没有人发言</p>");
        for (int i = l.size() - 1; i >= 0; i--) {
            StubServer.Gossip g = l.get(i);
            b.append("<div class=\"item\">").append(userLink(g.auid)).append(" <small>").append(g.time).append("</small><p><a href=\"")
                    .append("GossipDetails.aspx?auid=").append(enc(auid)).append("&amp;gid=").append(g.gid).append("\">")
                    .append(esc(g.content)).append("</a></p>");
            String urls = String.join(",", g.imgs);
            for (int k = 0; k < g.imgs.size(); k++)
                b.append("<img src=\"").append(esc(g.imgs.get(k))).append("\" onclick=\"B('onImageDetails',")
                        .append(js(urls)).append(",").append(k).append(")\">");
            b.append("<div><small>赞 ").append(g.praise.size()).append(" · 评论 ")
                    .append(s.commentsOn("g" + g.gid).size()).append("</small></div></div>");
        }
        return page("七嘴八舌", b.toString());
    }

    /** Gossip/GossipDetails.aspx?auid=&gid= (kind "g") or DepthResolve/DepthResolveDetails.aspx?auid=&did= (kind "d"). */
    String detail(String kind) {
        StringBuilder b = new StringBuilder();
        String target, share;
        if (kind.equals("g")) {
            StubServer.Gossip g = s.gossip(StubServer.num(q, "gid", -1));
            if (g == null) return page("动态详情", "<p>动态不存在</p>");
            target = "g" + g.gid;
            share = g.content;
            // Opening the detail marks the comments addressed to this auid as read, which drops
            // them from dynamicmessage/gossiplist.
            for (StubServer.Comment c : s.commentsOn(target)) if (c.to.equals(StubServer.str(q, "auid"))) c.read = true;
            b.append("<div class=\"item\">").append(userLink(g.auid)).append(" <small>").append(g.time).append("</small><p>")
                    .append(esc(g.content)).append("</p>");
            for (String img : g.imgs) b.append("<img src=\"").append(esc(img)).append("\">");
            b.append("<div><span class=\"a\" onclick=\"post({action:'praise'},function(r){document.getElementById('pc')"
                    + ".innerHTML=r.praiseCount;B('onToast','已赞');})\">赞 <span id=\"pc\">").append(g.praise.size()).append("</span></span>");
        } else {
            StubServer.Article a = s.articles.get(StubServer.num(q, "did", -1));
            if (a == null) return page("深度解析", "<p>文章不存在</p>");
            a.looks++;
            target = "d" + a.id;
            share = a.title + "：" + a.essentials;
            b.append("<div class=\"item\"><h3>").append(esc(a.title)).append("</h3><p><b>").append(esc(a.essentials))
                    .append("</b></p><p>").append(esc(a.text)).append("</p><div><small>阅读 ").append(a.looks).append("</small>");
        }
        b.append("</div></div><script>B('onShareText',");
        Json.quote(b, share);
        b.append(");</script><h4>评论</h4><ul id=\"cl\">");
        for (StubServer.Comment c : s.commentsOn(target)) b.append(commentHtml(c));
        b.append("</ul><textarea id=\"t\" placeholder=\"说点什么\"></textarea><br><button onclick=\"send()\">发表评论</button>")
                .append("<script>var to='';function rto(u,n){to=u;document.getElementById('t').placeholder='回复 '+n;}")
                .append("function send(){var t=document.getElementById('t');if(!t.value.replace(/\\s/g,'')){B('onToast','评论不能为空');return;}")
                .append("post({action:'comment',content:t.value,to:to},function(r){document.getElementById('cl').insertAdjacentHTML('beforeend',r.html);")
                .append("t.value='';B('onToast','评论成功');});}</script>");
        return page(kind.equals("g") ? "动态详情" : "深度解析", b.toString());
    }

    String owner(String target) {
        if (!target.startsWith("g")) return "";
        StubServer.Gossip g = s.gossip(Integer.parseInt(target.substring(1)));
        return g == null ? "" : g.auid;
    }

    String commentHtml(StubServer.Comment c) {
        StringBuilder b = new StringBuilder("<li>").append(userLink(c.auid));
        // The reply label appears only when the addressee is not the gossip's author, because
        // detailPost addresses a comment to the author when no other user is named.
        if (!c.to.isEmpty() && !c.to.equals(owner(c.target))) b.append(" 回复 ").append(userLink(c.to));
        return b.append("：").append(esc(c.content)).append(" <small>").append(c.time).append("</small> <span class=\"a\" onclick=\"rto(")
                .append(js(c.auid)).append(",").append(js(StubServer.nick(s.users.get(c.auid)))).append(")\">回复</span></li>").toString();
    }

    /** POST {action:"comment",content,to} or {action:"praise"} to a detail page. */
    Object detailPost(String kind) {
        StubServer.User me = s.must(q, "auid");
        StubServer.Gossip g = kind.equals("g") ? s.gossip(StubServer.num(q, "gid", -1)) : null;
        StubServer.Article a = kind.equals("d") ? s.articles.get(StubServer.num(q, "did", -1)) : null;
        if (g == null && a == null) throw new StubServer.Fail(120, "内容不存在");
        String action = StubServer.str(q, "action"), to = StubServer.str(q, "to");
        if (action.equals("praise") && g != null) {
            // Praise is a set of user ids, so a repeated praise by the same user leaves the count
            // unchanged.
            g.praise.add(me.id);
            return Json.obj("result", "ok", "praiseCount", g.praise.size());
        }
        if (!action.equals("comment")) throw new StubServer.Fail(100, "未知操作");
        StubServer.Comment c = new StubServer.Comment();
        c.cid = s.nextId++; c.target = g != null ? "g" + g.gid : "d" + a.id; c.auid = me.id;
        c.content = StubServer.text(q, "content"); c.time = StubServer.now();
        // An unknown or empty "to" falls back to the gossip's author, or to "" on an article.
        c.to = s.users.containsKey(to) ? to : g != null ? g.auid : "";
        s.comments.add(c);
        return Json.obj("result", "ok", "html", commentHtml(c));
    }

    /** FeedBack/Publish.aspx?auid= : the feedback form and the user's earlier feedback. */
    String publish() {
        StringBuilder b = new StringBuilder("<h3>意见反馈</h3><textarea id=\"t\" placeholder=\"请写下你的意见\"></textarea><br>")
                .append("<button onclick=\"pub()\">发布</button><script>function pub(){var t=document.getElementById('t').value;")
                .append("if(!t.replace(/\\s/g,'')){B('onToast','内容不能为空');return;}")
                .append("post({content:t},function(){B('onToast','发布成功');B('onPublishSucceed');});}</script><h4>我的反馈</h4>");
        for (Map<String, Object> f : s.feedback)
            if (auid.equals(f.get("auid")))
                b.append("<div class=\"item\">").append(esc((String) f.get("content"))).append(" <small>").append(f.get("time")).append("</small></div>");
        return page("意见反馈", b.toString());
    }

    Object publishPost() {
        String content = StubServer.text(q, "content");
        s.feedback.add(Json.obj("auid", auid, "content", content, "time", StubServer.now()));
        System.out.println("Feedback from " + auid + ": " + content);
        return StubServer.ok();
    }
}
