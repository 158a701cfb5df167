// Stand-in for the carrier SDK's reflection helper: reads fields and calls methods by name,
// searching the class and its superclasses.
package org.ox.sdk.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {
    public static Object getFieldValue(Object obj, String name) throws NoSuchFieldException, IllegalAccessException {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(obj);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Calls the method of that name taking args.length parameters (none when args is null).
     */
    public static Object invokeMethod(Object obj, String name, Object[] args) throws Exception {
        int count = args == null ? 0 : args.length;
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == count) {
                    method.setAccessible(true);
                    return method.invoke(obj, args);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }
}
