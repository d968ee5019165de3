package com.bradania.lang;

/**
 * Declares an empty package-private class with no fields or methods.
 */
class EPException$1 {}
