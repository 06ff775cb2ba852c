/*
 * Abstract linked node that creates its parent list in memory when the base class asks for one.
 */
package com.talbero.argo.business.util;

import org.jetbrains.annotations.NotNull;

public abstract class TestNode<Node extends TestNode<Node, V, K>, V, K> extends NodeLinked<Node, V, K> {



  /**
   * Key-only nodes pass a null value up to the base constructor.
   */
  public TestNode(@NotNull K inKey) {
    super(inKey, null);
  }

  public TestNode(@NotNull K inKey, @NotNull V inValue) {
    super(inKey, inValue);
  }


  @Override
  protected INodeLinkedList internalCreateParent() {
    return new InMemoryNodeLinkedList();
  }
}
