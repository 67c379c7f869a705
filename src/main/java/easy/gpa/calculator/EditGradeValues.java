/*
 * Lets the user edit the four percentage cut-offs for grades A to D and stores them through
 * DatabaseHandler. While typing, text watchers cap each field at 100 and push B, C and D below the
 * field above. The save button re-checks all four fields and persists them; the reset button
 * restores the stored defaults and refreshes the fields. The reset button is visible only while
 * the stored cut-offs differ from 80, 65, 50 and 35. The userDefinedValues field is the shared
 * copy that checkForChange refreshes and showValuesOnInput displays.
 */
package easy.gpa.calculator;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import easy.gpa.calculator.databaseArea.DatabaseHandler;
import easy.gpa.calculator.databaseArea.UserDefinedValues;

public class EditGradeValues extends AppCompatActivity {

    private Button save_btn, reset_btn;
    private EditText aGradeValue, bGradeValue, cGradeValue, dGradeValue;

    /**
     * Source and destination of the saved cut-offs; it is created in onCreate before anything
     * reads it.
     */
    private DatabaseHandler databaseHandler;
    /**
     * Holds the last values read from the database. showValuesOnInput displays whatever this
     * holds, so it must be refreshed first.
     */
    private UserDefinedValues userDefinedValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_grade_values);

        save_btn = findViewById(R.id.save_btn);
        reset_btn = findViewById(R.id.reset_btn);

        aGradeValue = findViewById(R.id.aGradeValue);
        bGradeValue = findViewById(R.id.bGradeValue);
        cGradeValue = findViewById(R.id.cGradeValue);
        dGradeValue = findViewById(R.id.dGradeValue);

        //---Adding TextChangeListeners---

        aGradeValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Calling setText inside onTextChanged fires this watcher again with the new text.
            // "100" is not above 100, so that second pass changes nothing and the loop ends. The
            // empty check keeps parseInt from seeing an empty string.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //---Edit Text A---
                if ( !charSequence.toString().isEmpty() && Integer.parseInt( String.valueOf(charSequence)) > 100){
                    aGradeValue.setText("100");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        bGradeValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs two separate checks. First, B is pulled down to A - 1 when it exceeds a
            // non-empty A: with A at 80, typing 90 becomes 79. Second, any value over 100 is
            // replaced with 65. An empty A skips the first check.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //---Edit Text B---
                if ( !charSequence.toString().isEmpty()
                        && !aGradeValue.getText().toString().isEmpty()
                        && Integer.parseInt( String.valueOf(charSequence)) > Integer.parseInt(aGradeValue.getText().toString()))
                {
                    bGradeValue.setText(String.valueOf(Integer.parseInt(aGradeValue.getText().toString() )-1));
                }
                if ( !charSequence.toString().isEmpty() && Integer.parseInt( String.valueOf(charSequence)) > 100){
                    bGradeValue.setText("65");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        cGradeValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Same pattern as B, but bounded by B instead of A, with 50 as the replacement for
            // values over 100.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                //---Edit Text C
                if ( !charSequence.toString().isEmpty()
                        && !bGradeValue.getText().toString().isEmpty()
                        && Integer.parseInt( String.valueOf(charSequence)) > Integer.parseInt(bGradeValue.getText().toString()))
                {
                    cGradeValue.setText(String.valueOf(Integer.parseInt(bGradeValue.getText().toString() )-1));
                }
                if ( !charSequence.toString().isEmpty() && Integer.parseInt( String.valueOf(charSequence)) > 100){
                    cGradeValue.setText("50");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        dGradeValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Same pattern, checked against C, with 35 for values over 100. Each watcher only
            // compares against the field above it, so editing A later does not re-check B, C or D;
            // the save handler therefore repeats the ordering checks.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //----Edit Text D
                if ( !charSequence.toString().isEmpty()
                        && !cGradeValue.getText().toString().isEmpty()
                        && Integer.parseInt( String.valueOf(charSequence)) > Integer.parseInt(cGradeValue.getText().toString()))
                {
                    dGradeValue.setText(String.valueOf(Integer.parseInt(cGradeValue.getText().toString() )-1));
                }
                if ( !charSequence.toString().isEmpty() && Integer.parseInt( String.valueOf(charSequence)) > 100){
                    dGradeValue.setText("35");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Hidden until checkForChange decides; the stored values may then make it visible.
        reset_btn.setVisibility(View.INVISIBLE);

        //---Setting the Database---

        databaseHandler = new DatabaseHandler(this);

        userDefinedValues = databaseHandler.returnAlreadySavedValues(this);

        // ---Checks if reset_btn is to visible or not---
        checkForChange(this);

        //---reading already saved data if present---
        if (databaseHandler.getRowsCounts() > 0){
            // Only runs when the table has rows; otherwise the fields keep what the layout
            // defines.
            showValuesOnInput();
        }


        // Marks each empty field and warns separately when A is above 97. It saves only if all
        // four fields are filled, A is at most 97, and B < A, C < B, D < C strictly. For example,
        // 80, 65, 50, 35 passes, while 80, 80, 50, 35 fails with the general toast.
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ---should get the Editext fields---
                if (aGradeValue.getText().toString().isEmpty()){

                    aGradeValue.setError("Required");
                }
                if (bGradeValue.getText().toString().isEmpty()){

                    bGradeValue.setError("Required");
                }
                if (cGradeValue.getText().toString().isEmpty()){

                    cGradeValue.setError("Required");
                }
                if (dGradeValue.getText().toString().isEmpty()){

                    dGradeValue.setError("Required");
                }

                if (!aGradeValue.getText().toString().isEmpty() && Double.parseDouble(aGradeValue.getText().toString()) > 97){
                    // This toast appears in addition to the general failure toast below, because A
                    // above 97 also fails the main check.
                    Toast.makeText(EditGradeValues.this, "A Grade value is not correct", Toast.LENGTH_SHORT).show();
                }



                // && short-circuits, so the Double parses run only once every field is non-empty.
                if ( !aGradeValue.getText().toString().isEmpty() && !bGradeValue.getText().toString().isEmpty() && !cGradeValue.getText().toString().isEmpty() && !dGradeValue.getText().toString().isEmpty()
                        && ( Double.parseDouble(aGradeValue.getText().toString()) <= 97 && Double.parseDouble(bGradeValue.getText().toString())<Double.parseDouble(aGradeValue.getText().toString()) && Double.parseDouble(cGradeValue.getText().toString()) < Double.parseDouble(bGradeValue.getText().toString()) && Double.parseDouble(dGradeValue.getText().toString()) < Double.parseDouble(cGradeValue.getText().toString()))) {



                  // Values are checked as doubles but stored as ints. A text like 80.5 passes the
                  // checks, then Integer.parseInt throws; the catch shows the exception message
                  // and the screen stays open.
                  try{

                      // ---should set the values of userDefinedValue class accordingly---
                      UserDefinedValues values = new UserDefinedValues(Integer.parseInt(aGradeValue.getText().toString()), Integer.parseInt(bGradeValue.getText().toString()), Integer.parseInt(cGradeValue.getText().toString()), Integer.parseInt(dGradeValue.getText().toString()));

                      // ---Should Save the values in the database----
                      databaseHandler.modifyValues(values);

                      Toast.makeText(EditGradeValues.this, "Values Saved", Toast.LENGTH_SHORT).show();
                      finish();
                  } catch (Exception e){
                      Toast.makeText(EditGradeValues.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                  }

                }else {
                    Toast.makeText(EditGradeValues.this, "Given Values are not Correct", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // ---should reset all the values---
        reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The database is restored first. checkForChange then re-reads it into
                // userDefinedValues, which showValuesOnInput needs in order to display the
                // restored numbers, so these calls must stay in this order.
                databaseHandler.resetValues();
                // ---Checks if reset_btn is to visible or not---
                checkForChange(EditGradeValues.this);
                showValuesOnInput();
                Toast.makeText(EditGradeValues.this,"Values Restored !",Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Re-reads the stored values into the shared field. Reset is hidden only when all four values
     * exactly equal 80, 65, 50 and 35; any single difference makes it visible.
     */
    private void checkForChange(Context context) {

        userDefinedValues = databaseHandler.returnAlreadySavedValues(context);

        // ---Should Present if reset_btn is to visible or not---

        if (userDefinedValues.getaGrade() == 80.0 && userDefinedValues.getbGrade() == 65.0 && userDefinedValues.getcGrade() == 50.0 && userDefinedValues.getdGrade() == 35.0){
            reset_btn.setVisibility(View.INVISIBLE);
        }else {
            reset_btn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Writes the userDefinedValues field into the four inputs, A first. Each setText also runs
     * that field's watcher, which may adjust B, C or D against the value just above it.
     */
    private void showValuesOnInput() {

        // ---should show already saved values----
        aGradeValue.setText(String.valueOf(userDefinedValues.getaGrade()));
        bGradeValue.setText(String.valueOf(userDefinedValues.getbGrade()));
        cGradeValue.setText(String.valueOf(userDefinedValues.getcGrade()));
        dGradeValue.setText(String.valueOf(userDefinedValues.getdGrade()));

    }
}
