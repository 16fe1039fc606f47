/*
 * Manages the SQLite file ITravel.jet at version 3: a lazily built singleton opens it, onCreate
 * and onUpgrade make sure the flight-notification table exists, and createDataBase seeds the file
 * from a same-named asset when it is not on disk. createDataBase, copyDataBase and
 * DeleteAllPreviousDatabases all build the same path from /data/data/, the package name and
 * /databases/. They read a static context set by getInstance or the constructor, so a non-null
 * context must reach getInstance first. When DeleteAllPreviousDatabases runs before
 * createDataBase, the file is gone, so createDataBase reseeds it from the asset.
 */
package aero.developer.iTravel.foo.database;

import aero.developer.iTravel.foo.utils.Functions;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

	// Table Names
	public static final String TABLE_CONFIG = "ConfigCache";
	/**
	 * The schema is an item name as text primary key with a BLOB value. The qualified
	 * DatabaseHelper references may use constants declared further down, and as compile-time
	 * constants their values are inlined.
	 */
	public static final String DATABASE_CREATE_CACHE_TABLE = "create table IF NOT EXISTS "
			+ TABLE_CONFIG
			+ " ("
			+ DatabaseHelper.COL_CONFIG_ITEMNAME
			+ " text primary key,"
			+ DatabaseHelper.COL_CONFIG_ITEMVALUE + " BLOB" + ");";

	public static final String TABLE_USER = "User_Profile";
	public static final String DATABASE_CREATE_TABLE_USER = "create table IF NOT EXISTS "
			+ TABLE_USER
			+ " ("
			+ DatabaseHelper.COL_USER_ITEMNAME
			+ " text primary key,"
			+ DatabaseHelper.COL_USER_ITEMVALUE + " BLOB" + ");";

	public static final String TABLE_NOTIFY = "AppNotification";
	/**
	 * Builds FlightsNotifications rather than the TABLE_NOTIFY name. It has an autoincrement id
	 * plus a flight id declared UNIQUE ON CONFLICT REPLACE, so inserting a second row for flight
	 * "X1" deletes the old row and keeps only the new one.
	 */
	public static final String DATABASE_CREATE_NOTIFY_TABLE = "create table IF NOT EXISTS "
			+ DatabaseHelper.TABLE_NOTIFICATIONS
			+ " ("
			+ DatabaseHelper.COL_NOTIFY_NOTIFITIONID
			+ " integer primary key autoincrement,"
			+ DatabaseHelper.COL_NOTIFY_FLIGHTID
			+ " text ,"
			+ DatabaseHelper.COL_NOTIFY_MSGTEXT
			+ " BLOB , "
			+ "UNIQUE ('"
			+ DatabaseHelper.COL_NOTIFY_FLIGHTID
			+ "') ON CONFLICT REPLACE);";


	public static final String TABLE_NOTIFICATIONS = "FlightsNotifications";

	public static final String COL_NOTIFY_NOTIFITIONID = "pa_notificationId";

	public static final String COL_NOTIFY_FLIGHTID = "t_flightId";

	public static final String COL_NOTIFY_MSGTEXT = "t_notificationText";

	// Column Names
	public static final String COL_CONFIG_ITEMNAME = "t_configItem_Name";
	public static final String COL_CONFIG_ITEMVALUE = "b_configItem_Value";
	public static final String COL_USER_ITEMNAME = "t_UserProfileItem_Name";
	public static final String COL_USER_ITEMVALUE = "b_UserProfileItem_Value";

	
	public static final String WIRECARD_CACHE = "WirecardCache";
	
	public static final String COL_WIRECARD_CACHE_ITEMNAME = "t_wirecardCache_Item_Name";
	public static final String COL_WIRECARD_CACHE_ITEMVALUE = "b_wirecardCache_Value";

	public static final String DATABASE_NAME = "ITravel.jet";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade the next time an older file is
	 * opened.
	 */
	private static final int DATABASE_VERSION = 3;

	/**
	 * The singleton and the context used for paths and assets are static and shared by every
	 * method.
	 */
	private static DatabaseHelper mInstance = null;
	private static Context mCtx = null;

	/**
	 * Remembers the latest non-null context and builds the helper once from its application
	 * context. It returns null if no non-null context was ever supplied.
	 */
	public static DatabaseHelper getInstance(Context ctx) {
		if (ctx != null) {
			DatabaseHelper.mCtx = ctx;
		}
		if (mInstance == null && mCtx != null) {
			mInstance = new DatabaseHelper(mCtx.getApplicationContext());
		}

		return mInstance;
	}

	// constructor
	DatabaseHelper(Context ctx) {
		super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
		// Overwrites the static context with the one passed here; when called from getInstance,
		// that is the application context.
		mCtx = ctx;
	}

	public static final String DB_PATH_1 = "/data/data/";
	public static final String DB_PATH_2 = "/databases/";

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Only the notification table is created here.
		db.execSQL(DATABASE_CREATE_NOTIFY_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		Log.e("FlightNotification", "============Database versions  "
				+ oldVersion + " , " + newVersion);
		// Runs the IF NOT EXISTS create on any upgrade, so an older file gains the notification
		// table and keeps its other tables and rows.
		if (newVersion > oldVersion) {
			db.execSQL(DATABASE_CREATE_NOTIFY_TABLE);
			Functions.println("FlightNotification created");
		}

	}

	/**
	 * Creates a empty database on the system and overwrites it with pre done
	 * database.
	 * */
	public void createDataBase() {
		boolean dbExist = true;
		File dbFolderDir;
		
		
		 String packageName = mCtx.getApplicationContext().getPackageName();
		 String DB_PATH = DB_PATH_1 + packageName + DB_PATH_2 ;
		   System.out.println("ALEX:: DB_PATH:: "+DB_PATH);
		dbFolderDir = new File(DB_PATH + DATABASE_NAME);

		if (dbFolderDir.exists()) {
		} else {
			dbExist = false;
		}
		// A missing file is first created by getReadableDatabase, which runs onCreate, and then
		// overwritten by the asset copy. A failed open is only printed, so the copy is still
		// tried. An existing file is left alone, whatever it holds.
		if (!dbExist) {
			try {
				this.getReadableDatabase();
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				copyDataBase();
			} catch (IOException e) {
				// An IOException from opening the asset or the output file, or from the copy, gets here.
				// A partly written file is removed in copyDataBase.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * */
	private void copyDataBase() throws IOException {
		
		// Open your local db as the input stream
		InputStream myInput = mCtx.getAssets().open(DATABASE_NAME);

		 String packageName = mCtx.getApplicationContext().getPackageName();
		 
		 String DB_PATH = DB_PATH_1 + packageName + DB_PATH_2;
		   System.out.println("ALEX:: DB_PATH:: "+DB_PATH);
		 String outFileName = DB_PATH + DATABASE_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = null;

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		boolean copied = false;
		try {
			myOutput = new FileOutputStream(outFileName);
			// Copies in 1024-byte chunks until read returns -1; a 2500-byte asset gives writes of
			// 1024, 1024 and 452 bytes.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			// Close the streams
			myOutput.flush();
			myOutput.close();
			// Set only after the output closed successfully, so a failure in the input close below
			// still keeps the written file.
			copied = true;
			myInput.close();
		} catch (FileNotFoundException e) {
			if (e != null)
				Log.e("Copying DB", e.getMessage());
			throw e;
		} catch (IOException e) {
			if (e != null)
				Log.e("Copying DB", e.getMessage());
			throw e;
		} catch (Exception e) {
			if (e != null)
				Log.e("Copying DB", e.getMessage());
			throw new IOException(e);
		} finally {
			// On any failure, both streams are closed quietly and the partial output file is
			// deleted, so a later createDataBase finds no file and copies again.
			if (!copied) {
				if (myOutput != null) {
					try {
						myOutput.close();
					} catch (IOException ignored) {
					}
				}
				try {
					myInput.close();
				} catch (IOException ignored) {
				}
				new File(outFileName).delete();
			}
		}

	}
	
	/**
	 * Deletes every entry in the databases folder whose name contains .jet, which covers
	 * ITravel.jet and SQLite side files such as ITravel.jet-journal. Each result is logged.
	 */
	public void DeleteAllPreviousDatabases(){
		 File dbFolderDir;
		 String packageName = mCtx.getApplicationContext().getPackageName();
		 String DB_PATH = DB_PATH_1 + packageName + DB_PATH_2 ;
		   System.out.println("ALEX:: DB_PATH:: "+DB_PATH);
		dbFolderDir = new File(DB_PATH);
		if (dbFolderDir.exists()) {
			String[] children = dbFolderDir.list();
			for (String s : children) {
				if (s.contains(".jet")) {
					File dbToDelete = new File(DB_PATH + s);
					boolean deleted = dbToDelete.delete();
					Log.e("Deleting Database Log", "Delete: " + deleted
							+ " => " + DB_PATH + s);
				}
			}
		}
	}
}
