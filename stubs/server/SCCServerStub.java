/*
 * Stand-in for the centre SDK's server (sign-in and billing), in memory, JDK only: it answers the
 * SDK's form posts (SCCApi) with {"code","msg","data"}. Orders stay unpaid unless a test calls
 * answerPaid. By itself, from the project's root: java stubs/server/SCCServerStub.java [port]
 */
package com.velvaro.sys.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public class SCCServerStub {
    private static class Account {
        String uid, username, token, role;
        boolean bound;
    }

    private static final DateTimeFormatter BIRTH = DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);
    private final HttpServer server;
    private final Properties notices = new Properties();
    private final Map<String, Account> byDevice = new HashMap<>();
    private final Map<String, Account> byUid = new HashMap<>();
    private int lastId = 10000;
    private boolean paid;

    public SCCServerStub(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/notice.properties"))) {
            notices.load(reader);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/sdk/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        SCCServerStub stub = new SCCServerStub(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("SDK server stand-in on http://localhost:" + stub.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A test's own call: orders made from now on answer paid (or unpaid again). */
    public synchronized void answerPaid(boolean paid) {
        this.paid = paid;
    }

    /** The role last reported for that account, or null. */
    public synchronized String roleOf(String uid) {
        Account account = byUid.get(uid);
        return account == null ? null : account.role;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String name = exchange.getRequestURI().getPath().substring("/sdk/".length());
        byte[] body = answer(name, p).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String name, Map<String, String> p) {
        if (name.equals("init")) {
            return p.getOrDefault("appid", "").matches("0*[1-9][0-9]{0,8}") && !p.getOrDefault("appkey", "").isEmpty()
                    ? reply(0, "初始化成功", null) : reply(1, "appid 或 appkey 无效", null);
        }
        if (name.equals("login")) {
            String device = p.getOrDefault("device", "");
            if (device.isEmpty()) {
                return reply(1, "设备号为空", null);
            }
            Account account = byDevice.computeIfAbsent(device, d -> {
                Account made = new Account();
                made.uid = "" + ++lastId;
                made.username = "player" + made.uid;
                byUid.put(made.uid, made);
                return made;
            });
            account.token = UUID.randomUUID().toString();
            return reply(0, "登录成功", object("uid", account.uid, "username", account.username, "token", account.token, "isBindCard", account.bound ? "1" : "0"));
        }
        if (name.equals("notice")) {
            String type = p.getOrDefault("type", "");
            String title = notices.getProperty(type + ".title");
            return title == null ? reply(1, "暂无公告", null) : reply(0, "", object("title", title, "content", notices.getProperty(type + ".content")));
        }
        Account account = byUid.get(p.get("uid"));
        if (account == null || !account.token.equals(p.get("token"))) {
            return reply(1, "登录已失效，请重新登录", null);
        }
        if (name.equals("bindNameIdCard")) {
            LocalDate birth = birthDate(p.getOrDefault("cardNo", ""));
            if (birth == null) {
                return reply(1, "身份证号无效", null);
            }
            if (Period.between(birth, LocalDate.now()).getYears() < 18) {
                return reply(2, "您未满18周岁，当前时段不能进入游戏", null);
            }
            account.bound = true;
            return reply(0, "实名认证成功", null);
        }
        if (name.equals("pay")) {
            try {
                if (Double.parseDouble(p.getOrDefault("money", "")) > 0) {
                    return reply(0, paid ? "支付成功" : "订单未支付", object("orderId", "SC" + ++lastId, "cpOrderId", p.get("cpOrderId"), "money", p.get("money"), "paid", "" + paid));
                }
            } catch (NumberFormatException e) {
                // refused below
            }
            return reply(1, "金额无效", null);
        }
        if (name.equals("uploadRole")) {
            account.role = p.get("roleName") + " Lv" + p.get("roleLevel");
            return reply(0, "角色信息上报成功", null);
        }
        return reply(404, "未知接口", null);
    }

    /** The birth date in an ID number: yyyyMMdd from the 7th of 18 characters, yyMMdd (1900s) of 15. */
    private static LocalDate birthDate(String cardNo) {
        try {
            if (cardNo.length() == 18) {
                return LocalDate.parse(cardNo.substring(6, 14), BIRTH);
            }
            if (cardNo.length() == 15) {
                return LocalDate.parse("19" + cardNo.substring(6, 12), BIRTH);
            }
        } catch (DateTimeParseException e) {
            // not a date
        }
        return null;
    }

    private static String reply(int code, String msg, String data) {
        return "{\"code\":" + code + ",\"msg\":" + quote(msg) + ",\"data\":" + data + "}";
    }

    private static String object(String... keysAndValues) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.append(i == 0 ? "" : ",").append(quote(keysAndValues[i])).append(':').append(quote(keysAndValues[i + 1]));
        }
        return json.append('}').toString();
    }

    private static String quote(String text) {
        return text == null ? "null" : "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }
}
