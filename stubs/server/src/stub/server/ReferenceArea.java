// Stand-in server for the app's back end (not part of the app): reference data (versions, car brands/series/models, regions, enums, collection result codes, sensitive words).
package stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables (seed/reference.json): versions, brands, series, models, regions (province rows holding
 * cityList → districtList), enums (type, value, displayName), resultCodes, resultSubCodes,
 * sensitives (keyword, value, fromVersion).
 */
final class ReferenceArea {

    private ReferenceArea() {
    }

    static void register(StubServer server) {
        final Store store = server.store();

        server.openRoute("/openapi/common/versions/version/host",
                request -> Reply.ok(Collections.singletonList(request.baseUrl())));

        server.openRoute("/openapi/common/versions/version", request -> {
            Map<String, Object> latest = null;
            for (Map<String, Object> row : store.rows("versions")) {
                if (latest == null || number(row.get("versionNo")) > number(latest.get("versionNo"))) {
                    latest = row;
                }
            }
            return latest == null ? Reply.fail("暂无版本信息") : Reply.ok(latest);
        });

        server.openRoute("/openapi/common/cars/brand", request -> {
            List<Map<String, Object>> brands = new ArrayList<>(store.rows("brands"));
            brands.sort((a, b) -> Store.str(a.get("initial")).compareTo(Store.str(b.get("initial"))));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("resultList", groups(brands, "initial"));
            data.put("resultSize", String.valueOf(brands.size()));
            return Reply.ok(data, brands.size());
        });

        server.openRoute("/openapi/common/cars/series", request -> {
            List<Map<String, Object>> series = store.filter("series", request.params, "brandNo");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("resultList", groups(series, "seriesGroupName"));
            return Reply.ok(data, series.size());
        });

        server.openRoute("/openapi/common/cars/model", request -> {
            List<Map<String, Object>> models = new ArrayList<>();
            for (Map<String, Object> model : store.filter("models", request.params, "seriesNo")) {
                Map<String, Object> row = new LinkedHashMap<>(model);
                Map<String, Object> series = store.find("series", "seriesNo", model.get("seriesNo"));
                if (series != null) {
                    row.putAll(Store.pick(series, "seriesName", "seriesGroupName", "brandNo"));
                    Map<String, Object> brand = store.find("brands", "brandNo", series.get("brandNo"));
                    if (brand != null) {
                        row.putAll(Store.pick(brand, "brandName", "logo"));
                    }
                }
                row.put("groupName", Store.str(model.get("seriesYear")) + "款");
                models.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("resultList", groups(models, "groupName"));
            data.put("resultSize", String.valueOf(models.size()));
            return Reply.ok(data, models.size());
        });

        server.openRoute("/openapi/common/regions", request -> {
            List<Map<String, Object>> provinces = store.rows("regions");
            return regions(provinces, provinces.size());
        });

        server.openRoute("/openapi/common/listRegion", request -> {
            List<Map<String, Object>> provinces = store.rows("regions");
            return regions(Store.page(provinces, request.page(), request.pageSize()), provinces.size());
        });

        server.openRoute("/openapi/common/enum/all", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            for (Map<String, Object> row : store.rows("enums")) {
                String type = Store.str(row.get("type"));
                if (!data.containsKey(type)) {
                    data.put(type, new ArrayList<Map<String, Object>>());
                }
                listOf(data.get(type)).add(Store.pick(row, "value", "displayName"));
            }
            return Reply.ok(data);
        });

        server.openRoute("/openapi/afterloan/collections/query/collection/resulter", request -> {
            List<Map<String, Object>> codes = new ArrayList<>();
            for (Map<String, Object> code : store.rows("resultCodes")) {
                List<Map<String, Object>> subs = new ArrayList<>();
                for (Map<String, Object> sub : store.rows("resultSubCodes")) {
                    if (Store.str(sub.get("parentCode")).equals(Store.str(code.get("code")))) {
                        Map<String, Object> item = Store.pick(sub, "parentCode", "subCode", "subDec");
                        item.put("parentDec", code.get("dec"));
                        subs.add(item);
                    }
                }
                Map<String, Object> row = Store.pick(code, "code", "dec");
                row.put("subCodeList", subs);
                codes.add(row);
            }
            return Reply.ok(codes);
        });

        server.openRoute("/openapi/common/sensitives", request -> {
            List<Map<String, Object>> words = new ArrayList<>();
            long version = number(request.param("versionNo"));
            for (Map<String, Object> row : store.rows("sensitives")) {
                if (number(row.get("fromVersion")) <= version) {
                    words.add(Store.pick(row, "keyword", "value"));
                }
            }
            return Reply.ok(words);
        });
    }

    /** Rows grouped by the field, in order of first appearance: [{groupName, groupList}]. */
    private static List<Map<String, Object>> groups(List<Map<String, Object>> rows, String field) {
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, Object> row : rows) {
            String name = Store.str(row.get(field));
            if (!groups.containsKey(name)) {
                groups.put(name, new ArrayList<Map<String, Object>>());
            }
            groups.get(name).add(row);
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> group : groups.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("groupName", group.getKey());
            item.put("groupList", group.getValue());
            result.add(item);
        }
        return result;
    }

    /** RegionsBean: "data" as stored (province → cityList → districtList), beside it the same tree as "areaList". */
    private static Reply regions(List<Map<String, Object>> provinces, int count) {
        List<Map<String, Object>> areas = new ArrayList<>();
        for (Map<String, Object> province : provinces) {
            List<Map<String, Object>> cities = new ArrayList<>();
            for (Object c : listOf(province.get("cityList"))) {
                Map<String, Object> city = mapOf(c);
                List<Map<String, Object>> districts = new ArrayList<>();
                for (Object d : listOf(city.get("districtList"))) {
                    districts.add(area(mapOf(d).get("districtId"), mapOf(d).get("districtName"), "district", null));
                }
                cities.add(area(city.get("cityId"), city.get("cityName"), "city", districts));
            }
            areas.add(area(province.get("provinceId"), province.get("provinceName"), "province", cities));
        }
        return Reply.ok(provinces, count).with("areaList", areas);
    }

    private static Map<String, Object> area(Object adcode, Object name, String level, List<Map<String, Object>> districts) {
        Map<String, Object> area = new LinkedHashMap<>();
        area.put("adcode", adcode);
        area.put("level", level);
        area.put("name", name);
        area.put("districts", districts);
        return area;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> listOf(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> mapOf(Object value) {
        return (Map<String, Object>) value;
    }

    private static long number(Object value) {
        try {
            return Long.parseLong(Store.str(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
