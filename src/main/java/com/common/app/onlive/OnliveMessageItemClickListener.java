/*
 * Opens MessageReadDetailActivity when a row in the message list is tapped. It looks up the
 * clicked item through the list fragment's adapter and starts the new screen from the fragment's
 * activity. The item's id and stock rate and price values travel as intent extras.
 */
package com.common.app.onlive;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.app.activity.MessageReadDetailActivity;
import com.common.app.entity.MessageReadItem;

class OnliveMessageItemClickListener implements AdapterView.OnItemClickListener {

	final OnliveMessageListFragment fragment;

	OnliveMessageItemClickListener(OnliveMessageListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		final MessageReadItem messageReadItem = fragment.adapter
				.getItem(position);
		// When the adapter gives null for the position, the click does nothing.
		if (messageReadItem != null) {

			Intent intent = new Intent(fragment.activity,
					MessageReadDetailActivity.class);
			// Appending an empty string turns the id into its text form, so the extra is stored as
			// a String.
			intent.putExtra("id", messageReadItem.getId() + "");
			intent.putExtra("code_rate", messageReadItem.getStock_codes_rate());
			intent.putExtra("code_price", messageReadItem.getStock_codes_price());
			fragment.activity.startActivity(intent);
		}
	}

}
