package com.ralralia.photo.action;

/**
 * Runs an action on a screen's items and tells a listener how it goes.
 */
public class ActionRunner {

    public interface ActionListener {
        void onPrepare(String action);

        /** A step of the action, with values the action defines. */
        void onMessage(String action, Object... args);

        void onStart(String action);

        void onStop(String action);
    }
}
