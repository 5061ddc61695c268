/*
 * Drives two AstroChatActivity instances under Robolectric against a local ChatServer and checks
 * that a message sent from one appears on the other. setUp starts the server and publishes its URL
 * through the astroweather.chatUrl system property, and tearDown stops it and clears the property.
 * join builds an activity from longitude and latitude extras, await pumps the main looper while
 * background threads answer, and say types into the input and clicks send. A sender sees its own
 * message as an OutMessage, while a received one arrives as an AstroChatResponse.Message.
 */
package cc.valnerio.astroweather.Astroweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cc.valnerio.astroweather.Astroweather.Model.AstroChatResponse;
import cc.valnerio.astroweather.Astroweather.Model.ChatMessage;
import cc.valnerio.astroweather.Astroweather.Model.OutMessage;
import cc.valnerio.astroweather.R;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.chat.ChatServer;

/**
 * The chat room of a place through the chat server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AstroChatActivityTest {
    /**
     * A new server per test, started in setUp and stopped in tearDown, so no room state carries
     * from one test to the next.
     */
    private ChatServer server;

    @Before
    public void setUp() throws Exception {
        server = new ChatServer().begin();
        // Must be in place before join builds an activity, and every activity in this class is
        // built only after setUp has run.
        System.setProperty("astroweather.chatUrl", server.url());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        System.clearProperty("astroweather.chatUrl");
    }

    /**
     * Both extras are put as doubles, and setup() takes the activity through create, start and
     * resume, so the caller gets a resumed activity and must end its lifecycle itself.
     */
    private static ActivityController<AstroChatActivity> join(double longitude, double latitude) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AstroChatActivity.class)
                .putExtra("longitude", longitude)
                .putExtra("latitude", latitude);
        return Robolectric.buildActivity(AstroChatActivity.class, intent).setup();
    }

    /** Runs the main looper until the socket threads' answers have come back. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 polls 25 ms apart, about 5 seconds in all; idling the main looper after each
        // sleep runs whatever the socket threads posted to it.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop so that a timeout fails the test instead of returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Sets the text on chat_edit and then clicks chat_sendButton, so the button has to be enabled
     * already, which is why the test waits on it first.
     */
    private static void say(AstroChatActivity activity, String text) {
        EditText input = activity.findViewById(R.id.chat_edit);
        input.setText(text);
        activity.findViewById(R.id.chat_sendButton).performClick();
    }

    @Test
    public void twoVisitorsOfOnePlaceSeeEachOthersMessages() throws Exception {
        ActivityController<AstroChatActivity> first = join(121.47, 31.23);
        // Another point of the same whole degrees is the same room.
        ActivityController<AstroChatActivity> second = join(121.2, 30.9);
        AstroChatActivity a = first.get();
        AstroChatActivity b = second.get();
        // The test takes an enabled send button on both activities as the sign that both can send;
        // neither speaks before that.
        await(() -> a.findViewById(R.id.chat_sendButton).isEnabled() && b.findViewById(R.id.chat_sendButton).isEnabled());

        say(a, "Clear skies tonight?");
        // Waiting for b to receive before b replies fixes the order, so a's list must be exactly
        // its own message at index 0 and b's reply at index 1.
        await(() -> b.getAdapter().getItemCount() == 1);
        say(b, "Yes, seeing is good");
        await(() -> a.getAdapter().getItemCount() == 2);

        List<ChatMessage> seenByA = a.getAdapter().getMessages();
        assertTrue(seenByA.get(0) instanceof OutMessage);
        assertEquals("Clear skies tonight?", seenByA.get(0).getText());
        assertTrue(seenByA.get(1) instanceof AstroChatResponse.Message);
        assertEquals("Yes, seeing is good", seenByA.get(1).getText());
        ChatMessage seenByB = b.getAdapter().getMessages().get(0);
        assertTrue(seenByB instanceof AstroChatResponse.Message);
        assertEquals("Clear skies tonight?", seenByB.getText());

        // Each activity goes through pause, stop and destroy here, before tearDown stops the
        // server.
        first.pause().stop().destroy();
        second.pause().stop().destroy();
    }
}
