/*
 * Callback contract notified when an animation starts and when it ends.
 */
package com.calbeto.aligram.utils;

public interface SmallBangListener {

    void onAnimationStart();
    void onAnimationEnd();

}
