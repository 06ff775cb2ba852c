package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.ui.IExposedAttributable;
import com.talbero.framework.presentation.ui.IInitialAttributable;
import com.talbero.framework.presentation.ui.IView;
import com.talbero.framework.presentation.ui.impl.DefaultInitialAttributable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.web.fn.ServletFns;
import org.zkoss.zk.ui.sys.ContentRenderer;
import org.zkoss.zul.impl.XulElement;

/**
 * Variform angularjs integration for ZK.
 */
public class ZAngularJS extends XulElement implements IView,IExposedAttributable {

  private static final Logger LOGGER = Logger.getLogger(ZAngularJS.class);
  
  private String _ngTag; //given as inNgTag attribute in .zul file
  private String _ngTemplateUrl;
  private boolean _preventBlink;
  private List<String> _scriptUrls; //list of javascript urls given as scripts attribute in .zul file
  private List<String> _modules; //list of applying modules given as modules attribute in .zul file
  
  /**
   * Shared by all instances: maps each tag name handed out to the template URL it serves. Entries
   * are only ever added, never removed.
   */
  private static Map<String, String> _tagTemplateMapping;
  private Map<String, Object> _exposedAttributes;
  private boolean _isDisposed = false;
  
  private IInitialAttributable _helper;


  public ZAngularJS() {
    super();
    _exposedAttributes = new HashMap<String, Object>();
    _helper = new DefaultInitialAttributable();
    // Default tag; setting a template URL or rendering may replace it with a suffixed variant.
    setNgTag("zangularjs");
  }

  static {
    _tagTemplateMapping = new HashMap<String, String>();
  }

  /**
   * Sets the Angular JS tag name.
   */
  public void setNgTag(String inNgTag) {
    
    if(inNgTag == null) {
      inNgTag="";
    }
    // Only a changed value is pushed to the client; null was turned into the empty string above.
    if(!inNgTag.equals(_ngTag)) {
      this._ngTag = inNgTag;
      smartUpdate("inNgTag", this._ngTag);
    }
  }
  
  /**
   * Sets the Angular JS template url.
   */
  public void setNgTemplateUrl(String inNgTemplateUrl) {

    if(inNgTemplateUrl == null) {
      inNgTemplateUrl="";
    }
    try {
      // If encoding fails, the raw URL is kept and logged, and the change check below compares
      // that value.
      inNgTemplateUrl = ServletFns.encodeURL(inNgTemplateUrl);
    }
    catch (Exception e) {
      LOGGER.error("Cannot set template url for angularjs variform: " + inNgTemplateUrl, e);
    }
    if(!inNgTemplateUrl.equals(_ngTemplateUrl)) {
      this._ngTemplateUrl = inNgTemplateUrl;
      // The URL must be stored first, since the tag is resolved from getNgTemplateUrl(); a tag
      // already bound to another template gets a numeric suffix.
      setNgTag(fixTemplateMapping(_ngTag,getNgTemplateUrl())); //re-fix tag name after changing the url
      smartUpdate("inNgTemplateUrl", this._ngTemplateUrl);
    }
  }
  
  /**
   * Returns Angular JS template url.
   */
  public String getNgTemplateUrl() {
    return _ngTemplateUrl;
  } 

  /**
   * Sets the url list of the javascripts which will be included in page.
   */
  public void setScripts(@NotNull List<String> inScriptUrls) {
    List<String> scriptUrls = ZkScriptWrapper.newScriptUrlList(inScriptUrls);
    this._scriptUrls = scriptUrls;
  }
  
  /**
   * Returns the url list of the javascripts which will be included in page.
   */
  public List<String> getScripts() {
    return _scriptUrls;
  }
  
  /**
   * Sets the url list of the javascripts which will be included in page.
   * NOTE: url list given as comma seperated string. The string will split by comman and the pieces will go
   * into a list of string.
   */
  public void setScripts(@NotNull String inScriptUrls) {
    List<String> scriptUrls = ZkScriptWrapper.newScriptUrlList(inScriptUrls);
    this._scriptUrls = scriptUrls;
  }
  

  /**
   * Set the Angular JS modules and their dependencies.
   * This method converts string to list of string using ',' character as separator.
   */
  public void setModules(@NotNull String inModules) {
    // StringTokenizer drops empty pieces, so "a,,b" gives [a, b]; each piece is trimmed, so "a, b"
    // also gives [a, b].
    StringTokenizer tokenizer = new StringTokenizer(inModules, ",");
    List<String> modules = new ArrayList<String>();
    while (tokenizer.hasMoreElements()) {
      modules.add(tokenizer.nextToken().trim());
    }
    this._modules = modules;
  }
  
