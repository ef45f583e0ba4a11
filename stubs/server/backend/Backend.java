/*
 * Stand-in for the app's backend server, which cannot be had here: a small HTTP server on the
 * JDK's com.sun.net.httpserver. It keeps real state in memory, seeded from seed.json beside this
 * file, and answers only the routes that the app's jobs call, each from that state. Two control
 * routes stand in for the people outside the app, and nothing completes without them:
 *   POST /control/pay_order  order_id=N       the Mobizpay payer pays an order
 *   POST /control/end_ride   driver_name=D    the driver ends the ride under way
 * Run alone from the project's root: java -cp <gson jar> stubs/server/backend/Backend.java [port]
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
	// The reply flags and payment modes, numbered as the app numbers them.
	static final int ACTION_COMPLETE = 143, ACTION_FAILED = 144, SHOW_ERROR_MESSAGE = 145,
			INVALID_ACCESS_TOKEN = 101, NO_DRIVERS_AVAILABLE = 200, USER_IN_DEBT = 201;
	static final int STRIPE_CARDS = 7, MOBIZPAY = 16;

	public static final Path SEED = Paths.get("stubs/server/backend/seed.json");

	private final HttpServer server;
	private JsonObject state;
	private int nextId;

	public Backend(int port) throws IOException {
		reset();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8071);
		System.out.println("Backend stand-in on port " + backend.getPort());
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Seeds the state anew from the data file; ids of new orders, rides and cards start at 100. */
	public synchronized void reset() throws IOException {
		nextId = 100;
		state = new JsonParser().parse(new String(Files.readAllBytes(SEED), UTF_8)).getAsJsonObject();
	}

	/** The whole state, for tests and tries to look at or change. */
	public synchronized JsonObject state() {
		return state;
	}

	/** The user with this access token, null when there is none. */
	public synchronized JsonObject user(String accessToken) {
		return find("users", "access_token", accessToken);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
		for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(part.substring(0, eq), UTF_8), URLDecoder.decode(part.substring(eq + 1), UTF_8));
			}
		}
		JsonObject reply;
		synchronized (this) {
			reply = answer(exchange.getRequestURI().getPath(), params);
		}
		byte[] bytes = (reply == null ? "{}" : reply.toString()).getBytes(UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private JsonObject answer(String path, Map<String, String> p) {
		if (path.equals("/control/pay_order")) {
			return payOrder(p.get("order_id"));
		} else if (path.equals("/control/end_ride")) {
			return endRide(p.get("driver_name"));
		}
		JsonObject user = user(p.get("access_token"));
		if (user == null) {
			return reply(INVALID_ACCESS_TOKEN, "error", "Your session has expired. Please log in again.");
		}
		switch (path) {
			case "/v3/customer/login_using_access_token":
				return login(user);
			case "/settle_negative_wallet_balance":
				return String.valueOf(MOBIZPAY).equals(p.get("payment_mode")) ? openOrder(user, p.get("amount")) : settleDebt(user);
			case "/mobizpay/payment/status":
				return orderStatus(user, p.get("auth_order_id"));
			case "/get_transaction_history":
				return transactions(user);
			case "/request_ride":
				return requestRide(user, p.get("region_id"));
			case "/v2/customer/get_current_user_status":
				return rideStatus(user);
			case "/rate_the_driver":
				return rateDriver(user, p.get("engagement_id"), p.get("given_rating"));
			case "/add_card_to_customer_account":
				return addCard(user, p);
			case "/delete_card_from_customer_account":
				return deleteCard(user, p.get("card_id"));
			default:
				return null;
		}
	}

	private JsonObject login(JsonObject user) {
		JsonObject reply = reply(ACTION_COMPLETE, "message", "Logged in");
		JsonObject rideData = state.getAsJsonObject("ride_data");
		rideData.add("regions", state.get("regions"));
		reply.add("user_data", user);
		reply.add("ride_data", rideData);
		reply.add("app_config", state.get("app_config"));
		reply.add("payment_mode_config_data", user.get("payment_mode_config_data"));
		return reply;
	}

	/** Opens a Mobizpay order that the payer is to pay. */
	private JsonObject openOrder(JsonObject user, String amountText) {
		double amount = number(amountText);
		if (!(amount > 0)) {
			return reply(SHOW_ERROR_MESSAGE, "error", "Please enter a valid amount.");
		}
		JsonObject order = new JsonObject();
		order.addProperty("order_id", nextId++);
		order.add("access_token", user.get("access_token"));
		order.addProperty("amount", amount);
		order.addProperty("pending_amount", amount);
		state.getAsJsonArray("orders").add(order);
		JsonObject data = new JsonObject();
		data.add("auth_order_id", order.get("order_id"));
		JsonObject reply = reply(ACTION_COMPLETE, "message", "Order opened");
		reply.add("data", data);
		return reply;
	}

	private JsonObject orderStatus(JsonObject user, String orderId) {
		JsonObject order = find("orders", "order_id", orderId);
		if (order == null || !order.get("access_token").equals(user.get("access_token"))) {
			return reply(SHOW_ERROR_MESSAGE, "error", "Unknown order.");
		}
		JsonObject reply = reply(ACTION_COMPLETE, "message", "Order status");
		reply.add("pending_amount", order.get("pending_amount"));
		return reply;
	}

	private JsonObject payOrder(String orderId) {
		JsonObject order = find("orders", "order_id", orderId);
		if (order == null || order.get("pending_amount").getAsDouble() <= 0) {
			return reply(SHOW_ERROR_MESSAGE, "error", "No such unpaid order.");
		}
		double amount = order.get("amount").getAsDouble();
		order.addProperty("pending_amount", 0);
		JsonObject user = user(order.get("access_token").getAsString());
		user.addProperty("wallet_balance", user.get("wallet_balance").getAsDouble() + amount);
		addTransaction(user, "Funds added", amount);
		return reply(ACTION_COMPLETE, "message", "Order paid");
	}

	/** Settles the user's debt from the wallet. */
	private JsonObject settleDebt(JsonObject user) {
		double debt = user.get("debt").getAsDouble(), wallet = user.get("wallet_balance").getAsDouble();
		if (debt <= 0) {
			return reply(SHOW_ERROR_MESSAGE, "error", "You have no debt to settle.");
		} else if (wallet < debt) {
			return reply(SHOW_ERROR_MESSAGE, "error", "Your wallet balance is too low to settle the debt.");
		}
		user.addProperty("wallet_balance", wallet - debt);
		user.addProperty("debt", 0);
		addTransaction(user, "Debt settled", -debt);
		JsonObject data = new JsonObject();
		data.add("wallet_balance", user.get("wallet_balance"));
		JsonObject reply = reply(ACTION_COMPLETE, "message", "Debt settled");
		reply.add("data", data);
		return reply;
	}

	private JsonObject transactions(JsonObject user) {
		JsonObject reply = reply(ACTION_COMPLETE, "message", "Transactions");
		reply.add("transactions", user.get("transactions"));
		return reply;
	}

	private void addTransaction(JsonObject user, String description, double amount) {
		JsonObject transaction = new JsonObject();
		transaction.addProperty("description", description);
		transaction.addProperty("amount", amount);
		user.getAsJsonArray("transactions").add(transaction);
	}

	/** Assigns a free driver of the region, unless the user owes money. */
	private JsonObject requestRide(JsonObject user, String regionId) {
		double debt = user.get("debt").getAsDouble();
		if (debt > 0) {
			JsonObject reply = reply(USER_IN_DEBT, "message", "Please settle your debt first.");
			reply.addProperty("user_debt", debt);
			reply.add("debt_description", user.get("debt_description"));
			return reply;
		}
		JsonObject region = find("regions", "region_id", regionId);
		if (region == null) {
			return reply(SHOW_ERROR_MESSAGE, "error", "Rides are not offered in this region.");
		}
		for (JsonElement driver : region.getAsJsonArray("drivers")) {
			if (find("rides", "driver_name", driver.getAsString(), "status", "accepted") == null) {
				JsonObject ride = new JsonObject();
				ride.addProperty("engagement_id", nextId++);
				ride.add("access_token", user.get("access_token"));
				ride.add("driver_name", driver);
				ride.addProperty("status", "accepted");
				state.getAsJsonArray("rides").add(ride);
				JsonObject reply = reply(ACTION_COMPLETE, "message", "Driver assigned");
				reply.add("engagement_id", ride.get("engagement_id"));
				reply.add("driver_name", driver);
				return reply;
			}
		}
		JsonObject reply = reply(NO_DRIVERS_AVAILABLE, "message", "No drivers are available nearby. Please try again.");
		reply.addProperty("status", 0);
		return reply;
	}

	/** The user's ride that is under way or ended and not rated yet; an ended one with its feedback reasons. */
	private JsonObject rideStatus(JsonObject user) {
		JsonObject reply = reply(ACTION_COMPLETE, "status", "idle");
		for (JsonElement element : state.getAsJsonArray("rides")) {
			JsonObject ride = element.getAsJsonObject();
			String status = ride.get("status").getAsString();
			if (ride.get("access_token").equals(user.get("access_token")) && !status.equals("rated")) {
				reply.addProperty("status", status);
				reply.add("engagement_id", ride.get("engagement_id"));
				reply.add("driver_name", ride.get("driver_name"));
				if (status.equals("ended")) {
					reply.add("feedback_reasons", state.getAsJsonObject("ride_data").get("feedback_reasons"));
				}
			}
		}
		return reply;
	}

	private JsonObject endRide(String driverName) {
		JsonObject ride = find("rides", "driver_name", driverName, "status", "accepted");
		if (ride == null) {
			return reply(SHOW_ERROR_MESSAGE, "error", "No such ride under way.");
		}
		ride.addProperty("status", "ended");
		return reply(ACTION_COMPLETE, "message", "Ride ended");
	}

	private JsonObject rateDriver(JsonObject user, String engagementId, String ratingText) {
		JsonObject ride = find("rides", "engagement_id", engagementId, "status", "ended");
		double rating = number(ratingText);
		if (ride == null || !ride.get("access_token").equals(user.get("access_token")) || !(rating >= 1 && rating <= 5)) {
			return reply(ACTION_FAILED, "error", "There is no ended ride to rate with that rating.");
		}
		ride.addProperty("status", "rated");
		ride.addProperty("rating", rating);
		return reply(ACTION_COMPLETE, "message", "Thank you for the rating");
	}

	/** Records a card as the card service keeps it: last 4 digits, brand and expiry. */
	private JsonObject addCard(JsonObject user, Map<String, String> p) {
		String last4 = p.get("last4");
		if (last4 == null || !last4.matches("\\d{4}") || p.get("brand") == null) {
			return reply(SHOW_ERROR_MESSAGE, "error", "Please enter a valid card number.");
		}
		JsonObject card = new JsonObject();
		card.addProperty("card_id", "card_" + nextId++);
		for (String key : new String[]{"last4", "brand", "exp_month", "exp_year"}) {
			card.addProperty(key, p.get(key));
		}
		JsonArray cards = stripeCards(user);
		cards.add(card);
		return cardsReply(cards);
	}

	private JsonObject deleteCard(JsonObject user, String cardId) {
		JsonArray cards = stripeCards(user);
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).getAsJsonObject().get("card_id").getAsString().equals(cardId)) {
				cards.remove(i);
				return cardsReply(cards);
			}
		}
		return reply(SHOW_ERROR_MESSAGE, "error", "No such card.");
	}

	private JsonArray stripeCards(JsonObject user) {
		for (JsonElement element : user.getAsJsonArray("payment_mode_config_data")) {
			JsonObject config = element.getAsJsonObject();
			if (config.get("payment_option").getAsInt() == STRIPE_CARDS) {
				if (!config.has("cards_data")) {
					config.add("cards_data", new JsonArray());
				}
				return config.getAsJsonArray("cards_data");
			}
		}
		throw new IllegalStateException("The Stripe mode is not in the user's config");
	}

	private JsonObject cardsReply(JsonArray cards) {
		JsonObject reply = reply(ACTION_COMPLETE, "message", "Cards");
		reply.add("cards", cards);
		return reply;
	}

	/** The first object of a state list whose keys hold the given values. */
	private JsonObject find(String list, String... keysAndValues) {
		for (JsonElement element : state.getAsJsonArray(list)) {
			JsonObject object = element.getAsJsonObject();
			boolean matches = true;
			for (int i = 0; i < keysAndValues.length; i += 2) {
				JsonElement value = object.get(keysAndValues[i]);
				matches &= value != null && value.getAsString().equals(keysAndValues[i + 1]);
			}
			if (matches) {
				return object;
			}
		}
		return null;
	}

	private static double number(String text) {
		try {
			return Double.parseDouble(text);
		} catch (RuntimeException e) {
			return Double.NaN;
		}
	}

	private static JsonObject reply(int flag, String key, String text) {
		JsonObject reply = new JsonObject();
		reply.addProperty("flag", flag);
		reply.addProperty(key, text);
		return reply;
	}
}
