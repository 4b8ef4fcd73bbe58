package com.welnotor.host;

import java.util.*;

import android.content.*;
import android.database.*;
import android.net.Uri;

/** Stand-in for Android's contacts provider: keeps the contacts added to it, in memory. */
public class Contacts extends ContentProvider {
	private final List<ContentValues> rows = new ArrayList<>();
	
	public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(columns);
		for(ContentValues row : rows) {
			MatrixCursor.RowBuilder builder = cursor.newRow();
			for(String column : columns) {
				builder.add(row.get(column));
			}
		}
		return cursor;
	}
	
	public Uri insert(Uri uri, ContentValues values) {
		rows.add(values);
		return uri;
	}
	
	public boolean onCreate() {
		return true;
	}
	
	public String getType(Uri uri) {
		return null;
	}
	
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}
	
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
