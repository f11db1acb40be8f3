package standin.server;

import com.google.gson.reflect.TypeToken;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the homework app's servers (API, file, update, jump and html hosts): books, catalogues
 * and resources of the bookstore, works a teacher publishes, the students' answers and the
 * teacher's remarks, uploaded files. State lives in the ApiServer tables named below; books,
 * their contents, services and prices are what the maker's content servers hold, so starts and
 * tests store them there (hw_products, hw_catalogues, hw_resources, hw_sentences, hw_words,
 * hw_exams, hw_services, hw_prices, hw_update, hw_files: uploads by name, the fixed sounds by path);
 * everything else is stored by the calls.
 */
public final class HomeworkRoutes {

    private HomeworkRoutes() {
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2)
            m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String s(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    static int i(Object o) {
        return o == null ? 0 : o instanceof Number ? ((Number) o).intValue() : (int) Double.parseDouble(o.toString());
    }

    static Map<String, Object> paging(List<?> all, ApiServer.Request req) {
        int page = Math.max(req.intParam("page", 1), 1), size = Math.max(req.intParam("pageSize", 20), 1);
        int from = Math.min((page - 1) * size, all.size());
        return map("page", page, "pageCount", Math.max(1, (all.size() + size - 1) / size),
                "pageList", new ArrayList<Object>(all.subList(from, Math.min(from + size, all.size()))));
    }

    static String userName(ApiServer s, Object userId) {
        Map<String, Object> u = s.users().get(i(userId));
        return u == null ? s(userId) : s(u.get("userName"));
    }

    static List<Map<String, Object>> parse(String json) {
        return ApiServer.GSON.fromJson(json, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
    }

    static Map<String, Object> parseObject(String json) {
        return ApiServer.GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    public static void register(final ApiServer s) {
        final Map<String, Map<String, Object>> products = s.table("hw_products");      // packageId -> EpaperInfo
        final Map<String, List<Object>> catalogues = s.table("hw_catalogues");         // packageId -> [CatalogueInfo]
        final Map<String, List<Object>> resources = s.table("hw_resources");           // packageId/cId -> [Module]
        final Map<String, List<Object>> sentences = s.table("hw_sentences");           // versionId -> [SentencesDetail]
        final Map<String, List<Object>> words = s.table("hw_words");                   // versionId -> [WordDetail]
        final Map<String, Object> exams = s.table("hw_exams");                         // versionId -> ListenspeakExam
        final Map<String, List<Object>> services = s.table("hw_services");             // packageId -> [ServiceInfo]
        final Map<String, List<Object>> prices = s.table("hw_prices");                 // productId -> [ProductOfPriceInfo]
        final Map<String, String> update = s.table("hw_update");                       // "xml" -> update file
        final Map<Integer, Map<String, Map<String, Object>>> shelves = s.table("hw_bookcase"); // user -> packageId -> book
        final Map<String, Object> packages = s.table("hw_packages");                   // recordId -> Work or [FileResources]
        final Map<String, Map<String, Object>> works = s.table("hw_works");            // workId -> CheckWorkInfo
        final Map<String, Map<String, Object>> doworks = s.table("hw_doworks");        // doworkId -> DoWorkInfo
        final Map<String, Object> files = s.table("hw_files");                         // file name -> bytes
        final Map<Integer, java.util.Set<String>> bought = s.table("hw_bought");       // user -> packageIds and "service<id>"

        // ---- bookstore ----
        s.route("/v1/store/product_info", req -> products.get(req.param("packageId")));
        s.route("/v1/package/catalogues", req -> catalogues.getOrDefault(req.param("packageId"), new ArrayList<Object>()));
        s.route("/v1/package/book_resources", req -> resources.getOrDefault(req.param("packageId") + "/" + req.param("cId"), new ArrayList<Object>()));
        s.route("/v1/tools/followread_words", req -> words.getOrDefault(req.param("versionId"), new ArrayList<Object>()));
        s.route("/v1/tools/followread_word_details", req -> words.getOrDefault(req.param("versionId"), new ArrayList<Object>()));
        s.route("/v1/tools/followread_text_sentences", req -> sentences.getOrDefault(req.param("versionId"), new ArrayList<Object>()));
        s.route("/v1/tools/listenspeak_exam", req -> exams.get(req.param("versionId")));
        s.route("/v1/bookcase/my_books", req -> {
            Integer user = s.currentUserId(req);
            Map<String, Map<String, Object>> shelf = shelves.get(user);
            List<Object> list = new ArrayList<Object>();
            int isPublish = req.intParam("isPublish", -1);
            if (shelf != null)
                for (Map<String, Object> book : shelf.values())
                    if (isPublish == -1 || i(book.get("isPublish")) == isPublish)
                        list.add(book);
            return paging(list, req);
        });
        s.route("/v1/agent/service_products", req -> {
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> p : products.values())
                if (req.param("serviceId").equals(s(p.get("serviceId"))))
                    list.add(p);
            return paging(list, req);
        });
        s.route("/v1/agent/list_acme_shelf_book", req -> paging(new ArrayList<Object>(products.values()), req));
        s.route("/v1/store/list_product", req -> {
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> p : products.values())
                if (req.param("schoolId").equals(s(p.get("schoolId"))))
                    list.add(p);
            return paging(list, req);
        });
        s.route("/v1/store/is_open_school_store", req -> {
            for (Map<String, Object> p : products.values())
                if (req.param("schoolId").equals(s(p.get("schoolId"))))
                    return 1;
            return 0;
        });
        s.route("/v1/bookcase/add_book", req -> {
            Map<String, Object> book = products.get(req.param("packageId"));
            if (book == null)
                return ApiServer.fail(1, 404, "no such book");
            book = new LinkedHashMap<String, Object>(book);
            book.put("isAddShelf", 1);
            book.put("isPublish", req.intParam("isPublish", 0));
            shelves.computeIfAbsent(s.currentUserId(req), k -> new LinkedHashMap<String, Map<String, Object>>())
                    .put(s(book.get("packageId")), book);
            return 1;
        });
        s.route("/v1/bookcase/set_book_to_work", req -> {
            Map<String, Map<String, Object>> shelf = shelves.get(s.currentUserId(req));
            int changed = 0;
            if (shelf != null)
                for (Map<String, Object> book : shelf.values())
                    if (req.param("productId").equals(s(book.get("productId")))) {
                        book.put("isPublish", req.intParam("isPublish", 0));
                        changed++;
                    }
            return changed;
        });
        s.route("/v1/bookcase/is_can", req -> { // 2: must buy, unless bought here (the book or its service) or a test stored the product's isCan
            Map<String, Object> p = products.get(req.param("packageId"));
            java.util.Set<String> mine = bought.getOrDefault(i(s.currentUserId(req)), java.util.Set.of());
            if (mine.contains(req.param("packageId")) || p != null && mine.contains("service" + s(p.get("serviceId"))))
                return 1;
            return p == null || p.get("isCan") == null ? 2 : i(p.get("isCan"));
        });
        s.route("/v1/agent/service_list", req -> services.getOrDefault(req.param("packageId"), new ArrayList<Object>()));
        s.route("/v2/pay/order/ProductOfPrice", req -> prices.getOrDefault(req.param("productid"), new ArrayList<Object>()));
        s.route("/v1/expandwork/work_package_info", req -> {
            Object work = packages.get(req.param("recordId"));
            return work instanceof Map ? products.get(s(((Map<?, ?>) work).get("packageId"))) : null;
        });

        // ---- teacher: compose and publish ----
        s.route("/v1/expandwork/create_work_package", req -> {
            String id = "r" + s.nextId();
            Map<String, Object> work = parseObject(URLDecoder.decode(req.param("packageInfo"), "UTF-8"));
            work.put("workType", req.intParam("workType", 0));
            packages.put(id, work);
            return id;
        });
        s.route("/v1/expandwork/create_filework", req -> {
            String id = "r" + s.nextId();
            packages.put(id, parse(req.bodyText()));
            return id;
        });
        s.route("/v1/work/publish", req -> {
            Integer teacher = s.currentUserId(req);
            String workId = "w" + s.nextId();
            Object pack = packages.get(req.param("recordId"));
            List<Integer> students = new ArrayList<Integer>();
            String receivers = req.param("receiveObject") == null ? "" : req.param("receiveObject");
            Map<Long, Map<Integer, Integer>> members = s.table("rel_members");
            Map<Long, Map<String, Object>> classes = s.table("rel_groups");
            List<String> names = new ArrayList<String>(); // of the students or classes, for the teacher's list
            for (String id : receivers.split(",")) {
                if (id.trim().isEmpty())
                    continue;
                if (req.intParam("publishType", 1) == 0) { // 0: chosen students, 1: whole classes
                    students.add(Integer.valueOf(id.trim()));
                    names.add(userName(s, id.trim()));
                    continue;
                }
                Map<String, Object> group = classes.get(Long.valueOf(id.trim()));
                names.add(group == null ? id.trim() : s(group.get("groupName")));
                if (members.get(Long.valueOf(id.trim())) != null)
                    for (Integer member : members.get(Long.valueOf(id.trim())).keySet())
                        if (!member.equals(teacher) && !students.contains(member))
                            students.add(member);
            }
            Map<String, Object> work = map("workId", workId, "recordId", req.param("recordId"),
                    "workName", URLDecoder.decode(req.param("workName"), "UTF-8"),
                    "workDesc", URLDecoder.decode(req.param("workDesc"), "UTF-8"),
                    "workType", req.intParam("workType", 0), "sonWorkType", req.intParam("sonWorkType", 0),
                    "effectiveDate", req.intParam("completeDate", 0), "publishUserId", teacher,
                    "publishUserName", userName(s, teacher), "reviceName", String.join(",", names), "students", students,
                    "totalNum", students.size(), "completedNum", 0, "userList", new ArrayList<Object>());
            works.put(workId, work);
            List<String> ids = new ArrayList<String>();
            for (Integer student : students) {
                String doworkId = "d" + s.nextId();
                List<Object> details = new ArrayList<Object>();
                if (pack instanceof Map)
                    for (Object o : (List<?>) ((Map<?, ?>) pack).get("workreSources")) {
                        Map<?, ?> r = (Map<?, ?>) o;
                        details.add(map("contentId", "c" + s.nextId(), "doId", "o" + s.nextId(), "moduleId", r.get("moduleId"),
                                "resourceName", r.get("resourceName"), "versionId", r.get("versionId"), "parentVersionId", "0",
                                "resourceType", r.get("resourceType"), "packageId", ((Map<?, ?>) pack).get("packageId"),
                                "requirementContent", r.get("requirementContent"), "resourceparts", r.get("resourceparts"),
                                "workStatus", 0, "isFull", 0, "actualScore", 0));
                    }
                Map<String, Object> dowork = new LinkedHashMap<String, Object>(work);
                dowork.remove("students");
                dowork.put("doworkId", doworkId);
                dowork.put("submitUserId", student);
                dowork.put("submitUserName", userName(s, student));
                dowork.put("workStatus", 0);
                dowork.put("workResources", details);
                doworks.put(doworkId, dowork);
                ids.add(doworkId);
            }
            return ids;
        });

        // ---- teacher: check ----
        s.route("/v1/work/my_publishs", req -> {
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> w : works.values())
                if (w.get("publishUserId") != null && w.get("publishUserId").equals(s.currentUserId(req)))
                    list.add(w);
            return paging(list, req);
        });
        s.route("/v1/work/last_publishs", req -> {
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> w : works.values()) {
                Object pack = packages.get(s(w.get("recordId")));
                if (pack instanceof Map && req.param("packageId").equals(s(((Map<?, ?>) pack).get("packageId")))
                        && w.get("publishUserId").equals(s.currentUserId(req)))
                    list.add(w);
            }
            return list;
        });
        s.route("/v1/work/doworks", req -> {
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> d : doworks.values())
                if (req.param("workId").equals(d.get("workId")))
                    list.add(map("submitUserId", d.get("submitUserId"), "submitUserName", d.get("submitUserName")));
            return list;
        });
        s.route("/v1/expandwork/work_resources", req -> {
            List<Object> list = new ArrayList<Object>();
            Map<String, Map<String, Object>> byContent = new LinkedHashMap<String, Map<String, Object>>();
            for (Map<String, Object> d : doworks.values())
                if (req.param("workId").equals(d.get("workId")))
                    for (Object o : (List<?>) d.get("workResources")) {
                        Map<?, ?> r = (Map<?, ?>) o;
                        Map<String, Object> c = byContent.computeIfAbsent(s(r.get("versionId")), k -> {
                            Map<String, Object> m = new LinkedHashMap<String, Object>((Map<String, Object>) r);
                            m.put("totalNum", 0);
                            m.put("completedNum", 0);
                            list.add(m);
                            return m;
                        });
                        c.put("totalNum", i(c.get("totalNum")) + 1);
                        c.put("completedNum", i(c.get("completedNum")) + (i(r.get("workStatus")) == 2 ? 1 : 0));
                    }
            return list;
        });
        s.route("/v1/expandwork/unitworks", req -> {
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> d : doworks.values())
                if (req.param("workId").equals(d.get("workId")))
                    for (Object o : (List<?>) d.get("workResources")) {
                        Map<?, ?> r = (Map<?, ?>) o;
                        if (i(r.get("workStatus")) == 2 && sameContent(doworks, req.param("contentId"), r))
                            list.add(map("workId", d.get("workId"), "contentId", r.get("contentId"), "doId", r.get("doId"),
                                    "doworkId", d.get("doworkId"), "actualScore", r.get("actualScore"), "comment", r.get("comment"),
                                    "submitCount", 1, "submitDate", r.get("submitDate"), "workLong", r.get("workLong"),
                                    "submitUserId", d.get("submitUserId"), "submitUserName", d.get("submitUserName"), "status", 1));
                    }
            return list;
        });
        s.route("/v1/expandwork/followread_answers", req -> {
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> d : doworks.values())
                if (req.param("workId").equals(d.get("workId")))
                    for (Object o : (List<?>) d.get("workResources")) {
                        Map<?, ?> r = (Map<?, ?>) o;
                        if (r.get("answer") != null && sameContent(doworks, req.param("contentId"), r)) {
                            List<Object> answers = new ArrayList<Object>();
                            for (Object a : (List<?>) ((Map<?, ?>) r.get("answer")).get("workAnswers")) {
                                List<Object> contents = new ArrayList<Object>();
                                for (Object c : (List<?>) ((Map<?, ?>) a).get("answers"))
                                    contents.add(map("audioUrl", ((Map<?, ?>) c).get("audioUrl")));
                                answers.add(map("answerContent", contents));
                            }
                            list.add(map("doId", r.get("doId"), "answers", answers));
                        }
                    }
            return list;
        });
        s.route("/v1/expandwork/fileworks", req -> {
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> d : doworks.values())
                if (req.param("workId").equals(d.get("workId")) && d.get("quickAnswer") != null)
                    list.add(d.get("quickAnswer"));
            return list;
        });
        s.route("/v1/expandwork/comment", req -> {
            int n = 0;
            List<String> users = Arrays.asList(req.param("userIds").split(","));
            for (Map<String, Object> d : doworks.values())
                if (req.param("workId").equals(d.get("workId")) && users.contains(s(d.get("submitUserId"))))
                    for (Object o : (List<?>) d.get("workResources"))
                        if (sameContent(doworks, req.param("contentId"), (Map<?, ?>) o)) {
                            ((Map<String, Object>) o).put("comment", URLDecoder.decode(req.param("content"), "UTF-8"));
                            ((Map<String, Object>) o).put("commentType", req.intParam("commentType", 1));
                            d.put("workStatus", 3); // reviewed
                            n++;
                        }
            return n;
        });
        s.route("/v1/expandwork/comment_file_work", req -> {
            int n = 0;
            List<String> users = Arrays.asList(req.param("userIds").split(","));
            for (Map<String, Object> d : doworks.values())
                if (req.param("workId").equals(d.get("workId")) && users.contains(s(d.get("submitUserId"))) && d.get("quickAnswer") != null) {
                    Map<String, Object> q = (Map<String, Object>) d.get("quickAnswer");
                    q.put("comment", URLDecoder.decode(req.param("content"), "UTF-8"));
                    q.put("commentType", req.intParam("commentType", 1));
                    q.put("workLevel", req.intParam("workLevel", 0));
                    d.put("workStatus", 3); // reviewed
                    n++;
                }
            return n;
        });
        s.route("/v1/expandwork/send_remind", req -> {
            int n = 0;
            for (Map<String, Object> d : doworks.values())
                if (req.param("workId").equals(d.get("workId")) && i(d.get("workStatus")) < 2) {
                    d.put("reminded", i(d.get("reminded")) + 1);
                    n++;
                }
            return n;
        });
        s.route("/v1/expandwork/graffiti_file_work", req -> {
            Map<String, Object> g = parseObject(req.bodyText());
            Map<String, Object> d = doworks.get(s(g.get("doWorkId")));
            int n = 0;
            if (d != null && d.get("quickAnswer") != null)
                for (Object f : (List<?>) g.get("graffitiFiles"))
                    for (Object a : (List<?>) ((Map<?, ?>) d.get("quickAnswer")).get("workAnswers"))
                        if (i(((Map<?, ?>) a).get("sid")) == i(((Map<?, ?>) f).get("sid"))) {
                            ((Map<String, Object>) a).put("comment", ((Map<?, ?>) f).get("comment"));
                            n++;
                        }
            return n;
        });

        // ---- student: do ----
        s.route("/v1/work/my_doworks", req -> {
            int user = req.param("userId") != null ? req.intParam("userId", 0) : i(s.currentUserId(req));
            int status = req.intParam("workStatus", 0);
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> d : doworks.values())
                if (i(d.get("submitUserId")) == user
                        && (status == -1 ? i(d.get("workStatus")) != 3 : status != 3 || i(d.get("workStatus")) == 3))
                    list.add(d);
            return paging(list, req);
        });
        s.route("/v1/work/last_doworks", req -> {
            List<Object> list = new ArrayList<Object>();
            for (Map<String, Object> d : doworks.values()) {
                Object pack = packages.get(s(d.get("recordId")));
                if (i(d.get("submitUserId")) == i(s.currentUserId(req)) && pack instanceof Map
                        && req.param("packageId").equals(s(((Map<?, ?>) pack).get("packageId"))))
                    list.add(d);
            }
            return list;
        });
        s.route("/v1/work/do_work_info", req -> {
            for (Map<String, Object> d : doworks.values())
                if (req.param("workId").equals(d.get("workId")) && i(d.get("submitUserId")) == i(s.currentUserId(req)))
                    return d;
            return ApiServer.fail(1, 404, "no such work");
        });
        s.route("/v1/expandwork/my_unitworks", req -> {
            Map<String, Object> d = doworks.get(req.param("doworkId"));
            return d == null ? new ArrayList<Object>() : d.get("workResources");
        });
        s.route("/v1/expandwork/part_followread_word_details", req -> {
            Map<?, ?> r = content(doworks, req.param("contentId"));
            return r == null ? new ArrayList<Object>() : chosen(r, words.getOrDefault(s(r.get("versionId")), new ArrayList<Object>()), "wId");
        });
        s.route("/v1/expandwork/part_followread_text_sentences", req -> {
            Map<?, ?> r = content(doworks, req.param("contentId"));
            return r == null ? new ArrayList<Object>() : chosen(r, sentences.getOrDefault(s(r.get("versionId")), new ArrayList<Object>()), "versionId");
        });
        s.route("/v1/expandwork/work_file_resources", req -> {
            List<Object> list = new ArrayList<Object>();
            for (String id : req.param("recordIds").split(","))
                if (packages.get(id) instanceof List)
                    list.add(map("fileResources", packages.get(id)));
            return list;
        });
        s.route("/v1/expandwork/file_work_answers", req -> {
            Map<String, Object> d = doworks.get(req.param("doWorkId"));
            return d == null ? null : d.get("quickAnswer");
        });
        ApiServer.Route submitContent = req -> {
            Map<String, Object> answer = parseObject(req.bodyText());
            Map<String, Object> r = (Map<String, Object>) content(doworks, s(answer.get("contentId")));
            if (r == null)
                return ApiServer.fail(1, 404, "no such content");
            float score = 0;
            List<?> given = (List<?>) answer.get("workAnswers");
            for (Object a : given)
                score += ((Number) ((Map<?, ?>) a).get("score")).floatValue();
            r.put("answer", answer);
            r.put("workStatus", 2);
            r.put("actualScore", given.isEmpty() ? 0 : score / given.size());
            r.put("workLong", answer.get("workLong"));
            r.put("submitDate", (int) (System.currentTimeMillis() / 1000));
            finishIfDone(works, doworks.get(s(answer.get("doWorkId"))));
            return "ok";
        };
        s.route("/v1/expandwork/submit_followread_work", submitContent);
        s.route("/v1/expandwork/submit_listenspeak_work", submitContent);
        s.route("/v1/expandwork/submit_filework", req -> {
            Map<String, Object> answer = parseObject(req.bodyText());
            Map<String, Object> d = doworks.get(s(answer.get("doWorkId")));
            if (d == null)
                return ApiServer.fail(1, 404, "no such work");
            List<Object> files2 = new ArrayList<Object>();
            int sid = 0;
            for (Object f : (List<?>) answer.get("workAnswers")) {
                Map<?, ?> file = (Map<?, ?>) f;
                files2.add(map("fileUrl", file.get("fileUrl"), "fileName", file.get("fileName"), "fileType", file.get("fileType"), "sid", ++sid));
            }
            d.put("quickAnswer", map("workId", d.get("workId"), "recordId", d.get("recordId"), "doId", d.get("doworkId"),
                    "doworkId", d.get("doworkId"), "submitUserId", d.get("submitUserId"), "submitUserName", d.get("submitUserName"),
                    "submitDate", (int) (System.currentTimeMillis() / 1000), "status", 1, "workAnswers", files2));
            finishIfDone(works, d);
            return "ok";
        });

        // ---- bought with 习币: the orders' notify addresses that the messaging app's checkout calls ----
        s.route("/v2/pay/Service/eshop6v68", req -> { // a book: 12 times the price of the cycle whose amount the checkout took
            for (Object o : prices.getOrDefault(req.param("packageId"), new ArrayList<Object>())) {
                Map<?, ?> c = (Map<?, ?>) o;
                int months = i(c.get("cycle")) == 2 ? 6 : i(c.get("cycle")) == 3 ? 12 : 1;
                float price = 12f * i(c.get("costprice")) * i(c.get("offvalue")) / 100 * months;
                if (Math.abs(price - Double.parseDouble(req.param("orderAmount"))) < 0.01)
                    return pay(s, req, price, req.param("packageId"));
            }
            return ApiServer.fail(1, 4404, "no such book or price");
        });
        s.route("/v2/pay/User/BuyService", req -> { // a service (VIP) for some months
            for (List<Object> list : services.values())
                for (Object o : list)
                    if (i(((Map<?, ?>) o).get("serviceId")) == req.intParam("serviceId", -1))
                        for (Object price : (List<?>) ((Map<?, ?>) o).get("priceList"))
                            if (i(((Map<?, ?>) price).get("months")) == req.intParam("months", -1))
                                return pay(s, req, ((Number) ((Map<?, ?>) price).get("price")).doubleValue() * req.intParam("number", 1),
                                        "service" + req.param("serviceId"));
            return ApiServer.fail(1, 4404, "no such service");
        });

        // ---- web pages: the jump host's sign-in hop and the html host's work page ----
        s.route("/oauth/jump", req -> {
            if (s.currentUserId(req) == null)
                return ApiServer.status(401);
            Map<String, String> target = new LinkedHashMap<String, String>();
            target.put("Location", req.param("callback"));
            return new ApiServer.Reply(302, "text/plain", new byte[0], target);
        });
        s.route("/paper/dowork", req -> {
            Map<String, Object> d = doworks.get(req.param("doworkId"));
            Map<?, ?> r = content(doworks, req.param("contentId"));
            if (d == null || r == null)
                return ApiServer.status(404);
            return ApiServer.text("<html><head><meta charset=\"utf-8\"><title>" + d.get("workName") + "</title></head><body><h1>"
                    + d.get("workName") + "</h1><p>" + d.get("workDesc") + "</p><p>" + r.get("resourceName") + "</p></body></html>",
                    "text/html; charset=utf-8");
        });

        // ---- files and update ----
        ApiServer.Route upload = req -> {
            byte[] data = req.files.isEmpty() ? req.body : req.files.values().iterator().next();
            String surfix = req.param("surfix") == null ? "bin" : req.param("surfix");
            String name = "f" + s.nextId() + "." + surfix;
            files.put(name, data);
            return map("url", s.baseUrl() + "/files/get/" + name, "fileName", name, "surfix", surfix, "fileSize", data.length);
        };
        s.route("/files/images/*", upload);
        s.route("/files/audios/*", upload);
        s.route("/files/get/*", req -> {
            byte[] data = (byte[]) files.get(req.path.substring(req.path.lastIndexOf('/') + 1));
            return data == null ? ApiServer.status(404) : ApiServer.bytes(data, "application/octet-stream");
        });
        // sounds at the fixed file addresses the app names (prompts, sentences), moved onto the file host
        ApiServer.Route held = req -> {
            byte[] data = (byte[]) files.get(req.path.substring(1));
            return data == null ? ApiServer.status(404) : ApiServer.bytes(data, "audio/mpeg");
        };
        s.route("/xixi/*", held);
        s.route("/UploadFile/*", held);
        s.route("/homeworkfast/android/update/homework_fast_mobile.xml",
                req -> update.get("xml") == null ? ApiServer.status(404) : ApiServer.xml(update.get("xml")));
    }

    /** Charges the caller's 习币 (DeskRoutes.charge) and records what was bought. */
    static Object pay(ApiServer s, ApiServer.Request req, double price, String item) {
        Integer user = s.currentUserId(req);
        ApiServer.Reply refused = user == null ? ApiServer.fail(1, 4401, "pay refused")
                : DeskRoutes.charge(s, user, req.param("payPassword"), price);
        if (refused == null)
            s.<Integer, java.util.Set<String>>table("hw_bought").computeIfAbsent(user, k -> java.util.concurrent.ConcurrentHashMap.newKeySet()).add(item);
        return refused;
    }

    /** The parts (words, sentences) the teacher chose for the resource; all when none were chosen. */
    static List<Object> chosen(Map<?, ?> resource, List<Object> all, String idKey) {
        List<?> parts = (List<?>) resource.get("resourceparts");
        if (parts == null || parts.isEmpty())
            return all;
        List<Object> ids = new ArrayList<Object>();
        for (Object p : parts)
            ids.add(s(((Map<?, ?>) p).get("versionId")));
        List<Object> list = new ArrayList<Object>();
        for (Object o : all)
            if (ids.contains(s(((Map<?, ?>) o).get(idKey))))
                list.add(o);
        return list;
    }

    /** The student's resource with that contentId, or null. */
    static Map<?, ?> content(Map<String, Map<String, Object>> doworks, String contentId) {
        for (Map<String, Object> d : doworks.values())
            for (Object o : (List<?>) d.get("workResources"))
                if (contentId != null && contentId.equals(((Map<?, ?>) o).get("contentId")))
                    return (Map<?, ?>) o;
        return null;
    }

    /** A teacher asks by one student's contentId: the same resource of every student matches. */
    static boolean sameContent(Map<String, Map<String, Object>> doworks, String contentId, Map<?, ?> r) {
        Map<?, ?> asked = content(doworks, contentId);
        return asked != null && s(asked.get("versionId")).equals(s(r.get("versionId")));
    }

    /** A homework is submitted (2; the teacher's review makes it 3) when its file answer is in, or every resource is answered. */
    static void finishIfDone(Map<String, Map<String, Object>> works, Map<String, Object> d) {
        if (d == null || i(d.get("workStatus")) >= 2)
            return;
        boolean done = d.get("quickAnswer") != null;
        if (!done) {
            done = true;
            for (Object o : (List<?>) d.get("workResources"))
                done &= i(((Map<?, ?>) o).get("workStatus")) == 2;
        }
        if (done) {
            d.put("workStatus", 2);
            d.put("submitDate", (int) (System.currentTimeMillis() / 1000));
            Map<String, Object> w = works.get(s(d.get("workId")));
            w.put("completedNum", i(w.get("completedNum")) + 1);
            ((List<Object>) w.get("userList")).add(map("submitUserName", d.get("submitUserName")));
        }
    }
}
