/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.bradania.ui;

class EPPanel$1
{
}
