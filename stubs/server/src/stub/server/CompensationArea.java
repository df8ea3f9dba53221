// Stand-in server for the app's back end (not part of the app): compensation (代偿) customers, orders, cancel, customer repayment records and brokers (经纪人).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Tables (seed/compensation.json): compCustomers (overdue loans a merchant may compensate;
 * shouldComp "1" = must compensate), compensations (orders: compensationStatus 0 saved not
 * submitted, 1 waiting for review, 2 approved, 3 refused, 4 cancelled; loanNos, payVoucherUrls),
 * compensationDetails (one row per loan of an approved order; returnMoney = what the customer has
 * paid back). Brokers are rows of table users with userLevel "2" of the merchant.
 *
 * <p>The app sends the login userNo as merchantNo; {@link #merchantNo} maps it to the merchant.
 */
final class CompensationArea {

    private static final Random RANDOM = new SecureRandom();

    private CompensationArea() {
    }

    static void register(final StubServer server) {
        final Store store = server.store();

        server.route("/openapi/afterloan/compensation/getMerchantCompensationCount", request -> {
            String merchantNo = merchantNo(store, request);
            BigDecimal alreadyPay = BigDecimal.ZERO;
            BigDecimal waitPay = BigDecimal.ZERO;
            int alreadyPeople = 0;
            int waitPeople = 0;
            for (Map<String, Object> detail : details(store, merchantNo)) {
                BigDecimal repay = money(detail.get("repayCompensationAmt"));
                BigDecimal back = money(detail.get("returnMoney"));
                alreadyPay = alreadyPay.add(back);
                waitPay = waitPay.add(repay.subtract(back));
                if (back.compareTo(repay) >= 0) {
                    alreadyPeople++;
                } else {
                    waitPeople++;
                }
            }
            int people = 0;
            BigDecimal amount = BigDecimal.ZERO;
            for (Map<String, Object> customer : freeCustomers(store, merchantNo)) {
                if ("1".equals(customer.get("shouldComp"))) {
                    people++;
                    amount = amount.add(money(customer.get("repayCompensationAmt")));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("alreadyPay", alreadyPay.toPlainString());
            data.put("waitPay", waitPay.toPlainString());
            data.put("alreadyPeople", String.valueOf(alreadyPeople));
            data.put("waitPeople", String.valueOf(waitPeople));
            data.put("compensationPeople", String.valueOf(people));
            data.put("compensationAmt", amount.toPlainString());
            return Reply.ok(data);
        });

        // Customers not in a live order (saved, waiting or approved), matched by name/mobile in "param".
        server.route("/openapi/afterloan/compensation/comp/customer/list", request -> {
            String merchantNo = merchantNo(store, request);
            String param = Store.str(request.param("param")).trim();
            List<Map<String, Object>> overdue = new ArrayList<>();
            List<Map<String, Object>> should = new ArrayList<>();
            for (Map<String, Object> customer : freeCustomers(store, merchantNo)) {
                if (param.isEmpty() || Store.str(customer.get("memberName")).contains(param)
                        || Store.str(customer.get("memberMobile")).contains(param)) {
                    ("1".equals(customer.get("shouldComp")) ? should : overdue).add(item(customer));
                }
            }
            boolean saved = false;
            for (Map<String, Object> order : orders(store, merchantNo)) {
                saved |= "0".equals(order.get("compensationStatus"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("toBeSubmitted", saved ? "1" : "-1");
            data.put("overdueComList", overdue);
            data.put("shouldCompList", should);
            return Reply.ok(data);
        });

        // whetherSubmit 1 submits for review, 2 keeps the order saved (status 0); a compensationId
        // continues that saved order.
        server.route("/openapi/afterloan/compensation/comp/submit/order", request -> {
            String merchantNo = merchantNo(store, request);
            String whetherSubmit = Store.str(request.param("whetherSubmit"));
            List<String> loanNos = list(request.param("loanNos"));
            List<String> voucherUrls = list(request.param("voucherUrls"));
            if (!"1".equals(whetherSubmit) && !"2".equals(whetherSubmit)) {
                return Reply.fail("参数错误");
            }
            if (loanNos.isEmpty()) {
                return Reply.fail("代偿客户未填写");
            }
            if (!request.has("accNo") || !request.has("accName") || !request.has("accDate")) {
                return Reply.fail("打款账户未填写");
            }
            if ("1".equals(whetherSubmit) && voucherUrls.isEmpty()) {
                return Reply.fail("请上传凭证");
            }
            Map<String, Object> order = null;
            if (request.has("compensationId")) {
                order = store.find("compensations", "compensationId", request.param("compensationId"));
                if (order == null || !merchantNo.equals(order.get("merchantNo"))
                        || !"0".equals(order.get("compensationStatus"))) {
                    return Reply.fail("该订单不能继续录入");
                }
            }
            List<Map<String, Object>> free = freeCustomers(store, merchantNo);
            BigDecimal total = BigDecimal.ZERO;
            for (String loanNo : loanNos) {
                Map<String, Object> customer = store.find("compCustomers", "loanNo", loanNo);
                boolean own = order != null && ((List<?>) order.get("loanNos")).contains(loanNo);
                if (customer == null || !own && !free.contains(customer)) {
                    return Reply.fail("客户" + loanNo + "不能代偿");
                }
                total = total.add(money(customer.get("repayCompensationAmt")));
            }
            if (order == null) {
                order = new LinkedHashMap<>();
                order.put("compensationId", store.newId("DC"));
                order.put("merchantNo", merchantNo);
                store.insert("compensations", order);
            }
            order.put("merchantName", Store.str(request.param("merchantName")));
            order.put("compensationStatus", "1".equals(whetherSubmit) ? "1" : "0");
            order.put("compensationCount", String.valueOf(loanNos.size()));
            order.put("compensationMoney", total.toPlainString());
            order.put("accNo", request.param("accNo"));
            order.put("accName", request.param("accName"));
            order.put("accDate", request.param("accDate"));
            order.put("applyDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            order.put("remark", "");
            order.put("loanNos", loanNos);
            order.put("payVoucherUrls", relative(voucherUrls));
            return Reply.ok(order.get("compensationId"));
        });

        // compensationStatus: 0, 1, 3 as stored; 6 = approved (stored 2); empty = 1, 2 and 3 (history).
        server.route("/openapi/afterloan/compensation/comp/order/list", request -> {
            String status = Store.str(request.param("compensationStatus"));
            String wanted = "6".equals(status) ? "2" : status;
            String id = Store.str(request.param("compensationId")).trim();
            String param = Store.str(request.param("param")).trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : orders(store, merchantNo(store, request))) {
                String orderStatus = Store.str(order.get("compensationStatus"));
                if (wanted.isEmpty() ? !"123".contains(orderStatus) : !wanted.equals(orderStatus)) {
                    continue;
                }
                if (!id.isEmpty() && !id.equals(order.get("compensationId"))) {
                    continue;
                }
                Map<String, Object> row = Store.pick(order, "compensationId", "compensationStatus", "compensationCount",
                        "compensationMoney", "accDate", "applyDate", "remark", "payVoucherUrls");
                List<Map<String, Object>> customers = new ArrayList<>();
                boolean found = param.isEmpty() || Store.str(order.get("compensationId")).contains(param);
                for (Object loanNo : (List<?>) order.get("loanNos")) {
                    Map<String, Object> customer = store.find("compCustomers", "loanNo", loanNo);
                    if (customer != null) {
                        customers.add(item(customer));
                        found |= Store.str(customer.get("memberName")).contains(param)
                                || Store.str(customer.get("memberMobile")).contains(param);
                    }
                }
                row.put("compOrderListVOS", customers);
                if (found) {
                    rows.add(row);
                }
            }
            return Reply.page(rows, request);
        });

        server.route("/openapi/afterloan/compensation/comp/cancel/order", request -> {
            Map<String, Object> order = store.find("compensations", "compensationId", Store.str(request.param("compensationId")));
            if (order == null || !order.get("merchantNo").equals(merchantNo(store, request))) {
                return Reply.fail("订单不存在");
            }
            if (!"4".equals(request.param("compensationStatus"))) {
                return Reply.fail("参数错误");
            }
            if (!"0".equals(order.get("compensationStatus")) && !"1".equals(order.get("compensationStatus"))) {
                return Reply.fail("该订单已审核，不能取消");
            }
            order.put("compensationStatus", "4");
            return Reply.ok(null);
        });

        // repaymentStatus -1 nothing paid back, 1 part, 2 all, 3 (or empty) any; searchText = name/mobile/loan no.
        server.route("/openapi/afterloan/compensation/payback/record", request -> {
            String status = Store.str(request.param("repaymentStatus"));
            String text = Store.str(request.param("searchText")).trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> detail : details(store, merchantNo(store, request))) {
                BigDecimal repay = money(detail.get("repayCompensationAmt"));
                BigDecimal back = money(detail.get("returnMoney"));
                String state = back.signum() == 0 ? "-1" : back.compareTo(repay) < 0 ? "1" : "2";
                Map<String, Object> customer = store.find("compCustomers", "loanNo", detail.get("loanNo"));
                Map<String, Object> row = new LinkedHashMap<>(detail);
                if (back.signum() == 0) {
                    // Nothing paid back yet: no amount, as the app's repayment row expects.
                    row.remove("returnMoney");
                }
                row.putAll(customer == null ? row : Store.pick(customer, "overDueDay", "memberName", "memberMobile", "productName"));
                boolean found = text.isEmpty() || Store.str(row.get("memberName")).contains(text)
                        || Store.str(row.get("memberMobile")).contains(text) || Store.str(row.get("loanNo")).contains(text);
                if (found && (status.isEmpty() || "3".equals(status) || status.equals(state))) {
                    rows.add(row);
                }
            }
            return Reply.page(rows, request);
        });

        server.route("/openapi/afterloan/compensation/updateMerchantCompensationAmt", request -> {
            Map<String, Object> detail = store.find("compensationDetails", "compeDetailNo", Store.str(request.param("compeDetailNo")));
            if (detail == null || !details(store, merchantNo(store, request)).contains(detail)) {
                return Reply.fail("回款记录不存在");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(Store.str(request.param("customerRepayAmt")).trim());
            } catch (NumberFormatException e) {
                return Reply.fail("请输入正确的金额");
            }
            if (amount.signum() < 0 || amount.compareTo(money(detail.get("repayCompensationAmt"))) > 0) {
                return Reply.fail("填写金额不能大于代偿金额");
            }
            detail.put("returnMoney", amount.stripTrailingZeros().toPlainString());
            return Reply.ok(null);
        });

        // ---- brokers, newest first

        server.route("/openapi/merchants/merchant/agents", request -> {
            String merchantNo = Store.str(request.user().get("merchantNo"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> user : store.rows("users")) {
                if ("2".equals(user.get("userLevel")) && !merchantNo.isEmpty() && merchantNo.equals(user.get("merchantNo"))) {
                    // A broker is a sub-account: merchantNo/merchantName name the broker (转单 sends them as memberNo/memberName).
                    Map<String, Object> row = Store.pick(user, "qrCodeUrl", "userName", "isActive");
                    row.put("merchantNo", user.get("userNo"));
                    row.put("merchantName", user.get("userName"));
                    row.put("userMobile", user.get("mobile"));
                    rows.add(row);
                }
            }
            Collections.reverse(rows);
            return Reply.page(rows, request);
        });

        server.route("/openapi/merchants/merchant/agents/agent/add", request -> {
            Map<String, Object> owner = request.user();
            String name = Store.str(request.param("name")).trim();
            String mobile = Store.str(request.param("mobile")).trim();
            if (name.isEmpty()) {
                return Reply.fail("请输入经纪人姓名");
            }
            if (!mobile.matches("1\\d{10}")) {
                return Reply.fail("请输入正确的手机号");
            }
            if (Store.str(owner.get("merchantNo")).isEmpty()) {
                return Reply.fail("商户不存在");
            }
            for (Map<String, Object> user : store.rows("users")) {
                if (mobile.equals(user.get("mobile")) || mobile.equals(user.get("loginName"))) {
                    return Reply.fail("该手机号已注册");
                }
            }
            String password = String.format("%06d", RANDOM.nextInt(1000000));
            Map<String, Object> agent = store.insert("users", new LinkedHashMap<>());
            String userNo = String.format("U%04d", Integer.parseInt(Store.str(agent.get("id"))));
            agent.put("userNo", userNo);
            agent.put("userType", "1");
            agent.put("userLevel", "2");
            agent.put("loginName", mobile);
            agent.put("mobile", mobile);
            agent.put("password", password);
            agent.put("userName", name);
            agent.put("name", name);
            agent.put("alias", userNo);
            agent.put("isActive", "0");
            agent.put("isChangePassword", "1");
            agent.put("merchantNo", owner.get("merchantNo"));
            agent.put("merchantName", owner.get("merchantName"));
            agent.put("merchantQrCodeUrl", owner.get("merchantQrCodeUrl"));
            agent.put("qrCodeUrl", "");
            System.out.println("SMS to " + mobile + ": password " + password);
            return Reply.ok(userNo).with("message", "添加成功");
        });
    }

    /** The merchant of the call: the merchantNo sent (a user's userNo or a merchant number), else the caller's. */
    private static String merchantNo(Store store, Request request) {
        String sent = Store.str(request.param("merchantNo")).trim();
        Map<String, Object> user = sent.isEmpty() ? request.user() : store.find("users", "userNo", sent);
        return user == null ? sent : Store.str(user.get("merchantNo"));
    }

    /** The merchant's orders, newest first. */
    private static List<Map<String, Object>> orders(Store store, String merchantNo) {
        List<Map<String, Object>> rows = new ArrayList<>(store.filter("compensations",
                Collections.singletonMap("merchantNo", merchantNo), "merchantNo"));
        Collections.reverse(rows);
        return merchantNo.isEmpty() ? new ArrayList<Map<String, Object>>() : rows;
    }

    /** The merchant's customers that no saved, waiting or approved order holds. */
    private static List<Map<String, Object>> freeCustomers(Store store, String merchantNo) {
        List<Object> held = new ArrayList<>();
        for (Map<String, Object> order : orders(store, merchantNo)) {
            if ("012".contains(Store.str(order.get("compensationStatus")))) {
                held.addAll((List<?>) order.get("loanNos"));
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> customer : store.rows("compCustomers")) {
            if (!merchantNo.isEmpty() && merchantNo.equals(customer.get("merchantNo")) && !held.contains(customer.get("loanNo"))) {
                rows.add(customer);
            }
        }
        return rows;
    }

    /** Repayment rows of the merchant's orders. */
    private static List<Map<String, Object>> details(Store store, String merchantNo) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> order : orders(store, merchantNo)) {
            ids.add(order.get("compensationId"));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> detail : store.rows("compensationDetails")) {
            if (ids.contains(detail.get("compensationId"))) {
                rows.add(detail);
            }
        }
        return rows;
    }

    private static Map<String, Object> item(Map<String, Object> customer) {
        return Store.pick(customer, "latelyPeriod", "latelyRepaymentDate", "loanNo", "memberMobile", "memberName",
                "memberNo", "merchantName", "merchantNo", "overDueDay", "productName", "repayCompensationAmt");
    }

    private static BigDecimal money(Object value) {
        String text = Store.str(value).trim();
        return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
    }

    /** A JSON array of strings sent as text; empty when absent or not an array. */
    private static List<String> list(String json) {
        try {
            List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() { }.getType());
            return list == null ? new ArrayList<String>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    /** Upload URLs kept as "/files/..." so replies put the caller's base URL in front. */
    private static List<String> relative(List<String> urls) {
        List<String> rows = new ArrayList<>();
        for (String url : urls) {
            int at = url.indexOf("/files/");
            rows.add(at > 0 ? url.substring(at) : url);
        }
        return rows;
    }
}
