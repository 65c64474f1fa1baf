/*
 * Plain mutable holder for a url string and float width and height values.
 */
package com.app.cepsendika.model;

public class Image{
	public float height;
	public String url;
	public float width;
}
