package com.quavetia.vpn.testing;

import android.animation.AnimationHandler;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.security.Provider;
import java.security.Security;

/**
 * Set up before each test's application is created: the in-memory "AndroidKeyStore", and animation
 * frames every 16 ms of the main looper's clock. Robolectric's own frames advance the clock by
 * themselves, so an animation that restarts itself on end (the splash heart) would never let the
 * looper go idle.
 */
public final class TestEnvironment implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Provider provider = new Provider("AndroidKeyStore", "1.0", "In-memory Android keystore") { };
            provider.put("KeyStore.AndroidKeyStore", InMemoryKeyStore.class.getName());
            provider.put("KeyGenerator.AES", InMemoryKeyStore.AesGenerator.class.getName());
            Security.addProvider(provider);
        }
        AnimationHandler.getInstance().setProvider(new AnimationHandler.AnimationFrameCallbackProvider() {
            @Override
            public void postFrameCallback(Choreographer.FrameCallback callback) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> callback.doFrame(SystemClock.uptimeMillis() * 1_000_000L), 16);
            }

            @Override
            public void postCommitCallback(Runnable runnable) {
                new Handler(Looper.getMainLooper()).post(runnable);
            }

            @Override
            public long getFrameTime() {
                return SystemClock.uptimeMillis();
            }

            @Override
            public long getFrameDelay() {
                return 16;
            }

            @Override
            public void setFrameDelay(long delay) {
            }
        });
    }
}
