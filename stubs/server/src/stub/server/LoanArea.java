// Stand-in server for the app's back end (not part of the app): workbench loan orders - stage counts, order lists, accept/reject, application forms, materials, contracts, certificate, GPS dispatch, fee vouchers and warrant.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables (seed/loans.json): loanOrders (one row per order: loanMenuCode is its stage, "" once the
 * merchant rejected it; "returned" = "1" with rebackReason when the back office sent it back to
 * the stage), loanProducts (merchantNos, doorTypes), loanPackages (peroid, packageRate, feeRate),
 * loanDocTypes, loanContractTypes, loanDoorUsers, gpsVendors (regionNo = district), loanFeeCorps,
 * loanFeeAccounts. Filled per order (seed/loandetail.json and at run time): loanMembers,
 * loanDocs, loanContractFiles, loanCertificates, loanGpsOrders, loanFeeVouchers, loanMortgages,
 * loanReviews. A trader sees the orders of his merchant, a user without merchant sees all.
 * Stages: 1 → (accept) 5 → (materials submit) 30 → [back office] 32 → (certificate) 40 →
 * (contracts submit) 45 → (GPS dispatch) 50 → (fee vouchers) 55 → (warrant) 70 → [back office] 75;
 * reject takes a 5 order out of every stage. Names, car, region, product and money fields of an
 * order are worked out from the other tables (see {@link #entity}).
 */
final class LoanArea {

    /** Stage codes in the order of the workbench grid, with their names. */
    static final List<String> CODES = Arrays.asList("1", "5", "30", "32", "40", "45", "50", "55", "70", "75");
    private static final String[] NAMES = {"待接单", "已接单", "待绑卡", "待上传合格证", "待签约", "待GPS派单",
            "待缴手续费", "待抵押", "待放款", "已放款"};
    /** Fields of LoanOrderEntity, every one sent as a string. */
    private static final String[] ENTITY_FIELDS = {"loanNo", "memberNo", "memberName", "applyAmt", "productNo",
            "productName", "packageNo", "packageName", "applyTime", "carType", "loanType", "merchantNo", "merchantName",
            "loanStatus", "approveTime", "loanStatusName", "financingAmt", "carBrandCode", "carBrandName", "carSeriesCode",
            "carSeriesName", "carModelCode", "carModelName", "provinceCode", "provinceName", "cityCode", "cityName",
            "feeTotal", "contactMobileNo", "certNo", "loanCarNo", "operateTime", "mortgageStatus", "confirmStatus",
            "feeStatus", "gpsSendState", "gpsSendNo", "loanFeeId", "carPlateNo", "carAssessmentPrice", "applyPeriods",
            "doorType", "doorNo", "doorOwner", "approveLimitAmt", "carEngineNo", "carFrameNo", "carColor", "takeCarTime",
            "carCardsTime", "carUseType", "rebackReason"};
    private static final String[] PRODUCT_FIELDS = {"id", "productNo", "productName", "overdueCalcMode",
            "overdueDailyRate", "hasDamages", "rateDamages", "createUserCode", "gmtCreate", "modifiedUserCode",
            "gmtModified", "status", "productSnapNo", "overdueGraceNum", "overdueGraceDay", "overdueManageFee",
            "loanObject", "loanMode", "operatingMode", "gpsFlag", "repaymentMode", "productAlias", "maxLimit", "loanNum"};
    private static final String[] GPS_REQUIRED = {"loanNo", "vendorNo", "provinceCode", "cityCode", "districtCode",
            "installAddress", "installationTime", "contactName", "contactPhone", "gpsSenderName", "gpsSenderMobile"};
    private static final Gson GSON = new Gson();

    private LoanArea() {
    }

    static void register(StubServer server) {
        final Store store = server.store();

        server.route("/openapi/fbs/loans/statistics", request -> {
            List<Map<String, Object>> orders = visibleOrders(store, request);
            List<Map<String, Object>> counts = new ArrayList<>();
            for (String code : CODES) {
                int count = 0;
                for (Map<String, Object> order : orders) {
                    if (code.equals(order.get("loanMenuCode"))) {
                        count++;
                    }
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("loanMenuCode", code);
                item.put("countNum", count);
                counts.add(item);
            }
            return Reply.ok(counts);
        });

        // Newest application first; no loanMenuCode = every order (rejected ones too); searchText
        // matches name or mobile. A call without page params (the list search) gets every match.
        server.route("/openapi/fbs/loans/merchant/order", request -> {
            String text = Store.str(request.param("searchText")).trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : visibleOrders(store, request)) {
                if (request.has("loanMenuCode") && !request.param("loanMenuCode").equals(order.get("loanMenuCode"))) {
                    continue;
                }
                if (!text.isEmpty() && !Store.str(order.get("memberName")).contains(text)
                        && !Store.str(order.get("contactMobileNo")).contains(text)) {
                    continue;
                }
                rows.add(entity(store, order));
            }
            rows.sort((a, b) -> Store.str(b.get("applyTime")).compareTo(Store.str(a.get("applyTime"))));
            return list(rows, request);
        });

        server.route("/openapi/fbs/loans/loan/merchant/confirm", request -> {
            Map<String, Object> order = order(store, request, request.param("loanNo"));
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            if (!"1".equals(order.get("loanMenuCode"))) {
                return Reply.fail("该订单已被接单");
            }
            moveTo(order, "5");
            return Reply.ok(null);
        });

        server.route("/openapi/fbs/loans/loan/reject", request -> {
            Map<String, Object> order = order(store, request, request.param("loanNo"));
            Reply wrong = stageCheck(order, "5");
            if (wrong != null) {
                return wrong;
            }
            Map<String, Object> reason = null;
            for (Map<String, Object> row : store.rows("enums")) {
                if ("rejectType".equals(row.get("type")) && Store.str(row.get("value")).equals(request.param("rejectCode"))) {
                    reason = row;
                }
            }
            if (reason == null) {
                return Reply.fail("请选择退回原因");
            }
            moveTo(order, "");
            order.put("rejectCode", reason.get("value"));
            order.put("rebackReason", reason.get("displayName"));
            return Reply.ok(null);
        });

        server.route("/openapi/fbs/loans/loan/review/add", request -> {
            Map<String, Object> order = order(store, request, request.param("loanNo"));
            String content = Store.str(request.param("content")).trim();
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            if (content.isEmpty() || content.length() > 255) {
                return Reply.fail("点评内容需为1-255个字");
            }
            Map<String, Object> review = new LinkedHashMap<>();
            review.put("loanNo", order.get("loanNo"));
            review.put("content", content);
            review.put("reviewTime", now());
            review.put("userName", request.user().get("name"));
            store.insert("loanReviews", review);
            return Reply.ok(null);
        });

        // ---- financing plan

        server.route("/openapi/fbs/loans/loan/user", request -> {
            List<Map<String, Object>> owners = new ArrayList<>();
            for (Map<String, Object> row : store.rows("loanDoorUsers")) {
                if (Store.str(row.get("doorType")).equals(request.param("userType"))) {
                    owners.add(Store.pick(row, "doorOwner", "doorType", "doorNo"));
                }
            }
            return Reply.ok(owners);
        });

        server.route("/openapi/fbs/loans/products/merchant/list", request -> {
            String merchantNo = request.has("merchantNo") ? request.param("merchantNo")
                    : Store.str(request.user().get("merchantNo"));
            String doorType = Store.str(request.param("doorType"));
            List<Map<String, Object>> products = new ArrayList<>();
            for (Map<String, Object> row : store.rows("loanProducts")) {
                if ((merchantNo.isEmpty() || listOf(row.get("merchantNos")).contains(merchantNo))
                        && (doorType.isEmpty() || listOf(row.get("doorTypes")).contains(doorType))) {
                    Map<String, Object> product = Store.pick(row, PRODUCT_FIELDS);
                    product.put("doorType", doorType);
                    products.add(product);
                }
            }
            return Reply.ok(products);
        });

        server.route("/openapi/fbs/loans/products/product/packages", request -> {
            List<Map<String, Object>> packages = new ArrayList<>();
            for (Map<String, Object> row : store.rows("loanPackages")) {
                if (Store.str(row.get("productNo")).equals(request.param("productNo"))) {
                    packages.add(Store.pick(row, "id", "packageNo", "packageName", "productNo", "peroid", "packageRate",
                            "freeBelongCorp", "packageType"));
                }
            }
            return Reply.ok(packages);
        });

        server.route("/openapi/fbs/loans/loan/financing/update", request -> {
            Map<String, Object> order = order(store, request, request.param("loanNo"));
            Reply wrong = stageCheck(order, "5");
            if (wrong != null) {
                return wrong;
            }
            Map<String, Object> product = store.find("loanProducts", "productNo", request.param("productNo"));
            Map<String, Object> pack = store.find("loanPackages", "packageNo", request.param("packageNo"));
            if (product == null || pack == null || !pack.get("productNo").equals(product.get("productNo"))) {
                return Reply.fail("请选择产品和套餐");
            }
            BigDecimal amount = amount(request.param("applyAmt"));
            if (amount == null || amount.signum() <= 0) {
                return Reply.fail("请输入正确的申请金额");
            }
            for (String field : new String[]{"productNo", "packageNo", "applyAmt", "doorType", "doorNo", "doorOwner",
                    "productSnapNo", "carAssessmentPrice", "carUseType"}) {
                order.put(field, Store.str(request.param(field)));
            }
            order.put("financingAmt", order.get("applyAmt"));
            return Reply.ok(null);
        });

        // ---- customer information

        server.route("/openapi/fbs/loans/loan/member", request -> {
            Map<String, Object> order = order(store, request, request.param("loanNo"));
            return order == null ? Reply.fail("订单不存在") : Reply.ok(member(store, order, false));
        });

        server.route("/openapi/fbs/loans/loan/member/update", request -> {
            Map<String, Object> order = order(store, request, request.param("loanNo"));
            Reply wrong = stageCheck(order, "5");
            if (wrong != null) {
                return wrong;
            }
            Map<String, Object> member = member(store, order, true);
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                if (!"memberNo".equals(param.getKey()) && !"name".equals(param.getKey())) {
                    member.put(param.getKey(), param.getValue());
                }
            }
            return Reply.ok(null);
        });

        // ---- loan materials

        server.route("/openapi/fbs/loans/products/product/doc", request -> {
            Map<String, Object> order = request.has("loanNo") ? order(store, request, request.param("loanNo")) : null;
            String productNo = request.has("productNo") ? request.param("productNo")
                    : order == null ? "" : Store.str(order.get("productNo"));
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map<String, Object> row : store.rows("loanDocTypes")) {
                if (productNo.equals(row.get("productNo"))) {
                    Map<String, Object> type = Store.pick(row, "id", "docCode", "docName", "productNo");
                    boolean uploaded = false;
                    for (Map<String, Object> doc : store.rows("loanDocs")) {
                        uploaded |= order != null && order.get("loanNo").equals(doc.get("loanNo"))
                                && row.get("docCode").equals(doc.get("attachClassify"));
                    }
                    type.put("isUpload", uploaded);
                    types.add(type);
                }
            }
            return Reply.ok(types);
        });

        server.route("/openapi/fbs/loans/loan/doc", request -> {
            if (order(store, request, request.param("loanNo")) == null) {
                return Reply.fail("订单不存在");
            }
            List<Map<String, Object>> docs = new ArrayList<>();
            for (Map<String, Object> row : store.filter("loanDocs", request.params, "loanNo", "attachClassify")) {
                docs.add(Store.pick(row, "id", "attachClassify", "loanNo", "attachType", "attachName", "attachUrl"));
            }
            return Reply.ok(docs);
        });

        // The list replaces the files of every (loanNo, attachClassify) it names.
        server.route("/openapi/fbs/loans/loan/doc/update", request -> replaceFiles(store, request, "loanDocs", "5",
                row -> Store.str(row.get("attachClassify"))));

        // From 已接单 (materials) to 待绑卡, from 待签约 (contracts) to 待GPS派单.
        server.route("/openapi/fbs/loans/loan/merchant/submit", request -> {
            Map<String, Object> order = order(store, request, request.param("loanNo"));
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            if ("5".equals(order.get("loanMenuCode"))) {
                if (Store.str(order.get("productNo")).isEmpty()) {
                    return Reply.fail("请先完善融资方案");
                }
                moveTo(order, "30");
                order.put("operateTime", now());
                return Reply.ok(null);
            }
            Reply wrong = stageCheck(order, "40");
            if (wrong != null) {
                return wrong;
            }
            for (Map<String, Object> contract : contracts(store, order)) {
                if (!Boolean.TRUE.equals(contract.get("isUpload"))) {
                    return Reply.fail("请上传" + contract.get("contractName"));
                }
            }
            moveTo(order, "45");
            return Reply.ok(null);
        });

        // ---- contracts and signing video

        server.route("/openapi/fbs/loans/loan/contract", request -> {
            Map<String, Object> order = order(store, request, request.param("loanNo"));
            return order == null ? Reply.fail("订单不存在") : Reply.ok(contracts(store, order));
        });

        server.route("/openapi/fbs/loans/loan/contract/detail", request -> {
            if (order(store, request, request.param("loanNo")) == null) {
                return Reply.fail("订单不存在");
            }
            List<Map<String, Object>> files = new ArrayList<>();
            for (Map<String, Object> row : store.filter("loanContractFiles", request.params, "loanNo", "loanContractNo")) {
                files.add(Store.pick(row, "loanNo", "loanContractNo", "attachmentUrl", "attachmentName", "attachType"));
            }
            return Reply.ok(files);
        });

        // The list replaces the images of every contract it names, or the videos (attachType "2").
        server.route("/openapi/fbs/loans/loan/contract/update", request -> replaceFiles(store, request,
                "loanContractFiles", "40", row -> "2".equals(row.get("attachType")) ? "video" : Store.str(row.get("loanContractNo"))));

        // ---- vehicle certificate

        server.route("/openapi/fbs/loans/loan/certificate", request -> {
            Map<String, Object> order = orderByCar(store, request, request.param("loanCarNo"));
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            Map<String, Object> entity = entity(store, order);
            Map<String, Object> cert = store.find("loanCertificates", "loanNo", order.get("loanNo"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", cert == null ? "" : cert.get("id"));
            data.put("loanNo", order.get("loanNo"));
            data.put("loanCarNo", entity.get("loanCarNo"));
            data.put("merchantName", entity.get("merchantName"));
            data.put("memberName", entity.get("memberName"));
            data.put("productName", entity.get("productName"));
            Map<String, Object> car = cert == null ? order : cert;
            for (String field : new String[]{"certificateNo", "sureTime", "certificateStatus", "gmtModified", "carEngineNo", "carFrameNo"}) {
                data.put(field, Store.str(car.get(field)));
            }
            data.put("carColor", enumName(store, "color", car.get("carColor")));
            data.put("images", cert == null ? new ArrayList<>() : cert.get("images"));
            return Reply.ok(data);
        });

        server.route("/openapi/fbs/loans/loan/certificate/add", request -> {
            Map<String, Object> order = orderByCar(store, request, request.param("loanCarNo"));
            Reply wrong = stageCheck(order, "32");
            if (wrong != null) {
                return wrong;
            }
            List<String> images = new ArrayList<>();
            for (String image : parse(request.param("images"), new TypeToken<List<String>>() { })) {
                images.add(relative(image));
            }
            if (!request.has("carFrameNo") || !request.has("carEngineNo") || !request.has("carColor")) {
                return Reply.fail("请填写车架号、发动机号和车身颜色");
            }
            if (images.isEmpty()) {
                return Reply.fail("请上传合格证");
            }
            Map<String, Object> cert = store.find("loanCertificates", "loanNo", order.get("loanNo"));
            if (cert == null) {
                cert = new LinkedHashMap<>();
                cert.put("loanNo", order.get("loanNo"));
                cert.put("certificateNo", store.newId("HG"));
                store.insert("loanCertificates", cert);
            }
            cert.put("loanCarNo", entity(store, order).get("loanCarNo"));
            for (String field : new String[]{"carFrameNo", "carEngineNo", "carColor"}) {
                cert.put(field, request.param(field));
                order.put(field, request.param(field));
            }
            cert.put("images", images);
            cert.put("certificateStatus", "1");
            cert.put("gmtModified", now());
            moveTo(order, "40");
            return Reply.ok(null);
        });

        // ---- GPS dispatch; the merchant's district comes from /openapi/merchants/merchant/info

        server.route("/openapi/fbs/loans/loan/gps/vendor", request -> {
            List<Map<String, Object>> vendors = new ArrayList<>();
            for (Map<String, Object> row : store.rows("gpsVendors")) {
                if (Store.str(row.get("regionNo")).equals(request.param("districtId"))) {
                    vendors.add(Store.pick(row, "id", "gpsVendorNo", "vendorName", "regionNo", "regionName", "code"));
                }
            }
            return Reply.ok(vendors);
        });

        server.route("/openapi/fbs/loans/loan/gps", request -> {
            Map<String, Object> order = order(store, request, request.param("loanNo"));
            Reply wrong = stageCheck(order, "45");
            if (wrong != null) {
                return wrong;
            }
            for (String field : GPS_REQUIRED) {
                if (!request.has(field)) {
                    return Reply.fail("请填写完整的派单信息");
                }
            }
            if (store.find("gpsVendors", "gpsVendorNo", request.param("vendorNo")) == null) {
                return Reply.fail("GPS供应商不存在");
            }
            Map<String, Object> dispatch = new LinkedHashMap<>(request.params);
            dispatch.put("gpsSendNo", store.newId("GPS"));
            dispatch.put("gmtCreate", now());
            store.rows("loanGpsOrders").removeIf(row -> order.get("loanNo").equals(row.get("loanNo")));
            store.insert("loanGpsOrders", dispatch);
            order.put("gpsSendNo", dispatch.get("gpsSendNo"));
            moveTo(order, "50");
            return Reply.ok(null);
        });

        // ---- fee vouchers

        server.route("/openapi/fbs/loans/loan/fee/corp", request -> {
            List<Map<String, Object>> corps = new ArrayList<>();
            for (Map<String, Object> row : store.rows("loanFeeCorps")) {
                corps.add(Store.pick(row, "id", "corpNo", "corpName", "creditCode"));
            }
            return Reply.ok(corps);
        });

        server.route("/openapi/fbs/loans/loan/fee/corp/account", request -> {
            List<Map<String, Object>> accounts = new ArrayList<>();
            for (Map<String, Object> row : store.rows("loanFeeAccounts")) {
                if (Store.str(row.get("corpNo")).equals(request.param("corpNo"))) {
                    accounts.add(new LinkedHashMap<>(row));
                }
            }
            return Reply.ok(accounts);
        });

        // list: [{paymentDate, paymentCorpNo, paymentCorpName, paymentAcct, paymentBank, paymentAmt,
        // docAttr "url|name,url|name"}]; replaces the order's vouchers.
        server.route("/openapi/fbs/loans/loan/fee", request -> {
            Map<String, Object> order = order(store, request, request.param("loanNo"));
            Reply wrong = stageCheck(order, "50");
            if (wrong != null) {
                return wrong;
            }
            List<Map<String, Object>> vouchers = new ArrayList<>();
            for (Map<String, Object> item : parse(request.param("list"), new TypeToken<List<Map<String, Object>>>() { })) {
                Map<String, Object> corp = store.find("loanFeeCorps", "corpNo", item.get("paymentCorpNo"));
                BigDecimal amount = amount(Store.str(item.get("paymentAmt")));
                if (corp == null || amount == null || Store.str(item.get("paymentDate")).isEmpty()
                        || Store.str(item.get("docAttr")).isEmpty()) {
                    return Reply.fail("请填写完整的缴费凭证" + (vouchers.size() + 1));
                }
                Map<String, Object> voucher = new LinkedHashMap<>();
                voucher.put("loanNo", order.get("loanNo"));
                voucher.put("loanFeeId", entity(store, order).get("loanFeeId"));
                voucher.put("paymentCorpNo", corp.get("corpNo"));
                voucher.put("paymentCorp", corp.get("corpName"));
                voucher.put("paymentBank", Store.str(item.get("paymentBank")));
                voucher.put("paymentAcct", Store.str(item.get("paymentAcct")));
                voucher.put("paymentDate", item.get("paymentDate"));
                voucher.put("paymentAmt", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
                voucher.put("gmtCreate", now());
                List<Map<String, Object>> files = new ArrayList<>();
                for (String attr : Store.str(item.get("docAttr")).split(",")) {
                    Map<String, Object> file = new LinkedHashMap<>();
                    file.put("attachUrl", relative(attr.replaceAll("\\|.*$", "")));
                    files.add(file);
                }
                voucher.put("list", files);
                vouchers.add(voucher);
            }
            if (vouchers.isEmpty()) {
                return Reply.fail("请添加缴费凭证");
            }
            store.rows("loanFeeVouchers").removeIf(row -> order.get("loanNo").equals(row.get("loanNo")));
            for (Map<String, Object> voucher : vouchers) {
                store.insert("loanFeeVouchers", voucher);
            }
            moveTo(order, "55");
            return Reply.ok(null);
        });

        // ---- mortgage warrant; images "url,url"

        server.route("/openapi/fbs/loans/loan/car/auth", request -> {
            Map<String, Object> order = order(store, request, request.param("loanNo"));
            Reply wrong = stageCheck(order, "55");
            if (wrong != null) {
                return wrong;
            }
            if (!request.has("authCardNo") || !request.has("registOrgan") || !request.has("carPlateNo")) {
                return Reply.fail("请填写车牌号、权证编号和登记机关");
            }
            if (!request.has("images")) {
                return Reply.fail("请上传权证");
            }
            String loanCarNo = Store.str(entity(store, order).get("loanCarNo"));
            Map<String, Object> warrant = new LinkedHashMap<>();
            warrant.put("loanNo", order.get("loanNo"));
            warrant.put("loanCarNo", loanCarNo);
            for (String field : new String[]{"authCardNo", "registOrgan", "agent", "dealTime"}) {
                warrant.put(field, Store.str(request.param(field)));
            }
            List<Map<String, Object>> files = new ArrayList<>();
            for (String url : request.param("images").split(",")) {
                Map<String, Object> file = new LinkedHashMap<>();
                file.put("id", String.valueOf(files.size() + 1));
                file.put("attachUrl", relative(url.trim()));
                file.put("attachName", "权证");
                file.put("loanNo", order.get("loanNo"));
                file.put("loanCarNo", loanCarNo);
                files.add(file);
            }
            warrant.put("list", files);
            store.rows("loanMortgages").removeIf(row -> order.get("loanNo").equals(row.get("loanNo")));
            store.insert("loanMortgages", warrant);
            for (String field : new String[]{"carPlateNo", "carEngineNo", "carFrameNo", "carColor", "cityCode",
                    "provinceCode", "provinceName", "cityName", "takeCarTime", "carCardsTime"}) {
                if (request.has(field)) {
                    order.put(field, request.param(field));
                }
            }
            moveTo(order, "70");
            return Reply.ok(null);
        });
    }

    // ---- shared with OrderDetailArea

    /** Orders of the user's merchant (all orders for a user without merchant). */
    static List<Map<String, Object>> visibleOrders(Store store, Request request) {
        String merchantNo = Store.str(request.user().get("merchantNo"));
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Map<String, Object> order : store.rows("loanOrders")) {
            if (merchantNo.isEmpty() || merchantNo.equals(order.get("merchantNo"))) {
                orders.add(order);
            }
        }
        return orders;
    }

    /** The stored order row with the loan number, when the user may see it; else null. */
    static Map<String, Object> order(Store store, Request request, String loanNo) {
        for (Map<String, Object> order : visibleOrders(store, request)) {
            if (Store.str(loanNo).equals(order.get("loanNo"))) {
                return order;
            }
        }
        return null;
    }

    /** The order as the app's LoanOrderEntity: stored fields plus what follows from the other tables. */
    static Map<String, Object> entity(Store store, Map<String, Object> order) {
        Map<String, Object> entity = new LinkedHashMap<>();
        for (String field : ENTITY_FIELDS) {
            entity.put(field, Store.str(order.get(field)));
        }
        String digits = Store.str(order.get("loanNo")).replaceAll("\\D", "");
        int stage = CODES.indexOf(Store.str(order.get("loanMenuCode")));
        Map<String, Object> merchant = store.find("merchants", "merchantNo", order.get("merchantNo"));
        entity.put("merchantName", merchant == null ? "" : Store.str(merchant.get("corpName")));
        Map<String, Object> model = store.find("models", "modelNo", order.get("carModelCode"));
        Map<String, Object> series = model == null ? null : store.find("series", "seriesNo", model.get("seriesNo"));
        Map<String, Object> brand = series == null ? null : store.find("brands", "brandNo", series.get("brandNo"));
        entity.put("carModelName", model == null ? "" : Store.str(model.get("modelName")));
        entity.put("carSeriesCode", series == null ? "" : Store.str(series.get("seriesNo")));
        entity.put("carSeriesName", series == null ? "" : Store.str(series.get("seriesName")));
        entity.put("carBrandCode", brand == null ? "" : Store.str(brand.get("brandNo")));
        entity.put("carBrandName", brand == null ? "" : Store.str(brand.get("brandName")));
        for (Map<String, Object> province : store.rows("regions")) {
            for (Object city : listOf(province.get("cityList"))) {
                Map<?, ?> c = (Map<?, ?>) city;
                if (Store.str(c.get("cityId")).equals(order.get("cityCode"))) {
                    entity.put("provinceCode", Store.str(province.get("provinceId")));
                    entity.put("provinceName", Store.str(province.get("provinceName")));
                    entity.put("cityName", Store.str(c.get("cityName")));
                }
            }
        }
        Map<String, Object> product = store.find("loanProducts", "productNo", order.get("productNo"));
        Map<String, Object> pack = store.find("loanPackages", "packageNo", order.get("packageNo"));
        entity.put("productName", product == null ? "" : Store.str(product.get("productName")));
        entity.put("packageName", pack == null ? "" : Store.str(pack.get("packageName")));
        entity.put("applyPeriods", pack == null ? "" : Store.str(pack.get("peroid")));
        if (product != null && Store.str(order.get("financingAmt")).isEmpty()) {
            entity.put("financingAmt", entity.get("applyAmt"));
        }
        entity.put("approveLimitAmt", entity.get("financingAmt"));
        BigDecimal financing = amount(Store.str(entity.get("financingAmt")));
        if (pack != null && financing != null) {
            entity.put("feeTotal", financing.multiply(new BigDecimal(Store.str(pack.get("feeRate"))))
                    .divide(new BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString());
            entity.put("loanFeeId", "FEE" + digits);
        }
        if (entity.get("loanCarNo").equals("")) {
            entity.put("loanCarNo", "LC" + digits);
        }
        if (stage < 0) {
            entity.put("loanStatus", "90");
            entity.put("loanStatusName", "已拒绝");
        } else {
            entity.put("loanStatus", CODES.get(stage));
            entity.put("loanStatusName", "1".equals(order.get("returned")) ? "已退回" : NAMES[stage]);
        }
        entity.put("confirmStatus", stage == 0 ? "0" : "1");
        entity.put("gpsSendState", stage >= 6 ? "1" : "0");
        if (stage >= 6 && entity.get("gpsSendNo").equals("")) {
            entity.put("gpsSendNo", "GPS" + digits);
        }
        entity.put("feeStatus", stage >= 7 ? "1" : "0");
        entity.put("mortgageStatus", stage >= 8 ? "1" : "0");
        return entity;
    }

    /** One page when the request asks for one, else every row; count = all rows. */
    static Reply list(List<Map<String, Object>> rows, Request request) {
        return request.has("currentPage") || request.has("page") ? Reply.page(rows, request) : Reply.ok(rows, rows.size());
    }

    static BigDecimal amount(String text) {
        try {
            return new BigDecimal(Store.str(text).replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    @SuppressWarnings("unchecked")
    static List<Object> listOf(Object value) {
        return value instanceof List ? (List<Object>) value : Collections.emptyList();
    }

    // ---- helpers

    /** Null when the order exists and is in the stage, else the failure to answer. */
    private static Reply stageCheck(Map<String, Object> order, String code) {
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (!code.equals(order.get("loanMenuCode"))) {
            int stage = CODES.indexOf(Store.str(order.get("loanMenuCode")));
            return Reply.fail("订单当前" + (stage < 0 ? "已拒绝" : "为" + NAMES[stage]) + "，不能进行该操作");
        }
        return null;
    }

    /** Moves the order to the stage; a returned order is no longer returned. */
    private static void moveTo(Map<String, Object> order, String code) {
        order.put("loanMenuCode", code);
        order.remove("returned");
        order.remove("rebackReason");
    }

    private static Map<String, Object> orderByCar(Store store, Request request, String loanCarNo) {
        for (Map<String, Object> order : visibleOrders(store, request)) {
            if (Store.str(loanCarNo).equals(entity(store, order).get("loanCarNo"))) {
                return order;
            }
        }
        return null;
    }

    /** The order's member row; with create, a missing one is added to the table. */
    private static Map<String, Object> member(Store store, Map<String, Object> order, boolean create) {
        Map<String, Object> member = store.find("loanMembers", "loanNo", order.get("loanNo"));
        if (member == null) {
            member = new LinkedHashMap<>();
            member.put("loanNo", order.get("loanNo"));
            member.put("memberNo", order.get("memberNo"));
            member.put("name", order.get("memberName"));
            if (create) {
                store.insert("loanMembers", member);
            }
        }
        return member;
    }

    /** ContractTypeBean rows of the order: one per contract type, isUpload when it has images. */
    private static List<Map<String, Object>> contracts(Store store, Map<String, Object> order) {
        List<Map<String, Object>> contracts = new ArrayList<>();
        for (Map<String, Object> type : store.rows("loanContractTypes")) {
            Map<String, Object> contract = Store.pick(type, "contractNo", "contractName", "signMode", "makeSystem");
            String loanContractNo = order.get("loanNo") + "-" + type.get("contractNo");
            boolean uploaded = store.find("loanContractFiles", "loanContractNo", loanContractNo) != null;
            contract.put("loanNo", order.get("loanNo"));
            contract.put("loanContractNo", loanContractNo);
            contract.put("signStatus", uploaded ? "1" : "0");
            contract.put("startDate", Store.str(order.get("operateTime")));
            contract.put("isUpload", uploaded);
            contracts.add(contract);
        }
        return contracts;
    }

    /** Group key of a file row, e.g. its attachClassify. */
    private interface GroupKey {
        String of(Map<String, Object> row);
    }

    /**
     * Parses "list" (JSON array of file rows) and, for every (loanNo, group) it holds, replaces the
     * table's rows of that group with the sent ones. The orders must be in the stage.
     */
    private static Reply replaceFiles(Store store, Request request, String table, String stage, GroupKey key) {
        List<Map<String, Object>> files = parse(request.param("list"), new TypeToken<List<Map<String, Object>>>() { });
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, Object> file : files) {
            Map<String, Object> order = order(store, request, Store.str(file.get("loanNo")));
            Reply wrong = stageCheck(order, stage);
            if (wrong != null) {
                return wrong;
            }
            Map<String, Object> row = new LinkedHashMap<>(file);
            row.remove("id");
            for (String field : new String[]{"attachUrl", "attachmentUrl"}) {
                if (row.containsKey(field)) {
                    row.put(field, relative(Store.str(row.get(field))));
                }
            }
            String group = row.get("loanNo") + "|" + key.of(row);
            if (!groups.containsKey(group)) {
                groups.put(group, new ArrayList<Map<String, Object>>());
            }
            groups.get(group).add(row);
        }
        store.rows(table).removeIf(row -> groups.containsKey(row.get("loanNo") + "|" + key.of(row)));
        for (List<Map<String, Object>> group : groups.values()) {
            for (Map<String, Object> row : group) {
                store.insert(table, row);
            }
        }
        return Reply.ok(null);
    }

    /** The JSON text as the given type; empty for no text or bad JSON. */
    private static <T> List<T> parse(String json, TypeToken<List<T>> type) {
        try {
            List<T> list = GSON.fromJson(Store.str(json), type.getType());
            return list == null ? new ArrayList<T>() : list;
        } catch (JsonSyntaxException e) {
            return new ArrayList<>();
        }
    }

    /** A URL of this server's files as "/files/name", so it follows the base URL the client uses. */
    private static String relative(String url) {
        int at = url.indexOf("/files/");
        return url.contains("://") && at > 0 ? url.substring(at) : url;
    }

    private static String enumName(Store store, String type, Object value) {
        for (Map<String, Object> row : store.rows("enums")) {
            if (type.equals(row.get("type")) && Store.str(value).equals(row.get("value"))) {
                return Store.str(row.get("displayName"));
            }
        }
        return Store.str(value);
    }
}
