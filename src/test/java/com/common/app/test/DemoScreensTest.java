/*
 * Runs four demo screens of the app under Robolectric, one test per job number, and checks what
 * each shows or prints. setUp calls Jobs.server() before every test. j47 swaps AsyncTask's
 * executor for a paused one, so the test decides when page loads run and in what batch. j48 hands
 * Jobs.await a condition that turns true once the chart holds its list. j49 captures System.out to
 * read what the demo's main prints.
 */
package com.common.app.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.common.app.Jobs;
import com.common.app.R;
import com.common.app.chart.des.ZijinRectView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** J46-J49: the demo screens in com.common.app.test, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {

	@Before
	public void setUp() {
		Jobs.server();
	}

	@Test
	public void j46_ormDemoStoresTypedNamesOnly() {
		OrmDemoActivity a = Robolectric.buildActivity(OrmDemoActivity.class).setup().get();
		EditText edit = (EditText) a.findViewById(R.id.editText);
		TextView list = (TextView) a.findViewById(R.id.textView);
		// A name of only spaces must leave the list empty; the later assertion shows each accepted
		// name followed by a newline.
		edit.setText("  ");
		a.findViewById(R.id.btnAdd).performClick();
		assertEquals("", list.getText().toString());
		edit.setText("张三");
		a.findViewById(R.id.btnAdd).performClick();
		edit.setText("李四");
		a.findViewById(R.id.btnAdd).performClick();
		assertEquals("张三\n李四\n", list.getText().toString());
	}

	@Test
	public void j47_imageListPagesOnceAtTheEnd() {
		// as on a touch screen: no row is selected, so the list stays at its top while pages come in
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		// page loads wait in the pool until run, so both requests for the next page are answered
		PausedExecutorService pool = new PausedExecutorService();
		// From here, AsyncTask work queues in pool and runs only when runAll is called.
		ShadowPausedAsyncTask.overrideExecutor(pool);
		ImageFetcherActivity a = Robolectric.buildActivity(ImageFetcherActivity.class).setup().get();
		// Runs the first page load; the idle that follows delivers its result on the main looper,
		// giving 20 rows.
		pool.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(20, a.adapter.getCount());
		// the last row, bound twice, asks twice for the next page; it is added once
		a.adapter.getView(19, null, a.listView);
		a.adapter.getView(19, null, a.listView);
		// Runs both queued next-page requests together; 20 + 20 = 40 rows shows only one was
		// added, where adding both would give 60.
		pool.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(40, a.adapter.getCount());
	}

	@Test
	public void j48_tempActShowsFundFlowOfSz000520() {
		TempAct a = Robolectric.buildActivity(TempAct.class).setup().get();
		final ZijinRectView bars = (ZijinRectView) a.findViewById(R.id.zijinRectView);
		// Waits until the chart view has been given its list, which arrives after setup returns.
		Jobs.await(new Callable<Boolean>() {
			public Boolean call() {
				return bars.getDesProfitList() != null;
			}
		});
		// The chart must hold exactly 4 entries.
		assertEquals(4, bars.getDesProfitList().size());
	}

	@Test
	public void j49_commonResponseDemoPrintsTenUsersThenTen() throws Exception {
		// Kept so the finally block restores it even if main throws; otherwise later tests would
		// print into this buffer.
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush and UTF-8 so every printed line, Chinese text included, reaches the buffer and
		// decodes with the charset used when reading it.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			CommonResponseDemo.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		String[] lines = out.toString("UTF-8").trim().split("\n");
		JsonObject json = JsonParser.parseString(lines[0]).getAsJsonObject();
		assertTrue(json.get("success").getAsBoolean());
		assertEquals(10, json.getAsJsonArray("data").size());
		// trim also strips a trailing carriage return where println ends lines with \r\n, since
		// the split is only on \n.
		assertEquals("10", lines[1].trim());
	}
}
