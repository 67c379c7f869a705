/*
 * Keeps four grade thresholds in a single SQLite row picked by id 1, with defaults of 80, 65, 50
 * and 35. Callers insert the row with addValue, change it with modifyValues or restore the
 * defaults with resetValues, and read it with returnAlreadySavedValues. getRowsCounts lets a
 * caller check whether the row exists before adding it. Updates and reads only take effect after
 * addValue has run, because an update on a missing row changes nothing and the read then returns
 * null.
 */
package easy.gpa.calculator.databaseArea;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class DatabaseHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "userDefinedGpa";
    private static final String GPA_TABLE = "gpaTable";

    // Columns names
    private static final String ID_KEY = "id";
    private static final String A_GRADE = "aGrade";
    private static final String B_GRADE = "bGrade";
    private static final String C_GRADE = "cGrade";
    private static final String D_GRADE = "dGrade";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column defaults apply only to an insert that leaves columns out, and addValue
        // supplies every column explicitly.
        String query = "create table " + GPA_TABLE + " (" + ID_KEY + " integer default 1, " + A_GRADE + " integer default 80, " + B_GRADE + " integer default 65, " + C_GRADE + " integer default 50, " + D_GRADE + " integer default 35)";
        db.execSQL(query);
    }

    /**
     * Upgrading drops the table together with any saved thresholds and recreates it empty, so
     * addValue has to run again afterwards.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //  If table already exists then delete it
        db.execSQL("drop table if exists " + GPA_TABLE);
        // Create table again
        onCreate(db);
    }

    public void addValue() {
        SQLiteDatabase db = this.getWritableDatabase();
        // The insert runs without any check, so calling it twice leaves two rows with id 1, and
        // every later update then changes both rows.
        String query = "insert into " + GPA_TABLE + " values(1, 80, 65, 50, 35) ";
        db.execSQL(query);
        db.close();
    }

    public void modifyValues(UserDefinedValues userDefinedValues) {

        SQLiteDatabase db = this.getWritableDatabase();
        // The values are written as quoted text, and the columns' integer affinity turns them back
        // into integers, so '80' is stored as 80.
        String query = "update " + GPA_TABLE + " set " + A_GRADE + " = '" + userDefinedValues.getaGrade() + "', " + B_GRADE + " = '" + userDefinedValues.getbGrade() + "', " + C_GRADE + " = '" + userDefinedValues.getcGrade() + "', " + D_GRADE + " = '" + userDefinedValues.getdGrade() + "' where " + ID_KEY + " = 1" ;
        db.execSQL(query);
        db.close();
    }

    public void resetValues(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Text such as '80.0' converts losslessly to the integer 80 under integer affinity, so
        // getInt still reads whole numbers.
        String query = "update " + GPA_TABLE + " set " + A_GRADE + " = '80.0', " + B_GRADE + " = '65.0', " + C_GRADE + " = '50.0', " + D_GRADE + " = '35.0' where " + ID_KEY + " = 1";
        db.execSQL(query);
        db.close();
    }

    public UserDefinedValues returnAlreadySavedValues(Context context) {
        UserDefinedValues userDefinedValues = null;
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            String query = "select * from " + GPA_TABLE + " where " + ID_KEY + " = 1";
            Cursor c = db.rawQuery(query, null);

            // Only the first matching row is read. Columns 1 to 4 hold aGrade to dGrade, because
            // column 0 is id.
            if (c.moveToNext()) {
                userDefinedValues = new UserDefinedValues(c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4));
            }
            c.close();
            db.close();
        }
        catch (Exception e){
            // Any failure shows its message in a toast and returns null, the same result as a
            // missing row, so callers have to handle null.
            Toast.makeText(context,e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return userDefinedValues;
    }

    public int getRowsCounts() {
        String query = "select * from " + GPA_TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(query, null);
        // getCount runs the query and counts the rows, giving 0 before addValue and 1 after a
        // single call.
        int count = c.getCount();
        c.close();
        return count;
    }
}
