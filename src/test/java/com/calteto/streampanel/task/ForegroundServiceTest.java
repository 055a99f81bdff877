/*
 * Starts ForegroundService under Robolectric with the start-foreground action and checks that its
 * foreground notification is titled with the configured radio name. It then sends the stop action
 * to the same service and checks that the service left the foreground and stopped itself.
 */
package com.calteto.streampanel.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.calteto.streampanel.AppTestBase;
import com.calteto.streampanel.config.WebradioConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

/** The start and stop actions that MainActivity sends. */
public class ForegroundServiceTest extends AppTestBase {

    @Test
    public void startGoesForegroundAndStopEndsTheService() {
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class,
                new Intent("com.calteto.streampanel.task.action.startforeground")).create().startCommand(0, 1);
        ShadowService shadow = shadowOf(service.get());
        Notification shown = shadow.getLastForegroundNotification();
        assertEquals(WebradioConfig.RadioName, shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertFalse(shadow.isForegroundStopped());
        assertFalse(shadow.isStoppedBySelf());

        // The same controller and shadow are reused, so the stop checks see the state the start
        // command left. The start id 2 follows the first command's 1.
        service.withIntent(new Intent("com.calteto.streampanel.task.action.stopforeground")).startCommand(0, 2);
        assertTrue(shadow.isForegroundStopped());
        assertTrue(shadow.isStoppedBySelf());
    }
}
