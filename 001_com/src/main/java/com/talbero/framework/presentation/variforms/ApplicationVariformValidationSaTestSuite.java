package com.talbero.framework.presentation.variforms;

import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.xml.XmlForm;
import com.talbero.framework.presentation.variforms.xml.XmlTableVariform;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
   * A table offers Add only where the form of its crud command can create: the logs and registries
   * (the job execution log, the EDI batches, the schema extension modification registry, ...), whose
   * forms only show a row, offer none, nor do Metafield Config and Config Settings, whose forms edit
   * a selected row's metafield or setting, nor Events and Guarantees, whose first-commit controllers
   * create neither.
   */
  public void testTableOffersAddOnlyWhereItsFormCreates() throws Exception {
    Map<String, Element> variforms = new HashMap<String, Element>();
    List<Element> tables = new ArrayList<Element>();
    File dir = new File(getClass().getResource("/variforms/BillingVariforms.xml").getPath()).getParentFile();
    for (File file : dir.listFiles()) {
      for (Object child : new SAXBuilder().build(file).getRootElement().getChildren()) {
        Element variform = (Element) child;
        variforms.put(variform.getAttributeValue("id"), variform);
        if ("table".equals(variform.getName()) && variform.getChild("crudCommand") != null) {
          tables.add(variform);
        }
      }
    }
    List<String> offered = new ArrayList<String>();
    for (Element table : tables) {
      Element form = variforms.get(table.getChild("crudCommand").getAttributeValue("variformId"));
      if (form != null && !new XmlForm(form, null, null).isActionAllowed(FormAction.CREATE)
          && new XmlTableVariform(table).isDisplayed(FrameworkUserActions.CREATE)) {
        offered.add(table.getAttributeValue("id"));
      }
    }
    assertTrue("Add opens an empty form in " + offered, offered.isEmpty());
    for (String table : new String[] {"TABLE_MODIFICATION_REGISTRY", "TABLE_METAFIELD_CONFIG", "TABLE_CONFIG_SETTINGS", "BIL047", "BIL101", "SRV021"}) {
      assertFalse(table + " offers no Add", new XmlTableVariform(variforms.get(table)).isDisplayed(FrameworkUserActions.CREATE));
    }
  }
}
