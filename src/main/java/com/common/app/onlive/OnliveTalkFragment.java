/*
 * Shows a paged pull-to-refresh list of live talk items, with an input for posting a question.
 * Pull-down reloads from page 1 and pull-up appends; both run TalkLoadTask, which fetches the
 * "all" list from NewsService and updates the adapter. Tapping the ask button checks for a
 * logged-in user, a non-empty question and no submit already in flight, then runs
 * QuestionSubmitTask. After a successful submit, the input is cleared and the list view is asked
 * for another refresh.
 */
package com.common.app.onlive;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.common.app.R;
import com.common.app.activity.BaseActivity;
import com.common.app.activity.MainAct;
import com.common.app.adapter.TalkListAdapter;
import com.common.app.dao.UserInfoDao;
import com.common.app.entity.OnLiveTalkItem;
import com.common.app.home.MeFragment;
import com.common.app.net.LastUpdateUtil;
import com.common.app.net.NewsService;
import com.common.app.net.UserService;
import com.common.app.crypto.ConfirmDialog;
import com.common.app.crypto.StringUtils;
import com.common.app.pulltorefresh.PullToRefreshBase;
import com.common.app.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OnliveTalkFragment extends MeFragment implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener<ListView> {

	private PullToRefreshListView refreshList;
	private MainAct activity;
	private EditText questionInput;
	TalkListAdapter adapter;
	ListView listView;
	private Button askButton;

	private int page = 1;
	private boolean refreshing = false;
	/**
	 * Set in a submit's onPreExecute and cleared when its result is handled; onClick reads it to
	 * block a second submit.
	 */
	private boolean submitting = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_onlive_talk_list, null);
		initViews(view);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Set before onCreateView runs, so initViews can pass it to the adapter.
		this.activity = (MainAct) activity;
	}

	public void initViews(View view) {

		adapter = new TalkListAdapter(activity, 0,
				new ArrayList<OnLiveTalkItem>());

		askButton = (Button) view.findViewById(R.id.btn_ask);
		questionInput = (EditText) view.findViewById(R.id.edit_ask);
		if (askButton != null) {
			askButton.setOnClickListener(this);
		}

		refreshList = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);
		refreshList.setPullLoadEnabled(true);
		refreshList.setPullRefreshEnabled(true);
		refreshList.setOnRefreshListener(this);

		listView = refreshList.getRefreshableView();
		listView.setHeaderDividersEnabled(false);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);

		LastUpdateUtil.updateLastUpdatedLabel(refreshList);
		refreshList.doPullRefreshing(true, 200L);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshing = true;
		page = 1;

		new TalkLoadTask().execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshing = false;
		new TalkLoadTask().execute();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ask) {
			// If there is no current user, a confirm dialog is shown with no login callback and
			// nothing is submitted.
			if (new UserInfoDao(activity).getCurrentUser() == null) {
				ConfirmDialog.show((BaseActivity) getActivity(),
						(ConfirmDialog.LoginCallback) null);
				return;
			}

			// The text is trimmed, so a question made only of spaces counts as empty.
			final String questionString = questionInput.getText().toString()
					.trim();
			if (TextUtils.isEmpty(questionString)) {
				activity.showCusToast("请输入问题内容");
				return;
			}
			if (submitting) {
				activity.showCusToast("请不要频繁点击，您的提问正在提交....");
				return;
			}

			// onPreExecute runs on this thread before execute returns, so submitting is already
			// true and a second tap right after is blocked.
			new QuestionSubmitTask().execute(questionString);
		}

	}

	class TalkLoadTask extends AsyncTask<Void, Void, List<OnLiveTalkItem>> {

		@Override
		protected List<OnLiveTalkItem> doInBackground(Void... params) {
			return loadTalks(params);
		}

		@Override
		protected void onPostExecute(List<OnLiveTalkItem> result) {
			super.onPostExecute(result);
			showTalks(result);
		}

		protected void showTalks(List<OnLiveTalkItem> talks) {
			// Results that arrive after the fragment has been removed are dropped before any view
			// is touched.
			if (!isAdded()) {
				return;
			}
			refreshList.onPullDownRefreshComplete();
			refreshList.onPullUpRefreshComplete();

			if (talks != null && talks.size() > 0) {
				// The page advances only for a non-empty result, so an empty or failed pull-up
				// retries the same page next time. A refresh clears the old items before the new
				// page is added.
				page++;
				if (refreshing) {
					adapter.clear();
				}
				for (int i = 0; i < talks.size(); i++) {
					OnLiveTalkItem item = talks.get(i);
					adapter.add(item);
				}
				adapter.notifyDataSetChanged();
			}
		}

		protected List<OnLiveTalkItem> loadTalks(Void... params) {
			List<OnLiveTalkItem> messages = NewsService.getLiveTalkList(
					OnliveTalkFragment.this.activity, page, "all");
			return messages;
		}
	}

	class QuestionSubmitTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return submitQuestion(params);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			showSubmitResult(result);
		}

		protected String submitQuestion(String... params) {
			final String question = params[0];
			final String result = UserService.addQuestion(activity, question);
			return result;
		}

		@Override
		protected void onPreExecute() {
			OnliveTalkFragment.this.submitting = true;
			activity.showNetLoadingProgressDialog("请稍后........");
		}

		protected void showSubmitResult(String result) {
			// Reset before the isAdded check, so the flag and the dialog are cleared even when the
			// fragment is gone.
			submitting = false;
			activity.hideNetLoadingProgressDialog();

			if (!OnliveTalkFragment.this.isAdded()) {
				return;
			}

			// A null result from addQuestion is treated as a network failure.
			if (result == null) {
				activity.showCusToast("提问失败，请检查网络");
				return;
			}

			try {
				final JSONObject jsonObject = new JSONObject(result);
				if (jsonObject == null) {
					return;
				}

				final Object status = jsonObject.get("status");
				// Status is compared as an Object, so only a string equal to "success" counts.
				if ("success".equals(status)) {
					// optString gives an empty string when "message" is absent, and the default
					// success toast is shown instead.
					final String message = jsonObject.optString("message");
					if (!StringUtils.isEmpty(message)) {
						activity.showCusToast(message);
					} else {
						activity.showCusToast("发表成功");
					}

					questionInput.setText("");
					refreshList.doPullRefreshing(false, 200L);
				} else {
					// Unlike the success branch, getString throws when "message" is missing; the
					// catch then shows the network-failure toast.
					String errorMsg = jsonObject.getString("message");
					if (errorMsg != null)
						activity.showCusToast(errorMsg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.showCusToast("提问失败，请检查网络");
			}
		}

	}
}
