/*
 * Posts JSON to the server and turns the reply into either a parsed result or a RequestException.
 * sendRequest serializes the envelope, and post writes it as UTF-8 and reads the whole reply into
 * a string. ResponseData splits that string into head and content. The caller's ResultParser sees
 * the content only after the head's Status has been checked. Any IOException becomes a FAILED
 * RequestException with its own message.
 */
package com.cybelor.repairhelperfactorys.api;

import com.cybelor.repairhelperfactorys.entity.ResponseData;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.task.BackgroundTask;
import com.cybelor.repairhelperfactorys.task.ResultParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * POSTs a request envelope to one URL and reads the reply {"Head":{"Status","Message"},"Body"}.
 * A Head whose Status is not 0 is a failure whose Message is shown to the user.
 */
public class RequestClient {

	private final String url;

	public RequestClient(String url) {
		this.url = url;
	}

	/** The client for the URL of the BackgroundTask running on this thread. */
	public static RequestClient getInstance() {
		// Works only on a thread where BackgroundTask.running() returns the current task.
		return BackgroundTask.running().getConnection();
	}

	@SuppressWarnings("unchecked")
	public <T> T sendRequest(JSONObject request, ResultParser parser) throws RequestException {
		ResponseData response = new ResponseData();
		response.loadFromString(post(request.toString()));
		JSONObject head = (JSONObject) response.getHeader();
		if (head == null) {
			throw new RequestException(RequestException.FAILED, "服务器返回数据错误");
		}
		// An absent or non-numeric Status is read as RequestException.FAILED. For example,
		// {"Status":0} passes, while {"Status":3,"Message":"x"} throws with code 3 and text x.
		int status = head.optInt("Status", RequestException.FAILED);
		if (status != 0) {
			throw new RequestException(status, head.optString("Message"));
		}
		// The cast is unchecked: the parser's actual return type decides T. A caller expecting the
		// wrong type fails with ClassCastException at its own assignment.
		return (T) parser.parse(response.getContent());
	}

	private String post(String body) throws RequestException {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies the reply in 4096-byte chunks until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) > 0;) {
				reply.write(buffer, 0, n);
			}
			in.close();
			return reply.toString("UTF-8");
		} catch (IOException e) {
			throw new RequestException(RequestException.FAILED, "网络连接失败，请稍后重试");
		}
	}
}
