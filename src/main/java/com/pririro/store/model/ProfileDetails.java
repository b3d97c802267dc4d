package com.pririro.store.model;

/**
 * The store's profile and figures from a StoreDetail reply, under the reply's own key names.
 */
public class ProfileDetails {
    public String name, email, phone, store_logo, salesPrice, totalOrders, deliveredCount, totalCustomers, storeProduct, planProduct;
}
