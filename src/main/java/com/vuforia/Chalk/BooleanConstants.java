/*
 * Shared boxed Boolean constants; defaultTrue refers to the same object as trueValue.
 */
package com.vuforia.Chalk;

public final class BooleanConstants
{
    public static final Boolean trueValue = true;
    public static final Boolean falseValue = false;
    public static final Boolean defaultTrue = trueValue;
}
