/*
 * Gathers several small callbacks in one class, and the kind passed to the constructor picks what
 * the mapping and factory methods do. As an attribution listener it logs the reported network,
 * stores it in shared preferences and posts a network update to the plugin's dispatcher handler,
 * unless AdjustUtil's ignore flag is set. The mapping method either wraps a result holder's value
 * in a frozen list or maps a player's items through a transform. The factory method passes a
 * service container to one of three registrar methods.
 */
package app.streaming;

import attribution.AdjustUtil;
import attribution.NetworkUpdate;

import bridge.MessageDispatcher;

import callbacks.AttributionCallback;

import collect.FrozenList;
import collect.Sequences;

import common.EventHandler;
import common.FinishHandler;

import convert.Transform;

import functions.Mapper;

import media.Flags;

import player.PlayerImpl;

import registry.InstanceFactory;

import results.ResultHolder;

import runtime.NullChecks;

import source.PlayerState;

import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class AttributionListener implements EventHandler, FinishHandler, OnAttributionChangedListener, Mapper, InstanceFactory {

    /**
     * Picks the branch in apply and create; a value that no case names falls to that method's
     * default branch.
     */
    public final int kind;

    public AttributionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void invoke(Object obj) {
        StatsListener listener = (StatsListener) obj;
    }

    @Override
    public void onFinished(Object obj, Flags flags) {
        StatsListener listener = (StatsListener) obj;
    }

    @Override
    public Object apply(Object obj) {
        // Kind 23 expects a result holder, and every other kind treats the argument as a player,
        // so a mismatched object fails with ClassCastException.
        switch (this.kind) {
            case 23: {
                return FrozenList.of(((ResultHolder) obj).value);
            }
            default: {
                PlayerImpl player = (PlayerImpl) obj;
                player.verifyThread();
                PlayerState state = player.state;
                Transform factory = new Transform(11);
                // Each item of the player state is mapped through the transform, and the mapped
                // sequence is wrapped in a frozen list.
                return FrozenList.copyOf(Sequences.map(state.items, factory));
            }
        }
    }

    @Override
    public Object create(ServiceContainer container) {
        // Only kinds 24 and 25 name a registrar method here; any other kind, including 23, uses
        // the default.
        switch (this.kind) {
            case 24:
                return AbtRegistrar.a(container);
            case 25:
                return FirebaseSessionsRegistrar.b(container);
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        NullChecks.checkNotNull(attribution);
        // With the ignore flag set, the whole callback is dropped: nothing is logged, stored or
        // posted.
        boolean ignored = AdjustUtil.ignoreCallbacks;
        if (!ignored) {
            String network = attribution.network;
            Log.d("AdjustUtil", "Network from callback: ".concat(String.valueOf(network)));
            // When preferences are not set, the network is not stored, but the match check and the
            // dispatch below still run.
            SharedPreferences prefs = AdjustUtil.prefs;
            if (prefs != null) {
                SharedPreferences.Editor edit = prefs.edit();
                String stored;
                // Null and empty networks are stored as the literal strings "null" and "empty", so
                // the two stay distinct; a network "Organic" is stored unchanged.
                if (network == null) {
                    stored = "null";
                } else {
                    stored = network.length() == 0 ? "empty" : network;
                }
                edit.putString("ad_network", stored);
                edit.apply();
            }
            // The raw network, not the stored placeholder, is tested and sent, so a null or empty
            // value reaches both the check and the update unchanged.
            boolean matched = AdjustUtil.isTrackedNetwork(network);
            AttributionCallback callback = AdjustUtil.listener;
            if (callback != null) {
                // Posting to the dispatcher's handler runs the update on that handler's looper
                // thread.
                MessageDispatcher dispatcher = callback.plugin.dispatcher;
                ((Handler) dispatcher.handler).post(new NetworkUpdate(dispatcher, matched, network, false, true, false));
            }
        }
    }
}
