/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package com.caldario.zuoyelib.modules.evaluate.ent;

public interface HomeWorkAnswer {

}
