package com.merchant.android;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Payment plugin stand-in: fills public fields from the XML tags of their names. */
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
