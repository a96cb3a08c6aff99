/*
 * Stand-in for Unity's player view (the Unity engine is not part of this build): a focusable view
 * that shows a solid placeholder and takes the events and lifecycle calls that the activity hands it.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    /** The last event handed in, for a test to read. */
    public InputEvent lastEvent;

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(0xFF1B5E20);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void quit() {
    }

    /**
     * Empty here, unlike Unity, whose pause halts the engine.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public boolean injectEvent(InputEvent event) {
        lastEvent = event;
        return true;
    }
}
