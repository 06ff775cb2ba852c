/*
 * JUnit 3 tests of how MuleTestComponent manages callbacks: setting and getting a single callback,
 * switching to an OrderedEventCallbackSet on the second distinct add, collapsing back to a single
 * callback when removals leave one, keeping insertion order, and ignoring a duplicate add. Each
 * test builds its own component and distinct no-op callbacks.
 */
package com.talbero.framework.esb.test;

import java.util.Iterator;

import junit.framework.TestCase;

import org.jetbrains.annotations.NotNull;
import org.mule.api.MuleEventContext;
import org.mule.tck.functional.EventCallback;

public class MuleTestComponentSaTestSuite extends TestCase {

  public void testSetEventCallback() {
    final EventCallback eventCallback = createEventCallback();
    final MuleTestComponent muleTestComponent = new MuleTestComponent();
    // A new component starts with no callback.
    assertNull("initial callback not null", muleTestComponent.getEventCallback());
    muleTestComponent.setEventCallback(eventCallback);
    assertEquals("set event callback doesn't return same object", eventCallback, muleTestComponent.getEventCallback());
  }
  
  public void testAddAndRemoveEventCallbacks() {
    final EventCallback[] eventCallbacks = new EventCallback[] { 
        createEventCallback(), 
        createEventCallback(), 
        createEventCallback() };
    final MuleTestComponent muleTestComponent = new MuleTestComponent();
    addAndRemoveEventCallbacksFromMuleTestComponent(muleTestComponent, eventCallbacks);
    // do the add/remove cycle again to see it works the second time
    addAndRemoveEventCallbacksFromMuleTestComponent(muleTestComponent, eventCallbacks);
  }

  public void testAddSameEventCallbackTwiceThenRemove() {
    final EventCallback eventCallback = createEventCallback();
    final MuleTestComponent muleTestComponent = new MuleTestComponent();
    muleTestComponent.addEventCallback(eventCallback);
    // Adding the same object again hits the identity check in addEventCallback and returns, so no
    // set is created.
    muleTestComponent.addEventCallback(eventCallback);
    assertEquals("adding the same callback again changed the callback", eventCallback, muleTestComponent.getEventCallback());
    muleTestComponent.removeEventCallback(eventCallback);
    // With no set, removal compares against the single callback and clears it.
    assertNull("removal of the only callback didn't null out callback", muleTestComponent.getEventCallback());
  }

  private void addAndRemoveEventCallbacksFromMuleTestComponent(
      @NotNull final MuleTestComponent inOutMuleTestComponent, 
      @NotNull final EventCallback[] inEventCallbacks) {
    // add First
    inOutMuleTestComponent.addEventCallback(inEventCallbacks[0]);
    assertEquals("first add did not set", inEventCallbacks[0], inOutMuleTestComponent.getEventCallback());
    
    // add another to create set
    inOutMuleTestComponent.addEventCallback(inEventCallbacks[1]);
    final EventCallback eventCallback2 = inOutMuleTestComponent.getEventCallback();
    // The second distinct add wraps the existing callback into a new set and installs that set as
    // the callback.
    assertTrue("second add did not replace with instanceof " + OrderedEventCallbackSet.class.getSimpleName(), eventCallback2 instanceof OrderedEventCallbackSet);
    final OrderedEventCallbackSet orderedEventCallbackSet = (OrderedEventCallbackSet)eventCallback2;
    assertEquals("second did not create set of size 2", 2, orderedEventCallbackSet.size());
    
    // add third
    inOutMuleTestComponent.addEventCallback(inEventCallbacks[2]);
    // The third add goes into the same set instance, so getEventCallback still returns that
    // object.
    assertEquals("adding yet another changed the callback set", orderedEventCallbackSet, inOutMuleTestComponent.getEventCallback());
    
    // loop over and verify they are in the correct order
    final Iterator<EventCallback> orderedEventCallbackSetIterator = orderedEventCallbackSet.iterator();
    // LinkedHashSet iterates in insertion order, so index i matches the i-th add.
    for (int i = 0; i < inEventCallbacks.length; i++) {
      assertEquals(String.format("entry #%d in collection not #%d added", i + 1, i + 1), inEventCallbacks[i], orderedEventCallbackSetIterator.next());
    }
    
    // remove non-existent
    inOutMuleTestComponent.removeEventCallback(createEventCallback());
    // The fresh callback is not in the set, so its size stays 3 and no collapse happens.
    assertEquals("removing a callback not in set changed its size", 3, orderedEventCallbackSet.size());
    
    // remove second one
    inOutMuleTestComponent.removeEventCallback(inEventCallbacks[1]);
    // Size goes from 3 to 2; that is still above one, so the set stays installed.
    assertEquals("removing a callback in set didn't reduce size properly", 2, orderedEventCallbackSet.size());
    
    // make sure first still in position 0 and 3rd moved to position 1
    final Iterator<EventCallback> orderedEventCallbackSetIterator2 = orderedEventCallbackSet.iterator();
    assertEquals("first add not present after removal of second", inEventCallbacks[0], orderedEventCallbackSetIterator2.next());
    assertEquals("third add not present in second slot after removal of original second", inEventCallbacks[2], orderedEventCallbackSetIterator2.next());
    
    // remove first
    inOutMuleTestComponent.removeEventCallback(inEventCallbacks[0]);
    // Size drops from 2 to 1, which triggers the collapse: the remaining callback becomes the
    // single callback and the component drops the set.
    assertEquals("removal down to one didn't replace set to remaining", inEventCallbacks[2], inOutMuleTestComponent.getEventCallback());
    
    // remove last
    inOutMuleTestComponent.removeEventCallback(inEventCallbacks[2]);
    assertNull("removal of last didn't null out callback", inOutMuleTestComponent.getEventCallback());
  }

  private EventCallback createEventCallback() {
    // Each call returns a new anonymous instance, so the callbacks differ by identity and none is
    // equal to another.
    return new EventCallback() {
      @Override
      public void eventReceived(MuleEventContext context, Object component) throws Exception {
        // no op
      }
    };
  }
}
