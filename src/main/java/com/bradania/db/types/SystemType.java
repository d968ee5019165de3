/*
 * Holds three distinct int codes for system types and nothing else.
 */
package com.bradania.db.types;

public final class SystemType
{
    public static final int MICRODISC = 1;
    public static final int VISTA = 2;
    public static final int NONE = 3;
}
