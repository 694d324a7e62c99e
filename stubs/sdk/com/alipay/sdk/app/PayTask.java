package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Alipay SDK's PayTask (a billing service, not served). pay() answers in the
 * SDK's format, resultStatus={...};memo={...};result={...}: unpaid (6001, cancelled) unless a
 * test's own call to setPaying(true) lets it pay. Paying tells the merchant server as the provider
 * would: a POST of out_trade_no and trade_status to the order's notify_url.
 */
public class PayTask {

	private static boolean paying;

	/** For tests alone: the app never calls this. */
	public static void setPaying(boolean pay) {
		paying = pay;
	}

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		if (!paying) {
			return "resultStatus={6001};memo={用户中途取消};result={}";
		}
		try {
			HttpURLConnection notify = (HttpURLConnection) new URL(field(orderInfo, "notify_url")).openConnection();
			notify.setRequestMethod("POST");
			notify.setDoOutput(true);
			OutputStream out = notify.getOutputStream();
			out.write(("out_trade_no=" + field(orderInfo, "out_trade_no") + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
			out.close();
			notify.getResponseCode();
		} catch (Exception e) {
			return "resultStatus={6002};memo={网络连接出错};result={}";
		}
		return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
	}

	/** The value of key="value" in an order string. */
	private static String field(String orderInfo, String key) {
		int start = orderInfo.indexOf(key + "=\"") + key.length() + 2;
		return orderInfo.substring(start, orderInfo.indexOf('"', start));
	}
}
