/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.bradania.rmi;

class ClientConnection$1 {
}
