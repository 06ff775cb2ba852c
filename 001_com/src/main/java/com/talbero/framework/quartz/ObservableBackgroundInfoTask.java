package com.talbero.framework.quartz;

import java.util.HashMap;
import java.util.Map;

/**
 * This task holds specific observable information that is sent away with when notifying observers
 *
 */
public abstract class ObservableBackgroundInfoTask extends ObservableBackgroundTask {
  /**
   * Updates the observers with new title
   *
   * @param inTitle return info
   */
  public void updateTitle(String inTitle) {
    // Each call sends a fresh map with only the "title" key, so this event carries no progress
    // value.
    final Map<String, Object> eventData = new HashMap<String, Object>();
    eventData.put("title", inTitle);
    update(this, eventData);
  }

  /**
   * Updates the observers with new progress
   *
   * @param inProgressValue - the % progress
   */
  public void updateProgress(Integer inProgressValue) {
    // The value goes into the map as given; a null progress is passed on unchecked.
    final Map<String, Object> eventData = new HashMap<String, Object>();
    eventData.put("progress", inProgressValue);
    update(this, eventData);
  }

  /**
   * Updates the observers with new title and progress
   *
   * @param inTitle          new title of the task to be performed
   * @param inProgressValue
   */
  public void updateProgress(String inTitle, Integer inProgressValue) {
    // A trailing "..." on the title indicates there's more to come;
    // it is appended here unless already present.
    inTitle = inTitle.endsWith("...")
            ? inTitle : inTitle + "...";
    // Both keys go in one map, so observers receive title and progress in a single notification.
    final Map<String, Object> eventData = new HashMap<String, Object>();
    eventData.put("title", inTitle);
    eventData.put("progress", inProgressValue);
    update(this, eventData);
  }
}
