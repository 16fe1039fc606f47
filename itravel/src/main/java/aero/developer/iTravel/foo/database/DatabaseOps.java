/*
 * Wraps the DatabaseHelper singleton for key-and-blob reads and writes and tracks open connections
 * in a static queue of operation numbers. The constructor stores a static context, creates the
 * queue once, gets the helper and runs PushDb_IfNot_Exist, which wipes and reseeds the database
 * file depending on a shared-preference flag. Data methods open through open, which queues a
 * number, and close in finally through close, which dequeues one and closes the database. All data
 * methods but EmptyTable require an empty queue first, so a call made while another operation is
 * open returns false, 0 or null at once.
 */
package aero.developer.iTravel.foo.database;

import aero.developer.iTravel.foo.utils.sharedPrefEditor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.LinkedList;
import java.util.Queue;

/*
 *THIS CLASS WORKS AS WRAPPER TO MAINTAIN SINGLE 
 *INSTANCE OF DATABASE HELPER  
 *AND TRACKS THE OPERATIONS THAT HAVE IT OPEN
 *
 */

public class DatabaseOps {
	/**
	 * Static fields are shared by all instances, so a later instance reuses the first context,
	 * queue and readiness. Only DbHelper is per instance, and it stays null when no context has
	 * ever been supplied, which makes every data method do nothing.
	 */
	private static Context ctx;
	private static Queue<Integer> activeOps;
	private DatabaseHelper DbHelper;
	private static SQLiteDatabase dbcon;
	/**
	 * True once a constructor has run with a usable context; setReady lets other code override it.
	 */
	private static boolean ready = false;

	public DatabaseOps(Context ctx) {
		System.out.println("DatabaseOps - initiation");
		if (ctx != null) {
			DatabaseOps.ctx = ctx;
		} 

		if (DatabaseOps.ctx != null) {
			if (activeOps == null)
				activeOps = new LinkedList<Integer>();

			DbHelper = DatabaseHelper.getInstance(DatabaseOps.ctx);
			
			// Push DB code Goes Here
			sharedPrefEditor _sharedPref = new sharedPrefEditor(
					DatabaseOps.ctx);
			String DatabaseIndicator = _sharedPref
					.getString("DatabaseIndicator");
			// Passing the stored indicator makes the wipe happen only while that preference has
			// never been written.
			PushDb_IfNot_Exist(DatabaseIndicator, DbHelper, DatabaseOps.ctx);
			ready = true;
		} else {
			ready = false;
		}
	}
	
