/*
 * Screen that lists report topics from a shared network resource and returns the one the user
 * taps. onCreate builds the pull-to-refresh list and asks the resource to refresh. onResume
 * subscribes to the resource's state and error streams on the main thread, registers both through
 * addStopDisposable, and refreshes again. Each state snapshot drives the refresh spinner and, when
 * its data version differs from the one last shown, replaces the adapter contents. A tap puts the
 * topic id and name into the result intent under theme_id and theme_name, sets RESULT_OK and
 * finishes.
 */
package com.zenberel.delivery.ui.messages;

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

import com.zenberel.delivery.model.messages.topic.report.local.ReportTopic;
import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.utils.pulltorefresh.PullToRefreshListView;

import topics.ReportTopicsComponent;

import java.util.List;

import my.delivery.R;

import ru.mibetec.base.model.network_resource.NetworkResource;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.OtherScreen;

public class ReportTopicsActivity extends BaseActivity {
	
	/**
	 * Must be assigned before onCreate runs, because onCreate already calls requestTopics through
	 * it.
	 */
	ReportTopicsComponent topicsComponent;
	
	private PullToRefreshListView refreshList;
	private ListView listView;
	private TopicsAdapter adapter;
	/**
	 * Holds the version of the last snapshot shown. The initial -1 lets the first
	 * payload with any other version render.
	 */
	private int shownDataVersion = -1;
	
	private void reloadTopics() {
		requestTopics();
	}

	/**
	 * The spinner follows the loading flag independently of the payload, so a loading snapshot
	 * that already carries data both shows the spinner and can render that data.
	 */
	private void onTopicsResult(NetworkResource.Snapshot<List<? extends ReportTopic>> snapshot) throws Exception {
		if(snapshot.getState().isLoading()) {
			refreshList.setRefreshing();
		} else {
			refreshList.onRefreshComplete();
		}
		
		if(snapshot.getPayload() != null) {
			// Versions are compared to skip redundant redraws: if version 3 is shown and another
			// snapshot with version 3 arrives, the list is left as it is.
			if(snapshot.getState().getDataVersion() != shownDataVersion) {
				shownDataVersion = snapshot.getState().getDataVersion();
				showTopics(snapshot.getPayload());
			}	
		}
	}

	/**
	 * Every error from the stream produces its own dialog, and the list keeps whatever it last
	 * showed.
	 */
	private void onTopicsError(Throwable t) throws Exception {
		DAlertDialog.showSimpleDialog(this, getString(R.string.error), getString(R.string.message_update_fail));
	}

	private void requestTopics() {
		topicsComponent.getTopicsResource().refresh();
	}

	/**
	 * The adapter is cleared before adding, so the list holds only the latest payload; an empty
	 * payload leaves an empty list.
	 */
	private void showTopics(List<? extends ReportTopic> payload) {
		adapter.clear();
		adapter.addAll(payload);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.themes_activity);
		
		ActivityBar actionBar = (ActivityBar) findViewById(R.id.activityBar);
		actionBar.setTitle(R.string.theme_select);
		
		refreshList = (PullToRefreshListView) findViewById(R.id.listView);
		listView = refreshList.getRefreshableView();
		
		adapter = new TopicsAdapter(this);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// The clicked position is reduced by one before indexing the adapter, so list
				// position 1 maps to adapter item 0.
				data.putExtra("theme_id", adapter.getItem(position - 1).getId());
				data.putExtra("theme_name", adapter.getItem(position - 1).getName());
				setResult(RESULT_OK, data);
				finish();
			}
		});
		
		// A pull only asks the resource to refresh; the new data arrives through the state stream
		// subscribed in onResume.
		refreshList.setOnRefreshListener(() -> reloadTopics());
		refreshList.setRefreshing();

		requestTopics();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.trackScreen(OtherScreen.INSTANCE);

		addStopDisposable(
			topicsComponent.getTopicsResource().observeState()
				.observeOn(schedulers.Schedulers.mainThread())
				.subscribe(snapshot -> onTopicsResult(snapshot))
		);

		addStopDisposable(
			topicsComponent.getTopicsResource().observeErrors()
				.observeOn(schedulers.Schedulers.mainThread())
				.subscribe(throwable -> onTopicsError(throwable))
		);

		// onCreate and onResume both request a refresh, so a fresh start makes two refresh calls.
		requestTopics();
	}

	/**
	 * Rows are simple_list_item_1 views whose text1 shows the topic name; a convertView that is
	 * passed in is reused rather than inflated again.
	 */
	private class TopicsAdapter extends ArrayAdapter<ReportTopic> {

		public TopicsAdapter(Context context) {
			super(context, android.R.layout.simple_list_item_1);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ReportTopic topic = getItem(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, null);
			}
			TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
			textView.setText(topic.getName());
			return convertView;
		}
	}
}
