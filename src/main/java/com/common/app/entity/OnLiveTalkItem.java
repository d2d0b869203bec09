/*
 * Stores one exchange: the ask text and ask_time, the answer text and answer_time, the user and
 * teacher ids and names, a teacher_image string and an is_check flag. Nothing links the two times,
 * so an entry whose answer fields were never set keeps answer null and answer_time 0.
 */
package com.common.app.entity;

import java.io.Serializable;

public class OnLiveTalkItem implements Serializable{
	private long answer_time;
	private String teacher_name;
	private String answer;
	/**
	 * Times are plain longs, and this class does no unit conversion or ordering check between
	 * ask_time and answer_time.
	 */
	private long ask_time;
	private int user_id;
	private String user_name;
	private int teacher_id ;
	private String ask;
	private boolean is_check;
	private int id;
	private String teacher_image;
	
	public void setAnswer_time(long answer_time) {
		this.answer_time = answer_time;
	}
	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public void setAsk_time(long ask_time) {
		this.ask_time = ask_time;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public void setTeacher_id(int teacher_id) {
		this.teacher_id = teacher_id;
	}
	public void setAsk(String ask) {
		this.ask = ask;
	}
	public void setIs_check(boolean is_check) {
		this.is_check = is_check;
	}
	public void setId(int id) {
		this.id = id;
	}
	public long getAnswer_time() {
		return answer_time;
	}
	public String getTeacher_name() {
		return teacher_name;
	}
	public String getAnswer() {
		return answer;
	}
	public long getAsk_time() {
		return ask_time;
	}
	public int getUser_id() {
		return user_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public int getTeacher_id() {
		return teacher_id;
	}
	public String getAsk() {
		return ask;
	}
	/**
	 * Reads the same field as is_check() below. The two accessors cannot disagree, because neither
	 * caches or transforms the value.
	 */
	public boolean isIs_check() {
		return is_check;
	}
	public int getId() {
		return id;
	}
	public boolean is_check(){
		return is_check;
	}
	public String getTeacher_image() {
		return teacher_image;
	}
	public void setTeacher_image(String teacher_image) {
		this.teacher_image = teacher_image;
	}
	
}
