/*
 * Binds the views of the ProductUploadScreen layout into that activity's fields and clears them
 * again, following ButterKnife's Unbinder contract. The constructor finds each view by id in a
 * source view and assigns it to the matching field, and unbind sets every one of those fields back
 * to null. A binding can be unbound only once.
 */
package com.pririro.store.myaccounttab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pririro.store.R;

public class ProductUploadScreen_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private ProductUploadScreen target;

  @UiThread
  public ProductUploadScreen_ViewBinding(ProductUploadScreen target) {
    // When only the activity is given, views are looked up in its window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductUploadScreen_ViewBinding(ProductUploadScreen target, View source) {
    this.target = target;

    // Each lookup takes the id, a description that names the field in the library's error when the
    // view is missing or of another type, and the class the view is cast to.
    target.productNameEditText = Utils.findRequiredViewAsType(source, R.id.productNameEditText, "field 'productNameEditText'", EditText.class);
    target.mainCategoryNameET = Utils.findRequiredViewAsType(source, R.id.mainCategoryNameET, "field 'mainCategoryNameET'", EditText.class);
    target.subCategoryNameET = Utils.findRequiredViewAsType(source, R.id.subCategoryNameET, "field 'subCategoryNameET'", EditText.class);
    target.descriptionEditText = Utils.findRequiredViewAsType(source, R.id.descriptionEditText, "field 'descriptionEditText'", EditText.class);
    target.singleRadioButton = Utils.findRequiredViewAsType(source, R.id.singleRadioButton, "field 'singleRadioButton'", RadioButton.class);
    target.mulitpleRadioButton = Utils.findRequiredViewAsType(source, R.id.mulitpleRadioButton, "field 'mulitpleRadioButton'", RadioButton.class);
    target.productPhotoBrowseButton = Utils.findRequiredViewAsType(source, R.id.productPhotoBrowseButton, "field 'productPhotoBrowseButton'", Button.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.productImage, "field 'productImage'", ImageView.class);
    target.singlePricelayout = Utils.findRequiredViewAsType(source, R.id.singlePricelayout, "field 'singlePricelayout'", RelativeLayout.class);
    target.priceOptionListView = Utils.findRequiredViewAsType(source, R.id.priceOptionListView, "field 'priceOptionListView'", RecyclerView.class);
    target.addPriceLayoutbutton = Utils.findRequiredViewAsType(source, R.id.addPriceLayoutbutton, "field 'addPriceLayoutbutton'", TextView.class);
    target.addProductButton = Utils.findRequiredViewAsType(source, R.id.addProductButton, "field 'addProductButton'", Button.class);
    target.productImageLayout = Utils.findRequiredViewAsType(source, R.id.productImageLayout, "field 'productImageLayout'", RelativeLayout.class);
    target.imageUploadLayout = Utils.findRequiredViewAsType(source, R.id.imageUploadLayout, "field 'imageUploadLayout'", RelativeLayout.class);
    target.imageDeleteButton = Utils.findRequiredViewAsType(source, R.id.imageDeleteButton, "field 'imageDeleteButton'", ImageView.class);
    target.varientNameEditText = Utils.findRequiredViewAsType(source, R.id.varientNameEditText, "field 'varientNameEditText'", EditText.class);
    target.priceEditText = Utils.findRequiredViewAsType(source, R.id.priceEditText, "field 'priceEditText'", EditText.class);
    target.saleEditText = Utils.findRequiredViewAsType(source, R.id.saleEditText, "field 'saleEditText'", EditText.class);
    target.quantityEditText = Utils.findRequiredViewAsType(source, R.id.quantityEditText, "field 'quantityEditText'", EditText.class);
    target.batchCodeEditText = Utils.findRequiredViewAsType(source, R.id.batchCodeEditText, "field 'batchCodeEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductUploadScreen target = this.target;
    // A second call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer refers to the activity.
    this.target = null;

    // Once these references are released, the views can be collected after the activity is gone,
    // and any use of a field after unbind finds null.
    target.productNameEditText = null;
    target.mainCategoryNameET = null;
    target.subCategoryNameET = null;
    target.descriptionEditText = null;
    target.singleRadioButton = null;
    target.mulitpleRadioButton = null;
    target.productPhotoBrowseButton = null;
    target.productImage = null;
    target.singlePricelayout = null;
    target.priceOptionListView = null;
    target.addPriceLayoutbutton = null;
    target.addProductButton = null;
    target.productImageLayout = null;
    target.imageUploadLayout = null;
    target.imageDeleteButton = null;
    target.varientNameEditText = null;
    target.priceEditText = null;
    target.saleEditText = null;
    target.quantityEditText = null;
    target.batchCodeEditText = null;
  }
}
