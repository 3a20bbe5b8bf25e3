package com.calbeto.aligram.utils;

/**
 * Holds no behaviour: CurrentProductImagesAdapter only declares a field of this type.
 */
public class SmallBang {
}
