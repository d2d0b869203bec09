/*
 * Serves as a base fragment that keeps its hidden state across recreation and turns each
 * visibility hint change into an onVisibilityChanged call that subclasses can override. Subclasses
 * call setupMeButton to pick the btn_me icon by whether a stored user exists and to send taps on
 * it to the settings screen.
 */
package com.common.app.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;

import com.common.app.R;
import com.common.app.dao.UserInfoDao;

public class MeFragment extends Fragment {

    public static final String RESULT_ERROR = "ERROR";
    public static final String RESULT_SUCCESS = "SUCCESS";
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restores the flag written in onSaveInstanceState; a missing key reads as false, so no
        // hide happens on a first start.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isHidden")) {
            getFragmentManager().beginTransaction().hide(this).commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isHidden", isHidden());
    }

    /**
     * Empty hook, called after every setUserVisibleHint; StrategyFragment overrides it.
     */
    public void onVisibilityChanged(boolean isVisibleToUser) {
    }

    /**
     * Goes through setUserVisibleHint so that onVisibilityChanged fires as well.
     */
    public void setTabVisible(boolean visible) {
        setUserVisibleHint(visible);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged(isVisibleToUser);
    }
    /**
     * Does nothing for a null view or a layout without btn_me. The stored user is checked again on
     * each call, so calling it again refreshes the icon.
     */
    public void setupMeButton(View view) {
        if(view!=null) {
            Button btnMe = (Button) view.findViewById(R.id.btn_me);
            if(btnMe!=null) {
                boolean hasUser = new UserInfoDao(getActivity()).hasUser();
                if(hasUser) {
                    btnMe.setBackgroundResource(R.drawable.icon_home_me_logined);
                } else {
                    btnMe.setBackgroundResource(R.drawable.icon_home_me);
                }
                btnMe.setOnClickListener(new MeSettingClickListener(this));
            }
        }
    }

}
