// Stand-in server for the app's back end (not part of the app): home banners, headlines and their article pages.
package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tables (seed/home.json): articles (id, title, publishTime, content), banners (title,
 * coverPhotoUrl, sort, articleId), headlines (title, coverPhotoUrl, articleId). A banner or
 * headline links to its article page, GET /pages/news/{articleId}.
 */
final class HomeArea {

    private HomeArea() {
    }

    static void register(StubServer server) {
        final Store store = server.store();

        server.openRoute("/openapi/common/cms/banners", request -> {
            List<Map<String, Object>> banners = new ArrayList<>(store.rows("banners"));
            banners.sort((a, b) -> Integer.parseInt(Store.str(a.get("sort"))) - Integer.parseInt(Store.str(b.get("sort"))));
            return Reply.ok(links(store, banners));
        });

        // Newest article first.
        server.openRoute("/openapi/common/cms/headlines", request -> {
            List<Map<String, Object>> headlines = links(store, store.rows("headlines"));
            headlines.sort((a, b) -> Store.str(b.get("publishTime")).compareTo(Store.str(a.get("publishTime"))));
            return Reply.page(headlines, request);
        });

        server.page("/pages/news/", request -> {
            Map<String, Object> article = store.find("articles", "id", request.path.substring("/pages/news/".length()));
            return article == null
                    ? Reply.html(404, "文章不存在", "")
                    : Reply.html(200, Store.str(article.get("title")),
                    Store.str(article.get("publishTime")) + "\n" + Store.str(article.get("content")));
        });
    }

    /** {title, coverPhotoUrl, url, publishTime} of each row, url = the article page. */
    private static List<Map<String, Object>> links(Store store, List<Map<String, Object>> rows) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> item = Store.pick(row, "title", "coverPhotoUrl");
            Map<String, Object> article = store.find("articles", "id", row.get("articleId"));
            item.put("url", "/pages/news/" + Store.str(row.get("articleId")));
            item.put("publishTime", article == null ? null : article.get("publishTime"));
            result.add(item);
        }
        return result;
    }
}
