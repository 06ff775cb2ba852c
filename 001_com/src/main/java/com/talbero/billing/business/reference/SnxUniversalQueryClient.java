package com.talbero.billing.business.reference;

import com.talbero.argo.business.snx.ISnxImporter;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;

import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * A specialized universal query client. This class receives one ISnxImporter, but must accept an n length
 * element list. Therefore, the element list maps to the single importer in the
 * order specified.
 *
 */
public class SnxUniversalQueryClient
extends AbstractUniversalQueryClient 
{
	public static final String BEAN_ID = "snxUniversalQueryClient";
    /**
     * Start of a known N4 error text. It is matched with startsWith because a stack trace follows
     * it.
     */
    private static final String SYSTEM_EXCEPTION_BILL_583 = "System exception occurred: class=class org.hibernate.ObjectNotFoundException, message=No row with the given identifier exists: [com.talbero.inventory.business.units.StorageRule";

    public void execute(	ISnxImporter inSnxImporter,
    						String  inQueryUserName, 
    						String 	inQueryPassword,
							String 	inFilterTarget) throws BizViolation
    {
        Document document;
        try
        {
            // A BizFailure from the query is replaced by a keyed failure carrying the original
            // parameters. The original exception is not attached.
            document = doQuery(inQueryUserName, inQueryPassword, inFilterTarget);
        }
        catch (BizFailure bf)
        {
            // Make the error a bit more self-explanatory than it would otherwise be.
            throw new BizFailure(BillingPropertyKeys.ERRKEY__UNIVERSAL_QUERY__SPARCS__N4_ERROR,
                                 null,
                                 bf.getParms());
        }

        importEntity(document, inSnxImporter);
    }

    /**
	 * Imports each child element of the query result document through the given importer.
	 * @param inDocument the query result document
	 * @param inSnxImporter the importer that parses each element
	 * @throws BizViolation
	 */
	private void importEntity(	Document inDocument, ISnxImporter inSnxImporter) throws BizViolation
	{
		Element rootElement = inDocument.getRootElement();

		// If an error occurred, check for known error(s).  Else report the whole error message.
        Element errorChild = rootElement.getChild("error");
        // An error reply aborts before any element is imported, so nothing from a failed query is
        // applied.
        if (errorChild != null)
        {
            String errorText = errorChild.getText();
            if (errorText.startsWith(SYSTEM_EXCEPTION_BILL_583))
                throw BizFailure.create("N4 cannot export users due to a Storage/Power rule entry was assigned to customer " +
                                        "and then Rule itself was deleted.  Correct offending customer storage/power rule " +
                                        "and try again.  " +
                                        "Stack trace follows:\n" + errorText);
            else
                throw BizFailure.create("Unexpected error in N4:\n" + errorText);
        }

		@SuppressWarnings("unchecked")
        List<Element> elementList = rootElement.getChildren();
		// Every child of the root goes to the same importer in document order. A BizViolation from
		// one element stops the rest.
		for (Element elem : elementList)
		{
			inSnxImporter.parseElement(elem);
		}
	}
}
