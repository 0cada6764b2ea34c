/*
 * Stores and reads back history in three SQLite tables: parks in history, day parks in day_history
 * and city names in city_history. The constructor opens one writable database that every method
 * shares. Each public method checks that it is still open, and otherwise returns -1 or null, or
 * does nothing. Inserts first look up the name and then skip or replace an existing row, so each
 * name is kept once. The list methods read every row into beans, with no ordering requested.
 */
package cn.com.gallelia.dpfs.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.com.gallelia.dpfs.common.bean.AroundParkByTextBean;
import cn.com.gallelia.dpfs.common.bean.CityListBean;
import cn.com.gallelia.dpfs.common.bean.DayAroundParkListBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryDao {
	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	private String historyTable = "history";
	private String dayHistoryTable = "day_history";
	private String cityHistoryTable = "city_history";

	public HistoryDao(Context context) {
		dbHelper = new DatabaseHelper(context);
		// The one handle every method uses is taken here, and opening may run
		// DatabaseHelper.onCreate on first use.
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Returns an empty bean, not null, when the database is open but no row has this name, so
	 * callers test the park name; null comes back only when the database is closed. If several
	 * rows match, the last one's fields win.
	 */
	public AroundParkByTextBean findParkByName(String name) {
		AroundParkByTextBean parkBean = null;
		if (database != null && database.isOpen()) {
			parkBean = new AroundParkByTextBean();
			String sql = "select * from " + historyTable + " where name=?";
			Cursor cursor = database.rawQuery(sql, new String[] { name });
			while (cursor.moveToNext()) {
				double longitude = cursor.getDouble(cursor
						.getColumnIndex("longitude"));//经度
				double latitude = cursor.getDouble(cursor
						.getColumnIndex("latitude"));//纬度
				double distance = cursor.getDouble(cursor
						.getColumnIndex("distance"));//距离
				double num = cursor.getDouble(cursor.getColumnIndex("carNum"));
				double tag = cursor.getDouble(cursor.getColumnIndex("tag"));
				// Latitude and longitude are stored as REAL, so a stored 31.23 comes back as the
				// string "31.23".
				parkBean.setLatitude(latitude + "");
				parkBean.setLongitude(longitude + "");
				// carNum and tag are read as doubles and truncated to int, so 12.0 becomes 12.
				parkBean.setCarNum((int) num);
				parkBean.setAddressTag((int) tag);
				parkBean.setDistance(distance);
				parkBean.setParkName(cursor.getString(cursor
						.getColumnIndex("name")));
				parkBean.setAddressDetail(cursor.getString(cursor
						.getColumnIndex("address")));
				parkBean.setParkNo(cursor.getString(cursor
						.getColumnIndex("parkNo")));
			}
			if (!cursor.moveToFirst()) {
				cursor.close();
			} else {
				cursor.close();
			}
		}
		return parkBean;
	}

	/**
	 * Like findParkByName, this gives an empty bean when no city matches and null only when the
	 * database is closed.
	 */
	public CityListBean findCityByName(String name) {
		CityListBean cityBean = null;
		if (database != null && database.isOpen()) {
			cityBean = new CityListBean();
			String sql = "select * from " + cityHistoryTable + " where name=?";
			Cursor cursor = database.rawQuery(sql, new String[] { name });
			while (cursor.moveToNext()) {
				cityBean.setCityName(cursor.getString(cursor
						.getColumnIndex("name")));
			}
			if (!cursor.moveToFirst()) {
				cursor.close();
			} else {
				cursor.close();
			}
		}
		return cityBean;
	}

	/**
	 * Returns the new row id from insert (-1 if the insert fails), 0 when a row with this name
	 * already exists, and -1 when the database is closed.
	 */
	public long insertPark(AroundParkByTextBean bean) {
		long id = -1;
		if (database != null && database.isOpen()) {
			ContentValues cv = new ContentValues();
			cv.put("name", bean.getParkName());
			cv.put("parkNo", bean.getParkNo());
			cv.put("address", bean.getAddressDetail());
			cv.put("latitude", bean.getLatitude());
			cv.put("longitude", bean.getLongitude());
			cv.put("distance", bean.getDistance());
			// carNum is widened to a Double to match the REAL column it is read back from.
			cv.put("carNum", Double.valueOf(bean.getCarNum()));
			cv.put("tag", bean.getAddressTag());
			// The lookup is an exact name match, so an existing row stops a second copy from being
			// stored.
			AroundParkByTextBean dbBean = findParkByName(bean.getParkName());
			if (dbBean == null || TextUtils.isEmpty(dbBean.getParkName())) {
				return database.insert(historyTable, null, cv);
			} else {
				if (!dbBean.getParkName().equalsIgnoreCase(bean.getParkName())) {
					return database.insert(historyTable, null, cv);
				}
				return 0;
			}
		}
		return id;
	}

	/**
	 * Same return values as insertPark, applied to day_history and the day park bean's fields.
	 */
	public long insertDayPark(DayAroundParkListBean bean) {
		long id = -1;
		if (database != null && database.isOpen()) {
			ContentValues cv = new ContentValues();
			cv.put("name", bean.getParkName());
			cv.put("parkId", bean.getParkId());
			cv.put("address", bean.getAddrStreet());
			cv.put("latitude", bean.getLatitude());
			cv.put("longitude", bean.getLongitude());
			cv.put("distance", bean.getDistance());
			cv.put("businessHours", bean.getBusinessHours());
			cv.put("tag", bean.getAddressTag());
			// Looks the name up in day_history, so a day park is stored once per name.
			AroundParkByTextBean dbBean = findDayParkByName(bean.getParkName());
			if (dbBean == null || TextUtils.isEmpty(dbBean.getParkName())) {
				return database.insert(dayHistoryTable, null, cv);
			} else {
				if (!dbBean.getParkName().equalsIgnoreCase(bean.getParkName())) {
					return database.insert(dayHistoryTable, null, cv);
				}
				return 0;
			}
		}
		return id;
	}

	/**
	 * Skips the open check that the public methods make, so it relies on its callers having done
	 * it. The bean's name stays unset when nothing matches, and only the first match is read.
	 */
	private AroundParkByTextBean findDayParkByName(String name) {
		AroundParkByTextBean parkBean = new AroundParkByTextBean();
		Cursor cursor = database.rawQuery("select name from " + dayHistoryTable
				+ " where name=?", new String[] { name });
		if (cursor.moveToFirst()) {
			parkBean.setParkName(cursor.getString(0));
		}
		cursor.close();
		return parkBean;
	}

	/**
	 * Unlike the park inserts, a city that is already present is deleted and inserted again, so it
	 * gets a new row instead of being skipped. The result is the insert's row id, or -1 when the
	 * database is closed or the insert fails.
	 */
	public long insertCity(CityListBean bean) {
		long id = -1;
		if (database != null && database.isOpen()) {
			ContentValues cv = new ContentValues();
			cv.put("name", bean.getCityName());
			CityListBean dbBean = findCityByName(bean.getCityName());
			if (dbBean == null || TextUtils.isEmpty(dbBean.getCityName())) {
				return database.insert(cityHistoryTable, null, cv);
			} else {
				if (!dbBean.getCityName().equalsIgnoreCase(bean.getCityName())) {
					return database.insert(cityHistoryTable, null, cv);
				} else {
					database.delete(cityHistoryTable, "name=?",
							new String[] { bean.getCityName() });
					return database.insert(cityHistoryTable, null, cv);
				}
			}
		}
		return id;
	}

	/**
	 * Returns null when the database is closed, otherwise a list with one bean per row, which is
	 * empty for an empty table.
	 */
	public List<AroundParkByTextBean> listParks() {
		List<AroundParkByTextBean> list = null;
		if (database != null && database.isOpen()) {
			list = new ArrayList<AroundParkByTextBean>();
			Cursor cursor = database.query(historyTable, null, null, null,
					null, null, null);
			while (cursor.moveToNext()) {
				AroundParkByTextBean parkBean = new AroundParkByTextBean();
				double longitude = cursor.getDouble(cursor
						.getColumnIndex("longitude"));
				double latitude = cursor.getDouble(cursor
						.getColumnIndex("latitude"));
				double distance = cursor.getDouble(cursor
						.getColumnIndex("distance"));
				double num = cursor.getDouble(cursor.getColumnIndex("carNum"));
				double tag = cursor.getDouble(cursor.getColumnIndex("tag"));
				parkBean.setLatitude(latitude + "");
				parkBean.setLongitude(longitude + "");
				parkBean.setCarNum((int) num);
				parkBean.setDistance(distance);
				parkBean.setAddressTag((int) tag);
				parkBean.setParkName(cursor.getString(cursor
						.getColumnIndex("name")));
				parkBean.setAddressDetail(cursor.getString(cursor
						.getColumnIndex("address")));
				parkBean.setParkNo(cursor.getString(cursor
						.getColumnIndex("parkNo")));
				list.add(parkBean);
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * Every day_history column is text, so values are copied as strings without conversion; the
	 * null and empty results are the same as in listParks.
	 */
	public List<DayAroundParkListBean> listDayParks() {
		List<DayAroundParkListBean> list = null;
		if (database != null && database.isOpen()) {
			list = new ArrayList<DayAroundParkListBean>();
			Cursor cursor = database.query(dayHistoryTable, null, null, null,
					null, null, null);
			while (cursor.moveToNext()) {
				DayAroundParkListBean parkBean = new DayAroundParkListBean();
				String latitude = cursor.getString(cursor
						.getColumnIndex("latitude"));
				String longitude = cursor.getString(cursor
						.getColumnIndex("longitude"));
				String businessHours = cursor.getString(cursor
						.getColumnIndex("businessHours"));
				String addressTag = cursor.getString(cursor
						.getColumnIndex("tag"));
				String distance = cursor.getString(cursor
						.getColumnIndex("distance"));
				parkBean.setLatitude(latitude);
				parkBean.setLongitude(longitude);
				parkBean.setBusinessHours(businessHours);
				parkBean.setAddressTag(addressTag);
				parkBean.setDistance(distance);
				parkBean.setParkName(cursor.getString(cursor
						.getColumnIndex("name")));
				parkBean.setAddrStreet(cursor.getString(cursor
						.getColumnIndex("address")));
				parkBean.setParkId(cursor.getString(cursor
						.getColumnIndex("parkId")));
				list.add(parkBean);
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * Gives one bean per stored city name, with the same null and empty results as listParks.
	 */
	public List<CityListBean> listCities() {
		List<CityListBean> list = null;
		if (database != null && database.isOpen()) {
			list = new ArrayList<CityListBean>();
			Cursor cursor = database.query(cityHistoryTable, null, null, null,
					null, null, null);
			while (cursor.moveToNext()) {
				CityListBean cityBean = new CityListBean();
				cityBean.setCityName(cursor.getString(cursor
						.getColumnIndex("name")));
				list.add(cityBean);
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * Deletes every row of history but keeps the table, and does nothing when the database is
	 * closed.
	 */
	public void clearParks() {
		if (database != null && database.isOpen()) {
			database.execSQL("delete from " + historyTable);
		}
	}
	
	/**
	 * Same as clearParks, applied to day_history.
	 */
	public void clearDayParks() {
		if (database != null && database.isOpen()) {
			database.execSQL("delete from " + dayHistoryTable);
		}
	}
}
