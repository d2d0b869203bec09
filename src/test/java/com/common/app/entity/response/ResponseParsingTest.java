package com.common.app.entity.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.common.app.entity.HomeNewsItem;
import com.common.app.entity.stock.DesCaiwu;
import com.common.app.entity.stock.DesProfit;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ResponseParsingTest {

	@Test
	public void quoteEnvelopesParseIntoTheGivenClass() {
		CommonResponse4List<DesProfit> r = CommonResponse4List.fromJson(
				"{\"success\":true,\"data\":[{\"title\":\"主力\",\"inflow\":1.5,\"flowOut\":\"2\"},{\"title\":\"散户\"}]}", DesProfit.class);
		assertTrue(r.isSuccess());
		assertEquals(2, r.getData().size());
		assertEquals(1.5, r.getData().get(0).getInflow(), 0);
		assertEquals(2, r.getData().get(0).getFlowOut(), 0);
		assertEquals("散户", r.getData().get(1).getTitle());

		CommonResponse4List<DesProfit> failed = CommonResponse4List.fromJson("{\"success\":false}", DesProfit.class);
		assertFalse(failed.isSuccess());
		assertNull(failed.getData());

		CommonResponse<DesCaiwu> one = CommonResponse.fromJson("{\"success\":true,\"data\":{\"netProfit\":\"12.5\"}}", DesCaiwu.class);
		assertEquals("12.5", one.getData().getNetProfit());
	}

	@Test
	public void listEnvelopeRoundTripsThroughJson() {
		CommonResponse4List<DesProfit> r = new CommonResponse4List<DesProfit>();
		r.setSuccess(true);
		List<DesProfit> l = new ArrayList<DesProfit>();
		DesProfit p = new DesProfit();
		p.setTitle("20151117");
		l.add(p);
		r.setData(l);
		CommonResponse4List<DesProfit> back = CommonResponse4List.fromJson(r.toJson(DesProfit.class), DesProfit.class);
		assertTrue(back.isSuccess());
		assertEquals("20151117", back.getData().get(0).getTitle());
	}

	@Test
	public void totalListEnvelopeGivesItsList() {
		Response4List<HomeNewsItem> r = Response4List.fromJson(
				"{\"total\":2,\"list\":[{\"kind\":\"早盘\",\"title\":\"a\",\"pub_time\":\"1447725600000\"},{\"title\":\"b\",\"shouldTime\":true}]}", HomeNewsItem.class);
		assertEquals(2, r.getList().size());
		assertEquals("早盘", r.getList().get(0).getKind());
		assertEquals("1447725600000", r.getList().get(0).getPub_time());
		assertTrue(r.getList().get(1).isShouldTime());
		assertNull(Response4List.fromJson("{\"total\":0}", HomeNewsItem.class).getList());
	}
}
