/*
 * A no-argument action, run by the dialog button listeners here.
 */
package com.caldario.xixinbase.util;

public interface ActionCallback
{
    void callback();
}
