package com.talbero.framework.util.io;

import com.talbero.framework.util.BeanFactoryUtil;
import com.talbero.framework.util.BizFailure;
import java.io.IOException;
import java.io.InputStream;
import org.apache.commons.io.IOUtils;
import org.jetbrains.annotations.Nullable;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;

/**
 * Loads resources from the class path or the file system.
 */
public final class ResourceUtils {

  private ResourceUtils() {
  }

  /**
   * @param inPath a class path location, a resource location with prefix, or a file path
   * @return the resource, or null if it does not exist
   */
  @Nullable
  public static Resource loadResource(String inPath) {
    if (inPath == null) {
      return null;
    }
    Resource resource = new DefaultResourceLoader().getResource(BeanFactoryUtil.getClassPathFileName(inPath));
    if (resource.exists()) {
      return resource;
    }
    Resource file = new FileSystemResource(inPath);
    return file.exists() ? file : null;
  }

  /**
   * @return the content of the resource as UTF-8 text, or null if it does not exist
   * @throws BizFailure if it cannot be read
   */
  @Nullable
  public static String loadResourceAsString(String inPath) {
    Resource resource = loadResource(inPath);
    if (resource == null) {
      return null;
    }
    InputStream in = null;
    try {
      in = resource.getInputStream();
      return IOUtils.toString(in, "UTF-8");
    } catch (IOException e) {
      throw BizFailure.wrap(e);
    } finally {
      IOUtils.closeQuietly(in);
    }
  }
}
