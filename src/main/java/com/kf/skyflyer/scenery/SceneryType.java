/*
 * Seven plain constants; GameScreen's scenery spawn maps its random cases 0 to 6 onto one each.
 */
package com.kf.skyflyer.scenery;

public enum SceneryType {

    YUN1,
    YUN2,
    SAN1,
    SAN2,
    SAN3,
    SAN4,
    SAN5;

}
