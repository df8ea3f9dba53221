// Stand-in server for the app's back end (not part of the app): archive mailing - customers whose loan files are to be mailed, file categories, mailings and their detail.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tables (seed/mail.json): archiveTasks (one paid-out loan of a merchant whose files go to the
 * archive, taskNo), archiveCategories (the files each product needs: categoryType 1/2 必备材料,
 * 3 补充材料, 4 合同), archiveMailings (one parcel: mailMgtNo, express, commitTime),
 * archiveMailTasks (a customer in a parcel: emailArchivesStatus 0 已邮寄, 1 已收货, 2 档案缺失, with
 * the archive's approvalResult/approvalRemark once checked), archiveMailFiles (files of a customer
 * in a parcel, categoryNo naming an archiveCategories row or categoryName/categoryType for a file
 * the merchant added; isDefect "1" = missing from the parcel). A trader sees his merchant's rows,
 * a user without merchant sees all. A customer can be mailed while none of his parcels is mailed
 * or received.
 */
final class MailArea {

    private static final String[] TASK_FIELDS = {"taskNo", "loanNo", "memberNo", "memberName", "memberMobile",
            "certNo", "productNo", "productName", "loanPeriods", "loanDate", "loanStatus", "loanStatusName", "frameNo",
            "expireInstoreTime"};
    private static final Gson GSON = new Gson();

    private MailArea() {
    }

    static void register(StubServer server) {
        final Store store = server.store();

        // Customers of the tab's status, newest parcel first; searchText matches name or mobile.
        server.route("/openapi/afterloan/archives/manage/getAlArchivesMailMgtRecord", request -> {
            String status = request.has("emailArchivesStatus") ? request.param("emailArchivesStatus") : "0";
            String text = Store.str(request.param("searchText")).trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> mailTask : store.rows("archiveMailTasks")) {
                Map<String, Object> mailing = store.find("archiveMailings", "mailMgtNo", mailTask.get("mailMgtNo"));
                Map<String, Object> task = store.find("archiveTasks", "taskNo", mailTask.get("taskNo"));
                if (!status.equals(mailTask.get("emailArchivesStatus")) || !visible(request, mailing) || task == null
                        || !text.isEmpty() && !Store.str(task.get("memberName")).contains(text)
                        && !Store.str(task.get("memberMobile")).contains(text)) {
                    continue;
                }
                Map<String, Object> row = Store.pick(task, TASK_FIELDS);
                row.putAll(Store.pick(mailing, "mailMgtNo", "expressNo", "expressCompany", "archivesPeopleAmount",
                        "remark", "commitTime"));
                rows.add(row);
            }
            rows.sort((a, b) -> Store.str(b.get("commitTime")).compareTo(Store.str(a.get("commitTime"))));
            return Reply.page(rows, request);
        });

