/*
 * Builds a ParameterizedType from a raw class and type arguments, so subclasses can describe a
 * generic type at runtime.
 */
package com.caldario.zuoyelib.bean;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseBean implements Serializable{

    private static final long serialVersionUID = -635484015267913538L;

    /**
     * The result has no owner type and returns the caller's args array itself, so later edits to
     * that array show through.
     */
    public ParameterizedType getType(final Class raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }
}
