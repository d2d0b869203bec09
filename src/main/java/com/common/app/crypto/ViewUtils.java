/*
 * Caches the child views of a list row in a SparseArray stored as the row's tag, so each found id
 * is looked up with findViewById only once per row.
 */
package com.common.app.crypto;

import android.util.SparseArray;
import android.view.View;

/** View-holder cache kept in the row view's tag. */
public class ViewUtils {

	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(View convertView, int id) {
		// The tag must be unset or already this cache; a tag of any other type throws
		// ClassCastException.
		SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
		if (holder == null) {
			holder = new SparseArray<View>();
			convertView.setTag(holder);
		}
		View view = holder.get(id);
		// A null result is cached as null, so a missing id is looked up again on every call.
		if (view == null) {
			view = convertView.findViewById(id);
			holder.put(id, view);
		}
		return (T) view;
	}
}