	/**
	 * An empty or missing indicator deletes every .jet file and writes a marker, so later starts
	 * only run createDataBase, which copies the asset only when the file is missing. Exceptions
	 * are printed and dropped, but the Error thrown by createDataBase on a failed copy is not an
	 * Exception and passes through to the caller.
	 */
	public static void PushDb_IfNot_Exist(String DatabaseIndicator,
			DatabaseHelper dbCon, Context ctx) {
		sharedPrefEditor _sp = new sharedPrefEditor(ctx);
		try {
			if ((DatabaseIndicator == null)
					|| (DatabaseIndicator.equalsIgnoreCase(""))) {
				dbCon.DeleteAllPreviousDatabases();
				_sp.addString("DatabaseIndicator",
						"ALL_DELETED_ON_UPDATE_OR_FIRSTRUN");
			}
			dbCon.createDataBase();
		} catch (Exception e) {
			if (e != null) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Closes the database held by the shared helper. getInstance must return a helper here, so
	 * some non-null context has to have been given earlier.
	 */
	public static void closeConnectionPool(Context ctx) {
		DatabaseHelper.getInstance(ctx).close();
	}

	public static boolean isReady() {
		return ready;
	}

	public static void setReady(boolean ready) {
		DatabaseOps.ready = ready;
	}

	/**
	 * Every call adds one queue entry, and the number is only logged; every call in this class
	 * passes 1.
	 */
	public SQLiteDatabase open(int OpNumber) {
		activeOps.add(Integer.valueOf(OpNumber));
		System.out.println("Openning for: " + OpNumber + " || activeOpsQ:"
				+ activeOps.size());
		return DbHelper.getReadableDatabase();
	}

	public boolean close(SQLiteDatabase dbcon) {
		Integer OpNumber;

		// Removes the oldest queued number, not necessarily the one this caller opened. remove
		// throws NoSuchElementException on an empty queue.
		OpNumber = activeOps.remove();
		System.out.println("Closing for: " + OpNumber + " || activeOpsQ:"
				+ activeOps.size());
		dbcon.close();
		return true;

	}

	/**
	 * Unlike the other data methods, this does not require an empty queue, and SQL errors are
	 * printed and swallowed.
	 */
	public void EmptyTable(String tableName) {
		if (DbHelper != null) {
			try {
				dbcon = open(1);
				dbcon.execSQL("DELETE FROM " + tableName);
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				close(dbcon);
			}
		}

	}

	// Inserts a row, replacing any conflicting one
	public boolean InsertIntoDb(String tableName, String colName_1,
			String colValue_1, String colName_2, byte[] colValue_2) {

		boolean retvalue = false;
		try {
			long result;
			
			
			// Returns false without touching the database when another operation is open or any
			// name or value is null.
			if (DbHelper != null && activeOps.size() == 0) {
				if (colValue_2 != null && colValue_1 != null && colName_2 != null
						&& colName_1 != null) {

					ContentValues values = new ContentValues();
					values.put(colName_1, colValue_1);
					values.put(colName_2, colValue_2);

					try {
						dbcon = open(1);
						// CONFLICT_REPLACE first deletes any row clashing on a unique key, so
						// writing item "k" twice into ConfigCache leaves one row holding the
						// second value. A result of -1 means the insert failed.
						result = dbcon.insertWithOnConflict(tableName, null,
								values, SQLiteDatabase.CONFLICT_REPLACE);
						retvalue = (result == -1) ? false : true;
					} catch (SQLException e) {
						retvalue = false;
						e.printStackTrace();
					} finally {
						close(dbcon);
					}
				}
			}
		} catch (Exception  e) {
			// Any other exception, for example from close, is logged, and the value set so far is
			// returned.
			Log.e("InsertIntoDb", e + "");
		}
		return retvalue;
	}

	

	// Reads a blob column from the last row matching the given value
	public byte[] getObjectFromDb(String tableName, String selectColName,
			String whereColName, String whereObjectName) {

		Cursor mCursor = null;
		byte[] objectBytes = null;

		if (DbHelper != null && activeOps.size() == 0) {
			try {
				// Both sides are lowered, so "ABC" matches a stored "abc". The value is bound as a
				// parameter, and String.valueOf turns a null key into the text "null".
				String sql = "SELECT " + selectColName + " FROM " + tableName
						+ " WHERE  LOWER(" + whereColName + ") =  LOWER(?)";

				dbcon = open(1);

				if (!dbcon.isOpen())
					dbcon = open(1);

				if (dbcon.isOpen()) {
					mCursor = dbcon.rawQuery(sql,
							new String[] { String.valueOf(whereObjectName) });

					if (mCursor != null && mCursor.moveToFirst()) {
						// Keeps overwriting, so when several rows match, the blob of the last one
						// is returned; a blob that fails to read leaves the previous value.
						do {
							try {
								objectBytes = mCursor.getBlob(mCursor
										.getColumnIndex(selectColName));
							} catch (Exception e) {
								e.printStackTrace();
							}
						} while (mCursor.moveToNext());
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				if (mCursor != null) {
					mCursor.deactivate();
					mCursor.close();
				}
				close(dbcon);
			}
		}
		return objectBytes;
	}

	// Deletes all rows of the given table
	public void truncateTable(String tableName) {

		// Has the same effect as EmptyTable, but only runs when no other operation is open.
		if (DbHelper != null && activeOps.size() == 0) {
			try {
				dbcon = open(1);
				if (!dbcon.isOpen())
					dbcon = open(1);

				if (dbcon.isOpen()) {
					String sql = "delete from " + tableName;
					dbcon.execSQL(sql);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				close(dbcon);
			}
		}
	}


	// Method to insert notification into notification table
	public long InsertNotificationIntoDb(String tableName, String colName_0,
			String colValue_0, String colName_1, String colValue_1,
			String colName_2, byte[] colValue_2) {

		// 0 serves as the result for both a failure and a skipped call; autoincrement row ids
		// start at 1.
		long retvalue = 0;
		long result;
		if (DbHelper != null && activeOps.size() == 0) {
			if (colValue_2 != null && colValue_1 != null && colName_2 != null
					&& colName_1 != null && colName_0 != null) {

				ContentValues values = new ContentValues();
				// A null id value leaves the id column out, so SQLite assigns the next one.
				if (colValue_0 != null)
					values.put(colName_0, colValue_0);

				values.put(colName_1, colValue_1);
				values.put(colName_2, colValue_2);

				try {
					dbcon = open(1);
					// In FlightsNotifications, a repeated flight id replaces the old row, and the
					// new row gets a fresh id, which is returned here.
					result = dbcon.insertWithOnConflict(tableName, null,
							values, SQLiteDatabase.CONFLICT_REPLACE);
					retvalue = (result == -1) ? 0 : result;
				} catch (SQLException e) {
					retvalue = 0;
					e.printStackTrace();
				} finally {
					close(dbcon);
				}
			}
		}
		return retvalue;
	}

	
	public String getNotificationStringObjectFromDb(String tableName,
			String selectColName, String whereColName, String whereObjectName) {

		Cursor mCursor = null;
		String objectBytes = null;

		if (DbHelper != null && activeOps.size() == 0) {
			try {
				String sql = "SELECT " + selectColName + " FROM " + tableName
						+ " WHERE  LOWER(" + whereColName + ") =  LOWER(?)";

				dbcon = open(1);
				mCursor = dbcon.rawQuery(sql,
						new String[] { String.valueOf(whereObjectName) });

				if (mCursor != null && mCursor.moveToFirst()) {
					do {
						// Reads the column as text; the last matching row wins.
						objectBytes = mCursor.getString(mCursor
								.getColumnIndex(selectColName));
					} while (mCursor.moveToNext());
				}

			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				if (mCursor != null) {
					mCursor.deactivate();
					mCursor.close();
				}
				close(dbcon);
			}
		}

		return objectBytes;
	}

	public void DeleteNotificationStringObjectFromDb(String tableName,
			String whereColName, String whereObjectName) {

		if (DbHelper != null && activeOps.size() == 0) {
			try {
				dbcon = open(1);
				// Matches the column exactly, unlike the LOWER comparison used by the readers, so
				// "ab12" does not delete a row stored as "AB12".
				dbcon.delete(tableName, whereColName + "=?",
						new String[] { String.valueOf(whereObjectName) });
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				close(dbcon);
			}
		}
	}

	public String getNotificationBlobObjectFromDb(String tableName,
			String selectColName, String whereColName, String whereObjectName) {

		Cursor mCursor = null;
		byte[] objectBytes = null;

		if (DbHelper != null && activeOps.size() == 0) {
			try {
				String sql = "SELECT " + selectColName + " FROM " + tableName
						+ " WHERE  LOWER(" + whereColName + ") =  LOWER(?)";

				dbcon = open(1);
				mCursor = dbcon.rawQuery(sql,
						new String[] { String.valueOf(whereObjectName) });

				if (mCursor != null && mCursor.moveToFirst()) {
					do {
						objectBytes = mCursor.getBlob(mCursor
								.getColumnIndex(selectColName));
					} while (mCursor.moveToNext());
				}

			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				if (mCursor != null) {
					mCursor.deactivate();
					mCursor.close();
				}
				close(dbcon);
			}
		}

		// Decodes the blob with the platform default charset, which is UTF-8 on Android. Returns
		// null when nothing matched or the call was skipped.
		return objectBytes == null ? null : new String(objectBytes);
	}

}
