/*
 * Exports ArgoBizRolePrivilege entities as biz-role-privilege elements carrying priv-id and role
 * attributes. setPrimaryKeys turns the given keys into a filter on privilege id. createScalarQuery
 * selects the two fields that createOneEntityElement reads back for each exported entity.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;

import java.io.Serializable;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxArgoBizRolePrivilegeExporterPea extends AbstractFastXmlExporter implements SnxArgoBizRolePrivilegeBase {

	//--------------------------------------------------------------------------
   /**
	* Constructor.
    */
	protected SnxArgoBizRolePrivilegeExporterPea() {
        // No translations and no namespace are passed to the base class.
        super(null,null);
	}

   //--------------------------------------------------------------------------
   /**
    * Constructor.
    * @param inTranslations A Map containing mappings of qualified attribute names to new values
    *                       that should be used instead of the actual field values of exported
    *                       entities.
    * @param inNamespace The namespace to assign to all created elements.
    */
   protected SnxArgoBizRolePrivilegeExporterPea(final Map inTranslations, final Namespace inNamespace) {
     super(inTranslations, inNamespace);
   }

   @Override
   public void setPrimaryKeys(Serializable[] inPrimaryKeys) {
      // The keys are matched as privilege ids with an IN filter built in the current thread's user
      // context.
      PredicateIntf ids = PredicateFactory.createPredicate(ContextHelper.getThreadUserContext(), ArgoField.ROPRV_PRIV_ID, PredicateVerbEnum.IN, inPrimaryKeys);
      setPrimaryKeysViaFilter(ids);
   }

   @Override
   protected DomainQuery createScalarQuery() {
       // Keep these fields in step with the ones read in createOneEntityElement.
       DomainQuery dq = QueryUtils.createDomainQuery("ArgoBizRolePrivilege")
               .addDqField(ArgoField.ROPRV_PRIV_ID)
               .addDqField(ArgoField.ROPRV_ROLE);
       return dq;
   } 
       
   @Override
   protected Element createOneEntityElement() {
       // Each exported entity yields one element with exactly two attributes.
       Element privElement = createElement("biz-role-privilege");
       
       setAttributeFromField(privElement, "priv-id", ArgoField.ROPRV_PRIV_ID);
       setAttributeFromField(privElement, "role", ArgoField.ROPRV_ROLE);
       
       return privElement;
   }

}
