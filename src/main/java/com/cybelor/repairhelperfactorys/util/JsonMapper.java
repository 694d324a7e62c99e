/*
 * Converts between entity objects and org.json values by reflection. parseObject and fromJsonArray
 * read JSON into fields, and toJson walks fields back out. fromValue picks the conversion from
 * each declared type and recurses through parseObject or fromJsonArray, so nesting works at any
 * depth. fields and key define the field-to-key mapping that both directions share.
 */
package com.cybelor.repairhelperfactorys.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps entities to JSON and back by their fields: the field mXxx has the key "Xxx". Nested
 * entities and typed lists are mapped the same way; static fields are skipped.
 */
public class JsonMapper {

	/**
	 * The type needs an accessible no-argument constructor. Unknown keys are ignored, and fields
	 * whose key is absent keep their defaults. Any failure, including a value of the wrong kind,
	 * becomes an IllegalArgumentException naming the class.
	 */
	public static <T> T parseObject(Class<T> type, JSONObject json) {
		if (json == null) {
			return null;
		}
		try {
			T entity = type.newInstance();
			for (Field field : fields(type)) {
				// The isNull check keeps JSONObject.NULL out of fromValue; for a String field its
				// toString would otherwise store the text "null".
				if (json.has(key(field)) && !json.isNull(key(field))) {
					field.set(entity, fromValue(field.getType(), field.getGenericType(), json.get(key(field))));
				}
			}
			return entity;
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot map " + type.getSimpleName(), e);
		}
	}

	/** The list under key in the body; a missing key gives an empty list. */
	public static <T> List<T> parseList(Class<T> type, String key, Object body) {
		// A value under key that is not an array also gives an empty list. body itself must be a
		// JSONObject, or the cast throws ClassCastException.
		return fromJsonArray(type, ((JSONObject) body).optJSONArray(key));
	}

	/** The body itself is the list. */
	public static <T> List<T> parseList(Class<T> type, Object body) {
		// A null body gives an empty list. Anything other than a JSONArray throws
		// ClassCastException.
		return fromJsonArray(type, (JSONArray) body);
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> fromJsonArray(Class<T> type, JSONArray array) {
		List<T> list = new ArrayList<T>();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add((T) fromValue(type, type, array.opt(i)));
		}
		return list;
	}

	/** A JSONObject for an entity, a JSONArray for a list, the value itself otherwise. */
	public static Object toJson(Object value) {
		// Strings, numbers, booleans and null pass through for JSONObject.put to store. Putting
		// null removes the key, so null fields are left out of the output.
		if (value == null || value instanceof String || value instanceof Number
				|| value instanceof Boolean) {
			return value;
		}
		// Any List becomes a JSONArray, item by item, by the same rules.
		if (value instanceof List) {
			JSONArray array = new JSONArray();
			for (Object item : (List<?>) value) {
				array.put(toJson(item));
			}
			return array;
		}
		// Any other object is treated as an entity, and each of its mapped fields is written under
		// its key.
		JSONObject json = new JSONObject();
		try {
			for (Field field : fields(value.getClass())) {
				json.put(key(field), toJson(field.get(value)));
			}
		} catch (IllegalAccessException | JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return json;
	}

	/**
	 * Chooses by the declared type. Strings come from toString. Numbers come from a JSON number or
	 * from numeric text: "42" gives 42 for an int, "4.2" throws NumberFormatException, and the
	 * number 4.7 truncates to 4. Booleans accept only "true" in any case as true. Lists use the
	 * generic item type. Any other type must be a JSONObject holding an entity.
	 */
	private static Object fromValue(Class<?> type, Type generic, Object value) {
		if (type == String.class) {
			return value.toString();
		} else if (type == int.class || type == Integer.class) {
			return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
		} else if (type == long.class || type == Long.class) {
			return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
		} else if (type == double.class || type == Double.class) {
			return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString());
		} else if (type == boolean.class || type == Boolean.class) {
			return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString());
		} else if (List.class.isAssignableFrom(type)) {
			// The field must be parameterised, such as List<Foo>. Its first type argument is the
			// element class.
			Type item = ((ParameterizedType) generic).getActualTypeArguments()[0];
			return fromJsonArray((Class<?>) item, (JSONArray) value);
		}
		return parseObject(type, (JSONObject) value);
	}

	private static List<Field> fields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		// Only fields declared on the class itself are mapped, not inherited ones.
		for (Field field : type.getDeclaredFields()) {
			// Synthetic fields, such as an inner class's reference to its outer instance, are
			// skipped. setAccessible lets private fields be read and written.
			if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static String key(Field field) {
		String name = field.getName();
		// mName maps to "Name". A lone "m" and a name like "mode" keep their full names.
		if (name.length() > 1 && name.charAt(0) == 'm' && Character.isUpperCase(name.charAt(1))) {
			return name.substring(1);
		}
		return name;
	}
}
