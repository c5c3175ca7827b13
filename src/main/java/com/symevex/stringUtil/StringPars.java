/*
 * Empty subclass of XStringPars; SuppressLint hides lint API-level warnings for it.
 */
package com.symevex.stringUtil;

import android.annotation.SuppressLint;

import com.symevex.util.XStringPars;

@SuppressLint("NewApi")
public class StringPars extends XStringPars
{
}
