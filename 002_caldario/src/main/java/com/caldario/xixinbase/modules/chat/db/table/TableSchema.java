package com.caldario.xixinbase.modules.chat.db.table;

/**
 * Marks a class that describes one chat table (its create statement and column names).
 */
public interface TableSchema {
}
