/*
 * A single Otto bus shared by the activity, fragments, producers and clients.
 */
package com.mivolia.sbg.morningnews.bean;

import com.squareup.otto.*;

import org.androidannotations.annotations.*;

@EBean(scope = EBean.Scope.Singleton)
public class MyBus extends Bus {
}
