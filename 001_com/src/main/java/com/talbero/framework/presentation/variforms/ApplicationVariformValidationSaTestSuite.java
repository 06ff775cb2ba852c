package com.talbero.framework.presentation.variforms;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.xml.XmlForm;
import com.talbero.framework.presentation.variforms.xml.XmlTableVariform;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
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

  /**
   * A billing table offers Add only where the form of its crud command can create (Events and
   * Guarantees offer none).
   */
  public void testBillingTableOffersAddOnlyWhereItsFormCreates() throws Exception {
    Element root = new SAXBuilder().build(getClass().getResource("/variforms/BillingVariforms.xml")).getRootElement();
    Map<String, XmlForm> forms = new HashMap<String, XmlForm>();
    for (Object form : root.getChildren("form")) {
      forms.put(((Element) form).getAttributeValue("id"), new XmlForm((Element) form, null, null));
    }
    for (Object table : root.getChildren("table")) {
      Element crud = ((Element) table).getChild("crudCommand");
      XmlForm form = crud == null ? null : forms.get(crud.getAttributeValue("variformId"));
      if (form != null && !form.isActionAllowed(FormAction.CREATE)) {
        assertFalse(((Element) table).getAttributeValue("id"), new XmlTableVariform((Element) table).isDisplayed(FrameworkUserActions.CREATE));
      }
    }
    // the first commit's controllers create neither an event nor a guarantee from these forms
    assertFalse(forms.get("BIL048").isActionAllowed(FormAction.CREATE));
    assertFalse(forms.get("BIL102").isActionAllowed(FormAction.CREATE));
  }
}
