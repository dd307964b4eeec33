/*
 * Declares an empty public class with no fields or methods.
 */
package com.torrorex.photo.media;

public class Placeholder {
}