  public List<String> getModules() {
    return this._modules;
  }
  
  /**
   * Sets whether Angular JS blink removal is active.
   */
  public void setPreventBlink(boolean inPreventBlink) {
    if(inPreventBlink != this._preventBlink) {
      this._preventBlink = inPreventBlink;
      smartUpdate("inPreventBlink", this._preventBlink);
    }
  }
  
  /**
   * Returns whether Angular JS blink removal is active.
   */
  public boolean isPreventBlink() {
    return _preventBlink;
  }

  /**
   * Replaces the Angular JS tag because it would not be different if
   * different input of an angularjs variform are used.
   * That is, in a frame multiple Angular JS tags are possible. Duplicates
   * may be filtered by <X>0, <X>1, <X>2, etc., where <X> is the raw
   * name.
   */
  protected static synchronized String fixTemplateMapping(String inNgTag, String inNgTemplateUrl) {
    if (inNgTemplateUrl == null) {
      inNgTemplateUrl = "";
    }
    // Determine if the ngTag and ngTemplate have changed
    if ( ! _tagTemplateMapping.containsValue(inNgTemplateUrl) || ! inNgTemplateUrl.equals(_tagTemplateMapping.get(inNgTag))) {
      // Example: with zangularjs mapped to a.html, asking for zangularjs with b.html tries
      // zangularjs0, then zangularjs1, and so on. It takes the first name that is free or already
      // mapped to b.html. Suffixes never pile up, because each try starts from the raw name.
      int i = 0;
      String oldTag = inNgTag;

      // The ngTag and template do not exist in the mappings so we need to
      // find if the tag is in use. The ngTag does not match the template
      // if the ngTag is mapped with a different ngTemplate so we continue
      // looking until its tag is mapped to its ngTemplates or its tag is
      // not in use.
      while(_tagTemplateMapping.get(inNgTag) != null && ! inNgTemplateUrl.equals(_tagTemplateMapping.get(inNgTag))) {
        inNgTag = oldTag + i;
        i++;
      }
      // Claiming the chosen tag here makes later callers with a different template skip past it.
      _tagTemplateMapping.put(inNgTag, inNgTemplateUrl);
    }
    return inNgTag;
  }  
  
  @Override
  protected void renderProperties(ContentRenderer renderer) throws IOException {
    super.renderProperties(renderer);
    // Resolved again at render because another instance may have claimed this tag for a different
    // template since it was set. The result is rendered just below, so no smartUpdate is needed.
    _ngTag = fixTemplateMapping(_ngTag,getNgTemplateUrl());
    render(renderer, "inNgTag", _ngTag);
    render(renderer, "inNgTemplateUrl", _ngTemplateUrl);
    render(renderer, "inPreventBlink", _preventBlink);
    render(renderer, "scripts", _scriptUrls);
    render(renderer, "modules", _modules);
    render(renderer, "attributes", _exposedAttributes);
  }
  
  public final void setInitialAttributes(@NotNull Map<String, Object> inAttributes) {
    // The same entries go to the client through the exposed map and to the helper, which tracks
    // initialization.
    _exposedAttributes.putAll(inAttributes);
    _helper.setInitialAttributes(inAttributes);
  }
  
  public void setController(@Nullable Object inController) {
    LOGGER.warn("setController() not yet implemented");
    return;
  }

  @NotNull
  public Object getController() {
    LOGGER.warn("getController() not yet implemented");
    return null;
  }
  
  public boolean hasController() {
    return false;
  }
  
  @NotNull
  public Map<String, Object> getInitialAttributes() {
    return _helper.getInitialAttributes();
  }
  
  public boolean hasInitialAttributes() {
    return _helper.hasInitialAttributes();
  }
  
  public boolean isInitialized() {
    return _helper.isInitialized();
  }
  
  public void dispose() {
    // A second dispose does nothing.
    if (_isDisposed) {
      return;
    }
    _helper.dispose();
    _exposedAttributes.clear();
    // From here on the exposed map is null, so the instance must not take attributes or be
    // rendered again.
    _exposedAttributes = null;
    _isDisposed = true;
  }

  @NotNull
  public Map<String, Object> getExposedAttributes() {
    return _exposedAttributes;
  }
 
}
