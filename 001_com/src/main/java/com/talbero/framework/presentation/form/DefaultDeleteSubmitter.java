package com.talbero.framework.presentation.form;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.DeleteFormDataCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Default delete submitter which is responsible for taking a set of primary keys which are to be deleted and then
 * submitting the deletion of each one.
 */
public class DefaultDeleteSubmitter implements DeleteFormDataCommand.IDeleteSubmitter {
  /**
   * Interface implemented which is responsible for taking the passed in entity name and primary keys and to perform
   * some action with them.
   *
   * @param inEntityName Name of the entity to which the keys belong to.
   * @param inPrimaryKeys Primary keys which have been selected and which will be manipulated with.
   * @return The responses that came back from the delete calls.
   */
  @Override
  public BizResponse[] submit(String inEntityName, Serializable[] inPrimaryKeys) {
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    UserContext userContext = requestContext.getUserContext();
    // The delegate is resolved from the request context on every call.
    CrudBizDelegate crudDelegate = (CrudBizDelegate) requestContext.getBean("crudBizDelegate");


    List responses = new ArrayList();
		// Sends one delete per key, in order, with one response each. An empty array gives an
		// empty result, and a null array throws.
		for(int i = 0; i < inPrimaryKeys.length; i++) {
			Serializable primaryKey = inPrimaryKeys[i];
			BizResponse response = crudDelegate.requestDelete(userContext, inEntityName, primaryKey);
			responses.add(response);
		}


    BizResponse[] responsesArray = (BizResponse[])responses.toArray(new BizResponse[responses.size()]);
		return responsesArray;
	}
}
