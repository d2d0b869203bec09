package com.common.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.common.app.entity.OnLiveTalkItem;
import com.common.app.entity.Product;
import com.common.app.entity.UserInfo;
import com.common.app.entity.response.LoginResponse;
import com.common.app.http.HttpClient;
import com.common.app.stub.ApiServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A user registers, logs in, keeps my stocks and asks a question, over HTTP against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UserJourneyTest {
	static final String API = "http://api.example:81/API/";

	@Test
	public void registerLoginMyStocksAndQuestion() throws Exception {
		System.setProperty("api.host", "127.0.0.1:" + ApiServer.start(0));
		Context ctx = RuntimeEnvironment.getApplication();
		String mobile = "13911112222";
		assertEquals("0", new JSONObject(UserService.checkMobile(ctx, mobile)).getString("isReg"));
		UserService.sendSmsCode(ctx, mobile);
		assertEquals("验证码错误", UserService.register(ctx, "x", "pw").getMessage());
		LoginResponse<UserInfo> reg = UserService.register(ctx, ApiServer.SMS.get(mobile), "pw");
		assertEquals("success", reg.getStatus());
		assertFalse(reg.getUser().getTo_ken().isEmpty());
		assertEquals("1", new JSONObject(UserService.checkMobile(ctx, mobile)).getString("isReg"));

		HttpClient.get(ctx, API + "user/logoff");
		assertEquals("请先登录", new JSONObject(UserService.addQuestion(ctx, "能买吗？")).getString("message"));
		assertEquals("手机号或密码错误", UserService.login(ctx, mobile, "bad").getMessage());
		assertEquals("success", UserService.login(ctx, mobile, "pw").getStatus());

		HttpClient.get(ctx, API + "selfstock/add", Collections.singletonMap("stock_code", "sz000520"));
		List<Product> mine = UserService.fetchProducts(ctx);
		assertEquals("sz000520", mine.get(0).getCode());
		assertTrue(UserService.deleteOptions(ctx, new ArrayList<Product>(mine)));
		assertTrue(UserService.fetchProducts(ctx).isEmpty());

		assertEquals("success", new JSONObject(UserService.addQuestion(ctx, "长航凤凰能买吗？")).getString("status"));
		List<OnLiveTalkItem> asked = NewsService.getLiveTalkList(ctx, 1, "me");
		assertEquals(1, asked.size());
		assertEquals("长航凤凰能买吗？", asked.get(0).getAsk());
		assertTrue(NewsService.getLiveTalkList(ctx, 1, "all").size() > 1);
	}
}
