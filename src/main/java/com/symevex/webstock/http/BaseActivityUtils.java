/*
 * Empty subclass of XActivityUtils that adds no members of its own.
 */
package com.symevex.webstock.http;

import com.symevex.util.XActivityUtils;

public class BaseActivityUtils extends XActivityUtils
{
}
