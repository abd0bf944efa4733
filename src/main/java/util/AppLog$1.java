/*
 * Declares an empty package-private class in util with no members.
 */
package util;

class AppLog$1 {}
