// x
package com.solvozo.testframework.jemmy;

public class ExtendedJTableOperator extends org.netbeans.jemmy.operators.JTableOperator {
  public ExtendedJTableOperator(javax.swing.JTable inTable) { super(inTable); }
}
