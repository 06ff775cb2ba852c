// Stand-in for the thin-client UI toolkit: test-side criterion selecting Swing components of the application under test.
package com.solvozo.testframework.operator;

import java.awt.Component;

public interface IComponentChooser {

    boolean checkComponent(Component inComponent);

    String getDescription();
}
