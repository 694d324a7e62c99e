/*
 * Applies one page of loaded messages to MessageActivity. It stops the list's refresh and
 * load-more indicators and marks the end of paging when a page is short. It then either shows the
 * empty prompt or merges the page into the shared list, where a refresh replaces the held rows and
 * a load-more appends to them.
 */
package com.cybelor.repairhelperfactorys.message.activity;

import android.view.View;
import android.view.ViewGroup;

import com.cybelor.repairhelperfactorys.base.BaseActivity;
import com.cybelor.repairhelperfactorys.entity.MessageInfo;
import com.cybelor.repairhelperfactorys.exception.RequestException;
import com.cybelor.repairhelperfactorys.task.AsyncLoadTask;

import java.util.List;

class MessageLoadTask extends AsyncLoadTask<Void, Void, List<MessageInfo>> {

    final MessageActivity activity;

    private final boolean refresh;

    MessageLoadTask(MessageActivity activity, BaseActivity baseActivity, boolean refresh) {
        super(baseActivity);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(List<MessageInfo> messages) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // Pages hold up to 10 rows, so a page of 7 means the server has no more.
        if (messages.size() < 10) {
            activity.listView.setHasMore(false);
        }
        if (messages.size() == 0) {
            activity.emptyView.setVisibility(View.GONE);
            ((ViewGroup) activity.listView.getParent()).removeView(activity.emptyView);
            ((ViewGroup) activity.listView.getParent()).addView(activity.emptyView);
            activity.listView.setEmptyView(activity.emptyView);
        } else {
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
            // Clearing only on refresh, after the page has arrived, keeps the old rows visible
            // while the request runs.
            if (refresh) {
                activity.messages.clear();
            }
            activity.messages.addAll(messages);
            if (activity.messages.size() < 10) {
                activity.listView.setHasMore(false);
            }
            activity.messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(RequestException exception) {
        activity.dataErrorView.setVisibility(View.GONE);
        activity.listView.setEmptyView(activity.emptyView);
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
        super.onError(exception);
    }

}
