package com.pririro.store.myaccounttab;

import android.app.Activity;

/**
 * The driver form, opened from the account tab to add a driver.
 */
public class AddDriverScreen extends Activity {
}
