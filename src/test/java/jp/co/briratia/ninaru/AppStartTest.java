/*
 * Checks what the first start of the app leaves behind, with nothing but the Robolectric runner's
 * own start. The bundled readonly Realm has been copied into the files dir, a tracker exists, the
 * advice model answers for day 100, and one launch has been counted.
 */
package jp.co.briratia.ninaru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.briratia.ninaru.models.AdviceModel;
import jp.co.briratia.ninaru.models.ModelLocator;

/**
 * The host creates the application from the manifest and onCreate sets everything up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startCopiesTheReadonlyDataAndCreatesTheModels() {
        // The runner creates and starts the application before the test, so the test only reads
        // state left by that onCreate.
        TestNinaruApplication app = (TestNinaruApplication) RuntimeEnvironment.getApplication();
        assertTrue(new File(app.getFilesDir(), "readonly.realm").exists());
        assertNotNull(app.getTracker());
        AdviceModel adviceModel = ModelLocator.getInstance().getAdviceModel();
        assertEquals(100, adviceModel.getAdvice(100).getPastDays());
        assertEquals(1, ModelLocator.getInstance().getRequestReviewModel().getEntity().getLaunchTimes());
    }
}
