/*
 * Describes a user account row that ORMLite persists and that can also be passed around through
 * Java serialization. Every field is a stored column with plain accessors, except getImage, which
 * turns a relative image path into an absolute URL before returning it.
 */
package com.common.app.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class UserInfo implements Serializable {

	/**
	 * Matches the name of the int id field rather than localId, so it refers to that id and not to
	 * the generated key.
	 */
	public static final String UID = "id";
	
	/**
	 * ORMLite fills this key on insert; it is kept separate from id.
	 */
	@DatabaseField(generatedId = true)
	private long localId;
	@DatabaseField
	private String nick;
	@DatabaseField
	private String image;
	@DatabaseField
	private String password;
	@DatabaseField
	private long last_modify;
	@DatabaseField
	private long last_login;
	@DatabaseField
	private long reg_time;
	@DatabaseField
	private String mobile;
	@DatabaseField
	private int id;
	@DatabaseField
	private String to_ken;
	
	@DatabaseField
	private String other_string1;
	@DatabaseField
	private String other_string2;
	@DatabaseField
	private String other_string3;
	
	public long getLocalId() {
		return localId;
	}
	public void setLocalId(long localId) {
		this.localId = localId;
	}
	public String getOther_string1() {
		return other_string1;
	}
	public void setOther_string1(String other_string1) {
		this.other_string1 = other_string1;
	}
	public String getOther_string2() {
		return other_string2;
	}
	public void setOther_string2(String other_string2) {
		this.other_string2 = other_string2;
	}
	public String getOther_string3() {
		return other_string3;
	}
	public void setOther_string3(String other_string3) {
		this.other_string3 = other_string3;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setLast_modify(long last_modify) {
		this.last_modify = last_modify;
	}
	public void setLast_login(long last_login) {
		this.last_login = last_login;
	}
	public void setReg_time(long reg_time) {
		this.reg_time = reg_time;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setTo_ken(String to_ken) {
		this.to_ken = to_ken;
	}
	public String getNick() {
		return nick;
	}
	public String getImage() {
		// 相对路径补全为服务器地址
		if(image!=null){
			if(!image.startsWith("http://") && !image.startsWith("https://")){
				// The result is written back into the field, so the prefix is added only once and
				// later calls skip this branch. A later persist stores the absolute form.
				image = "http://images.example:81/"+image;
			}
		}
		return image;
	}
	public String getPassword() {
		return password;
	}
	public long getLast_modify() {
		return last_modify;
	}
	public long getLast_login() {
		return last_login;
	}
	public long getReg_time() {
		return reg_time;
	}
	public String getMobile() {
		return mobile;
	}
	public int getId() {
		return id;
	}
	public String getTo_ken() {
		return to_ken;
	}
	
}
