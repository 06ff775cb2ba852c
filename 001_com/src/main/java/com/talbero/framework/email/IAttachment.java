package com.talbero.framework.email;

import org.springframework.core.io.InputStreamSource;

/**
 * Models an InputStreamSource attachment for an email message.
 */
public interface IAttachment {

  /**
   * Return the attachement file name
   * @return Attachement file name
   */
  String getAttachmentName();

  /**
   * Set the attachement file name
   * @param inAttachementName File name of the attachement
   */
  void setAttachmentName(String inAttachementName);

  /**
   * Return the attachment object as  a stream
   * @return Attachment item as a stream
   */
  InputStreamSource getAttachmentContents();

  /**
   * Set the attachment object if it is as-is
   * @param inInputStreamSource Attachment item as is
   */
  void setAttachmentContents(InputStreamSource inInputStreamSource);

  /**
   * Return the MIME type if it is set
   * @return MIME type
   */
  String getContentType();

  /**
   * Set the MIME type of the attached item
   * @param inContentType MIME type determination
   */
  void setContentType(String inContentType);
}
