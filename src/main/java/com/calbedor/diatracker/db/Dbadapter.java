/*
 * Wraps one SQLite database holding the app's patient data: profiles, registrations, test checks,
 * medications, a catalogue of added medicines, doctor keys and a unique-key table. A caller
 * constructs it with a Context, calls open() to get the writable handle kept in the database
 * field, then uses the create, select, update and delete methods, and finally calls close(). Each
 * create method packs its String arguments into ContentValues through a private builder keyed by
 * the column constants, then inserts the row. Select and fetch methods return Cursors from
 * rawQuery, which the caller owns. Update and delete methods return affected-row counts, or true
 * when any row was removed.
 */
package com.calbedor.diatracker.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Each column constant is used both when building ContentValues and inside the WHERE text of raw
 * queries, so changing one value renames that column for reads and writes at once and must match
 * the table as stored.
 */
public class Dbadapter {
	
	/**
	 * Columns of the check table: test date, test identity, result and its unit, reminder fields,
	 * and four lipid values each paired with a unit column.
	 */
	public static final String DATES = "date";
	public static final String TESTTYPE = "testtype";
	public static final String TEST = "test";
	public static final String RESULT = "result";
	public static final String RESULTMESUR = "resultmes";
	public static final String TESTID = "testid";
	/**
	 * PATIENTID links a check row to a patient; the by-patient select and delete methods filter on
	 * it.
	 */
	public static final String PATIENTID = "patient_id";
	public static final String REMINDER = "remainder";
	public static final String DRDATE = "drdate";
	public static final String DRTIME = "drtime";
	public static final String DREMINDERSECOND = "remainderSecond";
	public static final String LDLP = "Ldlp";
	public static final String HDLP = "Hdlp";
	public static final String TRIGL = "Trigl";
	public static final String TOTALCHOLST = "Totalchol";
	public static final String LDLPMSR = "lmesr";
	public static final String HDLPMSR = "hmesr";
	public static final String TRIGLMSR = "trimesr";
	public static final String TOTALCHOLSTMSR = "totalmesr";
	/**
	 * DIACHECKID is a caller-supplied check id stored as text, separate from the _id row key;
	 * deleteDiacheckQuote matches on it.
	 */
	public static final String DIACHECKID = "diacheckid";
	
	/**
	 * Only createProfileQuote writes this column; Profile_Update leaves it out, so a profile
	 * update never changes it.
	 */
	public static final String WEBPATIENTID = "webpatientid"; 
	
	
	/**
	 * Columns of the catalogue table of medicines the user adds, filled by createAddNewMedQuote.
	 */
	public static final String NEW_ADD_Med_ROW_ID = "_nmid";
	public static final String MEDNAME = "MedName";
	public static final String MUNIT = "Munit";
	public static final String MQUANTITY = "MQuantity";
	
	/**
	 * _mid is the medication table's row key used by the update methods, while MEDICATIONID holds
	 * the caller's id used by deleteMedicheckQuote.
	 */
	public static final String DIA_MED_ROW_ID = "_mid";
	public static final String MDATE ="Date";
	public static final String MTYPE="medtype";
	public static final String MNAME="mname";
	public static final String MDOSS="mdoss";
	public static final String MREMINDER="Mreminder";
	public static final String MMEAL="mmeal";
	public static final String MLMESUR="mlunchmesr";
	public static final String MDMESUR="mdinnermesr";
	public static final String MBMESUR="mbreakmeasr";
	public static final String MBREAKFAST="mbreatfast";
	public static final String MLUNCH="mlunch";
	public static final String MDINNER="mdinner";
	public static final String MBQUANTITY="mbreatquan";
	public static final String MLQUANTITY="mlunchquan";
	public static final String MDINNERQUANTITY="mdinnerquan";
	public static final String MNOTES="mnotes";
	/**
	 * The four check columns are written only on insert; Medication_Update has no entries for
	 * them, so an update keeps their stored values.
	 */
	public static final String MRCREM1="MRfstcheck";
	public static final String MRCREM2="MRseccheck";
	public static final String MRCREM3="MRthirdcheck";
	public static final String MRCREM4="MRfourthcheck";	
	
	public static final String MRTIME4="rtime4";
	public static final String MRTIME3="rtime3";
	public static final String MRTIME2="rtime2";
	public static final String MRTIME="MRtime";
	public static final String MRDATE="MRdate";
	public static final String MREPEAT="repeatOpt";
	public static final String MREPEATHRS="rhrs";
	
