/*
 * A callback with no arguments and no result; its work runs in execute.
 */
package com.caldario.zuoyelib.click;

public interface Action {
    void execute();
}
