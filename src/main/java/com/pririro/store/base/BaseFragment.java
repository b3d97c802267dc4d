/*
 * Gives the app's fragments shared helpers: a connectivity check through ConnectivityManager, a
 * one-button "No internet" alert, a single non-cancelable progress dialog that is built lazily and
 * then reused, and short toasts. Every helper goes through getActivity(), so each needs the
 * fragment to be attached to an activity when it is called.
 */
package com.pririro.store.base;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * The app's fragments' connection check, alerts, progress dialog and toasts.
 */
public class BaseFragment extends Fragment {

    /**
     * Created on the first showProgressDialog and kept, so later shows and hides act on the same
     * dialog.
     */
    ProgressDialog progressDialog;

    public boolean checkInternet() {
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A null active network, as when no network exists at all, counts as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void noInternetAlertDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("No internet")
                .setMessage("Please check your internet connection and try again")
                .setPositiveButton("OK", null)
                .show();
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideProgressDialog() {
        // Hiding before any show does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void toast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
