// Stand-in server for the app's back end (not part of the app): collection work orders (apply, take, dispatch, results, audit history) and the customer info web page.
package stub.server;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables (seed/debt.json): collectionOrders (orderCode, loanNo of a collectionCustomers row,
 * taskType 1 恢复GPS … 5 其他, orderState as in DebtListEntity.OrderStatus, orderSourceType 1 发起 /
 * 2 派单, getUserName = employee who took it, getOrderName/getOrderState = agent it was passed to and
 * whether that agent has taken it), collectionAudits (the order's history: auditType 1 催收申请,
 * 2 催收结果, 0 other steps; a result's auditState 1 = to view, 2 = sent back for editing; result
 * fields dealTime/dealInfo or, for 收车, carReceiveDate/carport/carInportDate/carManager, attList).
 * GET "/" is the customer info page: the app opens "/#/customer/&lt;section&gt;?id=&lt;customer id&gt;".
 */
final class DebtArea {

    private static final String[] TASK_TYPES = {"", "恢复GPS", "家访", "收车催收", "应还款催收", "其他"};
    private static final List<String> ACTIVE_STATES = Arrays.asList("11", "21", "22", "31", "32", "33", "34");

    private DebtArea() {
    }

    static void register(StubServer server) {
        final Store store = server.store();
        CollectionArea.resolveDates(store, "collectionOrders", "collectionAudits");

        // orderState: "" all, "50" created today, else that state; newest first.
        server.route("/openapi/afterloan/collections", request -> {
            String state = Store.str(request.param("orderState"));
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> order : store.rows("collectionOrders")) {
                boolean today = CollectionArea.day(order.get("gmtCreate")).equals(CollectionArea.today());
                if (state.isEmpty() || ("50".equals(state) ? today : state.equals(order.get("orderState")))) {
                    orders.add(orderView(store, order));
                }
            }
            newestFirst(orders);
            // DebtListSection counts this list's pages from 0 (0, 1, 2, ...).
            String current = Store.str(request.param("currentPage")).trim();
            int page = current.matches("\\d+") ? Integer.parseInt(current) + 1 : 1;
            return Reply.ok(Store.page(orders, page, request.pageSize()), orders.size());
        });

        server.route("/openapi/afterloan/collections/collection/take", request -> {
            Map<String, Object> order = store.find("collectionOrders", "orderCode", request.param("orderCode"));
            if (order == null || !"31".equals(order.get("orderState"))) {
                return Reply.fail("该工单不存在或已被接单");
            }
            String name = Store.str(request.user().get("userName"));
            order.put("orderState", "32");
            order.put("getUserName", name);
            order.put("getOfficeName", "贷后管理部");
            history(store, order, "0", "1", name + "已接单");
            return Reply.ok(order.get("orderCode")).with("message", "接单成功");
        });

        // Passes the order to an agent (memberNo, memberName), who has yet to take it.
        server.route("/openapi/afterloan/collections/collection/dispatch", request -> {
            Map<String, Object> order = store.find("collectionOrders", "orderCode", request.param("orderCode"));
            if (order == null || !Arrays.asList("31", "32").contains(Store.str(order.get("orderState")))) {
                return Reply.fail("该工单当前不能转单");
            }
            if (!request.has("memberNo") || !request.has("memberName")) {
                return Reply.fail("请选择代理商");
            }
            order.put("orderState", "32");
            order.put("agentNo", request.param("memberNo"));
            order.put("getOrderName", request.param("memberName"));
            order.put("getOrderState", "1");
            history(store, order, "0", "1", Store.str(request.user().get("userName")) + "转单给" + request.param("memberName"));
            return Reply.ok(order.get("orderCode")).with("message", "转单成功");
        });

