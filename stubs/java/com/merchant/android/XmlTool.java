package com.merchant.android;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the payment plugin's XML reader: fills an object's public fields from the tags of the same names. */
public class XmlTool {
	public static Object xmlToObject(String xml, Class<?> cls, int type) {
		try {
			Object object = cls.newInstance();
			for(Field field : cls.getFields()) {
				Matcher m = Pattern.compile("<" + field.getName() + ">(.*?)</").matcher(xml);
				field.set(object, m.find() ? m.group(1) : null);
			}
			return object;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
