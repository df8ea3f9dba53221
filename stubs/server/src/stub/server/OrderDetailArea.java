// Stand-in server for the app's back end (not part of the app): order detail - basic info, comments, warrant, guarantors, financing plan, repayment bills, fee vouchers, car info and SMS history.
package stub.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the tables of {@link LoanArea}; seed/loandetail.json also holds loanGuarantors and
 * smsRecords (memberNo, smsSenderMobile, ...). The financing plan and the repayment bills are
 * worked out from the order's amount and package: equal principal per period plus a flat monthly
 * interest of packageRate / 12; bills fall due monthly from the payout day (approveTime). Of the
 * bills already due, the last "overdueTerms" (seed) are overdue and the others paid.
 */
final class OrderDetailArea {

    private static final String[] CAR_FIELDS = {"loanNo", "memberNo", "memberName", "certNo", "merchantNo",
            "merchantName", "productNo", "productName", "packageNo", "packageName", "applyAmt", "doorNo", "doorOwner",
            "doorType", "loanCarNo"};

    private OrderDetailArea() {
    }

    static void register(StubServer server) {
        final Store store = server.store();

        server.route("/openapi/fbs/loans/loan/detail", request -> {
            Map<String, Object> order = LoanArea.order(store, request, request.param("loanNo"));
            return order == null ? Reply.fail("订单不存在") : Reply.ok(LoanArea.entity(store, order));
        });

        // Newest first.
        server.route("/openapi/fbs/loans/loan/review/pageReview", request -> {
            Map<String, Object> order = LoanArea.order(store, request, request.param("loanNo"));
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            List<Map<String, Object>> reviews = new ArrayList<>();
            for (Map<String, Object> row : store.rows("loanReviews")) {
                if (order.get("loanNo").equals(row.get("loanNo"))) {
                    reviews.add(Store.pick(row, "content", "reviewTime", "loanNo", "userName"));
                }
            }
            reviews.sort((a, b) -> Store.str(b.get("reviewTime")).compareTo(Store.str(a.get("reviewTime"))));
            return LoanArea.list(reviews, request);
        });

        server.route("/openapi/fbs/loans/loan/car/mortgage/info", request -> {
            Map<String, Object> order = LoanArea.order(store, request, request.param("loanNo"));
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            Map<String, Object> warrant = store.find("loanMortgages", "loanNo", order.get("loanNo"));
            return Reply.ok(warrant == null ? null : new LinkedHashMap<>(warrant));
        });

        server.route("/openapi/fbs/loans/loan/guarantee", request -> {
            Map<String, Object> order = LoanArea.order(store, request, request.param("loanNo"));
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            List<Map<String, Object>> guarantors = new ArrayList<>();
            for (Map<String, Object> row : store.rows("loanGuarantors")) {
                if (order.get("loanNo").equals(row.get("loanNo"))) {
                    guarantors.add(new LinkedHashMap<>(row));
                }
            }
            return Reply.ok(guarantors);
        });

        server.route("/openapi/fbs/loans/loan/financing", request -> {
            Map<String, Object> order = LoanArea.order(store, request, request.param("loanNo"));
            return order == null ? Reply.fail("订单不存在") : Reply.ok(financing(store, order));
        });

        // type 1: bills due now (overdue and the next one), 2: paid, 3: all; by term.
        server.route("/openapi/fbs/loans/loan/bill", request -> {
            Map<String, Object> order = LoanArea.order(store, request, request.param("loanNo"));
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            String type = Store.str(request.param("type"));
            List<Map<String, Object>> bills = new ArrayList<>();
            boolean nextTaken = false;
            for (Map<String, Object> bill : bills(store, order)) {
                String status = Store.str(bill.get("collectRepayStatus"));
                boolean paid = "已还款".equals(status);
                boolean current = !paid && !(nextTaken && "待还款".equals(status));
                nextTaken |= "待还款".equals(status);
                if ("3".equals(type) || ("2".equals(type) && paid) || ("1".equals(type) && current)) {
                    bills.add(bill);
                }
            }
            return Reply.ok(bills);
        });

        server.route("/openapi/fbs/loans/loan/fee/voucher/info", request -> {
            Map<String, Object> order = LoanArea.order(store, request, request.param("loanNo"));
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            List<Map<String, Object>> vouchers = new ArrayList<>();
            for (Map<String, Object> row : store.rows("loanFeeVouchers")) {
                if (order.get("loanNo").equals(row.get("loanNo"))) {
                    vouchers.add(Store.pick(row, "paymentCorpNo", "paymentCorp", "paymentBank", "paymentAcct",
                            "paymentDate", "paymentAmt", "gmtCreate", "list"));
                }
            }
            return Reply.ok(vouchers);
        });

        server.route("/openapi/fbs/loans/loan/car", request -> {
            Map<String, Object> order = LoanArea.order(store, request, request.param("loanNo"));
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            Map<String, Object> entity = LoanArea.entity(store, order);
            Map<String, Object> car = Store.pick(entity, CAR_FIELDS);
            car.put("mobileNo", entity.get("contactMobileNo"));
            car.put("brandNo", entity.get("carBrandCode"));
            car.put("brandName", entity.get("carBrandName"));
            car.put("seriesNo", entity.get("carSeriesCode"));
            car.put("seriesName", entity.get("carSeriesName"));
            car.put("modelNo", entity.get("carModelCode"));
            car.put("modelName", entity.get("carModelName"));
            car.put("carRegisterPlace", Store.str(entity.get("provinceName")) + entity.get("cityName"));
            return Reply.ok(car);
        });

        // One row per sender: the latest message and its time; latest sender first.
        server.route("/openapi/afterloan/sms/pageSmsRecordGroupBySender", request -> {
            if (!customer(store, request)) {
                return Reply.fail("客户不存在");
            }
            Map<String, Map<String, Object>> senders = new LinkedHashMap<>();
            for (Map<String, Object> sms : messages(store, request)) {
                String sender = Store.str(sms.get("smsSenderMobile"));
                if (!senders.containsKey(sender)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("smsSenderMobile", sender);
                    row.put("smsContent", sms.get("smsContent"));
                    row.put("smsSendTimeRecently", sms.get("smsSendTime"));
                    senders.put(sender, row);
                }
            }
            return LoanArea.list(new ArrayList<>(senders.values()), request);
        });

        server.route("/openapi/afterloan/sms/pageSmsRecord", request -> {
            if (!customer(store, request)) {
                return Reply.fail("客户不存在");
            }
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> sms : messages(store, request)) {
                if (Store.str(sms.get("smsSenderMobile")).equals(request.param("smsSenderMobile"))) {
                    records.add(Store.pick(sms, "templateNo", "smsSendTime", "smsContent", "smsSenderMobile",
                            "smsRecipientMobile", "smsStatus", "smsStatusName"));
                }
            }
            return LoanArea.list(records, request);
        });
    }

    /** FinaceInfoBean.DataBean of the order; only loanNo while it has no product and package. */
    private static Map<String, Object> financing(Store store, Map<String, Object> order) {
        Map<String, Object> entity = LoanArea.entity(store, order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("loanNo", order.get("loanNo"));
        Map<String, Object> product = store.find("loanProducts", "productNo", order.get("productNo"));
        Map<String, Object> pack = store.find("loanPackages", "packageNo", order.get("packageNo"));
        BigDecimal principal = LoanArea.amount(Store.str(entity.get("financingAmt")));
        if (product == null || pack == null || principal == null) {
            return data;
        }
        int periods = Integer.parseInt(Store.str(pack.get("peroid")));
        BigDecimal everyPrin = principal.divide(new BigDecimal(periods), 2, RoundingMode.DOWN);
        BigDecimal everyInter = principal.multiply(new BigDecimal(Store.str(pack.get("packageRate"))))
                .divide(new BigDecimal(1200), 2, RoundingMode.HALF_UP);
        BigDecimal every = everyPrin.add(everyInter);
        BigDecimal first = every.add(principal.subtract(everyPrin.multiply(new BigDecimal(periods))));
        Map<String, Object> model = store.find("models", "modelNo", order.get("carModelCode"));
        BigDecimal price = model == null ? null : LoanArea.amount(Store.str(model.get("guidancePrice")));
        BigDecimal down = price == null || !"1".equals(order.get("carType")) ? BigDecimal.ZERO
                : price.multiply(new BigDecimal(10000)).subtract(principal).max(BigDecimal.ZERO);
        data.put("id", Store.str(order.get("loanNo")).replaceAll("\\D", ""));
        data.put("productNo", product.get("productNo"));
        data.put("productName", product.get("productName"));
        data.put("capitalNo", product.get("capitalNo"));
        data.put("capitalName", product.get("capitalName"));
        data.put("capitalRate", product.get("capitalRate"));
        data.put("repaymentMode", product.get("repaymentMode"));
        data.put("operatingMode", product.get("operatingMode"));
        data.put("firstPayMoney", money(down));
        data.put("cashDeposit", "0.00");
        data.put("loanPeriods", String.valueOf(periods));
        data.put("loanNominalRate", pack.get("packageRate"));
        data.put("firstRepayAmt", money(first));
        data.put("everyRepayAmt", money(every));
        data.put("everyRepayPrin", money(everyPrin));
        data.put("everyRepayInter", money(everyInter));
        data.put("everyRepayRental", money(every));
        data.put("approveLimitAmt", money(principal));
        return data;
    }

    /** Every bill of a paid-out order, by term (none before payout). */
    private static List<Map<String, Object>> bills(Store store, Map<String, Object> order) {
        List<Map<String, Object>> bills = new ArrayList<>();
        Map<String, Object> plan = financing(store, order);
        String payout = Store.str(order.get("approveTime"));
        if (payout.length() < 10 || !plan.containsKey("loanPeriods")) {
            return bills;
        }
        LocalDate start = LocalDate.parse(payout.substring(0, 10));
        LocalDate today = LocalDate.now();
        int periods = Integer.parseInt(Store.str(plan.get("loanPeriods")));
        int due = 0;
        while (due < periods && start.plusMonths(due + 1).isBefore(today)) {
            due++;
        }
        int overdue = Math.min(due, Integer.parseInt("0" + Store.str(order.get("overdueTerms"))));
        BigDecimal dailyRate = new BigDecimal(Store.str(store.find("loanProducts", "productNo", order.get("productNo"))
                .get("overdueDailyRate")));
        for (int term = 1; term <= periods; term++) {
            LocalDate date = start.plusMonths(term);
            BigDecimal rental = new BigDecimal(Store.str(plan.get(term == 1 ? "firstRepayAmt" : "everyRepayAmt")));
            BigDecimal prin = new BigDecimal(Store.str(plan.get("everyRepayPrin"))).add(rental.subtract(
                    new BigDecimal(Store.str(plan.get("everyRepayAmt")))));
            long days = 0;
            String status = term > due ? "待还款" : term > due - overdue ? "逾期" : "已还款";
            if ("逾期".equals(status)) {
                days = ChronoUnit.DAYS.between(date, today);
            }
            BigDecimal penalty = rental.multiply(dailyRate).multiply(new BigDecimal(days))
                    .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
            Map<String, Object> bill = new LinkedHashMap<>();
            bill.put("collectTerm", String.valueOf(term));
            bill.put("collectRepayDate", date.toString());
            bill.put("collectRentalAmt", money(rental));
            bill.put("collectRepayPrin", money(prin));
            bill.put("collectRepayInter", plan.get("everyRepayInter"));
            bill.put("collectDueAmt", money(penalty));
            bill.put("collectTotalAmt", money(rental.add(penalty)));
            bill.put("collectRepayStatus", status);
            bill.put("dueDays", days > 0 ? String.valueOf(days) : "");
            bills.add(bill);
        }
        return bills;
    }

    /** True when memberNo is the customer of an order the user may see. */
    private static boolean customer(Store store, Request request) {
        for (Map<String, Object> order : LoanArea.visibleOrders(store, request)) {
            if (Store.str(order.get("memberNo")).equals(request.param("memberNo"))) {
                return true;
            }
        }
        return false;
    }

    /** The member's SMS records, latest first. */
    private static List<Map<String, Object>> messages(Store store, Request request) {
        List<Map<String, Object>> messages = new ArrayList<>(store.filter("smsRecords", request.params, "memberNo"));
        messages.sort((a, b) -> Store.str(b.get("smsSendTime")).compareTo(Store.str(a.get("smsSendTime"))));
        return messages;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
