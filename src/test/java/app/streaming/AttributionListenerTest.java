/*
 * Tests AttributionListener in the roles picked by its constructor's kind. Kind 0 stores an Adjust
 * attribution change at once and sends it only when the main looper runs, and it also unwraps a
 * player's items on the player's own thread. Kind 23 wraps a holder's value, and kinds 24, 25 and
 * 7 pick a Firebase registrar. The stats handlers accept only a StatsListener, and ValueSupplier
 * hands back the value it was given.
 */
package app.streaming;

import android.content.SharedPreferences;

import attribution.AdjustUtil;

import bridge.MessageDispatcher;
import bridge.Plugin;

import callbacks.AttributionCallback;

import com.adjust.sdk.AdjustAttribution;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import events.EventAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import media.Flags;

import messaging.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import player.PlayerImpl;

import results.ResultHolder;

import source.PlayerState;

import transport.Codec;

import static org.junit.Assert.*;

/**
 * Robolectric supplies the SharedPreferences and the main looper that these tests idle by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class AttributionListenerTest {
    /**
     * Builds an attribution with only the network set and passes it to the listener as a change.
     */
    private static void change(AttributionListener listener, String network) {
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = network;
        listener.onAttributionChanged(attribution);
    }

    @Test
    public void attributionChangeIsStoredAndSentOnTheMainLooper() {
        Codec codec = new Codec();
        List<Object> sent = new ArrayList<>();
        // The stub messenger decodes each outgoing message into sent, so assertions compare plain
        // lists. It never answers, and none is expected because the update passes a null reply.
        Channel channel = new Channel((name, message, reply) -> sent.add(codec.decode(message)), "adjust", codec, null);
        // The listener reaches the channel through the static AdjustUtil.listener, then its plugin
        // and dispatcher, so this has to be set before any change.
        AdjustUtil.listener = new AttributionCallback(new Plugin(new MessageDispatcher(channel)));
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("adjust", 0);
        AdjustUtil.prefs = prefs;
        // Makes Organic a tracked network, so its update goes out with matched true.
        AdjustUtil.trackedNetworks.add("Organic");
        AttributionListener listener = new AttributionListener(0);

        // The network is written to preferences during the call, but nothing is sent until the
        // main looper runs, as the next two assertions show.
        change(listener, "Organic");
        assertEquals("Organic", prefs.getString("ad_network", null));
        assertTrue(sent.isEmpty());
        ShadowLooper.idleMainLooper();
        // The message is [matched, network] followed by false, true, false for this listener.
        assertEquals(Arrays.asList(true, "Organic", false, true, false), sent.get(0));
        // A null network is stored as the text null and an empty one as empty, yet both messages
        // carry the network exactly as given.
        change(listener, null);
        assertEquals("null", prefs.getString("ad_network", null));
        change(listener, "");
        assertEquals("empty", prefs.getString("ad_network", null));
        ShadowLooper.idleMainLooper();
        // Untracked networks, null and empty included, are sent with matched false.
        assertEquals(Arrays.asList(false, null, false, true, false), sent.get(1));
        assertEquals(Arrays.asList(false, "", false, true, false), sent.get(2));

        // While ignoreCallbacks is set, a change neither stores nor sends anything: the preference
        // keeps empty and sent stays at three.
        AdjustUtil.ignoreCallbacks = true;
        change(listener, "Organic");
        ShadowLooper.idleMainLooper();
        assertEquals("empty", prefs.getString("ad_network", null));
        assertEquals(3, sent.size());

        AdjustUtil.ignoreCallbacks = false;
        // With no preferences the change is still sent, so storing is skipped rather than failing.
        AdjustUtil.prefs = null;
        change(listener, "Paid");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(false, "Paid", false, true, false), sent.get(3));
        // A null attribution throws NullPointerException before anything is stored or sent.
        assertThrows(NullPointerException.class, () -> listener.onAttributionChanged(null));
        // Resets the static listener so that later tests don't send through this channel.
        AdjustUtil.listener = null;
    }

    @Test
    public void applyWrapsAHoldersValue() {
        // Kind 23 applied to a ResultHolder gives a one-element list holding its value.
        assertEquals(Collections.singletonList("v"), new AttributionListener(23).apply(new ResultHolder("v")));
    }

    @Test
    public void applyUnwrapsThePlayersItemsOnItsOwnThread() {
        // Two holders as items; apply is expected to unwrap each one in order.
        PlayerImpl player = new PlayerImpl(new PlayerState(Arrays.asList(new ResultHolder("a"), new ResultHolder("b"))));
        AttributionListener listener = new AttributionListener(0);
        List<?> items = (List<?>) listener.apply(player);
        assertEquals(Arrays.asList("a", "b"), items);
        // The unwrapped list is read-only, so removing throws.
        assertThrows(UnsupportedOperationException.class, () -> items.remove(0));
        // Calling from another thread fails the player's thread check; FutureTask wraps that
        // IllegalStateException in an ExecutionException, so the test checks the cause.
        FutureTask<Object> other = new FutureTask<>(() -> listener.apply(player));
        new Thread(other).start();
        assertTrue(assertThrows(ExecutionException.class, other::get).getCause() instanceof IllegalStateException);
    }

    @Test
    public void createPicksTheRegistrarByKind() {
        // Kind 24 gives AbtRegistrar, while kinds 25 and 7 both give FirebaseSessionsRegistrar.
        // The container is unused in these cases, so null is accepted.
        assertTrue(new AttributionListener(24).create(null) instanceof AbtRegistrar);
        assertTrue(new AttributionListener(25).create(null) instanceof FirebaseSessionsRegistrar);
        assertTrue(new AttributionListener(7).create(null) instanceof FirebaseSessionsRegistrar);
    }

    @Test
    public void statsEventsAcceptOnlyAStatsListener() {
        AttributionListener listener = new AttributionListener(0);
        // invoke, onFinished and EventAction kind 12 all accept a StatsListener with no effect
        // this test can see.
        listener.invoke(new StatsListener());
        listener.onFinished(new StatsListener(), new Flags());
        new EventAction(12).invoke(new StatsListener());
        // Any other listener type fails the cast inside each handler.
        assertThrows(ClassCastException.class, () -> listener.invoke(new Object()));
        assertThrows(ClassCastException.class, () -> listener.onFinished(new Object(), new Flags()));
        assertThrows(ClassCastException.class, () -> new EventAction(12).invoke(new Object()));
    }

    @Test
    public void valueSupplierCreatesItsValue() {
        Object value = new Object();
        // Both constructors give a supplier whose create returns the very instance given, even
        // with a null container.
        ValueSupplier supplier = new ValueSupplier(null, value, 5L);
        assertSame(value, supplier.create(null));
        assertSame(value, new ValueSupplier(value).create(null));
        // invoke with an arbitrary object must not throw.
        supplier.invoke(new Object());
    }
}
