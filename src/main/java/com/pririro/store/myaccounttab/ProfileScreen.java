package com.pririro.store.myaccounttab;

import android.app.Activity;

/**
 * The store's profile, opened from the account tab's profile card.
 */
public class ProfileScreen extends Activity {
}