	/**
	 * Together with MPATIENTID, this column is the filter for selectMedReminderOpt.
	 */
	public static final String MREMINDERSECOND="MreminderSecond";
	public static final String MRISDIABETIC="isDiabetic";
	public static final String MRDURATION="duration";
	/**
	 * Columns of the Register table, filled by createContentValues_Register.
	 */
	public static final String DIA_REG_ID = "_Rid";
	public static final String DIA_FIRST_NAME = "RFirstName";
	public static final String DIA_LAST_NAME = "RLastName";
	public static final String DIA_AGE = "RAge";
	public static final String DIA_EMAIL = "REmail";
	public static final String DIA_PHONE = "RPhone";
	public static final String DIA_GENDER = "RGender";
	/**
	 * _id is the check table's row key; the reminder updates and UpdateDiacheckQuote match on it.
	 */
	public static final String DIA_CHECK_ROW_ID = "_id";
	
	public static final String MEDICATIONID = "medicationid";
	/**
	 * _cid is the profile row key; fetchProfile, UpdateProfileQuote and deleteProfileByPatientId
	 * all match on it.
	 */
	public static final String PROFILE_ROW_ID = "_cid";
	public static final String NAME = "Name";
	public static final String HEIGHT = "Height";
	public static final String WEIGHT = "Weight";
	public static final String HMESR = "HeightMesr";
	public static final String WMESR = "WeightMesr";
	public static final String DIABETESTYPE = "Diatype";
	public static final String DOCTORNAME = "Drname";
	public static final String FAMILY = "Family";
	public static final String ACTIVITY = "ActivityLevel";
	public static final String ACTIVITYID = "ActivityId";
	
	/**
	 * Columns of the doctor-key table; DRPATIENTID holds the value passed as webpatid to
	 * createDrNamesQuote.
	 */
	public static final String DOCTORKEY = "Drkey";
	public static final String WEBDRID = "web_dr_id";
	public static final String DRPATIENTID = "PatientDrid";
	
	/**
	 * Private, so createContentValues_Uniquekey is the only writer of this column.
	 */
	private static final String UNIQUEKEY = "uniquekey";
	public static final String AGE = "Age";
	public static final String GENDER = "Gender";
	public static final String LASTNAME = "lastName";
	
	/**
	 * Private patient-link column of the medication table, used by the insert, the by-id fetch,
	 * the reminder selection and the delete by patient.
	 */
	private static final String MPATIENTID = "mpatientid";
	/**
	 * Table names are private, so callers reach each table only through this class's methods.
	 */
	private static final String DIA_PROFILE_TABLE = "Profile";
    private static final String DIA_MEDICATION_TABLE = "Dia_medication";
    private static final String DIA_CHECK_TABLE = "Dia_check";
    private static final String DIA_ADD_NEW_MEDICATION_TABLE = "Dia_add_new_medication";
    private static final String DIA_REGISTION_TABLE = "Register";
    private static final String DIA_UNIQUE_TABLE = "Dia_unique_table";
    private static final String DIA_DRKEY_TABLE = "Dr_Patient_table";
    /**
     * context is kept for open(); dbHelper and database stay null until open() assigns them.
     */
    private Context context = null;
    private DataBaseHelper dbHelper;
    private SQLiteDatabase database;
    
    public Dbadapter(Context context) {
		this.context = context;
	}

