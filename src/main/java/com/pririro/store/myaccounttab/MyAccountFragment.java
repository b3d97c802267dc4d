/*
 * Shows the signed-in store's profile and sales figures on the account tab, and sends its buttons
 * to the profile, password, driver and product screens. onCreateView only binds views and click
 * listeners. Each onResume sends a StoreDetail request through the shared ServerRequest, and
 * onSuccess copies the ProfileDetails reply into the string fields and the views. The profile card
 * and the add-product limit check read those fields later, so both see empty values until the
 * first reply arrives. Logout sends a StoreLogout request, and either callback for it clears the
 * session and returns to LoginScreen.
 */
package com.pririro.store.myaccounttab;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririro.store.R;
import com.pririro.store.base.BaseFragment;
import com.pririro.store.base.LoginScreen;
import com.pririro.store.common.CircleTransform;
import com.pririro.store.common.LoginSession;
import com.pririro.store.model.ProfileDetails;
import com.pririro.store.model.StoreProduct;
import com.pririro.store.service.RequestID;
import com.pririro.store.service.ServerListener;
import com.pririro.store.service.ServerRequest;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Profile replies and logout replies both come back through the ServerListener callbacks, and
 * RequestID tells them apart.
 */
public class MyAccountFragment extends BaseFragment implements ServerListener {

    CircleImageView profileImageView;
    TextView restaurantNameTextView;
    TextView restaurantphoneTextView;
    TextView restaurantemailTextView;
    TextView saleTextView;
    TextView deliveredTextView;
    TextView ordersTextView;
    TextView customerTextView;
    RelativeLayout changePasswordButton;
    RelativeLayout logoutButton;
    RelativeLayout storeDriver;
    RelativeLayout addDriver;
    RelativeLayout storeProduct;
    RelativeLayout addProduct;
    RelativeLayout resDetailsCard;

    /**
     * These start empty so the profile card and the add-product check have defined values before
     * the first profile reply fills them.
     */
    String name = "", email = "", phone = "", salesPrice = "", totalOrders = "", deliveredCount = "", totalCustomers = "";
    /**
     * planProduct holds the product limit as a decimal string and storeProductCount holds the
     * current product count; onSuccess is the only place that sets either.
     */
    String storeLogo = "",productURL="",storeProductCount="",planProduct="";
    StoreProduct storeProducts;

