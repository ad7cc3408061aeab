/*
 * Shared constant names for intent actions, extras, preference keys and list view types. Classes
 * implement this interface to use the names without qualification, as StationContextMenu does.
 */
package com.free.radiofm.live.helpers;

/**
 * TransistorKeys constants
 */
public interface TransistorKeys {
    // Keys for intents and options menu
    String EXTRA_STATION = "STATION";
    /**
     * Senders of this action put the station under EXTRA_STATION, so both keys must stay in step
     * with the receiver.
     */
    String ACTION_DELETE_ITEM_REQUESTED = "com.radio.zonfm.action.DELETE_ITEM_REQUESTED";
    String INTENT_FROM_FRAGMENT = "NAME_FRAGMENT";
    int LIMIT_CLICK = 14;

    String RESULT_OK_FAVOURITE = "OK_FAVOURITE";
    String RESULT_OK_RECENTLY = "OK_RECENTLY";

    /**
     * These three view type values are distinct, so an adapter can tell the top, favourite and
     * recently-played layouts apart.
     */
    int TYPE_VIEW_TOP = 60; // LAYOUT ITEM
    int TYPE_VIEW_FAVOURITE = 61; // LAYOUT ITEM
    int TYPE_VIEW_RECENTLY = 62; // LAYOUT ITEM

    // Keys for timer functionality
    String ACTION_TIMER_START = "com.radio.zonfm.action.TIMER_START";
    String ACTION_TIMER_STOP = "org.y20k.transistor.action.TIMER_STOP";
    String ACTION_TIMER_RUNNING = "org.y20k.transistor.action.TIMER_RUNNING";
    String EXTRA_TIMER_DURATION = "TIMER_DURATION";
    String EXTRA_TIMER_REMAINING = "TIMER_REMAINING";
    /**
     * Preference keys for timer state, kept separate from the intent extras above.
     */
    String PREF_TIMER_RUNNING = "prefTimerRunning";
    String PREF_TIMER_MILISECOND = "prefTimerMilisecond";

}
