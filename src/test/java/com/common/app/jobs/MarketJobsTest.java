/*
 * Exercises the Market tab's two pages, the ranking screen, stock search and the my-stocks editor
 * under Robolectric. marketTab sets up the server, builds MainAct into the shared static main,
 * switches to the markets tab and idles the looper so that the tab's fragment and its child pages
 * exist, and page then finds a child page by type. next and detail reduce started Intents to
 * comparable strings. rows counts list items without headers and footers, and awaitRows waits on
 * that count. Private handlers, lists and bind methods are reached through reflection, and
 * autoRefreshes decides from the clock whether auto refresh is expected.
 */
package com.common.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.app.Jobs;
import com.common.app.R;
import com.common.app.activity.MainAct;
import com.common.app.activity.market.EditOptionalActivity;
import com.common.app.activity.market.ProductDetailAct;
import com.common.app.activity.market.StockRanklistAct;
import com.common.app.activity.market.StockSearchAct;
import com.common.app.activity.user.LoginActivity;
import com.common.app.adapter.OptionalStockAdapter;
import com.common.app.config.AppSettings;
import com.common.app.dao.FmstockDao;
import com.common.app.dao.ProductDao;
import com.common.app.entity.Product;
import com.common.app.entity.TradeUpDown;
import com.common.app.entity.stock.Fmstock;
import com.common.app.home.OptionalFragment;
import com.common.app.http.HttpClient;
import com.common.app.market.MarketContentFragment;
import com.common.app.market.MarketFragment;
import com.common.app.net.UserService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Market tab (market and my-stocks pages), rankings, stock search and editing my stocks. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {
	static final String API = "http://api.example:81/API/";
	/**
	 * Assigned by marketTab and read by the rest of the same test. Each next(main) call consumes
	 * one of its started Intents.
	 */
	static MainAct main;

	static MarketFragment marketTab() {
		Jobs.server();
		main = Robolectric.buildActivity(MainAct.class).setup().get();
		main.setTabByTagString(MainAct.TAB_MARKETS);
		// Idling runs the fragment transaction that the tab switch queued, so findFragmentByTag
		// can find the fragment.
		shadowOf(Looper.getMainLooper()).idle();
		return (MarketFragment) main.getSupportFragmentManager().findFragmentByTag(MainAct.TAB_MARKETS);
	}

	/**
	 * Returns the first attached child fragment of the given type, or null when there is none.
	 */
	static <T extends Fragment> T page(MarketFragment market, Class<T> type) {
		for (Fragment f : market.getChildFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		return null;
	}

	/**
	 * Reads a private field declared on the object's own class. getDeclaredField does not search
	 * superclasses, so an inherited field throws NoSuchFieldException.
	 */
	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** The class started next, and the code of its extra `object` when it is a product detail. */
	static String next(Activity a) {
		// Each call takes the next started Intent off the queue, so two calls in a row see two
		// different starts. Null means nothing was started.
		Intent i = shadowOf(a).getNextStartedActivity();
		if (i == null) {
			return null;
		}
		String to = i.getComponent().getClassName();
		// With a Product extra the result is the class name, a colon and the code, for example
		// ProductDetailAct's name followed by :sh600519, which is the form detail builds.
		return i.hasExtra("object") ? to + ":" + ((Product) i.getSerializableExtra("object")).getCode() : to;
	}

	static String detail(String code) {
		return ProductDetailAct.class.getName() + ":" + code;
	}

	/**
	 * Takes a card's name from its first child, so the card must be a LinearLayout whose first
	 * child is a TextView.
	 */
	static String name(View card) {
		return ((TextView) ((LinearLayout) card).getChildAt(0)).getText().toString();
	}

	static int rows(ListView list) {
		// Leaves out headers and footers, so an adapter count of 32 with one header and one footer
		// gives 30. A list without an adapter yet counts as 0.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	static void awaitRows(final ListView list, final int atLeast) {
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list) >= atLeast;
			}
		});
	}

	/**
	 * Auto refresh is expected only during trading time and when the refresh time is not -1.
	 * Comparing against this keeps the tests valid at any hour.
	 */
	static boolean autoRefreshes(Context c) {
		AppSettings settings = AppSettings.getInstance(c);
		return settings.isTradingTime() && settings.getRefreshTime() != -1;
	}

	@Test
	public void j22_marketPagesAndEditButton() {
		marketTab();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
		View edit = main.findViewById(R.id.market_edit_options);
		// The market page starts selected with the edit button hidden. Switching to my stocks
		// selects that title, and the edit button then opens the editor.
		assertTrue(pager.getCurrentItem() == 0 && main.findViewById(R.id.tv_market).isSelected());
		assertEquals(View.GONE, edit.getVisibility());
		main.findViewById(R.id.tv_optional).performClick();
		assertTrue(pager.getCurrentItem() == 1 && main.findViewById(R.id.tv_optional).isSelected());
		assertFalse(main.findViewById(R.id.tv_market).isSelected());
		edit.performClick();
		assertEquals(EditOptionalActivity.class.getName(), next(main));
		main.findViewById(R.id.tv_market).performClick();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.GONE, edit.getVisibility());
	}

	@Test
	public void j23_marketContentCardsListsRefreshAndTaps() throws Exception {
		final MarketContentFragment content = page(marketTab(), MarketContentFragment.class);
		View v = content.getView();
		ListView list = Jobs.first(v, ListView.class);
		awaitRows(list, 30); // three rankings of nine stocks, each under its title row
		// The three index cards show the named indices in this order.
		assertEquals(Arrays.asList("上证指数", "深证成指", "创业板指"), Arrays.asList(name(v.findViewById(R.id.pro_01)),
				name(v.findViewById(R.id.pro_02)), name(v.findViewById(R.id.pro_03))));
		// Five sector cards are compared as a set because their order is not checked, and the
		// sixth card must be hidden.
		HashSet<String> sectors = new HashSet<String>();
		for (int id : new int[] {R.id.head02_pro_01, R.id.head02_pro_02, R.id.head02_pro_03, R.id.head03_pro_01, R.id.head03_pro_02}) {
			sectors.add(name(v.findViewById(id)));
		}
		assertEquals(new HashSet<String>(Arrays.asList("银行", "白酒", "医药", "科技", "航运")), sectors);
		assertEquals(View.GONE, v.findViewById(R.id.head03_pro_03).getVisibility());
		// The first row after the headers is the gainers ranking's title row, which carries its
		// type code, and the next row is that ranking's first stock.
		int top = list.getHeaderViewsCount();
		Product upTitle = (Product) list.getAdapter().getItem(top), first = (Product) list.getAdapter().getItem(top + 1);
		assertEquals("涨幅榜/up", upTitle.getName() + "/" + upTitle.getTypeCode());

		// taps: index card, sector card, a stock row, the title row (nothing), its "more"
		v.findViewById(R.id.pro_01).performClick();
		assertEquals(detail("sh000001"), next(main));
		v.findViewById(R.id.head02_pro_01).performClick();
		// A sector card opens the ranking screen in sector mode (startType 1), carrying the
		// sector's name and a non-empty typeId.
		Intent sector = shadowOf(main).getNextStartedActivity();
		assertEquals(StockRanklistAct.class.getName(), sector.getComponent().getClassName());
		assertEquals(1, sector.getIntExtra("startType", 0));
		assertEquals(name(v.findViewById(R.id.head02_pro_01)), sector.getStringExtra("name"));
		assertTrue(sector.getStringExtra("typeId").length() > 0);
		list.performItemClick(null, top + 1, 0);
		assertEquals(detail(first.getCode()), next(main));
		// Tapping a title row starts nothing, while the title row's more button opens the ranking
		// for its type code.
		list.performItemClick(null, top, 0);
		assertNull(next(main));
		list.getAdapter().getView(top, null, list).findViewById(R.id.ll_more).performClick();
		assertEquals("up", shadowOf(main).getNextStartedActivity().getStringExtra("typeCode"));

		// pull to refresh reloads the lists
		((ArrayAdapter<?>) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).clear();
		// The wrapped adapter was emptied just before, so reaching 30 rows again proves the pull
		// refilled the list rather than leaving the old rows.
		content.onPullDownToRefresh(null);
		awaitRows(list, 30);
		// fewer items than cards: every card beyond them is hidden
		Method bindIndex = MarketContentFragment.class.getDeclaredMethod("bindIndexHeader", List.class);
		Method bindTrade = MarketContentFragment.class.getDeclaredMethod("bindTradeHeader", List.class);
		bindIndex.setAccessible(true);
		bindTrade.setAccessible(true);
		// One index product and three trade items fill only that many cards. The cards beyond
		// those counts are the ones checked as hidden below.
		bindIndex.invoke(content, Collections.singletonList(new Product()));
		bindTrade.invoke(content, Arrays.asList(new TradeUpDown(), new TradeUpDown(), new TradeUpDown()));
		for (int id : new int[] {R.id.pro_02, R.id.pro_03, R.id.head03_pro_01, R.id.head03_pro_02}) {
			assertEquals(View.GONE, v.findViewById(id).getVisibility());
		}
		// auto refresh only in trading time with a refresh interval (the clock decides which branch runs)
		final Handler handler = (Handler) field(content, "handler");
		assertEquals(autoRefreshes(main), handler.hasMessages(MarketContentFragment.MSG_AUTO_REFRESH));
		if (autoRefreshes(main)) {
			// Advancing the clock by the Wi-Fi refresh interval, in seconds, lets the pending
			// message fire. A new message being queued afterwards shows that the refresh
			// reschedules itself.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(AppSettings.getInstance(main).getRefreshTimeWifi()));
			Jobs.await(new Callable<Boolean>() {
				public Boolean call() {
					return handler.hasMessages(MarketContentFragment.MSG_AUTO_REFRESH);
				}
			});
		}
	}

	@Test
	public void j24_rankingBySwingAndBySectorPagesAndTaps() {
		Jobs.server();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockRanklistAct.class);
		StockRanklistAct act = Robolectric.buildActivity(StockRanklistAct.class,
				intent.putExtra("name", "振幅榜").putExtra("typeCode", StockRanklistAct.RANK_SWING)).setup().get();
		ListView list = Jobs.first(act.getWindow().getDecorView(), ListView.class);
		awaitRows(list, 9);
		assertTrue(Jobs.texts(act.getWindow().getDecorView()).containsAll(Arrays.asList("振幅榜", "振幅")));
		act.onPullUpToRefresh(null); // page 2 is empty: the nine stay
		// The load-more footer's progress bar going GONE marks the end of the pull-up load.
		final View loading = act.findViewById(R.id.pull_to_load_footer_progressbar);
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				return loading.getVisibility() == View.GONE;
			}
		});
		assertEquals(9, rows(list));
		// Pull-down reloads the first page and replaces the rows instead of appending them, so the
		// count stays at nine.
		act.onPullDownToRefresh(null);
		awaitRows(list, 9);
		assertEquals(9, rows(list));
		Product first = (Product) list.getAdapter().getItem(list.getHeaderViewsCount());
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		assertEquals(detail(first.getCode()), next(act));

		// startType 1 with a typeId switches the screen to one sector's stocks, and sector 1 must
		// list exactly two.
		intent = new Intent(act, StockRanklistAct.class).putExtra("startType", 1).putExtra("name", "银行").putExtra("typeId", "1");
		act = Robolectric.buildActivity(StockRanklistAct.class, intent).setup().get();
		list = Jobs.first(act.getWindow().getDecorView(), ListView.class);
		awaitRows(list, 2);
		assertTrue(Jobs.texts(list).containsAll(Arrays.asList("浦发银行", "工商银行")));
		assertEquals(2, rows(list));
	}

	@Test
	public void j25_myStocksWithQuotesFooterAndTaps() throws Exception {
		Jobs.server();
		ProductDao dao = new ProductDao(RuntimeEnvironment.getApplication());
		// The two stocks are saved with codes only, so their names and prices must come from the
		// quotes the page loads.
		for (String code : new String[] {"sh600519", "sz000858"}) {
			Product p = new Product();
			p.setCode(code);
			dao.save(p);
		}
		MarketFragment market = marketTab();
		main.findViewById(R.id.tv_optional).performClick();
		OptionalFragment mine = page(market, OptionalFragment.class);
		// listView, handler and footerView are private fields of the fragment and are read through
		// field.
		final ListView list = (ListView) field(mine, "listView");
		Jobs.await(new Callable<Boolean>() { // names and prices come from the quotes
			public Boolean call() {
				// A count of 3 is the two stocks plus the footer. A non-empty price on the first
				// row shows that the quotes have arrived.
				return list.getAdapter().getCount() == 3 && ((Product) list.getAdapter().getItem(0)).getPrice().length() > 0;
			}
		});
		assertTrue(Jobs.texts(list).containsAll(Arrays.asList("贵州茅台", "五粮液")));
		assertEquals(autoRefreshes(main), ((Handler) field(mine, "handler")).hasMessages(OptionalFragment.MSG_REFRESH));
		list.performItemClick(null, 0, 0);
		assertEquals(detail(((Product) list.getAdapter().getItem(0)).getCode()), next(main));
		View footer = (View) field(mine, "footerView");
		// The footer at position 2 opens login while logged out. After logging in and refreshing,
		// the same footer opens stock search.
		list.performItemClick(footer, 2, 0);
		assertEquals(LoginActivity.class.getName(), next(main));
		UserService.login(main, "13800138000", "123456");
		mine.onPullDownToRefresh(null);
		list.performItemClick(footer, 2, 0);
		assertEquals(StockSearchAct.class.getName(), next(main));
	}

	@Test
	public void j25_suspendedStockRowShowsNoChange() {
		// A price of 0 against a close of 1700.00 must show a 0.00% change, not the -100% that (0
		// - 1700) / 1700 would give.
		Product p = new Product();
		p.setCode("sh600519");
		p.setPrice("0");
		p.setClosePrice("1700.00");
		OptionalStockAdapter adapter = new OptionalStockAdapter(RuntimeEnvironment.getApplication(), 0, Arrays.asList(p));
		assertEquals("0.00%", ((TextView) adapter.getView(0, null, null).findViewById(R.id.change_rate)).getText().toString());
	}

	@Test
	public void j26_searchDictionaryOpenAndAddStocks() {
		Jobs.server();
		final StockSearchAct act = Robolectric.buildActivity(StockSearchAct.class).setup().get();
		Jobs.await(new Callable<Boolean>() { // the empty dictionary is fetched first
			public Boolean call() {
				return new FmstockDao(act).search("gzmt") != null;
			}
		});
		TextView search = (TextView) act.findViewById(R.id.edit_search);
		ListView list = (ListView) act.findViewById(R.id.listview);
		// The same stock is found by its code, by part of its name and by its pinyin initials.
		// Setting the text filters immediately, with no waiting.
		for (String key : new String[] {"600519", "茅台", "gzmt"}) {
			search.setText(key);
			assertEquals(1, list.getAdapter().getCount());
			assertEquals("贵州茅台", ((Fmstock) list.getAdapter().getItem(0)).getName());
		}
		list.performItemClick(null, 0, 0);
		assertEquals(detail("sh600519"), next(act));

		// logged out, "+" keeps it locally; logged in, on the server first, then locally
		final ProductDao dao = new ProductDao(act);
		// While logged out, the add button saves the stock locally, and rebinding the row shows
		// the added marker.
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.ic_add).performClick();
		assertEquals("贵州茅台", dao.getByCode("sh600519").getName());
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, row, list).findViewById(R.id.tv_add).getVisibility());
		UserService.login(act, "13800138000", "123456");
		// Removing sz000858 from the server list first means the final check can only pass if the
		// add reached the server.
		HttpClient.get(act, API + "selfstock/delete", Collections.singletonMap("stock_code", "sz000858"));
		search.setText("五粮液");
		list.getAdapter().getView(0, null, list).findViewById(R.id.ic_add).performClick();
		// While logged in, the local save follows the server call, so the test waits for the local
		// save before checking the server list.
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				return dao.getByCode("sz000858") != null;
			}
		});
		assertTrue(HttpClient.get(act, API + "selfstock/list").contains("sz000858"));
	}

	@Test
	public void j27_editMyStocksTopCheckAndDelete() throws Exception {
		Jobs.server();
		Context c = RuntimeEnvironment.getApplication();
		UserService.login(c, "13800138000", "123456");
		List<Product> mine = new ArrayList<Product>();
		// Each code is added on the server and mirrored into the local table with the code as its
		// name, so the pin toast's text is predictable.
		for (String code : new String[] {"sh600000", "sh601398", "sz000063"}) {
			HttpClient.get(c, API + "selfstock/add", Collections.singletonMap("stock_code", code));
			Product p = new Product();
			p.setCode(code);
			p.setName(code);
			mine.add(p);
		}
		final ProductDao dao = new ProductDao(c);
		dao.saveAll(mine);
		EditOptionalActivity act = Robolectric.buildActivity(EditOptionalActivity.class).setup().get();
		ListView list = (ListView) act.findViewById(R.id.drag_list_view);
		TextView number = (TextView) act.findViewById(R.id.delete_number);
		assertEquals(3, list.getAdapter().getCount());
		// Pinning the third row moves that stock to the front in both the table and the list, and
		// shows a toast built from its name.
		list.getAdapter().getView(2, null, list).findViewById(R.id.top).performClick();
		assertEquals("sz000063置顶成功", ShadowToast.getTextOfLatestToast());
		assertEquals("sz000063", dao.getAll().get(0).getCode());
		assertEquals("sz000063", ((Product) list.getAdapter().getItem(0)).getCode());

		// Check-all toggles: the first press counts all three stocks and the second press counts
		// none.
		act.findViewById(R.id.checkAll).performClick();
		assertEquals("(3)", number.getText().toString());
		act.findViewById(R.id.checkAll).performClick();
		assertEquals("(0)", number.getText().toString());
		list.getAdapter().getView(0, null, list).findViewById(R.id.check).performClick();
		assertEquals("(1)", number.getText().toString());
		// Deleting the one checked stock removes it both locally and on the server, which leaves
		// two rows.
		act.findViewById(R.id.delete).performClick();
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				return dao.getByCode("sz000063") == null;
			}
		});
		assertEquals(2, list.getAdapter().getCount());
		assertFalse(HttpClient.get(c, API + "selfstock/list").contains("sz000063"));
	}
}
