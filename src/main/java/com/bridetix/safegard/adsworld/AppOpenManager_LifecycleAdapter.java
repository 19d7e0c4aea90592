package com.bridetix.safegard.adsworld;

import androidx.lifecycle.b_2;
import androidx.lifecycle.c_2;

import g1.e_2;
import g1.i_2;

import java.util.Map;

/**
 * Forwards ON_START to {@link AppOpenManager#onStart}; with a logger, each call is made only once.
 */
public class AppOpenManager_LifecycleAdapter implements b_2 {
    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        mReceiver = receiver;
    }

    @Override
    public void a(e_2 owner, c_2.b_2 event, boolean onAny, i_2 logger) {
        boolean hasLogger = logger != null;
        // No ON_ANY handler exists, so those dispatches are ignored.
        if (onAny) {
            return;
        }
        if (event == c_2.b_2.ON_START) {
            // Without a logger every ON_START reaches onStart.
            if (hasLogger) {
                Map<String, Integer> calledMethods = (Map<String, Integer>) logger.b;
                Integer mask = calledMethods.get("onStart");
                // A missing entry counts as mask 0, and bit 1 marks that onStart has been called.
                int previousMask = mask != null ? mask : 0;
                boolean alreadyCalled = (previousMask & 1) != 0;
                calledMethods.put("onStart", previousMask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            mReceiver.onStart();
        }
    }

}
