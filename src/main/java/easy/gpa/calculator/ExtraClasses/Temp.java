/*
 * A pass-through activity that shows activity_temp, starts Selection only while
 * StaticConfig.isAppOpened is false, and then finishes itself on both branches.
 */
package easy.gpa.calculator.ExtraClasses;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import easy.gpa.calculator.R;
import easy.gpa.calculator.Selection;

public class Temp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_temp);

        if (!StaticConfig.isAppOpened) {
            Intent i = new Intent(Temp.this, Selection.class);
            startActivity(i);
        }
        finish();
    }
}
