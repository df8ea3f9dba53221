// Stand-in server for the app's back end (not part of the app): login, SMS captchas, trader activation, password change/reset, login account and merchant info.
package stub.server;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Tables (seed/account.json): users (login by mobile, loginName or userNo; password in clear text),
 * merchants. Table captchas is filled at run time: one row per mobile and type ("0001" reset
 * password, "0002" bind mobile); there is no SMS gateway, so the code is printed to the log.
 */
final class AccountArea {

    /** Fields of a user row that the app reads from the login answer (UserInfoEntity.UserData). */
    private static final String[] USER_FIELDS = {"id", "userNo", "userType", "userLevel", "loginName", "mobile",
            "userName", "name", "alias", "isActive", "isChangePassword", "merchantNo", "merchantName",
            "merchantQrCodeUrl", "qrCodeUrl"};
    private static final long CAPTCHA_MILLIS = 10 * 60 * 1000L;
    private static final Random RANDOM = new SecureRandom();

    private AccountArea() {
    }

    static void register(final StubServer server) {
        final Store store = server.store();

        server.openRoute("/openapi/common/user/login", request -> {
            String account = Store.str(request.param("account")).trim();
            String password = Store.str(request.param("password"));
            if (account.isEmpty() || password.isEmpty()) {
                return Reply.fail("请输入账号和密码");
            }
            for (Map<String, Object> user : store.rows("users")) {
                boolean named = account.equals(user.get("mobile")) || account.equals(user.get("loginName"))
                        || account.equals(user.get("userNo"));
                if (named && (!request.has("code") || request.param("code").equals(user.get("userType")))
                        && password.equals(user.get("password"))) {
                    Map<String, Object> data = Store.pick(user, USER_FIELDS);
                    data.put("token", server.newSession(user));
                    return Reply.ok(data);
                }
            }
            return Reply.fail("1001", "账号或密码错误");
        });

        server.openRoute("/openapi/common/sms/captcha", request -> {
            String mobile = Store.str(request.param("mobile"));
            String type = Store.str(request.param("type"));
            if (mobile.isEmpty() && type.isEmpty()) {
                // Trader activation (CheckTraderActivity) posts here with the trader number in "code" only.
                Map<String, Object> user = request.user();
                Map<String, Object> merchant = store.find("merchants", "merchantNo", Store.str(request.param("code")));
                if (merchant == null || user != null && !merchant.get("merchantNo").equals(user.get("merchantNo"))) {
                    return Reply.fail("商家编号错误");
                }
                if (user != null) {
                    user.put("isActive", "1");
                }
                return Reply.ok(null);
            }
            if (!mobile.matches("1\\d{10}")) {
                return Reply.fail("请输入正确的手机号");
            }
            if ("0001".equals(type) && userByMobile(store, mobile, request.param("code")) == null) {
                return Reply.fail("该手机号未注册");
            }
            if ("0002".equals(type) && store.find("users", "mobile", mobile) != null) {
                return Reply.fail("该手机号已被绑定");
            }
            Map<String, Object> row = captcha(store, mobile, type);
            if (row != null) {
                store.rows("captchas").remove(row);
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            row = new LinkedHashMap<>();
            row.put("mobile", mobile);
            row.put("type", type);
            row.put("captcha", code);
            row.put("confirmed", false);
            row.put("sentAt", System.currentTimeMillis());
            store.insert("captchas", row);
            System.out.println("SMS to " + mobile + ": " + code);
            return Reply.ok(null);
        });

        server.openRoute("/openapi/common/sms/confirmCaptcha", request -> {
            Map<String, Object> row = captcha(store, Store.str(request.param("mobile")), Store.str(request.param("type")));
            if (row == null || !row.get("captcha").equals(request.param("captcha"))) {
                return Reply.fail("验证码错误");
            }
            if (System.currentTimeMillis() - (Long) row.get("sentAt") > CAPTCHA_MILLIS) {
                return Reply.fail("验证码已过期，请重新获取");
            }
            row.put("confirmed", true);
            return Reply.ok(null);
        });

        // type "1": logged-in user with old password (and, at first login, the mobile to bind);
        // type "2": forgotten password, by a mobile whose captcha was confirmed. Answer: new token.
        server.openRoute("/openapi/common/user/password/update", request -> {
            String type = Store.str(request.param("type"));
            String newPassword = Store.str(request.param("newPassword"));
            String mobile = Store.str(request.param("mobile"));
            Map<String, Object> user;
            Map<String, Object> captcha = null;
            if ("1".equals(type)) {
                user = request.user();
                if (user == null) {
                    return Reply.sessionOver();
                }
                if (!Store.str(user.get("password")).equals(request.param("oldPassword"))) {
                    return Reply.fail("原密码错误");
                }
                if (newPassword.equals(user.get("password"))) {
                    return Reply.fail("新密码不能与旧密码相同");
                }
                if (!mobile.isEmpty() && !mobile.equals(user.get("mobile"))) {
                    if (store.find("users", "mobile", mobile) != null) {
                        return Reply.fail("该手机号已被绑定");
                    }
                    captcha = confirmed(store, mobile, "0002");
                    if (captcha == null) {
                        return Reply.fail("请先验证手机号");
                    }
                }
            } else if ("2".equals(type)) {
                captcha = confirmed(store, mobile, "0001");
                if (captcha == null) {
                    return Reply.fail("请先验证手机号");
                }
                user = userByMobile(store, mobile, request.param("code"));
                if (user == null) {
                    return Reply.fail("该手机号未注册");
                }
            } else {
                return Reply.fail("参数错误");
            }
            if (newPassword.length() < 6) {
                return Reply.fail("新密码需大于等于六位数");
            }
            if (captcha != null) {
                store.rows("captchas").remove(captcha);
                user.put("mobile", mobile);
            }
            user.put("password", newPassword);
            user.put("isChangePassword", "0");
            server.endSessions(user);
            return Reply.ok(server.newSession(user));
        });

        server.route("/openapi/merchants/merchant/agents/agent/account", request -> {
            Map<String, Object> user = request.user();
            String account = Store.str(request.param("account")).trim();
            if (account.isEmpty()) {
                return Reply.fail("请输入新账号");
            }
            for (Map<String, Object> other : store.rows("users")) {
                if (other != user && (account.equals(other.get("loginName")) || account.equals(other.get("mobile")))) {
                    return Reply.fail("该账号已存在");
                }
            }
            user.put("loginName", account);
            return Reply.ok(account);
        });

        server.route("/openapi/merchants/merchant/info", request -> {
            String merchantNo = request.has("merchantNo") ? request.param("merchantNo")
                    : Store.str(request.user().get("merchantNo"));
            Map<String, Object> merchant = merchantNo.isEmpty() ? null : store.find("merchants", "merchantNo", merchantNo);
            return merchant == null ? Reply.fail("商户不存在") : Reply.ok(merchant);
        });
    }

    /** The user with the mobile, of user type code when one is given. */
    private static Map<String, Object> userByMobile(Store store, String mobile, String code) {
        for (Map<String, Object> user : store.rows("users")) {
            if (mobile.equals(user.get("mobile")) && (code == null || code.isEmpty() || code.equals(user.get("userType")))) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> captcha(Store store, String mobile, String type) {
        for (Map<String, Object> row : store.rows("captchas")) {
            if (mobile.equals(row.get("mobile")) && type.equals(row.get("type"))) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, Object> confirmed(Store store, String mobile, String type) {
        Map<String, Object> row = captcha(store, mobile, type);
        return row != null && Boolean.TRUE.equals(row.get("confirmed")) ? row : null;
    }
}
