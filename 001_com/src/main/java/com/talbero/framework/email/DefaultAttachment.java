package com.talbero.framework.email;

import com.talbero.framework.util.io.SerializableByteArrayResource;

import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;

import javax.activation.FileTypeMap;

import org.springframework.core.io.InputStreamSource;
import org.springframework.core.io.Resource;
import org.springframework.util.FileCopyUtils;

/**
 * DefaultAttachment is the default implementation of IAttachment
 */
public final class DefaultAttachment implements IAttachment, Serializable {

  ///////////////////////
  // Instance Variables
  ///////////////////////

  /** Name of this attachment object. */
  private String _attachmentName;
  /** Contents of this attachment object. */
  private InputStreamSource _attachmentContents;
  /** MIME type of this attachment's contents. */
  private String _contentType;

  ///////////////////////
  // Constructors
  ///////////////////////

  /**
   * Do nothing constructor
   */
  public DefaultAttachment() {//nothing to see here
  }

  /**
   * Constructor that will attempt to guess the MimeType based on the file extension
   * @param inResource the resource to upload
   * @throws IOException if the resource cannot be read.
   */
  public DefaultAttachment(Resource inResource) throws IOException {
    // The file name comes from the resource and may be null for resources that have no file name.
    _attachmentName = inResource.getFilename();
    // The MIME type is guessed from the file name's extension. A later name change through the
    // two-argument constructor or the setter does not recompute it.
    _contentType = _attachmentName == null ? null : FileTypeMap.getDefaultFileTypeMap().getContentType(_attachmentName);
    // The contents are read into memory now, so the attachment stays serializable and can be read
    // more than once when the mail is built. FileCopyUtils closes the stream it reads.
    _attachmentContents =  new SerializableByteArrayResource(FileCopyUtils.copyToByteArray(inResource.getInputStream()));
  }

  /**
   * Constructor that takes a file name specified by the user and the bytes
   * @param inAttachmentName The attachment file name according to the user
   * @param inResource The file resource
   * @throws IOException if the resource cannot be read.
   */
  public DefaultAttachment(String inAttachmentName, Resource inResource) throws IOException {
    // The content type is guessed from the resource's own file name, not from the name the user
    // gave.
    this(inResource);
    // This runs after the delegated constructor, so the user's name replaces the resource's file
    // name.
    _attachmentName = inAttachmentName;
  }

  /**
   * Constructor that will set the given MimeType of the attachment
   * @param inAttachmentName Actual file name (as named on the server side of the app), not to be confused with the user's actual file name
   * @param inAttachmentContents Actual attachement item that will be sent as InputStreamSource attachable object
   * @param inContentType MIME type determination
   * @throws IOException If the contents cannot be read
   */
  public DefaultAttachment(String inAttachmentName, InputStreamSource inAttachmentContents, String inContentType) throws IOException {
    _attachmentName = inAttachmentName;
    // The source is copied into bytes here, so the caller's source is only read once, at
    // construction.
    _attachmentContents =  new SerializableByteArrayResource(FileCopyUtils.copyToByteArray(inAttachmentContents.getInputStream()));
    _contentType = inContentType;
  }

  /**
   * Constructor that takes a string and stores its UTF-8 bytes as the contents
   * @param inAttachmentName Name of attachment
   * @param inAttachmentContents Content of attachment
   */
  public DefaultAttachment(String inAttachmentName, String inAttachmentContents) {
    _attachmentName = inAttachmentName;
    // The content type stays null, so the sender lets the mail helper pick the type from the
    // attachment name.
    _attachmentContents = new SerializableByteArrayResource(inAttachmentContents.getBytes(Charset.forName("UTF-8")));
  }

  /** {@inheritDoc} */
  public String getAttachmentName() {
    return _attachmentName;
  }

  /** {@inheritDoc} */
  public void setAttachmentName(String inAttachementName) {
    _attachmentName = inAttachementName;
  }

  /** {@inheritDoc} */
  public InputStreamSource getAttachmentContents() {
    return _attachmentContents;
  }

  /** {@inheritDoc} */
  public void setAttachmentContents(InputStreamSource inInputStreamSource) {
    // The source is stored as given, without copying. It must be able to return a fresh stream on
    // every read.
    _attachmentContents = inInputStreamSource;
  }

  /** {@inheritDoc} */
  public String getContentType() {
    return _contentType;
  }


  /** {@inheritDoc} */
  public void setContentType(String inContentType) {
    _contentType = inContentType;
  }
}
