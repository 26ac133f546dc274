/*
 * Declares an empty final class with no fields or methods.
 */
package com.kf.skyflyer.scenery;

public final class Config {
}
