// Stand-in server for the app's back end (not part of the app): post-loan collection tasks, visit records, results, applications, loan customers and garages.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tables (seed/collection.json):
 * <ul>
 * <li>collectionCustomers: one loan and its borrower. overdueType 1 = M0, -1/-2/-3 = M1/M2/M3+;
 * loanStatus 1 还款中, 2/3 结清, -1/-2/-3 逾期; afterLoanStatus 1 还款中, 2 逾期, 3 已结清.</li>
 * <li>collectionTasks: remindExt tasks dispatched to an employee (ownerNo = users.userNo).
 * takeOrderStatus "0" until taken; remindExtType 1 外访, 2 收车, 3 恢复GPS, 4 提前解约;
 * remindExtStatus 1 进行中, 2 已完成, 3 已过期 (set here 30 days after taking), 4 已拒绝;
 * approvalResult -1 待审核, 1 同意完成, 2 拒绝完成; remindTaskType 1 派单, 2 申请.</li>
 * <li>collectionRecords: visit records of a task (extRecordNo, remindExtNo).</li>
 * <li>collectionApplies: the employee's collection applications; approvalStatus 1 待审核, 2 已审核,
 * 3 已拒绝.</li>
 * <li>garages: storage places for repossessed cars (status 1 in use, 0 closed).</li>
 * </ul>
 * Result codes come from ReferenceArea's resultCodes/resultSubCodes, apply types from its enums.
 * In the seeds of the collection tables a text "today", "today-3" or "today+2 10:00:00" stands for
 * that day and is replaced by the real date at start.
 */
final class CollectionArea {

    private static final Pattern RELATIVE_DAY = Pattern.compile("today(?:([+-]\\d+))?( \\d{2}:\\d{2}:\\d{2})?");
    private static final Pattern FILE_URL = Pattern.compile("^https?://[^/]+(/files/.*)$");
    /** A taken task is valid this many days. */
    private static final int TASK_DAYS = 30;
    /** The due-task reminder lists tasks with at most this many days left. */
    private static final int DUE_DAYS = 7;
    private static final String[] TASK_TYPES = {"", "外访", "收车", "恢复GPS", "提前解约"};
    private static final String[] CUSTOMER_FIELDS = {"productName", "merchantName", "memberName", "loanBalance",
            "loanDate", "loanStatus", "memberNo", "latelyRepaymentDate", "address", "certNo", "merchantNo", "productNo",
            "loanNo", "memberMobile", "loanLimitAmt", "districtName", "provinceName", "cityName", "repaymentDay",
            "districtNode", "provinceCode", "cityCode", "loanPeriods", "afterLoanStatus", "latelyPeriod"};

    private CollectionArea() {
    }

