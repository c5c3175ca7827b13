/*
 * Empty class with no fields, constructors or methods of its own.
 */
package com.symevex.webstock.stock.entity;

public class MyObject {
}
