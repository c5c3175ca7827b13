/*
 * Class with one private float field, h1, and no declared methods.
 */
package com.symevex.webstock.stock.entity;

public class RSIEntity
{
	private float h1;
}
