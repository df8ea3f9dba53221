// Stand-in server for the app's back end (not part of the app): overdue project list and the customer / work-order searches of the search screens.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads CollectionArea's collectionCustomers and DebtArea's collectionOrders. One customer row of
 * customer/overdueList and customer/searchByKey carries the fields of OverdueEntity.Data,
 * DebtCustomerEntity.Data and RepaymentCusManagmentBean.Data at once, since the app parses the one
 * path into all three.
 */
final class SearchArea {

    private SearchArea() {
    }

    static void register(StubServer server) {
        final Store store = server.store();

        // Overdue customers (M1 and worse), the longest overdue first.
        server.route("/customer/overdueList", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> customer : store.rows("collectionCustomers")) {
                if (Store.str(customer.get("overdueType")).startsWith("-")) {
                    rows.add(customer);
                }
            }
            rows.sort((a, b) -> Integer.parseInt(Store.str(b.get("overdueDay"))) - Integer.parseInt(Store.str(a.get("overdueDay"))));
            List<Map<String, Object>> views = new ArrayList<>();
            for (Map<String, Object> customer : rows) {
                views.add(view(store, customer));
            }
            return Reply.page(views, request);
        });

        // key in name, mobile, loan or ID number; all customers.
        server.route("/customer/searchByKey", request -> {
            String key = Store.str(request.param("key")).trim();
            List<Map<String, Object>> views = new ArrayList<>();
            if (!key.isEmpty()) {
                for (Map<String, Object> customer : store.rows("collectionCustomers")) {
                    if (CollectionArea.contains(customer, key, "memberName", "memberMobile", "loanNo", "certNo")) {
                        views.add(view(store, customer));
                    }
                }
            }
            return Reply.ok(views);
        });

        // Work orders (DebtListEntity) by order code, loan number, customer name or mobile.
        server.route("/customer/searchByKey2", request -> {
            String key = Store.str(request.param("key")).trim();
            List<Map<String, Object>> orders = new ArrayList<>();
            if (!key.isEmpty()) {
                for (Map<String, Object> order : store.rows("collectionOrders")) {
                    Map<String, Object> view = DebtArea.orderView(store, order);
                    if (CollectionArea.contains(view, key, "orderCode", "loanNo", "memberName", "memberMobile")) {
                        orders.add(view);
                    }
                }
            }
            DebtArea.newestFirst(orders);
            return Reply.ok(orders);
        });
    }

    private static Map<String, Object> view(Store store, Map<String, Object> customer) {
        Map<String, Object> view = new LinkedHashMap<>();
        String loanNo = Store.str(customer.get("loanNo"));
        boolean debting = DebtArea.debting(store, loanNo);
        String records = String.valueOf(DebtArea.orderCount(store, loanNo));
        String status = CollectionArea.loanStatusName(customer.get("loanStatus"));
        // OverdueEntity.Data / DebtCustomerEntity.Data
        view.put("date", customer.get("loanDate"));
        view.put("projectNo", loanNo);
        view.put("memberNo", customer.get("memberNo"));
        view.put("mobile", customer.get("memberMobile"));
        view.put("name", customer.get("memberName"));
        view.put("product", customer.get("productName"));
        view.put("overdueSum", customer.get("overdueAmount"));
        view.put("status", status);
        view.put("period", customer.get("latelyPeriod") + "/" + customer.get("loanPeriods"));
        view.put("overduePeriod", customer.get("overduePeriods"));
        view.put("isDebting", debting);
        view.put("record", records);
        // RepaymentCusManagmentBean.Data
        view.put("customerName", customer.get("memberName"));
        view.put("customerPhone", customer.get("memberMobile"));
        view.put("applyProduct", customer.get("productName"));
        view.put("collectionRecord", records);
        view.put("projectNumber", loanNo);
        view.put("loanDate", customer.get("loanDate"));
        view.put("isCollected", debting);
        return view;
    }
}
