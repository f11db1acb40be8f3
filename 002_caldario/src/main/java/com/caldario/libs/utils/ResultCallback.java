/*
 * Gives request code a callback base whose error and success overloads all have empty bodies. A
 * subclass overrides only the shapes its request delivers: a string, a Bitmap, an
 * XmlResultHandler, or a data object with result code, count, id, message and attachment. Which
 * overload runs is decided by the caller, not by this class.
 */
package com.caldario.libs.utils;

import android.graphics.Bitmap;

/**
 * Abstract although no method is abstract, so it can only be used through a subclass, named or
 * anonymous.
 */
public abstract class ResultCallback {

    public void error(int state, Object data) {
    }

    public void error(int state) {
    }

    public void success(String result) {
    }

    public void success(String result, Object data) {
    }

    public void success(Object data, int result, String message, Object attachment) {
    }

    public void success(Object data, int result, long id, String message, Object attachment) {

    }

    public void success(Object data, int result, long id, String message) {

    }

    public void success(Object data, int result, String message) {

    }

    public void success(Object data, int result, int count, long id, String message,
            Object attachment) {

    }

    public void success(Object data, int result, int count, long id, String message) {

    }

    /**
     * This overload and the Object one differ only in static type, so a null data argument needs a
     * cast to choose between them.
     */
    public void success(XmlResultHandler data, int result, String message) {

    }

    public void success(XmlResultHandler data, int result, String message, Object attachment) {

    }

    public void success(Bitmap data, Object attachment) {
    }

    public void success(Bitmap data) {
    }

    public void success(int result, String message) {
    }

    public void success(int result, String message, Object attachment) {
    }

    public void success(Object data, int result, int count, String message) {
    }

    public void success(Object data, int result, int count, String message,
            Object attachment) {
    }

}
