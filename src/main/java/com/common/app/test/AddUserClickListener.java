/*
 * Click handler for the ORM demo: reads a nickname from the input field, inserts it as a new
 * UserInfo through the activity's DAO, then asks the activity to redraw the user list.
 */
package com.common.app.test;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.app.entity.UserInfo;

import java.sql.SQLException;

class AddUserClickListener implements View.OnClickListener{

	final OrmDemoActivity activity;
	final EditText inputField;
	final TextView resultView;
	
	AddUserClickListener(OrmDemoActivity activity,
			EditText inputField,TextView resultView){
		this.activity = activity;
		this.inputField = inputField;
		this.resultView = resultView;
	}
	
	@Override
	public void onClick(View v) {
		String name = inputField.getText().toString();
		
		// Blank names are ignored. A failed insert is only printed, and the list is refreshed
		// anyway.
		if(name.trim().length()!=0){
			UserInfo userInfo = new UserInfo();
			userInfo.setNick(name);
			
			try {
				activity.getDatabaseHelper().getUserInfoDao().create(userInfo);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			activity.showUsers(resultView);
			
		}
		
	}

}
