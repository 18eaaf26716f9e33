/*
 * Checks that the string resource at a fixed raw id is still the expected text, since these tests
 * refer to resources by number as well as through R.
 */
package com.ixnora;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void pinnedIdsResolve() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("积分不足", c.getString(0x7f090009));
    }
}
