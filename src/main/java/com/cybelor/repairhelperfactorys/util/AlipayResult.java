/*
 * Splits the raw answer on semicolons and keeps, for each known part, the text between its first
 * '{' and its last '}'. Unknown parts are ignored, and parts that are missing leave their field
 * null.
 */
package com.cybelor.repairhelperfactorys.util;

/** Reads the Alipay SDK's answer, resultStatus={...};memo={...};result={...}. */
public class AlipayResult {

	public String resultStatus;
	public String memo;
	public String result;

	public AlipayResult(String raw) {
		// A null answer is read as empty, which leaves all three fields null. For example,
		// "resultStatus={a};memo={};result={b}" gives "a", "" and "b".
		for (String part : (raw == null ? "" : raw).split(";")) {
			if (part.startsWith("resultStatus={")) {
				resultStatus = value(part);
			} else if (part.startsWith("memo={")) {
				memo = value(part);
			} else if (part.startsWith("result={")) {
				result = value(part);
			}
		}
	}

	private static String value(String part) {
		return part.substring(part.indexOf('{') + 1, part.lastIndexOf('}'));
	}
}