    static void register(StubServer server) {
        final Store store = server.store();
        resolveDates(store, "collectionCustomers", "collectionTasks", "collectionRecords", "collectionApplies");
        for (Map<String, Object> task : store.rows("collectionTasks")) {
            if (!has(task, "remindExtEndTime") && has(task, "remindStartTime")) {
                task.put("remindExtEndTime", plusDays(Store.str(task.get("remindStartTime")), TASK_DAYS));
            }
        }

        // Totals of the employee's taken tasks; "催收" counts the customers with a submitted result.
        server.route("/openapi/afterloan/collections/collection/statistical", request -> {
            String today = today();
            int taken = 0;
            int takenToday = 0;
            Set<String> done = new HashSet<>();
            Set<String> doneToday = new HashSet<>();
            for (Map<String, Object> task : myTasks(store, request, "1")) {
                taken++;
                if (day(task.get("takeOrderTime")).equals(today)) {
                    takenToday++;
                }
                if (has(task, "submitResultTime")) {
                    done.add(Store.str(task.get("loanNo")));
                    if (day(task.get("submitResultTime")).equals(today)) {
                        doneToday.add(Store.str(task.get("loanNo")));
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("receiveOrderCount", String.valueOf(taken));
            data.put("receiveOrderToday", String.valueOf(takenToday));
            data.put("sucCollection", String.valueOf(done.size()));
            data.put("sucCollectionToday", String.valueOf(doneToday.size()));
            return Reply.ok(data);
        });

        // Tasks in progress that end within DUE_DAYS days, the nearest first.
        server.route("/openapi/afterloan/collections/exprise/remind", request -> {
            List<Map<String, Object>> due = new ArrayList<>();
            for (Map<String, Object> task : myTasks(store, request, "1")) {
                if ("1".equals(task.get("remindExtStatus")) && daysLeft(task) <= DUE_DAYS) {
                    due.add(taskView(store, task));
                }
            }
            due.sort((a, b) -> Integer.parseInt(Store.str(a.get("residueDays"))) - Integer.parseInt(Store.str(b.get("residueDays"))));
            return Reply.page(due, request);
        });

        // Dispatched to the employee and not taken yet (nor past takeOrderExpireTime), newest first.
        server.route("/openapi/afterloan/collections/query/receiverorder", request -> {
            String now = now();
            List<Map<String, Object>> waiting = new ArrayList<>();
            for (Map<String, Object> task : myTasks(store, request, "0")) {
                if (!has(task, "takeOrderExpireTime") || Store.str(task.get("takeOrderExpireTime")).compareTo(now) >= 0) {
                    waiting.add(taskView(store, task));
                }
            }
            waiting.sort((a, b) -> Store.str(b.get("dispatchTime")).compareTo(Store.str(a.get("dispatchTime"))));
            return Reply.page(waiting, request);
        });

        server.route("/openapi/afterloan/collections/update/collectionorder", request -> {
            Map<String, Object> task = null;
            for (Map<String, Object> row : myTasks(store, request, "0")) {
                if (Store.str(request.param("dispatchNo")).equals(row.get("dispatchNo"))) {
                    task = row;
                }
            }
            if (task == null) {
                return Reply.fail("该派单不存在或已被接单");
            }
            String now = now();
            if (has(task, "takeOrderExpireTime") && Store.str(task.get("takeOrderExpireTime")).compareTo(now) < 0) {
                return Reply.fail("该派单已过接单时限");
            }
            task.put("takeOrderStatus", "1");
            task.put("takeOrderTime", now);
            task.put("remindStartTime", now);
            task.put("remindExtEndTime", plusDays(now, TASK_DAYS));
            task.put("remindExtStatus", "1");
            return Reply.ok(task.get("remindExtNo")).with("message", "接单成功");
        });

        // The employee's taken tasks; filters: remindExtType, remindExtStatus, start day between
        // onsetRemindTime and endRemindTime (yyyy-MM-dd), param in name, mobile or loan number.
        server.route("/openapi/afterloan/collections/query/mytimer", request -> {
            String from = Store.str(request.param("onsetRemindTime"));
            String to = Store.str(request.param("endRemindTime"));
            String param = Store.str(request.param("param")).trim();
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (Map<String, Object> task : myTasks(store, request, "1")) {
                String start = day(task.get("remindStartTime"));
                Map<String, Object> view = taskView(store, task);
                if (matches(request, task, "remindExtType") && matches(request, task, "remindExtStatus")
                        && (from.isEmpty() || start.compareTo(from) >= 0) && (to.isEmpty() || start.compareTo(to) <= 0)
                        && (param.isEmpty() || contains(view, param, "memberName", "memberMobile", "loanNo", "remindExtNo"))) {
                    tasks.add(view);
                }
            }
            tasks.sort((a, b) -> Store.str(b.get("remindStartTime")).compareTo(Store.str(a.get("remindStartTime"))));
            return Reply.page(tasks, request);
        });

        server.route("/openapi/afterloan/collections/save/outColl/record", request -> {
            Map<String, Object> task = openTask(store, request);
            if (task == null) {
                return Reply.fail("任务不存在或不可记录");
            }
            List<String> urls = urls(request.param("urls"));
            String missing = missing(request, "remindExtTime", "执行时间", "name", "接收人姓名", "relation", "与借款人关系",
                    "mobile", "联系电话", "resultInstruction", "催收描述");
            if (missing != null) {
                return Reply.fail(missing);
            }
            if (!request.param("mobile").matches("1\\d{10}")) {
                return Reply.fail("请输入正确的手机号");
            }
            if (urls.isEmpty()) {
                return Reply.fail("请上传凭证");
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("extRecordNo", store.newId("CJ"));
            record.put("remindExtNo", task.get("remindExtNo"));
            for (String field : new String[]{"remindExtTime", "name", "relation", "mobile", "resultInstruction"}) {
                record.put(field, request.param(field).trim());
            }
            record.put("saveTime", now());
            record.put("urls", urls);
            store.insert("collectionRecords", record);
            return Reply.ok(record.get("extRecordNo")).with("message", "保存成功");
        });

        server.route("/openapi/afterloan/collections/query/collection/record", request -> {
            Map<String, Object> record = store.find("collectionRecords", "extRecordNo", request.param("extRecordNo"));
            if (record == null || !mine(store, request, store.find("collectionTasks", "remindExtNo", record.get("remindExtNo")))) {
                return Reply.fail("催收记录不存在");
            }
            return Reply.ok(Store.pick(record, "name", "mobile", "relation", "remindExtTime", "resultInstruction", "saveTime", "urls"));
        });

        // Result of a task in progress or refused: waits for approval (approvalResult -1) after this.
        server.route("/openapi/afterloan/collections/save/outColl/result", request -> {
            Map<String, Object> task = openTask(store, request);
            if (task == null) {
                return Reply.fail("任务不存在或不可提交");
            }
            if ("-1".equals(task.get("approvalResult"))) {
                return Reply.fail("您已提交，请等待审核结果");
            }
            String type = Store.str(task.get("remindExtType"));
            String code = Store.str(request.param("resultCode"));
            String sub = Store.str(request.param("remindExtResult"));
            String address = Store.str(request.param("storageAddress")).trim();
            String missing = missing(request, "remindExtTime", "执行时间", "resultInstruction", "结果描述");
            if (missing != null) {
                return Reply.fail(missing);
            }
            if ("1".equals(type)) {
                if (subCode(store, code, sub) == null) {
                    return Reply.fail("请选择结果代码和债务结果");
                }
                if ("1".equals(sub) && !request.has("proPayTime")) {
                    return Reply.fail("请选择承诺还款时间");
                }
            }
            Map<String, Object> garage = null;
            if ("2".equals(type)) {
                for (Map<String, Object> g : store.rows("garages")) {
                    if (garageAddress(g).equals(address)) {
                        garage = g;
                    }
                }
                if (garage == null) {
                    return Reply.fail("请选择存放地址");
                }
            }
            List<String> urls = urls(request.param("urls"));
            if (urls.isEmpty()) {
                return Reply.fail("请上传凭证");
            }
            boolean visit = "1".equals(type);
            task.put("remindExtTime", request.param("remindExtTime").trim());
            task.put("resultCode", visit ? code : "");
            task.put("remindExtResult", visit ? sub : "");
            task.put("proPayTime", visit && "1".equals(sub) ? request.param("proPayTime") : "");
            task.put("resultInstruction", request.param("resultInstruction").trim());
            task.put("storageAddress", garage == null ? "" : address);
            task.put("inStorePeopleName", garage == null ? "" : garage.get("adminUserName"));
            task.put("resultVoucherUrls", urls);
            task.put("submitResultTime", now());
            task.put("remindExtStatus", "1");
            task.put("approvalResult", "-1");
            task.put("approvalRemark", "");
            return Reply.ok(task.get("remindExtNo")).with("message", "提交成功，请等待审核");
        });

        server.route("/openapi/afterloan/remind/getAlRemindExtApplyPage", request -> {
            String userNo = Store.str(request.user().get("userNo"));
            List<Map<String, Object>> applies = new ArrayList<>();
            for (Map<String, Object> apply : store.filter("collectionApplies", request.params, "approvalStatus")) {
                if (userNo.equals(apply.get("applyUser"))) {
                    Map<String, Object> view = new LinkedHashMap<>(apply);
                    Map<String, Object> customer = customer(store, apply.get("loanNo"));
                    if (customer != null) {
                        view.putAll(Store.pick(customer, "productName", "memberName", "memberMobile", "loanStatus"));
                        view.put("loanStatusName", loanStatusName(customer.get("loanStatus")));
                    }
                    view.put("remindTypeName", enumName(store, "applyRemindType", apply.get("remindType")));
                    applies.add(view);
                }
            }
            applies.sort((a, b) -> Store.str(b.get("applyTime")).compareTo(Store.str(a.get("applyTime"))));
            return Reply.page(applies, request);
        });

        // overdueType 1/-1/-2/-3 (0 or empty = all), afterLoanStatus a comma list, queryInfo in
        // name, mobile, loan or ID number; isApplyRemind "1" when a collection is applied or open.
        server.route("/openapi/afterloan/member/queryLoanMemberForPage", request -> {
            String overdueType = Store.str(request.param("overdueType"));
            List<String> statuses = Arrays.asList(Store.str(request.param("afterLoanStatus")).split(","));
            String query = Store.str(request.param("queryInfo")).trim();
            List<Map<String, Object>> members = new ArrayList<>();
            for (Map<String, Object> customer : store.rows("collectionCustomers")) {
                if ((overdueType.isEmpty() || "0".equals(overdueType) || overdueType.equals(customer.get("overdueType")))
                        && (!request.has("afterLoanStatus") || statuses.contains(Store.str(customer.get("afterLoanStatus"))))
                        && (query.isEmpty() || contains(customer, query, "memberName", "memberMobile", "loanNo", "certNo"))) {
                    members.add(customerView(store, customer));
                }
            }
            return Reply.page(members, request);
        });

        server.route("/openapi/afterloan/remind/saveAlRemindExtApplyInfo", request -> {
            Map<String, Object> customer = customer(store, request.param("loanNo"));
            if (customer == null) {
                return Reply.fail("请选择客户");
            }
            if (applied(store, customer.get("loanNo"))) {
                return Reply.fail("该用户已申请催收！请勿重复提交");
            }
            if (enumName(store, "applyRemindType", request.param("remindType")).isEmpty()) {
                return Reply.fail("请选择申请类型");
            }
            if (!request.has("applyReason")) {
                return Reply.fail("请填写申请原因");
            }
            List<String> list = urls(request.param("list"));
            if (list.isEmpty()) {
                return Reply.fail("请添加凭证");
            }
            Map<String, Object> user = request.user();
            Map<String, Object> apply = new LinkedHashMap<>();
            apply.put("applyNo", store.newId("AP"));
            apply.put("loanNo", customer.get("loanNo"));
            apply.put("remindType", request.param("remindType"));
            apply.put("applyReason", request.param("applyReason").trim());
            apply.put("applyTime", time(request.param("applyTime")));
            apply.put("applyUser", user.get("userNo"));
            apply.put("applyUserName", user.get("userName"));
            apply.put("list", list);
            apply.put("proxyUrl", "");
            apply.put("approvalStatus", "1");
            apply.put("approvalResult", "");
            apply.put("remark", "");
            store.insert("collectionApplies", apply);
            return Reply.ok(apply.get("applyNo")).with("message", "提交成功, 请等待审核!");
        });

        server.route("/openapi/afterloan/car/choose/garage", request -> {
            List<Map<String, Object>> garages = new ArrayList<>();
            for (Map<String, Object> garage : store.rows("garages")) {
                if ("1".equals(garage.get("status"))) {
                    garages.add(garage);
                }
            }
            return Reply.ok(garages);
        });
    }

    // ---- customers (also used by DebtArea and SearchArea)

    static Map<String, Object> customer(Store store, Object loanNo) {
        return store.find("collectionCustomers", "loanNo", loanNo);
    }

    /** The row as MClientBean.DataBean. */
    static Map<String, Object> customerView(Store store, Map<String, Object> customer) {
        Map<String, Object> view = Store.pick(customer, CUSTOMER_FIELDS);
        boolean applied = applied(store, customer.get("loanNo"));
        view.put("loanStatusName", loanStatusName(customer.get("loanStatus")));
        view.put("afterLoanStatusName", afterLoanStatusName(customer.get("afterLoanStatus")));
        view.put("latelyDays", customer.get("overdueDay"));
        view.put("isApplyRemind", applied ? "1" : "0");
        view.put("remindName", applied ? "是" : "否");
        return view;
    }

    static String contactAddress(Map<String, Object> customer) {
        return Store.str(customer.get("provinceName")) + Store.str(customer.get("cityName"))
                + Store.str(customer.get("districtName")) + Store.str(customer.get("address"));
    }

    static String loanStatusName(Object status) {
        switch (Store.str(status)) {
            case "1":
                return "正常还款中";
            case "2":
                return "正常结清";
            case "3":
                return "提前结清";
            case "-1":
            case "-2":
            case "-3":
                return "逾期中";
            default:
                return "";
        }
    }

    static String afterLoanStatusName(Object status) {
        switch (Store.str(status)) {
            case "1":
                return "还款中";
            case "2":
                return "逾期";
            case "3":
                return "已结清";
            default:
                return "";
        }
    }

    /** True while the loan has a pending application or a task dispatched or in progress. */
    static boolean applied(Store store, Object loanNo) {
        for (Map<String, Object> apply : store.rows("collectionApplies")) {
            if (Store.str(loanNo).equals(apply.get("loanNo")) && "1".equals(apply.get("approvalStatus"))) {
                return true;
            }
        }
        expire(store);
        for (Map<String, Object> task : store.rows("collectionTasks")) {
            if (Store.str(loanNo).equals(task.get("loanNo"))
                    && ("0".equals(task.get("takeOrderStatus")) || "1".equals(task.get("remindExtStatus")))) {
                return true;
            }
        }
        return false;
    }

    /** True when the text is found in one of the fields. */
    static boolean contains(Map<String, Object> row, String text, String... fields) {
        for (String field : fields) {
            if (Store.str(row.get(field)).contains(text)) {
                return true;
            }
        }
        return false;
    }

    // ---- tasks

    /** The logged-in employee's tasks with the given takeOrderStatus. */
    private static List<Map<String, Object>> myTasks(Store store, Request request, String takeOrderStatus) {
        expire(store);
        String userNo = Store.str(request.user().get("userNo"));
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (Map<String, Object> task : store.rows("collectionTasks")) {
            if (userNo.equals(task.get("ownerNo")) && takeOrderStatus.equals(task.get("takeOrderStatus"))) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    private static boolean mine(Store store, Request request, Map<String, Object> task) {
        return task != null && Store.str(request.user().get("userNo")).equals(task.get("ownerNo"));
    }

    /** The employee's taken task named by remindExtNo when it is in progress or refused, else null. */
    private static Map<String, Object> openTask(Store store, Request request) {
        expire(store);
        Map<String, Object> task = store.find("collectionTasks", "remindExtNo", request.param("remindExtNo"));
        boolean open = task != null && "1".equals(task.get("takeOrderStatus"))
                && ("1".equals(task.get("remindExtStatus")) || "4".equals(task.get("remindExtStatus")));
        return open && mine(store, request, task) ? task : null;
    }

    /** Tasks in progress past their end day without a result waiting for approval become 已过期. */
    private static void expire(Store store) {
        for (Map<String, Object> task : store.rows("collectionTasks")) {
            if ("1".equals(task.get("remindExtStatus")) && !"-1".equals(task.get("approvalResult")) && daysLeft(task) < 0) {
                task.put("remindExtStatus", "3");
            }
        }
    }

    private static int daysLeft(Map<String, Object> task) {
        String end = day(task.get("remindExtEndTime"));
        return end.isEmpty() ? TASK_DAYS : (int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(end));
    }

    /** The task as DebtManagerEntity / WaitReceiveOrderEntity, with customer, names and records. */
    private static Map<String, Object> taskView(Store store, Map<String, Object> task) {
        Map<String, Object> view = new LinkedHashMap<>(task);
        // A task without a result yet has its result fields empty.
        for (String field : new String[]{"remindExtTime", "resultInstruction", "storageAddress", "inStorePeopleName", "proPayTime"}) {
            view.putIfAbsent(field, "");
        }
        Map<String, Object> customer = customer(store, task.get("loanNo"));
        if (customer != null) {
            view.putAll(Store.pick(customer, "memberNo", "memberName", "memberMobile", "loanStatus", "productName",
                    "latelyPeriod", "latelyRepaymentDate", "overdueDay"));
            view.put("loanStatusName", loanStatusName(customer.get("loanStatus")));
            view.put("contactAddress", contactAddress(customer));
        }
        int type = number(task.get("remindExtType"));
        view.put("remindExtTypeName", type > 0 && type < TASK_TYPES.length ? TASK_TYPES[type] : "");
        view.put("dispatchType", task.get("remindExtType"));
        view.put("residueDays", String.valueOf(Math.max(0, daysLeft(task))));
        Map<String, Object> sub = subCode(store, task.get("resultCode"), task.get("remindExtResult"));
        view.put("resultCodeName", sub == null ? "" : sub.get("parentDec"));
        view.put("remindExtResultName", sub == null ? "" : sub.get("subDec"));
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> record : store.rows("collectionRecords")) {
            if (Store.str(task.get("remindExtNo")).equals(record.get("remindExtNo"))) {
                records.add(Store.pick(record, "extRecordNo", "remindExtTime", "saveTime"));
            }
        }
        records.sort((a, b) -> Store.str(a.get("saveTime")).compareTo(Store.str(b.get("saveTime"))));
        view.put("extRecords", records);
        view.put("countCollSize", String.valueOf(records.size()));
        return view;
    }

    /** {parentCode, subCode, parentDec, subDec} of the result code pair, or null when unknown. */
    private static Map<String, Object> subCode(Store store, Object code, Object sub) {
        Map<String, Object> parent = store.find("resultCodes", "code", code);
        if (parent == null) {
            return null;
        }
        for (Map<String, Object> row : store.rows("resultSubCodes")) {
            if (Store.str(code).equals(row.get("parentCode")) && Store.str(sub).equals(row.get("subCode"))) {
                Map<String, Object> pair = Store.pick(row, "parentCode", "subCode", "subDec");
                pair.put("parentDec", parent.get("dec"));
                return pair;
            }
        }
        return null;
    }

    /** The garage as the app shows it: province, city, region and address run together. */
    private static String garageAddress(Map<String, Object> garage) {
        return Store.str(garage.get("provinceName")) + Store.str(garage.get("cityName"))
                + Store.str(garage.get("regionName")) + Store.str(garage.get("storageAddress"));
    }

    private static String enumName(Store store, String type, Object value) {
        for (Map<String, Object> row : store.rows("enums")) {
            if (type.equals(row.get("type")) && Store.str(value).equals(row.get("value"))) {
                return Store.str(row.get("displayName"));
            }
        }
        return "";
    }

    // ---- small helpers (also used by DebtArea)

    /** The first empty param's message "请填写…", or null; pairs of (param, label). */
    static String missing(Request request, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (Store.str(request.param(pairs[i])).trim().isEmpty()) {
                return "请填写" + pairs[i + 1];
            }
        }
        return null;
    }

    /**
     * The file URLs of a JSON array (of strings, or of objects with attUrl/url), made relative
     * ("/files/…") so the reply puts the caller's base URL in front; empty when it is no array.
     */
    static List<String> urls(String json) {
        List<String> urls = new ArrayList<>();
        JsonElement array;
        try {
            array = JsonParser.parseString(Store.str(json));
        } catch (RuntimeException e) {
            return urls;
        }
        if (!array.isJsonArray()) {
            return urls;
        }
        for (JsonElement item : array.getAsJsonArray()) {
            String url = null;
            if (item.isJsonPrimitive()) {
                url = item.getAsString();
            } else if (item.isJsonObject()) {
                JsonElement field = item.getAsJsonObject().has("attUrl") ? item.getAsJsonObject().get("attUrl")
                        : item.getAsJsonObject().get("url");
                url = field == null || !field.isJsonPrimitive() ? null : field.getAsString();
            }
            if (url != null && !url.trim().isEmpty()) {
                Matcher m = FILE_URL.matcher(url.trim());
                urls.add(m.matches() ? m.group(1) : url.trim());
            }
        }
        return urls;
    }

    private static boolean matches(Request request, Map<String, Object> row, String field) {
        return !request.has(field) || request.param(field).equals(row.get(field));
    }

    static boolean has(Map<String, Object> row, String field) {
        return !Store.str(row.get(field)).isEmpty();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return LocalDate.now().toString();
    }

    /** The yyyy-MM-dd part of a date text ("" when none). */
    static String day(Object text) {
        String s = Store.str(text);
        return s.length() >= 10 ? s.substring(0, 10) : s;
    }

    /** yyyy-MM-dd HH:mm:ss of a milliseconds text; other text as sent, empty = now. */
    private static String time(String text) {
        String s = Store.str(text).trim();
        if (s.matches("\\d{10,}")) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(s)));
        }
        return s.isEmpty() ? now() : s;
    }

    private static String plusDays(String time, int days) {
        return LocalDate.parse(day(time)).plusDays(days) + (time.length() > 10 ? time.substring(10) : "");
    }

    private static int number(Object value) {
        try {
            return Integer.parseInt(Store.str(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Replaces seed texts "today", "today-3", "today+2 10:00:00" in the tables' fields by dates. */
    static void resolveDates(Store store, String... tables) {
        LocalDate today = LocalDate.now();
        for (String table : tables) {
            for (Map<String, Object> row : store.rows(table)) {
                for (Map.Entry<String, Object> field : row.entrySet()) {
                    Matcher m = field.getValue() instanceof String ? RELATIVE_DAY.matcher((String) field.getValue()) : null;
                    if (m != null && m.matches()) {
                        LocalDate date = m.group(1) == null ? today : today.plusDays(Integer.parseInt(m.group(1).replace("+", "")));
                        field.setValue(date + (m.group(2) == null ? "" : m.group(2)));
                    }
                }
            }
        }
    }
}