    /**
     * Must run before any data method, since all of them dereference database and would throw
     * NullPointerException while it is null. Each call creates a new helper and replaces both
     * fields. It returns this, so a caller can write new Dbadapter(ctx).open().
     */
    public Dbadapter open() throws SQLException {
        dbHelper = new DataBaseHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes through the helper only. Calling it before open() throws NullPointerException because
     * dbHelper is unset. Afterwards database still refers to the closed handle, so open() is
     * needed again before further calls.
     */
    public void close() {
    	dbHelper.close();
    }  
    
    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 if the insert fails. A null
     * nullColumnHack is fine here because the builder always supplies thirteen entries.
     */
    public long createProfileQuote(String Name,String Age,String Gender,String Height,
    		String Weight,String HeightMesr,String WeightMesr,String Diatype,String family, String ActivityLevel, String Activityid, String lastname, String webpatientidstr) {
    	ContentValues initialValues =  createContentValues_Profile(Name, Age, Gender, Height,
        		 Weight, HeightMesr, WeightMesr, Diatype, family, ActivityLevel, Activityid, lastname, webpatientidstr);

        return database.insert(DIA_PROFILE_TABLE, null, initialValues);
    }
    /**
     * The long row id is boxed to Long, so the result is never null and -1 still signals failure.
     * The argument order differs from the column order: webpatid goes to DRPATIENTID and webdrid
     * goes to WEBDRID.
     */
    public Long createDrNamesQuote(String webpatid, String dockey, String doctornamestr, String webdrid) {
    	ContentValues initialValues =  createContentValues_Drkeys(webpatid,dockey,doctornamestr,webdrid);
    	return database.insert(DIA_DRKEY_TABLE, null, initialValues);
    }
    /**
     * Adds a row on each call without first reading the table; fetchUniqueId returns every stored
     * row.
     */
    public long createUniqueId(String uniqueid) {
    	ContentValues initialValues =  createContentValues_Uniquekey(uniqueid);
        return database.insert(DIA_UNIQUE_TABLE, null, initialValues);
               
    }
    /**
     * Returns the row id from insert, or -1 on failure.
     */
    public long createRegistrationQuote(String fname, String lname,String age, String email, String phone, String gender) {
        ContentValues initialValues =  createContentValues_Register(fname, lname, age, email, phone, gender);
        System.out.println("fiiiiiiiiiiiiiiii");
        return database.insert(DIA_REGISTION_TABLE, null, initialValues);
    }
    
    private ContentValues createContentValues_Register(String fname, String lname,String age, String email, String phone, String gender) {
        ContentValues values = new ContentValues();
        System.out.println("in content values");
        values.put(DIA_FIRST_NAME, fname);
        values.put(DIA_LAST_NAME, lname);
        values.put(DIA_AGE, age);
        values.put(DIA_EMAIL, email);
        values.put(DIA_PHONE, phone);
        values.put(DIA_GENDER,gender);
        return values;
    }
    
    /**
     * The twenty strings map one to one onto check columns through createContentValues_Diacheck.
     * Resultmes comes before testtype here, and the builder writes them to RESULTMESUR and
     * TESTTYPE respectively.
     */
    public long createDiacheckQuote(String Date,String Testid,String Test,String Result,
    		String Resultmes,String testtype,String Reminder,String drdate,String drtime,String ReminderSecond,
    		String ldlp,String hdlp,String trig,String totalChol,String lmesr,String hmesr,
    		String trimesr,String totalmesr,String diacheckidstr,String patientid) {
        ContentValues initialValues =  createContentValues_Diacheck(Date,Testid,Test,
        		Result,Resultmes,testtype,Reminder,drdate,drtime,ReminderSecond,ldlp,hdlp,trig,
        		totalChol,lmesr,hmesr,trimesr,totalmesr,diacheckidstr,patientid);
        return database.insert(DIA_CHECK_TABLE, null, initialValues);
    }
    
    /**
     * The argument order (name, unit, quantity) matches the builder's parameter order.
     */
    public long createAddNewMedQuote(String Mname,String Munit,String quantity) {
        ContentValues initialValues =  createContentValues_Add_New_Medication(Mname, Munit, quantity);
        return database.insert(DIA_ADD_NEW_MEDICATION_TABLE, null, initialValues);
    }
    
    
    /**
     * Binds reminder through the ? placeholder, so it is matched as a literal string; the returned
     * Cursor covers rows of every patient.
     */
    public Cursor selectDiacheckReminder(String reminder) {
    	 Cursor cursor = database.rawQuery("SELECT * FROM " + DIA_CHECK_TABLE + " where " + REMINDER + "=?", new String[]{reminder});
    	 return cursor;
    }
    
    
    /**
     * This runs the same query as fetchAllDiaCheckQuotesByPatientId and matches on the patient id.
     */
    public Cursor selectDiacheckByPatientId(String id) {
   	 Cursor cursor = database.rawQuery("SELECT * FROM " + DIA_CHECK_TABLE + " where " + PATIENTID + "=?", new String[]{id});
   	 return cursor;
   }
    
    /**
     * Returns every row of the unique table; with no rows the Cursor is empty rather than null.
     */
    public Cursor fetchUniqueId() {
        return database.rawQuery("SELECT * FROM " + DIA_UNIQUE_TABLE, null);
    }
    /**
     * Reads all registrations with no filter.
     */
    public Cursor fetchRegisteredPatients() {
    	 Cursor cursor = database.rawQuery("SELECT * FROM " + DIA_REGISTION_TABLE, null);
         return cursor;
     }
    public Cursor fetchAllDrKeys() {
        
        return database.rawQuery("SELECT * FROM " + DIA_DRKEY_TABLE, null);
    }
    /**
     * Matches DRPATIENTID, the column that createDrNamesQuote fills from webpatid.
     */
    public Cursor fetchDrKeys(String id){
    	 Cursor cursor = database.rawQuery("SELECT * FROM " + DIA_DRKEY_TABLE + " where " + DRPATIENTID + "=?", new String[]{id});
    	 return cursor;
    	 
    }
    /**
     * Filters on the TEST column by exact text equality.
     */
    public Cursor selectDiacheckVal(String val) {
      	 Cursor cursor = database.rawQuery("SELECT * FROM " + DIA_CHECK_TABLE + " where " + TEST + "=?", new String[]{val});
       	 return cursor;
      }
 
    /**
     * Placeholders bind in array order: reminder goes to DREMINDERSECOND and id to PATIENTID.
     * Swapping the two arguments would test each value against the other column.
     */
    public Cursor selectDiaReminderOpt(String reminder,String id) {
    	 Cursor cursor = database.rawQuery("SELECT * FROM " + DIA_CHECK_TABLE + " where " + DREMINDERSECOND + "=? AND " + PATIENTID + "=?", new String[]{reminder,id});
    	 return cursor;
    }
    /**
     * Same pattern on the medication table: reminder binds to MREMINDERSECOND and pid to
     * MPATIENTID.
     */
    public Cursor selectMedReminderOpt(String reminder,String pid) {
   	 Cursor cursor = database.rawQuery("SELECT * FROM " + DIA_MEDICATION_TABLE + " where " + MREMINDERSECOND + "=? AND "+ MPATIENTID + "=?", new String[]{reminder,pid});
   	 return cursor;
   }
    /**
     * Not limited to one patient; the Cursor covers every medication row with that reminder value.
     */
    public Cursor selectMedicationReminder(String reminder) {
     	 Cursor cursor = database.rawQuery("SELECT * FROM " + DIA_MEDICATION_TABLE + " where " + MREMINDER + "=?", new String[]{reminder});
     	 return cursor;
    }
    
    /**
     * Matches the repeatOpt column, which the insert fills from repeat and the update fills from
     * urepeatcheck.
     */
    public Cursor selectMedicationRepeat(String repeat) {
      	 Cursor cursor = database.rawQuery("SELECT * FROM " + DIA_MEDICATION_TABLE + " where " + MREPEAT + "=?", new String[]{repeat});
      	 return cursor;
     }
    
    public Cursor fetchAllDiaCheckQuotesByPatientId(String id) {
    	System.out.println("****************fetsc888888888888888"+ id);
    	// The id is bound as text, so a row matches only when its stored patient id is the same
    	// string.
    	Cursor cursor = database.rawQuery("SELECT * FROM " + DIA_CHECK_TABLE + " where " + PATIENTID + "=?", new String[]{id});
    	
    	System.out.println("****************fetsc888888888888888"+ id);
    	return cursor;
    }
    
    public Cursor fetchAllNewAddMedQuotes() {
    	  System.out.println("****************fetsc888888888888888");
        return database.rawQuery("SELECT * FROM " + DIA_ADD_NEW_MEDICATION_TABLE, null);
    }
    
    /**
     * Filters on the private MPATIENTID column.
     */
    public Cursor fetchAllMedicationQuotesbyId(String id) {
    	System.out.println("****************fetsc888888888888888"+ id);
    	Cursor cursor = database.rawQuery("SELECT * FROM " + DIA_MEDICATION_TABLE + " where " + MPATIENTID + "=?", new String[]{id});
    	
    	System.out.println("****************fetsc888888888888888"+ id);
    	return cursor;
    
    }
    
    public Cursor fetchAllProfileQuotes() {
        return database.rawQuery("SELECT * FROM " + DIA_PROFILE_TABLE, null);
    }
    
    /**
     * id + "" turns the int into text, so 12 becomes "12", which is then bound as the _cid
     * argument.
     */
    public Cursor fetchProfile(int id) {
        Cursor cursor = database.rawQuery("SELECT * FROM " + DIA_PROFILE_TABLE + " where " + PROFILE_ROW_ID + "=?", new String[]{id + ""});
        System.out.println("****************"+id);
        return cursor;
    }
    
    /**
     * Passes all thirty-two arguments by position to createContentValues_Diamedication, whose
     * parameter list has the same order. Adding or removing a parameter in one list and not the
     * other shifts every later value into the wrong column.
     */
    public long createMedicationQuote(String mdate,String medtype,String mname,String mdoss,String mmeal,String mbreatfast,
    		String mlunch,String mdinner,String mbreatquan,
			String mlunchquan,String mdinnerquan,String mbreakmeasr,String mlunchmesr,
			String mdinnermesr,String mnotes,String mremin,String Rdate,String Rtime,String rtime2,String rtime3,
			String rtime4,String repeat,String repeathrs,String remindersecond,String crem1,String crem2,String crem3,String crem4,String duration,String isdiabetic,String medicationid,String patientid) {
        ContentValues initialValues =  createContentValues_Diamedication(mdate, medtype, 
        		mname, mdoss, mmeal, mbreatfast, mlunch, mdinner, mbreatquan, mlunchquan,mdinnerquan,mbreakmeasr,mlunchmesr,
        		mdinnermesr,mnotes,mremin,Rdate,Rtime,rtime2,rtime3,rtime4,repeat,repeathrs,remindersecond,crem1,crem2,crem3,crem4,duration,isdiabetic,medicationid,patientid);

        return database.insert(DIA_MEDICATION_TABLE, null, initialValues);
    }
    
    /**
     * The id is concatenated into the WHERE text, so id 5 gives "_mid=5". The result is the number
     * of rows updated, 0 if no row has that key. This method and the On variant both write only
     * MREMINDER with the given value, so the difference between them lies in the value the caller
     * passes.
     */
    public long updateMedreminderrepeatOff(int id, String repeat) {
    	ContentValues in = create_UpdateMedReminderRepeatOff(repeat);
        return database.update(DIA_MEDICATION_TABLE, in, DIA_MED_ROW_ID+ "=" + id, null);
    }
    public long updateMedreminderrepeatOn(int id, String repeat) {
    	ContentValues in = create_UpdateMedReminderRepeatOn(repeat);
        return database.update(DIA_MEDICATION_TABLE, in, DIA_MED_ROW_ID+ "=" + id, null);
    }
    /**
     * Same scheme on the check table: writes REMINDER for the row whose _id equals id (for example
     * "_id=5") and returns the updated-row count.
     */
    public long updateDiareminderrepeatOff(int id, String repeat) {
    	ContentValues in = create_UpdateDiaReminderRepeatOff(repeat);
        return database.update(DIA_CHECK_TABLE, in, DIA_CHECK_ROW_ID+ "=" + id, null);
    }
    public long updateDiareminderrepeatOn(int id, String repeat) {
    	ContentValues in = create_UpdateDiaReminderRepeatOn(repeat);
        return database.update(DIA_CHECK_TABLE, in, DIA_CHECK_ROW_ID+ "=" + id, null);
    }
    
    /**
     * Rewrites twelve profile columns for the row whose _cid equals id. WEBPATIENTID is not among
     * them, so it keeps its inserted value. The int count from update is widened to long.
     */
    public long UpdateProfileQuote(String Name,String age,String gender,String height,
    		String weight,String HeightMesr,String WeightMesr,String type,String familyid, String Activity, String ActivityId,String lastname,String id) {
    	 System.out.println("%%%%%%%%%%%%%");
     	ContentValues in = Profile_Update(Name, age, gender, height, weight, HeightMesr, WeightMesr, type, familyid, Activity, ActivityId, lastname);
        System.out.println("in updatyeeeeeeeeeeeeeeeeeeeeeeeeee");
        return database.update(DIA_PROFILE_TABLE, in, PROFILE_ROW_ID+"=?", new String[]{String.valueOf(id)});
    }
    
    /**
     * Unlike the create method, id is the tenth argument, between drtime and remindersecond. No
     * patient id is taken, so PATIENTID keeps its stored value. Returns how many rows with that
     * _id were rewritten.
     */
    public long UpdateDiacheckQuote(String Date,String Testid,String Test,String Result,
    		String Resultmes,String testtype,String Reminder,String drdate,String drtime,String id,String remindersecond,String dldlp,
    		String dhdlp,String dtri,String dtotalc,String dlmesr,String dhmesr,String dtrimesr,String dtotalmesr,String diaid) {
    	ContentValues in = Diacheck_Update(Date, Testid, Test, Result, Resultmes, testtype, Reminder, drdate, drtime, remindersecond, dldlp, dhdlp, dtri, dtotalc, dlmesr, dhmesr, 
    			dtrimesr, dtotalmesr, diaid);
        System.out.println("update Profile...................");
        return database.update(DIA_CHECK_TABLE, in, DIA_CHECK_ROW_ID+"=?", new String[]{String.valueOf(id)});
    }
    
 /**
  * Differs from createMedicationQuote in order and content: mreminderSecond comes before the
  * repeat pair, the four check columns and MPATIENTID are not written, and the trailing id selects
  * the row by _mid.
  */
 public long UpdateMedicationQuote(String mdate,String medtype, String mname,String mdoss,
 		String mmeal,String mbreatfast,String mlunch,
 		String mdinner,String mbreatquan,String mlunchquan,String mdinnerquan,String mbreakmeasr,
 		String mlunchmesr,String mdinnermesr,String mnotes,String mremin,String rdate,String rtime1,String rtime2,String rtime3,String rtime4,String mreminderSecond,String urepeatcheck,String urepeatvalue,String duration,String isdiabetic,String medicationid,String id) {
    	
     	ContentValues in = Medication_Update(mdate, medtype, mname, mdoss, mmeal, mbreatfast, mlunch, mdinner, mbreatquan, mlunchquan, 
     			mdinnerquan, mbreakmeasr, mlunchmesr, mdinnermesr, mnotes, mremin, rdate, rtime1, rtime2, rtime3, rtime4,mreminderSecond,urepeatcheck,urepeatvalue,duration,isdiabetic,medicationid);
        System.out.println("update Profile...................");
        return database.update(DIA_MEDICATION_TABLE, in, DIA_MED_ROW_ID+"=?", new String[]{String.valueOf(id)});
    }
 
 /**
  * Matches the MEDICATIONID column, not the _mid row key, so every row sharing that medication id
  * is removed. The int is concatenated, so 7 gives "medicationid=7". Returns true if at least one
  * row was deleted.
  */
 public boolean deleteMedicheckQuote(int medicationId) {
     return database.delete(DIA_MEDICATION_TABLE, MEDICATIONID + "=" + medicationId, null) > 0;
 }
 
 // The values built here are not written; the method only returns the matching rows.
 public Cursor selectDrKeys(String did, String pid) {
	 DR_keys_Update(did, pid);
	 System.out.println("update Profile...................");
	 
	 System.out.println("db values"+did+pid);
	 System.out.println();
	 // did binds to WEBDRID and pid to DRPATIENTID; the Cursor holds zero or more matching key
	 // rows.
	 Cursor cursor = database.rawQuery("SELECT * FROM " + DIA_DRKEY_TABLE + " where " + WEBDRID + "=? AND "+ DRPATIENTID + "=?", new String[]{did,pid});
	 return cursor;
}

private ContentValues DR_keys_Update(String did, String pid) {
	ContentValues values = new ContentValues();
    values.put(WEBDRID, did);
    values.put(DRPATIENTID, pid);
    		
	return null;
}

/**
 * Returns how many rows matched both the doctor id and the patient id and were removed; 0 means no
 * such pair was stored.
 */
public int deleteDRkeyQuote(String docid,String pid) {
	 return database.delete(DIA_DRKEY_TABLE, WEBDRID + "=? AND "+ DRPATIENTID + "=?", new String[]{docid,pid});
	} 

/**
 * Matches DIACHECKID, the caller-supplied check id, rather than the _id row key; for example 4
 * gives "diacheckid=4". Returns true when at least one row was removed.
 */
public boolean deleteDiacheckQuote(int diacheckId) {
	return database.delete(DIA_CHECK_TABLE, DIACHECKID + "=" + diacheckId, null) > 0;
}
    
    
 
 /**
  * Holds a single entry, so an update with it changes only MREMINDER and leaves the rest of the
  * medication row alone.
  */
 private ContentValues create_UpdateMedReminderRepeatOff(String repeat) {
	 ContentValues val = new ContentValues();
	 val.put(MREMINDER, repeat);
	 return val;
 }
 private ContentValues create_UpdateMedReminderRepeatOn(String repeat) {
	 ContentValues val = new ContentValues();
	 val.put(MREMINDER, repeat);
	 return val;
 }
 /**
  * Check-table counterpart: a single REMINDER entry, so the update leaves every other column
  * unchanged.
  */
 private ContentValues create_UpdateDiaReminderRepeatOff(String repeat) {
	 ContentValues val = new ContentValues();
	 val.put(REMINDER, repeat);
	 return val;
 }
 private ContentValues create_UpdateDiaReminderRepeatOn(String repeat) {
	 ContentValues val = new ContentValues();
	 val.put(REMINDER, repeat);
	 return val;
 }
    /**
     * Builds one entry per check column from the parameter of matching meaning. A null argument is
     * stored as SQL NULL rather than skipped.
     */
    private ContentValues createContentValues_Diacheck(String Date,
    		String Testid,String Test,String Result,String Resultmes,String testtype,
    		String Reminder,String drdate,String drtime,	
    		String ReminderSecond,String ldlp,String hdlp,String trig,
    		String totalChol,String lmesr,String hmesr,String trimesr,
    		String totalmesr,String diacheckidstr,String patientid) { 
		ContentValues values = new ContentValues();
		values.put(DATES, Date);
		values.put(TESTID, Testid);
		values.put(TEST, Test);
		values.put(RESULT, Result);
		values.put(TESTTYPE, testtype);
		values.put(RESULTMESUR, Resultmes);
		values.put(REMINDER, Reminder);
		values.put(DRDATE, drdate);
		values.put(DRTIME, drtime);
		
		values.put(DREMINDERSECOND, ReminderSecond);
		values.put(LDLP, ldlp);
		values.put(HDLP, hdlp);
		values.put(TRIGL, trig);
		values.put(TOTALCHOLST, totalChol);
		values.put(LDLPMSR, lmesr);
		values.put(HDLPMSR, hmesr);
		values.put(TRIGLMSR, trimesr);
		values.put(TOTALCHOLSTMSR, totalmesr);
		values.put(DIACHECKID, diacheckidstr);
		values.put(PATIENTID, patientid);
    
		return values;		
	}
    /**
     * The only profile builder that sets WEBPATIENTID; used for inserts.
     */
    private ContentValues createContentValues_Profile(String Name,
    		String Age,String Gender,String Height,String Weight,String HeightMesr,String WeightMesr,String Diatype,String family, String ActivityLevel, String Activityid,String lastname, String webpatientidstr) { 
    	ContentValues values = new ContentValues();
    	values.put(NAME, Name);
    	values.put(AGE, Age);
    	values.put(GENDER, Gender);
    	values.put(HEIGHT, Height);
    	values.put(WEIGHT, Weight);
    	values.put(HMESR, HeightMesr);
    	values.put(WMESR, WeightMesr);
    	values.put(DIABETESTYPE, Diatype);
    	values.put(FAMILY, family);
    	values.put(ACTIVITY, ActivityLevel);
    	values.put(ACTIVITYID, Activityid);
    	values.put(LASTNAME, lastname);
    	values.put(WEBPATIENTID, webpatientidstr);
    	
    	return values;
    	
    	}
    /**
     * Maps webpatid to DRPATIENTID and webdrid to WEBDRID, the two columns that selectDrKeys,
     * fetchDrKeys and deleteDRkeyQuote filter on.
     */
    private ContentValues createContentValues_Drkeys(String webpatid, String dockey, String doctornamestr, String webdrid) {
		
    	ContentValues values = new ContentValues();
    	values.put(DRPATIENTID, webpatid);
    	values.put(DOCTORKEY, dockey);
    	values.put(DOCTORNAME, doctornamestr);
    	values.put(WEBDRID, webdrid);
    	return values;
		
	}
    /**
     * Single-entry builder; the key column is the only value the unique-table insert supplies.
     */
    private ContentValues createContentValues_Uniquekey(String uniquekey) {
    	ContentValues values = new ContentValues();
    	values.put(UNIQUEKEY, uniquekey);
    	return values;
    }
    /**
     * Puts the date, type, name, dose, meal, per-meal flags, quantities and units, and notes in
     * parameter order, followed by the reminder schedule, the four check flags and finally the two
     * ids. The insert does not depend on the order of the put calls, only on which parameter goes
     * to which column.
     */
    private ContentValues createContentValues_Diamedication(String mdate,String medtype,String mname,
    		String mdoss,String mmeal,String mbreatfast,String mlunch,String mdinner,String mbreatquan,
			String mlunchquan,String mdinnerquan,String mbreakmeasr,String mlunchmesr,
			String mdinnermesr,String mnotes,String mremin,String Rdate,String Rtime,String rtime2,String rtime3,
			String rtime4,String repeat,String repeathrs,String remindersecond,String crem1,String crem2,String crem3,String crem4,String duration,String isdiabetic,String medicationid,String patientid) {  
    	ContentValues values = new ContentValues();
    	values.put(MDATE, mdate);
    	values.put(MTYPE, medtype);
    	values.put(MNAME, mname);
    	values.put(MDOSS, mdoss);
    	values.put(MMEAL, mmeal);
    	values.put(MBREAKFAST, mbreatfast);
    	values.put(MLUNCH, mlunch);
    	values.put(MDINNER, mdinner);
    	values.put(MBQUANTITY, mbreatquan);
    	values.put(MLQUANTITY, mlunchquan);
    	values.put(MDINNERQUANTITY, mdinnerquan);
    	values.put(MBMESUR, mbreakmeasr);
    	values.put(MLMESUR, mlunchmesr);
    	values.put(MDMESUR, mdinnermesr);
    	values.put(MNOTES, mnotes);
    	values.put(MREMINDER, mremin);
    	
    	values.put(MRDATE, Rdate);
    	values.put(MRTIME, Rtime);
    	values.put(MREPEAT, repeat);
    	values.put(MREPEATHRS, repeathrs);
        values.put(MRTIME2, rtime2);
        values.put(MRTIME3, rtime3);
        values.put(MRTIME4, rtime4);
        values.put(MREMINDERSECOND, remindersecond);
        
        values.put(MRCREM1, crem1);
        values.put(MRCREM2, crem2);
        values.put(MRCREM3, crem3);
        values.put(MRCREM4, crem4);
        values.put(MRDURATION, duration);
        values.put(MRISDIABETIC, isdiabetic);
        values.put(MEDICATIONID, medicationid);
        values.put(MPATIENTID, patientid);
    	return values;
    	
    	}
    
    /**
     * Has the same columns as the profile insert builder except WEBPATIENTID. Columns absent from
     * the ContentValues keep their stored values on update.
     */
    private ContentValues Profile_Update(String Name,String age,String gender,String height,
    		String weight,String HeightMesr,String WeightMesr,String type,String familyid, String Activity, String ActivityId, String lastname) { 	
    	ContentValues values = new ContentValues();
    	values.put(NAME, Name);
    	values.put(AGE, age);
    	values.put(GENDER, gender);
    	values.put(HEIGHT, height);
    	values.put(WEIGHT, weight);
    	values.put(HMESR, HeightMesr);
    	values.put(WMESR, WeightMesr);
    	values.put(DIABETESTYPE, type);
    	values.put(FAMILY, familyid);
    	values.put(ACTIVITY, Activity);
    	values.put(ACTIVITYID, ActivityId);
    	values.put(LASTNAME, lastname); 	
    	return values;
    	
    }
    
    /**
     * Mirrors the check insert builder but omits PATIENTID, so an updated row stays tied to its
     * patient.
     */
    private ContentValues Diacheck_Update(String Date,
    		String Testid,String Test,String Result,
    		String Resultmes,String testtype,String Reminder,String drdate,String drtime,	
    		String remindersecond,String dldlp,String dhdlp,String dtri,
    		String dtotalc,String dlmesr,String dhmesr,String dtrimesr,
    		String dtotalmesr,String diaid) { 
		ContentValues values = new ContentValues();
		
		values.put(DATES, Date);
		values.put(TESTID, Testid);
		values.put(TEST, Test);
		values.put(RESULT, Result);
		values.put(TESTTYPE, testtype);
		values.put(RESULTMESUR, Resultmes);
		values.put(REMINDER, Reminder);
		values.put(DRDATE, drdate);
		values.put(DRTIME, drtime);
		
		values.put(DREMINDERSECOND, remindersecond);
		values.put(LDLP, dldlp);
		values.put(HDLP,dhdlp);
		values.put(TRIGL, dtri);
		values.put(TOTALCHOLST, dtotalc);
		values.put(LDLPMSR, dlmesr);
		values.put(HDLPMSR, dhmesr);
		values.put(TRIGLMSR, dtrimesr);
		values.put(TOTALCHOLSTMSR, dtotalmesr);
		values.put(DIACHECKID, diaid); 
		
		return values;		
	}
    
/**
 * Omits the four MRCREM columns and MPATIENTID, so an update keeps their stored values. MREPEAT
 * and MREPEATHRS take urepeatcheck and urepeatvalue.
 */
private ContentValues Medication_Update(String mdate,String medtype,String mname,
    		String mdoss,String mmeal,String mbreatfast,String mlunch,String mdinner,String mbreatquan,
			String mlunchquan,String mdinnerquan,String mbreakmeasr,String mlunchmesr,
			String mdinnermesr,String mnotes,String mremin,String rdate,String rtime1,String rtime2,String rtime3,
			String rtime4,String mreminderSecond,String urepeatcheck,String urepeatvalue,String duration,String isdiabetic,String medicationid) {  
    	ContentValues values = new ContentValues();
    	values.put(MDATE, mdate);
    	values.put(MTYPE, medtype);
    	values.put(MNAME, mname);
    	values.put(MDOSS, mdoss);
    	values.put(MMEAL, mmeal);
    	values.put(MBREAKFAST, mbreatfast);
    	values.put(MLUNCH,mlunch);
    	values.put(MDINNER, mdinner);
    	values.put(MBQUANTITY, mbreatquan);
    	values.put(MLQUANTITY, mlunchquan);
    	values.put(MDINNERQUANTITY, mdinnerquan);
    	values.put(MBMESUR, mbreakmeasr);
    	values.put(MLMESUR, mlunchmesr);
    	values.put(MDMESUR, mdinnermesr);
    	values.put(MNOTES, mnotes);
    	values.put(MREMINDER, mremin);
    	
    	values.put(MRDATE, rdate);
    	values.put(MRTIME, rtime1);
    	values.put(MRTIME2, rtime2);
        values.put(MRTIME3, rtime3);
        values.put(MRTIME4, rtime4);
        values.put(MREMINDERSECOND, mreminderSecond);
        values.put(MREPEAT, urepeatcheck);
        values.put(MREPEATHRS, urepeatvalue);
        values.put(MRDURATION, duration);
        values.put(MRISDIABETIC, isdiabetic);
        values.put(MEDICATIONID, medicationid);
    	return values;
    	
    	}
    
    /**
     * Three entries for the catalogue table; the quantity is stored as the given text.
     */
    private ContentValues createContentValues_Add_New_Medication(String Mname, String Munit, String quantity) {

        ContentValues values = new ContentValues();
        values.put(MEDNAME, Mname);
        values.put(MUNIT, Munit);
        values.put(MQUANTITY, quantity);

        return values;
    }
     
    /**
     * The value is matched against _cid, the profile row key, not against WEBPATIENTID. Returns
     * true if a profile row was removed.
     */
    public boolean deleteProfileByPatientId(String patientid) {
    	 
        return database.delete(DIA_PROFILE_TABLE, PROFILE_ROW_ID + "=?", new String[]{String.valueOf(patientid)}) > 0;
    }
    
    /**
     * Deletes every check row whose patient column matches, not one row by its check id as
     * deleteDiacheckQuote does.
     */
    public boolean deleteDiacheckQuotesByPatientId(String patientid) {
        return database.delete(DIA_CHECK_TABLE,   PATIENTID + "=?", new String[]{String.valueOf(patientid)}) > 0;
    }
    
    /**
     * Removes all medication rows for the patient in one statement; returns true if any row
     * existed.
     */
    public boolean deleteMedicationQuotesByPatientId(String patientid) {
        return database.delete(DIA_MEDICATION_TABLE,   MPATIENTID + "=?", new String[]{String.valueOf(patientid)}) > 0;
    }
}
