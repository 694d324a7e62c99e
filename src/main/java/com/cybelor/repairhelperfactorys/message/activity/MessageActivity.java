/*
 * Shows the user's message list with pull-to-refresh and load-more paging, and opens a message's
 * detail on tap. Loading goes through the repository with a MessageLoadTask, which fills the
 * shared messages list and notifies the adapter. Tapping a row marks it read locally, queues its
 * id in readIds and sends the whole queue with a MarkReadTask that clears it on success. An
 * empty-state view that retries on tap and a network-error view are inflated here and handed to
 * the list as its empty view.
 */
package com.cybelor.repairhelperfactorys.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;
import com.cybelor.repairhelperfactorys.api.RequirementRepository;
import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.base.widget.CommonTitle;
import com.cybelor.repairhelperfactorys.base.widget.OnTitleClickListener;
import com.cybelor.repairhelperfactorys.entity.MessageInfo;
import com.cybelor.repairhelperfactorys.message.adapter.MessageAdapter;
import com.cybelor.repairhelperfactorys.util.CommonUtils;
import com.cybelor.repairhelperfactorys.util.NotificationHelper;
import com.cybelor.repairhelperfactorys.widget.XListView;
import com.cybelor.repairhelperfactorys.widget.XListViewListener;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity implements
        OnItemClickListener, OnTitleClickListener, XListViewListener {
    private CommonTitle titleBar;

    XListView listView;

    MessageAdapter messageAdapter;

    View emptyView;

    View dataErrorView;

    private View networkErrorView;

    private View emptyContainer;

    private TextView emptyText;

    /**
     * Backing list shared with messageAdapter and MessageLoadTask; it must be created before the
     * adapter that wraps it.
     */
    ArrayList<MessageInfo> messages;

    /**
     * Ids tapped since the last successful mark-read request; each request resends the whole list.
     */
    ArrayList<String> readIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        titleBar = (CommonTitle) findViewById(R.id.commontitle);
        titleBar.setOnTitleClickListener(this);
        listView = (XListView) findViewById(R.id.message_info_listview);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setAdapter(messageAdapter);
        readIds = new ArrayList<>();
        listView.setOnItemClickListener(this);
        networkErrorView = LayoutInflater.from(this).inflate(R.layout.home_prompt_network,
                (ViewGroup) getWindow().getDecorView(), false);
        emptyView = LayoutInflater.from(this).inflate(R.layout.home_prompt, (ViewGroup) getWindow()
                .getDecorView(), false);
        emptyContainer = emptyView.findViewById(R.id.all_view);
        emptyText = (TextView) emptyView.findViewById(R.id.home_prompt_text);
        emptyText.setText("目前没有消息");
        // Tapping anywhere in the empty prompt reloads from the first page with a reset.
        emptyContainer.setOnClickListener(new MessageRetryClickListener(this));
        messages = new ArrayList<>();
        messageAdapter = new MessageAdapter(this, messages);
        dataErrorView = LayoutInflater.from(this).inflate(R.layout.home_prompt_data_error,
                (ViewGroup) getWindow().getDecorView(), false);
        listView.setAdapter(messageAdapter);
        // When the device is offline at start, the network-error prompt is attached next to the
        // list and becomes its empty view before the first load runs.
        if (!CommonUtils.isNetworkAvailable(this)) {
            networkErrorView.setVisibility(View.GONE);
            ((ViewGroup) listView.getParent()).addView(networkErrorView);
            listView.setEmptyView(networkErrorView);
        }
        loadMessages(true, true);
    }

    @Override
    public void onTitleClick(int which) {
        switch (which) {
        case 0:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NotificationHelper.clearNotifications(getApplicationContext());
    }

    public void loadMessages(boolean showProgress, boolean reset) {
        MessageLoadTask task = new MessageLoadTask(this, this, reset);
        // A reset starts at offset 0, while load-more continues after the rows already held. For
        // example, 20 held rows request offset 20 with page size 10, the same size MessageLoadTask
        // uses to decide there are no more pages.
        int offset = reset ? 0 : messages.size();
        RequirementRepository.getInstance().loadMessages(getUserSession(), 2, offset, 10,
                task);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(this, MessageDetailActivity.class);
        // List positions run one ahead of indexes into messages, so position 1 opens
        // messages.get(0).
        intent.putExtra("message_info", messages.get(position - 1));
        startActivity(intent);
        // Marks the row read locally and redraws at once, without waiting for the server.
        messages.get(position - 1).setmStatus(1);
        messageAdapter.notifyDataSetChanged();
        readIds.add(messages.get(position - 1).getmPid());
        markAsRead();
    }

    public void markAsRead() {
        MarkReadTask task = new MarkReadTask(this, this);
        RequirementRepository.getInstance().readMessages(getUserSession(),
                readIds,
                task);
    }

    @Override
    public void onRefresh() {
        loadMessages(false, true);
    }

    @Override
    public void onLoadMore() {
        loadMessages(false, false);
    }
}
