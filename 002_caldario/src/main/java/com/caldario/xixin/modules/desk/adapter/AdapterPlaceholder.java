/*
 * Empty package-private class with no members or behavior.
 */
package com.caldario.xixin.modules.desk.adapter;

class AdapterPlaceholder{
}
