/*
 * Empty package-private class with no members or behavior.
 */
package com.caldario.zuoyelib.modules.assignwork.widget;

class Placeholder {
}
