/*
 * Declares an empty public class in the chat content package; it has no fields or methods.
 */
package com.caldario.xixinbase.modules.chat.content;

public class ChatConstants {

}
