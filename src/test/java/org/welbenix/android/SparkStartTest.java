package org.welbenix.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.nexdev.fluap2p.R;

@RunWith(RobolectricTestRunner.class)
public class SparkStartTest {
    @Test
    public void sparkStartsAndShowsItsContainer() {
        ActivityController<Spark> controller = Robolectric.buildActivity(Spark.class).setup();
        Spark spark = controller.get();
        assertSame(spark.getApplication(), SpkApplication.instance);
        assertNotNull(spark.findViewById(R.id.main_container));
    }
}
