// Stand-in for the game server that the app's GameApi talks to: a small HTTP server on loopback
// that keeps each player's state and works out its answers from the requests.
package com.evlaza.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class GameServer {
    public static final int ERROR_NEWCOMER_REWARD_TAKEN = 23509;
    public static final int ERROR_NO_SUCH_BAG = 23510;

    private final HttpServer mServer;
    private final Gson mGson = new Gson();
    private final AtomicLong mIds = new AtomicLong(10000);
    private final Map<String, Player> mPlayers = new ConcurrentHashMap<>();
    /** The remote config handed to every app. */
    public final Map<String, String> mConfig = new ConcurrentHashMap<>();
    /** Builds above the live version are in review and get fake; below the minimum must update. */
    public volatile int mLiveVersion = 109;
    public volatile int mMinVersion = 100;

    private static class Player {
        long id;
        String token;
        double cash;
        int joy;
        boolean newcomerRewardTaken;
        long lastOfflineReward = System.currentTimeMillis();
        int bags;
        final Map<Integer, Integer> pendingBags = new HashMap<>();
    }

    private static class ApiError extends Exception {
        final int mStatus;
        final int mCode;

        ApiError(int status, int code, String message) {
            super(message);
            mStatus = status;
            mCode = code;
        }
    }

    public GameServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            body = answer(exchange.getRequestURI().getPath(), params, exchange.getRequestHeaders().getFirst("Authorization"));
        } catch (ApiError e) {
            status = e.mStatus;
            JsonObject error = new JsonObject();
            error.addProperty("code", e.mCode);
            error.addProperty("message", e.getMessage());
            body = error;
        }
        byte[] bytes = mGson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(String path, Map<String, String> params, String token) throws ApiError {
        switch (path) {
            case "/user/login_device":
                return login(params.get("device_id"));
            case "/app/version":
                return version(Integer.parseInt(params.getOrDefault("version_code", "0")));
            case "/app/config":
                return mConfig;
        }
        Player player = token == null ? null : mPlayers.get(token);
        if (player == null) {
            throw new ApiError(401, 401, "Not logged in");
        }
        synchronized (player) {
            switch (path) {
                case "/user/property":
                    return property(player);
                case "/reward/newcomer":
                    return newcomerReward(player, Integer.parseInt(params.get("day")));
                case "/reward/offline":
                    return offlineReward(player);
                case "/lucky_bag/receive":
                    return receiveBag(player);
                case "/lucky_bag/open":
                    return openBag(player, Integer.parseInt(params.get("id")));
                case "/ad/reward":
                    return adReward(player, params);
                default:
                    throw new ApiError(404, 404, "Unknown path " + path);
            }
        }
    }

    /** Every login by device makes a new guest player. */
    private JsonObject login(String deviceId) throws ApiError {
        if (deviceId == null || deviceId.isEmpty()) {
            throw new ApiError(400, 400, "device_id is missing");
        }
        Player player = new Player();
        player.id = mIds.incrementAndGet();
        player.token = UUID.randomUUID().toString();
        mPlayers.put(player.token, player);
        JsonObject user = new JsonObject();
        user.addProperty("id", player.id);
        user.addProperty("uid", 100000 + player.id);
        user.addProperty("username", "Guest" + player.id);
        user.addProperty("avatar_url", "");
        user.addProperty("token", player.token);
        user.addProperty("mac_key", Integer.toHexString(deviceId.hashCode()));
        user.addProperty("is_new", true);
        user.addProperty("is_guest", true);
        return user;
    }

    private JsonObject version(int versionCode) {
        JsonObject info = new JsonObject();
        info.addProperty("version_name", "1.3." + (mLiveVersion - 105));
        info.addProperty("need_upgrade", versionCode < mLiveVersion);
        info.addProperty("force_update", versionCode < mMinVersion);
        info.addProperty("fake", versionCode > mLiveVersion);
        return info;
    }

    private JsonObject property(Player player) {
        JsonObject cash = new JsonObject();
        cash.addProperty("balance", player.cash);
        JsonObject property = new JsonObject();
        property.add("cash_balance", cash);
        property.addProperty("joy_amount", player.joy);
        return property;
    }

    /** Cash for the newcomer period: more on its first days, nothing after day 7; once per player. */
    private JsonObject newcomerReward(Player player, int day) throws ApiError {
        if (player.newcomerRewardTaken) {
            throw new ApiError(400, ERROR_NEWCOMER_REWARD_TAKEN, "Newcomer reward already received");
        }
        player.newcomerRewardTaken = true;
        int amount = Math.max(0, 8 - day);
        player.cash += amount;
        return reward("rewardAmount", amount);
    }

    /** One joy per minute since the last offline reward, from 1 up to 100. */
    private JsonObject offlineReward(Player player) {
        long now = System.currentTimeMillis();
        int amount = (int) Math.max(1, Math.min(100, (now - player.lastOfflineReward) / 60000));
        player.lastOfflineReward = now;
        player.joy += amount;
        return reward("rewardAmount", amount);
    }

    /** Odd bags hold joy, paid at once; even bags hold cash, paid when the bag is opened. */
    private JsonObject receiveBag(Player player) {
        int count = ++player.bags;
        JsonObject bag = reward("rewardAmount", count % 2 == 1 ? 10 * count : count);
        bag.addProperty("id", count);
        if (count % 2 == 1) {
            player.joy += 10 * count;
            bag.addProperty("rewardType", "joy");
        } else {
            player.pendingBags.put(count, count);
            bag.addProperty("rewardType", "cash");
        }
        return bag;
    }

    private JsonObject openBag(Player player, int id) throws ApiError {
        Integer amount = player.pendingBags.remove(id);
        if (amount == null) {
            throw new ApiError(400, ERROR_NO_SUCH_BAG, "No such lucky bag");
        }
        player.cash += amount;
        JsonObject bag = reward("rewardAmount", amount);
        bag.addProperty("id", id);
        bag.addProperty("rewardType", "cash");
        return bag;
    }

    /** Joy for a watched ad: the asked amount (else 10), times the multiplier when one is given. */
    private JsonObject adReward(Player player, Map<String, String> params) {
        int amount = Integer.parseInt(params.getOrDefault("amount", "10")) * Math.max(1, Integer.parseInt(params.getOrDefault("times", "1")));
        player.joy += amount;
        JsonObject info = reward("amount", amount);
        info.addProperty("error_code", 0);
        return info;
    }

    private static JsonObject reward(String key, int amount) {
        JsonObject reward = new JsonObject();
        reward.addProperty(key, amount);
        return reward;
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }
}
