/*
 * Checks ProductUploadScreen's binding life cycle through Robolectric: after setup every
 * View-typed field declared on the class is non-null, after destroy each one is null again, and a
 * second unbind throws.
 */
package com.pririro.store.myaccounttab;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class ProductUploadScreenTest {

    @Test
    public void bindsTheTwentyViewsOnCreateAndClearsThemOnDestroy() throws Exception {
        ActivityController<ProductUploadScreen> controller = Robolectric.buildActivity(ProductUploadScreen.class).setup();
        ProductUploadScreen screen = controller.get();
        List<Field> views = new ArrayList<>();
        // getDeclaredFields sees fields of any access but no inherited ones, so only the screen's
        // own views are counted.
        for (Field field : ProductUploadScreen.class.getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                views.add(field);
            }
        }
        assertEquals(20, views.size());
        for (Field view : views) {
            // The field name is the failure message, so a failed assert names the view.
            assertNotNull(view.getName(), view.get(screen));
        }
        controller.destroy();
        for (Field view : views) {
            assertNull(view.getName(), view.get(screen));
        }
        // The unbinder has already been used by onDestroy, so calling it again is rejected.
        assertThrows(IllegalStateException.class, screen.unbinder::unbind);
    }
}
