/*
 * Keeps one SQLite table whose columns come from a JSON description and moves rows in and out as
 * JSON. The constructor stores the table name and column description, and SQLiteOpenHelper runs
 * onCreate the first time a database is opened, so params must describe the columns before any
 * other method is called. Insert and update methods turn each JSON key into a column name and each
 * value into text. Read methods turn every row back into a JSONObject of column name to string.
 */
package com.welrilor.gr8lysymbolshortcutkeys.welrilor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GDatabaseHandler extends SQLiteOpenHelper {
	
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which drops and rebuilds the table, so
     * every stored row is lost.
     */
    private final static int DATABASE_VERSION = 1;
	private String tableName;
	private final JSONObject params;
	
	public GDatabaseHandler(Context context, String dbName, String table, JSONObject params) {
        super(context, dbName, null, DATABASE_VERSION);
        this.tableName = table;
        this.params = params;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {             
		String CREATE_TABLE = null;
		try {
			// The first pass writes the key column from params "ID"; each later pass i adds column
			// "Item"+i as TEXT, so "Item0" is never read. For example {ID:"ID", Item1:"name",
			// Item2:"tel"} (length 3) gives "CREATE TABLE t(ID PRIMARY KEY, name TEXT, tel TEXT)".
			// Any other key makes get throw, and the table is not created.
			for (int i = 0; (params.length() > i); i++) {
				if (CREATE_TABLE != null) {
					CREATE_TABLE += ", "+params.get("Item"+i)+" TEXT";
				} else {
					CREATE_TABLE = "CREATE TABLE "+ tableName +"("+params.get("ID")+" PRIMARY KEY";
				}
			}
			 CREATE_TABLE += ")";
			db.execSQL(CREATE_TABLE);  
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rebuilding from params discards all existing rows instead of migrating them.
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
        onCreate(db);
    }
	
	public void addData(JSONObject jsonObject) {
		 try {
	        SQLiteDatabase db = this.getWritableDatabase();
	        ContentValues values = new ContentValues();
			Iterator<String> iter = jsonObject.keys();
			// Each JSON key must match a column of the table; values are stored as their string
			// form.
			while(iter.hasNext()){
			    String key = iter.next();
			    values.put(key, jsonObject.get(key) != null ? jsonObject.get(key).toString() : null);
			}
	        db.insert(tableName, null, values);
	        db.close(); // Closing database connection
		 } catch (JSONException e) {
			 e.printStackTrace();
		 }
	}

	public void addData(JSONArray array) {
		 try {
			 for (int i = 0; (array.length() > i); i++) {
			        ContentValues values = new ContentValues();
			        // The database is opened and closed once per element, since the close at the
			        // end of each pass releases it.
			        SQLiteDatabase db = this.getWritableDatabase();
			        // A JSON null element leaves values empty, so no columns are set for that
			        // insert.
			        if (!array.get(i).equals(null)) {
					JSONObject jsonObject = array.getJSONObject(i);
					Iterator<String> iter = jsonObject.keys();
					while(iter.hasNext()){
					    String key = iter.next();
					    values.put(key, jsonObject.get(key).toString());
					}
			        }
			    	db.insert(tableName, null, values);
			        db.close(); // Closing database connection
			}
		 } catch (JSONException e) {
			 e.printStackTrace();
		 }
	}
	
	public void addDataWithID(JSONObject jsonObject, String ID) {
		 try {
	        SQLiteDatabase db = this.getWritableDatabase();
	        ContentValues values = new ContentValues();
	        // Put before the JSON keys, so an "ID" key inside jsonObject replaces this value.
	        values.put("ID", ID);
			Iterator<String> iter = jsonObject.keys();
			while(iter.hasNext()){
			    String key = iter.next();
			    values.put(key, jsonObject.get(key).toString());
			}
	        db.insert(tableName, null, values);
	        db.close(); // Closing database connection
		 } catch (JSONException e) {
			 e.printStackTrace();
		 }
	}
	
	public JSONArray getData(String item_1, String item_2, String order) {
		JSONArray jsonArray  = new JSONArray();
		try {
	        SQLiteDatabase db = this.getReadableDatabase();
	        
		    // The value is bound through the ? argument, while the column name and the order text
		    // are pasted into the SQL as they are.
		    String selectQuery = "SELECT * FROM " + tableName + " WHERE "+item_1+" = ?";
		    if (order != null) selectQuery += " ORDER BY "+order;
		    Cursor cursor = db.rawQuery(selectQuery, new String[]{item_2});
		
		    if (cursor.moveToFirst()) {
		        do {
		            JSONObject matrix = new JSONObject();
		            for (int i = 0; (cursor.getColumnCount() > i); i++) {
		            	// A NULL column gives a null string, and putting null into a JSONObject
		            	// leaves that key out of the row object.
		            	matrix.put(cursor.getColumnName(i), cursor.getString(i));
		            }
		            jsonArray.put(matrix);
		        } while (cursor.moveToNext());
		    }
		    cursor.close();
		    
		 } catch (JSONException e) {
			 e.printStackTrace();
		 }
		
		return jsonArray;
	}
	
	public JSONArray getAllItem(String order) {
		JSONArray jsonArray = new JSONArray();
		try {
		    String selectQuery = "SELECT  * FROM " + tableName;
		    // Unlike getData, no "ORDER BY" is added here, so order must carry the whole clause,
		    // e.g. "ORDER BY name".
		    if (order != null) selectQuery += " " + order;
		    SQLiteDatabase db = this.getWritableDatabase();
		    Cursor cursor = db.rawQuery(selectQuery, null);
		
		    if (cursor.moveToFirst()) {
		        do {
		        	JSONObject matrix = new JSONObject();
		            for (int i = 0; (cursor.getColumnCount() > i); i++) {
		            	matrix.put(cursor.getColumnName(i), cursor.getString(i));
		            }
		            jsonArray.put(matrix);
		        } while (cursor.moveToNext());
		    }
		    cursor.close();
		    db.close();
		 } catch (JSONException e) {
			 e.printStackTrace();
		 }
	    return jsonArray;
	}
	
	public int updateData(JSONObject jsonObject) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
		try {
			Iterator<String> iter = jsonObject.keys();
			while(iter.hasNext()){
			    String key = iter.next();
			    values.put(key, jsonObject.get(key).toString());
			}
			// Every key, ID included, is written back; the row is picked by the ID key, and if
			// that key is missing the caught JSONException makes the method return 0.
			return db.update(tableName, values, "ID = ?", new String[]{String.valueOf(jsonObject.get("ID"))});
		 } catch (JSONException e) {
			 e.printStackTrace();
		 }
		
		return 0;
	}
    
	public int updateData(JSONArray array) {
		int returnData = 0;
		try {
			 for (int i = 0; (array.length() > i); i++) {
		        ContentValues values = new ContentValues();
		        SQLiteDatabase db = this.getWritableDatabase();
				// Each element must be a JSONObject. A JSONException stops the loop, keeping rows
				// already updated, and the total counted so far is returned.
				JSONObject jsonObject = (JSONObject) array.get(i);
				Iterator<String> iter = jsonObject.keys();
				while(iter.hasNext()){
				    String key = iter.next();
				    values.put(key, jsonObject.get(key).toString());
		
				}
				// The counts of all elements are added up.
				returnData += db.update(tableName, values, "ID = ?", new String[]{String.valueOf(jsonObject.get("ID"))});
			 }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return returnData;
	}
	
	/**
	 * Sets the ID column to newID on every row whose item column equals value.
	 */
	public int updateDataID(String item, String value, String newID) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ID", newID);
		// Returns the number of rows changed, 0 when no row matches.
		return db.update(tableName, values, item + " = ?", new String[]{value});
	}
    
    /**
     * Writes value into column item for the row whose ID equals ID.
     */
    public int updateData(String item, String value, String ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(item, value);
        // Returns the number of rows changed, 0 when no row has that ID.
        return db.update(tableName, values, "ID = ?", new String[] { ID });
    }
 
    public void deleteContact(String item, String ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row whose column item equals the given value, not only one row.
        db.delete(tableName, item + " = ?", new String[] { ID });
    }
 
    public void deleteGroup(String item, String gID) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Works the same way as deleteContact: every row with item equal to gID is removed.
        db.delete(tableName, item + " = ?", new String[] { gID });
    }
 
    public int getCount() {
        String countQuery = "SELECT  * FROM " + tableName;
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts by reading every row into a cursor and asking its size.
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
    
    public void removeAll() {
    	SQLiteDatabase db = this.getWritableDatabase();
    	// A null where clause deletes all rows but keeps the table.
    	db.delete(tableName, null, null);
    }
    
    public String getLastInsertedID() {
    	SQLiteDatabase db = this.getWritableDatabase();
    	Cursor cursor = db.query(tableName, new String[] { "ID" }, null, null, null, null, "rowid" );
    	// Rows come in insertion order; an empty table has no last ID and gives null.
    	String last_id = cursor.moveToLast() ? String.valueOf(cursor.getInt(0)) : null;
    	cursor.close();
    	return last_id;
    }
 
}
