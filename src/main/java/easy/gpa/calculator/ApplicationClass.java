/*
 * Application entry point that runs the multidex application setup with nothing added.
 */
package easy.gpa.calculator;

import androidx.multidex.MultiDexApplication;

public class ApplicationClass extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
