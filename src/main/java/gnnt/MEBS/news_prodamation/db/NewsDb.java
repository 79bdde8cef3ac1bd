/*
 * A SQLiteOpenHelper over one table that maps position to mode name. getOrderedNewsModes reads the
 * names sorted by position, and saveOrderedNewsModes rewrites the whole table. getDefaultNewsModes
 * builds its list from a string-array resource instead of the database.
 */
package gnnt.MEBS.news_prodamation.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import gnnt.MEBS.FrameWork3.R;
import gnnt.MEBS.news_prodamation.VO.response.NewsModeResponseVO.NewsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯数据库：保存用户排好的资讯版块顺序
 */
public class NewsDb extends SQLiteOpenHelper {
	private static final String TABLE_ORDER = "news_mode_order";

	/**
	 * Built from the application context, so keeping it in a static field does not hold an
	 * activity.
	 */
	private static NewsDb instance;

	private Context context;

	private NewsDb(Context context) {
		super(context, "news.db", null, 1);
		this.context = context;
	}

	public static synchronized NewsDb getInstance(Context context) {
		if (instance == null) {
			instance = new NewsDb(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// position is the primary key, so each index holds exactly one name.
		db.execSQL("CREATE TABLE " + TABLE_ORDER + " (position INTEGER PRIMARY KEY, name TEXT NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public List<NewsMode> getDefaultNewsModes() {
		List<NewsMode> newsModes = new ArrayList<NewsMode>();
		for (String name : context.getResources().getStringArray(R.array.np_news_modes)) {
			newsModes.add(new NewsMode(name));
		}
		return newsModes;
	}

	/**
	 * @return the saved order, empty when none is saved
	 */
	public List<NewsMode> getOrderedNewsModes() {
		List<NewsMode> newsModes = new ArrayList<NewsMode>();
		Cursor cursor = getReadableDatabase().query(TABLE_ORDER, new String[] { "name" }, null, null, null, null, "position");
		try {
			while (cursor.moveToNext()) {
				newsModes.add(new NewsMode(cursor.getString(0)));
			}
		} finally {
			cursor.close();
		}
		return newsModes;
	}

	/**
	 * Replaces the saved order with the given one.
	 */
	public void saveOrderedNewsModes(List<NewsMode> newsModes) {
		SQLiteDatabase db = getWritableDatabase();
		// The delete and the inserts share one transaction. If any step throws, endTransaction
		// runs without setTransactionSuccessful, the changes roll back and the old order stays.
		db.beginTransaction();
		try {
			db.delete(TABLE_ORDER, null, null);
			for (int i = 0; i < newsModes.size(); i++) {
				ContentValues values = new ContentValues();
				// Positions are the list indexes, so A, B, C become rows (0, A), (1, B), (2, C).
				// An empty list leaves the table empty, which getOrderedNewsModes reports as no
				// saved order.
				values.put("position", i);
				values.put("name", newsModes.get(i).getName());
				db.insert(TABLE_ORDER, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
