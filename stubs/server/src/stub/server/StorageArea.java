// Stand-in server for the app's back end (not part of the app): storage in and out of repossessed cars, their approval, the pick-up bill and receipt, and garage places.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables (seed/storage.json; garages are CollectionArea's table "garages"):
 * <ul>
 * <li>storageIns: storage-in applications. approvalStatus 1 待审批, 2 审批通过 (the car is in the
 * garage), -1 已撤回, -2 未通过. The approver is the admin of the chosen garage.</li>
 * <li>storageOuts: storage-out applications of a stored car. status 1 审批中, -1 已撤回, -2 未通过,
 * 4 待出库 (approved, the pick-up bill is due), 5 出库成功 (bill filled, the car has left; the
 * signed receipt is uploaded then). approvalCode is the garage admin; alCarOutApprovalLogList
 * holds the approver's step (approvalStatus 2 待审批, 1 通过, -1 未通过).</li>
 * <li>disposeResults: the disposal results offered for a storage-out.</li>
 * </ul>
 * Approving a storage-in takes one free place of the garage; a filled pick-up bill gives it back.
 */
final class StorageArea {

    private static final String[] GROUPS = {"PLATEITEM", "PLATENO", "VIN", "KEYANDCARD", "INSTORETIME", "INSTOREPERANDCAR"};
    /** Storage-out states that keep a car from another storage-out application. */
    private static final List<String> OUT_ACTIVE = Arrays.asList("1", "2", "4", "5");
    /** Storage-out states listed under 审批通过 (status 2). */
    private static final List<String> OUT_APPROVED = Arrays.asList("2", "4", "5");
    private static final Gson GSON = new Gson();

    private StorageArea() {
    }

    static void register(StubServer server) {
        final Store store = server.store();

        // Loan customers for a storage-in, by name, plate, ID or loan number; a stored car shows its garage.
        server.route("/openapi/afterloan/car/search/customer", request -> {
            String query = Store.str(request.param("queryInfo")).trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : store.rows("collectionCustomers")) {
                if (contains(query, c, "memberName", "plateNo", "certNo", "loanNo")) {
                    Map<String, Object> row = Store.pick(c, "memberName", "certNo", "loanNo");
                    row.put("approveLimitAmt", c.get("loanLimitAmt"));
                    row.put("carPlateNo", c.get("plateNo"));
                    row.put("carVinNo", c.get("vin"));
                    Map<String, Object> in = stored(store, c.get("loanNo"));
                    if (in != null) {
                        row.put("storageInNo", in.get("storageInNo"));
                        row.put("storageAddress", garageAddress(store, in));
                        row.put("applyTime", in.get("applyTime"));
                    }
                    rows.add(row);
                }
            }
            return Reply.page(rows, request);
        });

        server.route("/openapi/afterloan/car/storage/apply", request -> {
            Map<String, Object> garage = store.find("garages", "storageNo", request.param("storageNo"));
            String missing = missing(request, "customerName", "请选择客户", "loanNo", "请选择客户",
                    "carPlateNo", "请输入车牌号", "carVinNo", "请输入车架号");
            if (missing != null) {
                return Reply.fail(missing);
            }
            if (garage == null || !"1".equals(garage.get("status"))) {
                return Reply.fail("请选择车库");
            }
            if (number(garage.get("remainPark")) <= 0) {
                return Reply.fail("该车库已无空余车位");
            }
            for (Map<String, Object> in : store.rows("storageIns")) {
                if (in.get("loanNo").equals(request.param("loanNo")) && "1".equals(in.get("approvalStatus"))) {
                    return Reply.fail("该车辆已有待审批的入库申请");
                }
            }
            if (stored(store, request.param("loanNo")) != null) {
                return Reply.fail("该车辆已在库");
            }
            Map<String, Object> sources = groups(request.param("url"));
            if (sources == null) {
                return Reply.fail("请上传入库照片/视频");
            }
            Map<String, Object> user = request.user();
            Map<String, Object> in = new LinkedHashMap<>();
            in.put("storageInNo", store.newId("RK"));
            for (String field : new String[]{"customerName", "certNo", "loanNo", "loanAmt", "carPlateNo", "carVinNo",
                    "drivingLicenseFlag", "carKeyFlag", "carOtherGoods"}) {
                in.put(field, Store.str(request.param(field)));
            }
            in.put("storageNo", garage.get("storageNo"));
            in.put("storageName", garage.get("storageName"));
            in.put("applyTime", CollectionArea.now());
            in.put("applyUserCode", user.get("userNo"));
            in.put("applyUserName", user.get("userName"));
            in.put("approvalStatus", "1");
            in.put("approvalUserCode", garage.get("adminUserCode"));
            in.put("approvalUserName", garage.get("adminUserName"));
            in.put("approvalTime", "");
            in.put("approvalOpinion", "");
            in.put("sources", sources);
            store.rows("storageIns").add(in);
            return Reply.ok(in.get("storageInNo"));
        });

