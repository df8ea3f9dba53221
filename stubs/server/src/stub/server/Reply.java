// Stand-in server for the app's back end (not part of the app): the answer of one call (JSON envelope, HTML page or file).
package stub.server;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON answers are {"code","message","count","data"}: code "0000" is success, "4001" a session that
 * is over, anything else a failure whose message the app shows.
 */
public final class Reply {

    final int status;
    final String contentType;
    /** Raw body, or null for a JSON envelope. */
    final byte[] body;
    final Map<String, Object> json;

    private Reply(int status, String contentType, byte[] body, Map<String, Object> json) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.json = json;
    }

    private static Reply envelope(String code, String message, String count, Object data) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("code", code);
        json.put("message", message);
        json.put("count", count);
        json.put("data", data);
        return new Reply(200, "application/json; charset=utf-8", null, json);
    }

    /** Success; count is the size when data is a list. */
    public static Reply ok(Object data) {
        return envelope("0000", "成功", data instanceof Collection ? String.valueOf(((Collection<?>) data).size()) : null, data);
    }

    /** Success with an explicit total count. */
    public static Reply ok(Object data, int count) {
        return envelope("0000", "成功", String.valueOf(count), data);
    }

    /** One page (request's page and size) of the rows, count = all rows. */
    public static Reply page(List<?> rows, Request request) {
        return ok(Store.page(rows, request.page(), request.pageSize()), rows.size());
    }

    /** Adds a field beside "data" (for beans with more than one top-level field). */
    public Reply with(String field, Object value) {
        json.put(field, value);
        return this;
    }

    public static Reply fail(String code, String message) {
        return envelope(code, message, null, null);
    }

    /** Business failure with code "1000". */
    public static Reply fail(String message) {
        return fail("1000", message);
    }

    public static Reply sessionOver() {
        return fail("4001", "登录已过期，请重新登录");
    }

    /** A plain HTML page; title and text are escaped, text lines become paragraphs. */
    public static Reply html(int status, String title, String text) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>")
                .append(escape(title)).append("</title></head><body><h2>").append(escape(title)).append("</h2>");
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty()) {
                page.append("<p>").append(escape(line)).append("</p>");
            }
        }
        page.append("</body></html>");
        return bytes(status, "text/html; charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body, null);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
