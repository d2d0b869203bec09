/*
 * Shows the message detail screen by inflating its layout, and keeps a typed reference to the host
 * activity captured in onAttach.
 */
package com.common.app.onlive;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.app.R;
import com.common.app.activity.MainAct;
import com.common.app.home.MeFragment;

public class OnliveMessageDetailFragment extends MeFragment {

	private MainAct activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A null parent means the layout root gets no container-based layout parameters.
		View view = inflater.inflate(R.layout.frag_onlive_message_detail, null);
		initViews(view);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the fragment is attached to an activity other than
		// MainAct.
		this.activity = (MainAct) activity;
	}

	public void initViews(View view) {

	}

}
