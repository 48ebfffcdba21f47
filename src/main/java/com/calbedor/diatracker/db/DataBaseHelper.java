/*
 * Creates the app's local SQLite schema: six tables covering registration, profile, test checks,
 * medications, doctor links and a single unique-key store. SQLiteOpenHelper opens the database
 * named DATABASE_NAME and runs onCreate when the file has no schema yet, or onUpgrade when the
 * stored version is lower than DATABASE_VERSION.
 */
package com.calbedor.diatracker.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBaseHelper extends SQLiteOpenHelper {
	
	
	/**
	 * Apart from each autoincrement primary key, every column in these tables is declared text, so
	 * ages, results and dates are stored and read back as strings.
	 */
	private static final String MYTABLE_REGISTER = "CREATE TABLE IF NOT EXISTS Register" +
			"(_Rid integer primary key autoincrement," +
			"RFirstName text,RLastName text,RAge text,REmail text,RPhone text,RGender text)";
	
	private static final String MYTABLE_PROFILE = "CREATE TABLE IF NOT EXISTS Profile (_cid integer primary key autoincrement, Name text, lastName text," +
			"Age text, Gender text,Height text, Weight text,HeightMesr text,WeightMesr text,Diatype text,Family text,ActivityLevel text," +
			"ActivityId text,webpatientid text)";

	private static final String MYTABLE_DIACHECK = "CREATE TABLE IF NOT EXISTS Dia_check" +
			"(_id integer primary key autoincrement, date text, testid text,test text," +
			"result text,resultmes text,remainder text,drdate text,drtime text,testtype text,remainderSecond text," +
			"Ldlp text,Hdlp text,Trigl text,Totalchol text,lmesr text,hmesr text,trimesr text,totalmesr text" +
			",diacheckid text,patient_id text)";
	
	private static final String MYTABLE_MEDICATION = "CREATE TABLE IF NOT EXISTS Dia_medication  (_mid integer primary key autoincrement, Date text, medtype text,mname text,mdoss text," +
			"mmeal text,mbreatfast text,mlunch text,mdinner text,mbreatquan text,mlunchquan text,mdinnerquan text,mbreakmeasr text,mlunchmesr text," +
			"mdinnermesr text,mnotes text,Mreminder text,MRdate text,MRtime text,rtime2 text,rtime3 text,rtime4 text,repeatOpt text,rhrs text,MreminderSecond text," +
			"MRfstcheck text,MRseccheck text,MRthirdcheck text,MRfourthcheck text,duration text,isDiabetic text,medicationid text,mpatientid text)";
	
	private static final String MYTABLE_DOCTOR_KEY = "CREATE TABLE IF NOT EXISTS Dr_Patient_table" +
			"(_Drid integer primary key autoincrement,PatientDrid text,Drkey text,Drname text,web_dr_id text)";
	private static final String MYTABLE_UNIQUE_KEY = "CREATE TABLE IF NOT EXISTS Dia_unique_table" +
			"(_Uniqueid integer primary key autoincrement,uniquekey text)";
	
	private static String DATABASE_NAME = "DiaTracker1";
	/**
	 * SQLiteOpenHelper compares this number with the version stored in the database file, and
	 * raising it makes the next open call onUpgrade.
	 */
	private static int DATABASE_VERSION = 1;
	
	public DataBaseHelper(Context context)
	{
		super(context,DATABASE_NAME,null,DATABASE_VERSION);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(DataBaseHelper.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
		
		db.execSQL("DROP TABLE IF EXISTS todo");
		// Because each create statement uses IF NOT EXISTS, running onCreate again only adds
		// tables that are missing and leaves existing tables and their rows as they are.
		onCreate(db);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
				
		// The order of these statements does not matter, as no table declares a foreign key to
		// another.
		db.execSQL(MYTABLE_PROFILE);
		db.execSQL(MYTABLE_DIACHECK);
		db.execSQL(MYTABLE_MEDICATION);
		db.execSQL(MYTABLE_REGISTER);
		db.execSQL(MYTABLE_UNIQUE_KEY);
		db.execSQL(MYTABLE_DOCTOR_KEY);
		
		
	}

}
