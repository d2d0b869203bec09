package com.common.app.crypto;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/** Pinyin initials of a stock name, for the search dictionary. */
public class PinyinUtil {

	/** 贵州茅台 -> gzmt; ASCII letters and digits are kept, lowercased; other characters are dropped */
	public static String getShortPinyin(String name) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder sb = new StringBuilder();
		for (char c : name.toCharArray()) {
			if (c < 128) {
				if (Character.isLetterOrDigit(c)) sb.append(Character.toLowerCase(c));
				continue;
			}
			try {
				String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
				if (pinyins != null && pinyins.length > 0) sb.append(pinyins[0].charAt(0));
			} catch (Exception e) {
			}
		}
		return sb.toString();
	}
}
