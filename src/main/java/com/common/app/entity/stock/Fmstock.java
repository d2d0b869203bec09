/*
 * ORMLite table row for one locally stored stock: name, code, type and the short pinyin form of
 * the name. Rows are built through the four-argument constructor, and the database fills in
 * localId on insert because it is a generated id.
 */
package com.common.app.entity.stock;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地股票码表，按代码、名称、拼音首字母查询
 */
@DatabaseTable
public class Fmstock {

	@DatabaseField(generatedId = true)
	private int localId;
	@DatabaseField
	private String name;
	@DatabaseField
	private String code;
	@DatabaseField
	private String type;
	@DatabaseField
	private String namePinyinShort;

	/**
	 * ORMLite needs this no-argument constructor to create objects when it reads rows.
	 */
	public Fmstock() {
	}

	public Fmstock(String name, String code, String codeType, String namePinyinShort) {
		this.name = name;
		this.code = code;
		// The codeType argument is stored in the type column.
		this.type = codeType;
		this.namePinyinShort = namePinyinShort;
	}

	public int getLocalId() {
		return localId;
	}
	public void setLocalId(int localId) {
		this.localId = localId;
	}
	public String getName() {
		return name;
	}
	public String getCode() {
		return code;
	}
	public String getType() {
		return type;
	}
}
