package com.cybelor.repairhelperfactorys.task;

/** Turns a reply's Body into the result; subclasses override parse or convert. */
public class ResultParser<T> {

	public Object parse(Object body) {
		return convert(body);
	}

	public Object convert(Object body) {
		return null;
	}
}
