/*
 * Wraps each value in a JSON object that holds its runtime class name under CLASSNAME and its
 * context-serialized form under DATA. This lets a value declared as an interface be read back as
 * its concrete class. On reading, deserialize loads the named class and checks that it is the
 * declared type or a subtype of it. It then hands the DATA part back to the context with that
 * class.
 */
package com.talbero.argo.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.apache.log4j.Logger;

public final class GsonInterfaceAdapter<T> implements JsonSerializer<T>, JsonDeserializer<T> {

  private static final Logger LOGGER = Logger.getLogger(GsonInterfaceAdapter.class);
  private static final String CLASSNAME = "CLASSNAME";
  private static final String DATA = "DATA";
  
  @SuppressWarnings("unchecked")
  public JsonElement serialize(T inJsonElement, Type inInterfaceType,
                               JsonSerializationContext inJsonSerializationContext) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty(CLASSNAME, inJsonElement.getClass().getName());
    jsonObject.add(DATA, inJsonSerializationContext.serialize(inJsonElement));
    return jsonObject;
  }

  public T deserialize(JsonElement inJsonElement, Type inInterfaceType,
                                       JsonDeserializationContext inJsonDeserializationContext)
                                       throws JsonParseException {
    JsonObject jsonObject = inJsonElement.getAsJsonObject();
    // A missing CLASSNAME key makes the next line fail on null, and a non-primitive value fails
    // this cast.
    JsonPrimitive prim = (JsonPrimitive) jsonObject.get(CLASSNAME);
    String className = prim.getAsString();
    Class klass = getObjectClass(className);
    Class<?> interfaceClass = TypeToken.get(inInterfaceType).getRawType();
    // Example: if the declared type is List and CLASSNAME names java.util.ArrayList, the check
    // passes. A name like java.lang.String is rejected before DATA is read.
    if (!interfaceClass.isAssignableFrom(klass)) {
      LOGGER.error("Error while doing Deserialize operation from Json: " + className + " is not a " + interfaceClass.getName());
      throw new JsonParseException(className + " is not a " + interfaceClass.getName());
    }
    return inJsonDeserializationContext.deserialize(jsonObject.get(DATA), klass);
  }

  @SuppressWarnings("unchecked")
  private static Class getObjectClass(String inClassName) {
    try {
      // Passing false loads the class without running its static initializers. The class loader
      // used is the one that loaded this adapter.
      return Class.forName(inClassName, false, GsonInterfaceAdapter.class.getClassLoader());
    } catch (ClassNotFoundException inE) {
      LOGGER.error("Error while doing Deserialize operation from Json: " , inE);
      // Turning the lookup failure into JsonParseException makes callers see Gson's usual parse
      // error.
      throw new JsonParseException(inE.getMessage());
    }
  }
}