        // Storage-in records, newest first: by state, the applicant or approver, and name or plate.
        server.route("/openapi/afterloan/car/apply/record", request -> {
            String param = Store.str(request.param("param")).trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> in : store.filter("storageIns", request.params, "approvalStatus", "applyUserCode", "approvalUserCode")) {
                if (contains(param, in, "customerName", "carPlateNo")) {
                    rows.add(Store.pick(in, "storageInNo", "customerName", "carPlateNo", "applyTime", "approvalStatus"));
                }
            }
            return Reply.page(newestFirst(rows), request);
        });

        server.route("/openapi/afterloan/car/query/detail", request -> {
            Map<String, Object> in = store.find("storageIns", "storageInNo", request.param("storageInNo"));
            if (in == null) {
                return Reply.fail("入库申请不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>(in);
            data.put("storageAddress", garageAddress(store, in));
            data.put("approveRoleName", "车库管理员");
            return Reply.ok(data);
        });

        // Approve (2) or reject (-2) by the approver, revoke (-1) by the applicant, while pending.
        server.route("/openapi/afterloan/car/approval", request -> {
            Map<String, Object> in = store.find("storageIns", "storageInNo", request.param("storageInNo"));
            String status = Store.str(request.param("status"));
            String refused = decide(request, in, "approvalStatus", "approvalUserCode", status);
            if (refused != null) {
                return Reply.fail(refused);
            }
            if ("2".equals(status)) {
                Map<String, Object> garage = store.find("garages", "storageNo", in.get("storageNo"));
                if (number(garage.get("remainPark")) <= 0) {
                    return Reply.fail("该车库已无空余车位");
                }
                move(garage, 1);
            }
            in.put("approvalStatus", status);
            in.put("approvalOpinion", Store.str(request.param("approvalOpinion")));
            if (!"-1".equals(status)) {
                in.put("approvalTime", CollectionArea.now());
            }
            return Reply.ok(null);
        });

        // Stored cars with no storage-out under way, for a storage-out application.
        server.route("/openapi/afterloan/car/out/garage", request -> {
            String query = Store.str(request.param("queryInfo")).trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> in : store.rows("storageIns")) {
                if ("2".equals(in.get("approvalStatus")) && activeOut(store, in.get("storageInNo")) == null
                        && contains(query, in, "customerName", "carPlateNo", "certNo", "loanNo")) {
                    Map<String, Object> row = Store.pick(in, "storageInNo", "applyTime", "carVinNo", "carPlateNo", "certNo", "loanNo");
                    row.put("memberName", in.get("customerName"));
                    row.put("approveLimitAmt", in.get("loanAmt"));
                    row.put("storageAddress", garageAddress(store, in));
                    rows.add(row);
                }
            }
            return Reply.page(rows, request);
        });

        server.route("/openapi/afterloan/car/getHandel", request -> {
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> row : store.rows("disposeResults")) {
                names.add(row.get("name"));
            }
            return Reply.ok(names);
        });

        server.route("/openapi/afterloan/car/out/apply", request -> {
            Map<String, Object> in = store.find("storageIns", "storageInNo", request.param("storageInNo"));
            if (in == null || !"2".equals(in.get("approvalStatus"))) {
                return Reply.fail("该车辆未入库");
            }
            if (activeOut(store, in.get("storageInNo")) != null) {
                return Reply.fail("该车辆已有出库申请");
            }
            String missing = missing(request, "applyDeptName", "发起部门为空", "disposeResult", "处置结果为空", "disposeAmt", "处置金额为空");
            if (missing != null) {
                return Reply.fail(missing);
            }
            if (store.find("disposeResults", "name", request.param("disposeResult")) == null) {
                return Reply.fail("请选择处置结果");
            }
            if (!request.param("disposeAmt").trim().matches("\\d+(\\.\\d{1,2})?")) {
                return Reply.fail("处置金额格式不正确");
            }
            Map<String, Object> garage = store.find("garages", "storageNo", in.get("storageNo"));
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("approvalDeptName", "车库管理");
            step.put("approvalUserName", garage.get("adminUserName"));
            step.put("approvalTime", "");
            step.put("approvalStatus", "2");
            List<Object> log = new ArrayList<>();
            log.add(step);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("storageOutNo", store.newId("CK"));
            out.put("storageInNo", in.get("storageInNo"));
            out.put("customerName", in.get("customerName"));
            out.put("carPlateNo", in.get("carPlateNo"));
            out.put("carVinNo", in.get("carVinNo"));
            out.put("applyDeptName", request.param("applyDeptName").trim());
            out.put("disposeResult", request.param("disposeResult"));
            out.put("disposeAmt", request.param("disposeAmt").trim());
            out.put("urlList", urls(request.param("urlList")));
            out.put("applyUserCode", request.user().get("userNo"));
            out.put("applyTime", CollectionArea.now());
            out.put("gmtTime", out.get("applyTime"));
            out.put("status", "1");
            out.put("approvalCode", garage.get("adminUserCode"));
            out.put("approvalOpinion", "");
            out.put("alCarOutApprovalLogList", log);
            store.rows("storageOuts").add(out);
            return Reply.ok(out.get("storageOutNo"));
        });

        // Storage-out records, newest first; status 2 (审批通过) takes in 4 and 5.
        server.route("/openapi/afterloan/car/out/applyList", request -> {
            String status = Store.str(request.param("status"));
            String param = Store.str(request.param("carPlateNoOrCustomerName")).trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> out : store.filter("storageOuts", request.params, "applyUserCode")) {
                String state = Store.str(out.get("status"));
                if ((status.isEmpty() || status.equals(state) || "2".equals(status) && OUT_APPROVED.contains(state))
                        && (!request.has("approvalUserCode") || request.param("approvalUserCode").equals(out.get("approvalCode")))
                        && contains(param, out, "customerName", "carPlateNo")) {
                    rows.add(Store.pick(out, "storageOutNo", "storageInNo", "customerName", "carPlateNo", "applyTime",
                            "status", "outStorageBillDocUrl"));
                }
            }
            return Reply.page(newestFirst(rows), request);
        });

        server.route("/openapi/afterloan/car/outGarage/detail", request -> {
            Map<String, Object> out = store.find("storageOuts", "storageOutNo", request.param("storageOutNo"));
            return out == null ? Reply.fail("出库申请不存在") : Reply.ok(out);
        });

        server.route("/openapi/afterloan/car/outgarage/approval", request -> {
            Map<String, Object> out = store.find("storageOuts", "storageOutNo", request.param("storageOutNo"));
            String status = Store.str(request.param("status"));
            String refused = decide(request, out, "status", "approvalCode", status);
            if (refused != null) {
                return Reply.fail(refused);
            }
            out.put("status", "2".equals(status) ? "4" : status);
            out.put("approvalOpinion", Store.str(request.param("approvalOpinion")));
            for (Object o : (List<?>) out.get("alCarOutApprovalLogList")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> step = (Map<String, Object>) o;
                if ("2".equals(step.get("approvalStatus"))) {
                    step.put("approvalStatus", "2".equals(status) ? "1" : "-1");
                    step.put("approvalTime", CollectionArea.now());
                }
            }
            if ("-1".equals(status)) {
                ((List<?>) out.get("alCarOutApprovalLogList")).clear();
            }
            return Reply.ok(null);
        });

        // The pick-up bill of an approved storage-out: the car leaves and its place is freed.
        server.route("/openapi/afterloan/car/outgarage/bill", request -> {
            Map<String, Object> out = store.find("storageOuts", "storageOutNo", request.param("storageOutNo"));
            if (out == null || !"4".equals(out.get("status"))) {
                return Reply.fail("该出库申请不是待出库状态");
            }
            String missing = missing(request, "carPickerName", "请输入提车人姓名", "carPickerPhone", "请输入电话号码",
                    "carPickerCert_no", "请输入身份证", "carPickerDetp", "请输入部门");
            if (missing != null) {
                return Reply.fail(missing);
            }
            if (!request.param("carPickerPhone").trim().matches("1\\d{10}")) {
                return Reply.fail("提车人电话格式不正确");
            }
            if (!request.param("carPickerCert_no").trim().matches("\\d{17}[\\dXx]")) {
                return Reply.fail("提车人身份证号格式不正确");
            }
            Map<String, Object> urls = groups(request.param("urls"));
            if (urls == null) {
                return Reply.fail("请上传出库照片/视频");
            }
            out.put("carPickerName", request.param("carPickerName").trim());
            out.put("carPickerPhone", request.param("carPickerPhone").trim());
            out.put("carPickerCertNo", request.param("carPickerCert_no").trim());
            out.put("carPickerDetp", request.param("carPickerDetp").trim());
            out.put("carKeyFlag", Store.str(request.param("carKeyFlag")));
            out.put("carLicenceFlag", Store.str(request.param("carLicenceFlag")));
            out.put("otherGoods", Store.str(request.param("otherGoods")));
            out.put("urls", urls);
            out.put("createUserCode", request.user().get("userNo"));
            out.put("outStorageBillDocUrl", "/pages/storage/out/bill/" + out.get("storageOutNo"));
            out.put("status", "5");
            Map<String, Object> in = store.find("storageIns", "storageInNo", out.get("storageInNo"));
            move(store.find("garages", "storageNo", in.get("storageNo")), -1);
            return Reply.ok(null);
        });

        server.route("/openapi/afterloan/car/upload/receipt", request -> {
            Map<String, Object> out = store.find("storageOuts", "storageOutNo", request.param("storageOutNo"));
            if (out == null || !"5".equals(out.get("status"))) {
                return Reply.fail("该出库申请还没有出库单");
            }
            List<String> receipt = urls(request.param("receiptUrls"));
            if (receipt.isEmpty()) {
                return Reply.fail("请上传图片");
            }
            out.put("receiptUrls", receipt);
            out.put("receiptTime", CollectionArea.now());
            return Reply.ok(null);
        });

        // The pick-up bill as a page, for the link the app copies.
        server.page("/pages/storage/out/bill/", request -> {
            Map<String, Object> out = store.find("storageOuts", "storageOutNo",
                    request.path.substring("/pages/storage/out/bill/".length()));
            if (out == null || !has(out, "carPickerName")) {
                return Reply.html(404, "出库单不存在", "");
            }
            Map<String, Object> in = store.find("storageIns", "storageInNo", out.get("storageInNo"));
            return Reply.html(200, "车辆出库单 " + out.get("storageOutNo"), "入库单号：" + out.get("storageInNo")
                    + "\n客户姓名：" + out.get("customerName") + "\n车牌号：" + out.get("carPlateNo")
                    + "\n车架号：" + out.get("carVinNo") + "\n车库：" + garageAddress(store, in)
                    + "\n处置结果：" + out.get("disposeResult") + "\n处置金额：" + out.get("disposeAmt")
                    + "\n提车人：" + out.get("carPickerName") + "（" + out.get("carPickerDetp") + "）"
                    + "\n提车人电话：" + out.get("carPickerPhone") + "\n提车人身份证：" + out.get("carPickerCertNo")
                    + "\n车钥匙：" + ("1".equals(out.get("carKeyFlag")) ? "有" : "无")
                    + "\n行驶证：" + ("1".equals(out.get("carLicenceFlag")) ? "有" : "无")
                    + "\n随车物品：" + out.get("otherGoods") + "\n提车人签字：__________    日期：__________");
        });

        // The garages the user keeps, with their places.
        server.route("/openapi/afterloan/car/query/garage", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> garage : store.filter("garages", request.params, "adminUserCode")) {
                Map<String, Object> row = Store.pick(garage, "storageNo", "parkingNum", "useNum", "remainPark", "disableNum");
                row.put("storageAddress", garage.get("storageName") + " " + address(garage));
                rows.add(row);
            }
            return Reply.page(rows, request);
        });

        // Sets the number of places out of use; the free places follow.
        server.route("/openapi/afterloan/car/update/garage", request -> {
            Map<String, Object> garage = store.find("garages", "storageNo", request.param("storageNo"));
            if (garage == null || !garage.get("adminUserCode").equals(request.user().get("userNo"))) {
                return Reply.fail("您不是该车库的管理员");
            }
            String text = Store.str(request.param("disableNum")).trim();
            int free = number(garage.get("parkingNum")) - number(garage.get("useNum"));
            if (!text.matches("\\d{1,6}") || Integer.parseInt(text) > free) {
                return Reply.fail("不可用车位数应在0到" + free + "之间");
            }
            garage.put("disableNum", String.valueOf(Integer.parseInt(text)));
            garage.put("remainPark", String.valueOf(free - Integer.parseInt(text)));
            garage.put("modifiedUserCode", request.user().get("userNo"));
            garage.put("modifyTime", CollectionArea.now());
            return Reply.ok(null);
        });
    }

    /**
     * Why the user may not set the pending record to the status (null when allowed): the approver
     * approves (2) or rejects (-2, with a reason), the applicant revokes (-1).
     */
    private static String decide(Request request, Map<String, Object> row, String stateField, String approverField, String status) {
        if (row == null) {
            return "申请不存在";
        }
        if (!"1".equals(row.get(stateField))) {
            return "该申请已处理，不能重复操作";
        }
        Object userNo = request.user().get("userNo");
        if ("-1".equals(status)) {
            return userNo.equals(row.get("applyUserCode")) ? null : "只有申请人可以撤销申请";
        }
        if (!"2".equals(status) && !"-2".equals(status)) {
            return "审批状态不正确";
        }
        if (!userNo.equals(row.get(approverField))) {
            return "您不是该申请的审批人";
        }
        return "-2".equals(status) && !request.has("approvalOpinion") ? "请填写拒绝原因" : null;
    }

    /** The approved storage-in of the loan whose car has not left (null when none). */
    private static Map<String, Object> stored(Store store, Object loanNo) {
        for (Map<String, Object> in : store.rows("storageIns")) {
            if (in.get("loanNo").equals(loanNo) && "2".equals(in.get("approvalStatus"))) {
                Map<String, Object> out = activeOut(store, in.get("storageInNo"));
                if (out == null || !"5".equals(out.get("status"))) {
                    return in;
                }
            }
        }
        return null;
    }

    /** The storage-out of the car that is pending, approved or done (null when none). */
    private static Map<String, Object> activeOut(Store store, Object storageInNo) {
        for (Map<String, Object> out : store.rows("storageOuts")) {
            if (out.get("storageInNo").equals(storageInNo) && OUT_ACTIVE.contains(Store.str(out.get("status")))) {
                return out;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort((a, b) -> Store.str(b.get("applyTime")).compareTo(Store.str(a.get("applyTime"))));
        return rows;
    }

    /** A car comes into (1) or leaves (-1) the garage. */
    private static void move(Map<String, Object> garage, int cars) {
        garage.put("useNum", String.valueOf(number(garage.get("useNum")) + cars));
        garage.put("remainPark", String.valueOf(number(garage.get("remainPark")) - cars));
    }

    private static String garageAddress(Store store, Map<String, Object> in) {
        Map<String, Object> garage = store.find("garages", "storageNo", in.get("storageNo"));
        return garage == null ? Store.str(in.get("storageName")) : address(garage);
    }

    private static String address(Map<String, Object> garage) {
        return Store.str(garage.get("provinceName")) + Store.str(garage.get("cityName"))
                + Store.str(garage.get("regionName")) + Store.str(garage.get("storageAddress"));
    }

    /** The six photo groups of a JSON text, each a non-empty list; null when one is missing. */
    private static Map<String, Object> groups(String json) {
        Map<String, Object> groups = new LinkedHashMap<>();
        try {
            Map<?, ?> sent = GSON.fromJson(Store.str(json), Map.class);
            for (String group : GROUPS) {
                List<String> list = sent == null ? null : urls(GSON.toJson(sent.get(group)));
                if (list == null || list.isEmpty()) {
                    return null;
                }
                groups.put(group, list);
            }
        } catch (JsonSyntaxException | ClassCastException e) {
            return null;
        }
        return groups;
    }

    /** A JSON list of file links, kept relative to the server ("/files/..."). */
    private static List<String> urls(String json) {
        List<String> urls = new ArrayList<>();
        try {
            List<?> sent = GSON.fromJson(Store.str(json), List.class);
            for (Object url : sent == null ? new ArrayList<>() : sent) {
                if (!Store.str(url).trim().isEmpty()) {
                    urls.add(Store.str(url).trim().replaceFirst("^https?://[^/]+(/files/)", "$1"));
                }
            }
        } catch (JsonSyntaxException e) {
            // not a list: no links
        }
        return urls;
    }

    /** True when the text is empty or one of the fields holds it. */
    private static boolean contains(String text, Map<String, Object> row, String... fields) {
        for (String field : fields) {
            if (Store.str(row.get(field)).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The message of the first field the request left empty (null when all are there). */
    private static String missing(Request request, String... fieldsAndMessages) {
        for (int i = 0; i < fieldsAndMessages.length; i += 2) {
            if (Store.str(request.param(fieldsAndMessages[i])).trim().isEmpty()) {
                return fieldsAndMessages[i + 1];
            }
        }
        return null;
    }

    private static boolean has(Map<String, Object> row, String field) {
        return !Store.str(row.get(field)).isEmpty();
    }

    private static int number(Object value) {
        try {
            return Integer.parseInt(Store.str(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
