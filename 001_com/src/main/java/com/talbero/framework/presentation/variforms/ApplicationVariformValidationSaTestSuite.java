package com.talbero.framework.presentation.variforms;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Validates the application's variform files against the variform schema. They stand in one
 * "variforms" folder of the class path rather than under "conf/runtime/forms".
 */
public class ApplicationVariformValidationSaTestSuite extends VariformValidationSaTestBase {

  public ApplicationVariformValidationSaTestSuite(String inName) {
    super(inName);
  }

  @Override
  @NotNull
  protected Set<String> getRuntimeConfPathsFromClassPath() {
    URL forms = getClass().getResource("/variforms/BillingVariforms.xml");
    assertNotNull("variforms/BillingVariforms.xml is not on the class path", forms);
    return Collections.singleton("file:" + new File(forms.getPath()).getParent());
  }
}
