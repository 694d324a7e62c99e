/*
 * Base for the parsers handed to sendRequest; the default parse returns null.
 */
package com.cybelor.repairhelperfactorys.task;

/** Turns a reply's Body into the result; subclasses override parse. */
public class ResultParser<T> {

	public Object parse(Object body) {
		return null;
	}
}
