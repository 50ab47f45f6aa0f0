/*
 * Declares an empty public class with no fields or methods.
 */
package com.dradebex.xunfei;

public class clsxfspeech {
}
