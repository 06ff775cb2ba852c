// Stand-in for the thin-client UI toolkit: names of the event categories listeners are registered and events delivered under.
package com.solvozo.base.shared;

public interface UlcEventCategories {

    String ACTION_EVENT_CATEGORY = "action";
    String WINDOW_EVENT_CATEGORY = "window";
    String LIST_SELECTION_EVENT_CATEGORY = "listSelection";
    String VALUE_CHANGED_EVENT_CATEGORY = "valueChanged";
    String FOCUS_EVENT_CATEGORY = "focus";
    String KEY_EVENT_CATEGORY = "key";
}
