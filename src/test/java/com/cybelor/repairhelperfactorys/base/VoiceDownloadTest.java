/*
 * Checks that VoiceDownloadTask leaves no file under StoragePaths.voicesDir and sends nothing to
 * its handler when its HTTP response breaks off mid-body. A one-shot loopback server answers the
 * single request with partial chunked data and then closes.
 */
package com.cybelor.repairhelperfactorys.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cybelor.repairhelperfactorys.AppTestBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class VoiceDownloadTest extends AppTestBase {

	@Test
	public void anInterruptedDownloadKeepsNoFileAndAddsNoVoice() throws Exception {
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		new Thread(() -> {
			try (Socket socket = server.accept()) {
				BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
				// Reads request lines up to the blank line that ends the headers, so the reply is
				// sent only after the whole request has arrived.
				while (!request.readLine().isEmpty()) {
				}
				// The connection drops after the first chunk of the recording.
				socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\na\r\n#!AMR voice\r\n"
						.getBytes(StandardCharsets.UTF_8));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
		final List<Message> told = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				told.add(msg);
			}
		};
		new VoiceDownloadTask(handler, "http://127.0.0.1:" + server.getLocalPort() + "/File/9", 7053).downloadFile("/9");
		server.close();
		// Idling delivers any message already posted to the main-looper handler, so an empty list
		// afterwards means none was sent.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(new File(StoragePaths.voicesDir + "/9").exists());
		assertTrue(told.isEmpty());
	}
}
