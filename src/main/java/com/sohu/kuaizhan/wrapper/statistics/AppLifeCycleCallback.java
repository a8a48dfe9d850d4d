/*
 * Hook that a component implements to act when the application is created.
 */
package com.sohu.kuaizhan.wrapper.statistics;

public interface AppLifeCycleCallback {

    void onApplicationCreate();
}