        // A loan's orders: orderState 1 = those with a submitted result (催收结果), else all (催收记录).
        server.route("/openapi/afterloan/collections/loan", request -> {
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> order : store.filter("collectionOrders", request.params, "loanNo")) {
                if (request.has("loanNo") && (!"1".equals(request.param("orderState")) || result(store, order) != null)) {
                    Map<String, Object> view = orderView(store, order);
                    view.put("id", order.get("orderCode"));
                    view.put("taskType", taskTypeName(order.get("taskType")));
                    view.put("orderState", view.get("orderStateName"));
                    orders.add(view);
                }
            }
            newestFirst(orders);
            return Reply.page(orders, request);
        });

        server.route("/openapi/afterloan/collections/collection/info", request -> {
            Map<String, Object> order = store.find("collectionOrders", "orderCode", request.param("orderCode"));
            if (order == null) {
                return Reply.fail("工单不存在");
            }
            List<Map<String, Object>> history = new ArrayList<>();
            for (Map<String, Object> audit : audits(store, order)) {
                Map<String, Object> item = Store.pick(audit, "auditInfo", "orderCode", "auditState", "gmtCreate", "auditNo", "auditType");
                item.put("id", audit.get("auditNo"));
                history.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderCode", order.get("orderCode"));
            data.put("state", order.get("orderState"));
            data.put("historyVOList", history);
            return Reply.ok(data, history.size());
        });

        server.route("/openapi/afterloan/collections/collection/result/detail", request -> {
            Map<String, Object> audit = store.find("collectionAudits", "auditNo", request.param("auditNo"));
            if (audit == null || !"2".equals(audit.get("auditType"))) {
                return Reply.fail("催收结果不存在");
            }
            Map<String, Object> order = store.find("collectionOrders", "orderCode", audit.get("orderCode"));
            Map<String, Object> data = Store.pick(audit, "orderCode", "dealInfo", "createUserCode", "gmtCreate", "carReceiveDate",
                    "carport", "carInportDate", "carManager", "taskType", "dealTime", "attList");
            data.put("id", audit.get("auditNo"));
            data.put("orderState", order == null ? "" : order.get("orderState"));
            return Reply.ok(data);
        });

        // A result for an order in progress (32); the order then waits for approval (33).
        server.route("/openapi/afterloan/collections/collection/result", request -> {
            Map<String, Object> order = store.find("collectionOrders", "orderCode", request.param("orderCode"));
            if (order == null) {
                return Reply.fail("工单不存在");
            }
            if (!"32".equals(order.get("orderState"))) {
                return Reply.fail("该工单当前不能提交催收结果");
            }
            String type = taskTypeCode(request.param("taskType"));
            if (type.isEmpty()) {
                return Reply.fail("请选择催收类型");
            }
            boolean car = "3".equals(type);
            String missing = car
                    ? CollectionArea.missing(request, "carReceiveDate", "收车时间", "carport", "存放地址", "carInportDate", "入库时间", "carManager", "接收人")
                    : CollectionArea.missing(request, "dealTime", "催收时间", "dealInfo", "催收结果");
            if (missing != null) {
                return Reply.fail(missing);
            }
            Map<String, Object> user = request.user();
            Map<String, Object> audit = history(store, order, "2", "1", Store.str(user.get("userName")) + "提交了催收结果");
            audit.put("createUserCode", user.get("userNo"));
            audit.put("taskType", type);
            for (String field : new String[]{"carReceiveDate", "carport", "carInportDate", "carManager", "dealTime", "dealInfo"}) {
                boolean carField = field.startsWith("car");
                audit.put(field, carField == car ? Store.str(request.param(field)).trim() : "");
            }
            List<Map<String, Object>> attList = new ArrayList<>();
            for (String url : CollectionArea.urls(request.param("attList"))) {
                Map<String, Object> att = new LinkedHashMap<>();
                String name = url.substring(url.lastIndexOf('/') + 1);
                att.put("attUrl", url);
                att.put("attSuffixType", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
                att.put("attName", name);
                attList.add(att);
            }
            audit.put("attList", attList);
            order.put("taskType", type);
            order.put("orderState", "33");
            return Reply.ok(audit.get("auditNo")).with("message", "提交成功");
        });

        // A new order (state 11, waiting for head office) unless the loan has one open already.
        server.route("/openapi/afterloan/collections/collection/apply", request -> {
            Map<String, Object> customer = CollectionArea.customer(store, request.param("loanNo"));
            if (customer == null || !Store.str(customer.get("memberNo")).equals(request.param("memberNo"))) {
                return Reply.fail("客户不存在");
            }
            if (debting(store, customer.get("loanNo"))) {
                return Reply.fail("该客户正有一笔催收");
            }
            String type = taskTypeCode(request.param("taskType"));
            if (type.isEmpty()) {
                return Reply.fail("请选择催收类型");
            }
            String missing = CollectionArea.missing(request, "expectFinishDate", "预计完成时间", "applyReason", "申请原因");
            if (missing != null) {
                return Reply.fail(missing);
            }
            String now = CollectionArea.now();
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("orderCode", store.newId("CS"));
            order.put("loanNo", customer.get("loanNo"));
            order.put("memberNo", customer.get("memberNo"));
            order.put("mobile", Store.str(request.param("mobile")).trim());
            order.put("taskType", type);
            order.put("orderState", "11");
            order.put("orderSourceType", "1");
            order.put("gmtCreate", now);
            order.put("publishDate", now);
            order.put("expectFinishDate", request.param("expectFinishDate").trim());
            order.put("publishType", "1");
            order.put("getUserName", "");
            order.put("getOfficeName", "");
            order.put("getOrderName", "");
            order.put("getOrderState", "");
            order.put("applyReason", request.param("applyReason").trim());
            store.insert("collectionOrders", order);
            history(store, order, "1", "1", Store.str(request.user().get("userName")) + "提交了催收申请");
            return Reply.ok(order.get("orderCode")).with("message", "提交成功");
        });

        // "/" only: other unknown paths keep the server's usual answers.
        server.page("/", request -> {
            if (!"/".equals(request.path)) {
                return "GET".equals(request.method)
                        ? Reply.html(404, "页面不存在", "")
                        : Reply.fail("9999", "接口不存在：" + request.path);
            }
            return customerPage(store);
        });
    }

    /** True while the loan has an order that is not finished or turned down. */
    static boolean debting(Store store, Object loanNo) {
        for (Map<String, Object> order : store.rows("collectionOrders")) {
            if (Store.str(loanNo).equals(order.get("loanNo")) && ACTIVE_STATES.contains(Store.str(order.get("orderState")))) {
                return true;
            }
        }
        return false;
    }

    static int orderCount(Store store, Object loanNo) {
        return store.filter("collectionOrders", Collections.singletonMap("loanNo", Store.str(loanNo)), "loanNo").size();
    }

    /** The order as DebtListEntity.DebtListData. */
    static Map<String, Object> orderView(Store store, Map<String, Object> order) {
        Map<String, Object> view = Store.pick(order, "expectFinishDate", "orderCode", "loanNo", "orderState", "gmtCreate",
                "orderSourceType", "publishDate", "getUserName", "getOfficeName", "publishType", "getOrderState",
                "getOrderName", "taskType");
        Map<String, Object> customer = CollectionArea.customer(store, order.get("loanNo"));
        if (customer != null) {
            view.putAll(Store.pick(customer, "memberName", "memberMobile", "productName", "loanDate"));
        }
        view.put("orderStateName", stateName(order.get("orderState")));
        return view;
    }

    static void newestFirst(List<Map<String, Object>> orders) {
        orders.sort((a, b) -> Store.str(b.get("gmtCreate")).compareTo(Store.str(a.get("gmtCreate"))));
    }

    private static String stateName(Object state) {
        switch (Store.str(state)) {
            case "11":
                return "待审批";
            case "12":
                return "初审退回";
            case "21":
                return "草稿";
            case "22":
                return "派单审批中";
            case "23":
                return "审批退回";
            case "31":
                return "待接单";
            case "32":
                return "处理中";
            case "33":
                return "已处理";
            case "34":
                return "二次审批中";
            case "35":
                return "已完成";
            default:
                return "";
        }
    }

    /** The name of a task type sent as its code or its name, "" if unknown. */
    private static String taskTypeName(Object type) {
        String s = Store.str(type).trim();
        for (int i = 1; i < TASK_TYPES.length; i++) {
            if (s.equals(String.valueOf(i)) || s.equals(TASK_TYPES[i])) {
                return TASK_TYPES[i];
            }
        }
        return "";
    }

    /** The code of a task type sent as its code or its name (the app sends names), "" if unknown. */
    private static String taskTypeCode(String value) {
        String name = taskTypeName(value);
        return name.isEmpty() ? "" : String.valueOf(Arrays.asList(TASK_TYPES).indexOf(name));
    }

    /** The order's history, oldest first. */
    private static List<Map<String, Object>> audits(Store store, Map<String, Object> order) {
        List<Map<String, Object>> audits = new ArrayList<>(store.filter("collectionAudits",
                Collections.singletonMap("orderCode", Store.str(order.get("orderCode"))), "orderCode"));
        audits.sort((a, b) -> Store.str(a.get("gmtCreate")).compareTo(Store.str(b.get("gmtCreate"))));
        return audits;
    }

    /** The order's latest result, or null. */
    private static Map<String, Object> result(Store store, Map<String, Object> order) {
        Map<String, Object> result = null;
        for (Map<String, Object> audit : audits(store, order)) {
            if ("2".equals(audit.get("auditType"))) {
                result = audit;
            }
        }
        return result;
    }

    private static Map<String, Object> history(Store store, Map<String, Object> order, String type, String state, String info) {
        Map<String, Object> audit = new LinkedHashMap<>();
        audit.put("auditNo", store.newId("AU"));
        audit.put("orderCode", order.get("orderCode"));
        audit.put("auditType", type);
        audit.put("auditState", state);
        audit.put("auditInfo", info);
        audit.put("gmtCreate", CollectionArea.now());
        return store.insert("collectionAudits", audit);
    }

    // ---- customer info page

    /** One page for all customers; its script shows the section and id named in location.hash. */
    private static Reply customerPage(Store store) {
        Map<String, Object> customers = new LinkedHashMap<>();
        for (Map<String, Object> c : store.rows("collectionCustomers")) {
            Map<String, Object> sections = new LinkedHashMap<>();
            List<String[]> collection = new ArrayList<>();
            for (Map<String, Object> order : store.filter("collectionOrders",
                    Collections.singletonMap("loanNo", Store.str(c.get("loanNo"))), "loanNo")) {
                collection.add(new String[]{"催收单 " + order.get("orderCode"), taskTypeName(order.get("taskType")) + " · "
                        + stateName(order.get("orderState")) + " · " + CollectionArea.day(order.get("gmtCreate"))});
            }
            for (Map<String, Object> task : store.rows("collectionTasks")) {
                if (Store.str(c.get("loanNo")).equals(task.get("loanNo")) && "1".equals(task.get("takeOrderStatus"))) {
                    collection.add(new String[]{"催收任务 " + task.get("remindExtNo"), "开始 " + CollectionArea.day(task.get("remindStartTime"))
                            + (CollectionArea.has(task, "resultInstruction") ? " · " + task.get("resultInstruction") : "")});
                }
            }
            if (collection.isEmpty()) {
                collection.add(new String[]{"催收记录", "暂无"});
            }
            sections.put("collectionInfo", section("催收信息", collection, null));
            sections.put("basicInfo", section("基本信息", rows(c, "客户姓名", "memberName", "手机号码", "memberMobile",
                    "身份证号", "certNo", "客户编号", "memberNo", "经销商", "merchantName"),
                    new String[]{"联系地址", CollectionArea.contactAddress(c)}));
            sections.put("financInfo", section("融资信息", rows(c, "项目编号", "loanNo", "产品名称", "productName",
                    "融资金额", "loanLimitAmt", "剩余本金", "loanBalance", "期限(期)", "loanPeriods", "放款日期", "loanDate",
                    "每月还款日", "repaymentDay"), new String[]{"还款状态", CollectionArea.loanStatusName(c.get("loanStatus"))}));
            sections.put("carInfo", section("车辆信息", rows(c, "车型", "carModel", "车牌号", "plateNo", "车架号", "vin",
                    "颜色", "carColor"), null));
            sections.put("overdueInfo", section("逾期信息", rows(c, "逾期天数", "overdueDay", "逾期期数", "overduePeriods",
                    "逾期金额", "overdueAmount", "最近应还日", "latelyRepaymentDate", "当前期数", "latelyPeriod"),
                    new String[]{"贷后状态", CollectionArea.afterLoanStatusName(c.get("afterLoanStatus"))}));
            Map<String, Object> datum = section("资料信息", new ArrayList<String[]>(), null);
            datum.put("images", c.get("materials"));
            sections.put("datumInfo", datum);
            Map<String, Object> customer = new LinkedHashMap<>();
            customer.put("name", c.get("memberName"));
            customer.put("sections", sections);
            customers.put(Store.str(c.get("id")), customer);
        }
        String json = new Gson().toJson(customers).replace("</", "<\\/");
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>客户信息</title>"
                + "<style>body{font-family:sans-serif;margin:0;padding:12px;color:#313131;background:#f5f5f5}"
                + "h2{font-size:17px}table{width:100%;border-collapse:collapse;background:#fff}"
                + "td{padding:10px 8px;border-bottom:1px solid #eee;font-size:14px}td:first-child{color:#888;width:38%}"
                + "figure{display:inline-block;margin:6px;text-align:center;font-size:13px}img{width:140px;height:140px}</style>"
                + "</head><body><div id=\"page\"></div><script>\n"
                + "var customers = " + json + ";\n"
                + "function esc(s) { return String(s == null ? '' : s).replace(/&/g, '&amp;').replace(/</g, '&lt;'); }\n"
                + "function show() {\n"
                + "  var m = /^#\\/customer\\/([A-Za-z]+)(?:\\?(.*))?$/.exec(location.hash);\n"
                + "  var id = m && m[2] ? (/(?:^|&)id=([^&]*)/.exec(m[2]) || [])[1] : null;\n"
                + "  var c = id ? customers[decodeURIComponent(id)] : null;\n"
                + "  var s = c && m ? c.sections[m[1]] : null;\n"
                + "  var html;\n"
                + "  if (!s) { html = '<h2>客户信息不存在</h2>'; } else {\n"
                + "    html = '<h2>' + esc(c.name) + ' · ' + esc(s.title) + '</h2><table>';\n"
                + "    s.rows.forEach(function (r) { html += '<tr><td>' + esc(r[0]) + '</td><td>' + esc(r[1]) + '</td></tr>'; });\n"
                + "    html += '</table>';\n"
                + "    (s.images || []).forEach(function (i) { html += '<figure><img src=\"' + esc(i.url) + '\"><figcaption>' + esc(i.name) + '</figcaption></figure>'; });\n"
                + "  }\n"
                + "  document.getElementById('page').innerHTML = html;\n"
                + "}\n"
                + "window.onhashchange = show; show();\n"
                + "</script></body></html>";
        return Reply.bytes(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** [label, value] rows from pairs of (label, field). */
    private static List<String[]> rows(Map<String, Object> row, String... pairs) {
        List<String[]> rows = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            rows.add(new String[]{pairs[i], Store.str(row.get(pairs[i + 1]))});
        }
        return rows;
    }

    private static Map<String, Object> section(String title, List<String[]> rows, String[] extra) {
        if (extra != null) {
            rows.add(extra);
        }
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("title", title);
        section.put("rows", rows);
        return section;
    }
}
