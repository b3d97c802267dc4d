package com.pririro.store.myaccounttab;

import android.app.Activity;

/**
 * The store's products, opened from the account tab.
 */
public class ManageProductScreen extends Activity {
}
