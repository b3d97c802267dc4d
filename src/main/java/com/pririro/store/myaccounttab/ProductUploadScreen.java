/*
 * Inflates the product upload layout and binds its view fields through ButterKnife in onCreate,
 * then releases the binding in onDestroy. The view fields are non-null only between those two
 * calls.
 */
package com.pririro.store.myaccounttab;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririro.store.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The product upload screen. Its views are bound by ProductUploadScreen_ViewBinding.
 */
public class ProductUploadScreen extends Activity {

    /**
     * Filled by ButterKnife.bind, which sets these fields directly, so they cannot be private.
     */
    EditText productNameEditText;
    EditText mainCategoryNameET;
    EditText subCategoryNameET;
    EditText descriptionEditText;
    RadioButton singleRadioButton;
    RadioButton mulitpleRadioButton;
    Button productPhotoBrowseButton;
    ImageView productImage;
    RelativeLayout singlePricelayout;
    RecyclerView priceOptionListView;
    TextView addPriceLayoutbutton;
    Button addProductButton;
    RelativeLayout productImageLayout;
    RelativeLayout imageUploadLayout;
    ImageView imageDeleteButton;
    EditText varientNameEditText;
    EditText priceEditText;
    EditText saleEditText;
    EditText quantityEditText;
    EditText batchCodeEditText;

    /**
     * Kept to undo the binding; unbinding a second time throws IllegalStateException.
     */
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_upload_screen);
        // Must come after setContentView, since binding looks views up in the inflated layout.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the bound view fields to null so they no longer hold the destroyed activity's
        // views.
        unbinder.unbind();
        super.onDestroy();
    }
}
