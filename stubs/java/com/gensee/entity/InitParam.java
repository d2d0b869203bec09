// Stand-in for the Gensee SDK's InitParam: the stand-in checks only domain and room number.
package com.gensee.entity;

import com.gensee.common.ServiceType;

public class InitParam {
	private String domain;
	private String number;

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setLoginAccount(String account) {
	}

	public void setLoginPwd(String pwd) {
	}

	public void setNickName(String nickName) {
	}

	public void setJoinPwd(String joinPwd) {
	}

	public void setServiceType(ServiceType serviceType) {
	}
}
