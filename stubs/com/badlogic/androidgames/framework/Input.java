// Stand-in for the game framework's input: it listens to the game's content view and hands out,
// on each call, the events that arrived since the previous call of the same method.
package com.badlogic.androidgames.framework;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Input implements View.OnTouchListener, View.OnKeyListener {
    public static class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        public static final int TOUCH_DRAGGED = 2;

        public int type;
        public int x, y;
    }

    public static class KeyEvent {
        public static final int KEY_DOWN = 0;
        public static final int KEY_UP = 1;

        public int type;
        public int keyCode;
    }

    private List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
    private List<KeyEvent> keyEvents = new ArrayList<KeyEvent>();

    public Input(View view) {
        view.setOnTouchListener(this);
        view.setOnKeyListener(this);
    }

    @Override
    public synchronized boolean onTouch(View v, MotionEvent event) {
        TouchEvent touchEvent = new TouchEvent();
        int action = event.getActionMasked();
        touchEvent.type = action == MotionEvent.ACTION_DOWN ? TouchEvent.TOUCH_DOWN
                : action == MotionEvent.ACTION_MOVE ? TouchEvent.TOUCH_DRAGGED : TouchEvent.TOUCH_UP;
        touchEvent.x = (int) event.getX();
        touchEvent.y = (int) event.getY();
        touchEvents.add(touchEvent);
        return true;
    }

    /** Records the key and leaves it unconsumed, so the activity's own onKeyDown still sees it. */
    @Override
    public synchronized boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
        KeyEvent keyEvent = new KeyEvent();
        keyEvent.keyCode = keyCode;
        // ACTION_MULTIPLE is recorded here as KEY_UP, unlike the framework, which returns false
        // for it and records nothing.
        keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN ? KeyEvent.KEY_DOWN : KeyEvent.KEY_UP;
        keyEvents.add(keyEvent);
        return false;
    }

    public synchronized List<TouchEvent> getTouchEvents() {
        List<TouchEvent> events = touchEvents;
        touchEvents = new ArrayList<TouchEvent>();
        return events;
    }

    public synchronized List<KeyEvent> getKeyEvents() {
        List<KeyEvent> events = keyEvents;
        keyEvents = new ArrayList<KeyEvent>();
        return events;
    }
}
