/*
 * Loads resources through the numeric ids held in AnimationResIds and StringResourceIds under
 * Robolectric's plain Application. One animator must inflate, one string must read " *", and one
 * id must name the entry card_flip_right_out, so a wrong id fails one of these.
 */
package app.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.animation.AnimatorInflater;
import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.boardingpass.AnimationResIds;
import app.resources.StringResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The numeric ids that the code holds reach the resources that aapt linked, under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void pinnedIdsResolveToTheLinkedResources() {
        Context context = RuntimeEnvironment.getApplication();
        // A null result would mean the id reached no animator resource.
        assertNotNull(AnimatorInflater.loadAnimator(context, AnimationResIds.card_flip_left_in));
        assertEquals(" *", context.getString(StringResourceIds.mandatory));
        assertEquals("card_flip_right_out", context.getResources().getResourceEntryName(AnimationResIds.card_flip_right_out));
    }
}
