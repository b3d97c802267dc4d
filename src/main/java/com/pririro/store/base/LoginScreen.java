package com.pririro.store.base;

import android.app.Activity;

/**
 * The login screen that a logout opens.
 */
public class LoginScreen extends Activity {
}
