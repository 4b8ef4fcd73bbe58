package com.welnotor.util;

import java.util.ArrayList;
import java.util.List;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.welnotor.jni.JniHelper;

public class ContactsHelper {
	
	public List<String[]> getAllContacts() {
		List<String[]> contacts = new ArrayList<String[]>();
		Cursor cursor = JniHelper.instance().getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
		while(cursor != null && cursor.moveToNext()) {
			contacts.add(new String[]{cursor.getString(0), cursor.getString(1)});
		}
		if(cursor != null) {
			cursor.close();
		}
		return contacts;
	}
	
	// 姓名,号码;姓名,号码...
	public String createToString(List<String[]> contacts) {
		StringBuilder sb = new StringBuilder();
		for(String[] contact : contacts) {
			sb.append(sb.length() > 0 ? ";" : "").append(contact[0]).append(',').append(contact[1]);
		}
		return sb.toString();
	}
}
