package com.caldario.xixinbase.callback;

/**
 * Base of the managers and facades that run requests for the screens.
 */
public class BaseManager {
}
