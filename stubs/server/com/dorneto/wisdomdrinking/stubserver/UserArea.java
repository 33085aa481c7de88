// Stand-in for the shop's server, which can't be had here (see StubServer).
package com.dorneto.wisdomdrinking.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The users area: users, SMS codes and tokens, and the endpoints of the login screens (ui/login): is-registered, send and check a code, register,
 * password and code login, reset the password, WeChat login by code and binding a phone to it,
 * and the user's info.
 *
 * Codes are sent nowhere: each is printed to stdout and kept for {@link #lastCode(String)}. A code
 * is checked against the last one issued to the phone (whatever its type) and is used up by the
 * request that acts on it (login, register, password change, binding); message/check leaves it.
 * A login answers a fresh token, which the Authorization header then carries. A WeChat login of an
 * openid bound to no phone answers result -1 with a WeChat token, which the binding requests carry
 * in their Authorization header.
 */
public class UserArea implements Area {

    /** A logged-in user's reply object while the new-user coupons are still to be taken. */
    public static final int NEW_USER_DISCOUNT = 1000;

    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    /** Tokens of WeChat logins whose openid is bound to no phone yet: token to openid. */
    private final Map<String, String> wxTokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;

    private static class Code {
        final String code;
        final String type;
        boolean used;

        Code(String code, String type) {
            this.code = code;
            this.type = type;
        }
    }

    public UserArea(StubServer server) {
        JsonArray seeded = server.seed().getAsJsonArray("users");
        if (seeded != null) {
            for (JsonElement e : seeded) {
                User user = server.gson().fromJson(e, User.class);
                users.add(user);
                nextId = Math.max(nextId, user.id + 1);
            }
        }
    }

    @Override
    public void register(Routes routes) {
        routes.get("/user/isRegistered", this::isRegistered);
        routes.get("/message/get", this::sendCode);
        routes.get("/message/check", this::checkCode);
        routes.post("/user/register", this::registerUser);
        routes.post("/doLogin", this::doLogin);
        routes.post("/user/pwdChange", this::pwdChange);
        routes.post("/user/binding", this::bindByCode);
        routes.post("/user/bindingWithRegistered", this::bindByPassword);
        routes.get("/user/info", this::info);
    }

    // ---- state that other areas and the tests use

    public User byMobile(String mobile) {
        for (User user : users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    public User byId(int id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    /** The user that a login token belongs to, or null. */
    public User userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    public String lastCode(String mobile) {
        Code code = codes.get(mobile);
        return code == null ? null : code.code;
    }

    // ---- added for MyArea (user/mobileChange checks the codes of two phones before using both)

    /** True when the code is the unused last one issued to the phone. */
    public boolean codeValid(String mobile, String messageCode) {
        return codeMatches(mobile, messageCode);
    }

    /** Uses up the code issued to the phone; refuses the request when it doesn't match. */
    public void useCodeOf(String mobile, String messageCode) {
        useCode(mobile, messageCode);
    }

    // ---- handlers

    private Object isRegistered(Request req) {
        String mobile = req.need("mobile", "请输入手机号");
        if (byMobile(mobile) != null) {
            return Reply.ok("该手机号已注册");
        }
        throw Reply.fail(-1, "该手机号未注册");
    }

    private Object sendCode(Request req) {
        String mobile = req.need("mobile", "请输入手机号");
        String type = req.param("type");
        int digits = req.intParam("digit", 6);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        codes.put(mobile, new Code(code.toString(), type));
        System.out.println("[stub server] SMS code for " + mobile + " (type " + type + "): " + code);
        return Reply.ok("验证码已发送");
    }

    private Object checkCode(Request req) {
        String mobile = req.need("mobile", "请输入手机号");
        String messageCode = req.need("messageCode", "请输入验证码");
        if (!codeMatches(mobile, messageCode)) {
            throw Reply.fail(1, "验证码错误");
        }
        return Reply.ok("验证成功");
    }

    private Object registerUser(Request req) {
        String mobile = req.need("mobile", "请输入手机号");
        String password = req.need("password", "请输入密码");
        String messageCode = req.need("messageCode", "请输入验证码");
        if (byMobile(mobile) != null) {
            throw Reply.fail(1, "该手机号已注册");
        }
        useCode(mobile, messageCode);
        User user = newUser(mobile);
        user.password = password;
        return Reply.ok("注册成功");
    }

    private Object doLogin(Request req) {
        // WeChat's login code: the stand-in can't exchange a code with WeChat for the user's
        // openid, so it takes the code as the openid.
        String openid = req.param("code");
        if (openid != null) {
            return wxLogin(openid);
        }
        String mobile = req.need("mobile", "请输入手机号");
        String messageCode = req.param("messageCode");
        if (messageCode != null) {
            useCode(mobile, messageCode);
            User user = byMobile(mobile);
            return loggedIn(user != null ? user : newUser(mobile), "登录成功");
        }
        String password = req.need("password", "请输入密码");
        return loggedIn(withPassword(mobile, password), "登录成功");
    }

    private Object wxLogin(String openid) {
        for (User user : users) {
            if (openid.equals(user.openid)) {
                return loggedIn(user, "登录成功");
            }
        }
        String token = newToken();
        wxTokens.put(token, openid);
        Map<String, Object> body = Reply.body(-1, "请绑定手机号");
        body.put("token", token);
        return body;
    }

    private Object pwdChange(Request req) {
        String mobile = req.need("mobile", "请输入手机号");
        String newPassword = req.need("newPassword", "请输入新密码");
        String messageCode = req.need("messageCode", "请输入验证码");
        User user = byMobile(mobile);
        if (user == null) {
            throw Reply.fail(-1, "该手机号未注册");
        }
        useCode(mobile, messageCode);
        user.password = newPassword;
        return Reply.ok("密码修改成功");
    }

    /** user/binding: binds the WeChat token's openid to the phone whose code is given. */
    private Object bindByCode(Request req) {
        String openid = wxOpenid(req);
        String mobile = req.need("mobile", "请输入手机号");
        String messageCode = req.need("messageCode", "请输入验证码");
        User user = byMobile(mobile);
        refuseOtherOpenid(user, openid);
        useCode(mobile, messageCode);
        return bind(req, user != null ? user : newUser(mobile), openid);
    }

    /** user/bindingWithRegistered: binds the WeChat token's openid to a registered phone. */
    private Object bindByPassword(Request req) {
        String openid = wxOpenid(req);
        String mobile = req.need("mobile", "请输入手机号");
        String password = req.need("password", "请输入密码");
        User user = withPassword(mobile, password);
        refuseOtherOpenid(user, openid);
        return bind(req, user, openid);
    }

    private Object info(Request req) {
        User user = req.user();
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("id", user.id);
        object.put("mobile", user.mobile);
        object.put("nickname", user.nickname);
        object.put("portrait", user.portrait);
        object.put("score", String.valueOf(user.score));
        object.put("isDistributor", user.isDistributor);
        object.put("tag1", user.tag1);
        object.put("tag2", user.tag2);
        return Reply.ok("查询成功", object);
    }

    // ---- helpers

    private boolean codeMatches(String mobile, String messageCode) {
        Code code = codes.get(mobile);
        return code != null && !code.used && code.code.equals(messageCode);
    }

    private void useCode(String mobile, String messageCode) {
        if (!codeMatches(mobile, messageCode)) {
            throw Reply.fail(1, "验证码错误");
        }
        codes.get(mobile).used = true;
    }

    private User withPassword(String mobile, String password) {
        User user = byMobile(mobile);
        if (user == null) {
            throw Reply.fail(-1, "该手机号未注册");
        }
        if (!password.equals(user.password)) {
            throw Reply.fail(1, "密码错误");
        }
        return user;
    }

    private User newUser(String mobile) {
        User user = new User();
        user.id = nextId++;
        user.mobile = mobile;
        user.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        user.portrait = "";
        user.newUserCoupons = true;
        users.add(user);
        return user;
    }

    private String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private Map<String, Object> loggedIn(User user, String msg) {
        String token = newToken();
        tokens.put(token, user);
        Map<String, Object> body = Reply.ok(msg, user.newUserCoupons ? NEW_USER_DISCOUNT : 0);
        body.put("token", token);
        return body;
    }

    private String wxOpenid(Request req) {
        String openid = req.token() == null ? null : wxTokens.get(req.token());
        if (openid == null) {
            throw Reply.fail(Reply.NOT_LOGGED_IN, "微信授权已失效，请重新登录");
        }
        return openid;
    }

    private void refuseOtherOpenid(User user, String openid) {
        if (user != null && user.openid != null && !user.openid.equals(openid)) {
            throw Reply.fail(1, "该手机号已绑定其他微信");
        }
    }

    private Object bind(Request req, User user, String openid) {
        user.openid = openid;
        wxTokens.remove(req.token());
        return loggedIn(user, "绑定成功");
    }
}
