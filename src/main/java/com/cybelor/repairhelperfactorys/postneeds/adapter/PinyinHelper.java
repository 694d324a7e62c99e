/*
 * Singleton around pinyin4j with one shared lowercase, toneless output format. toPinyin converts
 * text character by character and joins the readings with no separator, so a two-character word
 * becomes two syllables run together, while digits and Latin letters pass through unchanged.
 */
package com.cybelor.repairhelperfactorys.postneeds.adapter;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** Spells Chinese characters in pinyin (first reading, no tones); other characters stay as they are. */
public class PinyinHelper {

	private static final PinyinHelper instance = new PinyinHelper();
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinHelper() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static PinyinHelper getInstance() {
		return instance;
	}

	public String toPinyin(String text) {
		StringBuilder pinyin = new StringBuilder();
		// A null text throws NullPointerException, and an empty text gives an empty string.
		for (char c : text.toCharArray()) {
			// pinyin4j returns null for a character with no reading, and the character is then
			// kept as it is.
			String[] readings = null;
			try {
				readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			pinyin.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
		}
		return pinyin.toString();
	}
}
