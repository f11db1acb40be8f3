package com.caldario.xixinbase.callback;

/**
 * A ResultCallback handed to relation checks (e.g. whether the user owns a group).
 */
public abstract class BaseCallback extends ResultCallback {
}
