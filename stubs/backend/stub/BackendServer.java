package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the shop app's backend (api.repairshop.example/RepairFactoryApi/), in memory, on
 * 127.0.0.1 with a free port. Requests are POSTs of {"Head":{..., "UserToken"}, "Body":{...}}.
 * Replies are {"Head":{"Status":0},"Body":...}; a failure is {"Head":{"Status":1,"Message":"..."}},
 * and a request that needs a logged-in shop and has no valid token gets Status 2.
 * The SMS gateway is its outbox: every text it would send, readable by tests and the start.
 * Seed data (contact info, regions, ...) comes from stubs/seed.json.
 */
public class BackendServer implements HttpHandler {

	static final String PREFIX = "/RepairFactoryApi/";

	/** A text the SMS gateway would have sent. */
	public static class Sms {
		public final String phone;
		public final String text;

		Sms(String phone, String text) {
			this.phone = phone;
			this.text = text;
		}
	}

	public static class Failure extends Exception {
		final int status;

		Failure(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	/** The seed data; the newest version under "Version" may be changed by a test. */
	public final JSONObject seed;
	final HttpServer server;
	/** Shops by their login phone: the ServiceUserInfo keys plus "Password". */
	final Map<String, JSONObject> shops = new HashMap<>();
	final Map<String, JSONObject> tokens = new HashMap<>();
	/** Messages by shop Pid. */
	final Map<String, JSONArray> messages = new HashMap<>();
	/** Requirements by shop Pid, newest first; stored pictures and voice notes by their number. */
	final Map<String, JSONArray> requirements = new HashMap<>();
	final List<byte[]> files = new ArrayList<>();
	/** How many installs reported their first start. */
	public int firstOpens;
	/** The scores shops gave, by engineer Pid. */
	final Map<String, List<Integer>> scores = new HashMap<>();
	/** Payments by trade number: the shop, the requirement (none for a recharge), the coupon, "Paid". */
	final Map<String, JSONObject> trades = new HashMap<>();
	private boolean cashierPays;
	/** Bank cards and coupons by shop Pid. */
	final Map<String, JSONObject> cards = new HashMap<>();
	final Map<String, JSONArray> coupons = new HashMap<>();
	/** SMS codes by "type/phone". */
	final Map<String, String> smsCodes = new HashMap<>();
	public final List<Sms> outbox = new ArrayList<>();
	/** How often the update package was fetched. */
	public int downloads;
	private int nextPid = 1000;

	public BackendServer() throws IOException, JSONException {
		seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(PREFIX, this);
		server.start();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
	}

	public void stop() {
		server.stop(0);
	}

	/** The last text sent to a phone, or null. */
	public synchronized String lastSms(String phone) {
		for (int i = outbox.size() - 1; i >= 0; i--) {
			if (outbox.get(i).phone.equals(phone)) {
				return outbox.get(i).text;
			}
		}
		return null;
	}

	/**
	 * Opens a shop whose login is the contact phone, with a random initial password sent by SMS.
	 * Returns the shop.
	 */
	public synchronized JSONObject addShop(JSONObject info) throws JSONException {
		String phone = info.getString("LiaisonsPhone");
		JSONObject shop = new JSONObject(info.toString());
		shop.put("Pid", newPid());
		shop.put("Password", UUID.randomUUID().toString().substring(0, 6));
		shops.put(phone, shop);
		outbox.add(new Sms(phone, "您的维修厂账号已开通，登录账号为本手机号，初始密码：" + shop.getString("Password")));
		messages.put(shop.getString("Pid"), new JSONArray());
		requirements.put(shop.getString("Pid"), new JSONArray());
		JSONArray own = new JSONArray();
		JSONArray seeded = seed.getJSONArray("Coupons");
		for (int i = 0; i < seeded.length(); i++) {
			own.put(new JSONObject(seeded.getJSONObject(i).toString()).put("Pid", newPid()));
		}
		coupons.put(shop.getString("Pid"), own);
		return shop;
	}

	/** The password that the SMS gateway sent with a shop's opening. */
	public synchronized String passwordOf(String phone) throws JSONException {
		return shops.get(phone).getString("Password");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		byte[] bytes;
		String contentType = "application/json; charset=utf-8";
		try {
			String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
			if (path.startsWith("Help/")) {
				contentType = "text/html; charset=utf-8";
				bytes = seed.getJSONObject("HelpPages").getString(path.substring(5)).getBytes(StandardCharsets.UTF_8);
			} else if (path.startsWith("Message/")) {
				contentType = "text/html; charset=utf-8";
				bytes = ("<html><body>" + messagePage(path.substring(8)) + "</body></html>").getBytes(StandardCharsets.UTF_8);
			} else if (path.startsWith("Icon/")) {
				contentType = "image/png";
				bytes = Files.readAllBytes(Paths.get("stubs/icon.png"));
			} else if (path.startsWith("Cashier/") && path.endsWith("/Pay")) {
				String trade = path.substring(8, path.length() - 4);
				boolean paid = cashier(trade);
				exchange.getResponseHeaders().set("Location", baseUrl() + "Cashier/" + trade + (paid ? "/M_PaySucceed" : "/M_PayFailure"));
				exchange.sendResponseHeaders(302, -1);
				exchange.close();
				return;
			} else if (path.startsWith("Cashier/")) {
				contentType = "text/html; charset=utf-8";
				bytes = ("<html><body><a href=\"" + baseUrl() + path + "/Pay\">支付</a></body></html>").getBytes(StandardCharsets.UTF_8);
			} else if (path.equals("Pay/Notify")) {
				contentType = "text/plain";
				bytes = notifyPaid(read(exchange.getRequestBody())).getBytes(StandardCharsets.UTF_8);
			} else if (path.startsWith("File/")) {
				contentType = "application/octet-stream";
				bytes = files.get(Integer.parseInt(path.substring(5)));
			} else if (path.startsWith("Download/")) {
				contentType = "application/vnd.android.package-archive";
				bytes = ("package " + seed.getJSONObject("Version").getString("VersionString")).getBytes(StandardCharsets.UTF_8);
				downloads++;
			} else
			bytes = reply(path, read(exchange.getRequestBody())).toString().getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	public synchronized JSONObject reply(String path, String text) throws JSONException {
		JSONObject reply = new JSONObject();
		try {
			JSONObject request = new JSONObject(text);
			JSONObject head = request.optJSONObject("Head");
			JSONObject body = request.optJSONObject("Body");
			Object answer = answer(path, head == null ? new JSONObject() : head, body == null ? new JSONObject() : body);
			reply.put("Head", new JSONObject().put("Status", 0));
			reply.put("Body", answer == null ? new JSONObject() : answer);
		} catch (Failure f) {
			reply.put("Head", new JSONObject().put("Status", f.status).put("Message", f.getMessage()));
		}
		return reply;
	}

	Object answer(String path, JSONObject head, JSONObject body) throws Failure, JSONException {
		switch (path) {
		case "User/Login":
			return login(body.optString("UserName"), body.optString("Password"));
		case "User/LogOut":
			shop(head);
			tokens.remove(head.optString("UserToken"));
			return null;
		case "Commons/GetUnreadCount":
			return new JSONObject().put("Count", unread(shop(head)));
		case "Commons/GetContactInfo":
			return new JSONObject().put("ContactInfo", seed.getJSONObject("ContactInfo"));
		case "Commons/GetHelpUrl":
			return new JSONObject().put("HelpUrl", baseUrl() + "Help/" + body.getInt("Type"));
		case "Commons/GetCities":
			return new JSONObject().put("Regions", regions(body.getInt("RegionType"), body.optString("ParentPid")));
		case "Commons/GetSMSCode":
			sendCode(body.getString("Phone"), body.getInt("Type"));
			return null;
		case "Commons/CheckMSCode":
			checkCode(body.getString("Phone"), body.getInt("Type"), body.getString("SMSCode"));
			return null;
		case "Service/Register":
			return register(body.getJSONObject("UserInfo"), body.getString("SMSCode"));
		case "Commons/ModifyPassword":
			changePassword(shop(head), body.getString("OldPassword"), body.getString("Password"));
			return null;
		case "Service/GetServiceInfo":
			return new JSONObject().put("ServiceUserInfo", info(shop(head)).put("UserToken", head.getString("UserToken")));
		case "Commons/CheckVersion":
			return version(body.getInt("VersionNumber"));
		case "Commons/GetMessageList":
			return new JSONObject().put("Messages", messages(shop(head), body.getInt("Type"), body.getInt("Start"), body.getInt("Length")));
		case "Commons/ReadMessage":
			markRead(shop(head), body.getJSONArray("Messages"));
			return null;
		case "Commons/GetBankList":
			return new JSONObject().put("BankInfos", banks());
		case "Commons/GetBankAccountInfo_V2":
			return new JSONObject().put("BankAccountInfo", cards.containsKey(shop(head).getString("Pid"))
					? cards.get(shop(head).getString("Pid")) : new JSONObject());
		case "Commons/ModifyBankAccountInfo_V2":
			cards.put(shop(head).getString("Pid"), body.getJSONObject("BankAccountInfo"));
			return null;
		case "Commons/DeleteBankAccountInfo":
			cards.remove(shop(head).getString("Pid"));
			return null;
		case "Service/GetCouponsByStatus":
			return new JSONObject().put("CouponInfos", page(coupons.get(shop(head).getString("Pid")),
					body.getInt("Status"), body.getInt("Start"), body.getInt("Length")));
		case "Commons/GetCarBrandList":
			return new JSONObject().put("BrandInfos", brands(null));
		case "Commons/GetCarTypeList":
			return new JSONObject().put("CarTypeInfos", pick(seed.getJSONArray("CarTypes"), "BrandPid", body.getString("BrandPid")));
		case "Commons/GetRepaireProjectList":
			return new JSONObject().put("RepaireProjectList", seed.getJSONArray("RepaireProjects"));
		case "Service/PublishRequirement_V2":
			return new JSONObject().put("InfoList", new JSONArray().put(publish(shop(head), body.getJSONObject("Requirement"))));
		case "Service/GetRequirements_V2":
			return requirementList(shop(head), body.getInt("Status"), body.optString("Condition"), body.getInt("Start"), body.getInt("Length"));
		case "Service/GetRequirementDetail_V2":
			return new JSONObject().put("RequirementInfoDetail", own(shop(head), body.getString("RequirementPid")));
		case "Service/GetEngineerInfo_V2":
			return new JSONObject().put("EngineerUserInfo", engineer(body.getString("EngineerPid")));
		case "Service/InvalidRequirement":
			return status(cancel(own(shop(head), body.getString("Pid"))));
		case "Service/ConfirmEngineer":
			shop(head);
			return status(move(body.getString("Pid"), 1, 2).put("ActualReward", Double.parseDouble(body.optString("Reward", "0"))));
		case "Service/ChangeEngineer":
			return status(changeEngineer(own(shop(head), body.getString("Pid"))));
		case "Service/RequirementDone":
			shop(head);
			return status(move(body.getString("Pid"), 4, 6));
		case "Service/RequestUpdateReward":
			shop(head);
			move(body.getString("RequirementPid"), 4, 7);
			return null;
		case "Service/Evaluation":
			evaluate(own(shop(head), body.getString("Pid")), body.getInt("Scour"), body.optString("Suggestion"));
			return null;
		case "Service/GetValidCouponsByReq":
			own(shop(head), body.getString("RequirementPid"));
			return new JSONObject().put("CouponInfos", page(coupons.get(shop(head).getString("Pid")), 0, body.getInt("Start"), body.getInt("Length")));
		case "Service/PayOnline_V2":
			return pay(shop(head), body);
		case "Service/PayOnline":
			return pay(shop(head), body);
		case "Commons/ModiyPhoto":
			return new JSONObject().put("ProfileUrl", photo(shop(head), body.getString("PhotoData")));
		case "Commons/AppFirstOpen":
			firstOpens++;
			return null;
		case "Service/ModifyProfile":
			return modifyProfile(shop(head), body.getJSONObject("UserInfo"), body.getString("SMSCode"));
		default:
			throw new Failure(1, "未知接口 " + path);
		}
	}

	public synchronized JSONObject login(String phone, String password) throws Failure, JSONException {
		JSONObject shop = shops.get(phone.trim());
		if (shop == null || !shop.getString("Password").equals(password)) {
			throw new Failure(1, "账号或密码错误");
		}
		String token = UUID.randomUUID().toString();
		tokens.put(token, shop);
		return info(shop).put("UserToken", token);
	}

	/** Regions of a level (1 province, 2 city, 3 district) under a parent; provinces have none. */
	JSONArray regions(int level, String parentPid) throws JSONException {
		JSONArray all = seed.getJSONArray("Regions");
		JSONArray found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject region = all.getJSONObject(i);
			if (region.getString("Pid").length() == 2 * level
					&& (level == 1 || region.getString("ParentPid").equals(parentPid))) {
				found.put(new JSONObject().put("Pid", region.getString("Pid")).put("Name", region.getString("Name")));
			}
		}
		return found;
	}

	void sendCode(String phone, int type) {
		String code = String.format("%06d", new java.util.Random().nextInt(1000000));
		smsCodes.put(type + "/" + phone, code);
		outbox.add(new Sms(phone, "您的验证码是 " + code));
	}

	void checkCode(String phone, int type, String code) throws Failure {
		if (!code.equals(smsCodes.get(type + "/" + phone))) {
			throw new Failure(1, "验证码错误");
		}
	}

	/** Type 0 codes register: the contact phone, checked in step 1, becomes the login. */
	JSONObject register(JSONObject userInfo, String code) throws Failure, JSONException {
		String phone = userInfo.getString("LiaisonsPhone");
		checkCode(phone, 0, code);
		if (shops.containsKey(phone)) {
			throw new Failure(1, "该手机号已注册");
		}
		smsCodes.remove("0/" + phone);
		return info(addShop(userInfo));
	}

	void changePassword(JSONObject shop, String oldPassword, String password) throws Failure, JSONException {
		if (!shop.getString("Password").equals(oldPassword)) {
			throw new Failure(1, "原密码错误");
		}
		shop.put("Password", password);
	}

	/** Type 4 codes confirm the contact phone; the login stays the same. */
	JSONObject modifyProfile(JSONObject shop, JSONObject userInfo, String code) throws Failure, JSONException {
		checkCode(userInfo.getString("LiaisonsPhone"), 4, code);
		for (String key : new String[] { "LiaisonsName", "LiaisonsPhone", "Address" }) {
			shop.put(key, userInfo.opt(key));
		}
		return info(shop);
	}

	/** The seed's brands, all or those with the given Pids, each with its logo. */
	JSONArray brands(JSONArray pids) throws JSONException {
		JSONArray all = seed.getJSONArray("CarBrands");
		JSONArray brands = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject brand = all.getJSONObject(i);
			if (pids == null || pids.toString().contains("\"" + brand.getString("Pid") + "\"")) {
				brands.put(new JSONObject(brand.toString()).put("CarLogo", baseUrl() + "Icon/" + brand.getString("Pid") + ".png"));
			}
		}
		return brands;
	}

	/** The items of a list whose key has the value. */
	static JSONArray pick(JSONArray all, String key, String value) throws JSONException {
		JSONArray found = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).optString(key).equals(value)) {
				found.put(all.getJSONObject(i));
			}
		}
		return found;
	}

	/** Keeps bytes sent as Base64 and gives the URL that serves them. */
	String store(String base64) {
		files.add(java.util.Base64.getMimeDecoder().decode(base64));
		return baseUrl() + "File/" + (files.size() - 1);
	}

	/**
	 * Takes a requirement in, waiting for an engineer (status 0). Its photos and voice notes are
	 * stored and come back as URLs; the brand and type get their names.
	 */
	JSONObject publish(JSONObject shop, JSONObject sent) throws JSONException {
		JSONObject requirement = new JSONObject(sent.toString());
		requirement.put("Pid", newPid()).put("Status", 0).put("ServiceName", shop.optString("CompanyName"))
				.put("HasSolutionInfo", false).put("IsEvaluated", false)
				.put("DetailAddress", shop.has("Address") ? shop.getJSONObject("Address").optString("DetailAddress") : "");
		JSONArray images = new JSONArray();
		JSONArray sentImages = sent.optJSONArray("IssueImage");
		for (int i = 0; sentImages != null && i < sentImages.length(); i++) {
			images.put(store(sentImages.getString(i)));
		}
		requirement.put("IssueImage", images);
		JSONArray notes = sent.optJSONArray("IssueDesc") == null ? new JSONArray() : sent.getJSONArray("IssueDesc");
		for (int i = 0; i < notes.length(); i++) {
			JSONObject note = notes.getJSONObject(i);
			if (note.has("AudioData")) {
				note.put("AudioUrl", store(note.getString("AudioData"))).remove("AudioData");
			}
		}
		requirement.put("IssueDesc", notes);
		JSONObject type = pick(seed.getJSONArray("CarTypes"), "Pid", sent.optString("CarTypePid")).optJSONObject(0);
		JSONObject brand = pick(seed.getJSONArray("CarBrands"), "Pid", sent.optString("CarBrandPid")).optJSONObject(0);
		requirement.put("CarTypeName", type == null ? "" : type.getString("Name"))
				.put("CarBrandName", brand == null ? "" : brand.getString("Name"))
				.put("CarLogo", baseUrl() + "Icon/" + sent.optString("CarBrandPid") + ".png");
		JSONArray own = requirements.get(shop.getString("Pid"));
		JSONArray newest = new JSONArray().put(requirement);
		for (int i = 0; i < own.length(); i++) {
			newest.put(own.get(i));
		}
		requirements.put(shop.getString("Pid"), newest);
		return requirement;
	}

	/** A requirement of any shop by its Pid. */
	synchronized JSONObject requirement(String pid) throws Failure, JSONException {
		for (JSONArray own : requirements.values()) {
			for (int i = 0; i < own.length(); i++) {
				if (own.getJSONObject(i).getString("Pid").equals(pid)) {
					return own.getJSONObject(i);
				}
			}
		}
		throw new Failure(1, "需求不存在");
	}

	/** The shop's newest requirement, as the engineers' side sees it. */
	public synchronized JSONObject latestRequirement(String shopPid) throws JSONException {
		return requirements.get(shopPid).getJSONObject(0);
	}

	/** The engineers' side: an engineer takes a waiting requirement (0 to 1). */
	public synchronized void engineerTakes(String requirementPid, String engineerPid) throws Failure, JSONException {
		move(requirementPid, 0, 1).put("EngineerPid", engineerPid).put("AcceptTime", now());
	}

	/** The engineers' side: work starts on a confirmed requirement (2 to 3). */
	public synchronized void engineerStarts(String requirementPid) throws Failure, JSONException {
		move(requirementPid, 2, 3);
	}

	/** The engineers' side: work is done and priced (3 to 4), or re-priced after a review (7 to 4). */
	public synchronized void engineerPrices(String requirementPid, double actualReward) throws Failure, JSONException {
		JSONObject requirement = requirement(requirementPid);
		move(requirementPid, requirement.getInt("Status") == 7 ? 7 : 3, 4).put("ActualReward", actualReward);
	}

	JSONObject move(String requirementPid, int from, int to) throws Failure, JSONException {
		JSONObject requirement = requirement(requirementPid);
		if (requirement.getInt("Status") != from) {
			throw new Failure(1, "需求状态已变化，请刷新");
		}
		return requirement.put("Status", to);
	}

	/** -2 lists what is under way (all but cancelled and finished), 6 what has ended; a condition filters plates. */
	JSONArray requirementList(JSONObject shop, int status, String condition, int start, int length) throws JSONException {
		JSONArray own = requirements.get(shop.getString("Pid"));
		JSONArray found = new JSONArray();
		for (int i = 0; i < own.length(); i++) {
			JSONObject requirement = own.getJSONObject(i);
			boolean ended = requirement.getInt("Status") == 5 || requirement.getInt("Status") == 6;
			if ((status == 6) == ended && requirement.getString("PlateNum").contains(condition)) {
				found.put(requirement);
			}
		}
		JSONArray page = new JSONArray();
		for (int i = start; i < found.length() && page.length() < length; i++) {
			page.put(found.get(i));
		}
		return page;
	}

	/** A requirement of this shop. */
	JSONObject own(JSONObject shop, String pid) throws Failure, JSONException {
		JSONObject requirement = requirement(pid);
		if (pick(requirements.get(shop.getString("Pid")), "Pid", pid).length() == 0) {
			throw new Failure(1, "需求不存在");
		}
		return requirement;
	}

	static JSONObject status(JSONObject requirement) throws JSONException {
		return new JSONObject().put("Status", requirement.getInt("Status"));
	}

	/** A requirement can be cancelled until work starts. */
	JSONObject cancel(JSONObject requirement) throws Failure, JSONException {
		if (requirement.getInt("Status") > 2) {
			throw new Failure(1, "施工已开始，不能取消");
		}
		requirement.remove("EngineerPid");
		return requirement.put("Status", 5);
	}

	/** The engineer is dropped, before the work is done, and the requirement waits for another. */
	JSONObject changeEngineer(JSONObject requirement) throws Failure, JSONException {
		int status = requirement.getInt("Status");
		if (status < 1 || status > 3) {
			throw new Failure(1, "当前状态不能更换技师");
		}
		requirement.remove("EngineerPid");
		requirement.remove("AcceptTime");
		return requirement.put("Status", 0);
	}

	/** Keeps a shop's new profile photo; the shop is shown with it from then on. */
	String photo(JSONObject shop, String data) throws JSONException {
		String url = store(data);
		shop.put("PhotoUrl", url);
		return url;
	}

	/** A finished requirement is evaluated once; the score counts toward its engineer's grade. */
	void evaluate(JSONObject requirement, int score, String suggestion) throws Failure, JSONException {
		if (requirement.getInt("Status") != 6 || requirement.getBoolean("IsEvaluated")) {
			throw new Failure(1, "该需求当前不能评价");
		}
		requirement.put("IsEvaluated", true).put("Score", score).put("Suggestion", suggestion);
		scores.computeIfAbsent(requirement.getString("EngineerPid"), k -> new ArrayList<>()).add(score);
	}

	/** An engineer as the app sees one: brands and projects as objects, the grade averaged with the scores shops gave. */
	JSONObject engineer(String pid) throws Failure, JSONException {
		JSONObject seeded = pick(seed.getJSONArray("Engineers"), "Pid", pid).optJSONObject(0);
		if (seeded == null) {
			throw new Failure(1, "技师不存在");
		}
		JSONObject engineer = new JSONObject(seeded.toString());
		engineer.put("CarBrands", brands(seeded.getJSONArray("CarBrands")));
		JSONArray projects = new JSONArray();
		for (int i = 0; i < seeded.getJSONArray("RepaireProject").length(); i++) {
			projects.put(pick(seed.getJSONArray("RepaireProjects"), "Pid", seeded.getJSONArray("RepaireProject").getString(i)).get(0));
		}
		List<Integer> given = scores.getOrDefault(pid, new ArrayList<>());
		int total = seeded.getInt("Grade");
		for (int score : given) {
			total += score;
		}
		return engineer.put("RepaireProject", projects).put("PhotoImg", baseUrl() + "Icon/" + pid + ".png")
				.put("Grade", Math.round((float) total / (given.size() + 1)));
	}

	/**
	 * Starts paying a requirement whose work is done (status 4), or a recharge when no requirement
	 * is named. With type 5 no provider is asked: a coupon that covers the whole amount pays it,
	 * anything else stays unpaid. Otherwise the provider takes it: the Alipay app (type 1) or the web
	 * cashier (types 2, 3).
	 */
	JSONObject pay(JSONObject shop, JSONObject body) throws Failure, JSONException {
		String trade = "T" + newPid();
		JSONObject payment = new JSONObject().put("ShopPid", shop.getString("Pid")).put("Paid", false);
		if (body.has("RequirementPid")) {
			JSONObject requirement = own(shop, body.getString("RequirementPid"));
			if (requirement.getInt("Status") != 4) {
				throw new Failure(1, "该需求当前不能支付");
			}
			double amount = requirement.getDouble("ActualReward");
			JSONObject coupon = null;
			if (body.has("CouponInfoPid")) {
				coupon = pick(coupons.get(shop.getString("Pid")), "Pid", body.getString("CouponInfoPid")).optJSONObject(0);
				if (coupon == null || coupon.getInt("Status") != 0) {
					throw new Failure(1, "优惠券不可用");
				}
				amount = Math.max(0, amount - coupon.getDouble("Money"));
				payment.put("CouponPid", coupon.getString("Pid"));
			}
			payment.put("RequirementPid", requirement.getString("Pid")).put("Amount", amount);
		}
		trades.put(trade, payment);
		if (body.getInt("PaymentType") == 5) {
			if (payment.optDouble("Amount", 1) == 0) {
				settle(payment);
			}
			return new JSONObject();
		}
		return new JSONObject().put("PaymentUrl", baseUrl() + "Cashier/" + trade)
				.put("AlipayOrderString", "out_trade_no=\"" + trade + "\"&total_fee=\"" + payment.optDouble("Amount", 0)
						+ "\"&notify_url=\"" + baseUrl() + "Pay/Notify\"");
	}

	/** A paid trade: its coupon is used and its requirement finished. */
	void settle(JSONObject payment) throws Failure, JSONException {
		payment.put("Paid", true);
		if (payment.has("CouponPid")) {
			pick(coupons.get(payment.getString("ShopPid")), "Pid", payment.getString("CouponPid")).getJSONObject(0).put("Status", 1);
		}
		if (payment.has("RequirementPid")) {
			move(payment.getString("RequirementPid"), 4, 6);
		}
	}

	/** The provider's notice of a payment, out_trade_no=...&trade_status=TRADE_SUCCESS. */
	synchronized String notifyPaid(String form) throws JSONException {
		Map<String, String> fields = new HashMap<>();
		for (String pair : form.split("&")) {
			fields.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
		}
		JSONObject payment = trades.get(fields.get("out_trade_no"));
		try {
			if (payment != null && "TRADE_SUCCESS".equals(fields.get("trade_status")) && !payment.getBoolean("Paid")) {
				settle(payment);
			}
		} catch (Failure f) {
			return "fail";
		}
		return "success";
	}

	/** The payer's press on the web cashier: paid only when a test has let the cashier pay. */
	synchronized boolean cashier(String trade) throws JSONException {
		if (cashierPays && trades.containsKey(trade)) {
			notifyPaid("out_trade_no=" + trade + "&trade_status=TRADE_SUCCESS");
			return true;
		}
		return false;
	}

	/** For tests alone: whether the web cashier takes the payer's money. */
	public synchronized void setCashierPays(boolean pays) {
		cashierPays = pays;
	}

	/** Whether the payment of a trade has gone through. */
	public synchronized boolean isPaid(String trade) throws JSONException {
		return trades.get(trade).getBoolean("Paid");
	}

	JSONArray banks() throws JSONException {
		JSONArray names = seed.getJSONArray("Banks");
		JSONArray banks = new JSONArray();
		for (int i = 0; i < names.length(); i++) {
			banks.put(new JSONObject().put("Name", names.getString(i)).put("Icon", baseUrl() + "Icon/" + i + ".png"));
		}
		return banks;
	}

	/** A page of coupons; status -1 takes every status. */
	static JSONArray page(JSONArray all, int status, int start, int length) throws JSONException {
		JSONArray page = new JSONArray();
		for (int i = 0, seen = 0; i < all.length() && page.length() < length; i++) {
			if ((status == -1 || all.getJSONObject(i).getInt("Status") == status) && seen++ >= start) {
				page.put(all.getJSONObject(i));
			}
		}
		return page;
	}

	/** Gives a shop a coupon, as the platform does on its campaigns. */
	public synchronized JSONObject giveCoupon(String shopPid, String name, double money) throws JSONException {
		JSONObject coupon = new JSONObject().put("Pid", newPid()).put("Name", name).put("TypeID", 1)
				.put("TypeName", "代金券").put("Money", money).put("Desc", "").put("ExpirationData", "2027-12-31").put("Status", 0);
		coupons.get(shopPid).put(coupon);
		return coupon;
	}

	/** Whether the seed's newest version is newer than the app's, and where to fetch it. */
	JSONObject version(int installed) throws JSONException {
		JSONObject newest = seed.getJSONObject("Version");
		return new JSONObject(newest.toString()).put("IsUpdate", newest.getInt("VersionNumber") > installed)
				.put("BundlePath", baseUrl() + "Download/RepairHelperFactorys.apk");
	}

	/**
	 * Tells a shop something, as the platform does on its events: type 0 is a system message, 1 a
	 * personal one. The newest comes first in the list.
	 */
	public synchronized JSONObject sendMessage(String shopPid, int type, String title, String desc) throws JSONException {
		JSONObject message = new JSONObject().put("Pid", newPid()).put("Title", title).put("Time", now())
				.put("Desc", desc).put("Type", type).put("Status", 0);
		message.put("WebContentUrl", baseUrl() + "Message/" + message.getString("Pid"));
		JSONArray list = messages.get(shopPid);
		JSONArray newest = new JSONArray().put(message);
		for (int i = 0; i < list.length(); i++) {
			newest.put(list.get(i));
		}
		messages.put(shopPid, newest);
		return message;
	}

	/** A page of a shop's messages; type 0 or 1 picks one kind, any other type all. */
	JSONArray messages(JSONObject shop, int type, int start, int length) throws JSONException {
		JSONArray all = messages.get(shop.getString("Pid"));
		JSONArray page = new JSONArray();
		for (int i = 0, seen = 0; i < all.length() && page.length() < length; i++) {
			JSONObject message = all.getJSONObject(i);
			if ((type != 0 && type != 1 || message.getInt("Type") == type) && seen++ >= start) {
				page.put(message);
			}
		}
		return page;
	}

	void markRead(JSONObject shop, JSONArray pids) throws JSONException {
		JSONArray all = messages.get(shop.getString("Pid"));
		for (int i = 0; i < all.length(); i++) {
			for (int j = 0; j < pids.length(); j++) {
				if (all.getJSONObject(i).getString("Pid").equals(pids.getString(j))) {
					all.getJSONObject(i).put("Status", 1);
				}
			}
		}
	}

	synchronized String messagePage(String pid) throws JSONException {
		for (JSONArray list : messages.values()) {
			for (int i = 0; i < list.length(); i++) {
				if (list.getJSONObject(i).getString("Pid").equals(pid)) {
					return list.getJSONObject(i).getString("Desc");
				}
			}
		}
		return "";
	}

	/** The shop that the request's token names. */
	JSONObject shop(JSONObject head) throws Failure {
		JSONObject shop = tokens.get(head.optString("UserToken"));
		if (shop == null) {
			throw new Failure(2, "登录已失效，请重新登录");
		}
		return shop;
	}

	/** A shop as the app sees it: without its password. */
	JSONObject info(JSONObject shop) throws JSONException {
		JSONObject info = new JSONObject(shop.toString());
		info.remove("Password");
		return info;
	}

	int unread(JSONObject shop) throws JSONException {
		JSONArray list = messages.get(shop.getString("Pid"));
		int count = 0;
		for (int i = 0; i < list.length(); i++) {
			count += list.getJSONObject(i).getInt("Status") == 0 ? 1 : 0;
		}
		return count;
	}

	String newPid() {
		return String.valueOf(nextPid++);
	}

	static String now() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}
}
