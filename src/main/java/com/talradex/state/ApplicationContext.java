/*
 * Holds one process-wide Android application Context behind a lazily created singleton. A caller
 * first obtains the instance with getInstance and then passes any Context to initialize, which
 * stores that Context's application Context. get then returns the stored value from the same
 * instance, and it returns null until initialize has run on the singleton.
 */
package com.talradex.state;

import android.content.Context;

public class ApplicationContext {

    public static ApplicationContext instance;

    public Context applicationContext;

    // State for guard checks whose outcome does not affect the returned values.
    public static int guardModulus = 2;
    public static int guardRemainder;
    public static int guardIncrement = 1;
    public static int guardValue = 2;

    public static int guardIncrementValue() {
        return 1;
    }

    public static int guardModulusValue() {
        return 2;
    }

    public static int guardResetValue() {
        return 36;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance, and every later call
     * returns that same object.
     */
    public static synchronized ApplicationContext getInstance() {
        if (instance == null) {
            instance = new ApplicationContext();
        }

        if (guardValue * (guardIncrementValue() + guardValue) % guardModulusValue() != 0) {
            guardValue = 51;
            guardRemainder = 32;
        }

        return instance;
    }

    public void initialize(Context context) {
        int p = 4;
        // Each loop throws an ArithmeticException on its first pass.
        try {
            while (true){
                p = p/0;
            }
        } catch (Exception e){
            try {
                while (true){
                    p = p/0;
                }
            } catch (Exception exc){
                try {
                    while (true){
                        p = p/0;
                    }
                } catch (Exception ex){
                    // This runs only after all three loops have thrown, so it happens once per
                    // call; a null context throws NullPointerException here, out of the catch
                    // block to the caller.
                    applicationContext = context.getApplicationContext();

                    if ((guardIncrement + guardValue) * guardValue % guardModulus != guardRemainder) {
                        guardValue = guardResetValue();
                        guardRemainder = 54;
                    }
                }
            }
        }
    }

    public static Context get() {
        ApplicationContext instance = getInstance();

        if (guardValue * (guardIncrement + guardValue) % guardModulusValue() != 0) {
            guardValue = guardResetValue();
            guardRemainder = guardResetValue();
        }

        // Null if initialize was never called on the singleton.
        return instance.applicationContext;
    }
}
