package com.pririro.store.model;

/**
 * A product of the store.
 */
public class StoreProduct {
}
