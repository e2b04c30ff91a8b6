/*
 * Keeps a local SQLite table named "user" of cart-like rows, each holding product id, name, price,
 * quantity, subtotal, image, tax and discount fields, all stored as TEXT. checkIfRecordExist opens
 * and closes its own database, while getContact and updatedetails work on a database the caller
 * passes in and still owns. Raising DB_VERSION makes onUpgrade drop the table and create it again,
 * which deletes every stored row.
 */
package jalrivo.com.market_place;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class CardDatabase  extends SQLiteOpenHelper {

    public static final int DB_VERSION=1;
    public static final String TABLE_NAME="user";
    static String DATABASE_NAME="userdata";
    /**
     * "id1" is the integer primary key, separate from the text column "id" (KEY_PRODUCT_ID) that
     * lookups and updates match on.
     */
    public static final String KEY_ID="id1";
    public static final String KEY_PNAME="name";
    public static final String KEY_SUM="subtotal";
    public static final String KEY_QTY="qty";
    public static final String KEY_IMAGE="image";
    public static final String KEY_PRICE="price";
    public static final String KEY_PRODUCT_ID="id";
    public static final String KEY_TEX="tax";
    public static final String KEY_TEX_texttype="tax_type";
    public static final String KEY_Discount="discount_type";
    public static final String KEY_TEX_SUM="return";
    SQLiteDatabase  dataBase;



    public CardDatabase(Context context) {
        super(context, DATABASE_NAME, null, DB_VERSION);

    }
 /**
  * Returns true if any row's Field column equals Criteria. Field is placed into the SQL as a
  * column name, so pass one of the KEY_ constants; only Criteria is bound as a parameter. Errors
  * are logged and give false.
  */
 public boolean checkIfRecordExist(String Field,String Criteria)
    {
        boolean recordExists=false;
        String checkExistanceQuery="SELECT "+Field+" FROM "+TABLE_NAME+" WHERE "+Field+"=?";
        try{
            SQLiteDatabase dataBase=this.getReadableDatabase();
            Cursor cursor= dataBase.rawQuery(checkExistanceQuery, new String[]{Criteria});
            try {
                if(cursor.moveToFirst())
                {
                    recordExists=true;
                }
            } finally {
                cursor.close();
            }
            if(recordExists)
            {
                dataBase.close();
                Log.d("Record  Already Exists", "Table is:"+TABLE_NAME+" "+"ColumnName:"+Field);

                return true;

            }
            else {
                Log.d("New Record  ", "Table is:"+TABLE_NAME+" "+"ColumnName:"+Field+" Column Value:"+Field);
                dataBase.close();
            }

        } catch (Exception e) {
            Log.d("Exception occured", "Exception occured "+e);
            close();
        }

        return false;
    }

    /**
     * Returns price, subtotal and qty for rows whose product id matches name under SQL LIKE, so
     * "%" or "_" in name act as wildcards. The caller must close the cursor.
     */
    public Cursor getContact(String name, SQLiteDatabase db) {
        String columns[] = new String[]{KEY_PRICE, KEY_SUM,KEY_QTY};
        String where = KEY_PRODUCT_ID+ " LIKE ?";
        String selectionArgs[] = new String[]{name};
        Cursor cursor = db.query(TABLE_NAME, columns, where, selectionArgs,
                null, null, null);
        return cursor;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        final String CREATE_TABLE="CREATE TABLE "+TABLE_NAME+" ("+KEY_ID+" INTEGER PRIMARY KEY, "+KEY_PNAME+" TEXT, "+" "+KEY_SUM+" TEXT, "+KEY_QTY+" TEXT, "
                +KEY_IMAGE+" TEXT,"+KEY_PRICE+" TEXT,"+KEY_PRODUCT_ID+" TEXT,"+KEY_TEX+" TEXT,"+KEY_TEX_texttype+" TEXT,"+KEY_Discount+" TEXT,"+KEY_TEX_SUM+" TEXT)";
        db.execSQL(CREATE_TABLE);

    }

    /**
     * Sets subtotal and qty on every row with this product id and returns true when at least one
     * row changed. The id column is rewritten with the same value it is matched on.
     */
    public boolean updatedetails(String contactId, String sum, String qty,SQLiteDatabase db) {

        ContentValues updatedValues = new ContentValues();
        updatedValues.put(KEY_PRODUCT_ID,contactId);
        updatedValues.put(KEY_SUM, sum);
        updatedValues.put(KEY_QTY, qty);
        String where = KEY_PRODUCT_ID+"=?";
        int li=db.update(TABLE_NAME, updatedValues, where, new String[]{contactId});
        if(li > 0){
            return true;
        }else{
            return false;
        }
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
        // Dropping and recreating the table deletes every stored row on each version change.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
    onCreate(db);
    }


}
