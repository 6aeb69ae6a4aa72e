// Stand-in for the app's HTTP API server (not to be had here): a small working server on this
// machine for appuser/GetCode, Login, Register, findPassword and roleList. It answers
// {code, msg, data} with code "1" for success, keeps users and codes in memory and prints each code
// it sends, as a text message would bring it. Start it alone with: mvn -q exec:java (see README).
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {
    public static final int PORT = 18080;
    private static final String[][] ROLES = {{"1", "工人"}, {"2", "工长"}, {"3", "供应商"}};

    private final HttpServer server;
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/appuser/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new ApiServer(port).start();
        System.out.println("API server stand-in on http://127.0.0.1:" + port + "/appuser/");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The code last sent to mobile and not used yet, as the person holding that phone reads it.
     */
    public String lastCode(String mobile) {
        return codes.get(mobile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String method = exchange.getRequestURI().getPath().substring("/appuser/".length());
        JSONObject reply;
        switch (method) {
            case "GetCode":
                reply = getCode(form.getOrDefault("mobile", ""));
                break;
            case "Login":
                reply = login(form);
                break;
            case "Register":
                reply = register(form);
                break;
            case "findPassword":
                reply = findPassword(form);
                break;
            case "roleList":
                reply = roleList();
                break;
            default:
                reply = fail("未知的接口");
        }
        byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject getCode(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[ApiServer] 验证码 " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    private JSONObject login(Map<String, String> form) {
        String mobile = form.getOrDefault("mobile", "");
        if (!users.containsKey(mobile)) {
            return fail("该手机号未注册");
        }
        if (!passwords.get(mobile).equals(form.get("password"))) {
            return fail("密码错误");
        }
        return ok("登录成功", users.get(mobile));
    }

    private JSONObject register(Map<String, String> form) {
        String mobile = form.getOrDefault("mobile", "");
        String roleId = form.getOrDefault("roleId", "");
        JSONObject checked = useCode(mobile, form.get("code"));
        if (checked != null) {
            return checked;
        }
        if (users.containsKey(mobile)) {
            return fail("该手机号已注册");
        }
        if (!isRole(roleId)) {
            return fail("请选择身份");
        }
        if (form.getOrDefault("password", "").isEmpty()) {
            return fail("请输入密码");
        }
        codes.remove(mobile);
        JSONObject user = new JSONObject(new LinkedHashMap<>());
        user.put("uuid", UUID.randomUUID().toString());
        user.put("mobile", mobile);
        user.put("userName", mobile);
        user.put("roleLevel", roleId);
        user.put("isRole", "1");
        user.put("vipUserfulTime", "");
        user.put("provinceId", form.get("provinceId"));
        user.put("cityId", form.get("cityId"));
        user.put("areaId", form.get("areaId"));
        users.put(mobile, user);
        passwords.put(mobile, form.get("password"));
        return ok("注册成功", user);
    }

    private JSONObject findPassword(Map<String, String> form) {
        String mobile = form.getOrDefault("mobile", "");
        if (!users.containsKey(mobile)) {
            return fail("该手机号未注册");
        }
        JSONObject checked = useCode(mobile, form.get("code"));
        if (checked != null) {
            return checked;
        }
        if (form.getOrDefault("password", "").isEmpty()) {
            return fail("请输入新的密码");
        }
        codes.remove(mobile);
        passwords.put(mobile, form.get("password"));
        return ok("修改成功", users.get(mobile));
    }

    /**
     * null when code is the one last sent to mobile, else the failure to answer.
     */
    private JSONObject useCode(String mobile, String code) {
        String sent = codes.get(mobile);
        return sent != null && sent.equals(code) ? null : fail("验证码错误");
    }

    private JSONObject roleList() {
        JSONArray roles = new JSONArray();
        for (String[] role : ROLES) {
            JSONObject item = new JSONObject(new LinkedHashMap<>());
            item.put("uuid", role[0]);
            item.put("roleName", role[1]);
            roles.add(item);
        }
        return ok("", roles);
    }

    private static boolean isRole(String roleId) {
        for (String[] role : ROLES) {
            if (role[0].equals(roleId)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject ok(String msg, Object data) {
        JSONObject reply = fail(msg);
        reply.put("code", "1");
        reply.put("data", data);
        return reply;
    }

    private static JSONObject fail(String msg) {
        JSONObject reply = new JSONObject(new LinkedHashMap<>());
        reply.put("code", "0");
        reply.put("msg", msg);
        return reply;
    }
}
