/*
 * Robolectric tests for the message list and message detail screens, run against the test backend.
 * Messages are seeded for a new shop, and MessageActivity loads them into its public messages
 * list, shown through an XListView one page of ten at a time. Clicking the footer row loads the
 * next page, and tapping a message row marks it read both on screen and on the backend before
 * opening MessageDetailActivity with the message as an extra. The second test covers the
 * empty-state prompt and its retry.
 */
package com.cybelor.repairhelperfactorys.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.AppTestBase;
import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.entity.MessageInfo;
import com.cybelor.repairhelperfactorys.util.JsonMapper;
import com.cybelor.repairhelperfactorys.widget.XListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MessageTest extends AppTestBase {

	/**
	 * Builds a fresh row view for the position from the adapter and reads its Status text.
	 * Position 1 is the newest message, as the detail screen opened from that row shows.
	 */
	private static String status(XListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.Status)).getText().toString();
	}

	@Test
	public void messagesPageOpenAndGetRead() throws Exception {
		JSONObject shop = newShop();
		// Fifteen messages are seeded, more than one page of ten, with the flag alternating
		// through i % 2.
		for (int i = 1; i <= 15; i++) {
			backend.sendMessage(shop.getString("Pid"), i % 2, "通知" + i, "内容" + i);
		}
		logIn(shop);
		final MessageActivity screen = Robolectric.setupActivity(MessageActivity.class);
		final XListView list = (XListView) screen.findViewById(R.id.message_info_listview);
		// The first page holds ten messages, newest first, so the message sent last sits at index
		// 0.
		waitUntil(() -> screen.messages.size() == 10);
		assertEquals("通知15", screen.messages.get(0).getmTitle());
		assertEquals("未读", status(list, 1));
		// The footer is the row after the last message.
		list.getAdapter().getView(11, null, list).performClick();
		waitUntil(() -> screen.messages.size() == 15);

		// Tapping the row flips its label to read at once, and the backend's unread count then
		// reaches 14.
		list.performItemClick(null, 1, 1);
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals("已读", status(list, 1));
		waitUntil(() -> ((JSONObject) ask("Commons/GetUnreadCount", new JSONObject())).getInt("Count") == 14);
		MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
		assertEquals("通知15", ((TextView) detail.findViewById(R.id.message_detail_title)).getText().toString());
		assertEquals("内容15", ((TextView) detail.findViewById(R.id.message_detail_text_content)).getText().toString());
		// A message with no secure address of its own loads a page under the backend's Message/
		// path.
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl()
				.startsWith(backend.baseUrl() + "Message/"));
		// A page on a secure address opens as it is.
		JSONObject secure = new JSONObject().put("Title", "通知16").put("WebContentUrl", "https://help.repairshop.example/16");
		// The message_info extra is replaced with a message whose address is https, and that
		// address is loaded unchanged.
		open.putExtra("message_info", JsonMapper.parseObject(MessageInfo.class, secure));
		detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
		assertEquals("https://help.repairshop.example/16", shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());

		// A refresh reloads the first page, and the row stays read, because its read state now
		// comes from the backend.
		screen.onRefresh();
		waitUntil(() -> screen.messages.size() == 10);
		assertEquals("已读", status(list, 1));
	}

	@Test
	public void noMessagesShowsAPromptThatRetries() throws Exception {
		JSONObject shop = newShop();
		logIn(shop);
		final MessageActivity screen = Robolectric.setupActivity(MessageActivity.class);
		// With no messages, the empty view is attached to a parent. Clicking its all_view retries
		// the load, and once a message exists the list view is again the first child of that
		// parent.
		waitUntil(() -> screen.emptyView.getParent() != null);
		assertEquals("目前没有消息", ((TextView) screen.emptyView.findViewById(R.id.home_prompt_text)).getText().toString());
		backend.sendMessage(shop.getString("Pid"), 1, "通知", "内容");
		screen.emptyView.findViewById(R.id.all_view).performClick();
		waitUntil(() -> screen.messages.size() == 1);
		assertEquals(screen.listView, ((ViewGroup) screen.emptyView.getParent()).getChildAt(0));
	}
}
