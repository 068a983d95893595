/*
 * Shows a pull-to-refresh list of message topics and returns the one the user taps to the calling
 * activity. onResume subscribes to the topic resource's state and error streams on the main
 * thread, then requests an update. onTopicsLoaded drives the refresh spinner and, only for a new
 * data revision, refills the adapter through showTopics, which keeps topics whose order-related
 * flag matches the intent extra. A tap puts the topic's id and name into the result and finishes.
 */
package com.zenberel.delivery.ui.messages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.BaseActivity;

import com.zenberel.delivery.model.messages.topic.message.local.MessageTopic;
import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.utils.pulltorefresh.PullToRefreshListView;

import java.util.List;

import javax.inject.Inject;

import my.delivery.R;

import ru.mibetec.base.model.network_resource.NetworkResource;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.MessagesScreen;
import ru.mibetec.model.courier.CourierProvider;

import schedulers.Schedulers;

import topics.AppModule;

public class MessageTopicsActivity extends BaseActivity {
    private PullToRefreshListView topicsListView;
    /**
     * Holds the revision of the last payload shown. The value -1 means nothing has
     * been shown yet.
     */
    private int shownDataVersion = -1;
    private TopicAdapter topicAdapter;
    /**
     * Read from IS_ORDER_RELATED_EXTRA in onCreate, defaulting to false. showTopics keeps only
     * topics whose isOrderRelated() equals this value.
     */
    private boolean orderRelated = false;

    @Inject
    CourierProvider courierProvider2;
    @Inject
    AppModule topicsRepository;

    private void onTopicSelected(AdapterView parent, View view, int position, long id) {
        Intent topicIntent = new Intent();
        // The adapter index is the list position minus one, so tapping position 1 returns adapter
        // item 0. The keys theme_id and theme_name are the same extras NewMessageActivity reads.
        topicIntent.putExtra("theme_id", topicAdapter.getItem(position - 1).getId());
        topicIntent.putExtra("theme_name", topicAdapter.getItem(position - 1).getName());
        setResult(Activity.RESULT_OK, topicIntent);
        finish();
    }

    /**
     * Syncs the refresh indicator with the resource state and shows the topics
     * whenever a payload with a new revision arrives.
     */
    private void onTopicsLoaded(NetworkResource.Snapshot<List<? extends MessageTopic>> snapshot) throws Exception {
        if (snapshot.getState().isLoading()) {
            topicsListView.showRefreshing();
        } else {
            topicsListView.hideRefreshing();
        }
        // Both conditions are needed: a null payload has nothing to show, and an unchanged
        // revision means the rows are already current. For example, two emissions that both carry
        // revision 4 redraw the list only once.
        if (snapshot.getPayload() != null && snapshot.getState().getDataVersion() != shownDataVersion) {
            shownDataVersion = snapshot.getState().getDataVersion();
            showTopics(snapshot.getPayload());
        }
    }

    private void onTopicsLoadFailed(Throwable throwable) throws Exception {
        DAlertDialog.showSimpleDialog(this, getString(R.string.error),
                getString(R.string.message_update_fail));
    }

    private void refreshTopics() {
        // Starts an update of the shared topic resource. Its results arrive through the
        // subscriptions made in onResume, not as a return value.
        topicsRepository.getMessageTopics().update();
    }

    private void showTopics(List<? extends MessageTopic> topics) {
        // Clearing first means a user who is not logged in sees an empty list rather than stale
        // topics.
        topicAdapter.clear();
        if (courierProvider2.isLoggedIn()) {
            for (MessageTopic topic : topics) {
                // filter order-related topics
                if (orderRelated == topic.isOrderRelated())
                    topicAdapter.add(topic);
            }
        }
        topicAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.themes_activity);

        ActivityBar activityBar = findViewById(R.id.activityBar);
        activityBar.setTitle(R.string.theme_select);
        topicsListView = findViewById(R.id.listView);
        ListView listView = topicsListView.getRefreshableView();
        topicAdapter = new TopicAdapter(this);
        orderRelated = getIntent().getBooleanExtra("IS_ORDER_RELATED_EXTRA", false);
        listView.setAdapter(topicAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onTopicSelected(parent, view, position, id));
        topicsListView.setOnRefreshListener(this::refreshTopics);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackScreen(MessagesScreen.instance);
        // Both subscriptions go to addStopDisposable and are made again on every resume. observeOn
        // moves delivery to the main thread because the handlers touch views.
        addStopDisposable(topicsRepository.getMessageTopics()
                .observeState()
                .observeOn(Schedulers.mainThread())
                .subscribe(this::onTopicsLoaded));
        addStopDisposable(topicsRepository.getMessageTopics()
                .observeErrors()
                .observeOn(Schedulers.mainThread())
                .subscribe(this::onTopicsLoadFailed));
        // Asks for fresh topics every time the screen resumes, after both listeners are in place.
        refreshTopics();
    }

    /**
     * Renders each topic as one line of text showing its name, using the platform's simple list
     * item layout.
     */
    private static class TopicAdapter extends ArrayAdapter<MessageTopic> {

        public TopicAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MessageTopic topic = getItem(position);
            // Reuses a recycled row when the list supplies one and inflates a new one only when
            // convertView is null.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);
            }
            TextView itemTextView = convertView.findViewById(android.R.id.text1);
            itemTextView.setText(topic.getName());
            return convertView;
        }
    }
}
