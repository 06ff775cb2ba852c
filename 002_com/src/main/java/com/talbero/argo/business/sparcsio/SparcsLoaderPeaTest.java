/*
 * Checks that SparcsLoaderPea turns its UN/LOCODE and line master data files into HashBasedStorage
 * rows with the expected field values, and that ReferenceLoader yields no row for a blank line in
 * a line master file.
 */
package com.talbero.argo.business.sparcsio;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.CompassDirectionEnum;
import com.talbero.xpscache.sparcsio.AttributeClass;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import junit.framework.TestCase;

/**
 * The UN location codes and the shipping line master are read from the loader's data files: each
 * row becomes one reference row, the country header lines of the UN/LOCODE file none.
 */
public class SparcsLoaderPeaTest extends TestCase {

  public void testUnlocCodesAndLineMasterRead() {
    SparcsLoaderPea loader = new SparcsLoaderPea();

    Map<Object, ReferenceLoader.HashBasedStorage> unlocs = new HashMap<Object, ReferenceLoader.HashBasedStorage>();
    // Rows go into a map keyed by UNLOC_ID, so the size check below counts distinct ids, and a
    // repeated id would lower it.
    for (Iterator it = loader.getReferenceDataIterator(AttributeClass.UNLOC_CODE); it.hasNext();) {
      ReferenceLoader.HashBasedStorage row = (ReferenceLoader.HashBasedStorage) it.next();
      unlocs.put(row.getValue(ArgoRefField.UNLOC_ID), row);
    }
    assertEquals(4, unlocs.size());
    ReferenceLoader.HashBasedStorage auckland = unlocs.get("NZAKL");
    assertEquals("Auckland", auckland.getValue(ArgoRefField.UNLOC_PLACE_NAME));
    // The hemisphere comes back as the CompassDirectionEnum constant, and the port and rail flags
    // as Boolean objects.
    assertEquals(CompassDirectionEnum.SOUTH, auckland.getValue(ArgoRefField.UNLOC_LAT_NOR_S));
    assertEquals(Boolean.TRUE, auckland.getValue(ArgoRefField.UNLOC_IS_PORT));
    assertEquals(Boolean.FALSE, auckland.getValue(ArgoRefField.UNLOC_IS_RAIL_TERMINAL));

    Map<Object, Object> lines = new HashMap<Object, Object>();
    for (Iterator it = loader.getReferenceDataIterator(AttributeClass.LINE_MASTER); it.hasNext();) {
      ReferenceLoader.HashBasedStorage row = (ReferenceLoader.HashBasedStorage) it.next();
      lines.put(row.getValue(ArgoRefField.BIZU_ID), row.getValue(ArgoRefField.BIZU_NAME));
    }
    assertEquals("HAPAG-LLOYD", lines.get("HLC"));
    assertEquals(3, lines.size());
  }

  public void testBlankLineInLineMasterSkipped() throws Exception {
    File file = File.createTempFile("lines", ".txt");
    file.deleteOnExit();
    FileWriter writer = new FileWriter(file);
    // Each line holds a name and an id separated by a tab, with an empty line between the two
    // rows; the writer is closed so the text is on disk before the loader opens the file.
    writer.write("HAPAG-LLOYD\tHLC\n\nMAERSK\tMAE\n");
    writer.close();
    // The loader gets the directory as a file: location and the file name as a separate argument.
    Iterator it = new ReferenceLoader("file:" + file.getParent(), file.getName()).getIterator(AttributeClass.LINE_MASTER);
    int rows = 0;
    // next() in the update step consumes one row per pass, so a count of two means the blank line
    // produced no row.
    for (; it.hasNext(); it.next()) {
      rows++;
    }
    assertEquals(2, rows);
  }
}
