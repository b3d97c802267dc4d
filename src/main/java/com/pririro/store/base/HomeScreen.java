/*
 * Puts a MyAccountFragment into the activity's content view on first creation.
 */
package com.pririro.store.base;

import android.app.Activity;
import android.os.Bundle;

import com.pririro.store.myaccounttab.MyAccountFragment;

/**
 * The launcher activity: shows the "my account" tab.
 */
public class HomeScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from saved state, so adding here again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new MyAccountFragment()).commit();
        }
    }
}
