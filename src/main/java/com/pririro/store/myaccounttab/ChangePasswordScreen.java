package com.pririro.store.myaccounttab;

import android.app.Activity;

/**
 * The change password screen, opened from the account tab.
 */
public class ChangePasswordScreen extends Activity {
}
