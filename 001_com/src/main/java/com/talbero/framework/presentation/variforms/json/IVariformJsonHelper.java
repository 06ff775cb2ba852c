/*
 * Declares how a variform is looked up by id and turned into JSON-ready payloads, either as a Gson
 * string or as an IJsonContent object for callers that embed it themselves.
 */
package com.talbero.framework.presentation.variforms.json;

import com.talbero.framework.data.exchange.json.IJsonContent;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.util.message.MessageCollector;

import org.jetbrains.annotations.NotNull;

public interface IVariformJsonHelper {
  /**
   * Identifier for looking up the implementation as a bean.
   */
  String BEAN_ID = "variformJsonHelper";

  /**
   * creates Json string associated with the input form.
   */
  public String getFormFieldsAsJsonString(RequestContext inRequestContext, MessageCollector inOutMessageCollector, String inVariformId);

  /**
   * Same as the form variant but for table variforms, yielding column metadata.
   */
  public String getTableFieldsAsJsonString(RequestContext inRequestContext, MessageCollector inOutMessageCollector, String inVariformId);

  public IJsonContent getFormFieldsAsPojo(RequestContext inRequestContext, MessageCollector inOutMessageCollector, String inVariformFullId);

  /**
   * Overloads taking a Variform delegate to the id-based versions using its variform id.
   */
  public IJsonContent getFormFieldsAsPojo(RequestContext inRequestContext, MessageCollector inOutMessageCollector, Variform inVariform);

  public IJsonContent getTableFieldsAsPojo(RequestContext inRequestContext, MessageCollector inOutMessageCollector, String inVariformFullId);

  public IJsonContent getTableFieldsAsPojo(@NotNull RequestContext inRequestContext, @NotNull MessageCollector inOutMessageCollector, @NotNull Variform inVariform);

}
