package com.pririro.store.myaccounttab;

import android.app.Activity;

/**
 * The store's drivers, opened from the account tab.
 */
public class DriversListScreen extends Activity {
}
