/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.bradania.ui;

class EPCardPanel$1
{
}