    LoginSession loginSession;
    ServerRequest serverRequest;
    OkHttpClient client = null;

    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myaccount_screen, container, false);
        profileImageView = view.findViewById(R.id.profileImageView);
        restaurantNameTextView = view.findViewById(R.id.restaurantNameTextView);
        restaurantphoneTextView = view.findViewById(R.id.restaurantphoneTextView);
        restaurantemailTextView = view.findViewById(R.id.restaurantemailTextView);
        saleTextView = view.findViewById(R.id.saleTextView);
        deliveredTextView = view.findViewById(R.id.deliveredTextView);
        ordersTextView = view.findViewById(R.id.ordersTextView);
        customerTextView = view.findViewById(R.id.customerTextView);
        changePasswordButton = view.findViewById(R.id.changePassword);
        logoutButton = view.findViewById(R.id.logout);
        storeDriver = view.findViewById(R.id.storeDriver);
        addDriver = view.findViewById(R.id.addDriver);
        storeProduct = view.findViewById(R.id.storeProduct);
        addProduct = view.findViewById(R.id.addProduct);
        resDetailsCard = view.findViewById(R.id.resDetailsCard);
        // The logout listener uses these instances, and onResume fetches them again before sending
        // the profile request.
        serverRequest = ServerRequest.getInstance(getActivity());
        loginSession = LoginSession.getInstance(getActivity());

        client = new OkHttpClient();

        // Passes the values from the latest profile reply; if none has arrived yet, the profile
        // screen receives empty strings.
        resDetailsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ProfileScreen.class);
                intent.putExtra("name", name);
                intent.putExtra("email", email);
                intent.putExtra("phone", phone);
                intent.putExtra("image", storeLogo);
                getActivity().startActivity(intent);

            }
        });
        changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChangePasswordScreen.class);
                getActivity().startActivity(intent);
            }
        });

        // Logout goes through the server first, and the local sign-out happens in the REQ_LOGOUT
        // branches of the callbacks.
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection no request is sent and the session stays signed in; only
                // the no-internet alert appears.
                if (checkInternet()) {
                    Map<String, String> request = new HashMap<>();
                    request.put("action", "StoreLogout");
                    request.put("user_id", loginSession.getuserid());
                    Log.e("Logout Response", "" + request);
                    // The dialog is hidden in onSuccess or onFailure, whichever runs for
                    // REQ_LOGOUT.
                    showProgressDialog();
                    serverRequest.createRequest(MyAccountFragment.this, request, RequestID.REQ_LOGOUT);
                } else {
                    noInternetAlertDialog();
                }
            }
        });

        storeDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DriversListScreen.class);
                startActivity(intent);
            }
        });

        addDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the driver form with screenType "AddDriver" and every other extra blank.
                Intent intent = new Intent(getActivity(), AddDriverScreen.class);
                intent.putExtra("screenType", "AddDriver");
                intent.putExtra("id", "");
                intent.putExtra("drivername", "");
                intent.putExtra("driverImage", "");
                intent.putExtra("phonenumber", "");
                intent.putExtra("password", "");
                intent.putExtra("vichelType", "");
                intent.putExtra("email", "");
                intent.putExtra("address", "");
                intent.putExtra("stateName", "");
                intent.putExtra("stateId", "");
                intent.putExtra("cityName", "");
                intent.putExtra("cityid", "");
                intent.putExtra("locationName", "");
                intent.putExtra("locationid", "");
                intent.putExtra("zipcode", "");
                intent.putExtra("payout", "");
                intent.putExtra("payoutAmount", "");
                intent.putExtra("passport", "");
                intent.putExtra("license", "");
                intent.putExtra("userid", "");
                intent.putExtra("driverImageUrl", "");
                intent.putExtra("driverLicenseUrl", "");
                intent.putExtra("driverPassportUrl", "");
                startActivity(intent);
            }
        });

        storeProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ManageProductScreen.class);
                startActivity(intent);
            }
        });

        // Lets the user add a product only while the store is below its plan's product limit;
        // otherwise an alert is shown.
        addProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a profile reply has set the limit there is nothing to check against.
                if (planProduct.isEmpty()) {
                    return;
                }
                // Both strings are parsed as decimal integers; onSuccess has already turned
                // "unlimited" into "100000".
                int plan_product = Integer.parseInt(planProduct);
                int store_product = Integer.parseInt(storeProductCount);
                // With a limit of 10, a count of 5 opens the upload screen. A count of 10 fails
                // this test, and a count of 12 passes it but fails the next one; both cases show
                // the same limit alert.
                if (plan_product != store_product) {
                    if (store_product <= plan_product) {
                        // Opens the upload form for a new product: blank id and fields, "Add
                        // Product" as the screen value and a single price option.
                        Intent productIntent = new Intent(getActivity(), ProductUploadScreen.class);
                        productIntent.putExtra("productId", "");
                        productIntent.putExtra("name", "");
                        productIntent.putExtra("screen", "Add Product");
                        productIntent.putExtra("mainCategoryID", "");
                        productIntent.putExtra("mainCategoryName", "");
                        productIntent.putExtra("subCategoryID", "");
                        productIntent.putExtra("subCategoryName", "");
                        productIntent.putExtra("priceOption", "single");
                        productIntent.putExtra("description", "");
                        productIntent.putExtra("productURL", "");
                        productIntent.putExtra("productImage", "");
                        productIntent.putExtra("productImageID", "");
                        productIntent.putExtra("priceResponse", "");
                        productIntent.putExtra("varientName", "");
                        productIntent.putExtra("varientPrice", "");
                        productIntent.putExtra("varientSale", "");
                        productIntent.putExtra("varientQuantity", "");
                        productIntent.putExtra("varientBatchCode", "");
                        startActivity(productIntent);
                    } else {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Alert!");
                        builder.setMessage("Your maximum limit has been exceeded");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.show();

                    }
                } else {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Alert!");
                    builder.setMessage("Your maximum limit has been exceeded");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
            }
        });

        return view;
    }

    @Override
    public void onSuccess(Object result, RequestID requestID) {
        // Hidden before the switch, so the dialog closes for any request id.
        hideProgressDialog();
        switch (requestID) {
            case REQ_GET_PROFILE:
                ProfileDetails profileDetails = (ProfileDetails) result;
                // Kept only for the add-product check and never shown in a view.
                storeProductCount=profileDetails.storeProduct;
                // An unlimited plan is treated as a very high product limit
                if(profileDetails.planProduct.equalsIgnoreCase("unlimited")){
                    // With this value, a store that has 100000 products is refused just like a
                    // store on a counted plan that has reached its limit.
                    planProduct="100000";
                }else {
                    planProduct=profileDetails.planProduct;
                }
                // These fields are kept so the profile card can pass them on after the views are
                // filled.
                name = profileDetails.name;
                email = profileDetails.email;
                phone = profileDetails.phone;
                storeLogo = profileDetails.store_logo;
                salesPrice = profileDetails.salesPrice;
                totalOrders = profileDetails.totalOrders;
                deliveredCount = profileDetails.deliveredCount;
                totalCustomers = profileDetails.totalCustomers;
                // The server strings go into the views as they are, with no formatting or number
                // parsing.
                restaurantNameTextView.setText(name);
                restaurantemailTextView.setText(email);
                restaurantphoneTextView.setText(phone);
                saleTextView.setText(salesPrice);
                deliveredTextView.setText(deliveredCount);
                ordersTextView.setText(totalOrders);
                customerTextView.setText(totalCustomers);

                // A reply that comes after the tab has left its activity has no context for the logo.
                if (getActivity() == null) {
                    break;
                }
                // An empty logo skips Picasso and shows the placeholder. A URL that fails to load
                // falls back to the same placeholder through error(), and CircleTransform crops a
                // loaded image to a circle.
                if (!storeLogo.isEmpty()) {
                    Picasso.with(getActivity()).load(storeLogo).transform(new CircleTransform()).error(getActivity().getResources().getDrawable(R.drawable.dummy_user)).into(profileImageView);
                } else {
                    profileImageView.setImageDrawable(getResources().getDrawable(R.drawable.dummy_user));
                }
                break;
            case REQ_LOGOUT:
                // Opens the login screen, clears the session, then finishes the host activity so
                // the account tab cannot be reached again with Back.
                startActivity(new Intent(getActivity(), LoginScreen.class));
                loginSession.logout();
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onFailure(String error, RequestID requestID) {
        hideProgressDialog();
        switch (requestID) {
            case REQ_GET_PROFILE:
                // A failure that arrives after the tab has left its activity is dropped without a
                // message.
                if (getActivity() == null) {
                    break;
                }
                toast(error);
                break;
            case REQ_LOGOUT:
                // A failed logout request is handled the same as a successful one, so the local
                // session is cleared either way.
                startActivity(new Intent(getActivity(), LoginScreen.class));
                loginSession.logout();
                getActivity().finish();
                break;
        }
    }

    /**
     * Runs each time the tab comes back into view. The figures and the product count are therefore
     * reloaded after returning from any screen opened here, such as after adding a product, which
     * keeps the limit check current.
     */
    @Override
    public void onResume() {
        super.onResume();

        serverRequest = ServerRequest.getInstance(getActivity());
        loginSession = LoginSession.getInstance(getActivity());
        // Same connectivity rule as logout: when offline, the alert is shown and the values from
        // the last reply stay in place.
        if (checkInternet()) {
            Map<String, String> request = new HashMap<>();
            request.put("action", "StoreDetail");
            request.put("user_id", loginSession.getuserid());
            showProgressDialog();
            serverRequest.createRequest(this, request, RequestID.REQ_GET_PROFILE);
        } else {
            noInternetAlertDialog();
        }
    }
}
