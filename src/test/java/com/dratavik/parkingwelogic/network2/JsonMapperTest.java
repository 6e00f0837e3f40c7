/*
 * Checks that JsonMapper.parseJson turns reply JSON into the response beans under Robolectric with
 * a bare Application, including nested objects and list elements. Each block parses one literal
 * and reads values back through the bean getters. A renamed JSON key or a changed field type in a
 * bean therefore shows up here as a failed assertion or a null on the getter chain.
 */
package com.dratavik.parkingwelogic.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dratavik.parkingwelogic.bean.request.MessageCenterBean;
import com.dratavik.parkingwelogic.bean.response.CarManageDetailRespBean;
import com.dratavik.parkingwelogic.bean.response.CouponWstationRespBean;
import com.dratavik.parkingwelogic.bean.response.LocatecarPeekRespBean;
import com.dratavik.parkingwelogic.bean.response.RentInfoRespBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Replies parse into the response beans the screens read, nested objects and lists included. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonMapperTest {

	/**
	 * Every parse here passes null as the third argument of parseJson. The caller casts the
	 * returned Object to the class it passed in.
	 */
	private static Object parse(String json, Class<?> cls) {
		return JsonMapper.parseJson(json, cls, null);
	}

	@Test
	public void nestedObjectsAndListsReachTheirElementTypes() {
		// The month card sits two levels down, under carInfo and then monthCardList. The reads
		// below only pass if both the nested object and the list element come back as beans with
		// working getters.
		CarManageDetailRespBean detail = (CarManageDetailRespBean) parse("{\"status\":0,\"message\":\"ok\","
				+ "\"carInfo\":{\"licenceNo\":\"粤B12345\",\"monthCardList\":[{\"parkName\":\"科技园停车场\","
				+ "\"endTime\":\"2027-01-31\",\"status\":2}]}}", CarManageDetailRespBean.class);
		// status is read through intValue(), so this bean holds it as a boxed number. The month
		// card's status below compares as a plain int.
		assertEquals(0, detail.getStatus().intValue());
		assertEquals("粤B12345", detail.getCarInfo().getLicenceNo());
		assertEquals("科技园停车场", detail.getCarInfo().getMonthCardList().get(0).getParkName());
		assertEquals(2, detail.getCarInfo().getMonthCardList().get(0).getStatus());

		// In this reply, status and id arrive as JSON strings and are compared as strings, unlike
		// the numeric status of the other replies.
		CouponWstationRespBean stations = (CouponWstationRespBean) parse(
				"{\"status\":\"0\",\"wstations\":[{\"id\":\"7\",\"name\":\"南山洗车店\"}]}", CouponWstationRespBean.class);
		assertEquals("0", stations.getStatus());
		assertEquals("7", stations.getWstations().get(0).getId());
		assertEquals("南山洗车店", stations.getWstations().get(0).getName());

		// ismine is a JSON boolean read through isIsmine(). page and totalPage are in the input
		// but are not checked.
		RentInfoRespBean rents = (RentInfoRespBean) parse("{\"page\":1,\"totalPage\":1,\"parkingleaselist\":"
				+ "[{\"leaseid\":\"3\",\"type\":\"1\",\"title\":\"车位出租\",\"ismine\":true}]}", RentInfoRespBean.class);
		assertEquals("3", rents.getParkingleaselist().get(0).getLeaseid());
		assertTrue(rents.getParkingleaselist().get(0).isIsmine());

		// my_pos keeps its underscore in the getter name. path is a list of points, and index 1 is
		// the second pair, so x is 3.
		LocatecarPeekRespBean peek = (LocatecarPeekRespBean) parse(
				"{\"status\":0,\"my_pos\":{\"x\":10,\"y\":20},\"path\":[{\"x\":1,\"y\":2},{\"x\":3,\"y\":4}]}",
				LocatecarPeekRespBean.class);
		assertEquals(20, peek.getMy_pos().getY());
		assertEquals(3, peek.getPath().get(1).getX());

		// MessageCenterBean comes from the request package but is parsed here as a reply; id and
		// pushState come back as ints.
		MessageCenterBean messages = (MessageCenterBean) parse("{\"status\":0,\"msglist\":[{\"id\":5,"
				+ "\"content\":\"您的停车费已缴\",\"addtime\":\"2026-12-14 10:00\",\"pushState\":0}]}", MessageCenterBean.class);
		assertEquals(5, messages.getMsglist().get(0).getId());
		assertEquals("您的停车费已缴", messages.getMsglist().get(0).getContent());
		assertEquals(0, messages.getMsglist().get(0).getPushState());
	}
}
