package com.caldario.xixinbase.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.callback.LoginHelper;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

/**
 * What the homework app reads from the messaging app (content://com.caldario.tp.mobile/...):
 * the logged-in user's token, classes, class members and family. Nothing while nobody is logged
 * in. Read-only.
 */
public class XixinDataProvider extends ContentProvider {
	private static final String AUTHORITY = "com.caldario.tp.mobile";
	private static final int TOKEN = 1;
	private static final int CLASSES = 2;
	private static final int CLASS_MEMBER = 3;
	private static final int FAMILY = 4;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		MATCHER.addURI(AUTHORITY, "token", TOKEN);
		MATCHER.addURI(AUTHORITY, "classes", CLASSES);
		MATCHER.addURI(AUTHORITY, "class_member/#", CLASS_MEMBER);
		MATCHER.addURI(AUTHORITY, "familyList", FAMILY);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		StorageUtils.setContext(getContext().getApplicationContext());
		if (StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0) == 0)
			return null;
		switch (MATCHER.match(uri)) {
		case TOKEN:
			MatrixCursor token = new MatrixCursor(
					new String[] { "accessToken", "tokenType", "refreshToken", "expiresIn", "openId", "termType" });
			token.addRow(new Object[] { StorageUtils.getStringPref("TOKEN_ACCESS", null),
					StorageUtils.getStringPref("TOKEN_TYPE", null), StorageUtils.getStringPref("TOKEN_REFRESH", null),
					StorageUtils.getStringPref("TOKEN_EXPIRES_IN", null), StorageUtils.getStringPref("TOKEN_OPEN_ID", null),
					LoginHelper.TERM_TYPE });
			return token;
		case CLASSES:
			return RelationDB.getInstance().queryClasses();
		case CLASS_MEMBER:
			return RelationDB.getInstance().queryClassMembers(Long.parseLong(uri.getLastPathSegment()));
		case FAMILY:
			return RelationDB.getInstance().queryFamily();
		default:
			return null;
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("read-only");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read-only");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read-only");
	}
}
