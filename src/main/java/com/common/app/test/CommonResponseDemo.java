/*
 * Console round trip of a list response: ten empty UserInfo objects are wrapped in a successful
 * CommonResponse4List, serialized, parsed back, and the restored list size is printed.
 */
package com.common.app.test;

import com.common.app.entity.UserInfo;
import com.common.app.entity.response.CommonResponse4List;

import java.util.ArrayList;
import java.util.List;

public class CommonResponseDemo {

	public static void main(String[] args) {
		try {
			CommonResponse4List<UserInfo> r = new CommonResponse4List<UserInfo>();
			r.setSuccess(true);
			List<UserInfo> l = new ArrayList<UserInfo>();
			for(int i =0;i<10;i++){
				UserInfo u = new UserInfo();
				l.add(u);
			}
			
			r.setData(l);
			
			// The element class is passed explicitly because generic type arguments are erased at
			// runtime.
			String json = r.toJson(UserInfo.class);
			System.out.println(json);
			
		
			CommonResponse4List<UserInfo> r2 = CommonResponse4List.fromJson(json, UserInfo.class);
			System.out.println(r2.getData().size());
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
