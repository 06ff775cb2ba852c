package com.talbero.framework.presentation.form;

import com.talbero.framework.portal.ApiMapping;
import com.talbero.framework.portal.ApiMappings;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.command.DeleteFormDataCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Delete submitter which looks up the handler class and method mapped to _apiName and submits a delete
 * for each selected primary key.
 */
public final class ApiNameDeleteSubmitter implements DeleteFormDataCommand.IDeleteSubmitter {

  /**
   * Construct with the api name to delete with.
   * @param inApiName api name whose mapping is used for the delete.
   */
  public ApiNameDeleteSubmitter(String inApiName) {
    _apiName = inApiName;
  }
  
  public String getApiName() {
    return _apiName;
  }

  public void setApiName(String inApiName) {
    _apiName = inApiName;
  }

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
    // Get a reference to the user context
    RequestContext requestContext = PresentationContextUtils.getRequestContext();
    UserContext userContext = requestContext.getUserContext();
    
    // Holds one response per key, in input order. An empty key array gives an empty result, and a
    // null array throws.
    List responses = new ArrayList();
    
    // Submit the delete for each primary key selected.
    for(int i=0; i<inPrimaryKeys.length; i++) {
      Serializable primaryKey = inPrimaryKeys[i];
      BizRequest request = new BizRequest(userContext);

      // Populate the update target with the handler class and method mapped to the api name
      ApiMapping mapping = ApiMappings.getApiMapping(_apiName);
      request.setUpdateTarget(mapping.getHandlerClass(), mapping.getHandlerMethod());
      
      // Put together the CRUD operation for the request
      CrudOperation crudOperation
          = new CrudOperation(null, 3, inEntityName, null, new Serializable[]{primaryKey});
      
      request.addCrudOperation(crudOperation);
      
      // Submit the request
      BizResponse response = CrudDelegate.processBizRequest(request);
      responses.add(response);
    }
    
    BizResponse[] responsesArray = (BizResponse[])responses.toArray(new BizResponse[responses.size()]);
    return responsesArray;
  }

  /** API name used to look up the handler mapping for the delete. */
  private String _apiName;

}