        server.route("/openapi/afterloan/archives/manage/getAlArchivesDetail", request -> {
            Map<String, Object> mailTask = null;
            for (Map<String, Object> row : store.rows("archiveMailTasks")) {
                if (Store.str(row.get("taskNo")).equals(request.param("taskNo"))
                        && Store.str(row.get("mailMgtNo")).equals(request.param("mailMgtNo"))) {
                    mailTask = row;
                }
            }
            if (mailTask == null || !visible(request, store.find("archiveMailings", "mailMgtNo", mailTask.get("mailMgtNo")))) {
                return Reply.fail("邮寄记录不存在");
            }
            List<Map<String, Object>> actual = new ArrayList<>();
            List<Map<String, Object>> defect = new ArrayList<>();
            for (Map<String, Object> file : store.rows("archiveMailFiles")) {
                if (file.get("taskNo").equals(mailTask.get("taskNo")) && file.get("mailMgtNo").equals(mailTask.get("mailMgtNo"))) {
                    Map<String, Object> item = new LinkedHashMap<>(file);
                    Map<String, Object> category = store.find("archiveCategories", "categoryNo", file.get("categoryNo"));
                    if (category != null) {
                        item.putAll(Store.pick(category, "categoryName", "categoryType"));
                    }
                    ("1".equals(file.get("isDefect")) ? defect : actual).add(item);
                }
            }
            List<Map<String, Object>> approvals = new ArrayList<>();
            if (mailTask.get("approvalResult") != null) {
                approvals.add(Store.pick(mailTask, "approvalResult", "approvalRemark"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("alArchivesCategoryActualVOList", actual);
            data.put("alArchivesCategoryDefectVOList", defect);
            data.put("alArchivesInstoreTaskApprovalVOList", approvals);
            return Reply.ok(data);
        });

        // Customers that can be mailed, newest loan first; searchText matches name or mobile.
        server.route("/openapi/afterloan/archives/manage/getAlArchivesLoanMember", request -> {
            String text = Store.str(request.param("searchText")).trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> task : store.rows("archiveTasks")) {
                if (visible(request, task) && mailable(store, task)
                        && (text.isEmpty() || Store.str(task.get("memberName")).contains(text)
                        || Store.str(task.get("memberMobile")).contains(text))) {
                    rows.add(Store.pick(task, TASK_FIELDS));
                }
            }
            rows.sort((a, b) -> Store.str(b.get("loanDate")).compareTo(Store.str(a.get("loanDate"))));
            return Reply.page(rows, request);
        });

        server.route("/openapi/afterloan/archives/manage/getAlArchivesCategoryList", request -> {
            if (!request.has("productNo")) {
                return Reply.fail("产品编号不能为空");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> category : store.filter("archiveCategories", request.params, "productNo")) {
                rows.add(Store.pick(category, "categoryNo", "categoryName", "categoryType"));
            }
            return rows.isEmpty() ? Reply.fail("该产品没有需要归档的资料") : Reply.ok(rows);
        });

        // list: JSON array of {taskNo, categoryName, categoryNum, categoryType}, one per file.
        server.route("/openapi/afterloan/archives/manage/confirmMailArchives", request -> {
            if (!request.has("expressCompany")) {
                return Reply.fail("请输入快递公司");
            }
            if (!request.has("expressNo")) {
                return Reply.fail("请输入快递单号");
            }
            List<Map<String, String>> files;
            try {
                files = GSON.fromJson(Store.str(request.param("list")), new TypeToken<List<Map<String, String>>>() {
                }.getType());
            } catch (JsonParseException e) {
                return Reply.fail("邮寄资料格式不正确");
            }
            if (files == null || files.isEmpty()) {
                return Reply.fail("请至少填写一份要邮寄的资料");
            }
            Set<String> taskNos = new LinkedHashSet<>();
            for (Map<String, String> file : files) {
                Map<String, Object> task = store.find("archiveTasks", "taskNo", file.get("taskNo"));
                if (task == null || !visible(request, task)) {
                    return Reply.fail("客户不存在");
                }
                if (!mailable(store, task)) {
                    return Reply.fail(task.get("memberName") + "的档案已邮寄");
                }
                if (!Store.str(file.get("categoryNum")).matches("[1-9]\\d*")
                        || Store.str(file.get("categoryName")).trim().isEmpty()) {
                    return Reply.fail("请填写资料名称和份数");
                }
                taskNos.add(file.get("taskNo"));
            }
            String mailMgtNo = store.newId("MM");
            Map<String, Object> mailing = new LinkedHashMap<>();
            mailing.put("mailMgtNo", mailMgtNo);
            mailing.put("merchantNo", Store.str(request.user().get("merchantNo")));
            mailing.put("expressCompany", request.param("expressCompany"));
            mailing.put("expressNo", request.param("expressNo"));
            mailing.put("archivesPeopleAmount", String.valueOf(taskNos.size()));
            mailing.put("remark", Store.str(request.param("remark")));
            mailing.put("commitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.insert("archiveMailings", mailing);
            for (String taskNo : taskNos) {
                Map<String, Object> mailTask = new LinkedHashMap<>();
                mailTask.put("mailMgtNo", mailMgtNo);
                mailTask.put("taskNo", taskNo);
                mailTask.put("emailArchivesStatus", "0");
                store.insert("archiveMailTasks", mailTask);
            }
            for (Map<String, String> file : files) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("mailMgtNo", mailMgtNo);
                row.put("taskNo", file.get("taskNo"));
                row.put("categoryName", file.get("categoryName").trim());
                row.put("categoryType", Store.str(file.get("categoryType")));
                row.put("categoryNum", file.get("categoryNum"));
                store.insert("archiveMailFiles", row);
            }
            return Reply.ok(mailMgtNo);
        });
    }

    /** The row (task or mailing) belongs to the caller's merchant, or the caller has none. */
    private static boolean visible(Request request, Map<String, Object> row) {
        String merchantNo = Store.str(request.user().get("merchantNo"));
        return row != null && (merchantNo.isEmpty() || merchantNo.equals(row.get("merchantNo")));
    }

    /** No parcel of the customer is on its way (0) or received (1). */
    private static boolean mailable(Store store, Map<String, Object> task) {
        for (Map<String, Object> mailTask : store.rows("archiveMailTasks")) {
            if (Store.str(mailTask.get("taskNo")).equals(task.get("taskNo"))
                    && !"2".equals(mailTask.get("emailArchivesStatus"))) {
                return false;
            }
        }
        return true;
    }
}
