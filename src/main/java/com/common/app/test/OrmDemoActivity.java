/*
 * Demo screen for the ORM layer: on creation it lists every stored user's nickname in a text view,
 * and the add button's AddUserClickListener inserts a user and calls showUsers again to refresh.
 * All database access goes through the inherited getDatabaseHelper().
 */
package com.common.app.test;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.activity.BaseActivity;
import com.common.app.entity.UserInfo;

import java.sql.SQLException;
import java.util.List;

public class OrmDemoActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demo_orm);
		TextView textView = (TextView) findViewById(R.id.textView);
		
		// The list is filled before the button listener is attached, so the view starts with
		// current data.
		showUsers(textView);
		EditText editText = (EditText) findViewById(R.id.editText);
		Button btnAdd = (Button) findViewById(R.id.btnAdd);
		btnAdd.setOnClickListener(new AddUserClickListener(this, editText, textView));
	}
	
    /**
     * Appends each nickname followed by a newline. A null or empty result leaves the text view
     * unchanged, so earlier text stays visible; query failures are only printed.
     */
    void showUsers(TextView textView){
    	try{
    		StringBuilder sb = new StringBuilder();
    		List<UserInfo> list  = getDatabaseHelper().getUserInfoDao().queryForAll();
    		if(list!=null&&list.size()!=0){
    			for(UserInfo userInfo : list){
    				sb.append(userInfo.getNick()).append("\n");
    			}
    			textView.setText(sb.toString());
    		}
    	}catch (SQLException e) {
			e.printStackTrace();
		}
    }
	
    
    
	@Override
	public void initViews() {
		
		
	}
	
	@Override
	public void initListener() {
		
	}
}
