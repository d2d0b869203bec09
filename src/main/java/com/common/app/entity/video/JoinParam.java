/*
 * Serializable holder for the values used to join a live video room: domain, room number, nickname
 * and watch password. Only getters are defined here, and nothing in this class assigns the fields.
 */
package com.common.app.entity.video;

import java.io.Serializable;

/**
 * 直播间加入参数(GVideoRoom.joinparam)
 */
@SuppressWarnings("serial")
public class JoinParam implements Serializable {

	private String domain;
	private String roomNumber;
	private String nickName;
	private String watchPassword;

	public String getDomain() {
		return domain;
	}
	public String getRoomNumber() {
		return roomNumber;
	}
	public String getNickName() {
		return nickName;
	}
	public String getWatchPassword() {
		return watchPassword;
	}
}
